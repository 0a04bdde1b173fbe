/*
 * Bundles OK and status strings with an array of Msgtostu records, storing and returning each
 * field as given, null until its setter is called.
 */
package com.obdavex.stxaviers.models;

public class MsgReplyList {
    private String OK;
    private Msgtostu[] msgtostu;
    private String status;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public Msgtostu[] getMsgtostu() {
        return msgtostu;
    }

    public void setMsgtostu(Msgtostu[] msgtostu) {
        this.msgtostu = msgtostu;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
