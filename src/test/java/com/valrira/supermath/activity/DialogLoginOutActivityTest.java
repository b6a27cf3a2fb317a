/*
 * Checks the logout dialog activity in both of its modes. With isOtherLogin true it shows the
 * other-device message, ignores back, and on confirm starts the login screen and finishes; without
 * the extra it shows the expired-login text.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.widget.TextView;

import com.valrira.supermath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogLoginOutActivityTest {

    private static String content(DialogLoginOutActivity dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    //A9
    @Test
    public void forcedLogoutLeadsToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogLoginOutActivity.class).putExtra("isOtherLogin", true);
        DialogLoginOutActivity dialog = Robolectric.buildActivity(DialogLoginOutActivity.class, intent).setup().get();
        assertTrue(content(dialog).startsWith("检测到您的账号在其他设备登录"));
        // Back must not close this dialog; only the confirm button leaves it.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
        // Built with no intent extras, so isOtherLogin is absent and the expired text is expected.
        DialogLoginOutActivity expired = Robolectric.buildActivity(DialogLoginOutActivity.class).setup().get();
        assertEquals("登录已过期，请重新登录", content(expired));
    }
}
