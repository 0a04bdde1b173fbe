/*
 * Pairs two strings, OK and status, with an array of Stuprofile records; all three are null until
 * a setter runs.
 */
package com.obdavex.stxaviers.models;

public class Studentpro {
    private String OK;

    private String status;

    private Stuprofile[] stuprofile;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    /**
     * Returns the stored array itself, so changes to its elements show in this object.
     */
    public Stuprofile[] getStuprofile() {
        return stuprofile;
    }

    public void setStuprofile(Stuprofile[] stuprofile) {
        this.stuprofile = stuprofile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
