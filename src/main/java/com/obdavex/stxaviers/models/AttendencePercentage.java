/*
 * Stores thirty-one strings, dt_1 to dt_31, each with its own getter and setter, all filled at
 * once by one thirty-one-argument constructor. There is no no-argument constructor, so every
 * instance must be created with all thirty-one values, and any of them may be null. The values are
 * held as strings, not numbers, and nothing here parses, checks or totals them.
 */
package com.obdavex.stxaviers.models;

public class AttendencePercentage {
    /**
     * The fields are numbered 1 to 31 with no gap. dt_23 is declared before dt_22, which changes
     * nothing in storage but matches the constructor's parameter order.
     */
    private String dt_1;
    private String dt_2;
    private String dt_3;
    private String dt_4;
    private String dt_5;
    private String dt_6;
    private String dt_7;
    private String dt_8;
    private String dt_9;
    private String dt_10;
    private String dt_11;
    private String dt_12;
    private String dt_13;
    private String dt_14;
    private String dt_15;
    private String dt_16;
    private String dt_17;
    private String dt_18;
    private String dt_19;
    private String dt_20;
    private String dt_21;
    private String dt_23;
    private String dt_22;
    private String dt_24;
    private String dt_25;
    private String dt_26;
    private String dt_27;
    private String dt_28;
    private String dt_29;
    private String dt_30;
    /**
     * dt_31 is both the last field and the last constructor parameter, so a caller must still pass
     * a value for it, which may be null.
     */
    private String dt_31;

    /**
     * Parameters are positional and follow the declaration order, not strict numeric order, so the
     * 22nd argument is stored in dt_23 and the 23rd in dt_22. For example, passing values a1
     * through a31 in numeric order makes getDt_22() return a23 and getDt_23() return a22. Callers
     * must therefore put the value meant for dt_23 before the one meant for dt_22.
     */
    public AttendencePercentage(String dt_1, String dt_2, String dt_3, String dt_4, String dt_5, String dt_6, String dt_7, String dt_8, String dt_9, String dt_10, String dt_11, String dt_12, String dt_13, String dt_14, String dt_15, String dt_16, String dt_17, String dt_18, String dt_19, String dt_20, String dt_21, String dt_23, String dt_22, String dt_24, String dt_25, String dt_26, String dt_27, String dt_28, String dt_29, String dt_30, String dt_31) {
        this.dt_1 = dt_1;
        this.dt_2 = dt_2;
        this.dt_3 = dt_3;
        this.dt_4 = dt_4;
        this.dt_5 = dt_5;
        this.dt_6 = dt_6;
        this.dt_7 = dt_7;
        this.dt_8 = dt_8;
        this.dt_9 = dt_9;
        this.dt_10 = dt_10;
        this.dt_11 = dt_11;
        this.dt_12 = dt_12;
        this.dt_13 = dt_13;
        this.dt_14 = dt_14;
        this.dt_15 = dt_15;
        this.dt_16 = dt_16;
        this.dt_17 = dt_17;
        this.dt_18 = dt_18;
        this.dt_19 = dt_19;
        this.dt_20 = dt_20;
        this.dt_21 = dt_21;
        // The twenty-second argument lands here, not in dt_22.
        this.dt_23 = dt_23;
        // Takes the twenty-third argument.
        this.dt_22 = dt_22;
        this.dt_24 = dt_24;
        this.dt_25 = dt_25;
        this.dt_26 = dt_26;
        this.dt_27 = dt_27;
        this.dt_28 = dt_28;
        this.dt_29 = dt_29;
        this.dt_30 = dt_30;
        this.dt_31 = dt_31;

    }

    /**
     * Getters and setters pass values straight through with no null or format checks, and each
     * touches only its own numbered field.
     */
    public String getDt_1() {
        return dt_1;
    }

    /**
     * Each setter overwrites one field, so a single value can change later without rebuilding the
     * object through the long constructor.
     */
    public void setDt_1(String dt_1) {
        this.dt_1 = dt_1;
    }

    public String getDt_2() {
        return dt_2;
    }

    public void setDt_2(String dt_2) {
        this.dt_2 = dt_2;
    }

    public String getDt_3() {
        return dt_3;
    }

    public void setDt_3(String dt_3) {
        this.dt_3 = dt_3;
    }

    public String getDt_4() {
        return dt_4;
    }

    public void setDt_4(String dt_4) {
        this.dt_4 = dt_4;
    }

    public String getDt_5() {
        return dt_5;
    }

    public void setDt_5(String dt_5) {
        this.dt_5 = dt_5;
    }

    public String getDt_6() {
        return dt_6;
    }

    public void setDt_6(String dt_6) {
        this.dt_6 = dt_6;
    }

    public String getDt_7() {
        return dt_7;
    }

    public void setDt_7(String dt_7) {
        this.dt_7 = dt_7;
    }

    public String getDt_8() {
        return dt_8;
    }

    public void setDt_8(String dt_8) {
        this.dt_8 = dt_8;
    }

    public String getDt_9() {
        return dt_9;
    }

    public void setDt_9(String dt_9) {
        this.dt_9 = dt_9;
    }

    public String getDt_10() {
        return dt_10;
    }

    public void setDt_10(String dt_10) {
        this.dt_10 = dt_10;
    }

    public String getDt_11() {
        return dt_11;
    }

    public void setDt_11(String dt_11) {
        this.dt_11 = dt_11;
    }

    public String getDt_12() {
        return dt_12;
    }

    public void setDt_12(String dt_12) {
        this.dt_12 = dt_12;
    }

    public String getDt_13() {
        return dt_13;
    }

    public void setDt_13(String dt_13) {
        this.dt_13 = dt_13;
    }

    public String getDt_14() {
        return dt_14;
    }

    public void setDt_14(String dt_14) {
        this.dt_14 = dt_14;
    }

    public String getDt_15() {
        return dt_15;
    }

    public void setDt_15(String dt_15) {
        this.dt_15 = dt_15;
    }

    public String getDt_16() {
        return dt_16;
    }

    public void setDt_16(String dt_16) {
        this.dt_16 = dt_16;
    }

    public String getDt_17() {
        return dt_17;
    }

    public void setDt_17(String dt_17) {
        this.dt_17 = dt_17;
    }

    public String getDt_18() {
        return dt_18;
    }

    public void setDt_18(String dt_18) {
        this.dt_18 = dt_18;
    }

    public String getDt_19() {
        return dt_19;
    }

    public void setDt_19(String dt_19) {
        this.dt_19 = dt_19;
    }

    public String getDt_20() {
        return dt_20;
    }

    public void setDt_20(String dt_20) {
        this.dt_20 = dt_20;
    }

    public String getDt_21() {
        return dt_21;
    }

    public void setDt_21(String dt_21) {
        this.dt_21 = dt_21;
    }

    /**
     * Returns the twenty-third constructor argument, or the last value given to setDt_22.
     */
    public String getDt_22() {
        return dt_22;
    }

    public void setDt_22(String dt_22) {
        this.dt_22 = dt_22;
    }

    /**
     * Returns the twenty-second constructor argument unless setDt_23 has since replaced it.
     */
    public String getDt_23() {
        return dt_23;
    }

    public void setDt_23(String dt_23) {
        this.dt_23 = dt_23;
    }

    public String getDt_24() {
        return dt_24;
    }

    public void setDt_24(String dt_24) {
        this.dt_24 = dt_24;
    }

    public String getDt_25() {
        return dt_25;
    }

    public void setDt_25(String dt_25) {
        this.dt_25 = dt_25;
    }

    public String getDt_26() {
        return dt_26;
    }

    public void setDt_26(String dt_26) {
        this.dt_26 = dt_26;
    }

    public String getDt_27() {
        return dt_27;
    }

    public void setDt_27(String dt_27) {
        this.dt_27 = dt_27;
    }

    public String getDt_28() {
        return dt_28;
    }

    public void setDt_28(String dt_28) {
        this.dt_28 = dt_28;
    }

    public String getDt_29() {
        return dt_29;
    }

    public void setDt_29(String dt_29) {
        this.dt_29 = dt_29;
    }

    public String getDt_30() {
        return dt_30;
    }

    public void setDt_30(String dt_30) {
        this.dt_30 = dt_30;
    }

    public String getDt_31() {
        return dt_31;
    }

    public void setDt_31(String dt_31) {
        this.dt_31 = dt_31;
    }
}
