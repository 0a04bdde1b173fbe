/*
 * Holds one record of eight strings: staff_name, teacher, COMP_ID, dates, and two pairs with
 * near-identical names, content and content1, animg and ansimg. Values pass through unchanged.
 */
package com.obdavex.stxaviers.models;

/**
 * No no-argument constructor is declared, so code creating one with new must pass all eight values
 * at once.
 */
public class Msgtostu {
    private String staff_name;
    private String teacher;
    private String content1;
    private String ansimg;
    private String COMP_ID;
    private String dates;
    private String animg;
    private String content;

    /**
     * Parameters follow the field order, not the pairs: content1 and ansimg come third and fourth,
     * animg and content seventh and eighth. All are Strings, so swapping content with content1
     * compiles and stores each text in the other's field.
     */
    public Msgtostu(String staff_name, String teacher, String content1, String ansimg, String COMP_ID, String dates, String animg, String content) {
        this.staff_name = staff_name;
        this.teacher = teacher;
        this.content1 = content1;
        this.ansimg = ansimg;
        this.COMP_ID = COMP_ID;
        this.dates = dates;
        this.animg = animg;
        this.content = content;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getAnsimg() {
        return ansimg;
    }

    public void setAnsimg(String ansimg) {
        this.ansimg = ansimg;
    }

    public String getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(String COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getAnimg() {
        return animg;
    }

    public void setAnimg(String animg) {
        this.animg = animg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
