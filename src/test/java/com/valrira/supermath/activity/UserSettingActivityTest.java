package com.valrira.supermath.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.fragment.MineFragment;
import com.valrira.supermath.view.PersonalItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
    private static final String DETAIL = "{\"nick\":\"小明\",\"username\":\"王小明\",\"school\":\"第一中学\",\"region\":\"110101\",\"grade\":7}";
    @Rule
    public TestApi api = new TestApi();
    private final Application app = RuntimeEnvironment.getApplication();

    private static String describe(PersonalItemView row) {
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private String form(String path) throws Exception {
        return URLDecoder.decode(api.take(path).getBody().readUtf8(), "UTF-8");
    }

    private UserSettingActivity open() {
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        api.settle();
        return setting;
    }

    //A10: 昵称 → 5019 → “我的”
    @Test
    public void nickChangeComesBackToMine() throws Exception {
        api.ok("profile/detail", DETAIL);
        api.ok("profile/update", "null");
        UserSettingActivity setting = open();
        assertEquals("小明", describe(setting.pivNick));
        setting.pivNick.performClick();
        ShadowActivity.IntentForResult toNick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(NickSettingActivity.class.getName(), toNick.intent.getComponent().getClassName());

        NickSettingActivity nick = Robolectric.buildActivity(NickSettingActivity.class, toNick.intent).setup().get();
        nick.editNick.setText("小明");
        nick.btnComplete.performClick();
        assertEquals("昵称由4-12个字符组成，支持中文、英文和数字,下划线", ShadowToast.getTextOfLatestToast());
        nick.editNick.setText("数学小能手");
        nick.btnComplete.performClick();
        api.settle();
        assertEquals("value=数学小能手&type=nick", form("profile/update"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5019, shadowOf(nick).getResultCode());
        Intent result = shadowOf(nick).getResultIntent();
        assertEquals("数学小能手", result.getStringExtra("nick"));
        assertTrue(nick.isFinishing());

        shadowOf(setting).receiveResult(toNick.intent, 5019, result);
        assertEquals(5019, shadowOf(setting).getResultCode());
        assertEquals("数学小能手", shadowOf(setting).getResultIntent().getStringExtra("nick"));

        //“我的”页面显示回传的昵称
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.llTabs.getChildAt(6).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = fragment;
        }
        mine.getView().findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult toSetting = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserSettingActivity.class.getName(), toSetting.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(toSetting.intent, 5019, shadowOf(setting).getResultIntent());
        assertEquals("数学小能手", ((TextView) mine.getView().findViewById(R.id.tv_user_nick)).getText().toString());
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
        assertEquals("姓名格式不正确，请输入2-5个中文", ShadowToast.getTextOfLatestToast());
        name.editName.setText("王小明");
        name.btnComplete.performClick();
        api.settle();
        assertEquals("value=王小明&type=username", form("profile/update"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isFinishing());

        setting.pivSchool.performClick();
        Intent toSchool = shadowOf(setting).getNextStartedActivity();
        assertEquals("110101", toSchool.getStringExtra("areaid"));
        assertEquals(7, toSchool.getIntExtra("gradeid", 0));
        SchoolSettingActivity school = Robolectric.buildActivity(SchoolSettingActivity.class, toSchool).setup().get();
        api.settle();
        assertEquals("/school?region=110101&grade=7", api.take("school").getPath());
        assertEquals(2, school.listview.getAdapter().getCount());
        shadowOf(school.listview).performItemClick(1);
        api.settle();
        assertEquals("value=5&type=school", form("profile/update"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(school.isFinishing());
    }
}
