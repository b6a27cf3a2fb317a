/*
 * Gives one RecyclerView row per hot course using the hot-course row layout. Binding sets nothing,
 * so each row shows the layout as inflated. The items go to the base class through addItems and
 * are never read here.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.SubjectData;

import java.util.List;

/**
 * 热门课程列表（SubjectData 的课程项没有可显示的字段，每项只占一个条目）
 */
public class RvHotCourseAdapter extends BaseRecyclerAdapter<SubjectData.HotsBean, RvHotCourseAdapter.CourseHolder> {

    public RvHotCourseAdapter(Context context, List<SubjectData.HotsBean> items) {
        super(context);
        addItems(items);
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseHolder(inflater.inflate(R.layout.item_list_hot_course, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
    }

    /**
     * The holder keeps no view references because binding fills nothing.
     */
    static class CourseHolder extends RecyclerView.ViewHolder {
        CourseHolder(View itemView) {
            super(itemView);
        }
    }
}
