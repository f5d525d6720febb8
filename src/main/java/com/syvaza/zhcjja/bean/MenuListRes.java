/*
 * Holds the menu list reply; unlike most replies here it has a setter for value, so the list can
 * be replaced before the object is written back out.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Menu list reply; also re-serialized into the "authority" preference. */
public class MenuListRes {

    private int status;
    private String msg;
    private List<MenuBean> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<MenuBean> getValue() {
        return value;
    }

    public void setValue(List<MenuBean> value) {
        this.value = value;
    }
}
