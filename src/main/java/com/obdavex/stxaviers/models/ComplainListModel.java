/*
 * Pairs a Stucomplaint array with OK and status strings. getStucomplaint returns the same array
 * passed to setStucomplaint, or null if it was never set.
 */
package com.obdavex.stxaviers.models;

public class ComplainListModel {
    private String OK;

    public Stucomplaint[] getStucomplaint() {
        return stucomplaint;
    }

    public void setStucomplaint(Stucomplaint[] stucomplaint) {
        this.stucomplaint = stucomplaint;
    }

    private Stucomplaint[] stucomplaint;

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
