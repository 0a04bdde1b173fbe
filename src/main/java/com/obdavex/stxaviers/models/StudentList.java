/*
 * Pairs two strings, OK and status, with an array of Allstu records; each stays null until set.
 */
package com.obdavex.stxaviers.models;

public class StudentList {
    private String OK;

    private String status;

    private Allstu[] allstu;

    public Allstu[] getAllstu() {
        return allstu;
    }

    /**
     * Stores the array reference as passed, without copying it.
     */
    public void setAllstu(Allstu[] allstu) {
        this.allstu = allstu;
    }

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
