/*
 * Pairs two strings, OK and status, with an array of Stuofweek records; all three stay null until
 * a setter fills them.
 */
package com.obdavex.stxaviers.models;

public class StdOfWeekModel {
    private String OK;

    private String status;

    private Stuofweek[] stuofweek;

    /**
     * Returns the stored array itself rather than a copy, so edits to its elements show in this
     * object.
     */
    public Stuofweek[] getStuofweek() {
        return stuofweek;
    }

    public void setStuofweek(Stuofweek[] stuofweek) {
        this.stuofweek = stuofweek;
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
