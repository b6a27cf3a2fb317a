/*
 * Shows the user's question-bank subjects in a two-column grid and opens the question bank for the
 * subject that is tapped. Subjects are fetched from the server by loadSubjects(), which runs on
 * first data load, on pull-to-refresh and when the user logs in. The server's list is copied into
 * subjects and then rearranged into sortedSubjects. That reordered list is the one the adapter
 * shows and the one click positions are resolved against. The status bar is restyled both when
 * views are first set up and whenever the fragment becomes visible again.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.activity.MyExerciseAdapter;
import com.valrira.supermath.activity.QuestionBankSActivity;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.MyQuestionSubjectData;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.statusbarutil.StatusBarHelper;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ExerciseFragment extends BaseFragment implements app.login.LoginStateListener,CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener{

    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    /**
     * subjects keeps the server's order, while sortedSubjects holds the display order, so grid
     * positions index sortedSubjects and never subjects.
     */
    List<MyQuestionSubjectData> subjects = new ArrayList<>();
    List<MyQuestionSubjectData> sortedSubjects = new ArrayList<>();
    MyExerciseAdapter adapter;
    @BindView(R.id.rl_exercise)
    RecyclerView rvExercise;
    @BindView(R.id.view_statusBar)
    View viewStatusBar;

    @Override
    public void onLoginStateChanged(boolean state) {
        // Only a change to logged-in triggers a reload; logging out leaves the current grid as it
        // is.
        if (state == true) {
            loadSubjects();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden there is nothing to restyle; when it is shown again the
        // padding and light status bar are reapplied, since another screen may have changed them.
        if (hidden) return;
        StatusBarHelper.applyStatusBarPadding(hostActivity, viewStatusBar, -1);
        StatusBarUtil.setLightStatusBar(getActivity().getWindow(), true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_exercise, container, false);
    }

    @Override
    public void initViews(View view) {
        StatusBarHelper.applyStatusBarPadding(hostActivity, viewStatusBar, -1);
        StatusBarUtil.setLightStatusBar(getActivity().getWindow(), true);
        // The adapter is given the sortedSubjects list itself, and initListeners() uses this
        // adapter, so initViews must run before initListeners.
        adapter = new MyExerciseAdapter(hostActivity, sortedSubjects);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvExercise.setLayoutManager(gridLayoutManager);
        rvExercise.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // The white status-bar colour is set before super.onResume(), so it applies each time the
        // fragment resumes.
        StatusBarUtil.setColor(getActivity(), Color.WHITE);
        super.onResume();

    }

    @Override
    public void initData() {
        loadSubjects();
    }

    @Override
    public void onRefresh() {
        loadSubjects();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void initListeners() {
        tvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(hostActivity, QuestionBankSActivity.class);
                // -1 is sent in place of a real subject id when the header action is used instead
                // of a grid cell.
                intent.putExtra("subject",-1);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new MyExerciseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView,int position) {
                // position comes from the grid, which was built on sortedSubjects, so the lookup
                // must use that list to get the tapped subject's id.
                int subject = sortedSubjects.get(position).getId();
                Intent intent = new Intent(hostActivity, QuestionBankSActivity.class);
                intent.putExtra("subject", subject);
                startActivity(intent);
            }
        });
    }

    public void loadSubjects(){
        showMessageDialog("正在加载中...");
        // Shows a blocking message dialog first; both the success and the error callback dismiss
        // it.
        apiService.getQuestionSubejects().enqueue(new HttpCallback<BaseResponse<List<MyQuestionSubjectData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MyQuestionSubjectData>>> call, BaseResponse<List<MyQuestionSubjectData>> response) {
                subjects.clear();
                subjects.addAll(response.getData());
                // Both lists are cleared before refilling, so repeated loads replace the grid
                // instead of appending. The server list must hold at least seven entries, and only
                // indices 0 to 6 are shown. Server order [A,B,C,D,E,F,G] becomes [B,A,C,D,E,G,F].
                sortedSubjects.clear();
                // display order of the subjects
                sortedSubjects.add(subjects.get(1));
                sortedSubjects.add(subjects.get(0));
                sortedSubjects.add(subjects.get(2));
                sortedSubjects.add(subjects.get(3));
                sortedSubjects.add(subjects.get(4));
                sortedSubjects.add(subjects.get(6));
                sortedSubjects.add(subjects.get(5));
                LogUtil.d("ExerciseFragment",sortedSubjects.toString());

                // Logs each subject's getSubject() value in display order, which helps when
                // checking the reordering against the server data.
                for (int i=0;i<sortedSubjects.size();i++){
                    LogUtil.d("ExerciseFragment",sortedSubjects.get(i).getSubject().toString());
                }


                // The adapter is refreshed only after sortedSubjects is fully rebuilt, so it never
                // receives a partly built list.
                adapter.replaceItems(sortedSubjects);
                dismissLoadingDialog();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the lists are left as they were, so the previous grid stays on screen
                // and the server's message is shown as a toast.
                dismissLoadingDialog();
                Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
