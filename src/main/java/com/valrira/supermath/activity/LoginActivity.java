/*
 * Runs the login screen with two modes that share one account. In captcha login, sendSmsCode
 * requests an SMS code and loginByCaptcha submits it; in password login, loginByPassword submits
 * the password. initViews sets up the countdown handler and the debug-only server switch. initData
 * prefills the account from the intent extra or the saved "account" preference, then
 * fetchCsrfToken stores a CSRF value in the TokenStore's RefreshTokenData. A successful login
 * saves the account and user id to preferences, writes the returned token into that same
 * RefreshTokenData, registers a push alias and opens MainActivity. The countdown field is shared
 * between the SMS callback and CountdownHandler, which lowers it once a second.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.CsrfTokenBean;
import com.valrira.supermath.bean.LoginResponseBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RefreshTokenData;
import com.valrira.supermath.net.RetrofitClient;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.AccountValidator;
import com.valrira.supermath.utils.DebugFlags;
import com.valrira.supermath.utils.KeyboardUtils;
import com.valrira.supermath.utils.NetworkUtil;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.utils.statusbarutil.StatusBarHelper;
import com.valrira.supermath.view.IconTextView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import netconfig.ApiUrlConfig;
import preferences.SharedPrefsUtil;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {
    /**
     * Fields annotated with BindView are assigned from the inflated layout by
     * LoginActivity_ViewBinding, which sets them all back to null again in unbind.
     */
    @BindView(R.id.et_url_change)
    EditText etUrlChange;
    @BindView(R.id.tv_url_change)
    TextView tvUrlChange;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.itv_delete)
    IconTextView itvDelete;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    TextView btnSendsms;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.ll_captcha_login)
    LinearLayout llCaptchaLogin;
    @BindView(R.id.et_second_phone)
    EditText etSecondPhone;
    @BindView(R.id.itv_second_delete)
    IconTextView itvSecondDelete;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.ll_password_login)
    LinearLayout llPasswordLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAagreement;
    @BindView(R.id.tv_police_agreement)
    TextView tvPolice;
    @BindView(R.id.tv_login_forget_password)
    TextView tvForgetPassword;
    private boolean isClicked = false;
    /**
     * Created on the first password-login error and reused for later ones, with only its title
     * refreshed to the current account.
     */
    private AlertDialog loginDialog;
    private WeakReference<LoginActivity> activityRef;

    /**
     * Drives the SMS resend countdown; it is created in initViews and its queued messages are
     * dropped in onDestroy.
     */
    private CountdownHandler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        StatusBarHelper.initStatusBar(getWindow());
        activityRef = new WeakReference<>(LoginActivity.this);
        // The handler is built on the thread running initViews, so its ticks update the send
        // button on that thread's looper.
        handler = new CountdownHandler(activityRef);//创建实例
        setSkipResume(true);
        // Keeps spaces out of the password as it is typed; see spaceFilter.
        etPassword.setFilters(new InputFilter[]{spaceFilter});

        //调试模式下显示修改网址控件
        if (DebugFlags.isDebuggable()) {
            // The label names the server currently in use: 测试服 when the debug override is on, 正式服
            // otherwise. The tvUrlChange listener flips the label and the flag together.
            if (DebugFlags.isDebugOverride()) {
                tvUrlChange.setText("测试服");
            } else {
                tvUrlChange.setText("正式服");
            }
            tvUrlChange.setVisibility(View.VISIBLE);
            etUrlChange.setVisibility(View.VISIBLE);

        } else {
            // Outside debuggable builds both server controls stay hidden, so the base URL is never
            // edited from this screen.
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);
        }
    }

    @Override

    public void initData() {
        Bundle bundle;
        // Starts empty so that a missing intent or bundle falls through to the saved account;
        // getString may also yield null, which TextUtils.isEmpty treats as empty.
        String account = "";
        //获得界面传值
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                account = bundle.getString("account");
            }
        }
        //如果界面传来手机号，则显示，否则显示已登录过的本地手机号
        if (TextUtils.isEmpty(account)) {
            String phone = SharedPrefsUtil.getString(context,"account");
            // A stored value of "0" is treated as no saved account. In that case both login
            // buttons start disabled until a text watcher sees a valid phone or email.
            if (!phone.equals("0")) {
                etPhone.setText(phone);
                etSecondPhone.setText(phone);
                // Focus goes to the password because the account field is already filled.
                etPassword.requestFocus();
            } else {
                tvLogin.setEnabled(false);
                tvLoginRegister.setEnabled(false);
            }
        } else {
            etPhone.setText(account);
            etSecondPhone.setText(account);
            etPassword.requestFocus();
        }
        // Runs on every entry to the screen. The request is asynchronous, so the CSRF value may be
        // stored after the user has already started typing.
        fetchCsrfToken();

    }

    @Override
    public void initListeners() {
        //跳往隐私保护政策界面
        tvPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When getNetworkType returns -1, the policy is loaded from the app's bundled
                // asset with an explicit title. Otherwise the online page is opened with no title
                // extra.
                if (NetworkUtil.getNetworkType(context) == -1) {
                    Intent intent = new Intent(context, WebDisActivity.class);
                    intent.putExtra("jump_url", "file:///android_asset/super-class-fun-mathematics.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(context, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://www.eduapp.example/policy/super-class-fun-mathematics.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        //监听注册登录界面手机号
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The captcha-login button is enabled only while this field holds a phone or email
                // that AccountValidator accepts; the password-login field below uses the same rule
                // for tvLogin.
                if (AccountValidator.getInstance().isPhoneOrEmail(etPhone.getText().toString())) {
                    tvLoginRegister.setEnabled(true);
                } else {
                    tvLoginRegister.setEnabled(false);
                }
            }
        });
        //监听密码登录界面手机号
        etSecondPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (AccountValidator.getInstance().isPhoneOrEmail(etSecondPhone.getText().toString())) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });

        tvUserAagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, UseAgreementActivity.class));
            }
        });

        itvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also runs the watcher, which disables the button as well; the
                // explicit call sets the same state.
                etPhone.setText("");
                tvLoginRegister.setEnabled(false);
            }
        });
        itvSecondDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSecondPhone.setText("");
                tvLogin.setEnabled(false);
            }
        });
        //根据当前的登录方式实现登录界面中显示切换
        tvLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read from which layout is visible, and the account is copied into
                // the other field so both stay in step. The label always names the mode the next
                // tap will switch to, e.g. 密码登录 while captcha login is shown.
                if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                    tvLoginType.setText("密码登录");
                    tvForgetPassword.setVisibility(View.GONE);
                    llPasswordLogin.setVisibility(View.GONE);
                    llCaptchaLogin.setVisibility(View.VISIBLE);
                    etPhone.setText(etSecondPhone.getText().toString());
                    // Places the cursor after the copied account.
                    etPhone.setSelection(etPhone.length());
                } else {
                    tvLoginType.setText("验证码登录");
                    tvForgetPassword.setVisibility(View.VISIBLE);
                    llPasswordLogin.setVisibility(View.VISIBLE);
                    llCaptchaLogin.setVisibility(View.GONE);
                    etSecondPhone.setText(etPhone.getText().toString());
                    etSecondPhone.setSelection(etSecondPhone.length());
                }
            }
        });
        //切换服务器
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the two labels. A non-empty URL field becomes the base URL, an
                // empty one falls back to the fixed default address, and DebugFlags records which
                // server the new label names.
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiUrlConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiUrlConfig.baseUrl = "https://api.eduapp.example/";
                    }
                    DebugFlags.setDebugOverride(false);
                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiUrlConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiUrlConfig.baseUrl = "https://api.eduapp.example/";
                    }
                    DebugFlags.setDebugOverride(true);
                }
            }
        });

        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke writes the base URL immediately, so the switch above only adds
                // the flag change and the empty-field fallback.
                ApiUrlConfig.baseUrl = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginByPassword();
            }
        });

        tvLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginByCaptcha();
            }
        });


        btnSendsms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
            //从服务器获取验证码

        });

        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, GetPasswordBackActivity.class);
                // Only an account that passes AccountValidator is handed to the recovery screen;
                // otherwise a toast asks for a new number and no screen opens.
                if (AccountValidator.getInstance().isPhoneOrEmail(etSecondPhone.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", etSecondPhone.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(LoginActivity.this, "手机号有误，请重新输入！", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    //请求发送短信验证码
    private void sendSmsCode() {
        // Disabled right away so repeated taps cannot send several requests. It becomes clickable
        // again on a failed response, on a network error, or when the countdown reaches zero.
        btnSendsms.setClickable(false);
        RetrofitClient.getAPIService().postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // A code of 0 means the SMS was sent; any other code shows the server's message
                // and lets the user retry at once.
                if (response.getCode() == 0) {
                    btnSendsms.setClickable(false);
                    //每1秒发一个信号
                    handler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#222222"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#222222"));
                btnSendsms.setClickable(true);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts at 61 because each tick decrements before it displays. Ticks 1 to 60 show 60 down to
     * 1; tick 61 reaches 0, restores 重新获取 and clickability, and resets the field to 61 for the
     * next request.
     */
    private int countdown = 61;

    /**
     * Treats message 1 as one countdown tick and writes the remaining seconds onto the send
     * button.
     */
    private static class CountdownHandler extends android.os.Handler {
        private final LoginActivity activity;

        CountdownHandler(WeakReference<LoginActivity> weakReference) {
            this.activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (activity != null && msg.what == 1) { //在此更新UI
                activity.countdown--;
                activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                activity.btnSendsms.setText(activity.countdown + "秒后重新获取");
                // While seconds remain the handler re-posts itself, so only one tick is pending at
                // a time.
                if (activity.countdown > 0) {
                    //每1000毫秒发一个信号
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

    /**
     * Returning "" drops an insertion that is exactly one space; returning null keeps any other
     * input as typed.
     */
    InputFilter spaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" "))
                return "";
            return null;
        }
    };

    //使用验证码登录
    private void loginByCaptcha() {
        // Shows the loading dialog; both callbacks dismiss it first.
        showMessageDialog("登录中...");
        // The install channel read from the analytics config is sent along with the login request.
        final String channel = AnalyticsConfig.getChannel(LoginActivity.this);
        RetrofitClient.getAPIService().postReg(etPhone.getText().toString(), etCaptcha.getText().toString(), "!", channel, 489)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseBean>> call,
                                          BaseResponse<LoginResponseBean> response) {
                        dismissLoadingDialog();
                        // Only code 0 counts as success. Other codes show the server's message,
                        // and the user stays on this screen.
                        if (response.getCode() == 0) {
                            KeyboardUtils.hideKeyboard(etCaptcha, context);
                            // Saved so that initData can prefill the account on the next visit.
                            SharedPrefsUtil.putString(context,"account", etPhone.getText().toString());
                            LoginResponseBean data = response.getData();
                            int mScore = data.getCridits();
                            // A positive getCridits value is added to the toast, e.g. 5 gives
                            // 登录成功,+5积分; zero or less shows the plain message.
                            if (mScore > 0) {
                                Toast.makeText(context, "登录成功,+" + mScore + "积分", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                            }
                            String mToken = data.getToken();
                            final String mUserId = data.getUser_id();
                            // Registers the user id as a push alias; the result is only logged.
                            PushAgent.getInstance(context).addAlias(mUserId, "cjkt_id", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {
                                    Log.i("TAG", "addAlias是否成功" + isSuccess);
                                }
                            });
                            SharedPrefsUtil.putString(context,"USER_ID", mUserId);
                            // Resets both isOrderCourse preference flags to false on every
                            // successful captcha login.
                            SharedPrefsUtil.putBoolean(context,"isOrderCourse", false);
                            SharedPrefsUtil.putBoolean(context,"isOrderCourseInoutCodeSuccess", false);

                            // Read, update, write back: only the token changes, so the CSRF value
                            // stored by fetchCsrfToken stays in the same RefreshTokenData.
                            RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                            refreshTokenData.setToken(mToken);
                            TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);


                            Intent intent;
                            intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from MainActivity does
                            // not return here.
                            finish();

                        } else {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        // Any transport error gets the same fixed toast; the code and message are
                        // not shown.
                        Toast.makeText(context, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 从服务端获取csrf值
     */
    private void fetchCsrfToken() {
        // The response's CSRF token goes into RefreshTokenData; its other fields, such as a token
        // from an earlier login, are kept.
        apiService.getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setCsrf_code_value(response.getData().getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    //密码登录
    private void loginByPassword() {

        showMessageDialog("登录中...");

        // Sends the account and password with the fixed values "android" and "username"; the last
        // three arguments are null.
        RetrofitClient.getAPIService().postUserNameLogin("android", "username", etSecondPhone.getText().toString(), etPassword.getText().toString(),
                null, null, null)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseBean>> call,
                                          BaseResponse<LoginResponseBean> response) {
                        dismissLoadingDialog();
                        KeyboardUtils.hideKeyboard(etPassword, context);
                        // Saved so that initData can prefill the account on the next visit.
                        SharedPrefsUtil.putString(context,"account", etSecondPhone.getText().toString());
                        LoginResponseBean data = response.getData();
                        // The score toast follows the same rule as loginByCaptcha: e.g. 3 shows
                        // 登录成功,+3积分.
                        int mScore = data.getCridits();
                        if (mScore > 0) {
                            Toast.makeText(context, "登录成功,+" + mScore + "积分", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, "登录成功",Toast.LENGTH_SHORT).show();
                        }
                        String mToken = data.getToken();
                        final String userId = data.getUser_id();
                        PushAgent.getInstance(context).addAlias(userId, "cjkt_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.i("TAG", "addAlias是否成功" + isSuccess);
                                Log.i("TAG", "Alias的值" + userId);
                            }
                        });
                        SharedPrefsUtil.putString(context,"USER_ID", userId);

                        // Same read-modify-write of RefreshTokenData as in loginByCaptcha, so the
                        // stored CSRF value is kept.
                        RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(mToken);
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);


                        Intent intent;
                        intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Every error opens a dialog that offers a switch to captcha login. The
                        // dialog is inflated only once; later errors only retitle it with the
                        // current account and show it again.
                        KeyboardUtils.hideKeyboard(etSecondPhone, context);
                        dismissLoadingDialog();
                        if (loginDialog == null) {
                            View myView = LayoutInflater.from(context).inflate(R.layout.passwordwrong_dialog_layout, null, false);
                            TextView tvName = (TextView) myView.findViewById(R.id.tv_title);
                            TextView tvContent = (TextView) myView.findViewById(R.id.tv_content);
                            LinearLayout llCancel = (LinearLayout) myView.findViewById(R.id.ll_cancel);
                            LinearLayout llComfirm = (LinearLayout) myView.findViewById(R.id.ll_comfirm);
                            tvName.setText(etSecondPhone.getText().toString());
                            tvContent.setText("该手机号未设置密码或密码错误");
                            llCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loginDialog.dismiss();
                                }
                            });
                            llComfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm performs the same switch to captcha mode as the
                                    // tvLoginType listener, carrying the account over into
                                    // etPhone.
                                    tvLoginType.setText("密码登录");
                                    tvForgetPassword.setVisibility(View.GONE);
                                    llPasswordLogin.setVisibility(View.GONE);
                                    llCaptchaLogin.setVisibility(View.VISIBLE);
                                    etPhone.setText(etSecondPhone.getText().toString());
                                    etPhone.setSelection(etPhone.length());
                                    loginDialog.dismiss();
                                }
                            });
                            loginDialog = new MyDailogBuilder(context)
                                    .setView(myView, true)
                                    .setWidthRatio(0.82f)
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        } else {
                            ((TextView) loginDialog.findViewById(R.id.tv_title)).setText(etSecondPhone.getText().toString());
                            loginDialog.show();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        // Analytics page timing starts here and ends in onPause under the same page name, so the
        // two calls must stay paired.
        MobclickAgent.onPageStart("LoginScreen"); //统计页面，"LoginScreen"为页面名称
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("LoginScreen");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick so that none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
