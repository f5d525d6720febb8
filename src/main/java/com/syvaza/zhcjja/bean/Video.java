package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** A camera of an NVR. */
public class Video implements Serializable {

    private String id;
    private String name;
    private int channelNo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
