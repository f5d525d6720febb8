/*
 * Serves two uses with one shape: a progress row with start and end dates, days remaining and
 * percent, and a live record with construction name, content, creation time and pictures.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** A project (progress row) or a project live record. */
public class Project {

    private String id;
    private String name;
    private String startDate;
    private String endDate;
    /**
     * daysRemain and percent arrive as Strings, and neither is computed from the dates here.
     */
    private String daysRemain;
    private String percent;
    private String constructionName;
    private String content;
    private String createTime;
    /**
     * picList holds one String per picture and is null when the reply leaves it out.
     */
    private List<String> picList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDaysRemain() {
        return daysRemain;
    }

    public String getPercent() {
        return percent;
    }

    public String getConstructionName() {
        return constructionName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getPicList() {
        return picList;
    }
}
