/*
 * Bundles OK and status strings with an array of Schoolcontact records; the setter keeps the given
 * array itself, so later changes to its elements show through the getter.
 */
package com.obdavex.stxaviers.models;

public class SchoolAddModel {
    private String OK;
    private Schoolcontact[] schoolcontact;
    private String status;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public Schoolcontact[] getSchoolcontact() {
        return schoolcontact;
    }

    public void setSchoolcontact(Schoolcontact[] schoolcontact) {
        this.schoolcontact = schoolcontact;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
