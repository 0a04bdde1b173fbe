/*
 * Holds three strings, complaintinsert, OK and status, with no array, unlike the list holders
 * here. Each field is read and written directly and starts null under the default constructor.
 */
package com.obdavex.stxaviers.models;

public class ComplainModel {
    private String complaintinsert;
    private String OK;
    private String status;

    public String getComplaintinsert() {
        return complaintinsert;
    }

    public void setComplaintinsert(String complaintinsert) {
        this.complaintinsert = complaintinsert;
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
