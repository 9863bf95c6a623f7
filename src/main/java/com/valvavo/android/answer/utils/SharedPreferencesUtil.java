/*
 * Wraps one private preferences file named QuizGameSP behind a lazily created singleton, and
 * offers the string constants as the keys that other classes pass in. Reads go through one
 * SharedPreferences object and writes through one Editor created from it, and each put and delete
 * commits synchronously before returning. Whichever getInstance overload runs first decides the
 * Context the file is opened with.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavo.android.answer.AppApplication;

public class SharedPreferencesUtil {
    public static final String ENVELOPES_PKG="envelopes_pkg_";
    public static final String SP_IS_AUDIT="SP_IS_AUDIT";
    public static final String SP_ANDROID_ID="SP_ANDROID_ID";

    public static final String CONFIG_LOOK_CLAUSE="config_look_clause";
    public static final String USER_HEAD_IMG="user_head_img";
    public static final String USER_NIKENAME="user_nike_name";
    public static final String USER_IS_LOGIN="user_is_login";
    public static final String USER_AMOUNT_COUNT="user_amount_count";
    public static final String SP_IS_SHOW_LOGIN="SP_IS_SHOW_LOGIN";

    public static final String SP_PRIVACY_URL="SP_PRIVACY_URL";
    public static final String SP_USER_AGREEMENT_URL="SP_USER_AGREEMENT_URL";


    public static final String FIRST_TIME_ENTER="first_time_enter";
    public static final String FIRST_TIME_ENTER_TIME="first_time_enter_time";
    public static final String CONTINU_LOGIN_DAYS="continu_login_days";
    public static final String CONTINU_LOGIN_PUSHTIME="continu_login_pushtime";
    public static final String FIRST_TIME_RIGHT="first_time_right";

    public static final String NOTIFI_INSIDE_SHOW_POS="notifi_inside_show_pos";

    //用户历史答题阶段性推送
    public static final String ARRIVE_290_TIME="arrive_290_time";
    public static final String ARRIVE_299_TIME="arrive_299_time";
    public static final String ARRIVE_300_TIME="arrive_300_time";
    public static final String ARRIVE_500_TIME="arrive_500_time";
    public static final String ARRIVE_700_TIME="arrive_700_time";
    public static final String ARRIVE_1000_TIME="arrive_1000_time";
    public static final String ARRIVE_2000_TIME="arrive_2000_time";

    public static final String USER_WITHDRAW_SHOW_DIALOG="user_withdraw_show_dialog";

    public static final String QUIZ_TIPS_SWITCH="quiz_tips_switch";

    /**
     * Prefix for the per-task finished flags; QuizValueUtil appends a target count to it, e.g.
     * answer_task_1000.
     */
    public static final String ANSWER_TASK="answer_task_";

    public static final String NEW_USER_03_SHOW_DIALOG="new_user_03_show_dialog";
    public static final String NEW_USER_03_SHOW_BTN="new_user_03_show_btn";
    public static final String NEW_USER_03_GUIDE="new_user_03_guide";

    public static final String TIPS_03_SHOW="tips_03_show";

    public static final String TUOMIN_2OTI="tuomin_20ti";
    public static final String TUOMIN_25TI="tuomin_25ti";
    public static final String TUOMIN_35TI="tuomin_35ti";
    public static final String TUOMIN_40TI="tuomin_40ti";

    /**
     * Double-checked locking guarded by volatile, shared by both getInstance overloads.
     */
    private static volatile SharedPreferencesUtil sInstance;
    private SharedPreferences sharedReadable;
    /**
     * One Editor reused for every write; each method commits right after its change, so no edits
     * stay pending between calls.
     */
    private SharedPreferences.Editor sharedWritable;

    private SharedPreferencesUtil(){
        // The no-argument path opens the file through the application context from AppApplication.
        sharedReadable = AppApplication.getContext().getSharedPreferences("QuizGameSP", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    private SharedPreferencesUtil(Context context){
        sharedReadable = context.getSharedPreferences("QuizGameSP", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    public static SharedPreferencesUtil getInstance(){
        if(null == sInstance){
            synchronized (SharedPreferencesUtil.class){
                if(null == sInstance){
                    sInstance = new SharedPreferencesUtil();
                }
            }
        }
        return sInstance;
    }
    /**
     * Once an instance exists, the given context is ignored and the existing instance is returned.
     */
    public static SharedPreferencesUtil getInstance(Context context){
        if(null == sInstance){
            synchronized (SharedPreferencesUtil.class){
                if(null == sInstance){
                    sInstance = new SharedPreferencesUtil(context);
                }
            }
        }
        return sInstance;
    }

    public String getString(String key){
        // An absent key yields an empty string rather than null.
        return sharedReadable.getString(key,"");
    }

    public void putString(String key,String object){
        sharedWritable.putString(key,object);
        // commit writes to disk on the calling thread, and its boolean result is dropped.
        sharedWritable.commit();
    }
    public void putInt(String key,int object){
        sharedWritable.putInt(key,object);
        sharedWritable.commit();
    }
    public void putLong(String key,long object){
        sharedWritable.putLong(key,object);
        sharedWritable.commit();
    }

    public void putFloat(String key, float object){
        sharedWritable.putFloat(key,object);
        sharedWritable.commit();
    }

    public void putBoolean(String key, boolean object){
        sharedWritable.putBoolean(key,object);
        sharedWritable.commit();
    }

    public int getInt(String key, int def){
        return sharedReadable.getInt(key,def);
    }

    /**
     * Returns a boxed Long, autoboxed from the primitive value that was read.
     */
    public Long getLong(String key, long def){
        return sharedReadable.getLong(key,def);
    }

    public float getFloat(String key, float def){
        return sharedReadable.getFloat(key,def);
    }

    public boolean getBoolean(String key, boolean def){
        return sharedReadable.getBoolean(key, def);
    }

    public void delete(String key){
        // The commit runs even when the key was absent.
        sharedWritable.remove(key);
        sharedWritable.commit();
    }
}
