/*
 * Shows a payment-result screen whose content comes from a data-binding view model built from the
 * intent extras. Both the toolbar back arrow and the hardware back key open the full order list,
 * set result code 9 and close this screen. Code 9 also passes through: when an activity started
 * from here returns 9, this one returns 9 and closes too, so a chain of screens can unwind
 * together.
 */
package com.galbeto.fauna.activity.resultUi;

import android.content.Intent;
import android.view.KeyEvent;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.OrderPayResultActivityBinding;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;

import java.util.ArrayList;

public class OrderPayResultActivity extends BaseActivity {

    @Extra
    InstallmentPayParam param;

    @Extra
    InstallmentPayParam creditParam;

    @Extra
    String titleStr;

    @Extra
    ArrayList<Long> orderList;

    @Override
    protected int getLayoutId() {
        return R.layout.order_pay_result_activity;
    }

    @Override
    protected void onFirstFocus() {

        // The base class's binding is cast to the generated binding type for the layout returned
        // by getLayoutId.
        OrderPayResultActivityBinding resultActivityBinding = ((OrderPayResultActivityBinding) binding);

        OrderPayResultModel payResultModel = new OrderPayResultModel(this,titleStr,orderList,creditParam,param);
        resultActivityBinding.setViewModel(payResultModel);

        resultActivityBinding.toolBar.setTitleTitle(titleStr);
        // The toolbar back arrow takes the same exit path as the hardware back key.
        resultActivityBinding.toolBar.setLeftLayoutClickListener(v -> initLoginFilter());
    }

    private void initLoginFilter() {
        //跳转到订单列表并关闭当前页面
        FaunaCommonUtil.Companion.getInstance().goToOrderList(currentActivity, "ALL", "B");
        // The result is set before popView so the caller receives code 9 when this screen
        // finishes.
        setResult(9);
        popView();
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return titleStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open.
        if(resultCode ==9){
            setResult(9);
            popView();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            initLoginFilter();
            // Returning true consumes the back key, so the default finish does not also run after
            // initLoginFilter has closed the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
