/*
 * Lets the user pick one of two delivery modes and returns the choice to the caller. initView
 * marks the current choice from the which extra. A tap on either option row swaps the indicator
 * images, sets result code 33 with the chosen name under "delivery_name", and closes the screen.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;

public class OrderConfirmChooseDeliveryActivity extends BaseActivity {

    @InjectView(R.id.header_title) TextView headerTitle;
    @InjectView(R.id.head_left_text) TextView headLeftText;
    @InjectView(R.id.express_selected_img) ImageView expressSelectedImg;
    @InjectView(R.id.get_by_self_selected_img) ImageView getBySelfSelectedImg;

    /**
     * A value of 1 preselects express and 2 preselects self pickup. Any other value, including 0,
     * leaves both images as the layout defines them.
     */
    @Extra int which;

    @OnClick({R.id.head_left_text, R.id.choose_delivery_express_layout, R.id.get_by_self_layout}) void OnClickListener(View view){
        switch (view.getId()){
            case R.id.head_left_text:
                // The back arrow closes the screen without calling setResult, unlike the two
                // option rows.
                popView();
                break;
            case R.id.choose_delivery_express_layout://快递
                expressSelectedImg.setVisibility(View.VISIBLE);
                getBySelfSelectedImg.setVisibility(View.GONE);
                Intent intent1 = new Intent();
                intent1.putExtra("delivery_name", "快递");
                // Both option rows return code 33 and differ only in the delivery_name string, so
                // the caller must read that string to know which was chosen.
                setResult(33, intent1);
                popView();
                break;
            case R.id.get_by_self_layout://上门自提
                expressSelectedImg.setVisibility(View.GONE);
                getBySelfSelectedImg.setVisibility(View.VISIBLE);
                Intent intent2 = new Intent();
                intent2.putExtra("delivery_name", "上门自提");
                setResult(33, intent2);
                popView();
                break;

        }

    }

    @Override protected int getLayoutId() {
        return R.layout.activity_order_confirm_choose_delivery;
    }

    @Override protected void initView() {
        headerTitle.setText(getResources().getString(R.string.delivery));

        // The back icon gets explicit 20 dp square bounds because setCompoundDrawables does not
        // apply intrinsic bounds.
        int width = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_go_back);
        drawable.setBounds(0, 0, width, width);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        if (which == 1) {
            expressSelectedImg.setVisibility(View.VISIBLE);
            getBySelfSelectedImg.setVisibility(View.GONE);
        } else if (which == 2) {
            expressSelectedImg.setVisibility(View.GONE);
            getBySelfSelectedImg.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void initListener() {

    }

    @Override protected void initData() {

    }

}
