/*
 * Binds the home page's free trial courses to a RecyclerView through BaseRecyclerAdapter, which
 * supplies the items field, inflater and image loader used here. Each holder finds its cover and
 * title views once. Binding loads the cover and sets the title for the course at that position.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.HostDataBean;

import java.util.List;

/**
 * 首页试学课程（横向列表）
 */
public class RecycleTasteCourseAdapter extends BaseRecyclerAdapter<HostDataBean.FreesBean, RecycleTasteCourseAdapter.TasteCourseHolder> {

    public RecycleTasteCourseAdapter(Context context, List<HostDataBean.FreesBean> items) {
        super(context);
        addItems(items);
    }

    /**
     * The new list goes to the base class's replaceItems.
     */
    public void updateData(List<HostDataBean.FreesBean> items) {
        replaceItems(items);
    }

    @Override
    public TasteCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TasteCourseHolder(inflater.inflate(R.layout.item_rv_taste_course, parent, false));
    }

    @Override
    public void onBindViewHolder(TasteCourseHolder holder, int position) {
        // Reads the base class's items field by position.
        HostDataBean.FreesBean course = items.get(position);
        imageLoader.loadImage(course.getImg(), holder.ivCover);
        holder.tvTitle.setText(course.getTitle());
    }

    static class TasteCourseHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;

        TasteCourseHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
