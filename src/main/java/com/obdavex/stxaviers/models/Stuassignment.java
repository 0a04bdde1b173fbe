/*
 * Holds seven string values that are stored and returned unchanged: GROUP_NAME, STRING1,
 * SUBJECT_NAME, DATE1, DATE2, T1 and H_TITLE. There are two constructors, an empty one that leaves
 * every field null and a full one that takes all seven in a fixed order.
 */
package com.obdavex.stxaviers.models;

public class Stuassignment {
    private String GROUP_NAME;
    private String STRING1;
    private String SUBJECT_NAME;
    private String DATE2;
    private String T1;
    private String DATE1;
    private String H_TITLE;

    public Stuassignment() {
    }

    /**
     * DATE2 comes before DATE1 in this argument list, and the h argument lands in H_TITLE. All
     * seven are strings, so passing a pair in the wrong order compiles silently.
     */
    public Stuassignment(String GROUP_NAME, String STRING1, String SUBJECT_NAME, String DATE2, String t1, String DATE1, String h) {
        this.GROUP_NAME = GROUP_NAME;
        this.STRING1 = STRING1;
        this.SUBJECT_NAME = SUBJECT_NAME;
        this.DATE2 = DATE2;
        T1 = t1;
        this.DATE1 = DATE1;
        H_TITLE = h;
    }

    public String getGROUP_NAME() {
        return GROUP_NAME;
    }

    public void setGROUP_NAME(String GROUP_NAME) {
        this.GROUP_NAME = GROUP_NAME;
    }

    public String getSTRING1() {
        return STRING1;
    }

    public void setSTRING1(String STRING1) {
        this.STRING1 = STRING1;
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
     * The parameter t1 differs from the field T1 only by case, so the unqualified name on the left
     * is the field.
     */
    public void setT1(String t1) {
        T1 = t1;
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

    /**
     * The h parameter is written to H_TITLE.
     */
    public void setH_TITLE(String h) {
        H_TITLE = h;
    }
}
