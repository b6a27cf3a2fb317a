/*
 * Shows the user agreement screen: it only gives BaseActivity its layout, and its view, data and
 * listener setup hooks do nothing.
 */
package com.valrira.supermath.activity;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;

/**
 * 用户协议
 */
public class UseAgreementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_agreement;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }
}
