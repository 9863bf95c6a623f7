/*
 * Routes the app's named API actions either to canned JSON answers held in this class or to remote
 * HTTP endpoints, and delivers the outcome through RequestCallback. sendRequest matches the action
 * string against a fixed chain of suffix and substring tests, then picks a base URL, an optional
 * path and a body. It then posts the body as JSON on a new background thread. A withdraw action
 * gets its body rebuilt from stored account and device values, including an encrypted report built
 * by buildWithdrawReport. fetchWxUserInfo follows the same request pattern for a user-info query,
 * while signParams, formatDate and isUsingProxy are standalone helpers that share no mutable
 * state.
 */
package game.pridalia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.AppApplication;
import com.valrera.android.sdk.utils.IDT;
import com.valrera.android.sdk.utils.Panda;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.utils.UtilsHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the class directly without creating an instance.
 */
public class ApiRequester {

    /**
     * Returned unchanged as the response body for any action ending in check/conf, so callers
     * parse it exactly as they would a server reply; a key added, removed or renamed here changes
     * what every caller of that action sees.
     */
    private final static String switchCfgJson = "{" +
            "\"biddingOpen\":true," +
            "\"beforead\":100," +
            "\"afterad\":100," +
            "\"rewardpage\":100," +
            "\"adInterval\":0," +
            "\"interInterval\":10," +
            "\"floatOpen\":true," +
            "\"bannerOpen\":true," +
            "\"fullInterval\":40," +
            "\"splashOpen\":true," +
            "\"bonusOpen\":true," +
            "\"fakeFullInterval\":15," +
            "\"deepHours\":24," +
            "\"deepCPMHour\":24," +
            "\"busic\":\"HUAWEIN-182313,OPPON-182109,MIN-182313,VIVON-182313,YYB-182107\"," +
            "\"withdrawMode\":0," +
            "\"dayOnly\":false," +
            "\"logonLimit\":0," +
            "\"abMode\":2," +
            "\"dTInterval\":false," +
            "\"RTOpen\":false," +
            "\"RTDTPop\":false," +
            "\"RTLDPop\":false," +
            "\"RTCLPop\":false," +
            "\"anonn\":true," +
            "\"rewardTip\":8," +

            "\"GDTPOP\":true," +
            "\"isBuffer\":true," +
            "\"isInsertion\":true," +
            "\"insertionConfig\":\"60_30,160_20,1000000_10\"," +
            "\"isTabInsertion\":false," +
            "\"isDrawInsertion\":true," +
            "\"isTaskInsertion\":true," +
            "\"isAnswerInsertion\":true," +
            "\"channles\":\"MARKET-OPPO-01,MARKET-VIVO-01,MARKET-HUAWEI-01,MARKET-MI-01\"," +
            "\"marketcity\":1," +
            "\"rnChannels\":\"OPPON-182117\"," +

            "\"realName\":2," +
            "\"realCity\":1," +

            "\"OPPOTrack\":false," +
            "\"OPPORandom\":100," +
            "\"OPPOKeyEvent\":false," +
            "\"OPPOLtv\":0," +
            "\"OPPOCpm\":0," +
            "\"OPPOArpu\":0," +
            "\"OPPODayOnly\":false," +
            "\"OPPODeepHour\":0," +
            "\"avgCpm\":true," +

            "\"optimizePop\":true," +
            "\"optimizeLuckyDraw\":false," +

            "\"isWithdrawalPrice\":false," +
            "\"mediation\":0" +
            "}";

    /**
     * Like the other templates below, this ends right after "timeStamp":, so it is not valid JSON
     * until a caller appends a number and a closing brace, as sendRequest does for faqCfgJson.
     */
    private final static String luckDrawCfgJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"rewards\":[{\"rewardId\":1,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":1},{\"rewardId\":2,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0},{\"rewardId\":3,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0.3},{\"rewardId\":4,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0},{\"rewardId\":5,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0},{\"rewardId\":6,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":50},{\"rewardId\":7,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0},{\"rewardId\":8,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":400}],\"rewardLuckDrawCfg\":{\"first\":5,\"rate\":20,\"ncfg\":[{\"times\":[-1,5],\"rate\":20},{\"times\":[6,10],\"rate\":30},{\"times\":[11,-1],\"rate\":50}]}},\"timeStamp\":";

    /**
     * Same open-ended form as luckDrawCfgJson: the text must be completed with a timestamp value
     * and "}" before it parses.
     */
    private static final String rewardCfgJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"reward1Cfg\":[{\"times\":[1,1],\"reward\":[18,18]},{\"times\":[2,5],\"reward\":[6,8]},{\"times\":[6,10],\"reward\":[5,7]},{\"times\":[11,15],\"reward\":[2,5]},{\"times\":[16,20],\"reward\":[1,3]},{\"times\":[21,30],\"reward\":[1,2]},{\"times\":[31,40],\"reward\":[0.8,1.5]},{\"times\":[41,50],\"reward\":[0.6,1.5]},{\"times\":[51,90],\"reward\":[0.5,1]},{\"times\":[91,105],\"reward\":[0.3,1]},{\"times\":[106,140],\"reward\":[0.3,0.5]},{\"times\":[141,-1],\"reward\":[0.1,0.3]}],\"antiConfig\":{\"dailyCount\":150,\"antiReward\":0.01,\"doubleValue\":1},\"fullvideo\":25,\"playTime\":10,\"doublevalue\":[3,3],\"reward5Cfg\":{\"first\":5,\"rate\":5,\"reward\":[1,2],\"forceCfgs\":[{\"times\":[-1,60],\"rate\":[5,5]},{\"times\":[61,160],\"rate\":[4,5]},{\"times\":[161,-1],\"rate\":[4,4]}]},\"chaiCfg\":{\"reward\":[0.3,0.5],\"cd\":600},\"dailyTaskReward\":[0.3,0.4],\"achiveTaskReward\":[0.6,1.0,0.3,0.5,0.5,0.5,1.0,0.5,0.5,5.0,1.0,0.6,0.6,0.6,0.6,1.2,0.6,0.6,0.6,5.0,1.2,0.6,0.6,0.6,0.6,0.6,5.0,5.0,5.0,5.0]},\"timeStamp\":";

    /**
     * Also left open after "timeStamp":, so it needs the same completion before it parses.
     */
    private static final String withdrawCfgJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"level\":0,\"tipBarList\":[\"1.由于微信提现支付需实名制，非实名用户账号无法支持提现，请务必将提现微信号进行实名认证。\",\"2.单笔提现金额最低0.3元，最高2000元。\",\"3.提现申请通常1～3个工作日审核到账，请您耐心等待，体谅一下客服妹子。\",\"4.0.3元是新人专享福利，每个账号可享受一次\",\"5.如发现作弊、外挂等违规手段获取奖励，非常猜题有权判定奖励无效。\",\"6.完成提现金额相应条件，方可进行提现，各提现金额完整提现条件请查看用户协议第9条。\"],\"withdrawConfigs\":[{\"id\":1,\"balance\":\"0.3\",\"info\":\"红包币余额3000\",\"redBeans\":3000,\"type\":1,\"residue\":-1,\"total\":1,\"daysUp\":0,\"tipBar1\":\"新人专享，累计答对5道题即可提现。\",\"totalDdays\":0,\"totalLevel\":0,\"daysLogin\":0},{\"id\":2,\"balance\":\"300\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足300元即可提现\",\"totalDdays\":3,\"totalLevel\":30,\"daysLogin\":0},{\"id\":3,\"balance\":\"500\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足500元即可提现\",\"totalDdays\":10,\"totalLevel\":31,\"daysLogin\":0},{\"id\":4,\"balance\":\"1000\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足1000元即可提现\",\"totalDdays\":15,\"totalLevel\":32,\"daysLogin\":0},{\"id\":5,\"balance\":\"2000\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足2000元即可提现\",\"totalDdays\":0,\"totalLevel\":35,\"daysLogin\":0}],\"balance\":\"0\",\"nextLevelTitleCount\":10,\"titleCountConfig\":\"80\"},\"timeStamp\":";

    /**
     * Completed in sendRequest for actions ending in dfdr/kfConfig/v2 by appending
     * System.currentTimeMillis() and "}", which turns it into a full JSON object with a numeric
     * timeStamp field.
     */
    private final static String faqCfgJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":[{\"dfdrKfConfigChildResList\":[{\"content\":\"答：目前仅支持微信提现\",\"question\":\"问：提现方式\"},{\"content\":\"答：如果您抽取到了抽奖机会，在时间限制内，余额满足的情况下，即可进行提现，如系统判定您账号暂时为异常账号时，则需要您满足30级才可提现\",\"question\":\"问：抽奖提现说明\"},{\"content\":\"答：一般您提交申请后，会进入后台审核，如判定您不存在任何异常行为，则会进行活动奖励发放，请您耐心等候相关结果，根据不同的行为，到账时间也各不一致。\",\"question\":\"问：提现到账时间\"}],\"questionItem\":\"提现问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：您需要每天登录答题，达到才对题目数量要求，天数会自动累计，如未到达或期间中断，天数会清零。\",\"question\":\"问：如何连续登录?\"},{\"content\":\"答：TAbbar 我的->设置->退出登录\",\"question\":\"问：如何退出当前账号?\"},{\"content\":\"答：请核实您在当天/前一天是否答对了指定题目数（如：80题）\",\"question\":\"问：连续登录天数异常。\"}],\"questionItem\":\"登录问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：异常情况包括但不限于使用多个设备登录同一账号，由此到账账号无法正常使用时，您需自行承担后果，巅峰答人有权保留最终解释权\",\"question\":\"问：账号异常\"},{\"content\":\"答：TAbbar 我的->右上角(设置)->ID\",\"question\":\"问：如何查看自己ID?\"},{\"content\":\"答：目前暂时不支持解绑功能，同一个微信只能在一个设备上进行登录\",\"question\":\"问：微信绑定账号问题\"}],\"questionItem\":\"账号问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：在TAbbar 首页 答题页面上方可以看到 答题数 (及) 答对数\",\"question\":\"问：如何查看答题进度?\"},{\"content\":\"答：详情请参考用户协议9.3条款，提现需满足协议中的目标。\",\"question\":\"问：游戏规则是什么？\"},{\"content\":\"答：根据不同等级所需要答对的题目数也不一致。\",\"question\":\"问：答多少题可以升级？\"},{\"content\":\"答：我们已收到您的意见与反馈，我们会酌情进行调整，感谢您的参与\",\"question\":\"问：答题条件太苛刻，能否调整?\"},{\"content\":\"答：只有您在达成当天答对80题后，当天天数才会累计增加，我们已收到反馈，我们会对此进行样式调整。\",\"question\":\"问：累计登录天数有误？\"},{\"content\":\"答：我们考虑到通关率等因素，所以将题目设置难度和重复度设置的较高，后续我们会根据不同的玩家群体展示不同的题目类型及难度\",\"question\":\"问：后面存在重复题目较多？\"}],\"questionItem\":\"游戏问题\"}],\"timeStamp\":";

    /**
     * 判断手机是不是使用代理上网
     */
    public static boolean isUsingProxy() {
        String proxyAddress;
        String proxyPort;
        try {
            // Returns false before reading any proxy setting when isNetworkAvailable finds no WiFi
            // network info.
            if (!isNetworkAvailable()) {
                return false;
            }

            // Detection relies on the JVM-wide http.proxyHost property; a null or empty host
            // counts as no proxy, and the port is read only for the message built below.
            proxyAddress = System.getProperty("http.proxyHost");
            proxyPort = System.getProperty("http.proxyPort");
            boolean usingProxy = !TextUtils.isEmpty(proxyAddress);
            if (usingProxy) {
                String logStr = "proxyAddress=" + proxyAddress + "; proxyPort=" + proxyPort;
            }
            return usingProxy;
        } catch (Exception e) {
            // Any exception thrown while checking is reported as no proxy rather than propagated.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将时间戳格式化为 yyyyMMdd 字符串
     */
    public static String formatDate(long timeInMillis) {
        // A new SimpleDateFormat per call avoids sharing one across threads, since instances are
        // not thread-safe; it formats in the device's default time zone, so the same millisecond
        // value can give a different day in different zones.
        Date date = new Date(timeInMillis);
        DateFormat df2 = new SimpleDateFormat("yyyyMMdd");
        return df2.format(date);
    }

    /**
     * Builds a signature from all top-level keys of the JSON params plus a timestamp entry,
     * concatenated as key then value in sorted key order and passed to Panda.panda2. Example:
     * params {"b":2,"a":"x"} with timeStamp 5 give the string "axb2timestamp5". If params is not a
     * valid JSON object, or anything else throws, the fixed string at the end is returned instead.
     */
    public static String signParams(String paramsStr, long timeStamp) {
        try {
            JSONObject paramValues = new JSONObject(paramsStr);
            //1. 使用TreeMap排序
            Map<String, Object> treeMap = new TreeMap<>();
            //2. 将所有的参数名按照字典顺序排序
            treeMap.put("timestamp", timeStamp);
            // Params are copied in after the timestamp, so a params key named timestamp replaces
            // the argument's value; nested objects and arrays are appended later in their JSON
            // text form.
            Iterator keys = paramValues.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = paramValues.get(key);
                treeMap.put(key, value);
            }

            //3. 按照排序后的顺序重新构建新的 拼接字符串
            StringBuilder sb = new StringBuilder();
            // TreeMap iterates in String natural order, which is case-sensitive code-unit order,
            // so uppercase keys come before any lowercase ones.
            for (Map.Entry<String, Object> entry : treeMap.entrySet()) {
                sb.append(entry.getKey()).append(entry.getValue());
            }
            //4. 生成签名
            return Panda.panda2(sb.toString());
        } catch (Exception e) {
        }
        // Reached only when parsing or signing threw, since the try block returns on success.
        return "wszbd";
    }


    /**
     * Reports true when the ConnectivityManager returns WiFi network info with a non-null state;
     * the state value itself, connected or not, is not checked.
     */
    private static boolean isNetworkAvailable() {
        // 只检查 WiFi 网络信息及其状态是否存在
        ConnectivityManager conMan = (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan == null) {
            return false;
        }
        NetworkInfo info = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && null != info.getState()) {
            return true;
        }
        return false;
    }

    /**
     * Results arrive on the background thread that sendRequest or fetchWxUserInfo starts, except
     * for the canned answers, which sendRequest delivers on the caller's thread before returning.
     */
    public interface RequestCallback {

        /**
         * Receives the raw response text of an HTTP 200 reply, or one of the class's canned JSON
         * strings.
         */
        void onRequestOk(String desc);

        /**
         * Called with no detail for a non-200 status or any exception during the request.
         */
        void onRequestError();
    }

    /**
     * The action is matched against a chain of tests in fixed order and the first match wins, so a
     * new case must sit before any broader test that would also match it, such as the plain
     * withdraw suffix or the substring tests. Two suffixes return with no callback at all, two
     * others answer synchronously with canned text, and every other action goes to the network.
     */
    public static void sendRequest(final String action, final String params, final RequestCallback cb) {
        Logger.e(" -------> " + action);
        // These two actions return without calling cb, so a caller waiting on either callback for
        // them gets none.
        if (action.endsWith("dfdrAd/tkio/pay/v3")) {
            return;
        }
        if (action.endsWith("gate/num/v4")) {
            return;
        }
        // Default base for actions that match no case; those actions are appended to it as the
        // path.
        String host = "https://gateway.example/xs/";
        String action2 = "";
        String params2 = params;

        // Answered from switchCfgJson on the calling thread; no request is made.
        if (action.endsWith("check/conf")) {
            cb.onRequestOk(switchCfgJson);
            return;
        } else if (action.endsWith("dfdr/gate/reportV3")) {
            host = "https://api.example/biz/report";
        } else if (action.endsWith("dfdr/gate/reward")) {
            host = "https://api.example/biz/reward";
        } else if (action.endsWith("dfdr/logon/user")) {
            host = "https://api.example/loginv2/Registerv3";
        } else if (action.endsWith("base/tv/config/v4")) {
            host = "https://api.example/biz/config";
        } else if (action.endsWith("dfdr/rewardExplain/v2")) {
            host = "https://api.example/biz/rewardExplain";
        } else if (action.endsWith("dtbsf/configs/v2")) {
            host = "https://api.example/biz/configChou";
        } else if (action.endsWith("dfdr/redpack/chai/reward")) {
            host = "https://api.example/biz/RewardChai";
        } else if (action.endsWith("dfdr/redpack/task/show")) {
            host = "https://api.example/biz/taskShow";
        } else if (action.endsWith("dfdr/redpack/task/reward")) {
            host = "https://api.example/biz/taskReward";
        } else if (action.endsWith("dfdr/receive/v3")) {
            host = "https://api.example/biz/chou";
        }else if(action.contains("login/Wxlogin")){
            host = "https://api.example/login/Wxlogin";
            params2 = params;
        }
        else if (action.endsWith("withdraw")) {
            JSONObject paramValues = new JSONObject();
            try {
                paramValues.put("mch_appid", "YOUR_WX_APP_ID");
                paramValues.put("openid", AdConfigUtil.getOpenId());
                paramValues.put("amount", ServiceLocator.get(RewardRecorder.class).getWithdrawAmount());
                paramValues.put("desc", "提现");
                paramValues.put("app_name", AppApplication.getContext().getString(R.string.app_name_release));
                paramValues.put("user_name", UnityNative.getUserWxName());
                // formatDate gives an eight-digit yyyyMMdd string, which is parsed to an int;
                // eight digits stay well inside int range.
                paramValues.put("register_date", Integer.valueOf(formatDate(AdConfigUtil.getRegisterTime().longValue())));
                paramValues.put("mobile_brand", Build.BRAND);
                paramValues.put("imei", "" + UtilsHelper.getImei(AppApplication.getContext()));
                // The nested report is the encrypted string from buildWithdrawReport, not a JSON
                // object.
                paramValues.put("withdraw_report", buildWithdrawReport());

                paramValues.put("phoneId", UnityNative.getPhoneID());
                paramValues.put("userId", UnityNative.getPhoneID());
                paramValues.put("pkg", AppApplication.getContext().getPackageName());
                paramValues.put("vn", AppInfoUtils.getVersionName(AppApplication.getContext()));
                paramValues.put("channel", AppInfoUtils.getChannel(AppApplication.getContext()));

                // If any put throws, this assignment is skipped and the caller's original params
                // become the body, while the host below still points at the withdraw endpoint.
                params2 = paramValues.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            host = "https://api.example/biz/withdraw";
        } else if (action.contains("acs/login")) {
            // The only remapped case that also sets a path, so the final URL is this base followed
            // by action2.
            host = "https://acs.example/";
            action2 = "acs/app/feichang/register";
        } else if (action.endsWith("dfdr/kfConfig/v2")) {
            // The FAQ template is closed here with the current time as timeStamp and answered on
            // the calling thread.
            cb.onRequestOk(faqCfgJson + System.currentTimeMillis() + "}");
            return;
        } else if (action.contains("report/event")) {
            host = "https://api.example/report/event";
        }else if (action.contains("/login/conf")) {
            host = "https://api.example/login/confv2";
        } else {
            // 未匹配的 action 走默认网关，并把 action 拼接为路径
            action2 = action;
        }
        // Copied into finals so the anonymous Runnable can capture them.
        final String baseUrl = host;
        final String path = action2;
        final String body = params2;
        // Each call starts a new unpooled thread, so concurrent calls run in parallel and their
        // callbacks may arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ua = "";
                    try {
                        ua = System.getProperty("http.agent");
                    } catch (Exception e) {
                    }

                    if (!TextUtils.isEmpty(ua)) {

                    }

                    String urlString = baseUrl + path;
                    URL url = new URL(urlString);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    // The 45-second limit applies separately to connecting and to each read, so a
                    // slow reply can take longer than 45 seconds in total.
                    int timeout = 45000;
                    connection.setReadTimeout(timeout);
                    connection.setConnectTimeout(timeout);
                    connection.setRequestProperty("Connection", "keep-alive");
                    connection.setRequestProperty("X-Online-Host", url.getHost());
                    connection.setRequestProperty("x-ct-ETag", "answerv3");
                    connection.setRequestProperty("timestamp", System.currentTimeMillis() + "");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
                    // getBytes uses the platform default charset, which is UTF-8 on Android, so
                    // Chinese text in a body is sent as UTF-8.
                    outStream.write(body.getBytes());
                    outStream.close();
                    // Only HTTP 200 counts as success; any other status, including other 2xx
                    // codes, falls through to onRequestError.
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Reads the whole body into memory in 1024-byte chunks until end of
                        // stream.
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        inputStream.close();
                        outputStream.close();
                        // Decoded with the platform default charset, matching how the body was
                        // encoded.
                        String result = new String(outputStream.toByteArray());
                        if (cb != null) {
                            Logger.e("action = " + action + " --> url= " + baseUrl + ",==" + result);
                            // An exception thrown by onRequestOk is caught here, so the error
                            // callback below does not follow it.
                            try {
                                cb.onRequestOk(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Returning here keeps the error callback below from also firing after
                        // success.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on a non-200 status or any exception while building or sending the
                // request; exceptions from onRequestError itself are ignored.
                try {
                    if (cb != null) {
                        cb.onRequestError();
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Posts body to a URL built from action on its own background thread, with the same timeouts
     * and callback rules as sendRequest but without a Content-Type header. For an action
     * containing sns/userinfo the URL becomes a fixed user-info endpoint followed by an
     * access_token and openid query from AdConfigUtil; any other action must itself be the full
     * URL, since the base then stays empty.
     */
    public static void fetchWxUserInfo(final String action, final String body, final RequestCallback cb) {
        String baseUrl = "";
        final String path;
        if (action.contains("sns/userinfo")) {
            path = "access_token=" + AdConfigUtil.getAccessToken() + "&openid=" + AdConfigUtil.getOpenId();
            baseUrl = "https://api.weixin.qq.com/sns/userinfo?";
        }else{
            path = action;
        }

        final String huge = baseUrl;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ua = "";
                    try {
                        ua = System.getProperty("http.agent");
                    } catch (Exception e) {
                    }

                    if (!TextUtils.isEmpty(ua)) {

                    }

                    String urlString = huge + path;
                    URL url = new URL(urlString);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    int timeout = 45000;
                    connection.setReadTimeout(timeout);
                    connection.setConnectTimeout(timeout);
                    connection.setRequestProperty("Connection", "keep-alive");
                    connection.setRequestProperty("X-Online-Host", url.getHost());
                    connection.setRequestProperty("x-ct-ETag", "answerv3");
                    connection.setRequestProperty("timestamp", System.currentTimeMillis() + "");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
                    // A null body throws here inside the try, which ends in onRequestError.
                    outStream.write(body.getBytes());
                    outStream.close();
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        inputStream.close();
                        outputStream.close();
                        String result = new String(outputStream.toByteArray());
                        if (cb != null) {
                            // An exception thrown by the callback is caught here, so the log line
                            // still runs and the error callback does not follow.
                            try {
                                cb.onRequestOk(result);
                            } catch (Exception e) {
                            }
                            // Logged only when a callback was given, and after it has run.
                            JHLogUtils.e("sns/userinfo==" + result);
                        }
                        return;
                    }
                } catch (Exception e) {
                }
                // Failures here are silent: exceptions above are swallowed without a stack trace
                // before onRequestError is called.
                try {
                    if (cb != null) {
                        cb.onRequestError();
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }


    /**
     * Collects app, user and device identifiers into a Gson JsonObject, nests it as commonInfo in
     * a take_money event with a fixed money value of "0.30", and returns the result of
     * CryptoUtils.encrypt on that text; sendRequest stores the returned string as withdraw_report.
     */
    private static String buildWithdrawReport() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appCode", "pridalia");
        jsonObject.addProperty("vn", AppInfoUtils.getVersionName(AppApplication.getContext()));
        jsonObject.addProperty("userId", AdConfigUtil.getUserId());
        jsonObject.addProperty("oaid", IDT.getDeviceID(AppApplication.getContext()));
        jsonObject.addProperty("vc", AppInfoUtils.getVersionCode());
        jsonObject.addProperty("androidId", DeviceIdUtils.getAndroidId());
        jsonObject.addProperty("adSdk", 1000);
        jsonObject.addProperty("registerTime", AdConfigUtil.getRegisterTime());
        jsonObject.addProperty("deVersion", "Android" + Build.VERSION.RELEASE);
        jsonObject.addProperty("secret", AdConfigUtil.getSecret());
        jsonObject.addProperty("brand", Build.BRAND);
        jsonObject.addProperty("lv", "V0");
        jsonObject.addProperty("channel", AppInfoUtils.getChannel(AppApplication.getContext()));
        jsonObject.addProperty("requestTime", System.currentTimeMillis());
        jsonObject.addProperty("model", Build.MODEL);

        // The outer JSON is joined by hand; the JsonObject's toString yields its JSON text, so
        // commonInfo is inserted as an object, not a quoted string.
        String params = "{" +
                "\"commonInfo\":" + jsonObject + "," +
                "\"action\":\"take_money\"," +
                "\"extendParam\":{\"event\":\"take_money\",\"money\":\"" + "0.30" + "\"}" +
                "}";


        String params1 = CryptoUtils.encrypt(params, "YOUR_KEY_16CHARS");
        return params1;
    }
}
