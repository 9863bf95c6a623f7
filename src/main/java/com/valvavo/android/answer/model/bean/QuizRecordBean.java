/*
 * Holds a saved quiz snapshot: a saveTime string and four int counters, set through the
 * five-argument constructor or setters. getSaveTime returns an empty string for null. Nothing
 * relates the counters to each other.
 */
package com.valvavo.android.answer.model.bean;

public class QuizRecordBean {
    private int answerProgress;
    private int currentRewardProgress;
    private int nextRewardPos;
    private String saveTime;
    private int totalTrueAnswer;

    /**
     * Parameters run saveTime, answerProgress, totalTrueAnswer, nextRewardPos,
     * currentRewardProgress, which is not the field declaration order. Four adjacent ints means a
     * swapped pair compiles silently.
     */
    public QuizRecordBean(String saveTime, int answerProgress, int totalTrueAnswer, int nextRewardPos, int currentRewardProgress) {
        this.saveTime = saveTime;
        this.answerProgress = answerProgress;
        this.totalTrueAnswer = totalTrueAnswer;
        this.nextRewardPos = nextRewardPos;
        this.currentRewardProgress = currentRewardProgress;
    }

    public int getAnswerProgress() {
        return answerProgress;
    }

    public int getCurrentRewardProgress() {
        return currentRewardProgress;
    }

    public int getNextRewardPos() {
        return nextRewardPos;
    }

    public String getSaveTime() {
        return saveTime==null?"":saveTime;
    }

    public int getTotalTrueAnswer() {
        return totalTrueAnswer;
    }

    public void setAnswerProgress(int answerProgress) {
        this.answerProgress = answerProgress;
    }

    public void setCurrentRewardProgress(int currentRewardProgress) {
        this.currentRewardProgress = currentRewardProgress;
    }

    public void setNextRewardPos(int nextRewardPos) {
        this.nextRewardPos = nextRewardPos;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public void setTotalTrueAnswer(int totalTrueAnswer) {
        this.totalTrueAnswer = totalTrueAnswer;
    }

    public QuizRecordBean() {
    }
}
