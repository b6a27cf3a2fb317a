/*
 * Shows the app's version name and a customer-service phone row, and places a call to that number
 * when the row is tapped. The tap and the system's permission result are both handed to
 * CallPhonePermission. callServicePhone, showCallPermissionRationale and showCallPermissionDenied
 * are package-private and are not called anywhere in this class.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.view.PersonalItemView;

import permissions.dispatcher.PermissionRequest;

/**
 * 关于我们：版本号、拨打客服电话
 */
public class AboutCJKTActivity extends BaseActivity {
    /**
     * One constant is both shown in the row and dialled, so changing it here changes both.
     */
    private static final String SERVICE_PHONE = "400-000-0000";
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.piv_call_service)
    PersonalItemView pivCallService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        pivCallService.setTvDescribe(SERVICE_PHONE);
    }

    @Override
    public void initData() {
        try {
            // The version name is read from this app's own package info. On NameNotFoundException
            // the error is only logged, and the text view keeps whatever the layout gave it.
            tvVersion.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        pivCallService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhonePermission.requestCallPhonePermission(AboutCJKTActivity.this);
            }
        });
    }

    //拨打客服电话
    void callServicePhone() {
        // ACTION_CALL dials straight away without the dialer's confirmation step. Android only
        // allows that with the phone-call permission, which is why the tap goes through the
        // permission request first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SERVICE_PHONE));
        startActivity(intent);
    }

    void showCallPermissionRationale(final PermissionRequest request) {
        new MyDailogBuilder(context)
                .setTitle("权限申请")
                .setMessage("拨打客服电话需要电话权限，请允许")
                .setPositiveButton("确定", new MyDailogBuilder.DialogClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // Dismiss first, then proceed() resumes the pending permission request.
                        // The dialog is not cancelable, so this button is the only way to close
                        // it.
                        request.proceed();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    void showCallPermissionDenied() {
        Toast.makeText(context, "未获得电话权限，无法拨打客服电话", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Call super first, then forward the request code and grant results to CallPhonePermission
        // so the flow started on the tap can complete.
        CallPhonePermission.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
