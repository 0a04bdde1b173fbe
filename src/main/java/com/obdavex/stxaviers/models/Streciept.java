/*
 * Holds four strings, rec_no, rec_date, pamt and paid_for, kept as text with no number or date
 * parsing.
 */
package com.obdavex.stxaviers.models;

public class Streciept {
    private String rec_no;
    private String rec_date;
    private String pamt;
    private String paid_for;

    /**
     * Stores the four values as passed. The argument order must match, because a swap between two
     * strings is not caught.
     */
    public Streciept(String rec_no, String rec_date, String pamt, String paid_for) {
        this.rec_no = rec_no;
        this.rec_date = rec_date;
        this.pamt = pamt;
        this.paid_for = paid_for;
    }

    /**
     * Creates an empty instance with all fields null, to be filled through the setters.
     */
    public Streciept() {
    }

    public String getRec_no() {
        return rec_no;
    }

    public void setRec_no(String rec_no) {
        this.rec_no = rec_no;
    }

    public String getRec_date() {
        return rec_date;
    }

    public void setRec_date(String rec_date) {
        this.rec_date = rec_date;
    }

    public String getPamt() {
        return pamt;
    }

    public void setPamt(String pamt) {
        this.pamt = pamt;
    }

    public String getPaid_for() {
        return paid_for;
    }

    public void setPaid_for(String paid_for) {
        this.paid_for = paid_for;
    }
}
