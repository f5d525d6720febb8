package com.syvaza.zhcjja.bean;

import java.io.Serializable;

/** Video list handed to the video screen. */
public class VideoRes implements Serializable {

    private VideoValue value;

    public VideoValue getValue() {
        return value;
    }

    public void setValue(VideoValue value) {
        this.value = value;
    }
}
