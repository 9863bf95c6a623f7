/*
 * Drives the app from SplashActivity into MainActivity under Robolectric, sending its HTTP traffic
 * to a BusiServer started fresh for each test. Each test checks the quiz, task and mine pages
 * against both the screen and the server-side user (balance, records, tiers, red task). setUp
 * loads the remote configs and resets the local records and MainActivity's statics, while tearDown
 * drops cached singletons. Time is moved by hand: idle advances the main looper in 100 ms steps,
 * until polls a condition for up to 15 s of wall-clock time, and click waits 600 ms before each
 * tap. Most tests seed DBManager records before start() so the main screen reads them as it opens.
 */
package com.valvavo.android.answer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATPlacement;
import com.valrera.android.sdk.SplashActivity;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.network.HttpRequestHelper;
import com.valrera.android.xsbusi.service.GameDataService;
import com.google.gson.JsonObject;
import com.valrera.android.xsbusi.module.InitConfig;
import com.valvavo.android.answer.AppConstant;
import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valvavo.android.answer.ui.dialog.ChaiRewardDialog;
import com.valvavo.android.answer.ui.dialog.EnvelopesDialog;
import com.valvavo.android.answer.ui.dialog.FirstEnterDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawRewardDialog;
import com.valvavo.android.answer.ui.dialog.PkgNewUserDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultFalseDialog;
import com.valvavo.android.answer.ui.dialog.QuizResultTrueDialog;
import com.valvavo.android.answer.ui.dialog.VideoOverDialog;
import com.valvavo.android.answer.ui.dialog.LoginDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawDailyDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawRedTaskDialog;
import com.valvavo.android.answer.ui.dialog.WithdrawSuccessDialog;
import com.valvavo.android.answer.utils.QuizValueUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.tencent.mmkv.MMKV;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import busiserver.BusiServer;
import butterknife.internal.DebouncingOnClickListener;
import game.pridalia.BaseConfigManager;
import game.pridalia.ConfigProvider;
import game.pridalia.DateFormatUtils;
import game.pridalia.LuckDrawManager;
import game.pridalia.R;
import game.pridalia.RedPacketConfigManager;
import game.pridalia.RewardManager;

/**
 * The main screen's three pages, clicked through the app as it starts (splash, then
 * MainActivity) against the stand-in business server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    BusiServer server;
    BusiServer.User user;
    MainActivity main;
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Unlike the withdraw-service tests, a new server is started for each test, so the user's
        // balance, records and tiers start empty.
        server = BusiServer.start(0);
        HttpRequestHelper.serverOverride = server.baseUrl();
        user = server.user(UnityNative.getPhoneID());
        // The three config managers are asked for their configs before any screen opens.
        ServiceManager.getService(ConfigProvider.class).request();
        ServiceManager.getService(RedPacketConfigManager.class).request();
        ServiceManager.getService(LuckDrawManager.class).request();
        // until does not fail on timeout, so a red-packet config that never arrives shows up only
        // as later assertion failures.
        until(() -> ServiceManager.getService(RedPacketConfigManager.class).isConfigValid());
        // A fresh install's records and counters: the DB helper and these statics outlive a test.
        // ButterKnife's click guard is let go by a post to the looper of the first test only.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // All three record tables are emptied, so every test starts like a fresh install.
        DBManager.getInstance().delQuizRecord();
        DBManager.getInstance().delDailyTaskRecord();
        DBManager.getInstance().delLuckDrawAll();
        MainActivity.isAvailable = false;
        MainActivity.mProgressAnswerNum = 1;
        MainActivity.mNextLuckDrawNum = 5;
    }

    /** These singletons keep the settings of a test's app: the next app, before its start, gets its own. */
    @After
    public void tearDown() throws Exception {
        setStatic(SharedPreferencesUtil.class, "sInstance", null);
        setStatic(QuizValueUtil.class, "sInstance", null);
        setStatic(MMKV.class, "sDefault", null);
    }

    /** In through the launcher, as the app starts: the splash, then MainActivity. */
    private void start() throws Exception {
        // setup() runs the splash through its lifecycle, and the following second of looper time
        // lets it start MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        // Frame callbacks now run only as idle moves the clock, so the main screen's repeating
        // animations cannot keep one idle busy.
        ShadowChoreographer.setPaused(true);
        // Robolectric does not launch the started activity, so the intent the splash sent is taken
        // and MainActivity is built from it.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
        idle(1000);
    }

    @Test
    public void rightAnswerOpensTheNewUserPacketAndItsClaimAddsToTheBalance() throws Exception {
        start();
        claimFirstRightAnswer();
        // The 18.00 new-user packet shows up on the server, in RewardManager and in the balance
        // text.
        assertEquals(new BigDecimal("18.00"), user.balance);
        assertEquals("18.00", RewardManager.getBalance());
        assertEquals("18.00元", main.mTotalPriceTv.getText().toString());
        QuizRecordBean record = DBManager.getInstance().getQuizRecord();
        assertEquals(1, record.getTotalTrueAnswer());
        // One right answer leaves the answer progress at 2, the number of the next question.
        assertEquals(2, record.getAnswerProgress());
        // The balance rose short of the gift box: a system notification tells it, and its tap
        // comes back to this screen, which counts the tap.
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).contains("18.00元"));
        // Delivers the notification's saved intent to the running activity as a new intent, as
        // tapping the notification would.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        // The tap is counted by a "clickopen" message logged under the UnityNative tag.
        assertTrue(ShadowLog.getLogsForTag("UnityNative").stream().anyMatch(log -> log.msg.equals("clickopen")));
        // Gate 5 forces its video, a full-screen one up to fullvideo's gate. On the result dialog
        // (check/conf's optimizePop off), watched whole, it pays the reward times doublevalue.
        saveRightAnswers(4);
        controller.pause().stop().destroy();
        start();
        // Changed on the InitConfig object that ConfigProvider holds, after the restart and before
        // the answer.
        setSwitch("optimizePop", false);
        click(answerButton(true));
        QuizResultTrueDialog result = (QuizResultTrueDialog) awaitDialog();
        // The reward text is parsed after its "+" and "元" are removed.
        BigDecimal plain = new BigDecimal(result.mRewardTv.getText().toString().replaceAll("[+元]", ""));
        click(result.mRewardBtn);
        // The video's play time plus one second, so its end and the dialog that follows it can
        // run.
        idle((int) ATPlacement.PLAY_MILLIS + 1000);
        until(() -> ShadowDialog.getLatestDialog() instanceof VideoOverDialog);
        idle(3000);
        // Worked: if the dialog showed +0.50, the balance is expected to be 18.00 + 0.50 × 3 =
        // 19.50.
        assertEquals(new BigDecimal("18.00").add(plain.multiply(new BigDecimal(3))), user.balance);
        assertEquals(user.balance + "元", main.mTotalPriceTv.getText().toString());
    }

    @Test
    public void theGiftBoxAtItsTargetDrawsTheLuckDraw() throws Exception {
        int target = RewardManager.getNextLuckDrawNum(6);
        // Saves total = target, reward progress = target − 1 and next reward position = target for
        // the gift-box click to act on.
        saveRecord(target, target - 1, target);
        start();
        click(main.findViewById(R.id.quiz_progress_pkg_btn));
        LuckDrawRewardDialog dialog = (LuckDrawRewardDialog) awaitDialog();
        // Reaching the target saved a draw chance, and the draw used it up.
        assertTrue(DBManager.getInstance().getLuckDrawRecord().isEmpty());
        // The draw's outcome is read from the server: a cash prize raises the balance, otherwise
        // the prize is a luck reward entry with no cash. The expected title and entry count follow
        // from that.
        boolean cash = user.balance.signum() > 0;
        assertEquals(cash ? 0 : 1, user.luckRewards.size());
        assertEquals(cash ? "获取现金奖励 " : "获取提现机会 ", dialog.mTitleTv.getText().toString());
    }

    @Test
    public void theDailyCounterAtOneHundredSpinsTheTurntableOnce() throws Exception {
        // Saves 100 right answers, with the next draw position computed from 101.
        saveRecord(100, 100, RewardManager.getNextLuckDrawNum(101));
        DailyTaskRecordBean today = new DailyTaskRecordBean();
        // Formatted from QuizValueUtil's time with the app's day format, so the record matches the
        // day the app looks up.
        today.setRecordTime(DateFormatUtils.getDayFormat().format(new Date(QuizValueUtil.getSystemTime())));
        today.setTodayAnswerNum(100);
        DBManager.getInstance().saveDailyTaskRecord(today);
        start();
        TextView counter = main.findViewById(R.id.quiz_daily_withdraw_tv);
        // The daily record's 100 answers show as "100/100".
        assertEquals("100/100", counter.getText().toString());
        click(counter);
        WithdrawDailyDialog daily = (WithdrawDailyDialog) awaitDialog();
        click(daily.mDailyAnswer100Btn);
        until(() -> ShadowDialog.getLatestDialog() instanceof LuckDrawRewardDialog);
        LuckDrawRewardDialog reward = (LuckDrawRewardDialog) awaitDialog();
        // State 1 marks the 100-answer reward as claimed, which is why the second claim below only
        // shows a toast.
        assertEquals(1, DBManager.getInstance().getDailyTaskRecord(today.getRecordTime()).getReweard100State());
        click(reward.mCloseBtn);
        idle(1000);
        // setScale(2) makes the expected text carry two decimals, matching the screen's format.
        assertEquals(user.balance.setScale(2) + "元", main.mTotalPriceTv.getText().toString());
        click(counter);
        click(daily.mDailyAnswer100Btn);
        assertEquals("已经领取过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRedTaskOfferedAtTenGatesIsStartedFromTheQuizPage() throws Exception {
        // The quiz record and the server both stand at nine gates, so the next right answer is the
        // tenth.
        saveRecord(9, 9, RewardManager.getNextLuckDrawNum(10));
        user.gates = 9;
        start();
        claimFirstRightAnswer();
        // Status 0: the red task exists on the server but is not started.
        assertEquals(0, user.redTask.get("taskStatus").getAsInt());
        // The next start offers it on the quiz page.
        controller.pause().stop().destroy();
        start();
        View icon = main.findViewById(R.id.quiz_read_task_tv);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        WithdrawRedTaskDialog dialog = (WithdrawRedTaskDialog) awaitDialog();
        click(dialog.mConfirmIv);
        until(() -> !dialog.isShowing());
        assertEquals(1, user.redTask.get("taskStatus").getAsInt());
        // Status 1 both on the server and in RewardManager once the dialog closes.
        assertEquals(1, RewardManager.getRedTask().status);
    }

    @Test
    public void anEnvelopePaysAfterItsVideoAndThenCoolsDown() throws Exception {
        start();
        click(main.findViewById(R.id.qize_envelopes_btn));
        EnvelopesDialog envelopes = (EnvelopesDialog) awaitDialog();
        click(envelopes.mEnvelopes1);
        until(() -> !envelopes.isShowing());
        // Lets the envelope's video play out.
        idle((int) ATPlacement.PLAY_MILLIS);
        // The video's own screen covered this one; back on it, the chai packet shows.
        controller.pause().resume();
        ChaiRewardDialog chai = (ChaiRewardDialog) awaitDialog();
        assertEquals("+" + user.balance + "元", chai.mRewardPriceTv.getText().toString());
        click(chai.mCancleBtn);
        idle(1000);
        assertEquals(user.balance + "元", main.mTotalPriceTv.getText().toString());
        // Closed, its button's pulse has stopped.
        float scale = chai.mCancleBtn.getScaleX();
        idle(500);
        assertEquals(scale, chai.mCancleBtn.getScaleX(), 0f);
        click(main.findViewById(R.id.qize_envelopes_btn));
        click(envelopes.mEnvelopes1);
        // A second tap during the cooldown only brings up the countdown toast.
        assertEquals("倒计时结束后可领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMinePageOpensTheRecordsAfterLoginAndTheSettingsAndFeedbackPages() throws Exception {
        // One paid record is seeded on the server so that the records list has a row to show.
        JsonObject paid = new JsonObject();
        paid.addProperty("id", 1);
        paid.addProperty("amount", "0.30");
        paid.addProperty("date", "2026-12-12 10:00");
        paid.addProperty("info", "微信提现");
        paid.addProperty("status", 1);
        user.records.add(paid);
        start();
        MainActivity.mVp.setCurrentItem(2, false);
        idle(1000);
        View recordsBtn = main.findViewById(R.id.main_withdraw_record_btn);
        // Before the login, its dialog's links open the bundled pages the game is also told of.
        click(recordsBtn);
        LoginDialog login = (LoginDialog) awaitDialog();
        click(login.mUserAgreement);
        // browserPage builds the BrowserActivity from the started intent and reads its title and
        // loaded URL.
        assertEquals("用户协议 " + AppConstant.H5_USER_AGREEMENT_URL, browserPage(shadowOf(main).getNextStartedActivity()));
        click(login.mPrivacypolicy);
        assertEquals("隐私政策 " + AppConstant.H5_USER_POLICY_URL, browserPage(shadowOf(main).getNextStartedActivity()));
        // MainActivity's static getters return the same two URLs.
        assertEquals(AppConstant.H5_USER_AGREEMENT_URL, MainActivity.getUserAgreement());
        assertEquals(AppConstant.H5_USER_POLICY_URL, MainActivity.getPrivacyPolicy());
        login.dismiss();
        // The login is agreed to through the same button, so the next tap opens the records.
        logInThrough(recordsBtn);
        click(recordsBtn);
        // Built by hand from main's started intent, because Robolectric does not launch it.
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> records.mRecordRv.getChildCount() > 0);
        // The row shows the seeded amount "0.30".
        assertEquals("0.30", ((TextView) records.mRecordRv.getChildAt(0).findViewById(R.id.item_withdraw_price_tv)).getText().toString());

        click(main.findViewById(R.id.mine_setting_btn));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(settings.findViewById(R.id.setting_agreement_tv));
        assertEquals("用户协议 " + AppConstant.H5_USER_AGREEMENT_URL, browserPage(shadowOf(settings).getNextStartedActivity()));
        click(main.findViewById(R.id.main_geen_feedback));
        // The feedback entry opens the browser with its own title and page.
        assertEquals("意见反馈 https://support.qq.com/products/PRODUCT_ID", browserPage(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void theGameOpensATaskClaimAndTheGuideOnceAndReadsTheUser() throws Exception {
        // A 16-character ANDROID_ID; the getUserInfo check below expects "0123456789abcde", the
        // same id without its last character.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        start();
        // Called as the game would call it, with the JSON the game sends.
        MainActivity.getTaskSingleRpReward("{\"totalCount\":10,\"reward\":\"1.00\",\"index\":1}");
        TaskRewardDialog task = (TaskRewardDialog) awaitDialog();
        // Two seconds is past the close button's hold, so the button can be tapped.
        idle(2000);
        click(task.mCancleBtn);
        until(() -> user.balance.signum() > 0);
        idle(1000);
        assertEquals(1.0, user.balance.doubleValue(), 0.001);
        // The game hears back through the evaluated script, which starts with the claimed amount.
        assertTrue(lastScript().startsWith("JstSDK.delegate.getTaskSingleRpRewardCallBack('{\"amount\":\"1.00\""));
        MainActivity.showGuideView();
        Dialog guide = awaitDialog();
        assertTrue(guide instanceof FirstEnterDialog);
        guide.dismiss();
        MainActivity.showGuideView();
        idle(500);
        // The second call shows no new dialog: the latest dialog is still the first guide, and it
        // is dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == guide && !guide.isShowing());
        assertEquals("{\"name\":\"\",\"Id\":\"0123456789abcde\"}", MainActivity.getUserInfo());
        // A claim whose reply comes once the activity is finishing shows nothing on its window.
        MainActivity.getTaskSingleRpReward("{\"totalCount\":10,\"reward\":\"1.00\",\"index\":2}");
        main.finish();
        // The server holds the second claim as "task2" in pending; the test then waits out its
        // reply after finish().
        until(() -> user.pending.containsKey("task2"));
        Thread.sleep(1000);
        idle(1000);
        assertTrue(!task.isShowing());
    }

    @Test
    public void wrongAnswerShowsTheFalseDialogAndPaysNothing() throws Exception {
        start();
        // The title and balance are sampled before the wrong answer so they can be compared
        // afterwards.
        String first = title();
        String balance = RewardManager.getBalance();
        QuizResultFalseDialog dialog = answerWrongAndClose();
        assertEquals("下一关,继续赚钱", dialog.mCancleBtn.getText().toString());
        assertTrue(!dialog.isShowing());
        assertTrue(!first.equals(title()));
        // The server balance stays at zero and the local balance is unchanged: a wrong answer pays
        // nothing.
        assertEquals(BigDecimal.ZERO, user.balance);
        assertEquals(balance, RewardManager.getBalance());
        assertEquals(balance + "元", main.mTotalPriceTv.getText().toString());
        // Its video instead: the dialog closes and the unlocked right answer counts.
        click(answerButton(false));
        // Taps the reward button on the false dialog, which plays a video instead of waiting out
        // the countdown.
        click(((QuizResultFalseDialog) awaitDialog()).mRewardBtn);
        idle((int) ATPlacement.PLAY_MILLIS + 1000);
        assertTrue(!dialog.isShowing());
        click(answerButton(true));
        // The answer is the first right one, so the new-user packet opens and one right answer is
        // saved.
        assertTrue(awaitDialog() instanceof PkgNewUserDialog);
        assertEquals(1, DBManager.getInstance().getQuizRecord().getTotalTrueAnswer());
    }

    @Test
    public void questionsWalkPastTheEndOfTheListAndStartOver() throws Exception {
        start();
        List<QuestionBean> questions = DBManager.getInstance().getQuestionList();
        // Finds the index of the question on screen, since the quiz may not start at index 0.
        int start = 0;
        while (!questions.get(start).getDesc().equals(title())) {
            start++;
        }
        // Runs size + 1 times, so the list wraps. Worked: with 10 questions starting at 3, i goes
        // from 3 to 13, covering indexes 3–9, then 0–3, and the last check is back on the first
        // question.
        for (int i = start; i <= start + questions.size(); i++) {
            assertEquals(questions.get(i % questions.size()).getDesc(), title());
            answerWrongAndClose();
        }
    }

    @Test
    public void aTaskClaimOnTheTaskPageAddsToTheBalance() throws Exception {
        // Ten saved right answers make the task row for ten correct answers claimable.
        saveRightAnswers(10);
        start();
        MainActivity.mVp.setCurrentItem(1, false);
        idle(1000);
        RecyclerView tasks = main.findViewById(R.id.main_task_rv);
        // Scrolls to position 2 so that the target row is laid out among the RecyclerView's
        // children before the search.
        tasks.scrollToPosition(2);
        idle(100);
        View row = null;
        for (int i = 0; i < tasks.getChildCount(); i++) {
            TextView name = tasks.getChildAt(i).findViewById(R.id.item_task_title_tv);
            // The row is matched by its exact title text; if no row matches, row stays null and
            // the click fails.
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
        // Compared as floats with a 0.001 tolerance, because the dialog text and the BigDecimal
        // balance can differ in scale.
        assertEquals(Float.parseFloat(value), user.balance.floatValue(), 0.001f);
        assertEquals(Float.parseFloat(value), Float.parseFloat(RewardManager.getBalance()), 0.001f);
        assertEquals(value + "元", main.mTotalPriceTv.getText().toString());
        // After the claim, QuizValueUtil reports the ten-answer task as done.
        assertTrue(QuizValueUtil.getInstance().checkTaskState(10));
    }

    @Test
    public void theMinePageRefusesTooFewAnswersThenWithdrawsTheNewbieTier() throws Exception {
        start();
        user.balance = new BigDecimal("0.30");
        // A 0.30 balance is set on the server and locally, with only four right answers.
        ServiceManager.getService(GameDataService.class).record(1001, "0.3", "0.30");
        saveRightAnswers(4);
        MainActivity.mVp.setCurrentItem(2, false);
        idle(1000);
        ImageView withdraw = main.findViewById(R.id.mine_withdrawal_btn3);
        logInThrough(withdraw);
        click(withdraw);
        // With four right answers, the withdraw tap only brings up the too-few-answers toast.
        assertEquals("闯5关才可提现哦", ShadowToast.getTextOfLatestToast());
        // A draw chance a minute from its end: too few answers for a turn, the wheel can be
        // spun again or closed.
        LuckDrawRecordBean chance = new LuckDrawRecordBean();
        chance.setRecordType(1);
        chance.setRewardPos(5);
        // The chance's record time is set nine minutes in the past.
        chance.setRecordTime(QuizValueUtil.getSystemTime() - 9 * 60 * 1000);
        DBManager.getInstance().saveLuckDrwaRecord(chance);
        MainActivity.mVp.setCurrentItem(0, false);
        // The pager leaves the mine page and comes back, so the mine page shows the newly saved
        // chance.
        MainActivity.mVp.setCurrentItem(2, false);
        idle(1000);
        RecyclerView chances = main.findViewById(R.id.mine_luck_draw_rv);
        click(chances.getChildAt(0).findViewById(R.id.mine_withdrawal_btn2));
        LuckDrawDialog draw = (LuckDrawDialog) awaitDialog();
        click(draw.mStartBtn);
        until(() -> "暂无抽奖机会".equals(ShadowToast.getTextOfLatestToast()));
        idle(100);
        // After the refusal, the start button can be tapped again.
        assertTrue(draw.mStartBtn.isClickable());
        draw.onBackPressed();
        assertTrue(!draw.isShowing());

        // Five right answers meet the requirement the earlier toast asked for.
        saveRightAnswers(5);
        MainActivity.mVp.setCurrentItem(0, false);
        MainActivity.mVp.setCurrentItem(2, false);
        idle(1000);
        click(withdraw);
        WithdrawSuccessDialog success = (WithdrawSuccessDialog) awaitDialog();
        assertTrue(success.isShowing());
        // The one-off newbie tier is paid apart from the balance: a record, the tier used up.
        assertEquals(1, user.records.size());
        // The newbie tier's residue is now 0 on the server.
        assertEquals(0, user.tiers.get(0).getAsJsonObject().get("residue").getAsInt());
        // Once the screen is gone, the chance's countdown stops: it deletes nothing behind it.
        controller.pause().stop().destroy();
        // 70 s of looper time, more than the minute the chance had left; the record still being
        // there shows that nothing deleted it after destroy.
        idle(70000);
        assertEquals(1, DBManager.getInstance().getLuckDrawRecord().size());
    }

    @Test
    public void theGameDrivesTheScreenThroughTheBridgeAndHearsBack() throws Exception {
        start();
        // showMyVC is a static game call that turns the pager to page 2.
        MainActivity.showMyVC();
        idle(500);
        assertEquals(2, MainActivity.mVp.getCurrentItem());
        // The game calls from its GL thread; the page turns on the main thread.
        CompletableFuture.runAsync(() -> MainActivity.setPassCountAndIsStart("1", "true")).get();
        idle(100);
        assertEquals(0, MainActivity.mVp.getCurrentItem());
        String script = lastScript();
        // The script must carry HBString "0\/5", with the backslash exactly as it appears in the
        // evaluated text.
        assertTrue(script, script.startsWith("JstSDK.delegate.passCountChangeState('") && script.contains("\"HBString\":\"0\\/5\""));
        // Any other state is a level the game passed: the quiz page counts it as a right answer.
        MainActivity.setPassCountAndIsStart("1", "false");
        // The "false" state makes the quiz page count one right answer, which is written to the
        // quiz record asynchronously.
        until(() -> DBManager.getInstance().getQuizRecord() != null && DBManager.getInstance().getQuizRecord().getTotalTrueAnswer() == 1);
        assertEquals(1, DBManager.getInstance().getQuizRecord().getTotalTrueAnswer());
    }

    @Test
    public void backFirstWarnsAndTheTabsSwitchThePages() throws Exception {
        start();
        // The first back press only shows the warning toast.
        main.onBackPressed();
        assertEquals("再按一次退到后台", ShadowToast.getTextOfLatestToast());
        // Every 4th tab click tries the interstitial, if check/conf's isTabInsertion (off as
        // shipped) allows it; the clock is first moved past the interstitials' interval.
        idle(10000);
        ViewGroup tabs = (ViewGroup) main.mTab.getChildAt(0);
        // Worked: clicks 1–8 select tabs 1, 2, 0, 1, 2, 0, 1, 2. Click 4 comes before the switch
        // is turned on at 5, so it shows nothing. Click 8 is the next fourth click and is the only
        // one logged.
        for (int i = 1; i <= 8; i++) {
            if (i == 5) {
                setSwitch("isTabInsertion", true);
            }
            click(tabs.getChildAt(i % 3));
            assertEquals(i % 3, MainActivity.mVp.getCurrentItem());
            idle(100);
            assertEquals(i == 8 ? 1 : 0, ShadowLog.getLogsForTag("UnityNative").stream().filter(log -> log.msg.startsWith("interstitial_show")).count());
        }
    }

    @Test
    public void closingTheScreenLetsGoOfTheQuizPagesPlayers() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on adds its shadow to the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        start();
        controller.pause().stop().destroy();
        // At least one player was created, and each one has been released to END by destroy.
        assertTrue(!players.isEmpty() && players.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END));
    }

    private static void saveRightAnswers(int total) {
        // Total right answers only, with reward progress and next reward position both at zero.
        saveRecord(total, 0, 0);
    }

    private static void saveRecord(int total, int progress, int next) {
        QuizRecordBean record = new QuizRecordBean();
        record.setSaveTime("2026-12-13");
        record.setTotalTrueAnswer(total);
        // The answer progress is one past the total, the number of the next question: a total of 4
        // gives progress 5.
        record.setAnswerProgress(total + 1);
        record.setCurrentRewardProgress(progress);
        record.setNextRewardPos(next);
        DBManager.getInstance().saveQuizRecord(record);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        // Reads the declared field, which may be private, and writes it as a static (null
        // receiver).
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Turns one of check/conf's switches, as the server would have sent it. */
    private static void setSwitch(String name, boolean on) throws Exception {
        // data is a field declared on BaseConfigManager, which ConfigProvider is read through. The
        // switch itself is a public field on InitConfig.
        Field data = BaseConfigManager.class.getDeclaredField("data");
        data.setAccessible(true);
        InitConfig config = (InitConfig) data.get(ServiceManager.getService(ConfigProvider.class));
        InitConfig.class.getField(name).setBoolean(config, on);
    }

    private static String lastScript() {
        // The last script given to the bridge; this throws if nothing has been evaluated yet.
        return Cocos2dxJavascriptJavaBridge.evaluated.get(Cocos2dxJavascriptJavaBridge.evaluated.size() - 1);
    }

    /** The browser screen an intent opens: its title and the page it loaded. */
    private static String browserPage(Intent intent) {
        // Robolectric does not follow started intents, so the activity is built from the intent
        // here.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView page = browser.findViewById(R.id.browser_web_view);
        return ((TextView) browser.findViewById(R.id.browser_title_tv)).getText() + " " + shadowOf(page).getLastLoadedUrl();
    }

    /** A mine-page button that needs WeChat: its tap asks for the login, which is agreed to. */
    private void logInThrough(View button) throws Exception {
        click(button);
        LoginDialog login = (LoginDialog) awaitDialog();
        // The agreement box is checked first, and the login is asserted to have taken effect after
        // a second of looper time.
        login.mConfirmCb.setChecked(true);
        click(login.mLoginBtn);
        idle(1000);
        assertTrue(RewardManager.isWxLogin());
    }

    /** The first right answer ever: its new-user packet, opened and claimed. */
    private void claimFirstRightAnswer() throws Exception {
        click(answerButton(true));
        PkgNewUserDialog packet = (PkgNewUserDialog) awaitDialog();
        click(packet.mOpenBtn);
        // The open button goes GONE once the packet is opened, and only then is the confirm button
        // tapped.
        until(() -> packet.mOpenBtn.getVisibility() == View.GONE);
        click(packet.mPkgConfirmBtn);
        idle(3000);
    }

    /** Taps the wrong answer, waits out the false dialog's countdown and closes it to go on. */
    private QuizResultFalseDialog answerWrongAndClose() throws Exception {
        click(answerButton(false));
        QuizResultFalseDialog dialog = (QuizResultFalseDialog) awaitDialog();
        // Five seconds of looper time covers the dialog's countdown before its close button is
        // checked for being clickable.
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
        // The question is found by matching the on-screen title; if no question matches, the last
        // line throws.
        QuestionBean question = null;
        for (QuestionBean q : DBManager.getInstance().getQuestionList()) {
            if (q.getDesc().equals(title())) {
                question = q;
            }
        }
        // Worked: with right = true, if b1's text is the right answer the comparison is true ==
        // true and b1 is returned; otherwise b2 is.
        return (b1.getText().toString().equals(question.getAnswer())) == right ? b1 : b2;
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // On timeout this still returns the latest dialog, which may be stale or null, and the
        // caller's cast or assertion then fails.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A tap, 0.6 s after the last one: FastClickUtil drops taps closer than 0.5 s on the wall clock. */
    static void click(View view) throws InterruptedException {
        Thread.sleep(600);
        // performClick returns true only when a click listener is set, so a view that cannot be
        // tapped fails here.
        assertTrue(view.performClick());
    }

    /** Runs the main looper for millis of its clock, in steps, so what each step posts runs too. */
    static void idle(int millis) {
        // Rounds up to whole 100 ms steps: 150 ms runs two steps, for 200 ms of looper time.
        for (int t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Polls with 100 ms of looper time and 20 ms of wall-clock sleep per round for up to 15 s. It
     * returns quietly on timeout, so callers check the outcome with their own assertions.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
        }
    }
}
