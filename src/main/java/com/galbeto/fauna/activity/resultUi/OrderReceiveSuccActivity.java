/*
 * Shows a success screen, chosen by the titleText extra, after goods are received or an evaluation
 * is posted, and turns its two text views into navigation buttons. onFirstFocus fills the views
 * through initLoginFilter, broadcasts a refresh of either the buyer's or the shop's order counts,
 * and makes the title-bar back arrow run the left label's action. handleAction dispatches on label
 * text rather than view id, so the strings written in initLoginFilter must match its cases
 * exactly. Before any navigation, every tracked activity except MainActivity is finished.
 */
package com.galbeto.fauna.activity.resultUi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.evaluate.BuyerCreateEvaluateActivity;
import com.galbeto.fauna.activity.evaluate.MyEvaluateActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;

public class OrderReceiveSuccActivity extends BaseActivity {

    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.tip_text)
    TextView tipText;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * Read by unboxing in onFirstFocus, initLoginFilter and handleAction, so callers are expected
     * to supply it.
     */
    @Extra
    Boolean isBuyer;

    @Extra
    String titleText;

    @Extra
    Long orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.order_receive_succ_activity;
    }

    @Override
    protected void onFirstFocus() {
        // The views are filled before the back-arrow listener is set, because that listener reads
        // leftText's label.
        titleBar.setTitle(titleText);
        initLoginFilter();
        // The back arrow acts on whatever label leftText currently shows. For "交易成功" that is
        // "立即评价"; for "感谢评价" it is "查看评价".
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               handleAction(leftText.getText().toString());
            }
        });

        // The broadcast action strings must match whatever receivers are registered for them; only
        // one of the two is sent.
        if(isBuyer){
            Intent intent = new Intent();
            intent.setAction("refreshPersonalOrdersNumberAction");
            sendBroadcast(intent);
        }else{
            Intent intent = new Intent();
            intent.setAction("refreshShopOrdersNumberAction");
            sendBroadcast(intent);
        }
    }

    private void initLoginFilter() {
        // Any other title leaves the views exactly as the layout defines them.
        switch (titleText){
            case "感谢评价":
                statusImg.setImageResource(R.drawable.ico_ganxie);
                // Only one button is used in this case; the left label is shown to buyers and
                // hidden from sellers.
                rightText.setVisibility(View.GONE);
                leftText.setText("查看评价");
                if(isBuyer){
                    leftText.setVisibility(View.VISIBLE);
                }else{
                    leftText.setVisibility(View.GONE);
                }

                tipText.setVisibility(View.GONE);
                statusText.setText("感谢您的评价");
                statusText.setText("评价完成");
                break;
            // Both buttons are shown, with labels that map to the "立即评价" and "订单详情" cases of
            // handleAction.
            case "交易成功":
                statusImg.setImageResource(R.drawable.ico_yishouhuo);
                leftText.setText("立即评价");
                rightText.setText("订单详情");
                leftText.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.VISIBLE);
                statusText.setText("交易成功");
                tipText.setText("卖家将收到你的货款");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * Both text views route here, and each passes its current label, not its id, to handleAction.
     */
    @OnClick({R.id.left_text,R.id.right_text})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.left_text:
                handleAction(leftText.getText().toString());
                break;
            case R.id.right_text:
                handleAction(rightText.getText().toString());
                break;

            default:
                break;
        }
    }


    /**
     * Example: tapping the right text on a "交易成功" screen passes "订单详情". That opens
     * OrderDetailActivity with orderId and isBuyer, then closes this screen.
     */
    void handleAction(String label) {
        // This runs for every label, including ones that match no case below.
        ActivityCollector.Companion.finishAllExcept(MainActivity.class.getSimpleName());
        switch (label){
            case "立即评价":
                Bundle buyerCreateEvaluateBundle = new Bundle();
                // When orderId is null the key is left out, so the next screen sees no orderId at
                // all.
                if (orderId != null) {
                    buyerCreateEvaluateBundle.putLong("orderId", orderId);
                }
                // For sellers this case opens nothing, although other activities have already been
                // finished.
                if( isBuyer){
                    pushView(BuyerCreateEvaluateActivity.class,buyerCreateEvaluateBundle);
                    popView();
                }

                break;
            case "订单详情":
                Bundle bundle = new Bundle();
                if (orderId != null) {
                    bundle.putLong("orderId", orderId);
                }
                bundle.putBoolean("isBuyer", isBuyer);
                pushView(OrderDetailActivity.class, bundle);
                popView();
                break;

            // Unlike the other two cases, this one does not call popView, so this screen stays
            // under the new one.
            case "查看评价":
                if(isBuyer){
                    // A buyer who is not logged in is sent to the login screen instead of the
                    // evaluation list.
                    if(SharedPreferencesManager.getInstance().isLoggedIn()){
                        pushView(MyEvaluateActivity.class,null);
                    }else{
                        pushView(LoginActivity.class,null);
                    }
                }else{
                    FaunaCommonUtil.Companion.getInstance().goToOrderList(currentActivity, "all", "S");
                }

                break;


            default:
                break;
        }
    }

    @Override
    protected String getPageName() {
        return titleText;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the left action only when the left label is visible. It then still falls
        // through to the default back handling, which is not consumed here.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(leftText.getVisibility() ==View.VISIBLE){
                handleAction(leftText.getText().toString());
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
