/*
 * Holds one DATE1 string, given through the constructor or the setter; the no-argument constructor
 * leaves it null.
 */
package com.obdavex.stxaviers.models;

public class Homeworksd {
    private String DATE1;

    public Homeworksd(String DATE1) {
        this.DATE1 = DATE1;
    }
    public Homeworksd(){}

    public String getDATE1() {
        return DATE1;
    }

    public void setDATE1(String DATE1) {
        this.DATE1 = DATE1;
    }
}
