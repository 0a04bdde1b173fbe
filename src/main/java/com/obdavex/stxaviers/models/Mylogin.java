package com.obdavex.stxaviers.models;

/**
 * One login record from the login reply. HomePage stores pre_contact and session in the prefs.
 */
public class Mylogin {
    private String pre_contact;
    private String session;

    public String getPre_contact() {
        return pre_contact;
    }

    public String getSession() {
        return session;
    }
}
