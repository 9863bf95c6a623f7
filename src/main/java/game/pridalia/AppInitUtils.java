package game.pridalia;

import android.app.Activity;

import com.valrera.android.sdk.manager.AdVideoHelper;

import java.lang.ref.WeakReference;

/**
 * What the main screen starts once it exists: ads show on it, over the layer that
 * AdManager.initBannerLayer adds to it, and the ad cooldowns count from now.
 */
public class AppInitUtils {

    public static void init(Activity activity) {
        // A weak reference, so keeping the main screen here never keeps it alive after it is
        // destroyed.
        AdVideoHelper.mainActivity = new WeakReference<>(activity);
        AdManager.initBannerLayer();
    }
}
