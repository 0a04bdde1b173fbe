package com.obdavex.stxaviers.models;

/**
 * One dashboard tile: its label and its drawable resource id. Twin of MenuItemModel.
 */
public class DashBoardGridModel {
    private String itemname;
    private int imgname;

    public DashBoardGridModel(String itemname, int imgname) {
        this.itemname = itemname;
        this.imgname = imgname;
    }

    public String getItemname() {
        return itemname;
    }

    public int getImgname() {
        return imgname;
    }
}
