/*
 * Holds two strings, COMP_ID and AB_TYPE, stored and returned unchanged with no checks.
 */
package com.obdavex.stxaviers.models;

public class Stattendanceparent {
    private String COMP_ID;
    private String AB_TYPE;

    /**
     * This is the only constructor, so every instance starts with both values supplied, in COMP_ID
     * then AB_TYPE order.
     */
    public Stattendanceparent(String COMP_ID, String AB_TYPE) {
        this.COMP_ID = COMP_ID;
        this.AB_TYPE = AB_TYPE;
    }

    public String getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(String COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public String getAB_TYPE() {
        return AB_TYPE;
    }

    public void setAB_TYPE(String AB_TYPE) {
        this.AB_TYPE = AB_TYPE;
    }
}
