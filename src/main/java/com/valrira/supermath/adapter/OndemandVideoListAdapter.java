/*
 * Adapts on-demand videos to a ListView, with each row showing a title and a loaded image. A row
 * is inflated only when no view is supplied for reuse, and its views are cached in a ViewHolder
 * stored as the tag, so reused rows skip findViewById. The adapter keeps the caller's list
 * reference itself, and setData swaps that reference and redraws.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.OndemadVideoBean;
import com.valrira.supermath.utils.ImageLoader;

import java.util.List;

/**
 * 我的点播列表适配器
 */
public class OndemandVideoListAdapter extends BaseAdapter {
    private Context context;
    private List<OndemadVideoBean> videos;
    private ImageLoader imageLoader;

    public OndemandVideoListAdapter(Context context, List<OndemadVideoBean> videos) {
        this.context = context;
        this.videos = videos;
        imageLoader = ImageLoader.getInstance();
    }

    public void setData(List<OndemadVideoBean> videos) {
        // Stores the given list itself, so later changes to it appear only after
        // notifyDataSetChanged.
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView then go unused, because the
        // ListView asks only for positions below the count.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no row is available for reuse, so a new row is inflated and its views
        // are found once.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_rv_my_course, viewGroup, false);
            holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OndemadVideoBean video = videos.get(i);
        holder.tvTitle.setText(video.getTitle());
        imageLoader.loadImage(video.getImg(), holder.ivImg);
        return view;
    }

    private class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
    }
}
