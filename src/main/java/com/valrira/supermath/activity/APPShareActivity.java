/*
 * Shows the user's invite code and the list of users they have invited, both filled from one
 * asynchronous request. initViews hands the users list to the adapter, and initData appends the
 * returned users to that same list and then notifies the adapter, so the list object must never be
 * replaced.
 */
package com.valrira.supermath.activity;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.InviteUserAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.AppShareBean;
import com.valrira.supermath.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 邀请好友：我的邀请码和已邀请的用户
 */
public class APPShareActivity extends BaseActivity {
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.lv_invite_user)
    ListView lvInviteUser;

    /**
     * Shared with the adapter; rows change only by adding to this instance.
     */
    private List<AppShareBean.UserInfoBean> users = new ArrayList<>();
    private InviteUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_share;
    }

    @Override
    public void initViews() {
        adapter = new InviteUserAdapter(context, users);
        lvInviteUser.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showMessageDialog("正在加载...");
        apiService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                AppShareBean data = response.getData();
                tvInviteCode.setText("我的邀请码：" + data.getInvite_code());
                // If the user list is missing, the list stays empty but the code is still shown.
                if (data.getUser_info() != null) {
                    users.addAll(data.getUser_info());
                }
                adapter.notifyDataSetChanged();
                // The loading dialog opened in initData is closed on both the success and the
                // error path.
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListeners() {
    }
}
