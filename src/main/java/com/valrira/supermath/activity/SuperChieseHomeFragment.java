/*
 * Builds a home screen with an ad carousel, a horizontal row of free course covers, one
 * time-limited free chapter and a vertical list of featured courses, all filled from a single
 * home-data request. initViews creates the empty lists and binds them to the banner and the two
 * adapters. initData builds the Retrofit service and makes the first loadHomeData call.
 * initListeners reads the popup list view and adapters made in initViews and wires every click.
 * Each reload clears and refills the shared lists in place, and the subject popup, pull-to-refresh
 * and a login change all end in loadHomeData with the current subjectId and subjectIndex.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.WebViewCjktRefreshView;
import com.valrira.supermath.R;
import com.valrira.supermath.adapter.ExcellentCourseAdapter;
import com.valrira.supermath.adapter.FreeCourseAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.MobileHomeBean;
import com.valrira.supermath.bean.MyExcellentCourseBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.APIService;
import com.valrira.supermath.net.RetrofitBuilder;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.AppUtils;
import com.valrira.supermath.utils.DebugFlags;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.ScreenUtils;
import com.valrira.supermath.utils.SpaceItemDecoration;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.valrira.supermath.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.login.LoginStateListener;
import netconfig.ApiUrlConfig;

/**
 * Listens for login changes and pull-to-refresh; both lead back to loadHomeData, so the screen
 * shows data for the current token and subject.
 */
public class SuperChieseHomeFragment extends BaseFragment implements LoginStateListener,CanRefreshLayout.OnRefreshListener{
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.crl_header)
    WebViewCjktRefreshView crlRefreshHeader;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_free_course)
    ImageView ivFreeCourse;
    @BindView(R.id.rv_free_course)
    RecyclerView rvFreeCourse;
    @BindView(R.id.rv_excellent_course)
    RecyclerView rvExcellentCourse;
    @BindView(R.id.rl_loadmore)
    RelativeLayout rlLoadmore;
    /**
     * Overlay that is tinted while the subject popup is open and reset when it is dismissed; it is
     * also the anchor view for showAtLocation.
     */
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.ll_servise)
    LinearLayout llServise;

    /**
     * Root view inflated once and returned on every later createView call, so the bound views and
     * their state are reused rather than rebuilt.
     */
    private View cachedView;
    private boolean firstLoad=true;
    /**
     * Image URLs of the free courses, kept index-aligned with freeCourses: the adapter shows this
     * list, while the cover click reads the entry of freeCourses at the same position.
     */
    private List<String> freeCourseImages;
    /**
     * List owned by excellentCourseAdapter and rebuilt from hotCourses by refreshExcellentCourses
     * in the same order, so a list position maps back to hotCourses.
     */
    protected List<MyExcellentCourseBean> excellentCourses;
    /**
     * Featured courses converted from the response, including id and sid, which the course click
     * reads; the copies in excellentCourses carry only display fields.
     */
    protected List<MyExcellentCourseBean>hotCourses;
    private List<MobileHomeBean.FreesEntity> freeCourses;
    /**
     * Backing list handed to the banner in initViews and refilled in place on each load; banner
     * clicks index into it directly.
     */
    private List<MobileHomeBean.AdsEntity>adsList;
    /**
     * Null until a load succeeds, or when the response carries none; the cover click checks for
     * that.
     */
    private MobileHomeBean.Bookable_chapterEntity bookableChapter;     //限时免费课程
    private ExcellentCourseAdapter excellentCourseAdapter;              //超人精品课
    private FreeCourseAdapter freeCourseAdapter;                        //免费课适配器
    private CBViewHolderCreator bannerHolderCreator;   //广告栏子view
    /**
     * Created on the first tap of the service button and reused for every later tap.
     */
    private AlertDialog serviceDialog;

    private ListView subjectListView;          //显示科目类别的布局
    private FindPopAdapter subjectFilterAdapter;         //科目类别弹窗适配器
    private String subjectFilters[];           //学科类型
    private PopupWindow subjectPopup;
    /**
     * Default subject and level sent by the first load, matching the values the popup sets for
     * position 1; popup choices overwrite them, so refresh and login reloads reuse the last pick,
     * and a null level selects the endpoint without a level parameter.
     */
    private String subjectId="454";
    private String subjectIndex="2";
    @BindView(R.id.rl_topbar_right)
    RelativeLayout rlTopbarRight;
    @BindView(R.id.tv_topbar_change_sub)
    TextView tvTopbarChangeSub;

    private Retrofit retrofit;          //加载首页数据的retrofit
    private APIService homeApiService;  //加载首页数据的接口api
    /**
     * Recolors the status bar every time the view is requested; the layout itself is inflated only
     * while cachedView is still null.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        //状态栏颜色
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity, R.color.theme_color));
        if(null==cachedView) {
            cachedView = inflater.inflate(R.layout.fragment_superchinese_homepage, container, false);
        }
        return cachedView;
    }

    /**
     *隐藏时暂停广告轮播，显示时恢复轮播
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            // The isTurning checks keep repeated hide or show events from stopping or starting the
            // carousel twice; 3000L is the page interval in milliseconds.
            if(banner.isTurning()){
                banner.stopTurning();
            }
        }else{
            if(!banner.isTurning()){
                banner.startTurning(3000L);
            }
            // Re-applies the theme color whenever the fragment is shown again, not only when its
            // view is created.
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity, R.color.theme_color));

        }
    }

    /**
     * 初始化布局
     */
    @Override
    public void initViews(View view) {
        // The lists are created before being handed to the banner and adapters below; the rest of
        // this class only clears and refills them, so those components keep seeing the current
        // contents.
        adsList = new LinkedList<>();
        hotCourses = new ArrayList<>();
        freeCourseImages = new ArrayList<>();
        excellentCourses = new ArrayList<>();
        freeCourses = new ArrayList<>();

        //设置banner参数
        banner.setPointViewVisible(true)
      .startTurning(3000L)
      .setPageIndicator(new int[]{R.drawable.home_icon_bannerdot_unselected, R.drawable.home_icon_bannerdot_selected})    //设置指示器的图片
      .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);    //设置指示器的位置（居中）

        // Factory that gives the banner one BannerHolder per page; it is kept in a field because
        // each load passes it to setPages again.
        bannerHolderCreator = new CBViewHolderCreator() {
            @Override
            public BannerHolder createHolder() {
            //设置广告栏子view
                return new BannerHolder();
            }
        };


        // Starts with an empty page list; pages appear after the first successful load.
        banner.setPages(bannerHolderCreator, adsList);

        //设置banner高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Height is 0.676 of the screen width minus 30dp, truncated to int. Example: on a
        // 1080px-wide screen where 30dp is 90px, (1080 - 90) * 0.676 = 669.24, so the banner gets
        // 669px.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(hostActivity)-DensityUtils.dp2px(hostActivity,30))*0.676f);

        freeCourseAdapter = new FreeCourseAdapter(getActivity(), freeCourseImages);
        rvFreeCourse.setAdapter(freeCourseAdapter);
        LinearLayoutManager freeCourseLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        rvFreeCourse.setLayoutManager(freeCourseLayoutManager);
        // Adds 10dp of white spacing between the free course covers in the horizontal row.
        rvFreeCourse.addItemDecoration(new SpaceItemDecoration(hostActivity,LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(hostActivity,10),Color.WHITE));

        excellentCourseAdapter = new ExcellentCourseAdapter(getActivity(), excellentCourses);
        rvExcellentCourse.setAdapter(excellentCourseAdapter);
        // Nested scrolling is off, so this vertical list does not scroll on its own and moves with
        // its enclosing scroll container.
        rvExcellentCourse.setNestedScrollingEnabled(false);
        LinearLayoutManager excelentCourseLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        rvExcellentCourse.setLayoutManager(excelentCourseLayoutManager);

        // Pull-to-refresh calls onRefresh below; both load callbacks call refreshComplete to end
        // the spinner.
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setRefreshBackgroundColor(ContextCompat.getColor(hostActivity,R.color.theme_color));

        //初始化科目类别弹出窗口
        initSubjectPopup();
    }

    /**
     * 初始化科目类别弹出窗口
     */
    private void initSubjectPopup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View rootView = inflater.inflate(R.layout.pop_find_subjectpick, null);
        subjectListView = (ListView) rootView.findViewById(R.id.listview_subject);
        // Labels come from the subjectFilter string array; their positions must line up with the
        // switch in initListeners that turns a position into subjectId and subjectIndex.
        subjectFilters = getResources().getStringArray(R.array.subjectFilter);
        subjectFilterAdapter = new FindPopAdapter(subjectFilters,hostActivity);
        subjectListView.setAdapter(subjectFilterAdapter);
        // Wrap-content popup that takes focus and is dismissed by outside touches, which fires the
        // dismiss listener below.
        subjectPopup = new PopupWindow(rootView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        subjectPopup.setFocusable(true);
        subjectPopup.setOutsideTouchable(true);
      // Any dismissal, by item click or outside touch, resets the mask to fully transparent
      // (#00000000) and undoes the tint set when the popup opens.
      subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            //当SubjectPopup销毁时，去掉遮罩
                mask.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
    }

    /**
     * Builds a new Retrofit client and API service on every call, then loads the current subject;
     * onLoginStateChanged calls this again after login.
     */
    @Override
    public void initData() {
        //加载首页数据
        RetrofitBuilder builder = new RetrofitBuilder()
                .addLogInterceptor()
                .addConverterFactory(GsonConverterFactory.create());
        if(DebugFlags.isDebuggable()) {
        }
        // ApiUrlConfig.baseUrl is read when the client is built, so each rebuild uses its value at
        // that moment.
        retrofit = builder.baseUrl(ApiUrlConfig.baseUrl).build();
        homeApiService = retrofit.create(APIService.class);
        loadHomeData(subjectId,subjectIndex);
    }

    /**
     * Chooses the endpoint by level: a null subjectIndex calls getMobileHomeAndToken, otherwise
     * getMobileHomeWithIndexAndToken. Both requests send the token and CSRF token read from
     * TokenStore at call time, and both callbacks apply the response in the same way.
     */
    public void loadHomeData(String subjectId,String subjectIndex){
        //未指定级别
        if(subjectIndex==null){
            homeApiService.getMobileHomeAndToken(subjectId,
                    TokenStore.getTokenStore().getToken(),
                    TokenStore.getTokenStore().getCsrfToken())
                    .enqueue(new HttpCallback<BaseResponse<MobileHomeBean>>() {
                        @Override
                        public void onSuccess(Call<BaseResponse<MobileHomeBean>> call, BaseResponse<MobileHomeBean> response) {
                           // Ads, free courses, featured courses and the bookable chapter all come
                           // from this one payload; each list is cleared and refilled rather than
                           // replaced.
                           final MobileHomeBean data = response.getData();
                            //设置广告ads
                            adsList.clear();
                            // With at least one ad, the banner loops and shows dots only when
                            // there are two or more ads. For example, one ad gives
                            // setCanLoop(false) and hidden dots, while three ads give looping and
                            // visible dots. setPages is then called again with the same creator
                            // and list.
                            if(data.getAds()!=null&&data.getAds().size()!=0) {
                            for (MobileHomeBean.AdsEntity ad : data.getAds()) {
                                adsList.add(ad);
                            }
                                //刷新广告栏
                                banner.notifyDataSetChanged();
                                //轮播判断
                                if (adsList.size() == 1) {
                                    //不开启轮播
                                    banner.setCanLoop(false);
                                    banner.setPointViewVisible(false);
                                } else {
                                    //开启轮播
                                    banner.setCanLoop(true);
                                    banner.setPointViewVisible(true);
                                }
                                banner.setPages(bannerHolderCreator, adsList);
                        }else {
                                // A null or empty ad list leaves adsList empty, refreshes the
                                // banner so it shows no pages, and shows a retry toast; the rest
                                // of the payload is still applied.
                                banner.notifyDataSetChanged();
                                Toast.makeText(hostActivity,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
                            }
                            //设置限时免费
                            freeCourses.clear();
                            // freeCourses and freeCourseImages are filled in the same loop, so the
                            // image at index i matches the course opened when cover i is clicked.
                            freeCourseImages.clear();
                            for (MobileHomeBean.FreesEntity freeCourse : data.getFrees()) {
                                freeCourseImages.add(freeCourse.getImg());
                                freeCourses.add(freeCourse);
                            }
                            if (freeCourseImages != null) {
                                freeCourseAdapter.replaceItems(freeCourseImages);
                            }


                            //设置超人精品
                            hotCourses.clear();
                            // Converts each hot entry into a MyExcellentCourseBean, turning the
                            // buyer count into a string; hotCourses then feeds
                            // refreshExcellentCourses.
                            for (MobileHomeBean.HotsEntity hot : data.getHots()) {
                                MyExcellentCourseBean bean = new MyExcellentCourseBean();
                                bean.setPrice(hot.getPrice());
                                bean.setBuyCount(String.valueOf(hot.getBuyers()));
                                bean.setImgUrl(hot.getPic_url());
                                bean.setTest(hot.getQ_num());
                                bean.setVideo(hot.getTotal_videos());
                                bean.setTitle(hot.getTitle());
                                bean.setYprice(hot.getYprice());
                                bean.setId(hot.getId());
                                bean.setSid(hot.getSid());
                                hotCourses.add(bean);
                            }
                            // Must run after the loop above, because it copies from hotCourses.
                            refreshExcellentCourses();
                            bookableChapter = data.getBookable_chapter();
                            // Ends both the pull-to-refresh animation and the loading dialog shown
                            // by a subject switch; the same two calls in onError keep either from
                            // staying on screen after a failure.
                            crlRefresh.refreshComplete();
                            dismissLoadingDialog();

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // Shows the error message passed by HttpCallback as a toast; the lists
                            // keep their previous contents.
                            Toast.makeText(hostActivity,errorMsg,Toast.LENGTH_SHORT).show();
                            crlRefresh.refreshComplete();
                            dismissLoadingDialog();
                        }
                    });
        }
        //带级别参数
        else {
            // Same handling as the branch above; the only difference is that this request also
            // carries subjectIndex.
            homeApiService.getMobileHomeWithIndexAndToken(subjectId,
                    subjectIndex,
                    TokenStore.getTokenStore().getToken(),
                    TokenStore.getTokenStore().getCsrfToken())
                    .enqueue(new HttpCallback<BaseResponse<MobileHomeBean>>() {
                        @Override
                        public void onSuccess(Call<BaseResponse<MobileHomeBean>> call, BaseResponse<MobileHomeBean> response) {
                            final MobileHomeBean data = response.getData();
                            //设置广告ads
                            adsList.clear();
                            if(data.getAds()!=null&&data.getAds().size()!=0){
                                for (MobileHomeBean.AdsEntity ad : data.getAds()) {
                                    adsList.add(ad);
                                }
                                //刷新广告栏
                                banner.notifyDataSetChanged();
                                //轮播判断
                                if (adsList.size() == 1) {
                                    //不开启轮播
                                    banner.setCanLoop(false);
                                    banner.setPointViewVisible(false);
                                } else {
                                    //开启轮播
                                    banner.setCanLoop(true);
                                    banner.setPointViewVisible(true);
                                }
                                banner.setPages(bannerHolderCreator, adsList);
                            }else {
                                banner.notifyDataSetChanged();
                                Toast.makeText(hostActivity,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
                            }

                            //设置限时免费
                            freeCourses.clear();
                            freeCourseImages.clear();
                            for (MobileHomeBean.FreesEntity freeCourse : data.getFrees()) {
                                freeCourseImages.add(freeCourse.getImg());
                                freeCourses.add(freeCourse);
                            }
                            if (freeCourseImages != null) {
                                freeCourseAdapter.replaceItems(freeCourseImages);
                            }


                            //设置超人精品
                            hotCourses.clear();
                            for (MobileHomeBean.HotsEntity hot : data.getHots()) {
                                MyExcellentCourseBean bean = new MyExcellentCourseBean();
                                bean.setPrice(hot.getPrice());
                                bean.setBuyCount(String.valueOf(hot.getBuyers()));
                                bean.setImgUrl(hot.getPic_url());
                                bean.setTest(hot.getQ_num());
                                bean.setVideo(hot.getTotal_videos());
                                bean.setTitle(hot.getTitle());
                                bean.setYprice(hot.getYprice());
                                bean.setId(hot.getId());
                                bean.setSid(hot.getSid());
                                hotCourses.add(bean);
                            }
                            refreshExcellentCourses();
                            bookableChapter = data.getBookable_chapter();
                            crlRefresh.refreshComplete();
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Toast.makeText(hostActivity,errorMsg,Toast.LENGTH_SHORT).show();
                            crlRefresh.refreshComplete();
                            dismissLoadingDialog();
                        }
                    });
        }
    }
    /**
     * Reads subjectListView and both adapters, so it relies on initViews having run first.
     */
    @Override
    public void initListeners() {
        // 科目切换
        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row, shows its label in the top bar and closes the popup before
                // switching subject.
                subjectFilterAdapter.setSelectedPosition(position);
                tvTopbarChangeSub.setText(subjectFilters[position]);
                subjectPopup.dismiss();
                // Maps the row position to a subject id and level; positions 0, 3 and 4 set the
                // level to null, which sends the request without a level. A position outside 0 to
                // 5 keeps the previous values and reloads them.
                switch (position) {
                    case 0:
                        subjectId="463";
                        subjectIndex=null;
                        break;
                    case 1:
                        subjectId="454";
                        subjectIndex="2";
                        break;
                    case 2:
                        subjectId="456";
                        subjectIndex="2";
                        break;
                    case 3:
                        subjectId="467";
                        subjectIndex=null;
                        break;
                    case 4:
                        subjectId="458";
                        subjectIndex=null;
                        break;
                    case 5:
                        subjectId="459";
                        subjectIndex="2";
                        break;
                }
                //重新加载数据
                showMessageDialog("正在加载中...");
                // Reloads with the new values; either callback of the load dismisses the dialog
                // shown just before.
                loadHomeData(subjectId,subjectIndex);
            }
        });

        //广告栏点击事件
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HashMap<String, String> map = new HashMap<>();
                // position indexes adsList, the list the banner displays; the ad's title goes to
                // the analytics event, and its link opens in NewWebDisActivity under the jump_url
                // extra.
                map.put("bannerName", adsList.get(position).getTitle());
                MobclickAgent.onEvent(hostActivity, "banner_click", map);
                String linkurl = adsList.get(position).getLinkurl();
                Intent intent = new Intent(hostActivity, NewWebDisActivity.class);
                intent.putExtra("jump_url", linkurl);
                startActivity(intent);
            }

        });


        //点击课程进入课程详情
        excellentCourseAdapter.setOnItemClickListener(new ExcellentCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads id and sid from hotCourses rather than excellentCourses, because only
                // hotCourses carries them; both lists share one order.
                Intent intent = new Intent(hostActivity, SuperChineseVideoDetailActivity.class);
                intent.putExtra("cid", hotCourses.get(position).getId());
                intent.putExtra("subject_id", hotCourses.get(position).getSid());
                startActivity(intent);
            }
        });
        //免费课点击跳转
        freeCourseAdapter.setOnItemClickListener(new FreeCourseAdapter.OnCoverClickListener() {
            @Override
            public void onCoverClick(View view, int position) {
                // Passes the chosen free course's pl_id, its id as shareId, its title and its
                // image through a Bundle to the full-screen player.
                Intent intent = new Intent(hostActivity, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", freeCourses.get(position).getPl_id());
                bundle.putString("shareId", freeCourses.get(position).getId());
                bundle.putString("title", freeCourses.get(position).getTitle());
                bundle.putString("picUrl", freeCourses.get(position).getImg());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //加载更多
        rlLoadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity handles load-more only if it implements OnLoadMoreListener;
                // otherwise the tap does nothing.
                if (getActivity() instanceof OnLoadMoreListener) {
                    ((OnLoadMoreListener) getActivity()).onLoadMore();
                }
            }
        });

        //限时免费跳转
        ivFreeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until a load has set bookableChapter.
                if (bookableChapter == null) {
                    return;
                }
                Intent intent = new Intent(hostActivity, SuperChineseVideoDetailActivity.class);
                intent.putExtra("cid", bookableChapter.getId());
                startActivity(intent);
            }
        });

        //客服弹窗
        llServise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(hostActivity, "asistente");
                // The dialog is built on the first tap and reused afterwards; the clipboard copy
                // and the listener setup below run only on that first tap, and later taps just
                // show the dialog again.
                if (serviceDialog == null) {
                    final View dialogLayout = LayoutInflater.from(hostActivity).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) dialogLayout.findViewById(R.id.iv_close);
                    TextView tvWechatId = (TextView) dialogLayout.findViewById(R.id.tv_wechat_id);
                    tvWechatId.setText("微信号：demo_service01 已复制");
                    LinearLayout llJumpQQ = (LinearLayout) dialogLayout.findViewById(R.id.ll_jump_qq);
                    LinearLayout llJumpWeChat = (LinearLayout) dialogLayout.findViewById(R.id.ll_jump_wechat);
                    // Copies the service account id to the clipboard, matching the copied notice
                    // set in the text above.
                    ClipboardManager cm = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Label", "demo_service01"));

                    // The dialog is built non-cancelable below, so this handler and the two
                    // contact options dismiss it explicitly.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            serviceDialog.dismiss();
                        }
                    });


                    llJumpWeChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", map);

                            // If the chat app is installed, starts its launcher activity by
                            // explicit component in a new task; otherwise shows a toast. The
                            // dialog closes in both cases.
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

                    llJumpQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "qq");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", map);
                            // Accepts either of two package names as the client; the mqqwpa URI,
                            // opened through ACTION_VIEW, starts a chat with the given account
                            // number.
                            if (AppUtils.isAppInstalled(hostActivity, "com.tencent.mobileqq") || AppUtils.isAppInstalled(hostActivity, "com.tencent.tim")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" +"123456789";
                                hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                Toast.makeText(hostActivity, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    // The field is assigned from show()'s return value; the close handlers above
                    // read it only when clicked, which is after this assignment.
                    serviceDialog = new MyDailogBuilder(hostActivity)
                            .setView(dialogLayout, true)
                            .setWidthRatio(0.86f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    serviceDialog.show();
                }
            }
        });

        rlTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup only if it is not already showing: tints the mask a translucent
                // light grey (alpha 0x79 of 0xff) and places the popup 15dp from the right and
                // 60dp plus the status bar height from the top.
                if (!subjectPopup.isShowing()) {
                    // 遮罩开启
                    mask.setBackgroundColor(Color.parseColor("#79f3f3f3"));
                    // 弹出窗口
                    subjectPopup.showAtLocation(
                            mask,
                            Gravity.TOP | Gravity.RIGHT,
                            DensityUtils.dp2px(hostActivity,15),
                            DensityUtils.dp2px(hostActivity,60)+ScreenUtils.getStatusBarHeight(hostActivity));
                }
            }
        });

    }


    /**
     * Implemented by a host activity that wants to handle the load-more tap; initListeners checks
     * for it.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * One holder per banner page: createView builds the rounded image once, and UpdateUI loads the
     * ad's image into that same view for the page's position.
     */
    private class BannerHolder implements Holder<MobileHomeBean.AdsEntity> {

        private RoundImageView bannerImage;
        @Override
        public View createView(Context context) {
            int radius = DensityUtils.dp2px(hostActivity,10);
            // Passes the 10dp radius as eight equal values, one for each entry of the radii array.
            bannerImage = new RoundImageView(context,new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, final int position, final MobileHomeBean.AdsEntity data) {
            imageLoader.loadImage(data.getImg(), bannerImage);
        }
    }


    /**
     * Rebuilds excellentCourses from hotCourses one-to-one, copying only the display fields:
     * price, buy count, image, test and video counts, title and original price. id and sid stay on
     * hotCourses, where the click handler reads them. Because the list is cleared first, an empty
     * hotCourses gives an empty list.
     */
    public void refreshExcellentCourses() {
        int count = hotCourses.size();
        excellentCourses.clear();
        //优秀课程数据加载
        for (int i = 0; i < count; i++) {
            MyExcellentCourseBean bean = new MyExcellentCourseBean();
            MyExcellentCourseBean beanTemp = hotCourses.get(i);
            bean.setPrice(beanTemp.getPrice());
            bean.setBuyCount(String.valueOf(beanTemp.getBuyCount()));
            bean.setImgUrl(beanTemp.getImgUrl());
            bean.setTest(beanTemp.getTest());
            bean.setVideo(beanTemp.getVideo());
            bean.setTitle(beanTemp.getTitle());
            bean.setYprice(beanTemp.getYprice());
            excellentCourses.add(bean);
        }
        if (excellentCourses != null) {
            // Hands the refilled list to the adapter so it redraws.
            excellentCourseAdapter.replaceItems(excellentCourses);
        }

    }

    /**
     * 参数为true时重新加载首页数据
     */
    @Override
    public void onLoginStateChanged(boolean loginState) {
        // Only a change to logged in triggers a reload, which rebuilds the client and refetches
        // the current subject with the new token; logging out leaves the shown data as it is.
        if (loginState) {
            initData();
        }
    }

    /**
     * 下拉刷新时重新加载当前科目数据
     */
    @Override
    public void onRefresh() {
        // Reuses the last subject and level chosen in the popup, or the defaults if none was
        // chosen.
        loadHomeData(subjectId,subjectIndex);
    }
}
