/*
 * Read-only accident record: the business date, the items involved, a contact name, the project's
 * company and structure, and a severity status.
 */
package com.syvaza.zhcjja.bean;

/** An accident record; status is the severity (shown as an icon). */
public class SecurityAccident {

    private String businessDate;
    private String items;
    private String contactName;
    private String projectCompanyName;
    private String projectStructureName;
    /**
     * When this is absent from the reply it reads as 0, so whatever picks the icon has to handle 0
     * like any other value.
     */
    private int status;

    public String getBusinessDate() {
        return businessDate;
    }

    public String getItems() {
        return items;
    }

    public String getContactName() {
        return contactName;
    }

    public String getProjectCompanyName() {
        return projectCompanyName;
    }

    public String getProjectStructureName() {
        return projectStructureName;
    }

    public int getStatus() {
        return status;
    }
}
