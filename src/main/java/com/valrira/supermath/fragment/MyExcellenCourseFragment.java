/*
 * Lists courses that are passed in as fragment arguments and opens a video detail screen for the
 * one tapped; this fragment makes no network request. newInstance stores a course type and a list
 * of parcelable courses in the arguments, and initViews reads them back and sets up the list.
 * initData attaches an ExcellentCourseAdapter over an empty list. onViewCreated then turns each
 * course into a display bean and replaces the adapter's items. A tap is mapped back to the
 * argument list by position, which matches because the conversion keeps the original order.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.SuperChineseVideoDetailActivity;
import com.valrira.supermath.adapter.ExcellentCourseAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.bean.CoursePalcelable;
import com.valrira.supermath.bean.MyExcellentCourseBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyExcellenCourseFragment extends BaseFragment {


    /**
     * 1 数据定义
     */


    @BindView(R.id.recyclerView_course)
    RecyclerView recyclerView;
    @BindView(R.id.layout_loading)
    FrameLayout layout_loading;

    private ExcellentCourseAdapter adapter;

    /**
     * Inflated only once per fragment instance and returned again on later createView calls.
     */
    private View cachedView;
    /**
     * Stays 1 when no arguments were set; otherwise it is replaced by the "type" argument.
     */
    private int type = 1;//课程类型
    private ArrayList<CoursePalcelable> courses = new ArrayList<>();



    private boolean viewCreated = false;
    private boolean loaded = false;
    private boolean showLoading = true;

    /**
     * The keys "type" and "coursesList" written here are the ones initViews reads back.
     */
    public static MyExcellenCourseFragment newInstance(int type, ArrayList<CoursePalcelable> courses) {
        MyExcellenCourseFragment  fragment = new MyExcellenCourseFragment();
        Bundle args = new Bundle();

        args.putInt("type", type);
        args.putParcelableArrayList("coursesList", courses);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fillAdapter calls replaceItems on the adapter field, so initData must already have
        // created the adapter by the time this runs.
        viewCreated = true;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    private void loadData() {
        fillAdapter();
    }


    private void fillAdapter() {
        // Null when the arguments lack "coursesList"; the adapter then keeps its empty start list.
        if (courses !=null){

            List<MyExcellentCourseBean> excellentCourseBeans=new LinkedList<>();

            for (int i=0;i<courses.size();i++){


                MyExcellentCourseBean myExcellentCourseBean=new MyExcellentCourseBean();
                CoursePalcelable coursePalcelable=courses.get(i);
                myExcellentCourseBean.setPrice(coursePalcelable.getPrice());
                // The buyer count is stored as text, while price, picture URL, question count,
                // video count, title and y_price are copied as the parcelable returns them.
                myExcellentCourseBean.setBuyCount(String.valueOf(coursePalcelable.getBuyers()));
                myExcellentCourseBean.setImgUrl(coursePalcelable.getPic_url());
                myExcellentCourseBean.setTest(coursePalcelable.getQ_num());
                myExcellentCourseBean.setVideo(coursePalcelable.getTotal_videos());
                myExcellentCourseBean.setTitle(coursePalcelable.getTitle());
                myExcellentCourseBean.setYprice(coursePalcelable.getY_price());

                excellentCourseBeans.add(myExcellentCourseBean);

            }
            adapter.replaceItems(excellentCourseBeans);
        }

    }
    /**
     * 2 加载布局
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // 2.1 加载视图
        if (cachedView == null) {
            cachedView = inflater.inflate(R.layout.fragment_my_excellent_course, container, false);
        }
        return cachedView;
    }
    /**
     * 3 视图控件
     */
    @Override
    public void initViews(View view) {
        // 3.1 视图控件
        Bundle bundle =getArguments();
        // Reset before the arguments are read, so a fragment created without arguments ends with
        // an empty list rather than a previous one.
        courses = new ArrayList<>();
        if (bundle !=null){
            type = bundle.getInt("type");
            courses=bundle.getParcelableArrayList("coursesList");
        }


        // Empty list handed to the adapter in initData; the real items arrive later through
        // replaceItems.
        excellentCourses = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setItemAnimator(new DefaultItemAnimator());



    }
    /**
     * 4 数据初始化
     */

    protected List<MyExcellentCourseBean> excellentCourses;

    @Override
    public void initData() {

        adapter = new ExcellentCourseAdapter(getActivity(), excellentCourses);
        recyclerView.setAdapter(adapter);

    }
    /**
     * 5 事件绑定
     */
    @Override
    public void initListeners() {
        // 5.1 事件监听与绑定
        adapter.setOnItemClickListener(new ExcellentCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(hostActivity, SuperChineseVideoDetailActivity.class);
                // position indexes courses directly, matching the order fillAdapter built; the
                // course id is sent as "cid" and its sid as "subject_id".
                intent.putExtra("cid", courses.get(position).getId());
                intent.putExtra("subject_id", courses.get(position).getSid());
                startActivity(intent);
            }
        });

    }


}
