/*
 * Base for screens that supply a layout id and three setup hooks. TokenStore.init and apiService
 * are set up before setContentView and the hooks, so any hook can make requests and touch bound
 * views. One progress dialog, non-cancelable and created on the first showMessageDialog, is reused
 * for later messages. onDestroy dismisses it and then releases the ButterKnife bindings.
 */
package com.valrira.supermath.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valrira.supermath.net.APIService;
import com.valrira.supermath.net.RetrofitClient;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.ImageLoader;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：设置布局、绑定控件，再依次调用initViews、initData、initListeners
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by the field initializer to the activity itself, for subclasses that need a Context.
     */
    protected Context context = this;
    protected APIService apiService;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private boolean skipResume;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TokenStore.init(this);
        apiService = RetrofitClient.getAPIService();
        setContentView(getLayoutId());
        // Must come after setContentView, because ButterKnife looks up views in the content set
        // just above.
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
        initListeners();
    }

    /**
     * Calling this again while the dialog is showing only changes the message on the same dialog.
     */
    public void showMessageDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setSkipResume(boolean skipResume) {
        this.skipResume = skipResume;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so it does not stay attached to a
        // destroyed window.
        dismissLoadingDialog();
        unbinder.unbind();
        super.onDestroy();
    }
}
