/*
 * Gathers screen navigation and small UI helpers behind one lazily created shared instance:
 * opening a URL with ACTION_VIEW, starting the idiom search and detail screens, showing toasts and
 * reading the status bar height. The detail screen gets the idiom's text, pinyin and explanation
 * as string extras under the keys "chengyu", "pinyin" and "shiyi", which CyDetailActivity reads
 * back by the same keys. Both toast methods share one static slot, so a new message cancels the
 * one on screen.
 */
package com.zalvabex.jubaopen.chengyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.common.utils.AppUtils;
import com.zalvabex.jubaopen.chengyu.activity.CyDetailActivity;
import com.zalvabex.jubaopen.chengyu.activity.CySearchActivity;

import java.lang.reflect.Field;

public class CYUIHelper {

    private static CYUIHelper instance;

    /**
     * Double-checked creation: only the first caller that finds the field null builds the
     * instance, and later calls return the same object.
     */
    public static CYUIHelper getInstance() {
        if(instance==null){
            synchronized (CYUIHelper.class){
                if(instance==null){
                    instance=new CYUIHelper();
                }
            }
        }
        return instance;
    }


    public void toOpenBrowserActivity(Activity activity,String url) {
        try {
            // Appending "" turns a null url into the text "null" instead of passing null to the
            // parser.
            Uri uri = Uri.parse(url + "");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            activity.startActivity(intent);
        }catch (Exception exception){
            showShortToast("打开浏览器异常...");
        }

    }

    public void toSearchTangshi(Activity activity){
    }

    public void toSearchActivity(Activity activity){
        Intent intent= new Intent(activity,CySearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null idiom starts nothing; otherwise only the three strings travel in the intent, not the
     * object itself.
     */
    public void toIdiomDetailActivity(Activity activity, Chengyu chengyu){
        if (chengyu != null) {
            Intent intent = new Intent(activity, CyDetailActivity.class);
            intent.putExtra("chengyu",chengyu.getChengyu());
            intent.putExtra("pinyin",chengyu.getPinyin());
            intent.putExtra("shiyi",chengyu.getShiyi());
            activity.startActivity(intent);
        }
    }


    /**
     * Shared by showShortToast and showLongToast; cancelling the previous toast first keeps
     * messages from queueing up behind each other.
     */
    private static Toast toast;
    public void showShortToast(String text){
        if (toast != null) {
            toast.cancel();
        }
        // Built on the application context, so the toast does not hold on to any activity.
        toast = Toast.makeText(AppUtils.getApplication(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showLongToast(String text){
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppUtils.getApplication(), text, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Only finishes the given activity; no other screen is started here.
     */
    public void toLoginActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Reads the platform's internal status_bar_height resource id by reflection and converts it to
     * pixels for this context. Returns -1 if any step fails, for example when the class or field
     * cannot be found.
     */
    public int getStatusBarHeight(Context context) {
        int result = -1;
        int resId = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            resId = Integer.parseInt(field.get(dimen).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
