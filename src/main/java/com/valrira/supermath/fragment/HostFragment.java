/*
 * Shows the home screen: an auto-paging ad banner, a horizontal row of free trial courses, a list
 * of hot courses and a customer-service dialog, and sends taps on them to detail, video, practice
 * and web activities. loadHostData fetches one response whose ads, frees and hots lists replace
 * adsList, freeCourses and hotCourses and are pushed into the banner and the two adapters. The
 * click handlers read those same fields by position, so they follow the latest successful load.
 * loadPersonalData caches the profile, may show a once-a-day task dialog and toggles
 * MainActivity's unread dot, and loadLastVideoSee offers a snackbar to resume the last video.
 * Pull-to-refresh reloads only the home data, while a login reloads both profile and home data.
 */
package com.valrira.supermath.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.supermath.R;
import com.valrira.supermath.activity.ExerciseOnceDayActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.PackageDetailActivity;
import com.valrira.supermath.activity.NewWebDisActivity;
import com.valrira.supermath.activity.SettingActivity;
import com.valrira.supermath.activity.SuperChineseVideoDetailActivity;
import com.valrira.supermath.activity.VideoFullActivity;
import com.valrira.supermath.adapter.RecycleHotCourseAdapter;
import com.valrira.supermath.adapter.RecycleTasteCourseAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.HostDataBean;
import com.valrira.supermath.bean.LastVideoSeeData;
import com.valrira.supermath.bean.PersonalBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.AppUtils;
import com.valrira.supermath.utils.DateUtils;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.NetworkUtil;
import com.valrira.supermath.utils.SpaceItemDecoration;
import com.valrira.supermath.utils.dialog.DialogHelper;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.valrira.supermath.view.MyListView;
import com.valrira.supermath.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import app.login.LoginStateListener;
import preferences.SharedPrefsUtil;
import app.recyclerclick.RecyclerItemTouchListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements LoginStateListener so that a login triggers reloads, and OnRefreshListener so that
 * pulling crlRefresh calls onRefresh.
 */
public class HostFragment extends BaseFragment implements LoginStateListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.cb_fragment_my_index)
    ConvenientBanner cbFragmentMyIndex;
    @BindView(R.id.iv_practice)
    ImageView ivPractice;
    @BindView(R.id.rv_taste_course)
    RecyclerView rvTasteCourse;
    @BindView(R.id.mlv_hot_course)
    MyListView mlvHotCourse;
    @BindView(R.id.can_content_view)
    ScrollView canContentView;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;
    @BindView(R.id.rl_practice)
    RelativeLayout rlPractice;
    /**
     * Banner entries from the last successful home load, null before it; the banner click handler
     * indexes this list by page position.
     */
    private List<HostDataBean.AdsBean> adsList;
    private RecycleTasteCourseAdapter tasteCourseAdapter;
    /**
     * Trial courses from the last load, indexed by adapter position when a trial course is tapped.
     */
    private List<HostDataBean.FreesBean> freeCourses;
    /**
     * Kept so that each reload can call setPages again with the same holder factory.
     */
    private CBViewHolderCreator bannerCreator;
    /**
     * Customer-service dialog, built on the first tap and reused on later taps.
     */
    private AlertDialog dialog;
    /**
     * Hot courses from the last load, indexed by list position when a hot course is tapped.
     */
    private List<HostDataBean.HotsBean> hotCourses;
    private RecycleHotCourseAdapter hotCourseAdapter;

    /**
     * Sets the status bar to the theme colour before inflating; onHiddenChanged sets it again when
     * the fragment is shown once more.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        //状态栏
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity, R.color.theme_color));
        return inflater.inflate(R.layout.fragment_host, container, false);

    }

    /**
     * Pauses the banner's 3000 ms auto-paging while hidden and resumes it when shown; the
     * isTurning checks skip the call when the banner is already in that state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (cbFragmentMyIndex.isTurning()) {
                // 停止自动翻页
                cbFragmentMyIndex.stopTurning();
            }
        } else {
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity, R.color.theme_color));
            if (!cbFragmentMyIndex.isTurning()) {
                // 开始自动翻页
                cbFragmentMyIndex.startTurning(3000L);
            }
        }

    }

    /**
     * Sets up the banner with dots, 3000 ms paging and centred indicators, then builds both
     * adapters from the list fields as they stand; those fields stay null until loadHostData
     * succeeds and pushes real lists.
     */
    @Override
    public void initViews(View view) {
        //设置广告
        cbFragmentMyIndex.setPointViewVisible(true)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.drawable.dot_white, R.drawable.dot_blue})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Every banner page is drawn by a new BannerImageHolder.
        bannerCreator = new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        };

        // Passes the current adsList, which is null before the first load; loadHostData calls
        // setPages again with the fetched list.
        cbFragmentMyIndex.setPages(bannerCreator, adsList);
        crlRefresh.setOnRefreshListener(this);
        tasteCourseAdapter = new RecycleTasteCourseAdapter(hostActivity, freeCourses);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        rvTasteCourse.addItemDecoration(new SpaceItemDecoration(hostActivity, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(hostActivity, 10), Color.WHITE));
        rvTasteCourse.setAdapter(tasteCourseAdapter);
        hotCourseAdapter = new RecycleHotCourseAdapter(hostActivity, hotCourses);
        mlvHotCourse.setAdapter(hotCourseAdapter);

    }

    /**
     * Starts three independent requests. loadHostData also calls showMessageDialog itself, and
     * only its callbacks call dismissLoadingDialog.
     */
    @Override
    public void initData() {
        showMessageDialog("正在加载中....");
        loadPersonalData();
        loadHostData();
        loadLastVideoSee();
    }

    @Override
    public void initListeners() {

        tvCustomerService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(hostActivity, "asistente");
                // The view, listeners and clipboard copy run only on the first tap; later taps
                // only show the cached dialog, so the ID is copied to the clipboard on that first
                // tap alone.
                if (dialog == null) {
                    View view = LayoutInflater.from(hostActivity).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
                    TextView tvWechatId = (TextView) view.findViewById(R.id.tv_wechat_id);
                    tvWechatId.setText("微信号：example123 已复制");
                    LinearLayout ll_jump_qq = (LinearLayout) view.findViewById(R.id.ll_jump_qq);
                    LinearLayout ll_jump_wechat = (LinearLayout) view.findViewById(R.id.ll_jump_wechat);
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", "example123");
// 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ivClose.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Records the choice as an analytics event, then launches the chat app's
                    // launcher activity by explicit component in a new task if AppUtils reports it
                    // installed, else shows a toast; the dialog is dismissed in both cases.
                    ll_jump_wechat.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", map);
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

                            dialog.dismiss();
                        }
                    });
                    ll_jump_qq.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("chooseWay", "qq");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", map);
                            // Either of two package names counts as installed; the chat is opened
                            // with ACTION_VIEW on a custom-scheme URI.
                            if (AppUtils.isAppInstalled(hostActivity, "com.tencent.mobileqq") || AppUtils.isAppInstalled(hostActivity, "com.tencent.tim")) {
                                hostActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                            } else {
                                Toast.makeText(hostActivity, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    });
                    // Not cancelable, so only the close icon or one of the two options dismisses
                    // it; width ratio is 0.86.
                    dialog = new MyDailogBuilder(hostActivity)
                            .setView(view, true)
                            .setWidthRatio(0.86f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    dialog.show();
                }

            }
        });

        //Banner点击
        cbFragmentMyIndex.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Routes by the ad's type. "chapter" opens course detail with cid, "package" opens
                // package detail with sid, and "webpage" goes through link handling. Any other
                // type does nothing.
                switch (adsList.get(position).getType()) {
                    case "chapter"://章
                        intent.setClass(getActivity(), SuperChineseVideoDetailActivity.class);
                        bundle.putString("cid", adsList.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "package"://套餐
                        intent.setClass(getActivity(), PackageDetailActivity.class);
                        bundle.putString("sid", adsList.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "webpage"://Web页面
                        // A linkurl that is a valid URL or matches WEB_URL opens in
                        // NewWebDisActivity. Otherwise it is read first as JSON and then as a
                        // key/id path.
                        if (URLUtil.isValidUrl(adsList.get(position).getLinkurl()) || Patterns.WEB_URL.matcher(adsList.get(position).getLinkurl()).matches()) {
                            intent.setClass(hostActivity, NewWebDisActivity.class);
                            bundle.putString("jump_url", adsList.get(position).getLinkurl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            try {
                                // Expects JSON of the form {"Android":{"className":"..."}} and
                                // starts that fully qualified class with no extras.
                                JSONObject jsonObject = new JSONObject(adsList.get(position).getLinkurl());
                                JSONObject androidObject = jsonObject.getJSONObject("Android");
                                intent.setClass(hostActivity, Class.forName(androidObject.getString("className")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                // The link is not JSON, so it is read as key/id. Example:
                                // "packagedetail/42" splits into two parts and opens
                                // PackageDetailActivity with sid "42". "coursedetail/7" opens
                                // course detail with cid "7". "a/b/c" has three parts and opens
                                // nothing.
                                String android_jump_url = adsList.get(position).getLinkurl();
                                String[] jump_urls = android_jump_url.split("/");
                                if (jump_urls.length == 2) {
                                    String jump_key = jump_urls[0];
                                    if (jump_key.equals("packagedetail")) {
                                        intent.setClass(hostActivity, PackageDetailActivity.class);
                                        bundle.putString("sid", jump_urls[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (jump_key.equals("coursedetail")) {
                                        intent.setClass(hostActivity, SuperChineseVideoDetailActivity.class);
                                        bundle.putString("cid", jump_urls[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                }
                            } catch (ClassNotFoundException e) {

                            }

                        }
                        break;
                }

            }
        });
        rlPractice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(hostActivity, ExerciseOnceDayActivity.class);
                startActivity(intent);
            }
        });
        //试学课程点击
        rvTasteCourse.addOnItemTouchListener(new RecyclerItemTouchListener(rvTasteCourse) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes freeCourses, whose entry supplies the video id,
                // share id, title and image passed to the player.
                int pos = vh.getAdapterPosition();
                //非WIFI网络提醒
                Intent intent = new Intent(hostActivity, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", freeCourses.get(pos).getPl_id());
                bundle.putString("shareId", freeCourses.get(pos).getId());
                bundle.putString("title", freeCourses.get(pos).getTitle());
                bundle.putString("picUrl", freeCourses.get(pos).getImg());
                intent.putExtras(bundle);
                // Type 1 plays at once, and -1 only shows a toast. Any other value plays if
                // CARD_NET_SWITCH is on, with a mobile-data toast, or else shows a dialog leading
                // to SettingActivity. The default label comes before case -1, but Java still
                // matches -1 to its own case.
                int networkType = NetworkUtil.getNetworkType(hostActivity);
                boolean cardNetSwitch = SharedPrefsUtil.getBoolean(hostActivity, "CARD_NET_SWITCH");
                switch (networkType) {
                    case 1:
                        startActivity(intent);
                        break;
                    default:
                        if (cardNetSwitch) {
                            startActivity(intent);
                            Toast.makeText(hostActivity, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            //弹框
                            new MyDailogBuilder(hostActivity)
                                    .setTitle("提示")
                                    .setMessage("当前无wifi，是否允许用流量播放")
                                    .addCancelButton()
                                    .setPositiveButton("前往设置", new MyDailogBuilder.DialogClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dailog) {
                                            Intent intent = new Intent(hostActivity, SettingActivity.class);
                                            startActivity(intent);
                                            dailog.dismiss();
                                        }
                                    }).create().show();
                        }

                        break;
                    case -1:
                        Toast.makeText(hostActivity, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });

        mlvHotCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The list position indexes hotCourses directly; only the course id is passed on,
                // as cid.
                HostDataBean.HotsBean bean = hotCourses.get(position);
                Intent intent = new Intent(hostActivity, SuperChineseVideoDetailActivity.class);
                bundle.putString("cid", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches home data with fixed arguments. On success it replaces the three lists and refreshes
     * the views; on error it shows the server message. Both paths end the refresh animation and
     * dismiss the loading dialog.
     */
    private void loadHostData() {
        showMessageDialog("正在加载中...");
        Call<BaseResponse<HostDataBean>> call = apiService.getHostDataInfo(489, 2);
        call.enqueue(new HttpCallback<BaseResponse<HostDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
                final HostDataBean datas = response.getData();
                adsList = datas.getAds();
                // Example: one ad turns off looping and dots because there is nothing to page
                // through. Three ads turn both on. A null or empty list sets the banner to GONE.
                if (adsList != null && adsList.size() != 0) {
                    if (adsList.size() == 1) {
                        cbFragmentMyIndex.setCanLoop(false);
                        cbFragmentMyIndex.setPointViewVisible(false);
                    } else {
                        cbFragmentMyIndex.setCanLoop(true);
                        cbFragmentMyIndex.setPointViewVisible(true);
                    }
                    cbFragmentMyIndex.setPages(bannerCreator, adsList);
                } else {
                    cbFragmentMyIndex.setVisibility(View.GONE);
                }
                //试听课程
                freeCourses = datas.getFrees();
                // A null list leaves the adapter showing its previous contents.
                if (freeCourses != null) {
                    tasteCourseAdapter.updateData(freeCourses);
                }
                //热点课程
                hotCourses = datas.getHots();
                if (hotCourses != null) {
                    hotCourseAdapter.updateData(hotCourses);
                }
                dismissLoadingDialog();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String msg) {
                crlRefresh.refreshComplete();
                dismissLoadingDialog();
                Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only a login reloads; logging out leaves the shown data unchanged.
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            loadPersonalData();
            loadHostData();
        }
    }

    /**
     * Loads the profile; errors are ignored, so the cache, dialog and unread dot stay as they
     * were.
     */
    private void loadPersonalData() {
        Call<BaseResponse<PersonalBean>> call = apiService.getPersonal();
        call.enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {

                // The unread-dot toggle below casts getActivity() to MainActivity, so this
                // fragment must be hosted there.
                PersonalBean data = response.getData();
                //缓存数据
                SharedPrefsUtil.putObject(hostActivity, "USER_DATA", data);
                //领徽章流程
                PersonalBean.TaskBean taskBean = data.getTask();
                // count and credits arrive as strings and are parsed to int. The dialog shows only
                // when count > 1 and the stored day differs from today's; today is then stored, so
                // later loads that day skip it. Example: count "3" with the stored day equal to
                // today shows nothing.
                if (taskBean != null) {
                    int count = Integer.parseInt(taskBean.getCount());
                    if (count > 1) {
                        int last_time = SharedPrefsUtil.getInt(hostActivity, "SHOW_TASKSUC_DIALOG_LASTDAY");
                        int current_time = DateUtils.getCurrentDay();
                        if (current_time != last_time) {
                            new DialogHelper(hostActivity).showTaskSuccessDialog(count, Integer.parseInt(taskBean.getCredits()));
                            //更新标记
                            SharedPrefsUtil.putInt(hostActivity, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDay());
                        }
                    }
                }
                //未读消息,有无通知
                if (data.getUnread() != 0) {
                    //有未读消息
                    ((MainActivity) getActivity()).showUnreadDot();
                } else {
                    ((MainActivity) getActivity()).hideUnreadDot();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Shows a long snackbar in clSnackbar only when have and position are both non-zero. Its
     * action opens course detail with the chapter and video ids converted to strings. Errors are
     * ignored.
     */
    private void loadLastVideoSee() {
        Call<BaseResponse<LastVideoSeeData>> call = apiService.getLastVideoSee();
        call.enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                final LastVideoSeeData seeData = response.getData();
                //点播
                if (seeData.getHave() != 0) {
                    if (seeData.getPosition() != 0) {
                        Snackbar snackbar = Snackbar.make(clSnackbar,
                                "您上次退出时正在观看《" + seeData.getVideo_title() + "》，继续观看?",
                                Snackbar.LENGTH_LONG).setAction("继续", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(hostActivity, SuperChineseVideoDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("cid", String.valueOf(seeData.getChapter_id()));
                                bundle.putString("vid", String.valueOf(seeData.getVideo_id()));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        snackbar.getView().setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                } else {
                    //广告
                    LastVideoSeeData.AdBean adBean = seeData.getAd();
                    if (adBean != null && adBean.getImg() != null && adBean.getLinkurl() != null) {
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    //广告条自定义内容
    private class BannerImageHolder implements Holder<HostDataBean.AdsBean> {
        /**
         * Each holder keeps its own view so that UpdateUI can load into the view that createView
         * built.
         */
        private RoundImageView imageView;

        /**
         * Passes the same 10 dp value eight times to RoundImageView. FIT_XY stretches the image to
         * fill the page.
         */
        @Override
        public View createView(Context context) {
            //圆角设置
            int cornerSize = DensityUtils.dp2px(hostActivity, 10);
            imageView = new RoundImageView(context, new float[]{
                    cornerSize, cornerSize, cornerSize, cornerSize,
                    cornerSize, cornerSize, cornerSize, cornerSize});
            //自适应图片
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        /**
         * A resId of -1 means load from the img URL, sized to the banner's current width and
         * height; any other resId loads that local resource.
         */
        @Override
        public void UpdateUI(Context context, int position, HostDataBean.AdsBean data) {
            if (data.getResId() == -1) {
                imageLoader.loadUrlImage(data.getImg(), imageView, cbFragmentMyIndex.getWidth(), cbFragmentMyIndex.getHeight());
            } else {
                imageLoader.loadImage(data.getResId(), imageView);
            }

        }

    }


    /**
     * Pull-to-refresh reloads only home data; loadHostData's callbacks call refreshComplete to
     * stop the animation.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        loadHostData();
    }

}
