package com.valrira.supermath.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressEditorActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private AddressEditorActivity open(Intent intent) {
        AddressEditorActivity activity = Robolectric.buildActivity(AddressEditorActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addChecksFormPicksPlaceAndPosts() throws Exception {
        AddressEditorActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AddressEditorActivity.class)
                .putExtra("type", "add"));
        type(activity, R.id.et_name, "张三");
        type(activity, R.id.et_phone, "13800000000");
        type(activity, R.id.et_street, "中关村1号");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_place).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlaceSettingActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("province_id", "11").putExtra("province_name", "北京市")
                .putExtra("city_id", "1101").putExtra("city_name", "市辖区")
                .putExtra("area_id", "110108").putExtra("area_name", "海淀区"));
        assertEquals("北京市 市辖区 海淀区", ((TextView) activity.findViewById(R.id.tv_place)).getText().toString());

        api.ok("mobile/credits/add_address", "null");
        activity.findViewById(R.id.btn_save).performClick();
        api.settle();
        RecordedRequest post = api.take("mobile/credits/add_address");
        assertEquals("POST", post.getMethod());
        assertEquals("province_id=11&city_id=1101&area_id=110108&address=%E4%B8%AD%E5%85%B3%E6%9D%911%E5%8F%B7"
                + "&realname=%E5%BC%A0%E4%B8%89&mobile=13800000000&default=0", post.getBody().readUtf8());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editLoadsAddressAndSavesIt() throws Exception {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        api.ok("mobile/credits/edit_address/4", "{\"id\":\"4\",\"realname\":\"李四\",\"mobile\":\"13900000000\",\"address\":\"知春路2号\","
                + "\"default\":\"1\",\"province_id\":\"11\",\"province_name\":\"北京市\",\"city_id\":\"1101\",\"city_name\":\"市辖区\","
                + "\"area_id\":\"110108\",\"area_name\":\"海淀区\"}");
        AddressEditorActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), AddressEditorActivity.class)
                .putExtra("type", "edit").putExtra("id", "4"));
        assertEquals("tk", api.take("mobile/credits/edit_address/4").getRequestUrl().queryParameter("token"));
        assertEquals("李四", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        assertEquals("北京市 市辖区 海淀区", ((TextView) activity.findViewById(R.id.tv_place)).getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_default)).isChecked());

        type(activity, R.id.et_phone, "1390000");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_phone, "13900000001");
        api.fail("mobile/credits/edit_address/4", 1, "地址保存失败");
        activity.findViewById(R.id.btn_save).performClick();
        api.settle();
        RecordedRequest post = api.take("mobile/credits/edit_address/4");
        assertEquals("POST", post.getMethod());
        assertTrue(post.getBody().readUtf8().endsWith("&mobile=13900000001&default=1"));
        assertEquals("地址保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
