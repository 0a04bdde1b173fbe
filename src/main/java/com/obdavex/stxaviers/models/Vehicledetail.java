/*
 * Wraps a single VEHICLE_NO string, which the only constructor requires and the setter can
 * replace.
 */
package com.obdavex.stxaviers.models;

public class Vehicledetail {
    private String VEHICLE_NO;

    public Vehicledetail(String VEHICLE_NO) {
        this.VEHICLE_NO = VEHICLE_NO;
    }

    public String getVEHICLE_NO() {
        return VEHICLE_NO;
    }

    public void setVEHICLE_NO(String VEHICLE_NO) {
        this.VEHICLE_NO = VEHICLE_NO;
    }
}
