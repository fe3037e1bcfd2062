package com.galbeto.fauna.wallet;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepThreeActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.installment.InstallmentOrderDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentRecordActivity;
import com.galbeto.fauna.activity.installment.InstallmentRepayActivity;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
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

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Installment credit against the server stand-in: applying for the credit account, a drawn amount's detail. */
@RunWith(RobolectricTestRunner.class)
public class InstallmentTest {
    private AppDriver app;
    private State state;

    @Before
    public void setUp() {
        app = new AppDriver().pastFirstStart();
        state = app.server.getState();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    private void tap(String idOrText) {
        AppDriver.nextTap();
        assertTrue(idOrText + "\n" + app.describe(), app.tap(idOrText));
    }

    private String text(String idOrText) {
        return ((TextView) app.find(idOrText)).getText().toString();
    }

    /**
     * A granted credit line not yet opened: the home's "分期购" asks for the applicant (name, ID number, the ID card's
     * two sides), then a settlement card under the service agreement, validated on the bank's page; the opened account
     * shows its line, and the next "分期购" opens the account page.
     */
    @Test
    public void installmentApply() throws Exception {
        app.login("13700000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap("更多");
        tap("分期购");
        assertEquals(InstallmentApplyStepOneActivity.class, app.current().getClass());
        tap("下一步");
        assertEquals("请输入您的姓名！", String.valueOf(app.snackbar));
        app.type("请输入您的姓名", "李强");
        app.type("请输入身份证号", "11010119800101123x");
        tap("下一步");
        assertEquals("必须上传身份证的正反面！", String.valueOf(app.snackbar));
        app.takePhoto("身份证");
        for (String side : new String[]{"image1_layout", "image2_layout"}) {
            tap(side);
            tap("select_img");
            tap("finish_btn");
        }
        tap("下一步");
        assertEquals(OrderOnlinePayActivity.class, app.current().getClass());
        assertEquals("李强", text("name_text"));
        tap("bank_id_text");
        app.type("bank_id_text", "6214830100005678");
        tap("confirm_btn");
        tap("choose_img_layout");
        tap("下一步");
        assertEquals(WebPageActivity.class, app.current().getClass());
        // The bank's page, once the card is validated, hands on to the app's waiting dialog, which moves on after three seconds.
        app.js("jumpToOrderComplete", Collections.singletonList("certification"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.settle();
        assertEquals(InstallmentApplyStepThreeActivity.class, app.current().getClass());
        assertEquals("总额度5000.00元", text("all_quota"));
        JsonObject credit = state.find("creditAccounts", "userId", 900202L);
        assertEquals("11010119800101123X", State.str(credit, "idCard"));
        assertEquals("6214830100005678", State.str(credit, "tradeNo"));

        tap("完成");
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap("更多");
        tap("分期购");
        assertEquals(InstallmentInformationActivity.class, app.current().getClass());
        assertEquals("最高额度5000.00元", text("最高额度5000.00元"));
    }

    /** A repayment plan's detail from the plans list: its order and goods, principal, overdue fee and the plan, only this draw's. */
    @Test
    public void installmentOrderDetail() throws Exception {
        state.find("creditAccounts", "userId", 900301L).addProperty("usedAmount", 620);
        state.table("orders").add(new JsonParser().parse("{id:960001,userId:900301,orderNo:'SQ960001',storeId:501,storeName:'城东汽配',"
                + "status:'DFH',orderAmount:500,gmtCreate:'2026-12-01 10:00:00',items:[{goodsId:3001,goodsName:'机油滤清器',num:2}]}").getAsJsonObject());
        state.table("repayPlans").add(new JsonParser().parse("{id:9801,userId:900301,orderId:960001,orderNo:'SQ960001',"
                + "amount:500,repayDate:'" + LocalDate.now().minusDays(3) + "',status:'wait'}").getAsJsonObject());
        state.table("repayPlans").add(new JsonParser().parse("{id:9802,userId:900301,orderId:960002,orderNo:'SQ960002',"
                + "amount:120,repayDate:'" + LocalDate.now().plusDays(20) + "',status:'wait'}").getAsJsonObject());
        app.login("13500000000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), InstallmentInformationActivity.class));
        tap("all_repayment");
        assertEquals(InstallmentRecordActivity.class, app.current().getClass());
        tap("[第一期] 订单SQ960001");
        assertEquals(InstallmentOrderDetailActivity.class, app.current().getClass());
        assertEquals("SQ960001", text("order_num"));
        assertEquals("机油滤清器", text("机油滤清器"));
        assertEquals("500.00", text("payment_money"));
        // Three days past the due date at the product's overdue rate (0.001 a day).
        assertEquals("1.50", text("payment_service_money"));
        assertEquals("501.50", text("payment_total_money"));
        assertEquals("逾期3天", text("overdue"));
        assertEquals("未还", text("payment_state"));
        assertNull(app.find("[第一期] 订单SQ960002"));
        // Both plans checked, the repay page left unpaid: back on the list, they can still be paid.
        tap("head_left_text");
        tap("bottom_img_check_layout");
        tap("payment_immediately_btn");
        assertEquals(InstallmentRepayActivity.class, app.current().getClass());
        tap("back");
        assertEquals(InstallmentRecordActivity.class, app.current().getClass());
        assertTrue(app.find("payment_immediately_btn").isEnabled());
    }
}
