/*
 * Tests the support-call button on the about screen. With CALL_PHONE granted, a click starts an
 * ACTION_CALL intent directly. When a rationale is due, a dialog comes first, its positive button
 * issues the permission request, and only a granted result starts the call.
 */
package com.valrira.supermath.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutCJKTActivityTest {
    private static final String[] CALL = {Manifest.permission.CALL_PHONE};
    private final Application app = RuntimeEnvironment.getApplication();

    private AboutCJKTActivity open() {
        return Robolectric.buildActivity(AboutCJKTActivity.class).setup().get();
    }

    //A12: 已有权限
    @Test
    public void showsVersionAndCallsSupportWhenGranted() {
        // Granted before the activity is built, so the click takes the direct path with no dialog
        // or request.
        shadowOf(app).grantPermissions(CALL);
        AboutCJKTActivity about = open();
        assertEquals("版本号：1.0", about.tvVersion.getText().toString());
        about.pivCallService.performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    //A12: 说明理由后申请，拒绝 / 允许
    @Test
    public void rationaleThenDeniedOrGranted() {
        // The rationale flag makes the click show an AlertDialog instead of calling or requesting
        // right away.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CALL[0], true);
        AboutCJKTActivity about = open();
        about.pivCallService.performClick();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, so the permission request is recorded, here
        // with request code 0.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, shadowOf(about).getLastRequestedPermission().requestCode);
        // The permission request itself appears as a started activity; taking it here leaves the
        // queue empty, so the later null check sees only what the denied result started.
        shadowOf(about).getNextStartedActivity();   //系统的权限申请界面
        // Results are delivered by calling the callback directly with the same request code 0 used
        // by the request.
        about.onRequestPermissionsResult(0, CALL, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获得电话权限，无法拨打客服电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());
        about.onRequestPermissionsResult(0, CALL, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CALL, shadowOf(about).getNextStartedActivity().getAction());
    }
}
