/*
 * Tests the forgotten-password flow. Opening the screen with an account extra sends a code at
 * once. Entering a code and pressing next verifies it and opens the reset screen. The reset screen
 * checks that both passwords match before posting them and returning to login. A second test
 * covers server errors at each code step.
 */
package com.valrira.supermath.activity;

import android.content.Intent;

import com.valrira.supermath.TestApi;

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
public class GetPasswordBackActivityTest {
    @Rule
    public TestApi api = new TestApi();

    /**
     * Every test opens the screen with the same phone number as the "account" extra, and the
     * request bodies asserted below expect that number.
     */
    private GetPasswordBackActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetPasswordBackActivity.class).putExtra("account", "13800000000");
        return Robolectric.buildActivity(GetPasswordBackActivity.class, intent).setup().get();
    }

    //A6
    @Test
    public void codeThenNewPasswordThenLogin() throws Exception {
        api.ok("verify/forgetCode", "null");
        api.ok("sms/verify", "null");
        api.ok("verify/changePassword", "null");
        GetPasswordBackActivity back = open();
        api.settle();
        assertEquals("phone=13800000000", api.take("verify/forgetCode").getBody().readUtf8());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // After a successful send the send button stays unclickable while its countdown runs, and
        // next stays disabled until the code field has text.
        assertFalse(back.btnSendsms.isClickable());
        assertFalse(back.tvNextStep.isEnabled());
        back.vbVerification.getEditText().setText("123456");
        assertTrue(back.tvNextStep.isEnabled());
        back.tvNextStep.performClick();
        api.settle();
        assertEquals("phone=13800000000&code=123456&type=default", api.take("sms/verify").getBody().readUtf8());
        Intent toReset = shadowOf(back).getNextStartedActivity();
        assertEquals(RestPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        // The reset screen is built from the intent that the verify step started, which is how the
        // phone and code reach the change-password body asserted later.
        RestPasswordActivity reset = Robolectric.buildActivity(RestPasswordActivity.class, toReset).setup().get();
        // Recording the request count first proves that mismatched passwords are rejected on the
        // device without any request being sent.
        int sentBefore = api.server.getRequestCount();
        reset.etPassword.setText("abc123");
        reset.etPasswordSure.setText("abc124");
        reset.tvReset.performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, api.server.getRequestCount());
        reset.etPasswordSure.setText("abc123");
        reset.tvReset.performClick();
        api.settle();
        assertEquals("phone=13800000000&code=123456&newpass=abc123&newpass2=abc123",
                api.take("verify/changePassword").getBody().readUtf8());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reset.isFinishing());
    }

    //A6: code errors
    @Test
    public void codeErrorsAreTold() {
        api.fail("verify/forgetCode", 1, "该手机号未注册");
        api.fail("sms/verify", 2, "验证码错误");
        GetPasswordBackActivity back = open();
        api.settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // A failed send turns the button back into a retry label and makes it clickable again,
        // unlike the success path where it stays locked.
        assertEquals("重新获取", back.btnSendsms.getText().toString());
        assertTrue(back.btnSendsms.isClickable());
        back.vbVerification.getEditText().setText("000000");
        back.tvNextStep.performClick();
        api.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());
        assertTrue(back.tvNextStep.isClickable());
    }
}
