/*
 * Read-only camera name and its int channel number on the NVR, Serializable so it can travel
 * inside lists.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** A camera of an NVR. */
public class Video implements Serializable {

    private String name;
    private int channelNo;

    public String getName() {
        return name;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
