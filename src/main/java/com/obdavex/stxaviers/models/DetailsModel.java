/*
 * Wraps an array of Appdata entries, each carrying seven string values, together with OK and
 * status strings. The array is stored and returned by reference.
 */
package com.obdavex.stxaviers.models;

public class DetailsModel {
    private String OK;

    public Appdata[] getAppdata() {
        return appdata;
    }

    public void setAppdata(Appdata[] appdata) {
        this.appdata = appdata;
    }

    private Appdata[] appdata;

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
