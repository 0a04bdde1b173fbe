/*
 * Bundles OK and status strings with an array of Noticeboard records; the getter hands back the
 * very array the setter stored, or null before any set.
 */
package com.obdavex.stxaviers.models;

public class NoticeBoardModel {
    private String OK;
    private Noticeboard[] noticeboard;
    private String status;

    public Noticeboard[] getNoticeboard() {
        return noticeboard ;
    }

    public void setNoticeboard(Noticeboard[] noticeboard) {
        this.noticeboard = noticeboard;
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
