/*
 * Holds four strings, SUBJECT_NAME, STAFF_ID, T1 and DATE1, stored as given with no checks.
 */
package com.obdavex.stxaviers.models;

public class Studentremark {

    private String SUBJECT_NAME;
    private String STAFF_ID;
    private String T1;
    private String DATE1;

    public Studentremark() {
    }

    /**
     * Order is subject, STAFF_ID, t1, DATE1. The empty constructor above is for filling the fields
     * one by one through the setters.
     */
    public Studentremark(String SUBJECT_NAME, String STAFF_ID, String t1, String DATE1) {
        this.SUBJECT_NAME = SUBJECT_NAME;
        this.STAFF_ID = STAFF_ID;
        T1 = t1;
        this.DATE1 = DATE1;
    }

    public String getSUBJECT_NAME() {
        return SUBJECT_NAME;
    }

    public void setSUBJECT_NAME(String SUBJECT_NAME) {
        this.SUBJECT_NAME = SUBJECT_NAME;
    }

    public String getSTAFF_ID() {
        return STAFF_ID;
    }

    public void setSTAFF_ID(String STAFF_ID) {
        this.STAFF_ID = STAFF_ID;
    }

    public String getT1() {
        return T1;
    }

    /**
     * The parameter t1 differs from the field T1 only by case, so the bare name assigns the field.
     */
    public void setT1(String t1) {
        T1 = t1;
    }

    public String getDATE1() {
        return DATE1;
    }

    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
    }
}
