/*
 * Mutable pair of an NVR string and its camera list, with setters so it can be built in code; it
 * is Serializable together with Video.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;
import java.util.List;

/** Cameras of one NVR. */
public class VideoValue implements Serializable {

    private String nvrStr;
    private List<Video> cameraList;

    public String getNvrStr() {
        return nvrStr;
    }

    public void setNvrStr(String nvrStr) {
        this.nvrStr = nvrStr;
    }

    public List<Video> getCameraList() {
        return cameraList;
    }

    public void setCameraList(List<Video> cameraList) {
        this.cameraList = cameraList;
    }
}
