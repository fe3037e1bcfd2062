/*
 * Drives the address screens through AppDriver and checks both the screen and the server's tables.
 * The test seeds one default address for user 900001 and logs in. It then creates a second address
 * through the region picker, meeting each refusal in turn, edits it, makes it the default and
 * deletes the seeded one. tapInRow and holds find a list row by its text. save waits out the
 * double-tap guard before tapping save and checks any expected refusal.
 */
package com.galbeto.fauna.address;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.address.AddressChooseRegionActivity;
import com.galbeto.fauna.activity.address.AddressCreateActivity;
import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Receiving addresses: create with the region picker, edit, set default and delete, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** Taps a view of the address list's row that shows the text. */
    private void tapInRow(String text, int id) {
        // Searches only the rows attached as children, so a row scrolled out of view is not found
        // and the assertion error is thrown.
        RecyclerView list = (RecyclerView) app.find("list_view");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (holds(row, text)) {
                row.findViewById(id).performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError(text + " not listed: " + app.describe());
    }

    private static boolean holds(View v, String text) {
        // contentEquals needs the whole text to match, so "小李" does not match a view showing "李师傅"
        // or a longer name.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            // Depth-first through nested groups; the first matching descendant ends the search.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void save(String refusal) throws InterruptedException {
        AppDriver.nextTap(); // the save ignores a second tap within a second
        assertTrue(app.tap("保存"));
        // A null refusal means the save is expected to go through, so the snackbar is not checked.
        if (refusal != null) assertEquals(refusal, String.valueOf(app.snackbar));
    }

    /** From the Me tab's address list: a new address (empty fields refused), edited, made default; the old one deleted. */
    @Test
    public void createEditSetDefaultAndDelete() throws Exception {
        // The seeded row belongs to the user logged in next and is already the default. It is the
        // one deleted at the end.
        app.server.getState().table("addresses").add(new JsonParser().parse("{\"id\":960201,\"userId\":900001,\"consignee\":\"老司机\","
                + "\"consigneeMobile\":\"13800000000\",\"provinceId\":110000,\"cityId\":110100,\"districtId\":110105,\"provinceName\":\"北京\","
                + "\"cityName\":\"北京\",\"districtName\":\"朝阳区\",\"address\":\"建国路88号院\",\"isDefault\":1}").getAsJsonObject());
        app.login("13800000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class));
        // The shown line joins "北京市", the district and the street address of the seeded row.
        assertNotNull(app.describe(), app.find("北京市朝阳区建国路88号院"));

        assertTrue(app.tap("create_address_btn"));
        assertEquals(AddressCreateActivity.class, app.current().getClass());
        // Each save reports the first field still missing. Filling consignee and mobile moves the
        // refusal on to the region.
        save("请输入收货人");
        assertTrue(app.type("consignee_text", "小李"));
        assertTrue(app.type("consignee_mobile_text", "13811112222"));
        save("请输入所在地区");
        assertTrue(app.tap("street_layout"));
        // A street can only be picked after a region, because the street list depends on it.
        assertEquals("请先选择所在地区", String.valueOf(app.snackbar));
        assertTrue(app.tap("address_location_layout"));
        assertEquals(AddressChooseRegionActivity.class, app.current().getClass());
        assertTrue(app.tap("北京"));
        // Takes the first row of the city list.
        assertTrue(app.pick("choose_city_listview", 0));
        assertTrue(app.tap("海淀区"));
        assertEquals("北京市海淀区", ((android.widget.TextView) app.find("address_location_text")).getText().toString());
        assertTrue(app.tap("street_layout"));
        assertTrue(app.tap("中关村街道"));
        assertTrue(app.type("address_text", "中关村1号"));
        // "中关村1号" is exactly five characters, so the more-than-five rule refuses it; "中关村大街1号" has
        // seven and passes.
        save("详细地址需要大于五个字");
        assertTrue(app.type("address_text", "中关村大街1号"));
        save(null);
        assertEquals(AddressListActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("北京市海淀区中关村街道中关村大街1号"));
        // Finds the new address in the server table by consignee. Its streetId records the street
        // picked on the form.
        List<JsonObject> rows = app.server.getState().rows("addresses", o -> "小李".equals(o.get("consignee").getAsString()));
        assertEquals(110108001L, rows.get(0).get("streetId").getAsLong());

        // Edit: the saved address comes back into the form.
        tapInRow("小李", R.id.edit_image_layout);
        // Tapping edit reopens the form in edit mode, filled from the saved address down to the
        // street.
        assertEquals("编辑收货地址", ((android.widget.TextView) app.find("header_title")).getText().toString());
        assertEquals("中关村街道", ((android.widget.TextView) app.find("street_text")).getText().toString());
        assertTrue(app.type("consignee_text", "李师傅"));
        save(null);
        assertNotNull(app.describe(), app.find("李师傅"));

        tapInRow("李师傅", R.id.set_default_address_layout);
        assertEquals("设置成功", String.valueOf(app.snackbar));
        assertEquals(1, rows.get(0).get("isDefault").getAsInt());
        // Deleting asks for confirmation first, which the tap on "确定" gives.
        tapInRow("老司机", R.id.delete_image_layout);
        assertTrue(app.tap("确定"));
        assertEquals("删除成功", String.valueOf(app.snackbar));
        assertNull(app.describe(), app.find("老司机"));
        // Only the created and edited address remains for the user.
        assertEquals(1, app.server.getState().rows("addresses", o -> o.get("userId").getAsLong() == 900001).size());
    }
}
