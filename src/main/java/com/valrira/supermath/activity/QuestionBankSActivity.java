/*
 * Only hosts a DoExerciseFragment in fl_container and passes it the launch intent's subject as its
 * "subject" argument.
 */
package com.valrira.supermath.activity;

import android.os.Bundle;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.fragment.DoExerciseFragment;

/**
 * 题库：查看某个学科（subject，-1为全部）做过的习题
 */
public class QuestionBankSActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_bank;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        DoExerciseFragment fragment = new DoExerciseFragment();
        Bundle bundle = new Bundle();
        // The -1 default goes through unchanged when the extra is absent.
        bundle.putInt("subject", getIntent().getIntExtra("subject", -1));
        fragment.setArguments(bundle);
        // Uses add, not replace, so each run of this code puts another fragment into fl_container.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    @Override
    public void initListeners() {
    }
}
