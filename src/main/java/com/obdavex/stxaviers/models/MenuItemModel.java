/*
 * Pairs a String itemname with an int imgname, and its only constructor requires both.
 */
package com.obdavex.stxaviers.models;

public class MenuItemModel {
    /**
     * Package-access fields: classes in this package can bypass the setters.
     */
    String itemname;
    int imgname;

    public MenuItemModel(String itemname,int imgname){
        this.itemname = itemname;
        this.imgname = imgname;
    }

    //getter and setter method
    public int getImgname() {
        return imgname;
    }

    public void setImgname(int imgname) {
        this.imgname = imgname;
    }
    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }
}
