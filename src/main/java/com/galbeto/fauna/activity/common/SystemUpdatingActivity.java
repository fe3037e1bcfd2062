/*
 * Shows a full-screen notice while the system updates. Non-empty "noticeText" from the intent
 * replaces the layout's default text, showConnectUsWindow is called with false on CallBackManager,
 * and onKeyDown returns true for every key, so back cannot leave the screen.
 */
package com.galbeto.fauna.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.CallBackManager;

public class SystemUpdatingActivity extends Activity {

    private TextView noticeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_updating_layout);
        noticeView = (TextView)findViewById(R.id.text_line0);
        String noticeText = getIntent().getStringExtra("noticeText");
        // A null or empty extra keeps the text from the layout.
        if (TextUtils.isEmpty(noticeText) != true) {
            noticeView.setText(noticeText);
        }
        CallBackManager.getIns().showConnectUsWindow(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All keys are swallowed while the system is updating
        return true;
    }
}
