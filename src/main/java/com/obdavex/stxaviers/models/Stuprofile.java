/*
 * Holds fourteen string fields of a student's profile record, with one getter each and no setters.
 * The two constructors are the only code here that assigns the fields: one leaves every field
 * null, the other copies its arguments straight across.
 */
package com.obdavex.stxaviers.models;

/**
 * The student's profile record. The 14-argument constructor takes the fields in declaration order,
 * all strings, so a swap is not caught.
 */
public class Stuprofile {
    private String fname;
    private String gender;
    private String photo;
    private String section;
    private String mname;
    private String comp_id;
    private String admin_no;
    private String house;
    private String pre_contact;
    private String nclass;
    private String sname;
    private String dob;
    private String pre_add;
    private String c_roll_no;

    /**
     * Leaves all fourteen fields null, so every getter returns null until the fields are filled by
     * other means.
     */
    public Stuprofile() {
    }

    /**
     * Arguments are stored with no check or trimming, so a null or empty value comes back
     * unchanged from its getter. Note that pre_contact sits ninth, between house and nclass, and
     * sname is eleventh, just before dob.
     */
    public Stuprofile(String fname, String gender, String photo, String section, String mname, String comp_id, String admin_no, String house, String pre_contact, String nclass, String sname, String dob, String pre_add, String c_roll_no) {
        this.fname = fname;
        this.gender = gender;
        this.photo = photo;
        this.section = section;
        this.mname = mname;
        this.comp_id = comp_id;
        this.admin_no = admin_no;
        this.house = house;
        this.pre_contact = pre_contact;
        this.nclass = nclass;
        this.sname = sname;
        this.dob = dob;
        this.pre_add = pre_add;
        this.c_roll_no = c_roll_no;
    }

    public String getFname() {
        return fname;
    }

    public String getGender() {
        return gender;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSection() {
        return section;
    }

    public String getMname() {
        return mname;
    }

    public String getComp_id() {
        return comp_id;
    }

    public String getAdmin_no() {
        return admin_no;
    }

    public String getHouse() {
        return house;
    }

    public String getPre_contact() {
        return pre_contact;
    }

    public String getNclass() {
        return nclass;
    }

    public String getSname() {
        return sname;
    }

    public String getDob() {
        return dob;
    }

    public String getPre_add() {
        return pre_add;
    }

    public String getC_roll_no() {
        return c_roll_no;
    }
}
