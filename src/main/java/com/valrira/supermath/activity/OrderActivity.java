/*
 * Shows the user's orders, filtered by a type taken from the launch intent, and lets each order
 * open a refund request screen. initViews creates the adapter over the shared orders list.
 * loadOrders refills that list from the server and tells the adapter to redraw. Because the
 * callback uses the adapter, initViews must run before initData starts the first load. A refund
 * screen that finishes with result code 5015 triggers another load.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.OrderBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.lv_order)
    ListView lvOrder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Order filter read from the "type" extra, 0 when the extra is absent; it is sent as the
     * second argument of getOrder.
     */
    private int type;
    /**
     * Backing list for OrderAdapter; it is cleared and refilled in place so the adapter keeps
     * reading the same object.
     */
    private List<OrderBean> orders = new ArrayList<>();
    private OrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews() {
        adapter = new OrderAdapter();
        lvOrder.setAdapter(adapter);
        // The ListView shows tvEmpty whenever the adapter count is 0, for example before the first
        // response or after one with null data.
        lvOrder.setEmptyView(tvEmpty);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        loadOrders();
    }

    @Override
    public void initListeners() {
    }

    private void loadOrders() {
        showMessageDialog("正在加载...");
        apiService.getOrder(1, type).enqueue(new HttpCallback<BaseResponse<List<OrderBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OrderBean>>> call, BaseResponse<List<OrderBean>> response) {
                dismissLoadingDialog();
                // Clearing first means a response with null data leaves an empty list rather than
                // the previous orders.
                orders.clear();
                if (response.getData() != null) {
                    orders.addAll(response.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not requestCode, so any child that returns 5015 causes
        // a reload.
        if (resultCode == 5015) {//申请退款后刷新订单
            loadOrders();
        }
    }

    class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int i) {
            return orders.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a row only when no recycled view is given; false keeps the new row from
            // being attached to the list here.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_list_order, viewGroup, false);
            }
            final OrderBean order = orders.get(i);
            ((TextView) view.findViewById(R.id.tv_title)).setText(order.getTitle());
            ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + order.getPrice());
            ((TextView) view.findViewById(R.id.tv_time)).setText(order.getCreate_time());
            ((TextView) view.findViewById(R.id.tv_status)).setText(order.getStatus());
            // A new listener is set on every bind and replaces the one from the row's earlier
            // position, so a click always sends the id of the order now shown, under "oid".
            view.findViewById(R.id.tv_refund).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RequestRefundActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("oid", order.getId());
                    intent.putExtras(bundle);
                    // Request code 5015 is the same number that onActivityResult checks as the
                    // result code.
                    startActivityForResult(intent, 5015);
                }
            });
            return view;
        }
    }
}
