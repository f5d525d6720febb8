package com.syvaza.zhcjja.bean;

import java.util.List;

/** One chart entry: qty[0] first series, qty[1] optional second. */
public class StatisticsChartBean {

    private String name;
    private List<Float> qty;

    public String getName() {
        return name;
    }

    public List<Float> getQty() {
        return qty;
    }
}
