/*
 * Read-only record of one quality inspection: title, content, the structure and company concerned,
 * who created it and when, the rectification date and a status. Security extends this class with
 * no fields of its own, so any change here also changes the safety record.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** A quality inspection record; status 0 = to rectify, 1 = rectified. */
public class Quality implements Serializable {

    private String title;
    private String content;
    private String structureName;
    private String companyName;
    private String createBy;
    private String createTime;
    private String rectifyDate;
    /**
     * An int, so a status missing from the reply reads as 0, the same value as to rectify.
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStructureName() {
        return structureName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRectifyDate() {
        return rectifyDate;
    }

    public int getStatus() {
        return status;
    }
}
