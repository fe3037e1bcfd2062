package com.galbeto.fauna.activity;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.widget.MTextView;

public class ScanCodeResultActivity extends BaseActivity {
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.result_text)
    MTextView resultText;

    @Extra
    String resultStr;

    @Override
    protected int getLayoutId() {
        return 2130903217;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(getResources().getString(2131099701));
        int size = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        headLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        resultText.setMText(resultStr);
        resultText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FaunaApplication.copyToClipboard(context, resultStr);
                AppUtil.showShortMessage(context, "扫描内容已复制到剪切板");
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.head_left_text})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                setResult(29);
                closeActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(29);
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
