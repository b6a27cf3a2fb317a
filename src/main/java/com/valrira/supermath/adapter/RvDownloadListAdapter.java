/*
 * Shows download records from one flat list, using each record's flag as its view type so title
 * rows and video rows share the list. The row buttons act on the downloader found by vid and
 * bitrate and on the VideoDownloadDao records. Downloader callbacks are posted onto the
 * RecyclerView so list and view changes run on the UI thread. When a download succeeds, the DAO
 * moves its record from downloading to finished, and the item is re-flagged 3 and moved to the end
 * of the list.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.database.VideoDownloadDao;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.valrira.supermath.R;
import com.valrira.supermath.bean.VideoDownloadInfo;

import java.util.LinkedList;

/**
 * 下载列表适配器：flag 0 正在下载标题，1 正在下载的视频，2 已下载标题，3 已下载的视频
 */
public class RvDownloadListAdapter extends RecyclerView.Adapter<RvDownloadListAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list itself; deletions and moves below change that same list.
     */
    private LinkedList<VideoDownloadInfo> downloadList;
    private RecyclerView recyclerView;
    private VideoDownloadDao videoDownloadDao;

    public RvDownloadListAdapter(Context context, LinkedList<VideoDownloadInfo> downloadList, RecyclerView recyclerView) {
        this.context = context;
        this.downloadList = downloadList;
        this.recyclerView = recyclerView;
        videoDownloadDao = new VideoDownloadDao(context);
    }

    public void updateData(LinkedList<VideoDownloadInfo> downloadList) {
        this.downloadList = downloadList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only flags 0 and 2 get the title layout in onCreateViewHolder; any other flag gets the
        // video row layout with its buttons.
        return downloadList.get(position).getFlag();
    }

    @Override
    public int getItemCount() {
        return downloadList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0 || viewType == 2) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_download_title, parent, false));
        }
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_download, parent, false));
        //暂停或继续下载
        holder.btnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder that is being removed has no adapter position, so the click is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                VideoDownloadInfo info = downloadList.get(holder.getAdapterPosition());
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
                // Toggles the download. When starting, the progress listener is attached before
                // start() so early progress is not missed. The row is then rebound so its label
                // reads the downloader's new state.
                if (downloader.isDownloading()) {
                    downloader.stop();
                } else {
                    bindDownloadListener(downloader, info);
                    downloader.start();
                }
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        //删除下载记录
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                VideoDownloadInfo info = downloadList.get(position);
                // Flag 1 rows stop the downloader and delete the in-progress record; any other
                // video row deletes its finished record. The item is then removed at that
                // position.
                if (info.getFlag() == 1) {
                    PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).stop();
                    videoDownloadDao.deleteDownloading(info);
                } else {
                    videoDownloadDao.deleteFinished(info);
                }
                downloadList.remove(position);
                notifyItemRemoved(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoDownloadInfo info = downloadList.get(position);
        switch (info.getFlag()) {
            case 0:
                holder.tvTitle.setText("正在下载");
                break;
            case 2:
                holder.tvTitle.setText("已下载");
                break;
            case 1:
                holder.tvTitle.setText(info.getTitle());
                holder.tvInfo.setText("已下载" + info.getPercent() + "%");
                holder.btnState.setVisibility(View.VISIBLE);
                // The label reads the downloader's live state, not a stored field, so a rebind
                // always shows pause or resume correctly.
                holder.btnState.setText(PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate())
                        .isDownloading() ? "暂停" : "继续");
                break;
            case 3:
                //已下载的记录不保存进度
                holder.tvTitle.setText(info.getTitle());
                holder.tvInfo.setText("时长 " + info.getDuration() + "  " + Formatter.formatFileSize(context, info.getFilesize()));
                // Holders are reused across rows, so finished rows hide the state button and flag
                // 1 rows set it visible again.
                holder.btnState.setVisibility(View.GONE);
                break;
        }
    }

    //继续下载时在列表中更新进度，完成后移入已下载
    private void bindDownloadListener(PolyvDownloader downloader, final VideoDownloadInfo info) {
        downloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
            @Override
            public void onDownload(final long current, final long total) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: current 30 of total 120 gives 30*100/120 = 25. Multiplying in
                        // long before dividing keeps the integer percent from dropping to 0.
                        info.setPercent((int) (current * 100 / total));
                        videoDownloadDao.updatePercent(info.getVid(), info.getBitrate(), info.getPercent());
                        // The row is looked up again by indexOf because its position may have
                        // moved since the listener was attached.
                        notifyItemChanged(downloadList.indexOf(info));
                    }
                });
            }

            @Override
            public void onDownloadSuccess() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The downloading record for this vid is deleted, and a finished record is
                        // inserted only if none exists, so a repeated success does not add a
                        // duplicate.
                        videoDownloadDao.deleteDownloadingByVid(info.getVid());
                        if (!videoDownloadDao.isFinished(info.getVid())) {
                            videoDownloadDao.insertFinished(info);
                        }
                        // Only an info still in the list is re-flagged and appended; one deleted
                        // from the list meanwhile stays out.
                        if (downloadList.remove(info)) {
                            info.setFlag(3);
                            downloadList.addLast(info);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "视频下载失败", Toast.LENGTH_SHORT).show();
                        // A failure refreshes every row so each state button re-reads its
                        // downloader.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        Button btnState;
        Button btnDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            btnState = (Button) itemView.findViewById(R.id.btn_state);
            btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
        }
    }
}
