/*
 * Bundles OK and status strings with an array of Studentleave records; the getter returns the same
 * array reference the setter stored, so element changes are shared with every holder.
 */
package com.obdavex.stxaviers.models;

public class LeaveListModel {
    private String OK;
    private Studentleave[] studentleave;
    private String status;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public Studentleave[] getStudentleave() {
        return studentleave;
    }

    public void setStudentleave(Studentleave[] studentleave) {
        this.studentleave = studentleave;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
