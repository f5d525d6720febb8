/*
 * Returns the latest hook reading under value, a date plus height and extent, next to the reply
 * status and message.
 */
package com.syvaza.zhcjja.bean;

/** Latest hook position reply; Strings because they go to setText. */
public class HookInfoRes {

    private int status;
    private String msg;
    private HookInfo value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public HookInfo getValue() {
        return value;
    }

    public static class HookInfo {

        private String date;
        /**
         * height and extent are never parsed, so whatever unit or formatting the reply uses
         * reaches the screen unchanged.
         */
        private String height;
        private String extent;

        public String getDate() {
            return date;
        }

        public String getHeight() {
            return height;
        }

        public String getExtent() {
            return extent;
        }
    }
}
