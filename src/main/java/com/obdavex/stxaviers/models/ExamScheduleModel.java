/*
 * Groups a Schexam array with OK and status strings, with a getter and a setter per field. No
 * validation is done, so a null or empty array is kept as given.
 */
package com.obdavex.stxaviers.models;

public class ExamScheduleModel {
    private String OK;

    public Schexam[] getSchexam() {
        return schexam;
    }

    public void setSchexam(Schexam[] schexam) {
        this.schexam = schexam;
    }

    private Schexam[] schexam;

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
