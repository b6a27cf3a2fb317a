/*
 * Shows the paged replies to one comment and lets users who bought the course reply to the comment
 * or to one of its replies. One loader serves three paths. Pull-to-refresh and a successful post
 * reset page to 1, which replaces the list, while load-more increments page, which appends.
 * replyTarget decides where a post goes: tapping a reply sets it, and a successful post clears it
 * and reloads the first page.
 */
package com.valrira.supermath.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.adapter.DiscussDetailListAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.DiscussReplyBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.FacePanelHelper;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 评论详情：一条视频评论的回复列表，购买过课程的可以回复评论或回复
 */
public class DiscussDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, DiscussDetailListAdapter.OnReplyClickListener {
    @BindView(R.id.ll_rootview)
    RelativeLayout rootView;
    @BindView(R.id.can_content_view)
    ListView lvNormalDiscuss;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout refreshLayout;
    @BindView(R.id.et_discuss)
    EditText etDiscuss;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.icon_face)
    IconTextView iconFace;
    @BindView(R.id.face_viewpager)
    ViewPager faceViewpager;
    @BindView(R.id.face_dots_container)
    LinearLayout faceDotsContainer;
    @BindView(R.id.ll_face_container)
    LinearLayout llFaceContainer;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;

    /**
     * page is 1-based and shared by refresh, load-more and posting; pageSize is sent with every
     * request.
     */
    private int commentId, page = 1, pageSize = 20;
    private boolean purchased;
    /**
     * The adapter shows this same instance, so it is cleared and refilled but never replaced.
     */
    private List<DiscussReplyBean.DataBean> replies;
    private DiscussDetailListAdapter adapter;
    //被回复的那条回复，为null时回复评论本身
    private DiscussReplyBean.DataBean replyTarget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discuss_detail;
    }

    @Override
    public void initViews() {
        replies = new ArrayList<>();
        adapter = new DiscussDetailListAdapter(context, replies);
        lvNormalDiscuss.setAdapter(adapter);
        // No reference to the helper is kept here.
        new FacePanelHelper(etDiscuss, context, faceViewpager, faceDotsContainer);
    }

    @Override
    public void initData() {
        // The "id" extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw.
        commentId = Integer.parseInt(getIntent().getStringExtra("id"));
        purchased = getIntent().getBooleanExtra("purchased", false);
        adapter.setPurchased(purchased);
        // Without a purchase the input bar is hidden, so only buyers can reach posting.
        layoutInput.setVisibility(purchased ? View.VISIBLE : View.GONE);
        showMessageDialog("正在加载中...");
        loadReplies();
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnReplyClickListener(this);
        iconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFaceContainer.setVisibility(llFaceContainer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etDiscuss.getText().toString();
                // Blank input such as "   " is rejected and the field is cleared. The length limit
                // below counts the untrimmed text, so 101 characters fail.
                if (TextUtils.isEmpty(content.trim())) {
                    etDiscuss.setText("");
                    Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
                } else if (content.length() > 100) {
                    Toast.makeText(context, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                } else {
                    // The button stays disabled until the post answers, so repeated taps cannot
                    // send the same reply twice. Both callbacks re-enable it.
                    tvSendComment.setEnabled(false);
                    submitReply(content);
                }
            }
        });
    }

    private void loadReplies() {
        apiService.getDiscussReplyData(commentId, page, pageSize).enqueue(new HttpCallback<BaseResponse<DiscussReplyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DiscussReplyBean>> call, BaseResponse<DiscussReplyBean> response) {
                // Page 1 replaces the list; later pages append, so rows from earlier pages stay.
                if (page == 1) {
                    replies.clear();
                }
                List<DiscussReplyBean.DataBean> rows = response.getData().getData();
                if (rows != null) {
                    replies.addAll(rows);
                }
                adapter.notifyDataSetChanged();
                // Both completions run because the same loader answers refresh and load-more, and
                // which gesture started it is not tracked.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                dismissLoadingDialog();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                dismissLoadingDialog();
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitReply(String content) {
        // With no target, the reply goes to the comment by commentId. Otherwise it goes to the
        // tapped reply, whose string id must parse as an integer.
        Call<BaseResponse<DiscussReplyBean.DataBean>> call = replyTarget == null
                ? apiService.replyParentComment(commentId, content)
                : apiService.replyParentSubComment(Integer.parseInt(replyTarget.getId()), content);
        call.enqueue(new HttpCallback<BaseResponse<DiscussReplyBean.DataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DiscussReplyBean.DataBean>> call, BaseResponse<DiscussReplyBean.DataBean> response) {
                tvSendComment.setEnabled(true);
                llFaceContainer.setVisibility(View.GONE);
                etDiscuss.setText("");
                etDiscuss.setHint("说点什么吧");
                // This resets to replying to the comment itself, and reloading page 1 makes the
                // new reply appear.
                replyTarget = null;
                page = 1;
                loadReplies();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                tvSendComment.setEnabled(true);
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadReplies();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before loading, so the request asks for the next page, for example page
        // 2 after page 1.
        page += 1;
        loadReplies();
    }

    //点击某条回复：回复这条回复
    @Override
    public void onReplyClick(int position) {
        // position indexes replies directly, so the adapter's positions must match this list.
        replyTarget = replies.get(position);
        etDiscuss.setHint("回复 " + replyTarget.getNick() + "：");
        etDiscuss.requestFocus();
    }
}
