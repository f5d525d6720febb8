package com.syvaza.zhcjja.bean;

/** One legend row: a colour drawable and its text. */
public class LegendBean {

    private int drawableId;
    private String legendName;

    public LegendBean(int drawableId, String legendName) {
        this.drawableId = drawableId;
        this.legendName = legendName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getLegendName() {
        return legendName;
    }
}
