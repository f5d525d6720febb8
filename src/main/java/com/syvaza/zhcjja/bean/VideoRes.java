package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** Video list handed to the video screen. */
public class VideoRes implements Serializable {

    private int status;
    private String msg;
    private VideoValue value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public VideoValue getValue() {
        return value;
    }

    public void setValue(VideoValue value) {
        this.value = value;
    }
}
