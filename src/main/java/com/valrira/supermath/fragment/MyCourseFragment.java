/*
 * Shows the user's course list in a pull-to-refresh view, with a blank placeholder when the server
 * returns no courses, and opens the download list or video history screen from two icons. Course
 * data comes from getMyChapter on apiService. Each successful callback replaces the courses field
 * and passes it to RvMyCourseAdapter. A full reload with a loading dialog runs from initData,
 * which is also triggered by a CourseChangedEvent, by an activity result code of 5016, or by
 * becoming shown after a login change. A pull gesture runs onRefresh instead. The event
 * subscription is opened in initViews and closed in onDetach.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.supermath.R;
import com.valrira.supermath.activity.DownloadListActivity;
import com.valrira.supermath.activity.VideoHistoryActivity;
import com.valrira.supermath.adapter.RvMyCourseAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.MyChapterBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;

import eventbus.CourseChangedEvent;
import eventbus.EventBus;
import eventbus.EventMessage;
import eventbus.EventSubscriber;
import app.login.LoginStateListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCourseFragment extends BaseFragment implements LoginStateListener, EventSubscriber<CourseChangedEvent>,CanRefreshLayout.OnRefreshListener {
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
     * Created in initViews over the initial empty list, and every later load passes the new list
     * through setData, so it must exist before any request returns.
     */
    private RvMyCourseAdapter adapter;
    /**
     * Course id sent by onRefresh; it starts at -1, the same value initData passes as a literal.
     */
    private int courseId = -1;

    /**
     * Set by onLoginStateChanged and cleared when a full load ends either way, so one login change
     * causes at most one reload the next time the fragment is shown.
     */
    private boolean needRefresh = false;

    /**
     * Replaced as a whole by each successful response, so it can become null when the response
     * carries no course list.
     */
    private List<MyChapterBean.CourseBean> courses = new ArrayList<>();


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reacts when the fragment becomes shown: it reapplies the theme status bar color,
        // then reloads only if a login change was recorded while hidden.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity, R.color.theme_color));
            if (needRefresh) {
                initData();
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity, R.color.theme_color));
        // 2.1 加载视图
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    @Override
    public void initViews(View view) {
        // Registered here and removed in onDetach; an event arriving in between reloads the list
        // through onEvent.
        EventBus.getDefault().register(this, CourseChangedEvent.class);
        //刷新
        crlRefresh.setOnRefreshListener(this);

        // 2.2 视图控件
        // 课程
        adapter = new RvMyCourseAdapter(hostActivity, courses);
        LinearLayoutManager manager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // 3.1 数据初始化
        showMessageDialog("正在加载中....");
        // Passes -1 directly as the course argument, while onRefresh passes courseId; the first
        // argument 489 is the same in both calls.
        apiService.getMyChapter(489, -1,"android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                dismissLoadingDialog();
                // Cleared before the result is checked, so an empty result still counts as a
                // completed refresh.
                needRefresh = false;
                MyChapterBean data = response.getData();
                courses = data.getCourse();
                // Null and empty both show the placeholder, and the adapter receives the list,
                // even when it is null, in both branches.
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    adapter.setData(courses);


                } else {
                    layoutBlank.setVisibility(View.GONE);
                    adapter.setData(courses);
                }

            }

            @Override
            public void onError(int code, String message) {
                // On failure the placeholder is shown over whatever the adapter already held, and
                // the flag is cleared so the next show does not retry.
                layoutBlank.setVisibility(View.VISIBLE);
                needRefresh = false;
                dismissLoadingDialog();
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void initListeners() {
        // 4.1 事件监听与绑定
        // 下载
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(hostActivity, DownloadListActivity.class));
            }
        });



        // 浏览记录
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(hostActivity, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in initViews, so later CourseChangedEvents no longer reach
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEvent(EventMessage<CourseChangedEvent> message) {
        // Any CourseChangedEvent triggers a full reload with the loading dialog; the message
        // content is not read.
        initData();
    }

    @Override
    public void onLoginStateChanged(boolean login) {
        // Only records the state, and the reload waits until onHiddenChanged sees the fragment
        // shown; a logout stores false and cancels a pending reload.
        this.needRefresh = login;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5016 reloads; requestCode is ignored, so any child activity returning
        // that code triggers it.
        if (resultCode == 5016) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pull-to-refresh path: it shows no loading dialog and leaves needRefresh unchanged, and it
     * calls refreshComplete on both success and error so the header stops spinning.
     */
    @Override
    public void onRefresh() {
        //刷新
        apiService.getMyChapter(489, courseId,"android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                MyChapterBean data = response.getData();
                courses = data.getCourse();
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    adapter.setData(courses);


                } else {
                    layoutBlank.setVisibility(View.GONE);
                    adapter.setData(courses);
                }
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String message) {
                // Unlike initData's error path, this leaves the placeholder visibility and the
                // current list as they were.
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
                crlRefresh.refreshComplete();
            }
        });
    }

}
