/*
 * Combines a Stuclassbd array with OK and status strings as a plain holder. No constructor is
 * declared, so all three stay null until their setters run.
 */
package com.obdavex.stxaviers.models;

public class BirthdayListModel {
    private String OK;
    private Stuclassbd[] stuclassbd;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public Stuclassbd[] getStuclassbd() {
        return stuclassbd;
    }

    public void setStuclassbd(Stuclassbd[] stuclassbd) {
        this.stuclassbd = stuclassbd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;
}
