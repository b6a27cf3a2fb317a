/*
 * Robolectric tests for the in-app web page screen, opened with a jump_url extra. They check which
 * loaded URLs get the stored token, the share button and its text, and how a video link seen in
 * onPageStarted is routed by network state and the cellular switch. They also check the JavaScript
 * run after a paid result and which links shouldOverrideUrlLoading keeps in the WebView. setUp
 * clears the stored token and turns the CARD_NET_SWITCH preference off before each test, so tests
 * that need either, or a network type, set it before building the activity.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrira.supermath.R;
import com.valrira.supermath.net.RefreshTokenData;
import com.valrira.supermath.net.TokenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import preferences.SharedPrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebDisActivityTest {
    /**
     * A link on the app's own host whose pl_id value pv9 must be passed to the player.
     */
    static final String VIDEO_LINK = "http://m.learnapp.example/course/play?pl_id=pv9";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TokenStore.init(app);
        // Both the token store and the preference outlive a single activity, so they are reset
        // here to keep one test's state out of the next.
        TokenStore.getTokenStore().setRefreshTokenData(null);
        SharedPrefsUtil.putBoolean(app, "CARD_NET_SWITCH", false);
    }

    /** Sets the active network: -1 none, else a ConnectivityManager type. */
    static void network(int type) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == -1 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Puts a token in the shared TokenStore; pages opened afterwards read it when they build their
     * URL.
     */
    static void storeToken(String token) {
        RefreshTokenData data = new RefreshTokenData();
        data.setToken(token);
        TokenStore.getTokenStore().setRefreshTokenData(data);
    }

    private WebDisActivity open(Intent intent) {
        return Robolectric.buildActivity(WebDisActivity.class, intent).setup().get();
    }

    private Intent page(String url) {
        return new Intent(app, WebDisActivity.class).putExtra("jump_url", url);
    }

    @Test
    public void loadsPageWithTokenOnlyOnOwnSiteAndTakesItsTitle() {
        storeToken("tk1");
        WebDisActivity own = open(page("http://m.learnapp.example/a?x=1"));
        // On the own host the token is appended after the existing query as &&token=tk1. With no
        // jump_type the share button stays hidden.
        assertEquals("http://m.learnapp.example/a?x=1&&token=tk1", shadowOf(own.webView).getLastLoadedUrl());
        assertEquals(View.GONE, own.topbar.getTv_right().getVisibility());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, own.webView.getSettings().getMixedContentMode());
        // The own domain appearing only in the path does not count, so this URL is loaded without
        // a token.
        WebDisActivity other = open(page("http://other.example/learnapp.example"));
        assertEquals("http://other.example/learnapp.example", shadowOf(other.webView).getLastLoadedUrl());

        TokenStore.getTokenStore().setRefreshTokenData(null);
        // With no token stored, the policy page loads unchanged while a dialog is showing.
        WebDisActivity policy = open(page("http://www.eduapp.example/policy/p.html"));
        assertEquals("http://www.eduapp.example/policy/p.html", shadowOf(policy.webView).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Finishing the page sets the title bar from the loaded address, hides the dialog, and
        // calls tooltip_bar_close in the page.
        shadowOf(policy.webView).getWebViewClient().onPageFinished(policy.webView, "http://www.eduapp.example/policy/p.html");
        assertEquals("http://www.eduapp.example/policy/p.html", policy.topbar.getTv_title().getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("javascript:tooltip_bar_close()", shadowOf(policy.webView).getLastLoadedUrl());
    }

    @Test
    public void shareButtonSharesThePage() {
        // jump_type 1 makes the share button visible. Picking the layout_wechat row in the share
        // dialog starts a chooser whose text is the title, a space and the page address.
        WebDisActivity web = open(page("http://www.eduapp.example/n.html").putExtra("jump_type", "1").putExtra("title", "好课"));
        assertEquals(View.VISIBLE, web.topbar.getTv_right().getVisibility());
        web.topbar.getTv_right().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_wechat).performClick();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("好课 http://www.eduapp.example/n.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoLinkFollowsNetworkRules() {
        network(ConnectivityManager.TYPE_WIFI);
        WebDisActivity web = open(page("http://m.learnapp.example/course"));
        // onPageStarted is called directly with a video link, so the routing runs without loading
        // anything.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, VIDEO_LINK, null);
        // On Wi-Fi the player starts at once with pl_id pv9, the WebView title and sharing turned
        // off, and this page finishes.
        Intent video = shadowOf(web).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("pv9", video.getStringExtra("pl_id"));
        assertEquals(web.webView.getTitle(), video.getStringExtra("title"));
        assertFalse(video.getBooleanExtra("canShare", true));
        assertTrue(web.isFinishing());

        // With no network the link only brings a toast; nothing is started, and the page still
        // finishes.
        network(-1);
        web = open(page("http://m.learnapp.example/course"));
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, VIDEO_LINK, null);
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(web.isFinishing());

        // On mobile data with the switch off, a confirm dialog is shown instead. Its positive
        // button opens SettingActivity once the looper runs.
        network(ConnectivityManager.TYPE_MOBILE);
        web = open(page("http://m.learnapp.example/course"));
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, VIDEO_LINK, null);
        assertNull(shadowOf(web).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("当前无wifi，是否允许用流量播放", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        SharedPrefsUtil.putBoolean(app, "CARD_NET_SWITCH", true);   // the setting's switch
        // With the switch now on, the result for request code 38 starts the player, shows the
        // data-usage toast and finishes the page.
        web.onActivityResult(38, 0, null);
        assertEquals(VideoFullActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    @Test
    public void paidResultTellsThePage() {
        WebDisActivity web = open(page("http://m.learnapp.example/buy"));
        // A result code of 30 makes the page run buySuccess once the main looper is idled.
        web.onActivityResult(1, 30, null);
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:buySuccess()", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void linksOwnSchemeBlockedForeignHostsToBrowserOnPhones() {
        WebDisActivity web = open(page("http://m.learnapp.example/a"));
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // A true return means the WebView does not load the link itself. The app scheme is taken
        // over, the own host loads in place with nothing started, and on phones a foreign host
        // goes to an ACTION_VIEW intent with the same address.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "learnapp://pay"));
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "http://m.learnapp.example/b"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://other.example/x"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/x", browser.getDataString());
    }

    @Test
    @Config(qualifiers = "large")
    public void foreignHostsBlockedOnTablets() {
        WebDisActivity web = open(page("http://m.learnapp.example/a"));
        WebView view = web.webView;
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/x"));
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://m.learnapp.example/b"));
    }
}
