/*
 * Bundles OK and status strings with an array of Vehicledetail records, storing and returning each
 * field unchanged and null until its setter has run.
 */
package com.obdavex.stxaviers.models;

public class RouteModel {
    private String OK;
    private Vehicledetail[] vehicledetail;
    private String status;

    public Vehicledetail[] getVehicledetail() {
        return vehicledetail;
    }

    public void setVehicledetail(Vehicledetail[] vehicledetail) {
        this.vehicledetail = vehicledetail;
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
