/*
 * Wraps a single FILE_NAME string, set either through the one-argument constructor or through
 * setFILE_NAME after the empty constructor.
 */
package com.obdavex.stxaviers.models;

public class AttendenceImage {
    private String FILE_NAME;

    public AttendenceImage() {
    }

    public AttendenceImage(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }
}
