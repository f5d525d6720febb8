/*
 * Holds the current temperature as text in wendu and a list of forecast days, each exposing only
 * its weather type string.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Weather data: current temperature and forecast days. */
public class Weather {

    private String wendu;
    private List<Forecast> forecast;

    public String getWendu() {
        return wendu;
    }

    public List<Forecast> getForecast() {
        return forecast;
    }

    public static class Forecast {

        private String type;

        public String getType() {
            return type;
        }
    }
}
