/*
 * Holds the single string picurl behind a getter; the no-argument constructor leaves it null.
 */
package com.obdavex.stxaviers.models;

/**
 * The class attendance photo's picurl.
 */
public class Stuattimg {
    private String picurl;

    public Stuattimg() {
    }

    public Stuattimg(String picurl) {
        this.picurl = picurl;
    }

    public String getPicurl() {
        return picurl;
    }
}
