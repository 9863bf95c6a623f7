/*
 * Decides whether an ad request may play, then hands it either to the interstitial manager or to
 * the video service found for that ad, and reports each outcome as a JSON event string. The public
 * show methods build an AdData whose id and source both come from the argument, then pass it to
 * showAd. showAd gates the request with checkCooldown, which reads the static timestamps that the
 * show and close callbacks write. Video shows use a TimeoutAdCallback, which reports an error if
 * the player stays silent for 5 seconds. initBannerLayer must run on an activity-backed thread
 * first, because it adds the full-screen layer and starts the full-video and fake-full clocks.
 */
package game.pridalia;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calroza.jhadsdk.temp_logs.JHMessageLogReportUtils;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.utils.LogUtil;
import com.android.common.utils.GsonUtils;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.manager.ADInterstitialManager;
import com.valrera.android.sdk.manager.AdVideoHelper;
import com.valrera.android.sdk.manager.IAdVideoService;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdManager {
    private static final long TIMEOUT_MS = 5 * 1000;
    public static WeakReference<RelativeLayout> mainLayer;
    /**
     * The no-argument Handler uses the looper of the thread that first initializes this class, so
     * the toast in checkCooldown and the layer setup in initBannerLayer run on that thread.
     */
    private static Handler handler = new Handler();
    /**
     * These fields hold SystemClock.elapsedRealtime() values in milliseconds. While a field is
     * still 0, the elapsed time is the device uptime, so a first request passes once uptime in
     * seconds reaches the configured interval.
     */
    private static long fullVideoTime = 0;
    private static long fakeFullTime = 0;
    private static long interstitialTime = 0;
    private static long rewardTime = 0;

    /**
     * Each setter stores the timestamp and returns the same value.
     */
    public static long setRewardTime(long rewardTime) {
        AdManager.rewardTime = rewardTime;
        return rewardTime;
    }

    public static long setInterstitialTime(long interstitialTime) {
        AdManager.interstitialTime = interstitialTime;
        return interstitialTime;
    }

    public static long setFullVideoTime(long fullVideoTime) {
        AdManager.fullVideoTime = fullVideoTime;
        return fullVideoTime;
    }

    public static long setFakeFullTime(long fakeFullTime) {
        AdManager.fakeFullTime = fakeFullTime;
        return fakeFullTime;
    }


    public static void reserved(){
    }
    public static void onDialogShown(int a,int b){
    }
    public static void onDialogDismissed(int a,int b){
    }
    /**
     * Returns true to allow the show. Types other than reward_video and interstitial always pass,
     * and so does any ad flagged to ignore cooldown. Remaining seconds are interval minus elapsed
     * whole seconds, with integer division. For example, an interval of 30 and 12999 ms since the
     * last reward close gives 30 - 12 = 18, so the request is blocked.
     */
    private static boolean checkCooldown(AdData ad, AdListener listener) {
        try {
            if (ad.isCdIgnor()) {
                return true;
            }
            if ("reward_video".equals(ad.getType())) {
                final long remaining = ServiceManager.getService(ConfigProvider.class).getAdInterval() - (SystemClock.elapsedRealtime() - rewardTime) / 1000;
                if (remaining > 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The toast shows the remaining seconds, computed before posting.
                            SafeToast.show(AppApplication.getContext(), "视频冷却中，冷却倒计时：" + remaining, Toast.LENGTH_SHORT);
                        }
                    });
                    // If onAdCD throws, for example on a null listener, the outer catch falls
                    // through to return true, so the ad still proceeds.
                    listener.onAdCD();
                    return false;
                }
                return true;
            } else if ("interstitial".equals(ad.getType())) {
                // Blocked interstitials show no toast. Instead they report ad_error with ec "0"
                // and the remaining seconds as a string.
                final long remaining = ServiceManager.getService(ConfigProvider.class).getInterInterval() - (SystemClock.elapsedRealtime() - interstitialTime) / 1000;
                if (remaining > 0) {
                    listener.onAdCD();
                    try {
                        JSONObject props = new JSONObject();
                        props.put("source", ad.getSource());
                        props.put("ad_type", ad.getType());
                        props.put("ec", "0");
                        props.put("time", remaining + "");
                        UnityNative.OnEventString("ad_error", props.toString());
                    } catch (Exception e) {

                    }
                    return false;
                }
                return true;
            } else if ("full_video".equals(ad.getType())) {

            }
        } catch (Exception e) {

        }
        // Any exception in the check, and any type not matched above, lets the ad play.
        return true;
    }

    public static void initBannerLayer() {
        fullVideoTime = SystemClock.elapsedRealtime();
        fakeFullTime = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // mainActivity is a weak reference, so both the holder and its target are
                    // checked. If the activity is gone, mainLayer keeps its previous value.
                    if (AdVideoHelper.mainActivity != null && AdVideoHelper.mainActivity.get() != null) {
                        RelativeLayout layout = new RelativeLayout(AdVideoHelper.mainActivity.get());
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        FrameLayout content = AdVideoHelper.mainActivity.get().findViewById(android.R.id.content);
                        // The layer is added on top of whatever the content frame already holds,
                        // filling it with MATCH_PARENT in both directions.
                        content.addView(layout, lp);
                        mainLayer = new WeakReference<>(layout);
                    }
                } catch (Exception ex) {
                    LogUtil.e("ERROR_BANNER");
                }
            }
        });
    }

    public static void showAd(final AdData ad, final AdListener listener) {
        if (checkCooldown(ad, listener)) {
            //读取信息判断是否冷却中
            if ("interstitial".equals(ad.getType())) {
                showInterstitialAd(ad, listener);
            } else {
                // Every non-interstitial type, including reward_video and full_video, goes through
                // the video service lookup for this ad.
                IAdVideoService service = AdVideoHelper.getInstance().getAdVideoService(ad);
                if (service == null) {
                    // The whole AdData is serialized into the log so the failing request can be
                    // identified.
                    LogUtil.e("ERROR_ADVIDEOSERVICE_NULL:" + GsonUtils.get().toJson(ad));
                    listener.onAdError();
                } else {
                    showVideoAd(ad, listener, service);
                }
            }
        } else {
            // Index 0 of a new Throwable's stack trace is this method, the element this report
            // records.
            StackTraceElement element = new Throwable().getStackTrace()[0];

            JHMessageLogReportUtils.getInstance(AppApplication.getContext())
                    .excLogReport(element, "businessType", "播放广告异常", "广告处于CD状态", null);

        }
    }

    public static void showVideoAd(final AdData ad, final AdListener listener, final IAdVideoService service) {
        try {
            // This one props object is shared by every callback below. The sourceid added on play
            // therefore also appears in later error and timeout events, and ec stays set once a
            // failure has added it.
            final JSONObject props = new JSONObject();
            props.put("source", ad.getSource());
            props.put("ad_type", ad.getType());
            props.put("ad_video", service.getVideoType());
            UnityNative.OnEventString("ad_show", props.toString());
            // The timeout timer starts when this callback is constructed, just before showVideo is
            // called, so the 5 seconds include the service's own loading time.
            service.showVideo(AdVideoHelper.mainActivity.get(), ad, new TimeoutAdCallback(ad) {//5S超时，
                @Override
                public void onPlay(AdData ad) {//广告视频开始播放
                    super.onPlay(ad);
                    try {
                        if (listener != null) {
                            listener.onAdPlay();
                        }
                        props.put("sourceid", ad.getAdSourceId());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onClose(boolean show, AdData adData) {//广告关闭
                    // Each override calls super first so the pending timeout is cancelled before
                    // listener code runs.
                    super.onClose(show, adData);
                    try {
                        if ("reward_video".equals(ad.getType())) {
                            // Only reward videos restart the reward cooldown, but every close
                            // restarts the full-video clock.
                            setRewardTime(SystemClock.elapsedRealtime());//设置重置时间
                        }
                        setFullVideoTime(SystemClock.elapsedRealtime());//设置重置时间
                        // show false means the ad closed without having been shown, which the
                        // listener receives as an error rather than onAdOver.
                        if (listener != null && show) {
                            listener.onAdOver();//广告关闭回调
                        } else if (listener != null) {
                            listener.onAdError();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFail(String code, AdData ad) {//广告加载失败
                    super.onFail(code, ad);
                    try {
                        // Codes 2005 and 2008 are ignored entirely: no error callback, no event,
                        // and the base class keeps the timer armed, so onTimeout can still fire
                        // later.
                        if (isNotSpecialCode(code)) {
                            if (listener != null) {
                                listener.onAdError();
                            }
                            props.put("ec", code);
                            UnityNative.OnEventString("ad_error", props.toString());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onTimeout(AdData adData) {
                    super.onTimeout(adData);
                    try {
                        // The timeout event carries source, ad_type and ad_video, plus sourceid if
                        // onPlay ran first.
                        UnityNative.OnEventString("ad_timeout", props.toString());
                        if (listener != null) {
                            listener.onAdError();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            // Reached if building props throws or showVideo throws synchronously. The listener
            // gets onAdError.
            try {
                if (listener != null) {
                    listener.onAdError();
                }
            } catch (Exception e2) {
            }
        }
    }

    public static boolean isNotSpecialCode(String code) {
        // A null code counts as not special, because the comparison is done with the constant's
        // equals. For example, "2005" gives false and "500" gives true.
        return !CODE_2005.equals(code) && !CODE_2008.equals(code);
    }

    public static final String CODE_2005 = "2005";
    public static final String CODE_2008 = "2008";

    /**
     * Arms a one-shot timer on the main looper for TIMEOUT_MS, which is 5000 ms. Playing, closing or a
     * non-special failure cancels it. If none of these happens first, onTimeout fires once.
     */
    public static class TimeoutAdCallback implements InterstitialCallback {
        /**
         * Each instance owns its own Handler, so removeCallbacksAndMessages(null) clears only this
         * instance's timer.
         */
        private Handler timeoutHandler = new Handler(Looper.getMainLooper());

        public TimeoutAdCallback(final AdData ad) {
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTimeout(ad);
                }
            }, TIMEOUT_MS);
        }

        @Override
        public void onPlay(AdData ad) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onClose(boolean show, AdData ad) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onFail(String code, AdData ad) {
            if (isNotSpecialCode(code)) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onTimeout(AdData ad) {

        }

        @Override
        public void onShown(AdData ad) {

        }
    }

    public static void showFullVideo(final int id) {
        // id 7 becomes "7" for both the id and the source. The listener ignores every outcome, so
        // callers learn nothing back.
        AdData ad = new AdData();
        ad.setId("" + id);
        ad.setSource("" + id);
        ad.setType("full_video");//full_video  id
        AdManager.showAd(ad, new AdListener() {
            @Override
            public void onAdPlay() {//广告视频开始播放全屏视频广告动作

            }

            @Override
            public void onAdOver() {
            }

            @Override
            public void onAdError() {
            }

            @Override
            public void onAdCD() {
            }
        });
    }

    /**
     * The same request as showFullVideo, but the caller's listener receives the results.
     */
    public static void showFullVideoWithListener(final int id, AdListener adListener) {
        AdData ad = new AdData();
        ad.setId("" + id);
        ad.setSource("" + id);
        ad.setType("full_video");//full_video  id
        AdManager.showAd(ad, adListener);
    }

    public static void showRewardVideo(final int id, AdListener adListener) {
        final AdData ad = new AdData();
        ad.setId("" + id);
        ad.setSource("" + id);
        ad.setType("reward_video");
        AdManager.showAd(ad, adListener);
    }
    /**
     * The string id is used unchanged for both id and source. The request still passes through the
     * interstitial cooldown.
     */
    public static void showInterstitial(final String id, AdListener listener) {
        AdData ad = new AdData();
        ad.setId(id);
        ad.setSource(id);
        ad.setType("interstitial");
        AdManager.showAd(ad,listener);
    }

    /**
     * On this path only onShown and onFail reach the listener. onPlay, onClose and onTimeout are
     * empty, so onAdOver is never called, and no timeout timer is armed.
     */
    private static void showInterstitialAd(final AdData ad, final AdListener listener) {
        try {
            final JSONObject props = new JSONObject();
            props.put("source", ad.getSource());
            props.put("ad_type", ad.getType());
            ADInterstitialManager.getInstance().showInterstitial(AdVideoHelper.mainActivity.get(), ad, new InterstitialCallback() {
                @Override
                public void onShown(AdData ad) {
                    try {
                        // This ad is the callback's parameter, which shadows the outer ad, so the
                        // fake-full branch depends on the type the manager passes back.
                        if ("fakefull".equals(ad.getType())) {
                            setFakeFullTime(SystemClock.elapsedRealtime());//设置重置时间
                        } else {
                            setInterstitialTime(SystemClock.elapsedRealtime());//设置重置时间
                        }
                        // Unlike the video path, listener is not null-checked here. A null listener
                        // throws, and the catch below swallows it, so the show event is skipped.
                        listener.onAdPlay();
                        try {
                            props.put("sourceid", ad.getAdSourceId());
                        } catch (Exception e) {

                        }
                        UnityNative.OnEventString("interstitial_show", props.toString());//填入打点

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFail(String code, AdData ad) {
                    try {
                        if (isNotSpecialCode(code)) {
                            // Unlike the video path, listener is not null-checked here. A null
                            // listener throws into the catch below, so the interstitial_error
                            // event is not sent.
                            listener.onAdError();
                            props.put("ec", code);
                            UnityNative.OnEventString("interstitial_error", props.toString());
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onPlay(AdData ad) {

                }

                @Override
                public void onTimeout(AdData ad) {

                }

                @Override
                public void onClose(boolean show, AdData ad) {

                }
            });
        } catch (Exception e) {
            try {
                // Reached if props or showInterstitial throws synchronously. A null listener
                // throws here too, and the nested catch absorbs it.
                listener.onAdError();
            } catch (Exception e2) {
            }
        }
    }


    private static void showFakeFullAd(final AdData ad) {
        // This uses the fake-full interval and clock rather than checkCooldown, so neither the
        // interstitial cooldown nor the cooldown flag applies.
        final long remaining = ServiceManager.getService(ConfigProvider.class).getFakeFullInterval() - (SystemClock.elapsedRealtime() - fakeFullTime) / 1000;

        if (remaining <= 0) {
            // The caller's AdData is changed to fakefull, which onShown in showInterstitialAd uses
            // to pick fakeFullTime over interstitialTime.
            ad.setType("fakefull");
            showInterstitialAd(ad, new AdListener() {
                @Override
                public void onAdPlay() {

                }

                @Override
                public void onAdOver() {

                }

                @Override
                public void onAdError() {

                }

                @Override
                public void onAdCD() {

                }
            });
        }
    }

    /**
     * Both show paths call back through this interface. onAdCD means checkCooldown blocked the
     * request, and onAdOver means a video closed after it was shown.
     */
    public interface AdListener {

        void onAdCD();


        void onAdPlay();

        void onAdOver();

        void onAdError();

    }

    /**
     * Implemented by both the video service callback and the interstitial manager callback. Each
     * path uses only some of these methods.
     */
    public interface InterstitialCallback {
        void onShown(AdData ad);

        void onFail(String code, AdData ad);

        void onPlay(AdData ad);

        void onClose(boolean show, AdData ad);

        void onTimeout(AdData adData);
    }
}
