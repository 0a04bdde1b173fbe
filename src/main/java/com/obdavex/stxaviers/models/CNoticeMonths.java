package com.obdavex.stxaviers.models;

import java.util.ArrayList;

/**
 * One month group of class notices: the month's name, its number as text, and its notes. The
 * callers pass null for the notes and fill them with setCountry, so getCountry is null until then.
 */
public class CNoticeMonths {
    private String name;
    private String monthId;
    private ArrayList<Studenclassnote> country;

    public CNoticeMonths(String name, String monthId, ArrayList<Studenclassnote> country) {
        this.name = name;
        this.monthId = monthId;
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Studenclassnote> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<Studenclassnote> country) {
        this.country = country;
    }
}
