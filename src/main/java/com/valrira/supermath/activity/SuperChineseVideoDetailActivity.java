/*
 * Shows one course's video player above a three-page pager (course introduction, episode list,
 * comments). Around it, it drives purchase, free-code, exercise, sharing, rating and
 * offline-download flows. loadVideoDetail fills the shared videos list and picks purchased or
 * preview mode. From then on currentVideoIndex, currentVid and playPlId name the selected episode
 * for player callbacks, exercise launches, comment requests and play-end reports. initViews must
 * run before initListeners, because the page holders and adapters it creates are the targets of
 * those listeners. playerHandler on the main thread carries the next-episode countdown, download
 * progress messages and a delayed network recheck, and onActivityResult resumes the countdown,
 * refreshes the list or recreates the screen when child screens return.
 */
package com.valrira.supermath.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.VideoDownloadDao;
import eventbus.EventBus;
import eventbus.EventMessage;
import eventbus.EventSubscriber;
import preferences.SharedPrefsUtil;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.adapter.RecycleVideoIndexAdapter;
import com.valrira.supermath.adapter.VideoDetailHotDiscussAdapter;
import com.valrira.supermath.adapter.VideoDetailNormalDiscussAdapter;
import com.valrira.supermath.adapter.TabViewPagerAdapter;
import com.valrira.supermath.adapter.VideoListAdapter;
import com.valrira.supermath.adapter.ExpandableVideoListAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.CJKTVideo;
import com.valrira.supermath.bean.ShopCarAddData;
import com.valrira.supermath.bean.SubmitOrderBean;
import com.valrira.supermath.bean.VideoCommentBeanNew;
import com.valrira.supermath.bean.VideoDetailBean;
import com.valrira.supermath.bean.VideoDownloadInfo;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.fragment.DanmuFragment;
import com.valrira.supermath.service.SmallVideoService;
import com.valrira.supermath.utils.AppUtils;
import com.valrira.supermath.utils.MediaController;
import com.valrira.supermath.utils.ShareUtil;
import com.valrira.supermath.utils.SpanUtils;
import com.valrira.supermath.utils.SharedPrefsUtils;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.utils.DateUtils;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.FacePanelHelper;
import com.valrira.supermath.utils.NetworkUtil;
import com.valrira.supermath.utils.KeyboardUtils;
import com.valrira.supermath.utils.SpaceItemDecoration;
import com.valrira.supermath.utils.ScreenUtils;
import com.valrira.supermath.utils.ServiceUtils;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.valrira.supermath.view.AlwaysMarqueeTextView;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.MyListView;
import com.valrira.supermath.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Implements the adapter, refresh-layout and media-controller callback interfaces itself, so those
 * components call straight back into this activity; the EventSubscriber<Boolean> side exists only
 * to close the loading dialog whenever any Boolean event arrives.
 */
public class SuperChineseVideoDetailActivity extends BaseActivity implements EventSubscriber<Boolean>, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener,
        RecycleVideoIndexAdapter.VideoIndexSelectListener, ExpandableVideoListAdapter.OnVideoDownloadListener, ExpandableVideoListAdapter.OnExerciseClickListener, ExpandableVideoListAdapter.OnItemExpandListener,
        MediaController.OnShareListener, MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener {

    @BindView(R.id.image_logo)
    ImageView imageLogo;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    /**
     * Player view that every gesture, buffering, preparation and completion callback in
     * initListeners is attached to; onResume, onPause, onDestroy and the network receiver all
     * query or drive it directly.
     */
    @BindView(R.id.videoview)
    PolyvVideoView videoview;
    @BindView(R.id.layout_video)
    RelativeLayout layoutVideo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    /**
     * Acts as a strike-through bar: loadVideoDetail sets its width to the measured width of the
     * old-price container plus 2 px so the line just covers the old price.
     */
    @BindView(R.id.tv_old_price_line)
    TextView tvOldPriceLine;
    /**
     * Its label and action depend on isInCart: when false a click calls addToCart, and once the
     * course is in the cart the text becomes the go-to-cart label and a click opens the shopping
     * cart instead.
     */
    @BindView(R.id.btn_add_cart)
    Button btnAddcart;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.fl_to_buy_container)
    FrameLayout flToBuyContainer;
    @BindView(R.id.ll_to_buy)
    LinearLayout llToBuy;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    /**
     * Custom controller wired in initVideoPlayer; it reports share, bit-rate switch, like, back
     * and fullscreen events back to this activity and shows the current video's like state set
     * through setVideoInfo.
     */
    @BindView(R.id.media_controller)
    MediaController mediaController;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_price_container)
    LinearLayout llPriceContainer;
    @BindView(R.id.tv_do_video_exercise)
    TextView tvDoVideoExercise;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_video_share)
    TextView tvVideoShare;
    /**
     * Kept as a field because loadComments later rewrites the title of tab index 2 with the
     * comment total through it.
     */
    private TabViewPagerAdapter pagerAdapter;

    //标题部分控件
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    /**
     * Shares the overlay with the replay and exercise buttons; it shows either the colored
     * next-episode countdown or the course-finished message, and it is hidden in preview mode and
     * whenever a video is only being prepared.
     */
    @BindView(R.id.tv_wait_time)
    TextView tvWaiteTime;
    //视频index部分控件
    private RecyclerView rvVideoIndex;
    private LinearLayoutManager indexLayoutManager;
    private RecycleVideoIndexAdapter videoIndexAdapter;
    /**
     * One entry per element of videos, built in loadVideoDetail, so position i in the index strip
     * is the same episode as videos.get(i); playVideoAt and onIndexSelected rely on that
     * alignment.
     */
    private List<RecycleVideoIndexAdapter.VideoIndexItem> indexItems;
    private TextView tvVideoIndex;
    /**
     * Lives in the comment-list header and is updated only when an index entry is picked, so it
     * names the episode whose comments are listed rather than the one playing.
     */
    private AlwaysMarqueeTextView tvHeaderVideoName;
    private TextView tvCommentsNum;
    /**
     * Tab strip bound to vpContainer via setupWithViewPager; its third tab's text is replaced with
     * the comment count after each comment load.
     */
    @BindView(R.id.tl_tab)
    TabLayout tlTab;

    //没有评论 布局容器
    private FrameLayout flNoDiscussContainer;
    /**
     * Holds the three pages built in initViews; loadVideoDetail jumps it to page 1, the episode
     * list, when the course is already bought.
     */
    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    //输入框部分控件
    private LinearLayout layoutInput;
    private IconTextView iconFace;
    private EditText etDiscuss;
    /**
     * Emoji panel below the comment box; the face icon either shows it at once or, if the keyboard
     * is up, sets pendingShowFacePanel so the layout listener reveals it only after the keyboard
     * has gone, avoiding both on screen together.
     */
    private LinearLayout llFaceContainer;
    private ViewPager faceViewPager;
    private LinearLayout faceDotsContainer;
    private TextView tvSendComment;
    //视图列表
    private List<View> pageViews;
    //课程课程简介页面holder=0
    CourseIntroHolder courseIntroHolder;
    //课程视频列表页面holder=1
    VideoListHolder videoListHolder;
    //课程评论列表页面holder=2
    private ListView lvDiscuss;
    /**
     * Adapter built over the same videos list instance, so when loadVideoDetail or
     * refreshVideoList adds to or clears that list the adapter sees the change and only needs
     * notifyDataSetChanged.
     */
    private ExpandableVideoListAdapter videoListAdapter;
    /**
     * Episode list from the course-detail response; every index stored in currentVideoIndex,
     * downloadIndex and the adapter positions points into this list, and the player callbacks read
     * from it without bounds checks, so they depend on the detail request having filled it.
     */
    private List<VideoDetailBean.VideosBean> videos;
    private int selectedTab = 0;
    /**
     * Flipped with ! by both enterFullscreen and exitFullscreen rather than set to a fixed value,
     * so the two calls must stay paired for it to match the real layout.
     */
    private boolean isFullscreen = false;

    /**
     * All values come from the launching Intent's extras except the share and title fields, which
     * come from the detail response; moduleId starts at "-1" but Bundle.getString replaces it with
     * null when the extra is absent. courseId and videoId are passed as strings to the detail
     * request, and courseId is also parsed with Integer.parseInt for the order, verify and
     * evaluation calls, so it must hold digits.
     */
    private String courseId, videoId, subjectId, moduleId = "-1", currentVideoTitle, shareTitle, sharePicUrl, shareImgUrl;
    //-1不支持习题 0习题完成 1习题未完成
    private int exerciseState = -1;
    /**
     * Stays "-1" until loadVideoDetail picks a video; afterwards it is the vid used for comments,
     * likes, exercises and play-end reports, and onIndexSelected can move it to a different
     * episode than the one playing.
     */
    private String currentVid = "-1";
    /**
     * isReplay is set by the replay button so the next onPrepared starts from the beginning
     * instead of the saved position, and onPrepared clears it; addedToCart makes onBackPressed
     * return result code 1.
     */
    private boolean isReplay = false, isPurchased, isInCart, addedToCart = false;
    /**
     * seekTargetMs collects the swipe-seek target in milliseconds and is reset to 0 at the end of
     * every swipe, 0 meaning no swipe in progress; downloadIndex records which episode the
     * bit-rate dialog is downloading; defaultRequestCode is the request code for the
     * order-confirmation screen.
     */
    private int seekTargetMs = 0, defaultRequestCode = 0x123, currentVideoIndex, downloadIndex;
    private AlertDialog shareDialog;
    /**
     * isDownloadAll makes the loaded-video callback skip the bit-rate dialog and stop toggling,
     * and makes the success message skip its notification; isSwitchingBitRate is raised before any
     * bit-rate change so the next onPrepared does not seek back to the saved position.
     */
    private boolean isDownloadAll = false, isSwitchingBitRate = false, unusedFlag = false;

    private NetworkChangeReceiver networkReceiver;
    /**
     * evaluateLevel starts at 3, so confirming the rating dialog without tapping a star submits 3;
     * it persists across dialog openings. commentPage is the 1-based page of normal comments and
     * commentPageSize the rows per page.
     */
    private int evaluateLevel = 3, commentPage = 1, commentPageSize = 20;
    private VideoDetailHotDiscussAdapter hotDiscussAdapter;
    private VideoDetailNormalDiscussAdapter normalDiscussAdapter;
    /**
     * hotComments is refilled from scratch on each loadComments; normalComments is cleared only
     * when page 1 arrives and is appended to by later pages.
     */
    private List<VideoCommentBeanNew.DataBean> hotComments, normalComments;

    private MyListView lvHotDiscuss;
    private RelativeLayout rlHotDiscussLine;
    private CanRefreshLayout refreshLayout;

    InputMethodManager inputMethodManager = null;
    /**
     * isKeyboardShown is derived in the root layout listener from how far the visible window frame
     * is shorter than the root view; pendingShowFacePanel defers the emoji panel until that
     * listener sees the keyboard close.
     */
    private boolean isKeyboardShown = false, pendingShowFacePanel = false;
    //软键盘弹出判定阈值
    private int keyboardHeightThreshold;
    /**
     * Root container whose layout changes are the only signal used to detect the soft keyboard.
     */
    @BindView(R.id.root_view)
    LinearLayout rootView;
    /**
     * Read from shared preferences in initViews: not ordered shows the buy bar, ordered without a
     * verified code shows the code-entry row, and ordered with a verified code hides that row.
     */
    private boolean isOrderCourse, isInputCodeSuccess;
    /**
     * 下载进度更新及下一视频倒计时的handler
     */
    private Handler playerHandler = new Handler() {
        // The Handler is created with the no-argument constructor on the main thread, so it runs
        // on the main looper; download listeners post messages here so notification and list
        // updates happen on the UI thread, and the countdown runnable and network recheck share
        // it, which lets onDestroy cancel all of them with one call.
        @Override
        public void handleMessage(Message msg) {
            // Message codes come from bindDownloadListener: 1 carries progress bytes in its
            // Bundle, 2 carries the finished VideoDownloadInfo in obj, 3 signals failure; every
            // case expects a numeric "vid" because it becomes the notification id.
            switch (msg.what) {
                //更新下载信息
                case 1://更新进度
                    long current = msg.getData().getLong("current");
                    long total = msg.getData().getLong("total");
                    // Multiplication happens on longs before the int cast, so large byte counts
                    // keep precision; for example 2,500,000 of 10,000,000 bytes gives 250,000,000
                    // / 10,000,000 = 25 percent.
                    int percent = (int) (current * 100 / total);
                    int bitrate = msg.getData().getInt("bitrate");
                    String vid = msg.getData().getString("vid");
                    // Progress in the download table is keyed by the player id and bit rate stored
                    // in the download record, not by the course-side vid used for the
                    // notification.
                    downloadManager.updatePercent(msg.getData().getString("pl_id"), bitrate, percent);
                    String title = msg.getData().getString("title");
                    notificationView.setTextViewText(R.id.tv_title, title);
                    notificationView.setTextViewText(R.id.tv_percent, percent + "%");
                    notificationView.setProgressBar(R.id.notificationProgress, (int) total,
                            (int) current, false);
                    // Using the parsed vid as the notification id keeps one notification per
                    // episode, so a later update for the same episode replaces the earlier one
                    // rather than stacking.
                    notificationManager.notify(
                            Integer.parseInt(vid),
                            downloadNotification);
                    break;
                //成功下载
                case 2:
                    VideoDownloadInfo videoDownloadInfo = (VideoDownloadInfo) msg.obj;
                    // Marks the row at 100, then moves it from the downloading table into the
                    // finished table; the isFinished check stops a second success callback from
                    // inserting a duplicate finished row.
                    downloadManager.updatePercent(videoDownloadInfo.getVid(), videoDownloadInfo.getBitrate(), 100);
                    downloadManager.deleteDownloadingByVid(videoDownloadInfo.getVid());
                    if (!downloadManager.isFinished(videoDownloadInfo.getVid())) {
                        downloadManager.insertFinished(videoDownloadInfo);
                    }
                    // During download-all the success notification is not rewritten, so only
                    // single downloads show the success title.
                    if (!isDownloadAll) {
                        notificationView.setTextViewText(R.id.tv_title, "视频下载成功");
                        notificationView.setTextViewText(R.id.tv_percent, 100 + "%");
                        notificationView.setProgressBar(R.id.notificationProgress, 100,
                                100, false);
                        notificationManager.notify(
                                Integer.parseInt(msg.getData().getString("vid")),
                                downloadNotification);
                    }
                    // Refreshes the episode list so its per-row download state reflects the table
                    // change just made.
                    videoListAdapter.notifyDataSetChanged();
                    break;
                //失败
                case 3:
                    // On failure only the notification is reset to 0%; the downloading row in the
                    // table is left as it was, so a later tap finds it and restarts with the saved
                    // bit rate.
                    notificationView.setTextViewText(R.id.tv_title, "视频下载失败");
                    notificationView.setTextViewText(R.id.tv_percent, "0%");
                    notificationView.setProgressBar(R.id.notificationProgress, 100,
                            0, false);
                    notificationManager.notify(
                            Integer.parseInt(msg.getData().getString("vid")),
                            downloadNotification);
                    break;
            }
        }
    };

    /**
     * 下一视频自动倒数
     */
    private int countdownSeconds;
    /**
     * countdownSeconds is set to 5 by onCompletion, which shows 5 and posts this runnable after
     * one second; each run decrements first, so the screen shows 4, 3, 2, 1, 0 at one-second steps
     * and the run after 0 reaches -1 and switches episodes, about six seconds in all. The dialogs
     * and onActivityResult treat a value from 1 to 5 as an interrupted countdown worth resuming.
     */
    private Runnable nextVideoCountdown = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                String countDownString = String.format(getString(R.string.wait_for_next_video), countdownSeconds);
                SpannableString spannableString = new SpannableString(countDownString);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color));
                // Colors only the first two characters of the formatted countdown string with the
                // theme color.
                spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWaiteTime.setText(spannableString);
                playerHandler.postDelayed(this, 1000);
            } else {
                // onCompletion starts this countdown only when the current index is not the last,
                // so currentVideoIndex + 1 is inside videos; playVideoAt with false starts
                // playback straight away.
                videoListAdapter.setSelectedPosition(currentVideoIndex + 1);
                playVideoAt(currentVideoIndex + 1, false);
            }
        }
    };

    private int screenWidth, screenHeight, videoHeight;
    /**
     * Fixed at 16:9; for a 1080 px wide screen videoHeight becomes ceil(1080 / 1.777…) = 608 px,
     * and exitFullscreen restores exactly this size.
     */
    private float videoAspectRatio;
    private NotificationManager notificationManager;
    /**
     * notificationManager, downloadNotification, notificationIntent and notificationView are
     * rebuilt by each download start, and the progress handler writes into whichever RemoteViews
     * and Notification were built last.
     */
    private Notification downloadNotification;
    private PendingIntent notificationIntent;
    private RemoteViews notificationView;
    /**
     * Download table helper created in initData and used by the handler and download callbacks to
     * track downloading and finished rows.
     */
    private VideoDownloadDao downloadManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail_superchinese;
    }

    /**
     * Builds the player, the three pager pages with their adapters, the comment header and input
     * widgets, and applies the saved order state; initListeners relies on the holders and views
     * created here.
     */
    @Override
    public void initViews() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置状态栏颜色
        StatusBarUtil.setColor(this, Color.BLACK);
        //注册eventbus
        EventBus.getDefault().register(this, Boolean.class);
        //横竖屏切换监听
        orientationListener = new OrientationEventListener(context) {
            // Only the two landscape bands are mapped: sensor angles 46–134 choose reverse
            // landscape and 226–314 choose landscape, while other angles leave targetOrientation
            // as it was.
            @Override
            public void onOrientationChanged(int orientation) {
                // Example: holding the device at 90 degrees yields reverse landscape, while 180
                // degrees keeps whatever target was set before.
                if (orientation > 45 && orientation < 135) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (orientation > 225 && orientation < 315) {
                    targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                // The request is applied only while the configuration is already landscape, so the
                // sensor can flip between the two landscape sides in fullscreen but never pulls
                // the screen out of portrait; comparing with currentOrientation avoids
                // re-requesting the same orientation on every sensor tick.
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    if (currentOrientation != targetOrientation) {
                        currentOrientation = targetOrientation;
                        setRequestedOrientation(targetOrientation);
                    }
                }
            }
        };
        // disable() in onDestroy undoes this.
        orientationListener.enable();
        //初始化视频播放器
        initVideoPlayer();
        //ViewPager里面三个的View
        pageViews = new ArrayList<>();
        //课程介绍页面
        View pageOne = LayoutInflater.from(context).inflate(R.layout.video_course_introduction_layout, null);
        // Holder binds the intro page's views with ButterKnife; pages are inflated without a
        // parent because the pager attaches them itself.
        courseIntroHolder = new CourseIntroHolder(pageOne);
        pageViews.add(pageOne);
        //视频列表页面
        View pageTwo = LayoutInflater.from(context).inflate(R.layout.video_detail_video_list_layout, null);
        // The video-list page holder gives initListeners and loadVideoDetail access to the share
        // button, download-all button, episode count and list.
        videoListHolder = new VideoListHolder(pageTwo);
        videos = new ArrayList<>();
        // The adapter reports download taps, exercise taps and row expansion back through this
        // activity's onVideoDownload, onExerciseClick and onItemExpand.
        videoListAdapter = new ExpandableVideoListAdapter(context, videos);
        videoListAdapter.setOnVideoDownloadListener(this);
        videoListAdapter.setOnExerciseClickListener(this);
        videoListAdapter.setOnItemExpandListener(this);
        videoListHolder.lvVideo.setAdapter(videoListAdapter);
        pageViews.add(pageTwo);
        //评论页面
        View pageThree = LayoutInflater.from(context).inflate(R.layout.video_detail_discuss_list_layout, null);
        //评论中热门评论部分布局
        View vHotDiscuss = LayoutInflater.from(this).inflate(R.layout.video_hot_discuss_layout, null);
        // The horizontal index strip lives in the header of the comment list, and choosing an
        // entry calls onIndexSelected to load that episode's comments.
        indexItems = new ArrayList<>();
        videoIndexAdapter = new RecycleVideoIndexAdapter(context, indexItems);
        videoIndexAdapter.setOnItemClickListener(this);
        rvVideoIndex = (RecyclerView) vHotDiscuss.findViewById(R.id.rv_video_index);
        indexLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvVideoIndex.setLayoutManager(indexLayoutManager);
        // Adds 8 dp of white horizontal spacing between index entries.
        rvVideoIndex.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 8.0F), Color.WHITE));
        rvVideoIndex.setAdapter(videoIndexAdapter);
        tvVideoIndex = (TextView) vHotDiscuss.findViewById(R.id.tv_video_index);
        tvHeaderVideoName = (AlwaysMarqueeTextView) vHotDiscuss.findViewById(R.id.tv_video_name);
        tvCommentsNum = (TextView) vHotDiscuss.findViewById(R.id.tv_comments_num);
        hotComments = new ArrayList<>();
        normalComments = new ArrayList<>();
        lvHotDiscuss = (MyListView) vHotDiscuss.findViewById(R.id.lv_hot_discuss);
        hotDiscussAdapter = new VideoDetailHotDiscussAdapter(context, hotComments);
        lvHotDiscuss.setAdapter(hotDiscussAdapter);
        rlHotDiscussLine = (RelativeLayout) vHotDiscuss.findViewById(R.id.rl_hot_discuss_line);

        refreshLayout = (CanRefreshLayout) pageThree.findViewById(R.id.crl_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        lvDiscuss = (ListView) pageThree.findViewById(R.id.can_content_view);
        // The hot-comments header is added before setAdapter, which older ListView versions
        // require for headers to appear.
        lvDiscuss.addHeaderView(vHotDiscuss);
        //普通评论
        normalDiscussAdapter = new VideoDetailNormalDiscussAdapter(context, normalComments);
        lvDiscuss.setAdapter(normalDiscussAdapter);
        flNoDiscussContainer = (FrameLayout) pageThree.findViewById(R.id.fl_no_discuss_container);
        //底部评论输入框部分
        layoutInput = (LinearLayout) pageThree.findViewById(R.id.layout_input);
        iconFace = (IconTextView) pageThree.findViewById(R.id.icon_face);
        etDiscuss = (EditText) pageThree.findViewById(R.id.et_discuss);
        llFaceContainer = (LinearLayout) pageThree.findViewById(R.id.ll_face_container);
        faceViewPager = (ViewPager) pageThree.findViewById(R.id.face_viewpager);
        faceDotsContainer = (LinearLayout) pageThree.findViewById(R.id.face_dots_container);
        tvSendComment = (TextView) pageThree.findViewById(R.id.tv_send_comment);

        pageViews.add(pageThree);
        // Page order fixes the tab indices used elsewhere: 0 introduction, 1 episode list, 2
        // comments.
        pagerAdapter = new TabViewPagerAdapter(pageViews, getResources().getStringArray(R.array.arrVideoDetail));
        // A limit of 2 keeps all three pages alive, so the views held by the holders and fields
        // stay attached while the user switches tabs.
        vpContainer.setOffscreenPageLimit(2);
        vpContainer.setAdapter(pagerAdapter);
        tlTab.setIndicatorAutoFitText(true);
        tlTab.setupWithViewPager(vpContainer);

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //初始化课程付费状态
        isOrderCourse = SharedPrefsUtil.getBoolean(context, "isOrderCourse");
        // Only when the course is ordered does the verified-code flag matter; if it is not yet
        // set, the buy bar is hidden and the code-entry row shown.
        isInputCodeSuccess = SharedPrefsUtil.getBoolean(context, "isOrderCourseInoutCodeSuccess");
        if (!isOrderCourse) {
            layoutBtn.setVisibility(View.VISIBLE);
        } else {
            if (!isInputCodeSuccess) {
                layoutBtn.setVisibility(View.GONE);
                llInputCode.setVisibility(View.VISIBLE);
            } else {
                if (llInputCode.getVisibility() == View.VISIBLE) {
                    llInputCode.setVisibility(View.GONE);
                }
            }

        }
        // The helper wires the emoji pager and dot indicators to the comment box; no reference is
        // kept.
        new FacePanelHelper(etDiscuss, context, faceViewPager, faceDotsContainer);
    }

    /**
     * Registers the network receiver, stores the launch extras and the download folder, then
     * starts the detail request that everything else waits on.
     */
    @Override
    public void initData() {
        //监听网络状态
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        // This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION, so the
        // receiver hears connectivity changes until onDestroy unregisters it.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
        //标记当前分享来源
        SharedPrefsUtils.put(SuperChineseVideoDetailActivity.this, "APP_SHARE_KEY", 3);
        //获取Intent对象传递过来的courseID
        Intent intent = getIntent();
        // The share-source key set just above is removed again in onDestroy.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // "vid" is optional: when it is empty, a purchased course starts at the server's
                // last-studied index instead of a matching episode.
                courseId = bundle.getString("cid");
                videoId = bundle.getString("vid");
                subjectId = bundle.getString("subject_id");
                moduleId = bundle.getString("module_id");
            }
        }
        //获取视频存放目录
        downloadDir = PolyvSDKClient.getInstance().getDownloadDir().toString();
        //获取下载的视频信息
        downloadManager = new VideoDownloadDao(this);
        //软键盘弹出判定阈值
        keyboardHeightThreshold = ScreenUtils.getScreenHeight(context) / 3;
        //加载视频详情
        loadVideoDetail();
    }

    /**
     * Wires the keyboard detector, every button and player gesture, the fullscreen switch,
     * download-all, the emoji panel and comment sending; it dereferences the holders from
     * initViews.
     */
    @Override
    public void initListeners() {
        //软键盘高度监听
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The visible display frame shrinks when the soft keyboard opens, so root height
                // minus frame bottom estimates the keyboard height.
                Rect evaluateRect = new Rect();
                rootView.getWindowVisibleDisplayFrame(evaluateRect);
                int evaluateScreenHeight = rootView.getHeight();
                // Example: with a 1794 px root and a visible bottom of 1000 the estimate is 794
                // px, above a 640 px threshold (a third of a 1920 px screen), so the keyboard
                // counts as shown.
                int evaluateKeyboardHeight = evaluateScreenHeight - evaluateRect.bottom;
                // The check runs only while a keyboard was believed shown or a non-zero difference
                // appears, so ordinary layouts with no keyboard leave the state alone.
                if (isKeyboardShown || evaluateKeyboardHeight != 0) {
                    if (evaluateKeyboardHeight > keyboardHeightThreshold) {
                        isKeyboardShown = true;
                    } else {
                        isKeyboardShown = false;
                        // When the keyboard has just closed and the face icon asked for the panel,
                        // the panel is shown now, taking the keyboard's place.
                        if (pendingShowFacePanel) {
                            llFaceContainer.setVisibility(View.VISIBLE);
                            pendingShowFacePanel = false;
                        }
                    }
                }
            }
        });

        // 评价
        courseIntroHolder.llEvaluateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEvaluateDialog();
            }
        });
        // 课程介绍页分享按钮
        courseIntroHolder.itvDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(shareTitle, sharePicUrl);
            }
        });
        //视频列表页分享按钮
        videoListHolder.tvVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(shareTitle, sharePicUrl);
            }
        });
        //返回键事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //视频标题右侧分享事件
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(currentVideoTitle, shareImgUrl);
            }
        });
        //重听事件
        llReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isReplay makes the next onPrepared skip the resume-from-last-position
                // seek, so the video restarts from zero.
                isReplay = true;
                playVideo(playPlId);
            }
        });
        //做题或重做事件
        llDoExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exerciseState was computed for the current episode by loadVideoDetail,
                // playVideoAt or the latest onExerciseClick.
                switch (exerciseState) {
                    case -1://没有题目
                        Toast.makeText(context, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                        break;
                    case 0://已完成
                        showExerciseFinishedDialog(currentVid);
                        break;
                    case 1://未完成
                        // The countdown is stopped before leaving so the next episode does not
                        // start behind the exercise screen; onActivityResult for request 5008
                        // resumes it if it was between 1 and 5.
                        playerHandler.removeCallbacks(nextVideoCountdown);
                        Intent mIntent = new Intent(context, ExerciseOnlineActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("vid", Integer.parseInt(currentVid));
                        mBundle.putString("from", "视频");
                        mIntent.putExtras(mBundle);
                        startActivityForResult(mIntent, 5008);
                        break;
                }
            }
        });
        //加入购物车或去结算
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isInCart comes from the detail response and is set true by addToCart's success,
                // so the second tap goes to the cart.
                if (isInCart) {
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    addToCart(courseId);
                }
            }
        });
        //立即结算
        flToBuyContainer.setOnClickListener(new View.OnClickListener() {
            // Both the container and the inner button start the same order submission.
            @Override
            public void onClick(View v) {
                submitOrder(courseId);
            }
        });
        //立即结算
        llToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder(courseId);
            }
        });
        //领取免费课程
        btnGetFreeCode.setOnClickListener(new View.OnClickListener() {
            // These two fields are read once, when the listener object is created during
            // initListeners, not on each click.
            SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
            String token = sp.getString("token", null);

            @Override
            public void onClick(View v) {
                // Requests the free order for this course; courseId must parse as an int.
                apiService.postCourseOrder(Integer.parseInt(courseId)).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // On success the contact dialog is shown and the ordered flag is saved and
                        // read back, but the visibility rules in initViews are only applied again
                        // on the next creation.
                        showServiceDialog();
                        SharedPrefsUtil.putBoolean(context, "isOrderCourse", true);
                        isOrderCourse = SharedPrefsUtil.getBoolean(context, "isOrderCourse");
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        //确认事件
        btnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered code is sent as is, with the login token from the "Login"
                // preferences file.
                String id = etGerFreeCode.getText().toString();
                SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
                String token = sp.getString("token", null);


                apiService.postCourseVerify(Integer.parseInt(courseId), token, id).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "验证成功,请观看课程！", Toast.LENGTH_SHORT).show();
                        // A verified code is remembered in preferences and the code row hidden, so
                        // the next creation skips straight to the unlocked state.
                        SharedPrefsUtil.putBoolean(context, "isOrderCourseInoutCodeSuccess", true);
                        llInputCode.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }


        });


        //视频加载监听
        videoview.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            // Runs after setVid has loaded a video; this is where resume position, play-start time
            // and the floating-window service shutdown are handled.
            @Override
            public void onPrepared() {
                //播放器初始化完成后，控制器开始进入"播放中"状态
                mediaController.resetControls();
                //视频初始化完成以后，停止悬浮窗口的视频服务
                if (ServiceUtils.isServiceRunning(context,
                        context.getPackageName() + ".service.SmallVideoService")) {
                    // Playback here takes over from the floating-window service, so that service
                    // is stopped once this player is ready.
                    Intent intent = new Intent(context,
                            SmallVideoService.class);
                    stopService(intent);
                }
                //记录开始播放该视频的unix时间戳
                playStartSeconds = System.currentTimeMillis() / 1000;
                //继续上次播放位置
                if (!isReplay && !isSwitchingBitRate) {
                    // last_position is in seconds while seekTo takes milliseconds; for example
                    // "90" seeks to 90000 ms, and if the video is only 60000 ms long it seeks to
                    // the end instead.
                    int lastPosition;
                    if (videos.get(currentVideoIndex).getLast_position() == null) {
                        lastPosition = 0;
                    } else lastPosition = Integer.parseInt(videos.get(currentVideoIndex).getLast_position());
                    // A saved position of 0 or an absent one leaves playback at the start.
                    if (lastPosition > 0) {
                        if (lastPosition * 1000 > videoview.getDuration()) {
                            videoview.seekTo(videoview.getDuration());
                        } else videoview.seekTo(lastPosition * 1000);
                    }
                } else {
                    // Replay and bit-rate switches consume their flag here, so only the first
                    // preparation after them skips the seek.
                    isReplay = false;
                    isSwitchingBitRate = false;
                }
            }
        });

        // Bullet comments start only once preloaded playback actually begins.
        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                //播放弹幕
                danmuFragment.startDanmu();
            }
        });

        //视频事件监听
        videoview.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                // Buffering pauses and resumes the bullet comments so they stay in step with the
                // picture.
                switch (what) {
                    // 开始缓冲
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        //播放过程中需要缓冲，暂停弹幕
                        danmuFragment.pauseOnBuffering(false);
                        break;
                    // 结束缓冲
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        //跳出缓冲，继续弹幕
                        danmuFragment.resumeOnBuffering(false);
                        break;
                }
                // Returns true for every info code.
                return true;
            }
        });

        //视频播放完成监听
        videoview.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            // On completion: a not-yet-complete episode sets result 5016 carrying module_id;
            // bullet comments pause and fullscreen is left. A bought course then either shows the
            // course-finished message on the last episode or starts the five-second countdown,
            // while preview mode hides the exercise button and wait text. Finally a play-end
            // report is sent with the full duration as the end position.
            @Override
            public void onCompletion() {
                //设置当前视频为已学
                if (Integer.parseInt(videos.get(currentVideoIndex).getIs_complete()) == 0) {
                    // getIs_complete must hold a number; a value of 0 is what triggers the 5016
                    // result that tells the caller to refresh.
                    Intent data = new Intent();
                    data.putExtra("module_id", moduleId);
                    setResult(5016, data);
                }
                //暂停弹幕
                danmuFragment.pauseDanmu();
                //视频播放完毕自动退出全屏
                if (isFullscreen) {
                    exitFullscreen();
                }
                if (isPurchased) {
                    // The last episode gets no countdown, which keeps nextVideoCountdown from
                    // indexing past the end of videos.
                    if (currentVideoIndex == videos.size() - 1) {
                        tvWaiteTime.setText("本课程视频已播放完毕");
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }
                        rlNextVideo.setVisibility(View.VISIBLE);
                    } else {
                        // Starts at 5 so the first frame shows 5, and the runnable posted below
                        // counts it down.
                        countdownSeconds = 5;
                        String countDownString = String.format(getString(R.string.wait_for_next_video), countdownSeconds);
                        SpannableString spannableString = new SpannableString(countDownString);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color));
                        spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvWaiteTime.setText(spannableString);
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }
                        rlNextVideo.setVisibility(View.VISIBLE);
                        playerHandler.postDelayed(nextVideoCountdown, 1000);
                    }
                } else {
                    // In preview mode the overlay keeps only the replay controls; there is no
                    // exercise button and no countdown.
                    if (llDoExercise.getVisibility() == View.VISIBLE) {
                        llDoExercise.setVisibility(View.GONE);
                    }
                    if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                        tvWaiteTime.setVisibility(View.GONE);
                    }
                    if (llVideoContainer.getVisibility() == View.GONE) {
                        llVideoContainer.setVisibility(View.VISIBLE);
                    }
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.VISIBLE);
                }

                // 上传视频播放结束数据，播放到结尾默认为结束时间
                reportPlayEnd(currentVid, playStartSeconds, videoview.getDuration() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartSeconds));
            }
        });

        //手势 左滑事件：快退
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            // Every callback, including the one that starts the swipe, steps the target back 5 s;
            // the current position is captured only when seekTargetMs is 0, i.e. at the start of a
            // new swipe.
            @Override
            public void callback(boolean swipeStart, boolean swipeEnd) {
                if (swipeStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                    // Because 0 means no swipe in progress, a swipe that begins at position 0
                    // re-reads the current position on each start callback.
                    if (seekTargetMs == 0) {
                        seekTargetMs = videoview.getCurrentPosition();
                    }
                }
                // The seek happens once, at the end of the swipe; bullet comments are resynced,
                // and a player that had reached its end is restarted.
                if (swipeEnd) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(seekTargetMs);
                    danmuFragment.syncDanmu();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resumeDanmu();
                    }
                    seekTargetMs = 0;
                } else {
                    // Example: starting at 30000 ms, three move callbacks give 25000, 20000 and
                    // 15000 ms, and the overlay shows 15 s over the total.
                    seekTargetMs -= 5 * 1000;
                    tvType.setText("快退");
                    // Clamped at 0 so a long left swipe cannot request a negative position.
                    if (seekTargetMs < 0) {
                        seekTargetMs = 0;
                    }
                    String position = DateUtils.formatSeconds(seekTargetMs / 1000);
                    String total = DateUtils.formatSeconds(videoview.getDuration() / 1000);
                    tvValue.setText(position + "/" + total);
                }
            }
        });
        //手势 右滑事件：快进
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            // Mirror of the left swipe: +5 s per callback, clamped to the duration.
            @Override
            public void callback(boolean swipeStart, boolean swipeEnd) {
                if (swipeStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (seekTargetMs == 0) {
                        seekTargetMs = videoview.getCurrentPosition();
                    }
                }
                if (swipeEnd) {
                    layoutChange.setVisibility(View.GONE);
                    //拉到视频末尾时默认退5s
                    if (seekTargetMs == videoview.getDuration()) {
                        // A swipe that lands exactly on the duration is pulled back 5 s, e.g.
                        // 300000 ms becomes 295000 ms, so playback resumes just before the end
                        // rather than at it.
                        seekTargetMs = videoview.getDuration() - 5 * 1000;
                    }
                    videoview.seekTo(seekTargetMs);
                    danmuFragment.syncDanmu();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resumeDanmu();
                    }
                    seekTargetMs = 0;
                } else {
                    seekTargetMs += 5 * 1000;
                    tvType.setText("快进");
                    // The clamp to the duration is what makes the exact-end check above possible.
                    if (seekTargetMs > videoview.getDuration()) {
                        seekTargetMs = videoview.getDuration();
                    }
                    String position = DateUtils.formatSeconds(seekTargetMs / 1000);
                    String total = DateUtils.formatSeconds(videoview.getDuration() / 1000);
                    tvValue.setText(position + "/" + total);
                }
            }
        });
        //手势 左上角上滑事件：调节亮度增加
        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean upStart, boolean upEnd) {
                if (upStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Brightness is read back each callback, so a long swipe ramps in steps of 5 up to
                // the 100 cap.
                int oldBrightness = videoview.getBrightness(SuperChineseVideoDetailActivity.this);
                int newBrightness = oldBrightness + 5;
                if (newBrightness > 100) {
                    newBrightness = 100;
                }
                videoview.setBrightness(SuperChineseVideoDetailActivity.this, newBrightness);
                tvType.setText("亮度");
                tvValue.setText(newBrightness + "%");
                if (upEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //手势 左下角下滑事件：调节亮度减小
        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            // Same stepping as the upward gesture but downwards, floored at 0.
            @Override
            public void callback(boolean downStart, boolean downEnd) {
                if (downStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int oldBrightness = videoview.getBrightness(SuperChineseVideoDetailActivity.this);
                int newBrightness = oldBrightness - 5;
                if (newBrightness < 0) {
                    newBrightness = 0;
                }
                videoview.setBrightness(SuperChineseVideoDetailActivity.this, newBrightness);
                tvType.setText("亮度");
                tvValue.setText(newBrightness + "%");
                if (downEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //手势 右上角上滑事件：调节音量增加
        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean upStart, boolean upEnd) {
                if (upStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Volume moves in steps of 10 per callback within 0 to 100; the value shown is the
                // one being set, not read back afterwards.
                int newVolume = videoview.getVolume() + 10;
                if (newVolume > 100) {
                    newVolume = 100;
                }
                tvType.setText("音量");
                tvValue.setText(newVolume + "%");
                videoview.setVolume(newVolume);
                if (upEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //手势 右下角下滑事件：调节音量减小
        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            // Same stepping as the upward gesture but downwards, floored at 0.
            @Override
            public void callback(boolean downStart, boolean downEnd) {
                if (downStart) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int newVolume = videoview.getVolume() - 10;
                if (newVolume < 0) {
                    newVolume = 0;
                }
                tvType.setText("音量");
                tvValue.setText(newVolume + "%");
                videoview.setVolume(newVolume);
                if (downEnd) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //手势 单击事件：触发显示操作控件
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean clickStart, boolean clickEnd) {
                // A network type of -1 counts as offline; only then does a tap show the toast
                // instead of the controls.
                if (NetworkUtil.getNetworkType(context) != -1) {
                    mediaController.showControls(false);
                } else {
                    if (NetworkUtil.getNetworkType(context) == -1) {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        //点击小屏状态下的返回按钮
        mediaController.setOnBackClickListener(new MediaController.OnBackClickListener() {
            // Records whether the user leaving was a buyer or not, then goes through
            // onBackPressed, which leaves fullscreen first if needed.
            @Override
            public void onBackClick() {
                //友盟统计事件
                if (isPurchased) {
                    MobclickAgent.onEvent(context, "video_havebuy_back");
                } else {
                    MobclickAgent.onEvent(context, "video_nobuy_back");
                }
                //activity onBackPressed()
                onBackPressed();
            }
        });
        //全屏半屏状态改变监听
        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            //修改方向
            @Override
            public void onEnterFullscreen() {
                // The controller's fullscreen button drives the same enter and exit methods as the
                // back key and completion.
                enterFullscreen();
            }

            @Override
            public void onExitFullscreen() {
                exitFullscreen();
            }
        });

        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playPlId is the bought episode's player id or, in preview mode, the trial
                // video's id from the detail response.
                playVideo(playPlId);
            }
        });

        //下载全部
        videoListHolder.ivDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download-all has its own purchase and network checks in downloadAll.
                downloadAll();
            }
        });
        // Toggles the emoji panel while keeping focus on the comment box.
        iconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFaceContainer.getVisibility() == View.GONE) {
                    etDiscuss.requestFocus();
                    // With the keyboard up, the panel is only flagged as pending and the keyboard
                    // is hidden; the layout listener shows the panel once the keyboard has shrunk
                    // below the threshold.
                    if (!isKeyboardShown) {
                        llFaceContainer.setVisibility(View.VISIBLE);
                    } else {
                        pendingShowFacePanel = true;
                    }
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                    }
                } else {
                    etDiscuss.clearFocus();
                    llFaceContainer.setVisibility(View.GONE);
                }
            }
        });
        faceViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clears every dot and then selects the one for the new page, which requires one
                // dot child per emoji page.
                for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                    faceDotsContainer.getChildAt(i).setSelected(false);
                }
                faceDotsContainer.getChildAt(position).setSelected(true);
            }
        });
        etDiscuss.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Tapping the text box hides the panel so the keyboard that opens takes its place.
                llFaceContainer.setVisibility(View.GONE);
            }
        });
        //发送评论
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            // Validates and submits a comment; the button is disabled at once to block double
            // sends and re-enabled on every path that does not submit and in both submitComment
            // callbacks.
            @Override
            public void onClick(View v) {
                tvSendComment.setEnabled(false);
                String content = etDiscuss.getText().toString();
                // Whitespace-only input is rejected and the box cleared; the 100-character limit
                // applies to the untrimmed text.
                if (!TextUtils.isEmpty(content.trim())) {
                    if (content.length() <= 100) {
                        submitComment(content);
                    } else {
                        tvSendComment.setEnabled(true);
                        Toast.makeText(SuperChineseVideoDetailActivity.this, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tvSendComment.setEnabled(true);
                    etDiscuss.setText("");
                    Toast.makeText(SuperChineseVideoDetailActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * A press outside the input area first closes the keyboard, or else the emoji panel, and
     * consumes that press, so the tapped view does not receive it; a second tap goes through
     * normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isTouchOutside(layoutInput, ev)) {
                if (isKeyboardShown) {  // 键盘弹出状态，先隐藏键盘
                    // When the input manager is null this branch does nothing and the press falls
                    // through to normal dispatch.
                    if (inputMethodManager != null) {
                        etDiscuss.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                        return true;
                    }
                } else {    // 面板弹出状态，直接隐藏面板
                    if (llFaceContainer.getVisibility() == View.VISIBLE) {
                        etDiscuss.clearFocus();
                        llFaceContainer.setVisibility(View.GONE);
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pull-to-refresh resets to page 1 and reloads both hot and normal comments for currentVid.
     */
    @Override
    public void onRefresh() {
        commentPage = 1;
        loadComments(Integer.parseInt(currentVid));
    }

    /**
     * Fetches the next page of normal comments (type 0) and appends it.
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request and moved back in onError, so a failed load
        // retries the same page next time.
        commentPage += 1;
        apiService.getVideoCommentData(Integer.parseInt(currentVid), 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                VideoCommentBeanNew data = response.getData();
                List<VideoCommentBeanNew.DataBean> rows = data.getData();
                if (rows != null) {
                    // A null row list leaves the data unchanged but still ends the load-more
                    // state.
                    normalComments.addAll(rows);
                }
                normalDiscussAdapter.notifyDataSetChanged();
                refreshLayout.loadMoreComplete();
                dismissLoadingDialog();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                commentPage -= 1;
                refreshLayout.loadMoreComplete();
                dismissLoadingDialog();
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the five-star rating dialog: each star is tagged with its index, tapping star i sets
     * evaluateLevel to i + 1 and repaints the row, and the confirm button submits the level.
     */
    private void showEvaluateDialog() {
        // The dialog is shown before setContentView because AlertDialog installs its own content
        // when shown, which would replace layout set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_center).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.alertdialog_course_evaluate);
        final LinearLayout llEvaluateContainer = (LinearLayout) window.findViewById(R.id.ll_evaluate_container);
        final TextView tvEvaluateLevel = (TextView) window.findViewById(R.id.tv_evaluate_level);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        int childCount = llEvaluateContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            llEvaluateContainer.getChildAt(i).setTag(i);
            llEvaluateContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int postion = (int) v.getTag();
                    // Example: tapping the third star (tag 2) sets level 3, labels it good, lights
                    // stars 0 to 2 and greys stars 4 and 3 with their own drawables.
                    evaluateLevel = postion + 1;
                    switch (postion) {
                        case 0:
                            tvEvaluateLevel.setText("较差");
                            break;
                        case 1:
                            tvEvaluateLevel.setText("普通");
                            break;
                        case 2:
                            tvEvaluateLevel.setText("良好");
                            break;
                        case 3:
                            tvEvaluateLevel.setText("推荐");
                            break;
                        case 4:
                            tvEvaluateLevel.setText("优秀");
                            break;
                    }
                    // Lights stars 0 through the tapped index inclusive.
                    for (int m = 0; m <= postion; m++) {//点亮对应数量的星星
                        ImageView iv = (ImageView) llEvaluateContainer.getChildAt(m);
                        iv.setImageResource(R.drawable.icon_evaluate_choosed);
                    }
                    //将其他的星星变灰
                    for (int n = llEvaluateContainer.getChildCount() - 1; n > postion; n--) {
                        ImageView iv = null;
                        // Each position greys with its own drawable; position 0 never needs
                        // greying because the loop only runs for indices above the tapped one.
                        switch (n) {
                            case 1:
                                iv = (ImageView) llEvaluateContainer.getChildAt(n);
                                iv.setImageResource(R.drawable.icon_evaluate_second);
                                break;
                            case 2:
                                iv = (ImageView) llEvaluateContainer.getChildAt(n);
                                iv.setImageResource(R.drawable.icon_evaluate_third);
                                break;
                            case 3:
                                iv = (ImageView) llEvaluateContainer.getChildAt(n);
                                iv.setImageResource(R.drawable.icon_evaluate_forth);
                                break;
                            case 4:
                                iv = (ImageView) llEvaluateContainer.getChildAt(n);
                                iv.setImageResource(R.drawable.icon_evaluate_fifth);
                                break;

                        }
                    }
                }
            });
            // Set inside the star loop, so it is reassigned once per star with identical behavior
            // and the last assignment stays.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends whatever evaluateLevel holds, 3 if no star was tapped.
                    apiService.commitCourseEvaluation(Integer.parseInt(courseId), evaluateLevel).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            courseIntroHolder.llEvaluateAllContainer.setVisibility(View.GONE);
                            courseIntroHolder.tvUserEvaluateNum.setText(evaluateLevel + ".0");
                            // On success the prompt is swapped for the user's score, e.g. level 4
                            // shows "4.0" with four lit stars.
                            for (int n = 0; n < evaluateLevel; n++) {
                                ImageView iv = (ImageView) courseIntroHolder.llUserEvaluateResultContainer.getChildAt(n);
                                iv.setImageResource(R.drawable.icon_evaluate_result_choosed);
                            }
                            courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "评价成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The dialog closes right after the request is queued, before any response.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 初始化视频播放器
     */
    @SuppressLint("NewApi")
    private void initVideoPlayer() {
        //取得屏幕宽高
        Point size = new Point();
        // Screen width decides the portrait video size here; the height is also kept for later
        // layout.
        getWindowManager().getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        videoAspectRatio = 16f / 9f;
        // ceil rounds up so the 16:9 box never comes out shorter than the exact ratio.
        videoHeight = (int) (Math.ceil(screenWidth / videoAspectRatio));
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, videoHeight));
        //添加弹幕fragment
        initDanmu();
        //把progressbar视图设置在播放器中
        videoview.setMediaBufferingIndicator(layoutProgress);
        //关联弹幕
        mediaController.setDanmuFragment(danmuFragment);
        //设置分享事件
        mediaController.setOnShareListener(this);
        // The controller reports bit-rate switches and like taps to this activity; the danmu
        // fragment is passed to the controller before this so its bullet comments follow the
        // controls.
        mediaController.setOnBitRateChangeListener(this);
        mediaController.setOnLikeClickListener(this);
        // Enables the swipe and tap gesture callbacks registered in initListeners.
        videoview.setNeedGestureDetector(true);
        // Preloading 2 s and auto-continue are set after the controller is attached.
        videoview.setMediaController(mediaController);
        //开启预加载，预加载2s数据
        videoview.setOpenPreload(true, 2);
        //播放完成后自动连续播放下一个视频
        videoview.setAutoContinue(true);
    }

    /**
     * Creates and adds the bullet-comment fragment; the field is assigned at once so callers have
     * a reference even before the transaction runs.
     */
    private void initDanmu() {
        //添加弹幕fragment
        danmuFragment = new DanmuFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        // commit is asynchronous, so the fragment's view is created later on the main thread.
        ft.commit();
    }

    /**
     * 进入全屏
     */
    public void enterFullscreen() {
        //修改模式
        currentOrientation = targetOrientation;
        // Uses the last sensor-derived landscape side; before the sensor reports,
        // targetOrientation is 0, which is SCREEN_ORIENTATION_LANDSCAPE. Storing it in
        // currentOrientation keeps the orientation listener from re-requesting it.
        isFullscreen = !isFullscreen;
        setRequestedOrientation(targetOrientation);
        //修改屏幕
        layoutBtn.setVisibility(View.GONE);
        // In preview mode the fullscreen title tells the user only the trial can be watched.
        if (isPurchased) {
            mediaController.setTitle(currentVideoTitle);
        } else {
            mediaController.setTitle("您尚未购买该课程，只能观看预览视频");
        }
        // The video container fills its parent; exitFullscreen restores the width and 16:9 height
        // computed in initVideoPlayer.
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The controller repositions itself for the new orientation on each configuration change.
        super.onConfigurationChanged(newConfig);
        //重新定位播放器位置，宽高
        mediaController.updateOrientationLayout();
    }

    /**
     * 直接调用退出全屏方法，不关闭视频
     */
    public void exitFullscreen() {
        // Always returns to portrait and toggles isFullscreen back; the buy bar hidden by
        // enterFullscreen is not shown again here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //修改布局参数
        isFullscreen = !isFullscreen;
        // Clears the title the controller shows in portrait.
        mediaController.setPortraitTitle("");
        if (isPurchased) {

        } else {

        }
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, videoHeight));
    }

    /**
     * 加载视频详情包括课程介绍/视频列表数据
     */
    private void loadVideoDetail() {
        // The loading dialog is closed in both callbacks.
        showMessageDialog("正在加载中...");
        // Fetches course and episode data once at start; refreshVideoList repeats the same request
        // later.
        apiService.getVideoDeatailData(courseId, videoId)
                .enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                        VideoDetailBean data = response.getData();
                        // Appends rather than replaces, relying on this running once per activity
                        // instance.
                        videos.addAll(data.getVideos());

                        shareTitle = data.getTitle();
                        sharePicUrl = data.getPic_url();
                        int isBuy = data.getIs_buy();
                        // is_buy of 1 means bought: the episode tab is selected and the starting
                        // index comes from the requested vid or the server's last-studied index;
                        // otherwise the preview starts at index 0.
                        if (isBuy == 1) {
                            vpContainer.setCurrentItem(1);
                            isPurchased = true;
                            if (!TextUtils.isEmpty(videoId)) {
                                int size = videos == null ? 0 : videos.size();
                                // The loop does not stop at the first match, so if two entries
                                // share the vid the last one is chosen; it also replaces null
                                // datelines with "" for the download records that copy them.
                                for (int count = 0; count < size; count++) {
                                    VideoDetailBean.VideosBean video = videos.get(count);
                                    if (video.getDateline() == null) {
                                        video.setDateline("");
                                    }
                                    if (videoId.equals(video.getVid())) {
                                        currentVideoIndex = count;
                                    }
                                }
                            } else {
                                // last_study is used as an index into videos without a range
                                // check.
                                currentVideoIndex = data.getLast_study();
                            }
                        } else {
                            isPurchased = false;
                            currentVideoIndex = 0;
                        }

                        fillCourseIntro(data, isBuy);
                        // Shown count is min(video_num, total_video_num) and the total is the max;
                        // e.g. 12 and 20 give "12" episodes marked as updating, while 20 and 20
                        // show them as complete. Missing values count as 0.
                        int normalNum, expectNum;
                        if (data.getVideo_num() == null) {
                            normalNum = 0;
                        } else normalNum = Integer.parseInt(data.getVideo_num());
                        if (data.getTotal_video_num() == null) {
                            expectNum = 0;
                        } else expectNum = Integer.parseInt(data.getTotal_video_num());
                        int currentNum = normalNum, totalNum = normalNum;
                        if (expectNum > normalNum) {
                            currentNum = normalNum;
                        } else {
                            currentNum = expectNum;
                        }
                        if (expectNum > normalNum) {
                            totalNum = expectNum;
                        } else {
                            totalNum = normalNum;
                        }
                        //加载视频列表部分数据
                        videoListHolder.tvEp.setText(currentNum + "集");
                        String updateStatus = currentNum < totalNum ? "（更新中）" : "（已全部更新）";
                        videoListHolder.tvUpdateStatus.setText(updateStatus);
                        // Puts the overlay in its about-to-play state: name and play button shown,
                        // the post-play controls hidden.
                        if (tvVideoName.getVisibility() == View.GONE) {
                            tvVideoName.setVisibility(View.VISIBLE);
                        }
                        if (tvPlay.getVisibility() == View.GONE) {
                            tvPlay.setVisibility(View.VISIBLE);
                        }
                        llVideoContainer.setVisibility(View.GONE);
                        tvWaiteTime.setVisibility(View.GONE);
                        rlNextVideo.setVisibility(View.VISIBLE);
                        // The whole-course exercise footer is built only if the response has an
                        // exercise, and attached only when that exercise has an id.
                        if (data.getExercise() != null) {
                            View footer = LayoutInflater.from(context).inflate(R.layout.video_all_exercise_layout, null);
                            FrameLayout flContainer = (FrameLayout) footer.findViewById(R.id.fl_container);
                            flContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (isPurchased) {
                                        // Done count below question count opens the online
                                        // exercise; otherwise the finished dialog offers review.
                                        // Both counts are read when the footer is tapped, so
                                        // refreshVideoList's updates apply.
                                        if (exerciseDoneNum < exerciseQuestionNum) {
                                            playerHandler.removeCallbacks(nextVideoCountdown);
                                            Intent intent = new Intent(context, ExerciseOnlineActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("vid", Integer.parseInt(exerciseId));
                                            bundle.putString("from", "课程");
                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 5008);
                                        } else {
                                            showExerciseFinishedDialog(exerciseId);
                                        }
                                    } else {
                                        Toast.makeText(context, "您尚未购买此课程，不能进行综合练习", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                            exerciseId = data.getExercise().getId();
                            if (exerciseId != null) {
                                if (data.getExercise().getQ_num() != null) {
                                    exerciseQuestionNum = Integer.parseInt(data.getExercise().getQ_num());
                                } else exerciseQuestionNum = 0;
                                if (data.getExercise().getDoX() != null) {
                                    exerciseDoneNum = Integer.parseInt(data.getExercise().getDoX());
                                } else exerciseDoneNum = 0;
                                videoListHolder.lvVideo.addFooterView(footer);
                            }
                        }
                        // Bought courses hide the free-episode tag in the list.
                        videoListAdapter.setHideFreeTag(isPurchased);
                        int size = videos.size();
                        // Builds one index entry per episode; titles are two-digit for 1–9 ("01" …
                        // "09") and plain from 10 up, and the selected entry is the current
                        // episode when bought or the first when not.
                        for (int n = 1; n <= size; n++) {
                            RecycleVideoIndexAdapter.VideoIndexItem indexItem = videoIndexAdapter.new VideoIndexItem();
                            if (isPurchased) {
                                if (n - 1 == currentVideoIndex) {
                                    indexItem.setSelected(true);
                                } else {
                                    indexItem.setSelected(false);
                                }
                            } else {
                                if (n == 1) {
                                    indexItem.setSelected(true);
                                } else {
                                    indexItem.setSelected(false);
                                }
                            }
                            //填充数据
                            if (n < 10) {
                                indexItem.setTitle("0" + n);
                                indexItems.add(indexItem);
                            } else {
                                indexItem.setTitle(String.valueOf(n));
                                indexItems.add(indexItem);
                            }
                        }
                        videoIndexAdapter.replaceItems(indexItems);

                        //有权限后的视频课程数据加载
                        if (isPurchased) {
                            layoutInput.setVisibility(View.VISIBLE);
                            layoutBtn.setVisibility(View.GONE);
                            // From here the bought branch sets the current title, player id, vid,
                            // exercise state, share image and the controller's like state.
                            VideoDetailBean.VideosBean videoInfo = videos.get(currentVideoIndex);
                            //视频相关初始化
                            currentVideoTitle = videoInfo.getTitle();
                            tvVideoName.setText("即将播放 : " + currentVideoTitle);
                            playPlId = videoInfo.getPl_id();
                            currentVid = videoInfo.getVid();
                            int questionNum;
                            if (videoInfo.getQuestion_num() == null) {
                                questionNum = 0;
                            } else {
                                questionNum = Integer.parseInt(videoInfo.getQuestion_num());
                            }
                            // Example: 3 of 5 questions done gives 1 (unfinished); 0 of 0 skips
                            // the first check and gives -1 (no exercise); 5 of 5 gives 0
                            // (finished).
                            if (videoInfo.getComplete_question() < questionNum) {
                                exerciseState = 1;
                            } else if (questionNum == 0) {
                                exerciseState = -1;
                            } else {
                                exerciseState = 0;
                            }
                            shareImgUrl = videoInfo.getImg();
                            videoListAdapter.setSelectedPosition(currentVideoIndex);
                            mediaController.setVideoInfo(isPurchased, videoInfo.getLiked() == 1, videoInfo.getLike());
                        } else { //无权限状态下逻辑
                            // Preview mode hides the comment box and shows cart and price data.
                            layoutInput.setVisibility(View.GONE);
                            videoListAdapter.notifyDataSetChanged();
                            MobclickAgent.onEvent(context, "videodetail_nobuy");
                            if (data.getIn_cart() == 0) {
                                isInCart = false;
                            } else {
                                isInCart = true;
                                btnAddcart.setText("前往购物车");
                            }
                            tvPrice.setText(data.getPrice());
                            tvOldPrice.setText(data.getYprice());
                            // The strike-through bar is sized from the old-price container after
                            // the text is set.
                            tvOldPriceLine.setWidth(SpanUtils.measureWidth(llYpriceContainer) + 2);
                            // playPlId stays null when there is no trial video, since the trial id
                            // is the only player id set in preview mode.
                            if (data.getTry_video() != null) {
                                playPlId = data.getTry_video().getPl_id();
                            }
                            currentVideoTitle = data.getTitle();
                            tvVideoName.setText("即将播放 : 预览视频");
                            // Sharing, comments and likes in preview mode target the first
                            // episode.
                            shareImgUrl = videos.get(0).getImg();
                            mediaController.setVideoInfo(isPurchased, false, "0");
                            //尚未购买设置默认vid
                            currentVid = videos.get(0).getVid();
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        dismissLoadingDialog();
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * ButterKnife binds these fields into the intro page view passed to the constructor.
     */
    class CourseIntroHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course_intro)
        TextView tvCourseIntro;
        @BindView(R.id.tv_learned_num)
        TextView tvLearnedNum;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        TextView tvExerciseNum;
        @BindView(R.id.tv_evaluate_num)
        TextView tvEvaluateNum;
        @BindView(R.id.ll_evaluate_result_container)
        LinearLayout llEvaluateResultContainer;
        @BindView(R.id.ll_evaluate_container)
        LinearLayout llEvaluateContainer;
        @BindView(R.id.ll_evaluate_all_container)
        LinearLayout llEvaluateAllContainer;
        @BindView(R.id.tv_user_evaluate_num)
        TextView tvUserEvaluateNum;
        @BindView(R.id.ll_user_evaluate_result_container)
        LinearLayout llUserEvaluateResultContainer;
        @BindView(R.id.ll_user_evaluate_result_all_container)
        LinearLayout llUserEvaluateResultAllContainer;
        @BindView(R.id.ll_student_rank_container)
        LinearLayout llStudentRankContainer;
        @BindView(R.id.ll_video_progress_container)
        LinearLayout llVideoProgressContainer;
        @BindView(R.id.ll_exercise_progress_container)
        LinearLayout llExerciseProgressContainer;
        @BindView(R.id.pb_video_learn)
        ProgressBar pbVideoLearn;
        @BindView(R.id.tv_video_learned)
        TextView tvVideoLearned;
        @BindView(R.id.tv_video_total)
        TextView tvVideoTotal;
        @BindView(R.id.pb_exercise_complete)
        ProgressBar pbExerciseComplete;
        @BindView(R.id.tv_exercise_complete)
        TextView tvExerciseComplete;
        @BindView(R.id.tv_exercise_total)
        TextView tvExerciseTotal;
        @BindView(R.id.itv_to_rank)
        IconTextView itvToRank;
        @BindView(R.id.itv_detail_share)
        IconTextView itvDetailShare;

        CourseIntroHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife binds these fields into the episode-list page view.
     */
    class VideoListHolder {
        @BindView(R.id.tv_ep)
        TextView tvEp;
        @BindView(R.id.tv_update_status)
        TextView tvUpdateStatus;
        @BindView(R.id.tv_video_share)
        IconTextView tvVideoShare;
        @BindView(R.id.iv_download_all)
        ImageView ivDownloadAll;
        @BindView(R.id.lv_video)
        ListView lvVideo;

        VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //-----------------------------------------------填充各部分数据-----------------------------------------------//
    //课程介绍页面

    private void fillCourseIntro(VideoDetailBean data, int isBuy) {
        // Fills the intro page from the detail response; bought courses also get the user's rating
        // and animated progress bars.
        courseIntroHolder.tvTitle.setText(data.getTitle());
        courseIntroHolder.tvCourseIntro.setText(data.getDesc());
        courseIntroHolder.tvLearnedNum.setText(data.getBuyer_num() + "");
        courseIntroHolder.tvTeacherName.setText(data.getAuthor());
        courseIntroHolder.tvVideoNum.setText(data.getTotal_video_num() + "集");
        courseIntroHolder.tvExerciseNum.setText(data.getQuestion_num() + "题");
        // star must be numeric since it is parsed as a float just below.
        courseIntroHolder.tvEvaluateNum.setText(data.getStar());
        //课程评价平均分数
        float avgEvaluteLevel = Float.parseFloat(data.getStar());
        //整数部分数量
        int intLevel = (int) avgEvaluteLevel;
        //是否包含半颗星
        boolean hasHalf = false;
        //小数部分大于0 多绘制一颗半星
        if (avgEvaluteLevel != (int) avgEvaluteLevel) {
            // Any fractional part adds one more star drawn as a half; e.g. 3.5 gives three full
            // stars, one half star in position 3 and an empty star in position 4, while 4.0 gives
            // four full stars.
            hasHalf = true;
            intLevel++;
        }
        //设置评分星形图标
        for (int n = 0; n < intLevel; n++) {
            if (n == intLevel - 1 && hasHalf) {
                ImageView iv = (ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(n);
                iv.setImageResource(R.drawable.icon_evaluate_result_half);
            } else {
                ImageView iv = (ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(n);
                iv.setImageResource(R.drawable.icon_evaluate_result_choosed);
            }

        }
        // Stars from intLevel onward are reset to empty, so the row is fully repainted whatever
        // its previous state.
        for (int m = intLevel; m < courseIntroHolder.llEvaluateResultContainer.getChildCount(); m++) {
            ImageView iv = (ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(m);
            iv.setImageResource(R.drawable.icon_evaluate_result_not_choosed);
        }
        //买过课程的填充评价等数据
        if (isBuy == 1) {
            // A user rating of 0 means not yet rated, so the rating prompt is shown; otherwise the
            // user's score and that many lit stars are shown.
            if (data.getUser_star() == 0) {
                courseIntroHolder.llEvaluateAllContainer.setVisibility(View.VISIBLE);
            } else {
                courseIntroHolder.tvUserEvaluateNum.setText(data.getUser_star() + ".0");
                //设置评分星形图标
                for (int n = 0; n < data.getUser_star(); n++) {
                    ImageView iv = (ImageView) courseIntroHolder.llUserEvaluateResultContainer.getChildAt(n);
                    iv.setImageResource(R.drawable.icon_evaluate_result_choosed);
                }
                courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
            }
            courseIntroHolder.llVideoProgressContainer.setVisibility(View.VISIBLE);
            courseIntroHolder.llExerciseProgressContainer.setVisibility(View.VISIBLE);
            int videoComplete = data.getComplete_video();
            int videoTotal = Integer.parseInt(data.getTotal_video_num());
            // Percent is complete / total × 100; values above 0 but below 1 are raised to 1 so a
            // tiny amount of progress still shows, e.g. 1 of 150 videos is 0.67 and animates to 1.
            float videoPercent = (float) videoComplete / videoTotal * 100;
            ValueAnimator videoAnimator = new ValueAnimator();
            videoAnimator = ValueAnimator.ofFloat(0, videoPercent < 1 && videoPercent > 0 ? 1 : videoPercent).setDuration(300);
            // The animator drives the bar from 0 to the target over 300 ms, truncating each
            // frame's value to int.
            videoAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float videovalue = (float) animation.getAnimatedValue();
                    courseIntroHolder.pbVideoLearn.setProgress((int) videovalue);
                }
            });
            videoAnimator.start();
            courseIntroHolder.tvVideoLearned.setText(String.valueOf(videoComplete));
            courseIntroHolder.tvVideoTotal.setText(data.getTotal_video_num());

            // Exercise progress uses the same formula and small-value rule, with the course
            // question count as the total.
            int exerciseComplete = data.getComplete_question();
            int exerciseTotal = Integer.parseInt(data.getQuestion_num());
            float exercisePercent = (float) exerciseComplete / exerciseTotal * 100;
            ValueAnimator exerciseAnimator = new ValueAnimator();
            exerciseAnimator = ValueAnimator.ofFloat(0, exercisePercent < 1 && exercisePercent > 0 ? 1 : exercisePercent).setDuration(300);
            exerciseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float exercisevalue = (float) animation.getAnimatedValue();
                    courseIntroHolder.pbExerciseComplete.setProgress((int) exercisevalue);
                }
            });
            exerciseAnimator.start();

            courseIntroHolder.tvExerciseComplete.setText(String.valueOf(exerciseComplete));
            courseIntroHolder.tvExerciseTotal.setText(data.getQuestion_num());

        }
    }

    //评价页面
    private void loadComments(int vid) {
        // Sends two independent requests: hot comments (type 1, first 20) and normal comments
        // (type 0, commentPage). Only the hot callback ends the pull-to-refresh, and both close
        // the loading dialog.
        hotComments.clear();
        apiService.getVideoCommentData(vid, 1, 1, 20)
                .enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                        VideoCommentBeanNew data = response.getData();
                        List<VideoCommentBeanNew.DataBean> rows = data.getData();
                        // The hot divider is shown only when rows come back; a null list leaves
                        // the header empty.
                        if (rows != null) {
                            rlHotDiscussLine.setVisibility(View.VISIBLE);
                            hotComments.addAll(rows);
                        }
                        // Adapters are told the purchase state, which they use when drawing each
                        // row.
                        hotDiscussAdapter.setPurchased(isPurchased);
                        hotDiscussAdapter.notifyDataSetChanged();
                        refreshLayout.refreshComplete();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        refreshLayout.refreshComplete();
                        rlHotDiscussLine.setVisibility(View.GONE);
                        hotDiscussAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    }
                });
        apiService.getVideoCommentData(vid, 0, commentPage, commentPageSize)
                .enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                        // Page 1 replaces the list, later pages are appended, so callers must
                        // reset commentPage to 1 for a fresh load.
                        if (commentPage == 1) {
                            normalComments.clear();
                        }
                        VideoCommentBeanNew data = response.getData();
                        List<VideoCommentBeanNew.DataBean> rows = data.getData();
                        int total = data.getPage().getTotal();
                        tvCommentsNum.setText(String.valueOf(total));
                        // The tab shows the exact total up to 999 and "999+" above, e.g. 1500
                        // shows "999+".
                        if (total > 999) {
                            pagerAdapter.updateTabTitle(context, tlTab, 2, "评论(999+)");
                        } else {
                            pagerAdapter.updateTabTitle(context, tlTab, 2, "评论(" + total + ")");
                        }
                        if (rows != null) {
                            flNoDiscussContainer.setVisibility(View.GONE);
                            normalComments.addAll(rows);
                        }
                        normalDiscussAdapter.setPurchased(isPurchased);
                        normalDiscussAdapter.notifyDataSetChanged();
                        // Scrolls back to the top, which for a page-1 reload shows the hot header
                        // again.
                        lvDiscuss.setSelection(0);
                        dismissLoadingDialog();
                    }

                    // On error the empty-state view is shown and the count forced to 0, even if
                    // earlier pages had loaded.
                    @Override
                    public void onError(int errCode, String errMsg) {
                        flNoDiscussContainer.setVisibility(View.VISIBLE);
                        normalComments.clear();
                        pagerAdapter.updateTabTitle(context, tlTab, 2, "评论(0)");
                        tvCommentsNum.setText("0");
                        normalDiscussAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    }
                });
    }

    //提交评论
    private void submitComment(String content) {
        // Posts the comment for currentVid, which onIndexSelected may have pointed at another
        // episode than the one playing.
        apiService.submitVideoComment(Integer.parseInt(currentVid), content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (llFaceContainer.getVisibility() == View.VISIBLE) {
                    llFaceContainer.setVisibility(View.GONE);
                }
                etDiscuss.clearFocus();
                // After a successful post the list reloads from page 1 so the new comment appears.
                commentPage = 1;
                loadComments(Integer.parseInt(currentVid));
                etDiscuss.setText("");
                etDiscuss.clearFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                }
                tvSendComment.setEnabled(true);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                tvSendComment.setEnabled(true);
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加入购物车
    private void addToCart(String cid) {
        apiService.postAddShopCar(cid, 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                Toast.makeText(context, "课程已成功加入购物车", Toast.LENGTH_SHORT).show();
                //标记已在购物车
                isInCart = true;
                // Flipping isInCart and the label turns the next tap into navigation to the cart;
                // addedToCart makes onBackPressed return result 1.
                btnAddcart.setText("前往购物车");
                addedToCart = true;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提交订单生成order_id
    private void submitOrder(final String cid) {
        // Creates an order for this course and opens the confirmation screen with its id.
        apiService.postSubmitOrder(cid, "", "")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(response.getData().getId()));
                        intent.putExtras(bundle);
                        // A result code of 30 from that screen makes onActivityResult recreate
                        // this activity.
                        startActivityForResult(intent, defaultRequestCode);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //记录播放结束事件
    private long playStartSeconds;

    /**
     * Reports only for bought courses and ignores the response; pastSeconds is wall-clock time
     * since playStartSeconds, so pauses and seeks are not subtracted.
     */
    private void reportPlayEnd(String vid, long startSeconds, int totalSeconds, int pastSeconds) {
        if (isPurchased) {
            // End position and start time are sent as strings, elapsed time as an int.
            apiService.postPlayEnd(vid, "" + totalSeconds, "" + startSeconds, pastSeconds)
                    .enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                        }

                        @Override
                        public void onError(int errCode, String errMsg) {

                        }
                    });
        }
    }

    //播放视频
    private void playVideo(final String plid) {
        // Cancels the countdown first so a manual play cannot be followed by an automatic switch.
        playerHandler.removeCallbacks(nextVideoCountdown);
        // Network type -1 means offline and 1 takes the Wi-Fi path with automatic bit rate; any
        // other value is treated as mobile data and needs the CARD_NET_SWITCH preference.
        int netType = NetworkUtil.getNetworkType(context);
        boolean isUseFlow = SharedPrefsUtil.getBoolean(context, "CARD_NET_SWITCH");
        if (netType != -1) {
            if (netType == 1) {//wifi下自动码率
                if (tvVideoName.getVisibility() == View.VISIBLE) {
                    tvVideoName.setVisibility(View.GONE);
                }
                if (tvPlay.getVisibility() == View.VISIBLE) {
                    tvPlay.setVisibility(View.GONE);
                }
                rlNextVideo.setVisibility(View.GONE);
                // Bullet comments are loaded for the same player id just before the video so they
                // line up.
                danmuFragment.loadDanmu(plid, videoview);
                videoview.setVid(plid, PolyvBitRate.ziDong.getNum());
            } else {//流量环境下弹Dialog提醒用户
                if (isUseFlow) {
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.GONE);
                    danmuFragment.loadDanmu(plid, videoview);
                    // On mobile data the smooth bit rate is forced instead of automatic.
                    videoview.setVid(plid, PolyvBitRate.liuChang.getNum());
                    Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    // Without permission for mobile data, playback waits for the user: cancel
                    // resumes an interrupted countdown, and settings uses request 0x26 so
                    // onActivityResult calls playVideo again on return.
                    new MyDailogBuilder(context)
                            .setTitle("提示")
                            .setMessage("当前无wifi，是否允许用流量播放")
                            .setNegativeButton("取消", new MyDailogBuilder.DialogCancelListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    // Only a countdown paused between 1 and 5 is resumed; a value
                                    // of 0 or -1 is left alone.
                                    if (countdownSeconds > 0 && countdownSeconds <= 5) {
                                        playerHandler.post(nextVideoCountdown);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("前往设置", new MyDailogBuilder.DialogClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    Intent intent = new Intent(context, SettingActivity.class);
                                    startActivityForResult(intent, 0x26);
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        } else {
            // Offline: nothing is loaded and the overlay is left as it was.
            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    //显示已经做完题目弹框
    private AlertDialog finishedDialog;

    /**
     * Offered when every question is done; reviewing opens the review screen under the same
     * request code 5008.
     */
    private void showExerciseFinishedDialog(final String vid) {
        finishedDialog = new AlertDialog.Builder(context).create();
        Window dialogWindow = finishedDialog.getWindow();
        // Shown before setContentView for the same reason as the rating dialog.
        finishedDialog.show();
        dialogWindow.setContentView(R.layout.alertdialog_notitle);

        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        //宽度为窗口宽度的0.84
        params.width = (int) (display.getWidth() * 0.84);

        // Width is 84% of the display, e.g. 907 px on a 1080 px screen.
        dialogWindow.setAttributes(params);

        TextView tvInfo = (TextView) dialogWindow.findViewById(R.id.tv_info);
        Button btnDo = (Button) dialogWindow.findViewById(R.id.btn_sure);
        btnDo.setText("去做题");
        btnDo.setTextColor(Color.rgb(0, 183, 238));
        Button btnReDo = (Button) dialogWindow.findViewById(R.id.btn_cancel);
        tvInfo.setText("本节题目已全部做完，复习题目将不会获得积分");

        btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toReExercise = new Intent(context, ReExerciseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                toReExercise.putExtras(bundle);
                // The countdown is stopped before leaving so the episode does not change behind
                // the review screen.
                playerHandler.removeCallbacks(nextVideoCountdown);
                startActivityForResult(toReExercise, 5008);
                finishedDialog.dismiss();
            }
        });
        btnReDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishedDialog.dismiss();
            }
        });
    }

    //分享弹框
    private void showShareDialog(final String shareTitle, final String picurl) {
        //是否全屏模式
        Window dialogWindow;
        // The layout depends on fullscreen: a full-width bottom sheet in portrait, or an undimmed
        // right-side panel in fullscreen.
        if (!isFullscreen) {
            // Only the portrait path cancels the countdown before showing the sheet.
            playerHandler.removeCallbacks(nextVideoCountdown);
            shareDialog = new AlertDialog.Builder(context, R.style.dialog_common).create();
            dialogWindow = shareDialog.getWindow();
            shareDialog.show();
            dialogWindow.setContentView(R.layout.alertdialog_share);

            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();

            //定义宽度为窗口宽度
            params.width = display.getWidth();

            dialogWindow.setAttributes(params);
            dialogWindow.setGravity(Gravity.BOTTOM);
        } else {//全屏模式下分享弹框
            shareDialog = new AlertDialog.Builder(context, R.style.base_dialog).create();
            dialogWindow = shareDialog.getWindow();
            shareDialog.show();
            dialogWindow.setContentView(R.layout.fullvideo_alertdialog_share);

            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The panel's height is set from the screen width reported by the helper.
            params.height = ScreenUtils.getScreenWidth(context);
            //设置透明度为0
            params.dimAmount = 0;
            dialogWindow.setAttributes(params);
            dialogWindow.setGravity(Gravity.RIGHT);
        }
        // Any dismissal resumes a countdown that was paused between 1 and 5.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countdownSeconds > 0 && countdownSeconds <= 5) {
                    playerHandler.post(nextVideoCountdown);
                }
            }
        });

        LinearLayout llWechat = (LinearLayout) dialogWindow.findViewById(R.id.layout_wechat);
        LinearLayout llMoment = (LinearLayout) dialogWindow.findViewById(R.id.layout_moment);
        LinearLayout llQQ = (LinearLayout) dialogWindow.findViewById(R.id.layout_qq);
        LinearLayout llQzone = (LinearLayout) dialogWindow.findViewById(R.id.layout_qonze);
        LinearLayout llWeibo = (LinearLayout) dialogWindow.findViewById(R.id.layout_weibo);

        // Each target cancels the countdown, shows a loading dialog (onEvent closes it when a
        // Boolean event arrives) and shares the course title, fixed message and course link; the
        // paired targets differ only in their numeric flag.
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerHandler.removeCallbacks(nextVideoCountdown);
                showMessageDialog("正在加载...");
                ShareUtil.share(SuperChineseVideoDetailActivity.this, shareTitle, "我正在#超课趣味数学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://share.example/#video?cid=" + courseId, picurl, 1, 5);
                shareDialog.dismiss();
            }
        });

        llMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerHandler.removeCallbacks(nextVideoCountdown);
                showMessageDialog("正在加载...");
                ShareUtil.share(SuperChineseVideoDetailActivity.this, shareTitle, "我正在#超课趣味数学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://share.example/#video?cid=" + courseId, picurl, 0, 5);
                shareDialog.dismiss();
            }
        });

        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerHandler.removeCallbacks(nextVideoCountdown);
                showMessageDialog("正在加载...");
                ShareUtil.shareQq(SuperChineseVideoDetailActivity.this, shareTitle, "我正在#超课趣味数学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://share.example/#video?cid=" + courseId, picurl, 1, 5);
                shareDialog.dismiss();
            }
        });

        llQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerHandler.removeCallbacks(nextVideoCountdown);
                showMessageDialog("正在加载...");
                ShareUtil.shareQq(SuperChineseVideoDetailActivity.this, shareTitle, "我正在#超课趣味数学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://share.example/#video?cid=" + courseId, picurl, 0, 5);
                shareDialog.dismiss();
            }
        });

        llWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerHandler.removeCallbacks(nextVideoCountdown);
                showMessageDialog("正在加载...");
                ShareUtil.shareWeibo(SuperChineseVideoDetailActivity.this, shareTitle, "我正在#超课趣味数学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://share.example/#video?cid=" + courseId, picurl, 5);
                shareDialog.dismiss();
            }
        });
    }

//---------------------------------------------事件生命周期相关----------------------------------------------//

    //返回按钮触发的事件

    @Override
    public void onBackPressed() {
        // In fullscreen the back key only leaves fullscreen; otherwise results are set, and an
        // open emoji panel is closed instead of leaving.
        if (isFullscreen) {
            exitFullscreen();
        } else {
            if (addedToCart) {
                // Result 1 tells the caller a course was added to the cart here.
                setResult(1);
            }
            //视频结束前1分钟内退出
            if (videos != null && videos.size() != 0 && Integer.parseInt(videos.get(currentVideoIndex).getIs_complete()) == 0 && (videoview.getDuration() - videoview.getCurrentPosition() > 1 && videoview.getDuration() - videoview.getCurrentPosition() <= 60 * 1000)) {
                // Leaving an incomplete episode in its last minute counts as finishing it:
                // remaining time must be over 1 ms and at most 60000 ms, e.g. 600000 duration at
                // 560000 leaves 40000, so 5016 is set and replaces result 1.
                Intent data = new Intent();
                data.putExtra("module_id", moduleId);
                setResult(5016, data);
            }
            // With the emoji panel open, back only closes it, and the results set above stay for
            // the next back press.
            if (llFaceContainer.getVisibility() == View.VISIBLE) {
                etDiscuss.clearFocus();
                llFaceContainer.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onPause() {
        // Closes the page-timing event and any loading dialog before pausing.
        MobclickAgent.onPageEnd("视频详情页面");
        dismissLoadingDialog();
        super.onPause();
        // Pauses video and bullet comments and, for bought courses, reports the segment up to the
        // current position.
        if (videoview != null) {
            videoview.pause();
            danmuFragment.pauseDanmu();
            if (isPurchased) {
                reportPlayEnd(currentVid, playStartSeconds, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartSeconds));
            }
        }
    }

    @Override
    public void onResume() {

        // Only a player left paused is restarted, so a video that was never started is not started
        // here; the segment start time is reset so the next report counts from now.
        if (videoview.isPauseState()) {
            videoview.start();
            danmuFragment.resumeDanmu();
            playStartSeconds = System.currentTimeMillis() / 1000;
        }
        // Opens the same page-timing event that onPause closes.
        MobclickAgent.onPageStart("视频详情页面");
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        // Teardown after super: receiver, event bus, share key, orientation sensor, handler
        // callbacks and player.
        super.onDestroy();
        //取消广播监听
        unregisterReceiver(networkReceiver);
        // Undoes the EventBus registration made in initViews.
        EventBus.getDefault().unregister(this);
        // Removes the share-source key set in initData.
        SharedPrefsUtils.remove(this, "APP_SHARE_KEY");
        orientationListener.disable();
        // A null token removes every pending message and runnable: the countdown, queued download
        // updates and the delayed network recheck.
        playerHandler.removeCallbacksAndMessages(null);
        if (videoview != null) {
            // Releases the player's resources.
            videoview.release(true);
        }
    }

    //回调事件 当前视频分享附带的信息
    @Override
    public void shareCurrentVideo() {
        // Shares the playing episode's title and image rather than the course cover.
        showShareDialog(currentVideoTitle, shareImgUrl);
    }

    //手风琴展开选题的监听
    @Override
    public void onItemExpand(int position) {
        // Expanding a row only prepares the episode (no autoplay), and only for bought courses or
        // rows marked free with "1".
        if (isPurchased || videos.get(position).getIsfree().equals("1")) {
            playVideoAt(position, true);
        }
    }

    //视频列表做题监听
    @Override
    public void onExerciseClick(int position) {
        // Recomputes exerciseState from the tapped row's counts, overwriting the value the replay
        // overlay later reads.
        VideoDetailBean.VideosBean videosBean = videos.get(position);
        int questionNum;
        if (videosBean.getQuestion_num() == null) {
            questionNum = 0;
        } else {
            questionNum = Integer.parseInt(videosBean.getQuestion_num());
        }
        if (videosBean.getComplete_question() < questionNum) {
            exerciseState = 1;
        } else if (questionNum == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }
        // Non-buyers only get a toast; the state computed above is still stored.
        if (isPurchased) {
            switch (exerciseState) {
                case -1://没有题目
                    Toast.makeText(context, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                    break;
                case 0://已完成
                    showExerciseFinishedDialog(videosBean.getVid());
                    break;
                case 1://未完成
                    playerHandler.removeCallbacks(nextVideoCountdown);
                    Intent mIntent = new Intent(context, ExerciseOnlineActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("vid", Integer.parseInt(videosBean.getVid()));
                    mBundle.putString("from", "视频");
                    mIntent.putExtras(mBundle);
                    startActivityForResult(mIntent, 5008);
                    break;
            }

        } else Toast.makeText(context, "您尚未购买此课程，暂不能做题，快去购买吧", Toast.LENGTH_SHORT).show();
    }

    //收到事件时关闭loadingdialog
    @Override
    public void onEvent(EventMessage<Boolean> event) {
        // Any Boolean event closes the loading dialog, such as the one shown by the share buttons.
        dismissLoadingDialog();
    }

    @Override
    public void markBitRateSwitching() {
        // Called by the controller before it changes bit rate, so the resulting onPrepared keeps
        // the current position instead of seeking to last_position.
        isSwitchingBitRate = true;
    }

    @Override
    public void onLikeClick() {
        // liked of 0 means not yet liked; otherwise only a toast is shown.
        if (videos.get(currentVideoIndex).getLiked() == 0) {
            likeVideo(videos.get(currentVideoIndex).getVid());
        } else
            Toast.makeText(context, "您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", Toast.LENGTH_SHORT).show();
    }

    private void likeVideo(String vid) {
        apiService.postVideoLike(vid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The like count is stored as a string, so it is parsed, incremented and stored
                // back, e.g. "41" becomes "42"; the entry at currentVideoIndex when the response
                // arrives is the one updated.
                String currentLikeNum = String.valueOf(Integer.parseInt(videos.get(currentVideoIndex).getLike()) + 1);
                videos.get(currentVideoIndex).setLike(currentLikeNum);
                mediaController.setVideoLikedNum(currentLikeNum);
                //记录已点过赞的状态
                videos.get(currentVideoIndex).setLiked(1);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 下载相关方法
     */
    @Override
    public void onVideoDownload(int position, boolean isDownloadAll) {
        // Stores the all-or-single mode for the loaded-video callback before any checks, so a
        // refused download still leaves the flag set.
        this.isDownloadAll = isDownloadAll;
        if (isPurchased) {
            //下载视频
            if (downloadDir != null) {
                // Same network rules as playVideo: offline toast, Wi-Fi proceeds, mobile needs
                // CARD_NET_SWITCH or shows a settings prompt.
                int netType = NetworkUtil.getNetworkType(context);
                boolean isUseFlow = SharedPrefsUtil.getBoolean(context, "CARD_NET_SWITCH");
                // downloadPlId and downloadIndex remember the target for the asynchronous metadata
                // callback, the bit-rate dialog and the settings retry.
                downloadPlId = videos.get(position).getPl_id();
                downloadIndex = position;
                if (netType != -1) {
                    if (netType == 1) {
                        // Video.loadVideo fetches metadata asynchronously and passes it to
                        // onVideoLoadedListener.
                        Video.loadVideo(downloadPlId, onVideoLoadedListener);
                    } else {
                        if (isUseFlow) {
                            Video.loadVideo(downloadPlId, onVideoLoadedListener);
                            Toast.makeText(context, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                        } else {
                            new MyDailogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("当前无wifi，是否允许用流量下载")
                                    .addCancelButton()
                                    .setPositiveButton("前往设置", new MyDailogBuilder.DialogClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog) {
                                            Intent intent = new Intent(context, SettingActivity.class);
                                            // Request 0x27 makes onActivityResult reload
                                            // downloadPlId if mobile downloads were enabled in
                                            // settings.
                                            startActivityForResult(intent, 0x27);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();
                        }
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadAll() {
        // Set before the checks so every callback from this batch takes the no-dialog path.
        isDownloadAll = true;
        if (isPurchased) {
            if (downloadDir != null) {
                int netType = NetworkUtil.getNetworkType(context);
                boolean isUseFlow = SharedPrefsUtil.getBoolean(context, "CARD_NET_SWITCH");
                if (netType != -1) {
                    if (netType == 1) {
                        Toast.makeText(context, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                        int size = videos.size();
                        // Requests metadata for every episode in order; downloadPlId and
                        // downloadIndex end on the last one, and in this mode the callback looks
                        // each video up by id instead of using them.
                        for (int i = 0; i < size; i++) {
                            downloadPlId = videos.get(i).getPl_id();
                            downloadIndex = i;
                            Video.loadVideo(downloadPlId, onVideoLoadedListener);
                        }

                    } else {
                        if (isUseFlow) {
                            Toast.makeText(context, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                            int size = videos.size();
                            for (int i = 0; i < size; i++) {
                                downloadPlId = videos.get(i).getPl_id();
                                downloadIndex = i;
                                Video.loadVideo(downloadPlId, onVideoLoadedListener);
                            }

                        } else {
                            // Returning from this prompt retries only the single id in
                            // downloadPlId, not the whole list.
                            new MyDailogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("当前无wifi，是否允许用流量下载")
                                    .addCancelButton()
                                    .setPositiveButton("前往设置", new MyDailogBuilder.DialogClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog) {
                                            Intent intent = new Intent(context, SettingActivity.class);
                                            startActivityForResult(intent, 0x27);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();
                        }
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null when the SDK has no download folder; both download entry points check it before
     * starting.
     */
    private String downloadDir;
    private String downloadPlId;
    /**
     * Handles each metadata result: finished videos are ignored, a video already in the
     * downloading table is paused or resumed, and a new video gets the bit-rate dialog or, in
     * download-all mode, starts at once.
     */
    Video.OnVideoLoaded onVideoLoadedListener = new Video.OnVideoLoaded() {
        @Override
        public void onloaded(Video video) {
            if (video == null) {
                return;
            }
            // One dialog entry per available bit rate; the list's size also serves as the highest
            // bit-rate number, since entries map to bit rates position + 1.
            String[] bitRateNames = BitRateEnum.getBitRateNameArray(video.getDfNum());
            List<CJKTVideo> dialogItems = new ArrayList<>();
            for (int i = 0; i < bitRateNames.length; i++) {
                CJKTVideo dialogItem = new CJKTVideo();
                dialogItem.title = bitRateNames[i];
                dialogItems.add(dialogItem);
            }
            String vid = video.getVid();
            // isFinished and isDownloading are checked with the id from the video metadata.
            if (!downloadManager.isFinished(vid)) {
                if (downloadManager.isDownloading(vid)) {
                    VideoDownloadInfo downloadInfo = downloadManager.queryDownloadingByVid(vid);
                    PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate());
                    // A single-download tap on a video that is actively downloading stops it, so
                    // the download button works as pause; otherwise the saved bit rate is
                    // restarted.
                    if (downloader != null && downloadManager != null && downloader.isDownloading() && !isDownloadAll) {
                        downloader.stop();
                        videoListAdapter.notifyDataSetChanged();
                    } else startDownload(video, downloadInfo.getBitrate());
                } else {
                    if (isDownloadAll) {
                        // Download-all picks the last bit rate, e.g. with three available it
                        // downloads bit rate 3.
                        startDownload(video, dialogItems.size());
                    } else {
                        showBitRateDialog(video, dialogItems);
                    }
                }
            }
        }
    };

    /**
     * Lets the user choose a bit rate, then records the download, starts it and posts a starting
     * notification.
     */
    private void showBitRateDialog(final Video video, final List<CJKTVideo> dialogItems) {
        final AlertDialog downloadDialog = new AlertDialog.Builder(context).create();
        Window dialogWindow = downloadDialog.getWindow();
        downloadDialog.show();
        dialogWindow.setContentView(R.layout.alertdialog_singlechoice);
        // The transparent background lets the custom layout's own shape show.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //宽度为窗口宽度的0.8
        params.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(params);
        ListView list = (ListView) dialogWindow.findViewById(R.id.list_bitrate);
        VideoListAdapter adapter = new VideoListAdapter(context, dialogItems);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bit rates are 1-based, so the first row is bit rate 1.
                int bitrate = position + 1;
                // The record uses downloadPlId and the episode at downloadIndex, both stored by
                // onVideoDownload before the metadata request.
                VideoDownloadInfo downloadInfo = new VideoDownloadInfo(downloadPlId, video.getDuration(),
                        video.getFileSize(bitrate), videos.get(downloadIndex).getQuestion_num() == null ? 0 : Integer.parseInt(videos.get(downloadIndex).getQuestion_num()), bitrate, downloadDir, "",
                        videos.get(downloadIndex).getDateline());
                downloadInfo.setTitle(videos.get(downloadIndex).getTitle());
                // A downloading row is inserted only once per video, so restarting does not
                // duplicate it.
                if (!downloadManager.isDownloading(video.getVid())) {
                    downloadManager.insertDownloading(downloadInfo);
                }
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videos.get(downloadIndex).getPl_id(), bitrate);
                // The listener is bound before start so progress from the first bytes is routed to
                // playerHandler.
                bindDownloadListener(downloader, downloadInfo, videos.get(downloadIndex).getVid());
                // 开始下载
                downloader.start();
                videoListAdapter.notifyDataSetChanged();
                Toast.makeText(context, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                // The notification objects are rebuilt here and become the ones the progress
                // handler writes into.
                notificationManager = (NotificationManager) getSystemService(
                        NOTIFICATION_SERVICE);
                Intent intent = new Intent(context, DownloadListActivity.class);
                notificationIntent = PendingIntent.getActivity(context,
                        0, intent, 0);
                downloadNotification = new Notification();
                // FLAG_AUTO_CANCEL removes the notification when tapped, and the intent opens the
                // download list.
                downloadNotification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationView = new RemoteViews(getPackageName(),
                        R.layout.notification_layout);
                downloadNotification.contentView = notificationView;
                downloadNotification.tickerText = "正在下载";
                downloadNotification.icon = R.mipmap.icon_logo;
                downloadNotification.contentIntent = notificationIntent;
                notificationView.setTextViewText(R.id.tv_title,
                        videos.get(downloadIndex).getTitle());
                notificationView.setTextViewText(R.id.tv_percent, 0 + "%");
                notificationView.setProgressBar(R.id.notificationProgress, 0,
                        100, false);
                // The episode's vid becomes the notification id and must parse as an int.
                notificationManager.notify(Integer.parseInt(videos.get(downloadIndex).getVid()),
                        downloadNotification);
                downloadDialog.dismiss();
            }
        });
    }

    /**
     * Download-all start without a dialog: the episode whose pl_id equals the metadata's vid
     * supplies the record fields, and the last match in the list wins.
     */
    private void startDownload(Video video, int bitrate) {
        VideoDetailBean.VideosBean videosBean = null;
        for (VideoDetailBean.VideosBean candidate : videos) {
            if (candidate.getPl_id().equals(video.getVid())) {
                videosBean = candidate;
            }
        }
        VideoDownloadInfo downloadInfo = new VideoDownloadInfo(videosBean.getPl_id(), video.getDuration(),
                video.getFileSize(bitrate), videosBean.getQuestion_num() == null ? 0 : Integer.parseInt(videosBean.getQuestion_num()), bitrate, downloadDir, "",
                videosBean.getDateline());
        downloadInfo.setTitle(videosBean.getTitle());
        // As in the dialog path, a downloading row is inserted only when none exists for this id.
        if (!downloadManager.isDownloading(videosBean.getPl_id())) {
            downloadManager.insertDownloading(downloadInfo);
        }
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videosBean.getPl_id(), bitrate);
        // The downloader comes from the manager by id and bit rate; the listener is attached right
        // after start.
        downloader.start();
        bindDownloadListener(downloader, downloadInfo, videosBean.getVid());

        notificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, DownloadListActivity.class);
        notificationIntent = PendingIntent.getActivity(context,
                0, intent, 0);
        downloadNotification = new Notification();
        downloadNotification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationView = new RemoteViews(getPackageName(),
                R.layout.notification_layout);
        downloadNotification.contentView = notificationView;
        downloadNotification.tickerText = "正在下载";
        downloadNotification.icon = R.mipmap.icon_logo;
        downloadNotification.contentIntent = notificationIntent;
        notificationView.setTextViewText(R.id.tv_title,
                videosBean.getTitle());
        notificationView.setTextViewText(R.id.tv_percent, 0 + "%");
        notificationView.setProgressBar(R.id.notificationProgress, 0,
                100, false);
        notificationManager.notify(Integer.parseInt(videosBean.getVid()),
                downloadNotification);
        // Refreshes the list so the row shows its downloading state.
        videoListAdapter.notifyDataSetChanged();
    }

    /**
     * Turns SDK download callbacks into playerHandler messages (1 progress, 2 success, 3 failure)
     * so every UI change runs on the main thread.
     */
    private void bindDownloadListener(PolyvDownloader downloader, final VideoDownloadInfo downloadInfo, final String vid) {
        downloader
                .setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
                    // The listener keeps the last reported total, though the messages carry their
                    // own copy.
                    private long totalBytes;

                    @Override
                    public void onDownloadSuccess() {
                        // Success passes the record itself so the handler can copy it into the
                        // finished table.
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = downloadInfo;
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", vid);
                        msg.setData(bundle);
                        playerHandler.sendMessage(msg);
                    }

                    @Override
                    public void onDownloadFail(
                            PolyvDownloaderErrorReason errorReason) {
                        Message msg = new Message();
                        msg.what = 3;
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", vid);
                        msg.setData(bundle);
                        playerHandler.sendMessage(msg);
                    }

                    @Override
                    public void onDownload(long current, long total) {
                        this.totalBytes = total;
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putLong("current", current);
                        bundle.putLong("total", total);
                        bundle.putString("vid", vid);
                        // The record's vid, which is the player id, keys the table update, while
                        // the course-side vid keys the notification.
                        bundle.putString("pl_id", downloadInfo.getVid());
                        bundle.putInt("bitrate", downloadInfo.getBitrate());
                        bundle.putString("title", downloadInfo.getTitle());
                        msg.setData(bundle);
                        playerHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets every result first so its callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5008) {
            // Any return from an exercise or review screen resumes a countdown that was paused
            // between 1 and 5.
            if (countdownSeconds > 0 && countdownSeconds <= 5) {
                playerHandler.post(nextVideoCountdown);
            }
            // 5016 after an exercise reloads the list without switching episodes and passes 5016
            // with module_id on to this screen's caller.
            if (resultCode == 5016) {
                refreshVideoList(false);
                Intent intent = new Intent();
                intent.putExtra("module_id", moduleId);
                setResult(5016, intent);
            }
        }
        // 5017 from any child reloads the list and moves to the next episode, wrapping to the
        // first after the last.
        if (resultCode == 5017) {
            refreshVideoList(true);
        }
        // Returning from the playback settings retries playVideo, which reads the preference
        // again.
        if (requestCode == 0x26) {
            playVideo(playPlId);
        }
        if (resultCode == 30) {//支付成功，重新加载为已购买
            recreate();
        }
        // Returning from the download settings retries the last requested id only if mobile
        // downloads are now allowed.
        if (requestCode == 0x27) {
            boolean isUseFlow = SharedPrefsUtil.getBoolean(context, "CARD_NET_SWITCH");
            if (isUseFlow) {
                Video.loadVideo(downloadPlId, onVideoLoadedListener);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshVideoList(final boolean canPlayNext) {
        // Repeats the detail request and replaces videos only if the new list is non-empty, so a
        // bad reply keeps the old list.
        showMessageDialog("正在加载中...");
        apiService.getVideoDeatailData(courseId, videoId)
                .enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                        VideoDetailBean data = response.getData();

                        if (data.getVideos() != null && data.getVideos().size() != 0) {
                            videos.clear();
                            videos.addAll(data.getVideos());
                            videoListAdapter.notifyDataSetChanged();
                        }
                        // Exercise id and counts are refreshed so the whole-course exercise footer
                        // reads current values; when there is no exercise, the id becomes null and
                        // the counts keep their old values.
                        exerciseId = data.getExercise() == null ? null : data.getExercise().getId();
                        if (exerciseId != null) {
                            if (data.getExercise().getQ_num() != null) {
                                exerciseQuestionNum = Integer.parseInt(data.getExercise().getQ_num());
                            } else exerciseQuestionNum = 0;
                            if (data.getExercise().getDoX() != null) {
                                exerciseDoneNum = Integer.parseInt(data.getExercise().getDoX());
                            } else exerciseDoneNum = 0;
                        }
                        if (canPlayNext) {
                            // Example: with 8 episodes, index 3 moves to 4, and index 7 wraps to 0
                            // with a toast; playback is only prepared, not started.
                            if (currentVideoIndex < videos.size() - 1) {
                                videoListAdapter.setSelectedPosition(currentVideoIndex + 1);
                                playVideoAt(currentVideoIndex + 1, true);
                            }else {
                                if (currentVideoIndex == videos.size() - 1){
                                    videoListAdapter.setSelectedPosition(0);
                                    playVideoAt(0, true);
                                    Toast.makeText(context, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // The error path advances the same way using the old list, so the
                        // next-episode action still happens offline.
                        if (canPlayNext) {
                            if (currentVideoIndex < videos.size() - 1) {
                                videoListAdapter.setSelectedPosition(currentVideoIndex + 1);
                                playVideoAt(currentVideoIndex + 1, true);
                            }else {
                                if (currentVideoIndex == videos.size() - 1){
                                    videoListAdapter.setSelectedPosition(0);
                                    playVideoAt(0, true);
                                    Toast.makeText(context, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        dismissLoadingDialog();
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //评论页视频序号选择监听
    @Override
    public void onIndexSelected(RecycleVideoIndexAdapter.ViewHolder holder) {
        //将选中的序号滚动到中间
        rvVideoIndex.smoothScrollBy(holder.itemView.getLeft() - ScreenUtils.getScreenWidth(context) / 2 + holder.itemView.getWidth() / 2, 0);
        // Scrolls the strip so the chosen entry is centered: for an entry at left 900 px, 120 px
        // wide, on a 1080 px screen the scroll is 900 − 540 + 60 = 420 px.
        tvVideoIndex.setText(indexItems.get(holder.getAdapterPosition()).getTitle());
        tvHeaderVideoName.setText(videos.get(holder.getAdapterPosition()).getTitle());
        // Switches currentVid to the chosen episode and reloads its comments from page 1, without
        // changing the episode that is playing.
        commentPage = 1;
        currentVid = videos.get(holder.getAdapterPosition()).getVid();
        loadComments(Integer.parseInt(currentVid));
    }

    //切换到指定视频，onlyPrepare为true时只显示"即将播放"不自动播放
    private void playVideoAt(int position, boolean onlyPrepare) {
        // Cancels the countdown, reports the outgoing segment, then stops playback before loading
        // the new episode's data.
        playerHandler.removeCallbacks(nextVideoCountdown);
        // The report uses the outgoing episode's vid and position because currentVid is replaced
        // only further down.
        reportPlayEnd(currentVid, playStartSeconds, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartSeconds));
        videoview.stopPlayback();
        VideoDetailBean.VideosBean videoInfo = videos.get(position);
        playPlId = videoInfo.getPl_id();
        currentVideoTitle = videoInfo.getTitle();
        tvVideoName.setText("即将播放 : " + currentVideoTitle);
        shareImgUrl = videoInfo.getImg();
        int questionNum;
        if (videoInfo.getQuestion_num() == null) {
            questionNum = 0;
        } else {
            questionNum = Integer.parseInt(videoInfo.getQuestion_num());
        }
        if (videoInfo.getComplete_question() < questionNum) {
            exerciseState = 1;
        } else if (questionNum == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }
        // Moves the highlight in the index strip to the new position, which must exist in
        // indexItems.
        for (RecycleVideoIndexAdapter.VideoIndexItem indexItem : indexItems) {
            indexItem.setSelected(false);
        }
        indexItems.get(position).setSelected(true);
        videoIndexAdapter.notifyDataSetChanged();
        // Updating the index, vid and controller like state here makes later completions, likes
        // and reports refer to the new episode.
        currentVideoIndex = position;
        currentVid = videoInfo.getVid();
        mediaController.setVideoInfo(isPurchased, videoInfo.getLiked() == 1, videoInfo.getLike());
        commentPage = 1;
        // onlyPrepare shows the about-to-play overlay and leaves the play button to start the
        // video; otherwise playVideo starts it, subject to its network checks.
        if (onlyPrepare) {
            if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                tvWaiteTime.setVisibility(View.GONE);
            }
            if (llVideoContainer.getVisibility() == View.VISIBLE) {
                llVideoContainer.setVisibility(View.GONE);
            }
            if (tvVideoName.getVisibility() == View.GONE) {
                tvVideoName.setVisibility(View.VISIBLE);
            }
            if (tvPlay.getVisibility() == View.GONE) {
                tvPlay.setVisibility(View.VISIBLE);
            }
            if (rlNextVideo.getVisibility() == View.GONE) {
                rlNextVideo.setVisibility(View.VISIBLE);
            }
        } else {
            playVideo(playPlId);
        }
    }

    //客服弹框
    private AlertDialog serviceDialog;

    /**
     * The contact dialog is built once; later calls just show the same instance, so the clipboard
     * copy happens only on the first build.
     */
    private void showServiceDialog() {
        MobclickAgent.onEvent(context, "asistente");
        if (serviceDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
            ((TextView) view.findViewById(R.id.tv_wechat_id)).setText("微信号：service_demo 已复制");
            LinearLayout llJumpQq = (LinearLayout) view.findViewById(R.id.ll_jump_qq);
            LinearLayout llJumpWechat = (LinearLayout) view.findViewById(R.id.ll_jump_wechat);
            //复制微信号到剪贴板
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("Label", "service_demo"));
            // Every button dismisses the same cached dialog, so it can be shown again later.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceDialog.dismiss();
                }
            });
            llJumpWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("chooseWay", "weixin");
                    MobclickAgent.onEvent(context, "asistente_detail", map);
                    // Launches the messaging app's launcher activity if installed, otherwise shows
                    // a toast.
                    if (AppUtils.isWeChatInstalled(context)) {
                        Intent intent = new Intent();
                        ComponentName name = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(name);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                    }
                    serviceDialog.dismiss();
                }
            });
            llJumpQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("chooseWay", "qq");
                    MobclickAgent.onEvent(context, "asistente_detail", map);
                    // Either of two package names counts as installed before opening the chat URI.
                    if (!AppUtils.isAppInstalled(context, "com.tencent.mobileqq")
                            && !AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                        Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000")));
                    }
                    serviceDialog.dismiss();
                }
            });
            // Built not cancelable, so only the buttons close it.
            serviceDialog = new MyDailogBuilder(context).setView(view, true).setWidthRatio(0.86F).setCancelable(false).create().show();
        } else {
            serviceDialog.show();
        }
    }


    //屏幕参数相关
    private DanmuFragment danmuFragment;

    //横竖屏切换监听
    private OrientationEventListener orientationListener;
    /**
     * Last landscape side chosen by the orientation sensor; its default 0 equals
     * SCREEN_ORIENTATION_LANDSCAPE.
     */
    private int targetOrientation;
    /**
     * Last orientation actually requested, compared against to avoid repeat requests.
     */
    private int currentOrientation;

    //视图控件类
    @BindView(R.id.ll_video_container)
    LinearLayout llVideoContainer;
    /**
     * Exercise button in the end-of-video overlay; onCompletion shows it for bought courses and
     * hides it in preview.
     */
    @BindView(R.id.ll_do_exercise)
    LinearLayout llDoExercise;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;
    /**
     * Overlay placed over the player for the about-to-play and after-completion states.
     */
    @BindView(R.id.rl_next_video)
    RelativeLayout rlNextVideo;
    /**
     * Free-course code typed by the user and sent for verification.
     */
    @BindView(R.id.et_get_free_code)
    EditText etGerFreeCode;
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    @BindView(R.id.btn_get_free_code)
    Button btnGetFreeCode;
    @BindView(R.id.btn_confrim)
    Button btnConfrim;
    /**
     * Code-entry row shown for ordered but unverified courses and hidden after verification.
     */
    @BindView(R.id.ll_input_code)
    LinearLayout llInputCode;
    /**
     * Its measured width sets the strike-through bar's width.
     */
    @BindView(R.id.ll_yprice_container)
    LinearLayout llYpriceContainer;


    //--------------------------------------------网络变化监听--------------------------------------------//
    private class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * Switches the playing video's bit rate to match the network: automatic on Wi-Fi, smooth
         * on mobile data.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // From API 21 the active network is checked; older versions query the Wi-Fi and mobile
            // entries separately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo activeNetInfo = cm.getActiveNetworkInfo(); //获取当前可用网络
                if (activeNetInfo != null) {
                    if (activeNetInfo.isConnected()) {
                        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {//WIFI环境下自动码率
                            // Changes apply only while playing, and isSwitchingBitRate is raised
                            // first so the re-preparation keeps the position.
                            if (videoview != null && videoview.isPlaying()) {
                                isSwitchingBitRate = true;
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (videoview != null && videoview.isPlaying()) {//流量下播放流畅码率
                                isSwitchingBitRate = true;
                                videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                            }
                        }
                    } else {
                        // Connected-state false only shows a toast; playback is left alone.
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //1s后再判断一次网络状态
                    playerHandler.postDelayed(new Runnable() {
                        // A null active network is checked again after one second through
                        // playerHandler, which onDestroy clears; the recheck handles only mobile
                        // data and the offline toast.
                        @Override
                        public void run() {
                            ConnectivityManager cm = (ConnectivityManager) SuperChineseVideoDetailActivity.this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo(); //获取当前可用网络
                            if (activeNetInfo == null) {
                                Toast.makeText(SuperChineseVideoDetailActivity.this.context, "无网络连接", Toast.LENGTH_SHORT).show();
                            } else {
                                if (activeNetInfo.isConnected()) {
                                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                        if (videoview != null && videoview.isPlaying()) {//流量下播放流畅码率
                                            isSwitchingBitRate = true;
                                            videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                                        }
                                    }
                                }
                            }

                        }
                    }, 1000);
                }
            } else {

                // Below API 21 both entries are read by type; Wi-Fi is tested before mobile, so
                // Wi-Fi wins when both are connected.
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if (wifiInfo.isConnected()) {//WIFI环境下自动码率
                    if (videoview != null && videoview.isPlaying()) {
                        isSwitchingBitRate = true;
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (mobileInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {//流量下播放流畅码率
                        isSwitchingBitRate = true;
                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Player id passed to setVid; set by loadVideoDetail, playVideoAt and the trial video, and
     * read by the play and replay buttons.
     */
    private String playPlId;
    //综合练习id、题目数、已做数
    private String exerciseId;
    /**
     * Question count and done count of the whole-course exercise; the footer compares them to
     * choose between a new attempt and review.
     */
    private int exerciseQuestionNum;
    private int exerciseDoneNum;
}
