/*
 * Request body for an exception log. It adds two clue ids and the error's type, message and title
 * to BaseRequest's common fields, and also where the error was raised: file, class, line and
 * method. It has setters and no getters, and none of the setters checks its value, so any string
 * field left unset stays null.
 */
package com.calroza.jhadsdk.temp_logs;

import com.valvavo.android.answer.net.BaseRequest;

/**
 * Body of an exception log post (/event/v1/exc): the common request fields plus where the error
 * happened and what it was.
 */
public class JHExcLogRequest extends BaseRequest {
    private String clueId;
    private String startClueId;
    private String errorType;
    private String errorMessage;
    private String errorTitle;
    private String fileName;
    private String className;
    /**
     * This is a primitive int, so a line that was never set reads as 0, not null.
     */
    private int lineNumber;
    private String methodName;

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setStartClueId(String startClueId) {
        this.startClueId = startClueId;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
