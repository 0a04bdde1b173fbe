/*
 * Holds five strings, n_section, heading, n_class, stdname and content, stored and returned
 * unchanged.
 */
package com.obdavex.stxaviers.models;

public class Schassembly {
    private String n_section;
    private String heading;
    private String n_class;
    private String stdname;
    private String content;

    /**
     * Leaves all five fields null for the setters to fill.
     */
    public Schassembly() {
    }

    /**
     * Parameters follow declaration order, which puts n_section before n_class; as all are
     * Strings, passing n_class first by mistake compiles and swaps the two fields.
     */
    public Schassembly(String n_section, String heading, String n_class, String stdname, String content) {
        this.n_section = n_section;
        this.heading = heading;
        this.n_class = n_class;
        this.stdname = stdname;
        this.content = content;
    }

    public String getN_section() {
        return n_section;
    }

    public void setN_section(String n_section) {
        this.n_section = n_section;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getN_class() {
        return n_class;
    }

    public void setN_class(String n_class) {
        this.n_class = n_class;
    }

    public String getStdname() {
        return stdname;
    }

    public void setStdname(String stdname) {
        this.stdname = stdname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
