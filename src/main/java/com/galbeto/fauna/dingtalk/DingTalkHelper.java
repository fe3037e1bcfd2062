/*
 * Keeps one static DingTalk share API handle and uses it to send either a webpage or a local image
 * to DingTalk. The handle is created lazily with the static appId, by register or by whichever
 * share method runs first, and is then kept for the rest of the process. Each share method first
 * checks that DingTalk is installed and supports the share API; if not, it shows a toast and
 * returns without sending. Otherwise it wraps the payload in a media message inside a send
 * request. isDingTalkInstalled reports false until some call has created the handle.
 */
package com.galbeto.fauna.dingtalk;

import android.content.Context;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DingTalkHelper {
    /**
     * Read only when the handle is created, so changing it after the first register or share call
     * has no effect on the existing handle.
     */
    public static String appId = "YOUR_DINGTALK_APP_ID";
    private static IDDShareApi ddShareApi;

    private static Context context;

    public static void register(Context context) {

        // Once the handle exists, later calls do nothing, so neither the handle nor the stored
        // context is replaced by a newer context.
        if (ddShareApi == null) {
            DingTalkHelper.context = context;

            ddShareApi = DDShareApiFactory.createDDShareApi(context, appId, true);
        }

    }

    /**
     * 分享网页到钉钉好友
     */
    public static void shareWebpage(Context context, String mUrl, String mTitle, String mContent, String mThumbUrl) {
        // Creating the handle here lets sharing work without a prior register call, but this path
        // leaves the static context field unset.
        if (ddShareApi == null) {
            ddShareApi = DDShareApiFactory.createDDShareApi(context, appId, true);
        }

        //钉钉是否已安装
        if (!ddShareApi.isDDAppInstalled()) {
            Toast.makeText(context, "您没有安装钉钉", Toast.LENGTH_SHORT).show();
            return;
        }
        //当前版本是否支持分享
        if (!ddShareApi.isDDSupportAPI()) {
            Toast.makeText(context, "您当前的钉钉版本不支持分享", Toast.LENGTH_SHORT).show();
            return;
        }

        // 初始化 web page对象，填写url
        DDWebpageMessage webPage = new DDWebpageMessage();
        webPage.mUrl = mUrl;

        // 构造mediaMessage对象
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = webPage;

        // 填写title和description
        mediaMessage.mTitle = mTitle;
        mediaMessage.mContent = mContent;
        mediaMessage.mThumbUrl = mThumbUrl;

        // 构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        // 调用api接口，发送数据到钉钉
        ddShareApi.sendReq(req);
    }

    /**
     * 判断手机是否安装钉钉
     */
    public static boolean isDingTalkInstalled() {
        // Does not create the handle, so it answers false before register or a share call, even
        // when DingTalk is installed.
        return ddShareApi != null && ddShareApi.isDDAppInstalled();
    }


    public static void shareImage(Context context, String mTitle, String mContent, String mImagePath) {
        if (ddShareApi == null) {
            ddShareApi = DDShareApiFactory.createDDShareApi(context, appId, true);
        }

        if (!ddShareApi.isDDAppInstalled()) {
            Toast.makeText(context, "您没有安装钉钉", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ddShareApi.isDDSupportAPI()) {
            Toast.makeText(context, "您当前的钉钉版本不支持分享", Toast.LENGTH_SHORT).show();
            return;
        }
        //本地图片初试化
        DDImageMessage imageObject = new DDImageMessage();
        // The image is given as a local path rather than as bytes or a URL.
        imageObject.mImagePath = mImagePath;
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageObject;
        mediaMessage.mTitle = mTitle;
        mediaMessage.mContent = mContent;
        mediaMessage.mMediaObject = imageObject;

        // 构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        ddShareApi.sendReq(req);
    }

}
