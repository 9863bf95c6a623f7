package com.valrera.android.xsbusi.module;

/** The red task as the server keeps it. */
public class RedTaskConfig {
    public String taskId;
    public int taskStatus;
    public int answerTarget;
    public int answerNum;
    public String amount;
    public long etime;
    /**
     * Stored on the device as LocalRedTask.id, with taskId as its sid.
     */
    public int taskNum;
}
