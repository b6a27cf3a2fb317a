/*
 * Last step of the password reset. It takes "phone" and "code" from the launching intent and
 * checks the new password and its confirmation with AccountValidator. It then posts the phone,
 * code and both password fields. On success it opens LoginActivity and finishes. On error it
 * restores the button and shows the server message.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.AccountValidator;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.valrira.supermath.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RestPasswordActivity extends BaseActivity {

    @BindView(R.id.itv_back) IconTextView itvBack;
    @BindView(R.id.et_password) EditText etPassword;
    @BindView(R.id.et_password_sure) EditText etPasswordSure;
    @BindView(R.id.tv_reset) TextView tvReset;

    /**
     * getStringExtra gives null when the extra is absent, so both phone and code may be null.
     */
    private String phone;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpsd;
    }

    @Override
    public void initViews() {
        StatusBarUtil.setColor(RestPasswordActivity.this, Color.WHITE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
    }

    @Override
    public void initListeners() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password format is checked first, then the match. The first failed check
                // returns before any loading state or request is started.
                AccountValidator validator = AccountValidator.getInstance();
                if (!validator.validatePassword(etPassword.getText().toString(), context)) {
                    return;
                }
                if (!validator.validatePasswordMatch(etPassword.getText().toString(), etPasswordSure.getText().toString(), context)) {
                    return;
                }
                // The button is blocked and the dialog shown before the request, to stop repeated
                // taps. Both callbacks undo this.
                tvReset.setText("修改中");
                tvReset.setClickable(false);
                showMessageDialog("修改中…");
                resetPassword();
            }
        });
    }

    private void resetPassword() {
        // Both the password and its confirmation are sent, even though they were already checked
        // for a match.
        apiService.postVerifyChangePassword(phone,code,etPassword.getText().toString(),etPasswordSure.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // The button label is restored from the confirm_change string, the same
                        // text used by the error path.
                        tvReset.setText(getString(R.string.confirm_change));
                        tvReset.setClickable(true);
                        dismissLoadingDialog();
                        Toast.makeText(RestPasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(RestPasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing after starting LoginActivity removes the reset screen from the
                        // back stack.
                        finish();
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        // Failure restores the button and dialog, and the typed passwords stay in
                        // place for a retry.
                        tvReset.setText(getString(R.string.confirm_change));
                        tvReset.setClickable(true);
                        dismissLoadingDialog();
                        Toast.makeText(RestPasswordActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    @Override
    public void onResume() {
        // Analytics page start and end are paired across onResume and onPause.
        MobclickAgent.onPageStart("密码重置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("密码重置页面");
        super.onPause();
    }
}
