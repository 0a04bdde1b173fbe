/*
 * Holds two strings, AB_DATE and AB_TYPE, kept exactly as given with no parsing or checking of
 * either value.
 */
package com.obdavex.stxaviers.models;

public class Stattendance {
    private String AB_DATE;
    private String AB_TYPE;

    /**
     * This is the only constructor, so both values must be passed to build an instance, though
     * null is accepted.
     */
    public Stattendance(String AB_DATE, String AB_TYPE) {
        this.AB_DATE = AB_DATE;
        this.AB_TYPE = AB_TYPE;
    }

    public String getAB_DATE() {
        return AB_DATE;
    }

    public void setAB_DATE(String AB_DATE) {
        this.AB_DATE = AB_DATE;
    }

    public String getAB_TYPE() {
        return AB_TYPE;
    }

    public void setAB_TYPE(String AB_TYPE) {
        this.AB_TYPE = AB_TYPE;
    }
}
