/*
 * Tests the address editor in add and edit modes against stubbed district and address paths. In
 * add mode, saving without a region shows a toast. The region picker is then opened for a result
 * and walked through three levels by item clicks, and its result is fed back before the form
 * posts. In edit mode the address named by the id extra is loaded with the stored token, and
 * saving posts back to the same path.
 */
package com.valrira.supermath.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.valrira.supermath.StoreViews.click;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressEditorActivityTest {
    @Rule
    public TestApi api = new TestApi();

    /**
     * Both modes get id 4; settling after setup lets whatever the screen requested during creation
     * be answered and applied.
     */
    private AddressEditorActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditorActivity.class).putExtra("type", type).putExtra("id", "4");
        AddressEditorActivity activity = Robolectric.buildActivity(AddressEditorActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void pick(ListView list, int position) {
        // The view argument is null and the position doubles as the id; settling after each click
        // lets the next level's list load before the following pick.
        list.performItemClick(null, position, position);
        api.settle();
    }

    @Test
    public void addPicksPlaceProvinceCityAreaAndPosts() throws Exception {
        AddressEditorActivity activity = open("add");
        type(activity, R.id.et_name, "张三");
        type(activity, R.id.et_phone, "13800000000");
        type(activity, R.id.et_street, "A1");
        click(activity, R.id.btn_save);
        // The region check happens before any request, so no add_address reply is needed yet.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_place);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlaceSettingActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Replies are registered before the picker is built so its first load finds them:
        // district/area/31 lists the children of province 31, and district/city/3101 lists those
        // of 3101.
        api.ok("district/province", "{\"11\":{\"name\":\"北京市\"},\"31\":{\"name\":\"上海市\"}}");
        api.ok("district/area/31", "{\"3101\":{\"name\":\"市辖区\"}}");
        api.ok("district/city/3101", "{\"310101\":{\"name\":\"黄浦区\"},\"310104\":{\"name\":\"徐汇区\"}}");
        PlaceSettingActivity place = Robolectric.buildActivity(PlaceSettingActivity.class, pick.intent).setup().get();
        api.settle();
        ListView list = (ListView) place.findViewById(R.id.lv_place);
        assertEquals(2, list.getAdapter().getCount());
        // Positions index the rows in stub order: 1 picks 31 from the provinces, 0 picks 3101, and
        // 1 picks 310104, which become the three ids in the saved body.
        pick(list, 1);
        pick(list, 0);
        pick(list, 1);
        assertTrue(place.isFinishing());
        // Hands the picker's result code and intent to the editor as the result of the pick
        // request.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("上海市 市辖区 徐汇区", text(activity, R.id.tv_place));

        api.ok("mobile/credits/add_address", "null");
        click(activity, R.id.btn_save);
        api.settle();
        String sent = api.take("mobile/credits/add_address").getBody().readUtf8();
        // The name is sent percent-encoded as UTF-8, so only its first byte is checked; default=0
        // is what a new address posts.
        assertTrue(sent, sent.startsWith("province_id=31&city_id=3101&area_id=310104&address=A1&realname=%E5") && sent.endsWith("&mobile=13800000000&default=0"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editLoadsAddressAndSavesToItsUrl() throws Exception {
        // The stored token is set so the load request carries it as the token query parameter.
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        api.ok("mobile/credits/edit_address/4", "{\"realname\":\"李四\",\"mobile\":\"13900000000\",\"address\":\"知春路2号\",\"default\":\"1\","
                + "\"province_id\":\"11\",\"province_name\":\"北京市\",\"city_id\":\"1101\",\"city_name\":\"市辖区\",\"area_id\":\"110108\",\"area_name\":\"海淀区\"}");
        AddressEditorActivity activity = open("edit");
        assertEquals("tk", api.take("mobile/credits/edit_address/4").getRequestUrl().queryParameter("token"));
        assertEquals("北京市 市辖区 海淀区", text(activity, R.id.tv_place));
        click(activity, R.id.btn_save);   // the same url takes the changes
        api.settle();
        String sent = api.take("mobile/credits/edit_address/4").getBody().readUtf8();
        // The ids and default=1 come unchanged from the loaded address because the region was not
        // edited.
        assertTrue(sent, sent.startsWith("province_id=11&city_id=1101&area_id=110108") && sent.endsWith("&default=1"));
        assertTrue(activity.isFinishing());
    }
}
