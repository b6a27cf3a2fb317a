package com.valrira.supermath.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void confirmAndCreditsDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] confirmed = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        ConfirmDialog.setup(dialog, activity, true, "提示", "确定删除吗？", "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed[0] = true;
            }
        });
        assertTrue(dialog.isShowing());
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(confirmed[0]);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        CreditsDialog.show(activity, 10, 120);
        assertEquals("+10", ((TextView) CreditsDialog.dialog.findViewById(R.id.tv_cridits)).getText().toString());
        assertTrue(CreditsDialog.dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(CreditsDialog.dialog.isShowing());
    }
}
