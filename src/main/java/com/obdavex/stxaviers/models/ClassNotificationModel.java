/*
 * Groups a Studenclassnote array with OK and status strings. Setters replace values without
 * validation, and getters return them unchanged, including null when a field was never set.
 */
package com.obdavex.stxaviers.models;

public class ClassNotificationModel {
    private String OK;
    private String status;

    public Studenclassnote[] getStudenclassnote() {
        return studenclassnote;
    }

    public void setStudenclassnote(Studenclassnote[] studenclassnote) {
        this.studenclassnote = studenclassnote;
    }

    private Studenclassnote[] studenclassnote;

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
