/*
 * Plain holder of three strings with getters only. The no-argument constructor leaves all three
 * null, and nothing in the class changes them after construction.
 */
package com.obdavex.stxaviers.models;

/**
 * One activity calendar entry: activity, remark and act_date (yyyy-MM-dd'T'HH:mm:ss).
 */
public class Classact {
    private String activity;
    private String remark;
    private String act_date;

    public Classact() {
    }

    public Classact(String activity, String remark, String act_date) {
        this.activity = activity;
        this.remark = remark;
        this.act_date = act_date;
    }

    public String getActivity() {
        return activity;
    }

    public String getRemark() {
        return remark;
    }

    public String getAct_date() {
        return act_date;
    }
}
