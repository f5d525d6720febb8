/*
 * Carries one task reply: a status and message, then TaskValue with the task's id, name, content,
 * creator, creation time, three int codes and the list of persons to notify. TaskValue is
 * Serializable, so it can be written out whole together with its User list.
 */
package com.syvaza.zhcjja.bean;

import java.io.Serializable;
import java.util.List;

/** One task reply; the value travels as the "task" extra. */
public class TaskRes {

    private int status;
    private String msg;
    private TaskValue value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public TaskValue getValue() {
        return value;
    }

    public static class TaskValue implements Serializable {

        private String id;
        private String name;
        private String content;
        private String createBy;
        private String createTime;
        private int status;
        private int type;
        private int workType;
        /**
         * noticedPersons is the only mutable field; User compares entries by id, so membership
         * checks on this list don't depend on object identity.
         */
        private List<User> noticedPersons;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getWorkType() {
            return workType;
        }

        public List<User> getNoticedPersons() {
            return noticedPersons;
        }

        /**
         * Replaces the list reference as given; passing null makes getNoticedPersons return null.
         */
        public void setNoticedPersons(List<User> noticedPersons) {
            this.noticedPersons = noticedPersons;
        }
    }
}
