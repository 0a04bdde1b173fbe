/*
 * Bundles OK and status strings with an array of Housedetail records; nothing is copied, so the
 * array the setter receives is the one the getter returns.
 */
package com.obdavex.stxaviers.models;

public class HousedetailModel {
    private String OK;
    private Housedetail[] housedetail;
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

    public Housedetail[] getHousedetail() {
        return housedetail;
    }

    public void setHousedetail(Housedetail[] housedetail) {
        this.housedetail = housedetail;
    }
}
