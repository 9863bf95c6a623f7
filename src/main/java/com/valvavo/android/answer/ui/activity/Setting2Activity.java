package com.valvavo.android.answer.ui.activity;

import com.valvavo.android.answer.AppConstant;

/**
 * The settings screen of the market channel (MARKET-MI-01), with that channel's agreements.
 */
public class Setting2Activity extends SettingActivity {

    @Override
    protected String getAgreementUrl() {
        return AppConstant.H5_USER_AGREEMENT_URL_MARKET;
    }

    @Override
    protected String getPolicyUrl() {
        return AppConstant.H5_USER_POLICY_URL_MARKET;
    }
}
