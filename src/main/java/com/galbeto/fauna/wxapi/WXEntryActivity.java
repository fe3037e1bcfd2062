/*
 * Receives WeChat SDK callbacks and turns each response into a local broadcast before closing.
 * onCreate and onNewIntent both pass the incoming intent to an IWXAPI built with
 * WeChatHelper.payAppId, which then calls onResp. onResp chooses the broadcast by response type. A
 * mini program launch maps its extMsg to a pay result. An auth response carries the error code and
 * login code. Any other type is reported as a share result. Only receivers registered with
 * LocalBroadcastManager in this process hear these broadcasts.
 */
package com.galbeto.fauna.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbeto.fauna.util.ULog;
import com.galbeto.flora.library.wechat.WeChatHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, WeChatHelper.payAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() on the latest callback rather than the one
        // that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override public void onReq(BaseReq baseReq) {
    }

    @Override public void onResp(BaseResp baseResp) {
        /**
         *  1. 小程序返回的支付结果(type == 19)，结果在 extMsg 中
         *  2. 登录授权的结果(type == 1)连同 code 广播出去
         *  3. 其他的都当作分享结果广播出去
         */
        ULog.i("MicroMsg.SDK WXEntryActivity.onResp: " + baseResp.getType());
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            // A null extMsg becomes an empty string, so the contains check below never runs on
            // null.
            String extraData = resp.extMsg == null ? "" : resp.extMsg.trim();
            ULog.i("MicroMsg.SDK WXEntryActivity.onResp.extraData: " + extraData);

            Intent intent = new Intent();
            intent.setAction("wechat_pay_result");
            // Only an extMsg containing respCode=0000 counts as success (0). Anything else,
            // including an empty string, is sent as -1.
            if (extraData.contains("respCode=0000")) {
                intent.putExtra("wechatResult", 0);
            } else {
                intent.putExtra("wechatResult", -1);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Intent intent = new Intent();
            intent.setAction("wechat_login_result");
            intent.putExtra("wechatLoginResult", baseResp.errCode);
            // The cast relies on the COMMAND_SENDAUTH check above. Receivers get the login code
            // alongside errCode in one broadcast.
            intent.putExtra("wechatLoginCode", ((SendAuth.Resp) baseResp).code);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("wechat_share_result");
            intent.putExtra("wechatShareResult", baseResp.errCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        // Runs for every response type, so the activity closes once the result has been broadcast.
        finish();
    }
}
