/*
 * Holds a Classactiv array with OK and status strings, each exposed through a getter and a setter.
 * No checks are made, so a null or empty array passes straight through.
 */
package com.obdavex.stxaviers.models;

public class ClassActivityModels {
    private String OK;
    private Classactiv[] classactiv;

    public Classactiv[] getClassactiv() {
        return classactiv;
    }

    public void setClassactiv(Classactiv[] classactiv) {
        this.classactiv = classactiv;
    }

    public String getOK() {
        return OK;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;
}
