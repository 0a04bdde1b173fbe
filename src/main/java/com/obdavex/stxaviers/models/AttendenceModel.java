/*
 * Holds a Stattendance array beside OK and status strings. The status field is declared at the end
 * but behaves like the others, and every field starts null until set.
 */
package com.obdavex.stxaviers.models;

public class AttendenceModel {
    private String OK;
    private Stattendance[] stattendance;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public Stattendance[] getStattendance() {
        return stattendance;
    }

    public void setStattendance(Stattendance[] stattendance) {
        this.stattendance = stattendance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;
}
