/*
 * Pairs two strings, OK and status, with an array of Transportdetail records; all three start null
 * until a setter runs.
 */
package com.obdavex.stxaviers.models;

public class TransportModel {

    private String OK;

    private String status;

    private Transportdetail[] transportdetail;

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    /**
     * Returns the stored array rather than a copy, and returns null if setTransportdetail was
     * never called.
     */
    public Transportdetail[] getTransportdetail() {
        return transportdetail;
    }

    public void setTransportdetail(Transportdetail[] transportdetail) {
        this.transportdetail = transportdetail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
