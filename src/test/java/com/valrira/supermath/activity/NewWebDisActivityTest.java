/*
 * Exercises NewWebDisActivity, a WebView screen opened with a jump_url extra, through its
 * JavaScript bridge registered as "android", its WebViewClient and its top bar. A token stored by
 * WebDisActivityTest.storeToken is appended only to the app's own site, while foreign links are
 * handed to an ACTION_VIEW intent. goBuy submits an order and starts ConfirmOrderActivity for a
 * result, and links with a pl_id parameter follow the same Wi-Fi, mobile-data and no-network rules
 * as the on-demand list. setUp clears CARD_NET_SWITCH, so each test starts with mobile playback
 * not allowed.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;
import preferences.SharedPrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewWebDisActivityTest {
    @Rule
    public TestApi api = new TestApi();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.putBoolean(app, "CARD_NET_SWITCH", false);
    }

    private NewWebDisActivity open(String url) {
        Intent intent = new Intent(app, NewWebDisActivity.class).putExtra("jump_url", url);
        return Robolectric.buildActivity(NewWebDisActivity.class, intent).setup().get();
    }

    /**
     * The bridge is looked up on the shadow WebView by the name the page calls and cast to the
     * activity's bridge type.
     */
    private NewWebDisActivity.JsBridge bridge(NewWebDisActivity web) {
        return (NewWebDisActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("android");
    }

    @Test
    public void goBuySubmitsOrderAndPaidResultTellsThePage() throws Exception {
        WebDisActivityTest.storeToken("tk2");
        api.ok("buy/submit_order", "{\"id\":77}");
        NewWebDisActivity web = open("http://www.learning-site.example/package/3");
        // The stored token is appended as a token query parameter to the first URL the WebView
        // loads.
        assertEquals("http://www.learning-site.example/package/3?token=tk2", shadowOf(web.webView).getLastLoadedUrl());

        bridge(web).goBuy("12");
        api.settle();
        RecordedRequest sent = api.take("buy/submit_order");
        // The order form sends the package id under packages and leaves chapters and video empty.
        assertEquals("chapters=&packages=12&video=", sent.getBody().readUtf8());
        ShadowActivity.IntentForResult confirm = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals("77", confirm.intent.getStringExtra("id"));
        assertNotEquals(-1, confirm.requestCode);   // started for its result

        // Result code 30 from the confirm screen makes the activity call the page's buySuccess
        // function; idle runs the main-looper work before the loaded URL is checked.
        shadowOf(web).receiveResult(confirm.intent, 30, null);
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:buySuccess()", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void goBuyRefusedWithoutTokenIsToldAndStays() {
        // With no refresh token data the order request carries no token, and the staged 401 is
        // answered with its message as a toast.
        TokenStore.getTokenStore().setRefreshTokenData(null);
        api.fail("buy/submit_order", 401, "请先登录");
        NewWebDisActivity web = open("http://www.learning-site.example/package/3");
        bridge(web).goBuy("12");
        api.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void tokenOnlyForOwnSiteAndForeignLinksGoToBrowser() {
        WebDisActivityTest.storeToken("tk3");
        // The own domain appears only in the query string, not the host, so no token is added and
        // the URL loads unchanged.
        NewWebDisActivity web = open("http://other.example/?learning-site.example");
        assertEquals("http://other.example/?learning-site.example", shadowOf(web.webView).getLastLoadedUrl());
        // Returning true means the WebView does not load the foreign link itself; the activity
        // starts a browser intent instead.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://other.example/x"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/x", browser.getDataString());
    }

    @Test
    public void goToCourseDetailOpensVideoDetail() {
        NewWebDisActivity web = open("http://www.learning-site.example/package/3");
        bridge(web).goToCourseDetail("5");
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(SuperChineseVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("cid"));
    }

    @Test
    public void shareButtonOnlyWithJumpType() {
        // Without a jump_type extra the right-hand share button stays hidden.
        assertEquals(View.GONE, open("http://www.learning-site.example/a").topbar.getTv_right().getVisibility());
        Intent intent = new Intent(app, NewWebDisActivity.class)
                .putExtra("jump_url", "http://www.learning-site.example/a").putExtra("jump_type", "1");
        NewWebDisActivity web = Robolectric.buildActivity(NewWebDisActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, web.topbar.getTv_right().getVisibility());
    }

    @Test
    public void videoLinkFollowsNetworkRules() {
        String link = "http://www.learning-site.example/v?pl_id=pv3";
        WebDisActivityTest.network(ConnectivityManager.TYPE_WIFI);
        NewWebDisActivity web = open("http://www.learning-site.example/a");
        // Calling onPageStarted directly stands in for navigation; the activity reads the pl_id
        // parameter from the link.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, link, null);
        Intent video = shadowOf(web).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("pv3", video.getStringExtra("pl_id"));
        // After it starts the video, the web screen finishes.
        assertTrue(web.isFinishing());

        // With this value the helper leaves the activity on the no-network path, which only
        // toasts.
        WebDisActivityTest.network(-1);
        web = open("http://www.learning-site.example/a");
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, link, null);
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        WebDisActivityTest.network(ConnectivityManager.TYPE_MOBILE);
        web = open("http://www.learning-site.example/a");
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, link, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Declining the mobile-data dialog starts nothing and still finishes the screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(web.isFinishing());

        // With the switch on, mobile data plays directly and shows the warning toast.
        SharedPrefsUtil.putBoolean(app, "CARD_NET_SWITCH", true);
        web = open("http://www.learning-site.example/a");
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, link, null);
        assertEquals(VideoFullActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
    }
}
