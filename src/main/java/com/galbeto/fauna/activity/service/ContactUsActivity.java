/*
 * Shows the support phone number from FaunaCommonUtil once the page first gains focus and dials it
 * when the number is tapped.
 */
package com.galbeto.fauna.activity.service;

import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;

/**
 * 联系我们：显示客服电话，点击拨打
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.contact_us_activity;
    }

    @Override
    protected void onFirstFocus() {
        // Read once in onFirstFocus; later taps dial this captured value.
        final String phoneNum = FaunaCommonUtil.getInstance().getSqmallPhoneNum();
        TextView phoneText = findViewById(R.id.contact_phone_text);
        phoneText.setText(phoneNum);
        phoneText.setOnClickListener(v -> {
            // Taps that isFastDoubleClick flags as too quick are ignored.
            if (!FaunaCommonUtil.isFastDoubleClick()) {
                FaunaCommonUtil.call(this, phoneNum);
            }
        });
    }

    /**
     * Both login callbacks do nothing on this page.
     */
    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected String getPageName() {
        return "联系我们";
    }
}
