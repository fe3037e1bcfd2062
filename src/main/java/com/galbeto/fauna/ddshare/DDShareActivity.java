/*
 * Receives the intent that DingTalk sends back after a share and lets the share SDK parse it. It
 * then turns the response into a local broadcast with action "dingtalk_share_result", carrying the
 * SDK error code under "dingtalkShareResult".
 */
package com.galbeto.fauna.ddshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.galbeto.fauna.dingtalk.DingTalkHelper;
import com.galbeto.fauna.util.ULog;

public class DDShareActivity extends Activity implements IDDAPIEventHandler {
    private IDDShareApi shareApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            shareApi = DDShareApiFactory.createDDShareApi(this, DingTalkHelper.appId, false);
            // handleIntent calls back onResp or onReq on this activity with the parsed message.
            shareApi.handleIntent(getIntent(), this);
        } catch (Exception ex) {
            ULog.e(ex.getMessage());
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent();
        intent.setAction("dingtalk_share_result");
        intent.putExtra("dingtalkShareResult", baseResp.mErrCode);
        // LocalBroadcastManager keeps the broadcast inside this app's process; finishing
        // afterwards closes this screen once the result has been passed on.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }
}
