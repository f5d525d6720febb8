/*
 * Holds the login reply: value points at a UserValue with the user's id, level, level id and name,
 * user name, real name, a uuid and an org id. The nested Video groups an address, port, user name
 * and password for the camera login.
 */
package com.syvaza.zhcjja.bean;

/** Login reply; callers read the public field value. Video is the camera login info. */
public class UserInfo {

    /**
     * Public and without a getter, so any caller can also reassign it.
     */
    public UserValue value;

    public static class UserValue {

        private String userId;
        /**
         * level is an int kept alongside the String levelId and levelName.
         */
        private int level;
        private String levelId;
        private String levelName;
        private String userName;
        private String realName;
        private String uuid;
        private String orgId;

        public String getUserId() {
            return userId;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getUserName() {
            return userName;
        }

        public String getRealName() {
            return realName;
        }

        public String getUuid() {
            return uuid;
        }

        public String getOrgId() {
            return orgId;
        }
    }

    public static class Video {

        private String ip;
        /**
         * port is an int, so an absent value reads as 0.
         */
        private int port;
        private String userName;
        private String password;

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }
}
