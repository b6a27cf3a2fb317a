/*
 * Confirms a purchase: it loads the order named by the "id" extra, lists the order's chapters in a
 * header and the usable coupons below, and pays with the chosen coupon. The field chosen ties
 * these steps together. The load sets it to the first coupon or -1, taps toggle it, showPayPrice
 * subtracts that coupon's value from price, and payOrder sends that coupon's id. After a
 * successful payment a CourseChangedEvent is posted, and the screen returns result code 30 before
 * finishing.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.CouponChooseAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.OrderInfoBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import eventbus.CourseChangedEvent;
import eventbus.EventBus;
import retrofit2.Call;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.lv_confirmorder)
    ListView lvConfirmorder;
    @BindView(R.id.tv_submitOrder)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_priceTotal)
    TextView tvPriceTotal;
    @BindView(R.id.rl_bottomBar)
    RelativeLayout rlBottomBar;

    private String orderId;
    private double price;
    private List<OrderInfoBean.TicketsBean> tickets = new ArrayList<>();
    /**
     * This is an index into tickets, not a ListView position; header rows have already been
     * subtracted.
     */
    private int chosen = -1;//选中的优惠券，-1为不用
    private CouponChooseAdapter couponAdapter;
    private TextView tvGoods;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews() {
        // Padding is in pixels, as setPadding takes it.
        tvGoods = new TextView(context);
        tvGoods.setPadding(30, 30, 30, 30);
        // The header is added before setAdapter, which older ListView versions require, and is
        // marked non-selectable so it is not treated as a coupon item.
        lvConfirmorder.addHeaderView(tvGoods, null, false);
        couponAdapter = new CouponChooseAdapter(context, tickets);
        lvConfirmorder.setAdapter(couponAdapter);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("id");
        showMessageDialog("正在加载...");
        apiService.getOrderInfo(orderId).enqueue(new HttpCallback<BaseResponse<OrderInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OrderInfoBean>> call, BaseResponse<OrderInfoBean> response) {
                dismissLoadingDialog();
                OrderInfoBean orderInfo = response.getData();
                StringBuilder goods = new StringBuilder();
                if (orderInfo.getChapters() != null) {
                    for (OrderInfoBean.ChaptersBean chapter : orderInfo.getChapters()) {
                        // Each chapter becomes one line, such as "Name  ¥9.9". The trailing
                        // newline is trimmed below.
                        goods.append(chapter.getName()).append("  ¥").append(chapter.getPrice()).append("\n");
                    }
                }
                tvGoods.setText(goods.toString().trim());
                // This throws if the price is null or not numeric. The total is shown to two
                // decimals, so "9.9" shows as ¥9.90.
                price = Double.parseDouble(orderInfo.getPrice());
                tvPriceTotal.setText(String.format("总价：¥%.2f", price));
                if (orderInfo.getTickets() != null) {
                    tickets.addAll(orderInfo.getTickets());
                }
                chosen = tickets.isEmpty() ? -1 : 0;//默认选中第一张优惠券
                couponAdapter.notifyDataSetChanged();
                showPayPrice();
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
        lvConfirmorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header. With one header, the first coupon sits at
                // position 1 and becomes ticket 0.
                int ticket = position - lvConfirmorder.getHeaderViewsCount();
                // Tapping the chosen coupon again sets chosen to -1, which pays the full price.
                chosen = ticket == chosen ? -1 : ticket;//再点一次取消选择
                couponAdapter.setSelectedPosition(ticket);
                showPayPrice();
            }
        });
        tvSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });
    }

    //实付金额：总价减去选中的优惠券
    private void showPayPrice() {
        double pay = price;
        if (chosen >= 0) {
            // For example, price 99.0 with a coupon val of "10" shows 实付：¥89.00. Coupon values
            // arrive as strings and must parse as numbers.
            pay -= Double.parseDouble(tickets.get(chosen).getVal());
        }
        tvPrice.setText(String.format("实付：¥%.2f", pay));
    }

    //用超级币支付
    private void payOrder() {
        // An empty id is sent when no coupon is chosen.
        String ticketId = chosen >= 0 ? tickets.get(chosen).getId() : "";
        apiService.postPayOrder(orderId, 1, ticketId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new CourseChangedEvent());
                setResult(30);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
