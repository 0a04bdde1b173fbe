/*
 * Wraps an array of Schassembly records together with two strings, OK and status. No constructor
 * is declared, so each instance starts with all three fields null.
 */
package com.obdavex.stxaviers.models;

public class AssModel {
    private String OK;
    private Schassembly[] schassembly;
    private String status;

    public Schassembly[] getSchassembly() {
        return schassembly;
    }

    public void setSchassembly(Schassembly[] schassembly) {
        this.schassembly = schassembly;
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
