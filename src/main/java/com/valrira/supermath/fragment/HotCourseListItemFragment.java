/*
 * Shows a supplied list of hot courses in a vertical RecyclerView. newInstance stores the list on
 * the fragment, initViews hands it to RvHotCourseAdapter, and the fragment loads nothing and sets
 * no listeners itself.
 */
package com.valrira.supermath.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.RvHotCourseAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.bean.SubjectData;

import java.util.List;

public class HotCourseListItemFragment extends BaseFragment {

    @BindView(R.id.rv_hot_course)
    RecyclerView rvHotCourse;
    private List<SubjectData.HotsBean> courses;
    private RvHotCourseAdapter courseAdapter;

    /**
     * The list is kept in the instance field and used as-is when initViews builds the adapter.
     */
    public static HotCourseListItemFragment newInstance(List<SubjectData.HotsBean> courses) {
        HotCourseListItemFragment fragment = new HotCourseListItemFragment();
        fragment.courses = courses;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hot_course_list_layout, container, false);
    }

    @Override
    public void initViews(View view) {
        // The adapter gets whatever list newInstance stored, including null if null was passed.
        courseAdapter = new RvHotCourseAdapter(hostActivity, courses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity,LinearLayoutManager.VERTICAL,false);
        rvHotCourse.setLayoutManager(layoutManager);
        rvHotCourse.setAdapter(courseAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
