/*
 * Shows the user's points-exchange orders in a pull-to-refresh list and lets them filter by date
 * range and result through a dialog docked on the right. initData reads the login token from
 * shared preferences and makes the first loadOrders call. Every later load also goes through
 * loadOrders: pull-to-refresh repeats the last filter, and the dialog's confirm button sends a new
 * one. loadOrders replaces the contents of the list that the adapter shares and switches the
 * loading, blank and refresh views. The last confirmed start date, end date and result type are
 * kept in fields between loads. In the dialog, three wheels pick a date, and the day wheel is
 * rebuilt whenever the year or month wheel stops.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.supermath.R;
import com.valrira.supermath.adapter.CreditsOrderAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.DateUtils;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.LoadingView;
import com.valrira.supermath.view.datepick.NumericWheelAdapter;
import com.valrira.supermath.view.datepick.WheelChangeListener;
import com.valrira.supermath.view.datepick.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/**
 * Supplies its layout and setup through the BaseActivity hooks getLayoutId, initViews, initData
 * and initListeners, and receives pull-to-refresh events from crlRefresh.
 */
public class ExchangeHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener
{
    private TextView titleView;
    private FrameLayout layoutLoading;
    private FrameLayout layoutBlank;
    private CjktRefreshView refreshHeader;
    private ListView listView;
    /**
     * Bound by the view binding class and assigned again in initViews from the same id; clicks go
     * to showPop.
     */
    @BindView(R.id.tv_right)
    IconTextView tv_right;
    /**
     * Year item i stands for year 2008+i, while month and day items are zero-based, so item 0 is
     * month 1 or day 1.
     */
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Pulling is switched off while the server returns no list and switched on again when a list
     * arrives.
     */
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;

    /**
     * Read from the "Login" preferences in initData (null if nothing is stored) and passed
     * unchanged to every order request.
     */
    private String token;
    private String cookies;

    /**
     * The adapter holds this same list, so loads must clear and refill it and then notify the
     * adapter rather than assign a new list.
     */
    private List<ExchangeOrder> orders;
    private CreditsOrderAdapter adapter;

    private AlertDialog dateDialog;
    /**
     * 1 sends the picked date to the start label and 2 to the end label; while it is 0, before
     * either label is tapped, the date confirm button shows the date nowhere.
     */
    private int pickTarget=0;   //时间选择接收目标
    /**
     * Reset to true each time the dialog opens; on confirm, true becomes result type "1" and false
     * becomes "2".
     */
    private boolean successSelected=true;
    /**
     * The last confirmed filter, with an empty string meaning that bound was not chosen; onRefresh
     * sends these again so a pull keeps the filter.
     */
    private String startTime="";
    private String endTime="";
    private String resultType="";

    /**
     * One order as parsed from the order-list response; an item click reads only orderId.
     */
    public class ExchangeOrder{
        public String orderId;
        public int points;
        public String productName;
        public String createTime;
        public String payTime;
        public String status;
        public String remark;
        public String express;
        public String address;
        public String phone;
    }

    @OnClick(R.id.icon_back)void back(){
        Toast.makeText(context,"click",Toast.LENGTH_SHORT);
        onBackPressed();
    };

    /**
     * The right-hand toolbar icon opens the filter dialog.
     */
    @OnClick(R.id.tv_right) void showPop(){
        showFilterDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_history;
    }

    /**
     * crlRefresh must already be bound when this runs because its refresh listener is set here;
     * the other views are looked up by id.
     */
    @Override
    public void initViews() {
        titleView=(TextView) findViewById(R.id.tv_title);
        titleView.setText("兑换记录");
        tv_right=(IconTextView) findViewById(R.id.tv_right);
        tv_right.setText(R.string.icon_sort);
        tv_right.setTextSize(18);

        layoutBlank=(FrameLayout) findViewById(R.id.layout_blank);
        layoutLoading=(FrameLayout) findViewById(R.id.layout_loading);
        LoadingView loadingView=(LoadingView) findViewById(R.id.loadingview);
        loadingView.setDuration(2000);
        loadingView.setTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(Color.WHITE);
        // Sizes are given in dp and converted to pixels, so the animation keeps its proportions on
        // any screen density.
        loadingView.setDistance(DensityUtils.dp2px(this,15));
        loadingView.setMaxRadius(DensityUtils.dp2px(this,7));
        loadingView.setMinRadius(DensityUtils.dp2px(this,3));

        refreshHeader=(CjktRefreshView)findViewById(R.id.can_refresh_header);
        listView=(ListView) findViewById(R.id.lsitview_order);
        orders=new ArrayList<>();
        adapter=new CreditsOrderAdapter(this,orders);
        listView.setAdapter(adapter);

        crlRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        SharedPreferences pref=getSharedPreferences("Login", Context.MODE_PRIVATE);
        cookies=pref.getString("Cookies",null);
        token=pref.getString("token",null);
        // The first load sends empty strings for both dates and the result type, the same values
        // the filter fields hold before any confirm.
        loadOrders(false,"","","");
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into orders because the adapter was built over this
                // same list.
                String orderId=orders.get(position).orderId;
                Intent intent=new Intent(ExchangeHistoryActivity.this,ExchangeDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("id",orderId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }




    /**
     * Queues the request and handles the reply in the callback. On success, a non-null list
     * replaces orders and the list is shown, while a null list shows the blank view and turns off
     * pulling. On success and on error alike, the loading overlay is hidden and any running
     * refresh animation is ended.
     */
    private void loadOrders(final boolean isRefresh,String startDate,String endDate,String resultType)
    {
        apiService.getCreditsOrder(token,startDate,endDate,resultType).enqueue(new HttpCallback<BaseResponse<List<ExchangeOrder>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ExchangeOrder>>> call, BaseResponse<List<ExchangeOrder>> response) {
                List<ExchangeOrder> exchangeOrders=response.getData();
                if (exchangeOrders!=null)
                {
                    // A list came back, so pulling may refresh again even if an earlier null reply
                    // had turned it off.
                    crlRefresh.setRefreshEnabled(true);
                    layoutBlank.setVisibility(View.GONE);

                    // replace the previous result instead of appending to it
                    orders.clear();
                    // Each received element is copied field by field into a new ExchangeOrder held
                    // by orders.
                    for (ExchangeOrder exchangeOrder:exchangeOrders){
                        ExchangeOrder order=new ExchangeOrder();
                        order.orderId=exchangeOrder.orderId;
                        order.points=exchangeOrder.points;
                        order.createTime=exchangeOrder.createTime;
                        order.payTime=exchangeOrder.payTime;
                        order.status=exchangeOrder.status;
                        order.remark=exchangeOrder.remark;
                        order.address=exchangeOrder.address;
                        order.phone=exchangeOrder.phone;
                        order.express=exchangeOrder.express;
                        order.productName=exchangeOrder.productName;

                        orders.add(order);
                    }
                    // Without this the ListView keeps drawing the old rows from the refilled list.
                    adapter.notifyDataSetChanged();
                }else{
                    // Only a null list shows the blank view; an empty list clears the rows but
                    // leaves the blank view hidden.
                    crlRefresh.setRefreshEnabled(false);
                    layoutBlank.setVisibility(View.VISIBLE);
                }
                if(isRefresh){}
                // Runs after both branches, so the first-load overlay goes away whether or not
                // data came back.
                layoutLoading.setVisibility(View.GONE);
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String msg) {

                // An error leaves orders, the blank view and the refresh switch as they were; only
                // the overlay and the refresh animation are cleared.
                Toast.makeText(ExchangeHistoryActivity.this, "连接服务器失败，请重试", Toast.LENGTH_SHORT).show();
                layoutLoading.setVisibility(View.GONE);
                crlRefresh.refreshComplete();
            }
        });
    }



    /**
     * Reuses one AlertDialog but sets its content view again on every opening, so all the views,
     * wheels and listeners below are new each time and the start and end labels return to their
     * layout text. The window is 250dp wide, full height, and pinned to the right edge.
     */
    private void showFilterDialog()
    {
        if(dateDialog==null)dateDialog=new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own content when first shown and would replace an earlier setContentView.
        dateDialog.show();
        //为对话框设置内容
        final Window window = dateDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_style);
        window.setContentView(R.layout.alertdailog_criditsstore_recordsort);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(this,250);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.RIGHT);
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so +1 gives 1 to 12 to match the month wheel and
        // getDaysInMonth.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);
        final LinearLayout layoutDatePick=(LinearLayout) window.findViewById(R.id.layout_datepick );
        final TextView tvStartTime=(TextView)window.findViewById(R.id.tv_starttime);
        final TextView tvEndTime=(TextView)window.findViewById(R.id.tv_endtime);

        //自定义日期对话框
        yearWheel = (WheelView)window.findViewById(R.id.wheel_year);
        // Years run from 2008 up to the current year, so the item index is year minus 2008; if the
        // current year were 2010, the items would be 2008 to 2010 and the wheel would start at
        // item 2.
        yearWheel.setViewAdapter(new NumericWheelAdapter(this,2008, year));
        yearWheel.setCurrentItem(year-2008);
        yearWheel.setCyclic(true);
        yearWheel.addChangingListener(wheelListener);

        monthWheel = (WheelView) window.findViewById(R.id.wheel_month);
        monthWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
        monthWheel.setCurrentItem(month-1);
        monthWheel.setCyclic(true);
        monthWheel.addChangingListener(wheelListener);

        dayWheel = (WheelView) window.findViewById(R.id.wheel_day);
        // The day count follows the current month and is shown two-digit; for example, February of
        // a year divisible by 4 gives 29 items, 01 to 29.
        dayWheel.setViewAdapter(new NumericWheelAdapter(this, 1, getDaysInMonth(year , month), "%02d"));
        dayWheel.setCurrentItem(day-1);
        dayWheel.setCyclic(true);
        dayWheel.addChangingListener(wheelListener);

        tvStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutDatePick.setVisibility(View.VISIBLE);
                pickTarget=1;
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutDatePick.setVisibility(View.VISIBLE);
                pickTarget=2;
            }
        });
        final RelativeLayout btnSuccess=(RelativeLayout)window.findViewById(R.id.btn_success);
        final RelativeLayout btnUnsuccess=(RelativeLayout)window.findViewById(R.id.btn_unsuccess);
        final View tagSuccess= window.findViewById(R.id.tag_success);
        final View tagUnsuccess=window.findViewById(R.id.tag_unsuccess);
        // Reset so each opening starts with success chosen, whatever was confirmed the last time.
        successSelected=true;
        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSuccess.setBackgroundResource(R.drawable.bg_exchange_result_yes);
                tagSuccess.setVisibility(View.VISIBLE);
                btnUnsuccess.setBackgroundResource(R.drawable.bg_exchange_result_no);
                tagUnsuccess.setVisibility(View.GONE);
                successSelected=true;
            }
        });

        btnUnsuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSuccess.setBackgroundResource(R.drawable.bg_exchange_result_no);
                tagSuccess.setVisibility(View.GONE);
                btnUnsuccess.setBackgroundResource(R.drawable.bg_exchange_result_yes);
                tagUnsuccess.setVisibility(View.VISIBLE);
                successSelected=false;
            }
        });

        Button btnDateSure=(Button)window.findViewById(R.id.btn_datesure);
        btnDateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String month,day;
                // Builds yyyy-MM-dd from the wheel positions and pads month and day to two digits;
                // year item 3, month item 0 and day item 8 give 2011-01-09.
                int monthInt=(monthWheel.getCurrentItem()+1);
                month=monthInt<10?"0"+monthInt:monthInt+"";
                day=(dayWheel.getCurrentItem()+1)<10?"0"+(dayWheel.getCurrentItem()+1):(dayWheel.getCurrentItem()+1)+"";

                String viewTiem=(yearWheel.getCurrentItem()+2008)+"-"+month+"-"+day;

                // With pickTarget still 0 the date string is built but not shown, and the picker
                // stays open.
                switch (pickTarget)
                {
                    case 1://选择起始时间
                        tvStartTime.setText(viewTiem);
                        tvStartTime.setTextColor(0xff333333);
                        layoutDatePick.setVisibility(View.GONE);

                        break;
                    case 2://选择结束时间
                        tvEndTime.setText(viewTiem);
                        tvEndTime.setTextColor(0xff333333);
                        layoutDatePick.setVisibility(View.GONE);

                        break;
                    default:
                        break;
                }
            }
        });

        Button btnDateCancel=(Button)window.findViewById(R.id.btn_datecancel);
        btnDateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutDatePick.setVisibility(View.GONE);
            }
        });

        Button btnConfirm=(Button)window.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label that still holds its layout placeholder text means no bound, so either
                // end of the range may be left open.
                startTime="";
                endTime="";
                if(!tvStartTime.getText().toString().equals("起始时间"))
                {
                    startTime=tvStartTime.getText().toString();
                }

                if(!tvEndTime.getText().toString().equals("结束时间"))
                {
                    endTime=tvEndTime.getText().toString();
                }

                if(!tvStartTime.getText().toString().equals("起始时间") && !tvEndTime.getText().toString().equals("结束时间"))
                {
                    // Order is checked only when both ends are set. If the start is later than the
                    // end, the dialog stays open and no request is sent; equal dates pass.
                    if(DateUtils.toTimestamp(startTime)>DateUtils.toTimestamp(endTime)) {
                        Toast.makeText(ExchangeHistoryActivity.this, "结束时间不能比开始时间早", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The result choice is always sent, even when no date was picked.
                resultType=successSelected?"1":"2";
                loadOrders(false,startTime,endTime,resultType);
                dateDialog.dismiss();
            }
        });
    }

    /**
     * Shared by all three wheels: when any of them stops, the day wheel is rebuilt for the
     * selected year and month so its length matches that month.
     */
    private WheelChangeListener wheelListener = new WheelChangeListener() {
        @Override
        public void onChangingStarted(WheelView wheel) {
        }

        @Override
        public void onChangingFinished(WheelView wheel) {
            int year = yearWheel.getCurrentItem() + 2008;
            int month = monthWheel.getCurrentItem() + 1;
            updateDayWheel(year, month);
        }
    };
    private void updateDayWheel(int year, int month) {
        dayWheel.setViewAdapter(new NumericWheelAdapter(this, 1,  getDaysInMonth(year, month), "%02d"));
    }

    /**
     * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12; 28 plus the leap flag for month 2; and 30
     * for any other value. Any year divisible by 4 counts as leap, so 2012 gives 29 and 2010 gives
     * 28.
     */
    private int getDaysInMonth(int year, int month) {
        int days = 30;
        int leap = (year % 4 == 0) ? 1 : 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = 28 + leap;
                break;
            default:
                days = 30;
                break;
        }
        return days;
    }




    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the last confirmed filter held in the fields.
        loadOrders(true,startTime,endTime,resultType);
    }

    /**
     * Starts the analytics page record for this screen, and onPause ends it under the same page
     * name, so the two calls must stay paired.
     */
    @Override
    public void onResume() {
        //友盟
        MobclickAgent.onPageStart("ExchangeHistoryScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        //友盟
        MobclickAgent.onPageEnd("ExchangeHistoryScreen");
        super.onPause();
    }
}
