/*
 * Tests two widgets by themselves on a bare Activity, moving time with the paused Robolectric main
 * looper. One test checks TaskRewardDialog's delayed close button and the arguments its reward
 * button passes to the click listener. The other checks that LuckyPlateView's rotation ends on the
 * slot it was started toward and reports that index to its stop listener.
 */
package com.valvavo.android.answer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import android.view.View;

import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.valvavo.android.answer.widget.turntableview.LuckyPlateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UiKitTest {
    /**
     * A plain Activity is enough as the window host for the dialog and as the context for the
     * view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void taskRewardHoldsCloseBackForASecondAndAHalfAndClaimsTheTaskDoubled() {
        TaskRewardDialog dialog = new TaskRewardDialog(activity);
        dialog.setPkgConfig(new RedPacketRewardConfig());
        dialog.setTaskNumOrBean(20);
        Object[] claimed = new Object[2];
        dialog.setOnClickListener((configId, isReward, taskNum) -> {
            claimed[0] = isReward;
            claimed[1] = taskNum;
        });
        dialog.show();

        // Right after show the close button is invisible; 1500 ms of looper time later it is
        // visible.
        assertEquals(View.INVISIBLE, dialog.mCancleBtn.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, dialog.mCancleBtn.getVisibility());

        // The reward button passes isReward true and the task number given by setTaskNumOrBean
        // (20), and dismisses the dialog.
        dialog.mRewardBtn.performClick();
        assertEquals(true, claimed[0]);
        assertEquals(20, claimed[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void luckyWheelStopsOnTheSlotItWasSentToAndSaysWhich() {
        LuckyPlateView wheel = new LuckyPlateView(activity, null);
        // Eight slot labels, so the valid stop indexes are 0 to 7.
        wheel.setItemTextStrList(Arrays.asList("现金奖励", "提现资格", "现金奖励", "提现资格", "现金奖励", "提现资格", "现金奖励", "提现资格"));
        int[] stopped = {-1};
        wheel.setOnRotatingStopListener(index -> stopped[0] = index);

        wheel.startRotating(6);
        // Five seconds of looper time lets the whole spin animation run and its stop listener
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(6, stopped[0]);
    }
}
