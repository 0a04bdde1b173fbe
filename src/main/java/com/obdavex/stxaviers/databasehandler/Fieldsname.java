/*
 * Holds string keys as public static fields, and each value is the same text as the field's own
 * name. The fields are not final, so an assignment anywhere in the program changes the key for
 * every later reader. Nothing here is read by the fragments below, which write keys such as
 * "comp_id" as literals.
 */
package com.obdavex.stxaviers.databasehandler;

public class Fieldsname {

    public static String admin_no = "admin_no" ;
    public static String roll_no = "roll_no" ;
    public static String names = "names" ;
    public static String fnames = "fnames" ;
    public static String mnames = "mnames";
    public static String photo = "photo";
    public static String van_no = "van_no";
    public static String zodic = "zodic";
    public static String breg_no = "breg_no" ;
    public static String p_add = "p_add" ;
    public static String contact = "contact" ;
    public static String email = "email";
    public static String dob = "dob" ;
    public static String gender = "gender";
    public static String session = "session";
    public static String string1 = "string1";
    public static String string11 = "string11";
    public static String ints1 = "ints1";
    public static String ints2 = "ints2";
    public static String class_n = "class_n";
    public static String section_n = "section_n" ;
    public static String password = "password";
    public static String comp_id = "comp_id";
}
