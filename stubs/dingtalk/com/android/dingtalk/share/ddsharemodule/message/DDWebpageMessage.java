// Stand-in for the DingTalk share SDK's DDWebpageMessage.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage {
    public String mUrl;
}
