/*
 * Follows the account safety screen to three places: the password screen, with the phone extra
 * passed on as "account", and the email settings screen in bind and in change mode. Each email
 * form posts a form-encoded body to its own path and finishes on success.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
public class AccountSafeActivityTest {
    @Rule
    public TestApi api = new TestApi();

    //A11
    @Test
    public void passwordAndEmailFromAccountSafety() throws Exception {
        // Both replies are set up front because the rule answers any unset path with 404.
        api.ok("profile/bind_email", "null");
        api.ok("profile/email", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSafeActivity.class).putExtra("phoneNum", "13800000000");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, intent).setup().get();
        // The phone row's child at index 1 is the view that shows the value passed in the intent.
        assertEquals("13800000000", ((TextView) safe.pivPhone.getChildAt(1)).getText().toString());
        safe.pivChangePassword.performClick();
        Intent toPassword = shadowOf(safe).getNextStartedActivity();
        assertEquals(GetPasswordBackActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals("13800000000", toPassword.getStringExtra("account"));

        safe.pivBindEmail.performClick();
        // Building the email screen from the intent the row click started carries the mode in its
        // extras.
        EmailSettingActivity bindEmail = Robolectric.buildActivity(EmailSettingActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        assertEquals("绑定邮箱", bindEmail.topBar.getTv_title().getText().toString());
        // Bind mode hides the password field, so the posted body carries only the email.
        assertEquals(View.GONE, bindEmail.editPassword.getVisibility());
        bindEmail.editEmail.setText("me@mail.example.com");
        bindEmail.btnGetemail.performClick();
        api.settle();
        // The '@' is percent-encoded as %40 in the form body.
        assertEquals("email=me%40mail.example.com", api.take("profile/bind_email").getBody().readUtf8());
        assertEquals("验证邮件发送成功，请登录邮箱验证", ShadowToast.getTextOfLatestToast());
        assertTrue(bindEmail.isFinishing());

        safe.pivChangeEmail.performClick();
        EmailSettingActivity changeEmail = Robolectric.buildActivity(EmailSettingActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        assertEquals("修改邮箱", changeEmail.topBar.getTv_title().getText().toString());
        changeEmail.editPassword.setText("abc123");
        changeEmail.editEmail.setText("new@mail.example.com");
        changeEmail.btnGetemail.performClick();
        api.settle();
        // Change mode sends the password ahead of new_email, in that order.
        assertEquals("password=abc123&new_email=new%40mail.example.com", api.take("profile/email").getBody().readUtf8());
        assertTrue(changeEmail.isFinishing());
    }
}
