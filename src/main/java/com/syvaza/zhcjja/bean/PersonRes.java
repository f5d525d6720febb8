/*
 * Wraps a list of Person entries with the reply's status code and message text, all read-only
 * through getters.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Person list reply. */
public class PersonRes {

    private int status;
    private String msg;
    private List<Person> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Person> getValue() {
        return value;
    }
}
