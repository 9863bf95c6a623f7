/*
 * Wraps the xUtils HTTP client so callers receive results through NetResponseListener, and builds
 * and posts analytics events. A single shared instance is created lazily. The get and post methods
 * forward xUtils errors to onFailed, completion to onFinished and response bodies to onSuccess;
 * cancellation triggers no listener call. postEventLog fills an EventLogRequest, serialises it
 * with Gson, adds an sppid header, and posts the JSON to /event/log under a base address decrypted
 * at call time. The Activity overload of post also parses the response's ret_code after the
 * listener has run.
 */
package com.valvavo.android.answer.net;

import android.app.Activity;

import com.google.gson.Gson;
import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import com.android.common.utils.AES;
import com.zalvabex.jubaopen.utils.SppidUtils;

public class NetRequestUtil {
    /**
     * Marked volatile so that, under double-checked locking, a thread that sees a non-null
     * reference also sees a fully constructed object.
     */
    private static volatile NetRequestUtil instance;

    public static NetRequestUtil getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (NetRequestUtil.class) {
                if (instance == null) {
                    instance = new NetRequestUtil();
                }
            }
        }
        return instance;
    }


    /**
     * The listener is called without a null check here, so callers must pass a non-null listener.
     * The returned Cancelable can abort the request.
     */
    public Callback.Cancelable get(RequestParams requestParams, final NetResponseListener listener) {
        return x.http().get(requestParams, new Callback.CommonCallback<String>() {

            // A cancelled request produces no listener callback from this method.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailed(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }

            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }
        });
    }

    /**
     * Unlike get, this version accepts a null listener, because each callback checks for one
     * first.
     */
    public Callback.Cancelable post(RequestParams requestParams, final NetResponseListener listener) {
        return x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (null != listener){
                    listener.onFailed(ex, isOnCallback);
                }

            }

            @Override
            public void onFinished() {
                if (null != listener){
                    listener.onFinished();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (null != listener){
                    listener.onSuccess(result);
                }
            }
        });
    }

    /**
     * 上传日志
     */
    public void postEventLog(final String page, final String event, final String key, String value){
        EventLogRequest request = new EventLogRequest();
        // Position is always sent as an empty string and log type as "mobile"; the other four
        // fields come from the arguments.
        request.setPostion("");
        request.setLogtype("mobile");
        request.setPage(page);
        request.setEvent(event);
        request.setKey(key);
        request.setValue(value);

        // the base URL is stored encrypted
        String domain = AES.decodeData("61184878f4f9675a9587f711b137687f9e38e54235902aab9ae93e94ede73d37", "<DOMAIN_KEY>");

        // The body also contains the inherited BaseRequest fields, such as token, version and
        // optime, because Gson includes superclass fields.
        String json = new Gson().toJson(request);

        // The endpoint is the decrypted base address followed by "/event/log".
        RequestParams params = new RequestParams(domain + "/event/log");
        // The header value is computed by SppidUtils from this request object, with null as the
        // second argument.
        params.addHeader("sppid", SppidUtils.getHeaderSppid(request, null));
        // The body is raw JSON rather than form parameters.
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        // Logs the event, key and value before the request is sent.
        JHLogUtils.e("EVENT="+event+",key="+key+",value="+value);
        // Nothing is passed back: postEventLog returns void and its listener keeps no results, so
        // callers cannot observe or cancel the upload.
        post(params, new NetResponseListener(){

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                String error = "resultError="+ex.toString();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                String response = "result="+result;
            }
        });
    }

    /**
     * Same as the two-argument post, except that a successful body is also parsed as JSON after
     * the listener has handled it.
     */
    public Callback.Cancelable post(final Activity activity, RequestParams requestParams, final NetResponseListener listener) {
        return x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (null != listener){
                    listener.onFailed(ex, isOnCallback);
                }
            }

            @Override
            public void onFinished() {
                if (null != listener){
                    listener.onFinished();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (null != listener){
                    try {
                        // The listener runs before parsing, so it receives every body, even one
                        // that is not JSON. A non-JSON body throws JSONException, which is caught
                        // and printed here.
                        listener.onSuccess(result);
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt returns 0 when ret_code is missing or not numeric, so such a
                        // response counts as not equal to 1.
                        int retCode = jsonObject.optInt("ret_code");
                        if (1 != retCode){
                            String retAction = jsonObject.optString("ret_action");
                            String msgDesc = jsonObject.optString("msg_desc");
                            boolean isBaseActivity = activity instanceof BaseActivity;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Callback contract for the methods above. onFailed carries the error and the xUtils
     * isOnCallback flag, and onSuccess carries the raw response body as a string.
     */
    public interface NetResponseListener {
        void onFailed(Throwable ex, boolean isOnCallback);

        void onFinished();

        void onSuccess(String result);
    }
}
