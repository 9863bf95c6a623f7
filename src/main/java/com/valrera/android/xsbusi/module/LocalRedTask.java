package com.valrera.android.xsbusi.module;

/**
 * The red (read) task the server hands out with a reward, kept on the device: id is the
 * server's taskNum, sid its taskId; status 0 new, 1 running, 2 done and withdrawable.
 */
public class LocalRedTask {
    /**
     * id holds the server's taskNum and sid its taskId, so these names differ from RedTaskConfig.
     */
    public int id;
    public String sid;
    public int status;
    public int taskTarget;
    public int taskCount;
    public String amount;
    public long expiredTime;
    public boolean hasTODOShow;
    public boolean hasWithdrawShow;
}
