/*
 * A settings screen whose agreement and policy rows open BrowserActivity with a string title and a
 * URL. The version row shows the version name. The URLs come from getAgreementUrl and
 * getPolicyUrl, which a subclass overrides to point the same layout at other pages.
 */
package com.valvavo.android.answer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvavo.android.answer.AppConstant;

import game.pridalia.AppInfoUtils;
import game.pridalia.R;

/**
 * Settings: the user agreement, the privacy policy and the version.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * This always starts SettingActivity itself; a subclass screen needs its own Intent.
     */
    public static void intentTo(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_fcct);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // The URL is read through the overridable getter at click time, so a subclass's value is
        // the one used.
        findViewById(R.id.setting_agreement_tv).setOnClickListener(v ->
                BrowserActivity.intentTo(this, getString(R.string.setting_agreement), getAgreementUrl()));
        findViewById(R.id.setting_policy_tv).setOnClickListener(v ->
                BrowserActivity.intentTo(this, getString(R.string.setting_policy), getPolicyUrl()));
        ((TextView) findViewById(R.id.setting_version_tv)).setText(getString(R.string.setting_version, AppInfoUtils.getVersionName(this)));
    }

    /**
     * Setting2Activity overrides this getter and getPolicyUrl with its own constants.
     */
    protected String getAgreementUrl() {
        return AppConstant.H5_USER_AGREEMENT_URL;
    }

    protected String getPolicyUrl() {
        return AppConstant.H5_USER_POLICY_URL;
    }
}
