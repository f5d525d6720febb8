/*
 * Read-only record of one inspected device: its name and number, who inspected it, when it was
 * created and updated, and the result code.
 */
package com.syvaza.zhcjja.bean;

/** An inspected device; results "1" = qualified. */
public class Device {

    private String name;
    private String number;
    private String updateTime;
    private String createTime;
    private String userName;
    /**
     * Kept as a String, so a test for qualified compares with "1" and not with the number 1.
     */
    private String results;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getResults() {
        return results;
    }
}
