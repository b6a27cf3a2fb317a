/*
 * Shows each video's title in a single-text ListView row. A row is inflated only when none is
 * offered for reuse; otherwise the holder stored in its tag is reused.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.CJKTVideo;

import java.util.List;

public class VideoListAdapter extends ArrayAdapter<CJKTVideo> {
    public VideoListAdapter(Context context, List<CJKTVideo> list) {
        // getView is overridden and inflates its own layout, so the base class never uses this
        // resource id to build list rows.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CJKTVideo video = getItem(position);
        VideoViewHolder holder;
        if (convertView == null) {
            holder = new VideoViewHolder();
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_listview_singletitle_left, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        // The title is read straight from the item's title field.
        holder.titleView.setText(video.title);

        return convertView;
    }

    private class VideoViewHolder {
        TextView titleView;
    }

}
