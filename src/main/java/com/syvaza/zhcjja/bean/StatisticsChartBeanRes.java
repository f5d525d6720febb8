package com.syvaza.zhcjja.bean;

import java.util.List;

/** Chart series reply. */
public class StatisticsChartBeanRes {

    private int status;
    private String msg;
    private List<StatisticsChartBean> value;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<StatisticsChartBean> getValue() {
        return value;
    }
}
