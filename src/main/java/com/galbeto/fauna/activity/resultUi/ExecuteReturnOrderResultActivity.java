/*
 * Result page after a return-order action. onFirstFocus sets the title and message from extras.
 * When pageFrom is "ReturnOrderDetailActivityV3", it also switches to the success image and sets
 * the left label to "查看退款单". The left container and the back key share one action: it finishes
 * every tracked activity except MainActivity and, for that same source, opens the return order
 * list filtered to "refunding" for userType. The right container acts only on its "返回首页" label.
 */
package com.galbeto.fauna.activity.resultUi;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;

/**
 * 执行退货单操作后的结果跳转页面
 */
public class ExecuteReturnOrderResultActivity extends BaseActivity {

    @BindView(R.id.order_complete_image) ImageView tipImg;
    @BindView(R.id.order_complete_msg) TextView tipMsgText;
    @BindView(R.id.left_btn) Button leftBtn;
    @BindView(R.id.right_btn) Button rightBtn;

    /**
     * Also returned by getPageName, so the title and the page name are the same string.
     */
    @Extra String titleText;
    @Extra String msgContent;
    /**
     * Forwarded unchanged to openReturnOrderList as the list's user type.
     */
    @Extra String userType;
    //当前界面来源
    @Extra String pageFrom;

    /**
     * Clicks are bound to the container views, while the button fields are read and written only
     * for their labels.
     */
    @OnClick({R.id.left_btn_container, R.id.right_btn_container})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.left_btn_container:
                initLoginFilter();
                break;
            case R.id.right_btn_container:
                // The action depends on the button's current text, so any label other than "返回首页"
                // makes the click do nothing.
                String s = rightBtn.getText().toString();
                handleRightButtonAction(s);
                break;
        }
    }

    @Override protected String getPageName() {
        return titleText;
    }

    @Override protected void onLoginSuccess() {

    }

    @Override protected void onLoginCancelled() {

    }

    @Override protected int getLayoutId() {
        return R.layout.execute_return_order_result_activity;
    }

    @Override protected void onFirstFocus() {
        titleBar.setTitle(titleText);
        tipMsgText.setText(msgContent);
        registerLoginReceiver();
    }

    private void handleRightButtonAction(String s) {
        switch (s) {
            case "返回首页":
                removeMainActivity();
                break;
        }
    }

    /**
     * Finishing runs for every pageFrom; only the recognised source then opens the list, so other
     * sources get just the finishing step.
     */
    private void initLoginFilter() {
        // 关闭其他界面  结束 当前Activity
        ActivityCollector.companion.finishAllExcept(MainActivity.class.getSimpleName());
        switch (pageFrom) {
            case "ReturnOrderDetailActivityV3":
                FaunaCommonUtil.Companion.getInstance().openReturnOrderList(currentActivity,
                        "refunding", userType);
                break;
        }
    }

    private void registerLoginReceiver() {
        // TextUtils.equals accepts a null pageFrom, which leaves the layout's image and label
        // unchanged.
        if (TextUtils.equals(pageFrom, "ReturnOrderDetailActivityV3")) {
            tipImg.setImageResource(R.drawable.ico_success);
            leftBtn.setText("查看退款单");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //点击返回键时触发
            case KeyEvent.KEYCODE_BACK: {
                // Returning true consumes back, so the superclass's default back handling is
                // skipped and only the shared action runs.
                initLoginFilter();
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }
}
