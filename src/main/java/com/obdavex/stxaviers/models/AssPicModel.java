/*
 * Pairs an array of Assemblypic entries with OK and status strings. Only the default constructor
 * exists, so each field stays null until its setter is called.
 */
package com.obdavex.stxaviers.models;

public class AssPicModel {
    private String OK;
    private Assemblypic[] assemblypic;
    private String status;

    public Assemblypic[] getAssemblypic() {
        return assemblypic;
    }

    public void setAssemblypic(Assemblypic[] assemblypic) {
        this.assemblypic = assemblypic;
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
