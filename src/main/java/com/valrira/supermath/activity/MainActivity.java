/*
 * Hosts the app's tabs. Seven fragments are created once and shown one at a time in fl_container,
 * switched by the bottom tab row or by the home tab's load-more callback. showTab adds a fragment
 * the first time it is shown and registers it with LoginManager if it listens for login state;
 * after that it only hides and shows it. onDestroy unregisters those same fragments. Activity
 * results are passed on to every added fragment, and the message screen's result hides the unread
 * dot.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.fragment.CreditsStoreFragment;
import com.valrira.supermath.fragment.ExcellentCourseFragment;
import com.valrira.supermath.fragment.ExerciseFragment;
import com.valrira.supermath.fragment.FindFragment;
import com.valrira.supermath.fragment.HostFragment;
import com.valrira.supermath.fragment.MineFragment;
import com.valrira.supermath.fragment.MyCourseFragment;

import app.login.LoginManager;
import app.login.LoginStateListener;
import butterknife.BindView;

/**
 * 主页：底部导航切换各个tab，个人中心的未读消息小圆点
 */
public class MainActivity extends BaseActivity implements SuperChieseHomeFragment.OnLoadMoreListener {
    private static final int REQUEST_MESSAGE = 4000;

    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.view_unread_dot)
    View viewUnreadDot;

    /**
     * Index i here must match child i of llTabs, and each child must be a TextView, because
     * showTab indexes both with the same number.
     */
    private final Fragment[] fragments = {new HostFragment(), new ExcellentCourseFragment(), new MyCourseFragment(),
            new ExerciseFragment(), new FindFragment(), new CreditsStoreFragment(), new MineFragment()};
    /**
     * -1 means no tab has been shown yet, so the first showTab hides nothing.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        showTab(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            final int tab = i;
            llTabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        viewUnreadDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, MessageActivity.class), REQUEST_MESSAGE);
            }
        });
    }

    private void showTab(int tab) {
        // Tapping the current tab again does nothing, which avoids an empty transaction.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            ((TextView) llTabs.getChildAt(currentTab)).setTextColor(ContextCompat.getColor(this, R.color.font_82));
        }
        Fragment fragment = fragments[tab];
        // Fragments are never removed, so each one keeps its state across tab switches and is
        // registered only once.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment);
            if (fragment instanceof LoginStateListener) {
                LoginManager.getInstance().registerListener((LoginStateListener) fragment);
            }
        }
        transaction.commit();
        ((TextView) llTabs.getChildAt(tab)).setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        currentTab = tab;
    }

    public void showUnreadDot() {
        viewUnreadDot.setVisibility(View.VISIBLE);
    }

    public void hideUnreadDot() {
        viewUnreadDot.setVisibility(View.GONE);
    }

    //首页"加载更多"：切换到精品课
    @Override
    public void onLoadMore() {
        // Index 1 is ExcellentCourseFragment in the fragments array.
        showTab(1);
    }

    //登录后重新打开主页：通知各个tab刷新
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setLoggedIn(true) is the whole reaction; the new intent's contents are not read.
        LoginManager.getInstance().setLoggedIn(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 from the message screen hides the dot; any other result leaves it
        // visible.
        if (requestCode == REQUEST_MESSAGE && resultCode == 1) {
            hideUnreadDot();
        }
        // Only codes whose upper 16 bits are zero are forwarded; 4000 (0x0FA0) passes. This skips
        // codes the support FragmentActivity has tagged with a fragment index in the upper bits.
        if ((requestCode & 0xffff0000) == 0) {
            for (Fragment fragment : fragments) {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (Fragment fragment : fragments) {
            // Only added fragments can have been registered, because registration happens when a
            // fragment is first added.
            if (fragment.isAdded() && fragment instanceof LoginStateListener) {
                LoginManager.getInstance().unregisterListener((LoginStateListener) fragment);
            }
        }
        super.onDestroy();
    }
}
