/*
 * Screen for requesting a refund on the order whose id arrives as the "oid" extra. Pressing commit
 * posts the typed reason with that id. On success it shows a toast, returns result code 5015 to
 * the caller and finishes. On error it shows the server message and stays open so the user can
 * retry.
 */
package com.valrira.supermath.activity;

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
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RequestRefundActivity extends BaseActivity {
    @BindView(R.id.edit_reason) EditText editReason;
    @BindView(R.id.btn_commit) Button btnCommit;

    /**
     * Read from the extras with "" as the default. It stays null if the intent carries no extras
     * at all.
     */
    private String oid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_refund;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            oid = bundle.getString("oid", "");
        }
    }

    @Override
    public void initListeners() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The oid field is read at click time, so it reflects whatever initData stored.
                requestRefund(oid);
            }
        });
    }

    private void requestRefund(String oid) {
        apiService.postRefund(editReason.getText().toString(), oid)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(RequestRefundActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                        // The result is set before finish() so the caller receives 5015 when this
                        // screen closes.
                        setResult(5015);
                        finish();
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        // The screen stays open on failure, and the reason text is kept for
                        // another attempt.
                        Toast.makeText(RequestRefundActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        // Analytics page start and end are paired across onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("申请退款页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("申请退款页面");
        super.onPause();
    }
}
