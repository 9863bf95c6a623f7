/*
 * Shows a full-screen simulated ad whose title text and jump-button visibility depend on the ad
 * type set beforehand. Each of its three buttons forwards one event to the listener and then
 * dismisses the dialog. Back-key presses are ignored and outside touches do not cancel the dialog.
 */
package com.valvavo.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import game.pridalia.R;
import game.pridalia.BaseDialog;

public class TextWatchAdDialog extends BaseDialog {

    @Override
    public void onBackPressed() {
        //不调用父类方法，则不执行BACK键功能
    }
    public interface OnListener {
        void OnClickJumpVideo();
        void OnClickComplete();
        void OnClickAdLoadFaile();
    }

    /**
     * processLogic titles 1 as full-screen video (the default), 2 as rewarded video and 3 as
     * interstitial. Any other value leaves the layout's own title and jump-button visibility
     * untouched.
     */
    private int adType = 1;
    public  OnListener   onListener;

    private  Context mContext;

    @BindView(R.id.jump_show_ad)
    public Button jump_show_ad;

    @BindView(R.id.close_show_ad)
    public Button close_show_ad;

    @BindView(R.id.change_text_title_content)
    public TextView change_text_title_content;

    @BindView(R.id.ad_load_faile)
    public Button ad_load_faile;

    public TextWatchAdDialog(Context context) {
        super(context, R.style.NormalDialog);
        mContext = context;
    }

    /**
     * This only changes the shown text if it is called before processLogic runs.
     */
    public void setLayoutChange(int adType){
        this.adType = adType;
    }

    private void setWindowLocation() {
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        //设置弹窗全屏居中
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.test_watch_ad_fcct;
    }

    public void setOnListener(OnListener onListener){
        this.onListener = onListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initClick() {
        super.initClick();

        jump_show_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button checks for a listener, fires its own event and then dismisses. With
                // no listener set, a tap simply closes the dialog.
                if(onListener != null)
                    onListener.OnClickJumpVideo();
                dismiss();
            }
        });

        close_show_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onListener != null)
                    onListener.OnClickComplete();
                dismiss();
            }
        });

        ad_load_faile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onListener != null)
                    onListener.OnClickAdLoadFaile();

                dismiss();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        if(adType == 1) {
            change_text_title_content.setText("模拟(全屏视频)广告内容正在展示");
            // The jump button is visible only for type 1 and gone for types 2 and 3.
            jump_show_ad.setVisibility(View.VISIBLE);
        }else if(adType == 2){
            change_text_title_content.setText("模拟(激励视频)广告内容正在展示");
            jump_show_ad.setVisibility(View.GONE);
        }else if(adType == 3){
            change_text_title_content.setText("模拟(插屏)广告内容正在展示");
            jump_show_ad.setVisibility(View.GONE);
        }
    }

}
