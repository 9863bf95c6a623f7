/*
 * Shows one LocalRedTask: its amount, the number of levels it needs, whether it is done, and a
 * countdown to its expiry while it is still running. setRedTask and setEnterType must be called
 * before processLogic for their values to show. processLogic picks the visuals from the task
 * status and starts the countdown on a main-looper Handler. The confirm button reports, advances
 * or closes the task depending on that same status, and results go out as RxBus events. Each
 * dismiss cancels pending Handler work and posts a TaskEventMessage of type 2.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrera.android.xsbusi.module.LocalRedTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvavo.android.answer.utils.QuizValueUtil;
import game.pridalia.BaseDialog;
import game.pridalia.BusEvent;
import com.zalvabex.jubaopen.utils.FastClickUtil;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import game.pridalia.EventTracker2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import game.pridalia.LogUtils;
import game.pridalia.R;
import game.pridalia.RewardManager;
import game.pridalia.RxBus;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import game.pridalia.TaskEventMessage;
import game.pridalia.TaskReportCallback;
import com.valvavo.android.answer.utils.ToastUtil;

public class WithdrawRedTaskDialog extends BaseDialog {
  @BindView(R.id.withdraw_anim_bg)
  public ImageView mAnimBg;
  @BindView(R.id.withdraw_03_title)
  public ImageView mTitleIv;
  @BindView(R.id.withdraw_price_tv)
  public TextView mPriceTv;
  @BindView(R.id.withdraw_userimg)
  public ImageView mUserImg;
  @BindView(R.id.withdraw_username)
  public TextView mUserName;
  @BindView(R.id.withdraw_03_answer_num)
  public TextView mAnswerNumTv;
  @BindView(R.id.withdraw_03_complete_iv)
  public ImageView mCompleteIv;
  @BindView(R.id.withdraw_03_complete_tv)
  public TextView mCompleteTv;
  @BindView(R.id.withdraw_confirm_btn)
  public ImageView mConfirmIv;
  @BindView(R.id.withdraw_cancle_btn)
  public TextView mCancleTv;
  @BindView(R.id.withdraw_time_layout)
  public LinearLayout mTimeLayout;
  @BindView(R.id.withdraw_time_tv)
  public TextView mTimeTv;

  /**
   * Bound to the main looper, so posted countdown ticks and report results touch views on the UI
   * thread.
   */
  private Handler mHandler;
  private LocalRedTask mReadTask;
  /**
   * Milliseconds left before the task expires; each tick lowers it by 1000.
   */
  private long mCountDownTime;
  /**
   * Formats the remaining milliseconds as HH:mm:ss. initData sets its zone to GMT so the duration
   * is not shifted by the device offset.
   */
  private SimpleDateFormat mSdf;
  /**
   * Created once and reused, so removeCallbacks can match the instance that was posted.
   */
  private Runnable mCountDownRunnable;

  private Animation mRotateAnim;

  private OnListener mListener;

  private SharedPreferencesUtil mSpUtil;

  /**
   * 1 shows the cancel link; any other value hides it.
   */
  private int mEnterType = 0;

  public interface OnListener {
    public void OnClose();
  }

  public WithdrawRedTaskDialog(Context context) {
    super(context, R.style.NormalDialog);
  }

  public void setEnterType(int enterType) {
    mEnterType = enterType;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_withdraw_03_fcct;
  }

  @Override
  public void dismiss() {
    if (mHandler != null) {
      // Clears the countdown and any queued report result before the dialog closes.
      mHandler.removeCallbacksAndMessages(null);
    }

    super.dismiss();
    // Runs after super.dismiss on every close path, including cancel, confirm and countdown
    // expiry.
    TaskEventMessage taskEvent = new TaskEventMessage().setType(2);
    RxBus.getDefault().post(taskEvent);
  }

  public void setOnListener(OnListener listener) {
    mListener = listener;
  }

  @Override
  public void initClick() {
    super.initClick();

    mConfirmIv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onConfirmClick(v);
          }
        });
    mCancleTv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onCancelClick(v);
          }
        });
  }

  private void onCancelClick(View v) {
    if (FastClickUtil.isFastClick()) {
      return;
    }
    // The listener is told before the tracking event and the dismiss.
    if (mListener != null) {
      mListener.OnClose();
    }

    EventTracker2.reportEventWithParams("Answer", "{\"Answer\":\"Answer4\"}");
    dismiss();
  }

  private void onConfirmClick(View v) {
    if (FastClickUtil.isFastClick()) {
      return;
    }
    // With no task set there is nothing to report, so the tap does nothing and the dialog stays
    // open.
    if (mReadTask == null) {
      return;
    }

    // Status 0 reports the task first and closes only when the report succeeds. Status 1 skips the
    // report and sends event 6 at once. Any other status, such as 2, sends event 2.
    if (mReadTask.status == 0) {
      RewardManager.reportRedTask(
          mReadTask,
          new TaskReportCallback() {
            @Override
            public void onRedTaskReportResult(LocalRedTask redTask) {
              // The result is handled through the main-looper handler, so the toast and the
              // dismiss run on the UI thread.
              mHandler.post(
                  new Runnable() {
                    @Override
                    public void run() {
                      // A null task means the report failed. The task's sid is logged as an error
                      // event, and the dialog stays open for another try.
                      if (redTask == null) {
                        EventTracker2.reportEvent("TASK_REPORT_ERROR:" + mReadTask.sid);
                        ToastUtil.showShort("领取任务失败，请检查您的网络链接");
                      } else {
                        RewardManager.updateRedTaskState(mReadTask.id);
                        BusEvent busEvent = new BusEvent().setType(6);
                        RxBus.getDefault().post(busEvent);
                        dismiss();
                      }
                    }
                  });
            }
          });

    } else if(mReadTask.status == 1) {
        BusEvent busEvent=new BusEvent().setType(6);
        RxBus.getDefault().post(busEvent);
        dismiss();
    } else{
        BusEvent busEvent = new BusEvent().setType(2);
        RxBus.getDefault().post(busEvent);
        dismiss();
    }
  }

  public Runnable getCountDownRaunnable() {
    if (mCountDownRunnable == null) {
      mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
          // Ticks while at least 900 ms remain. Starting from 2,500 ms it shows 00:00:02, then
          // 00:00:01, then at 500 ms it hides the timer and ends. With 3,725,000 ms the first tick
          // shows 01:02:05.
          if (mCountDownTime >= 900) {
            mTimeTv.setText(mSdf.format(new Date(mCountDownTime)));
            mCountDownTime -= 1000;
            mHandler.postDelayed(getCountDownRaunnable(), 1000);
          } else {
            mTimeLayout.setVisibility(View.GONE);
            // Expiry is announced with a TaskEventMessage of type 1, and the dialog closes if it
            // is still showing; dismiss then also posts type 2.
            TaskEventMessage taskEvent = new TaskEventMessage().setType(1);
            RxBus.getDefault().post(taskEvent);
            if(isShowing()){
              dismiss();
            }
          }
        }
      };
    }
    return mCountDownRunnable;
  }

  @Override
  public void initData(Bundle bundle) {
    super.initData(bundle);
    mSpUtil = SharedPreferencesUtil.getInstance();
    mSdf = new SimpleDateFormat("HH:mm:ss");
    // GMT has no offset, so formatting a duration as a date gives its hours, minutes and seconds
    // directly.
    mSdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    mHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void initWidget() {
    super.initWidget();
    // 旋转动画
    mRotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_round_image_fcct);
    // A linear interpolator keeps the rotation at a constant speed.
    LinearInterpolator lin = new LinearInterpolator();
    mRotateAnim.setInterpolator(lin);
  }

  public void setRedTask(LocalRedTask readTask) {
    mReadTask = readTask;
  }

  @Override
  public void processLogic() {
    super.processLogic();
    mAnimBg.setAnimation(mRotateAnim);
    initUser();
    if (mEnterType == 1) {
      mCancleTv.setVisibility(View.VISIBLE);
    } else {
      mCancleTv.setVisibility(View.GONE);
    }

    if (mReadTask != null) {
      LogUtils.d("ReadTask", "onRedTaskShow:" + mReadTask.id + "\tstatus=" + mReadTask.status);
      RewardManager.updateRedTaskState(mReadTask.id);
      // Drops any countdown left from an earlier show, so only one tick loop runs.
      mHandler.removeCallbacks(getCountDownRaunnable());
      if (mReadTask.status != 2) {
        mTitleIv.setImageResource(R.mipmap.withdraw_img_03_title1_fcct);
        mCompleteIv.setImageResource(R.mipmap.withdraw_img_03_uncomplete_fcct);
        mCompleteTv.setTextColor(getContext().getResources().getColor(R.color.color_FFC0C0C0));
        mConfirmIv.setImageResource(R.mipmap.withdraw_img_03start_btn_fcct);
        // Status 0 has no timer. Other statuses that are not done show the timer only while
        // expiredTime is still ahead of the system time.
        if (mReadTask.status == 0) {
          mTimeLayout.setVisibility(View.GONE);
        } else {
          if (mReadTask.expiredTime > QuizValueUtil.getSystemTime()) {
            mTimeLayout.setVisibility(View.VISIBLE);
            // For example, an expiry 65,000 ms ahead starts the countdown at 00:01:05.
            mCountDownTime = mReadTask.expiredTime - QuizValueUtil.getSystemTime();
            LogUtils.d("ReadTask", "onRedTaskShow mCountDownTime=" + mCountDownTime);
            mHandler.post(getCountDownRaunnable());
          } else {
            mTimeLayout.setVisibility(View.GONE);
          }
        }
      } else {
        mTitleIv.setImageResource(R.mipmap.withdraw_img_03_title2_fcct);
        mCompleteIv.setImageResource(R.mipmap.withdraw_img_03_complete_fcct);
        mCompleteTv.setTextColor(getContext().getResources().getColor(R.color.color_FFFE6B4B));
        mConfirmIv.setImageResource(R.mipmap.withdraw_img_03end_btn_fcct);
        mTimeLayout.setVisibility(View.GONE);
      }
      // A missing amount leaves the price blank, but the completion text falls back to 0.3.
      mPriceTv.setText(mReadTask.amount == null ? "" : mReadTask.amount);
      mCompleteTv.setText(
          mReadTask.amount == null
              ? "0.3元微信打款到账"
              : mReadTask.amount + "元微信打款到账");
      mAnswerNumTv.setText("过" + mReadTask.taskCount + "关发起打款");
    }
  }

  private void initUser() {
    // Logged-in users get their stored head image and nickname; everyone else gets the default
    // head and a guest label.
    if (mSpUtil.getBoolean("user_is_login", false)) {
      String url = mSpUtil.getString("user_head_img");
      // With no stored head image, the nickname and avatar are taken from the tracker's user-info
      // JSON and saved. optString stores an empty string for a missing key, and a parse failure is
      // only printed.
      if (url == null || url.equals("")) { // 用户信息可能没获取到
        try {
          JSONObject userJson = new JSONObject(EventTracker2.getUserInfo());
          mSpUtil.putBoolean("user_is_login", true);
          mSpUtil.putString(
              "user_nike_name", userJson.optString("wx_uname"));
          mSpUtil.putString(
              "user_head_img", userJson.optString("wx_uavatar"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      url = mSpUtil.getString("user_head_img");
      // The stored URL is loaded cropped to a circle, with the default head shown until it
      // arrives.
      Glide
    .with(getContext())
    .load(url)
    .apply(new RequestOptions()
    .transform(new CircleCrop())).placeholder(R.mipmap.setting_img_default_head_fcct)
    .into(mUserImg);
      mUserName.setText(mSpUtil.getString("user_nike_name"));

    } else {
      mUserImg.setImageResource(R.mipmap.setting_img_default_head_fcct);
      mUserName.setText("游客");
    }
  }
}
