/*
 * Holds a holiday's reason and leave_date as strings with getters only. The no-argument
 * constructor leaves both null, and nothing here sets them later.
 */
package com.obdavex.stxaviers.models;

/**
 * One school holiday: the reason and its leave_date.
 */
public class Schholiday {
    private String reason;
    private String leave_date;

    public Schholiday() {
    }

    public Schholiday(String reason, String leave_date) {
        this.reason = reason;
        this.leave_date = leave_date;
    }

    public String getReason() {
        return reason;
    }

    public String getLeave_date() {
        return leave_date;
    }
}
