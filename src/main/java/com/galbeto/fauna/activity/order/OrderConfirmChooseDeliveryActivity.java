/*
 * Shows the current delivery choice from the which extra and, on a tap, returns the chosen
 * method's label under delivery_name with result code 38, then closes. Both branches of the click
 * handler set the same result code and differ only in the label and which check mark is shown.
 */
package com.galbeto.fauna.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;

public class OrderConfirmChooseDeliveryActivity extends BaseActivity {
    @BindView(R.id.express_selected_img)
    ImageView expressSelectedImg;
    @BindView(R.id.get_by_self_selected_img)
    ImageView getBySelfSelectedImg;

    /**
     * 1 marks express and 2 marks self-pickup; any other value leaves both check marks as the
     * layout defines them.
     */
    @Extra
    int which;

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        if(which == 1){
            expressSelectedImg.setVisibility(View.VISIBLE);
            getBySelfSelectedImg.setVisibility(View.GONE);
        }else if(which == 2){
            expressSelectedImg.setVisibility(View.GONE);
            getBySelfSelectedImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm_choose_delivery_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.transport_way);
    }

    /**
     * Nothing is reloaded after a login.
     */
    @Override
    protected void onLoginSuccess() {

    }

    @OnClick({R.id.express_layout,R.id.get_by_self_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.express_layout:
                expressSelectedImg.setVisibility(View.VISIBLE);
                getBySelfSelectedImg.setVisibility(View.GONE);
                // The caller reads the chosen label from the delivery_name extra.
                Intent result = new Intent();
                result.putExtra("delivery_name","快递");
                // Both choices use result code 38, so the caller tells them apart only by the
                // label.
                setResult(38,result);
                popView();
                break;
            case R.id.get_by_self_layout:
                expressSelectedImg.setVisibility(View.GONE);
                getBySelfSelectedImg.setVisibility(View.VISIBLE);
                result = new Intent();
                result.putExtra("delivery_name","上门自提");
                setResult(38,result);
                popView();
                break;
            // Other ids are ignored; only the two layouts are wired to this handler.
            default:
        }
    }

    @Override
    protected void onLoginCancelled() {

    }
}
