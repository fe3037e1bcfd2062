/*
 * Shows a confirmation screen after a return or refund request, with the message, icon and left
 * button label chosen from titleText. The right button is always labelled "返回首页". The left button,
 * the toolbar back arrow and the hardware back key all go through registerLoginReceiver; the right
 * button goes through onRightButtonClick. Both methods dispatch on stored label strings rather
 * than view ids. Of the many bound views, initLoginFilter sets only the two buttons, the message
 * and the image.
 */
package com.galbeto.fauna.activity.resultUi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;

import java.util.ArrayList;

public class OrderResultActivity extends BaseActivity {

    @BindView(R.id.see_return_single)
    Button leftBtn;
    @BindView(R.id.back_main_page_btn)
    Button rightBtn;
    @BindView(R.id.order_complete_msg)
    TextView tipMsg;
    @BindView(R.id.order_complete_image)
    ImageView tipImage;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.installment_info_container)
    LinearLayout paymentContainer;
    @BindView(R.id.surround_stores_btn)
    Button surroundStoresBtn;
    @BindView(R.id.first_payment_date)
    TextView firstPaymentDate;
    @BindView(R.id.should_pay)
    TextView shouldPay;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @Extra
    String pageFrom;

    @Extra
    Boolean isSupply;

    @BindView(R.id.flow_img)
    ImageView flowImg;
    @BindView(R.id.unit)
    TextView goodsUnit;


    @Extra
    String msgContent;
    @Extra
    String titleText;

    /**
     * Both labels are assigned in initLoginFilter; leftButtonText gets a value only for the two
     * known titles.
     */
    private String leftButtonText;
    private String rightButtonText;

    @BindView(R.id.add_logitics_container)
    LinearLayout addLogiticsContainer;
    @BindView(R.id.add_logitics_text)
    TextView addLogiticsText;

    @Extra
    ArrayList<Long> orderList;

    @Extra
    Long orderId;

    @Extra
    Boolean isBuyer;

    @Extra
    String returnSn;

    @Extra
    String leftFee;

    private void initLoginFilter() {

        toolBar.setTitle(titleText);
        // The right label is assigned before the switch, so every title gets it.
        rightButtonText = "返回首页";
        switch (titleText) {
            case "退货单提交成功":
                tipMsg.setText("您已成功提交退货单！");
                tipImage.setImageResource(R.drawable.ico_success);
                leftButtonText = "查看退款单";

                break;
            case "退款申请成功":
                tipImage.setImageResource(R.drawable.ico_success);
                tipMsg.setText("您已成功提交退款申请！");
                leftButtonText = "查看退款单";

                break;

            default:
                break;
        }
        // Both labels are applied after the switch, so each case only has to set the strings.
        rightBtn.setText(rightButtonText);
        leftBtn.setText(leftButtonText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_result_activity;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // The toolbar back arrow behaves exactly like the left button.
        toolBar.setLeftLayoutClickListener(view -> registerLoginReceiver());
        initLoginFilter();
    }



    private void registerLoginReceiver() {

        // Every tracked activity other than MainActivity is finished before this screen opens
        // anything.
        ActivityCollector.Companion.finishAllExcept(MainActivity.class.getSimpleName());
        switch (leftButtonText) {
            case "查看退款单":
                // Only buyers are sent to the order list, with "refunding" and "B"; for sellers
                // the screen simply closes.
                if (isBuyer) {
                    FaunaCommonUtil.Companion.getInstance().goToOrderList(currentActivity, "refunding", "B");
                }
                break;
            default:
                break;
        }
        // This screen closes whatever the label was.
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }


    @Override
    protected String getPageName() {
        return titleText;
    }

    /**
     * 右侧按钮为“返回首页”时返回首页
     */
    private void onRightButtonClick() {

        // Any label other than "返回首页" does nothing.
        switch (rightButtonText) {

            case "返回首页":
                removeMainActivity();
                break;
            default:
                break;

        }
    }

    /**
     * 启动intent携带flags
     */
    private void pushViewWithFlags(Class<? extends Activity> cls, Bundle bundle, int flags) {

        // The given flags are added to the intent's own, and the same slide animation as
        // pushViewClearTop is used.
        Intent intent = new Intent(currentActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(flags);
        startActivity(intent);
        // The transition override is called right after startActivity so it applies to that
        // launch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
    }

    /**
     * 清空栈上面的所有activity,启动intent
     */
    private void pushViewClearTop(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(currentActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are finished and the intent is delivered to that existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
    }

    @OnClick({R.id.see_return_single, R.id.back_main_page_btn})
    void OnClickListener(View view) {
        // The left button maps to registerLoginReceiver and the right button to
        // onRightButtonClick; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.back_main_page_btn:
                onRightButtonClick();
                break;
            case R.id.see_return_single:
                registerLoginReceiver();
                break;
        }
    }

    /**
     * 对返回键事件进行监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, because registerLoginReceiver already closes the
            // screen itself.
            registerLoginReceiver();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
