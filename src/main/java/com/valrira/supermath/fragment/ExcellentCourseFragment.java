/*
 * Shows courses in module tabs, fetched by subject, mode, version and grade, with drop-down popups
 * for version, grade and volume, a subject switcher and a contact dialog. initData and each filter
 * change call loadChapterData, whose callback replaces the shared version, module and course
 * lists, groups courses into courseListsByModule and rebuilds the pager and tabs from the
 * non-empty groups. A version must be picked before the grade popup opens. A volume pick then
 * either sends an exact grade id with the request, or sets filterActive and gradeFilterIds so that
 * the next response is filtered locally.
 */
package com.valrira.supermath.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.FindPopAdapter;
import com.valrira.supermath.adapter.BaseRecyclerAdapter;
import com.valrira.supermath.adapter.FragmentTabAdapter;
import com.valrira.supermath.adapter.RvPopAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.ChapterData;
import com.valrira.supermath.bean.CoursePalcelable;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.AppUtils;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.ScreenUtils;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.valrira.supermath.view.FilterPopupWindow;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.LoadingView;
import com.valrira.supermath.view.TabLayout.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.login.LoginStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Registered as a LoginStateListener so that a login reloads the default course data through
 * initData.
 */
public class ExcellentCourseFragment extends BaseFragment implements LoginStateListener {
    /**
     * When true, the next response is grouped by matching gradeFilterIds against each course
     * instead of listing every course under its module.
     */
    private boolean filterActive;
    /**
     * Chooses between the two filtered grouping branches in loadChapterData. The real matching
     * difference comes from the tokens placed in gradeFilterIds alongside it: quoted grade_version
     * strings when true, bare grade ids when false.
     */
    private boolean versionSpecific;
    private FilterPopupWindow gradePopup;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Built on the first tap of the service icon and reused on every later tap.
     */
    private AlertDialog serviceDialog;
    private FindPopAdapter subjectAdapter;
    /**
     * Holds one MyExcellenCourseFragment for each module that has courses; it is cleared and
     * refilled on every successful load.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Cached so that createView hands back the same inflated hierarchy when the view is requested
     * again.
     */
    private View rootView;
    private LoadingView loadingView;
    private PopupWindow subjectPopup;

    @BindView(R.id.tl_course) TabLayout tlCourse;
    @BindView(R.id.vp_course) ViewPager vpCourse;
    @BindView(R.id.ll_filter) LinearLayout llFilter;
    @BindView(R.id.tv_version) IconTextView tvVersion;
    @BindView(R.id.tv_grade) IconTextView tvGrade;
    @BindView(R.id.iv_servise) ImageView ivServise;
    @BindView(R.id.layout_loading) FrameLayout layout_loading;
    @BindView(R.id.mask) View mask;
    @BindView(R.id.rl_topbar_right) RelativeLayout rlTopbarRight;
    @BindView(R.id.tv_topbar_change_sub) TextView tvTopbarChangeSub;
    @BindView(R.id.layout_blank) RelativeLayout layoutBlank;
    private String[] moduleNames;
    private int defaultType = 1;
    private int defaultMode = 2;
    private int selectedVersionId = -1; //选中的版本ID
    private String selectedVersionName;
    /**
     * Position within displayedVersionNames. It is also a valid position in allVersionNames and
     * versionIds, because the displayed list is always a prefix of the full list.
     */
    private int selectedVersionIndex;
    private int pageIndex = 0;
    private ListView subjectList;
    private int selectedGradeId = -1; //选中的年级ID
    private int pendingVersionId = -1;
    private int pendingGradeId = -1;
    private int unitMode = 0;
    private int gradeIndex;
    private int subGradeIndex;
    private List<ChapterData.VersionsBean> versions = new ArrayList<>(); //保存本地版本信息
    /**
     * Replaced from the chosen version each time the grade popup opens; the volume handler reads
     * it to turn names back into ids.
     */
    private List<ChapterData.VersionsBean.GradesBean> grades = new ArrayList<>(); //保存所有年级
    private List<ChapterData.ModulesBean> modules = new ArrayList<>(); //保存所有模块
    private List<ChapterData.CourseBean> courses = new ArrayList<>(); //保存所有课程
    private List<ChapterData.PagckageBean> packages = new ArrayList<>(); //保存所有课程包
    /**
     * Keyed by module id as text. Entries are overwritten per load, and only the keys of the
     * current modules are read back.
     */
    private Map<String, ArrayList<CoursePalcelable>> courseListsByModule = new LinkedHashMap<>(); //根据模块将课程分成小的模块，放到每个课程列表adapter中去
    /**
     * False until a volume has been picked after the second subject row was chosen. While it is
     * false, choosing a version opens the grade popup instead of reloading.
     */
    private boolean courseLoaded;
    private RvPopAdapter versionAdapter;
    private RvPopAdapter gradeAdapter;
    private RvPopAdapter subGradeAdapter;
    private FilterPopupWindow versionPopup;
    /**
     * Parallel to allVersionNames: same order, with the entry whose id is -1 moved to the front of
     * both lists.
     */
    private List<Integer> versionIds = new ArrayList<>();
    /**
     * Backing names for versionAdapter: either the first six entries of allVersionNames or all of
     * them.
     */
    private List<String> displayedVersionNames = new ArrayList<>();
    private TextView showMoreText;
    private View whiteBlock;
    private RecyclerView gradeRecycler;
    private RecyclerView upDownRecycler;
    /**
     * Tokens matched by substring against each course's version text during local filtering. They
     * are bare grade ids, or quoted "gradeId_versionId" strings when a specific version is also
     * chosen.
     */
    private List<String> gradeFilterIds = new ArrayList<>();
    private List<Integer> gradeIdList = new ArrayList<>();
    /**
     * Distinct grade names with the two-character volume suffix removed, preceded by the all
     * entry; this list backs gradeAdapter.
     */
    private List<String> gradeNames = new ArrayList<>();
    /**
     * Grade ids parallel to fullGradeNames, used to turn a full grade name back into the id sent
     * with the request.
     */
    private List<Integer> gradeSubIds = new ArrayList<>();
    private List<String> fullGradeNames = new ArrayList<>();
    /**
     * Volume entries for subGradeAdapter, always starting with the all entry.
     */
    private List<String> subGradeNames = new ArrayList<>();
    /**
     * Number of modules whose course list came back empty in the latest load. When it equals
     * modules.size(), the blank layout is shown.
     */
    private int emptyModuleCount;
    private List<String> allVersionNames = new ArrayList<>();
    private String selectedGrade = "全部";
    private String[] gradeFilterItems;
    private String selectedSubGrade = "全部";
    private RecyclerView versionRecycler;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The status bar is recolored on every call, and again in onHiddenChanged when the
        // fragment becomes visible, so the theme color returns whenever this screen is shown.
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity, R.color.theme_color));
        // Inflated only once; later calls return the same view, so the bound views keep their
        // state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_excellent_course, container, false);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible; hiding the fragment leaves the status bar color to whatever is
        // shown next.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity, R.color.theme_color));
        }
    }

    @Override
    public void initViews(View mRootView) {
        loadingView = (LoadingView) mRootView.findViewById(R.id.loadingview);
        // The sizes below are converted from dp to pixels, so the spinner looks the same across
        // screen densities.
        loadingView.setDuration(2000L);
        loadingView.setTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(Color.WHITE);
        loadingView.setDistance(DensityUtils.dp2px(getActivity(), 15));
        loadingView.setMaxRadius(DensityUtils.dp2px(getActivity(), 7));
        loadingView.setMinRadius(DensityUtils.dp2px(getActivity(), 3));

        // initListeners attaches handlers to these popups, adapters and inner views, so they are
        // all created here.
        initPopups();
    }

    private void initPopups() {
        View subjectPop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_find_subjectpick, null);
        subjectList = (ListView) subjectPop.findViewById(R.id.listview_subject);
        // The same string array labels the subject rows and supplies the top-bar title on
        // selection. Its positions must line up with the switch cases in the subject list handler.
        gradeFilterItems = getResources().getStringArray(R.array.gradeFilter);
        subjectAdapter = new FindPopAdapter(gradeFilterItems, hostActivity);
        subjectList.setAdapter(subjectAdapter);

        // Focusable and outside-touchable, so a tap outside the popup or the back key dismisses
        // it. The dismiss listener then clears the dim mask that was set when the popup opened.
        subjectPopup = new PopupWindow(subjectPop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        subjectPopup.setFocusable(true);
        subjectPopup.setOutsideTouchable(true);
        subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fully transparent, which undoes the translucent tint applied by the top-bar
                // click handler.
                mask.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });

        //版本选择popupwindow
        View version_popup = LayoutInflater.from(hostActivity).inflate(R.layout.popupwindow_courseversions, null);
        showMoreText = (TextView) version_popup.findViewById(R.id.tv_show_more);
        whiteBlock = version_popup.findViewById(R.id.view_white_block3);
        versionRecycler = (RecyclerView) version_popup.findViewById(R.id.recyclerView_courseversion);
        View blankSpace = version_popup.findViewById(R.id.view_window_blank);
        // Tapping the blank area under the grid is one of the two ways to close this popup; the
        // other is tapping the version label again.
        blankSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击空白区域让window消失且取消textview选中状态
                if (versionPopup != null && versionPopup.isShowing()) {
                    versionPopup.dismiss();
                    tvVersion.setSelected(false);
                }
            }
        });
        // Three version names per row.
        versionRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 3));

        // The adapter is given displayedVersionNames, which updateVersionList refills before each
        // opening.
        versionAdapter = new RvPopAdapter(hostActivity, displayedVersionNames, 0);
        versionRecycler.setAdapter(versionAdapter);
        versionPopup = new FilterPopupWindow(version_popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        versionPopup.setBackgroundDrawable(new BitmapDrawable());
        versionPopup.setTouchable(true);
        // Neither focusable nor outside-touchable. The popup stays open until its blank area or
        // its label is tapped, and touches outside it reach the screen underneath.
        versionPopup.setFocusable(false);
        versionPopup.setOutsideTouchable(false);

        //年级选择popupwindow
        View grade_popup = LayoutInflater.from(hostActivity).inflate(R.layout.popupwindow_gradeselect, null);
        gradeRecycler = (RecyclerView) grade_popup.findViewById(R.id.rv_grade_select);
        upDownRecycler = (RecyclerView) grade_popup.findViewById(R.id.rv_up_down_select);
        View blankspace = grade_popup.findViewById(R.id.view_window_blank);
        // Mirrors the version popup: tapping the blank area closes the popup and clears the
        // label's selected state.
        blankspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击空白处关闭popupwindow并取消tv选中状态
                if (gradePopup != null && gradePopup.isShowing()) {
                    gradePopup.dismiss();
                    tvGrade.setSelected(false);
                }
            }
        });
        // Grade names are laid out three per row; the volume grid below uses the same layout.
        gradeRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        gradeAdapter = new RvPopAdapter(hostActivity, gradeNames, 0);
        gradeRecycler.setAdapter(gradeAdapter);

        upDownRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 3));
        subGradeAdapter = new RvPopAdapter(hostActivity, subGradeNames, 0);
        upDownRecycler.setAdapter(subGradeAdapter);
        // Configured the same way as the version popup, so the two label handlers can open and
        // close either one in the same manner.
        gradePopup = new FilterPopupWindow(grade_popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gradePopup.setBackgroundDrawable(new BitmapDrawable());
        gradePopup.setTouchable(true);
        gradePopup.setFocusable(false);
        gradePopup.setOutsideTouchable(false);
    }

    @Override
    public void initData() {
        // Subject 2 with the default mode and no version or grade gives an unfiltered first load.
        // filterActive keeps its current value, so a reload after login is grouped by whatever
        // filter was last set.
        loadChapterData(2, defaultMode, -1, -1);
    }

    /**
     * Requests chapter data. On success, the callback rebuilds the version lists (unless it skips
     * them), the per-module course groups, the child fragments and the tab titles, then hides the
     * loading views. A versionId or gradeId of -1 sends no selection. The callback reads
     * filterActive, versionSpecific and gradeFilterIds as they stand when the response arrives,
     * not as they were when the request was made.
     */
    private void loadChapterData(final int subject, final int mode, int versionId, int gradeId) {
        apiService.getChapterData(subject, versionId, gradeId, -1, mode, "android").enqueue(new HttpCallback<BaseResponse<ChapterData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ChapterData>> call, BaseResponse<ChapterData> response) {
                //subject为7或mode为1时不更新版本数据
                if (!(subject == 7 || mode == 1)) {
                    // Responses for subject 7 or mode 1 leave the version lists untouched, so the
                    // version popup keeps the lists from the last load that fetched them.
                    versions = response.getData().getVersions();
                    versionIds.clear();
                    allVersionNames.clear();
                    if (versions != null) {
                        for (ChapterData.VersionsBean versionsBean : versions) {
                            // The entry with id -1 is moved to the front of both parallel lists so
                            // that the popup shows it first. Using add(0, …) on both lists keeps
                            // them aligned. If several entries had id -1, the last one seen would
                            // end up first.
                            if (versionsBean.getId() == -1) {
                                versionIds.add(0, versionsBean.getId());
                                allVersionNames.add(0, versionsBean.getName());
                            } else {
                                versionIds.add(versionsBean.getId());
                                allVersionNames.add(versionsBean.getName());
                            }
                        }
                    }
                }
                // These three lists replace the fields outright, and the grouping below reads
                // them.
                courses = response.getData().getCourse();
                packages = response.getData().getPackages();
                modules = response.getData().getModules();
                // 未筛选时按模块划分全部课程
                if (!filterActive) {
                    // The module at index 0 collects every course regardless of its mid, so the
                    // first tab lists everything. Each later module keeps only the courses whose
                    // mid equals its id as text. Example: modules with ids 5 and 8 and courses
                    // with mids "5", "8", "8" give key "5" three courses and key "8" two.
                    for (int i = 0; i < modules.size(); i++) {
                        ArrayList<CoursePalcelable> courselist = new ArrayList<CoursePalcelable>();
                        String mid = String.valueOf(modules.get(i).getId());
                        for (int j = 0; j < courses.size(); j++) {
                            ChapterData.CourseBean courseBean = courses.get(j);
                            if (i == 0) {
                                // Copies ten fields of the course bean into a CoursePalcelable.
                                // The same copy is repeated in every branch below, so a new field
                                // must be added to each copy.
                                CoursePalcelable coursePalcelable = new CoursePalcelable();
                                coursePalcelable.setMid(courseBean.getMid());
                                coursePalcelable.setTitle(courseBean.getTitle());
                                coursePalcelable.setTotal_videos(courseBean.getTotal_videos());
                                coursePalcelable.setQ_num(courseBean.getQ_num());
                                coursePalcelable.setBuyers(courseBean.getBuyers());
                                coursePalcelable.setPrice(courseBean.getPrice());
                                coursePalcelable.setY_price(courseBean.getYprice());
                                coursePalcelable.setPic_url(courseBean.getPic_url());
                                coursePalcelable.setSid(courseBean.getSid());
                                coursePalcelable.setId(courseBean.getId());
                                courselist.add(coursePalcelable);
                            } else {
                                if (mid.equals(courseBean.getMid())) {
                                    CoursePalcelable coursePalcelable = new CoursePalcelable();
                                    coursePalcelable.setMid(courseBean.getMid());
                                    coursePalcelable.setTitle(courseBean.getTitle());
                                    coursePalcelable.setTotal_videos(courseBean.getTotal_videos());
                                    coursePalcelable.setQ_num(courseBean.getQ_num());
                                    coursePalcelable.setBuyers(courseBean.getBuyers());
                                    coursePalcelable.setPrice(courseBean.getPrice());
                                    coursePalcelable.setY_price(courseBean.getYprice());
                                    coursePalcelable.setPic_url(courseBean.getPic_url());
                                    coursePalcelable.setSid(courseBean.getSid());
                                    coursePalcelable.setId(courseBean.getId());
                                    courselist.add(coursePalcelable);
                                }
                            }
                        }
                        // put replaces any list stored under this module id by an earlier load.
                        courseListsByModule.put(mid, courselist);
                    }
                } else { // 筛选的时候按年级和(资料)版本同时筛选
                    // Both branches group in the same way. What differs is the content of
                    // gradeFilterIds: bare grade ids in this branch, quoted grade_version strings
                    // in the versionSpecific branch.
                    if (!versionSpecific) {
                        for (int i = 0; i < modules.size(); i++) {//遍历模块个数
                            ArrayList<CoursePalcelable> courselist = new ArrayList<CoursePalcelable>();
                            String mid = String.valueOf(modules.get(i).getId());
                            for (int j = 0; j < courses.size(); j++) {//遍历课程列表，对课程进行模块区分
                                boolean isOk = false;
                                ChapterData.CourseBean courseBean = courses.get(j);
                                //遍历存储的版本和年级id
                                for (String versionId : gradeFilterIds) {
                                    if (courseBean.getVersion().contains(versionId)) {
                                        isOk = true;
                                        if (i == 0) {
                                            CoursePalcelable coursePalcelable = new CoursePalcelable();
                                            coursePalcelable.setMid(courseBean.getMid());
                                            coursePalcelable.setTitle(courseBean.getTitle());
                                            coursePalcelable.setTotal_videos(courseBean.getTotal_videos());
                                            coursePalcelable.setQ_num(courseBean.getQ_num());
                                            coursePalcelable.setBuyers(courseBean.getBuyers());
                                            coursePalcelable.setPrice(courseBean.getPrice());
                                            coursePalcelable.setY_price(courseBean.getYprice());
                                            coursePalcelable.setPic_url(courseBean.getPic_url());
                                            coursePalcelable.setSid(courseBean.getSid());
                                            coursePalcelable.setId(courseBean.getId());
                                            courselist.add(coursePalcelable);
                                            break;
                                        } else {
                                            // For later modules, a matching course is still
                                            // dropped when its mid differs. isOk is already true,
                                            // so the outer break ends the token loop either way.
                                            if (mid.equals(courseBean.getMid())) {
                                                CoursePalcelable coursePalcelable = new CoursePalcelable();
                                                coursePalcelable.setMid(courseBean.getMid());
                                                coursePalcelable.setTitle(courseBean.getTitle());
                                                coursePalcelable.setTotal_videos(courseBean.getTotal_videos());
                                                coursePalcelable.setQ_num(courseBean.getQ_num());
                                                coursePalcelable.setBuyers(courseBean.getBuyers());
                                                coursePalcelable.setPrice(courseBean.getPrice());
                                                coursePalcelable.setY_price(courseBean.getYprice());
                                                coursePalcelable.setPic_url(courseBean.getPic_url());
                                                coursePalcelable.setSid(courseBean.getSid());
                                                coursePalcelable.setId(courseBean.getId());
                                                courselist.add(coursePalcelable);
                                                break;
                                            }
                                        }
                                    }
                                    if (isOk) {
                                        break;
                                    }
                                }
                            }
                            courseListsByModule.put(mid, courselist);
                        }
                    } else {
                        for (int i = 0; i < modules.size(); i++) {//遍历模块个数
                            ArrayList<CoursePalcelable> courselist = new ArrayList<CoursePalcelable>();
                            String mid = String.valueOf(modules.get(i).getId());
                            for (int j = 0; j < courses.size(); j++) {//遍历课程列表，对课程进行模块区分
                                boolean isOk = false;
                                ChapterData.CourseBean courseBean = courses.get(j);
                                //遍历存储的版本和年级id
                                for (String versionId : gradeFilterIds) {
                                    // Quoted tokens such as "\"12_3\"" match only that exact
                                    // grade_version pair. The quotes stop "12_3" from matching
                                    // inside a longer token such as "112_35".
                                    if (courseBean.getVersion().contains(versionId)) {
                                        isOk = true;
                                        if (i == 0) {
                                            CoursePalcelable coursePalcelable = new CoursePalcelable();
                                            coursePalcelable.setMid(courseBean.getMid());
                                            coursePalcelable.setTitle(courseBean.getTitle());
                                            coursePalcelable.setTotal_videos(courseBean.getTotal_videos());
                                            coursePalcelable.setQ_num(courseBean.getQ_num());
                                            coursePalcelable.setBuyers(courseBean.getBuyers());
                                            coursePalcelable.setPrice(courseBean.getPrice());
                                            coursePalcelable.setY_price(courseBean.getYprice());
                                            coursePalcelable.setPic_url(courseBean.getPic_url());
                                            coursePalcelable.setSid(courseBean.getSid());
                                            coursePalcelable.setId(courseBean.getId());
                                            courselist.add(coursePalcelable);
                                            break;
                                        } else {
                                            if (mid.equals(courseBean.getMid())) {
                                                CoursePalcelable coursePalcelable = new CoursePalcelable();
                                                coursePalcelable.setMid(courseBean.getMid());
                                                coursePalcelable.setTitle(courseBean.getTitle());
                                                coursePalcelable.setTotal_videos(courseBean.getTotal_videos());
                                                coursePalcelable.setQ_num(courseBean.getQ_num());
                                                coursePalcelable.setBuyers(courseBean.getBuyers());
                                                coursePalcelable.setPrice(courseBean.getPrice());
                                                coursePalcelable.setY_price(courseBean.getYprice());
                                                coursePalcelable.setPic_url(courseBean.getPic_url());
                                                coursePalcelable.setSid(courseBean.getSid());
                                                coursePalcelable.setId(courseBean.getId());
                                                courselist.add(coursePalcelable);
                                                break;
                                            }
                                        }
                                    }
                                    if (isOk) {
                                        break;
                                    }
                                }
                            }
                            courseListsByModule.put(mid, courselist);
                        }
                    }
                }
                //新建fragments并传递信息
                fragments.clear();
                // Loop index i starts at 1, so the value passed to newInstance is the module's
                // 1-based position in modules, counting the empty modules that get no fragment.
                // Example: modules A (empty), B, C give a fragment for B with 2 and a fragment for
                // C with 3.
                emptyModuleCount = 0;
                for (int i = 1; i < modules.size() + 1; i++) {
                    String mid = String.valueOf(modules.get(i - 1).getId());
                    //没有课程的模块只计数，不新建fragment
                    List list = courseListsByModule.get(mid);
                    // The grouping above stores a list under every module id in this response, so
                    // each lookup here finds one.
                    if (list.size() == 0) {
                        emptyModuleCount++;
                    } else {
                        MyExcellenCourseFragment fragment = MyExcellenCourseFragment.newInstance(i, courseListsByModule.get(mid));
                        fragments.add(fragment);
                    }
                }
                // When every module is empty, the blank layout is shown and both grade selections
                // are cleared. The isShown checks act only when the state changes.
                if (emptyModuleCount == modules.size()) {
                    if (!layoutBlank.isShown()) {
                        layoutBlank.setVisibility(View.VISIBLE);
                        subGradeAdapter.setSelectedPosition(-1);
                        gradeAdapter.setSelectedPosition(-1);
                    }
                } else {
                    if (layoutBlank.isShown()) {
                        layoutBlank.setVisibility(View.GONE);
                    }
                }
                //获取标题
                moduleNames = new String[fragments.size()];
                int titleIndex = 0;
                for (int i = 0; i < modules.size(); i++) {
                    String mid = String.valueOf(modules.get(i).getId());
                    List list = courseListsByModule.get(mid);
                    if (list.size() != 0) {
                        moduleNames[titleIndex++] = modules.get(i).getName();
                    }
                }
                //给tabLayout添加数据
                pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, moduleNames);
                pagerAdapter.notifyDataSetChanged();
                vpCourse.setAdapter(pagerAdapter);
                tlCourse.setupWithViewPager(vpCourse);
                // This closes both the full-screen loading layout from the first load and the
                // dialog shown for filter changes, whichever one is visible.
                layout_loading.setVisibility(View.GONE);
                dismissLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure, the previous tabs and lists stay as they were; only the message is
                // shown and the loading views are closed.
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
                layout_loading.setVisibility(View.GONE);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A count of -1 shows at most the first six names (the collapsed popup with its show-more
     * row), and 0 shows all names. Any other value only clears the list. Example: with nine
     * versions, -1 shows indexes 0–5 and 0 shows indexes 0–8.
     */
    private void updateVersionList(int count) {
        displayedVersionNames.clear();
        if (count == -1) {
            for (int i = 0; i < 6 && i < allVersionNames.size(); i++) {
                String versionName = allVersionNames.get(i);
                displayedVersionNames.add(versionName);
            }
            versionAdapter.replaceItems(displayedVersionNames);
        } else if (count == 0) {
            for (int i = 0; i < allVersionNames.size(); i++) {
                String versionName = allVersionNames.get(i);
                displayedVersionNames.add(versionName);
            }
            versionAdapter.replaceItems(displayedVersionNames);
        }
    }

    @Override
    public void initListeners() {

        // This listener only closes the loading dialog; no reload is made.
        subGradeAdapter.setOnFilterResetListener(new RvPopAdapter.OnFilterResetListener() {
            @Override
            public void onFilterReset() {
                dismissLoadingDialog();
            }
        });


        // Picking a grade only updates the label and the volume list. No request is sent until a
        // volume is picked in the second grid.
        gradeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedGrade = gradeNames.get(position);
                gradeIndex = position;
                gradeAdapter.setSelectedPosition(position);
                tvGrade.setText(selectedGrade + getResources().getString(R.string.icon_right_down_arraw));
                // The volume list is rebuilt only for a specific grade; picking the all entry
                // keeps the previous volume list. Volumes are the last two characters of each
                // grade name that contains the pick. Example: 七年级上册 and 七年级下册 under 七年级 give 全部,
                // 上册, 下册.
                if (!selectedGrade.equals("全部")) {
                    subGradeNames.clear();
                    subGradeNames.add("全部");
                    for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                        String name = gradesBean.getName();
                        if (name.contains(selectedGrade)) {
                            subGradeNames.add(name.substring(name.length() - 2));
                        }
                    }
                    subGradeAdapter.replaceItems(subGradeNames);
                }
            }
        });


        // Turns the grade, volume and version picks into a request. It either sends an exact grade
        // id with filtering off, or sets filterActive and gradeFilterIds so that the response is
        // filtered locally. selectedGradeId is reset to -1 first, so every branch except the fully
        // specific one sends no grade.
        subGradeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedSubGrade = subGradeNames.get(position);
                subGradeIndex = position;
                subGradeAdapter.setSelectedPosition(position);
                selectedGradeId = -1;
                tvGrade.setSelected(false);
                // All grades with no specific version: the tokens are bare ids of every grade of
                // the version, or only of the grades whose names contain the picked volume.
                if (selectedGrade.equals("全部")) {//选择"全部"+"下拉小年级"
                    if (selectedVersionId == -1) {
                        if (selectedSubGrade.equals("全部")) {
                            selectedGradeId = -1;
                            filterActive = true;
                            versionSpecific = false;
                            gradeFilterIds.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                gradeFilterIds.add(String.valueOf(gradesBean.getId()));
                            }
                        } else {
                            selectedGradeId = -1;
                            filterActive = true;
                            versionSpecific = false;
                            gradeFilterIds.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                String name = gradesBean.getName();
                                if (name.contains(selectedSubGrade)) {
                                    gradeFilterIds.add(String.valueOf(gradesBean.getId()));
                                }
                            }
                        }
                    } else {
                        // A specific version with all grades and all volumes needs no local
                        // filter. The request carries the version id and no grade.
                        if (selectedSubGrade.equals("全部")) {
                            selectedGradeId = -1;
                            filterActive = false;
                        } else {
                            // Specific version, all grades, one volume: each matching grade id is
                            // paired with the version. Example: grade 12 and version 3 give the
                            // token "\"12_3\"".
                            selectedGradeId = -1;
                            filterActive = true;
                            versionSpecific = true;
                            gradeFilterIds.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                String name = gradesBean.getName();
                                if (name.contains(selectedSubGrade)) {
                                    gradeFilterIds.add("\"" + String.valueOf(gradesBean.getId()) + "_" + selectedVersionId + "\"");
                                }
                            }
                        }
                    }
                } else {//选择"全部年级"以外
                    // A specific grade with no specific version: the tokens are bare ids of grades
                    // whose names contain the grade, or the grade plus the volume when one is
                    // picked. Example: 七年级 plus 上册 matches only 七年级上册.
                    if (selectedVersionId == -1) {
                        if (selectedSubGrade.equals("全部")) {
                            selectedGradeId = -1;
                            tvGrade.setText(selectedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            filterActive = true;
                            versionSpecific = false;
                            gradeFilterIds.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                String name = gradesBean.getName();
                                if (name.contains(selectedGrade)) {
                                    gradeFilterIds.add(String.valueOf(gradesBean.getId()));
                                }
                            }
                        } else {
                            selectedGradeId = -1;
                            tvGrade.setText(selectedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            filterActive = true;
                            versionSpecific = false;
                            gradeFilterIds.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                String name = gradesBean.getName();
                                if (name.contains(selectedGrade + selectedSubGrade)) {
                                    gradeFilterIds.add(String.valueOf(gradesBean.getId()));
                                }
                            }
                        }
                    } else {
                        // Specific version and grade with all volumes: quoted grade_version tokens
                        // are built for every volume of that grade.
                        if (selectedSubGrade.equals("全部")) {
                            tvGrade.setText(selectedGrade + getResources().getString(R.string.icon_right_down_arraw));
                            selectedGradeId = -1;
                            filterActive = true;
                            versionSpecific = true;
                            gradeFilterIds.clear();
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                String name = gradesBean.getName();
                                if (name.contains(selectedGrade)) {
                                    gradeFilterIds.add("\"" + String.valueOf(gradesBean.getId()) + "_" + selectedVersionId + "\"");
                                }
                            }
                        } else {
                            // Grade, volume and version are all specific, so filtering is left to
                            // the request, which carries the id of the matching full grade name.
                            // If no name matches, selectedGradeId stays -1 and no grade is sent;
                            // if several names match, the last one wins.
                            filterActive = false;
                            versionSpecific = false;
                            tvGrade.setText(selectedGrade + selectedSubGrade + getResources().getString(R.string.icon_right_down_arraw));
                            String fullGradeName = selectedGrade + selectedSubGrade;
                            for (int i = 0; i < fullGradeNames.size(); i++) {
                                if (fullGradeNames.get(i).equals(fullGradeName)) {
                                    selectedGradeId = gradeSubIds.get(i);
                                }
                            }
                        }
                    }
                }
                // Subject 2 is fixed here, so every volume pick reloads that subject. Setting
                // courseLoaded lets later version picks reload directly.
                loadChapterData(2, defaultMode, selectedVersionId, selectedGradeId);
                courseLoaded = true;
                showMessageDialog("正在加载中...");
                // Closes the popup directly rather than through tvGrade's toggle, since
                // setSelected(false) above has already reset the label.
                gradePopup.dismiss();
            }
        });


        // The tapped position is mapped through versionIds to an id. The position is valid because
        // displayedVersionNames is a prefix of allVersionNames.
        versionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedVersionName = displayedVersionNames.get(position);
                selectedVersionIndex = position;
                selectedVersionId = versionIds.get(selectedVersionIndex);
                tvVersion.setText(selectedVersionName + getResources().getString(R.string.icon_right_down_arraw));
                versionAdapter.setSelectedPosition(position);
                tvVersion.setSelected(false);
                // Before any volume has been picked, choosing a version closes this popup and
                // opens the grade popup to continue the selection. After a volume pick, it reloads
                // with the new version and the current grade id. performClick on tvVersion
                // toggles, so it closes the popup that is open at this point.
                if (!courseLoaded) {
                    tvVersion.performClick();
                    tvGrade.performClick();
                } else {
                    showMessageDialog("正在加载中...");
                    loadChapterData(2, defaultMode, selectedVersionId, selectedGradeId);
                    tvVersion.performClick();
                }
            }
        });

        // Expands the list to every version and hides the show-more row. Both are reset by
        // tvVersion's handler the next time the popup opens.
        showMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreText.setVisibility(View.GONE);
                whiteBlock.setVisibility(View.GONE);
                updateVersionList(0);
            }
        });
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击版本后，改变是否选中样式，如果2popup展示则隐藏
                if (gradePopup.isShowing()) {
                    tvGrade.performClick();
                }
                // Every opening starts collapsed to six names with the show-more row visible,
                // whatever was expanded last time.
                if (!versionPopup.isShowing()) {
                    versionPopup.showAsDropDown(llFilter);
                    showMoreText.setVisibility(View.VISIBLE);
                    whiteBlock.setVisibility(View.VISIBLE);
                    tvVersion.setSelected(true);
                    updateVersionList(-1);
                } else {
                    tvVersion.setSelected(false);
                    versionPopup.dismiss();
                }
            }
        });
        tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击后展开年级popup，显示选中版本对应的年级
                if (versionPopup.isShowing()) {
                    tvVersion.performClick();
                }
                // selectedVersionName is set only by a version pick, so the grade popup is refused
                // until one has happened.
                if (selectedVersionName == null) {
                    Toast.makeText(hostActivity, "请先选择具体版本！", Toast.LENGTH_SHORT).show();
                } else {
                    tvGrade.setSelected(true);
                    if (!gradePopup.isShowing()) {
                        gradePopup.showAsDropDown(llFilter);
                        ChapterData.VersionsBean currentVersion;
                        // Index 0 of the displayed names is read from the last entry of versions,
                        // and index k from entry k-1. This lines up with versionIds only when the
                        // server lists the entry with id -1 last.
                        if (selectedVersionIndex == 0) {
                            currentVersion = versions.get(versions.size() - 1);
                        } else {
                            currentVersion = versions.get(selectedVersionIndex - 1);
                        }
                        // grades is replaced here, and the volume handler later reads this same
                        // list, so the ids it uses belong to the version whose popup was opened
                        // last.
                        grades = currentVersion.getGrades();
                        gradeNames.clear();
                        gradeSubIds.clear();
                        fullGradeNames.clear();
                        gradeNames.add("全部");
                        // Each grade name is split into a base grade (all but the last two
                        // characters, with duplicates removed) and a full name with its id, kept
                        // in parallel lists. Example: 七年级上册 (id 12) and 七年级下册 (id 13) give
                        // gradeNames 全部, 七年级 and gradeSubIds 12, 13.
                        for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                            String name = gradesBean.getName();
                            String gradeName = name.substring(0, name.length() - 2);
                            if (!gradeNames.contains(gradeName)) {
                                gradeNames.add(gradeName);
                            }
                            fullGradeNames.add(name);
                            gradeSubIds.add(gradesBean.getId());
                        }
                        gradeAdapter.replaceItems(gradeNames);
                        //根据已选年级生成上下册列表
                        if (!selectedGrade.equals("全部")) {
                            subGradeNames.clear();
                            subGradeNames.add("全部");
                            for (ChapterData.VersionsBean.GradesBean gradesBean : grades) {
                                String name = gradesBean.getName();
                                if (name.contains(selectedGrade)) {
                                    subGradeNames.add(name.substring(name.length() - 2));
                                }
                            }
                            subGradeAdapter.replaceItems(subGradeNames);
                        } else {
                            subGradeNames.clear();
                            subGradeNames.add("全部");
                            subGradeNames.add("上册");
                            subGradeNames.add("下册");
                            subGradeAdapter.replaceItems(subGradeNames);
                        }

                        //加载默认选中年级
                        String shownGrade = "";
                        String shownSubGrade = "";
                        if (tvGrade.getText().length() > 4) {
                            String gradeText = tvGrade.getText().toString();
                            shownGrade = gradeText.substring(0, tvGrade.getText().length() - 3);
                            shownSubGrade = gradeText.substring(tvGrade.getText().length() - 3, tvGrade.getText().length() - 1);
                            selectedGrade = shownGrade;
                        }
                        // When no name matches, setSelectedPosition is not called, so the adapters
                        // keep their previous selection.
                        for (int i = 0; i < gradeNames.size(); i++) {
                            if (gradeNames.get(i).equals(shownGrade)) {
                                gradeAdapter.setSelectedPosition(i);
                            }
                        }
                        for (int i = 0; i < subGradeNames.size(); i++) {
                            if (subGradeNames.get(i).equals(shownSubGrade)) {
                                subGradeAdapter.setSelectedPosition(i);
                            }
                        }
                    } else {
                        tvGrade.setSelected(false);
                        gradePopup.dismiss();
                    }
                }
            }
        });
        // Opens the subject list at the top right, 15dp in from the edge and 60dp plus the status
        // bar height down, and tints the mask. The popup's dismiss listener clears the tint.
        rlTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!subjectPopup.isShowing()) {
                    mask.setBackgroundColor(Color.parseColor("#79f3f3f3"));
                    subjectPopup.showAtLocation(mask, Gravity.RIGHT | Gravity.TOP, DensityUtils.dp2px(hostActivity, 15), DensityUtils.dp2px(hostActivity, 60) + ScreenUtils.getStatusBarHeight(hostActivity));
                }
            }
        });
        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subjectAdapter.setSelectedPosition(position);
                tvTopbarChangeSub.setText(gradeFilterItems[position]);
                subjectPopup.dismiss();
                // Each row starts a fresh unfiltered load. Row 0 loads subject 2 with mode 1, row
                // 1 loads subject 2 with mode 2, and row 2 loads subject 7 with mode 2. Only row 1
                // shows the version and grade bar, and per loadChapterData, rows 0 and 2 keep the
                // old version lists.
                switch (position) {
                    case 0:
                        filterActive = false;
                        loadChapterData(2, 1, -1, -1);
                        if (llFilter.isShown()) {
                            llFilter.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        filterActive = false;
                        // Resetting courseLoaded means the next version pick leads into the grade
                        // popup again.
                        courseLoaded = false;
                        loadChapterData(2, 2, -1, -1);
                        if (!llFilter.isShown()) {
                            llFilter.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        filterActive = false;
                        loadChapterData(7, 2, -1, -1);
                        if (llFilter.isShown()) {
                            llFilter.setVisibility(View.GONE);
                        }
                        break;
                }
                // loadChapterData's callback closes this dialog on both success and error.
                showMessageDialog("正在加载中...");
            }
        });
        ivServise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged on every tap, before the dialog is built or
                // reused.
                MobclickAgent.onEvent(hostActivity, "asistente");
                // The dialog is built and the clipboard is written only on the first tap. Later
                // taps show the same dialog again without copying anything.
                if (serviceDialog == null) {
                    View view = LayoutInflater.from(hostActivity).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                    TextView tv_wechatid = (TextView) view.findViewById(R.id.tv_wechat_id);
                    tv_wechatid.setText("微信号：service_demo 已复制");
                    LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_jump_qq);
                    LinearLayout ll_wechat = (LinearLayout) view.findViewById(R.id.ll_jump_wechat);
                    ClipboardManager cmb = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The id is copied as the dialog is built, which matches the already-copied
                    // wording in the label above.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", "service_demo"));
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    ll_wechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> chooseWay = new HashMap<>();
                            chooseWay.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", chooseWay);
                            // When the messaging app is installed, its launcher activity is
                            // started through an explicit component; otherwise a toast is shown.
                            // The dialog closes either way.
                            if (AppUtils.isWeChatInstalled(hostActivity)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(hostActivity, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    ll_qq.setOnClickListener(new View.OnClickListener() {//跳到QQ页面
                        @Override
                        public void onClick(View v) {
                            Map<String, String> chooseWay = new HashMap<>();
                            chooseWay.put("chooseWay", "qq");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", chooseWay);
                            boolean isQQOk = AppUtils.isAppInstalled(hostActivity, "com.tencent.mobileqq");
                            // Either of the two package names counts as installed. The chat is
                            // then opened with an ACTION_VIEW intent on the app's custom scheme.
                            if (isQQOk || AppUtils.isAppInstalled(hostActivity, "com.tencent.tim")) {
                                Intent qq = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000"));
                                hostActivity.startActivity(qq);
                            } else {
                                Toast.makeText(hostActivity, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    // Not cancelable, so only the close icon or a contact choice dismisses the
                    // dialog. The dialog returned by show() is kept for later taps.
                    serviceDialog = new MyDailogBuilder(hostActivity)
                            .setView(view, true)
                            .setWidthRatio(0.86f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    serviceDialog.show();
                }
            }
        });
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a login triggers a reload; logging out leaves the current lists on screen.
        if (isLogin) {
            initData();
        }
    }
}
