/*
 * Runs a once-a-day exercise screen that starts, resumes or shows as finished depending on the
 * server's done flag and on a per-user question list cached for today's date. On start,
 * loadExerciseData(true) fills the counters and the state panel. Tapping the state panel either
 * fetches the questions through loadExerciseList or resumes the cached ones. Each question is a
 * page of a non-scrolling pager that tvChoose advances while a Handler times each answer. On
 * finish, commitExercise sends the computed credits, then loadExerciseData(false) stores the new
 * totals and posts true on the EventBus, which returns to onEvent and shows the score changes.
 * doState, questions and the two persisted maps are the state the handlers share.
 */
package com.valrira.supermath.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.ExerciseOnceDayBean;
import com.valrira.supermath.bean.ExerciseOnceDayData;
import com.valrira.supermath.bean.QuestionBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.fragment.ExerciseWebFragment;
import com.valrira.supermath.utils.SharedPrefsUtils;
import com.valrira.supermath.utils.FadeScaleUtils;
import com.valrira.supermath.utils.DateUtils;
import com.valrira.supermath.view.NoScrollViewPager;
import com.valrira.supermath.view.TopBar;
import com.umeng.socialize.UMShareAPI;

import eventbus.EventBus;
import eventbus.EventMessage;
import eventbus.EventSubscriber;
import preferences.SharedPrefsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Subscribes to Boolean events so that the refreshed totals fetched after a submit come back
 * through onEvent on this screen.
 */
public class ExerciseOnceDayActivity extends BaseActivity implements EventSubscriber<Boolean> {

    @BindView(R.id.vp_exercise)
    NoScrollViewPager vpExercise;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.fm_state)
    FrameLayout fmState;
    @BindView(R.id.ll_counts)
    LinearLayout llCounts;
    @BindView(R.id.iv_state_bg)
    ImageView ivStateBg;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_credits)
    TextView tvCredits;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_loading_count)
    TextView tvLoadingCount;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.tv_add_count)
    TextView tvAddCounts;
    @BindView(R.id.tv_add_credits)
    TextView tvAddCredits;
    @BindView(R.id.tv_add_rank)
    TextView tvAddRanks;
    @BindView(R.id.rl_continue)
    RelativeLayout rlContinue;
    @BindView(R.id.tv_continue_count)
    TextView tvContinueCount;
    @BindView(R.id.tv_continue)
    TextView tvContinue;

    private Dialog loadingDialog2;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * These are the values shown before the exercise, kept as strings so showScoreChanges can
     * parse them and subtract them from the refreshed totals.
     */
    private String counts = "0", rank = "0", credits = "0";   //初始状态：次数、排名、学分
    /**
     * Set by fillFragmentsTask to the number of questions already answered, so the pager opens on
     * the first unanswered one, e.g. 3 done opens page index 3.
     */
    private int doneCount = 0;
    /**
     * Stays -1 until a fragment reports a pick through setSelectedChoice; tvChoose ignores taps
     * while it is -1 and no choice text is set.
     */
    private int selectedIndex = -1;//选择答案的索引
    private String selectedChoice = "";
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Stays null until questions come from the cache or from the server; loadExerciseList only
     * uses the server list while this is still null.
     */
    private List<QuestionBean> questions;
    /**
     * Keyed by userId and persisted under EXERCISE_ONCEDAY_QUESTION_MAP, so each user on the
     * device keeps a separate answer list.
     */
    private Map<String, List<QuestionBean>> questionMap;
    /**
     * Also keyed by userId; it holds the yyyy-MM-dd date on which that user's list was saved,
     * which decides whether the cached list is reused.
     */
    private Map<String,String> dateMap;
    /**
     * Holds the totals fetched after a submit; showScoreChanges reads it, so it must be set before
     * the true event is posted.
     */
    private ExerciseOnceDayData dayData;
    private Handler handler;
    /**
     * Counts seconds on the current question; timerTask adds one per second and the confirm step
     * resets it to 0.
     */
    private int seconds = 0;
    private Runnable timerTask;
    /**
     * Holds 0 when not started today, -1 when in progress and 1 when every question is answered;
     * updateState and the state panel's click handler switch on it.
     */
    private int doState;
    private String userId;
    private Runnable fillFragmentsTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_once_day;
    }

    @Override
    public void initViews() {
        // The adapter reads the shared fragments list directly, so notifyDataSetChanged must
        // follow every change to that list.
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
        tvLoadingCount.setVisibility(View.GONE);
        rlContinue.setVisibility(View.GONE);
        topbar.getTv_right().setVisibility(View.GONE);
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this, Boolean.class);
    }

    @Override
    public void initData() {
        // Stored here and removed in onDestroy, so the value exists only while this screen is
        // alive.
        SharedPrefsUtils.put(this,"APP_SHARE_KEY",4);
        userId = SharedPrefsUtil.getString(context,"USER_ID");

        //map集合存放用户的习题信息
        HashMap<String, List<QuestionBean>> queMap = (HashMap<String, List<QuestionBean>>) SharedPrefsUtil.getObject(context,"EXERCISE_ONCEDAY_QUESTION_MAP");
        // Falls back to empty maps when nothing was persisted, so later put calls never hit null.
        if (queMap == null) {
            questionMap = new HashMap<>();
        }else {
            questionMap = queMap;
        }
        //map集合存放用户习题对应的日期信息
        HashMap<String, String> date = (HashMap<String, String>) SharedPrefsUtil.getObject(context,"EXERCISE_ONCEDAY_DATE_MAP");
        if (date == null) {
            dateMap = new HashMap<>();
        }else {
            dateMap = date;
        }


        handler = new Handler();
        // Builds one ExerciseWebFragment per question, passing the question and its index, then
        // saves the list under today's date. Running it again appends fragments to the existing
        // list.
        fillFragmentsTask = new Runnable() {
            @Override
            public void run() {
                // Does nothing until questions has been set by the cache path or by the network
                // path.
                if (questionMap == null || questions == null)
                    return;
                // Reset before counting so each run counts answered questions from zero.
                doneCount = 0;
                for (int i = 0; i < questions.size(); i++) {
                    QuestionBean question = questions.get(i);
                    Log.e("ID",""+question.getId());
                    if (question.isdo()) {
                        doneCount++;
                    }
                    ExerciseWebFragment exerciseWebFragment = new ExerciseWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("exercise", question);
                    bundle.putInt("position", i);
                    exerciseWebFragment.setArguments(bundle);
                    fragments.add(exerciseWebFragment);
                    // Refreshes the pager once per question added, and each time jumps to
                    // doneCount as counted so far.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pagerAdapter.notifyDataSetChanged();
                            vpExercise.setCurrentItem(doneCount);
                        }
                    });
                }
                // Persisting here stamps the list with today's date, so a reopen later the same
                // day takes the cache path in loadExerciseData.
                questionMap.put(userId, questions);
                dateMap.put(userId,getTodayDate());
                SharedPrefsUtil.putObject(context,"EXERCISE_ONCEDAY_QUESTION_MAP", questionMap);
                SharedPrefsUtil.putObject(context,"EXERCISE_ONCEDAY_DATE_MAP",dateMap);
            }

        };

        timerTask = new Runnable() {
            @Override
            public void run() {
                seconds += 1;
                // Reposts itself every second until removeCallbacks stops it, so it must be
                // removed whenever answering pauses or the screen goes away.
                handler.postDelayed(this, 1000);
            }
        };

        // Passing true means this first fetch sets up the counters and the state panel, not the
        // post-submit refresh.
        loadExerciseData(true);
    }

    /**
     * 获取初始信息
     */
    private void loadExerciseData(boolean isFirst){
        apiService.getExercisesOnceDayData().enqueue(new HttpCallback<BaseResponse<ExerciseOnceDayData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseOnceDayData>> call, BaseResponse<ExerciseOnceDayData> response) {
                // The isFirst flag picks the branch: true sets up the initial view, false saves
                // the refreshed totals for the score animation.
                ExerciseOnceDayData data = response.getData();

                if (isFirst) {
                    // Any non-zero server value goes straight to updateState, which only draws the
                    // finished state for 1.
                    doState = data.getIs_done();
                    if (doState == 0) {//服务器做题状态为0
                        // getSavedDate returns an empty string when the user has no entry, so a
                        // missing cache never matches today's date.
                        if (getTodayDate().equals(getSavedDate())) {//缓存有当天数据
                            // A cached list from today means the user has started, so the state
                            // becomes in progress; it becomes finished below if every cached
                            // question is answered.
                            doState = -1;
                            questions = questionMap.get(userId);
                            handler.post(fillFragmentsTask);
                            Log.e("TAG","获取缓存已做："+countDoneQuestions());

                            // For example, 5 of 5 answered gives 1 (finished), while 2 of 5 stays
                            // -1 and the resume panel shows 2/5.
                            if (countDoneQuestions() == questions.size()){
                                doState = 1;
                            }
                            updateState(countDoneQuestions());
                        }else {
                            //缓存没有数据,做题状态为0 直接初始化状态
                            updateState(0);
                        }
                    }else {//服务器返回状态不为0
                        updateState(0);
                    }

                    //初始化 底部信息
                    counts = data.getCounts();
                    rank = data.getRank();
                    credits = data.getCredits();
                    // These totals are the baseline that showScoreChanges subtracts from the
                    // refreshed totals after a submit.
                    tvCount.setText(data.getCounts());
                    tvCredits.setText(data.getCredits());
                    tvRank.setText(data.getRank());
                } else {
                    // The event is delivered to onEvent, which closes the loading dialog and plays
                    // the score changes.
                    dayData = response.getData();
                    EventBus.getDefault().post(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(ExerciseOnceDayActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Brings the state panel back over the pager and floats the gains up while fading them out
     * over one second. Once the animation ends, the labels show the new totals.
     */
    private void showScoreChanges() {
        FadeScaleUtils.animate(rlFirst, View.VISIBLE);
        rlBottom.setVisibility(View.GONE);
        topbar.setTitle("每日练习");
        topbar.getTv_right().setVisibility(View.GONE);
        // Gains are new minus old, e.g. 12 credits before and 37 after shows +25.
        final String addCounts = "+" + String.valueOf(Integer.parseInt(dayData.getCounts()) - Integer.parseInt(counts));
        final String addCredits = "+" + String.valueOf(Integer.parseInt(dayData.getCredits()) - Integer.parseInt(credits));
        // A lower rank number is better, so a rise from 10 to 12 gives sub 2 and shows -2, while a
        // fall from 12 to 10 shows +2.
        int sub = Integer.parseInt(dayData.getRank()) - Integer.parseInt(rank);
        String subRank;
        if (sub > 0) {
            subRank = "-" + String.valueOf(sub);
        } else if (sub < 0) {
            subRank = "+" + String.valueOf(Math.abs(sub));
        } else {
            subRank = "0";
        }
        // The same AnimationSet drives all of the labels, so its end listener runs the final label
        // update.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, (float) -50.0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1000);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvCount.setText(dayData.getCounts());
                tvCredits.setText(dayData.getCredits());
                tvRank.setText(dayData.getRank());
                tvAddCounts.setVisibility(View.GONE);
                tvAddRanks.setVisibility(View.GONE);
                tvAddCredits.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvAddCounts.setText(addCounts);
        tvAddRanks.setText(subRank);
        tvAddCredits.setText(addCredits);
        tvAddCounts.setVisibility(View.VISIBLE);
        tvAddRanks.setVisibility(View.VISIBLE);
        tvAddCredits.setVisibility(View.VISIBLE);
        tvAddCounts.startAnimation(animationSet);
        // An unchanged rank stays as 0 without the float-and-fade animation.
        if (!subRank.equals("0")) {
            tvAddRanks.startAnimation(animationSet);
        }
        tvAddCredits.startAnimation(animationSet);
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }



    /**
     * 获取习题数据
     */
    private void loadExerciseList(){
        // Fetches the day's questions after the user taps start; the list builds the pages and the
        // spinner then plays.
        apiService.getExercisesOnceDay().enqueue(new HttpCallback<BaseResponse<ExerciseOnceDayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseOnceDayBean>> call, BaseResponse<ExerciseOnceDayBean> response) {
                // When questions is already set, the response is ignored, so repeated taps cannot
                // build the pages twice.
                if (questions == null) {
                    ExerciseOnceDayBean exerciseOnceDayBean = response.getData();
                    questions = exerciseOnceDayBean.getExercises();
                    handler.post(fillFragmentsTask);
                    playLoadingAnimation();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the credit total from calculateCredits. On success it refetches the totals with
     * isFirst false, which sets off the score animation.
     */
    private void commitExercise(){
        apiService.getCommitExerciseOnceDay(calculateCredits()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                loadExerciseData(false);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Feedback is allowed only on an answered question; the fragment at the same pager
                // index shows the dialog.
                QuestionBean questionBean = questions.get(vpExercise.getCurrentItem());
                if (questionBean.isdo()) {
                    ExerciseWebFragment fragment = (ExerciseWebFragment) fragments.get(vpExercise.getCurrentItem());
                    fragment.showFeedbackDialog();
                } else {
                    Toast.makeText(context, "做完此习题才能报错", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a pager position with no matching question.
                if (vpExercise.getCurrentItem() >= questions.size()) {
                    return;
                }
                // Without a pick from a fragment, the tap does nothing.
                if (selectedIndex == -1 && TextUtils.isEmpty(selectedChoice)) {
                    return;
                }
                // The button's label is the state: confirm gives next or finish, next returns to
                // confirm, and finish submits.
                if (tvChoose.getText().equals("确定选择")) {
                    //停止计时
                    handler.removeCallbacks(timerTask);
                    // selectedIndex, which the fragment reported through setSelectedChoice, picks
                    // both the question and its fragment.
                    QuestionBean questionBean = questions.get(selectedIndex);
                    questionBean.setIsdo(true);
                    questionBean.setChoice(selectedChoice);
                    // Runs after setIsdo so the new answer is counted and the last answer flips
                    // doState to 1.
                    refreshContinueState();     //确定选择的时候判断是否继续
                    ExerciseWebFragment fragment = (ExerciseWebFragment) fragments.get(selectedIndex);

                    // Raises a zero reading to one second, so an answer made within the first tick
                    // shows as at least one second.
                    if (seconds == 0) {
                        seconds++;
                    }
                    // Only the choice is upper-cased, so the match holds only when the stored
                    // answer is already upper case.
                    if (questionBean.getChoice().toUpperCase().equals(questionBean.getAnswer())) {
                        fragment.showAnswerResult(DateUtils.formatSeconds(seconds), true);
                    } else {
                        fragment.showAnswerResult(DateUtils.formatSeconds(seconds), false);
                    }
                    seconds = 0;
                    // Only an answer on the last question offers finish; any other offers next.
                    if (selectedIndex == questions.size() - 1) {
                        tvChoose.setText("完成");
                    } else {
                        tvChoose.setText("下一题");
                    }
                } else if (tvChoose.getText().equals("下一题")) {
                    vpExercise.setCurrentItem(vpExercise.getCurrentItem() + 1, true);
                    tvChoose.setText("确定选择");
                    // Greyed out and disabled until setSelectedChoice enables it for the new page.
                    tvChoose.setEnabled(false);
                    tvChoose.setTextColor(ContextCompat.getColor(context, R.color.font_82));
                    //开始计时
                    handler.postDelayed(timerTask, 1000);
                } else if (tvChoose.getText().equals("完成")) {
                    // Reached only from the finish label, which is set after the last question is
                    // answered.
                    commitExercise();
                }
            }
        });

        // 做这套题时 屏蔽下面两层的Touch事件
        rlFirst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes every touch so the pager and the bottom bar beneath the panel cannot be
                // touched.
                return true;
            }
        });

        fmState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In state 0 the spinner starts and questions are fetched; in state -1 the panel
                // hides and answering resumes. State 1 ignores the tap.
                if (doState == 0) {//做题
                    tvLoadingCount.setVisibility(View.VISIBLE);
                    ivStateBg.setImageResource(R.drawable.exer_onceday_loading);
                    loadExerciseList();
                } else if (doState == -1) {//继续
                    // Resumes on the current pager page and restarts the per-question timer.
                    FadeScaleUtils.animate(rlFirst, View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    handler.postDelayed(timerTask, 1000);
                    topbar.setTitle(String.format("每日练习（%d/%d)", vpExercise.getCurrentItem() + 1, questions.size()));
                }
            }
        });
        vpExercise.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title counter updates only while answering is shown; the panel state keeps
                // the plain title.
                if (rlBottom.getVisibility() == View.VISIBLE)
                    topbar.setTitle(String.format("每日练习（%d/%d)", position + 1, questions.size()));
            }
        });
    }


    /**
     * 页面状态
     */
    public void updateState(int done) {
        Log.e("TAG", "初始化状态--do_state：" + doState + "已做" + done);
        // Draws the state panel from doState. The done argument is used only for the in-progress
        // count and page.
        switch (doState) {
            case -1://继续做题
                ivStateBg.setImageResource(R.drawable.exer_onceday_continue);
                tvLoadingCount.setVisibility(View.GONE);
                tvStateDes.setVisibility(View.GONE);
                rlContinue.setVisibility(View.VISIBLE);
                // Shows progress such as 2/5; questions must be set before this case runs.
                tvContinueCount.setText(done + "/" + questions.size());
                // The page moves only while the answering view is shown.
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    //底部
                    vpExercise.setCurrentItem(done);
                    if (done==0){
                        topbar.setTitle(String.format("每日练习（%d/%d)",1, questions.size()));
                    }

                }
                break;
            // Only swaps the image and text; any other values of doState draw nothing.
            case 0://当天首次做题
                ivStateBg.setImageResource(R.drawable.exer_onceday_cando);
                tvStateDes.setText("点击开始");
                break;
            // Hides the resume count and shows the finished text.
            case 1://完成全部做题
                tvStateDes.setVisibility(View.VISIBLE);
                rlContinue.setVisibility(View.GONE);
                ivStateBg.setImageResource(R.drawable.exer_onceday_finish);
                tvStateDes.setText("已完成");
                break;
        }
    }

    /**
     * 播放加载动画，结束后进入做题
     */
    private void playLoadingAnimation() {
        // Spins the image three full turns back to rest over three seconds, then shows the first
        // question.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivStateBg, "rotation", 1080, 0);
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画播放完之后 更新UI
                doState = -1;
                // Forces 100% because the last update may land just below the full duration.
                tvLoadingCount.setText("100%");
                FadeScaleUtils.animate(rlFirst, View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                topbar.getTv_right().setVisibility(View.VISIBLE);
                handler.postDelayed(timerTask, 1000);
                // doState is -1 here, so this draws the resume panel with 0 answered and page 1 in
                // the title.
                updateState(0);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress is elapsed over total time, e.g. 1500 of 3000 ms shows 50%.
                int progress = (int) (((float) animation.getCurrentPlayTime() / animation.getDuration()) * 100);
                tvLoadingCount.setText(progress + "%");
            }
        });
        animator.start();
    }

    /**
     * 计算已完成的习题总数
     */
    private int countDoneQuestions(){
        // A null list counts as 0 answered.
        int dones = 0;
        if (questions != null) {
            for (QuestionBean q : questions) {
                if (q.isdo()) {
                    dones++;
                }
            }
        }
        return dones;
    }

    /**
     * 计算学分
     */
    private int calculateCredits() {
        // Gives 10 for taking part, 5 per correct answer and 50 more when all are correct. With 5
        // questions and 3 correct that is 25; with all 5 correct it is 85. A null list gives 0.
        int totalCredit = 0;
        if (questions != null) {
            int corrects = 0;
            totalCredit = 10;
            for (QuestionBean question : questions) {
                if (question.isdo()) {
                    if (question.getChoice().toUpperCase().equals(question.getAnswer())) {
                        corrects += 1;
                        totalCredit += 5;
                    }
                }
            }
            // An empty list also meets this test, since 0 correct equals size 0.
            if (corrects == questions.size()) {
                totalCredit += 50;
            }
            Log.e("TAG", "totalCredit" + totalCredit);
        }
        return totalCredit;
    }

    /**
     * 获取当前日期
     */
    private String getTodayDate() {
        Date date = new Date();
        // The yyyy-MM-dd format compares whole days, so any two times on the same date match.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * 获取上次保存的时间
     */
    private String getSavedDate() {
        // Searches the entries for this user's key and returns that user's saved date.
        if (dateMap != null) {
            for (Map.Entry<String, String> entry : dateMap.entrySet()) {
                if (userId.equals(entry.getKey())){
                    return entry.getValue();
                }
            }
        }
        // An empty string never equals a formatted date, so a user without an entry never takes
        // the cache path.
        return "";
    }

    /**
     * 获取用户的选择答案
     */
    public void setSelectedChoice(int index, String selectedChoices) {
        // Picks are ignored until questions exist. Otherwise the confirm button is enabled and set
        // to white.
        if (questions != null) {
            selectedIndex = index;
            selectedChoice = selectedChoices;
            tvChoose.setEnabled(true);
            tvChoose.setTextColor(Color.WHITE);
        }
    }

    /**
     * 刷新未完成的title信息
     */
    private void refreshContinueState() {
        if (questions != null) {
            int done = 0;
            for (QuestionBean q : questions) {
                if (q.isdo()) {
                    done++;
                }
            }
            // All answered sets state 1 and shows the finished panel. Otherwise the resume panel
            // is drawn inline with the new count.
            if (done == questions.size()) {
                doState = 1;
                updateState(done);
            } else {
                doState = -1;
                ivStateBg.setImageResource(R.drawable.exer_onceday_continue);
                tvLoadingCount.setVisibility(View.GONE);
                tvStateDes.setVisibility(View.GONE);
                rlContinue.setVisibility(View.VISIBLE);
                tvContinueCount.setText(done + "/" + questions.size());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While answering is shown, Back returns to the state panel and stops the timer instead of
        // closing the screen.
        if (rlFirst.getVisibility() == View.GONE) {
            FadeScaleUtils.animate(rlFirst, View.VISIBLE);
            handler.removeCallbacks(timerTask);
            seconds = 0;
            rlBottom.setVisibility(View.GONE);
            topbar.setTitle("每日练习");
            topbar.getTv_right().setVisibility(View.GONE);
        } else {
            // The state panel is already shown, so Back closes the screen.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register and the stored value set up when the screen opened.
        SharedPrefsUtils.remove(this,"APP_SHARE_KEY");
        EventBus.getDefault().unregister(this);
        // Stops both runnables so neither runs after the screen is gone.
        if (handler != null && fillFragmentsTask != null) {
            handler.removeCallbacks(fillFragmentsTask);
            handler.removeCallbacks(timerTask);
        }
        //非当天的数据清空，其余保存到questionMap
        if (!getTodayDate().equals(getSavedDate()) && questions != null) {
            // A list saved on an earlier day is cleared, so the size check below keeps it from
            // being saved again.
            questions.clear();
        }

        // Saves the answered state, so a reopen on the same day resumes from these answers.
        if (questions != null) {
            if (questions.size() != 0) {
                questionMap.put(userId, questions);
                SharedPrefsUtil.putObject(context,"EXERCISE_ONCEDAY_QUESTION_MAP", questionMap);
                dateMap.put(userId,getTodayDate());
                SharedPrefsUtil.putObject(context,"EXERCISE_ONCEDAY_DATE_MAP",dateMap);
            }
        }
    }

    @Override
    public void onPause() {
        // Closes any loading dialog before the screen loses focus.
        dismissLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the share SDK before the base class handles them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(EventMessage<Boolean> message) {
        // The dialog is closed for any event, but only a true value, posted after the refreshed
        // totals are stored, plays the score changes.
        dismissLoadingDialog();
        if(message.value){
            showScoreChanges();
        }
    }
}
