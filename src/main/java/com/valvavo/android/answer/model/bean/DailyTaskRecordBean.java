/*
 * Holds a record made of a recordTime string, two int state fields and an answer count. Values
 * come from the four-argument constructor or from setters. The no-argument constructor leaves the
 * ints at 0 and recordTime null, which getRecordTime reads back as an empty string.
 */
package com.valvavo.android.answer.model.bean;

public class DailyTaskRecordBean {
    private String recordTime;
    private int reweard100State;
    private int reweard200State;
    private int todayAnswerNum;

    /**
     * Arguments are stored exactly as passed; nothing checks their ranges or the time format.
     */
    public DailyTaskRecordBean(String recordTime, int reweard100State, int reweard200State, int todayAnswerNum) {
        this.recordTime = recordTime;
        this.reweard100State = reweard100State;
        this.reweard200State = reweard200State;
        this.todayAnswerNum = todayAnswerNum;
    }

    public String getRecordTime() {
        return recordTime==null?"":recordTime;
    }

    public int getReweard100State() {
        return reweard100State;
    }

    public int getReweard200State() {
        return reweard200State;
    }

    public int getTodayAnswerNum() {
        return todayAnswerNum;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setReweard100State(int reweard100State) {
        this.reweard100State = reweard100State;
    }

    public void setReweard200State(int reweard200State) {
        this.reweard200State = reweard200State;
    }

    public void setTodayAnswerNum(int todayAnswerNum) {
        this.todayAnswerNum = todayAnswerNum;
    }

    public DailyTaskRecordBean() {
    }
}
