/*
 * Groups a Stuattimg array with OK and status strings. Only the implicit no-argument constructor
 * exists, so all three start null, and no accessor copies or checks what it stores.
 */
package com.obdavex.stxaviers.models;

public class AttdImageModel {
    private String OK;
    private Stuattimg[] stuattimg;

    public Stuattimg[] getStuattimg() {
        return stuattimg;
    }

    public void setStuattimg(Stuattimg[] stuattimg) {
        this.stuattimg = stuattimg;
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

    private String status;

}
