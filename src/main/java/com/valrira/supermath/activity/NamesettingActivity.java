/*
 * Lets the user change their name. A button validates the text and, if it passes, sends it to
 * apiService.postUpdateProfile with the field key "username". The button is disabled and
 * relabelled while the request is in flight. On success the screen closes; on error the button
 * comes back so the user can retry. Analytics page calls are paired in onResume and onPause.
 */
package com.valrira.supermath.activity;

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
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class NamesettingActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_namesetting;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless AccountValidator accepts the text; the activity is passed
                // along with it.
                if (AccountValidator.getInstance().validateName(editName.getText().toString(), NamesettingActivity.this)) {
                    btnComplete.setText("提交中…");
                    // Making the button unclickable stops repeat taps from sending a second
                    // request before the first one answers.
                    btnComplete.setClickable(false);
                    updateName();
                }
            }
        });
    }

    /**
     * 调用修改昵称的接口函数
     */
    private void updateName() {
        // The name is read from the field again here, so it is the text that was validated unless
        // it changed in between.
        apiService.postUpdateProfile(editName.getText().toString(), "username").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The button is restored before finish, so its state is reset whatever follows.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                NamesettingActivity.this.finish();
            }

            @Override
            public void onError(int code, String message) {
                // Restoring the button on error lets the user edit the name and submit again; the
                // server's message is shown as it is.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onResume() {
        // Must use the same page name as onPageEnd in onPause for the visit to be paired.
        MobclickAgent.onPageStart("姓名设置页面");
        super.onResume();
    }
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("姓名设置页面");
        super.onPause();
    }
}
