/*
 * Exercises the video detail screen against canned chapter/video and comment replies. It covers
 * how bought and unbought courses render, and when play is allowed by the network type and the
 * mobile-data switch. It also covers the end-of-video report and countdown, comments and likes,
 * rating and sharing, and exercise screens started for a result. Downloads go into a temporary
 * folder, followed by the cart, order and free-code flows. Each test opens the screen with open
 * and settles server calls after each click before asserting. setUp and tearDown reset the
 * download table, download folder, network, preferences, the downloader registry and EventBus
 * subscriptions so state does not pass between tests.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.utils.MediaController;
import com.valrira.supermath.view.CustomExpandableLayout;
import com.valrira.supermath.view.TabLayout.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Map;

import app.database.VideoDownloadDao;
import app.database.VideoDownloadDaoTest;
import eventbus.EventBus;
import okhttp3.mockwebserver.RecordedRequest;
import preferences.SharedPrefsUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuperChineseVideoDetailActivityTest {
    /**
     * One live comment with id 55 and a page total of 25; the total, not the list length, drives
     * the count shown.
     */
    private static final String COMMENTS = "{\"data\":[{\"id\":\"55\",\"avatar\":\"a\",\"nick\":\"小明\",\"create_time\":\"1500000000\","
            + "\"level\":{\"id\":\"2\",\"name\":\"学徒\"},\"isdel\":\"0\",\"content\":\"讲得好\",\"like\":\"1\",\"is_like\":\"0\"}],\"page\":{\"total\":25}}";
    @Rule
    public TestApi api = new TestApi();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private SuperChineseVideoDetailActivity activity;
    private PolyvVideoView player;

    /**
     * Video n gets vid 10n and pl_id pl10n, e.g. n = 2 gives 102 and pl102, matching the intent's
     * vid; isfree and complete_question vary per video.
     */
    private static String video(int n, String isfree, int done) {
        return "{\"vid\":\"10" + n + "\",\"pl_id\":\"pl10" + n + "\",\"title\":\"第" + n + "节\",\"img\":\"i\",\"desc\":\"d\",\"isfree\":\""
                + isfree + "\",\"is_complete\":\"0\",\"question_num\":\"5\",\"complete_question\":" + done
                + ",\"rate_rate\":\"80\",\"user_credits\":\"1\",\"total_cridits\":\"10\",\"like\":\"3\",\"liked\":0}";
    }

    //三个视频：第1节免费，第3节的题已做完；extra 加在课程字段里
    private static String detail(int isBuy, String extra) {
        // Shows 3 of 4 videos, which gives the episode count and the updating label. is_buy
        // selects a bought or unbought course, and extra is placed just before the videos array.
        return "{\"title\":\"分数入门\",\"pic_url\":\"p\",\"desc\":\"简介\",\"author\":\"王老师\",\"price\":\"99\",\"yprice\":\"199\","
                + "\"star\":\"4.5\",\"video_num\":\"3\",\"total_video_num\":\"4\",\"question_num\":\"10\",\"buyer_num\":12,\"is_buy\":" + isBuy
                + ",\"user_star\":0,\"complete_video\":1,\"complete_question\":2,\"try_video\":{\"pl_id\":\"plTry\"}" + extra
                + ",\"videos\":[" + video(1, "1", 0) + "," + video(2, "0", 0) + "," + video(3, "0", 5) + "]}";
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Empties the download table so no earlier test can leave a video marked as downloading or
        // finished.
        VideoDownloadDaoTest.resetDatabase();
        // The download tests look for finished files under this per-test folder.
        System.setProperty("polyvsdk.downloadDir", folder.getRoot().getPath());
        // Wi-Fi by default, so play and download go ahead without the mobile-data prompt.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("polyvsdk.downloadDir");
        // Turns off the preferences the tests set, so the next test sees them off.
        SharedPrefsUtil.putBoolean(app, "CARD_NET_SWITCH", false);
        SharedPrefsUtil.putBoolean(app, "isOrderCourse", false);
        SharedPrefsUtil.putBoolean(app, "isOrderCourseInoutCodeSuccess", false);
        // The downloader map is a static field, so it is cleared through reflection to keep one
        // test's downloaders out of the next.
        Field f = PolyvDownloaderManager.class.getDeclaredField("downloaders");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        // Drops this activity's instances from the default EventBus subscribers so they do not
        // stay registered after the test.
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet().removeIf(s -> s instanceof SuperChineseVideoDetailActivity);
    }

    /**
     * A negative type clears the active network to act as no connection; any other type sets a
     * connected network of that type.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Queues the detail and comment replies before creating the activity, because creating it
     * sends both requests for course 7, video 102 and module 3.
     */
    private void open(String detail) {
        api.ok("chapter/video", detail);
        api.ok("video/get_comment", COMMENTS);
        Intent intent = new Intent(app, SuperChineseVideoDetailActivity.class);
        intent.putExtra("cid", "7");
        intent.putExtra("vid", "102");
        intent.putExtra("module_id", "3");
        activity = Robolectric.buildActivity(SuperChineseVideoDetailActivity.class, intent).setup().get();
        player = (PolyvVideoView) activity.findViewById(R.id.videoview);
        api.settle();
    }

    /**
     * Each click settles the server, so the assertions that follow see the replies' effects.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        api.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * ListView rows exist as children only after layout, so the list is measured and laid out in a
     * tall 480 by 4000 box to hold every row. With nothing scrolled, the child index equals the
     * adapter position.
     */
    private View row(int listId, int position) {
        ListView lv = (ListView) activity.findViewById(listId);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return lv.getChildAt(position);
    }

    /**
     * Taps the header of a video row's expandable layout, which is how the tests select that
     * video.
     */
    private void expand(int position) {
        ((CustomExpandableLayout) row(R.id.lv_video, position).findViewById(R.id.customExpandableLayout)).getItemLayoutView().performClick();
        api.settle();
    }

    /**
     * Depth-first search for the first TextView whose text starts with start; returns null when
     * none matches.
     */
    private static View withText(View v, String start) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks that the next activity started for a result is the given screen with the given
     * request code, and returns its intent so a result can be fed back.
     */
    private Intent nextForResult(Class<?> screen, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private void positiveButton() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        api.settle();
    }

    /**
     * Parses a url-encoded form body into decoded values. A pair with no = maps to an empty
     * string, and the limit of 2 keeps any = that sits inside a value.
     */
    private Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> form = new java.util.HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return form;
    }

    /**
     * Inflates the notification's RemoteViews to read its title; the tests look notifications up
     * by the video's numeric vid, e.g. 101.
     */
    private String notificationTitle(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(id);
        return ((TextView) n.contentView.apply(app, null).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 seconds, idling the main looper each time
     * so posted download callbacks run. The last idle flushes callbacks posted at completion, and
     * a timeout is left to the caller's assertions.
     */
    private void waitFor(VideoDownloadDao dao, String plId) throws InterruptedException {
        for (int i = 0; i < 250 && !dao.isFinished(plId); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void boughtLoadsDetailAndPlaysOnWifi() throws Exception {
        open(detail(1, ""));
        // The detail request carries cid and vid taken from the intent.
        assertEquals("cid=7&vid=102", api.take("chapter/video").getRequestUrl().query());
        assertEquals("分数入门", text(R.id.tv_title));
        assertEquals("王老师", text(R.id.tv_teacher_name));
        assertEquals("3集", text(R.id.tv_ep));
        assertEquals("（更新中）", text(R.id.tv_update_status));
        // The pager opens on its second page, and the intent's video 102 is the one queued to
        // play.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_container)).getCurrentItem());
        assertEquals("即将播放 : 第2节", text(R.id.tv_video_name));

        click(R.id.tv_play);
        assertEquals("pl102", player.getCurrentVid());
        // On Wi-Fi the bit rate is 0; over mobile data it becomes 1 below.
        assertEquals(0, player.getBitRate());
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_next_video).getVisibility());
    }

    @Test
    public void playFollowsTheNetworkAndTheMobileDataSwitch() {
        open(detail(1, ""));
        network(ConnectivityManager.TYPE_MOBILE);
        click(R.id.tv_play);
        // On mobile data with the switch off, play does not start and a dialog asks first.
        assertNull(player.getCurrentVid());
        assertEquals("当前无wifi，是否允许用流量播放", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        positiveButton();
        // Playback goes to settings with request code 0x26; downloads use 0x27.
        Intent setting = nextForResult(SettingActivity.class, 0x26);

        // The switch is turned on while in settings, so the returned result replays video 102 at
        // bit rate 1 with a mobile-data toast.
        SharedPrefsUtil.putBoolean(app, "CARD_NET_SWITCH", true);
        shadowOf(activity).receiveResult(setting, 0, null);
        api.settle();
        assertEquals("pl102", player.getCurrentVid());
        assertEquals(1, player.getBitRate());
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());

        network(-1);
        // Releasing the player first means the null vid below shows that no new play began.
        player.release(true);
        click(R.id.tv_play);
        assertNull(player.getCurrentVid());
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notBoughtShowsPriceCartAndPlaysOnlyPreviewAndFreeVideos() {
        // An unbought course already in the cart shows both prices and a go-to-cart label, hides
        // the comment input and queues the preview video.
        open(detail(0, ",\"in_cart\":1"));
        assertEquals("99", text(R.id.tv_price));
        assertEquals("199", text(R.id.tv_old_price));
        assertEquals("前往购物车", text(R.id.btn_add_cart));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_input).getVisibility());
        assertEquals("即将播放 : 预览视频", text(R.id.tv_video_name));
        click(R.id.tv_play);
        assertEquals("plTry", player.getCurrentVid());

        // Video 2 is not free, so selecting it keeps the preview queued, while the free video 1
        // can be queued.
        expand(1);
        assertEquals("即将播放 : 预览视频", text(R.id.tv_video_name));
        expand(0);
        assertEquals("即将播放 : 第1节", text(R.id.tv_video_name));

        // On an unbought course, the exercise and download buttons only toast.
        row(R.id.lv_video, 1).findViewById(R.id.iv_to_exercise_icon).performClick();
        assertEquals("您尚未购买此课程，暂不能做题，快去购买吧", ShadowToast.getTextOfLatestToast());
        row(R.id.lv_video, 1).findViewById(R.id.fl_download).performClick();
        assertEquals("您尚未购买此课程，暂不能进行下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endOfVideoReportsTimeCountsDownToTheNextAndStopsAtTheLast() throws Exception {
        open(detail(1, ""));
        click(R.id.tv_play);
        // A duration of 60000 ms is reported as position 60 in player_end.
        player.setDuration(60000);
        player.playToEnd();
        api.settle();
        Map<String, String> sent = form(api.take("chapter/player_end"));
        assertEquals("102", sent.get("video_id"));
        assertEquals("60", sent.get("position"));
        assertEquals("5秒后播放下一个视频", text(R.id.tv_wait_time));
        // Finishing a video sets result code 5016 with the intent's module_id.
        assertEquals(5016, shadowOf(activity).getResultCode());
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("module_id"));

        // After the 5-second countdown, with 7 seconds idled, video 103 plays, and a second
        // player_end for 102 is recorded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        api.settle();
        assertEquals("pl103", player.getCurrentVid());
        assertEquals("102", form(api.take("chapter/player_end")).get("video_id"));

        player.playToEnd();
        api.settle();
        assertEquals("103", form(api.take("chapter/player_end")).get("video_id"));
        // Video 103 is the last one, so no countdown runs, and 6 seconds later the player is still
        // on it and stopped.
        assertEquals("本课程视频已播放完毕", text(R.id.tv_wait_time));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("pl103", player.getCurrentVid());
        assertFalse(player.isPlaying());

        // Selecting a row by hand still queues it after the course has ended.
        expand(0);
        assertEquals("即将播放 : 第1节", text(R.id.tv_video_name));
    }

    @Test
    public void commentsLoadOnOpenLikeSendAndOpenReplies() throws Exception {
        open(detail(1, ""));
        //目录条选中当前视频时加载它的评论
        assertEquals("102", api.take("video/get_comment").getRequestUrl().queryParameter("vid"));
        // The count and the tab title come from page.total, 25, while the list holds the single
        // comment sent.
        assertEquals("25", text(R.id.tv_comments_num));
        assertEquals("评论(25)", ((TabLayout) activity.findViewById(R.id.tl_tab)).getTabAt(2).getText().toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_hot_discuss)).getAdapter().getCount());

        api.ok("video/like", "null");
        // The like button sits in the media controller with text 赞 and the count. One like raises
        // 3 to 4, and a second tap only toasts.
        View like = withText(activity.findViewById(R.id.media_controller), "赞 3");
        like.performClick();
        api.settle();
        assertEquals("102", form(api.take("video/like")).get("video_id"));
        assertEquals("赞 4", ((TextView) like).getText().toString());
        like.performClick();
        assertEquals("您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", ShadowToast.getTextOfLatestToast());

        // An empty comment is refused with a toast; a filled one posts vid and content and then
        // clears the input box.
        click(R.id.tv_send_comment);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        api.ok("video/add_comment", "null");
        ((EditText) activity.findViewById(R.id.et_discuss)).setText("讲得清楚");
        click(R.id.tv_send_comment);
        Map<String, String> sent = form(api.take("video/add_comment"));
        assertEquals("102", sent.get("vid"));
        assertEquals("讲得清楚", sent.get("content"));
        assertEquals("", text(R.id.et_discuss));

        // Row 0 of the content list holds the video-index strip, so row 1 is the first comment.
        // Its tap opens replies with id 55 and purchased true, because the course is bought.
        row(R.id.can_content_view, 1).findViewById(R.id.tv_content).performClick();
        Intent replies = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals("55", replies.getStringExtra("id"));
        assertTrue(replies.getBooleanExtra("purchased", false));
    }

    @Test
    public void commentStripKeepsTheTappedVideoAndADeletedCommentOpensNothing() throws Exception {
        open(detail(1, ""));
        RecyclerView strip = (RecyclerView) row(R.id.can_content_view, 0).findViewById(R.id.rv_video_index);
        // Tapping index 2 selects that video, and notifyDataSetChanged rebinds the strip to show
        // the selection survives rebinding.
        index(strip, 2).performClick();
        api.settle();
        strip.getAdapter().notifyDataSetChanged();
        assertTrue(index(strip, 2).isSelected());
        assertFalse(index(strip, 1).isSelected());

        // Adds a deleted comment, isdel 1, after the live one, and onRefresh reloads the list.
        api.ok("video/get_comment", COMMENTS.replace("}],", "},{\"id\":\"56\",\"create_time\":\"1500000000\","
                + "\"level\":{\"id\":\"1\",\"name\":\"新手\"},\"isdel\":\"1\",\"content\":\"已删除\"}],"));
        activity.onRefresh();
        api.settle();
        ListView hot = (ListView) activity.findViewById(R.id.lv_hot_discuss);
        // The deleted comment is bound onto the view recycled from the live comment, so a click
        // listener left over from row 0 would show up as a started activity.
        View recycled = hot.getAdapter().getView(1, hot.getAdapter().getView(0, null, hot), hot);
        recycled.findViewById(R.id.tv_content).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Lays out the strip in a 480 by 100 box so view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private static View index(RecyclerView strip, int position) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 100);
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_video_index);
    }

    @Test
    public void evaluateAndShare() throws Exception {
        open(detail(1, ""));
        api.ok("chapter/star", "null");
        click(R.id.ll_evaluate_container);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ll_evaluate_container)).getChildAt(3).performClick();
        assertEquals("推荐", ((TextView) dialog.findViewById(R.id.tv_evaluate_level)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        api.settle();
        assertEquals("cid=7&star=4", api.take("chapter/star").getRequestUrl().query());
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("4.0", text(R.id.tv_user_evaluate_num));

        click(R.id.ll_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_wechat).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the current video's title and a link carrying cid 7.
        assertTrue(shared, shared.startsWith("第2节 http://share.example/#video?cid=7"));
    }

    @Test
    public void exercisesStartForResultAndTheirResultsRefresh() throws Exception {
        open(detail(1, ""));
        click(R.id.ll_do_exercise);
        // Exercise screens start with request code 5008; here vid is an int extra.
        Intent exercise = nextForResult(ExerciseOnlineActivity.class, 5008);
        assertEquals(102, exercise.getExtras().getInt("vid"));
        assertEquals("视频", exercise.getExtras().getString("from"));

        //课程没有综合练习时也刷新
        shadowOf(activity).receiveResult(exercise, 5016, null);
        api.settle();
        // The first take is the request from opening and the second is the reload caused by result
        // 5016.
        api.take("chapter/video");
        api.take("chapter/video");
        assertEquals(5016, shadowOf(activity).getResultCode());
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("module_id"));

        // Result 5017 moves the queued video from video 2 on to video 3.
        shadowOf(activity).receiveResult(exercise, 5017, null);
        api.settle();
        assertEquals("即将播放 : 第3节", text(R.id.tv_video_name));

        // Video 3 has all of its questions done, so its exercise icon asks through a dialog, and
        // confirming opens the redo screen with vid as a string.
        row(R.id.lv_video, 2).findViewById(R.id.iv_to_exercise_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals("103", nextForResult(ReExerciseActivity2.class, 5008).getExtras().getString("vid"));

        // A course exercise in the reply adds a fourth row after the three videos, which opens the
        // exercise screen with id 900 as vid and the course label as from.
        open(detail(1, ",\"exercise\":{\"id\":\"900\",\"q_num\":\"4\",\"do\":\"1\"}"));
        row(R.id.lv_video, 3).findViewById(R.id.fl_container).performClick();
        Intent course = nextForResult(ExerciseOnlineActivity.class, 5008);
        assertEquals(900, course.getExtras().getInt("vid"));
        assertEquals("课程", course.getExtras().getString("from"));
    }

    @Test
    public void downloadOneByBitRateThenAll() throws Exception {
        open(detail(1, ""));
        VideoDownloadDao dao = new VideoDownloadDao(app);
        // Download on row 0 opens a bit-rate dialog with one choice, and picking it queues pl101.
        row(R.id.lv_video, 0).findViewById(R.id.fl_download).performClick();
        api.settle();
        ListView bitRates = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_bitrate);
        assertEquals(1, bitRates.getAdapter().getCount());
        bitRates.performItemClick(bitRates.getAdapter().getView(0, null, bitRates), 0, 0);
        assertEquals("下载任务已经增加到队列", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.isDownloading("pl101"));
        waitFor(dao, "pl101");
        assertTrue(dao.isFinished("pl101"));
        assertFalse(dao.isDownloading("pl101"));
        // The finished download is written as pl101_1 in the download folder.
        assertTrue(new File(folder.getRoot(), "pl101_1").exists());
        assertEquals("视频下载成功", notificationTitle(101));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification for vid 101 opens the download list.
        assertEquals(DownloadListActivity.class.getName(),
                shadowOf(shadowOf(nm).getNotification(101).contentIntent).getSavedIntent().getComponent().getClassName());

        click(R.id.iv_download_all);
        assertEquals("下载任务已经增加到队列", ShadowToast.getTextOfLatestToast());
        waitFor(dao, "pl103");
        waitFor(dao, "pl102");
        // Download-all queues the remaining videos, for three finished entries in total.
        assertEquals(3, dao.queryFinished().size());
    }

    @Test
    public void videosWithoutAQuestionCountDownload() throws Exception {
        // A null question_num must not keep a video from downloading, so all three finish.
        open(detail(1, "").replace("\"question_num\":\"5\"", "\"question_num\":null"));
        VideoDownloadDao dao = new VideoDownloadDao(app);
        row(R.id.lv_video, 0).findViewById(R.id.fl_download).performClick();
        api.settle();
        ListView bitRates = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_bitrate);
        bitRates.performItemClick(bitRates.getAdapter().getView(0, null, bitRates), 0, 0);
        click(R.id.iv_download_all);
        waitFor(dao, "pl101");
        waitFor(dao, "pl102");
        waitFor(dao, "pl103");
        assertEquals(3, dao.queryFinished().size());
    }

    @Test
    public void downloadOnMobileDataAsksForTheSwitchAndAFailureIsShown() throws Exception {
        // The download folder is pointed at a plain file, so the later download fails.
        System.setProperty("polyvsdk.downloadDir", folder.newFile("not-a-folder").getPath());
        open(detail(1, ""));
        network(ConnectivityManager.TYPE_MOBILE);
        click(R.id.iv_download_all);
        assertEquals("当前无wifi，是否允许用流量下载", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        positiveButton();
        // Downloads go to settings with 0x27, and returning with the switch still off queues
        // nothing.
        Intent setting = nextForResult(SettingActivity.class, 0x27);
        shadowOf(activity).receiveResult(setting, 0, null);
        api.settle();
        VideoDownloadDao dao = new VideoDownloadDao(app);
        assertFalse(dao.isDownloading("pl103"));

        SharedPrefsUtil.putBoolean(app, "CARD_NET_SWITCH", true);
        row(R.id.lv_video, 1).findViewById(R.id.fl_download).performClick();
        // With the switch on, the mobile-data toast comes before the bit-rate dialog.
        assertEquals("您正在使用流量下载", ShadowToast.getTextOfLatestToast());
        api.settle();
        ListView bitRates = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_bitrate);
        bitRates.performItemClick(bitRates.getAdapter().getView(0, null, bitRates), 0, 0);
        // Polls up to 50 times, about 1 second, for the failure notification of vid 102.
        for (int i = 0; i < 50 && !"视频下载失败".equals(notificationTitle(102)); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("视频下载失败", notificationTitle(102));
        assertFalse(dao.isFinished("pl102"));

        network(-1);
        // With no network, download-all is refused with a toast.
        click(R.id.iv_download_all);
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartAndBuyWaitForThePayment() throws Exception {
        open(detail(0, ",\"in_cart\":0"));
        api.ok("buy/cart_add", "{}");
        click(R.id.btn_add_cart);
        // Adding posts course id 7, and the button then becomes a link to the cart.
        assertEquals("7", form(api.take("buy/cart_add")).get("id"));
        assertEquals("课程已成功加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("前往购物车", text(R.id.btn_add_cart));
        click(R.id.btn_add_cart);
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        api.ok("buy/submit_order", "{\"id\":88}");
        click(R.id.ll_to_buy);
        // Buy submits an order for chapter 7 and starts the confirm screen for a result with the
        // returned id 88.
        assertEquals("7", form(api.take("buy/submit_order")).get("chapters"));
        org.robolectric.shadows.ShadowActivity.IntentForResult order = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ConfirmOrderActivity.class.getName(), order.intent.getComponent().getClassName());
        assertEquals("88", order.intent.getExtras().getString("id"));

        activity.onBackPressed();
        // Leaving the screen after these steps sets result code 1.
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void paidOrderReloadsTheCourseAsBought() throws Exception {
        open(detail(0, ",\"in_cart\":0"));
        api.ok("buy/submit_order", "{\"id\":88}");
        click(R.id.ll_to_buy);
        org.robolectric.shadows.ShadowActivity.IntentForResult order = shadowOf(activity).getNextStartedActivityForResult();
        api.ok("chapter/video", detail(1, ""));
        // Result 30 from the order screen reloads the detail; the two takes are the opening
        // request and that reload.
        shadowOf(activity).receiveResult(order.intent, 30, null);
        api.settle();
        api.take("chapter/video");
        api.take("chapter/video");
    }

    @Test
    public void freeCourseCode() throws Exception {
        open(detail(0, ",\"in_cart\":0"));
        api.ok("mobile/chapterOrder", "null");
        click(R.id.btn_get_free_code);
        // Requesting a free code posts cid 7, shows a dialog and stores isOrderCourse as true.
        assertEquals("7", form(api.take("mobile/chapterOrder")).get("cid"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SharedPrefsUtil.getBoolean(app, "isOrderCourse"));

        open(detail(0, ",\"in_cart\":0"));
        // Reopening with isOrderCourse set hides the buy buttons and shows the code input, which a
        // verified code hides again.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input_code).getVisibility());
        api.ok("mobile/chapterOrder/verify", "null");
        ((EditText) activity.findViewById(R.id.et_get_free_code)).setText("A1B2");
        click(R.id.btn_confrim);
        assertEquals("A1B2", form(api.take("mobile/chapterOrder/verify")).get("code"));
        assertEquals("验证成功,请观看课程！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_input_code).getVisibility());
    }
}
