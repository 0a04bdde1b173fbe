/*
 * Holds five strings, ADETAIL, ALU_ID, APICS, ANAME and ADATE, stored and returned unchanged with
 * no parsing, so ADATE stays text.
 */
package com.obdavex.stxaviers.models;

public class Photoalbum {
    private String ADETAIL;
    private String ALU_ID;
    private String APICS;
    private String ANAME;
    private String ADATE;

    /**
     * All five parameters are Strings in declaration order; swapping ANAME and ADATE, the fourth
     * and fifth, compiles and stores each in the other's field.
     */
    public Photoalbum(String ADETAIL, String ALU_ID, String APICS, String ANAME, String ADATE) {
        this.ADETAIL = ADETAIL;
        this.ALU_ID = ALU_ID;
        this.APICS = APICS;
        this.ANAME = ANAME;
        this.ADATE = ADATE;
    }
    /**
     * The empty constructor leaves every field null, to be filled through the setters.
     */
    public Photoalbum(){}
    public String getADETAIL() {
        return ADETAIL;
    }

    public void setADETAIL(String ADETAIL) {
        this.ADETAIL = ADETAIL;
    }

    public String getALU_ID() {
        return ALU_ID;
    }

    public void setALU_ID(String ALU_ID) {
        this.ALU_ID = ALU_ID;
    }

    public String getAPICS() {
        return APICS;
    }

    public void setAPICS(String APICS) {
        this.APICS = APICS;
    }

    public String getANAME() {
        return ANAME;
    }

    public void setANAME(String ANAME) {
        this.ANAME = ANAME;
    }

    public String getADATE() {
        return ADATE;
    }

    public void setADATE(String ADATE) {
        this.ADATE = ADATE;
    }
}
