package com.obdavex.stxaviers.models;

/**
 * One child of the logged-in parent, from the student list reply. photo is Base64 text and may be
 * null.
 */
public class Allstu {
    private String comp_id;
    private String sname;
    private String nclass;
    private String section;
    private String c_roll_no;
    private String photo;

    public String getComp_id() {
        return comp_id;
    }

    public String getSname() {
        return sname;
    }

    public String getNclass() {
        return nclass;
    }

    public String getSection() {
        return section;
    }

    public String getC_roll_no() {
        return c_roll_no;
    }

    public String getPhoto() {
        return photo;
    }
}
