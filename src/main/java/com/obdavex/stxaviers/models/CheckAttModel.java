/*
 * Holds an array of Stattendanceparent records plus OK and status strings. The array is stored and
 * returned by reference, so the caller and this model share the same elements, and every field
 * starts null.
 */
package com.obdavex.stxaviers.models;

public class CheckAttModel {
    private String OK;

    public Stattendanceparent[] getStattendanceparent() {
        return stattendanceparent;
    }

    public void setStattendanceparent(Stattendanceparent[] stattendanceparent) {
        this.stattendanceparent = stattendanceparent;
    }

    private Stattendanceparent[] stattendanceparent;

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

    private String status;
}
