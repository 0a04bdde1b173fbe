/*
 * Holds five strings, SUBJECT_NAME, T1, FILE_NAME, DATE1 and H_TITLE. There is no empty
 * constructor, so every instance is built with all five values.
 */
package com.obdavex.stxaviers.models;

public class Stuhomework {
    private String SUBJECT_NAME;
    private String T1;
    private String FILE_NAME;
    private String DATE1;
    private String H_TITLE;

    /**
     * Order is subject, t1, FILE_NAME, DATE1, h, and the h argument is stored in H_TITLE. All are
     * strings, so the compiler does not notice a swap.
     */
    public Stuhomework(String SUBJECT_NAME, String t1, String FILE_NAME, String DATE1, String h) {
        this.SUBJECT_NAME = SUBJECT_NAME;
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

    public String getT1() {
        return T1;
    }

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
