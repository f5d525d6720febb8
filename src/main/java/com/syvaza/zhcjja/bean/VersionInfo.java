package com.syvaza.zhcjja.bean;

/** App version reply; callers read the public fields. */
public class VersionInfo {

    public int status;
    public Value value;

    public static class Value {
        public int versionNo;
        public String filePath;
    }
}
