/*
 * Groups a Schholiday array with OK and status strings. Each field starts null under the default
 * constructor and is replaced whole by its setter, with no copying or checks.
 */
package com.obdavex.stxaviers.models;

public class HolidayListModel {
    private String OK;
    private String status;

    public Schholiday[] getSchholiday() {
        return schholiday;
    }

    public void setSchholiday(Schholiday[] schholiday) {
        this.schholiday = schholiday;
    }

    private Schholiday[] schholiday;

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
