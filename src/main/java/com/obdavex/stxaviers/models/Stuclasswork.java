/*
 * Holds six strings, SUBJECT_NAME, DATE1, DATE2, T1, FILE_NAME and H_TITLE, kept as given.
 * FILE_NAME is only a string, and nothing here reads or checks a file.
 */
package com.obdavex.stxaviers.models;

public class Stuclasswork {
    private String SUBJECT_NAME;
    private String DATE2;
    private String T1;
    private String FILE_NAME;
    private String DATE1;
    private String H_TITLE;

    public Stuclasswork() {
    }

    /**
     * Arguments go in as subject, DATE2, t1, FILE_NAME, DATE1, h, with DATE2 ahead of DATE1 and h
     * landing in H_TITLE. All are strings, so the compiler does not catch a swapped pair.
     */
    public Stuclasswork(String SUBJECT_NAME, String DATE2, String t1, String FILE_NAME, String DATE1, String h) {
        this.SUBJECT_NAME = SUBJECT_NAME;
        this.DATE2 = DATE2;
        T1 = t1;
        this.FILE_NAME = FILE_NAME;
        this.DATE1 = DATE1;
        H_TITLE = h;
    }

    public String getSUBJECT_NAME() {
        return SUBJECT_NAME;
    }

    public void setSUBJECT_NAME(String SUBJECT_NAME) {
        this.SUBJECT_NAME = SUBJECT_NAME;
    }

    public String getDATE2() {
        return DATE2;
    }

    public void setDATE2(String DATE2) {
        this.DATE2 = DATE2;
    }

    public String getT1() {
        return T1;
    }

    /**
     * The field T1 and the parameter t1 differ only in case, so the bare name on the left is the
     * field.
     */
    public void setT1(String t1) {
        T1 = t1;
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

    public void setH_TITLE(String h) {
        H_TITLE = h;
    }
}
