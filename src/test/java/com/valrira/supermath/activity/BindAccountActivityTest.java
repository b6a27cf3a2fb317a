/*
 * Tests binding a third-party login, given as openid, type and access_token extras, through the
 * two tab fragments of the bind screen. The existing-account tab logs in with the third-party
 * fields appended. The no-account tab sends a captcha, requires agreement, registers, and then
 * loads the profile. Both paths store the returned token and open MainActivity. A third test
 * destroys the screen mid-countdown and advances the clock.
 */
package com.valrira.supermath.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.fragment.HaveAccountBindFragment;
import com.valrira.supermath.fragment.NoAccountBindFragment;
import com.valrira.supermath.net.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import preferences.SharedPrefsUtil;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindAccountActivityTest {
    @Rule
    public TestApi api = new TestApi();
    private final Application app = RuntimeEnvironment.getApplication();
    private BindAccountActivity bind;
    private ActivityController<BindAccountActivity> controller;

    /**
     * Finds the fragment of the given class among those the activity's fragment manager holds and
     * returns its view, so a test types into the right tab; fails if neither tab matches.
     */
    private View open(Class<? extends Fragment> tab) {
        Intent intent = new Intent(app, BindAccountActivity.class)
                .putExtra("openid", "oid").putExtra("type", "qq_app").putExtra("access_token", "at");
        controller = Robolectric.buildActivity(BindAccountActivity.class, intent).setup();
        bind = controller.get();
        assertEquals(2, bind.tlBindAccount.getTabCount());
        for (Fragment fragment : bind.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no tab " + tab);
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Fails with a NullPointerException if nothing was started.
     */
    private String next() {
        return shadowOf(bind).getNextStartedActivity().getComponent().getClassName();
    }

    //A8: 已有账号
    @Test
    public void haveAccountBindsAndOpensMain() throws Exception {
        // The 5 in the reply is what appears in the success toast as +5.
        api.ok("auth/login", "{\"cridits\":5,\"token\":\"tk1\",\"user_id\":\"u9\"}");
        View page = open(HaveAccountBindFragment.class);
        // A 7-digit phone is rejected locally with a toast and no request.
        type(page, R.id.et_phone, "1380000");
        page.findViewById(R.id.tv_bind_login).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_phone, "13800000000");
        type(page, R.id.et_password, "abc123");
        // The count before the click lets the test prove that exactly one toast follows the login.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.tv_bind_login).performClick();
        api.settle();
        // The login body ends with the three extras, with the type extra sent as driver.
        assertEquals("from=android&type=username&username=13800000000&password=abc123&access_token=at&openid=oid&driver=qq_app",
                api.take("auth/login").getBody().readUtf8());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("登录成功,+5积分", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next());
        assertEquals("tk1", TokenStore.getTokenStore().getToken());
    }

    //A8: 没有账号
    @Test
    public void noAccountRegistersBindsAndOpensMain() throws Exception {
        api.ok("verify/code", "null");
        api.ok("auth/reg", "{\"token\":\"tk2\"}");
        api.ok("profile", "{\"uid\":\"77\"}");
        View page = open(NoAccountBindFragment.class);
        type(page, R.id.et_phone, "13800000000");
        page.findViewById(R.id.tv_send_captcha).performClick();
        api.settle();
        assertEquals("phone=13800000000", api.take("verify/code").getBody().readUtf8());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_set_password, "abc123");
        type(page, R.id.et_captcha, "123456");
        // The agreement box starts checked, so this first click unchecks it and registration is
        // refused; the second click rechecks it.
        page.findViewById(R.id.icon_check).performClick();
        page.findViewById(R.id.tv_register_bind).performClick();
        assertEquals("请先同意《乐学趣味数学用户协议》", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.icon_check).performClick();
        page.findViewById(R.id.tv_register_bind).performClick();
        api.settle();
        String sent = api.take("auth/reg").getBody().readUtf8();
        // Checked as a prefix because more fields may follow; inviteid is sent empty.
        assertTrue(sent, sent.startsWith("phone=13800000000&password=abc123&code=123456&from=android&user_from=3&inviteid=&access_token=at&openid=oid&driver=qq_app"));
        // Registration is followed by a profile request whose uid is stored under USER_ID.
        api.take("profile");
        assertEquals("77", SharedPrefsUtil.getString(app, "USER_ID"));
        assertEquals("tk2", TokenStore.getTokenStore().getToken());
        assertEquals(MainActivity.class.getName(), next());
        page.findViewById(R.id.tv_cjktagreement).performClick();
        assertEquals(UseAgreementActivity.class.getName(), next());
    }

    //离开时验证码倒计时停止
    @Test
    public void leavingDuringCaptchaCountdown() {
        api.ok("verify/code", "null");
        View page = open(NoAccountBindFragment.class);
        type(page, R.id.et_phone, "13800000000");
        page.findViewById(R.id.tv_send_captcha).performClick();
        api.settle();
        // Destroys the screen while the countdown started by the captcha send is still running.
        controller.pause().stop().destroy();
        // Runs whatever is due in the next 3 s of main-looper time after destruction; the test
        // passes if nothing throws.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
