/*
 * Holds four strings, examtype, subject, maxmarks and obtain, stored as given.
 */
package com.obdavex.stxaviers.models;

public  class ResultModel{
    /**
     * Package-access fields, so code in this package can set them directly.
     */
    String examtype;
    String subject;
    /**
     * Marks are text; nothing here parses them or checks that obtain stays within maxmarks, so any
     * arithmetic must parse them first.
     */
    String maxmarks;
    String obtain;

    public ResultModel() {
    }

    public ResultModel(String examtype, String subject, String maxmarks, String obtain) {
        this.examtype = examtype;
        this.subject = subject;
        this.maxmarks = maxmarks;
        this.obtain = obtain;
    }

    public String getExamtype() {
        return examtype;
    }

    public void setExamtype(String examtype) {
        this.examtype = examtype;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMaxmarks() {
        return maxmarks;
    }

    public void setMaxmarks(String maxmarks) {
        this.maxmarks = maxmarks;
    }

    public String getObtain() {
        return obtain;
    }

    public void setObtain(String obtain) {
        this.obtain = obtain;
    }
}
