/*
 * Tests the main screen's bottom tabs and its unread-message dot. setUp registers replies for the
 * profile and for each tab's first load, then opens the activity through Tabs.start. It keeps the
 * controller so that tearDown can pause, stop and destroy the activity after each test. The dot's
 * visibility follows the profile's unread count, the result from the message screen, and the
 * profile loads that come with tab switches.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.fragment.CreditsStoreFragment;
import com.valrira.supermath.fragment.ExcellentCourseFragment;
import com.valrira.supermath.fragment.ExerciseFragment;
import com.valrira.supermath.fragment.FindFragment;
import com.valrira.supermath.fragment.HostFragment;
import com.valrira.supermath.fragment.MineFragment;
import com.valrira.supermath.fragment.MyCourseFragment;
import com.valrira.supermath.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        api.ok("profile", "{\"uid\":\"7\",\"nick\":\"小明\",\"phone\":\"138\",\"coins\":\"5\",\"unread\":2}");
        api.ok("mobile/home", "{\"ads\":[],\"frees\":[],\"hots\":[]}");
        api.ok("mobile/index/last_see", "{\"have\":0}");
        api.ok("chapter/index", "{\"versions\":[],\"course\":[],\"packages\":[],\"modules\":[]}");
        api.ok("myChapter/my_chapter", "{\"course\":[]}");
        controller = Tabs.start(api);
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void tab(int index) {
        Tabs.show(main, api, index);
    }

    /**
     * Returns the class of the first fragment in the manager that is not hidden, or null if every
     * fragment is hidden. When one tab shows at a time, this is the current tab.
     */
    private Class<?> shownTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && !f.isHidden()) {
                return f.getClass();
            }
        }
        return null;
    }

    @Test
    public void bottomBarShowsOneTabAtATime() {
        Class<?>[] tabs = {HostFragment.class, ExcellentCourseFragment.class, MyCourseFragment.class,
                ExerciseFragment.class, FindFragment.class, CreditsStoreFragment.class, MineFragment.class};
        assertSame(HostFragment.class, shownTab());
        // Walking the tabs from last to first leaves the starting home tab at the first step and
        // ends back on home at index 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tab(i);
            assertSame(tabs[i], shownTab());
        }
    }

    @Test
    public void unreadDotFollowsProfileAndMessages() {
        View dot = main.findViewById(R.id.view_unread_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        dot.performClick();
        Intent messages = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // Result code 0 from the message screen leaves the dot shown, while 1 hides it.
        shadowOf(main).receiveResult(messages, 0, null);
        assertEquals(View.VISIBLE, dot.getVisibility());
        shadowOf(main).receiveResult(messages, 1, null);
        assertEquals(View.GONE, dot.getVisibility());

        // Switching to tabs 6 and 4 reads a fresh profile reply, so an unread count of 3 shows the
        // dot and 0 hides it.
        api.ok("profile", "{\"uid\":\"7\",\"unread\":3}");
        tab(6);
        assertEquals(View.VISIBLE, dot.getVisibility());
        api.ok("profile", "{\"uid\":\"7\",\"unread\":0}");
        tab(4);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void loginAgainReloadsTheTabs() throws Exception {
        // The first home request is taken here so that the take after newIntent can only match a
        // second load, which comes along with a profile reload.
        api.take("mobile/home");
        controller.newIntent(new Intent(main, MainActivity.class));
        api.settle();
        api.take("profile");
        api.take("mobile/home");
    }
}
