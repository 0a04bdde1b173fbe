/*
 * Holds four strings, EXAM_DATE, START_FROM, END_TO and SUB_NAME, stored and returned unchanged.
 */
package com.obdavex.stxaviers.models;

public class Schexam {
    private String EXAM_DATE;
    private String START_FROM;
    private String END_TO;
    private String SUB_NAME;



    /**
     * Arguments follow declaration order; nothing checks that START_FROM precedes END_TO or parses
     * EXAM_DATE, so any comparison of times must parse the text first.
     */
    public Schexam(String EXAM_DATE, String START_FROM, String END_TO, String SUB_NAME) {
        this.EXAM_DATE = EXAM_DATE;
        this.START_FROM = START_FROM;
        this.END_TO = END_TO;
        this.SUB_NAME = SUB_NAME;
    }
    /**
     * The empty constructor leaves all four fields null.
     */
    public Schexam(){}

    public String getEXAM_DATE() {
        return EXAM_DATE;
    }

    public void setEXAM_DATE(String EXAM_DATE) {
        this.EXAM_DATE = EXAM_DATE;
    }

    public String getSTART_FROM() {
        return START_FROM;
    }

    public void setSTART_FROM(String START_FROM) {
        this.START_FROM = START_FROM;
    }

    public String getEND_TO() {
        return END_TO;
    }

    public void setEND_TO(String END_TO) {
        this.END_TO = END_TO;
    }

    public String getSUB_NAME() {
        return SUB_NAME;
    }

    public void setSUB_NAME(String SUB_NAME) {
        this.SUB_NAME = SUB_NAME;
    }
}
