// Stand-in for the DingTalk share SDK's BaseReq.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
}
