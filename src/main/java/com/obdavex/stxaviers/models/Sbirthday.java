/*
 * Bundles OK and status strings with an array of Stubd records.
 */
package com.obdavex.stxaviers.models;

public class Sbirthday {
    private String OK;
    /**
     * The C-style declaration Stubd stubd[] has the same type as Stubd[].
     */
    private Stubd stubd[];
    private String status;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public Stubd[] getStubd() {
        return stubd;
    }

    public void setStubd(Stubd[] stubd) {
        this.stubd = stubd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
