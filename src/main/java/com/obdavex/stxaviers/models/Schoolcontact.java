package com.obdavex.stxaviers.models;

/**
 * One school contact: st1 is the heading and st2 the number or address shown under it. The
 * constructor takes st2 first, then st1, as CdetailFromApi builds it.
 */
public class Schoolcontact {
    private String st1;
    private String st2;

    public Schoolcontact() {
    }

    public Schoolcontact(String st2, String st1) {
        this.st2 = st2;
        this.st1 = st1;
    }

    public String getSt1() {
        return st1;
    }

    public String getSt2() {
        return st2;
    }
}
