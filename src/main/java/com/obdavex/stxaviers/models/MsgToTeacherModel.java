/*
 * Holds three strings, OK, msgteacherinsert and status, each set and read through its own accessor
 * pair.
 */
package com.obdavex.stxaviers.models;

public class MsgToTeacherModel {
    private String OK;
    /**
     * A single String rather than an array of records, matching the layout of LeaveAppModel.
     */
    private String msgteacherinsert;
    private String status;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public String getMsgteacherinsert() {
        return msgteacherinsert;
    }

    public void setMsgteacherinsert(String msgteacherinsert) {
        this.msgteacherinsert = msgteacherinsert;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
