/*
 * Lets the user choose between express delivery and no delivery, shown as two rows that each have
 * a check image. The current choice arrives as the sendType extra and is drawn and stored in
 * selectedType on first focus. Row taps change it. It is returned as an int "sendType" extra with
 * RESULT_OK when the toolbar's right button is tapped.
 */
package com.galbeto.fauna.deprecated;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;

@Deprecated
public class ChooseSendTypeActivity extends BaseActivity {
    @Extra
    String sendType;

    @BindView(R.id.express_selected_img)
    ImageView expressImg;
    @BindView(R.id.not_need_express)
    ImageView notNeedExpressImg;

    // 0: express delivery, 1: no express needed
    private int selectedType=1;

    @OnClick({R.id.express_layout, R.id.not_need_express_layout})
    void OnClickListener(View v){
        switch (v.getId()){
            case R.id.express_layout:
                // Tapping the row that is already selected does nothing, so the images are swapped
                // only on a real change.
                if (selectedType == 0) return;
                expressImg.setImageResource(R.drawable.ico_confirm_red);
                notNeedExpressImg.setImageResource(R.drawable.ico_unconfirmed);
                selectedType = 0;
                break;
            case R.id.not_need_express_layout:
                if (selectedType == 1) return;
                expressImg.setImageResource(R.drawable.ico_unconfirmed);
                notNeedExpressImg.setImageResource(R.drawable.ico_confirm_red);
                selectedType = 1;
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_send_type_activity;
    }

    @Override
    protected void onFirstFocus() {
        // sendType must be a decimal integer string, or Integer.valueOf throws. A value of 0
        // checks express, and any other number, such as 2, checks no-express.
        if (Integer.valueOf(sendType) == 0){
            expressImg.setImageResource(R.drawable.ico_confirm_red);
            notNeedExpressImg.setImageResource(R.drawable.ico_unconfirmed);
        }else{
            notNeedExpressImg.setImageResource(R.drawable.ico_confirm_red);
            expressImg.setImageResource(R.drawable.ico_unconfirmed);
        }
        // The parsed value is kept as it is, so with sendType "2" the result is 2 unless the user
        // taps a row first.
        selectedType = Integer.valueOf(sendType);
        toolBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sendType", selectedType);
                setResult(RESULT_OK, intent);
                popView();
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
