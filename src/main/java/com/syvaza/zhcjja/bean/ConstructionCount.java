package com.syvaza.zhcjja.bean;

/** Finished/unfinished project counts; the Per values are fractions such as "0.625". */
public class ConstructionCount {

    private int finish;
    private int notFinish;
    private String finishPer;
    private String notFinishPer;

    public int getFinish() {
        return finish;
    }

    public int getNotFinish() {
        return notFinish;
    }

    public String getFinishPer() {
        return finishPer;
    }

    public String getNotFinishPer() {
        return notFinishPer;
    }
}
