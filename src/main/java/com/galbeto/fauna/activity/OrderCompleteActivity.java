/*
 * Shows the result screen after an order action and sends the user onward. initView maps the
 * titleText extra to a message code in one switch, then uses a second switch on that code to pick
 * the message and image. OnClickListener handles three views. The order-detail view first finishes
 * every collected activity except MainActivity and then opens an order list. The home view sends a
 * broadcast and returns to the main screen. The back arrow closes the screen. The back arrow and
 * the back key both set result code 9 before popping the screen.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.ActivityCollector;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

public class OrderCompleteActivity extends BaseActivity {

    @InjectView(R.id.header_title) TextView headerTitle;
    @InjectView(R.id.head_left_text) TextView headLeftText;
    @InjectView(R.id.order_complete_msg) TextView orderCompleteMsg;
    @InjectView(R.id.order_complete_image) ImageView orderCompleteImage;
    /**
     * titleText fills the header and also selects the message, so it must match one of the labels
     * in initView to get a specific message. isBuyer chooses between the buyer and seller
     * destinations in the order-detail branch.
     */
    @Extra String titleText;
    @Extra Boolean isBuyer;

    /**
     * Set to true during the activity scan in the order-detail branch. When it is true, that
     * branch opens the return-order list instead of the regular order list.
     */
    private boolean returnOrderListFound = false;

    @OnClick({R.id.tv_order_detail, R.id.tv_go_on_shopping, R.id.head_left_text}) void OnClickListener(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.tv_order_detail://跳转到订单列表页
                // Every collected activity whose simple class name is not MainActivity is
                // finished, including this one if it is collected. The same pass records whether a
                // ReturnOrderListActivity was open. Both checks compare simple class names as
                // strings.
                for (Activity activity : ActivityCollector.activities) {
                    ULog.i(activity.getClass().getSimpleName());
                    if (!"MainActivity".equals(activity.getClass().getSimpleName())) {
                        activity.finish();
                    }
                    if ("ReturnOrderListActivity".equals(activity.getClass().getSimpleName())) {
                        returnOrderListFound = true;
                    }
                }
                // There are four possible destinations. For a buyer it is MyOrdersActivity, or
                // ReturnOrderListActivity with isBuyer true. For a seller it is
                // ShopOrderListActivity with isClosed false, or ReturnOrderListActivity with
                // isBuyer false. Each gets its own titleText and a last argument of 0.
                if (isBuyer){//买家中心
                    if (!returnOrderListFound) {
                        Bundle data = new Bundle();
                        data.putString("titleText", getResources().getString(R.string.my_order));
                        pushView(MyOrdersActivity.class, data, 0);

                    } else {
                        Bundle data = new Bundle();
                        data.putString("titleText", "退货/售后");
                        data.putBoolean("isBuyer", true);
                        pushView(ReturnOrderListActivity.class, data, 0);
                    }
                }else {//卖家中心
                    if (!returnOrderListFound) {
                        Bundle data = new Bundle();
                        data.putString("titleText", "全部订单");
                        data.putBoolean("isClosed", false);
                        pushView(ShopOrderListActivity.class, data, 0);

                    } else {
                        Bundle data = new Bundle();
                        data.putString("titleText", "全部退货单");
                        data.putBoolean("isBuyer", false);
                        pushView(ReturnOrderListActivity.class, data, 0);
                    }
                }
                break;
            case R.id.tv_go_on_shopping://跳转到首页
                intent = new Intent();
                // The broadcast uses action "main" and carries which=mainFragment, so any receiver
                // registered for that action can switch tabs. backToMain and popView then leave
                // this screen.
                intent.setAction("main");
                intent.putExtra("which", "mainFragment");
                sendBroadcast(intent);
                backToMain();
                popView();
                break;
            case R.id.head_left_text:
                // Uses the same result code 9 as onKeyDown, so the caller sees one result whether
                // the user taps the arrow or presses the back key.
                setResult(9);
                popView();
                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_order_complete;
    }

    @Override protected void initView() {
        // 20 dp is converted to pixels and used as a square bound. setCompoundDrawables draws
        // nothing useful without explicit bounds, unlike its WithIntrinsicBounds variant.
        int width = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_go_back);
        drawable.setBounds(0, 0, width, width);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        headerTitle.setText(titleText);

        /**
         * 0 下单成功
         * 1 订单发货成功
         * 2 订单已经取消
         * 3 订单收货成功
         * 4 订单已经提交申诉
         * 5 退货成功
         * 6 已成功提交退货单
         * 7 订单改价成功
         * 8 退货已拒绝
         * 9 退货已取消
         */
        int msgType = -1;
        // The String switch needs titleText to equal a label exactly. A title that matches nothing
        // keeps msgType at -1 and falls to the default case below.
        switch (titleText) {
            case "下单成功" :
                msgType = 0;
                break;
            case "订单发货成功":
                msgType = 1;
                break;
            case "订单取消成功":
                msgType = 2;
                break;
            case "订单收货成功":
                msgType = 3;
                break;
            case "订单已申诉":
                msgType = 4;
                break;
            case "退货成功":
                msgType = 5;
                break;
            case "退货单提交成功":
                msgType = 6;
                break;
            case "订单已改价":
                msgType = 7;
                break;
            case "退货已拒绝":
                msgType = 8;
                break;
            case "退货已取消":
                msgType = 9;
                break;
            // Codes 10 to 12 go beyond the numbered list above and have matching cases in the
            // second switch.
            case "延长收货成功":
                msgType = 10;
                break;
            case "提醒发货成功":
                msgType = 11;
                break;
            case "神汽代发提交成功":
                msgType = 12;
                break;

        }
        /**
         * 0 下单成功
         * 1 订单发货成功
         * 2 订单已经取消
         * 3 订单收货成功
         * 4 订单已经提交申诉
         * 5 退货成功
         * 6 已成功提交退货单
         * 7 订单改价成功
         * 8 退货已拒绝
         * 9 退货已取消
         * 10 延长收货成功
         * 11 提醒发货成功
         */
        switch (msgType) {
            // Each code from 0 to 12 sets its own message and the same completion image. For
            // example, the title "下单成功" gives code 0, the order-placed message and
            // ic_order_complete_large.
            case 0:
                orderCompleteMsg.setText("下单成功，订单马上准备发货！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 1:
                orderCompleteMsg.setText("您的订单已经发货！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 2:
                orderCompleteMsg.setText("您的订单已经取消！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 3:
                orderCompleteMsg.setText("您的订单已经收货！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 4:
                orderCompleteMsg.setText("您的订单已经提交申诉！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 5:
                orderCompleteMsg.setText("该订单已成功退货！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 6:
                orderCompleteMsg.setText("您已成功提交退货单！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 7:
                orderCompleteMsg.setText("您的订单改价成功！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 8:
                orderCompleteMsg.setText("您已拒绝退货！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 9:
                orderCompleteMsg.setText("您的退货申请已取消！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 10:
                orderCompleteMsg.setText("订单延长收货成功！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 11:
                orderCompleteMsg.setText("已提醒卖家尽快发货！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            case 12:
                orderCompleteMsg.setText("神汽代发提交成功！");
                orderCompleteImage.setImageResource(R.drawable.ic_order_complete_large);
                break;
            // Reached only with msgType -1. Only the failure image is set, and the message view
            // keeps whatever text the layout gives it.
            default:
                orderCompleteImage.setImageResource(R.drawable.ic_order_failed_large);
        }
    }

    @Override protected void initListener() {

    }

    @Override protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 9 and pops the screen, then the event still goes to super, and
        // its return value is what this method returns.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(9);
            popView();
        }
        return super.onKeyDown(keyCode, event);
    }

}
