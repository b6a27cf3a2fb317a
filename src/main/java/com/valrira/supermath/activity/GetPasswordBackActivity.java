/*
 * Runs the SMS step of password recovery: it sends a code to the shown phone number and checks the
 * code the user types. initData fills the number from the launching intent or from stored
 * preferences, then requests a code right away. A successful send starts CountdownHandler, which
 * keeps the resend button unclickable and counts down once per second. The VerificationBoxView
 * listener enables the next step only while the code box is complete, and that stored code is
 * posted with the number before RestPasswordActivity opens.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.KeyboardUtils;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.VerificationBoxView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import preferences.SharedPrefsUtil;
import retrofit2.Call;

public class GetPasswordBackActivity extends BaseActivity implements VerificationBoxView.InputEndListener {

    /**
     * Holds the last complete code from onInputComplete, and stays empty until the box has been
     * filled once.
     */
    private String                         verifyCode = "";
    private WeakReference<GetPasswordBackActivity> activityRef;
    private GetPasswordBackActivity.CountdownHandler countdownHandler;
    /**
     * Seconds left before a new code can be requested. It starts at 61 so the first tick shows 60,
     * and it is reset to 61 when the count ends.
     */
    private int countdown = 61;
    @BindView(R.id.itv_back)
    IconTextView itvBack;
    @BindView(R.id.tv_phone_number)
    TextView     tvPhoneNumber;
    @BindView(R.id.vb_verification)
    VerificationBoxView vbVerification;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.btn_sendsms)
    TextView btnSendsms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_getpsd_back;
    }

    @Override
    public void initViews() {
        StatusBarUtil.setColor(this, Color.WHITE);
        activityRef = new WeakReference<GetPasswordBackActivity>(this);
        countdownHandler = new GetPasswordBackActivity.CountdownHandler(activityRef);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String account = "";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                account = bundle.getString("account");
            }
        }
        // An absent or empty account extra falls back to the stored account, and a stored value of
        // "0" leaves the number field as it is.
        if (TextUtils.isEmpty(account)) {
            String accountPref = SharedPrefsUtil.getString(context, "account");
            if (!accountPref.equals("0")) tvPhoneNumber.setText(accountPref);
        } else {
            tvPhoneNumber.setText(account);
        }
        // A code is requested as soon as the screen opens, using whatever number the field holds
        // at that point.
        sendSmsCode();
    }

    @Override
    public void initListeners() {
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
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next step stays unclickable until verifySmsCode's callback restores it, so
                // repeated taps do not post the code again meanwhile.
                showMessageDialog("提交中…");
                tvNextStep.setClickable(false);
                verifySmsCode();
            }
        });
    }

    @Override
    public void onInputIncomplete(String code) {
        tvNextStep.setEnabled(false);
    }

    @Override
    public void onInputComplete(String code) {
        this.verifyCode = code;
        tvNextStep.setEnabled(true);
    }

    private void sendSmsCode() {
        // The button is unclickable while the request runs. Only a failed send makes it clickable
        // again here; after a successful send that is left to CountdownHandler.
        btnSendsms.setClickable(false);
        apiService.postForgetCode(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0) {
                    btnSendsms.setClickable(false);
                    // Message what 1 is the only one CountdownHandler acts on, and the first tick
                    // arrives one second later.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void verifySmsCode() {
        // Posts the number, the stored code and the fixed value "default". onSuccess passes the
        // same number and code to RestPasswordActivity in its extras.
        apiService.postSMSVerify(tvPhoneNumber.getText().toString(), verifyCode, "default").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                dismissLoadingDialog();
                KeyboardUtils.hideKeyboard(vbVerification.getEditText(), context);
                Intent intent = new Intent(context, RestPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", tvPhoneNumber.getText().toString());
                bundle.putString("code", verifyCode);
                intent.putExtras(bundle);
                startActivity(intent);
                tvNextStep.setClickable(true);
            }

            @Override
            public void onError(int errorCode, String msg) {
                dismissLoadingDialog();
                tvNextStep.setClickable(true);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each what-1 message takes one second off, shows the remaining seconds, and posts itself
     * again while time is left. Tracing from 61: ticks one to sixty show 60 down to 1. The
     * sixty-first tick reaches 0, restores the retry label and colour, makes the button clickable
     * and resets the count to 61.
     */
    private static class CountdownHandler extends Handler {
        private final GetPasswordBackActivity activity;

        CountdownHandler(WeakReference<GetPasswordBackActivity> weakReference) {
            // The activity is read from the reference once and kept for the handler's lifetime.
            activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null && msg.what == 1) {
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

    @Override
    public void onResume() {
        // Analytics page start and end are reported under the same screen name in onResume and
        // onPause.
        MobclickAgent.onPageStart("GetPasswordBackScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GetPasswordBackScreen");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown messages, so no later tick updates this activity's views
        // after it is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
