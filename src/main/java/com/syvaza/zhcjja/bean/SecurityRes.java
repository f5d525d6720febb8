/*
 * Wraps one Security record, which carries all of Quality's fields, with the reply's status and
 * message.
 */
package com.syvaza.zhcjja.bean;

/** One safety inspection reply. */
public class SecurityRes {

    private int status;
    private String msg;
    private Security value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Security getValue() {
        return value;
    }
}
