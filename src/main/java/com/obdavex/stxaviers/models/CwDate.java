package com.obdavex.stxaviers.models;

/**
 * Classwork dates reply: success, message and a Classworksd array.
 */
public class CwDate {
    private String success;
    private String message;
    private Classworksd[] classworksd;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Classworksd[] getClassworksd() {
        return classworksd;
    }
}
