/*
 * Holds two strings, STATUS_A and CON_F. The only constructor requires both, and the setters may
 * change them later.
 */
package com.obdavex.stxaviers.models;

public class Stuconfig {
    private String STATUS_A;
    private String CON_F;

    public Stuconfig(String STATUS_A, String CON_F) {
        this.STATUS_A = STATUS_A;
        this.CON_F = CON_F;
    }

    public String getSTATUS_A() {
        return STATUS_A;
    }

    public void setSTATUS_A(String STATUS_A) {
        this.STATUS_A = STATUS_A;
    }

    public String getCON_F() {
        return CON_F;
    }

    public void setCON_F(String CON_F) {
        this.CON_F = CON_F;
    }
}
