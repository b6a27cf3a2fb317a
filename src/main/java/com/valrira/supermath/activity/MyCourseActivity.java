/*
 * Loads the user's courses from apiService.getMyChapter and shows them in a vertical RecyclerView,
 * or shows a blank layout when the returned list is null or empty. initViews builds the adapter
 * over an empty list, and initData and onRefresh each request the data and pass the returned list
 * to that adapter. initData runs again when a CourseChangedEvent arrives on the event bus or when
 * an activity result comes back with code 5016. A pull gesture runs onRefresh, and the two header
 * icons open the download list and the video history screens.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.supermath.R;
import com.valrira.supermath.adapter.RvMyCourseAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.MyChapterBean;
import com.valrira.supermath.callback.HttpCallback;

import eventbus.EventBus;
import eventbus.EventMessage;
import eventbus.EventSubscriber;
import eventbus.CourseChangedEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCourseActivity extends BaseActivity implements EventSubscriber<CourseChangedEvent>, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerView rvCourse;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.layout_blank)
    RelativeLayout layoutBlank;


    /**
     * Sent as the second argument of the pull-to-refresh request; it starts at -1, the same value
     * initData passes as a literal.
     */
    private int chapterId = -1;
    /**
     * Starts as an empty list so the adapter can be built before any response; each successful
     * response replaces this reference with the returned list.
     */
    private List<MyChapterBean.CourseBean> courses = new ArrayList<>();
    private RvMyCourseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy, so course-change events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this, CourseChangedEvent.class);
        // The activity is its own refresh listener, so a pull gesture calls onRefresh below.
        crlRefresh.setOnRefreshListener(this);
        // The adapter is created before any request is sent, so both response callbacks can call
        // setData on it.
        adapter = new RvMyCourseAdapter(context, courses);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The loading dialog opened here is closed in both onSuccess and onError.
        showMessageDialog("正在加载中....");
        apiService.getMyChapter(489, -1, "android")
                .enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                        dismissLoadingDialog();
                        MyChapterBean data = response.getData();
                        courses = data.getCourse();
                        // A null or empty list only shows the blank layout and leaves the
                        // adapter's earlier rows in place; only a non-empty list is passed to the
                        // adapter.
                        if (courses == null || courses.size() == 0) {
                            layoutBlank.setVisibility(View.VISIBLE);
                        } else {
                            layoutBlank.setVisibility(View.GONE);
                            adapter.setData(courses);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure the blank layout is shown and the server's message is
                        // toasted, whatever rows were shown before.
                        layoutBlank.setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }



    @Override
    public void initListeners() {
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DownloadListActivity.class));
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEvent(EventMessage<CourseChangedEvent> event) {
        // Any CourseChangedEvent triggers a full reload with the loading dialog; the event's
        // payload is not read.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5016 triggers a reload; the request code is ignored, and the superclass
        // still receives every result.
        if (resultCode==5016) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Unlike initData, this shows no loading dialog because the refresh header gives the
        // feedback, and it sends chapterId rather than a literal.
        apiService.getMyChapter(489, chapterId, "android")
                .enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                        MyChapterBean data = response.getData();
                        courses = data.getCourse();
                        if (courses == null || courses.size() == 0) {
                            layoutBlank.setVisibility(View.VISIBLE);
                        } else {
                            layoutBlank.setVisibility(View.GONE);
                            adapter.setData(courses);
                        }
                        // refreshComplete is called on success and on error, so the refresh header
                        // stops spinning whatever the outcome.
                        crlRefresh.refreshComplete();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed refresh keeps the current rows and blank-layout state and only
                        // shows the message.
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                        crlRefresh.refreshComplete();
                    }
                });
    }

}
