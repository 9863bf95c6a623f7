package com.valrera.android.xsbusi.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.network.HttpRequestHelper;
import com.valvavo.android.answer.AppApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A service of the business SDK: a config of type T fetched from the server (getRequestAction with
 * getRequestParams) and kept on the device, and the requests of the service. Each request carries
 * the user id, a timestamp and the sign; its answer comes back on the main thread, parsed into the
 * type that the handler names. An answer whose code is not "0" is a server error; one with no
 * code (a local answer such as check/conf) is the data itself.
 */
public abstract class BaseService<T> {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Null until a saved or fetched config exists; isExpired looks only at this.
     */
    protected T config;

    public interface RequestHandler<R> {
        void onPostRequestSuccess(String action, R bean, String body);

        void onPostRequestFail(String action, int errorCode, String errorMsg);

        void onPostRequestServerError(String action, String respCode, String respMsg);
    }

    /**
     * Subclasses must extend BaseService<X> directly, with a concrete X: the type comes from the
     * generic superclass, and any other shape fails the cast and makes the constructor throw. The
     * saved config is keyed by the subclass name, so renaming it loses what was kept.
     */
    protected BaseService() {
        String saved = prefs().getString(getClass().getName(), null);
        if (saved != null) {
            config = GSON.fromJson(saved, typeArgument(getClass().getGenericSuperclass()));
        }
    }

    public boolean isExpired() {
        return config == null;
    }

    protected void onUpdateConfigSuccess() {
    }

    protected void onUpdateConfigFailOver() {
    }

    protected abstract Map<String, Object> getRequestParams();

    protected abstract String getRequestAction();

    /**
     * Fetches the config; on success it replaces the one held and calls onUpdateConfigSuccess,
     * else onUpdateConfigFailOver.
     */
    public void checkConfigUpdate() {
        // Success replaces config in memory only; restoreConfig must run for it to survive a
        // restart.
        postRequest(getRequestAction(), getRequestParams(), new RequestHandler<Object>() {
            @Override
            public void onPostRequestSuccess(String action, Object bean, String body) {
                // Parsed from the whole body into T rather than from bean, because this handler's
                // type argument is Object.
                config = GSON.fromJson(body, typeArgument(BaseService.this.getClass().getGenericSuperclass()));
                onUpdateConfigSuccess();
            }

            @Override
            public void onPostRequestFail(String action, int errorCode, String errorMsg) {
                onUpdateConfigFailOver();
            }

            @Override
            public void onPostRequestServerError(String action, String respCode, String respMsg) {
                onUpdateConfigFailOver();
            }
        });
    }

    /**
     * Keeps the config held on the device, for the next start.
     */
    protected void restoreConfig() {
        prefs().edit().putString(getClass().getName(), GSON.toJson(config)).apply();
    }

    /**
     * The answer type comes from the handler's class: its first interface must be
     * RequestHandler<X> with a concrete X, or every answer ends in onPostRequestFail with -2.
     */
    public <R> void postRequest(final String action, Map<String, Object> params, final RequestHandler<R> handler) {
        // params must serialize to a JSON object.
        JsonObject body = GSON.toJsonTree(params).getAsJsonObject();
        body.addProperty("userId", UnityNative.getPhoneID());
        long timestamp = System.currentTimeMillis();
        // The sign covers the body as it stands here, params plus userId but without sign or
        // timestamp; the timestamp goes to getSign separately. A field added before this line
        // changes the signed text.
        body.addProperty("sign", HttpRequestHelper.getSign(body.toString(), timestamp));
        body.addProperty("timestamp", timestamp);
        HttpRequestHelper.post(action, body.toString(), new HttpRequestHelper.RequestCallback() {
            @Override
            public void onRequestOk(final String data) {
                // Parsing and every handler call run on the main thread.
                MAIN.post(() -> {
                    R bean;
                    JsonObject envelope;
                    try {
                        envelope = GSON.fromJson(data, JsonObject.class);
                        bean = GSON.fromJson(data, typeArgument(handler.getClass().getGenericInterfaces()[0]));
                    } catch (Exception e) {
                        // -2 marks a parse failure and -1 a network failure; server codes go to
                        // onPostRequestServerError instead.
                        handler.onPostRequestFail(action, -2, "数据解析异常");
                        return;
                    }
                    // getAsString also accepts a numeric code, so 0 and "0" both succeed.
                    String code = envelope.has("code") ? envelope.get("code").getAsString() : "";
                    // An answer with no code counts as success: local answers such as check/conf
                    // are the data itself.
                    if (!envelope.has("code") || "0".equals(code)) {
                        handler.onPostRequestSuccess(action, bean, data);
                    } else {
                        String msg = envelope.has("msg") ? envelope.get("msg").getAsString() : "";
                        handler.onPostRequestServerError(action, code, msg);
                    }
                });
            }

            @Override
            public void onRequestError() {
                MAIN.post(() -> handler.onPostRequestFail(action, -1, "网络异常，请稍后重试"));
            }
        });
    }

    private static Type typeArgument(Type generic) {
        return ((ParameterizedType) generic).getActualTypeArguments()[0];
    }

    private static SharedPreferences prefs() {
        return AppApplication.getContext().getSharedPreferences("xsbusi_config", Context.MODE_PRIVATE);
    }
}
