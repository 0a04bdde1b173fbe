/*
 * Holds three strings, OK, studentleaveinsert and status, each set and read through its own
 * accessor pair without validation.
 */
package com.obdavex.stxaviers.models;

public class LeaveAppModel {
    private String OK;
    /**
     * A single String, not an array of records as in the other wrappers.
     */
    private String studentleaveinsert;
    private String status;

    public String getStudentleaveinsert() {
        return studentleaveinsert;
    }

    public void setStudentleaveinsert(String studentleaveinsert) {
        this.studentleaveinsert = studentleaveinsert;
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
