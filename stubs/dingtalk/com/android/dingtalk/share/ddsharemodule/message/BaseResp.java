// Stand-in for the DingTalk share SDK's BaseResp.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseResp {
    public static final int ERR_USER_CANCEL = -2;
    public int mErrCode;
}
