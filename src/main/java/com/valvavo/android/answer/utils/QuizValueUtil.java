/*
 * Keeps the quiz app's money and progress values in one lazily created singleton: a cached
 * balance, a running reward sum, the withdraw config fetched from the XSBusiSdk, and the
 * achievement task list. getTaskList and checkTaskCanReceive both read the total of correct
 * answers from DBManager and rebuild the same mTaskList through updateTaskList. That method looks
 * up finished-task flags in SharedPreferencesUtil under ANSWER_TASK plus the task's target count.
 * setTaskFinish writes that flag and then notifies the one registered OnTaskCompleteListener.
 * toTellCocosTaskMessage pushes a reward result into the Cocos JS layer on the GL thread, and the
 * two level methods map between correct-answer counts and levels.
 */
package com.valvavo.android.answer.utils;

import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.valvavo.android.answer.AppConstant;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.bean.TaskBean;
import com.valvavo.android.answer.model.local.DBManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

//判断用户是否可以提现，数值
public class QuizValueUtil {
    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads
     * once getInstance publishes it.
     */
    private static volatile QuizValueUtil sInstance = null;
    private DecimalFormat mDecimalFormat;

    /**
     * Zero or below means not yet known; getAccountBalance then reloads it from the SDK.
     */
    private float mAccountBalance;
    /**
     * Running sum fed by addLevelReward; only setLastAnswerNum resets or replaces it.
     */
    private float mLastAnswerNum;

    private SharedPreferencesUtil mSpUtil;

    private DBManager mDBManager;
    /**
     * Filled by the SDK callbacks in both getWithdrawConfig overloads, or directly by
     * setWithdrawConfig; null until one of them has run.
     */
    private WithdrawConfigBean mWithdrawConfig;

    /**
     * One list reused by every updateTaskList call, so all callers of getTaskList hold the same
     * object, which the next rebuild clears and refills.
     */
    private List<TaskBean> mTaskList = new ArrayList<>();

    private QuizValueUtil() {
        // The pattern keeps exactly two decimals and at least one integer digit: 3.456f formats as
        // "3.46", 0.5f as "0.50".
        mDecimalFormat = new DecimalFormat("#######0.00");
        mSpUtil = SharedPreferencesUtil.getInstance();
        mDBManager = DBManager.getInstance();
    }

    public static QuizValueUtil getInstance() {
        if (sInstance == null) {
            synchronized (QuizValueUtil.class) {
                if (sInstance == null) {
                    sInstance = new QuizValueUtil();
                }
            }
        }
        return sInstance;
    }

    public void toTellCocosTaskMessage(final String reward) {
        // Evaluating JS through Cocos2dxJavascriptJavaBridge has to happen on the Cocos GL thread,
        // so the whole payload is built and sent inside this runnable.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("amount", reward);
                    // The balance is read fresh from the SDK when the runnable executes, not from
                    // the cached mAccountBalance.
                    jsonObject.put("balance", XSBusiSdk.getUserAmount());
                    jsonObject.put("huanChongStatus", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // escape for embedding inside a single-quoted JS string literal
                String paramString = "JstSDK.delegate.getTaskSingleRpRewardCallBack('" +
                        (jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'")) + "')";
                JHLogUtils.e("toTellCocosTaskMessage -----> " + paramString);
                // With reward "0.30" the evaluated script is a call of
                // getTaskSingleRpRewardCallBack whose single string argument is the JSON text
                // carrying amount 0.30, the SDK balance and huanChongStatus false.
                Cocos2dxJavascriptJavaBridge.evalString(paramString);
            }
        });

    }

    public void setAccountBalance(float accountBalance) {
        mAccountBalance = accountBalance;
    }

    public float getAccountBalance() {
        // A zero balance counts as unknown, so a real zero is re-read from the SDK on every call;
        // a string that fails to parse leaves the previous value in place.
        if (mAccountBalance <= 0) {
            try {
                mAccountBalance = Float.parseFloat(XSBusiSdk.getUserAmount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return mAccountBalance;
    }

    public String getFormatValue(float input) {
        return mDecimalFormat.format(input);
    }

    /**
     * Same two-decimal pattern as the float overload, for a boxed Double.
     */
    public String getFormatValue(Double input) {
        return mDecimalFormat.format(input);
    }

    public float getLastAnswerNum() {
        return mLastAnswerNum;
    }

    public void setLastAnswerNum(float lastAnswerNum) {
        mLastAnswerNum = lastAnswerNum;
    }

    // The level rewards earned while the balance is at least 280 and below 300 add up here.
    public void addLevelReward(float reward) {
        mLastAnswerNum += reward;
    }

    // Called once today's answers make the login days reach the withdraw item's requirement;
    // nothing here keeps it.
    public void setWithdrawUnlocked(boolean unlocked) {
    }

    // The login days the withdraw config counts; 0 until the config is loaded.
    public int getDailyCount() {
        return mWithdrawConfig == null ? 0 : mWithdrawConfig.daysLogin;
    }

    /**
     * Returns the cached config only when one exists and no reload is asked for. Otherwise it
     * starts an async fetch and returns null at once, so the caller must ask again after the SDK
     * callback has stored the bean. With isReload true the result is always null.
     */
    public WithdrawConfigBean getWithdrawConfig(boolean isReload) {
        if (null == mWithdrawConfig || isReload) {
            XSBusiSdk.getNewWithdrawConfig(new WithdrawConfigCallback() {
                @Override
                public void onWithdrawConfigGet(WithdrawConfigBean bean) {
                    mWithdrawConfig = bean;
                }
            });
            return null;
        }
        return mWithdrawConfig;
    }

    /**
     * Calls the listener once: at once with the cached config, or, on a cold cache, with the
     * config the SDK fetches.
     */
    public void getWithdrawConfig(OnListener listener) {
        if (null == mWithdrawConfig) {
            XSBusiSdk.getNewWithdrawConfig(new WithdrawConfigCallback() {
                @Override
                public void onWithdrawConfigGet(WithdrawConfigBean bean) {
                    mWithdrawConfig = bean;
                    if (null != listener) {
                        listener.OnWithdrawConfigSucc(mWithdrawConfig);
                    }
                }
            });
        } else if (null != listener) {
            // Warm cache: the listener runs synchronously on the calling thread before this method
            // returns.
            listener.OnWithdrawConfigSucc(mWithdrawConfig);
        }
    }

    public void setWithdrawConfig(WithdrawConfigBean config) {
        mWithdrawConfig = config;
    }

    public interface OnListener {
        void OnWithdrawConfigSucc(WithdrawConfigBean bean);
    }

    //设置任务完成
    public interface OnTaskCompleteListener {
        void onCompleteTask();
    }

    /**
     * Keys are ANSWER_TASK plus the target count, e.g. "answer_task_120" for the 120-answer task;
     * an unset key reads as not finished.
     */
    public boolean checkTaskState(int taskKey) {
        return mSpUtil.getBoolean(SharedPreferencesUtil.ANSWER_TASK + taskKey, false);
    }

    /**
     * Persists first with a synchronous commit, then calls the listener, so a listener that
     * rebuilds the task list no longer sees this task.
     */
    public void setTaskFinish(int taskKey) {
        mSpUtil.putBoolean(SharedPreferencesUtil.ANSWER_TASK + taskKey, true);
        if (null != onTaskCompleteListener) {
            onTaskCompleteListener.onCompleteTask();
        }
    }

    /**
     * Builds the list from scratch in a fixed order: the 1000-answer type 1 task, the ten tasks
     * for 10 to 100, the tasks for 120 to 300, the fixed tiers 480 to 2000, then a type 3
     * red-packet hint that is always appended. Only tasks whose flag is unset are added. Progress
     * is the answer count capped at the target: 37 answers gives 37 of 40 on the 40-answer task
     * and 10 of 10 on the 10-answer task.
     */
    private void updateTaskList(int answerNum) {
        mTaskList.clear();

        if (!checkTaskState(1000)) {
            //累计答对1000道题
            TaskBean newTask = new TaskBean();
            newTask.setTaskType(1);
            newTask.setTaskName("答题瓜分100万现金");
            newTask.setTaskDesc("累计答对1000道题参与瓜分");
            newTask.setCurretnProgress(answerNum);
            // This type 1 task takes SDK reward index 0 and id 0, while its stored flag key is
            // 1000.
            newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(0));
            newTask.setTotalProgress(1000);

            newTask.setTaskId(0);
            mTaskList.add(newTask);
        }

        //累计答对xx道题 1-10是一样的
        for (int i = 1; i <= 10; i++) {
            // Tasks 10 to 100 appear whenever they are unfinished, whatever the answer count; i
            // serves as both the id and the SDK reward index.
            if (!checkTaskState(i * 10)) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + i + "0道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(i));
                newTask.setTaskId(i);
                newTask.setCurretnProgress(i * 10 <= answerNum ? i * 10 : answerNum);
                // Math.random() lies in [0, 1), so this value is an int from 80 to 99.
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(i * 10);
                mTaskList.add(newTask);
            }
        }

        // count runs from 1 to 10 across the loop, giving ids and reward indexes 11 to 20 and a
        // visibility gate of count times 10 answers.
        int count = 1;
        //取后面的任务
        for (int i = 12; i <= 30; i += 2) {//累计答对120-300道题，每20道一档，任务id为11-20
            if (!checkTaskState(i * 10)) {
                // With 45 answers, the tasks for 120, 140, 160 and 180 pass this gate (it needs 10
                // to 40 answers), but 200 and later do not (they need 50 and up).
                if (answerNum >= count * 10) {
                    TaskBean newTask = new TaskBean();
                    newTask.setTaskType(2);
                    newTask.setTaskName("累计答对" + i + "0道题");
                    newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(count + 10));
                    newTask.setTaskId(count + 10);
                    newTask.setCurretnProgress(i * 10 <= answerNum ? i * 10 : answerNum);
                    newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                    newTask.setTotalProgress(i * 10);
                    mTaskList.add(newTask);
                }
            }

            count++;
        }

        // After the loop count is 11, so this tier shows from 110 answers; each later tier adds
        // one to count, raising the gate by 10, up to 190 answers for the 2000 tier.
        if (!checkTaskState(480)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 480 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(21));
                newTask.setTaskId(21);
                newTask.setCurretnProgress(480 <= answerNum ? 480 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(480);
                mTaskList.add(newTask);
            }
        }
        count++;
        if (!checkTaskState(600)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 600 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(22));
                newTask.setTaskId(22);
                newTask.setCurretnProgress(600 <= answerNum ? 600 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(600);
                mTaskList.add(newTask);
            }
        }
        count++;
        if (!checkTaskState(720)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 720 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(23));
                newTask.setTaskId(23);
                newTask.setCurretnProgress(720 <= answerNum ? 720 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(720);
                mTaskList.add(newTask);
            }
        }
        count++;
        if (!checkTaskState(850)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 850 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(24));
                newTask.setTaskId(24);
                newTask.setCurretnProgress(850 <= answerNum ? 850 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(850);
                mTaskList.add(newTask);
            }
        }

        count++;
        if (!checkTaskState(990)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 990 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(25));
                newTask.setTaskId(25);
                newTask.setCurretnProgress(990 <= answerNum ? 990 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(990);
                mTaskList.add(newTask);
            }
        }
        count++;
        if (!checkTaskState(1120)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 1120 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(26));
                newTask.setTaskId(26);
                newTask.setCurretnProgress(1120 <= answerNum ? 1120 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(1120);
                mTaskList.add(newTask);
            }
        }
        count++;
        if (!checkTaskState(1300)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 1300 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(27));
                newTask.setTaskId(27);
                newTask.setCurretnProgress(1300 <= answerNum ? 1300 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(1300);
                mTaskList.add(newTask);
            }
        }
        count++;
        if (!checkTaskState(1600)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 1600 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(28));
                newTask.setTaskId(28);
                newTask.setCurretnProgress(1600 <= answerNum ? 1600 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(1600);
                mTaskList.add(newTask);
            }
        }
        count++;
        if (!checkTaskState(2000)) {
            if (answerNum >= count * 10) {
                TaskBean newTask = new TaskBean();
                newTask.setTaskType(2);
                newTask.setTaskName("累计答对" + 2000 + "道题");
                newTask.setTaskReward(XSBusiSdk.getAchiveTaskRewardValue(29));
                newTask.setTaskId(29);
                newTask.setCurretnProgress(2000 <= answerNum ? 2000 : answerNum);
                newTask.setTipsNum((int) ((Math.random() * 20) + 80));    //点击率

                newTask.setTotalProgress(2000);
                mTaskList.add(newTask);
            }
        }
        // Answers left until the next multiple of ten, from 1 to 10: 23 answers gives 7, and 30
        // gives 10 rather than 0.
        int curnum10 = 10 - answerNum % 10;
        // This type 3 entry has no progress or reward set; checkTaskCanReceive skips it.
        TaskBean newTaskRp = new TaskBean();
        newTaskRp.setTaskType(3);
        newTaskRp.setTaskName("答对" + curnum10 + "道题后，解锁下一个红包奖励");
        mTaskList.add(newTaskRp);
    }

    public List<TaskBean> getTaskList() {
        // A missing record is replaced with a new QuizRecordBean, so the total comes from that
        // bean's default.
        QuizRecordBean record = mDBManager.getQuizRecord();
        if (null == record) {
            record = new QuizRecordBean();
        }
        int answerNum = record.getTotalTrueAnswer();

        // Returns the shared field itself, just refilled by this call.
        updateTaskList(answerNum);
        return mTaskList;
    }

    //个人主页 可领取任务个数
    public int checkTaskCanReceive() {
        int canCheckTaskNum = 0;

        QuizRecordBean record = mDBManager.getQuizRecord();
        if (null == record) {
            record = new QuizRecordBean();
        }
        int answerNum = record.getTotalTrueAnswer();

        // Rebuilds mTaskList as a side effect, exactly as getTaskList does.
        updateTaskList(answerNum);

        try {
            if (null != mTaskList) {
                for (TaskBean bean : mTaskList) {
                    if (bean.getTaskType() != 3) {
                        // Progress is capped at the target, so this holds exactly when the answer
                        // count has reached it: with 100 answers every unfinished task from 10 to
                        // 100 counts, but the 1000 one does not.
                        if (bean.getCurretnProgress() >= bean.getTotalProgress()) {
                            canCheckTaskNum++;
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
        return canCheckTaskNum;
    }

    /**
     * Plain holders set from outside; nothing in this class reads them except their getters.
     */
    private int mNextLevel;
    private int mNextLevelAnswer;

    public int getmNextLevel() {
        return mNextLevel;
    }

    public void setmNextLevel(int mNextLevel) {
        this.mNextLevel = mNextLevel;
    }

    public int getmNextLevelAnswer() {
        return mNextLevelAnswer;
    }

    public void setmNextLevelAnswer(int mNextLevelAnswer) {
        this.mNextLevelAnswer = mNextLevelAnswer;
    }

    //获取当前的时间
    public static long getSystemTime() {
        // Time comes from the XSSdk clock rather than the device clock.
        return XSSdk.getCurrentTime();
    }

    public int getSdkWithdrawMode() {
        return XSBusiSdk.getWithdrawMode();
    }

    public boolean getBuisOpen() {
        // The local AppConstant flag overrides the SDK: when it is set, business features read as
        // closed without asking the SDK.
        if (AppConstant.isLocalBusiOpen) {
            return false;
        }
        return XSBusiSdk.isBusiOpen();
    }

    /**
     * A single listener slot; each setTaskBackListener call replaces the previous listener, and
     * null turns off the callback in setTaskFinish.
     */
    public OnTaskCompleteListener onTaskCompleteListener;

    public void setTaskBackListener(OnTaskCompleteListener lister) {
        onTaskCompleteListener = lister;
    }

    //获取等级所需的题目
    public int getLevelNeedTopics(int level) {
        // Returns the lowest correct-answer count that getUserLevel maps to this level, so
        // getLevelNeedTopics(getUserLevel(t) + 1) is the count for the next level: 54 answers is
        // level 4, and level 5 needs 55. Levels 30 to 34 step by 100 from 1000000; 35 and any
        // other value, including 0 or negatives, give 1000500.
        if (level==1){
            return 10;
        }else if (level==2){
            return 20;
        }else if (level==3){
            return 30;
        }else if (level==4){
            return 40;
        }else if (level==5){
            return 55;
        }else if (level==6){
            return 70;
        }else if (level==7){
            return 85;
        }else if (level==8){
            return 105;
        }else if (level==9){
            return 125;
        }else if (level==10){
            return 145;
        }else if (level==11){
            return 170;
        }else if (level==12){
            return 195;
        }else if (level==13){
            return 220;
        }else if (level==14){
            return 250;
        }else if (level==15){
            return 280;
        }else if (level==16){
            return 310;
        }else if (level==17){
            return 345;
        }else if (level==18){
            return 400;
        }else if (level==19){
            return 460;
        }else if (level==20){
            return 540;
        }else if (level==21){
            return 620;
        }else if (level==22){
            return 720;
        }else if (level==23){
            return 920;
        }else if (level==24){
            return 1220;
        }else if (level==25){
            return 1620;
        }else if (level==26){
            return 2120;
        }else if (level==27){
            return 2720;
        }else if (level==28){
            return 3520;
        }else if (level==29){
            return 5420;
        }else if (level==30){
            return 1000000;
        }else if (level==31){
            return 1000100;
        }else if (level==32){
            return 1000200;
        }else if (level==33){
            return 1000300;
        }else if (level==34){
            return 1000400;
        }else {
            return 1000500;
        }
    }
    //根据题目数获取等级
    public int getUserLevel(int topics){
        // Inverse of getLevelNeedTopics: each branch returns the highest level whose threshold is
        // at most topics, from 0 below 10 answers up to 35 at 1000500 or more; e.g. 280 answers is
        // level 15.
        if (topics < 10){
            return 0;
        }else if (topics < 20){
            return 1;
        }else if (topics < 30){
            return 2;
        }else if (topics < 40){
            return 3;
        }else if (topics < 55){
            return 4;
        }else if (topics < 70){
            return 5;
        }else if (topics < 85){
            return 6;
        }else if (topics < 105){
            return 7;
        }else if (topics < 125){
            return 8;
        }else if (topics < 145){
            return 9;
        }else if (topics < 170){
            return 10;
        }else if (topics < 195){
            return 11;
        }else if (topics < 220){
            return 12;
        }else if (topics < 250){
            return 13;
        }else if (topics < 280){
            return 14;
        }else if (topics < 310){
            return 15;
        }else if (topics < 345){
            return 16;
        }else if (topics < 400){
            return 17;
        }else if (topics < 460){
            return 18;
        }else if (topics < 540){
            return 19;
        }else if (topics < 620){
            return 20;
        }else if (topics < 720){
            return 21;
        }else if (topics < 920){
            return 22;
        }else if (topics < 1220){
            return 23;
        }else if (topics < 1620){
            return 24;
        }else if (topics < 2120){
            return 25;
        }else if (topics < 2720){
            return 26;
        }else if (topics < 3520){
            return 27;
        }else if (topics < 5420){
            return 28;
        }else if (topics < 1000000){
            return 29;
        }else if (topics < 1000100){
            return 30;
        }else if (topics < 1000200){
            return 31;
        }else if (topics < 1000300){
            return 32;
        }else if (topics < 1000400){
            return 33;
        }else if (topics < 1000500){
            return 34;
        }else {
            return 35;
        }
    }
}
