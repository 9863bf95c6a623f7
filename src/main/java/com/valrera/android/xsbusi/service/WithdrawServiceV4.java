/*
 * Runs a withdrawal flow: it fetches and caches a withdrawal config from the server, checks each
 * requested withdrawal against that config and the local balance, posts the request, and hands one
 * result to a stored callback. getGameConfig either answers from the cache or starts
 * checkConfigUpdate, whose outcome arrives through onUpdateConfigSuccess or
 * onUpdateConfigFailOver. Each withdrawal takes a lock that lapses after 90 seconds. Every exit
 * goes through sendWithdrawResult, which either completes at once or first reloads the config with
 * up to three attempts before onWithdrawComplete releases the lock. The lucky-draw and red-task
 * overloads build a one-off item in a field, which the private withdraw then matches by id.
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
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawBeanV3;
import com.valrera.android.xsbusi.module.WithdrawConfigV3;
import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valrera.android.xsbusi.module.WithdrawRecord;
import com.valrera.android.xsbusi.module.WithdrawRecordList;
import com.valrera.android.xsbusi.utils.Utils;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The config type is WithdrawConfigV3, and the withdrawConfigs list in its data is where plain
 * withdrawals look up their item.
 */
public class WithdrawServiceV4 extends BaseService<WithdrawConfigV3> {
    private static final int CODE_WITHDRAWSGIN_SUCCESS = 0;
    private static final int CODE_WITHDRAWSGIN_ERROR = 2001;
    private static final int CODE_WITHDRAW_TIMEOUT_ERROR = 1008;

    private static final int CODE_BLACKBOX_ERROR = 1001;
    private static final int CODE_ITEM_ERROR = 1002;
    private static final int CODE_ITEM_HASDRAW_ERROR = 1003;
    private static final int CODE_ITEM_CONDITION_ERROR = 1004;//达成条件
    private static final int CODE_ITEM_NOTENOUGH_ERROR = 1005;
    private static final int CODE_WITHDRAW_ERROR = 1006;
    private static final int CODE_WXBIND_ERROR = 1007;
    private static final String RESPCODE_HASDRAW = "100008";
    private static final String RESPCODE_WAIT_WITHDRAW = "100025";

    private static final int CODE_WITHDRAW_SUCCESS = 0;

    /**
     * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
     */
    private static final int FMAGENT_INIT_EXPERID = 1000 * 60 * 10;
    private long lastFMAgentInit = 0;
    /**
     * Stops a second config fetch from starting while one is pending; a success, a fail-over or a
     * cached answer clears it.
     */
    private volatile boolean getConfigDoing;
    private Handler mHandler = new Handler();
    /**
     * Static and public, so all instances share it and it can be written from outside; it starts
     * true so the first getGameConfig fetches. In this class it becomes false only after a
     * successful config update.
     */
    public static volatile boolean isExpired = true;
    private WithdrawConfigCallback withdrawConfigCallback;
    private WithdrawCallback withdrawCallback;

    /**
     * Together with withdrawTTL, which holds the elapsedRealtime at which the lock was taken, this
     * forms a lock that withdraw ignores once it is 90 seconds old.
     */
    private volatile boolean withdrawDoing;
    private volatile long withdrawTTL;

    public WithdrawServiceV4() {
    }

    @Override
    public boolean isExpired() {
        return isExpired;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        // isExpired becomes false below even when data is null, so later getGameConfig calls
        // answer with that null data and do not fetch again.
        if (config.data != null) {
            config.data.serverLogin = true;
            restoreConfig();
        }
        isExpired = false;
        getConfigDoing = false;
        // Only one waiting callback is held, and it is cleared after one delivery.
        if (withdrawConfigCallback != null) {
            withdrawConfigCallback.onWithdrawConfigGet(config.data);
            withdrawConfigCallback = null;
        }
    }

    @Override
    protected void onUpdateConfigFailOver() {
        super.onUpdateConfigFailOver();
        getConfigDoing = false;
        if (withdrawConfigCallback != null) {
            // A failure delivers null, so callers of getGameConfig must handle a null config.
            withdrawConfigCallback.onWithdrawConfigGet(null);
            withdrawConfigCallback = null;
        }
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", 0);
        // The current balance is sent as a string with status 0; refreshWithdrawConfig reuses
        // these params.
        params.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());
        return params;
    }

    @Override
    protected String getRequestAction() {
        return "dfdr/rewardExplain/v2";
    }

    public void getGameConfig(WithdrawConfigCallback callback) {
        // Records the current time at most once per ten-minute window.
        if (System.currentTimeMillis() - lastFMAgentInit > FMAGENT_INIT_EXPERID) {
            lastFMAgentInit = System.currentTimeMillis();
        }

        if (isExpired()) {
            //过期 重新获取
            withdrawConfigCallback = callback;
            // If a fetch is already pending, only the callback is swapped in, and the pending
            // fetch's result reaches the new one.
            if (!getConfigDoing) {
                getConfigDoing = true;
                checkConfigUpdate();
            }
        } else {
            //直接返回
            getConfigDoing = false;
            withdrawConfigCallback = null;
            // Answers synchronously on the caller's thread with the cached data.
            callback.onWithdrawConfigGet(config.data);
        }
    }

    /**
     * Synthetic item for red-task withdrawals; the private withdraw uses it only when its id
     * equals the requested id.
     */
    WithdrawItemV3 redTaskDrawItem = null;
    LocalRedTask redTask = null;

    public void withdraw(LocalRedTask redTask, WithdrawCallback callback) {
        redTaskDrawItem = null;
        this.redTask = null;
        this.redTask = redTask;
        // type 2 makes hasTimeLimit false, so the residue and daysUp check is skipped; balance is
        // the task amount that is compared with the local balance.
        redTaskDrawItem = new WithdrawItemV3();
        redTaskDrawItem.id = redTask.id;
        redTaskDrawItem.residue = 1;
        redTaskDrawItem.daysUp = -1;
        redTaskDrawItem.redBeans = 0;
        redTaskDrawItem.type = 2;
        redTaskDrawItem.balance = redTask.amount;
        // isRedTask routes the lookup to redTaskDrawItem and adds the taskId from redTask.sid to
        // the request.
        withdraw(redTask.id, callback, false, true);
    }

    WithdrawItemV3 luckyDrawItem = null;

    public void withdraw(LuckDrawReward reward, WithdrawCallback callback) {
        luckyDrawItem = null;
        // Same shape as the red-task item; isLuckyDraw later selects it and sends dfdrRewardType
        // 1.
        luckyDrawItem = new WithdrawItemV3();
        luckyDrawItem.id = reward.rewardId;
        luckyDrawItem.residue = 1;
        luckyDrawItem.daysUp = -1;
        luckyDrawItem.redBeans = 0;
        luckyDrawItem.type = 2;
        luckyDrawItem.balance = reward.rewardValue;
        withdraw(reward.rewardId, callback, true, false);
    }

    public void withdraw(final int id, final WithdrawCallback callback) {
        // Plain path: the item is looked up by id in the loaded config.
        withdraw(id, callback, false, false);
    }

    private void withdraw(final int id, final WithdrawCallback callback, boolean isLuckyDraw, boolean isRedTask) {

        //简单的容错机制，容错时间为90 s
        if (withdrawDoing && SystemClock.elapsedRealtime() - withdrawTTL < 90 * 1000) {
            // The toast is posted through mHandler, which is bound to the Looper of the thread
            // that built this service.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SafeToast.show(XSBusi.context, "提现正在进行中，请耐心等待", Toast.LENGTH_SHORT);
                }
            });
            return;
        } else {
            if (withdrawDoing) {
                XSSDKDebug.onError("ERROR_WITHDRAW_1008");
            }
            withdrawDoing = true;
            withdrawTTL = SystemClock.elapsedRealtime();

        }

        // Stored before any check, so each early return below reports to this callback through
        // sendWithdrawResult.
        this.withdrawCallback = callback;


        //检测是否绑定微信
        if (!UnityNative.hasRegister()) {
            // refresh is false, so this completes at once without reloading the config.
            sendWithdrawResult(new WithdrawResult(CODE_WXBIND_ERROR, "请先绑定微信", false));
            return;
        }

        //检测支付环境
        String blackBox = "111";
        if (TextUtils.isEmpty(blackBox)) {
            sendWithdrawResult(new WithdrawResult(CODE_BLACKBOX_ERROR, "正在检测支付环境，请稍后重试。", false));
            XSSDKDebug.onError("ERROR_WITHDRAW_1001");
            return;
        }

        // Only the synthetic item picked by the flag is considered; with both flags false the
        // loaded config list is searched.
        this.withdrawItem = null;

        if (isLuckyDraw) {
            if (luckyDrawItem != null && luckyDrawItem.id == id) {
                withdrawItem = luckyDrawItem;
            }
        } else if (isRedTask) {
            if (redTaskDrawItem != null && redTaskDrawItem.id == id) {
                withdrawItem = redTaskDrawItem;
            }
        } else {
            withdrawItem = getWithdrawItemById(id);
        }
        if (withdrawItem == null) {
            // refresh is true, so the config is reloaded before the caller sees this error.
            sendWithdrawResult(new WithdrawResult(CODE_ITEM_ERROR, "提现额度未开启", true));
            XSSDKDebug.onError("ERROR_WITHDRAW_1002");
            return;
        }
        // Only type 1 items have a usage limit; daysUp 1 picks the daily-limit message over the
        // one-time message.
        if (hasTimeLimit(withdrawItem) && withdrawItem.residue == 0) {
            if (withdrawItem.daysUp == 1) {
                sendWithdrawResult(new WithdrawResult(CODE_ITEM_HASDRAW_ERROR, "今日次数用完，明日再来领取吧！", true));

            } else {
                sendWithdrawResult(new WithdrawResult(CODE_ITEM_HASDRAW_ERROR, "您已领取该福利", true));
            }
            return;
        }

        // Example: a balance string of "0.3" against a local amount of 0.2 is refused with 1005
        // and no config reload.
        float withdrawAmount = Utils.getFloatValue(withdrawItem.balance);
        if (withdrawAmount > ServiceManager.getService(GameDataService.class).getAmount()) {
            sendWithdrawResult(new WithdrawResult(CODE_ITEM_NOTENOUGH_ERROR, "余额不足，无法提现", false));
            return;
        }

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("blackBox", blackBox);
            params.put("n", id);
            params.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());
            if (isLuckyDraw) {
                params.put("dfdrRewardType", 1);
            } else {
                params.put("dfdrRewardType", 2);
            }
            // types is 21 for red tasks, 14 for the "0.3" item and 19 otherwise, while
            // dfdrRewardType only tells lucky draw from the rest.
            if (isRedTask) {
                params.put("types", 21);
            } else {
                if ("0.3".equals(withdrawItem.balance)) {
                    params.put("types", 14);
                } else {
                    params.put("types", 19);
                }
            }

            if (isRedTask) {
                params.put("taskId", redTask.sid);
            }

            // The handler reads this final local copy, because the withdrawItem field is cleared
            // on completion and reassigned by a later withdrawal.
            final WithdrawItemV3 item = withdrawItem;
            postRequest("withdraw", params, new RequestHandler<WithdrawBeanV3>() {
                @Override
                public void onPostRequestSuccess(String tag, WithdrawBeanV3 response, String body) {
                    // The local balance is not reduced for the "0.3" item. All other successful
                    // withdrawals take the withdrawn value off it.
                    if (!"0.3".equals(item.balance)) {
                        ServiceManager.getService(GameDataService.class).onWithdraw(withdrawAmount);
                    }

                    // The red-task data is cleared before the result is sent, so the callback
                    // already sees the cleared state.
                    if (isRedTask) {
                        //红包任务，提现完成，清楚接口数据
                        ServiceManager.getService(RedPacketServiceV2.class).onRedTaskWithdraw();
                    }

                    // A success also carries refresh true, so the caller gets it only after the
                    // config reload succeeds or its retries run out.
                    sendWithdrawResult(new WithdrawResult(CODE_WITHDRAW_SUCCESS, response.msg + "", true));
                }

                @Override
                public void onPostRequestFail(String tag, int errorCode, String errorMsg) {
                    // Transport failures complete at once without a config reload.
                    onWithdrawReuqestError(errorMsg + "", false);
                }

                @Override
                public void onPostRequestServerError(String tag, String respCode, String errorMsg) {

                    // Every server error ends with refresh true; 100025 also clears red-task data,
                    // just as a success does.
                    if (RESPCODE_HASDRAW.equals(respCode)) {
                        onWithdrawReuqestError(errorMsg + "", true);

                    } else if (RESPCODE_WAIT_WITHDRAW.equals(respCode)) {
                        //红包任务，提现完成，清楚接口数据
                        if (isRedTask) {
                            ServiceManager.getService(RedPacketServiceV2.class).onRedTaskWithdraw();
                        }
                        onWithdrawReuqestError(errorMsg + "", true);
                    } else {
                        onWithdrawReuqestError(errorMsg + "", true);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or posting the request completes without a reload.
            onWithdrawReuqestError("提现异常", false);
        }
    }

    public void onWithdrawReuqestError(String error, boolean refresh) {
        sendWithdrawResult(new WithdrawResult(CODE_WITHDRAW_ERROR, error, refresh));
    }

    private void sendWithdrawResult(WithdrawResult result) {
        // Single funnel for all withdrawal outcomes, so the lock is released only after any reload
        // has finished.
        if (result.refresh) {
            refreshWithdrawConfig(result, 3);
        } else {
            onWithdrawComplete(result);
        }
    }

    /**
     * retryCount counts the attempts left, this one included. From 3: a failure schedules 2 after
     * 2000 ms, a failure there schedules 1, and a failure at 1 gives 1 - 1 = 0, so the original
     * result is delivered and the error is logged.
     */
    private void refreshWithdrawConfig(final WithdrawResult withdrawResult, final int retryCount) {
        postRequest(getRequestAction(), getRequestParams(), new RequestHandler<WithdrawConfigV3>() {
            @Override
            public void onPostRequestSuccess(String tag, WithdrawConfigV3 config, String body) {
                // Replaces config directly instead of through onUpdateConfigSuccess, so isExpired,
                // serverLogin and the waiting config callback are left as they are.
                WithdrawServiceV4.this.config = config;
                restoreConfig();
                // Delivers the original withdrawal result; the reloaded config only updates state.
                onWithdrawComplete(withdrawResult);
            }

            @Override
            public void onPostRequestFail(String tag, int errorCode, String errorMsg) {
                if (retryCount - 1 > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWithdrawConfig(withdrawResult, retryCount - 1);
                        }
                    }, 2000);
                } else {
                    onWithdrawComplete(withdrawResult);
                    XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH");
                }
            }

            @Override
            public void onPostRequestServerError(String tag, String respCode, String errorMsg) {
                if (retryCount - 1 > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWithdrawConfig(withdrawResult, retryCount - 1);
                        }
                    }, 2000);
                } else {
                    onWithdrawComplete(withdrawResult);
                    XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH_SV");
                }
            }
        });
    }

    /**
     * Releases the in-progress lock and clears the callback and item before notifying the caller,
     * so a late result cannot reach an old caller and the callback itself may start another
     * withdrawal.
     */
    private void onWithdrawComplete(WithdrawResult result) {
        withdrawDoing = false;
        withdrawTTL = 0;
        WithdrawCallback callback = withdrawCallback;
        withdrawCallback = null;
        this.withdrawItem = null;
        if (callback != null) {
            callback.onWithdrawResult(result);
        }
    }

    /**
     * Item being checked for the current withdrawal; withdraw sets it and onWithdrawComplete
     * clears it.
     */
    private WithdrawItemV3 withdrawItem;

    /**
     * Returns null while no config is loaded, as for an unknown id.
     */
    private WithdrawItemV3 getWithdrawItemById(int withdrawId) {
        if (config == null || config.data == null || config.data.withdrawConfigs == null) {
            return null;
        }
        // Linear search; when ids repeat, the first match wins.
        Iterator<WithdrawItemV3> iterator = config.data.withdrawConfigs.iterator();
        while (iterator.hasNext()) {
            WithdrawItemV3 item = iterator.next();
            if (item.id == withdrawId) {
                return item;
            }
        }
        return null;
    }

    public void getWithdrawRecord(int maxId, final WithdrawRecordCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // maxId is sent unchanged as the only request parameter.
        params.put("maxId", maxId);
        postRequest("/withdraw/list", params, new RequestHandler<WithdrawRecordList>() {
            @Override
            public void onPostRequestSuccess(String tag, WithdrawRecordList list, String body) {
                setRecordStatus(list);
                callback.onWithdrawRecordResult(list);
            }

            @Override
            public void onPostRequestFail(String tag, int errorCode, String errorMsg) {
                // On failure the callback gets a list that carries only a code and a message; each
                // outcome calls the callback once.
                WithdrawRecordList list = new WithdrawRecordList();
                list.code = errorCode + "";
                list.msg = errorMsg;
                callback.onWithdrawRecordResult(list);
            }

            @Override
            public void onPostRequestServerError(String tag, String respCode, String errorMsg) {
                WithdrawRecordList list = new WithdrawRecordList();
                // A server error passes on the server's respCode string, while a transport failure
                // passes its int errorCode as a string.
                list.code = respCode;
                list.msg = errorMsg;
                callback.onWithdrawRecordResult(list);
            }
        });
    }

    private void setRecordStatus(WithdrawRecordList list) {
        if (list != null && list.data != null) {
            // Changes statuses in place before the callback sees them: 4, 5, 10 and 11 become 2; 0
            // and 3 become 6; all others stay as they are.
            for (WithdrawRecord record : list.data) {
                if (record.status == 4
                        || record.status == 5
                        || record.status == 10
                        || record.status == 11) {
                    record.status = 2;
                } else if (record.status == 0
                        || record.status == 3) {
                    record.status = 6;
                }
            }
        }
    }

    private boolean hasTimeLimit(WithdrawItemV3 item) {
        // Only type 1 items are subject to the residue and daysUp checks in withdraw.
        return item.type == 1;
    }

    public int getBigPrice() {
        // Returns the balance of the first item with no time limit and residue of 0 or less,
        // parsed as an int; for example "50" gives 50. A non-integer balance such as "0.3" throws
        // inside the try, and then 300 is returned, as it is when no item matches or no config is
        // loaded.
        try {
            if (config != null && config.data != null && config.data.withdrawConfigs != null) {
                for (int i = 0; i < config.data.withdrawConfigs.size(); i++) {
                    if (!hasTimeLimit(config.data.withdrawConfigs.get(i)) && config.data.withdrawConfigs.get(i).residue <= 0) {
                        return Integer.parseInt(config.data.withdrawConfigs.get(i).balance);
                    }
                }
            }
        } catch (Exception e) {

        }
        return 300;
    }

}
