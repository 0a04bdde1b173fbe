/*
 * Pairs two strings, OK and status, with an array of Mylogin records; each stays null until its
 * setter runs.
 */
package com.obdavex.stxaviers.models;

public class StudentDetailModel {
    private String OK;

    private String status;

    private Mylogin[] mylogin;

    public Mylogin[] getMylogin() {
        return mylogin;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show here.
     */
    public void setMylogin(Mylogin[] mylogin) {
        this.mylogin = mylogin;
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
