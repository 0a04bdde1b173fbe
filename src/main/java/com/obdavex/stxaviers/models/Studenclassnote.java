/*
 * Holds six strings, teacherid, MONTH_ID, CONTENT, FILE_NAME, DATE1 and H_TITLE, stored and
 * returned without change. MONTH_ID and DATE1 stay as text, so any date arithmetic needs the
 * caller to parse them first.
 */
package com.obdavex.stxaviers.models;

public class Studenclassnote {
    private String teacherid;
    private String MONTH_ID;
    private String CONTENT;
    private String FILE_NAME;
    private String DATE1;
    private String H_TITLE;

    public Studenclassnote() {
    }

    /**
     * Argument order is teacherid, MONTH_ID, CONTENT, FILE_NAME, DATE1, h, and h fills H_TITLE. A
     * swap among these strings would not be caught.
     */
    public Studenclassnote(String teacherid, String MONTH_ID, String CONTENT, String FILE_NAME, String DATE1, String h) {
        this.teacherid = teacherid;
        this.MONTH_ID = MONTH_ID;
        this.CONTENT = CONTENT;
        this.FILE_NAME = FILE_NAME;
        this.DATE1 = DATE1;
        H_TITLE = h;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getMONTH_ID() {
        return MONTH_ID;
    }

    public void setMONTH_ID(String MONTH_ID) {
        this.MONTH_ID = MONTH_ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public String getDATE1() {
        return DATE1;
    }

    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
    }

    public String getH_TITLE() {
        return H_TITLE;
    }

    /**
     * The h parameter is written to H_TITLE.
     */
    public void setH_TITLE(String h) {
        H_TITLE = h;
    }
}
