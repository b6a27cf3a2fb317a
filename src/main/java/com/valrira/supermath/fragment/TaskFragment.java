/*
 * Shows one tab of the task list, picked by the type that newInstance stores in the arguments.
 * initViews reads that type and attaches a TaskAdapter over an empty list. initData then fetches
 * the tasks of that type with the saved login token and turns each MyTaskBean into a string map
 * that the adapter shows. The adapter must exist before the response arrives, so initViews has to
 * run before initData.
 */
package com.valrira.supermath.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.TaskAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.MyTaskBean;
import com.valrira.supermath.callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 我的任务的一个标签页：1--新手任务，2--日常任务，3--成就任务
 */
public class TaskFragment extends BaseFragment {
    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    private int type;
    /**
     * Only the adapter's starting data; fetched results go to adapter.setData as a new list and
     * are not added here.
     */
    private List<Map<String, String>> tasks = new ArrayList<>();
    private TaskAdapter adapter;

    /**
     * The type travels in the arguments bundle, so it is still there when the system re-creates
     * the fragment and initViews reads it again.
     */
    public static TaskFragment newInstance(int type) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    public void initViews(View view) {
        type = getArguments().getInt("type");
        rvTask.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = new TaskAdapter(hostActivity, tasks, rvTask);
        rvTask.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // With no stored login the token is null and is sent that way.
        String token = hostActivity.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        apiService.getAllTaskMessage(token, type).enqueue(new HttpCallback<BaseResponse<List<MyTaskBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MyTaskBean>>> call, BaseResponse<List<MyTaskBean>> response) {
                List<Map<String, String>> list = new ArrayList<>();
                // An empty data list leaves the adapter with no rows; a null one throws here.
                for (MyTaskBean task : response.getData()) {
                    Map<String, String> map = new HashMap<>();
                    // Each task becomes one map of strings, so values such as credits and coins
                    // are kept as text.
                    map.put("title", task.getTitle());
                    map.put("credits", task.getCredits());
                    map.put("coins", task.getCoins());
                    map.put("complete", task.getComplete());
                    map.put("type", task.getType());
                    map.put("get_ids", task.getGet_ids());
                    map.put("_id", task.getId());
                    list.add(map);
                }
                adapter.setData(list);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListeners() {
    }
}
