/*
 * Declares an activity with layout id 0 whose view, data and listener setup steps do nothing.
 */
package com.valrira.supermath.activity;

import com.valrira.supermath.baseclass.BaseActivity;

public class MyCouponActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
