/*
 * Wraps a ProjectOverview value with the reply's status code and message text, all read-only
 * through getters.
 */
package com.syvaza.zhcjja.bean;

/** Project overview counts reply. */
public class ProjectOverviewRes {

    private int status;
    private String msg;
    private ProjectOverview value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ProjectOverview getValue() {
        return value;
    }
}
