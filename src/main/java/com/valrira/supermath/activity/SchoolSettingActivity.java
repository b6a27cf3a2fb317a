/*
 * Lets the user pick a school. It reads "areaid" and "gradeid" from the extras and loads the
 * matching schools into a list backed by SchoolAdapter. Tapping a row marks it selected and posts
 * its id as the "school" profile field. Success finishes the screen, and an error shows a toast.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.SchoolAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.SchoolBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RetrofitClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SchoolSettingActivity extends BaseActivity {
    @BindView(R.id.listview) ListView listview;
    /**
     * Shared by the adapter and the click handler. List positions index straight into it, so it
     * must hold the same items the adapter displays.
     */
    private List<SchoolBean> schoolList;
    private SchoolAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schoolsetting;
    }

    @Override
    public void initViews() {
        schoolList = new ArrayList<SchoolBean>();
        listview = (ListView) findViewById(R.id.listview);
        adapter = new SchoolAdapter(context, schoolList, 0);
        listview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Requires the launching intent to carry extras. getInt gives 0 when "gradeid" is absent.
        int gradeid = getIntent().getExtras().getInt("gradeid");
        loadSchools(getIntent().getExtras().getString("areaid"), gradeid);
    }

    @Override
    public void initListeners() {
        //条目点击
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position maps directly to the element in schoolList.
                SchoolBean school = schoolList.get(position);
                // The selection is updated before the request, so the highlight changes at once,
                // even if the update later fails.
                adapter.updateSelection(school.getId());
                updateSchool(school.getId());
            }
        });
    }

    private void loadSchools(String areaid, final int gradeid) {
        apiService.getSchoolInfo(areaid, gradeid)
                .enqueue(new HttpCallback<BaseResponse<List<SchoolBean>>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<List<SchoolBean>>> call, BaseResponse<List<SchoolBean>> response) {
                        List<SchoolBean> list = response.getData();
                        // A null or empty response adds nothing. Results are appended to the list,
                        // not swapped in, and the adapter is refreshed either way.
                        if (list != null && list.size() != 0) {
                            schoolList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void updateSchool(int schoolid) {
        // The school id is sent as a string with "school" as the field name, through the API
        // service from RetrofitClient.
        RetrofitClient.getAPIService().postUpdateProfile(schoolid + "", "school")
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(SchoolSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only after the server accepts the change. On error it
                        // stays open for another choice.
                        finish();
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        Toast.makeText(SchoolSettingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        // Analytics page start and end are paired across onResume and onPause.
        MobclickAgent.onPageStart("学校设置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("学校设置页面");
        super.onPause();
    }
}
