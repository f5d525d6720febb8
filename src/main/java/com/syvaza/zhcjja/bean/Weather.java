package com.syvaza.zhcjja.bean;

import java.util.List;

/** Weather data: current temperature and forecast days. */
public class Weather {

    private String wendu;
    private String city;
    private List<Forecast> forecast;

    public String getWendu() {
        return wendu;
    }

    public String getCity() {
        return city;
    }

    public List<Forecast> getForecast() {
        return forecast;
    }

    public static class Forecast {

        private String date;
        private String type;
        private String high;
        private String low;

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }
    }
}
