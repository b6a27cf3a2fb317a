/*
 * Shows the user's watch history in pages. Pull-to-refresh reloads page 1, and load-more asks for
 * the page after the last one that returned items. Every response passes through the one callback
 * in loadHistory, which updates the histories list the adapter wraps, shows the blank text when
 * that list is empty, and ends the refresh, load-more and loading-dialog states. Tapping a row
 * opens the video detail screen with that row's chapter and video ids.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.VideoHistoryData;
import com.valrira.supermath.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 观看历史
 */
public class VideoHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.can_content_view)
    ListView lvHistory;
    @BindView(R.id.tv_blank)
    TextView tvBlank;

    private List<VideoHistoryData> histories = new ArrayList<>();
    private ArrayAdapter<VideoHistoryData> adapter;
    /**
     * Highest page that has returned items. Load-more requests page + 1, and an empty response
     * does not advance it.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    public void initViews() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        // Uses the platform's two-line row and overrides getView to fill both lines with the video
        // and chapter titles.
        adapter = new ArrayAdapter<VideoHistoryData>(context, android.R.layout.simple_list_item_2, android.R.id.text1, histories) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                VideoHistoryData history = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(history.getVideo_title());
                ((TextView) view.findViewById(android.R.id.text2)).setText(history.getChapter_title());
                return view;
            }
        };
        lvHistory.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showMessageDialog("正在加载中...");
        loadHistory(1);
    }

    @Override
    public void initListeners() {
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes histories directly because the adapter wraps this
                // same list.
                VideoHistoryData history = histories.get(position);
                Intent intent = new Intent(context, SuperChineseVideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", history.getChapter_id());
                bundle.putString("vid", history.getVideo_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadHistory(final int loadPage) {
        apiService.getVideoHistory(489, loadPage).enqueue(new HttpCallback<BaseResponse<List<VideoHistoryData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VideoHistoryData>>> call, BaseResponse<List<VideoHistoryData>> response) {
                List<VideoHistoryData> data = response.getData();
                // Page 1 replaces the list, so a refresh does not duplicate rows, while later
                // pages append.
                if (loadPage == 1) {
                    histories.clear();
                }
                if (data != null && data.size() != 0) {
                    histories.addAll(data);
                    page = loadPage;
                } else if (loadPage != 1) {
                    // An empty later page leaves page unchanged, so the next load-more retries the
                    // same number. For example, with page 3 loaded and page 4 empty, the next
                    // request is again for page 4.
                    Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
                tvBlank.setVisibility(histories.size() == 0 ? View.VISIBLE : View.GONE);
                // Both completion calls run because the callback cannot tell whether a refresh or
                // a load-more started the request.
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                dismissLoadingDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        loadHistory(1);
    }

    @Override
    public void onLoadMore() {
        loadHistory(page + 1);
    }
}
