/*
 * Holds the counters of the project overview: project totals, alarm counts per device kind,
 * attendance and head counts, and online counts per device kind. All fifteen are Strings read
 * through getters, so nothing is computed here and a missing count is null, not 0.
 */
package com.syvaza.zhcjja.bean;

/** Project overview counts; Strings because they are shown through BaseBean.getValue(). */
public class ProjectOverview {

    private String projectCount;
    private String onlineProject;
    private String finishProject;
    /**
     * Alarm counts are split over four fields, for tower cranes, lifts, high formwork and
     * environment; to get a total, a caller must parse and add them itself.
     */
    private String towerCraneAlarmCount;
    private String liftAlarmCount;
    private String highformworkAlarmCount;
    private String environmentAlarmCount;
    /**
     * attendanceRate is passed through as text, so the reply decides whether it is a fraction or a
     * percent.
     */
    private String attendanceRate;
    private String personCount;
    private String locale;
    private String totalNum;
    /**
     * Online counts cover video, tower cranes, lifts and high formwork; there is no environment
     * counterpart.
     */
    private String videoOnlineNum;
    private String towerCraneOnlineNum;
    private String liftOnlineNum;
    private String highformworkOnlineNum;

    public String getProjectCount() {
        return projectCount;
    }

    public String getOnlineProject() {
        return onlineProject;
    }

    public String getFinishProject() {
        return finishProject;
    }

    public String getTowerCraneAlarmCount() {
        return towerCraneAlarmCount;
    }

    public String getLiftAlarmCount() {
        return liftAlarmCount;
    }

    public String getHighformworkAlarmCount() {
        return highformworkAlarmCount;
    }

    public String getEnvironmentAlarmCount() {
        return environmentAlarmCount;
    }

    public String getAttendanceRate() {
        return attendanceRate;
    }

    public String getPersonCount() {
        return personCount;
    }

    public String getLocale() {
        return locale;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getVideoOnlineNum() {
        return videoOnlineNum;
    }

    public String getTowerCraneOnlineNum() {
        return towerCraneOnlineNum;
    }

    public String getLiftOnlineNum() {
        return liftOnlineNum;
    }

    public String getHighformworkOnlineNum() {
        return highformworkOnlineNum;
    }
}
