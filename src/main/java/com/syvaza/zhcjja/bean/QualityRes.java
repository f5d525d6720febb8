/*
 * Wraps one Quality record with the reply's status code and message text.
 */
package com.syvaza.zhcjja.bean;

/** One quality inspection reply. */
public class QualityRes {

    private int status;
    private String msg;
    private Quality value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Quality getValue() {
        return value;
    }
}
