package com.calroza.jhadsdk.acs;

import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.valvavo.android.answer.AppApplication;

/**
 * Reports the ad control events: a show the user asked for, and a load or show that could not
 * start ("pre" errors), through the message log.
 */
public class JHACSLogsManager {
    private static final JHACSLogsManager INSTANCE = new JHACSLogsManager();

    public static JHACSLogsManager getInstance() {
        return INSTANCE;
    }

    public void reportUserShow(String locationCode) {
        JHLogUtils.e("JHACSLogs", "user_show " + locationCode);
        // Category one is always "acs". The event name is both categoryTwo and the log name, and
        // the interval is always 0.
        JHMessageLogReportUtils.getInstance(AppApplication.getContext())
                .messageLogReport("acs", "user_show", locationCode, "user_show", "", 0);
    }

    public void reportPre(SourceInfo sourceInfo, String locationCode, String adType, String event, String msg) {
        // A null sourceInfo reports an empty source. For example, msg "x" is then sent as " x",
        // with a leading space.
        String source = sourceInfo == null ? "" : sourceInfo.getUnitId();
        JHLogUtils.e("JHACSLogs", event + " " + adType + " " + locationCode + " " + source + ": " + msg);
        // categoryTwo carries the ad type and logName the event. Source and message share the one
        // text field.
        JHMessageLogReportUtils.getInstance(AppApplication.getContext())
                .messageLogReport("acs", adType, locationCode, event, source + " " + msg, 0);
    }
}
