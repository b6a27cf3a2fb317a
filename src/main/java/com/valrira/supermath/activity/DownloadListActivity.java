/*
 * Shows the video downloads as one vertical list split into an in-progress section and a finished
 * section. initViews sets up the RecyclerView with an adapter that shares the downloadList
 * instance. initData then fills that list from the download database and hands it back to the
 * adapter, so initViews has to run before initData. When the database holds no entries at all,
 * only the blank placeholder is shown.
 */
package com.valrira.supermath.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import app.database.VideoDownloadDao;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.RvDownloadListAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.bean.VideoDownloadInfo;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.SpaceItemDecoration;

import java.util.LinkedList;

public class DownloadListActivity extends BaseActivity {
    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    @BindView(R.id.fl_blank)
    FrameLayout flBlank;

    /**
     * Shared with the adapter: title entries and database rows are appended here in display order.
     */
    private LinkedList<VideoDownloadInfo> downloadList;
    RvDownloadListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initViews() {
        downloadList = new LinkedList<>();
        adapter = new RvDownloadListAdapter(context, downloadList, rvDownload);
        rvDownload.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Items are spaced by 10dp, converted to pixels for the device density, and drawn in the
        // divider colour.
        rvDownload.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 10),
                ContextCompat.getColor(context, R.color.divider_ededed)));
        rvDownload.setAdapter(adapter);
    }

    @Override
    public void initData() {
        VideoDownloadDao videoDownloadDao = new VideoDownloadDao(this);
        LinkedList<VideoDownloadInfo> queryDownloading = videoDownloadDao.queryDownloading();
        LinkedList<VideoDownloadInfo> queryFinished = videoDownloadDao.queryFinished();

        // Both section titles are added whenever either query returns rows. For example, 3
        // downloading rows and 0 finished rows still give five entries: title, three rows, title.
        if (queryDownloading.size() == 0 && queryFinished.size() == 0) {
            flBlank.setVisibility(View.VISIBLE);
        } else {
            // Title entries: flag 0 heads the downloading section, flag 2 the finished section
            VideoDownloadInfo downloadingTitleInfo = new VideoDownloadInfo();
            downloadingTitleInfo.setFlag(0);
            downloadList.add(downloadingTitleInfo);
            downloadList.addAll(queryDownloading);

            VideoDownloadInfo finishedTitleInfo = new VideoDownloadInfo();
            finishedTitleInfo.setFlag(2);
            downloadList.add(finishedTitleInfo);
            downloadList.addAll(queryFinished);


            adapter.updateData(downloadList);
        }
    }

    @Override
    public void initListeners() {

    }
}
