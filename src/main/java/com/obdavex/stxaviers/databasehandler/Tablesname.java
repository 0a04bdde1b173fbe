/*
 * Holds one public static, non-final string, "StudentDetail", under stud_detail.
 */
package com.obdavex.stxaviers.databasehandler;

public class Tablesname {
    public static String stud_detail = "StudentDetail";
}
