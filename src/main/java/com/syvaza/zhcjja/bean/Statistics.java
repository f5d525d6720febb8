/*
 * Carries the training statistics: people now, in history and trained, the training percent, the
 * number of trainings and their hours, average hours per person, and exam takers, passes and pass
 * percent.
 */
package com.syvaza.zhcjja.bean;

/** Training statistics; Strings because they go to setText. */
public class Statistics {

    private String totalPersonNow;
    private String totalPersonHistory;
    private String totalPersonTrain;
    /**
     * trainPercent and examPassPercent come as text; nothing here divides totalPersonTrain by a
     * head count or totalExamPass by totalPersonExam.
     */
    private String trainPercent;
    private String totalTrain;
    private String totalTrainHour;
    private String avgPersonTrainHour;
    private String totalPersonExam;
    private String totalExamPass;
    private String examPassPercent;

    public String getTotalPersonNow() {
        return totalPersonNow;
    }

    public String getTotalPersonHistory() {
        return totalPersonHistory;
    }

    public String getTotalPersonTrain() {
        return totalPersonTrain;
    }

    public String getTrainPercent() {
        return trainPercent;
    }

    public String getTotalTrain() {
        return totalTrain;
    }

    public String getTotalTrainHour() {
        return totalTrainHour;
    }

    public String getAvgPersonTrainHour() {
        return avgPersonTrainHour;
    }

    public String getTotalPersonExam() {
        return totalPersonExam;
    }

    public String getTotalExamPass() {
        return totalExamPass;
    }

    public String getExamPassPercent() {
        return examPassPercent;
    }
}
