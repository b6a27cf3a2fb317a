/*
 * Shows the account security screen with the phone number the caller passed in, and opens the
 * password or email screens from its rows. The number read in initData is kept in a field, and the
 * password row's click handler reads that field when tapped, so it forwards whatever initData
 * stored.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.view.PersonalItemView;

/**
 * 账户安全：手机号、修改密码、邮箱
 */
public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.piv_phone)
    PersonalItemView pivPhone;
    @BindView(R.id.piv_change_password)
    PersonalItemView pivChangePassword;
    @BindView(R.id.piv_bind_email)
    PersonalItemView pivBindEmail;
    @BindView(R.id.piv_change_email)
    PersonalItemView pivChangeEmail;

    private String phoneNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsafe;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // This is null when the caller sent no "phoneNum" extra. The row then shows no number, and
        // the password screen gets a null account.
        phoneNum = getIntent().getStringExtra("phoneNum");
        pivPhone.setTvDescribe(phoneNum);
    }

    @Override
    public void initListeners() {
        pivChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GetPasswordBackActivity.class);
                intent.putExtra("account", phoneNum);
                startActivity(intent);
            }
        });
        pivBindEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmailSettingActivity.class);
                // Both email rows open the same screen; the bind row sends type 0 and the change
                // row sends 1.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        pivChangeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmailSettingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }
}
