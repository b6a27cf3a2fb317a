/*
 * Drives two dialogs under Robolectric. ConfirmDialog.setup fills an AlertDialog with the given
 * message and wires its confirm and cancel buttons. CreditsDialog.show shows a credit gain that
 * closes itself once the main looper runs past its delay.
 */
package com.valrira.supermath.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.valrira.supermath.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void confirmAndCreditsDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda set a flag the test can read, since captured locals
        // must be effectively final.
        final boolean[] confirmed = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        ConfirmDialog.setup(dialog, activity, true, "提示", "确定删除吗？", "删除", v -> confirmed[0] = true);
        View content = dialog.getWindow().getDecorView();
        assertEquals("确定删除吗？", text(content, R.id.tv_content));
        content.findViewById(R.id.btn_confirm).performClick();
        assertTrue(confirmed[0]);
        content.findViewById(R.id.btn_cancel).performClick();
        // Cancel closes the dialog even after confirm has run its listener.
        assertFalse(dialog.isShowing());

        CreditsDialog.show(activity, 10, 120);
        // The first number is shown with a plus sign, so 10 gives "+10".
        assertEquals("+10", text(CreditsDialog.dialog.getWindow().getDecorView(), R.id.tv_cridits));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));   // goes by itself
        assertFalse(CreditsDialog.dialog.isShowing());
    }
}
