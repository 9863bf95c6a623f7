/*
 * Holds one record: a long timestamp, a record type, reward id, info, type, value, expiry and
 * position, plus a LocalRedTask reference. Neither constructor sets that reference, so it stays
 * null until setRedTask is called. String getters map null to an empty string, and the other
 * getters return the raw values.
 */
package com.valvavo.android.answer.model.bean;

import com.valrera.android.xsbusi.module.LocalRedTask;

public class LuckDrawRecordBean {
    private LocalRedTask redTask;
    private int rewardId;
    private String rewardInfo;
    private int rewardType;
    private String rewardValue;
    /**
     * A long here, unlike the String time fields in the other record beans, so values of the two
     * cannot be compared directly.
     */
    private long recordTime;
    private int recordType;
    private int rewardExpire;
    private int rewardPos;

    /**
     * The parameter order differs from the field order: recordTime and recordType come first, then
     * rewardId through rewardExpire, with rewardPos last. Positional callers must follow this
     * order, because swapping two int arguments still compiles.
     */
    public LuckDrawRecordBean(long recordTime, int recordType, int rewardId, String rewardInfo, int rewardType, String rewardValue, int rewardExpire, int rewardPos) {
        this.recordTime = recordTime;
        this.recordType = recordType;
        this.rewardId = rewardId;
        this.rewardInfo = rewardInfo;
        this.rewardType = rewardType;
        this.rewardValue = rewardValue;
        this.rewardExpire = rewardExpire;
        this.rewardPos = rewardPos;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public LocalRedTask getRedTask() {
        return redTask;
    }

    public int getRewardExpire() {
        return rewardExpire;
    }

    public int getRewardId() {
        return rewardId;
    }

    public String getRewardInfo() {
        return rewardInfo==null?"":rewardInfo;
    }

    public int getRewardPos() {
        return rewardPos;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardValue() {
        return rewardValue==null?"":rewardValue;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRedTask(LocalRedTask localRedTask) {
        this.redTask = localRedTask;
    }

    public void setRewardExpire(int rewardExpire) {
        this.rewardExpire = rewardExpire;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setRewardPos(int rewardPos) {
        this.rewardPos = rewardPos;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public LuckDrawRecordBean() {
    }
}
