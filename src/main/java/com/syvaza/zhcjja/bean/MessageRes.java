/*
 * Wraps a list of Message entries with the reply's status code and message text, all read-only
 * through getters.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Message list reply. */
public class MessageRes {

    private int status;
    private String msg;
    private List<Message> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Message> getValue() {
        return value;
    }
}
