/*
 * Holds two strings, STAFF_ID and STAFF_NAME, stored and returned unchanged.
 */
package com.obdavex.stxaviers.models;

public class Staffbd {
    private String STAFF_ID;
    private String STAFF_NAME;


    /**
     * Both parameters are Strings, so swapping them compiles; the empty constructor below leaves
     * both null.
     */
    public Staffbd(String STAFF_ID, String STAFF_NAME) {
        this.STAFF_ID = STAFF_ID;
        this.STAFF_NAME = STAFF_NAME;
    }
    public Staffbd(){}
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
}
