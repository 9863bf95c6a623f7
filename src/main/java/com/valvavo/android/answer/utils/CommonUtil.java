/*
 * Small lookups of the app's identity: the version name from the package manager, the channel from
 * ChannelTools and the version code from UtilsHelper.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;

import com.valrera.android.sdk.utils.ChannelTools;
import com.valrera.android.sdk.utils.UtilsHelper;
import com.valvavo.android.answer.AppApplication;

public class CommonUtil {
    public static String getVersion(Context context) {
        // Any failure of the package lookup returns an empty string instead of throwing.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUmChannel(Context context) {
        return ChannelTools.getChannel();
    }

    public static int getCurrentVersionCode() {
        return UtilsHelper.getVersionCode(AppApplication.getContext());
    }
}
