/*
 * Holds one record of ten strings, from id and COMP_ID through REASON, DATE1, DATE2,
 * SUBMISSION_DATE and T1, each stored and returned unchanged. No field is parsed or validated, so
 * dates stay as text.
 */
package com.obdavex.stxaviers.models;

public class LeaveApplicationlist{
    private String id;
    private String COMP_ID;
    private String NAME;
    private String CLASS_N;
    private String SECTION_N;
    private String REASON;
    private String DATE1;
    private String DATE2;
    private String SUBMISSION_DATE;
    private String T1;

    public LeaveApplicationlist(){
    }
    /**
     * Takes the ten values in field-declaration order; since all are Strings, misplacing one, such
     * as swapping DATE1 and DATE2, compiles and stores them reversed, and nothing checks that
     * DATE1 comes before DATE2.
     */
    public LeaveApplicationlist(String id, String COMP_ID, String NAME, String CLASS_N, String SECTION_N, String REASON, String DATE1, String DATE2, String SUBMISSION_DATE, String t1) {
        this.id = id;
        this.COMP_ID = COMP_ID;
        this.NAME = NAME;
        this.CLASS_N = CLASS_N;
        this.SECTION_N = SECTION_N;
        this.REASON = REASON;
        this.DATE1 = DATE1;
        this.DATE2 = DATE2;
        this.SUBMISSION_DATE = SUBMISSION_DATE;
        // The parameter t1 differs from the field T1 only by case, and Java names are
        // case-sensitive, so this bare assignment reaches the field without needing this.
        T1 = t1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(String COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCLASS_N() {
        return CLASS_N;
    }

    public void setCLASS_N(String CLASS_N) {
        this.CLASS_N = CLASS_N;
    }

    public String getSECTION_N() {
        return SECTION_N;
    }

    public void setSECTION_N(String SECTION_N) {
        this.SECTION_N = SECTION_N;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    public String getDATE1() {
        return DATE1;
    }

    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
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

    public String getT1() {
        return T1;
    }

    /**
     * Same case-only distinction as in the constructor: t1 is the argument, T1 the field.
     */
    public void setT1(String t1) {
        T1 = t1;
    }
}
