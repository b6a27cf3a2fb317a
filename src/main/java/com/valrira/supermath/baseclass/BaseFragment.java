/*
 * Base for fragments, following the same hook order as the activity base. onAttach records the
 * host activity and the API service before any view exists, so every hook can use them. The
 * subclass's createView result is what gets bound and returned. A lazily created, non-cancelable
 * progress dialog lives on the host activity. onDestroyView dismisses it and releases the
 * bindings, so both follow the view lifecycle rather than the fragment's.
 */
package com.valrira.supermath.baseclass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.supermath.net.APIService;
import com.valrira.supermath.net.RetrofitClient;
import com.valrira.supermath.utils.ImageLoader;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Fragment的基类：createView后绑定控件，再依次调用initViews、initData、initListeners
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is ready for every hook run from onCreateView. It is also the
     * dialog's context.
     */
    protected Activity hostActivity;
    protected APIService apiService;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews(View view);

    public abstract void initData();

    public abstract void initListeners();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        apiService = RetrofitClient.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // Bound against the view returned by createView, not the activity, so subclasses must
        // return their inflated root there.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData();
        initListeners();
        return view;
    }

    public void showMessageDialog(String msg) {
        if (loadingDialog == null) {
            // The dialog is built on hostActivity, since a Fragment is not a Context.
            loadingDialog = new ProgressDialog(hostActivity);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Bindings are released per view, so a fragment whose view is recreated binds again in
        // onCreateView.
        dismissLoadingDialog();
        unbinder.unbind();
        super.onDestroyView();
    }
}
