package com.valrira.supermath.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class APPShareActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void showsInviteCodeAndInvitedUsers() throws Exception {
        api.ok("mobile/index/app_share", "{\"invite_code\":\"K8Q2\",\"user_info\":[{\"nick\":\"小明\",\"avatar\":\"http://img.example/a.png\"},"
                + "{\"nick\":\"小红\",\"avatar\":\"http://img.example/b.png\"}]}");
        APPShareActivity activity = Robolectric.buildActivity(APPShareActivity.class).setup().get();
        api.settle();
        api.take("mobile/index/app_share");
        assertEquals("我的邀请码：K8Q2", ((TextView) activity.findViewById(R.id.tv_invite_code)).getText().toString());
        ListView users = (ListView) activity.findViewById(R.id.lv_invite_user);
        assertEquals(2, users.getAdapter().getCount());
        View second = users.getAdapter().getView(1, null, users);
        assertEquals("小红", ((TextView) second.findViewById(R.id.tv_nick)).getText().toString());
    }
}
