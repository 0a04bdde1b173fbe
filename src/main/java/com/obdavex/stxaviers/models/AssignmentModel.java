/*
 * Bundles an array of Stuassignment items with OK and status strings. The getter returns the
 * stored array reference, so changes to its elements also affect this model.
 */
package com.obdavex.stxaviers.models;

public class AssignmentModel {
    private String OK;
    private String status;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public Stuassignment[] getStuassignment() {
        return stuassignment;
    }

    public void setStuassignment(Stuassignment[] stuassignment) {
        this.stuassignment = stuassignment;
    }

    private Stuassignment[] stuassignment;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
