package com.galbeto.fauna.product;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.goods.PreviewGoodsActivity;
import com.galbeto.fauna.activity.product.GoodsSpecificationActivity;
import com.galbeto.fauna.activity.product.GoodsTypeActivity;
import com.galbeto.fauna.activity.product.StoreProductManageActivity;
import com.galbeto.fauna.activity.product.UploadGoodsActivity;
import com.galbeto.fauna.activity.product.UploadProductSelectCarActivity;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** A seller's product management, opened from the store centre's Weex page as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** The seller logs in, and the store centre page asks for one of its native screens. */
    private void fromStoreCentre(String screen) throws Exception {
        app.login("13900000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), WeexActivity.class).putExtra("pageId", "sqdd/manage/storeCenter.weex.js"));
        app.weex("event", "async", Arrays.asList("pushVC", "{\"name\":\"" + screen + "\"}"));
    }

    /** Taps the views in turn; each must be there. */
    private void taps(String... views) {
        for (String v : views) {
            if (!app.tap(v)) fail(v + " not shown\n" + app.describe());
        }
    }

    private List<JsonObject> drafts() {
        return app.server.getState().rows("spuDrafts", null);
    }

    /** Tabs count and list the store's goods; one is taken off sale, a refused draft is deleted. */
    @Test
    public void listPutOffSaleAndDelete() throws Exception {
        fromStoreCentre("storeGoodsManage");
        assertEquals(StoreProductManageActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("已上架 (2)"));
        assertNotNull(app.find("审核中 (1)"));
        assertNotNull(app.find("壳牌 超凡喜力 全合成机油 5W-40"));

        assertTrue(app.tap("下架"));
        assertTrue(app.tap("确定"));
        assertEquals("下架成功！", String.valueOf(app.snackbar));
        assertEquals("offSale", State.str(app.server.getState().find("goods", "id", 1003), "goodsStatus"));
        assertNotNull(app.find("已下架 (1)"));

        AppDriver.nextTap();
        assertTrue(app.tap("unpassed_layout"));
        assertNotNull(app.describe(), app.find("主图与商品不符，请重新上传"));
        assertTrue(app.tap("删除"));
        assertTrue(app.tap("确定"));
        assertEquals("删除成功！", String.valueOf(app.snackbar));
        assertNull(app.server.getState().find("spuDrafts", "id", 5102));
        assertNotNull(app.find("未通过 (0)"));
    }

    /** Missing photo, title and a required attribute are refused; the filled form becomes a draft under review, listed and previewed. */
    @Test
    public void uploadRefusesMissingFieldsThenTheDraftIsListedAndPreviewed() throws Exception {
        app.takePhoto("机油桶");
        // A membership with room for more goods (the seed's is full).
        app.server.getState().find("merchantStores", "storeId", 501).getAsJsonObject("annualFee").addProperty("spuLimit", 10);
        fromStoreCentre("uploadProduct");
        assertEquals(UploadGoodsActivity.class, app.current().getClass());
        assertTrue(app.tap("提交"));
        assertEquals("请至少上传一张商品图片", String.valueOf(app.snackbar));

        assertTrue(app.tap("upload_img_btn"));
        assertEquals(SelectPhotosActivity.class, app.current().getClass());
        assertTrue(app.tap("select_img"));
        assertTrue(app.tap("finish_btn"));
        AppDriver.nextTap();
        assertTrue(app.tap("提交"));
        assertEquals("请输入商品标题", String.valueOf(app.snackbar));

        app.type("请输入商品标题", "美孚速霸2000");
        taps("category_layout", "保养件", "机油", "brand_container", "美孚");
        app.type("请输入价格", ".");
        AppDriver.nextTap();
        assertTrue(app.tap("提交"));
        assertEquals("请输入商品价格", String.valueOf(app.snackbar));
        app.type("请输入价格", "299");
        taps("goods_unit_input", "确定", "package_unit_text");
        assertTrue(app.swipe("numberpicker_input"));
        taps("确定");
        app.type("每包装含多少件", "4");
        taps("sales_area_container", "城东门店仓", "保存");
        AppDriver.nextTap();
        assertTrue(app.tap("提交"));
        assertEquals("请输入粘度", String.valueOf(app.snackbar));
        assertEquals(2, drafts().size());

        app.type("请输入粘度", "0W-20");
        AppDriver.nextTap();
        assertTrue(app.tap("提交"));
        assertEquals(3, drafts().size());
        JsonObject draft = drafts().get(2);
        assertEquals("美孚速霸2000", State.str(draft, "goodsName"));
        assertEquals("WSH", State.str(draft, "draftStatus"));
        assertEquals("保养件-机油", State.str(draft, "catName"));
        assertEquals("瓶", State.str(draft, "packUnit"));
        assertEquals("[5301]", State.str(draft, "warehouseIdList"));
        assertTrue(State.str(draft, "spuImg").contains("fauna/spuDraft/img/"));

        assertEquals(WeexActivity.class, app.current().getClass());
        app.weex("event", "async", Arrays.asList("pushVC", "{\"name\":\"storeGoodsManage\"}"));
        assertTrue(app.tap("under_passing_layout"));
        assertNotNull(app.find("审核中 (2)"));
        AppDriver.nextTap();
        assertTrue(app.tap("美孚速霸2000"));
        assertEquals(PreviewGoodsActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("¥299.00"));
        assertNotNull(app.find("审核中"));
        assertNotNull(app.find("售卖城市：北京 天津 "));
    }

    /** A refused draft's preview shows what the seller sent and why it was refused. */
    @Test
    public void previewShowsARefusedDraft() throws Exception {
        fromStoreCentre("storeGoodsManage");
        assertTrue(app.tap("unpassed_layout"));
        assertTrue(app.tap("瓦尔塔 蓄电池 H6-70 70Ah"));
        Activity preview = app.current();
        assertEquals(PreviewGoodsActivity.class, preview.getClass());
        assertNotNull(app.describe(), app.find("审核未通过"));
        assertNotNull(app.find("¥520.00"));
        String screen = app.describe();
        assertTrue(screen, screen.contains("容量：70Ah"));
        assertTrue(screen, screen.contains("下单时必选车型：是"));
    }

    /** Published goods are edited: type tags, an added car model down to its year and the sales area; the edit waits for review and its preview shows them. */
    @Test
    public void editGoodsTypesCarModelsAndSalesArea() throws Exception {
        fromStoreCentre("storeGoodsManage");
        app.type("搜索商品名称", "壳牌");
        AppDriver.nextTap();
        assertTrue(app.tap("搜索"));
        AppDriver.nextTap();
        assertTrue(app.tap("编辑"));
        assertEquals(UploadGoodsActivity.class, app.current().getClass());
        assertEquals("原厂件,品牌件", ((TextView) app.find("goods_type_text")).getText().toString());

        assertTrue(app.tap("goods_type_container"));
        assertEquals(GoodsTypeActivity.class, app.current().getClass());
        taps("拆车件", "原厂件", "确定");
        assertEquals("品牌件,拆车件", ((TextView) app.find("goods_type_text")).getText().toString());

        taps("suit_car_type", "add_car_layout");
        assertEquals(UploadProductSelectCarActivity.class, app.current().getClass());
        taps("丰田", "select_next_btn", "卡罗拉", "select_next_btn", "2020款", "confirm_btn_large");
        assertNotNull(app.describe(), app.find("卡罗拉"));
        assertTrue(app.tap("保存"));
        assertEquals("已选3项", ((TextView) app.find("suit_car_type_text")).getText().toString());

        taps("sales_area_container", "城东门店仓", "保存");
        AppDriver.nextTap();
        assertTrue(app.tap("提交"));
        assertEquals(StoreProductManageActivity.class, app.current().getClass());
        JsonObject edit = app.server.getState().find("spuDrafts", "spuId", 1001);
        assertEquals("WSH", State.str(edit, "draftStatus"));
        assertEquals("[5612,5613]", State.str(edit, "tagIdList"));
        assertEquals("[5301]", State.str(edit, "warehouseIdList"));

        assertTrue(app.tap("under_passing_layout"));
        AppDriver.nextTap();
        assertTrue(app.tap("壳牌 超凡喜力 全合成机油 5W-40"));
        assertEquals(PreviewGoodsActivity.class, app.current().getClass());
        assertEquals("大众 速腾 全部年款\n丰田 全部车系 全部年款\n丰田 卡罗拉 2020款\n", ((TextView) app.find("car_info_text")).getText().toString());
        assertNotNull(app.find("售卖城市：北京 天津 "));
    }

    /** A draft whose second specification came with neither name nor details opens its specifications: the first one's tags, the second empty. */
    @Test
    public void specificationsOfADraftWhoseSecondHasNoDetails() throws Exception {
        app.server.getState().find("spuDrafts", "id", 5102).add("propInfo", new JsonParser().parse(
                "[{\"propName\":\"容量\",\"propLevel\":1,\"details\":[{\"detailName\":\"70Ah\"}]},{\"propLevel\":2}]"));
        app.login("13900000000");
        // As the goods list's edit button opens it.
        app.open(new Intent(RuntimeEnvironment.getApplication(), UploadGoodsActivity.class).putExtra("spuId", 5102L));
        assertEquals(UploadGoodsActivity.class, app.current().getClass());
        assertTrue(app.tap("specification_layout"));
        assertEquals(GoodsSpecificationActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("70Ah"));
        assertEquals("", ((TextView) app.find("deputy_specification_text")).getText().toString());
    }

    /** A price field left holding a lone point, then a main detail added: the page stays and the row shows its price again. */
    @Test
    public void aPriceThatIsNoNumberOutlivesARedraw() throws Exception {
        app.login("13900000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), UploadGoodsActivity.class).putExtra("spuId", 1001L));
        taps("specification_layout");
        assertTrue(app.type("价格", "."));
        taps("自定义");
        assertTrue(app.type("custom_spec_name", "5L"));
        taps("确定");
        assertEquals(GoodsSpecificationActivity.class, app.current().getClass());
        assertEquals("268.00", ((TextView) app.find("sku_price")).getText().toString());
        assertNotNull(app.find("5L"));
    }

    /** A price typed into a row stays with its row when a deputy detail is added and the rows shift. */
    @Test
    public void typedPriceFollowsItsRowWhenADeputyDetailIsAdded() throws Exception {
        app.login("13900000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), UploadGoodsActivity.class).putExtra("spuId", 1001L));
        taps("specification_layout");
        assertTrue(app.type("deputy_specification_text", "粘度"));
        addDeputyDetail("5W-40");
        ViewGroup rows = (ViewGroup) app.find("sku_container");
        ((TextView) rows.getChildAt(1).findViewById(R.id.sku_price)).setText("90");
        addDeputyDetail("0W-20");
        assertEquals("1L-5W-40", ((TextView) rows.getChildAt(2).findViewById(R.id.sku_name)).getText().toString());
        assertEquals("90.00", ((TextView) rows.getChildAt(2).findViewById(R.id.sku_price)).getText().toString());
    }

    /** Adds a deputy detail through its 自定义 button, the last in its container. */
    private void addDeputyDetail(String name) {
        ViewGroup deputies = (ViewGroup) app.find("deputy_specification_container");
        deputies.getChildAt(deputies.getChildCount() - 1).performClick();
        app.settle();
        assertTrue(app.type("custom_spec_name", name));
        taps("确定");
    }

    /** A series without years opens an empty year list; back at the series, its pick keeps the chosen brand. */
    @Test
    public void carSeriesPickedAfterAnEmptyYearList() throws Exception {
        fromStoreCentre("storeGoodsManage");
        app.type("搜索商品名称", "壳牌");
        AppDriver.nextTap();
        assertTrue(app.tap("搜索"));
        AppDriver.nextTap();
        assertTrue(app.tap("编辑"));
        taps("suit_car_type", "add_car_layout", "大众", "select_next_btn", "朗逸", "select_next_btn");
        assertEquals(UploadProductSelectCarActivity.class, app.current().getClass());
        taps("back_btn_parent", "confirm_btn_small", "保存", "sales_area_container", "城东门店仓", "保存");
        AppDriver.nextTap();
        assertTrue(app.tap("提交"));
        JsonObject pick = null;
        for (JsonElement car : app.server.getState().find("spuDrafts", "spuId", 1001).getAsJsonArray("goodsCarDraftList")) {
            if (State.lng(car.getAsJsonObject(), "carSeriesId", 0) == 5512) pick = car.getAsJsonObject();
        }
        assertNotNull(pick);
        assertEquals(5501, State.lng(pick, "carBrandId", 0));
    }

    /** A tab tapped while the one before is still loading: the earlier tab's page, answered after, is dropped, and the tab lists each of its goods once. */
    @Test
    public void quickTabSwitchListsTheLastTabsGoodsOnce() throws Exception {
        TreeSet<Long> onSale = new TreeSet<>(Arrays.asList(1001L, 1003L));
        for (long id = 1201; id <= 1210; id++) {
            JsonObject goods = app.server.getState().find("goods", "id", 1001).deepCopy();
            goods.addProperty("id", id);
            goods.addProperty("goodsName", "机油 " + id);
            app.server.getState().table("goods").add(goods);
            onSale.add(id);
        }
        fromStoreCentre("storeGoodsManage");
        assertEquals(StoreProductManageActivity.class, app.current().getClass());
        // 审核中, then back to 已上架 before the first tab's page is answered.
        app.server.hold();
        app.find("under_passing_layout").performClick();
        AppDriver.nextTap();
        app.find("on_board_layout").performClick();
        app.server.release();
        app.settle();
        ListView list = (ListView) app.find("fragment_in_inventory_list_view");
        for (int i = 0; i < 40 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) {
            assertTrue(app.swipe("fragment_in_inventory_list_view"));
        }
        List<Long> listed = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof SpuView) listed.add(((SpuView) list.getAdapter().getItem(i)).id);
        }
        assertEquals(app.describe(), 12, listed.size());
        assertEquals(onSale, new TreeSet<>(listed));
    }

    /** The goods draft's first step: a photo picked for an empty slot and cropped is uploaded and fills the slot. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void goodsDraftStepOneUploadsTheCroppedPhoto() throws Exception {
        app.takePhoto("刹车盘");
        app.pastFirstStart().login("13900000000");
        app.deepLink("fauna-b://custom?jumpInfo=" + java.net.URLEncoder.encode("{\"clsName\":\"com.galbeto.fauna.deprecated.UploadProductStepOneActivity\",\"pageParam\":{}}", "UTF-8"));
        assertTrue(app.pick("grid_view", 0));
        taps("select_img", "finish_btn", "menu_crop");
        assertEquals(app.describe(), "上传成功！", String.valueOf(app.snackbar));
        assertNotNull(app.find("image"));
        assertTrue(com.galbeto.fauna.config.SharedPreferencesManager.getInstance().getGoodsParam().goodsPicDraftList.get(0).imgUrl.contains("fauna/spuDraft/img/"));
    }
}
