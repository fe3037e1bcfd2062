package com.galbeto.fauna.merchant;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goodsPayment.BillDetailActivity;
import com.galbeto.fauna.activity.goodsPayment.BillListActivity;
import com.galbeto.fauna.activity.goodsPayment.PaymentDetailActivity;
import com.galbeto.fauna.activity.goodsPayment.PaymentOnTheWayActivity;
import com.galbeto.fauna.activity.resultUi.CheckStoreLimitResultActivity;
import com.galbeto.fauna.activity.storeReward.StoreRewardAccumulatedActivity;
import com.galbeto.fauna.activity.storeReward.StoreRewardActivity;
import com.galbeto.fauna.activity.storeReward.StoreRewardYesterdayActivity;
import com.galbeto.fauna.activity.vipStore.AnnualFeeMembersActivity;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.activity.store.ChooseStoreTypeActivity;
import com.galbeto.fauna.activity.store.ModifyBuyerStoreDataActivity;
import com.galbeto.fauna.activity.store.ModifyStoreDataActivity;
import com.galbeto.fauna.activity.store.ModifyStoreSingleDataActivity;
import com.galbeto.fauna.activity.store.StoreApplySuccessActivity;
import com.galbeto.fauna.activity.store.StoreCertifyActivity;
import com.galbeto.fauna.server.State;
import com.galbeto.fauna.start.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        app = new AppDriver().pastFirstStart();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private void tap(String idOrText) throws Exception {
        AppDriver.nextTap();
        assertTrue(idOrText + "\n" + app.describe(), app.tap(idOrText));
    }

    /** The seller's store centre tab (its Weex page), where the merchant's jobs start. */
    private void storeCentre() throws Exception {
        app.login("13900000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap("shop_management_fragment");
    }

    /** The store centre page's script opens a native screen (FaunaWeexModule pushVC). */
    private Activity pushVC(String json) throws Exception {
        AppDriver.nextTap();
        app.weex("event", "async", java.util.Arrays.asList("pushVC", json));
        return app.current();
    }

    /** A picture the device's camera took is picked on the store photo page and uploaded. */
    private void uploadStorePhoto() throws Exception {
        app.takePhoto("门店");
        tap("store_photo_text");
        AppDriver.nextTap();
        assertTrue(app.pick("listView", 1));
        tap("select_img");
        tap("finish_btn");
    }

    /** On a main-brand page: 添加, the brand search, the brand picked; its row shows. */
    private void addBrand(String name) throws Exception {
        tap("add_text");
        tap("search_layout");
        app.type("input_text", name);
        tap("item_text");
        assertNotNull(app.describe(), app.find(name));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** A buyer applies for a store: the empty form is refused; photos, address and type are picked, the application is pending. */
    @Test
    public void applyForStore() throws Exception {
        app.login("13800000000");
        // The home page's store application entry hands on isFromPush false.
        app.open(new Intent(RuntimeEnvironment.getApplication(), StoreCertifyActivity.class).putExtra("isFromPush", false));
        assertEquals("13800000000", text("phone_num_text"));
        tap("next_step_btn");
        assertEquals("请输入联系人！", String.valueOf(app.snackbar));

        app.type("contact_text", "老司机");
        app.type("store_name_text", "老司机汽修");
        // The store's photo is taken with the camera app from the picker's take-a-picture cell.
        tap("store_img_container");
        tap("item_img");
        assertTrue(app.describe(), app.cameraAppTakes("门头"));
        assertEquals(StoreCertifyActivity.class, app.current().getClass());
        app.takePhoto("执照");
        tap("store_licence_container");
        tap("select_img");
        tap("finish_btn");
        assertEquals(StoreCertifyActivity.class, app.current().getClass());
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
        // The service phone is offered for dialling (the fallback number, as the online config has none).
        tap("phone_num_text");
        assertNotNull(app.describe(), app.find("确认要拨打电话：4000000000"));
        tap("取消");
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

    /** Store rewards: the sums of the store's daily awards, the accumulated split and yesterday's awards. */
    @Test
    public void storeRewards() throws Exception {
        storeCentre();
        assertEquals(StoreRewardActivity.class, pushVC("{\"name\":\"storeReward\"}").getClass());
        assertNotNull(app.describe(), app.find("3415"));
        assertNotNull(app.find(".40"));
        assertNotNull(app.find("¥19.50"));
        assertNotNull(app.find("13600000000"));
        tap("查看 >");
        assertEquals(StoreRewardAccumulatedActivity.class, app.current().getClass());
        // 12.50 + 30.00 + 8.20 order, 2.00 + 1.00 + 0.50 comment, 15.00 level awards.
        assertNotNull(app.describe(), app.find("69"));
        assertNotNull(app.find(".20"));
        assertNotNull(app.find("¥50.70"));
        app.back();
        tap("arrow");
        assertEquals(StoreRewardYesterdayActivity.class, app.current().getClass());
        assertNotNull(app.describe(), app.find("¥12.50"));
        assertNotNull(app.find("¥2.00"));
    }

    /** Annual-fee membership: a member sees it, a full store may put up no more goods, a non-member is led to the contract. */
    @Test
    public void annualFeeMembership() throws Exception {
        storeCentre();
        assertEquals(AnnualFeeMembersActivity.class, pushVC("{\"name\":\"annualFeeMember\"}").getClass());
        assertEquals("城东汽配", text("store_name"));
        assertEquals("¥3000.00", text("price"));
        assertEquals("2024.01.01-2024.12.31", text("time_info"));
        app.back();

        assertEquals(CheckStoreLimitResultActivity.class, pushVC("{\"name\":\"uploadProduct\"}").getClass());
        assertTrue(text("tip_msg_text"), text("tip_msg_text").contains("已上架2件商品"));
        tap("left_text");
        assertEquals(WebPageActivity.class, app.current().getClass());
        app.back();

        // Without a membership the store is led to the contract's Weex page.
        app.server.getState().find("merchantStores", "storeId", 501).remove("annualFee");
        assertEquals(WeexActivity.class, pushVC("{\"name\":\"annualFeeMember\"}").getClass());
        assertTrue(app.describe(), app.describe().contains("年费会员签约"));
    }

    /** Settlement: the pending bill is confirmed and moves to the settled list; paid orders no bill holds are on the way. */
    @Test
    public void settlementBillsAndAmountOnTheWay() throws Exception {
        app.server.getState().table("orders").add(new JsonParser().parse("{\"id\":960101,\"orderSn\":\"DD20240520001\",\"userId\":900001,"
                + "\"storeId\":501,\"status\":\"DFH\",\"orderAmount\":128.00,\"gmtCreate\":\"2024-05-20 09:00:00\","
                + "\"address\":{\"consignee\":\"老司机\",\"mobilePhone\":\"13800000000\",\"provinceName\":\"北京\",\"cityName\":\"北京\","
                + "\"districtName\":\"朝阳区\",\"address\":\"建国路88号\"},\"items\":[{\"goodsName\":\"博世刹车片\",\"goodsPrice\":128.00,\"goodsNumber\":1}]}").getAsJsonObject());
        storeCentre();
        assertEquals(BillListActivity.class, pushVC("{\"name\":\"settlementList\",\"params\":{\"isRay\":\"N\"}}").getClass());
        assertNull(app.find("loading_view"));
        assertNotNull(app.describe(), app.find("￥445.50"));
        tap("order_info_container");
        assertEquals(BillDetailActivity.class, app.current().getClass());
        assertEquals("对账单编号：JS20240516002", text("bill_num"));
        tap("confirm_btn");
        tap("确定");
        JsonObject bill = app.server.getState().find("settlements", "settlementSn", "JS20240516002");
        assertEquals("Settled", State.str(bill, "settlementStatus"));
        while (!(app.current() instanceof MainActivity)) app.back();

        assertEquals(PaymentOnTheWayActivity.class, pushVC("{\"name\":\"shopAmountOnTheWay\",\"params\":{\"isRay\":\"N\"}}").getClass());
        assertEquals("128.00", text("totla_price_text"));
        assertNotNull(app.describe(), app.find("订单号：DD20240520001"));
        // Its fee detail: the order's amount less the store's service fee.
        tap("order_amount_container");
        assertEquals(PaymentDetailActivity.class, app.current().getClass());
        assertEquals("DD20240520001", text("order_num"));
        assertNotNull(app.describe(), app.find("-￥2.56"));
        assertNotNull(app.find("￥125.44"));
    }

    /** Store data: the seller's store (name refused empty, then changed; street and address; main categories) and its buyer store's types. */
    @Test
    public void editStoreData() throws Exception {
        storeCentre();
        assertEquals(ModifyBuyerStoreDataActivity.class, pushVC("{\"name\":\"storeInformation\",\"params\":{\"isRay\":\"N\"}}").getClass());
        assertEquals("陈老板", text("contact_user_name"));
        assertNull(app.find("progress_view"));
        tap("store_nick_name");
        assertEquals(ModifyStoreSingleDataActivity.class, app.current().getClass());
        app.type("modify_data_text", "");
        tap("modify_store_btn");
        assertEquals("店铺名称不能为空！", String.valueOf(app.snackbar));
        app.type("modify_data_text", "城东汽配总店");
        tap("modify_store_btn");
        assertEquals(ModifyBuyerStoreDataActivity.class, app.current().getClass());
        JsonObject store = app.server.getState().find("stores", "id", 501);
        assertEquals("城东汽配总店", State.str(store, "storeName"));

        tap("store_address");
        tap("street_layout");
        assertTrue(app.pick("choose_city_listview", 0));
        app.type("detail_address_text", "东三环中路9号");
        tap("modify_store_address_btn");
        assertEquals("北京市朝阳区建外街道东三环中路9号", text("store_address"));

        tap("main_class_text");
        assertTrue(app.pick("grid_view", 1));
        tap("保存");
        assertEquals("已选2项", text("main_class_text"));
        assertEquals("[\"保养\",\"制动\"]", app.server.getState().find("merchantStores", "storeId", 501).get("bizCatList").toString());

        // A picture from the device joins the store's pictures; a brand found by its name joins the main brands.
        uploadStorePhoto();
        assertEquals(2, app.server.getState().rows("storePics", o -> "501".equals(State.str(o, "storeId"))).size());
        app.back();
        assertEquals("2张", text("store_photo_text"));
        tap("main_brand_text");
        addBrand("博世");
        assertEquals("[\"博世\"]", app.server.getState().find("merchantStores", "storeId", 501).get("bizBrandList").toString());
        // "完成" hands the count back.
        tap("完成");
        assertNotNull(app.describe(), app.find("main_brand_text"));
        assertEquals("已选1项", text("main_brand_text"));
        // A main car model: the chooser saves the store's list, the page lists the model once.
        tap("main_car_model_layout");
        tap("add_text");
        tap("本田");
        assertEquals("[\"本田\"]", app.server.getState().find("merchantStores", "storeId", 501).get("bizCarList").toString());
        String cars = app.describe();
        assertEquals(cars, cars.indexOf("\"本田\""), cars.lastIndexOf("\"本田\""));
        tap("完成");
        assertEquals("已选1项", text("choose_main_car_type_text"));
        app.back();

        // The store centre of a dropship store opens its buyer store's data; its types are picked by tab.
        assertEquals(ModifyStoreDataActivity.class, pushVC("{\"name\":\"storeInformation\",\"params\":{\"isRay\":\"Y\"}}").getClass());
        assertEquals("汽修店", text("store_type_text"));
        tap("store_type_layout");
        assertEquals(ChooseStoreTypeActivity.class, app.current().getClass());
        assertTrue(app.pick("list", 1));
        tap("保存");
        assertEquals("汽修店、美容店", text("store_type_text"));
        // A station number too long for a number is refused, not a crash.
        tap("station_number_layout");
        app.type("modify_data_text", "99999999999");
        tap("modify_store_btn");
        assertEquals("请输入正确数字", String.valueOf(app.snackbar));
        app.back();
        // Its main car models, one from the list and one found by its name, stay with the store: the page reads them back.
        tap("main_car_model_layout");
        tap("add_text");
        tap("本田");
        tap("add_text");
        tap("search_layout");
        app.type("input_text", "丰");
        tap("丰田");
        tap("完成");
        app.back();
        assertEquals(ModifyStoreDataActivity.class, pushVC("{\"name\":\"storeInformation\",\"params\":{\"isRay\":\"Y\"}}").getClass());
        assertEquals("已选2项", text("choose_main_car_type_text"));
        // One is removed: the page reads the one left.
        tap("main_car_model_layout");
        tap("delete_car");
        tap("确定");
        assertNull(app.describe(), app.find("本田"));
        tap("完成");
        app.back();
        assertEquals(ModifyStoreDataActivity.class, pushVC("{\"name\":\"storeInformation\",\"params\":{\"isRay\":\"Y\"}}").getClass());
        assertEquals("已选1项", text("choose_main_car_type_text"));
    }

    /** The buyer store's main brands: the page lists the brands its store data page counts, and "完成" hands that count back. */
    @Test
    public void buyerStoreMainBrands() throws Exception {
        app.server.getState().find("buyerStores", "id", 703).add("storeUseGoodsVOList",
                new JsonParser().parse("[{\"id\":8801,\"brandName\":\"壳牌\"},{\"id\":8802,\"brandName\":\"博世\"}]"));
        storeCentre();
        assertEquals(ModifyStoreDataActivity.class, pushVC("{\"name\":\"storeInformation\",\"params\":{\"isRay\":\"Y\"}}").getClass());
        assertEquals("已选2项", text("choose_main_brand_text"));
        tap("main_brand_layout");
        assertNotNull(app.describe(), app.find("壳牌"));
        assertNotNull(app.describe(), app.find("博世"));
        tap("完成");
        assertEquals("已选2项", text("choose_main_brand_text"));
    }

    /** A brand added on the buyer store's main brands page is removed from the buyer store, not from the seller's store. */
    @Test
    public void buyerStoreBrandAddedThenRemoved() throws Exception {
        JsonObject merchant = app.server.getState().find("merchantStores", "storeId", 501);
        merchant.add("bizBrandList", new JsonParser().parse("[\"壳牌\"]"));
        storeCentre();
        assertEquals(ModifyStoreDataActivity.class, pushVC("{\"name\":\"storeInformation\",\"params\":{\"isRay\":\"Y\"}}").getClass());
        tap("main_brand_layout");
        addBrand("博世");
        tap("delete_car");
        tap("确定");
        assertNull(app.describe(), app.find("博世"));
        assertEquals("[]", app.server.getState().find("buyerStores", "id", 703).get("storeUseGoodsVOList").toString());
        assertEquals("[\"壳牌\"]", merchant.get("bizBrandList").toString());
    }

    /** A store photo uploaded on the photo page and then deleted in the gallery is deleted from the server too, and the store data page counts what is left. */
    @Test
    public void storePhotoUploadedThenDeleted() throws Exception {
        storeCentre();
        assertEquals(ModifyBuyerStoreDataActivity.class, pushVC("{\"name\":\"storeInformation\",\"params\":{\"isRay\":\"N\"}}").getClass());
        uploadStorePhoto();
        AppDriver.nextTap();
        assertTrue(app.pick("listView", 1));
        tap("gallery_delete_btn");
        assertEquals(1, app.server.getState().rows("storePics", o -> "501".equals(State.str(o, "storeId"))).size());
        while (!(app.current() instanceof ModifyBuyerStoreDataActivity)) app.back();
        assertEquals("1张", text("store_photo_text"));
    }
}
