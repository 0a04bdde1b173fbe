/*
 * Holds nine strings for one record: CONDUCTOR_NAME, COMP_ID, SNAME, VEHICLE_NO, INCHARGE_NAME,
 * DRIVER_NAME, D_CONTACT, ROUTE_NO and STATION_NAME. Each is stored and returned as given, and
 * D_CONTACT and VEHICLE_NO stay as text with no format check. TransportModel holds arrays of this
 * type.
 */
package com.obdavex.stxaviers.models;

public class Transportdetail {

    private String CONDUCTOR_NAME;
    private String COMP_ID;
    private String SNAME;
    private String VEHICLE_NO;
    private String INCHARGE_NAME;
    private String DRIVER_NAME;
    private String D_CONTACT;
    private String ROUTE_NO;
    private String STATION_NAME;

    /**
     * Nine string parameters in field order make a swapped pair easy to miss. The D_CONTACT line
     * works without this. because the parameter is spelled d_CONTACT, which differs from the field
     * only in case.
     */
    public Transportdetail(String CONDUCTOR_NAME, String COMP_ID, String SNAME, String VEHICLE_NO, String INCHARGE_NAME, String DRIVER_NAME, String d_CONTACT, String ROUTE_NO, String STATION_NAME) {
        this.CONDUCTOR_NAME = CONDUCTOR_NAME;
        this.COMP_ID = COMP_ID;
        this.SNAME = SNAME;
        this.VEHICLE_NO = VEHICLE_NO;
        this.INCHARGE_NAME = INCHARGE_NAME;
        this.DRIVER_NAME = DRIVER_NAME;
        D_CONTACT = d_CONTACT;
        this.ROUTE_NO = ROUTE_NO;
        this.STATION_NAME = STATION_NAME;
    }

    /**
     * Leaves all nine fields null so they can be set one at a time through the setters.
     */
    public Transportdetail() {
    }

    public String getCONDUCTOR_NAME() {
        return CONDUCTOR_NAME;
    }

    public void setCONDUCTOR_NAME(String CONDUCTOR_NAME) {
        this.CONDUCTOR_NAME = CONDUCTOR_NAME;
    }

    public String getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(String COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public String getSNAME() {
        return SNAME;
    }

    public void setSNAME(String SNAME) {
        this.SNAME = SNAME;
    }

    public String getVEHICLE_NO() {
        return VEHICLE_NO;
    }

    public void setVEHICLE_NO(String VEHICLE_NO) {
        this.VEHICLE_NO = VEHICLE_NO;
    }

    public String getINCHARGE_NAME() {
        return INCHARGE_NAME;
    }

    public void setINCHARGE_NAME(String INCHARGE_NAME) {
        this.INCHARGE_NAME = INCHARGE_NAME;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }

    public void setDRIVER_NAME(String DRIVER_NAME) {
        this.DRIVER_NAME = DRIVER_NAME;
    }

    public String getD_CONTACT() {
        return D_CONTACT;
    }

    /**
     * The same case-only difference as in the constructor lets the bare field name be assigned.
     */
    public void setD_CONTACT(String d_CONTACT) {
        D_CONTACT = d_CONTACT;
    }

    public String getROUTE_NO() {
        return ROUTE_NO;
    }

    public void setROUTE_NO(String ROUTE_NO) {
        this.ROUTE_NO = ROUTE_NO;
    }

    public String getSTATION_NAME() {
        return STATION_NAME;
    }

    public void setSTATION_NAME(String STATION_NAME) {
        this.STATION_NAME = STATION_NAME;
    }
}
