/*
 * Registers a new phone account and binds it to a third-party login that has no account yet. The
 * arguments supply the open id, access token and login type. The user enters a phone number,
 * password, SMS code and an invite code that is not validated, and the agreement toggle must be
 * on. Sending a code starts a one-second countdown, driven by CaptchaHandler, that keeps the send
 * button disabled. Registration chains postReg, a token update in TokenStore and getPersonal
 * before it opens MainActivity, with the button disabled and a loading dialog shown until the
 * chain succeeds or fails.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.UseAgreementActivity;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.PersonalBean;
import com.valrira.supermath.bean.RegisterBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RefreshTokenData;
import com.valrira.supermath.net.RetrofitClient;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.AccountValidator;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import preferences.SharedPrefsUtil;
import retrofit2.Call;

public class NoAccountBindFragment extends BaseFragment {

    /**
     * 1 数据定义
     */
    private String openId;
    /**
     * Read from the "type" argument; register turns it into the numeric via code.
     */
    private String loginType;
    private String accessToken;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_set_password)
    EditText etSetPassword;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_cjktagreement)
    TextView tvCjktagreement;
    @BindView(R.id.tv_register_bind)
    TextView tvRegisterBind;
    @BindView(R.id.icon_check)
    View iconCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    /**
     * Only used to hand this fragment to CaptchaHandler, which reads it once in its constructor.
     */
    private WeakReference<NoAccountBindFragment> weakFragment;
    private CaptchaHandler captchaHandler;//验证码计时器语柄

    /**
     * Seconds counter for the resend wait; the handler decrements it before displaying it, so the
     * first value shown is 60, and it is reset to 61 when the wait ends.
     */
    private int countdown = 61;
    /**
     * Starts as agreed; registration refuses to proceed while this is false.
     */
    private boolean agreed = true;//是否同意课程趣味数学用户协议


    /**
     * 2 加载布局
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // 2.1 加载视图
        return inflater.inflate(R.layout.fragment_noaccount, null);
    }

    /**
     * 3 视图控件
     */
    @Override
    public void initViews(View view) {
        // 3.1 视图控件
        weakFragment = new WeakReference<NoAccountBindFragment>(this);
        captchaHandler = new CaptchaHandler(weakFragment);

        tvCjktagreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 4 数据初始化
     */
    @Override
    public void initData() {
        // 4.1 数据初始化
        Bundle bundle = getArguments();
        // Without arguments the open id, access token and login type all stay null.
        if (bundle != null) {
            openId = bundle.getString("openid");
            accessToken = bundle.getString("access_token");

            loginType = bundle.getString("type");
        }

    }

    /**
     * 5 事件监听
     */
    @Override
    public void initListeners() {
        // 5.1 事件监听与绑定
        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The styles are chosen from the old value before it flips: agreed switches to the
                // grey unselected circle, and not agreed switches back to the selected circle with
                // dark text.
                if (agreed) {
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_not_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(hostActivity, R.color.font_999999));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(hostActivity, R.color.font_999999));

                } else {
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(hostActivity, R.color.font_33));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(hostActivity, R.color.font_33));
                }
                agreed = !agreed;
            }
        });
        tvCjktagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转课程趣味数学用户协议界面
                Intent intent = new Intent(hostActivity, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        // 获取短信验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountValidator validator = AccountValidator.getInstance();
                // The button is disabled before the request and stays disabled through the
                // countdown; only a failed send or the end of the countdown enables it again.
                if (validator.validatePhone(etPhone.getText().toString(), hostActivity)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    sendCaptcha();
                }
            }
        });

        // 注册并绑定
        tvRegisterBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed) {
                    AccountValidator validator = AccountValidator.getInstance();
                    // Checks phone, then password, then code, and the later checks are skipped
                    // once one fails.
                    if (validator.validatePhone(etPhone.getText().toString(), hostActivity) &&
                            validator.validatePassword(etSetPassword.getText().toString(), hostActivity) &&
                            validator.validateVerifyCode(etCaptcha.getText().toString(), hostActivity)) {
                        tvRegisterBind.setText("注册绑定中");
                        tvRegisterBind.setClickable(false);
                        showMessageDialog("注册绑定中…");
                        register();
                    }
                } else {
                    Toast.makeText(hostActivity, "请先同意《乐学趣味数学用户协议》", Toast.LENGTH_SHORT).show();
                }


            }

        });
    }

    // 短信验证
    private void sendCaptcha() {
        RetrofitClient.getAPIService().postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // A response code of 0 is the only success case; any other code restores the
                // button and shows the server message.
                if (response.getCode() == 0) {
                    // The first tick comes after one second, and CaptchaHandler reschedules itself
                    // from there.
                    captchaHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(hostActivity, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    tvSendCaptcha.setText("发送验证码");
                    tvSendCaptcha.setClickable(true);
                    Toast.makeText(hostActivity, response.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(int code, String message) {
                tvSendCaptcha.setText("发送验证码");
                tvSendCaptcha.setClickable(true);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 注册并绑定
    private void register() {
        // The analytics channel is sent along with the registration.
        String channel = AnalyticsConfig.getChannel(getContext());
        String via = "";
        // Maps the login type to via: weibo_app gives "4", qq_app gives "3" and weixin_app gives
        // "5"; any other type keeps the initial value.
        if (loginType.equals("weibo_app")) {
            via = "4";
        } else if (loginType.equals("qq_app")) {
            via = "3";
        } else if (loginType.equals("weixin_app")) {
            via = "5";
        }
        apiService.postReg(etPhone.getText().toString(), etSetPassword.getText().toString(), etCaptcha.getText().toString(),
                "android", via, etInviteCode.getText().toString(), accessToken, openId, loginType, channel, 489)
                .enqueue(new HttpCallback<BaseResponse<RegisterBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<RegisterBean>> call, BaseResponse<RegisterBean> response) {
                        // The returned token is written into the stored refresh-token data before
                        // fetchPersonal issues its request.
                        RegisterBean data = response.getData();
                        String token = data.getToken();
                        RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                        // The loading dialog and the disabled button stay as they are until
                        // fetchPersonal finishes.
                        fetchPersonal();
                    }

                    @Override
                    public void onError(int code, String message) {
                        tvRegisterBind.setText("注册并绑定");
                        tvRegisterBind.setClickable(true);
                        dismissLoadingDialog();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void fetchPersonal() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean data = response.getData();
                // The uid is saved under "USER_ID" and added as a push alias of type "cjkt_id";
                // the alias result is only logged.
                SharedPrefsUtil.putString(getContext(), "USER_ID", data.getUid());
                PushAgent.getInstance(getContext()).addAlias(data.getUid(), "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Log.i("TAG", "addAlias是否成功" + isSuccess);
                    }
                });
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                dismissLoadingDialog();
                // MainActivity is started on top, and this screen is not finished here.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String message) {
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                dismissLoadingDialog();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void onDestroyView() {
        // Drops any pending countdown tick so the handler does not touch the views after they are
        // destroyed.
        captchaHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    // 验证码计时器
    private static class CaptchaHandler extends Handler {
        /**
         * Taken from the weak reference once at construction and held for the handler's lifetime.
         */
        private final NoAccountBindFragment fragment;

        CaptchaHandler(WeakReference<NoAccountBindFragment> weakReference) {
            fragment = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only null if the weak reference was already cleared when the handler was built.
            if (fragment == null) {
                return;
            }
            // Worked example: countdown 61 becomes 60 on the first tick and shows "(60)秒后重发". Each
            // later tick lowers it by one, and on the 61st tick it reaches 0, the label is
            // restored, the button is enabled and the counter goes back to 61. The wait therefore
            // lasts about 61 seconds after a successful send.
            if (msg.what == 1) {
                fragment.countdown -= 1;
                fragment.tvSendCaptcha.setText("(" + fragment.countdown + ")秒后重发");
                if (fragment.countdown > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    fragment.tvSendCaptcha.setText("发送验证码");
                    fragment.tvSendCaptcha.setClickable(true);
                    fragment.countdown = 61;
                }
            }
        }
    }

}
