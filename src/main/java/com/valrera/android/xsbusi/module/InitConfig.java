/*
 * Carries the check/conf switches as public fields grouped by type: ints for intervals, limits and
 * modes, booleans for on/off flags, and strings for the remaining settings.
 */
package com.valrera.android.xsbusi.module;

/** The switches of check/conf. */
public class InitConfig {
    public int adInterval, rewardTip, interInterval, logonLimit, withdrawMode, marketcity, deepARPUHour,
            deepCPMHour, deepHours, fakeFullInterval, fullInterval, insertionCode, abMode;
    public boolean dTInterval, anonn, isAnswerInsertion, bannerOpen, biddingOpen, isBuffer, dayOnly,
            isDrawInsertion, floatOpen, GDTPOP, isInsertion, qtsOpen, RTOpen, RTDTPop, RTLDPop, RTCLPop,
            isTabInsertion, isTaskInsertion, isWithdrawalPrice, optimizeLuckyDraw, optimizePop, avgCpm,
            desensitization, openTag, newVideoTag;
    public String busic, channles, insertionConfig;
}
