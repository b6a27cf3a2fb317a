/*
 * Tests where the splash screen routes. When all four permissions are already granted, it goes to
 * login if no token is stored and to the main screen if one is. Otherwise it asks for the
 * permissions with request code 1; a denial shows a toast and still moves on to login. setUp
 * resets the token data so each test starts logged out.
 */
package com.valrira.supermath.activity;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.valrira.supermath.net.TokenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Granting all of these before the activity is created lets the splash route at once without
     * asking.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TokenStore.init(app);
        // Starts each test with null token data, so a token stored by an earlier test cannot
        // change the route.
        TokenStore.getTokenStore().setRefreshTokenData(null);
    }

    private String nextActivity(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void grantedWithoutTokenGoesToLogin() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedWithStoredTokenGoesToMain() {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("abc");
        TokenStore.init(app);   // as after a restart: the token is read back from where it was kept
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
    }

    @Test
    public void deniedIsToldThenGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing was granted, so the splash requests permissions with code 1, and the test feeds
        // a denial for each one back through that same code.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(1, PERMISSIONS, denied);
        assertEquals("请在系统设置中开启存储、相机和电话权限", ShadowToast.getTextOfLatestToast());
        // A denial does not stop the app: after the toast it still routes, and with no token
        // stored that means the login screen.
        assertEquals(LoginActivity.class.getName(), nextActivity(splash));
    }
}
