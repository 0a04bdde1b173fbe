package com.obdavex.stxaviers.models;

/**
 * A month's name, as MonthAdapter shows it.
 */
public class MonthModel {
    private String monthname;

    public String getMonthname() {
        return monthname;
    }
}
