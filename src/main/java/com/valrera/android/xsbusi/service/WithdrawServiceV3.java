/*
 * Handles cash withdrawals and the withdrawal config they depend on, on top of BaseService's
 * config fetching. getGameConfig answers from the cached config, or starts one fetch whose outcome
 * reaches the stored callback through onUpdateConfigSuccess or onUpdateConfigFailOver. withdraw
 * checks registration, the chosen item, its remaining uses and the local balance, then posts the
 * request. Every outcome of a started withdrawal goes through sendWithdrawResult, which may
 * refetch config first, and then through onWithdrawComplete. That method clears the in-progress
 * state and calls the stored callback once. getWithdrawRecord fetches record pages and remaps
 * their status values before returning them.
 */
package com.valrera.android.xsbusi.service;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawBeanV3;
import com.valrera.android.xsbusi.module.WithdrawConfigV3;
import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valrera.android.xsbusi.module.WithdrawRecord;
import com.valrera.android.xsbusi.module.WithdrawRecordList;
import com.valrera.android.xsbusi.utils.Utils;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.util.HashMap;
import java.util.Map;

public class WithdrawServiceV3 extends BaseService<WithdrawConfigV3> {

    /**
     * Result codes carried in the WithdrawResult handed to the WithdrawCallback; 0 marks success.
     */
    private static final int CODE_BLACKBOX_ERROR = 1001;
    private static final int CODE_ITEM_ERROR = 1002;
    private static final int CODE_ITEM_HASDRAW_ERROR = 1003;
    private static final int CODE_ITEM_CONDITION_ERROR = 1004;
    private static final int CODE_ITEM_NOTENOUGH_ERROR = 1005;
    private static final int CODE_WITHDRAW_ERROR = 1006;
    private static final int CODE_WXBIND_ERROR = 1007;
    private static final int CODE_WITHDRAW_TIMEOUT_ERROR = 1008;

    private static final int CODE_WITHDRAW_SUCCESS = 0;
    private static final int CODE_WITHDRAWSGIN_SUCCESS = 0;
    private static final int CODE_WITHDRAWSGIN_ERROR = 2001;

    private volatile boolean getConfigDoing = false;
    /**
     * Static, so all instances share one expiry flag. It starts true, so the first getGameConfig
     * call always fetches.
     */
    public static volatile boolean isExpired = true;

    /**
     * Together, these two fields form a guard against overlapping withdrawals: withdrawTTL holds
     * the elapsedRealtime at which the current withdrawal started, and both are reset in
     * onWithdrawComplete.
     */
    private volatile boolean withdrawDoing = false;
    private volatile long withdrawTTL = 0L;
    /**
     * There is a single slot, so only one withdrawal callback can be pending. It is read and
     * cleared exactly once in onWithdrawComplete.
     */
    private WithdrawCallback withdrawCallback;
    private WithdrawConfigCallback withdrawConfigCallback;


    /**
     * The item being withdrawn in the current request; it is set in withdraw and nulled on
     * completion.
     */
    private WithdrawItemV3 withdrawItem;

    private static final int FMAGENT_INIT_EXPERID = 10 * 60 * 1000;
    private long lastFMAgentInit = 0L;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this service.
     * Toasts and retry delays run there.
     */
    private Handler mHandler = new Handler();

    /**
     * Reports the shared static flag rather than anything per instance.
     */
    @Override
    public boolean isExpired() {
        return isExpired;
    }


    /**
     * Marks the config fresh and delivers its data to the pending getGameConfig caller, if any.
     * The callback is nulled afterwards so it fires only once.
     */
    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        isExpired = false;
        getConfigDoing = false;
        if (withdrawConfigCallback != null) {
            withdrawConfigCallback.onWithdrawConfigGet(config.data);
            withdrawConfigCallback = null;
        }
    }



    /**
     * When fetching fails for good, the pending caller receives null instead of config data.
     */
    @Override
    protected void onUpdateConfigFailOver() {
        super.onUpdateConfigFailOver();
        getConfigDoing = false;
        if (withdrawConfigCallback != null) {
            withdrawConfigCallback.onWithdrawConfigGet(null);
            withdrawConfigCallback = null;
        }
    }

    /**
     * Sends status 0 plus the player's current amount string. refreshWithdrawConfig also reuses
     * it, so both fetch paths send identical parameters.
     */
    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", 0);
        params.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());

        return params;
    }

    @Override
    protected String getRequestAction() {
        return "dfdr/rewardExplain/v1";
    }


    /**
     * A later call made while a fetch is running replaces the stored callback, so only the latest
     * caller is answered.
     */
    public void getGameConfig(WithdrawConfigCallback callback) {
        if (System.currentTimeMillis() - lastFMAgentInit > FMAGENT_INIT_EXPERID) {
            lastFMAgentInit = System.currentTimeMillis();
        }

        if (isExpired()) {
            this.withdrawConfigCallback = callback;
            if (!getConfigDoing) {
                getConfigDoing = true;
                checkConfigUpdate();
            }
        } else {
            // The config is still valid, so the answer is synchronous and any pending callback is
            // dropped.
            getConfigDoing = false;
            withdrawConfigCallback = null;
            callback.onWithdrawConfigGet(config.data);
        }
    }

    //===========================提现数据=============================
    WithdrawItemV3 luckyDrawItem = null;

    /**
     * Builds a one-off item for a lucky-draw reward. Type 2 makes hasTimeLimit false, and a
     * residue of 1 means the use check cannot reject it.
     */
    public void withdraw(LuckDrawReward data, WithdrawCallback callback) {
        luckyDrawItem = null;
        luckyDrawItem = new WithdrawItemV3();
        luckyDrawItem.id = data.rewardId;
        luckyDrawItem.residue = 1;
        luckyDrawItem.daysUp = -1;
        luckyDrawItem.redBeans = 0;
        luckyDrawItem.type = 2;
        luckyDrawItem.balance = data.rewardValue;
        withdraw(data.rewardId, callback, true);
    }

    public void withdraw(int withdrawItemId, WithdrawCallback callback) {
        withdraw(withdrawItemId, callback, false);
    }

    /**
     * Preconditions are checked in order: registration, then the item, then remaining uses, then
     * balance. The first one that fails produces the result.
     */
    private void withdraw(int withdrawItemId, WithdrawCallback callback, boolean islucky) {

        // For example, if a withdrawal started at elapsed 10,000 ms, a call at 50,000 ms (gap
        // 40,000 < 90,000) only shows a "please wait" toast. A call at 110,000 ms is treated as
        // stale and proceeds.
        if (withdrawDoing && SystemClock.elapsedRealtime() - withdrawTTL < 90 * 1000) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SafeToast.show(XSBusi.context, "提现正在进行中，请耐心等待", Toast.LENGTH_SHORT);
                }
            });
            return;
        }

        // This is reached only when the previous withdrawal has run past 90 s without completing;
        // that case is logged before starting over.
        if (withdrawDoing) {
            XSSDKDebug.onError("ERROR_WITHDRAW_1008");
        }
        withdrawDoing = true;
        withdrawTTL = SystemClock.elapsedRealtime();

        // The callback is stored before the checks below, because every failure path delivers its
        // result through sendWithdrawResult.
        this.withdrawCallback = callback;
        if (!UnityNative.hasRegister()) {
            sendWithdrawResult(new WithdrawResult(CODE_WXBIND_ERROR, "请先绑定微信", false));
            return;
        }

        String blackbox = "111";
        if (TextUtils.isEmpty(blackbox)) {
            sendWithdrawResult(new WithdrawResult(CODE_BLACKBOX_ERROR, "正在检测支付环境，请稍后重试。", false));
            XSSDKDebug.onError("ERROR_WITHDRAW_1001");
            return;
        }
        withdrawItem = null;
        if (islucky) {

            // The lucky item is used only if its id matches the requested one. Otherwise
            // withdrawItem stays null and the item error follows.
            if (luckyDrawItem != null && luckyDrawItem.id == withdrawItemId) {
                withdrawItem = luckyDrawItem;
            }
        } else {
            withdrawItem = getWithdrawItemById(withdrawItemId);
        }

        if (withdrawItem == null) {
            sendWithdrawResult(new WithdrawResult(CODE_ITEM_ERROR, "提现额度未开启", true));
            XSSDKDebug.onError("ERROR_WITHDRAW_1002");
            return;
        }

        // Only type-1 items are limited by residue. When daysUp is 1, the message says the daily
        // count is used up; otherwise it says the reward was already claimed.
        if (hasTimeLimit(withdrawItem) && withdrawItem.residue == 0) {
            if (withdrawItem.daysUp == 1) {
                sendWithdrawResult(new WithdrawResult(CODE_ITEM_HASDRAW_ERROR, "今日次数用完，明日再来领取吧！", true));
            } else {
                sendWithdrawResult(new WithdrawResult(CODE_ITEM_HASDRAW_ERROR, "您已领取该福利", true));
            }
            return;
        }

        // The balance string is compared as a float with the local amount. For example, an item of
        // "0.3" against an amount of 0.2 fails without refreshing config.
        if (Utils.getFloatValue(withdrawItem.balance) > ServiceManager.getService(GameDataService.class).getAmount()) {
            sendWithdrawResult(new WithdrawResult(CODE_ITEM_NOTENOUGH_ERROR, "余额不足，无法提现", false));
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("blackBox", blackbox);
            params.put("n", withdrawItemId);
            params.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());

            // Lucky-draw requests are tagged 1 and regular items 2.
            if (islucky) {
                params.put("dfdrRewardType", 1);
            } else {
                params.put("dfdrRewardType", 2);
            }
            // This is an exact string match, so only "0.3" maps to 14. A value such as "0.30" maps
            // to 18.
            params.put("types", "0.3".equals(withdrawItem.balance) ? 14 : 18);
            // A final local copy is taken because the anonymous handler needs an effectively final
            // value, and the field is nulled on completion.
            final WithdrawItemV3 item = withdrawItem;
            postRequest("withdraw", params, new RequestHandler<WithdrawBeanV3>() {
                @Override
                public void onPostRequestSuccess(String action, WithdrawBeanV3 response, String responseString) {
                    // The local balance is reduced by the item value before reporting. The true
                    // refresh flag makes the config refetch before the callback fires.
                    ServiceManager.getService(GameDataService.class).onWithdraw(Utils.getFloatValue(item.balance));
                    sendWithdrawResult(new WithdrawResult(CODE_WITHDRAW_SUCCESS, response.msg + "", true));
                }

                @Override
                public void onPostRequestFail(String action, int errorCode, String errorMsg) {
                    // Transport failures skip the config refresh and complete immediately.
                    onWithdrawReuqestError(errorMsg + "", false);
                }

                @Override
                public void onPostRequestServerError(String action, String respCode, String respMsg) {
                    // All server error codes report with a refresh. Only RESPCODE_WAIT_WITHDRAW
                    // also deducts the local balance; a failure in that deduction is swallowed so
                    // the result is still sent.
                    if (RESPCODE_HASDRAW.equals(respCode)) {
                        onWithdrawReuqestError(respMsg + "", true);
                    } else if (RESPCODE_WAIT_WITHDRAW.equals(respCode)) {
                        try {
                            ServiceManager.getService(GameDataService.class).onWithdraw(Utils.getFloatValue(item.balance));
                        } catch (Exception e) {
                        }
                        onWithdrawReuqestError(respMsg + "", true);
                    } else {
                        onWithdrawReuqestError(respMsg + "", true);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building or posting the request is reported without a refresh.
            onWithdrawReuqestError("提现异常", false);
        }
    }

    /**
     * These server response codes are matched as strings in onPostRequestServerError.
     */
    private static final String RESPCODE_HASDRAW = "100008";
    private static final String RESPCODE_WAIT_WITHDRAW = "100025";//提现发放中，仍扣减余额

    /**
     * Public entry that reports a generic withdrawal error; refresh decides whether the config is
     * refetched first.
     */
    public void onWithdrawReuqestError(String errorMsg, boolean refresh) {
        sendWithdrawResult(new WithdrawResult(CODE_WITHDRAW_ERROR, errorMsg, refresh));
    }


    /**
     * Results that need a refresh wait for up to three config fetches before onWithdrawComplete
     * runs.
     */
    private void sendWithdrawResult(WithdrawResult result) {
        if (result.refresh) {
            refreshWithdrawConfig(result, 3);
        } else {
            onWithdrawComplete(result);
        }
    }

    /**
     * Retries after 2 s on failure while retryCount - 1 > 0. With a start of 3, the calls run with
     * 3, 2 and 1, so there are at most three requests. The result is delivered after success or
     * after the last failure.
     */
    private void refreshWithdrawConfig(WithdrawResult withdrawResult, int retryCount) {
        postRequest(getRequestAction(), getRequestParams(), new RequestHandler<WithdrawConfigV3>() {
            @Override
            public void onPostRequestSuccess(String action, WithdrawConfigV3 responseBean, String responseString) {
                // Replaces the cached config with the fresh response before handing the withdrawal
                // result to the caller.
                config = responseBean;
                restoreConfig();
                onWithdrawComplete(withdrawResult);
            }

            @Override
            public void onPostRequestFail(String action, int errorCode, String errorMsg) {
                // Both failure kinds share the same countdown. When it reaches zero, the result is
                // still delivered and the exhausted refresh is logged.
                if (retryCount - 1 > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWithdrawConfig(withdrawResult, retryCount - 1);
                        }
                    }, 2 * 1000);
                } else {
                    onWithdrawComplete(withdrawResult);
                    XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH");
                }
            }

            @Override
            public void onPostRequestServerError(String action, String respCode, String respMsg) {
                if (retryCount - 1 > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWithdrawConfig(withdrawResult, retryCount - 1);
                        }
                    }, 2 * 1000);
                } else {
                    onWithdrawComplete(withdrawResult);
                    XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH_SV");
                }
            }
        });
    }

    /**
     * State is cleared before the callback runs, so the callback can start a new withdrawal right
     * away.
     */
    private void onWithdrawComplete(WithdrawResult result) {
        withdrawDoing = false;
        withdrawTTL = 0;
        // The callback is read into a local and the field nulled, so a result is delivered to a
        // caller at most once.
        WithdrawCallback callback = withdrawCallback;
        withdrawCallback = null;
        withdrawItem = null;
        if (callback != null) {
            callback.onWithdrawResult(result);
        }
    }

    //==================================================================

    private WithdrawItemV3 getWithdrawItemById(int itemId) {
        // Returns null when no config is loaded; otherwise it returns the first item whose id
        // matches.
        if (config == null || config.data == null || config.data.withdrawConfigs == null) {
            return null;
        }
        for (WithdrawItemV3 item : config.data.withdrawConfigs) {
            if (item.id == itemId) {
                return item;
            }
        }
        return null;
    }


    /**
     * maxId is passed through as the paging cursor. Each response kind ends in exactly one call to
     * the callback.
     */
    public void getWithdrawRecord(int maxId, WithdrawRecordCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("maxId", maxId);

        postRequest("/withdraw/list", params, new RequestHandler<WithdrawRecordList>() {
            @Override
            public void onPostRequestSuccess(String action, WithdrawRecordList responseBean, String responseString) {
                // Statuses are remapped in place before the caller sees the list.
                setRecordStatus(responseBean);
                callback.onWithdrawRecordResult(responseBean);
            }

            @Override
            public void onPostRequestFail(String action, int errorCode, String errorMsg) {
                // Failures are wrapped in an empty list whose code and msg carry the error. data
                // stays unset, so callers must check code.
                WithdrawRecordList responseBean = new WithdrawRecordList();
                responseBean.code = errorCode + "";
                responseBean.msg = errorMsg;
                callback.onWithdrawRecordResult(responseBean);
            }

            @Override
            public void onPostRequestServerError(String action, String respCode, String respMsg) {
                WithdrawRecordList responseBean = new WithdrawRecordList();
                responseBean.code = respCode;
                responseBean.msg = respMsg;
                callback.onWithdrawRecordResult(responseBean);
            }
        });
    }

    /**
     * Collapses server status values, for example 4, 5, 10 or 11 become 2, and 0 or 3 become 6.
     * Any other value is left unchanged. A null list or null data is ignored.
     */
    private void setRecordStatus(WithdrawRecordList list) {
        if (list != null && list.data != null) {
            for (WithdrawRecord record : list.data) {
                if (record.status == 4 ||
                        record.status == 5 ||
                        record.status == 10 ||
                        record.status == 11) {
                    record.status = 2;
                } else if (record.status == 0 || record.status == 3) {
                    record.status = 6;
                }
            }
        }
    }


    /**
     * Only type 1 is treated as limited by remaining uses.
     */
    private boolean hasTimeLimit(WithdrawItemV3 item) {
        return (item.type == 1);
    }
}
