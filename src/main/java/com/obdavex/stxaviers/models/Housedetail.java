/*
 * Holds one record of fourteen strings: HOUSE_NAME, ENTRY_NO, and two mirrored sets of six fields
 * prefixed JR_ and SR_. Values are stored and returned unchanged, with no parsing or checks, so
 * empty or null strings pass straight through.
 */
package com.obdavex.stxaviers.models;

public class Housedetail {
    /**
     * The fields are not grouped by prefix; JR_ and SR_ entries interleave, and the full
     * constructor takes them in this same declaration order.
     */
    private String JR_CAP_CLASS;
    private String SR_VICE_CAP;
    private String JR_VICE_CLASS;
    private String HOUSE_NAME;
    private String SR_INCHARGE1;
    private String SR_INCHARGE2;
    private String SR_HOUSE_CAP;
    private String SR_VICE_CLASS;
    private String ENTRY_NO;
    private String JR_INCHARGE1;
    private String JR_INCHARGE2;
    private String JR_HOUSE_CAP;
    private String SR_CAP_CLASS;
    private String JR_VICE_CAP;

    /**
     * Leaves every field null, so a record built this way must be filled through the setters
     * before its getters return anything.
     */
    public Housedetail() {
    }

    /**
     * All fourteen parameters are Strings, so passing two in the wrong order compiles without
     * error and silently swaps values; for example, swapping SR_VICE_CAP and JR_VICE_CLASS, the
     * second and third arguments, puts each into the other's field. Match arguments against the
     * field list above.
     */
    public Housedetail(String JR_CAP_CLASS, String SR_VICE_CAP, String JR_VICE_CLASS, String HOUSE_NAME, String SR_INCHARGE1, String SR_INCHARGE2, String SR_HOUSE_CAP, String SR_VICE_CLASS, String ENTRY_NO, String JR_INCHARGE1, String JR_INCHARGE2, String JR_HOUSE_CAP, String SR_CAP_CLASS, String JR_VICE_CAP) {
        this.JR_CAP_CLASS = JR_CAP_CLASS;
        this.SR_VICE_CAP = SR_VICE_CAP;
        this.JR_VICE_CLASS = JR_VICE_CLASS;
        this.HOUSE_NAME = HOUSE_NAME;
        this.SR_INCHARGE1 = SR_INCHARGE1;
        this.SR_INCHARGE2 = SR_INCHARGE2;
        this.SR_HOUSE_CAP = SR_HOUSE_CAP;
        this.SR_VICE_CLASS = SR_VICE_CLASS;
        this.ENTRY_NO = ENTRY_NO;
        this.JR_INCHARGE1 = JR_INCHARGE1;
        this.JR_INCHARGE2 = JR_INCHARGE2;
        this.JR_HOUSE_CAP = JR_HOUSE_CAP;
        this.SR_CAP_CLASS = SR_CAP_CLASS;
        this.JR_VICE_CAP = JR_VICE_CAP;
    }

    /**
     * Each getter and setter pair below reads or replaces exactly one field, named as the field
     * is, with no effect on the others.
     */
    public String getJR_CAP_CLASS() {
        return JR_CAP_CLASS;
    }

    public void setJR_CAP_CLASS(String JR_CAP_CLASS) {
        this.JR_CAP_CLASS = JR_CAP_CLASS;
    }

    public String getSR_VICE_CAP() {
        return SR_VICE_CAP;
    }

    public void setSR_VICE_CAP(String SR_VICE_CAP) {
        this.SR_VICE_CAP = SR_VICE_CAP;
    }

    public String getJR_VICE_CLASS() {
        return JR_VICE_CLASS;
    }

    public void setJR_VICE_CLASS(String JR_VICE_CLASS) {
        this.JR_VICE_CLASS = JR_VICE_CLASS;
    }

    public String getHOUSE_NAME() {
        return HOUSE_NAME;
    }

    public void setHOUSE_NAME(String HOUSE_NAME) {
        this.HOUSE_NAME = HOUSE_NAME;
    }

    public String getSR_INCHARGE1() {
        return SR_INCHARGE1;
    }

    public void setSR_INCHARGE1(String SR_INCHARGE1) {
        this.SR_INCHARGE1 = SR_INCHARGE1;
    }

    public String getSR_INCHARGE2() {
        return SR_INCHARGE2;
    }

    public void setSR_INCHARGE2(String SR_INCHARGE2) {
        this.SR_INCHARGE2 = SR_INCHARGE2;
    }

    public String getSR_HOUSE_CAP() {
        return SR_HOUSE_CAP;
    }

    public void setSR_HOUSE_CAP(String SR_HOUSE_CAP) {
        this.SR_HOUSE_CAP = SR_HOUSE_CAP;
    }

    public String getSR_VICE_CLASS() {
        return SR_VICE_CLASS;
    }

    public void setSR_VICE_CLASS(String SR_VICE_CLASS) {
        this.SR_VICE_CLASS = SR_VICE_CLASS;
    }

    public String getENTRY_NO() {
        return ENTRY_NO;
    }

    public void setENTRY_NO(String ENTRY_NO) {
        this.ENTRY_NO = ENTRY_NO;
    }

    public String getJR_INCHARGE1() {
        return JR_INCHARGE1;
    }

    public void setJR_INCHARGE1(String JR_INCHARGE1) {
        this.JR_INCHARGE1 = JR_INCHARGE1;
    }

    public String getJR_INCHARGE2() {
        return JR_INCHARGE2;
    }

    public void setJR_INCHARGE2(String JR_INCHARGE2) {
        this.JR_INCHARGE2 = JR_INCHARGE2;
    }

    public String getJR_HOUSE_CAP() {
        return JR_HOUSE_CAP;
    }

    public void setJR_HOUSE_CAP(String JR_HOUSE_CAP) {
        this.JR_HOUSE_CAP = JR_HOUSE_CAP;
    }

    public String getSR_CAP_CLASS() {
        return SR_CAP_CLASS;
    }

    public void setSR_CAP_CLASS(String SR_CAP_CLASS) {
        this.SR_CAP_CLASS = SR_CAP_CLASS;
    }

    /**
     * The class defines no equals, hashCode or toString, so two records holding equal fields still
     * compare unequal with equals.
     */
    public String getJR_VICE_CAP() {
        return JR_VICE_CAP;
    }

    public void setJR_VICE_CAP(String JR_VICE_CAP) {
        this.JR_VICE_CAP = JR_VICE_CAP;
    }
}
