/*
 * Starts the storage permission request when data loads, then opens the main page if a token is
 * stored or the login page otherwise. The granted, denied and never-ask-again callbacks all end in
 * goNext. Only the rationale dialog waits on the user. onRequestPermissionsResult passes grant
 * results to StoragePermission so that flow can complete.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.DebugFlags;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;

import permissions.dispatcher.PermissionRequest;

/**
 * 启动页：申请存储等权限，之后已登录进入主页，未登录进入登录页
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        DebugFlags.initDebuggable(this);
    }

    @Override
    public void initData() {
        StoragePermission.requestStoragePermissions(this);
    }

    @Override
    public void initListeners() {
    }

    void onPermissionsGranted() {
        goNext();
    }

    void showPermissionRationale(final PermissionRequest request) {
        new MyDailogBuilder(context)
                .setTitle("权限申请")
                .setMessage("下载和播放课程需要存储、相机和电话权限，请允许")
                .setPositiveButton("确定", new MyDailogBuilder.DialogClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // The dialog cannot be cancelled. proceed() runs only after dismiss and
                        // continues the pending permission request.
                        request.proceed();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    void onPermissionsDenied() {
        Toast.makeText(context, "权限被拒绝，部分功能将无法使用", Toast.LENGTH_SHORT).show();
        // Denial only shows a toast and continues, so the app still opens without the permissions.
        goNext();
    }

    void onNeverAskAgain() {
        Toast.makeText(context, "请在系统设置中开启存储、相机和电话权限", Toast.LENGTH_SHORT).show();
        goNext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermission.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void goNext() {
        // Logged in means a non-empty token; both null and "" count as logged out.
        boolean loggedIn = !TextUtils.isEmpty(TokenStore.getTokenStore().getToken());
        startActivity(new Intent(context, loggedIn ? MainActivity.class : LoginActivity.class));
        // finish() takes the splash off the back stack, so pressing back on the next page does not
        // return here.
        finish();
    }
}
