/*
 * Bundles OK and status strings with an array of Studentremark records; the array is kept by
 * reference, so callers holding it see each other's element changes.
 */
package com.obdavex.stxaviers.models;

public class RemarkList {
    private String OK;
    private Studentremark[] studentremark;
    private String status;

    public Studentremark[] getStudentremark() {
        return studentremark;
    }

    public void setStudentremark(Studentremark[] studentremark) {
        this.studentremark = studentremark;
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
