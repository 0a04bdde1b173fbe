/*
 * Holds six strings: DATE1, DATE2, SUBMISSION_DATE, REASON, T1 and NAME. The dates are kept as
 * text, so this type never checks that one date comes before another.
 */
package com.obdavex.stxaviers.models;

public class Studentleave {

    private String DATE2;
    private String SUBMISSION_DATE;
    private String REASON;
    private String T1;
    private String DATE1;
    private String NAME;

    /**
     * Parameters run DATE2, SUBMISSION_DATE, REASON, t1, DATE1, NAME, with DATE2 first and DATE1
     * fifth. Passing them in another order still compiles, since all are strings.
     */
    public Studentleave(String DATE2, String SUBMISSION_DATE, String REASON, String t1, String DATE1, String NAME) {
        this.DATE2 = DATE2;
        this.SUBMISSION_DATE = SUBMISSION_DATE;
        this.REASON = REASON;
        this.T1 = t1;
        this.DATE1 = DATE1;
        this.NAME = NAME;
    }

    public Studentleave() {
    }

    public String getDATE2() {
        return DATE2;
    }

    public void setDATE2(String DATE2) {
        this.DATE2 = DATE2;
    }

    public String getSUBMISSION_DATE() {
        return SUBMISSION_DATE;
    }

    public void setSUBMISSION_DATE(String SUBMISSION_DATE) {
        this.SUBMISSION_DATE = SUBMISSION_DATE;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    public String getT1() {
        return T1;
    }

    /**
     * Unlike the constructor, this setter omits this., which works only because t1 and T1 differ
     * in case.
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

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
