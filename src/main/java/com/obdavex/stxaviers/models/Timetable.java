/*
 * Holds a FILE_NAME string and a DATE1 string. They are set together by the full constructor, or
 * one at a time after the empty one.
 */
package com.obdavex.stxaviers.models;

public class Timetable {
    private String FILE_NAME;
    private String DATE1;

    /**
     * Takes FILE_NAME first and DATE1 second; both are strings, so reversing them still compiles.
     */
    public Timetable(String FILE_NAME, String DATE1) {
        this.FILE_NAME = FILE_NAME;
        this.DATE1 = DATE1;
    }

    public Timetable() {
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
}
