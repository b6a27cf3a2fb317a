/*
 * RecyclerView adapter for a chapter's courses. Each row shows a cover image, a title and a "共N小节"
 * lesson count, and tapping a row opens CourseDetailActivity with that course's cid and title.
 * Binding stores the course on the holder, so the click listener, set once per holder, always
 * reads the item currently shown.
 */
package com.valrira.supermath.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.BaseRecyclerAdapter;
import com.valrira.supermath.bean.ChapterData;
import com.valrira.supermath.utils.ImageLoader;

import java.util.List;

public class RvFindCourseAdapter extends BaseRecyclerAdapter<ChapterData.CourseBean, RvFindCourseAdapter.ViewHolder> {

    public RvFindCourseAdapter(Context context, List<ChapterData.CourseBean> datas) {
        super(context);
        // The list goes to the base class's addItems. onBindViewHolder reads rows from the
        // inherited items.
        addItems(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.find_course_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChapterData.CourseBean item = items.get(position);
        holder.title.setText(item.getTitle());
        // videos and total_videos are numeric strings, and parseInt throws on anything else. The
        // larger of the two is shown. For example, "12" and "10" give "共12小节".
        int currentVideo = Integer.parseInt(item.getVideos());
        int totalVideo = Integer.parseInt(item.getTotal_videos());
        int videoNumber = totalVideo > currentVideo ? totalVideo : currentVideo;
        String number = "共" + String.valueOf(videoNumber) + "小节";
        holder.number.setText(number);
        ImageLoader.getInstance().loadImage(item.getPic_url(), holder.image);
        // Holders are reused for other positions, so the course must be replaced on every bind for
        // clicks to open the right item.
        holder.setCourse(item);
    }

    /**
     * An inner (non-static) class, so the click handler can use the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_img) ImageView image;
        @BindView(R.id.tv_item_title) TextView title;
        @BindView(R.id.tv_item_number) TextView number;
        ChapterData.CourseBean course;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            setItemClick();
        }

        private void setItemClick() {
            // Set once per holder. The course is read at click time, not captured when the
            // listener is created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", course.getCid());
                    bundle.putString("title", course.getTitle());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        private void setCourse(ChapterData.CourseBean course) {
            this.course = course;
        }
    }
}
