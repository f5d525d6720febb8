/*
 * Wraps one Statistics value with the reply's status code and message text.
 */
package com.syvaza.zhcjja.bean;

/** Training statistics reply. */
public class StatisticsRes {

    private int status;
    private String msg;
    private Statistics value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Statistics getValue() {
        return value;
    }
}
