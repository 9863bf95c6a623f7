/*
 * Holds a task's id, type, name, description, float reward, tips count and a current/total
 * progress pair. All of them are set through setters after the implicit no-argument constructor.
 * String getters map null to an empty string. Nothing keeps curretnProgress within totalProgress
 * or above zero.
 */
package com.valvavo.android.answer.model.bean;

public class TaskBean {
    private int curretnProgress;
    private String taskDesc;
    private int taskId;
    private String taskName;
    /**
     * A float, so a reward such as 0.1 is stored only approximately, and sums of rewards can
     * drift.
     */
    private float taskReward;

    private int taskType;
    private int tipsNum;
    private int totalProgress;

    public int getCurretnProgress() {
        return curretnProgress;
    }

    public String getTaskDesc() {
        return taskDesc==null?"":taskDesc;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName==null?"":taskName;
    }

    public float getTaskReward() {
        return taskReward;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getTipsNum() {
        return tipsNum;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public void setCurretnProgress(int curretnProgress) {
        this.curretnProgress = curretnProgress;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskReward(float taskReward) {
        this.taskReward = taskReward;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTipsNum(int tipsNum) {
        this.tipsNum = tipsNum;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }
}
