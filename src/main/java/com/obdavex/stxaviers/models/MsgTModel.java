/*
 * Bundles OK and status strings with an Allstaffdetail array, kept by reference.
 */
package com.obdavex.stxaviers.models;

public class MsgTModel {
    /**
     * The field shares its type's name; in expressions Java resolves that name to the field.
     */
    private Allstaffdetail[] Allstaffdetail;
    private String OK;
    private String status;

    public Allstaffdetail[] getAllstaffdetail() {
        return Allstaffdetail;
    }

    public void setAllstaffdetail(Allstaffdetail[] Allstaffdetail) {
        this.Allstaffdetail = Allstaffdetail;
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
