package com.valvavo.android.answer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrera.android.sdk.SplashActivity;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.network.HttpRequestHelper;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.dialog.PkgNewUserDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultFalseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import busiserver.BusiServer;
import game.pridalia.ConfigProvider;
import game.pridalia.LuckDrawManager;
import game.pridalia.R;
import game.pridalia.RedPacketConfigManager;
import game.pridalia.RewardManager;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    BusiServer server;
    BusiServer.User user;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BusiServer.start(0);
        HttpRequestHelper.serverOverride = server.baseUrl();
        user = server.user(UnityNative.getPhoneID());
        ServiceManager.getService(ConfigProvider.class).request();
        ServiceManager.getService(RedPacketConfigManager.class).request();
        ServiceManager.getService(LuckDrawManager.class).request();
        until(() -> ServiceManager.getService(RedPacketConfigManager.class).isConfigValid());
        // In through the launcher, as the app starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        ShadowChoreographer.setPaused(true);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(1000);
    }

    @Test
    public void rightAnswerOpensTheNewUserPacketAndItsClaimAddsToTheBalance() throws Exception {
        click(answerButton(true));
        PkgNewUserDialog packet = (PkgNewUserDialog) awaitDialog();
        click(packet.mOpenBtn);
        until(() -> packet.mOpenBtn.getVisibility() == View.GONE);
        click(packet.mPkgConfirmBtn);
        idle(3000);
        assertEquals(new BigDecimal("18.00"), user.balance);
        assertEquals("18.00", RewardManager.getBalance());
        assertEquals("18.00元", main.mTotalPriceTv.getText().toString());
        QuizRecordBean record = DBManager.getInstance().getQuizRecord();
        assertEquals(1, record.getTotalTrueAnswer());
        assertEquals(2, record.getAnswerProgress());
    }

    @Test
    public void wrongAnswerShowsTheFalseDialogAndPaysNothing() throws Exception {
        String first = title();
        String balance = RewardManager.getBalance();
        QuizResultFalseDialog dialog = answerWrongAndClose();
        assertTrue(!dialog.isShowing());
        assertTrue(!first.equals(title()));
        assertEquals(BigDecimal.ZERO, user.balance);
        assertEquals(balance, RewardManager.getBalance());
        assertEquals(balance + "元", main.mTotalPriceTv.getText().toString());
    }

    @Test
    public void questionsWalkPastTheEndOfTheListAndStartOver() throws Exception {
        List<QuestionBean> questions = DBManager.getInstance().getQuestionList();
        int start = 0;
        while (!questions.get(start).getDesc().equals(title())) {
            start++;
        }
        for (int i = start; i <= start + questions.size(); i++) {
            assertEquals(questions.get(i % questions.size()).getDesc(), title());
            answerWrongAndClose();
        }
    }

    /** Taps the wrong answer, waits out the false dialog's countdown and closes it to go on. */
    private QuizResultFalseDialog answerWrongAndClose() throws Exception {
        click(answerButton(false));
        QuizResultFalseDialog dialog = (QuizResultFalseDialog) awaitDialog();
        idle(4000);
        click(dialog.mCancleBtn);
        idle(100);
        return dialog;
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.quiz_title_tv)).getText().toString();
    }

    private TextView answerButton(boolean right) {
        TextView b1 = main.findViewById(R.id.quiz_answer1_btn);
        TextView b2 = main.findViewById(R.id.quiz_answer2_btn);
        QuestionBean question = null;
        for (QuestionBean q : DBManager.getInstance().getQuestionList()) {
            if (q.getDesc().equals(title())) {
                question = q;
            }
        }
        return (b1.getText().toString().equals(question.getAnswer())) == right ? b1 : b2;
    }

    private static Dialog awaitDialog() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A tap, 0.6 s after the last one: FastClickUtil drops taps closer than 0.5 s on the wall clock. */
    static void click(View view) throws InterruptedException {
        Thread.sleep(600);
        assertTrue(view.performClick());
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
        }
    }
}
