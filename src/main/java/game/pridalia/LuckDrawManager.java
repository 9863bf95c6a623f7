/*
 * Loads a cacheable luck draw config through BaseConfigManager and answers whether the draw is
 * open, which rewards it lists and at which answer count the next turn comes. draw sends the
 * player's answer total to the server. A cash reward of type 1 is recorded on GameDataService
 * together with the server's new balance. Any other type is appended, with its expiry, to a JSON
 * list in preferences that getPending prunes on each read. Every outcome reaches the caller's
 * LuckDrawCallback, and failures carry code -1.
 */
package game.pridalia;

import com.android.common.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawAnswer;
import com.valrera.android.xsbusi.module.LuckDrawConfig;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.service.GameDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The luck draw: its config, the answer counts that earn a turn, a turn on the server (cash goes
 * to the balance, a withdraw chance is kept until it expires).
 */
public class LuckDrawManager extends BaseConfigManager<LuckDrawConfig> {
    /**
     * Preferences key of the JSON array of won withdraw chances; draw appends to it and getPending
     * filters it by expiry.
     */
    private static final String PENDING_KEY = "luck_draw_pending";

    @Override
    public String getConfigPath() {
        return "dtbsf/configs/v2";
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    /**
     * Open only once the config has loaded with at least one reward; getRewards and getNextNum
     * both depend on this.
     */
    public boolean isOpen() {
        return configResponse != null && configResponse.data != null && configResponse.data.rewards != null
                && !configResponse.data.rewards.isEmpty();
    }

    public List<LuckDrawReward> getRewards() {
        // When closed, returns a fresh empty list so callers need no null check; when open,
        // returns the config's own list object.
        return isOpen() ? configResponse.data.rewards : new ArrayList<>();
    }

    /**
     * The first answer count at or after total that earns a turn; Integer.MAX_VALUE before the
     * config is loaded.
     */
    public int getNextNum(int total) {
        if (!isOpen() || configResponse.data.rewardLuckDrawCfg == null) {
            return Integer.MAX_VALUE;
        }
        LuckDrawConfig.RewardLuckDrawCfg cfg = configResponse.data.rewardLuckDrawCfg;
        // Starts at the first threshold and adds one gap per later turn until the total is
        // reached. Example: first 5, rate 3, total 10 gives 5, then 8, then 11, so it returns 11;
        // a total of 5 returns 5 because the loop never runs.
        int next = cfg.first;
        for (int turn = 1; next < total; turn++) {
            next += rateOf(cfg, turn);
        }
        return next;
    }

    /**
     * The gap after the given turn: the first ncfg row whose inclusive range times[0]..times[1]
     * holds the turn, where -1 leaves that bound open, or else the default rate. Clamping to at
     * least 1 keeps getNextNum's loop advancing.
     */
    private static int rateOf(LuckDrawConfig.RewardLuckDrawCfg cfg, int turn) {
        if (cfg.ncfg != null) {
            for (LuckDrawConfig.Ncfg row : cfg.ncfg) {
                // Rows are checked in order, so when ranges overlap the earlier row wins.
                if ((row.times[0] == -1 || turn >= row.times[0]) && (row.times[1] == -1 || turn <= row.times[1])) {
                    return Math.max(1, row.rate);
                }
            }
        }
        return Math.max(1, cfg.rate);
    }

    /** The withdraw chances won and not yet expired. */
    public List<LuckDrawReward> getPending() {
        List<LuckDrawReward> pending = GsonUtils.get().fromJson(PrefsHelper.getString(PENDING_KEY, "[]"),
                new TypeToken<List<LuckDrawReward>>() { }.getType());
        // Entries whose expireTimeStamp is at or before this clock reading are dropped from the
        // returned list; the stored list is not rewritten here.
        long now = ServiceManager.getService(TimeProvider.class).currentTime();
        for (Iterator<LuckDrawReward> it = pending.iterator(); it.hasNext(); ) {
            if (it.next().expireTimeStamp <= now) {
                it.remove();
            }
        }
        return pending;
    }

    public void draw(int total, final LuckDrawCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("gateNumber", total);
        request("dfdr/receive/v3", params, new RequestCallback<LuckDrawAnswer>() {
            @Override
            public void onSuccess(String url, LuckDrawAnswer response, String ret) {
                LuckDrawResult result = new LuckDrawResult();
                result.rewardId = response.data.rewardId;
                result.rewardType = response.data.rewardType;
                result.rewardValue = response.data.rewardValue;
                // Type 1 goes straight into the balance; other types become pending chances that
                // expire.
                if (response.data.rewardType == 1) {
                    ServiceManager.getService(GameDataService.class).record(1003, response.data.rewardValue, response.data.balance);
                } else {
                    LuckDrawReward reward = new LuckDrawReward();
                    reward.rewardId = response.data.rewardId;
                    reward.rewardType = response.data.rewardType;
                    reward.rewardValue = response.data.rewardValue;
                    reward.expireTimeStamp = response.data.expireTimeStamp;
                    // Reading through getPending drops expired entries before the list is saved
                    // back, so the write also prunes the store.
                    List<LuckDrawReward> pending = getPending();
                    pending.add(reward);
                    PrefsHelper.putString(PENDING_KEY, GsonUtils.get().toJson(pending));
                }
                callback.onLuckDrawComplete(result);
            }

            @Override
            public void onFail(String url, String code, String msg) {
                // Server errors pass the server's message on, while network errors get a fixed
                // message.
                callback.onLuckDrawComplete(failed(msg));
            }

            @Override
            public void onNetworkError(String url, int code, String msg) {
                callback.onLuckDrawComplete(failed("抽奖失败，请检查您的网络链接"));
            }
        });
    }

    /**
     * The failure result sets only code and msg, and leaves the reward fields unset.
     */
    private static LuckDrawResult failed(String msg) {
        LuckDrawResult result = new LuckDrawResult();
        result.code = -1;
        result.msg = msg;
        return result;
    }
}
