/*
 * Shows a vertical list of other apps fetched from the server. initViews binds an empty list and
 * its RvFindMoreAdapter to the RecyclerView. initData then starts loadApps, whose callback hands
 * any non-empty result to the adapter, and the back icon closes the screen. The adapter must exist
 * before loadApps runs, because the callback writes to it.
 */
package com.valrira.supermath.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.RvFindMoreAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.FindMoreAppBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FindMoreActivity extends BaseActivity {

    @BindView(R.id.find_more_back_iv)
    ImageView ivTopbarBack;
    @BindView(R.id.find_more_rv)
    RecyclerView rvOtherApp;

    private List<FindMoreAppBean.ListEntity> apps;
    private RvFindMoreAdapter adapter;

    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side step of supplying the layout id.
        StatusBarUtil.setColor(this, Color.WHITE);
        return R.layout.activity_findmore;
    }

    @Override
    public void initViews() {
        // The adapter starts with an empty list, so the list stays blank until the request
        // returns.
        apps = new ArrayList<>();
        adapter = new RvFindMoreAdapter(context, apps);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvOtherApp.setLayoutManager(layoutManager);
        rvOtherApp.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadApps();
    }

    private void loadApps() {
        showMessageDialog("正在加载中....");
        // The id is sent as a string, and both onSuccess and onError call dismissLoadingDialog
        // after the message dialog shown above.
        apiService.getFindMoreAppData(String.valueOf(489)).enqueue(new HttpCallback<BaseResponse<FindMoreAppBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<FindMoreAppBean>> call, BaseResponse<FindMoreAppBean> response) {
                List<FindMoreAppBean.ListEntity> list = response.getData().getList();
                // A null or empty list leaves the adapter's current data in place rather than
                // clearing it.
                if (list != null && list.size() != 0) {
                    adapter.updateData(list);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void initListeners() {
        ivTopbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
