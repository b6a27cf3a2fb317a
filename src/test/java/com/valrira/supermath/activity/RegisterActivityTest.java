/*
 * Drives the registration screen against the test server. Opening it with an account extra sends a
 * verification code. Typing a code enables the register button. Clicking it posts the phone and
 * code, and a reply carrying a token logs the user in, opens the main screen, finishes this one
 * and keeps the token in TokenStore.
 */
package com.valrira.supermath.activity;

import android.content.Intent;

import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public TestApi api = new TestApi();

    //A7
    @Test
    public void registerSendsCodeThenLogsIn() throws Exception {
        // The send-code reply body is JSON null; the test only checks the request form and the
        // toast that follows.
        api.ok("verify/code", "null");
        api.ok("verify/sms", "{\"cridits\":10,\"token\":\"tk7\",\"user_id\":\"u7\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("account", "13800000000");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        api.settle();
        assertEquals("phone=13800000000", api.take("verify/code").getBody().readUtf8());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The register button stays disabled until the verification box holds text, and setting
        // six digits enables it.
        assertFalse(register.tvRegister.isEnabled());
        register.vbVerification.getEditText().setText("654321");
        assertTrue(register.tvRegister.isEnabled());
        register.tvRegister.performClick();
        api.settle();
        String sent = api.take("verify/sms").getBody().readUtf8();
        // Only the prefix is matched, so anything the form carries after the first encoded
        // character of user_from is left free.
        assertTrue(sent, sent.startsWith("phone=13800000000&code=654321&user_from=%21"));
        assertEquals("登录成功,+10积分", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        // The token comes from the verify/sms reply, so the login outlives the finished activity
        // through the shared TokenStore.
        assertEquals("tk7", TokenStore.getTokenStore().getToken());
    }
}
