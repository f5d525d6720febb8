/*
 * Carries a status and a list of chart entries; unlike the other replies here it has no message
 * field.
 */
package com.syvaza.zhcjja.bean;

import java.util.List;

/** Chart series reply. */
public class StatisticsChartBeanRes {

    private int status;
    private List<StatisticsChartBean> value;

    public int getStatus() {
        return status;
    }

    public List<StatisticsChartBean> getValue() {
        return value;
    }
}
