/*
 * Pairs a name with either a count or a string value; each constructor sets only one of them,
 * leaving value null or count zero, and only the count can change afterwards, through setCount.
 */
package com.syvaza.zhcjja.bean;

/** A labelled count (tab badge) or a labelled value (overview cell). */
public class BaseBean {

    private String name;
    private String value;
    private int count;

    public BaseBean(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public BaseBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    /**
     * Lets a badge count be updated in place on an object already in a list, instead of building a
     * new one.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
