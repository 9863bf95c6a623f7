package com.valvavo.android.answer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrera.android.sdk.SplashActivity;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.network.HttpRequestHelper;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.dialog.PkgNewUserDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultFalseDialog;
import com.valvavo.android.answer.ui.dialog.LoginDialog;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawSuccessDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

/**
 * The jobs of the main screen's three pages, clicked through the app as it starts (splash, then
 * MainActivity) against the stand-in business server.
 */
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
        // A fresh install's quiz record: the DB helper is a static that outlives a test.
        DBManager.getInstance().delQuizRecord();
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
        assertEquals("下一关,继续赚钱", dialog.mCancleBtn.getText().toString());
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

    @Test
    public void aTaskClaimOnTheTaskPageAddsToTheBalance() throws Exception {
        saveRightAnswers(10);
        MainActivity.mVp.setCurrentItem(1, false);
        idle(1000);
        RecyclerView tasks = main.findViewById(R.id.main_task_rv);
        tasks.scrollToPosition(2);
        idle(100);
        View row = null;
        for (int i = 0; i < tasks.getChildCount(); i++) {
            TextView name = tasks.getChildAt(i).findViewById(R.id.item_task_title_tv);
            if (name != null && name.getText().toString().equals("累计答对10道题")) {
                row = tasks.getChildAt(i);
            }
        }
        click(row.findViewById(R.id.item_confirm_btn));
        TaskRewardDialog dialog = (TaskRewardDialog) awaitDialog();
        String value = dialog.mRewardPriceTv.getText().toString().replaceAll("[+元]", "");
        idle(2000);
        click(dialog.mCancleBtn);
        until(() -> user.balance.signum() > 0);
        idle(3000);
        assertEquals(Float.parseFloat(value), user.balance.floatValue(), 0.001f);
        assertEquals(Float.parseFloat(value), Float.parseFloat(RewardManager.getBalance()), 0.001f);
        assertEquals(value + "元", main.mTotalPriceTv.getText().toString());
        assertTrue(QuizValueUtil.getInstance().checkTaskState(10));
    }

    @Test
    public void theMinePageRefusesTooFewAnswersThenWithdrawsTheNewbieTier() throws Exception {
        user.balance = new BigDecimal("0.30");
        ServiceManager.getService(GameDataService.class).record(1001, "0.3", "0.30");
        saveRightAnswers(4);
        MainActivity.mVp.setCurrentItem(2, false);
        idle(1000);
        ImageView withdraw = main.findViewById(R.id.mine_withdrawal_btn3);
        click(withdraw);
        LoginDialog login = (LoginDialog) awaitDialog();
        login.mConfirmCb.setChecked(true);
        click(login.mLoginBtn);
        idle(1000);
        assertTrue(RewardManager.isWxLogin());
        click(withdraw);
        assertEquals("闯5关才可提现哦", ShadowToast.getTextOfLatestToast());

        saveRightAnswers(5);
        MainActivity.mVp.setCurrentItem(0, false);
        MainActivity.mVp.setCurrentItem(2, false);
        idle(1000);
        click(withdraw);
        WithdrawSuccessDialog success = (WithdrawSuccessDialog) awaitDialog();
        assertTrue(success.isShowing());
        // The one-off newbie tier is paid apart from the balance: a record, the tier used up.
        assertEquals(1, user.records.size());
        assertEquals(0, user.tiers.get(0).getAsJsonObject().get("residue").getAsInt());
    }

    @Test
    public void theGameDrivesTheScreenThroughTheBridgeAndHearsBack() throws Exception {
        assertEquals(RewardManager.getTotalReward(), MainActivity.getTotalReward());
        MainActivity.showMyVC();
        idle(500);
        assertEquals(2, MainActivity.mVp.getCurrentItem());
        MainActivity.setPassCountAndIsStart("1", "true");
        assertEquals(0, MainActivity.mVp.getCurrentItem());
        String script = Cocos2dxJavascriptJavaBridge.evaluated.get(Cocos2dxJavascriptJavaBridge.evaluated.size() - 1);
        assertTrue(script, script.startsWith("JstSDK.delegate.passCountChangeState('") && script.contains("\"HBString\":\"0\\/5\""));
        // Any other state is a level the game passed: the quiz page counts it as a right answer.
        MainActivity.setPassCountAndIsStart("1", "false");
        until(() -> DBManager.getInstance().getQuizRecord() != null && DBManager.getInstance().getQuizRecord().getTotalTrueAnswer() == 1);
        assertEquals(1, DBManager.getInstance().getQuizRecord().getTotalTrueAnswer());
    }

    @Test
    public void backFirstWarnsAndTheTabsSwitchThePages() throws Exception {
        main.onBackPressed();
        assertEquals("再按一次退到后台", ShadowToast.getTextOfLatestToast());
        ViewGroup tabs = (ViewGroup) main.mTab.getChildAt(0);
        for (int i = 1; i <= 3; i++) {
            click(tabs.getChildAt(i % 3));
            assertEquals(i % 3, MainActivity.mVp.getCurrentItem());
        }
    }

    private static void saveRightAnswers(int total) {
        QuizRecordBean record = new QuizRecordBean();
        record.setSaveTime("2026-12-13");
        record.setTotalTrueAnswer(total);
        record.setAnswerProgress(total + 1);
        DBManager.getInstance().saveQuizRecord(record);
    }

    /** Taps the wrong answer, waits out the false dialog's countdown and closes it to go on. */
    private QuizResultFalseDialog answerWrongAndClose() throws Exception {
        click(answerButton(false));
        QuizResultFalseDialog dialog = (QuizResultFalseDialog) awaitDialog();
        idle(5000);
        assertTrue(dialog.mCancleBtn.isClickable());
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

    /** Runs the main looper for millis of its clock, in steps, so what each step posts runs too. */
    static void idle(int millis) {
        for (int t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
        }
    }
}
