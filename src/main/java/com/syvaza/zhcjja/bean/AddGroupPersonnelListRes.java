package com.syvaza.zhcjja.bean;

import java.util.List;

/** Person list reply for choosing persons to notify. */
public class AddGroupPersonnelListRes {

    private int status;
    private String msg;
    private List<User> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<User> getValue() {
        return value;
    }
}
