/*
 * Tests the address list when it is opened to pick an address for an order. It lists the addresses
 * from the reply, opens the editor to edit or add one, and returns the tapped address to the
 * caller. An empty reply shows a blank layout instead.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.valrira.supermath.StoreViews.laidOut;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {
    @Rule
    public TestApi api = new TestApi();

    /**
     * Registers the address reply before building the activity, so the load started on opening
     * receives it, then settles before returning.
     */
    private MyAddressActivity open(String type, String addresses) {
        api.ok("mobile/credits/address", addresses);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtra("type", type);
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    @Test
    public void listsAddressesOpensEditorAndReturnsChoice() {
        // Both entries share the same province, city and area. This fragment starts with a comma
        // and closes the address object, so it is appended right after each entry's default field.
        String place = ",\"province\":{\"name\":\"北京市\"},\"city\":{\"name\":\"市辖区\"},\"area\":{\"name\":\"海淀区\"}}";
        MyAddressActivity activity = open("order", "[{\"id\":\"3\",\"realname\":\"张三\",\"address\":\"中关村1号\",\"default\":1" + place
                + ",{\"id\":\"4\",\"realname\":\"李四\",\"mobile\":\"13900000000\",\"address\":\"知春路2号\",\"default\":0" + place + "]");
        RecyclerView rv = laidOut(activity.getWindow().getDecorView(), R.id.recyclerview_address);
        assertEquals(2, rv.getChildCount());
        // A default entry gets a marker prefix, followed by province, city, area and street
        // separated by spaces.
        assertEquals("[默认]北京市 市辖区 海淀区 中关村1号", text(rv.getChildAt(0), R.id.tv_address));

        rv.getChildAt(1).findViewById(R.id.icon_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals("4", edit.getStringExtra("id"));
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals("add", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));

        rv.getChildAt(1).performClick();
        // Tapping a row in order mode sets result code 20 and returns the id, name, phone and
        // joined address as string extras.
        assertEquals(20, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("4 李四 13900000000 北京市 市辖区 海淀区 知春路2号", result.getStringExtra("addressId") + " " + result.getStringExtra("name")
                + " " + result.getStringExtra("phone") + " " + result.getStringExtra("address"));
    }

    @Test
    public void emptyListShowsBlank() {
        MyAddressActivity activity = open("order", "[]");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_blank).getVisibility());
    }
}
