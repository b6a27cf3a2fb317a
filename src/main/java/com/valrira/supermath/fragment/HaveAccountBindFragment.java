/*
 * Links a third-party sign-in to an existing phone account. initData reads the third-party openid,
 * type and access token from the host activity's intent, and a tap on the bind button validates
 * the entered phone and password, locks the button and calls the login endpoint with both sets of
 * credentials. On success the returned token is stored, a push alias is set for the user id and
 * MainActivity is started; on error the button is unlocked and the server's message is shown.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.LoginResponseBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RefreshTokenData;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.AccountValidator;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import retrofit2.Call;

public class HaveAccountBindFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_bind_login)
    TextView tvBindLogin;

    private String openId;
    private String loginType;
    private String accessToken;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the root's layout_ attributes are not applied against the container.
        return inflater.inflate(R.layout.fragment_haveaccount, null);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initData() {
        Bundle bundle = getActivity().getIntent().getExtras();
        // Without extras the three values stay null and are still sent on bind.
        if (bundle != null) {
            openId = bundle.getString("openid");
            loginType = bundle.getString("type");
            accessToken = bundle.getString("access_token");
        }
    }

    @Override
    public void initListeners() {
        tvBindLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation short-circuits, so the password is checked only when the phone
                // passes.
                if (AccountValidator.getInstance().validatePhone(etPhone.getText().toString(), hostActivity)
                        && AccountValidator.getInstance().validatePassword(etPassword.getText().toString(), hostActivity)) {
                    // Locking the button before the request stops repeated taps from sending it
                    // twice; both callbacks unlock it.
                    tvBindLogin.setText("绑定中");
                    tvBindLogin.setClickable(false);

                    showMessageDialog("绑定登录中....");
                    bindAccount(loginType, accessToken, openId);

                }
            }
        });
    }

    /**
     * Sends the phone and password currently in the fields, not passed as parameters, together
     * with the third-party values given as parameters.
     */
    public void bindAccount(String third_type, String access_token, String openid) {
        apiService.postUserNameLogin("android",
                "username",
                etPhone.getText().toString(),
                etPassword.getText().toString(),
                access_token,
                openid,
                third_type).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {

                String token = response.getData().getToken();
                int cridits = response.getData().getCridits();
                String user_id = response.getData().getUser_id();


                // Only the token is replaced; the other fields of the stored refresh data are kept
                // and written back.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();

                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);


                // For example, 5 credits gives the success toast with "+5", while 0 or less gives
                // the plain toast.
                if (cridits > 0) {
                    Toast.makeText(hostActivity, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(hostActivity, "登录成功", Toast.LENGTH_SHORT).show();
                }
                // Alias registration runs asynchronously; its result is only logged and does not
                // hold up the rest of this callback.
                PushAgent.getInstance(hostActivity).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Log.i("TAG", "addAlias是否成功" + isSuccess);
                    }
                });
                dismissLoadingDialog();
                tvBindLogin.setText("绑定账号");
                tvBindLogin.setClickable(true);
                // The bind screen is not finished here; MainActivity is started on top of it.
                Intent intent = new Intent(hostActivity, MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                tvBindLogin.setText("绑定账号");
                tvBindLogin.setClickable(true);
                dismissLoadingDialog();
                Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
