/*
 * Holds five values as plain strings: TOTAL_DUES, FEE_DUES, LATE_FINE, CONV and DUES_MONTH.
 * Nothing here adds the parts together or checks that TOTAL_DUES matches them; each value stays
 * exactly as given.
 */
package com.obdavex.stxaviers.models;

public class Stdues {

    private String TOTAL_DUES;
    private String FEE_DUES;
    private String LATE_FINE;
    private String CONV;
    private String DUES_MONTH;

    /**
     * Arguments are stored in the order listed. All five are strings, so swapping two of them
     * still compiles without error.
     */
    public Stdues(String TOTAL_DUES, String FEE_DUES, String LATE_FINE, String CONV, String DUES_MONTH) {
        this.TOTAL_DUES = TOTAL_DUES;
        this.FEE_DUES = FEE_DUES;
        this.LATE_FINE = LATE_FINE;
        this.CONV = CONV;
        this.DUES_MONTH = DUES_MONTH;
    }

    /**
     * Leaves every field null so the values can be filled in later through the setters.
     */
    public Stdues() {
    }

    public String getTOTAL_DUES() {
        return TOTAL_DUES;
    }

    public void setTOTAL_DUES(String TOTAL_DUES) {
        this.TOTAL_DUES = TOTAL_DUES;
    }

    public String getFEE_DUES() {
        return FEE_DUES;
    }

    public void setFEE_DUES(String FEE_DUES) {
        this.FEE_DUES = FEE_DUES;
    }

    public String getLATE_FINE() {
        return LATE_FINE;
    }

    public void setLATE_FINE(String LATE_FINE) {
        this.LATE_FINE = LATE_FINE;
    }

    public String getCONV() {
        return CONV;
    }

    public void setCONV(String CONV) {
        this.CONV = CONV;
    }

    public String getDUES_MONTH() {
        return DUES_MONTH;
    }

    public void setDUES_MONTH(String DUES_MONTH) {
        this.DUES_MONTH = DUES_MONTH;
    }
}
