/*
 * Shows a course list for one chosen subject under a banner, with a header button that opens a
 * popup list of subjects. initViews builds the list adapter and the popup, initData loads the user
 * profile and the chapters of the default subject, and initListeners wires the popup rows, so
 * initViews must run before initListeners because subjectList is created there. Each chapter load
 * shows a loading dialog that its response or failure callback dismisses, and the returned course
 * list replaces the adapter's items. A login event repeats both loads for the current subject.
 */
package com.valrira.supermath.fragment;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.activity.FindPopAdapter;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.RvFindCourseAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.ChapterData;
import com.valrira.supermath.bean.PersonalBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.DateUtils;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.ImageLoader;
import com.valrira.supermath.utils.ScreenUtils;
import com.valrira.supermath.utils.dialog.DialogHelper;
import com.valrira.supermath.utils.statusbarutil.StatusBarHelper;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;

import java.util.List;

import app.login.LoginStateListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import preferences.SharedPrefsUtil;

public class FindFragment extends BaseFragment implements LoginStateListener,
        CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_find)
    RecyclerView rvCourse;
    @BindView(R.id.tv_header_right)
    TextView tvChangeSub;
    @BindView(R.id.rl_header_right)
    RelativeLayout rlChangeSub;

    @BindView(R.id.iv_find_banner)
    ImageView banner;
    @BindView(R.id.view_find_mask)
    View mask;
    @BindView(R.id.nsv_find_main)
    NestedScrollView scrollView;
    @BindView(R.id.view_statusBar)
    View viewStatusBar;

    /**
     * Opens the subject popup at the top right, 15dp from the right edge and 60dp plus the status
     * bar height from the top, and tints the full-screen mask a translucent light grey; the
     * popup's dismiss listener clears the tint. It does nothing while the popup is already open,
     * and it relies on initPopup having created popup.
     */
    @OnClick(R.id.rl_header_right)
    void showPop() {
        if (!popup.isShowing()) {
            mask.setBackgroundColor(Color.parseColor("#79f3f3f3"));
            popup.showAtLocation(
                    mask,
                    Gravity.TOP | Gravity.RIGHT,
                    DensityUtils.dp2px(hostActivity, 15),
                    DensityUtils.dp2px(hostActivity, 60) + ScreenUtils.getStatusBarHeight(hostActivity));
        }
    }


    private PopupWindow popup;
    private ListView subjectList;

    private RvFindCourseAdapter adapter;

    /**
     * Subject id sent with each chapter load; the default 2 is the same id that popup row 1
     * selects.
     */
    private int subjectId = 2;

    /**
     * Row labels of the popup, indexed by the same position the switch in initListeners uses.
     */
    private String[] subjects;
    private FindPopAdapter subjectAdapter;

    /**
     * Last loaded course list, null until the first successful chapter load.
     */
    private List<ChapterData.CourseBean> courses;


    /**
     * Only a change to logged in triggers work; logging out leaves the loaded data on screen.
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            loadPersonal();
            reload();
        }
    }

    /**
     * Fetches the profile and stores it under "USER_DATA", then may show the task dialog and sets
     * the unread dot on the host activity.
     */
    private void loadPersonal() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean data = response.getData();
                SharedPrefsUtil.putObject(hostActivity, "USER_DATA", data);

                PersonalBean.TaskBean tasks = data.getTask();
                if (tasks != null) {
                    // count and credits must be decimal integer strings, since Integer.parseInt
                    // throws otherwise. The dialog needs at least two tasks and appears at most
                    // once per day value: if DateUtils.getCurrentDay() returns 12 and 12 is
                    // already stored, nothing is shown; otherwise the dialog opens and 12 is
                    // stored.
                    int taskNum = Integer.parseInt(tasks.getCount());
                    if (taskNum > 1 && DateUtils.getCurrentDay() != SharedPrefsUtil.getInt(hostActivity, "SHOW_TASKSUC_DIALOG_LASTDAY")) {
                        DialogHelper dh = new DialogHelper(hostActivity);
                        dh.showTaskSuccessDialog(taskNum, Integer.parseInt(tasks.getCredits()));
                        SharedPrefsUtil.putInt(hostActivity, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDay());
                    }
                }


                // The cast requires the host activity to be a MainActivity.
                if (data.getUnread() != 0) {
                    ((MainActivity) getActivity()).showUnreadDot();
                } else {
                    ((MainActivity) getActivity()).hideUnreadDot();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Reloads the currently selected subject, not the default one.
     */
    private void reload() {
        showMessageDialog("正在加载中...");
        loadChapters(subjectId);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing does not run initViews again, so the status bar padding and light
        // icons are reapplied each time the fragment becomes visible.
        if (!hidden) {
        StatusBarHelper.applyStatusBarPadding(hostActivity, viewStatusBar, -1);
        StatusBarUtil.setLightStatusBar(getActivity().getWindow(), true);
        }
    }

    @Override
    public void initViews(View view) {
        StatusBarHelper.applyStatusBarPadding(hostActivity, viewStatusBar, -1);
        StatusBarUtil.setLightStatusBar(getActivity().getWindow(), true);

        // courses is normally still null here; the real list reaches the adapter later through
        // replaceItems.
        adapter = new RvFindCourseAdapter(hostActivity, courses);
        LinearLayoutManager llm = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(llm);
        rvCourse.setAdapter(adapter);
        // The list sits inside the NestedScrollView, so turning off its own nested scrolling lets
        // the outer view scroll the banner and list as one page.
        rvCourse.setNestedScrollingEnabled(false);
        ImageLoader.getInstance().loadImage(R.drawable.find_banner_temp, banner);

        initPopup();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {

    }

    private void initPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_find_subjectpick, null);
        subjectList = (ListView) contentView.findViewById(R.id.listview_subject);
        subjects = getResources().getStringArray(R.array.subjectFilter);
        subjectAdapter = new FindPopAdapter(subjects, hostActivity);
        subjectList.setAdapter(subjectAdapter);
        // The final true makes the popup focusable; with outside touches enabled as well, a touch
        // outside or the back key dismisses it and runs the listener that clears the mask.
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mask.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
    }


    /**
     * The three -1 values, the -2 and "android" are fixed arguments; only subjectId varies between
     * calls.
     */
    private void loadChapters(int subjectId) {
        apiService.getChapterData(subjectId, -1, -1, -1, -2, "android").enqueue(new Callback<BaseResponse<ChapterData>>() {
            @Override
            public void onResponse(Call<BaseResponse<ChapterData>> call, Response<BaseResponse<ChapterData>> response) {
                // Two failure shapes: with no body the HTTP status message is shown, and with a
                // body but no data the server's msg is shown. Either way the dialog is dismissed
                // and the adapter keeps its previous items.
                if (response.body() == null || response.body().getData() == null) {
                    dismissLoadingDialog();
                    Toast.makeText(hostActivity, response.body() == null ? response.message() : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ChapterData data = response.body().getData();
                courses = data.getCourse();

                // The dialog is dismissed only after the new items have been handed to the
                // adapter.
                adapter.replaceItems(courses);

                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse<ChapterData>> call, Throwable t) {
                // Network or conversion failures show the throwable's text.
                dismissLoadingDialog();
                Toast.makeText(hostActivity, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void initData() {
        // reload calls showMessageDialog again right after this; the profile request never
        // dismisses the dialog, only the chapter callbacks do.
        showMessageDialog("正在加载中....");
        loadPersonal();
        reload();
    }

    @Override
    public void initListeners() {
        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection, label and dismissal happen before the load, so the header text
                // changes even if the load later fails.
                subjectAdapter.setSelectedPosition(position);
                tvChangeSub.setText(subjects[position]);
                popup.dismiss();
                // Maps the popup row to a subject id: rows 0 to 4 give 1 to 5, row 5 gives 9 and
                // row 6 gives 7. A row past 6 updates the label and selection but loads nothing
                // and keeps the old subjectId.
                switch (position) {
                    case 0:
                        subjectId = 1;
                        showMessageDialog("正在加载中...");
                        loadChapters(subjectId);
                        break;
                    case 1:
                        subjectId = 2;
                        showMessageDialog("正在加载中...");
                        loadChapters(subjectId);
                        break;
                    case 2:
                        subjectId = 3;
                        showMessageDialog("正在加载中...");
                        loadChapters(subjectId);
                        break;
                    case 3:
                        subjectId = 4;
                        showMessageDialog("正在加载中...");
                        loadChapters(subjectId);
                        break;
                    case 4:
                        subjectId = 5;
                        showMessageDialog("正在加载中...");
                        loadChapters(subjectId);
                        break;
                    case 5:
                        subjectId = 9;
                        showMessageDialog("正在加载中...");
                        loadChapters(subjectId);
                        break;
                    case 6:
                        subjectId = 7;
                        showMessageDialog("正在加载中...");
                        loadChapters(subjectId);
                        break;
                }
            }
        });
        rvCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
