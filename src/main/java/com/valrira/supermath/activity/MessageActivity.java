/*
 * Shows a message screen made of a message summary and a paged list of reminders in a
 * pull-to-refresh list, with an edit mode for marking reminders read or deleting them. initData
 * requests the summary and page 1 of reminders. Pull-to-refresh resets the page and repeats that,
 * while load-more fetches the next page and appends it. Both requests write into the one
 * MessageMainData passed to the adapter, and the bulk actions change its reminder beans in place
 * before notifying the adapter. Refresh and load-more completion is posted through a handler with
 * a delay, and on back the activity returns a result code that says whether unread items remain.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.adapter.RvMessageAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.MessageBean;
import com.valrira.supermath.bean.MessageMainData;
import com.valrira.supermath.bean.SuperRemindBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.SpaceItemDecoration;
import com.valrira.supermath.view.SwipeMenuRecyclerView;
import com.valrira.supermath.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as the refresh layout's refresh and load-more listener and as the adapter's selection
 * listener, so onRefresh, onLoadMore and onSelectAllChanged are called from outside this class.
 */
public class MessageActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, RvMessageAdapter.OnSelectChangeListener {
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.can_content_view)
    SwipeMenuRecyclerView rvMessage;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.btn_readed)
    Button btnReaded;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layout_btn)
    RelativeLayout layoutBtn;
    @BindView(R.id.activity_message)
    RelativeLayout activityMessage;
    private RvMessageAdapter adapter;
    /**
     * Boxed flag flipped only by toggleEditMode; the same flag decides whether back leaves the
     * screen or only exits edit mode.
     */
    private Boolean isEditMode = false;

    /**
     * Last reminder page requested. Load-more increments it before the request, and a failed later
     * page decrements it so the next attempt asks for the same page again.
     */
    private int page = 1;
    /**
     * Created once and handed to the adapter in initViews; responses update this object and never
     * replace it.
     */
    private MessageMainData messageData = new MessageMainData();
    /**
     * Set only by later-page responses; a non-null empty page makes it false, which triggers the
     * no-more-data toast.
     */
    private boolean hasMoreData = false;
    /**
     * Mirrors the select-all checkbox. The checkbox listener compares against it so that setting
     * the box from code does not re-apply the selection to every item.
     */
    private boolean allChecked=false;

    /**
     * Message 1 finishes a pull-to-refresh and message 2 finishes a load-more, and each also
     * closes the loading dialog. loadSuperRemindList posts them 500 ms after a successful
     * response.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    crlRefresh.refreshComplete();
                    dismissLoadingDialog();
                    break;
                case 2:
                    if (!hasMoreData) {
                        Toast.makeText(MessageActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    crlRefresh.loadMoreComplete();
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews() {
        // The edit button stays hidden until a reminder page arrives with at least one item.
        topBar.getTv_right().setVisibility(View.GONE);

        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        int space_horizontal = 1;
        int space_vertical = 1;
        adapter = new RvMessageAdapter(context, messageData);
        rvMessage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMessage.addItemDecoration(new SpaceItemDecoration(context, space_horizontal, space_vertical, context.getResources().getColor(R.color.divider_e5)));
        rvMessage.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnSelectChangeListener(this);
        rvMessage.setAdapter(adapter);


    }

    @Override
    public void initData() {
        // Closed by handler message 1 after page 1 of reminders arrives, or by either error
        // callback; the summary's own success path does not close it.
        showMessageDialog("正在加载...");
        apiService.getMessageData(2).enqueue(new HttpCallback<BaseResponse<MessageBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MessageBean>> call, BaseResponse<MessageBean> res) {
                messageData.setMessageDataBean(res.getData());
                if (messageData != null) {
                    adapter.setData(messageData);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
            }
        });
        // Sent at once instead of after the summary, so the two responses may arrive in either
        // order; both end in adapter.setData with the shared object.
        loadSuperRemindList(1);
    }

    /**
     * The parameter shadows the page field, which is reached as MessageActivity.this.page when a
     * failure has to roll it back.
     */
    private void loadSuperRemindList(final int page) {
        apiService.getSuperRemindListData(2, page).enqueue(new HttpCallback<BaseResponse<List<SuperRemindBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<SuperRemindBean>>> call, BaseResponse<List<SuperRemindBean>> res) {
                List<SuperRemindBean> superRemindBeanList = res.getData();
                if (page == 1) {
                    // Page 1 replaces the whole list, and a null result becomes an empty list so
                    // later code reading it gets a list.
                    messageData.setSuperRemindBean(superRemindBeanList != null ? superRemindBeanList : new ArrayList<SuperRemindBean>());
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    List<SuperRemindBean> old_superRemindList = messageData.getSuperRemindBean();
                    if (superRemindBeanList != null) {
                        // A non-null empty page sets hasMoreData false and leaves the counter as
                        // is; a null page keeps hasMoreData unchanged and rolls the counter back.
                        hasMoreData = superRemindBeanList.size() == 0 ? false : true;
                    } else {
                        MessageActivity.this.page--;
                    }
                    // Example: if page 2 returns three reminders, they are appended to the
                    // existing list and the combined list is stored back.
                    if (hasMoreData && superRemindBeanList != null && superRemindBeanList.size() != 0) {
                        old_superRemindList.addAll(superRemindBeanList);
                        messageData.setSuperRemindBean(old_superRemindList);
                    }
                    handler.sendEmptyMessageDelayed(2, 500);
                }
                if (messageData != null) {
                    adapter.setData(messageData);
                    List<SuperRemindBean> superRemindBeans = messageData.getSuperRemindBean();
                    // Only shows the edit button; deleteMessages hides it again when the list
                    // becomes empty.
                    if (superRemindBeans != null && superRemindBeans.size() != 0) {
                        topBar.getTv_right().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only later pages roll the counter back. Both completions are called because the
                // request may have come from either a refresh or a load-more.
                if (page != 1) {
                    MessageActivity.this.page--;
                }
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * ids is the comma-joined string from getCheckedIds. On success, every reminder still checked
     * at that moment gets status "1", which onBackPressed treats as read, and is unchecked.
     */
    public void markAsReaded(String ids) {
        showMessageDialog("请稍后...");
        Log.e("TAG", "ids" + ids);
        apiService.postMarkMessageReaded(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse res) {
                Log.e("TAG","onSuccess");
                List<SuperRemindBean> superRemindBeans = messageData.getSuperRemindBean();
                for (SuperRemindBean superbean : superRemindBeans){
                    if (superbean.getChecked()){
                        superbean.setStatus("1");
                        superbean.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TAG","onError");
                dismissLoadingDialog();
                Toast.makeText(MessageActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void deleteMessages(String ids) {
        showMessageDialog("请稍后...");
        apiService.postDeleteMessage(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                List<SuperRemindBean> superRemindBeans = messageData.getSuperRemindBean();
                // Walks from the end so a removal does not shift the items not yet visited; the
                // checked flags read are those present when the response arrives.
                for (int i = superRemindBeans.size() - 1; i >= 0; i--) {
                    SuperRemindBean superbean = superRemindBeans.get(i);
                    if (superbean.getChecked()) {
                        superRemindBeans.remove(superbean);
                    }
                }
                if (superRemindBeans.size()==0){
                    topBar.getTv_right().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(MessageActivity.this,"删除消息失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListeners() {

        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // 顶部设置 “编辑”绑定事件
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        //底部全选checkbox
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: when onSelectAllChanged has already set allChecked to true and then
                // checks the box from code, this test fails and the items are not touched again.
                if (allChecked!=isChecked){
                    setAllChecked(isChecked);
                    allChecked=isChecked;
                }
            }
        });
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /*
    全选或取消全选当前系统消息
     */
    public void setAllChecked(Boolean checked){
        // Applies the flag to every reminder bean and redraws the whole list; the adapter's
        // select-all callback is not used on this path.
        List<SuperRemindBean> superRemindBeans = messageData.getSuperRemindBean();
        for (SuperRemindBean superbean:superRemindBeans){
            superbean.setChecked(checked);
        }
        adapter.notifyDataSetChanged();
    }

    /*
    用逗号拼接选中消息的id
     */
    public String getCheckedIds(){
        String ids = "";
        List<SuperRemindBean> superRemindBeans = messageData.getSuperRemindBean();
        for (SuperRemindBean superbean :superRemindBeans){
            if (superbean.getChecked()){
                // Example: checked reminders with ids "3" and "7" give "3,7". With none checked
                // the result stays "", which onClick treats as nothing selected.
                ids = ids.isEmpty() ? superbean.getId(): ids +","+ superbean.getId();
            }
        }
        return ids;

    }

    private void toggleEditMode() {
        isEditMode = !isEditMode;
        adapter.setEditMode(isEditMode);
        // In edit mode the bottom bar with select-all, read and delete is shown, and the top-right
        // text switches to the cancel label.
        if (isEditMode){
            layoutBtn.setVisibility(View.VISIBLE);
            topBar.getTv_right().setText("取消编辑");
        }else {
            layoutBtn.setVisibility(View.GONE);
            topBar.getTv_right().setText("编辑");
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the failure paths in loadSuperRemindList undo it.
        page++;
        loadSuperRemindList(page);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reminder response replace the list instead of appending, and
        // the summary is reloaded with it.
        page=1;
        initData();
    }

    @OnClick({R.id.cb_all, R.id.btn_readed, R.id.btn_delete, R.id.layout_btn})
    public void onClick(View view) {
        String ids="";
        // Only the read and delete buttons have cases. Clicks bound for cb_all and layout_btn
        // match nothing here; select-all works through the checked-change listener.
        switch (view.getId()) {
            //标为已读
            case R.id.btn_readed:
                ids = getCheckedIds();
                if (TextUtils.isEmpty(ids)){
                    Toast.makeText(this,"还未选择已读信息",Toast.LENGTH_SHORT).show();
                }else {
                    markAsReaded(ids);
                    // Edit mode is left right after the request is sent, before the response; the
                    // selection stays on the beans for the success handler to read.
                    toggleEditMode();
                }
                break;
            //删除
            case R.id.btn_delete:
                ids = getCheckedIds();
                if (TextUtils.isEmpty(ids)){
                    Toast.makeText(this,"还未选择删除内容",Toast.LENGTH_SHORT).show();
                }else {
                    deleteMessages(ids);
                    toggleEditMode();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "消息页面回调--requestCode" + requestCode + "--resultCode" + resultCode);
        // Any nonzero result clears the unread mark, such as the RESULT_FIRST_USER that
        // MessageDetailActivity sets for order messages. For 4220 the order messages are also
        // dropped, so onBackPressed's order-message check then passes.
        switch (requestCode) {
            case 4210:
                if (resultCode != 0) {
                    adapter.setSectionUnread(0, false);
                }
                break;
            case 4220:
                if (resultCode != 0) {
                    adapter.setSectionUnread(1, false);
                    MessageBean messageBean = messageData.getMessageDataBean();
                    if (messageBean != null) {
                        messageBean.setOrder_message(null);
                    }
                }
                break;
            default:
                break;
        }

    }

    /*
     * 编辑状态下先退出编辑；否则在没有订单消息时，若已无未读提醒则结果码为1，否则为0
     */
    @Override
    public void onBackPressed() {
        // Example: statuses "1" then "0" give 0, because the loop stops at the first "0"; a null
        // or empty list gives 1. When order messages remain, setResult is not called here.
        if (!isEditMode) {
            int state = 0;
            if (messageData.getMessageDataBean() == null || messageData.getMessageDataBean().getOrder_message() == null || messageData.getMessageDataBean().getOrder_message().size() == 0) {
                List<SuperRemindBean> superRemindBean;
                superRemindBean = messageData.getSuperRemindBean();
                if (superRemindBean == null) {
                    state = 1;
                } else {
                    state = 1;
                    for (SuperRemindBean bean : superRemindBean) {
                        if (bean.getStatus().equals("0")) {
                            state = 0;
                            break;
                        } else {
                            state = 1;
                        }
                    }

                }
                Log.e("TAG", "是否消除个人中心小圆点" + (state == 1 ? "是" : "否"));
                setResult(state);
            }
            super.onBackPressed();
        }else {
            toggleEditMode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending completion messages so the delayed callbacks do not touch the refresh
        // layout or dialog after the activity is destroyed.
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    public void onSelectAllChanged(boolean isAllChecked) {
        List<SuperRemindBean> superRemindBeans = messageData.getSuperRemindBean();
        if (isAllChecked){
            for (SuperRemindBean superRemindBean :superRemindBeans){
                if(!superRemindBean.getChecked()){
                    allChecked=false;
                    return;
                }else {
                    allChecked=true;
                }
            }
            if (allChecked){
                cbAll.setChecked(true);
            }
        }else {
            if (allChecked){
                allChecked=false;
                cbAll.setChecked(false);
            }
        }
    }
}
