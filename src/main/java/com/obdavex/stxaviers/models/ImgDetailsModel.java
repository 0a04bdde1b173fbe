/*
 * Pairs OK and status strings with an array of Photogal records, returning each field exactly as
 * stored and null for any field whose setter never ran.
 */
package com.obdavex.stxaviers.models;

public class ImgDetailsModel {
    private String OK;
    private Photogal[] photogal;
    private String status;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public Photogal[] getPhotogal() {
        return photogal;
    }

    public void setPhotogal(Photogal[] photogal) {
        this.photogal = photogal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
