package com.syvaza.zhcjja.bean;

import java.io.Serializable;
import java.util.List;

/** A menu entry; data holds the children, url names an app screen or a server page path, auth.list 0 = no list right. */
public class MenuBean implements Serializable {

    private int id;
    private String name;
    private String url;
    private boolean hasNew;
    private List<MenuBean> data;
    private Auth auth;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public List<MenuBean> getData() {
        return data;
    }

    public Auth getAuth() {
        return auth;
    }

    public static class Auth implements Serializable {

        private int list;

        public int getList() {
            return list;
        }
    }
}
