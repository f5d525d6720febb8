/*
 * Read-only area id, area name and alarm count; CountAlarm's three lists are made of these.
 */
package com.syvaza.zhcjja.bean;

/** Alarm count of one area. */
public class ProjectBean {

    private String areaId;
    private String areaName;
    private int count;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCount() {
        return count;
    }
}
