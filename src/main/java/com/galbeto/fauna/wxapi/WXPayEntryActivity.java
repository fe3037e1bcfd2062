/*
 * Receives WeChat payment callbacks and rebroadcasts them locally. As in WXEntryActivity, onCreate
 * and onNewIntent pass the intent to an IWXAPI built with WeChatHelper.payAppId, which calls
 * onResp. Only COMMAND_PAY_BY_WX responses are handled. The raw errCode goes out under the same
 * wechat_pay_result action and wechatResult extra that the mini program path uses.
 */
package com.galbeto.fauna.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbeto.flora.library.wechat.WeChatHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    api = WXAPIFactory.createWXAPI(this, WeChatHelper.payAppId);
    api.handleIntent(getIntent(), this);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override public void onReq(BaseReq req) {

  }

  @Override public void onResp(BaseResp resp) {
    // Any other response type is ignored, and the activity is left open.
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      Intent intent = new Intent();
      intent.setAction("wechat_pay_result");
      intent.putExtra("wechatResult", resp.errCode);
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
      finish();
    }
  }
}
