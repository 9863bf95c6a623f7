/*
 * Checks the order in which AdManager.showRewardVideo reports to its AdListener, with each
 * callback appending its name to seen. Before each test the reward time is reset and an Activity
 * is resumed for the video to play on. The tests cover a full play, an early close driven through
 * the SDK listener by hand, and a failure with no network.
 */
package game.pridalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlacement;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.manager.AdVideoHelper;
import com.calroza.jhadsdk.core.rewardvideo.api.JHRewardVideoListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> seen = new ArrayList<>();
    private final AdManager.AdListener listener = new AdManager.AdListener() {
        @Override
        public void onAdCD() {
            seen.add("cd");
        }

        @Override
        public void onAdPlay() {
            seen.add("play");
        }

        @Override
        public void onAdOver() {
            seen.add("over");
        }

        @Override
        public void onAdError() {
            seen.add("error");
        }
    };

    @Before
    public void resumeAnActivity() {
        // each test starts its clock anew: a reward closed in an earlier test is not "just now"
        AdManager.setRewardTime(0);
        // setup() takes the activity through to resumed.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @Test
    public void aRewardVideoPlaysOnTheResumedActivityThenCloses() {
       
        AdManager.showRewardVideo(1001, listener);
        // Idling runs the posted start, so only "play" has arrived so far.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("play"), seen);

        // past the play and past AdManager's 5 s timeout, which the play has disarmed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATPlacement.PLAY_MILLIS));
        assertEquals(List.of("play", "over"), seen);
    }

    @Test
    public void aRewardVideoClosedBeforeItsEndIsNotWatched() {
        AdData ad = new AdData();
        ad.setType("reward_video");
        // Gets the reward video service for this ad type and casts it to the SDK listener, so the
        // test can send SDK callbacks itself.
        JHRewardVideoListener slot = (JHRewardVideoListener) AdVideoHelper.getInstance().getAdVideoService(ad);
        AdManager.showRewardVideo(1001, listener);
        shadowOf(Looper.getMainLooper()).idle();

        // the user closes the video at once: the SDK reports the close with no reward before it
        slot.onRewardedVideoAdClosed(new ATAdInfo("early"));
        // An early close is reported as an error after the play, and "over" is never added.
        assertEquals(List.of("play", "error"), seen);
    }

    @Test
    public void withNoAdToPlayTheVideoFailsAndNeverPlays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves no ad to load.
        shadowOf(cm).setActiveNetworkInfo(null);

       
        AdManager.showRewardVideo(1001, listener);
        // Six seconds runs past AdManager's 5 s timeout, so the error must arrive without any play
        // before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("error", seen.get(0));
        assertEquals(false, seen.contains("play"));
    }
}
