/*
 * Holds five int counters, one per inspection tab: quality checks and corrections, daily checks,
 * item checks and safety corrections.
 */
package com.syvaza.zhcjja.bean;

/** Inspection counts per tab. */
public class InspectionCount {

    /**
     * These are primitive ints, so any counter absent from the reply reads as 0.
     */
    private int qualityCheck;
    private int qualityCorrective;
    private int dailyCheck;
    private int itemCheck;
    private int safetyCorrective;

    public int getQualityCheck() {
        return qualityCheck;
    }

    public int getQualityCorrective() {
        return qualityCorrective;
    }

    public int getDailyCheck() {
        return dailyCheck;
    }

    public int getItemCheck() {
        return itemCheck;
    }

    public int getSafetyCorrective() {
        return safetyCorrective;
    }
}
