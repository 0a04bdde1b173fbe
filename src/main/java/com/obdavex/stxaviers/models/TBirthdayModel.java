/*
 * Pairs two strings, OK and status, with an array of Staffbd records; each stays null until its
 * setter runs.
 */
package com.obdavex.stxaviers.models;

public class TBirthdayModel {
    private String OK;

    private String status;

    private Staffbd[] staffbd;

    public Staffbd[] getStaffbd() {
        return staffbd;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show here.
     */
    public void setStaffbd(Staffbd[] staffbd) {
        this.staffbd = staffbd;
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
