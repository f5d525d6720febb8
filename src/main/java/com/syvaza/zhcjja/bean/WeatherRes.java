package com.syvaza.zhcjja.bean;

/** Weather service reply {"data":{...},"status":1000,"desc":"OK"}. */
public class WeatherRes {

    private int status;
    private String desc;
    private Weather data;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public Weather getData() {
        return data;
    }
}
