/*
 * Pairs a bar label with its float height, both fixed at construction and only read afterwards
 * through getters.
 */
package com.syvaza.zhcjja.bean;

/** One bar of a chart. */
public class ChartBean {

    private String name;
    private float value;

    public ChartBean(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
