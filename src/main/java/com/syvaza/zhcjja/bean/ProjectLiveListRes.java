/*
 * Wraps a page of live records: value is a Page whose list holds Project entries, alongside the
 * reply's status and message.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Project live page reply. */
public class ProjectLiveListRes {

    private int status;
    private String msg;
    private Page value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Page getValue() {
        return value;
    }

    /**
     * Page exposes only the list, so reaching the records takes getValue().getList().
     */
    public static class Page {

        private List<Project> list;

        public List<Project> getList() {
            return list;
        }
    }
}
