/*
 * Shows the coin balance and the recharge records. initData starts two independent requests. One
 * writes the coin count into the balance text, and the other adds the returned records to the list
 * the adapter shows, requested with the arguments 1, 20 and null. A failure in either request only
 * shows a toast.
 */
package com.valrira.supermath.activity;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.RechargeHistoryAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.RecharHistoryBean;
import com.valrira.supermath.bean.RechargeBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Shared with the adapter. Records are appended here, and nothing in this class clears the
     * list.
     */
    private List<RecharHistoryBean.LogsBean> logs = new ArrayList<>();
    private RechargeHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initViews() {
        adapter = new RechargeHistoryAdapter(context, logs);
        lvHistory.setAdapter(adapter);
        // The ListView shows the empty text whenever the adapter has no rows, including before the
        // records arrive.
        lvHistory.setEmptyView(tvEmpty);
    }

    @Override
    public void initData() {
        //余额
        apiService.getRechargeInfo().enqueue(new HttpCallback<BaseResponse<RechargeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RechargeBean>> call, BaseResponse<RechargeBean> response) {
                tvBalance.setText("超级币：" + response.getData().getCoins());
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
        //充值记录
        apiService.getRecharHistoryInfo(1, 20, null).enqueue(new HttpCallback<BaseResponse<RecharHistoryBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RecharHistoryBean>> call, BaseResponse<RecharHistoryBean> response) {
                // A null log list leaves the records unchanged, but the adapter is still notified.
                if (response.getData().getLogs() != null) {
                    logs.addAll(response.getData().getLogs());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListeners() {
    }
}
