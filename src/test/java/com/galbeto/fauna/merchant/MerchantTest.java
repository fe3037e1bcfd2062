package com.galbeto.fauna.merchant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.store.StoreApplySuccessActivity;
import com.galbeto.fauna.activity.store.StoreCertifyActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The merchant's side: store application, store data, rewards, membership and settlement, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** Logs in on the login screen: its two fields, then its first button. */
    private void login(String phone) throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        List<View> fields = new ArrayList<>();
        collect(app.top(), fields);
        ((EditText) fields.get(0)).setText(phone);
        ((EditText) fields.get(1)).setText("123456");
        fields.get(2).performClick();
        app.settle();
        assertTrue(SharedPreferencesManager.getInstance().isLogin());
        nextTap();
    }

    private static void collect(View v, List<View> into) {
        if (v instanceof EditText || v instanceof Button) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** The app ignores a second guarded tap within a second; a person's next tap comes later. */
    private static void nextTap() throws ReflectiveOperationException {
        Field f = FaunaCommonUtil.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }

    private void tap(String idOrText) throws Exception {
        nextTap();
        assertTrue(idOrText + "\n" + app.describe(), app.tap(idOrText));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** A buyer applies for a store: the empty form is refused; photos, address and type are picked, the application is pending. */
    @Test
    public void applyForStore() throws Exception {
        login("13800000000");
        // The home page's store application entry hands on isFromPush false.
        app.open(new Intent(RuntimeEnvironment.getApplication(), StoreCertifyActivity.class).putExtra("isFromPush", false));
        assertEquals("13800000000", text("phone_num_text"));
        tap("next_step_btn");
        assertEquals("请输入联系人！", String.valueOf(app.snackbar));

        app.type("contact_text", "老司机");
        app.type("store_name_text", "老司机汽修");
        app.takePhoto("门头");
        for (String slot : new String[]{"store_img_container", "store_licence_container"}) {
            tap(slot);
            tap("select_img");
            tap("finish_btn");
            assertEquals(StoreCertifyActivity.class, app.current().getClass());
        }
        tap("store_address_container");
        tap("address_area_layout");
        for (int i = 0; i < 3; i++) assertTrue(app.pick("choose_city_listview", 0));
        tap("street_layout");
        assertTrue(app.pick("choose_city_listview", 1));
        app.type("detail_address_text", "建国路88号");
        tap("modify_store_address_btn");
        assertEquals("北京市朝阳区三里屯街道建国路88号", text("store_address_text"));
        tap("store_type_container");
        tap("qx_btn");
        tap("modify_store_btn");
        assertEquals("汽修店", text("store_type_text"));

        tap("next_step_btn");
        assertEquals(StoreApplySuccessActivity.class, app.current().getClass());
        JsonObject apply = app.server.getState().find("storeApplies", "userId", 900001);
        assertEquals("DSH", State.str(apply, "applyStatus"));
        assertEquals("老司机汽修", State.str(apply, "companyName"));
        assertEquals("QX", State.str(apply, "companyType"));
        assertEquals("三里屯街道", State.str(apply, "streetName"));
        assertNotNull(State.str(apply, "companyImg"));
        assertNotNull(State.str(apply, "licenseImg"));

        // Opened again, the form shows the pending application and takes no more changes.
        Activity again = app.open(new Intent(RuntimeEnvironment.getApplication(), StoreCertifyActivity.class).putExtra("isFromPush", false));
        assertEquals("正在审核中", text("next_step_btn"));
        assertFalse(app.find("next_step_btn").isEnabled());
        assertEquals("老司机汽修", text("store_name_text"));
        assertNull(app.find("progress_bar"));
        assertTrue(again instanceof StoreCertifyActivity);
    }
}
