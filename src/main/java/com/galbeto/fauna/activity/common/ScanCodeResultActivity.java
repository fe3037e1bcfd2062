/*
 * Shows the text of a scanned code, passed in as an extra, under a titled header with a back
 * button, and copies that text to the clipboard on a long press. Every way of leaving (the back
 * text through either listener, or the back key) sets result code 29 before popping the view, so
 * the caller gets the same result whichever path is used.
 */
package com.galbeto.fauna.activity.common;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.widget.MTextView;

public class ScanCodeResultActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.result_text)
    MTextView resultText;

    /**
     * Scanned content, displayed and copied exactly as received.
     */
    @Extra
    String resultStr;

    @Override
    protected int getLayoutId() {
        return R.layout.scan_code_result_activity;
    }

    @Override
    protected void onFirstFocus() {
        headerTitle.setText(getResources().getString(R.string.scan_code_result_title));
        // A 20 dp square icon. The bounds are required because setCompoundDrawables draws with the
        // drawable's own bounds.
        int size = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.ico_back);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        headLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(29);
                popView();
            }
        });

        resultText.setMText(resultStr);
        resultText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SharedPreferencesManager.getInstance().copyToClipboard(context, resultStr);
                AppUtil.showShortMessage(context, "扫描内容已复制到剪切板");
                return true;
            }
        });
    }

    /**
     * Login callbacks have nothing to do on this page.
     */
    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected String getPageName() {
        return "扫描结果";
    }

    @OnClick({R.id.head_left_text})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                setResult(29);
                popView();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(29);
            popView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
