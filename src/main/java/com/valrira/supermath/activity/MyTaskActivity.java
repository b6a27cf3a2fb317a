/*
 * Shows task lists as three TaskFragment pages in a ViewPager with matching tabs. The pager
 * adapter is built in initViews over an empty fragment list, with titles from the arrMyTask string
 * array. initData fills that list and notifies the adapter. On resume, a one-time tip dialog
 * appears until a stored flag records that it has been shown.
 */
package com.valrira.supermath.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.FragmentTabAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.fragment.TaskFragment;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.view.TopBar;

import preferences.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTaskActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tl_task_type)
    TabLayout tlTaskType;
    @BindView(R.id.vp_task)
    ViewPager vpTask;

    /**
     * The adapter is built over this list before any fragment is added, so it must be filled
     * before the pager shows pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentTabAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytask;
    }

    @Override
    public void initViews() {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.arrMyTask));
        vpTask.setAdapter(pagerAdapter);
        // Links the tabs to the pager so they take their titles and selection from it.
        tlTaskType.setupWithViewPager(vpTask);
    }

    @Override
    public void initData() {
        // Adds TaskFragment instances 1, 2 and 3; i starts at 1, not 0.
        for(int i=1;i<4;i++){
            fragments.add(TaskFragment.newInstance(i));
        }
        // Without this notify the pager would keep the empty page count it had when the adapter
        // was set.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {

    }
    @Override
    public void onResume() {
        super.onResume();
        boolean mytaskTips = SharedPrefsUtil.getBoolean(this, "mytask");
        // The tip shows while the mytask flag reads false.
        if(!mytaskTips){
            new MyDailogBuilder(this).setTitle("温馨提示")
                    .setIcon(R.string.icon_bulb,getResources().getColor(R.color.theme_blue))
                    .setMessage("  做任务就会获得丰厚的积分奖励，积分可用于在商场兑换礼物哦~")
                    .setConfirmButton("我知道了").create().show();
            // The flag is stored as soon as the dialog is shown, not when it is dismissed, so
            // leaving without tapping the button still hides it on later visits.
            SharedPrefsUtil.putBoolean(this,"mytask",true);
        }
    }
}
