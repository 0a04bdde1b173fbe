/*
 * Holds two strings, PIC_ID and GPICS, and implements Android's Parcelable so instances can be
 * written to a Parcel and rebuilt from one.
 */
package com.obdavex.stxaviers.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Photogal implements Parcelable {
    private String PIC_ID;
    private String GPICS;

    public Photogal(String PIC_ID, String GPICS) {
        this.PIC_ID = PIC_ID;
        this.GPICS = GPICS;
    }
    public Photogal(){}

    public String getPIC_ID() {
        return PIC_ID;
    }

    public void setPIC_ID(String PIC_ID) {
        this.PIC_ID = PIC_ID;
    }

    public String getGPICS() {
        return GPICS;
    }

    public void setGPICS(String GPICS) {
        this.GPICS = GPICS;
    }

    /**
     * Reads in the same order writeToParcel writes, PIC_ID then GPICS; changing either order alone
     * swaps the two values on the way back.
     */
    protected Photogal(Parcel in) {
        PIC_ID = in.readString();
        GPICS = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PIC_ID);
        dest.writeString(GPICS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers use this static CREATOR to rebuild instances; newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<Photogal> CREATOR = new Creator<Photogal>() {
        @Override
        public Photogal createFromParcel(Parcel in) {
            return new Photogal(in);
        }

        @Override
        public Photogal[] newArray(int size) {
            return new Photogal[size];
        }
    };
}
