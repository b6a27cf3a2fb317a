/*
 * Shows a given list of free courses in a vertical RecyclerView; the list comes in through
 * newInstance and is handed to the adapter when the views are built.
 */
package com.valrira.supermath.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.RvFreeCourseAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.bean.SubjectData;

import java.util.List;

public class FreeCourseListItemFragment extends BaseFragment {

    @BindView(R.id.rv_free_course)
    RecyclerView rvFreeCourse;

    private RvFreeCourseAdapter adapter;

    private List<SubjectData.FreeBean> freeCourses;

    /**
     * The list is stored only in a field, not in the arguments bundle, so only an instance made
     * through this factory carries it, and the fragment holds the caller's own list reference.
     */
    public static FreeCourseListItemFragment newInstance(List<SubjectData.FreeBean> freeCourses) {
        FreeCourseListItemFragment fragment = new FreeCourseListItemFragment();
        fragment.freeCourses = freeCourses;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_free_course_list_layout, container, false);
    }

    @Override
    public void initViews(View view) {

        // Passes the list to the adapter as given, including a null list.
        adapter = new RvFreeCourseAdapter(hostActivity, freeCourses);
        LinearLayoutManager llm = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        rvFreeCourse.setLayoutManager(llm);
        rvFreeCourse.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
