/*
 * Shows one idiom's text, pinyin and explanation, taken from the string extras that
 * CYUIHelper.toIdiomDetailActivity puts on the launching intent. The views are bound through
 * xUtils @ViewInject. onCreate makes the status bar transparent and sizes a spacer view to the
 * bar's height so the content starts below it.
 */
package com.zalvabex.jubaopen.chengyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvabex.jubaopen.base.BaseActivity;
import com.zalvabex.jubaopen.utils.ScreenUtil;
import com.zalvabex.jubaopen.utils.SystemBarUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import xx.yc.pridalia.R;

/**
 * 成语详情
 */
@ContentView(R.layout.activity_idiom_detail)
public class CyDetailActivity extends BaseActivity {
    @ViewInject(R.id.chengyu)
    TextView chengyu;
    @ViewInject(R.id.pinyin)
    TextView pinyin;
    @ViewInject(R.id.shiyi)
    TextView shiyi;

    @ViewInject(R.id.system_bar)
    RelativeLayout mSystemBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a transparent bar the content draws under it, so the spacer below is given the
        // bar's height to push the content down.
        SystemBarUtil.transparentStatusBar(this);
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        Intent intent = getIntent();
        // A missing extra gives null, and TextView shows null as empty text.
        String strChengyu = intent.getStringExtra("chengyu");
        String strPinyin = intent.getStringExtra("pinyin");
        String strShiyi = intent.getStringExtra("shiyi");
        chengyu.setText(strChengyu);
        pinyin.setText(strPinyin);
        shiyi.setText(strShiyi);
    }
}
