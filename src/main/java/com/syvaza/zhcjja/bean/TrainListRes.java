/*
 * Wraps a list of Train records with the reply's status code and message text, all read-only
 * through getters.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Training record list reply. */
public class TrainListRes {

    private int status;
    private String msg;
    private List<Train> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Train> getValue() {
        return value;
    }
}
