/*
 * Bundles an Stdues array with OK and status strings. Every accessor is a direct read or write,
 * and all fields are null until set.
 */
package com.obdavex.stxaviers.models;

public class FeeDuesModel {
    private String OK;
    private String status;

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

    public Stdues[] getStdues() {
        return stdues;
    }

    public void setStdues(Stdues[] stdues) {
        this.stdues = stdues;
    }

    private Stdues[] stdues;
}
