package com.obdavex.stxaviers.models;

import java.util.ArrayList;

/**
 * One month group of notice board entries: the month's name, its number as text, and its
 * notices. The callers pass null for the notices and fill them with setCountry, so getCountry is
 * null until then.
 */
public class BnoticeMonths {
    private String name;
    private String monthId;
    private ArrayList<Noticeboard> country;

    public BnoticeMonths(String name, String monthId, ArrayList<Noticeboard> country) {
        this.name = name;
        this.monthId = monthId;
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Noticeboard> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<Noticeboard> country) {
        this.country = country;
    }
}
