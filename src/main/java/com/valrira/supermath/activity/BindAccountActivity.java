/*
 * Hosts the page that links a third-party sign-in to an account, as two tabs in a pager. initData
 * reads openid, type and access_token from the launching intent, then setupTabs hands those same
 * three values to both tab fragments. The adapter is set on the pager before the tab bar is linked
 * to it.
 */
package com.valrira.supermath.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.FragmentTabAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.fragment.HaveAccountBindFragment;
import com.valrira.supermath.fragment.NoAccountBindFragment;
import com.valrira.supermath.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：第三方登录绑定页
 */
public class BindAccountActivity extends BaseActivity {

    /**
     * Titles pair with the fragment list by index: index 0 is the existing-account fragment and
     * index 1 is the new-account fragment.
     */
    private static final String[] tabTitles = {"已有星河学堂账号", "没有星河学堂账号"};
    @BindView(R.id.tl_bind_account)
    TabLayout tlBindAccount;
    @BindView(R.id.vp_bind_account)
    ViewPager vpBindAccount;

    private List<Fragment> fragments;
    private HaveAccountBindFragment haveAccountFragment;
    private NoAccountBindFragment noAccountFragment;

    private String openId, loginType, accessToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindaccount;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // With no extras, all three fields stay null and are still passed on to the fragments.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            openId = bundle.getString("openid");
            loginType = bundle.getString("type");
            accessToken = bundle.getString("access_token");
        }
        setupTabs();
    }

    @Override
    public void initListeners() {

    }

    private void setupTabs() {
        // Both fragments get this same Bundle instance as their arguments, so both read identical
        // keys.
        Bundle bundle = new Bundle();     //传递参数至两个fragment中
        bundle.putString("openid", openId);
        bundle.putString("access_token", accessToken);
        bundle.putString("type", loginType);

        haveAccountFragment = new HaveAccountBindFragment();
        haveAccountFragment.setArguments(bundle);
        noAccountFragment = new NoAccountBindFragment();
        noAccountFragment.setArguments(bundle);
        fragments = new ArrayList<>();
        fragments.add(haveAccountFragment);
        fragments.add(noAccountFragment);
        // Both the fragment list and the title array have two entries in the same order, so each
        // tab lines up with its page.
        vpBindAccount.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tlBindAccount.setIndicatorAutoFitText(true);
        tlBindAccount.setupWithViewPager(vpBindAccount);
    }

}
