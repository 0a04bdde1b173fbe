/*
 * Holds one EXAM_NAME string. Its only constructor takes that name, so an Examtype cannot be
 * created without passing one, though null is accepted.
 */
package com.obdavex.stxaviers.models;

public class Examtype {
    public Examtype(String EXAM_NAME) {
        this.EXAM_NAME = EXAM_NAME;
    }

    public String getEXAM_NAME() {
        return EXAM_NAME;
    }

    public void setEXAM_NAME(String EXAM_NAME) {
        this.EXAM_NAME = EXAM_NAME;
    }

    private String EXAM_NAME;
}
