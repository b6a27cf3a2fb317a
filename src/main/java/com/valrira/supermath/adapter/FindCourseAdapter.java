/*
 * Fills a ListView with the courses of a chapter. Each row shows a picture, title and section
 * count. getView reuses rows through the holder kept in the view tag and rewrites every field for
 * the position.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.ChapterData;
import com.valrira.supermath.utils.ImageLoader;

import java.util.List;

public class FindCourseAdapter extends BaseAdapter {

    private List<ChapterData.CourseBean> courses;
    private Context context;

    public FindCourseAdapter(Context context, List<ChapterData.CourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read with no check.
        return courses.size();
    }

    @Override
    public Object getItem(int i) {
        return courses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            // Inflated against parent without attaching, so the row keeps its XML layout params
            // and the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.find_course_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChapterData.CourseBean data = courses.get(position);
        holder.title.setText(data.getTitle());

        // Both counts arrive as strings; parseInt throws NumberFormatException on empty or
        // non-numeric values.
        int videos = Integer.parseInt(data.getVideos());
        int total_videos = Integer.parseInt(data.getTotal_videos());

        // Shows the larger of the two counts, so videos 5 and total_videos 8 give 共8小节. A tie
        // gives the same text either way.
        String num = "共" + String.valueOf(total_videos > videos ? total_videos : videos) + "小节";
        holder.number.setText(num);

        // Loads this course's picture into the possibly recycled ImageView, replacing what it
        // showed before.
        ImageLoader.getInstance().loadImage(data.getPic_url(), holder.image);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item_img)
        ImageView image;
        @BindView(R.id.tv_item_title)
        TextView title;
        @BindView(R.id.tv_item_number)
        TextView number;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
