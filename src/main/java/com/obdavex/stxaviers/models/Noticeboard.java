/*
 * Holds three strings, NOTICE, month_id and DATE1, stored and returned unchanged.
 */
package com.obdavex.stxaviers.models;

public class Noticeboard {
    private String NOTICE;
    /**
     * Lower-case here, unlike MONTH_ID in Notice, so its accessors are getMonth_id and
     * setMonth_id.
     */
    private String month_id;
    private String DATE1;

    /**
     * Argument order is NOTICE, month_id, DATE1.
     */
    public Noticeboard(String NOTICE, String month_id, String DATE1) {
        this.NOTICE = NOTICE;
        this.month_id = month_id;
        this.DATE1 = DATE1;
    }

    /**
     * Leaves all three fields null.
     */
    public Noticeboard() {
    }

    public String getNOTICE() {
        return NOTICE;
    }

    public void setNOTICE(String NOTICE) {
        this.NOTICE = NOTICE;
    }

    public String getMonth_id() {
        return month_id;
    }

    public void setMonth_id(String month_id) {
        this.month_id = month_id;
    }

    public String getDATE1() {
        return DATE1;
    }

    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
    }
}
