/*
 * Tests the profile tab (bottom tab 6). It covers the profile response filling the header and
 * being stored under USER_DATA, each row opening its screen, cache clearing behind a confirm
 * dialog, and logout. setUp answers profile, then Tabs.start stores a token and Tabs.show taps tab
 * 6, so every test begins on a laid-out profile view. open taps a view and checks through
 * Tabs.next which activity it started.
 */
package com.valrira.supermath.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.APPShareActivity;
import com.valrira.supermath.activity.AboutCJKTActivity;
import com.valrira.supermath.activity.AccountSafeActivity;
import com.valrira.supermath.activity.FindMoreActivity;
import com.valrira.supermath.activity.LoginActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.MyCourseActivity;
import com.valrira.supermath.activity.MyTaskActivity;
import com.valrira.supermath.activity.OrderActivity;
import com.valrira.supermath.activity.QuestionBankSActivity;
import com.valrira.supermath.activity.SettingActivity;
import com.valrira.supermath.activity.ShoppingCartActivity;
import com.valrira.supermath.activity.UserSettingActivity;
import com.valrira.supermath.activity.WalletActivity;
import com.valrira.supermath.bean.PersonalBean;
import com.valrira.supermath.net.TokenStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import preferences.SharedPrefsUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View mine;

    @Before
    public void setUp() {
        // nick, phone and coins are checked as given on screen, with the phone shown after the 账号：
        // prefix.
        api.ok("profile", "{\"uid\":\"7\",\"nick\":\"小明\",\"phone\":\"13800000000\",\"coins\":\"15\",\"avatar\":\"a\",\"unread\":0}");
        controller = Tabs.start(api);
        main = controller.get();
        mine = Tabs.show(main, api, 6);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one started intent, so calls have to follow the order of the clicks; a
     * click that starts nothing leaves Tabs.next with a null intent.
     */
    private Intent open(int id, Class<?> screen) {
        mine.findViewById(id).performClick();
        return Tabs.next(main, screen);
    }

    @Test
    public void profileShownAndRowsOpenTheirScreens() {
        assertEquals("小明", text(R.id.tv_user_nick));
        assertEquals("账号：13800000000", text(R.id.tv_account));
        assertEquals("15", text(R.id.tv_my_coin));
        // The same nick is stored under SharedPrefsUtil's USER_DATA object.
        assertEquals("小明", ((PersonalBean) SharedPrefsUtil.getObject(main, "USER_DATA")).getNick());

        open(R.id.iv_mine_find_more, FindMoreActivity.class);
        open(R.id.rl_my_course, MyCourseActivity.class);
        open(R.id.ll_wallet, WalletActivity.class);
        // The default -1 differs from the expected values, so these two asserts also prove the
        // type and subject extras are present.
        assertEquals(0, open(R.id.ll_my_order, OrderActivity.class).getIntExtra("type", -1));
        assertEquals(2, open(R.id.rl_question_bank, QuestionBankSActivity.class).getIntExtra("subject", -1));
        open(R.id.ll_shopping_cart, ShoppingCartActivity.class);
        open(R.id.rl_invite, APPShareActivity.class);
        open(R.id.piv_about, AboutCJKTActivity.class);
        open(R.id.rl_task, MyTaskActivity.class);
        // The phoneNum extra comes from the stored account preference, so that preference is
        // written just before the row is tapped.
        SharedPrefsUtil.putString(main, "account", "13800000000");
        assertEquals("13800000000", open(R.id.piv_account_safe, AccountSafeActivity.class).getStringExtra("phoneNum"));
        // SettingActivity receives the whole PersonalBean as a Serializable under UserData.
        assertEquals("小明", ((PersonalBean) open(R.id.iv_setting, SettingActivity.class).getSerializableExtra("UserData")).getNick());
        Intent user = open(R.id.iv_avatar, UserSettingActivity.class);
        // A result for the avatar intent with request code 5019 and nick 大明 must update the nick
        // shown on screen.
        shadowOf(main).receiveResult(user, 5019, new Intent().putExtra("nick", "大明"));
        assertEquals("大明", text(R.id.tv_user_nick));

        mine.findViewById(R.id.rl_custom_service).performClick();
        // The customer service row opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearCacheAfterConfirm() throws Exception {
        // An empty file in the cache directory is enough, since the test only checks that the file
        // is gone after confirming.
        File cached = new File(main.getCacheDir(), "video.tmp");
        new FileOutputStream(cached).close();
        mine.findViewById(R.id.piv_clear_cache).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认清除所有缓存？", shadowOf(confirm).getMessage().toString());
        assertTrue(cached.exists());
        // The file survives until the positive button is pressed; the main looper is then idled so
        // work posted by the click runs.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(cached.exists());
        // The size label is the second child of piv_clear_cache and reads 0B once the cache is
        // empty.
        assertEquals("0B", ((TextView) ((ViewGroup) mine.findViewById(R.id.piv_clear_cache)).getChildAt(1)).getText().toString());
    }

    @Test
    public void logoutClearsTokenAndGoesToLogin() {
        // Logout goes through a custom dialog whose ll_comfirm view confirms it.
        mine.findViewById(R.id.piv_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_comfirm).performClick();
        assertNull(TokenStore.getTokenStore().getToken());
        // After TokenStore.init(main) rebuilds the store from the activity, the token must still
        // be null, so logout cleared more than the in-memory instance.
        TokenStore.init(main);
        assertNull(TokenStore.getTokenStore().getToken());
        Tabs.next(main, LoginActivity.class);
        // MainActivity sets result code 1 and finishes after starting LoginActivity.
        assertEquals(1, shadowOf(main).getResultCode());
        assertTrue(main.isFinishing());
    }
}
