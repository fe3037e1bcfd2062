/*
 * Wraps the WeChat open SDK in static methods that share one IWXAPI created by init, so init must
 * run before any method that uses it. Login and the share methods register the init app id before
 * each sendReq. pay registers the PayReq's own app id and keeps it in payAppId, where the entry
 * activities read it. Share methods trim the text and shrink a thumbnail below 32 KB before
 * sending. Results arrive later as local broadcasts from the entry activities, not as return
 * values.
 */
package com.galbeto.flora.library.wechat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信SDK的统一的帮助类
 */
public class WeChatHelper {

  private static Context context;
  private static IWXAPI api;
  private static String appId;

  /**
   * Written by pay and read by both entry activities when they build their IWXAPI; it stays null
   * until assigned.
   */
  public static String payAppId;

  //app初始化时调用，init完成后才能使用微信提供的接口
  public static void init(Context c, String appId) {
    context = c;
    api = WXAPIFactory.createWXAPI(c, appId);
    WeChatHelper.appId = appId;
  }

  public static void openApp() {
    api.openWXApp();
  }

  //微信登陆
  public static void login() {
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "doduo_wechat_login";
    // Re-registering before each send rebinds the shared api to the init app id, since pay may
    // have registered a different one.
    api.registerApp(appId);
    api.sendReq(req);
  }

  //微信支付，用支付请求里的appId注册
  public static void pay(PayReq request) {
    payAppId = request.appId;
    api.registerApp(payAppId);
    api.sendReq(request);
  }

  /**
   * 分享web页面到微信
   * @param url 目标地址
   * @param title 分享的标题
   * @param description 分享的描述
   * @param isSaved 分享场景
   * @param thumbSource 缩略图
   */
  public static void shareWebpage(String url, String title, String description,
      int isSaved, Bitmap thumbSource) {
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = url;
    WXMediaMessage msg = new WXMediaMessage(webpage);
    // The title is cut to 500 chars and the description to 1000; for example, a 620-char title is
    // sent as its first 500.
    msg.title = title.length() >= 500 ? title.substring(0, 500) : title;
    msg.description = description.length() >= 1000 ?
        description.substring(0, 1000) : description;
    byte[] bytes = compressThumbnail(thumbSource);
    // A thumbnail is attached only if it is strictly under MAX_THUMB_SIZE; otherwise the message
    // goes without one.
    if (bytes.length < MAX_THUMB_SIZE) msg.thumbData = bytes;
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("webpage");
    req.message = msg;
    req.scene = isSaved;
    api.registerApp(appId);
    api.sendReq(req);
  }

  /**
   * 仅分享图片
   * @param title 分享的标题
   * @param description 分享的描述
   * @param shareType 哪种分享方式
   * @param picPath 目标地址 本地路径
   */
  public static void shareImage(String title, String description,
      int shareType, String picPath) {
    Bitmap thumbSource = BitmapFactory.decodeFile(picPath);
    WXImageObject wxImageObject = new WXImageObject();
    wxImageObject.setImagePath(picPath);

    WXMediaMessage msg = new WXMediaMessage(wxImageObject);
    msg.title = title.length() >= 500 ? title.substring(0, 500) : title;
    msg.description = description.length() >= 1000 ?
        description.substring(0, 1000) : description;

    // The thumbnail is forced to 150x150 without keeping the aspect ratio. The full-size decode is
    // recycled once the scaled copy exists, while the image itself is sent by path.
    byte[] bytes = compressThumbnail(Bitmap.createScaledBitmap(thumbSource, 150, 150, true));
    thumbSource.recycle();
    if (bytes.length < MAX_THUMB_SIZE) msg.thumbData = bytes;

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("img");
    req.message = msg;
    req.scene = shareType;
    api.registerApp(appId);
    api.sendReq(req);
  }

  public static byte[] compressToPng(Bitmap bitmap, boolean needRecycle) {
    byte[] bytes;
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // PNG is lossless, so quality 100 does not change the output. The bitmap is recycled only
    // after compress has read it.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
    if (needRecycle) bitmap.recycle();
    bytes = output.toByteArray();
    try {
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bytes;
  }

  public static boolean isInstalled() {
    return api.isWXAppInstalled();
  }

  public static boolean isWeChatInstalled() {
    return isInstalled();
  }

  public static void sendPayReq(PayReq request) {
    pay(request);
  }

  //长按支付项：已安装时打开微信
  public static void handleLongClick() {
    if (isInstalled()) openApp();
  }

  private static String buildTransaction(String type) {
    // Appends the current millis to the type, or uses the millis alone when the type is null.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  //微信分享的缩略图大小就32k
  private static final int MAX_THUMB_SIZE = 32768;

  private static byte[] compressThumbnail(Bitmap thumbSource) {
    long statrTime = System.currentTimeMillis();
    byte[] bytes;
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    thumbSource.compress(Bitmap.CompressFormat.PNG, 85, output);
    // Byte size tracks pixel area, so each side scales by the square root of the size ratio. For
    // example, a 131072-byte PNG gives sqrt(32768/131072) = 0.5, which halves width and height.
    float ratio = (float) Math.sqrt((float) MAX_THUMB_SIZE / (float)output.toByteArray().length);

    Matrix m = new Matrix();
    m.setScale(ratio, ratio);
    thumbSource = Bitmap.createBitmap(thumbSource, 0, 0, thumbSource.getWidth(),
        thumbSource.getHeight(), m, true);
    output.reset();
    thumbSource.compress(Bitmap.CompressFormat.JPEG, 85, output);

    // Each pass shrinks the current bitmap by 0.9 per side (about 81% of its area) and
    // recompresses it, until the output is at most MAX_THUMB_SIZE.
    while (output.toByteArray().length > MAX_THUMB_SIZE) {
      m.setScale(0.9f, 0.9f);
      thumbSource = Bitmap.createBitmap(thumbSource, 0, 0, thumbSource.getWidth(),
          thumbSource.getHeight(), m, true);
      output.reset();
      thumbSource.compress(Bitmap.CompressFormat.PNG, 85, output);
    }

    Log.e("time", (System.currentTimeMillis() - statrTime) + "");
    bytes = output.toByteArray();
    return bytes;
  }

  // 拉起小程序
  public static void launchMiniProgram(WXLaunchMiniProgram.Req req, Activity activity) {
    // Returns silently if init never set an app id or no request is given. Otherwise it sends
    // through a fresh IWXAPI for the activity instead of the shared one.
    if(TextUtils.isEmpty(appId)){ return; }
    if (req == null) return;

    IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, appId);
    wxApi.sendReq(req);
  }
}
