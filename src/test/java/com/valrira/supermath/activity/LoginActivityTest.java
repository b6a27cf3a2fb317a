/*
 * Exercises the login screen: password and code login, their failure paths, the form's input rules
 * and mode switch, the debug server-address switch, and the links to the policy, the agreement and
 * password recovery. Each successful login is checked from the exact form body sent, through the
 * stored token and toast, to the main screen started. ApiUrlConfig.baseUrl and DebugFlags are
 * static and shared between tests, so tearDown puts them back.
 */
package com.valrira.supermath.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.APIService;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.DebugFlags;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import netconfig.ApiUrlConfig;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public TestApi api = new TestApi();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The debug-switch test changes both of these static values, so without this reset later tests
     * in the same process would send requests to another address.
     */
    @After
    public void tearDown() {
        ApiUrlConfig.baseUrl = APIService.MAIN_ADDRESS;
        DebugFlags.setDebugOverride(false);
    }

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Throws a NullPointerException if the activity started nothing, so it is used only where a
     * start is expected; tests that expect no start assert null on getNextStartedActivity instead.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fills a valid phone and password in password mode, submits them, and settles so that the
     * login reply has been handled before the caller asserts.
     */
    private LoginActivity passwordLogin() {
        LoginActivity login = open();
        login.etSecondPhone.setText("13800000000");
        login.etPassword.setText("abc123");
        login.tvLogin.performClick();
        api.settle();
        return login;
    }

    //A1
    @Test
    public void passwordLoginKeepsTokenAndOpensMain() throws Exception {
        api.ok("auth/login", "{\"cridits\":5,\"token\":\"tk1\",\"user_id\":\"u9\"}");
        LoginActivity login = passwordLogin();
        String sent = api.take("auth/login").getBody().readUtf8();
        // Only this run of fields is pinned; anything before or after it in the body is not
        // checked.
        assertTrue(sent, sent.contains("from=android&type=username&username=13800000000&password=abc123"));
        assertEquals("登录成功,+5积分", toast());
        assertEquals(MainActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
        //重启后仍是登录状态：启动页进入主页
        TokenStore.init(app);
        assertEquals("tk1", TokenStore.getTokenStore().getToken());
        // With these permissions granted and the token restored by init, the splash screen is
        // expected to start the main screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    //A1: 密码错误
    @Test
    public void wrongPasswordDialogLeadsToCodeLogin() {
        // A failure with code 1001 shows a dialog instead of logging in. Confirming the dialog
        // switches to code mode with the phone already copied over.
        api.fail("auth/login", 1001, "密码错误");
        LoginActivity login = passwordLogin();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该手机号未设置密码或密码错误", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertNull(TokenStore.getTokenStore().getToken());
        dialog.findViewById(R.id.ll_comfirm).performClick();
        assertEquals(View.VISIBLE, login.llCaptchaLogin.getVisibility());
        assertEquals(View.GONE, login.llPasswordLogin.getVisibility());
        assertEquals(View.GONE, login.tvForgetPassword.getVisibility());
        assertEquals("13800000000", login.etPhone.getText().toString());
    }

    /**
     * Switches to code mode first, because the phone field and send button used here belong to
     * that mode, then asks for a code and settles.
     */
    private LoginActivity codeLogin() {
        LoginActivity login = open();
        login.tvLoginType.performClick();
        login.etPhone.setText("13800000000");
        login.btnSendsms.performClick();
        api.settle();
        return login;
    }

    //A2
    @Test
    public void codeLoginCountsDownAndOpensMain() throws Exception {
        api.ok("verify/code", "null");
        api.ok("verify/sms", "{\"cridits\":0,\"token\":\"tk2\",\"user_id\":\"u2\"}");
        LoginActivity login = codeLogin();
        assertEquals("phone=13800000000", api.take("verify/code").getBody().readUtf8());
        assertEquals("发送成功", toast());
        assertFalse(login.btnSendsms.isClickable());
        // Advancing the main looper by one second makes the countdown tick, so the button then
        // shows the seconds left.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("60秒后重新获取", login.btnSendsms.getText().toString());
        login.etCaptcha.setText("123456");
        login.tvLoginRegister.performClick();
        api.settle();
        String sent = api.take("verify/sms").getBody().readUtf8();
        // Only the start and the end of the body are pinned, so the rest of user_from and anything
        // between it and the device field go unchecked.
        assertTrue(sent, sent.startsWith("phone=13800000000&code=123456&user_from=%21") && sent.endsWith("user_device=489"));
        assertEquals("登录成功", toast());
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("tk2", TokenStore.getTokenStore().getToken());
    }

    //A2: 失败
    @Test
    public void codeFailuresAreToldAndTheButtonComesBack() {
        api.fail("verify/code", 1, "发送太频繁");
        api.fail("verify/sms", 2, "验证码错误");
        LoginActivity login = codeLogin();
        assertEquals("发送太频繁", toast());
        assertEquals("重新获取", login.btnSendsms.getText().toString());
        assertTrue(login.btnSendsms.isClickable());
        login.etCaptcha.setText("000000");
        login.tvLoginRegister.performClick();
        api.settle();
        assertEquals("注册失败，请重试！", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    //A3
    @Test
    public void formRulesModeSwitchAndCsrf() {
        // The csrf reply is fetched when the screen opens, and its token ends up in TokenStore.
        api.ok("token/csrf", "{\"csrf_name\":\"csrf\",\"csrf_token\":\"c1\"}");
        LoginActivity login = open();
        api.settle();
        assertEquals("c1", TokenStore.getTokenStore().getCsrfToken());
        assertFalse(login.tvLogin.isEnabled());
        assertFalse(login.tvLoginRegister.isEnabled());
        // Ten digits are not a valid account but an email address is, so the login button follows
        // the account field's validity.
        login.etSecondPhone.setText("1380000000");
        assertFalse(login.tvLogin.isEnabled());
        login.etSecondPhone.setText("me_1@mail.example.com");
        assertTrue(login.tvLogin.isEnabled());
        login.itvSecondDelete.performClick();
        assertEquals("", login.etSecondPhone.getText().toString());
        assertFalse(login.tvLogin.isEnabled());
        // Appending a space leaves the text unchanged, which shows that the password field drops
        // spaces.
        login.etPassword.setText("abc");
        login.etPassword.getText().append(" ");
        assertEquals("abc", login.etPassword.getText().toString());
        // Switching to code mode carries the phone typed in password mode over to the code-mode
        // phone field, and that alone enables the code login button.
        login.etSecondPhone.setText("13800000000");
        login.tvLoginType.performClick();
        assertEquals("密码登录", login.tvLoginType.getText().toString());
        assertEquals(View.VISIBLE, login.llCaptchaLogin.getVisibility());
        assertEquals(View.GONE, login.llPasswordLogin.getVisibility());
        assertEquals(View.GONE, login.tvForgetPassword.getVisibility());
        assertEquals("13800000000", login.etPhone.getText().toString());
        assertTrue(login.tvLoginRegister.isEnabled());
        login.itvDelete.performClick();
        assertFalse(login.tvLoginRegister.isEnabled());
    }

    //A4
    @Test
    public void debugServerSwitchWritesBaseUrl() throws Exception {
        // Initialising the debug flags from the app shows the address box, and with the override
        // off the switch shows the production-server label.
        DebugFlags.initDebuggable(app);
        DebugFlags.setDebugOverride(false);
        // A separate local server is set as the base address before opening. The request made on
        // opening therefore lands there, and later requests can be shown to go elsewhere.
        MockWebServer elsewhere = new MockWebServer();
        elsewhere.start();
        ApiUrlConfig.baseUrl = elsewhere.url("/").toString();
        LoginActivity login = open();
        assertEquals(View.VISIBLE, login.etUrlChange.getVisibility());
        assertEquals("正式服", login.tvUrlChange.getText().toString());
        // Typing into the address box writes straight to the static base URL.
        login.etUrlChange.setText("http://127.0.0.1:8080/");
        assertEquals("http://127.0.0.1:8080/", ApiUrlConfig.baseUrl);
        login.tvUrlChange.performClick();
        assertEquals("测试服", login.tvUrlChange.getText().toString());
        assertTrue(DebugFlags.isDebugOverride());
        // Switching back with an empty box restores the default production address and clears the
        // override.
        login.etUrlChange.setText("");
        login.tvUrlChange.performClick();
        assertEquals("正式服", login.tvUrlChange.getText().toString());
        assertEquals("https://api.eduapp.example/", ApiUrlConfig.baseUrl);
        assertFalse(DebugFlags.isDebugOverride());
        //登录请求发往刚设置的地址
        api.ok("auth/login", "{\"cridits\":0,\"token\":\"tk4\",\"user_id\":\"u4\"}");
        // Login goes to whatever address the box holds at the moment of the click.
        login.etUrlChange.setText(api.server.url("/").toString());
        login.etSecondPhone.setText("13800000000");
        login.etPassword.setText("abc123");
        login.tvLogin.performClick();
        api.settle();
        api.take("auth/login");
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("/token/csrf", elsewhere.takeRequest().getPath());   // only the request made on opening went there
        assertEquals(1, elsewhere.getRequestCount());
        elsewhere.shutdown();
    }

    //A5
    @Test
    public void linksOpenPolicyAgreementAndForgotPassword() throws Exception {
        LoginActivity login = open();
        // With no active network the policy link opens the bundled asset page in the web screen;
        // with Wi-Fi connected it opens the online page instead.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        login.tvPolice.performClick();
        Intent policy = shadowOf(login).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("file:///android_asset/super-class-fun-mathematics.html", policy.getStringExtra("jump_url"));
        assertEquals("隐私保护政策", policy.getStringExtra("title"));
        // The \A delimiter makes the scanner return the whole asset as one token, so this checks
        // that the bundled page exists and holds the policy title.
        Scanner page = new Scanner(app.getAssets().open("super-class-fun-mathematics.html"), "UTF-8");
        assertTrue(page.useDelimiter("\\A").next().contains("隐私保护政策"));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login.tvPolice.performClick();
        assertEquals("http://www.eduapp.example/policy/super-class-fun-mathematics.html",
                shadowOf(login).getNextStartedActivity().getStringExtra("jump_url"));

        login.tvUserAagreement.performClick();
        assertEquals(UseAgreementActivity.class.getName(), next(login));
        // Robolectric only records started intents, so the agreement screen is built separately
        // before its views are searched for the agreement title.
        UseAgreementActivity agreement = Robolectric.buildActivity(UseAgreementActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        agreement.getWindow().getDecorView().findViewsWithText(found, "超级数学用户协议", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());

        // The forgot-password link checks the phone first: a three-digit number gets an error
        // toast and starts nothing, while a full number is passed on as the account extra.
        login.etSecondPhone.setText("138");
        login.tvForgetPassword.performClick();
        assertEquals("手机号有误，请重新输入！", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        login.etSecondPhone.setText("13800000000");
        login.tvForgetPassword.performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(GetPasswordBackActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("13800000000", forgot.getStringExtra("account"));
    }
}
