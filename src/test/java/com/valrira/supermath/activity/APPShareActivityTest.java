/*
 * Checks that the share screen requests mobile/index/app_share when created and shows the returned
 * invite code plus one list row per invited user.
 */
package com.valrira.supermath.activity;

import android.widget.ListView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class APPShareActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void showsInviteCodeAndInvitedUsers() throws Exception {
        api.ok("mobile/index/app_share", "{\"invite_code\":\"K8Q2\",\"user_info\":[{\"nick\":\"小明\"},{\"nick\":\"小红\"}]}");
        APPShareActivity activity = Robolectric.buildActivity(APPShareActivity.class).setup().get();
        api.settle();
        // take matches the path without its query string and fails after 5 s if the screen never
        // sent the request.
        api.take("mobile/index/app_share");
        assertEquals("我的邀请码：K8Q2", text(activity, R.id.tv_invite_code));
        ListView users = (ListView) activity.findViewById(R.id.lv_invite_user);
        assertEquals(2, users.getAdapter().getCount());
        // Row 1 showing the second nick shows the adapter keeps the order of user_info.
        assertEquals("小红", text(users.getAdapter().getView(1, null, users), R.id.tv_nick));
    }
}
