/*
 * Feeds the home page's hot courses into a ListView, with each row showing a cover image and a
 * title. The adapter copies the items into its own list, so the caller's later changes to the list
 * it passed have no effect until updateData is called. Rows are reused through a ViewHolder kept
 * in each view's tag.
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
import com.valrira.supermath.bean.HostDataBean;
import com.valrira.supermath.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热门课程（MyListView）
 */
public class RecycleHotCourseAdapter extends BaseAdapter {
    private Context context;
    private List<HostDataBean.HotsBean> items = new ArrayList<>();

    public RecycleHotCourseAdapter(Context context, List<HostDataBean.HotsBean> items) {
        this.context = context;
        // A null list passed to the constructor gives an empty adapter.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void updateData(List<HostDataBean.HotsBean> items) {
        // Clearing first makes the new list replace the rows rather than extend them.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_hot_course, parent, false);
            holder = new ViewHolder();
            holder.ivCover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HostDataBean.HotsBean course = items.get(position);
        // The image load starts on every bind, so a reused row receives the cover for its new
        // position.
        ImageLoader.getInstance().loadImage(course.getPic_url(), holder.ivCover);
        holder.tvTitle.setText(course.getTitle());
        return convertView;
    }

    private class ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
    }
}
