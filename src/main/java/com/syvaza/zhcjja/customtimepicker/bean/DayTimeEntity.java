/*
 * Serializable holder of a picked day, month and year, set once in the constructor, so it can
 * travel as an Intent extra.
 */
package com.syvaza.zhcjja.customtimepicker.bean;

import java.io.Serializable;

/** A picked day; month is 1-12. */
public class DayTimeEntity implements Serializable {

    private int day;
    private int month;
    private int year;

    /**
     * Arguments run day, month, year, the reverse of the year-first order DatePicker uses.
     */
    public DayTimeEntity(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
