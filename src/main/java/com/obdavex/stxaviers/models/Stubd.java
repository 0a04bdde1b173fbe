/*
 * Holds three strings, sname, Photo and comp_id, stored and returned as given with no checks.
 */
package com.obdavex.stxaviers.models;

public class Stubd {
    private String sname;
    private String Photo;
    private String comp_id;

    /**
     * The parameter photo differs from the field Photo only in case, so the unqualified assignment
     * still writes the field.
     */
    public Stubd(String sname, String photo, String comp_id) {
        this.sname = sname;
        Photo = photo;
        this.comp_id = comp_id;
    }

    public Stubd() {
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getComp_id() {
        return comp_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }
}
