/*
 * Registration screen that signs the user in with a phone number and an SMS code. On startup it
 * fills the phone number from the intent's "account" extra, falling back to the saved account, and
 * requests an SMS code right away. A successful code request starts a one-second countdown in
 * RegisterHandler, which keeps the resend button unclickable until it reaches zero. The
 * verification box callbacks store the entered code and enable or disable the register button.
 * register() posts the phone number and code. On success it saves the account, user id and token,
 * then opens MainActivity and finishes. onDestroy drops pending handler messages so the countdown
 * stops with the screen.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.LoginResponseBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RefreshTokenData;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.KeyboardUtils;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.VerificationBoxView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import preferences.SharedPrefsUtil;
import retrofit2.Call;

/**
 * Implements InputEndListener so the verification box can report complete or incomplete input back
 * to this activity.
 */
public class RegisterActivity extends BaseActivity implements VerificationBoxView.InputEndListener {

    @BindView(R.id.tv_phone_number) TextView tvPhoneNumber;
    @BindView(R.id.tv_register) TextView tvRegister;
    @BindView(R.id.btn_sendsms) TextView btnSendsms;
    @BindView(R.id.itv_back) IconTextView itvBack;
    @BindView(R.id.vb_verification) VerificationBoxView vbVerification;

    /**
     * Holds the code from the verification box. It is set only in onInputComplete and stays empty
     * until then.
     */
    private String verifyCode = "";

    /**
     * Seconds left before a resend is allowed. It starts at 61 so the first tick shows 60, and it
     * is reset to 61 once the countdown reaches 0.
     */
    private int countdown = 61;

    /**
     * Built in initViews. sendSmsCode's success callback posts countdown ticks to it.
     */
    private RegisterHandler handler;
    private WeakReference<RegisterActivity> activityRef;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        StatusBarUtil.setColor(RegisterActivity.this, Color.WHITE);
        // The handler must exist before the SMS request's success callback posts its first tick.
        activityRef = new WeakReference<RegisterActivity>(RegisterActivity.this);
        handler = new RegisterHandler(activityRef);
        setSkipResume(true);
    }

    @Override
    public void initData() {
        // Defaults to empty. It is replaced only when the intent carries extras with an "account"
        // value.
        String account = "";
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                account = bundle.getString("account");
            }
        }
        // An account passed in the intent wins. Otherwise the saved "account" preference is shown,
        // unless it equals "0", in which case the field is left as it is.
        if (TextUtils.isEmpty(account)) {
            String oldAccount = SharedPrefsUtil.getString(context, "account");
            if (!oldAccount.equals("0")) {
                tvPhoneNumber.setText(oldAccount);
            }
        } else {
            tvPhoneNumber.setText(account);
        }
        // An SMS code is requested as soon as the screen opens, using whatever number is now in
        // tvPhoneNumber.
        sendSmsCode();
    }

    @Override
    public void initListeners() {
        // 验证码输入
        vbVerification.setInputEndListener(this);
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog and the "registering" label are set before the request. Every
                // callback branch dismisses the dialog and restores the label.
                showMessageDialog("注册中…");
                tvRegister.setText("注册中");
                register();
            }
        });
    }


    /**
     * Sends the displayed phone number, the stored verifyCode and the install channel read from
     * the analytics config, together with fixed arguments.
     */
    private void register() {
        String channel = AnalyticsConfig.getChannel(this);
        apiService.postReg(tvPhoneNumber.getText().toString(), verifyCode, "!", channel, 489)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                        // The dialog is dismissed before the branch, so both the success and the
                        // failure path close it.
                        dismissLoadingDialog();
                        // Only response code 0 counts as success. Any other code shows the
                        // server's msg and re-arms the register button.
                        if (response.getCode() == 0) {
                            // 注册成功，收起输入法
                            KeyboardUtils.hideKeyboard(vbVerification.getEditText(), context);
                            SharedPrefsUtil.putString(context, "account", tvPhoneNumber.getText().toString());
                            LoginResponseBean data = response.getData();
                            int cridits = data.getCridits();
                            // A positive credit count is added to the toast text. For example, 5
                            // credits gives "登录成功,+5积分", while 0 gives the plain message.
                            if (cridits > 0) {
                                Toast.makeText(context, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                            }
                            String token = data.getToken();
                            String user_id = data.getUser_id();
                            PushAgent mPushAgent = PushAgent.getInstance(context);
                            // Registers the user id as a push alias of type "cjkt_id". The result
                            // is only logged and does not hold up the navigation below.
                            mPushAgent.addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {
                                    Log.i("TAG", "addAlias是否成功" + b);
                                }
                            });//推送

                            SharedPrefsUtil.putString(context, "USER_ID", user_id);
                            // Reads the current refresh-token data, sets the new token on it and
                            // hands it back to TokenStore.
                            RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                            refreshTokenData.setToken(token);
                            TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                            // 注册成功，直接登录
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            tvRegister.setText("注册");
                            tvRegister.setClickable(true);
                            // Finishing removes this screen from the back stack, so Back from
                            // MainActivity does not return to registration.
                            finish();
                        } else {
                            //注册失败
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                            tvRegister.setText("注册");
                            tvRegister.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        tvRegister.setText("注册");
                        tvRegister.setClickable(true);
                        dismissLoadingDialog();
                        Toast.makeText(context, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // The resend button is disabled before the request, so repeated taps cannot send
        // overlapping requests. Either failure branch or the end of the countdown re-enables it.
        btnSendsms.setClickable(false);
        apiService.postSMSCode(tvPhoneNumber.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        if (response.getCode() == 0) {
                            btnSendsms.setClickable(false);
                            // Schedules the first countdown tick one second from now. Message what
                            // 1 is the only one the handler acts on.
                            handler.sendEmptyMessageDelayed(1, 1000);
                            Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // On a non-zero code the button goes back to its blue "重新获取" state, so
                            // the user can retry at once.
                            btnSendsms.setText("重新获取");
                            btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                            btnSendsms.setClickable(true);
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        btnSendsms.setText("重新获取");
                        btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        btnSendsms.setClickable(true);
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 验证码输入未完成或完成时回调这两个方法
     *
     * @param content 输入的内容
     */
    @Override
    public void onInputIncomplete(String content) {
        // Any incomplete input disables the register button. The old verifyCode is kept but cannot
        // be submitted while the button is disabled.
        tvRegister.setEnabled(false);
    }

    @Override
    public void onInputComplete(String content) {
        // The full code is stored here, and only now does register become tappable.
        verifyCode = content;
        tvRegister.setEnabled(true);
    }

    /**
     * A static nested class, so it holds no implicit reference to the activity. The activity is
     * read from the weak reference once, when the handler is constructed.
     */
    private static class RegisterHandler extends Handler {
        private final RegisterActivity activity;

        RegisterHandler(WeakReference<RegisterActivity> wrActivity) {
            activity = wrActivity.get();
        }

        @Override
        public void handleMessage(Message msg) {

            if (null != activity) {
                // Each tick decrements the counter, shows it in grey and re-posts itself while it
                // is above 0. Starting from 61, the first tick shows 60 and the sixtieth tick
                // reaches 0. At 0 the grey text is replaced by the blue "重新获取", the button becomes
                // clickable and the counter resets to 61.
                if (msg.what == 1) {
                    activity.countdown--;
                    activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                    activity.btnSendsms.setText(activity.countdown + "秒后重新获取");
                    if (activity.countdown > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.btnSendsms.setText("重新获取");
                        activity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        activity.btnSendsms.setClickable(true);
                        activity.countdown = 61;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Starts the analytics page timer for this screen. It is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("注册页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("注册页面");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, so no countdown tick runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
