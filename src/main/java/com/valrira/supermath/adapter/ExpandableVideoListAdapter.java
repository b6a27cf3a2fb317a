/*
 * Backs a ListView of course videos in which each row is a CustomExpandableLayout. The header
 * holds the number, title, free tag, download and exercise icons, and the panel holds a WebView
 * description and answer, exercise and credit statistics. getView resets every part of a row on
 * each call, reads download state from VideoDownloadDao and PolyvDownloaderManager, and gives the
 * row a JsBridge that calls functions of a bundled HTML page to switch the description between one
 * line and full text. The item click handler and the selectedPosition branch both fold the row
 * recorded in the expanded* fields before they record the newly opened row, so opening one row
 * closes the previous one. Icon taps and row expansions are reported through three optional
 * listener interfaces.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.VideoDownloadDao;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.VideoDetailBean;
import com.valrira.supermath.bean.VideoDownloadInfo;
import com.valrira.supermath.view.CustomExpandableLayout;
import com.valrira.supermath.view.IconTextView;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表适配器
 */

public class ExpandableVideoListAdapter extends BaseAdapter {
    private Context context;
    private List<VideoDetailBean.VideosBean> videos;

    // 选中的条目
    private int selectedPosition = -1;
    private List<Integer> positions;
    // true:隐藏免费试听的标签，false:显示
    private boolean hideFreeTag = false;

    // 下载管理类
    private VideoDownloadDao downloadManager;

    /**
     * The download container's click handler calls this listener with isDownloadAll set to false.
     */
    private OnVideoDownloadListener videoDownloadListener;
    // 下载图标点击事件的接口
    public interface OnVideoDownloadListener {
        /**
         * position is the list index of the tapped row; isDownloadAll tells a single-video request
         * apart from a request for the whole list.
         */
        void onVideoDownload(int position, boolean isDownloadAll);
    }

    private OnExerciseClickListener exerciseClickListener;
    // 练习图标点击事件的接口
    public interface OnExerciseClickListener {
        void onExerciseClick(int position);
    }
    /**
     * This is called only when the tapped row's position differs from expandedPosition, so a
     * second tap on the same row does not report it again.
     */
    private OnItemExpandListener expandListener;
    // 监听条目展开事件的接口
    public interface OnItemExpandListener {
        void onItemExpand(int position);
    }

    /**
     * expandedVideo, expandedHolder and expandedBridge are always assigned together, either when a
     * row opens or in the selectedPosition branch, so they describe the same row.
     */
    private VideoDetailBean.VideosBean expandedVideo;//条目展开的视频
    private VideoItemHolder expandedHolder;//条目展开的View持有者
    /**
     * A value of -1 means no row has been clicked yet; every item click sets it to the clicked
     * position, whether that click opens or closes the row.
     */
    private int expandedPosition = -1;//条目展开的位置
    private JsBridge expandedBridge;//条目展开的JS桥

    public ExpandableVideoListAdapter(Context context, List<VideoDetailBean.VideosBean> videos) {
        this.context = context;
        this.videos = videos;
        this.positions = new ArrayList<>();

        // The DAO is created once per adapter and queried on every bind for this video's finished
        // or downloading state.
        downloadManager = new VideoDownloadDao(context);

        // The animation turns 0 to 359 degrees around the view's center in 500 ms and repeats
        // forever; this one instance is shared by every row's downloading icon.
        rotateAnimation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public int getCount() {
        // A null video list is shown as an empty list instead of failing.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VideoDetailBean.VideosBean video = videos.get(position);
        final View view;
        final VideoItemHolder holder;

        // A recycled convertView brings the holder of whatever row it showed before, which is why
        // every view below is reset on each call.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.videodetail_video_item_container_layout, null);
            holder = new VideoItemHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (VideoItemHolder) view.getTag();
        }

        holder.descWebView.getSettings().setJavaScriptEnabled(true);
        holder.descWebView.setBackgroundColor(Color.TRANSPARENT); // 透明背景色
        holder.descWebView.setVerticalScrollBarEnabled(false); // 隐藏竖直滚动条
        // A new bridge is made on every bind and registered as "android", which exposes its
        // @JavascriptInterface methods to the page script.
        final JsBridge bridge = new JsBridge(context, holder);
        holder.descWebView.addJavascriptInterface(bridge, "android");
        //设置字体随页面放大
        if (Build.VERSION.SDK_INT >= 19) {
            holder.descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            holder.descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // Loading is asynchronous, so the WebViewClient set just after this line still receives
        // onPageFinished for this load.
        holder.descWebView.loadUrl("file:///android_asset/videodesc.html");
        //只有在页面加载完成之后再设置内容
        holder.descWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the page is ready, the description is set to single-line mode with its
                // newlines removed, and descState goes back to 0, meaning title only.
                bridge.setSingleLine();
                String desc = video.getDesc().replace("\n", "");
                holder.descState = 0;
                bridge.setContent(desc);
            }
        });


        // 设置视频条目信息
        //是否是免费视频
        if (!video.getIsfree().equals("1") || hideFreeTag) {
            holder.freeTag.setVisibility(View.GONE); // 隐藏免费试听
        } else {
            holder.freeTag.setVisibility(View.VISIBLE); // 显示免费试听
        }
        //是否已经完成了视频
        if (Integer.parseInt(video.getIs_complete())==1){
            holder.nameView.setTextColor(Color.parseColor("#b2b2b2"));
        }else {
            holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.font_82));
        }
        //赋值，序号不足两位时补0
        if ((position + 1) < 10) {
            holder.nameView.setText("0" + (position + 1) + "  " + video.getTitle());
        } else {
            holder.nameView.setText((position + 1) + "  " + video.getTitle());
        }
        //视频下载的状态
        if (downloadManager.isFinished(video.getPl_id())) {//下载完成
            holder.downloadingIcon.clearAnimation();
            holder.downloadingIcon.setVisibility(View.GONE);
            holder.downloadIcon.setImageResource(R.drawable.download_finish_icon);
        } else if (downloadManager.isDownloading(video.getPl_id())) {
            VideoDownloadInfo info = downloadManager.queryDownloadingByVid(video.getPl_id());
            // The record's vid and bitrate pick the Polyv downloader; only an active download
            // shows the spinning overlay and the pause icon.
            if (PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()).isDownloading()) { // 下载中
                holder.downloadingIcon.setVisibility(View.VISIBLE);
                holder.downloadingIcon.startAnimation(rotateAnimation);
                holder.downloadIcon.setImageResource(R.drawable.download_pause_icon);
            } else { // 下载暂停
                holder.downloadingIcon.clearAnimation();
                holder.downloadingIcon.setVisibility(View.GONE);
                holder.downloadIcon.setImageResource(R.drawable.download_icon);
            }
        } else { // 未下载
            holder.downloadingIcon.clearAnimation();
            holder.downloadingIcon.setVisibility(View.GONE);
            holder.downloadIcon.setImageResource(R.drawable.download_icon);
        }

        //视频作答正确率
        holder.rateView.setText(video.getRate_rate() + " %");
        //是否已经完成规定的练习量
        int questionNum = video.getQuestion_num() == null ? 0 : Integer.parseInt(video.getQuestion_num());
        // The completed icon needs a nonzero target that the completed count equals exactly: 10 of
        // 10 shows it, while 5 of 10, or a target of 0, shows the go-to-exercise icon.
        if (questionNum == 0 || video.getComplete_question() != questionNum) {
            holder.exerciseIcon.setImageResource(R.drawable.video_to_exercise_icon);
        } else {
            holder.exerciseIcon.setImageResource(R.drawable.video_exercise_complete_icon);
        }
        //已经完成的题目数量，如50 / 100
        SpannableStringBuilder ex_text = new SpannableStringBuilder(video.getComplete_question() + " / " + video.getQuestion_num());
        ex_text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.theme_color)), 0, String.valueOf(video.getComplete_question()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置字体颜色
        holder.exerciseNumView.setText(ex_text);
        //获取的积分如10 / 1000
        SpannableStringBuilder cr_text = new SpannableStringBuilder(video.getUser_credits() + " / " + video.getTotal_cridits());
        cr_text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.theme_color)), 0, String.valueOf(video.getUser_credits()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置字体颜色
        holder.creditNumView.setText(cr_text);

        // 设置视频条目项点击事件
        holder.exerciseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exerciseClickListener != null)
                    exerciseClickListener.onExerciseClick(position);
            }
        });

        holder.downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoDownloadListener != null)
                    videoDownloadListener.onVideoDownload(position, false);
            }
        });

        // A row click opens or closes this row and, when a different row opens, folds the one
        // recorded before.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedPosition = position;
                // When the clicked row is new, the listener is told, the title gets the theme
                // color, and the previous row's title goes back to gray or normal depending on its
                // own completion flag.
                if (expandedPosition != position) {
                    if (expandListener != null)
                        expandListener.onItemExpand(position); // 要展开的是新展开的
                    holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
                    if (expandedHolder != null){
                        //上次展开的条目恢复文字颜色
                        if (Integer.parseInt(expandedVideo.getIs_complete())==1){
                            expandedHolder.nameView.setTextColor(Color.parseColor("#b2b2b2"));
                        }else {
                            expandedHolder.nameView.setTextColor(ContextCompat.getColor(context,R.color.font_82));
                        }
                    }
                }

                // How the row folds depends on descState: 1 (full text) first switches back to a
                // single line, sets state 2 and shows the pulldown icon, then calls collapseMenu;
                // 2 calls collapseMenu; 0 calls collapse.
                CustomExpandableLayout layout = holder.expandableLayout;
                if (layout.isExpanded()) { // 如果该条目已经展开，就缩起
                    if (holder.descState == 1) {
                        bridge.setSingleLine();
                        String desc = expandedVideo.getDesc().replace("\n", "");
                        holder.descState = 2;
                        bridge.setContent(desc);
                        holder.collapseIcon.setText(R.string.icon_pulldown);
                        layout.collapseMenu();
                    } else if (holder.descState == 2) {
                        layout.collapseMenu();
                    } else {
                        layout.collapse();
                    }
                    // The selection is cleared so that the next rebind hides this row instead of
                    // opening it again.
                    selectedPosition = -1;
                    // 缩回是要清空带缩回视频信息的变量
                    if (expandedPosition != position) {
                        expandedBridge = null;
                        expandedVideo = null;
                        expandedHolder = null;
                    }

                } else { // 如果该条目没有展开，就展开
                    // Before this row is recorded, the previously opened row is folded with the
                    // same three-way descState rule.
                    layout.expand();
                    if (expandedHolder != null && expandedPosition != position) {
                        if (expandedHolder.descState == 1) {
                            expandedBridge.setSingleLine();
                            String desc = expandedVideo.getDesc().replace("\n", "");
                            expandedHolder.descState = 2;
                            expandedBridge.setContent(desc);
                            expandedHolder.collapseIcon.setText(R.string.icon_pulldown);
                            expandedHolder.expandableLayout.collapseMenu();
                        } else if (expandedHolder.descState == 2) {
                            expandedHolder.expandableLayout.collapseMenu();
                        } else {
                            expandedHolder.expandableLayout.collapse();
                        }
                    }

                    expandedBridge = bridge;
                    expandedVideo = video;
                    expandedHolder = holder;
                }
                // This is set after either branch, so the next click on the same row skips the
                // new-row handling.
                expandedPosition = position;
            }
        });

        // The toggle direction comes from comparing the icon's current text with the icon_pulldown
        // string.
        holder.collapseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.collapseIcon.getText().equals(context.getString(R.string.icon_pulldown))) { //展开
                    // 展开
                    holder.expandableLayout.getMenuContainerLayout().getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.descWebView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    ((LinearLayout.LayoutParams)holder.infoContainer.getLayoutParams()).bottomMargin = com.valrira.supermath.utils.DensityUtils.dp2px(context,9f);

                    // 设置文字展开
                    bridge.setExpand();
                    String desc = video.getDesc().replace("\n", "<br/>");
                    holder.descState = 1;
                    bridge.setContent(desc);
                    // 箭头旋转向上
                    holder.collapseIcon.setText(R.string.icon_pullup);
                } else { //缩起
                    // 折叠
                    holder.descWebView.getLayoutParams().height = com.valrira.supermath.utils.DensityUtils.dp2px(context,18f);

                    // 设置文字隐藏
                    bridge.setSingleLine();
                    String desc = video.getDesc().replace("\n", "");
                    holder.descState = 2;
                    bridge.setContent(desc);
                    // 箭头旋转向下
                    holder.collapseIcon.setText(R.string.icon_pulldown);
                }

            }
        });

        // 根据选中的index显示选中样式
        if (selectedPosition == position) {
            holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.theme_color));

            if (!holder.expandableLayout.isExpanded()) {
                holder.expandableLayout.expand();

                if (expandedHolder != null) {
                    if (expandedHolder.descState == 1) {
                        expandedBridge.setSingleLine();
                        String desc = expandedVideo.getDesc().replace("\n", "");
                        expandedHolder.descState = 2;
                        expandedBridge.setContent(desc);
                        expandedHolder.collapseIcon.setText(R.string.icon_pulldown);
                        expandedHolder.expandableLayout.collapseMenu();
                    } else if (expandedHolder.descState == 2) {
                        expandedHolder.expandableLayout.collapseMenu();
                    } else {
                        expandedHolder.expandableLayout.collapse();
                    }
                }

                expandedBridge = bridge;
                expandedVideo = video;
                expandedHolder = holder;
                expandedPosition = position;
            }
        } else {
            // Every row that is not selected is hidden, which also hides any row left open from a
            // view that was bound before.
            holder.expandableLayout.hide();
        }

        return view;
    }
    // 设置选中的条目并刷新
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    /**
     * This does not refresh the list, so the change shows on the next bind.
     */
    public void setHideFreeTag(boolean hideFreeTag) {
        this.hideFreeTag = hideFreeTag;
    }

    public void setOnExerciseClickListener(OnExerciseClickListener exerciseClickListener) {
        this.exerciseClickListener = exerciseClickListener;
    }

    public void setOnVideoDownloadListener(OnVideoDownloadListener videoDownloadListener) {
        this.videoDownloadListener = videoDownloadListener;
    }

    public void setOnItemExpandListener(OnItemExpandListener expandListener) {
        this.expandListener = expandListener;
    }
    public class VideoItemHolder {
        CustomExpandableLayout expandableLayout;
        //视频标题左侧的小icon
        ImageView downloadIcon,downloadingIcon,exerciseIcon;
        //视频标题中的免费字样
        TextView freeTag;
        //视频名称
        TextView nameView;
        //条目的容器
        View itemLayout;
        //下载的图标容器
        FrameLayout downloadContainer;
        //包含下面详细信息的容器
        View menuLayout;
        //视频简介的HTML代码
        WebView descWebView;
        //视频详情信息的容器
        LinearLayout infoContainer;
        //视频作答正确率
        TextView rateView;
        //已经完成的题目数量
        TextView exerciseNumView;
        //获取的积分
        TextView creditNumView;
        //下拉图标
        IconTextView collapseIcon;
        /**
         * The collapse logic reads this value and chooses collapse() for 0 and collapseMenu() for
         * 1 or 2.
         */
        int  descState;//简介的展开状态，0，不展开，只显示title；1，展开；2收起

        /**
         * Header views are looked up inside the expandable layout's item view, and panel views
         * inside its menu view.
         */
        VideoItemHolder(View v) {

            expandableLayout = (CustomExpandableLayout) v.findViewById(R.id.customExpandableLayout);
            itemLayout = expandableLayout.getItemLayoutView();
            downloadIcon = (ImageView) itemLayout.findViewById(R.id.iv_download_icon);
            downloadingIcon = (ImageView) itemLayout.findViewById(R.id.iv_downloading_icon);
            exerciseIcon = (ImageView) itemLayout.findViewById(R.id.iv_to_exercise_icon);
            freeTag =  (TextView) itemLayout.findViewById(R.id.tv_free);
            nameView =  (TextView) itemLayout.findViewById(R.id.tv_video_name);
            downloadContainer = (FrameLayout) itemLayout.findViewById(R.id.fl_download);

            menuLayout = expandableLayout.getMenuLayoutView();
            descWebView = (WebView) menuLayout.findViewById(R.id.wv_desc);
            infoContainer=(LinearLayout) menuLayout.findViewById(R.id.ll_info_container);
            rateView = (TextView)menuLayout. findViewById(R.id.tv_exercise_rate);
            exerciseNumView =  (TextView) menuLayout.findViewById(R.id.tv_exercise_num);
            creditNumView = (TextView) menuLayout.findViewById(R.id.tv_credit_num);
            collapseIcon = (IconTextView) menuLayout.findViewById(R.id.itv_collapse);
        }
    }



    // 旋转动画
    private RotateAnimation rotateAnimation;

    //webview与本地的JS交互接口
    private class JsBridge {
        Context context;
        VideoItemHolder holder;

        /**
         * Each bridge is tied to one holder. Every call posts to that holder's WebView, so it runs
         * on the UI thread whether it came from Java or from page script.
         */
        JsBridge(Context c, VideoItemHolder h) {
            context = c;
            holder = h;
        }

        //内容加载完成的回调，不做处理
        @JavascriptInterface
        public void contentComplete() {
        }

        //点击事件返回内容，不做处理
        @JavascriptInterface
        public void confirmClick(final String content) {
        }

        //设置webview中的内容
        @JavascriptInterface
        public void setContent(final String content) {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The content goes through JsStringEscaper.escape before it is placed inside
                    // the single-quoted argument of setContent in the page.
                    holder.descWebView.loadUrl("javascript: setContent('" + com.valrira.supermath.utils.JsStringEscaper.escape(content, true) + "')");
                }
            });
        }

        //设置单行显示
        @JavascriptInterface
        public void setSingleLine() {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    // This calls the page's own setSingleLine function; setExpand below calls
                    // setExpand in the same way.
                    holder.descWebView.loadUrl("javascript: setSingleLine()");
                }
            });
        }

        //设置展开
        @JavascriptInterface
        public void setExpand() {
            holder.descWebView.post(new Runnable() {
                @Override
                public void run() {
                    holder.descWebView.loadUrl("javascript: setExpand()");
                }
            });
        }
    }
}
