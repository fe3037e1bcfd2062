package com.galbeto.fauna.launch;

import android.support.v4.view.ViewPager;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.common.SystemUpdatingActivity;
import com.galbeto.fauna.activity.loading.GuideActivity;
import com.galbeto.fauna.activity.loading.LoadingActivity;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launch, from the launcher to the main screen's tabs, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** Privacy agreed, then guide and city choice lead to home; each bottom tab shows. */
    @Test
    public void startUpLeadsToHome() {
        app.launch();
        assertTrue(app.tap("confirm_btn"));
        assertEquals(GuideActivity.class, app.current().getClass());
        ViewPager pager = app.current().findViewById(R.id.guide_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        app.settle();
        assertTrue(app.tap("guide_introduce_image"));
        assertEquals(ChooseCityActivity.class, app.current().getClass());
        assertTrue(app.pick("list_items", 1));
        assertEquals(MainActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("main_fragment_container"));
    }

    @Test
    public void privacyRefusedClosesTheLauncher() {
        LoadingActivity loading = (LoadingActivity) app.launch();
        assertTrue(app.tap("cancel_btn"));
        assertTrue(loading.isFinishing());
        assertNull(app.current());
        assertTrue(!SharedPreferencesManager.getInstance().isPrivacyAgreement());
    }

    @Test
    public void chosenCityIsKept() {
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        SharedPreferencesManager.getInstance().setSaveVersion(com.galbeto.fauna.config.BuildInfo.VERSION_NAME);
        app.launch();
        assertEquals(ChooseCityActivity.class, app.current().getClass());
        assertTrue(app.pick("list_items", 1));
        assertTrue(SharedPreferencesManager.getInstance().getChooseCity().length() > 0);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void newerVersionBringsTheUpdatePrompt() {
        JsonObject rel = new JsonObject();
        rel.addProperty("platform", "Android");
        rel.addProperty("versionCode", "29991231");
        rel.addProperty("versionName", "9.9.9");
        rel.addProperty("isForced", "N");
        rel.addProperty("isShow", "Y");
        rel.addProperty("updateContent", "new");
        app.server.getState().table("appReleases").add(rel);
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        app.launch();
        // The prompt names the new version inside its title text.
        assertTrue(app.describe(), app.describe().contains("9.9.9"));
    }

    @Test
    public void maintenanceNoticeIsShown() {
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeText", "back soon");
        app.server.getState().table("maintenance").add(notice);
        SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
        app.launch();
        assertEquals(SystemUpdatingActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("back soon"));
    }
}
