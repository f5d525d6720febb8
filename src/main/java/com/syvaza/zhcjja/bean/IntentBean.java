package com.syvaza.zhcjja.bean;

/** One cell of a module grid: a name and an icon resource. */
public class IntentBean {

    private String name;
    private int iconResId;

    public IntentBean(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
