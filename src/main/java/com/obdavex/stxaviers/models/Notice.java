/*
 * Holds five strings, NOTICE, STRING1, ENTRY_NO, DATE1 and MONTH_ID, each stored and returned
 * unchanged, with no parsing of the date or month.
 */
package com.obdavex.stxaviers.models;

public class Notice {
    private String NOTICE;
    private String STRING1;
    private String ENTRY_NO;
    private String DATE1;
    private String MONTH_ID;


    /**
     * Leaves all five fields null until the setters fill them.
     */
    public Notice() {
    }

    /**
     * Takes values in declaration order; all are Strings, so swapping DATE1 and MONTH_ID, the
     * fourth and fifth arguments, compiles and mixes them up.
     */
    public Notice(String NOTICE, String STRING1, String ENTRY_NO, String DATE1, String MONTH_ID){
        this.NOTICE = NOTICE;
        this.STRING1 = STRING1;
        this.ENTRY_NO = ENTRY_NO;
        this.DATE1 = DATE1;
        this.MONTH_ID = MONTH_ID;
    }

    public String getNOTICE() {
        return NOTICE;
    }

    public void setNOTICE(String NOTICE) {
        this.NOTICE = NOTICE;
    }

    public String getSTRING1() {
        return STRING1;
    }

    public void setSTRING1(String STRING1) {
        this.STRING1 = STRING1;
    }

    public String getENTRY_NO() {
        return ENTRY_NO;
    }

    public void setENTRY_NO(String ENTRY_NO) {
        this.ENTRY_NO = ENTRY_NO;
    }

    public String getDATE1() {
        return DATE1;
    }

    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
    }

    public String getMONTH_ID() {
        return MONTH_ID;
    }

    public void setMONTH_ID(String MONTH_ID) {
        this.MONTH_ID = MONTH_ID;
    }
}
