/*
 * Request body for a message log. It adds three category strings, a log name and message, an
 * interval, two clue ids and the install markers to BaseRequest's common fields. It has only
 * setters, none of them checked, so any string left unset stays null.
 */
package com.calroza.jhadsdk.temp_logs;

import com.valvavo.android.answer.net.BaseRequest;

/**
 * Body of a message log post (/event/v1/log): the common request fields plus the log's
 * categories, text and the install markers.
 */
public class JHMessageLogRequest extends BaseRequest {
    private String categoryOne;
    private String categoryTwo;
    private String categoryThree;
    private String logName;
    private String logMessage;
    /**
     * This is a long, so an interval that was never set is 0.
     */
    private long intervals;
    private String clueId;
    private String startClueId;
    private String installDate;
    /**
     * The install flag is an int, not a boolean, so an unset value reads as 0.
     */
    private int isNewInstall;

    public void setCategoryOne(String categoryOne) {
        this.categoryOne = categoryOne;
    }

    public void setCategoryTwo(String categoryTwo) {
        this.categoryTwo = categoryTwo;
    }

    public void setCategoryThree(String categoryThree) {
        this.categoryThree = categoryThree;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    public void setIntervals(long intervals) {
        this.intervals = intervals;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setStartClueId(String startClueId) {
        this.startClueId = startClueId;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public void setIsNewInstall(int isNewInstall) {
        this.isNewInstall = isNewInstall;
    }
}
