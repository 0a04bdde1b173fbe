/*
 * Holds two strings, sname and comp_id. The empty constructor leaves both null, and the other
 * constructor sets both in that order.
 */
package com.obdavex.stxaviers.models;

public class Stuclassbd {
    private String sname;
    private String comp_id;

    public Stuclassbd() {
    }

    public Stuclassbd(String sname, String comp_id) {
        this.sname = sname;
        this.comp_id = comp_id;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }
}
