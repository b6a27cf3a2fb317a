/*
 * Lets the user change the nickname. The complete button checks the text with AccountValidator,
 * disables itself and posts the new nick through apiService. On success it returns the nick to the
 * caller under "nick" with result code 5019 and closes; on error it re-enables the button and
 * shows the server message. onResume and onPause mark the start and end of the page for
 * MobclickAgent statistics.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class NickSettingActivity extends BaseActivity {
    @BindView(R.id.edit_nick)
    EditText editNick;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nicksetting;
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
                if (AccountValidator.getInstance().validateNickname(editNick.getText().toString(), NickSettingActivity.this)) {
                    btnComplete.setText("提交中…");
                    // Disabling the button blocks repeat submissions while the request is pending;
                    // both callbacks enable it again.
                    btnComplete.setClickable(false);
                    updateNick();
                }
            }
        });
    }

    private void updateNick() {
        // The text is read again when the request is sent, and "nick" names the profile field to
        // update.
        apiService.postUpdateProfile(editNick.getText().toString(), "nick")
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        btnComplete.setClickable(true);
                        btnComplete.setText("完成");

                        //将数据回传
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The text is read again on success, so the caller receives the field's
                        // contents at that moment.
                        bundle.putString("nick", editNick.getText().toString());
                        intent.putExtras(bundle);
                        // The caller has to match result code 5019 to pick up the new nick.
                        setResult(5019,intent);

                        Toast.makeText(NickSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        NickSettingActivity.this.finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        btnComplete.setClickable(true);
                        btnComplete.setText("完成");
                        Toast.makeText(NickSettingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        // The page name must match the one passed to onPageEnd in onPause so that the pair counts
        // as one visit.
        MobclickAgent.onPageStart("昵称设置页面"); //统计页面
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("昵称设置页面");
        super.onPause();
    }
}
