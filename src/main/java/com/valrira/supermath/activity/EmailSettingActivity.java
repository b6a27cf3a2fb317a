/*
 * Lets the user either bind a new email address or change the current one, chosen by the integer
 * "type" extra. Mode 0 binds and hides the password box; mode 1 changes the address and also sends
 * the password. initViews reads the mode and adjusts the title and fields, initListeners attaches
 * the send handler, and that handler validates the email before calling bindEmail or changeEmail.
 * Each request disables the button until its callback re-enables it, and a successful request
 * closes the screen.
 */
package com.valrira.supermath.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.AccountValidator;
import com.valrira.supermath.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class EmailSettingActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.btn_getemail)
    Button btnGetemail;

    /**
     * Mode from the intent's "type" extra; values other than 0 and 1 leave the send button doing
     * nothing.
     */
    private int type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_emailsetting;
    }

    @Override
    public void initViews() {
        // Rejects an insertion whose whole text equals a single space by returning an empty
        // replacement. Returning null keeps the input as typed, so a pasted "a b" still passes.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) return "";
                return null;
            }
        };
        editPassword.setFilters(new InputFilter[]{inputFilter});


        // The getExtras() result is used directly, so the screen must be started with an extras
        // bundle holding "type".
        type = getIntent().getExtras().getInt("type");
        if (type == 1) {
            topBar.setTitle("修改邮箱");
        } else if (type == 0) {
            editPassword.setVisibility(View.GONE);
            topBar.setTitle("绑定邮箱");
            editEmail.setHint("请输入需要绑定的邮箱");
            btnGetemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        btnGetemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountValidator accountValidator = AccountValidator.getInstance();
                if (type == 1) {
                    // Only the email is checked here, not the password. An invalid address returns
                    // early, so no request is sent and the button stays enabled.
                    boolean checked = accountValidator.validateEmail(editEmail.getText().toString(), EmailSettingActivity.this);
                    if (!checked) return;
                    changeEmail();
                    // Disabling the button after dispatch blocks repeat taps until onSuccess or
                    // onError restores it.
                    btnGetemail.setText("发送中…");
                    btnGetemail.setClickable(false);
                } else if (type == 0) {
                    boolean checked = accountValidator.validateEmail(editEmail.getText().toString(), EmailSettingActivity.this);
                    if (!checked) return;
                    bindEmail();
                    btnGetemail.setText("发送中…");
                    btnGetemail.setClickable(false);
                }
            }
        });
    }

    private void bindEmail() {
        // Sends only the address. On success the screen finishes; on error the server message is
        // toasted and the user can retry.
        apiService.postBindEmail(editEmail.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this, "验证邮件发送成功，请登录邮箱验证", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void changeEmail() {
        // Sends the password first, then the new address; both outcomes restore the button as in
        // bindEmail.
        apiService.postEmail(editPassword.getText().toString(), editEmail.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this, "验证邮件发送成功，请登录邮箱验证", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onResume() {
        // Starts and ends the analytics page under the same name, paired across onResume and
        // onPause.
        MobclickAgent.onPageStart("EmailSettingScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("EmailSettingScreen");
        super.onPause();
    }
}
