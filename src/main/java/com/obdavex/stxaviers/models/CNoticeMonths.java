package com.obdavex.stxaviers.models;

import java.util.ArrayList;

/**
 * One month group of class notices: the month's name, its number as text, and its notes. The
 * callers pass null for the notes and fill them with setNotices, so getNotices is null until then.
 */
public class CNoticeMonths {
    private String name;
    private String monthId;
    private ArrayList<Studenclassnote> notices;

    public CNoticeMonths(String name, String monthId, ArrayList<Studenclassnote> notices) {
        this.name = name;
        this.monthId = monthId;
        this.notices = notices;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Studenclassnote> getNotices() {
        return notices;
    }

    public void setNotices(ArrayList<Studenclassnote> notices) {
        this.notices = notices;
    }
}
