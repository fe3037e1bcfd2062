// Stand-in for the DingTalk share SDK's DDMediaMessage.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDMediaMessage {
    public Object mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
}
