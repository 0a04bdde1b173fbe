/*
 * Groups a Stuconfig array with OK and status strings. All three are null after default
 * construction and change only through their setters.
 */
package com.obdavex.stxaviers.models;

public class ConfigModel {
    private String OK;

    public Stuconfig[] getStuconfig() {
        return stuconfig;
    }

    public void setStuconfig(Stuconfig[] stuconfig) {
        this.stuconfig = stuconfig;
    }

    private Stuconfig[] stuconfig;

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

    private  String status;
}
