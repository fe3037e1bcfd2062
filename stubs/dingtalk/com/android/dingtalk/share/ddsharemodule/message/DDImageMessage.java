// Stand-in for the DingTalk share SDK's DDImageMessage.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDImageMessage {
    public String mImagePath;
}
