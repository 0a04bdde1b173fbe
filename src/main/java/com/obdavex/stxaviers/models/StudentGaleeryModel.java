/*
 * Pairs two strings, OK and status, with an array of Photoalbum records; all three start null.
 */
package com.obdavex.stxaviers.models;

public class StudentGaleeryModel {
    private String OK;

    private String status;

    private Photoalbum[] photoalbum;

    /**
     * Returns the held array rather than a copy, and returns null if setPhotoalbum was never
     * called.
     */
    public Photoalbum[] getPhotoalbum() {
        return photoalbum;
    }

    public void setPhotoalbum(Photoalbum[] photoalbum) {
        this.photoalbum = photoalbum;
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
