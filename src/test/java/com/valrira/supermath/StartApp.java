/*
 * Starts a stub HTTP API server from a data directory, points the app's base URL at it, and drives
 * the app under Robolectric from SplashActivity through each activity it hands off to. Every
 * activity in the chain is built with the intent that started it, made visible, and given about
 * two seconds of looper turns. The chain moves on only while the current activity is finishing and
 * has started another. The last activity's visible texts are printed and its window is drawn to a
 * PNG before the server stops. Native graphics mode lets drawing produce real pixels.
 */
package com.valrira.supermath;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.supermath.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import netconfig.ApiUrlConfig;
import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start (not a test): runs the app in Robolectric against stubs/server.
 * mvn test -Dtest=StartApp -Dstart.data=DATA_DIR [-Dstart.png=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data directory comes from the start.data property, defaulting to stubs/server/data;
        // the port actually bound is read back from the server below rather than taken from the
        // argument.
        com.sun.net.httpserver.HttpServer server = ApiServer.start(new File(System.getProperty("start.data", "stubs/server/data")), 0);
        // This must be set before any activity is built so the app's first requests reach the
        // stub; the trailing slash lets relative API paths append directly.
        ApiUrlConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
        // The splash screen is only set up, not made visible; the intent it starts seeds the loop,
        // and a null intent skips straight to printing the splash itself.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            // The class named in the intent is resolved and built with that same intent so its
            // extras arrive; asSubclass throws if the name is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();
            // Forty rounds of a 50 ms sleep followed by idling give background replies about 2 s
            // to arrive and run what they posted to the main looper.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            // A screen that opens another but stays open ends the chain there, so it is the one
            // captured.
            next = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // Width and height come from the layout done by visible(); a zero size makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The parent directory of this path must already exist for the stream to open.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + png.getAbsolutePath());
        server.stop(0);
    }

    /**
     * Pre-order depth-first walk: a view that is not VISIBLE prunes its whole subtree, and every
     * non-empty TextView, including subclasses such as buttons, prints one line in layout order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
