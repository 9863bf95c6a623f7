/*
 * Sends the app's business requests as HTTP POSTs, each on its own background thread. post matches
 * an action string to a fixed endpoint on the business server and runs onServer to swap that
 * endpoint's host for the configured one. Some actions are answered at once from canned JSON in
 * this class, and some are dropped without a call. postNoJson does the same kind of POST for the
 * sns/userinfo query string, without the host rewrite or a JSON content type. The other helpers
 * build a request signature, build the encrypted withdraw report, check for a Wi-Fi HTTP proxy and
 * format timestamps as dates.
 */
package com.valrera.android.xsbusi.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.valvavo.android.answer.utils.LogUtil;
import com.google.gson.JsonObject;
import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.utils.AcsAppAES;
import com.valvavo.android.answer.utils.CommonUtil;
import com.valvavo.android.answer.utils.SPUtil;
import com.valvavo.android.answer.utils.SystemServiceUtil;
import com.valrera.android.sdk.utils.IDT;
import com.valrera.android.sdk.utils.Panda;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.UtilsHelper;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.service.GameDataService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import xx.yc.pridalia.R;

public class HttpRequestHelper {

    /**
     * Receives the outcome of post or postNoJson. For network calls, both methods are invoked on
     * the worker thread that made the request, so an implementation that touches UI must switch
     * threads itself.
     */
    public interface RequestCallback {
        void onRequestOk(String data);

        void onRequestError();
    }

    /**
     * The business server's base URL for tests; when null, the manifest meta-data BUSI_SERVER
     * names it.
     */
    public static String serverOverride;

    /**
     * Points a URL of the action table at the business server that the setting names, keeping
     * its path: one setting for every host.
     */
    static String onServer(String url) {
        // serverOverride is read on every call, so setting it takes effect for the next request.
        // Without it, the manifest value is used, or the local-address fallback when the meta-data
        // is absent.
        String base = serverOverride != null ? serverOverride : AppApplication.getMetaDataString("BUSI_SERVER", "http://127.0.0.1:8750");
        return base + url.replaceFirst("^https?://[^/]+", "");
    }

    /**
     * Chooses a target from actionTemp through the if/else chain below, and the first matching
     * branch wins. Branches mix endsWith and contains, so their order matters. For example, an
     * action ending in withdraw never reaches the acs/login or default branches.
     */
    public static void post(String actionTemp, String reqDataTemp, RequestCallback callback) {
        LogUtil.e( " -------> " + actionTemp);
        String reqData = reqDataTemp;
        // Stays empty for every named route, so the request goes to postUrl alone. It is set only
        // for the acs/login and default routes, where it becomes a path appended after the
        // rewritten base.
        String action = "";
        String postUrl = "";
        //找到请求的地址 http
        if (actionTemp.endsWith("dfdrAd/tkio/pay/v3") || actionTemp.endsWith("gate/num/v4")) {
            // these actions are not sent at all
            return;
        } else if (actionTemp.endsWith("check/conf")) {
            // Answers with the canned config string synchronously on the caller's thread and makes
            // no network call. The callback must therefore be non-null here, unlike on the
            // threaded path.
            callback.onRequestOk(CheckConfigResultJson);
            return;
        }
        else if (actionTemp.endsWith("dfdr/gate/reportV3")) {
            postUrl = "https://api.quiz-backend.example/biz/report";
        }
        else if (actionTemp.endsWith("dfdr/gate/reward")) {
            postUrl = "https://api.quiz-backend.example/biz/reward";
        }
        else if (actionTemp.endsWith("dfdr/logon/user")) {
            postUrl = "https://api.quiz-backend.example/loginv2/Registerv3";
        }
        else if (actionTemp.endsWith("base/tv/config/v4")) {
            postUrl = "https://api.quiz-backend.example/biz/config";
        }
        else if (actionTemp.endsWith("dfdr/rewardExplain/v2")) {
            postUrl = "https://api.quiz-backend.example/biz/rewardExplain";
        }
        else if (actionTemp.endsWith("dtbsf/configs/v2")) {
            postUrl = "https://api.quiz-backend.example/biz/configChou";
        }
        else if (actionTemp.endsWith("dfdr/redpack/chai/reward")) {
            postUrl = "https://api.quiz-backend.example/biz/RewardChai";
        }
        else if (actionTemp.endsWith("dfdr/redpack/task/show")) {
            postUrl = "https://api.quiz-backend.example/biz/taskShow";
        }
        else if (actionTemp.endsWith("dfdr/redpack/task/reward")) {
            postUrl = "https://api.quiz-backend.example/biz/taskReward";
        }
        else if (actionTemp.endsWith("dfdr/receive/v3"))//抽奖
        {
            postUrl = "https://api.quiz-backend.example/biz/chou";
        }
        else if (actionTemp.contains("login/Wxlogin"))
        {
            postUrl = "https://api.quiz-backend.example/login/Wxlogin";
        }
        else if (actionTemp.endsWith("withdraw"))
        {
            JSONObject jsonObject = new JSONObject();
            try {
                // The caller's body must be a JSON object. If it fails to parse, the JSONException
                // is caught and the original reqDataTemp is posted unchanged.
                jsonObject = new JSONObject(reqDataTemp);
                jsonObject.put("mch_appid", "YOUR_WECHAT_APP_ID");
                jsonObject.put("openid", SPUtil.getWxOpenID());
                jsonObject.put("amount", ServiceManager.getService(GameDataService.class).getAmountInt());
                jsonObject.put("desc", "提现");
                jsonObject.put("app_name", AppApplication.getContext().getString(R.string.app_name_release));
                jsonObject.put("user_name", UnityNative.getUserWxName());
                // getLongToDate gives eight yyyyMMdd digits, which Integer.valueOf turns into a
                // plain number, so the registration day is sent as an integer rather than a
                // string.
                jsonObject.put("register_date", Integer.valueOf(getLongToDate(SPUtil.getAcsRegisterTimer())));
                jsonObject.put("mobile_brand", Build.BRAND);
                jsonObject.put("imei", "" + UtilsHelper.getImei(AppApplication.getContext()));
                // Holds the AES-encoded report text from reporteDataWithdraw, nested as a string
                // value inside the withdraw body.
                jsonObject.put("withdraw_report", reporteDataWithdraw());
                jsonObject.put("phoneId", UnityNative.getPhoneID());
                jsonObject.put("userId", UnityNative.getPhoneID());
                jsonObject.put("pkg", AppApplication.getContext().getPackageName());
                jsonObject.put("vn", CommonUtil.getVersion(AppApplication.getContext()));
                jsonObject.put("channel", CommonUtil.getUmChannel(AppApplication.getContext()));
                // Replaces reqData only after every put has succeeded. An exception part-way
                // through leaves the caller's original body in place.
                reqData = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postUrl = "https://api.quiz-backend.example/biz/withdraw";
        }
        else if (actionTemp.contains("acs/login")) {
            postUrl = "https://register.partner-gateway.example/";
            // Combined with the rewritten host, the request goes to the base followed by
            // /acs/app/feichang/register. The host's trailing slash survives the rewrite and
            // supplies the separator.
            action = "acs/app/feichang/register";
        }
        else if (actionTemp.endsWith("dfdr/kfConfig/v2"))
        {
            // The canned text stops just after the timeStamp key. Appending the current millis and
            // a closing brace completes the top-level JSON object, and the callback again runs on
            // the caller's thread.
            callback.onRequestOk(ConfigKfResultJson + System.currentTimeMillis() + "}");
            return;
        }
        else if (actionTemp.contains("report/event"))
        {
            postUrl = "https://api.quiz-backend.example/report/event";
        }
        else if (actionTemp.contains("/login/conf"))
        {
            postUrl = "https://api.quiz-backend.example/login/confv2";
        }
        else {
            postUrl = "https://data.stats-backend.example/xs/";
            // Any unmatched action is sent as a path under /xs/. For example, actionTemp foo/bar
            // is posted to the base followed by /xs/foo/bar.
            action = actionTemp;
        }

        // Effectively final copies are needed because the anonymous Runnable can capture only
        // final or effectively final locals, and postUrl, action and reqData are reassigned above.
        String finalPostUrl = postUrl;
        String finalAction = action;
        String finalReqData = reqData;
        // Each call starts a fresh thread with no pooling, so concurrent posts run in parallel and
        // callbacks can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                String userAgent = "";
                try {
                    userAgent = System.getProperty("http.agent");
                } catch (Exception ignored) {
                }

                try {
                    // The full request URL is the rewritten endpoint plus the action path. For
                    // named routes the action is empty, so the endpoint alone is used.
                    URL url = new URL(onServer(finalPostUrl) + finalAction);

                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    // Both timeouts are 45 seconds, so a stalled server delays onRequestError by
                    // up to that long on each phase.
                    conn.setReadTimeout(45 * 1000);
                    conn.setConnectTimeout(45 * 1000);
                    conn.setRequestProperty("Connection", "keep-alive");

                    conn.setRequestProperty("X-Online-Host", url.getHost());
                    conn.setRequestProperty("x-ct-ETag", "answerv3");
                    // The timestamp header is taken when the request is built, separately from any
                    // timestamp inside the body.
                    conn.setRequestProperty("timestamp", "" + System.currentTimeMillis());
                    conn.setRequestProperty("Content-Type", "application/json");

                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                    // getBytes uses the platform default charset, which is UTF-8 on Android, so
                    // Chinese text such as the withdraw desc field goes out as UTF-8.
                    os.write(finalReqData.getBytes());
                    os.close();

                    // Only status 200 counts as success. Any other status skips the body read and
                    // falls through to onRequestError.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        is.close();
                        baos.close();

                        // The response is decoded with the default charset after the whole body
                        // has been buffered, so the callback receives the complete text in one
                        // call.
                        String result = new String(baos.toByteArray());
                        if (callback != null) {
                            LogUtil.e("action = " + actionTemp + " --> " + "url= " + finalPostUrl + "," + "=="+result);
                            // If onRequestOk throws, the outer catch takes the exception and
                            // onRequestError then runs too, so a callback can see both calls for
                            // one request.
                            callback.onRequestOk(result);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after a non-200 status, any exception, or a 200 response when the
                // callback is null. Exceptions thrown by onRequestError itself are swallowed.
                try {
                    if (callback != null) {
                        callback.onRequestError();
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }
    /**
     * Unlike post, this makes no host rewrite and sets no JSON content type. When actionTemp lacks
     * sns/userinfo, postUrl stays empty and actionTemp itself must be a complete URL.
     */
    public static void postNoJson(String actionTemp, String reqDataTemp, RequestCallback callback) {
        String postUrl = "";
        String action = actionTemp;
        if (actionTemp.contains("sns/userinfo"))
        {
            // Builds the query from the token and open id stored in SPUtil, so both must already
            // be saved. The given actionTemp is used only for matching here.
            action = "access_token=" + SPUtil.getWxTokenData() + "&openid=" + SPUtil.getWxOpenID();
            postUrl= "https://api.weixin.qq.com/sns/userinfo?";
        }
        String finalPostUrl = postUrl;
        String finalAction = action;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                String userAgent = "";
                try {
                    userAgent = System.getProperty("http.agent");
                } catch (Exception ignored) {
                }

                try {
                    // The URL is used as given, so this request goes straight to the named host
                    // rather than to the business server from onServer.
                    URL url = new URL(finalPostUrl + finalAction);

                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setReadTimeout(45 * 1000);
                    conn.setConnectTimeout(45 * 1000);
                    conn.setRequestProperty("Connection", "keep-alive");

                    conn.setRequestProperty("X-Online-Host", url.getHost());
                    conn.setRequestProperty("x-ct-ETag", "answerv3");
                    conn.setRequestProperty("timestamp", "" + System.currentTimeMillis());

                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                    // The body is sent as given, alongside the query string, with the same
                    // default-charset encoding as post.
                    os.write(reqDataTemp.getBytes());
                    os.close();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        is.close();
                        baos.close();

                        String result = new String(baos.toByteArray());
                        if (callback != null) {
                            // Failures here are silent: exceptions are dropped without a stack
                            // trace and end in onRequestError, while the log line runs only after
                            // a successful callback.
                            callback.onRequestOk(result);
                            JHLogUtils.e("sns/userinfo==" + result);
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }

                try {
                    if (callback != null) {
                        callback.onRequestError();
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * Returned verbatim for check/conf actions. It is a complete JSON object, unlike the
     * timeStamp-terminated strings below.
     */
    private final static String CheckConfigResultJson = "{\"biddingOpen\":true,\"beforead\":100,\"afterad\":100,\"rewardpage\":100,\"adInterval\":0," +
            "\"interInterval\":10,\"floatOpen\":true,\"bannerOpen\":true,\"fullInterval\":40,\"splashOpen\":true," +
            "\"bonusOpen\":true,\"fakeFullInterval\":15,\"deepHours\":24,\"deepCPMHour\":24," +
            "\"busic\":\"HUAWEIN-182313,OPPON-182109,MIN-182313,VIVON-182313,YYB-182107\"," +
            "\"withdrawMode\":0,\"dayOnly\":false,\"logonLimit\":0,\"abMode\":2,\"dTInterval\":false," +
            "\"RTOpen\":false,\"RTDTPop\":false,\"RTLDPop\":false,\"RTCLPop\":false,\"anonn\":true,\"rewardTip\":8," +
            "\"GDTPOP\":true,\"isBuffer\":true,\"isInsertion\":true,\"insertionConfig\":\"60_30,160_20,1000000_10\"," +
            "\"isTabInsertion\":false,\"isDrawInsertion\":true,\"isTaskInsertion\":true," +
            "\"isAnswerInsertion\":true,\"channles\":\"MARKET-OPPO-01,MARKET-VIVO-01,MARKET-HUAWEI-01,MARKET-MI-01\",\"marketcity\":1,\"rnChannels\":\"OPPON-182117\",\"realName\":2,\"realCity\":1,\"OPPOTrack\":false,\"OPPORandom\":100,\"OPPOKeyEvent\":false,\"OPPOLtv\":0,\"OPPOCpm\":0,\"OPPOArpu\":0,\"OPPODayOnly\":false,\"OPPODeepHour\":0,\"avgCpm\":true,\"optimizePop\":true,\"optimizeLuckyDraw\":false,\"isWithdrawalPrice\":false,\"mediation\":0}";

    /**
     * Ends right after the timeStamp key, so a value and a closing brace must be appended before
     * it parses as JSON, as post does with ConfigKfResultJson.
     */
    private final static String ConfigV4ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{" +
            "\"reward1Cfg\":[" +
            "{\"times\":[1,1],\"reward\":[18,18]}" +
            ",{\"times\":[2,5],\"reward\":[6,8]},{\"times\":[6,10],\"reward\":[5,7]}" +
            ",{\"times\":[11,15],\"reward\":[2,5]},{\"times\":[16,20],\"reward\":[1,3]}" +
            ",{\"times\":[21,30],\"reward\":[1,2]},{\"times\":[31,40],\"reward\":[0.8,1.5]}" +
            ",{\"times\":[41,50],\"reward\":[0.6,1.5]},{\"times\":[51,90],\"reward\":[0.5,1]}" +
            ",{\"times\":[91,105],\"reward\":[0.3,1]},{\"times\":[106,140],\"reward\":[0.3,0.5]}" +
            ",{\"times\":[141,-1],\"reward\":[0.1,0.3]}]" +
            ",\"antiConfig\":{\"dailyCount\":150,\"antiReward\":0.01,\"doubleValue\":1}" +
            ",\"fullvideo\":25,\"playTime\":10" +
            ",\"doublevalue\":[3,3]" +
            ",\"reward5Cfg\":{\"first\":5,\"rate\":5,\"reward\":[1,2]," +
            "\"forceCfgs\":[{\"times\":[-1,60],\"rate\":[5,5]}" +
            ",{\"times\":[61,160],\"rate\":[4,5]}" +
            ",{\"times\":[161,-1],\"rate\":[4,4]}]}" +
            ",\"chaiCfg\":{\"reward\":[0.3,0.5],\"cd\":600}" +
            ",\"dailyTaskReward\":[0.3,0.4]" +
            ",\"achiveTaskReward\":[0.6,1.0,0.3,0.5,0.5,0.5,1.0,0.5,0.5,5.0,1.0,0.6,0.6,0.6,0.6,1.2,0.6,0.6,0.6,5.0,1.2,0.6,0.6,0.6,0.6,0.6,5.0,5.0,5.0,5.0]},\"timeStamp\":";

    /**
     * Ends open after timeStamp in the same way as ConfigV4ResultJson, needing a value and closing
     * brace appended before it is valid JSON.
     */
    private final static String ConfigV2ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{" +
            "\"rewards\":[{\"rewardId\":1,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":1}," +
            "{\"rewardId\":2,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0}," +
            "{\"rewardId\":3,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0.3}," +
            "{\"rewardId\":4,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0}," +
            "{\"rewardId\":5,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0}," +
            "{\"rewardId\":6,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":50}," +
            "{\"rewardId\":7,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0}," +
            "{\"rewardId\":8,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":400}]," +
            "\"rewardLuckDrawCfg\":{\"first\":5,\"rate\":20," +
            "\"ncfg\":[{\"times\":[-1,5],\"rate\":20},{\"times\":[6,10],\"rate\":30},{\"times\":[11,-1],\"rate\":50}]}}," +
            "\"timeStamp\":";

    /**
     * post appends the current time in millis and a closing brace to this string for
     * dfdr/kfConfig/v2 actions.
     */
    private final static String ConfigKfResultJson = "{\"code\":\"0\",\"msg\":\"success\"," +
            "\"data\":[{\"dfdrKfConfigChildResList\":[{\"content\":\"答：目前仅支持微信提现\"," +
            "\"question\":\"问：提现方式\"},{\"content\":\"答：如果您抽取到了抽奖机会，在时间限制内，余额满足的情况下，即可进行提现，如系统判定您账号暂时为异常账号时，则需要您满足30级才可提现\",\"question\":\"问：抽奖提现说明\"},{\"content\":\"答：一般您提交申请后，会进入后台审核，如判定您不存在任何异常行为，则会进行活动奖励发放，请您耐心等候相关结果，根据不同的行为，到账时间也各不一致。\",\"question\":\"问：提现到账时间\"}],\"questionItem\":\"提现问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：您需要每天登录答题，达到才对题目数量要求，天数会自动累计，如未到达或期间中断，天数会清零。\",\"question\":\"问：如何连续登录?\"},{\"content\":\"答：TAbbar 我的->设置->退出登录\",\"question\":\"问：如何退出当前账号?\"},{\"content\":\"答：请核实您在当天/前一天是否答对了指定题目数（如：80题）\",\"question\":\"问：连续登录天数异常。\"}],\"questionItem\":\"登录问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：异常情况包括但不限于使用多个设备登录同一账号，由此到账账号无法正常使用时，您需自行承担后果，巅峰答人有权保留最终解释权\",\"question\":\"问：账号异常\"},{\"content\":\"答：TAbbar 我的->右上角(设置)->ID\",\"question\":\"问：如何查看自己ID?\"},{\"content\":\"答：目前暂时不支持解绑功能，同一个微信只能在一个设备上进行登录\",\"question\":\"问：微信绑定账号问题\"}],\"questionItem\":\"账号问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：在TAbbar 首页 答题页面上方可以看到 答题数 (及) 答对数\",\"question\":\"问：如何查看答题进度?\"},{\"content\":\"答：详情请参考用户协议9.3条款，提现需满足协议中的目标。\",\"question\":\"问：游戏规则是什么？\"},{\"content\":\"答：根据不同等级所需要答对的题目数也不一致。\",\"question\":\"问：答多少题可以升级？\"},{\"content\":\"答：我们已收到您的意见与反馈，我们会酌情进行调整，感谢您的参与\",\"question\":\"问：答题条件太苛刻，能否调整?\"},{\"content\":\"答：只有您在达成当天答对80题后，当天天数才会累计增加，我们已收到反馈，我们会对此进行样式调整。\",\"question\":\"问：累计登录天数有误？\"},{\"content\":\"答：我们考虑到通关率等因素，所以将题目设置难度和重复度设置的较高，后续我们会根据不同的玩家群体展示不同的题目类型及难度\",\"question\":\"问：后面存在重复题目较多？\"}],\"questionItem\":\"游戏问题\"}],\"timeStamp\":";

    /**
     * Ends open after timeStamp, so it is valid JSON only once a value and closing brace are
     * appended.
     */
    private final static String ReV2ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"level\":0,\"tipBarList\":[\"1.由于微信提现支付需实名制，非实名用户账号无法支持提现，请务必将提现微信号进行实名认证。\",\"2.单笔提现金额最低0.3元，最高2000元。\",\"3.提现申请通常1～3个工作日审核到账，请您耐心等待，体谅一下客服妹子。\",\"4.0.3元是新人专享福利，每个账号可享受一次\",\"5.如发现作弊、外挂等违规手段获取奖励，非常猜题有权判定奖励无效。\",\"6.完成提现金额相应条件，方可进行提现，各提现金额完整提现条件请查看用户协议第9条。\"],\"withdrawConfigs\":[{\"id\":1,\"balance\":\"0.3\",\"info\":\"红包币余额3000\",\"redBeans\":3000,\"type\":1,\"residue\":-1,\"total\":1,\"daysUp\":0,\"tipBar1\":\"新人专享，累计答对5道题即可提现。\",\"totalDdays\":0,\"totalLevel\":0,\"daysLogin\":0},{\"id\":2,\"balance\":\"300\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足300元即可提现\",\"totalDdays\":3,\"totalLevel\":30,\"daysLogin\":0},{\"id\":3,\"balance\":\"500\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足500元即可提现\",\"totalDdays\":10,\"totalLevel\":31,\"daysLogin\":0},{\"id\":4,\"balance\":\"1000\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足1000元即可提现\",\"totalDdays\":15,\"totalLevel\":32,\"daysLogin\":0},{\"id\":5,\"balance\":\"2000\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足2000元即可提现\",\"totalDdays\":0,\"totalLevel\":35,\"daysLogin\":0}],\"balance\":\"0\",\"nextLevelTitleCount\":10,\"titleCountConfig\":\"80\"},\"timeStamp\":";

    /**
     * Builds a canonical string from the JSON's top-level fields plus the timestamp and returns
     * what Panda.panda2 makes of it. Any failure, such as invalid JSON, returns the literal
     * default instead.
     */
    public static String getSign(String json, long timestamp) {
        String ret = "wszbd";
        try {
            JSONObject jsonObject = new JSONObject(json);
            // TreeMap orders keys by natural String order, so the output does not depend on the
            // JSON's key order.
            Map<String, Object> params = new TreeMap<>();
            // Inserted first, so a top-level timestamp key in the JSON overwrites this value
            // rather than adding a second entry.
            params.put("timestamp", timestamp);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.get(key);
                params.put(key, value);
            }

            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> arg : params.entrySet()) {
                String key = arg.getKey();
                Object value = arg.getValue();
                // Keys and values are joined with no separators. For example, {"b":2,"a":"x"} with
                // timestamp 5 gives axb2timestamp5. Nested objects or arrays contribute their
                // toString text.
                sb.append(key + value);
            }

            ret = Panda.panda2(sb.toString());
        } catch (Exception e) {
        }
        return ret;
    }
    /**
     * 请求提现的上报参数（加密后）
     */
    private static String reporteDataWithdraw() {
        // Gathers app, device and account identifiers into a Gson object. Its toString forms the
        // commonInfo JSON spliced into the report below.
        JsonObject object = new JsonObject();
        object.addProperty("appCode", "pridalia");
        object.addProperty("vn", CommonUtil.getVersion(AppApplication.getContext()));
        object.addProperty("userId", SPUtil.getAcsRequestUserID());
        object.addProperty("oaid", IDT.getDeviceID(AppApplication.getContext()));
        object.addProperty("vc", CommonUtil.getCurrentVersionCode());
        object.addProperty("androidId", SystemServiceUtil.getAndroidId());
        object.addProperty("adSdk", 1000);
        object.addProperty("registerTime", SPUtil.getAcsRegisterTimer());
        object.addProperty("deVersion", "Android" + Build.VERSION.RELEASE);
        object.addProperty("secret", SPUtil.getAcsSecret());
        object.addProperty("brand", Build.BRAND);
        object.addProperty("lv", "V0");
        object.addProperty("channel", CommonUtil.getUmChannel(AppApplication.getContext()));
        object.addProperty("requestTime", System.currentTimeMillis());
        object.addProperty("model", Build.MODEL);
        // Built by string concatenation around the serialized object. The action, event and money
        // values are fixed, so every withdraw report carries the same extendParam.
        String data = "{\"commonInfo\":" + object + "," +
                "\"action\":\"take_money\"," +
                "\"extendParam\":{" +
                "\"event\":\"take_money\"," +
                "\"money\":\"0.30\"" +
                "}}";


        // The encoded result of AcsAppAES.encodeData is returned directly. post places it in the
        // withdraw_report field.
        return AcsAppAES.encodeData(data, "AES_KEY_16_CHARS");
    }

    /**
     * Returns true only when the Wi-Fi network entry exists and the http.proxyHost system property
     * is non-empty. The port is logged but never checked, and any exception yields false.
     */
    public static boolean checkWifiProxy() {
        try {
            if (!isWifi()) {
                return false;
            }
            String proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            boolean proxy = !TextUtils.isEmpty(proxyAddress);
            if (proxy) {
                Log.e("test", "proxyAddress=" + proxyAddress + "; proxyPort=" + portStr);
            }
            return proxy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isWifi() {
        // A missing ConnectivityManager is treated as no Wi-Fi, so checkWifiProxy then reports no
        // proxy.
        ConnectivityManager connectivitymanager = (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivitymanager == null) {
            return false;
        }
        NetworkInfo networkinfo = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Counts Wi-Fi as present whenever its NetworkInfo has any non-null state, including a
        // disconnected one. It does not require an active connection.
        return networkinfo != null && networkinfo.getState() != null;
    }

    /**
     * 时间戳转 yyyyMMdd 格式的日期字符串
     */
    public static String getLongToDate(long currentTime) {
        //设置时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // threads. Formatting uses the device's default time zone and always yields eight digits
        // for positive four-digit years.
        return formatter.format(new Date(currentTime));
    }
}
