/*
 * Groups per-area alarm counts into three lists, for tower cranes, lifts and PM10, inside the
 * nested AlarmValue that getValue returns.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Alarm counts per area reply. */
public class CountAlarm {

    private AlarmValue value;

    public AlarmValue getValue() {
        return value;
    }

    /**
     * Each list holds ProjectBean entries with one area and its count; a list that was never set
     * stays null, so check before iterating.
     */
    public static class AlarmValue {

        private List<ProjectBean> towerAlarmCount;
        private List<ProjectBean> liftAlarmCount;
        private List<ProjectBean> pm10AlarmCount;

        public List<ProjectBean> getTowerAlarmCount() {
            return towerAlarmCount;
        }

        public List<ProjectBean> getLiftAlarmCount() {
            return liftAlarmCount;
        }

        public List<ProjectBean> getPm10AlarmCount() {
            return pm10AlarmCount;
        }
    }
}
