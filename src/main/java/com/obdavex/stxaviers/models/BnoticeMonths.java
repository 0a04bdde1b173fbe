package com.obdavex.stxaviers.models;

import java.util.ArrayList;

/**
 * One month group of notice board entries: the month's name, its number as text, and its
 * notices. The callers pass null for the notices and fill them with setNotices, so getNotices is
 * null until then.
 */
public class BnoticeMonths {
    private String name;
    private String monthId;
    private ArrayList<Noticeboard> notices;

    public BnoticeMonths(String name, String monthId, ArrayList<Noticeboard> notices) {
        this.name = name;
        this.monthId = monthId;
        this.notices = notices;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Noticeboard> getNotices() {
        return notices;
    }

    public void setNotices(ArrayList<Noticeboard> notices) {
        this.notices = notices;
    }
}
