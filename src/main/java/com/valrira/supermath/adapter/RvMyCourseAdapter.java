/*
 * Shows course entries in a RecyclerView with each one's title and picture. A tap on a row opens
 * the video detail screen for that course, passing its cid and subject id. The list itself lives
 * in the base adapter: setData swaps it through replaceItems, and both binding and clicks read the
 * shared items list by position.
 */
package com.valrira.supermath.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.SuperChineseVideoDetailActivity;
import com.valrira.supermath.bean.MyChapterBean;

import java.util.List;

/**
 * 我的课程列表适配器，点击进入视频详情（返回5016时刷新列表）
 */
public class RvMyCourseAdapter extends BaseRecyclerAdapter<MyChapterBean.CourseBean, RvMyCourseAdapter.ViewHolder> {

    public RvMyCourseAdapter(Context context, List<MyChapterBean.CourseBean> courses) {
        super(context, courses);
    }

    /**
     * Replaces the whole list. The click handler reads the same list, so taps after this call use
     * the new items.
     */
    public void setData(List<MyChapterBean.CourseBean> courses) {
        replaceItems(courses);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_my_course, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is created once per holder, not on every bind. It looks up the course from
        // the holder's current adapter position at tap time, so a recycled row opens the course it
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION comes back when the row was removed or the adapter changed and
                // layout has not run yet. Indexing items with -1 would throw, so the tap is
                // ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                MyChapterBean.CourseBean course = items.get(holder.getAdapterPosition());
                Intent intent = new Intent(context, SuperChineseVideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", course.getCid());
                bundle.putString("subject_id", course.getSid());
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 5016);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyChapterBean.CourseBean course = items.get(position);
        holder.tvTitle.setText(course.getTitle());
        imageLoader.loadImage(course.getPic_url(), holder.ivImg);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
