package com.obdavex.stxaviers.models;

/**
 * One row of the results table: the subject, its maximum marks, three mark columns (one per
 * exam), a grade and a remark. All are display text; ResultActivity builds the rows itself and
 * leaves maxmarks, grade and remark empty.
 */
public class ResultModels {
    private String subject;
    private String maxmarks;
    private String exam1;
    private String exam2;
    private String exam3;
    private String grade;
    private String remark;

    public ResultModels(String subject, String maxmarks, String exam1, String exam2, String exam3,
                        String grade, String remark) {
        this.subject = subject;
        this.maxmarks = maxmarks;
        this.exam1 = exam1;
        this.exam2 = exam2;
        this.exam3 = exam3;
        this.grade = grade;
        this.remark = remark;
    }

    public String getSubject() {
        return subject;
    }

    public String getMaxmarks() {
        return maxmarks;
    }

    public String getExam1() {
        return exam1;
    }

    public String getExam2() {
        return exam2;
    }

    public String getExam3() {
        return exam3;
    }

    public String getGrade() {
        return grade;
    }

    public String getRemark() {
        return remark;
    }
}
