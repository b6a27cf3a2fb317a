/*
 * Shows the on-demand video list in a ListView and reloads it from apiService each time the screen
 * resumes. initData creates the adapter over an empty list. loadVideos replaces the videos list
 * and passes it to the adapter, and the click handler reads rows from the same field. Tapping a
 * row builds the player extras and then chooses, from the network type and a stored preference,
 * whether to play, warn, or offer the settings screen. Analytics page start and end calls are
 * paired in onResume and onPause.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.OndemandVideoListAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.OndemadVideoBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.NetworkUtil;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;

import preferences.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyOndemandListActivity extends BaseActivity {

    @BindView(R.id.lv_ondemand)
    ListView lvOndemand;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;

    private OndemandVideoListAdapter adapter;
    /**
     * Replaced on each successful load; the click handler indexes into this field, so it must stay
     * the same list the adapter shows.
     */
    private List<OndemadVideoBean> videos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ondemnad_list;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        videos = new ArrayList<>();
        // Must exist before the first onResume, because loadVideos calls setData on it.
        adapter = new OndemandVideoListAdapter(context, videos);
        lvOndemand.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        lvOndemand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OndemadVideoBean video = videos.get(position);
                Intent intent = new Intent(MyOndemandListActivity.this, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                // The player receives the video id, title, image URL and a flag that turns sharing
                // off.
                bundle.putString("pl_id", video.getVid());
                bundle.putString("title", video.getTitle());
                bundle.putString("picUrl", video.getImg());
                bundle.putBoolean("canShare",false);
                intent.putExtras(bundle);

                int networkStatus = NetworkUtil.getNetworkType(context);
                boolean netSwitch = SharedPrefsUtil.getBoolean(context, "CARD_NET_SWITCH");

                // A network type of -1 only shows a toast and starts nothing.
                if (networkStatus == -1) {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                } else if (networkStatus != 1) {
                    if(netSwitch){
                        startActivity(intent);
                        Toast.makeText(context,"您正在使用流量观看",Toast.LENGTH_SHORT).show();
                    }else {
                        MyDailogBuilder builder = new MyDailogBuilder(context);
                        builder.setTitle("提示").setMessage("当前无wifi，是否允许用流量播放")
                                .addCancelButton().setPositiveButton("前往设置", new MyDailogBuilder.DialogClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                Intent intent = new Intent(context, SettingActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                } else {
                    // Network type 1 starts playback with no prompt.
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 调用获取点播列表的接口函数
     */
    private void loadVideos() {
        apiService.getOndemandVideoListData().enqueue(new HttpCallback<BaseResponse<List<OndemadVideoBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call, BaseResponse<List<OndemadVideoBean>> response) {
                // The response list replaces the field; a null or empty list shows the blank
                // layout, and the adapter is given the same value either way.
                videos = response.getData();
                if (videos != null) {
                    if (videos.size() > 0)
                        llBlank.setVisibility(View.GONE);
                    else
                        llBlank.setVisibility(View.VISIBLE);
                } else {
                    llBlank.setVisibility(View.VISIBLE);
                }
                adapter.setData(videos);
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the blank layout is shown, and the previous list stays in the
                // adapter and in videos.
                llBlank.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onResume() {
        // Loading in onResume refreshes the list each time the user returns to this screen.
        loadVideos();
        // The page name here must match the one passed to onPageEnd in onPause for the visit to be
        // recorded as one page.
        MobclickAgent.onPageStart("我的点播列表页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("我的点播列表页面");
        super.onPause();
    }
}
