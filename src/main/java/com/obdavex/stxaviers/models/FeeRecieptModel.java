/*
 * Holds a Streciept array with OK and status strings. The getter returns the array reference that
 * was set, so elements changed elsewhere show up here too.
 */
package com.obdavex.stxaviers.models;

public class FeeRecieptModel {
    private String OK;

    public Streciept[] getStreciept() {
        return streciept;
    }

    public void setStreciept(Streciept[] streciept) {
        this.streciept = streciept;
    }

    private Streciept[] streciept;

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
