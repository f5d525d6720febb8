package com.syvaza.zhcjja.bean;

/** Weather service reply {"data":{...},"status":1000,"desc":"OK"}. */
public class WeatherRes {

    private Weather data;

    public Weather getData() {
        return data;
    }
}
