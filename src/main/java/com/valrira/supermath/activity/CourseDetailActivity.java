/*
 * Shows a course's list of videos and their exercises. initData reads the cid and title extras.
 * loadCourseDetail fetches the detail, refills the shared videos list and rebuilds the list view.
 * Tapping a row compares completed and total question counts to choose between the online
 * exercise, a review dialog or a toast saying there are no exercises. Both exercise screens are
 * started with request code 5008, and onActivityResult reloads on that code so the counts refresh.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.CoureseDetailAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.VideoDetailBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.ToastUtils;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * 类说明:    课程详情页
 */

public class CourseDetailActivity extends BaseActivity {

    private String courseTitle, courseId, courseType;
    @BindView(R.id.rl_course_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_bar_title)
    TextView tvTitle;
    /**
     * The generated binding attaches this handler to the view iv_bar_back, with a debounce.
     */
    @OnClick
    void back() {
        finish();
    }
    /**
     * Set to true only when the response's is_buy equals 1.
     */
    private boolean isBought;
    private CoureseDetailAdapter adapter;
    /**
     * -1 means the video has no questions, 0 means all are done and 1 means some are unfinished.
     * The value is recomputed on every tap.
     */
    private int practiceState = -1;

    private AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activitiy_course_detail;
    }

    @Override
    public void initViews() {
        StatusBarUtil.setColor(this, Color.WHITE);
    }

    /**
     * The adapter receives this same list, so it is cleared and refilled in place on each load.
     */
    private List<VideoDetailBean.VideosBean> videos = new LinkedList();   //视频和题目
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                courseId = bundle.getString("cid");
                courseTitle = bundle.getString("title");
            }
        }
        // If the intent has no extras, courseId stays null and is still sent in the request.
        loadCourseDetail();
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the UMeng share SDK first, so share callbacks are delivered no matter
        // which request code came back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //做题返回后刷新列表
        if (requestCode == 5008) {
            // 5008 is the code both exercise launches use. resultCode is not checked, so any
            // return from them reloads the list.
            loadCourseDetail();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadCourseDetail() {
        // The loading dialog is dismissed in both the success path and the error path.
        showMessageDialog("正在加载中...");
        apiService.getVideoDeatailData(courseId,
                courseType, String.valueOf(489)).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean v = response.getData();
                // Clearing before addAll keeps repeated loads from duplicating rows.
                videos.clear();
                videos.addAll(v.getVideos());

                for (int i=0; i<videos.size(); i++) {
                    LogUtil.d("testCourse", videos.get(i).getTitle().toString());
                }
                isBought = v.getIs_buy() == 1 ? true:false;
                // A new adapter is built on every load, replacing the old one instead of notifying
                // it.
                setupRecyclerView();
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, message, Toast.LENGTH_SHORT);
            }
        });
    }

    private void setupRecyclerView() {
        tvTitle.setText(courseTitle);

        adapter = new CoureseDetailAdapter(context, videos);
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rvDetail.setLayoutManager(manager);
        rvDetail.setAdapter(adapter);

        adapter.setOnItemClickListener(new CoureseDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                final VideoDetailBean.VideosBean video = videos.get(position);
                // question_num arrives as text. Null counts as 0, and non-numeric text makes
                // parseInt throw.
                int queSum = video.getQuestion_num()==null ? 0 : Integer.parseInt(video.getQuestion_num());
                // Example: complete 2 of 5 gives state 1, the online exercise. Complete 5 of 5
                // gives 0, the review dialog. A null count gives queSum 0 with 0 complete, which
                // gives -1, the toast.
                if (video.getComplete_question() < queSum) {
                    practiceState = 1;
                } else {
                    if(queSum == 0){
                        practiceState = -1;
                    } else {
                        practiceState = 0;
                    }
                }
                switch (practiceState) {
                    case 1:
                        Intent intent = new Intent(context, ExerciseOnlineActivity.class);
                        Bundle bundle = new Bundle();
                        // The online exercise gets vid as an int, while the review screen gets it
                        // as the original string.
                        bundle.putInt("vid", Integer.parseInt(video.getVid()));
                        bundle.putString("from", "视频");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 5008);
                        break;
                    case 0:
                        showFinishedDialog(video.getVid());
                        break;
                    case -1:
                        Toast.makeText(context, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    private void showFinishedDialog(final String vid) {
        // The custom layout is set on the window after show() because AlertDialog builds its own
        // content when first shown, and that would replace an earlier setContentView.
        dialog = new AlertDialog.Builder(context).create();
        Window window = dialog.getWindow();
        dialog.show();

        window.setContentView(R.layout.alertdialog_notitle);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog width is 84% of the screen width, truncated. For example, 1080 px gives 907
        // px.
        params.width = (int) (display.getWidth() * 0.84);
        window.setAttributes(params);

        TextView tvInfo = window.findViewById(R.id.tv_info);
        tvInfo.setText("本节题目已全部做完，复习题目将不会获得积分");

        // alertdialog_notitle must contain tv_info, btn_sure and btn_cancel, or these lookups
        // return null.
        Button btnSure = window.findViewById(R.id.btn_sure);
        btnSure.setText("去做题");
        btnSure.setTextColor(Color.rgb(0, 183, 238));
        Button btnCancel = window.findViewById(R.id.btn_cancel);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReExerciseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                intent.putExtras(bundle);
                // The review screen also uses 5008, so the list reloads when it returns.
                startActivityForResult(intent, 5008);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
