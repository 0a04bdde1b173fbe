/*
 * Combines a Classact array with OK and status strings. The element type is Classact, not the
 * Classactiv used by ClassActivityModels, and all fields start null.
 */
package com.obdavex.stxaviers.models;

public class EventModels {
    private String OK;
    private String status;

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

    public Classact[] getClassact() {
        return classact;
    }

    public void setClassact(Classact[] classact) {
        this.classact = classact;
    }

    private Classact[] classact;
}
