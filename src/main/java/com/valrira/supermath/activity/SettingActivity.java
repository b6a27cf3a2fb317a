/*
 * Keeps one switch in step with the boolean preference CARD_NET_SWITCH: initViews loads the stored
 * value and the listener saves every change.
 */
package com.valrira.supermath.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;

import preferences.SharedPrefsUtil;

/**
 * 设置：是否允许使用流量播放和下载视频
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.switch_card_net)
    Switch switchCardNet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        // setChecked calls a change listener only if one is already set, and the listener is
        // attached later, in initListeners.
        switchCardNet.setChecked(SharedPrefsUtil.getBoolean(context, "CARD_NET_SWITCH"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        switchCardNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written on every toggle, with no confirm step.
                SharedPrefsUtil.putBoolean(context, "CARD_NET_SWITCH", isChecked);
            }
        });
    }
}
