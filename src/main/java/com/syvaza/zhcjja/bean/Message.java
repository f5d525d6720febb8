/*
 * Describes one message: its id, the bill it refers to, its content and creation time, a read
 * flag, and the type that decides which screen opens.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** A message; type 0-11 selects the screen it opens. */
public class Message implements Serializable {

    private String id;
    private int type;
    private String billId;
    private int isRead;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getBillId() {
        return billId;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * The only setter, so the read flag can be changed locally without fetching the message again.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
