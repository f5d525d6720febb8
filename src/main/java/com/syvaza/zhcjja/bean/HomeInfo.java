/*
 * Carries the site home page reply: a status and message, then in HomeValue the contract dates,
 * two head counts, the days remaining, a list of file entries and the current weather. Every field
 * is read-only through getters.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Site home page reply; type 0-3 = sunny, cloudy, rain, snow. */
public class HomeInfo {

    private int status;
    private String msg;
    private HomeValue value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public HomeValue getValue() {
        return value;
    }

    public static class HomeValue {

        private String contractStartDate;
        private String contractEndDate;
        /**
         * totalNum and locale are plain ints, so a value missing from the reply reads as 0 rather
         * than null.
         */
        private int totalNum;
        private int locale;
        /**
         * remainderDays is taken as given; nothing here derives it from the contract start and end
         * dates.
         */
        private int remainderDays;
        /**
         * fileList stays null when the reply leaves it out, so callers must check it before
         * iterating.
         */
        private List<String> fileList;
        private String cityName;
        private String temperature;
        /**
         * type is the numeric weather code, while weather and temperature are text that is shown
         * as it comes and never parsed here.
         */
        private int type;
        private String weather;

        public String getContractStartDate() {
            return contractStartDate;
        }

        public String getContractEndDate() {
            return contractEndDate;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getLocale() {
            return locale;
        }

        public int getRemainderDays() {
            return remainderDays;
        }

        public List<String> getFileList() {
            return fileList;
        }

        public String getCityName() {
            return cityName;
        }

        public String getTemperature() {
            return temperature;
        }

        public int getType() {
            return type;
        }

        public String getWeather() {
            return weather;
        }
    }
}
