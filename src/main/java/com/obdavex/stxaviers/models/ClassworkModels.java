/*
 * Holds a Stuclasswork array alongside OK and status strings. Only Java's default constructor
 * exists, so each field is null until set, and the getters return stored references unchanged.
 */
package com.obdavex.stxaviers.models;

public class ClassworkModels{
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

    public Stuclasswork[] getStuclasswork() {
        return stuclasswork;
    }

    public void setStuclasswork(Stuclasswork[] stuclasswork) {
        this.stuclasswork = stuclasswork;
    }

    private Stuclasswork[] stuclasswork;

}
