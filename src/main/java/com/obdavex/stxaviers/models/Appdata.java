/*
 * Carries seven strings for contact, entry number, gallery, social pages, website and about text.
 * The seven-argument constructor fills them all in one call, and the accessors read or replace
 * them one field at a time.
 */
package com.obdavex.stxaviers.models;

public class Appdata {
    private String CONTACT;
    private String ENTRY_NO;
    private String GALLERY;
    private String FB;
    private String YOUTUBE;
    private String WEBSITE;

    /**
     * This is the only constructor, so creating an instance needs all seven values, any of which
     * may be null. Arguments map one to one onto fields in the listed order, with ABOUT last.
     */
    public Appdata(String CONTACT, String ENTRY_NO, String GALLERY, String FB, String YOUTUBE, String WEBSITE, String ABOUT) {
        this.CONTACT = CONTACT;
        this.ENTRY_NO = ENTRY_NO;
        this.GALLERY = GALLERY;
        this.FB = FB;
        this.YOUTUBE = YOUTUBE;
        this.WEBSITE = WEBSITE;
        this.ABOUT = ABOUT;
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
    }

    public String getENTRY_NO() {
        return ENTRY_NO;
    }

    public void setENTRY_NO(String ENTRY_NO) {
        this.ENTRY_NO = ENTRY_NO;
    }

    public String getGALLERY() {
        return GALLERY;
    }

    public void setGALLERY(String GALLERY) {
        this.GALLERY = GALLERY;
    }

    public String getFB() {
        return FB;
    }

    public void setFB(String FB) {
        this.FB = FB;
    }

    public String getYOUTUBE() {
        return YOUTUBE;
    }

    public void setYOUTUBE(String YOUTUBE) {
        this.YOUTUBE = YOUTUBE;
    }

    public String getWEBSITE() {
        return WEBSITE;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }

    public String getABOUT() {
        return ABOUT;
    }

    public void setABOUT(String ABOUT) {
        this.ABOUT = ABOUT;
    }

    /**
     * Declared after the accessors but still assigned by the constructor, because a Java field can
     * be used anywhere in its class.
     */
    private String ABOUT;
}
