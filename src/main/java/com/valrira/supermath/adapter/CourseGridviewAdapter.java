/*
 * Feeds a GridView with the courses of a package. Each cell shows a picture, title, video count
 * and exercise count. getView reuses cells through the holder stored in the view's tag and
 * rewrites every field for the requested position.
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
import com.valrira.supermath.bean.PackageDetailBean;
import com.valrira.supermath.utils.ImageLoader;

import java.util.List;

public class CourseGridviewAdapter extends BaseAdapter {

    private List<PackageDetailBean.CoursesBean> courses;
    private Context context;

    public CourseGridviewAdapter(Context context, List<PackageDetailBean.CoursesBean> courses) {
        this.courses = courses;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return courses != null ? courses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with a course when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The layout is inflated with a null parent, so the inflater does not apply the root
            // layout params from the item XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.package_course_gridview_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled cell brings its holder in the tag, which skips both inflation and the
            // ButterKnife lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        PackageDetailBean.CoursesBean coursesBean = courses.get(position);
        // Every field is rewritten on each call because a recycled cell still shows the previous
        // course.
        ImageLoader.getInstance().loadImage(coursesBean.getImg(), holder.ivCoursePic);
        // %s inserts the value unchanged, so 8 videos gives "视频 : 8集".
        holder.tvVideoNum.setText(String.format("视频 : %s集",coursesBean.getVideos()));//小节数
        holder.tvExerciseNum.setText(String.format("习题 : %s题",coursesBean.getQ_num()));//练习题数
        holder.tvCourseDesc.setText(coursesBean.getTitle());//课程名
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_course_desc)
        TextView tvCourseDesc;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        TextView tvExerciseNum;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
