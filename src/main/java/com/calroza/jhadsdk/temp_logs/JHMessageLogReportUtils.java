/*
 * Keeps installation and session identifiers in MMKV and posts event logs and exception reports as
 * JSON to two endpoints under one decoded base URL. Both report methods read the stored clue ids,
 * build a request object, serialize it with Gson and send it through NetRequestUtil with an
 * "sppid" header computed from that request. The event report also sends an install date. That
 * date comes first from the value a previous server response stored, otherwise from the package's
 * first install time. The singleton must be obtained before any MMKV access, because its
 * constructor is what initializes MMKV.
 */
package com.calroza.jhadsdk.temp_logs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.common.utils.AES;
import com.android.common.utils.GsonUtils;
import com.valvavo.android.answer.net.NetRequestUtil;
import com.zalvabex.jubaopen.utils.SppidUtils;
import com.valvavo.android.answer.AppApplication;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 日志上报
 */
public class JHMessageLogReportUtils {
    /**
     * Base URL for both endpoints, produced once at class load by AES-decoding a hex string; the
     * report methods append "/event/v1/log" or "/event/v1/exc" to it.
     */
    private static String hostUrl = AES.decodeData("611e8e0eeb2ee07b1f611c81b4d4b51a847104099bc18a8337db1fd21bd4d88a","AES_KEY_PLACEHOLDER");
    private static JHMessageLogReportUtils sInstance;
    private static final String SP_CLUE_ID = "SP_CLUE_ID";
    private static final String SP_START_CLUE_ID = "SP_START_CLUE_ID";
    private static final String SP_NEW_INSTALL_DATE = "SP_NEW_INSTALL_DATE";
    private static final String SP_IS_NEW_INSTALL = "SP_IS_NEW_INSTALL";

    /**
     * The context is used only to initialize MMKV and is not kept, so later getInstance calls
     * ignore whatever context they pass.
     */
    private JHMessageLogReportUtils(Context context) {
        MMKV.initialize(context);
    }

    /**
     * 初始化获取单例模式
     *
     * @param context 上下文
     * @return 单例模式
     */
    public static JHMessageLogReportUtils getInstance(Context context) {
        // Double-checked creation: the unsynchronized check skips the lock once the instance
        // exists, and the second check stops two racing threads from both constructing it.
        if (sInstance == null) {
            synchronized (JHMessageLogReportUtils.class) {
                if (sInstance == null) {
                    sInstance = new JHMessageLogReportUtils(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * The clue id is created once and then kept: it is written only while the stored value is
     * empty or the "-1" default. The start clue id gets a fresh UUID on every call. On the first
     * call both keys therefore hold the same UUID.
     */
    public void saveClueId() {
        String storedClueId = getClueId();
        if(TextUtils.isEmpty(storedClueId)||"-1".equals(storedClueId)) {
            String clueId = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode(SP_CLUE_ID, clueId);
            MMKV.defaultMMKV().encode(SP_START_CLUE_ID, clueId);
        }else{
            String clueId = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode(SP_START_CLUE_ID, clueId);
        }
    }

    /**
     * Returns "-1" when no clue id has been saved yet, the same sentinel that saveClueId checks
     * for.
     */
    public String getClueId() {
        return MMKV.defaultMMKV().decodeString(SP_CLUE_ID, "-1");
    }

    public String getStartClueId() {
        return MMKV.defaultMMKV().decodeString(SP_START_CLUE_ID, "-1");
    }

    public void messageLogReport(String categoryOne, String categoryTwo, String categoryThree, String logName, String logMsg,
                                 long intervals) {
        //向服务器上报数据
        final JHMessageLogRequest request = new JHMessageLogRequest();
        request.setCategoryOne(categoryOne);
        request.setCategoryTwo(categoryTwo);
        request.setCategoryThree(categoryThree);
        request.setLogName(logName);
        request.setLogMessage(logMsg);
        request.setIntervals(intervals);
        // The clue id is read once here and reused below as the start clue id on the new-install
        // path.
        String clueId = getClueId();
        request.setClueId(clueId);
        String newInstallDate = getNewInstallDate();
        // Falls back to the package install time only while no server-provided date is stored
        // (default "-1"). getInstallTime persists what it computes, so the fallback runs at most
        // until the first success.
        if(TextUtils.isEmpty(newInstallDate) || newInstallDate.equals("-1")) {
            newInstallDate = getInstallTime();
        }
        request.setInstallDate(newInstallDate);
        // The flag defaults to -1 when never written, and only the value 1 takes the new-install
        // branch. That branch sends the persistent clue id as the start clue id and resets the
        // flag to 0. As a result, only one report per time the flag is set to 1 gets that
        // treatment.
        int isNewInstall = getIsNewInstall();
        request.setIsNewInstall(isNewInstall);
        if(isNewInstall==1) {
            request.setStartClueId(clueId);
            setIsNewInstall(0);
        }else{
            request.setStartClueId(getStartClueId());
        }

        String json = GsonUtils.get().toJson(request);
        RequestParams requestParams = new RequestParams(hostUrl + "/event/v1/log");
        // The header value is computed from the same request object that was serialized into the
        // body.
        requestParams.addHeader("sppid", SppidUtils.getHeaderSppid(request, null));
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(json);
        NetRequestUtil.getInstance().post(requestParams, new NetRequestUtil.NetResponseListener() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // A successful response overrides the stored install date with
                    // data.installDate when present and non-empty. A missing "data" object or an
                    // empty date leaves the stored value unchanged, and failures are ignored.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject dataObject =jsonObject.optJSONObject("data");
                    if(dataObject!=null) {
                        String installDate = dataObject.optString("installDate");
                        if(!TextUtils.isEmpty(installDate)) {
                            setNewInstallDate(installDate);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setNewInstallDate(String dateStr) {
        MMKV.defaultMMKV().encode(SP_NEW_INSTALL_DATE, dateStr);
    }

    private String getNewInstallDate() {
        return MMKV.defaultMMKV().decodeString(SP_NEW_INSTALL_DATE, "-1");
    }

    private void setIsNewInstall(int value) {
        MMKV.defaultMMKV().encode(SP_IS_NEW_INSTALL, value);
    }

    private int getIsNewInstall() {
        return MMKV.defaultMMKV().decodeInt(SP_IS_NEW_INSTALL, -1);
    }

    /**
     * Formats the package's firstInstallTime; the last update time is read but not used. The
     * result is stored as the install date so later reports reuse it. If the package lookup fails,
     * "" is returned and nothing is stored.
     */
    private String getInstallTime() {
        String result = "";
        try {
            //获取手机第一次安装时间，和最近一次更新时间
            long firstTime = 0;
            long lastTime = 0;
            //获取包管理器
            PackageManager pm = AppApplication.getInstance().getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(AppApplication.getContext().getPackageName(), 0);
            firstTime = packageInfo.firstInstallTime; //第一次安装时间
            lastTime = packageInfo.lastUpdateTime; //最后一次更新时间
            result = getLongToDate(firstTime);
            setNewInstallDate(result);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getLongToDate(long dateLong) {
        Date date = new Date(dateLong);
        // Pattern "yyyyMMdd" yields eight digits (four for the year, then two each for month and
        // day) in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }

    /**
     * With a non-null exception, its first stack frame, type and message replace the passed-in
     * stackTraceElement, errorType and errorMsg. With a null exception, the caller's
     * stackTraceElement must be non-null, since its getters are called unconditionally below.
     */
    public void excLogReport(StackTraceElement stackTraceElement, String errorType, String errorTitle, String errorMsg, Exception exc) {
        if(exc!=null) {
            stackTraceElement = exc.getStackTrace()[0];
            String exceptionStr = exc.toString();
            // The type is the text of toString() before the first colon. For example,
            // "java.lang.IllegalStateException: bad state" gives
            // "java.lang.IllegalStateException". A message-less exception's toString() has no
            // colon, so the whole string is used.
            if(exceptionStr.contains(":")) {
                errorType = exceptionStr.substring(0,exceptionStr.indexOf(":"));
            }else{
                errorType = exceptionStr;
            }
            errorMsg = exc.getMessage();
        }
        // File, class, line and method all come from a single frame, which is the throw site when
        // an exception was supplied.
        String fileName = stackTraceElement.getFileName();
        String className = stackTraceElement.getClassName();
        int lineNumber = stackTraceElement.getLineNumber();
        String methodName = stackTraceElement.getMethodName();
        final JHExcLogRequest request = new JHExcLogRequest();
        String clueId = getClueId();
        request.setClueId(clueId);
        request.setStartClueId(getStartClueId());
        request.setErrorType(errorType);
        request.setErrorMessage(errorMsg);
        request.setFileName(fileName);
        request.setClassName(className);
        request.setLineNumber(lineNumber);
        request.setMethodName(methodName);
        request.setErrorTitle(errorTitle);
        String json = GsonUtils.get().toJson(request);
        RequestParams requestParams = new RequestParams(hostUrl + "/event/v1/exc");
        requestParams.addHeader("sppid", SppidUtils.getHeaderSppid(request, null));
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(json);
        // Unlike the event report, the response is ignored entirely, so nothing is persisted from
        // it.
        NetRequestUtil.getInstance().post(requestParams, new NetRequestUtil.NetResponseListener() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
