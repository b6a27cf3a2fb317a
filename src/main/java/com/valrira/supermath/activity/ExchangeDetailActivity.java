/*
 * Shows the details of one redeemed gift: product title, price, image, redeem time and state,
 * plus, for the states that show shipping, the courier, tracking number and a timeline of tracking
 * events. onCreate reads the order id from the intent extras and starts loadExpressData. That
 * request's callback writes into the views found in initViews, so those views must exist before
 * the response arrives. Tracking events are copied into expressList as Order objects, which
 * ExpressAdapter renders as a vertical timeline. A loading overlay covers the screen until the
 * request succeeds or fails.
 */
package com.valrira.supermath.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.ExchangeDetailBean;
import com.valrira.supermath.bean.Order;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.LoadingView;
import com.valrira.supermath.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ExchangeDetailActivity extends BaseActivity {
    private IconTextView iconCredits;
    private TextView iconBack;
    private FrameLayout layoutLoading;

    private ImageView imgGift;
    private TextView tvProductTitle;
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvState;
    private TextView tvStateDetail;
    private TextView tvExpressCode;
    private TextView tvExpressName;
    private MyListView expressListView;

    /**
     * Backing list for ExpressAdapter; only the success callback adds to it, one Order per
     * tracking event.
     */
    private List<Order> expressList;

    /**
     * Loaded from the "Login" preferences in initData; null when no value is stored.
     */
    private String cookies;
    private String token;
    private TextView tvTitle;

    private ExpressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);

        Bundle extras = getIntent().getExtras();
        // getExtras() and the "id" string are used unchecked, so the screen needs an extras bundle
        // carrying the order id.
        String id = extras.getString("id");
        loadExpressData(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    public void initViews() {
        iconBack = (TextView) findViewById(R.id.icon_back);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iconCredits = (IconTextView) findViewById(R.id.icon_cridits);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("兑换详情");
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvStateDetail = (TextView) findViewById(R.id.tv_state_detail);
        tvExpressName = (TextView) findViewById(R.id.tv_express_name);
        tvExpressCode = (TextView) findViewById(R.id.tv_express_code);
        tvProductTitle = (TextView) findViewById(R.id.tv_product_title);
        imgGift = (ImageView) findViewById(R.id.img_gift);
        expressListView = (MyListView) findViewById(R.id.mylistview_express);
        expressList = new ArrayList<>();

        //加载动画
        layoutLoading = (FrameLayout) findViewById(R.id.layout_loading);
        // Configures the loading animation with a 2000 duration, two ball colours, and distance
        // and radius limits given in dp and converted to pixels.
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        loadingView.setDuration(2000);
        loadingView.setTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(Color.WHITE);
        loadingView.setDistance(DensityUtils.dp2px(this, 15));
        loadingView.setMaxRadius(DensityUtils.dp2px(this, 7));
        loadingView.setMinRadius(DensityUtils.dp2px(this, 3));


        adapter = new ExpressAdapter();
        expressListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
        cookies = sp.getString("Cookies", null);
        token = sp.getString("token", null);
    }

    @Override
    public void initListeners() {

    }

    private void loadExpressData(String id) {
        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        // The token is read fresh from the "Login" preferences and may be null when nothing is
        // stored; it is passed with the id to the express request.
        String token = sp.getString("token", null);
        apiService.getExpressData(id, token).enqueue(new HttpCallback<BaseResponse<ExchangeDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExchangeDetailBean>> call, BaseResponse<ExchangeDetailBean> response) {
                // The data, product and redeem objects are dereferenced without checks, so the
                // response must contain all three.
                ExchangeDetailBean data = response.getData();
                ExchangeDetailBean.Redeem_productEntity redeemProduct = data.getRedeem_product();
                String title = redeemProduct.getTitle();
                tvProductTitle.setText(title);
                String price = redeemProduct.getPrice();
                tvPrice.setText(price);
                ExchangeDetailBean.RedeemEntity redeem = data.getRedeem();
                String time = redeem.getCreate_time();
                tvTime.setText("兑换时间" + time);
                imageLoader.loadImage(redeemProduct.getImage_small(), imgGift);
                ExchangeDetailBean.RedeemEntity.StateEntity state = redeem.getState();
                // The state id arrives as a string and is parsed; a non-numeric value makes
                // parseInt throw NumberFormatException.
                int id = Integer.parseInt(state.getId());
                String name = state.getName();
                String adminremark = redeem.getAdminremark();
                tvState.setText("兑换状态：" + name);
                // States 2 and 4 show the courier details and the tracking timeline; every other
                // state hides those views and the list.
                if (id == 2 || id == 4) {
                    ExchangeDetailBean.RedeemEntity.ExpressEntity express = redeem.getExpress();
                    String companyname = express.getName();
                    String state_express = express.getState();
                    String express_no = redeem.getExpress_no();
                    List<ExchangeDetailBean.RedeemEntity.ExpressEntity.DetailEntity> details = express.getDetail();
                    tvStateDetail.setText("物流信息：" + state_express);
                    tvExpressName.setText("快递:" + companyname);
                    tvExpressCode.setText("快递单号：" + express_no);
                    // Each tracking event's context text goes into Order.amount and its time into
                    // Order.create_time, using Order as a two-string holder for the adapter.
                    for (int i = 0; i < details.size(); i++) {
                        ExchangeDetailBean.RedeemEntity.ExpressEntity.DetailEntity detailEntity = details.get(i);
                        Order order = new Order();
                        order.amount = detailEntity.getContext();
                        order.create_time = detailEntity.getTime();
                        expressList.add(order);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    expressListView.setVisibility(View.GONE);
                    // Compares against the literal text "null" as well as null and empty, so a
                    // remark serialised as "null" is treated as absent and the detail line is
                    // hidden.
                    if (adminremark != null && !adminremark.equals("null") && !adminremark.equals("")) {
                        tvStateDetail.setText("原因：" + adminremark);
                    } else {
                        tvStateDetail.setVisibility(View.GONE);
                    }
                    tvExpressName.setVisibility(View.GONE);
                    tvExpressCode.setVisibility(View.GONE);
                }
                //使获得焦点
                tvProductTitle.setFocusable(true);
                tvProductTitle.setFocusableInTouchMode(true);
                tvProductTitle.requestFocus();
                // The overlay is hidden last on success and also in onError, so either outcome
                // uncovers the screen.
                layoutLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(int errorCode, String message) {
                layoutLoading.setVisibility(View.GONE);
                // Only the server message is shown; the views keep their layout defaults.
                Toast.makeText(ExchangeDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // Starts and ends the analytics page with the same name in onResume and onPause.
        MobclickAgent.onPageStart("CheckExpressScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("CheckExpressScreen");
        super.onPause();
    }

    /**
     * Reads the enclosing activity's expressList directly, so changes there show after
     * notifyDataSetChanged. Rows are recycled through an ExpressViewHolder stored as the view tag.
     */
    class ExpressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return expressList.size();
        }

        @Override
        public Object getItem(int position) {
            return expressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ExpressViewHolder expressViewHolder;
            final Order order = expressList.get(position);
            if (convertView == null) {
                expressViewHolder = new ExpressViewHolder();
                // Inflated with a null parent, so the layout params on the row's XML root are not
                // applied.
                convertView = LayoutInflater.from(ExchangeDetailActivity.this).inflate(R.layout.item_recyclerview_express, null);
                expressViewHolder.tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
                expressViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                expressViewHolder.viewNode = convertView.findViewById(R.id.view_node);
                expressViewHolder.viewLineHorizontal = convertView.findViewById(R.id.view_line_horizontal);
                convertView.setTag(expressViewHolder);
            } else {
                expressViewHolder = (ExpressViewHolder) convertView.getTag();
            }
            expressViewHolder.tvInfo.setText(order.amount);
            expressViewHolder.tvTime.setText(order.create_time);
            // The connecting line is hidden on the first row so the timeline starts at its first
            // node; every row below shows it.
            expressViewHolder.viewLineHorizontal.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // Params are rebuilt on every bind because a recycled view may come from a different
            // position. The first node is 18dp wide at an 11dp left margin, centred at 20dp; later
            // nodes are 11dp wide at 14dp, centred at 19.5dp. This keeps all nodes on nearly the
            // same vertical axis.
            if (position == 0) {
                RelativeLayout.LayoutParams nodeParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(ExchangeDetailActivity.this, 18),
                        DensityUtils.dp2px(ExchangeDetailActivity.this, 18));
                nodeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                nodeParams.setMargins(DensityUtils.dp2px(ExchangeDetailActivity.this, 11), 0, 0, 0);
                expressViewHolder.viewNode.setBackgroundResource(R.mipmap.thumb_1);
                expressViewHolder.viewNode.setLayoutParams(nodeParams);
            } else {
                RelativeLayout.LayoutParams nodeParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(ExchangeDetailActivity.this, 11),
                        DensityUtils.dp2px(ExchangeDetailActivity.this, 11));
                nodeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                nodeParams.setMargins(DensityUtils.dp2px(ExchangeDetailActivity.this, 14), 0, 0, 0);
                expressViewHolder.viewNode.setBackgroundResource(R.drawable.bg_dot_grey_express);
                expressViewHolder.viewNode.setLayoutParams(nodeParams);
            }

            return convertView;
        }

        /**
         * Caches the four row views found on first inflation so recycled rows skip findViewById.
         */
        private class ExpressViewHolder {
            TextView tvInfo;
            TextView tvTime;
            View viewNode;
            View viewLineHorizontal;
        }
    }

}
