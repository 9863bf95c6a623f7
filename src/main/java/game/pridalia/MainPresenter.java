/*
 * Main screen presenter: plays one-off raw sounds, counts how many of ten envelopes are past their
 * cooldown and formats the in-app notification as HTML. Both loaders return early when no view is
 * attached.
 */
package game.pridalia;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.base.BasePresenter;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * The main screen's presenter: plays its sounds, counts the envelopes whose cooldown has run out
 * (EnvelopesDialog stores when each was opened), and words the in-app notification from the
 * amounts MainActivity stores for it.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    private static final int ENVELOPE_COUNT = 10;

    @Override
    public void playSound(Context context, int rawId) {
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player != null) {
            // Each player releases itself when it finishes, so overlapping sounds each use their
            // own instance.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    @Override
    public void loadChaiPkgNum() {
        if (mView == null) {
            return;
        }
        // The cooldown comes in seconds and is turned into milliseconds to match the stored open
        // times.
        long cdMillis = RewardManager.getChaiCdSeconds() * 1000L;
        long now = QuizValueUtil.getSystemTime();
        int ready = 0;
        for (int i = 1; i <= ENVELOPE_COUNT; i++) {
            // Keys are ENVELOPES_PKG plus 1 to 10, and a never-opened envelope reads 0, so it
            // counts as ready. Example: cooldown 60 s, opened 30 s ago gives 30000 < 60000, not
            // ready.
            if (now - SharedPreferencesUtil.getInstance().getLong(SharedPreferencesUtil.ENVELOPES_PKG + i, 0L) >= cdMillis) {
                ready++;
            }
        }
        mView.updateChaiPkgNum(String.valueOf(ready));
    }

    @Override
    public void loadNotifi(int totalAnswerNum) {
        if (mView == null) {
            return;
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Fills the resource with the answer total, the stored price and the stored answer count,
        // in that order.
        String text = AppApplication.getContext().getString(R.string.notifi_inside_reward, totalAnswerNum,
                sp.getString("notiprice"), sp.getInt("notianswer", 0));
        mView.showNotifi(Html.fromHtml(text));
    }
}
