/*
 * Bundles an OK string and a status string with an array of Stuhomework records, storing and
 * returning each exactly as given, with every field null until its setter runs.
 */
package com.obdavex.stxaviers.models;

public class HomeworkModels {
    private String OK;
    private String status;
    private Stuhomework[] stuhomework;

    public Stuhomework[] getStuhomework() {
        return stuhomework;
    }

    public void setStuhomework(Stuhomework[] stuhomework) {
        this.stuhomework = stuhomework;
    }



    public String getOK()
    {
        return OK;
    }
    public void setOK(String OK){
        this.OK = OK;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
