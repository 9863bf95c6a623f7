package com.valvavo.android.answer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valvavo.android.answer.model.bean.CommonProblemBean;
import com.valvavo.android.answer.model.bean.UserBean;
import com.valvavo.android.answer.ui.adapter.CommonProblemAdapter;
import com.valvavo.android.answer.ui.adapter.UserVerticalScroollAdapter;
import com.valvavo.android.answer.ui.dialog.WithdrawSuccessDialog;
import com.valvavo.android.answer.widget.VerticalScrollLayout;
import com.valvavo.android.answer.widget.turntableview.LuckyPlateView;
import com.zalvabex.jubaopen.base.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import game.pridalia.BusEvent;
import game.pridalia.R;
import game.pridalia.RxBus;
import game.pridalia.TaskEventMessage;

@RunWith(RobolectricTestRunner.class)
public class UiKitTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void busEventsPostedThroughEitherNameReachTheSubscribersWithTheirValue() {
        List<BusEvent> events = new ArrayList<>();
        List<TaskEventMessage> tasks = new ArrayList<>();
        RxBus.getInstance().toObservable(BusEvent.class).subscribe(events::add);
        RxBus.getInstance().toObservable(TaskEventMessage.class).subscribe(tasks::add);

        RxBus.getDefault().post(new BusEvent().setType(1).setBalance("12.5"));
        RxBus.getDefault().post(new TaskEventMessage().setType(2));
        RxBus.getInstance().post(new BusEvent().setType(1).setValue("3.2"));
        RxBus.getInstance().post(new BusEvent().setType(5).setAvailable(true));

        assertEquals(3, events.size());
        assertEquals("12.5", events.get(0).getContent());
        assertEquals("3.2", events.get(1).getValue());
        assertTrue(events.get(2).isShow());
        assertEquals(2, tasks.get(0).getType());
    }

    @Test
    public void aCachedDialogShowsTheValueSetBeforeEachShowAndContinueClosesIt() {
        WithdrawSuccessDialog dialog = new WithdrawSuccessDialog(activity);
        boolean[] continued = {false};
        dialog.setOnClicLstener(() -> continued[0] = true);
        dialog.show();
        assertEquals("0.3", dialog.mWithdrawValueTv.getText().toString());
        dialog.dismiss();

        dialog.setWithdrawValue("5");
        dialog.show();
        assertEquals("5", dialog.mWithdrawValueTv.getText().toString());
        dialog.mContinueBtn.performClick();
        assertTrue(continued[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void problemListPutsTheHeaderFirstThenTitleAndProblemRowsAfterIt() {
        CommonProblemAdapter adapter = new CommonProblemAdapter();
        adapter.addHeaderView(new BaseRecyclerAdapter.ItemView() {
            public android.view.View onCreateView(android.view.ViewGroup parent) {
                return new android.view.View(parent.getContext());
            }

            public void onBindView(android.view.View view) {
            }
        });
        CommonProblemBean title = new CommonProblemBean();
        title.setItemType(2);
        adapter.addItems(Arrays.asList(title, new CommonProblemBean()));

        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(3, adapter.getItemViewType(1));
        assertEquals(4, adapter.getItemViewType(2));
    }

    @Test
    public void scrollLayoutShowsTheRowsOfAListSetAfterItsAdapter() {
        VerticalScrollLayout layout = new VerticalScrollLayout(activity, null);
        UserVerticalScroollAdapter adapter = new UserVerticalScroollAdapter();
        layout.setAdapter(adapter);
        adapter.setList(Arrays.asList(new UserBean().setLocalimg(R.mipmap.user_img_default_head1_fcct).setUsername("由**"),
                new UserBean().setLocalimg(R.mipmap.user_img_default_head2_fcct)));

        assertEquals(2, layout.getChildCount());
        assertTrue(layout.isFlipping());
    }

    @Test
    public void luckyWheelStopsOnTheSlotItWasSentToAndSaysWhich() {
        LuckyPlateView wheel = new LuckyPlateView(activity, null);
        wheel.setItemTextStrList(Arrays.asList("现金奖励", "提现资格", "现金奖励", "提现资格", "现金奖励", "提现资格", "现金奖励", "提现资格"));
        int[] stopped = {-1};
        wheel.setOnRotatingStopListener(index -> stopped[0] = index);

        wheel.startRotating(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(6, stopped[0]);
    }
}
