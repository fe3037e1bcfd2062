/*
 * Shows the post-registration screen. It offers a store-certification button and a way back that
 * calls removeMainActivity. The userType extra decides, in onFirstFocus, whether the certify
 * button is shown. The bottom button, the title bar's left area and the back key all call
 * removeMainActivity, and both login outcomes pop the screen.
 */
package com.galbeto.fauna.activity.resultUi;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.store.StoreCertifyActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;

public class RegisterSuccessActivity extends BaseActivity {
    //用户类型
    @Extra
    String userType;

    /**
     * certify_btn pushes StoreCertifyActivity with null as the second argument. return2main_page
     * takes the same removeMainActivity path as the back key and title bar.
     */
    @OnClick({R.id.certify_btn, R.id.return2main_page})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.certify_btn:
                pushView(StoreCertifyActivity.class, null);
                break;
            case R.id.return2main_page:
                removeMainActivity();
                break;
        }
    }

    @BindView(R.id.certify_btn)
    TextView certifyBtn;

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onFirstFocus() {
        // Replaces the title bar's left-area action, so that tap calls removeMainActivity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMainActivity();
            }
        });


        // userType "B" hides the certify button, and any other non-empty value shows it. A null or
        // empty userType skips both calls, leaving the visibility set in the layout.
        if (!TextUtils.isEmpty(userType)) {
            if (TextUtils.equals("B", userType)) {
                certifyBtn.setVisibility(View.GONE);
            } else {
                certifyBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected String getPageName() {
        return formatString(R.string.register_success_string);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_success_activity_layout;
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                removeMainActivity();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }
}
