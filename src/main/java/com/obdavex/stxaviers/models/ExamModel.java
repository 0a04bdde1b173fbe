/*
 * Holds an Examtype array with OK and status strings. Each Examtype element carries one exam name,
 * and this holder's fields stay null until their setters run.
 */
package com.obdavex.stxaviers.models;

public class ExamModel {
    private String OK;

    public Examtype[] getExamtype() {
        return examtype;
    }

    public void setExamtype(Examtype[] examtype) {
        this.examtype = examtype;
    }

    private Examtype[] examtype;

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
