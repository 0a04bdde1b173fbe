package com.obdavex.stxaviers.models;

/**
 * Homework dates reply: success, message and a Homeworksd array.
 */
public class HwDate {
    private String success;
    private String message;
    private Homeworksd[] homeworksd;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Homeworksd[] getHomeworksd() {
        return homeworksd;
    }
}
