/*
 * Wraps a list of Project rows with the reply's status code and message text, all read-only
 * through getters.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Project list reply. */
public class ProjectListRes {

    private int status;
    private String msg;
    private List<Project> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Project> getValue() {
        return value;
    }
}
