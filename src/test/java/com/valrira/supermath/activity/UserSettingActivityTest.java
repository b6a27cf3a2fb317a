/*
 * Robolectric tests for the profile settings screen. Each test stubs the profile detail and update
 * replies on the TestApi rule and opens UserSettingActivity. It then drives the editor screens
 * that activity starts and checks the form body each editor posts to profile/update. The editors
 * are built by hand from the intents the settings screen started, and one result is fed back with
 * receiveResult, so the order of open, click, build and settle must be kept.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.widget.TextView;

import com.valrira.supermath.TestApi;
import com.valrira.supermath.view.PersonalItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
    /**
     * Profile detail reply shared by both tests. Its nick, username and school fill the rows, and
     * its region and grade are what the school editor must receive.
     */
    private static final String DETAIL = "{\"nick\":\"小明\",\"username\":\"王小明\",\"school\":\"第一中学\",\"region\":\"110101\",\"grade\":7}";
    @Rule
    public TestApi api = new TestApi();

    /**
     * Reads the value column of a settings row: the row's second child is cast to TextView, so the
     * row layout must keep the value text at that index.
     */
    private static String describe(PersonalItemView row) {
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /**
     * Takes the recorded request for a path and URL-decodes its UTF-8 body, so Chinese form values
     * compare as plain text, e.g. value=数学小能手&type=nick.
     */
    private String form(String path) throws Exception {
        return URLDecoder.decode(api.take(path).getBody().readUtf8(), "UTF-8");
    }

    private UserSettingActivity open() {
        // settle runs after setup so the profile detail reply has been applied before any row is
        // read.
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        api.settle();
        return setting;
    }

    //A10: 昵称 → 5019 交给“我的”（MineFragmentTest 查看它的显示）
    @Test
    public void nickChangeGoesBackForMine() throws Exception {
        api.ok("profile/detail", DETAIL);
        api.ok("profile/update", "null");
        UserSettingActivity setting = open();
        assertEquals("小明", describe(setting.pivNick));
        setting.pivNick.performClick();
        ShadowActivity.IntentForResult toNick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(NickSettingActivity.class.getName(), toNick.intent.getComponent().getClassName());

        NickSettingActivity nick = Robolectric.buildActivity(NickSettingActivity.class, toNick.intent).setup().get();
        nick.editNick.setText("数学小能手");
        nick.btnComplete.performClick();
        api.settle();
        assertEquals("value=数学小能手&type=nick", form("profile/update"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5019, shadowOf(nick).getResultCode());
        Intent result = shadowOf(nick).getResultIntent();
        assertEquals("数学小能手", result.getStringExtra("nick"));
        assertTrue(nick.isFinishing());

        // Hands the editor's result back to the settings screen, which is expected to pass the
        // same code and nick on as its own result.
        shadowOf(setting).receiveResult(toNick.intent, 5019, result);
        assertEquals(5019, shadowOf(setting).getResultCode());
        assertEquals("数学小能手", shadowOf(setting).getResultIntent().getStringExtra("nick"));
    }

    //A10: 姓名、学校
    @Test
    public void nameAndSchoolAreUpdated() throws Exception {
        api.ok("profile/detail", DETAIL);
        api.ok("profile/update", "null");
        api.ok("school", "[{\"id\":3,\"name\":\"第一中学\"},{\"id\":5,\"name\":\"第二中学\"}]");
        UserSettingActivity setting = open();
        assertEquals("王小明", describe(setting.pivName));
        assertEquals("第一中学", describe(setting.pivSchool));

        setting.pivName.performClick();
        Intent toName = shadowOf(setting).getNextStartedActivity();
        NamesettingActivity name = Robolectric.buildActivity(NamesettingActivity.class, toName).setup().get();
        name.editName.setText("Tom");
        name.btnComplete.performClick();
        // A Latin name is refused with the format toast; only the later Chinese name is checked in
        // the posted form.
        assertEquals("姓名格式不正确，请输入2-5个中文", ShadowToast.getTextOfLatestToast());
        name.editName.setText("王小明");
        name.btnComplete.performClick();
        api.settle();
        assertEquals("value=王小明&type=username", form("profile/update"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isFinishing());

        setting.pivSchool.performClick();
        Intent toSchool = shadowOf(setting).getNextStartedActivity();
        // The school editor gets the region and grade from the detail reply and sends them as
        // query parameters of the school list request.
        assertEquals("110101", toSchool.getStringExtra("areaid"));
        assertEquals(7, toSchool.getIntExtra("gradeid", 0));
        SchoolSettingActivity school = Robolectric.buildActivity(SchoolSettingActivity.class, toSchool).setup().get();
        api.settle();
        assertEquals("/school?region=110101&grade=7", api.take("school").getPath());
        assertEquals(2, school.listview.getAdapter().getCount());
        // Clicking the second school posts its id 5, not its name, as the new school value.
        shadowOf(school.listview).performItemClick(1);
        api.settle();
        assertEquals("value=5&type=school", form("profile/update"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(school.isFinishing());
    }
}
