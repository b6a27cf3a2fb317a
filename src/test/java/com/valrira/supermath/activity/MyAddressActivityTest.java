package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private static final String PLACE = "\"province\":{\"id\":\"11\",\"name\":\"北京市\"},\"city\":{\"id\":\"1101\",\"name\":\"市辖区\"},"
            + "\"area\":{\"id\":\"110108\",\"name\":\"海淀区\"}";

    private MyAddressActivity open(Intent intent, String addresses) {
        api.ok("mobile/credits/address", addresses);
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class, intent).setup().get();
        api.settle();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recyclerview_address);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return activity;
    }

    @Test
    public void listsAddressesReturnsChosenOneAndOpensEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtra("type", "order");
        MyAddressActivity activity = open(intent, "[{\"id\":\"3\",\"realname\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"中关村1号\",\"default\":1," + PLACE
                + "},{\"id\":\"4\",\"realname\":\"李四\",\"mobile\":\"13900000000\",\"address\":\"知春路2号\",\"default\":0," + PLACE + "}]");
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recyclerview_address);
        assertEquals(2, rv.getChildCount());
        assertEquals("[默认]北京市 市辖区 海淀区 中关村1号", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.icon_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        assertEquals("4", edit.getStringExtra("id"));
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals("add", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));

        rv.getChildAt(1).performClick();
        assertEquals(20, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("4", result.getStringExtra("addressId"));
        assertEquals("李四", result.getStringExtra("name"));
        assertEquals("13900000000", result.getStringExtra("phone"));
        assertEquals("北京市 市辖区 海淀区 知春路2号", result.getStringExtra("address"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyListShowsBlank() {
        MyAddressActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class), "[]");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_blank).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());
    }
}
