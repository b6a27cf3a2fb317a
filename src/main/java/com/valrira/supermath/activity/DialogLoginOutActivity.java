/*
 * Shows a notice that the sign-in has ended. The isOtherLogin extra picks between the
 * signed-in-elsewhere message and the expired message. Confirming opens LoginActivity and closes
 * this screen. Back presses do nothing, so the button is the only way out.
 */
package com.valrira.supermath.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.supermath.R;

/**
 * 类说明: 登录失效提示弹窗
 */
public class DialogLoginOutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login_out);
        final TextView tvContent = (TextView) findViewById(R.id.tv_content);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        // A missing extra defaults to false, which shows the expired-session message.
        boolean isOtherLogin = getIntent().getBooleanExtra("isOtherLogin", false);
        if (isOtherLogin) {
            tvContent.setText("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。");
        } else {
            tvContent.setText("登录已过期，请重新登录");
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DialogLoginOutActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The empty body swallows the back key, so this screen cannot be dismissed without going to
     * login.
     */
    @Override
    public void onBackPressed() {
    }
}
