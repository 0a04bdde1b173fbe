package com.obdavex.stxaviers.models;

/**
 * The student of the week. photo is Base64 text; actimg is a file name under ApiUrl.url + "sow/".
 */
public class Stuofweek {
    private String sname;
    private String photo;
    private String detail;
    private String comp_id;
    private String actimg;

    public Stuofweek() {
    }

    public Stuofweek(String sname, String photo, String detail, String comp_id, String actimg) {
        this.sname = sname;
        this.photo = photo;
        this.detail = detail;
        this.comp_id = comp_id;
        this.actimg = actimg;
    }

    public String getSname() {
        return sname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDetail() {
        return detail;
    }

    public String getComp_id() {
        return comp_id;
    }

    public String getActimg() {
        return actimg;
    }
}
