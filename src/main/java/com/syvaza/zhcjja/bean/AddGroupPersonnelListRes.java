package com.syvaza.zhcjja.bean;

import java.util.List;

/** Person list reply for choosing persons to notify. */
public class AddGroupPersonnelListRes {

    private List<User> value;

    public List<User> getValue() {
        return value;
    }
}
