/*
 * Wraps a ConstructionCount under value together with the reply's int status and message text, all
 * three read-only through getters.
 */
package com.syvaza.zhcjja.bean;

/** Finished/unfinished project counts reply. */
public class ConstructionCountRes {

    private int status;
    private String msg;
    private ConstructionCount value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ConstructionCount getValue() {
        return value;
    }
}
