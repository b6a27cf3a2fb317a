package com.valrira.supermath.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaceSettingActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private void pick(ListView list, int position) {
        list.performItemClick(null, position, position);
        api.settle();
    }

    @Test
    public void provinceCityAreaAreReturned() {
        api.ok("district/province", "{\"11\":{\"name\":\"北京市\"},\"31\":{\"name\":\"上海市\"}}");
        api.ok("district/area/31", "{\"3101\":{\"name\":\"市辖区\"}}");
        api.ok("district/city/3101", "{\"310101\":{\"name\":\"黄浦区\"},\"310104\":{\"name\":\"徐汇区\"}}");
        PlaceSettingActivity activity = Robolectric.buildActivity(PlaceSettingActivity.class).setup().get();
        api.settle();
        ListView list = (ListView) activity.findViewById(R.id.lv_place);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("上海市", ((PlaceSettingActivity.PlaceItem) list.getAdapter().getItem(1)).name);

        pick(list, 1);
        assertEquals("市辖区", ((PlaceSettingActivity.PlaceItem) list.getAdapter().getItem(0)).name);
        pick(list, 0);
        assertEquals(2, list.getAdapter().getCount());
        pick(list, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("31", result.getStringExtra("province_id"));
        assertEquals("上海市", result.getStringExtra("province_name"));
        assertEquals("3101", result.getStringExtra("city_id"));
        assertEquals("310104", result.getStringExtra("area_id"));
        assertEquals("徐汇区", result.getStringExtra("area_name"));
        assertTrue(activity.isFinishing());
    }
}
