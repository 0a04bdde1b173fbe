/*
 * Holds one staff member's id and name as two strings, filled either by the two-argument
 * constructor or, after the empty constructor, through the setters.
 */
package com.obdavex.stxaviers.models;

public class Allstaffdetail {
    private String STAFF_ID;

    public Allstaffdetail(String STAFF_ID, String STAFF_NAME) {

     this.STAFF_ID = STAFF_ID;
        this.STAFF_NAME = STAFF_NAME;
    }

    /**
     * Leaves both fields null until their setters run.
     */
    public Allstaffdetail() {

    }

    public String getSTAFF_ID() {
        return STAFF_ID;
    }

    public void setSTAFF_ID(String STAFF_ID) {
        this.STAFF_ID = STAFF_ID;
    }

    public String getSTAFF_NAME() {
        return STAFF_NAME;
    }

    public void setSTAFF_NAME(String STAFF_NAME) {
        this.STAFF_NAME = STAFF_NAME;
    }

    private String STAFF_NAME;
}
