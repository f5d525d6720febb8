/*
 * Read-only training record: id, title, type, date, hours, teacher and head count, all Strings,
 * and Serializable so it can be passed whole.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** A training record. */
public class Train implements Serializable {

    private String id;
    private String title;
    private String trainType;
    private String trainDate;
    /**
     * trainHour and personCount stay text, so sorting or summing them needs parsing first.
     */
    private String trainHour;
    private String teacher;
    private String personCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public String getTrainHour() {
        return trainHour;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getPersonCount() {
        return personCount;
    }
}
