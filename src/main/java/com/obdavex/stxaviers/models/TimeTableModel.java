package com.obdavex.stxaviers.models;

/**
 * Wraps OK, status and a Timetable array; each stays null until the reply sets it.
 */
public class TimeTableModel {
    private String OK;
    private String status;
    private Timetable[] timetable;

    public String getOK() {
        return OK;
    }

    public String getStatus() {
        return status;
    }

    public Timetable[] getTimetable() {
        return timetable;
    }
}
