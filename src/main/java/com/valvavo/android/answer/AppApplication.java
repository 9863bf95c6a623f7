/*
 * Initialises the app per process. onCreate stores this object in a static field and runs three
 * manager initialisations in every process. Only when the name read from /proc/<pid>/cmdline
 * equals the package name does it also copy the bundled question database, register the SDKs and
 * store the agreement URLs. getInstance, getContext and getMetaDataString all read that static
 * field, so they return null or throw before onCreate has run. attachBaseContext runs before
 * onCreate and installs MultiDex first.
 */
package com.valvavo.android.answer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.calroza.jhadsdk.core.JHADSdk;
import com.valrera.android.sdk.ValreRaApplication;
import com.valrera.android.sdk.utils.WxHandler;
import com.valvavo.android.answer.model.local.DBUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import me.weishu.reflection.Reflection;

import org.xutils.x;

import game.pridalia.R;
import game.pridalia.AppManager;
import game.pridalia.GlobalManager;

public class AppApplication extends MultiDexApplication {
    public static final String productName = "pridalia";
    public static final String securityKey = "YOUR_PUBLIC_KEY";
    public static final String appKey = "YOUR_APP_KEY";
    /**
     * Written as a side effect of each isMainProcess call; it stays null until then, or when the
     * cmdline read fails.
     */
    public static String currentProcessName;
    private Context appContext;
    /**
     * Assigned in onCreate and shared by every static accessor in this class.
     */
    private static AppApplication instance;

    /**
     * Reads a string from the application's manifest meta-data. Bundle.getString returns
     * defaultValue when the key is absent, and a failed package lookup also yields defaultValue.
     */
    public static String getMetaDataString(String key, String defaultValue) {
        try {
            // Without PackageManager.GET_META_DATA, metaData is not filled in.
            return instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Returns the first line of /proc/<pid>/cmdline, or null on any Throwable, and closes the
     * reader in every case. The file separates arguments with NUL bytes, and readLine keeps them.
     * trim strips them, because it removes every leading and trailing character up to U+0020, so a
     * process named pkg:remote comes back as exactly "pkg:remote".
     */
    public static String readProcessCmdline(int pid) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = bufferedReader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only when the process name equals the package name exactly. A process named with a
     * colon suffix, a null read or a null context gives false, and equals(null) returns false
     * rather than throwing.
     */
    public static boolean isMainProcess(Context context) {
        currentProcessName = readProcessCmdline(android.os.Process.myPid());
        if (context == null || !context.getPackageName().equals(currentProcessName)) {
            return false;
        }
        return true;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Installing MultiDex here, before onCreate, makes classes from secondary dex files loadable
     * by the time onCreate initialises the SDKs.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
        Reflection.unseal(context);
    }

    /**
     * Returns true only if a process named after the package reports IMPORTANCE_FOREGROUND. A null
     * process list counts as background.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcesses) {
            if (runningAppProcessInfo.processName.equals(packageName) && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so the static accessors return this object during the
        // initialisations that follow.
        instance = this;
        appContext = this;
        GlobalManager.getInstance().init(this);
        JHADSdk.initMMKV(this);
        AppManager.getInstance().init(this);
        // Everything in this block runs only in the main process; a secondary process stops after
        // the three initialisations above.
        if (isMainProcess(this)) {
            try {
                // Copies the bundled question database into APK_DB_PATH. The final false is passed
                // through to copyRawDBToApkDb. A failure is only logged, so startup continues.
                LogUtil.d("initQuestionData","initQuestionData = " + DBUtil.copyRawDBToApkDb(R.raw.questiondb, DBUtil.APK_DB_PATH, DBUtil.QUESTION_DB_NAME, false));
            } catch (IOException e) {
                LogUtil.d("initQuestionData","IOException");
                e.printStackTrace();
            }
            WxHandler.getInstance().registerWx(this);
            x.Ext.init(this);
            x.Ext.setDebug(false);
            MultiDex.install(this);
            ValreRaApplication.init(this, "com.valvavo.android.answer.ui.activity.MainActivity", "com.valvavo.android.answer.ui.activity.MainActivity");
            initMainProcessComponents();
        }
    }

    /**
     * Rewrites both URLs on every main-process start, so a changed constant replaces the stored
     * value.
     */
    private void initMainProcessComponents() {
        // The login dialogs' links and the game's agreement calls open the bundled pages.
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.SP_USER_AGREEMENT_URL, AppConstant.H5_USER_AGREEMENT_URL);
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.SP_PRIVACY_URL, AppConstant.H5_USER_POLICY_URL);
    }
}
