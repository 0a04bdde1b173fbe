/*
 * Describes one activity with a name, detail text, a date string and four image strings. The only
 * constructor sets all of them together, and the accessors read or replace them one by one.
 */
package com.obdavex.stxaviers.models;

public class Classactiv {
    private String AIMG4;
    private String AIMG2;

    /**
     * Image parameters come in the order AIMG4, AIMG2, AIMG3, AIMG1, not in numeric order. A call
     * new Classactiv(a, b, c, d, ...) stores a in AIMG4 and d in AIMG1.
     */
    public Classactiv(String AIMG4, String AIMG2, String AIMG3, String AIMG1, String ACT_NAME, String DETAIL, String ADATE) {
        this.AIMG4 = AIMG4;
        this.AIMG2 = AIMG2;
        this.AIMG3 = AIMG3;
        this.AIMG1 = AIMG1;
        this.ACT_NAME = ACT_NAME;
        this.DETAIL = DETAIL;
        this.ADATE = ADATE;
    }

    public String getAIMG4() {
        return AIMG4;
    }

    public void setAIMG4(String AIMG4) {
        this.AIMG4 = AIMG4;
    }

    public String getAIMG2() {
        return AIMG2;
    }

    public void setAIMG2(String AIMG2) {
        this.AIMG2 = AIMG2;
    }

    public String getAIMG3() {
        return AIMG3;
    }

    public void setAIMG3(String AIMG3) {
        this.AIMG3 = AIMG3;
    }

    public String getAIMG1() {
        return AIMG1;
    }

    public void setAIMG1(String AIMG1) {
        this.AIMG1 = AIMG1;
    }

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public void setACT_NAME(String ACT_NAME) {
        this.ACT_NAME = ACT_NAME;
    }

    public String getDETAIL() {
        return DETAIL;
    }

    public void setDETAIL(String DETAIL) {
        this.DETAIL = DETAIL;
    }

    public String getADATE() {
        return ADATE;
    }

    public void setADATE(String ADATE) {
        this.ADATE = ADATE;
    }

    /**
     * These five fields are declared after the accessors yet are visible throughout the class,
     * which is why the constructor can assign them.
     */
    private String AIMG3;
    private String AIMG1;
    private String ACT_NAME;
    private String DETAIL;
    private String ADATE;
}
