/*
 * Loads one course package by the "sid" intent extra and fills the top bar title and a course grid
 * from the response. All work happens in initData; the other two hooks are empty.
 */
package com.valrira.supermath.activity;

import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.CourseGridviewAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.PackageDetailBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.view.TopBar;

import retrofit2.Call;

public class PackageDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.gv_course)
    GridView gvCourse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // Null if the extra was not set; it is passed to getPackageDetailInfo as it is.
        String sid = getIntent().getStringExtra("sid");
        showMessageDialog("正在加载...");
        apiService.getPackageDetailInfo(sid).enqueue(new HttpCallback<BaseResponse<PackageDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PackageDetailBean>> call, BaseResponse<PackageDetailBean> response) {
                dismissLoadingDialog();
                topbar.setTitle(response.getData().getTitle());
                // A new CourseGridviewAdapter is built for each response, so a later load replaces
                // the grid contents instead of merging them.
                gvCourse.setAdapter(new CourseGridviewAdapter(context, response.getData().getCourses()));
            }

            @Override
            public void onError(int code, String msg) {
                // The loading dialog is closed on both the success and the error path before
                // anything else runs.
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListeners() {
    }
}
