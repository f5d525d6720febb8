/*
 * Pairs an InspectionCount value with the reply's status code and message, each read through a
 * getter.
 */
package com.syvaza.zhcjja.bean;

/** Inspection counts reply. */
public class InspectionCountRes {

    private int status;
    private String msg;
    private InspectionCount value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public InspectionCount getValue() {
        return value;
    }
}
