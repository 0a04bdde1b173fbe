/*
 * Holds four strings, comments, SUBJECT_NAME, COMP_ID and DATE1. They are set either through the
 * full constructor or through the setters after the empty one.
 */
package com.obdavex.stxaviers.models;

public class Stucomplaint {

    private String comments;
    private String SUBJECT_NAME;
    private String COMP_ID;
    private String DATE1;

    /**
     * Takes the values in field order: comments first, then subject, COMP_ID and DATE1. Mixing up
     * two of these strings compiles without a warning.
     */
    public Stucomplaint(String comments, String SUBJECT_NAME, String COMP_ID, String DATE1) {
        this.comments = comments;
        this.SUBJECT_NAME = SUBJECT_NAME;
        this.COMP_ID = COMP_ID;
        this.DATE1 = DATE1;
    }

    /**
     * Leaves all four fields null until they are set.
     */
    public Stucomplaint() {
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getSUBJECT_NAME() {
        return SUBJECT_NAME;
    }

    public void setSUBJECT_NAME(String SUBJECT_NAME) {
        this.SUBJECT_NAME = SUBJECT_NAME;
    }

    public String getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(String COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public String getDATE1() {
        return DATE1;
    }

    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
    }
}
