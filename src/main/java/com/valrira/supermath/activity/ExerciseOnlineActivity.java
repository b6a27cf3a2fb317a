/*
 * Loads the questions for one video by vid and shows them one per page, building one
 * ExerciseWebFragment per question with its question and position as arguments. setSelectedChoice
 * records the chosen index and choice and enables the button. The button then submits that choice
 * with the seconds counted on this question, shows the result in the matching fragment and changes
 * its label to advance. A Handler-driven tick counts seconds per question; it starts after
 * loading, stops while a submission is in flight and restarts on the next question. Subclasses
 * override getReview to request review mode.
 */
package com.valrira.supermath.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.ExerciseBean;
import com.valrira.supermath.bean.QuestionBean;
import com.valrira.supermath.bean.SubmitAnswerData;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.fragment.ExerciseWebFragment;
import com.valrira.supermath.utils.DateUtils;
import com.valrira.supermath.view.NoScrollViewPager;
import com.valrira.supermath.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 视频练习：逐题作答并提交，做完返回5016，"下一个视频"返回5017
 */
public class ExerciseOnlineActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.vp_exercise)
    NoScrollViewPager vpExercise;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_next_video)
    TextView tvNextVideo;

    private List<Fragment> fragments = new ArrayList<>();
    private List<QuestionBean> questions = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    private int vid;
    private String from;
    /**
     * Stays -1 until setSelectedChoice runs. submitAnswer uses it as an index into both questions
     * and fragments; the two lists line up because they are filled in the same loop.
     */
    private int selectedIndex = -1;//选择答案的索引
    private String selectedChoice = "";
    private Handler handler = new Handler();
    /**
     * Zeroed when moving to the next question and sent with each submission, so it measures time
     * spent on the current question only.
     */
    private int seconds = 0;
    /**
     * Each run adds one and reposts itself a second later, so counting continues until
     * removeCallbacks takes the task off the handler.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            seconds += 1;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_online;
    }

    @Override
    public void initViews() {
        // The adapter reads the fragments list directly, so the pager stays empty until
        // loadQuestions fills that list and calls notifyDataSetChanged.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vpExercise.setAdapter(pagerAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Going through String.valueOf lets both the int and the String form parse. A missing or
        // non-numeric vid throws here.
        vid = Integer.parseInt(String.valueOf(bundle.get("vid")));   //做题传int，复习传String
        from = bundle.getString("from");
        loadQuestions();
    }

    /**
     * 复习（不再获得积分）时为1
     */
    protected int getReview() {
        // Passed as the third argument of getVideoQuestion, and also switches updateTitle to the
        // review title.
        return 0;
    }

    private void loadQuestions() {
        showMessageDialog("正在加载中...");
        apiService.getVideoQuestion(vid, 0, getReview()).enqueue(new HttpCallback<BaseResponse<ExerciseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean>> call, BaseResponse<ExerciseBean> response) {
                dismissLoadingDialog();
                List<QuestionBean> list = response.getData().getQuestions();
                // A null or empty question list closes the page with a toast, so no fragments are
                // built and the timer never starts.
                if (list == null || list.isEmpty()) {
                    Toast.makeText(context, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                questions.addAll(list);
                for (int i = 0; i < questions.size(); i++) {
                    ExerciseWebFragment fragment = new ExerciseWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("exercise", questions.get(i));
                    bundle.putInt("position", i);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                pagerAdapter.notifyDataSetChanged();
                updateTitle();
                // Counting for the first question starts only after its page exists.
                handler.postDelayed(timerTask, 1000);
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateTitle() {
        String name = getReview() == 1 ? "复习" : from + "练习";
        // The title is "name（current/total）". For example, with from set to "第一课", page index 1 of
        // 5 questions gives "第一课练习（2/5）".
        topbar.setTitle(String.format("%s（%d/%d）", name, vpExercise.getCurrentItem() + 1, questions.size()));
    }

    /**
     * 获取用户的选择答案
     */
    public void setSelectedChoice(int index, String choice) {
        selectedIndex = index;
        selectedChoice = choice;
        // Enabling the button here is what allows a submission. The advance branch disables it
        // again, so every question needs a fresh choice before it can be submitted.
        tvChoose.setEnabled(true);
        tvChoose.setTextColor(Color.WHITE);
    }

    @Override
    public void initListeners() {
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label doubles as the button's state: "确定选择" means submit, and any other
                // label (set to "下一题" after a successful submit) means advance to the next page.
                if (tvChoose.getText().toString().equals("确定选择")) {
                    submitAnswer();
                } else {//下一题
                    // Advancing resets the label, disables the button until a choice is made,
                    // zeroes seconds and restarts the tick for the new question.
                    vpExercise.setCurrentItem(vpExercise.getCurrentItem() + 1);
                    updateTitle();
                    tvChoose.setText("确定选择");
                    tvChoose.setEnabled(false);
                    tvChoose.setTextColor(ContextCompat.getColor(context, R.color.font_82));
                    seconds = 0;
                    handler.postDelayed(timerTask, 1000);
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvNextVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(5017);
                finish();
            }
        });
    }

    private void submitAnswer() {
        final QuestionBean question = questions.get(selectedIndex);
        final String choice = selectedChoice;
        // The tick stops before the request, so the submitted seconds stay fixed while it is in
        // flight. onError reposts it, so the same question keeps counting.
        handler.removeCallbacks(timerTask);
        showMessageDialog("正在提交...");
        // The question id is stored as a string and parsed here; a non-numeric id throws before
        // any request is sent.
        apiService.postSubmitAnswer(Integer.parseInt(question.getId()), choice, seconds).enqueue(new HttpCallback<BaseResponse<SubmitAnswerData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitAnswerData>> call, BaseResponse<SubmitAnswerData> response) {
                dismissLoadingDialog();
                // The answer is recorded on the shared QuestionBean. The fragment then gets the
                // elapsed time formatted by DateUtils and whether istrue equals 1.
                question.setIsdo(true);
                question.setChoice(choice);
                ExerciseWebFragment fragment = (ExerciseWebFragment) fragments.get(selectedIndex);
                fragment.showAnswerResult(DateUtils.formatSeconds(seconds), response.getData().getIstrue() == 1);
                // Only the last index ends the set. On any other index the tick stays stopped
                // until the "下一题" branch restarts it.
                if (selectedIndex == questions.size() - 1) {
                    setResult(5016);//本节习题已做完
                    tvChoose.setVisibility(View.GONE);
                    llFinish.setVisibility(View.VISIBLE);
                } else {
                    tvChoose.setText("下一题");
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                handler.postDelayed(timerTask, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick keeps it from reposting itself after the activity is gone.
        handler.removeCallbacks(timerTask);
        super.onDestroy();
    }
}
