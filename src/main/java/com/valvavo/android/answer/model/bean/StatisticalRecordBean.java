/*
 * Holds eleven boolean flags and a boxed Long position for one record, set through the
 * twelve-argument constructor or setters. Most accessors use getIs and setIs names. isShow also
 * has a second getter, isShow(). Both isShow and recordSubjectPos have setters that return this
 * for chaining.
 */
package com.valvavo.android.answer.model.bean;

public class StatisticalRecordBean {
    private boolean isClick;
    private boolean isDialogShow;
    private boolean isDoubleVideo;
    private boolean isFalse;
    private boolean isLuckStart;
    private boolean isResultShow;
    private boolean isSeeVideo;
    private boolean isShow;
    private boolean isTrue;
    private boolean isWitdrawSuccess;
    private boolean isWithdrawClick;
    /**
     * A boxed Long, so it is null after the no-argument constructor and getRecordSubjectPos can
     * return null. Unboxing that result into a long throws NullPointerException.
     */
    private Long recordSubjectPos;

    /**
     * Parameters run recordSubjectPos, isShow, isTrue, isDoubleVideo, isFalse, isSeeVideo,
     * isClick, isDialogShow, isLuckStart, isResultShow, isWithdrawClick, isWitdrawSuccess, unlike
     * the field order. With eleven positional booleans, a swapped pair compiles silently.
     */
    public StatisticalRecordBean(Long recordSubjectPos, boolean isShow, boolean isTrue, boolean isDoubleVideo, boolean isFalse, boolean isSeeVideo, boolean isClick, boolean isDialogShow, boolean isLuckStart, boolean isResultShow, boolean isWithdrawClick, boolean isWitdrawSuccess) {
        this.recordSubjectPos = recordSubjectPos;
        this.isShow = isShow;
        this.isTrue = isTrue;
        this.isDoubleVideo = isDoubleVideo;
        this.isFalse = isFalse;
        this.isSeeVideo = isSeeVideo;
        this.isClick = isClick;
        this.isDialogShow = isDialogShow;
        this.isLuckStart = isLuckStart;
        this.isResultShow = isResultShow;
        this.isWithdrawClick = isWithdrawClick;
        this.isWitdrawSuccess = isWitdrawSuccess;
    }

    public boolean getIsClick() {
        return isClick;
    }

    public boolean getIsDialogShow() {
        return isDialogShow;
    }

    public boolean getIsDoubleVideo() {
        return isDoubleVideo;
    }

    public boolean getIsFalse() {
        return isFalse;
    }

    public boolean getIsLuckStart() {
        return isLuckStart;
    }

    public boolean getIsResultShow() {
        return isResultShow;
    }

    public boolean getIsSeeVideo() {
        return isSeeVideo;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public boolean getIsTrue() {
        return isTrue;
    }

    public boolean getIsWitdrawSuccess() {
        return isWitdrawSuccess;
    }

    public boolean getIsWithdrawClick() {
        return isWithdrawClick;
    }

    public Long getRecordSubjectPos() {
        return recordSubjectPos;
    }

    /**
     * Returns the same field as getIsShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setIsDialogShow(boolean isDialogShow) {
        this.isDialogShow = isDialogShow;
    }

    public void setIsDoubleVideo(boolean isDoubleVideo) {
        this.isDoubleVideo = isDoubleVideo;
    }

    public void setIsFalse(boolean isFalse) {
        this.isFalse = isFalse;
    }

    public void setIsLuckStart(boolean isLuckStart) {
        this.isLuckStart = isLuckStart;
    }

    public void setIsResultShow(boolean isResultShow) {
        this.isResultShow = isResultShow;
    }

    public void setIsSeeVideo(boolean isSeeVideo) {
        this.isSeeVideo = isSeeVideo;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setIsTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public void setIsWitdrawSuccess(boolean isWitdrawSuccess) {
        this.isWitdrawSuccess = isWitdrawSuccess;
    }

    public void setIsWithdrawClick(boolean isWithdrawClick) {
        this.isWithdrawClick = isWithdrawClick;
    }

    /**
     * Takes a primitive long that autoboxes, so this setter never stores null. It returns this for
     * chaining.
     */
    public StatisticalRecordBean setRecordSubjectPos(long recordSubjectPos) {
        this.recordSubjectPos = recordSubjectPos;
        return this;
    }

    /**
     * Writes the same field as setIsShow but returns this, e.g. new
     * StatisticalRecordBean().setRecordSubjectPos(3).setShow(true).
     */
    public StatisticalRecordBean setShow(boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    public StatisticalRecordBean() {
    }
}
