/*
 * Receives a URI intent and, only when its scheme is exactly sqappstorealipay, hands the URI to
 * the payment helper to broadcast the result, then finishes. A missing intent, missing data, or an
 * empty or different scheme returns early, leaving this activity open with its layout shown.
 */
package com.galbeto.fauna.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.utils.alipay.AlipayHelper;
import com.galbeto.fauna.util.ULog;

public class HandleAlipayIntentActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handle_url_intent_activity);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        ULog.i("HandleAlipayIntentActivity, uri.toString(): " + uri.toString());

        String scheme = uri.getScheme();
        uri.getHost();

        // An empty scheme is rejected before the exact comparison below.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }

        if (!TextUtils.equals(scheme, "sqappstorealipay")) {
            return;
        }

        // The result is broadcast before the activity finishes.
        AlipayHelper.Companion.getInstance().sendResultBroadcast(this, uri);
        this.finish();
    }
}
