/*
 * Wraps one DATE1 string, set either through the one-argument constructor or through setDATE1
 * after the empty constructor.
 */
package com.obdavex.stxaviers.models;

public class Classworksd {
    private String DATE1;

    public Classworksd(String DATE1) {
        this.DATE1 = DATE1;
    }
    public Classworksd(){}

    public String getDATE1() {
        return DATE1;
    }

    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
    }
}
