/*
 * Routes users to app screens from deep links, push payloads, web-page bridge calls, home-page
 * sections and ads, and also handles sharing, screenshot sharing, a step-by-step logistics query,
 * logout and many display formatters. One instance is created by init with a context and fetched
 * through getInstance, which throws until init has run; its instance methods read resources and
 * online config through that stored context, while the static helpers need no instance. Routing
 * ends in BaseActivity.pushView or pushActivityForResult with Bundle keys the target screens read,
 * and schemaJump first offers each link to jsJumpToAnywhere before its own host checks. The
 * logistics query walks a server-supplied list of requests in order, carrying a cookie in shared
 * instance state until a step marked for the server posts its result and tears down the helper
 * WebView. The sharing helpers save and look up images in one share directory, with file names
 * derived from image URLs the same way in each place.
 */
package com.galbeto.fauna.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.chat.ChatHelper;
import com.easemob.easeui.BaseMessage;
import com.easemob.easeui.MessageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.ShareScreenShotDialogActivity;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.address.AddressCreateActivity;
import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.activity.c.CGoodCityStoresActivity;
import com.galbeto.fauna.activity.c.CStoreInformationActivity;
import com.galbeto.fauna.activity.c.CStoreListActivity;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.evaluate.BuyerCreateEvaluateActivity;
import com.galbeto.fauna.activity.evaluate.EvaluateBuyerDetailActivity;
import com.galbeto.fauna.activity.evaluate.MyEvaluateActivity;
import com.galbeto.fauna.activity.evaluate.StoreCreateEvaluateActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.goodsPayment.BillDetailActivity;
import com.galbeto.fauna.activity.goodsPayment.BillListActivity;
import com.galbeto.fauna.activity.goodsPayment.PaymentDetailActivity;
import com.galbeto.fauna.activity.goodsPayment.PaymentOnTheWayActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.installment.InstallmentRecordActivity;
import com.galbeto.fauna.activity.invoice.InvoiceActivity;
import com.galbeto.fauna.activity.invoice.InvoiceContentActivity;
import com.galbeto.fauna.activity.live.LiveDiamondBillActivity;
import com.galbeto.fauna.activity.live.LiveDiamondTopUpActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.mainPages.CollectionStoreActivity;
import com.galbeto.fauna.activity.mainPages.EverydayGoodStoresActivity;
import com.galbeto.fauna.activity.mainPages.HotGoodsActivity;
import com.galbeto.fauna.activity.mainPages.MyTreasureActivity;
import com.galbeto.fauna.activity.mainPages.NearbyStoreActivity;
import com.galbeto.fauna.activity.order.GuaGuaKaActivity;
import com.galbeto.fauna.activity.order.LogisticsDataActivity;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.activity.order.ShopChangeOrderPriceActivity;
import com.galbeto.fauna.activity.parts.FindCarSparePartsActivity;
import com.galbeto.fauna.activity.points.PersonalPointsActivity;
import com.galbeto.fauna.activity.points.PersonalPointsDetailActivity;
import com.galbeto.fauna.activity.points.PersonalPointsHistoryActivity;
import com.galbeto.fauna.activity.points.SignInGetPointsActivity;
import com.galbeto.fauna.activity.product.StoreProductManageActivity;
import com.galbeto.fauna.activity.product.UploadGoodsActivity;
import com.galbeto.fauna.activity.search.AllSearchActivity;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.activity.service.QuestionFeedbackSubmitActivity;
import com.galbeto.fauna.activity.store.ModifyBuyerStoreDataActivity;
import com.galbeto.fauna.activity.store.ModifyStoreDataActivity;
import com.galbeto.fauna.activity.store.StoreCertifyActivity;
import com.galbeto.fauna.activity.store.StorePageActivity;
import com.galbeto.fauna.activity.topic.TopicDetailActivity;
import com.galbeto.fauna.activity.topic.TopicManagementActivity;
import com.galbeto.fauna.activity.trade.NewTradeActivity;
import com.galbeto.fauna.activity.trade.PurchaseOrderDetailActivity;
import com.galbeto.fauna.activity.trade.StoreSupplyDetailActivity;
import com.galbeto.fauna.activity.trade.StoreWholesaleOrderDetailActivity;
import com.galbeto.fauna.activity.user.PersonalCollectionActivity;
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.activity.user.PersonalInformationActivity;
import com.galbeto.fauna.activity.vipStore.AnnualFeeMembersActivity;
import com.galbeto.fauna.activity.vipStore.JoinAnnualFeeActivity;
import com.galbeto.fauna.activity.vipStore.SqMallV2Activity;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.activity.wallet.WalletBillListActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.LiveApi;
import com.galbeto.fauna.api.LogisticsApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.StoreApplyApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.ExpressJsonParam;
import com.galbeto.fauna.api.entity.JSJumpParam;
import com.galbeto.fauna.api.entity.JumpInfo;
import com.galbeto.fauna.api.entity.JumpParam;
import com.galbeto.fauna.api.entity.LogisticTimeInfo;
import com.galbeto.fauna.api.entity.LogisticsInfo;
import com.galbeto.fauna.api.entity.LogisticsQueryInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ServiceAddressInfo;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.broadcastlive.bean.LiveRoomInfo;
import com.galbeto.fauna.broadcastlive.service.SmallLiveService;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.db.AppDBService;
import com.galbeto.fauna.db.SaleSearchHistoryService;
import com.galbeto.fauna.dingtalk.DingTalkHelper;
import com.galbeto.fauna.fragment.mainPage.NewMainFragment;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3;
import com.galbeto.fauna.kotlin.activity.topic.TopicActivity;
import com.galbeto.fauna.kotlin.api.entity.ClientQuery;
import com.galbeto.fauna.kotlin.api.entity.ContractInfo;
import com.galbeto.fauna.kotlin.api.entity.ShareParam;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.BaseIUiListener;
import com.galbeto.fauna.kotlin.utils.TencentHelper;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.widget.EditTextWithMaxNum;
import com.galbeto.flora.library.wechat.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds the Glide option sets, the remembered screenshot paths and the logistics query state on
 * one instance; everything else is static or reads only mContext. Construction should go through
 * init so that all getInstance callers share the same instance, including its preRequestCookie and
 * webView.
 */
public class FaunaCommonUtil {

    /**
     * Province names that showAddress handles specially: for these it writes the city, with the
     * city suffix, and leaves out the separate province part.
     */
    private static String[] ZHIXIASHI = {"北京","天津","上海","重庆"};

    /**
     * Placeholder sets built once in the constructor. These four use DiskCacheStrategy.ALL, so
     * Glide 3 keeps both the original download and the resized result on disk; options is the
     * general set, and the other three swap in the banner, cube and avatar placeholders.
     */
    public GlideImageOptions options;
    public GlideImageOptions bannerOptions;
    public GlideImageOptions cubeImageOptions;
    public GlideImageOptions userPhotoOptions;

    /**
     * The same placeholders as the fields above, but with DiskCacheStrategy.SOURCE, which keeps
     * only the original download on disk, so each resized version is rebuilt from it. optionsNone
     * passes -1 for both placeholders.
     */
    public GlideImageOptions optionsSource;
    public GlideImageOptions bannerOptionsSource;
    public GlideImageOptions cubeImageOptionsSource;
    public GlideImageOptions userPhotoOptionsSource;
    public GlideImageOptions optionsNone;

    /**
     * Context given to init. Every instance method that formats with string resources, reads
     * online config or sends the logout broadcasts goes through it, so it has to stay usable for
     * as long as the instance does.
     */
    private Context mContext;
    /**
     * The single instance, set by init and returned by getInstance; both methods are synchronized
     * on the class, so two racing init calls still create it only once.
     */
    private static FaunaCommonUtil mFaunaCommonUtil;

    /**
     * Screenshot paths that have already opened the share dialog. addScreenShotListener creates
     * the list lazily and clearOldScreenShotPath empties it, so between clears each file opens the
     * dialog at most once.
     */
    private List<String> screenShotPath;

    /**
     * Time of the last click isFastDoubleClick accepted. It is static, so every caller in the
     * process shares one window, and its start value of 0 lets the very first click through.
     */
    private static long lastClickTime = 0L;

    /**
     * Number from the latest call() with its dashes removed, read only when the dial confirmation
     * is pressed; a second call() before that press replaces it for both dialogs.
     */
    private static String mobile;

    /**
     * Cookie handed from one logistics request step to the next by handleLogisticsQuery. It is set
     * from response headers or WebView cookies and reset to null once a step sends its result to
     * the server.
     */
    private String preRequestCookie = null;

    /**
     * Off-screen WebView that a "web" logistics step uses to collect cookies; destroyWebView
     * disposes of it when the chain reaches its server step.
     */
    private BridgeWebView webView = null;

    /**
     * Sets up the JMLink deep-link SDK. The debug flag is set before init, and the annotated link
     * handlers are registered only after init has run.
     */
    public void initMagicWindow(Context context) {
        JMLinkAPI.getInstance().setDebugMode(BuildInfo.DEBUG);
        JMLinkAPI.getInstance().init(context);
        JMLinkAPI.getInstance().registerWithAnnotation();
    }

    /**
     * Returns defaultColor for empty input or for text that Color.parseColor rejects, which is
     * logged. A "#" is put in front only when the text contains none anywhere, so "ff8800" parses
     * like "#ff8800", and eight hex digits give an ARGB color.
     */
    public static int parseColor(int defaultColor, String originalStr) {
        int parseStartTime = defaultColor;
        if (!TextUtils.isEmpty(originalStr)) {
            String colorStr = originalStr;
            if (!originalStr.contains("#")) {
                colorStr = "#" + originalStr;
            }
            try {
                parseStartTime = Color.parseColor(colorStr);
            } catch (Exception e) {
                ULog.d(e.toString());
            }
        }
        return parseStartTime;
    }

    /**
     * Publishes text and local image copies to Qzone. It stops with a message when QQ is not
     * installed, and stops silently when the param has no image list.
     */
    public static void publishToQzone(ShareParam shareParam, Activity activity, BaseIUiListener listener) {

        if (!TencentHelper.Companion.getInstance().isQQInstalled()) {
            MsgUtil.showShortMessage(activity, "您还没有安装QQ");
            return;
        }

        if (shareParam.getImgList() == null) {
            return;
        }

        ArrayList<String> imgList = new ArrayList<>();
        // With an empty title, buildShareContent gives " content url" with a leading space; when
        // the content is empty too, the result is the target URL alone.
        String summary = FaunaCommonUtil.buildShareContent("", shareParam.getContent(), shareParam.getTargetUrl());
        // Each image URL becomes a file name the way saveImage and saveShareBitmap build it: "/"
        // turns into "_" and ":" is dropped, so "a/b:c" becomes "a_bc". The images must therefore
        // already be saved there under those names, and this loop does not check that the files
        // exist.
        for (String imgUrl : shareParam.getImgList()) {
            String imgName = imgUrl.replace("/", "_").replace(":", "");
            String filePath = getShareImgPath(activity) +  imgName;
            imgList.add(filePath);
        }

        TencentHelper.Companion.getInstance().publishToQzone(activity, summary, imgList, listener);
    }

    /**
     * Shares a web page to a QQ friend. The link is required. Title and summary fall back to fixed
     * texts, and the summary is cut to its first 50 characters, so an 80-character summary loses
     * its last 30.
     */
    public static void shareToQQ(Activity activity, String title, String summary, String webUrl, String webIcon, BaseIUiListener listener) {
        if (TextUtils.isEmpty(webUrl)) {
            MsgUtil.showShortMessage(activity, "分享链接为空");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            title = "示例分享";
        }

        if (TextUtils.isEmpty(summary)) {
            summary = "我用示例APP分享了东西给你，快去看看吧！";
        }

        if (summary.length() > 50) {
            summary = summary.substring(0, 50);
        }

        TencentHelper.Companion.getInstance().shareToQQ(activity, 1, webUrl, title, summary, webIcon, "imageUrl", "示例", listener);
    }

    /**
     * Uses the same defaults and 50-character summary cut as shareToQQ, but Qzone also needs at
     * least one image: a null or empty list stops with a message before TencentHelper is called.
     */
    public static void shareToQzone(Activity activity, String webUrl, String title, String summary, ArrayList<String> imgList, BaseIUiListener listener) {
        if (TextUtils.isEmpty(webUrl)) {
            MsgUtil.showShortMessage(activity, "分享链接为空");
            return;
        }

        if (imgList == null || imgList.size() == 0) {
            MsgUtil.showShortMessage(activity, "分享的图片不能为空");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            title = "示例分享";
        }

        if (TextUtils.isEmpty(summary)) {
            summary = "我用示例APP分享了东西给你，快去看看吧！";
        }

        if (summary.length() > 50) {
            summary = summary.substring(0, 50);
        }

        TencentHelper.Companion.getInstance().shareToQzone(activity, webUrl, title, summary, imgList, listener);
    }

    /**
     * Once WeChatHelper confirms WeChat is installed, opens WeChat's launcher screen by explicit
     * component. The new-task flag lets any Activity start it.
     */
    public static void shareToWechatFriend(ShareParam shareParam, Activity activity, String isCard) {
        if (!WeChatHelper.isInstalled()) {
            MsgUtil.showShortMessage(activity,"启动微信客户端失败，请检查微信客户端是否正确安装~");
            return;
        }
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        activity.startActivity(intent);
    }

    /**
     * Maps an annual-fee level to its badge drawable. Unknown levels and empty or null input both
     * give -1, so callers must check for -1 before using the result as a resource id.
     */
    public int getAnnualFeeLabel(String level) {
        if (!TextUtils.isEmpty(level)) {
            int resId = -1;
            switch (level) {
                case "UPDATE":
                    resId = R.drawable.store_annual_fee_update;
                    break;
                case "DELUXE":
                    resId = R.drawable.store_annual_fee_deluxe;
                    break;
                case "ULTIMATE":
                    resId = R.drawable.store_annual_fee_ultimate;
                    break;
                case "EXTREME":
                    resId = R.drawable.vip_zhizun;
                    break;
            }

            return resId;
        }
        return -1;
    }

    /**
     * Returns the directory for share images, always ending in a separator: SHOP_PHOTO under
     * external storage when FileUtils reports a mounted card, otherwise the app's internal files
     * directory. saveImage, saveShareBitmap and publishToQzone all build their paths on it, so
     * they agree on where an image lives.
     */
    public static String getShareImgPath(Context context) {
        String imgPath;
        if (FileUtils.isSdCardMounted()) {
            StringBuilder pathStr = new StringBuilder();
            pathStr.append(Environment.getExternalStorageDirectory().getPath());
            pathStr.append("/").append("SHOP_PHOTO").append("/");
            imgPath = pathStr.toString();
        } else {
            imgPath = context.getFilesDir().getPath();
        }

        // File.getPath() returns no trailing slash, so only the internal-storage branch needs the
        // separator added here; the external branch already ends in "/".
        if (!imgPath.endsWith("/")) {
            imgPath = imgPath + File.separator;
        }

        return imgPath;
    }

    /**
     * Shares a web page to WeChat with a thumbnail. The link is required and title and summary get
     * default texts. The thumbnail is loaded as a bitmap, and both the success and the failure
     * callback send the share, so a failed load still shares, with the app logo.
     */
    public static void share(Context context, String webUrl, String title, String summary, String imgUrl, int targetScene) {

        if (TextUtils.isEmpty(webUrl)) {
            MsgUtil.showShortMessage(context, "分享链接为空");
            return;
        }

        String finalTitle = TextUtils.isEmpty(title) ? "示例在线分享" : title;

        String finalSummary = TextUtils.isEmpty(summary) ? "我用示例APP分享了东西给你，快去看看吧！" : summary;

        // GIF images are not loaded as thumbnails: the URL becomes empty before "!S" is appended,
        // which leaves the request without an image address.
        String finalImgUrl = BaseGlideBuilder.getInstance().isLoadGif(imgUrl) ? "" : imgUrl;

        // The "!S" suffix is added to every thumbnail URL, the same way setFlagshipIcon requests
        // its images.
        GlideUtil.getInstance().loadImage(finalImgUrl + "!S", "bitmap", new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                WeChatHelper.shareWebpage(webUrl, finalTitle, finalSummary, targetScene, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On a failed load, the app logo from the mipmap resources stands in as the
                // thumbnail, so the share still goes out.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                WeChatHelper.shareWebpage(webUrl, finalTitle, finalSummary, targetScene, bitmap);
            }
        });

    }

    /**
     * Shares an image file that is already saved, chosen by target: "wechat" passes targetScene on
     * to WeChatHelper, "dingtalk" goes to DingTalkHelper without it, and any other or empty target
     * does nothing. Empty title and summary get default texts first.
     */
    public static void shareScreenShot(Context context, String title, String summary, String imgPath, int targetScene, String target) {
        if (TextUtils.isEmpty(title)) {
            title = "示例在线分享";
        }

        if (TextUtils.isEmpty(summary)) {
            summary = "我用示例APP分享了东西给你，快去看看吧！";
        }

        if (!TextUtils.isEmpty(target)) {
            if (TextUtils.equals(target, "wechat")) {
                WeChatHelper.shareImage(title, summary, targetScene, imgPath);
            } else if(TextUtils.equals(target, "dingtalk")) {
                DingTalkHelper.shareImage(context, title, summary, imgPath);
            }
        }
    }

    /**
     * Routes a web-page share by target. "wechat" goes through the six-argument share, with its
     * GIF check and thumbnail load. "dingtalk" registers the DingTalk helper first, then applies
     * the same link check and default texts and passes imgUrl through unchanged. Any other target,
     * empty included, shares nothing.
     */
    public static void share(Context context, String webUrl, String title, String summary, String imgUrl, int targetScene, String target) {

        if (!TextUtils.isEmpty(target)) {
            if (TextUtils.equals(target, "wechat")) {
                share(context, webUrl, title, summary, imgUrl, targetScene);
            } else if(TextUtils.equals(target, "dingtalk")) {
                DingTalkHelper.register(context);
                if (TextUtils.isEmpty(webUrl)) {
                    MsgUtil.showShortMessage(context, "分享链接为空");
                    return;
                }

                if (TextUtils.isEmpty(title)) {
                    title = "示例在线分享";
                }

                if (TextUtils.isEmpty(summary)) {
                    summary = "我用示例APP分享了东西给你，快去看看吧！";
                }

                DingTalkHelper.shareWebpage(context, webUrl, title, summary, imgUrl);

            }
        }
    }

    /**
     * Opens the SMS composer with no recipient, because the URI is a bare "smsto:", so the user
     * picks one; the text travels in the sms_body extra.
     */
    public static void sendSMS(Context context, String content) {
        Uri smsTo = Uri.parse("smsto:");
        Intent newIntent = new Intent(Intent.ACTION_SENDTO, smsTo);
        newIntent.putExtra("sms_body", content);
        context.startActivity(newIntent);
    }

    /**
     * Puts the text on the clipboard as plain text with no label, replacing whatever was there.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Shows a dialog with the goods name, price, main image and the given QR bitmap. Pressing save
     * captures the save_container view as a bitmap and writes it out as a share image.
     */
    public static void showQrCodeDialog(WeexActivity activity, ShareParam param, Bitmap bitmap) {

        View root = View.inflate(activity, R.layout.qr_code_dialog_layout, null);

        TextView goodsNameTv = (TextView) root.findViewById(R.id.goods_name);
        ImageView goodsImg = (ImageView) root.findViewById(R.id.goods_img);
        TextView goodsPrice = (TextView) root.findViewById(R.id.goods_price);
        ImageView shareImg = (ImageView) root.findViewById(R.id.qr_code_img);
        Button saveBtn = (Button) root.findViewById(R.id.save_btn);
        LinearLayout saveContainer = (LinearLayout) root.findViewById(R.id.save_container);

        goodsNameTv.setText(param.getGoodsName());
        goodsPrice.setText(param.getGoodsPrice());
        GlideUtil.getInstance().loadImage(activity, param.getMainImgUrl(), goodsImg, GlideUtil.getInstance().getDefaultOptions());
        if (bitmap != null) {
            shareImg.setImageDrawable(new BitmapDrawable(bitmap));
        }

        // Enabling and building the drawing cache here lets the click handler read the container's
        // rendered bitmap through getDrawingCache.
        saveContainer.setDrawingCacheEnabled(true);
        saveContainer.buildDrawingCache();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(root);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();

        saveBtn.setOnClickListener(v -> {
            // The file write and gallery scan run on the io scheduler; the toast, bitmap recycle
            // and dismiss run back on the main thread, since they touch UI objects.
            Bitmap bitmap1 = saveContainer.getDrawingCache();
            Observable.create((ObservableEmitter<String> emitter) -> {
                // The file name comes from the main image URL, so saving the same goods twice
                // writes over the same file.
                String shareImgPath = FaunaCommonUtil.saveShareBitmap(activity, bitmap1, param.getMainImgUrl());
                AppUtil.scanPhoto(activity, shareImgPath);
                emitter.onNext(shareImgPath);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path-> {
                        // saveShareBitmap returns "" for a null bitmap, an unmounted card or a
                        // write error. In those cases no success toast appears, but the dialog
                        // still closes.
                        if (!TextUtils.isEmpty(path)) {
                            MsgUtil.showShortMessage(activity, "保存成功！");
                        }
                        bitmap1.recycle();
                        alertDialog.dismiss();
                    });
        });

        // The window attributes are changed after show(), once the dialog window exists. The width
        // is the screen width less 22dp, and the height wraps the content.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(activity)- AppUtil.dp2px(22.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * Shows an editable push dialog prefilled from param, with the title limited to 20 characters
     * and the content to 50; cancel closes it.
     */
    public static void showPushDialog(WeexActivity activity, ShareParam param) {

        View root = View.inflate(activity, R.layout.push_diglog_layout, null);

        TextView cancelText = (TextView) root.findViewById(com.easemob.chat.R.id.cancel_btn);
        TextView sendText = (TextView) root.findViewById(R.id.send_text);
        EditTextWithMaxNum content_input = (EditTextWithMaxNum) root.findViewById(R.id.content_input);
        EditTextWithMaxNum title_input = (EditTextWithMaxNum) root.findViewById(R.id.title_input);

        content_input.setMaxNum(50);
        title_input.setMaxNum(20);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(root);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();

        cancelText.setOnClickListener(v ->{
            alertDialog.dismiss();
        });

        sendText.setOnClickListener(v -> {
        });

        title_input.setText(param.getTitle());
        content_input.setText(param.getContent());

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(activity)- AppUtil.dp2px(22.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
    }


    /**
     * Creates the shared instance once; later calls keep the first instance and the context it was
     * given.
     */
    public static synchronized void init(Context context) {
        if (mFaunaCommonUtil == null) {
            mFaunaCommonUtil = new FaunaCommonUtil(context);
        }
    }

    /**
     * Throws RuntimeException until init has run, so every caller depends on init having happened
     * first. That includes static helpers such as jumpToAdDetail and the double-tap and live-room
     * paths.
     */
    public static  synchronized FaunaCommonUtil getInstance() {
        if (mFaunaCommonUtil == null) {
            throw new RuntimeException("Please init FaunaCommonUtil first!");
        }

        return mFaunaCommonUtil;
    }


    /**
     * Builds every placeholder option set up front, so callers read them as plain fields.
     */
    public FaunaCommonUtil(Context context) {
        mContext = context;

        // General set: the placeholder is given both as a resource id and as a Drawable read
        // through mContext, for loading and for failure alike.
        options = new GlideImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder)
                .showImageOnFail(R.drawable.img_placeholder)
                .showImageOnFail(mContext.getResources().getDrawable(R.drawable.img_placeholder))
                .showImageOnLoading(mContext.getResources().getDrawable(R.drawable.img_placeholder))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .build();
        bannerOptions = new GlideImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder_banner)
                .showImageOnFail(R.drawable.img_placeholder_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .build();
        cubeImageOptions = new GlideImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder_cube)
                .showImageOnFail(R.drawable.img_placeholder_cube)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .build();
        userPhotoOptions = new GlideImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_touxiang)
                .showImageOnFail(R.drawable.ico_touxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .build();

        optionsSource = new GlideImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder)
                .showImageOnFail(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .build();
        bannerOptionsSource = new GlideImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder_banner)
                .showImageOnFail(R.drawable.img_placeholder_banner)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .build();
        cubeImageOptionsSource = new GlideImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_placeholder_cube)
                .showImageOnFail(R.drawable.img_placeholder_cube)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .build();
        userPhotoOptionsSource = new GlideImageOptions.Builder()
                .showImageOnLoading(R.drawable.ico_touxiang)
                .showImageOnFail(R.drawable.ico_touxiang)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .build();
        // No-placeholder set: -1 fills both slots and no disk cache strategy is set, which leaves
        // whatever GlideImageOptions.Builder uses by default.
        optionsNone = new GlideImageOptions.Builder()
                .showImageOnLoading(-1)
                .showImageOnFail(-1)
                .build();
    }

    /**
     * Starts watching for screenshots while the activity lives, but only when the online config
     * parameter use_screen_shot equals "1"; any other value, or none, returns at once.
     */
    public void addScreenShotListener(BaseActivity activity) {
        if (!TextUtils.equals(OnlineConfigAgent.getInstance().getConfigParams(mContext, "use_screen_shot"), "1")) {
            return;
        }
        if (screenShotPath == null) {
            screenShotPath = new ArrayList<>();
        }

        RxScreenshotDetector
                .start(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable to activity.disposables lets the activity dispose
                        // of the screenshot watch along with its other subscriptions.
                        activity.disposables.add(d);
                    }

                    @Override
                    public void onNext(String imagePath) {
                        // A screenshot taken while this activity lacks window focus, such as under
                        // a dialog or after the user has left it, is ignored.
                        if (!activity.hasWindowFocus()) {
                            return;
                        }

                        // 同一张截图只处理一次
                        if (screenShotPath.contains(imagePath)) {
                            return;
                        }

                        // The path is recorded before decoding, so a screenshot that fails in the
                        // try block below is not tried again either.
                        screenShotPath.add(imagePath);

                        try {
                            // Composes the share image. The screenshot is resized to the screen
                            // width and to the screen height less the footer's height; the footer
                            // is then resized to the screenshot's width and whatever height
                            // remains. With a 1080x1920 screen and a 200-pixel footer, the
                            // screenshot gets a 1080x1720 bound and the footer fills the space
                            // below it.
                            int screenWidth = ScreenUtil.getScreenWidth(activity);
                            int screenHeight = ScreenUtil.getScreenHeight(activity);
                            Intent intent = new Intent(activity, ShareScreenShotDialogActivity.class);
                            Bitmap cutBitmap = BitmapFactory.decodeFile(imagePath);
                            Bitmap greyBitmap = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.share_screen_shot_bottom)).getBitmap();
                            cutBitmap = BitmapUtil.resizeBitmap(cutBitmap, screenWidth
                                    , screenHeight - greyBitmap.getHeight(), false);
                            greyBitmap = BitmapUtil.resizeBitmap(greyBitmap
                                    , cutBitmap.getWidth(), screenHeight - cutBitmap.getHeight(), false);
                            // RGB_565 uses two bytes per pixel instead of four, and has no alpha
                            // channel.
                            Bitmap bitmap = Bitmap.createBitmap(screenWidth, cutBitmap.getHeight() + greyBitmap.getHeight(),
                                    Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(bitmap);
                            // Both layers use the same left offset, which centres them by the
                            // screenshot's width; if the resize left the screenshot narrower than
                            // the screen, the side strips keep the bitmap's initial zero fill,
                            // which is black.
                            canvas.drawBitmap(cutBitmap, (screenWidth - cutBitmap.getWidth()) / 2, 0, null);
                            canvas.drawBitmap(greyBitmap, (screenWidth - cutBitmap.getWidth()) / 2, cutBitmap.getHeight(), null);
                            // A millisecond timestamp keeps each composed file name distinct. The
                            // path goes into the intent before the save, and the dialog Activity
                            // opens only if saving did not throw.
                            String filePath = getDataPath() + "share_screen_shot_" + System.currentTimeMillis() + ".jpg";
                            intent.putExtra("filePath", filePath);
                            BitmapUtil.saveBitmap(bitmap, filePath, true);

                            activity.startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            // Any exception while composing or saving is only logged, and no
                            // dialog opens for that screenshot.
                            ULog.e(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Like getShareImgPath, but it decides with isExistSDcard and falls back to the application
     * context's files directory, so it needs no Context argument; the result always ends in "/".
     */
    public static String getDataPath() {
        String imgPath;
        if (isExistSDcard()) {
            StringBuilder pathStr = new StringBuilder();
            pathStr.append(Environment.getExternalStorageDirectory().getPath());
            pathStr.append("/").append("SHOP_PHOTO");
            imgPath = pathStr.toString();
        } else {
            imgPath = FaunaApplicationLike.mContext.getFilesDir().getPath();
        }

        return imgPath.endsWith("/") ? imgPath : imgPath + "/";
    }

    /**
     * Lets the same screenshot paths open the dialog again. Calling it before
     * addScreenShotListener has created the list throws NullPointerException.
     */
    public void clearOldScreenShotPath () {
        screenShotPath.clear();
    }

    /**
     * Sends an implicit broadcast with the refresh_trade_action action, so any receiver registered
     * for it can refresh.
     */
    public static void sendRefreshTradeCountBroadcast(Activity activity) {
        Intent refreshIntent = new Intent();
        refreshIntent.setAction("refresh_trade_action");
        activity.sendBroadcast(refreshIntent);
    }

    /**
     * Returns the grey payment icon for a pay method shown as unusable; unknown names give -1.
     * alipay, COD and cmbPay reuse their normal icon here. payName must not be null, because
     * switching on a null String throws NullPointerException.
     */
    public int getPayIconUnusedRes(String payName) {
            switch (payName) {
                case "wechatPay":
                case "creditWechatPay":
                    return R.drawable.ico_wechat_disable;
                case "alipay":
                    return R.drawable.ico_zhifubao;
                case "loanPay":
                    return R.drawable.ico_installment_hui;
                case "depositPay":
                    return R.drawable.ico_qianbao_hui;
                case "yeepay":
                    return R.drawable.ico_yinlianzhifu_disable;
                case "COD":
                    return R.drawable.ico_huodaofukuan;
                case "CODVIP":
                    return R.drawable.ico_huodaofukuan_vip_disable;
                case "lianlianPay":
                    return R.drawable.ico_yinlianzhifu_disable;
                case "cmbPay":
                    return R.drawable.cmbkb_logo;
                case "lianlianBalance":
                    return R.drawable.lianlian_balance_unused;
                default:
                    return -1;
            }
    }

    /**
     * Returns the normal payment icon; the channel variants of WeChat Pay and Alipay each share
     * one icon, and unknown names give -1. As above, payName must not be null.
     */
    public int getPayIconRes(String payName) {
        switch (payName) {
            case "wechatPay":
            case "creditWechatPay":
            case "lianlianWechatPay":
            case "hzBankWechatPay":
                return R.drawable.ico_weixing;
            case "alipay":
            case "lianlianAlipay":
            case "hzBankAlipay":
                return R.drawable.ico_zhifubao;
            case "loanPay":
                return R.drawable.ico_installment;
            case "depositPay":
                return R.drawable.ico_qianbao;
            case "yeepay":
                return R.drawable.ico_yinlian;
            case "COD":
                return R.drawable.ico_huodaofukuan;
            case "CODVIP":
                return R.drawable.ico_huodaofukuan_vip;
            case "lianlianPay":
                return R.drawable.ico_yinlian;
            case "cmbPay":
                return R.drawable.cmbkb_logo;
            case "lianlianBalance":
                return R.drawable.lianlian_balance;
            default:
                return -1;
        }
    }


    /**
     * The pay model, when set, takes precedence over the pay code as the method's identifier; for
     * null or "" it falls back to payCode.
     */
    public String getPayIdName(String payCode, String payModel) {
        if (!TextUtils.isEmpty(payModel)) {
            return payModel;
        }

        return payCode;
    }

    /**
     * Build.BRAND is lowercased before the comparison but brandName is not, so callers must pass
     * the brand in lower case: "abc" can match, while "Abc" never does.
     */
    public boolean isBrand(String brandName) {
        String deviceBrand = android.os.Build.BRAND.toLowerCase();

        return !TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(deviceBrand) && TextUtils.equals(brandName, deviceBrand);
    }

    /**
     * Gate before opening chat; it returns true only when a user is stored and the IM login is
     * confirmed.
     */
    public boolean chatPreCheck(Activity activity) {
        if (SharedPreferencesManager.getInstance().getCurrentUser() == null) {
            // With no stored user, the login screen opens and the network layer and local session
            // are reset, without clearing the cache.
            LoginActivity.launch();
            Net.reset();
            getInstance().logoutEvent(false);
            return false;
        }
        // When the IM session is not ready, the user sees a message, an IM login is started again
        // for the stored user, and false is returned. The retry is not awaited, so the user has to
        // try again later.
        boolean ensureLogin = FaunaChatUtil.ensureImLogin();
        if (!ensureLogin) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showShortSnackbar("聊天功能异常，请稍后重试");
            } else {
                MsgUtil.showShortMessage(activity, "聊天功能异常，请稍后重试");
            }
            // 尝试重新登陆
            UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
            FaunaChatUtil.onUserLoggedIn(userInfo, activity);
            return false;
        }
        return true;
    }

    /**
     * Matches one or more digits, then an optional dot and optional digits: "12", "12." and "12.5"
     * pass, while ".5", "-1" and "" fail. A null argument throws NullPointerException.
     */
    public static boolean isNumberStr(String number){
        return number.matches("[0-9]+\\.?[0-9]*");
    }

    /** The typed amount, or null, with a snackbar on the activity, when it is too long for an int. */
    public static Integer typedAmount(BaseActivity activity, String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            // Any text Integer.valueOf rejects ends up here, empty text and letters included, so a
            // null result means the snackbar has already been shown.
            activity.showShortSnackbar("输入数量有误，请重新输入");
            return null;
        }
    }

    /**
     * Removes every "termKey=" from the parameter text before the lookup, so "termKey=42" becomes
     * "42". pushToNextPage passes the appName after its "live?" prefix, so "live?termKey=42" ends
     * up as "42".
     */
    public void getLiveRoomInfo(BaseActivity activity, String liveRoomInfo) {
        String liveTermKey = liveRoomInfo.replace("termKey=", "");
        getLiveRoomInfoReal(activity, liveTermKey);
    }

    /**
     * Requires a logged-in user, otherwise it opens login. On success, it fills the room's display
     * name and photo from the stored user (a fixed name and no photo when there is none), packs
     * the room, nickname, IM name and user id into a bundle, stops SmallLiveService and then opens
     * LiveActivity.
     */
    private void getLiveRoomInfoReal(BaseActivity activity, String liveTermKey) {
        if (!SharedPreferencesManager.getInstance().isLoggedIn()) {
            activity.pushView(LoginActivity.class, null);
        } else {
            LiveApi liveApi = Net.createApi(LiveApi.class, true);
            Net.subscribeWithListener(liveApi.getLiveTermDetail(liveTermKey), (SubscriberOnNextListener<Result>) result -> {
                        if (result.success) {
                            LiveRoomInfo liveRoomInfo = (LiveRoomInfo) result.data;
                            if (liveRoomInfo != null) {
                                UserInfo user = SharedPreferencesManager.getInstance().getCurrentUser();
                                Bundle bundle = new Bundle();
                                liveRoomInfo.testCurrentUserName = user != null ? user.getNickName() : "示例用户";
                                liveRoomInfo.testCurrentUserImage = user != null ? user.getUserPhoto() : null;
                                bundle.putSerializable("liveRoomInfo", liveRoomInfo);
                                bundle.putString("sqCurrentUserName", SharedPreferencesManager.getInstance().getNickNameOrDefault());
                                bundle.putString("imUsername", SharedPreferencesManager.getInstance().getImUsername());
                                bundle.putLong("userId", user.getId());
                                activity.stopService(new Intent(activity, SmallLiveService.class));
                                activity.pushView(LiveActivity.class, bundle);
                            }
                        } else {
                            // An unsuccessful result shows the server's errorMsg; network errors
                            // show the generic network text and are logged.
                            MsgUtil.showShortMessage(activity, result.errorMsg);
                        }
                    }, e -> {
                        MsgUtil.showShortMessage(activity, activity.getResources().getString(R.string.network_error_string));
                        ULog.e(e.getMessage());
                    },
                    activity);
        }
    }

    /**
     * Works like getLiveRoomInfoReal, but enters a room by scene id through enterLiveRoom, and its
     * bundle has no imUsername. A success with null data is handled like a failure and shows
     * errorMsg.
     */
    public void getChatRoomInfo(BaseActivity activity, Long sceneId) {
        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
            LiveApi liveApi = Net.createApi(LiveApi.class, true);
            Net.subscribeWithListener(liveApi.enterLiveRoom(sceneId), (SubscriberOnNextListener<Result>) result -> {
                if (result.success && result.data != null) {
                    LiveRoomInfo liveRoomInfo = (LiveRoomInfo) result.data;
                    UserInfo user = SharedPreferencesManager.getInstance().getCurrentUser();
                    Bundle bundle = new Bundle();
                    liveRoomInfo.testCurrentUserName = user != null ? user.getNickName() : "示例用户";
                    liveRoomInfo.testCurrentUserImage = user != null ? user.getUserPhoto() : null;
                    bundle.putSerializable("liveRoomInfo", liveRoomInfo);
                    bundle.putString("sqCurrentUserName", SharedPreferencesManager.getInstance().getNickNameOrDefault());
                    bundle.putLong("userId", user.getId());
                    activity.stopService(new Intent(activity, SmallLiveService.class));
                    activity.pushView(LiveActivity.class, bundle);
                } else {
                    MsgUtil.showShortMessage(activity, result.errorMsg);
                }
            }, e -> {
                        MsgUtil.showShortMessage(activity, activity.getResources().getString(R.string.network_error_string));
                        ULog.e(e.getMessage());
                    },
                    activity);
        } else {
            activity.pushView(LoginActivity.class, null);
        }
    }

    /**
     * Asks for confirmation before dialling; an empty number does nothing. ACTION_DIAL only fills
     * in the dialer, so no call permission is needed. The dialer gets the number without dashes,
     * so "0571-123" dials "0571123", while the dialog shows the original text.
     */
    public static void call(Activity activity, String tel) {

        if (TextUtils.isEmpty(tel)) {
            return;
        }

        mobile = tel.replace("-", "");

        // The dialog callback reads the static mobile field at click time, not tel.
        MsgUtil.confirm(activity, "确认要拨打电话：" + tel, (dialog, which) -> {
            Intent intent= new
                    Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + mobile));
            activity.startActivity(intent);
            dialog.dismiss();
        });
    }

    /**
     * Copies the image file into the system gallery through MediaStore; a missing file is only
     * logged.
     */
    public void insertImage(Context context, String path, String title, String description) {
        try {
            MediaStore.Images.Media
                    .insertImage(context.getContentResolver(), path, title, description);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server what kind of store storeId is, then opens the matching page for a result:
     * VipStoreActivity when isVipStore is "Y", otherwise StorePageActivity, both with the slide-in
     * transition. A success without data shows a not-found message, and an unsuccessful result
     * shows errorMsg.
     */
    public static void pushToWhichStorePage(Activity activity, Long storeId, int requestCode) {
        StoreApi shopApi = Net.createApi(StoreApi.class, true);
        Net.subscribeWithListener(shopApi.queryBaseStoreInfo(storeId),
                new SubscriberOnNextListener<Result<StoreInfo>>() {
                    @Override
                    public void onNext(Result<StoreInfo> res) {
                        if (res.success) {
                            if (res.data != null) {
                                final Bundle bundle = new Bundle();
                                bundle.putLong("storeId", storeId);
                                if (!TextUtils.isEmpty(res.data.isVipStore) && TextUtils.equals(res.data.isVipStore, "Y")) {
                                    Intent vipIntent = new Intent(activity, VipStoreActivity.class);
                                    vipIntent.putExtras(bundle);
                                    activity.startActivityForResult(vipIntent, requestCode);
                                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
                                } else {
                                    Intent intent = new Intent(activity, StorePageActivity.class);
                                    intent.putExtras(bundle);
                                    activity.startActivityForResult(intent, requestCode);
                                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
                                }
                            } else {
                                MsgUtil.showShortMessage(activity, "未查询到店铺信息~");
                            }
                        } else {
                            MsgUtil.showShortMessage(activity, res.errorMsg);
                        }
                    }
                },
                new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        ULog.e(e.getMessage());
                        MsgUtil.showShortMessage(activity, activity.getResources().getString(R.string.network_error_string));
                    }
                },
                activity);
    }

    /**
     * exe为true时只生成Intent，不启动页面
     */
    public static Intent processAction(Context context, String action, String userType, String orderId, String url, String activityType, String activityNo, boolean isFromPush, boolean exe) {

        // Builds the Intent for a push or notification action and starts it unless exe is true.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. Unknown actions, and cases
        // missing their id, fall back to MainActivity; is_from_push is in the extras in every
        // case.
        Intent relundIntent = new Intent();

        relundIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        Class startAct = MainActivity.class;

        bundle.putBoolean("is_from_push", isFromPush);

        switch (action) {
            case "orderDetail":
                startAct = OrderDetailActivity.class;
                if (!TextUtils.isEmpty(orderId)) {
                    // Here orderId is parsed to a long, so non-numeric text throws
                    // NumberFormatException out of processAction; returnOrderDetail below passes
                    // it as a String instead.
                    bundle.putLong("orderId", Long.valueOf(orderId));
                }
                // Only userType "B" marks the viewer as the buyer; any other value, null included,
                // opens the seller view.
                if ("B".equals(userType)) {
                    bundle.putBoolean("isBuyer", true);
                } else {
                    bundle.putBoolean("isBuyer", false);
                }

                break;
            case "returnOrderDetail":
                startAct = ReturnOrderDetailActivityV3.class;
                if (!TextUtils.isEmpty(orderId)) {
                    bundle.putString("orderId", orderId);
                }
                if ("B".equals(userType)) {
                    bundle.putBoolean("isBuyer", true);
                } else {
                    bundle.putBoolean("isBuyer", false);
                }

                break;
            case "url":
                startAct = WebPageActivity.class;
                bundle.putString("webUrl", url);
                break;
            case "activity":
                // activityKey and activityKind go into the bundle before the kind is checked, so
                // an unknown kind leaves startAct as MainActivity, which then receives those keys
                // too.
                if (!TextUtils.isEmpty(activityType) && !TextUtils.isEmpty(activityNo)) {
                    bundle.putString("activityKey", activityNo);
                    bundle.putString("activityKind", activityType);
                    switch (activityType) {
                        case "MS_KIND":     //秒杀
                            startAct = SeckillingActivity.class;
                            break;
                        case "HP_KIND":     //混批
                            startAct = MixedBatchActivity.class;
                            break;
                        case "GROUP_COMMON_KIND":     //普通拼团
                            startAct = GroupActivity.class;
                            break;
                        case "GROUP_SPEED_KIND":     //快拼
                            startAct = GroupActivity.class;
                            break;
                        case "GROUP_STATION_KIND":     //爆款加速拼
                            startAct = GroupActivity.class;
                            break;
                    }
                }
                break;
            case "tradeRequire":
                // The trade pages need both an id and a credit account; without either,
                // MainActivity opens instead. The id must be numeric, or Long.valueOf throws.
                if (!TextUtils.isEmpty(orderId) && SharedPreferencesManager.getInstance().isCredit()) {
                    bundle.putLong("id", Long.valueOf(orderId));
                    startAct = PurchaseOrderDetailActivity.class;
                } else {
                    startAct = MainActivity.class;
                }
                break;
            case "tradeSupply":
                if (!TextUtils.isEmpty(orderId) && SharedPreferencesManager.getInstance().isCredit()) {
                    bundle.putLong("id", Long.valueOf(orderId));
                    startAct = StoreSupplyDetailActivity.class;
                } else {
                    startAct = MainActivity.class;
                }

                break;
            case "tradeOrder":
                if (!TextUtils.isEmpty(orderId) && SharedPreferencesManager.getInstance().isCredit()) {
                    bundle.putLong("id", Long.valueOf(orderId));
                    startAct = StoreWholesaleOrderDetailActivity.class;
                } else {
                    startAct = MainActivity.class;
                }

                break;
            case "repayList":
                startAct = InstallmentRecordActivity.class;
                bundle.putString("pageFrom", "全部待还");
                break;
            case "goodsDetail":
                if (!TextUtils.isEmpty(orderId)) {
                    startAct = GoodsDetailActivity.class;
                    bundle.putString("spuId",orderId);
                } else {
                    startAct = MainActivity.class;
                }
                break;
            default:
                startAct = MainActivity.class;
                break;
        }

        // The class is set after the switch so that every branch shares one Intent; the returned
        // Intent carries the extras even when it was not started.
        relundIntent.setClass(context, startAct);
        relundIntent.putExtras(bundle);

        if (!exe) {
            context.startActivity(relundIntent);
        }

        return relundIntent;
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED; a read-only mount reports a
     * different state and counts as absent.
     */
    public static boolean isExistSDcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes raw bytes to a file named from filename inside the share directory and reports
     * whether it worked. It returns false when no card is mounted or a write fails. The name is
     * flattened like saveShareBitmap's, so "a/b:c" becomes "a_bc", and an existing file of that
     * name is overwritten.
     */
    public static boolean saveImage(Context context, byte[] data, String filename) {

        if (!FileUtils.isSdCardMounted()) {
            return false;
        }

        if (filename.contains("/")) {
            filename = filename.replaceAll("/", "_");
        }

        if (filename.contains(":")) {
            filename = filename.replaceAll(":", "");
        }

        String filePath = getShareImgPath(context) + filename;
        // The result of mkdirs is not checked; a directory that cannot be created shows up as the
        // IOException caught below.
        new File(getShareImgPath(context)).mkdirs();

        BufferedOutputStream out = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(data, 0, data.length);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // close runs in finally, so the stream is released on both the success and the failure
            // path; a close error is logged and does not change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Opens the screen a deep link names by its host, starting most targets for a result with
     * requestCode. The jumpInfo JSON query parameter is first offered to jsJumpToAnywhere with the
     * host as the jump type; only when that returns false does the host chain below run, so hosts
     * it handles bypass these branches.
     */
    public void schemaJump(BaseActivity activity, Uri uri, int requestCode) {
        if (activity == null || uri == null) {
            return;
        }

        String host = uri.getHost();
        ULog.d("===== 启动页面host:" + host);
        ULog.d("===== uri.toString[" + uri.toString() + "]");
        String jumpInfo = uri.getQueryParameter("jumpInfo");
        boolean hasJump = jsJumpToAnywhere(activity, host, jumpInfo);

        if (hasJump) {
            return;
        }

        // Host comparisons ignore case, except "custom", which must match exactly.
        if ("default".equalsIgnoreCase(host)) {
            activity.pushView(MainActivity.class, null);
            activity.finish();
        } else if ("goodsDetail".equalsIgnoreCase(host)) {
            // This host passes spuId on under the key goodsId, while the spuDetail host below
            // keeps the key spuId.
            String goodsId = uri.getQueryParameter("spuId");
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(goodsId)) {
                bundle.putString("goodsId", goodsId);
            }
            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, requestCode);
        } else if ("category".equalsIgnoreCase(host)) {
            String categoryId = uri.getQueryParameter("categoryId");
            Bundle bundle = new Bundle();
            // A missing or non-numeric categoryId is logged and leaves the list empty, and the
            // search screen still opens with that empty list.
            List<Integer> ids = new ArrayList<Integer>();
            try {
                ids.add(Integer.valueOf(categoryId));
            } catch (NumberFormatException e) {
                ULog.d("无效categoryId:" + categoryId);
            }
            bundle.putIntegerArrayList("catIdList", (ArrayList<Integer>) ids);
            activity.pushActivityForResult(GoodsSearchActivity.class, bundle, requestCode);
        } else if ("webView".equalsIgnoreCase(host)) {
            String webUrl = uri.getQueryParameter("url");
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", webUrl);
            activity.pushActivityForResult(WebPageActivity.class, bundle, requestCode);
        } else if ("activity".equalsIgnoreCase(host)) {
            String activityType = uri.getQueryParameter("activityKind");
            String activityNo = uri.getQueryParameter("activityKey");
            Bundle bundle = new Bundle();
            bundle.putString("activityKey", activityNo);
            bundle.putString("activityKind", activityType);
            // A missing activityKind is switched as "", so it reaches the default message instead
            // of throwing NullPointerException.
            switch (activityType == null ? "" : activityType) {
                case "MS_KIND":     //秒杀
                    activity.pushActivityForResult(SeckillingActivity.class, bundle, requestCode);
                    break;
                case "HP_KIND":     //混批
                    activity.pushActivityForResult(MixedBatchActivity.class, bundle, requestCode);
                    break;
                case "GROUP_COMMON_KIND":     //普通拼团
                    activity.pushActivityForResult(GroupActivity.class, bundle, requestCode);
                    break;
                case "GROUP_SPEED_KIND":     //快拼
                    activity.pushActivityForResult(GroupActivity.class, bundle, requestCode);
                    break;
                case "GROUP_STATION_KIND":     //爆款加速拼
                    activity.pushActivityForResult(GroupActivity.class, bundle, requestCode);
                    break;
                default:
                    MsgUtil.showShortMessage(mContext, "暂无该活动信息~");
                    break;
            }
        } else if ("invoiceModify".equalsIgnoreCase(host)) {
            String invoiceApplyId = uri.getQueryParameter("invoiceApplyId");
            String operationWeexName = uri.getQueryParameter("operationWeexName");
            String operationWeexParam = uri.getQueryParameter("operationWeexParam");
            Bundle bundle = new Bundle();
            // Without operationWeexName the native invoice screen opens with the apply id. With
            // it, a Weex page opens whose pageId is that name, with operationWeexParam as
            // initParams when present.
            if (TextUtils.isEmpty(operationWeexName)) {
                bundle.putString("invoiceApplyId", invoiceApplyId);
                activity.pushActivityForResult(InvoiceActivity.class, bundle, requestCode);
            } else {
                bundle.putString("pageId", operationWeexName);
                if (!TextUtils.isEmpty(operationWeexParam)) {
                    bundle.putString("initParams", operationWeexParam);
                }
                activity.pushActivityForResult(WeexActivity.class, bundle, requestCode);
            }
        } else if ("store".equalsIgnoreCase(host)) {
            String storeId = uri.getQueryParameter("storeId");
            pushToWhichStorePage(activity, Long.valueOf(storeId), requestCode);
        } else if ("orderDetail".equalsIgnoreCase(host)) {
            String orderSn = uri.getQueryParameter("id");
            String role = uri.getQueryParameter("role");
            Bundle bundle = new Bundle();
            // A non-numeric id is logged and left out, so the order screen opens without an
            // orderId.
            if (!TextUtils.isEmpty(orderSn)) {
                try {
                    bundle.putLong("orderId", Long.valueOf(orderSn));
                } catch (NumberFormatException e) {
                    ULog.d("无效id:" + orderSn);
                }
            }
            // Role "S" or "B" sets isBuyer; any other role leaves it unset, for the order screen's
            // own default.
            if (!TextUtils.isEmpty(role)) {
                if ("S".equals(role)) {
                    bundle.putBoolean("isBuyer", false);
                } else if ("B".equals(role)){
                    bundle.putBoolean("isBuyer", true);
                }
            }
            activity.pushActivityForResult(OrderDetailActivity.class, bundle, requestCode);
        } else if ("returnOrderDetail".equalsIgnoreCase(host)) {
            String orderId = uri.getQueryParameter("id");
            String role = uri.getQueryParameter("role");
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(orderId)) {
                bundle.putString("returnSn", orderId);
            }
            if (!TextUtils.isEmpty(role)) {
                bundle.putString("userType", role);
            }
            activity.pushActivityForResult(ReturnOrderDetailActivityV3.class, bundle, requestCode);
        } else if ("repayList".equalsIgnoreCase(host)) {
            Bundle bundle = new Bundle();
            bundle.putString("pageFrom", "全部待还");
            // This branch starts its target with request code 0, not requestCode.
            activity.pushActivityForResult(InstallmentRecordActivity.class, bundle, 0);
        } else if ("tradeRequire".equalsIgnoreCase(host)) {
            // For the three trade hosts, a missing or non-numeric id makes Long.valueOf throw
            // NumberFormatException, which schemaJump does not catch.
            String id = uri.getQueryParameter("id");
            Bundle bundle = new Bundle();
            bundle.putLong("id", Long.valueOf(id));
            activity.pushActivityForResult(PurchaseOrderDetailActivity.class, bundle, requestCode);
        } else if ("tradeSupply".equalsIgnoreCase(host)) {
            String id = uri.getQueryParameter("id");
            Bundle bundle = new Bundle();
            bundle.putLong("id", Long.valueOf(id));
            activity.pushActivityForResult(StoreSupplyDetailActivity.class, bundle, requestCode);
        } else if ("tradeOrder".equalsIgnoreCase(host)) {
            String id = uri.getQueryParameter("id");
            Bundle bundle = new Bundle();
            bundle.putLong("id", Long.valueOf(id));
            activity.pushActivityForResult(StoreWholesaleOrderDetailActivity.class, bundle, requestCode);
        } else if ("live".equalsIgnoreCase(host)) {
            String id = uri.getQueryParameter("id");
            // The live host enters the room by scene id and finishes the link activity right away,
            // without waiting for the room lookup to return.
            FaunaCommonUtil.getInstance().getChatRoomInfo(activity, Long.valueOf(id));
            activity.finish();
        } else if ("topic".equalsIgnoreCase(host)) {
            String topicId = uri.getQueryParameter("id");
            Bundle bundle = new Bundle();
            // Without an id, MainActivity opens with jumpToPos "1" and the link activity finishes;
            // with one, the topic detail opens on top of it.
            if (TextUtils.isEmpty(topicId)) {
                bundle.putString("jumpToPos","1");
                activity.pushActivityForResult(MainActivity.class, bundle, requestCode);
                activity.finish();
            } else {
                bundle.putLong("topicId", Long.valueOf(topicId));
                activity.pushActivityForResult(TopicDetailActivity.class, bundle, requestCode);
            }
        } else if ("spuDetail".equalsIgnoreCase(host)) {
            String spuId = uri.getQueryParameter("spuId");
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(spuId)) {
                bundle.putString("spuId", spuId);
            }
            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, requestCode);
        } else if ("weex".equalsIgnoreCase(host)){
            // A weex link without a name opens nothing and leaves the link activity as it is.
            String pageId = uri.getQueryParameter("name");
            if (!TextUtils.isEmpty(pageId)) {
                Bundle bundle = new Bundle();
                bundle.putString("pageId", pageId);
                String jsonParam = uri.getQueryParameter("jsonParam");
                if (!TextUtils.isEmpty(jsonParam)) {
                    bundle.putString("initParams", jsonParam);
                }
                activity.pushActivityForResult(WeexActivity.class, bundle, requestCode);
            }
        } else if (TextUtils.equals(host, "custom")) {
            // A custom link carries JumpInfo JSON naming an Activity class inside this app's
            // package, plus typed extras; empty JSON returns without opening anything.
            String jumpInfoJson = uri.getQueryParameter("jumpInfo");
            if (TextUtils.isEmpty(jumpInfoJson)) {
                return;
            }

            JumpInfo customJumpInfo = null;

            try {
                //将json string转换为 type
                    customJumpInfo = new Gson().fromJson(jumpInfoJson, JumpInfo.class);
                    // 取出Activity的类名并生成一个Intent对象
                    String toActivityStr = customJumpInfo.clsName;
                    // setClassName takes this app's package, so clsName must be a fully qualified
                    // class name within it.
                    Intent intent = new Intent();
                    intent.setClassName("com.galbeto.fauna", toActivityStr);

                    // 设置要传递的参数
                    if (customJumpInfo.pageParam != null) {
                        Map<String, JumpParam> pageParam = customJumpInfo.pageParam;
                        for (String key : pageParam.keySet()) {
                            JumpParam jumpParam = pageParam.get(key);
                            // Each JumpParam's type chooses the extra's Java type, and types other
                            // than String, Boolean, Integer and Long are skipped. A bad number,
                            // such as type Integer with value "x", throws, and the catch below
                            // then opens the main screen.
                            if (TextUtils.equals(jumpParam.type, "String")) {
                                intent.putExtra(key, jumpParam.value);
                            } else if (TextUtils.equals(jumpParam.type, "Boolean")) {
                                intent.putExtra(key, Boolean.parseBoolean(jumpParam.value));
                            } else if (TextUtils.equals(jumpParam.type, "Integer")) {
                                intent.putExtra(key, Integer.parseInt(jumpParam.value));
                            } else if (TextUtils.equals(jumpParam.type, "Long")) {
                                intent.putExtra(key, Long.parseLong(jumpParam.value));
                            }
                        }
                        // A class name with no matching Activity makes startActivity throw, and
                        // the catch below also turns that into the main screen.
                        activity.startActivity(intent);
                    } else {
                        activity.pushView(MainActivity.class, null);
                        activity.finish();
                    }
            } catch (Exception e) {
                // Any failure, from malformed JSON to a null clsName, opens MainActivity and
                // finishes the link activity.
                activity.pushView(MainActivity.class, null);
                activity.finish();
            }

        } else {
            // Hosts not listed above land on the main screen and close the link activity.
            activity.pushView(MainActivity.class, null);
            activity.finish();
        }
    }


    /**
     * js调用app端的方法
     */
    @SuppressWarnings("unchecked")
    public boolean jsJumpToAnywhere(BaseActivity activity, String type, String data) {

        // Starts as true. Only the default case, and the orderDetail and activity cases when the
        // data did not parse, set it to false; callers such as schemaJump treat false as "not
        // handled" and fall back to their own routing.
        boolean pushSuc = true;
        JSJumpParam goJumpParam = null;
        // data is the jumpInfo JSON. Empty text, or JSON that Gson cannot parse, leaves
        // goJumpParam null, and each case below decides what a null param means.
        if (!TextUtils.isEmpty(data)) {
            try {
                goJumpParam = new Gson().fromJson(data, JSJumpParam.class);
            } catch (Exception e) {
                ULog.e(e.getMessage());
                goJumpParam = null;
            }
        }
        // type must not be null, because switching on a null String throws NullPointerException.
        switch (type) {
            case "storeGoodsManage":
                activity.pushView(StoreProductManageActivity.class, null);
                break;
            case "orderDetail":
                if (goJumpParam != null) {
                    Bundle bundle = new Bundle();
                    // orderId and isBuyer are unboxed here, so the JSON must carry both, or this
                    // throws NullPointerException.
                    bundle.putLong("orderId", goJumpParam.orderId);
                    bundle.putBoolean("isBuyer", goJumpParam.isBuyer);
                    activity.pushActivityForResult(OrderDetailActivity.class, bundle, 0);
                } else {
                    pushSuc = false;
                }
                break;
            case "goodsEvaluateDetail":
                break;
            case "store":
                if (goJumpParam != null) {
                    // pushToWhichStorePage chooses between the VIP and the normal store page after
                    // a server lookup.
                    pushToWhichStorePage(activity, goJumpParam.storeId, 0);
                }
                break;
            case "paymentDetail":
                if (goJumpParam != null) {
                    Bundle bundle = new Bundle();
                    // Only the fields present in the JSON are copied, so the payment screen sees
                    // missing keys rather than empty strings.
                    if (!TextUtils.isEmpty(goJumpParam.settlementSn)) {
                        bundle.putString("settlementSn", goJumpParam.settlementSn);
                    }
                    if (!TextUtils.isEmpty(goJumpParam.settlementStatus)) {
                        bundle.putString("settlementStatus", goJumpParam.settlementStatus);
                    }
                    if (!TextUtils.isEmpty(goJumpParam.orderSn)) {
                        bundle.putString("orderSn", goJumpParam.orderSn);
                    }
                    if (goJumpParam.orderId != null) {
                        bundle.putLong("orderId", goJumpParam.orderId);
                    }
                    if (!TextUtils.isEmpty(goJumpParam.pageTitle)) {
                        bundle.putString("pageTitle", goJumpParam.pageTitle);
                    }
                    activity.pushView(PaymentDetailActivity.class, bundle);
                } else {
                    activity.pushView(MainActivity.class, null);
                }
                break;
            case "goodsCollection":
                activity.pushView(CollectionStoreActivity.class,null);
                break;
            case "personalCollection":
                activity.pushActivityForResult(PersonalCollectionActivity.class,null,0);
                break;
            case "personalCoupon":
                // The coupon screen gets its title text through the bundle.
                Bundle couponBundle = new Bundle();
                couponBundle.putString("titleText", "我的优惠券");
                activity.pushActivityForResult(PersonalCouponActivity.class, couponBundle, 0);
                break;
            case "personalTreasure":
                activity.pushActivityForResult(MyTreasureActivity.class,null,0);
                break;
            case "personalPoints":
                activity.pushActivityForResult(PersonalPointsActivity.class,null,0);
                break;
            case "personalPointsMonth":
                activity.pushActivityForResult(PersonalPointsDetailActivity.class,null,0);
                break;
            case "personalPointsHistory":
                activity.pushActivityForResult(PersonalPointsHistoryActivity.class,null,0);
                break;
            case "personalEvaluate":
                // Several personal pages check login here before opening; without a login, the
                // login screen opens instead.
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    activity.pushActivityForResult(MyEvaluateActivity.class, null, 0);
                } else {
                    activity.pushView(LoginActivity.class, null);
                }
                break;
            case "activity":
                // Parsed data with an empty kind or key is still reported as handled and opens
                // nothing; only data that did not parse makes this case return false.
                if (goJumpParam != null && !TextUtils.isEmpty(goJumpParam.activityKind) && !TextUtils.isEmpty(goJumpParam.activityKey)) {
                    Bundle activityJump = new Bundle();
                    activityJump.putString("activityKey", goJumpParam.activityKey);
                    activityJump.putString("activityKind", goJumpParam.activityKind);
                    switch (goJumpParam.activityKind) {
                        case "MS_KIND":     //秒杀
                            activity.pushActivityForResult(SeckillingActivity.class, activityJump, 0);
                            break;
                        case "HP_KIND":     //混批
                            activity.pushActivityForResult(MixedBatchActivity.class, activityJump, 0);
                            break;
                        case "GROUP_COMMON_KIND":     //普通拼团
                            activity.pushActivityForResult(GroupActivity.class, activityJump, 0);
                            break;
                        case "GROUP_SPEED_KIND":     //快拼
                            activity.pushActivityForResult(GroupActivity.class, activityJump, 0);
                            break;
                        case "GROUP_STATION_KIND":     //爆款加速拼
                            activity.pushActivityForResult(GroupActivity.class, activityJump, 0);
                            break;
                        default:
                            activity.showShortSnackbar("暂无该活动信息~");
                            break;
                    }
                } else if (goJumpParam == null) {
                    pushSuc = false;
                }
                break;
            case "gallery":
                if (goJumpParam != null) {
                    Bundle galleryBundle = new Bundle();
                    // The raw ArrayList cast lets imageUrlList go to putStringArrayList.
                    // currentPos is the index to show first, and the download and delete controls
                    // are both turned off.
                    galleryBundle.putStringArrayList("imgList", (ArrayList) goJumpParam.imageUrlList);
                    galleryBundle.putInt("currentPos", goJumpParam.position);
                    galleryBundle.putBoolean("showDownloadImg", false);
                    galleryBundle.putBoolean("showDeleteImg", false);
                    activity.pushActivityForResult(PhotoGalleryActivity.class, galleryBundle, 0);
                }
                break;
            case "sumShopAmountOnTheWay":
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    Bundle sumShopAmountOnTheWay = new Bundle();
                    // isRay is passed on only when the JSON has it.
                    if (goJumpParam != null && !TextUtils.isEmpty(goJumpParam.isRay)) {
                        sumShopAmountOnTheWay.putString("isRay", goJumpParam.isRay);
                    }
                    activity.pushActivityForResult(PaymentOnTheWayActivity.class, sumShopAmountOnTheWay, 0);
                } else {
                    activity.pushView(LoginActivity.class, null);
                }
                break;
            case "settlementList":
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    Bundle bundleToList = new Bundle();
                    // settlementType defaults to "NORMAL" when the JSON does not give one.
                    if (goJumpParam != null && !TextUtils.isEmpty(goJumpParam.settlementType)) {
                        bundleToList.putString("settlementType", goJumpParam.settlementType);
                    } else {
                        bundleToList.putString("settlementType", "NORMAL");
                    }
                    activity.pushActivityForResult(BillListActivity.class, bundleToList, 0);
                } else {
                    activity.pushView(LoginActivity.class, null);
                }
                break;
            case "settlementDetail":
                // Settlement fields are copied even when null, unlike the paymentDetail case
                // above.
                if (goJumpParam != null) {
                    Bundle bundleButton = new Bundle();
                    bundleButton.putString("settlementSn", goJumpParam.settlementSn);
                    bundleButton.putString("settlementStatus", goJumpParam.settlementStatus);
                    activity.pushView(BillDetailActivity.class, bundleButton);
                }
                break;
            case "onTheWayDetail":
                break;
            case "guaGuaKa":
                activity.pushView(GuaGuaKaActivity.class, null);
                break;
            case "personalOrders":
                // Buyer order lists go through the Kotlin FaunaCommonUtil with role "B". "TK"
                // opens the return list in its refunding state, no status opens ALL, and an
                // unknown status opens nothing.
                if (goJumpParam != null && !TextUtils.isEmpty(goJumpParam.orderStatus)) {
                    if (TextUtils.equals(goJumpParam.orderStatus,"DFK")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"DFK","B");
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"DFH")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"DFH","B");
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"DSH")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"DSH","B");
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"DPJ")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"DPJ","B");
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"TK")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToReturnOrderList(activity,"refunding","B");
                    }
                } else {
                    com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"ALL","B");
                }
                break;
            case "shopOrders":
                Bundle orderToSearchShop = new Bundle();
                if (goJumpParam != null && !TextUtils.isEmpty(goJumpParam.orderStatus)) {
                    // Seller lists use role "S", or "RS" when isRayOrder is true; the flag is also
                    // stored in the bundle. Status "ALL" is passed on in lower case; "THZ" and
                    // "ALLTH" open the return list as refunding and as finished. Without a status,
                    // nothing opens.
                    String type2 = "S";
                    if (goJumpParam.isRayOrder != null) {
                        orderToSearchShop.putBoolean("isRayOrder", goJumpParam.isRayOrder);
                        if (goJumpParam.isRayOrder) {
                            type2 = "RS";
                        }
                    }
                    if (TextUtils.equals(goJumpParam.orderStatus,"DFK")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"DFK",type2);
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"DFH")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"DFH",type2);
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"YFH")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"YFH",type2);
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"YSH")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"YSH",type2);
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"YWC")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"YWC",type2);
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"ALL")) {
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToOrderList((Object)activity,"all",type2);
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"THZ")) {
                        if (goJumpParam.isRayOrder == null || !goJumpParam.isRayOrder) {
                            type2 = "S";
                        } else {
                            type2 = "RS";
                        }
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToReturnOrderList(activity,"refunding",type2);
                    } else if (TextUtils.equals(goJumpParam.orderStatus,"ALLTH")) {
                        if (goJumpParam.isRayOrder == null || !goJumpParam.isRayOrder) {
                            type2 = "S";
                        } else {
                            type2 = "RS";
                        }
                        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToReturnOrderList(activity,"finished",type2);
                    }
                }
                break;
            case "returnOrderDetail":
                if (goJumpParam != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("returnSn", goJumpParam.returnSn);
                    // Role for the return detail: buyer first, then ray seller, then plain seller;
                    // null flags count as false.
                    if (Boolean.TRUE.equals(goJumpParam.isBuyer)) {
                        bundle2.putString("userType", "B");
                    } else if (Boolean.TRUE.equals(goJumpParam.isRayOrder)) {
                        bundle2.putString("userType", "RS");
                    } else {
                        bundle2.putString("userType", "S");
                    }
                    activity.pushView(ReturnOrderDetailActivityV3.class, bundle2);
                }
                break;
            case "partsSquare":
                activity.pushView(FindCarSparePartsActivity.class, null);
                break;
            case "storeDetail":
                activity.pushView(ModifyBuyerStoreDataActivity.class, null);
                break;
            case "storeCertify":
                activity.pushView(StoreCertifyActivity.class, null);
                break;
            case "productManagement":
                activity.pushActivityForResult(StoreProductManageActivity.class, null, 0);
                break;
            case "createProduct":
                Bundle productBundle = new Bundle();
                if (goJumpParam != null) {
                    // Without parsed data, the upload screen opens with an empty bundle.
                    productBundle.putLong("spuId", goJumpParam.spuId);
                }
                activity.pushActivityForResult(UploadGoodsActivity.class, productBundle, 0);
                break;
            case "modifyData":
                activity.pushView(ModifyStoreDataActivity.class, null);
                break;
            case "walletInformation":
                // An opened wallet goes straight to its information page; otherwise the contract
                // confirmation opens with pageFrom "Wallet" and needToJumpDetailPage true.
                if (SharedPreferencesManager.getInstance().isWalletOpened()) {
                    activity.pushActivityForResult(WalletInformationActivity.class, null, 0);
                } else {
                    Bundle walletBundle = new Bundle();
                    walletBundle.putString("pageFrom", "Wallet");
                    walletBundle.putBoolean("needToJumpDetailPage", true);
                    activity.pushActivityForResult(ConfirmContractActivity.class, walletBundle, 0);
                }
                break;
            case "walletBillDetail":
                break;
            case "walletBillList":
                activity.pushView(WalletBillListActivity.class, null);
                break;
            case "personalInformation":
                activity.pushActivityForResult(PersonalInformationActivity.class, null, 0);
                break;
            case "topicDetail":
                if (goJumpParam != null) {
                    Bundle topicBb = new Bundle();
                    // The topic id comes from the JSON; without parsed data, nothing opens.
                    topicBb.putLong("topicId", goJumpParam.topicId);
                    activity.pushActivityForResult(TopicDetailActivity.class, topicBb, 0);
                }
                break;
            case "personalTopics":
                activity.pushView(TopicManagementActivity.class, null);
                break;
            case "hotGoods":
                activity.pushActivityForResult(HotGoodsActivity.class, null, 0);
                break;
            case "ultimate":
                activity.pushView(SqMallV2Activity.class, null);
                break;
            case "searchAll":
                activity.pushView(AllSearchActivity.class, null);
                break;
            case "login":
                activity.pushView(LoginActivity.class, null);
                break;
            case "topicSquare":
                Bundle topicBundle = new Bundle();
                // topicSquare reopens MainActivity with jumpToPos "1", the same value schemaJump
                // uses for a topic link without an id.
                topicBundle.putString("jumpToPos","1");
                activity.pushActivityForResult(MainActivity.class, topicBundle, 0);
                break;
            case "starSeller":
                if (goJumpParam != null) {
                    Bundle bundleStarSeller = new Bundle();
                    // starSellerId from the JSON is passed as the screen's id; without parsed
                    // data, nothing opens.
                    bundleStarSeller.putLong("id",goJumpParam.starSellerId);
                    activity.pushActivityForResult(EverydayGoodStoresActivity.class, bundleStarSeller, 0);
                }
                break;
            case "createAddress":
                Bundle createAddress = new Bundle();
                if (goJumpParam != null) {
                    if (!TextUtils.isEmpty(goJumpParam.addressType)) {
                        createAddress.putString("addressType", goJumpParam.addressType);
                    }
                    // type "add" is set only when the JSON was parsed; without it, the address
                    // form gets an empty bundle.
                    createAddress.putString("type","add");
                }
                activity.pushView(AddressCreateActivity.class, createAddress);
                break;
            case "addressList":
                Bundle addrList = new Bundle();
                if (goJumpParam != null) {
                    // The address list receives only the fields present in the JSON, and an empty
                    // bundle otherwise.
                    if (!TextUtils.isEmpty(goJumpParam.pageFrom)) {
                        addrList.putString("pageFrom", goJumpParam.pageFrom);
                    }
                    if (goJumpParam.userAddressId != null) {
                        addrList.putLong("userAddressId", goJumpParam.userAddressId);
                    }
                    if (!TextUtils.isEmpty(goJumpParam.addressType)) {
                        addrList.putString("addressType", goJumpParam.addressType);
                    }
                }
                activity.pushView(AddressListActivity.class, addrList);
                break;
            case "cityStores":
                // These screens get Bundle.EMPTY, since nothing from the link is passed to them.
                activity.pushView(CGoodCityStoresActivity.class, Bundle.EMPTY);
                break;
            case "cStoreInfo":
                Bundle storeInfoBundle = new Bundle();
                if (goJumpParam != null && goJumpParam.storeId != null) {
                    // The store id is passed as a String here, unlike the long that the store
                    // pages above receive.
                    storeInfoBundle.putString("storeId", goJumpParam.storeId.toString());
                }
                activity.pushView(CStoreInformationActivity.class, storeInfoBundle);
                break;
            case "cStoreMap":
                activity.pushView(CSurroundStoresActivity.class, Bundle.EMPTY);
                break;
            case "cStoreList":
                activity.pushView(CStoreListActivity.class, Bundle.EMPTY);
                break;
            case "cCreateEva":
                Bundle buyerCreateEvaluateBundle = new Bundle();
                // Both evaluation forms get orderId only when the JSON has it, and open
                // regardless.
                if (goJumpParam != null && goJumpParam.orderId != null) {
                    buyerCreateEvaluateBundle.putLong("orderId",goJumpParam.orderId);
                }
                activity.pushView(BuyerCreateEvaluateActivity.class, buyerCreateEvaluateBundle);
                break;
            case "sCreateEva":
                Bundle createEvaluateBundle = new Bundle();
                if (goJumpParam != null && goJumpParam.orderId != null) {
                    createEvaluateBundle.putLong("orderId",goJumpParam.orderId);
                }
                activity.pushView(StoreCreateEvaluateActivity.class, createEvaluateBundle);
                break;
            case "cEvaDetail":
                Bundle buyerDetailBundle = new Bundle();
                if (goJumpParam != null && goJumpParam.userId != null) {
                    buyerDetailBundle.putLong("userId",goJumpParam.userId);
                }
                activity.pushView(EvaluateBuyerDetailActivity.class, buyerDetailBundle);
                break;
            case "invoiceContent":
                activity.pushView(InvoiceContentActivity.class, null);
                break;
            case "changeOrderPrice":
                Bundle addBundle = new Bundle();
                if (goJumpParam != null) {
                    if (goJumpParam.orderId != null) {
                        addBundle.putLong("orderId", goJumpParam.orderId);
                    }
                }
                activity.pushView(ShopChangeOrderPriceActivity.class, addBundle);
                break;
            case "fillLogistics":
                Bundle fillBundle = new Bundle();
                // Logistics data entry copies only the fields present in the JSON; isReturnOrder
                // is unboxed only after its null check.
                if (goJumpParam != null) {
                    if (goJumpParam.orderId != null) {
                        fillBundle.putLong("orderId", goJumpParam.orderId);
                    }
                    if (!TextUtils.isEmpty(goJumpParam.type)) {
                        fillBundle.putString("type", goJumpParam.type);
                    }
                    if (!TextUtils.isEmpty(goJumpParam.orderStatus)) {
                        fillBundle.putString("orderStatus", goJumpParam.orderStatus);
                    }
                    if (goJumpParam.isReturnOrder != null) {
                        fillBundle.putBoolean("isReturnOrder", goJumpParam.isReturnOrder);
                    }
                    if (!TextUtils.isEmpty(goJumpParam.returnSn)) {
                        fillBundle.putString("returnSn", goJumpParam.returnSn);
                    }
                }
                activity.pushView(LogisticsDataActivity.class, fillBundle);
                break;
            case "diamondTopUp":
                activity.pushView(LiveDiamondTopUpActivity.class, null);
                break;
            case "diamondBill":
                activity.pushView(LiveDiamondBillActivity.class, null);
                break;
            case "nearbyStore":
                activity.pushView(NearbyStoreActivity.class, null);
                break;

                // Unknown types return false, so the caller can try its own routing.
                default:
                    pushSuc = false;
                    break;

        }

        return pushSuc;
    }

    /**
     * Splits a formatted amount at the dot into whole and fractional text. If
     * NumberUtil.transformMoney's output has no dot, the fraction becomes "00": "12" gives
     * {"12","00"} and "12.50" gives {"12","50"}. Null gives null.
     */
    public String[] splitAmount(BigDecimal amount) {
        if (amount != null) {
            String[] amountsAttrs = NumberUtil.transformMoney(amount).split("\\.");
            if (amountsAttrs.length != 2) {
                amountsAttrs = new String[]{amountsAttrs[0], "00"};
            }

            return amountsAttrs;
        }

        return null;
    }

    /**
     * Same split for amount text. new BigDecimal throws NumberFormatException for non-numeric
     * text, and empty or null input gives null.
     */
    public String[] splitAmountString(String amountStr) {
        if (!TextUtils.isEmpty(amountStr)) {
            String[] amountsAttrs = NumberUtil.transformMoney(new BigDecimal(amountStr)).split("\\.");
            if (amountsAttrs.length != 2) {
                amountsAttrs = new String[]{amountsAttrs[0], "00"};
            }

            return amountsAttrs;
        }

        return null;
    }

    /**
     * Here price takes precedence over userPrice, the opposite order from getRealPrice; with
     * neither, the result is "".
     */
    public String getPrice(BigDecimal price, BigDecimal userPrice) {
        if (price != null) {
            return NumberUtil.transformMoney(price);
        }

        if (userPrice != null) {
            return NumberUtil.transformMoney(userPrice);
        }

        return "";
    }

    /**
     * 若价格存在区间，则显示区间价格
     */
    public String getPriceString(BigDecimal userPriceMin, BigDecimal userPriceMax, BigDecimal firmOfferAmountMin, BigDecimal firmOfferAmountMax) {
        // Each bound is formatted with NumberUtil.transformMoney, or stays null when it is absent.
        String priceMinStr;
        if (userPriceMin != null) {
            priceMinStr = NumberUtil.transformMoney(userPriceMin);
        } else {
            priceMinStr = null;
        }

        String priceMaxStr;
        if (userPriceMax != null) {
            priceMaxStr = NumberUtil.transformMoney(userPriceMax);
        } else {
            priceMaxStr = null;
        }

        // With both bounds, equal texts give a single price ("5" and "5" show as one), and
        // different ones use the range format. With either bound missing, the firm-offer minimum,
        // then the maximum, is shown alone; with nothing usable, the result is null.
        if (!TextUtils.isEmpty(priceMinStr) && !TextUtils.isEmpty(priceMaxStr)) {
            if (TextUtils.equals(priceMinStr, priceMaxStr)) {
                return mContext.getResources().getString(R.string.rmb_symbol_with_num, priceMinStr);
            }
            return mContext.getResources().getString(R.string.price_format_str, priceMinStr, priceMaxStr);
        } else if (TextUtils.isEmpty(priceMinStr) || TextUtils.isEmpty(priceMaxStr)){
            if (firmOfferAmountMin != null) {
                return mContext.getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(firmOfferAmountMin));
            }
            if (firmOfferAmountMax != null) {
                return mContext.getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(firmOfferAmountMax));
            }
        }

        return null;
    }

    /**
     * userPrice takes precedence over price; with neither, the result is zero, so callers never
     * get null.
     */
    public BigDecimal getRealPrice (BigDecimal userPrice, BigDecimal price) {
        if (userPrice != null) {
            return userPrice;
        }

        if (price != null) {
            return price;
        }

        return new BigDecimal(0);
    }


    /**
     * Rounds to newScale with the given BigDecimal rounding-mode constant and returns its toString
     * text, or null for null; 1.235 with scale 2 and ROUND_HALF_UP gives "1.24".
     */
    @Deprecated
    public static String roundBigDecimal(BigDecimal bigDecimal, int newScale, int roundingMode) {
        if (bigDecimal == null) {
            return null;
        }
        bigDecimal = bigDecimal.setScale(newScale, roundingMode);
        return bigDecimal.toString();
    }

    /**
     * Formats to two decimals, then drops trailing zeros and grouping commas: 12.5 gives "12.5",
     * 1234 gives "1234", and 3.456 gives "3.46". Null gives "".
     */
    @Deprecated
    public static String transformAmount(BigDecimal amount) {
        String result = "";

        if (amount != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String amountStr = decimalFormat.format(amount);
            result = NumberFormat.getInstance().format(new BigDecimal(amountStr)).replaceAll(",", "");
        }

        return result;
    }

    /**
     * Distances under 1000 read as metres, so 999 gives "999 m". From 1000 up, the value is
     * divided by 1000, formatted to one decimal and stripped of a trailing ".0" and of grouping:
     * 1234 gives "1.2 km" and 2000 gives "2 km". Null gives "".
     */
    public static String transformDistance(Integer distance) {
        String result = "";

        if (distance != null) {
            if(distance < 1000){
                //小于1000，显示成以米为单位
                result =  distance.toString() + " m";
            } else{
                BigDecimal distanceBd = new BigDecimal(distance);

                BigDecimal result0 = distanceBd.divide(new BigDecimal(1000));
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String distanceStr = decimalFormat.format(result0);
                result = NumberFormat.getInstance().format(new BigDecimal(distanceStr)).replaceAll(",", "") + " km";
            }
        }

        return result;
    }

    /*
    * 返回一个不超过9999、且与最小值之差为step的倍数的值*/
    public static Integer getBuyGoodsMaxNumber(int stepNum , int minNum ){

        Integer maxNum = new Integer(9999);    //最大购买数量

        // A zero step is treated as 1, so the modulo below cannot divide by zero.
        if (stepNum == 0) {
            stepNum = 1;
        }

        // The cap drops by the remainder so that the cap minus minNum is a multiple of the step:
        // minNum 2 and step 5 give 9997 % 5 = 2, so the cap becomes 9997.
        int min = (maxNum - minNum) % stepNum;

        //所得的数并不是步长的整倍数
        if (min != 0) {
            maxNum = maxNum - min;
        }

        return maxNum;
    }

    /*
    * 这个数与最小值之差是否为step的倍数*/
    public static boolean isThisNumber(int minNum,int stepNum , int thisNum ) {
        // stepNum must not be zero, or the modulo throws ArithmeticException. With min 2 and step
        // 5, 12 passes and 13 fails.
        if ((thisNum - minNum) % stepNum == 0 ) {
            return true ;
        }
        return false ;
    }

    /*
    * 将数量向上调整为符合步长的值，且不超过最大购买数量
    * */
    public static int useThisNumber(int minNum ,int stepNum , int thisNum ) {

        int minMinNum = minNum ;    //最小的购买数量

        // Numbers at or below the minimum come back unchanged. Above it, they round up to the next
        // valid step and are capped by getBuyGoodsMaxNumber. With min 2 and step 5, 9 has
        // remainder 2, gains 3 and becomes 12, while 9999 rounds up to 10002 and is capped at
        // 9997. A zero step throws ArithmeticException here.
        if (thisNum > minMinNum) {
            int reminder = (thisNum - minNum) % stepNum;
            int stepMin = reminder == 0 ? 0 : stepNum - reminder;

            thisNum += stepMin;

            if (thisNum > getBuyGoodsMaxNumber(stepNum,minMinNum)) {
                thisNum = getBuyGoodsMaxNumber(stepNum,minMinNum);
            }
        }

        return thisNum;
    }

    /**
     * Handles a command message from the chat layer. The checks run in order and do not exclude
     * each other: logout comes before the kill check, so a message with both flags clears the
     * session before the process ends, and nothing after the kill runs.
     */
    @Deprecated
    public void handleCmdMessage(BaseMessage message) {

        if (message == null) {
            return;
        }

        if (message.isLogoutMsg()) {
            logoutEvent(false);
        }

        if (message.isKillAppMsg()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        if (message.isUpdateUserInfoMsg()) {
            MessageHelper.getInstance().notifyUpdateUserContractInfo();
        }

        // An action of "reLogin" in the message's JSON logs out and opens the login screen.
        String action = message.jsonObject.optString("action");
        if (TextUtils.equals(action, "reLogin")) {
            reLogin();
        }

        String contentStr = message.getContent();

        //根据消息的拓展内容来分析是否获取新的物流信息
        if (!TextUtils.isEmpty(message.getContent())) {
            // The content is parsed as a ClientQuery. Bad JSON only prints its stack trace and
            // leaves the query null, so no express update follows.
            ClientQuery clientQuery = null;

            try {
                clientQuery = new Gson().fromJson(contentStr, ClientQuery.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

            if (clientQuery != null && message.isUpdateExpressMsg()) {
                updateExpress(clientQuery);
            }
        }
    }

    /**
     * 页面跳转主要是主页和顶层swiper页面调用
     */
    public void pushToNextPage(BaseActivity activity, @Nullable BaseBindingFragment fragment, @Nullable Bundle fromPageBundle, String type, MainPageSectionItemPageParam param, int pos) {
        // A caller's bundle is reused and written into, not copied, so keys added here stay in the
        // caller's Bundle; without one, a fresh Bundle is used.
        Bundle bundle;
        if (fromPageBundle == null) {
            bundle = new Bundle();
        } else {
            bundle = fromPageBundle;
        }
        // An empty type, or one not listed below, opens nothing.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "goodsDetail":
                case "spuDetail":
                    if (param != null) {
                        // spuId takes precedence over goodsId; with neither, the detail screen
                        // still opens, without an id.
                        if (param.spuId != null) {
                            bundle.putString("spuId", String.valueOf(param.spuId));
                        } else if (param.goodsId != null) {
                            bundle.putString("goodsId", String.valueOf(param.goodsId));
                        }
                        activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
                    }
                    break;
                // map opens the surrounding-stores screen with no extras, ignoring any bundle
                // passed in.
                case "map":
                    activity.pushView(CSurroundStoresActivity.class, null);
                    break;
                case "storeShow":
                case "storeDetail":
                    if (param != null) {
                        // storeShow and storeDetail need a storeId, and go through
                        // pushToWhichStorePage to pick the store page.
                        if (param.storeId != null) {
                            pushToWhichStorePage(activity, param.storeId, 0);
                        }
                    }
                    break;
                case "starSeller":
                    if (param != null) {
                        if (param.id != null) {
                            bundle.putLong("id", param.id);
                            activity.pushActivityForResult(EverydayGoodStoresActivity.class, bundle, 0);
                        }
                    }
                    break;
                case "searchArea":
                    if (param != null && !TextUtils.isEmpty(param.searchArea)) {
                        // When a category list is present, a search-area tap becomes a goods
                        // search with isLogistic set; without one, the common search opens with
                        // searchArea as its type.
                        if (FaunaCommonUtil.getInstance().listIsNotNull(param.catIdList)) {
                            bundle.putBoolean("isLogistic", true);
                            bundle.putSerializable("catIdList", param.catIdList);
                            activity.pushActivityForResult(GoodsSearchActivity.class, bundle, 0);
                        } else {
                            bundle.putString("type", param.searchArea);
                            activity.pushActivityForResult(SearchCommonActivity.class, bundle, 0);
                        }
                    }
                    break;
                case "activity":
                case "activityDetail":
                    if (param != null) {
                        if (!TextUtils.isEmpty(param.activityKey) && !TextUtils.isEmpty(param.activityKind)) {
                            final String activityKey = param.activityKey;
                            final String activityKind = param.activityKind;

                            // activityKey and activityKind go into the bundle before the kind is
                            // checked; the three group kinds also carry initializedGroupKey when
                            // it is set.
                            bundle.putString("activityKey", activityKey);
                            bundle.putString("activityKind", activityKind);

                            switch (activityKind) {
                                case "MS_KIND":     //秒杀
                                    activity.pushActivityForResult(SeckillingActivity.class, bundle, 0);
                                    break;
                                case "HP_KIND":     //混批
                                    activity.pushActivityForResult(MixedBatchActivity.class, bundle, 0);
                                    break;
                                case "GROUP_COMMON_KIND":     //普通拼团
                                    if (!TextUtils.isEmpty(param.initializedGroupKey)) {
                                        bundle.putString("initializedGroupKey", param.initializedGroupKey);
                                    }
                                    activity.pushActivityForResult(GroupActivity.class, bundle, 0);
                                    break;
                                case "GROUP_SPEED_KIND":     //快拼
                                    if (!TextUtils.isEmpty(param.initializedGroupKey)) {
                                        bundle.putString("initializedGroupKey", param.initializedGroupKey);
                                    }
                                    activity.pushActivityForResult(GroupActivity.class, bundle, 0);
                                    break;
                                case "GROUP_STATION_KIND":     //爆款加速拼
                                    if (!TextUtils.isEmpty(param.initializedGroupKey)) {
                                        bundle.putString("initializedGroupKey", param.initializedGroupKey);
                                    }
                                    activity.pushActivityForResult(GroupActivity.class, bundle, 0);
                                    break;
                                default:
                                    activity.showShortSnackbar("暂无该活动信息~");
                                    break;
                            }
                        }
                    }
                    break;
                case "appFun":
                    if (param != null && !TextUtils.isEmpty(param.appName)) {
                        // An appName starting with "live?" enters a live room from the rest of the
                        // text, guarded against double taps.
                        if (param.appName.startsWith("live?")) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                break;
                            }
                            getInstance().getLiveRoomInfo(activity, param.appName.replace("live?",""));
                            break;
                        }
                        // The other app codes map to fixed screens. sign, wallet, trade and live
                        // share the double-tap guard, and unknown codes open nothing.
                        switch (param.appName) {
                            case "qmzj":
                                activity.pushActivityForResult(FindCarSparePartsActivity.class, null, 0);
                                break;
                            case "rmsp":
                                activity.pushActivityForResult(HotGoodsActivity.class, null, 0);
                                break;
                            case "wdbb":
                                activity.pushActivityForResult(MyTreasureActivity.class, null, 0);
                                break;
                            case "fjhd":
                                activity.pushActivityForResult(NearbyStoreActivity.class, null, 0);
                                break;
                            case "scsp":
                                activity.pushActivityForResult(CollectionStoreActivity.class, null, 0);
                                break;
                            case "qblm":
                                activity.pushActivityForResult(AllSearchActivity.class, null, 0);
                                break;
                            case "ultimate":
                                activity.pushActivityForResult(SqMallV2Activity.class, null, 0);
                                break;
                            case "sign":
                                if (FaunaCommonUtil.isFastDoubleClick()) {
                                    break;
                                }
                                activity.pushActivityForResult(SignInGetPointsActivity.class, null, 0);
                                break;
                            case "wallet":
                                if (FaunaCommonUtil.isFastDoubleClick()) {
                                    break;
                                }
                                activity.pushActivityForResult(WalletInformationActivity.class, null, 0);
                                break;
                            case "trade":
                                if (FaunaCommonUtil.isFastDoubleClick()) {
                                    break;
                                }
                                activity.pushActivityForResult(NewTradeActivity.class, null, 0);
                                break;
                            case "live":
                                if (FaunaCommonUtil.isFastDoubleClick()) {
                                    break;
                                }
                                getInstance().getChatRoomInfo(activity, null);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case "brand":
                    // brand needs a non-empty brand list; a category list is added when present.
                    if (param != null && getInstance().listIsNotNull(param.brandIdList)) {
                        bundle.putSerializable("brandIdList", (Serializable) param.brandIdList);
                        if (getInstance().listIsNotNull(param.catIdList)) {
                            bundle.putSerializable("catIdList", param.catIdList);
                        }
                        activity.pushActivityForResult(GoodsSearchActivity.class, bundle, 0);
                    }
                    break;
                case "category":
                    if (param != null && getInstance().listIsNotNull(param.catIdList)) {
                        // category needs a non-empty category list; navKey, searchFilter,
                        // searchKey and the brand list are copied only when present.
                        bundle.putIntegerArrayList("catIdList", param.catIdList);
                        if (!TextUtils.isEmpty(param.navKey)) {
                            bundle.putString("navKey", param.navKey);
                        }
                        if (!TextUtils.isEmpty(param.searchFilter)) {
                            bundle.putString("searchFilter", param.searchFilter);
                        }
                        if (!TextUtils.isEmpty(param.searchKey)) {
                            bundle.putString("searchKey", param.searchKey);
                        }
                        if (getInstance().listIsNotNull(param.brandIdList)) {
                            bundle.putSerializable("brandIdList", (Serializable) param.brandIdList);
                        }
                        activity.pushActivityForResult(GoodsSearchActivity.class, bundle, 0);
                    }
                    break;
                case "categoryAll":
                    activity.pushView(AllSearchActivity.class, null);
                    break;
                case "goodsArea":
                    if (param != null) {
                        // pos picks one entry from the section's lists, with spuIdList tried
                        // before goodsIdList; when pos is past the end of both, the detail screen
                        // opens without an id.
                        if (param.spuIdList != null && param.spuIdList.size() > pos) {
                            bundle.putString("spuId", String.valueOf(param.spuIdList.get(pos)));
                        } else if (param.goodsIdList != null && param.goodsIdList.size() > pos) {
                            bundle.putString("goodsId", String.valueOf(param.goodsIdList.get(pos)));
                        }
                        activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
                    }
                    break;
                case "navBar":
                    // navBar opens the mall screen for a nav key, together with its display name.
                    if (param != null && !TextUtils.isEmpty(param.navKey)) {
                        bundle.putString("navKey", param.navKey);
                        bundle.putString("navName", param.navName);
                        activity.pushActivityForResult(SqMallV2Activity.class, bundle, 0);
                    }
                    break;
                case "webView":
                    if (param != null && !TextUtils.isEmpty(param.url)) {
                        bundle.putString("webUrl", param.url);
                        activity.pushActivityForResult(WebPageActivity.class, bundle, 0);
                    }
                    break;
                case "native":
                    // creditPay picks a screen by account state. Not logged in or not a credit
                    // account opens the url in a web page; credit available opens the installment
                    // information; no verification and no loan account starts the application;
                    // verified without a loan account opens the contract confirmation with
                    // needToJumpDetailPage false. Any other state opens nothing.
                    if (param != null && !TextUtils.isEmpty(param.nativeKey) && TextUtils.equals("creditPay", param.nativeKey)) {
                        if (!SharedPreferencesManager.getInstance().isLoggedIn() || !SharedPreferencesManager.getInstance().isCredit()) {
                            if (!TextUtils.isEmpty(param.url)) {
                                bundle.putString("webUrl", param.url);
                                activity.pushActivityForResult(WebPageActivity.class, bundle, 0);
                            }
                        } else if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && SharedPreferencesManager.getInstance().isCreditAvailable()) {
                            activity.pushActivityForResult(InstallmentInformationActivity.class, null, 0);
                        } else if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && !SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                            activity.pushActivityForResult(InstallmentApplyStepOneActivity.class, null, 0);
                        } else if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                            bundle.putString("pageFrom", "Installment");
                            bundle.putBoolean("needToJumpDetailPage", false);
                            activity.pushActivityForResult(ConfirmContractActivity.class, bundle, 0);
                        }
                    }
                    break;
                case "weex":
                    // weex opens the named page, passing jsonParam as initParams when present.
                    if (param != null && !TextUtils.isEmpty(param.name)) {
                        bundle.putString("pageId", param.name);
                        if (!TextUtils.isEmpty(param.jsonParam)) {
                            bundle.putString("initParams", param.jsonParam);
                        }
                        activity.pushActivityForResult(WeexActivity.class, bundle, 0);
                    }
                    break;
                case "topicCenter":
                    activity.pushActivityForResult(TopicActivity.class, null, 0);
                    break;
                case "topicDetail":
                    if (param != null && param.topicId != null) {
                        bundle.putLong("topicId", param.topicId);
                        activity.pushActivityForResult(TopicDetailActivity.class, bundle, 0);
                    }
                    break;
                case "mainPage":
                    // mainPage only switches tabs inside a NewMainFragment; from any other caller
                    // it does nothing.
                    if (fragment != null && fragment instanceof NewMainFragment) {
                        if (param != null && param.mainPagePos != null) {
                            ((NewMainFragment) fragment).selectPage(param.mainPagePos);
                        }
                    }
                    break;
                case "storeApplyTemp":
                    // Store application: buyer type "B" fetches the contract page from the server
                    // using param.jsonParam, "C" opens store certification, and a logged-out user
                    // goes to login.
                    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                        UserInfo user = SharedPreferencesManager.getInstance().getCurrentUser();
                        if ("B".equalsIgnoreCase(user.getBuyerType())) {
                            getContractUrl(activity, param.jsonParam);
                        } else if ("C".equalsIgnoreCase(user.getBuyerType())) {
                            Bundle certifyBundle = new Bundle();
                            certifyBundle.putBoolean("isFromPush", false);
                            activity.pushView(StoreCertifyActivity.class, certifyBundle);
                        }
                    } else {
                        activity.pushView(LoginActivity.class, null);
                    }
                    break;
                case "nativeWorkOrder":
                    activity.pushActivityForResult(QuestionFeedbackSubmitActivity.class, null, 0);
                    break;
            }
        }
    }

    /**
     * Fetches the contract page for a contract type and opens it in Weex or in a web page. With
     * jsonData, contractType is read from it and subType defaults to "common"; without jsonData,
     * both are sent as empty text.
     */
    private void getContractUrl(BaseActivity activity, String jsonData) {

        String contractType = "";
        String subType = "";
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(jsonData)) {
            jsonObject = JSON.parseObject(jsonData);
            contractType = jsonObject.getString("contractType");
            if (!TextUtils.isEmpty(jsonObject.getString("subType"))) {
                subType = jsonObject.getString("subType");
            } else {
                subType = "common";
            }
        }
        StoreApplyApi storeApplyApi = Net.createApi(StoreApplyApi.class, true);
        // jsonData's own parsed object is reused as the Weex init parameters, then merged with the
        // server's.
        final JSONObject initParam = jsonObject;
        Net.subscribe(storeApplyApi.getDoContractUrl(contractType, subType, null), new SimpleObserver<Result<ContractInfo>>(activity) {
            @Override
            public void onNext(Result<ContractInfo> result) {
                if (result.success) {
                    if (result.data != null) {
                        ContractInfo contractInfo = result.data;
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(contractInfo.getWeexUrl())) {
                            bundle.putString("pageId", contractInfo.getWeexUrl());

                            if (!TextUtils.isEmpty(contractInfo.getWeexParam())) {
                                JSONObject otherParam = JSON.parseObject(contractInfo.getWeexParam());
                                // Server parameters are merged over jsonData's keys, so the server
                                // wins on a clash: {"contractType":"X","a":1} merged with
                                // {"a":2,"b":3} gives {"contractType":"X","a":2,"b":3}. Without
                                // jsonData, the server's text is passed on unchanged.
                                if (otherParam != null && initParam != null) {
                                    initParam.putAll(otherParam);
                                }
                            }
                            if (initParam != null) {
                                bundle.putString("initParams", JSON.toJSONString(initParam));
                            } else if (contractInfo.getWeexParam() != null) {
                                bundle.putString("initParams", contractInfo.getWeexParam());
                            }
                            activity.pushActivityForResult(WeexActivity.class, bundle, 0);
                        } else if (!TextUtils.isEmpty(contractInfo.getWebviewUrl())) {
                            bundle.putString("webUrl", contractInfo.getWebviewUrl());
                            activity.pushActivityForResult(WebPageActivity.class, bundle, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the contract page for a fixed contract type. A web URL equal to one of two marker
     * values opens a native annual-fee screen instead of a web page. Errors and unsuccessful
     * results show a snackbar, using the generic network text when errorMsg is null.
     */
    @Deprecated
    public void getAnnualContractUrl(BaseActivity activity) {
        StoreApplyApi storeApplyApi = Net.createApi(StoreApplyApi.class, true);
        String contractType = "NFFWBZJ";
        String subType = "common";
        Net.subscribe(storeApplyApi.getDoContractUrl(contractType, subType, null), new SimpleObserver<Result<ContractInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                activity.showShortSnackbar(activity.networkErrorString);
            }

            @Override
            public void onNext(Result<ContractInfo> result) {
                if (result.success && result.data != null) {
                    ContractInfo contractInfo = result.data;
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(contractInfo.getWeexUrl())) {
                        bundle.putString("pageId", contractInfo.getWeexUrl());
                        if (!TextUtils.isEmpty(contractInfo.getWeexParam())) {
                            bundle.putString("initParams", contractInfo.getWeexParam());
                        }
                        activity.pushActivityForResult(WeexActivity.class, bundle, 0);
                    } else if (!TextUtils.isEmpty(contractInfo.getWebviewUrl())) {
                        if (TextUtils.equals(contractInfo.getWebviewUrl(), "jumpToNativeCenter")) {
                            activity.pushView(AnnualFeeMembersActivity.class, null);
                        } else if (TextUtils.equals(contractInfo.getWebviewUrl(), "jumpNativeJoin")) {
                            activity.pushActivityForResult(JoinAnnualFeeActivity.class, null, 0);
                        } else {
                            bundle.putString("webUrl", contractInfo.getWebviewUrl());
                            activity.pushView(WebPageActivity.class, bundle);
                        }
                    }
                } else {
                    activity.showShortSnackbar(result.errorMsg == null ? activity.networkErrorString : result.errorMsg);
                }
            }
        });
    }

    /**
     * 按查询流程依次请求，前面的请求用于获取cookie，标记sendToServer的请求结果发送给服务器
     */
    public void handleLogisticsQuery(BaseActivity activity, List<LogisticsQueryInfo> logisticsQueryInfoList, int pos, ExpressJsonParam jsonParam, boolean isReturnOrder) {

        // Each call runs one step, pos, of the server-supplied request list, and the next step
        // starts from that step's callback, so steps run strictly in order. An index past the end,
        // a null entry or an empty method ends the chain quietly.
        if (pos > logisticsQueryInfoList.size() - 1) {
            return;
        }

        LogisticsQueryInfo logisticsQueryInfo = logisticsQueryInfoList.get(pos);
        if (logisticsQueryInfo == null) {
            return;
        }

        String requestMethod = logisticsQueryInfo.requestMethod;

        if (TextUtils.isEmpty(requestMethod)) {
            return;
        }

        if (requestMethod.equalsIgnoreCase("POST")) {
            // A POST without requestParam does nothing and ends the chain.
            if (logisticsQueryInfo.requestParam != null) {
                Map<String, String> headerMap = logisticsQueryInfo.headerMap;
                // The body defaults to form encoding, unless headerMap has a "contentType" entry,
                // which then sets the media type.
                String contentType = "application/x-www-form-urlencoded";
                if (headerMap != null && headerMap.containsKey("contentType")) {
                    contentType = logisticsQueryInfo.headerMap.get("contentType");
                }
                RequestBody formBody = RequestBody.create(MediaType.parse(contentType), logisticsQueryInfo.requestParam);

                // The system WebView's user agent and the cookie from the previous step go out
                // with every request, along with the step's own headers.
                Net.postAsync(logisticsQueryInfo.requestUrl, formBody, new Callback(){
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ULog.e(e.getMessage());
                        // The step whose sendToServer is "Y" ends the chain: the cookie is
                        // cleared, the body (or null after a failure) is posted to the server, and
                        // the WebView from any earlier web step is destroyed. A failure at an
                        // earlier step is only logged, and the chain stops there.
                        if (TextUtils.equals("Y", logisticsQueryInfo.sendToServer)) {
                            preRequestCookie = null;
                            sendLogisticJsonToServer(activity, null, jsonParam, isReturnOrder);
                            destroyWebView(activity);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (TextUtils.equals("Y", logisticsQueryInfo.sendToServer)) {
                            preRequestCookie = null;
                            if (response.isSuccessful()) {
                                String content = response.body() != null ? response.body().string(): null;
                                sendLogisticJsonToServer(activity, content, jsonParam, isReturnOrder);
                            } else {
                                sendLogisticJsonToServer(activity, null, jsonParam, isReturnOrder);
                            }
                            destroyWebView(activity);
                        } else {
                            Headers headers = response.headers();
                            // Otherwise the cookie for the next step comes from a Set-Cookie
                            // value, keeping only the part before the first ";" ("sid=1; Path=/"
                            // gives "sid=1"), or from a Cookie header when no Set-Cookie came
                            // back.
                            preRequestCookie = headers.get("Set-Cookie");

                            if (TextUtils.isEmpty(preRequestCookie)) {
                                preRequestCookie = headers.get("Cookie");
                            } else {
                                preRequestCookie = preRequestCookie.split(";")[0];
                            }

                            // OkHttp calls back on a background thread; the next step is posted to
                            // the UI thread because a web step creates and loads a WebView.
                            activity.runOnUiThread(() -> handleLogisticsQuery(activity, logisticsQueryInfoList, pos + 1, jsonParam, isReturnOrder));
                        }
                    }

                }, SharedPreferencesManager.getInstance().getCurrentSystemWebViewUserAgent(), preRequestCookie, logisticsQueryInfo.headerMap);
            }
        } else if (requestMethod.equalsIgnoreCase("GET")) {
            // GET follows the same rules as POST; the server step also logs the body it received.
            Net.getAsync(logisticsQueryInfo.requestUrl, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ULog.e(e.getMessage());
                    if (TextUtils.equals("Y", logisticsQueryInfo.sendToServer)) {
                        preRequestCookie = null;
                        sendLogisticJsonToServer(activity, null, jsonParam, isReturnOrder);
                        destroyWebView(activity);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (TextUtils.equals("Y", logisticsQueryInfo.sendToServer)) {
                        preRequestCookie = null;
                        if (response.isSuccessful()) {
                            String content = response.body() != null ? response.body().string(): null;
                            ULog.i("logistic, [" + content + "]");
                            sendLogisticJsonToServer(activity, content, jsonParam, isReturnOrder);
                        } else {
                            sendLogisticJsonToServer(activity, null, jsonParam, isReturnOrder);
                        }
                        destroyWebView(activity);
                    } else {
                        Headers headers = response.headers();
                        preRequestCookie = headers.get("Set-Cookie");

                        if (TextUtils.isEmpty(preRequestCookie)) {
                            preRequestCookie = headers.get("Cookie");
                        } else {
                            preRequestCookie = preRequestCookie.split(";")[0];
                        }

                        activity.runOnUiThread(() -> handleLogisticsQuery(activity, logisticsQueryInfoList, pos + 1, jsonParam, isReturnOrder));
                    }
                }
            }, SharedPreferencesManager.getInstance().getCurrentSystemWebViewUserAgent(), preRequestCookie, logisticsQueryInfo.headerMap);
        } else if (requestMethod.equalsIgnoreCase("web")) {
            // A web step loads the URL in an off-screen BridgeWebView and takes the cookies the
            // page sets, then moves on to the next step from onPageFinished, which runs on the UI
            // thread.
            final String requestUrl = logisticsQueryInfo.requestUrl;

            webView = new BridgeWebView(activity);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    String cookies = CookieManager.getInstance().getCookie(requestUrl);
                    ULog.i("logistic, cookies loaded[" + !TextUtils.isEmpty(cookies) + "]");

                    // A page finish with no cookie for the URL yet does not advance the chain; a
                    // later onPageFinished, for example after a redirect, still can.
                    if (TextUtils.isEmpty(cookies)) {
                        return;
                    }

                    // Cookies from a second, persistent cookie URL are appended when present,
                    // joined as "a=1; b=2"; when the step names no such URL, a fixed default URL
                    // is read.
                    String persistentCookieUrl = logisticsQueryInfo.persistentCookieUrl;

                    if (TextUtils.isEmpty(persistentCookieUrl)) {
                        persistentCookieUrl = ".kuaidi100.com/query";
                    }

                    String persistentCookie = CookieManager.getInstance().getCookie(persistentCookieUrl);
                    ULog.i("logistic, persistentCookie loaded[" + !TextUtils.isEmpty(persistentCookie) + "]");
                    if (TextUtils.isEmpty(persistentCookie)) {
                        preRequestCookie = cookies;
                    } else {
                        preRequestCookie = cookies + "; " + persistentCookie;
                    }

                    ULog.i("logistic, preRequestCookie set");

                    handleLogisticsQuery(activity, logisticsQueryInfoList, pos + 1, jsonParam, isReturnOrder);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(url);
                    return true;
                }
            });

            webView.setWebChromeClient(new WebChromeClient());

            webView.loadUrl(requestUrl);
        }
    }

    /**
     * 保存分享图片，生成文件以供分享
     */
    public static String saveShareBitmap(Context context, Bitmap bmp, String imgUrl) {
        // Returns "" for a null bitmap, an unmounted card or a write error, and the saved file's
        // path otherwise.
        if (bmp == null) {
            return "";
        }

        if (!FileUtils.isSdCardMounted()) {
            return "";
        }

        // The URL becomes a flat file name: "/" turns into "_" and ":" is dropped, so "a/b:c"
        // gives "a_bc", the same name publishToQzone looks for later. imgUrl must not be null.
        if (imgUrl.contains("/")) {
            imgUrl = imgUrl.replaceAll("/", "_");
        }

        if (imgUrl.contains(":")) {
            imgUrl = imgUrl.replaceAll(":", "");
        }

        String filePath = getShareImgPath(context) + imgUrl;

        // 首先保存图片
        File dir = new File(getShareImgPath(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        BufferedOutputStream out = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            out = new BufferedOutputStream(new FileOutputStream(file));
            // Saves as JPEG at quality 90; an existing file of the same name is overwritten.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return filePath;
    }

    /**
     * URL-decodes with UTF-8, so "%20" and "+" both become a space. Empty input, or a decode that
     * yields empty text, gives null; a malformed escape such as "%zz" throws
     * IllegalArgumentException, which is not caught here.
     */
    public String decode(String value) {
        String decoded = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                decoded = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(decoded)) {
                return decoded;
            }
        }
        return null;
    }

    /**
     * 解析物流数据，Map.get("data") 取出的是物流节点列表
     */
    @Deprecated
    public LogisticsInfo formatExpressData(String data) {

        // The whole payload is parsed into a loose map: "nu" gives the express number, "state" a
        // status label through getExpressState, and "data" the list of tracking entries, each
        // mapped from its "time" and "context" keys.
        Map<String,Object> dataMap = new Gson().fromJson(data, new TypeToken<Map<String, Object>>() {

        }.getType());

        ULog.i("=======" + new Gson().toJson(dataMap));

        List<LogisticTimeInfo> expressDataList;
        LogisticsInfo logisticsInfo = new LogisticsInfo();
        if (mapContainsKey(dataMap, "nu")) {
            logisticsInfo.expressSn = (String) dataMap.get("nu");
        }

        if (mapContainsKey(dataMap, "state")) {
            logisticsInfo.expressStatusName = getExpressState((String) dataMap.get("state"));
        }

        // The carrier name is a fixed text and is not read from the payload.
        logisticsInfo.expressComName = "中通快递";

        List<Map<String, String>> logisticsList = null;
        if (mapContainsKey(dataMap, "data")) {
            logisticsList = (List<Map<String, String>>) dataMap.get("data");
        }

        // With no entries, the result is returned before any tracking list is assigned to it.
        if (!listIsNotNull(logisticsList)) {
            return logisticsInfo;
        }

        int size = logisticsList.size();
        expressDataList = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            Map<String, String> logisticsMap = logisticsList.get(index);
            LogisticTimeInfo dataInfo = new LogisticTimeInfo();
            if (mapContainsKey(logisticsMap, "time")) {
                dataInfo.time = logisticsMap.get("time");
            }

            if (mapContainsKey(logisticsMap, "context")) {
                dataInfo.log = logisticsMap.get("context");
            }

            expressDataList.add(dataInfo);
        }

        logisticsInfo.expressDataList = expressDataList;

        return logisticsInfo;
    }

    /**
     * Maps the status codes "0" to "6" to fixed labels; empty input and any other code give one
     * fallback label.
     */
    private String getExpressState(String expressStateValue) {
        if (TextUtils.isEmpty(expressStateValue)) {
            return "未知";
        }

        switch (expressStateValue) {
            case "0":
                return "在途";
            case "1":
                return "揽件";
            case "2":
                return "疑难";
            case "3":
                return "签收";
            case "4":
                return "退签";
            case "5":
                return "派件";
            case "6":
                return "退回";
        }
        return "未知";
    }

    /**
     * Posts the raw query result to the server to be parsed there. jsonStr is set even when it is
     * null, which happens after a failed step. isReturnOrder picks the refund endpoint, the
     * outcome goes to CallBackManager's result or error callback, and without jsonParam nothing
     * happens.
     */
    public void sendLogisticJsonToServer(BaseActivity activity, String jsonString,ExpressJsonParam jsonParam,  boolean isReturnOrder) {
        if (jsonParam == null) {
            return;
        }

        jsonParam.jsonStr = jsonString;

        Observable<Result<LogisticsInfo>> request = isReturnOrder ? Net.createApi(LogisticsApi.class, true).getRefundExpressDataByJson(jsonParam) : Net.createApi(LogisticsApi.class, true).getExpressDataByJson(jsonParam);

        Net.subscribe(request, new SimpleObserver<Result<LogisticsInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
                CallBackManager.getIns().onLogisticsJsonSendToServerError(e);
            }

            @Override
            public void onNext(Result<LogisticsInfo> orderResult) {
                CallBackManager.getIns().onLogisticsJsonSendToServerResult(orderResult);
            }
        });
    }

    /**
     * Clears every cookie in the shared CookieManager, not only the query's, then detaches and
     * destroys the WebView on the UI thread. Below API 22, the cookie removal goes through
     * CookieSyncManager around the older calls.
     */
    private void destroyWebView(BaseActivity activity) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(activity);
                cookieSyncManager.startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                cookieSyncManager.stopSync();
                cookieSyncManager.sync();
            }
            activity.runOnUiThread(() -> {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                    webView.removeAllViews();
                }
                webView.destroy();
            });
        }
    }

    /**
     * Tells the shop, personal and cart receivers that the session has ended; a null context sends
     * nothing.
     */
    private void sendLogoutBroadcast(Context context) {
        if (context != null) {
            sendBroadcastWithAction(context, "shop_management_action");
            sendBroadcastWithAction(context, "personal_receive_action");
            sendBroadcastWithAction(context, "cart_receiver_action");
        }
    }

    /**
     * Sends an implicit broadcast carrying only the action; an empty action sends nothing.
     */
    private void sendBroadcastWithAction(Context context, String action) {
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.setAction(action);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 登出事件
     */
    private void logoutEvent() {

        // Clears the session, starting with the network layer, then the stored user, trade,
        // credit, store and location data, the chat sound settings, the Tencent IM login and the
        // search history. The chat user is cleared last.
        Net.reset();
        SharedPreferencesManager.getInstance().clearUser();
        SharedPreferencesManager.getInstance().removeTradeUserType();
        SharedPreferencesManager.getInstance().removeYeeFlowInstanceInfo();

        // Sales and store records are removed only when sales data exists.
        if (SharedPreferencesManager.getInstance().getUserSales() != null) {
            SharedPreferencesManager.getInstance().removeUserSales();
            SharedPreferencesManager.getInstance().removeUserStore();
        }

        ChatHelper.getInstance().clearChatSoundConfig();
        FaunaChatUtil.logoutTencent();
        SharedPreferencesManager.getInstance().setIsCredit(false);
        SharedPreferencesManager.getInstance().removeCreditInfo();
        SharedPreferencesManager.getInstance().removeCurrentUserStore();
        SharedPreferencesManager.getInstance().removeIsRayLocation();

        SaleSearchHistoryService.clearSearchHistory();

        SharedPreferencesManager.getInstance().setFakeMobileNotificationTip(false);

        FaunaChatUtil.clearCurrentUser();
    }

    /**
     * Logs out without clearing the cache, then opens the login screen.
     */
    public void reLogin() {
        logoutEvent(false);
        LoginActivity.launch();
    }

    /**
     * With clearCache set, CacheUtil's cache is wiped before the session data. The logout
     * broadcasts go out after both steps, so receivers see a cleared session.
     */
    public void logoutEvent(boolean clearCache) {
        if (clearCache) {
            CacheUtil.clearCache();
        }

        logoutEvent();
        sendLogoutBroadcast(mContext);
    }

    public void updateExpress(ClientQuery clientQuery) {
    }

    /**
     * True while the cached getCreditInfo response, in the short cache model, is non-empty.
     */
    public boolean isCreditInfoValidate () {
        return !TextUtils.isEmpty(CacheUtil.getUrlCache("getCreditInfo", CacheUtil.CacheModel.CACHE_MODEL_SHORT));
    }

    /**
     * For these two checks, null and empty lists both count as "null".
     */
    public boolean listIsNotNull(List<?> list) {
        return !listIsNull(list);
    }

    public boolean listIsNull(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * False for a null map or an empty key, so a lookup through it never throws.
     */
    public boolean mapContainsKey(Map<String, ?> map, String key) {
        return map != null && !TextUtils.isEmpty(key) && map.containsKey(key);
    }

    /**
     * Falls back to the user name when the store name is null or empty.
     */
    public static String getStoreName(String storeName, String userName) {
        return TextUtils.isEmpty(storeName) ? userName : storeName;
    }

    /**
     * Start of the current month in local time, as "yyyy-MM-dd 00:00:00".
     */
    public static String getFirstDayOfMonth() {
        Calendar mcalendar = Calendar.getInstance();
        mcalendar.add(Calendar.MONTH, 0);
        mcalendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(mcalendar.getTime());

        return dateStr + " 00:00:00";
    }

    /**
     * End of the current month as "yyyy-MM-dd 23:59:59", using the month's actual length, so
     * February in a leap year ends on day 29.
     */
    public static String getLastDatOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(calendar.getTime());

        return dateStr + " 23:59:59";
    }

    /**
     * One labelled line per non-empty field, each ending in a newline; with every field empty, the
     * result is "".
     */
    public String getOrderInformation(String nickName, String mobile, String storeName, String address) {
        String removeBlankStr = "";
        if (!TextUtils.isEmpty(nickName)) {
            removeBlankStr = removeBlankStr + "联系人：" + nickName + "\n";
        }
        if (!TextUtils.isEmpty(mobile)) {
            removeBlankStr = removeBlankStr + "联系电话：" + mobile + "\n";
        }
        if (!TextUtils.isEmpty(storeName)) {
            removeBlankStr = removeBlankStr + "门店名称：" + storeName + "\n";
        }
        if (!TextUtils.isEmpty(address)) {
            removeBlankStr = removeBlankStr + "收货地址：" + address + "\n";
        }

        return removeBlankStr;
    }

    /**
     * Chinese numerals for 1 to 12. String.valueOf turns null into "null", so null and every other
     * value fall to the default "" without throwing.
     */
    public static String Long2Chinese(Long number) {
        switch (String.valueOf(number)) {
            case "1":
                return "一";
            case "2":
                return "二";
            case "3":
                return "三";
            case "4":
                return "四";
            case "5":
                return "五";
            case "6":
                return "六";
            case "7":
                return "七";
            case "8":
                return "八";
            case "9":
                return "九";
            case "10":
                return "十";
            case "11":
                return "十一";
            case "12":
                return "十二";
            default:
                return "";
        }
    }

    /**
     * 将以"/"分隔的字符串改为换行分隔
     */
    public static String addNewlineToStr(String str) {
        // Replaces each "/" with a newline, so "a/b/c" gives three lines. Text without "/" comes
        // back as it is, and so does "a/", because split drops trailing empty parts and leaves a
        // single one. Null or empty input gives "".
        String result = new String();
        if (!TextUtils.isEmpty(str)) {
            String[] parts = str.split("/");
            if (parts != null && parts.length != 0 && parts.length != 1) {
                for (int index = 0; index < parts.length - 1; index++) {
                    result = result + parts[index] + "\n";
                }
                str = result + parts[parts.length - 1];
            }
        } else {
            str = result;
        }
        return str;
    }

    /**
     * Joins the parts with single spaces, so an empty title leaves a leading space; when title and
     * content are both empty, only the URL is returned.
     */
    public static String buildShareContent(String title, String content, String targetUrl) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return targetUrl;
        }
        return title + " " + content + " " + targetUrl;
    }

    /**
     * 与该会话对象的最后一条消息是否在一天之内
     */
    public static boolean checkIsRecentChatStore(String peer) {
        if (TextUtils.isEmpty(peer)) {
            return false;
        }
        // Scans the IM conversations for the first one with this peer that has a last message. It
        // counts as recent when that message's timestamp is within 86,400,000 of now, one day in
        // milliseconds. Conversations with the peer but no last message are skipped, and no match
        // gives false.
        boolean isRecent = false;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (!TextUtils.equals(conversation.getPeer(), peer)) {
                continue;
            }
            TIMMessage lastMsg = conversation.getLastMsg();
            if (lastMsg == null) {
                continue;
            }
            long timestamp = lastMsg.timestamp();
            if (System.currentTimeMillis() - timestamp <= 86400000L) {
                isRecent = true;
            }
            break;
        }
        return isRecent;
    }

    /**
     * 1 and 2 map to fixed labels; any other value gives a third, fixed label.
     */
    public static String getGenderText(int gender) {
        switch (String.valueOf(gender)) {
            case "1":
                return "男";
            case "2":
                return "女";
            default:
                return "保密";
        }
    }

    /**
     * Release builds get the production host; every other build gets the test host.
     */
    public static String getHostName() {
        return BuildInfo.RELEASE ? "www.store.example" : "m-test.store.example";
    }

    public static String getHttpsServiceAddress() {
        return BuildInfo.RELEASE ? "https://www.store.example/" : "https://m-test.store.example/";
    }

    /**
     * Drops the scheme prefix by length: 8 characters when the address contains "https", and 7
     * when it contains "http".
     */
    private static String getQrCodeServiceAddress() {
        String address = getServiceAddress();
        // 去掉协议头
        if (address.contains("https")) {
            address = address.substring(8);
        } else if (address.contains("http")) {
            address = address.substring(7);
        }
        return address;
    }

    public static String getQrcodeLoginUrl() {
        return getQrCodeServiceAddress() + "fauna/qrloginserver/QRCodeLoginNotice";
    }

    /**
     * Release builds use the fixed production address. Test builds use the main address saved in
     * the app database; when none is saved yet, the default is stored as the main entry and
     * returned.
     */
    public static String getServiceAddress() {
        String address = "http://203.0.113.10:5580/";
        if (BuildInfo.RELEASE) {
            address = "http://www.store.example/";
        } else {
            String savedAddress = AppDBService.getMainServiceAddress();
            if (TextUtils.isEmpty(savedAddress)) {
                ServiceAddressInfo info = new ServiceAddressInfo();
                info.isMain = "Y";
                info.addressUrl = "http://203.0.113.10:5580/";
                AppDBService.saveServiceAddress(info);
            } else {
                address = savedAddress;
            }
        }
        return address;
    }

    /**
     * Debounce shared by every caller. A call within one second of the last accepted call returns
     * true, and only accepted calls move the mark: after one accepted at 5000, a call at 5400 is
     * rejected and one at 6100 is accepted, since rejected calls do not restart the window. An
     * interval of 0 or less is accepted.
     */
    public static boolean isFastDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - lastClickTime;
        if (0L < interval && interval < 1000L) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * Uses cfgNum only when it is positive: a negative number contains "-" and fails isDigitsOnly,
     * zero is excluded, and null falls back. (10, 25) gives 25, while (10, 0) and (10, -3) give
     * 10.
     */
    public static int parseActivityGoodsNumCfg(int defaultNum, Integer cfgNum) {
        return cfgNum != null && TextUtils.isDigitsOnly(Integer.toString(cfgNum.intValue()))
                && !cfgNum.equals(Integer.valueOf(0)) ? cfgNum.intValue() : defaultNum;
    }

    /**
     * Reports a handled error through Umeng's MobclickAgent.
     */
    public static void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    /**
     * Joins the request and the message into one text, "Request Param: ...; Error Message: ...",
     * before reporting it.
     */
    public static void reportError(Context context, String requestParam, String errorMsg) {
        MobclickAgent.reportError(context, "Request Param: " + requestParam + "; Error Message: " + errorMsg);
    }

    public static void reportError(Context context, Throwable e) {
        MobclickAgent.reportError(context, e);
    }

    /**
     * 限制小数点后的输入位数
     */
    @Deprecated
    public static void setInputFilter(EditText editText, int filterLength) {
        // The filter checks the text already in the field: when its fractional part plus the new
        // character would exceed filterLength, the new text is cut by the excess. With
        // filterLength 2 and "3.45" in the field, typing "6" is cut to nothing; with "3.4", it is
        // accepted.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source and are always accepted.
                if ("".equals(source.toString())) {
                    return null;
                }
                String[] parts = dest.toString().split("\\.");
                if (parts.length > 1) {
                    int overLength = parts[1].length() + 1 - filterLength;
                    if (overLength > 0) {
                        return source.subSequence(start, end - overLength);
                    }
                }
                return null;
            }
        }});
    }

    /**
     * Builds a display address from its parts. The province and city parts appear only when both
     * are non-empty, and detail is added only when showDetail is set.
     */
    public static String showAddress(String province, String city, String area, String street, String detail, boolean showDetail) {
        boolean isMunicipality = false;
        for (String name : ZHIXIASHI) {
            if (name.equals(province)) {
                isMunicipality = true;
                break;
            }
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (isMunicipality) {
                builder.append(city);
                builder.append("市");
                builder.append(area);
                builder.append(street);
            } else {
                builder.append(province);
                builder.append("省");
                builder.append(city);
                builder.append("市");
                builder.append(area);
                builder.append(street);
            }
        }
        if (showDetail) {
            builder.append(detail);
        }
        // A null area, street or detail is appended as "null", so every "null" is stripped at the
        // end: province P, city C, area null and street S give "P省C市S" for a non-municipality.
        return builder.toString().replaceAll("null", "");
    }

    /**
     * Multiplies by 10 and keeps one decimal, dropping a ".0": 0.85 gives "8.5" and 0.9 gives "9".
     * Null gives "".
     */
    @Deprecated
    public static String transformDiscount(BigDecimal discount) {
        String result;
        if (discount != null) {
            result = new DecimalFormat("0.0").format(discount.multiply(new BigDecimal(10)));
            if ("0".equals(result.split("\\.")[1])) {
                result = result.split("\\.")[0];
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Two decimals with no grouping; null gives "".
     */
    @Deprecated
    public static String transformMoney(BigDecimal money) {
        return money != null ? new DecimalFormat("0.00").format(money) : "";
    }

    /**
     * Formats the value as given, followed by "%", so 12.5 gives "12.5%"; null or negative input
     * gives "".
     */
    @Deprecated
    public static String transformPercent(BigDecimal amount) {
        String result;
        if (amount != null && amount.compareTo(new BigDecimal(0)) != -1) {
            amount.divide(new BigDecimal(100));
            NumberFormat numberInstance = NumberFormat.getNumberInstance();
            numberInstance.setMinimumFractionDigits(0);
            result = numberInstance.format(amount.doubleValue()) + "%";
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Percent format with at least two decimals, where a ".00" fraction is dropped: 0.125 gives
     * "12.50%" and 0.12 gives "12%". Null gives "".
     */
    @Deprecated
    public static String transformPercentage(BigDecimal amount) {
        String result;
        if (amount != null) {
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMinimumFractionDigits(2);
            result = String.valueOf(percentInstance.format(amount.doubleValue()));
            if ("00%".equals(result.split("\\.")[1])) {
                result = result.split("\\.")[0] + "%";
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Multiplies by 100 and leaves out the sign: 0.125 gives "12.5". Null or negative input gives
     * "".
     */
    @Deprecated
    public static String transformPercentageWithoutLabel(BigDecimal amount) {
        String result;
        if (amount != null && amount.compareTo(new BigDecimal(0)) != -1) {
            BigDecimal percent = amount.multiply(new BigDecimal(100));
            NumberFormat numberInstance = NumberFormat.getNumberInstance();
            numberInstance.setMinimumFractionDigits(0);
            result = String.valueOf(numberInstance.format(percent.doubleValue()));
        } else {
            result = "";
        }
        return result;
    }

    private static void updateGoodsDialNum(String goodsId) {
        Net.subscribe(Net.createApi(GoodsApi.class, true).updateDialNum(goodsId), new SimpleObserver<Result>() {
            @Override
            public void onNext(Result result) {
                super.onNext(result);
            }
        });
    }

    private static void updateStoreDialNum(String storeId) {
        Net.subscribe(Net.createApi(StoreApi.class, true).updateDialNum(storeId), new SimpleObserver<Result>() {
            @Override
            public void onNext(Result result) {
                super.onNext(result);
            }
        });
    }

    /**
     * Routes an ad tap. When there is a pageId and activity is a BaseActivity, it hands off to
     * pushToNextPage with pageId as the type and the ad's page param. Otherwise adInfo.type
     * decides; every branch there casts activity to BaseActivity, so any other Activity type
     * throws ClassCastException.
     */
    public static void jumpToAdDetail(Activity activity, AdInfo adInfo) {
        if (!TextUtils.isEmpty(adInfo.pageId) && activity instanceof BaseActivity) {
            getInstance().pushToNextPage((BaseActivity) activity, adInfo.pageId, adInfo.pageParam, -1);
            return;
        }
        switch (adInfo.type) {
            case "webView":
                if (!TextUtils.isEmpty(adInfo.url)) {
                    Bundle webBundle = new Bundle();
                    webBundle.putString("webUrl", adInfo.url);
                    ((BaseActivity) activity).pushActivityForResult(WebPageActivity.class, webBundle, 0);
                }
                break;
            case "goodsDetail":
                Bundle goodsBundle = new Bundle();
                if (adInfo.spuId != null) {
                    goodsBundle.putString("spuId", String.valueOf(adInfo.spuId));
                } else if (adInfo.goodsId != null) {
                    goodsBundle.putString("goodsId", String.valueOf(adInfo.goodsId));
                }
                ((BaseActivity) activity).pushActivityForResult(GoodsDetailActivity.class, goodsBundle, 0);
                break;
            case "activity":
                if (!TextUtils.isEmpty(adInfo.activityKey) && !TextUtils.isEmpty(adInfo.activityKind)) {
                    Bundle activityBundle = new Bundle();
                    activityBundle.putString("activityKey", adInfo.activityKey);
                    activityBundle.putString("activityKind", adInfo.activityKind);
                    // Kinds are routed as in jsJumpToAnywhere: the three group kinds share
                    // GroupActivity, and unknown kinds show a message.
                    switch (adInfo.activityKind) {
                        case "MS_KIND":     //秒杀
                            ((BaseActivity) activity).pushActivityForResult(SeckillingActivity.class, activityBundle, 0);
                            break;
                        case "HP_KIND":     //混批
                            ((BaseActivity) activity).pushActivityForResult(MixedBatchActivity.class, activityBundle, 0);
                            break;
                        case "GROUP_COMMON_KIND":
                        case "GROUP_SPEED_KIND":
                        case "GROUP_STATION_KIND":
                            ((BaseActivity) activity).pushActivityForResult(GroupActivity.class, activityBundle, 0);
                            break;
                        default:
                            MsgUtil.showShortMessage(activity, "暂无该活动信息~");
                            break;
                    }
                }
                break;
            case "storeDetail":
                if (adInfo.storeId != null) {
                    pushToWhichStorePage(activity, adInfo.storeId, 0);
                }
                break;
            case "native":
                // Uses the same credit routing as pushToNextPage's native case, but a logged-out
                // or non-credit user goes to the url only when it is set, and the contract page
                // gets needToJumpDetailPage true.
                if (!TextUtils.isEmpty(adInfo.nativeKey) && TextUtils.equals("creditPay", adInfo.nativeKey)) {
                    if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit()) {
                        if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && SharedPreferencesManager.getInstance().isCreditAvailable()) {
                            ((BaseActivity) activity).pushActivityForResult(InstallmentInformationActivity.class, null, 0);
                        } else if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && !SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                            ((BaseActivity) activity).pushActivityForResult(InstallmentApplyStepOneActivity.class, null, 0);
                        } else if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                            Bundle contractBundle = new Bundle();
                            contractBundle.putString("pageFrom", "Installment");
                            contractBundle.putBoolean("needToJumpDetailPage", true);
                            ((BaseActivity) activity).pushActivityForResult(ConfirmContractActivity.class, contractBundle, 0);
                        }
                    } else if (!TextUtils.isEmpty(adInfo.url)) {
                        Bundle webBundle = new Bundle();
                        webBundle.putString("webUrl", adInfo.url);
                        ((BaseActivity) activity).pushActivityForResult(WebPageActivity.class, webBundle, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Version text prefixed with "ANDROID_", or "" if the package cannot be found.
     */
    public String getAppVersion() {
        try {
            return "ANDROID_" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Converts bytes to megabytes, rounded half up to two places: 1,572,864 gives 1.5 and
     * 1,000,000 gives 0.95.
     */
    public double getCacheSizeUseM(double size) {
        return Double.valueOf(new BigDecimal(size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    /**
     * Looks up the icon URL for a flagship key in the map saved in preferences; null when the key
     * is empty or missing from the map.
     */
    public String getFlagshipIcon(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Map<String, String> iconMap = SharedPreferencesManager.getInstance().getFlagshipIconMap();
        if (iconMap != null && iconMap.containsKey(key)) {
            return iconMap.get(key);
        }
        return null;
    }

    /**
     * Non-negative amounts use the currency format; negative ones use the lower_money_text format
     * with the absolute value, so -3.5 is formatted from 3.5. Null gives "".
     */
    public String getFormatMoney(BigDecimal money) {
        String result = "";
        if (money != null) {
            if (money.compareTo(new BigDecimal(0)) >= 0) {
                result = mContext.getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(money));
            } else if (money.compareTo(new BigDecimal(0)) < 0) {
                result = mContext.getResources().getString(R.string.lower_money_text, NumberUtil.transformMoney(money.abs()));
            }
        }
        return result;
    }

    /**
     * Strips the stored image URL prefix; empty URLs, or URLs without that prefix, give null.
     * replace removes every occurrence of the prefix, not only the leading one.
     */
    public String getImagePath(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        String prefix = SharedPreferencesManager.getInstance().getImageUrlPrefix();
        if (!imgUrl.startsWith(prefix)) {
            return null;
        }
        return imgUrl.replace(prefix, "");
    }

    /**
     * The t parameter carries the current time, so every call returns a different URL.
     */
    public String getPrivacyUrl() {
        // The page is on the main server: a test build reads it from the service address it is set to.
        return (BuildInfo.RELEASE ? "https://www.store.example/" : getServiceAddress()) + "w/policy/privacy/app/?t=" + System.currentTimeMillis();
    }

    /**
     * Keeps at most the first six characters of the store name, or of the user name when the store
     * name is empty; with both empty, the result is "".
     */
    public String getSimplifyStoreName(String storeName, String userName) {
        if (!TextUtils.isEmpty(storeName)) {
            if (storeName.length() > 6) {
                storeName = storeName.substring(0, 6);
            }
        } else if (!TextUtils.isEmpty(userName)) {
            storeName = userName.length() > 6 ? userName.substring(0, 6) : userName;
        } else {
            storeName = "";
        }
        return storeName;
    }

    /**
     * Service phone from online config; an empty value or "0" falls back to the number bundled in
     * resources.
     */
    public String getSqmallPhoneNum() {
        String configParams = OnlineConfigAgent.getInstance().getConfigParams(mContext, "Sqmall_service_phone");
        return TextUtils.isEmpty(configParams) || TextUtils.equals("0", configParams)
                ? mContext.getResources().getString(R.string.sqmall_phone_num) : configParams;
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW, and ignores empty URLs; with no handler
     * installed, startActivity throws ActivityNotFoundException.
     */
    public void jumpToSystemBrowser(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Rewrites a link by splitting it at "//", then turning every "/" in the part after it into
     * "?". The scheme "sqmall" also adds the fauna-b prefix, so scheme sqmall with rest
     * "goodsDetail/spuId=5" gives that prefix plus "goodsDetail?spuId=5". Any other scheme loses
     * its prefix, and text with no "//" or several keeps only the prefix, if any.
     */
    public String schemaTransform(Uri uri) {
        String result = "";
        if (uri != null) {
            String uriStr = uri.toString();
            if (!TextUtils.isEmpty(uri.getScheme()) && TextUtils.equals(uri.getScheme(), "sqmall")) {
                result = "fauna-b://";
            }
            String[] parts = uriStr.split("//");
            if (parts.length == 2) {
                result = result.concat(parts[1].replace("/", "?"));
            }
        }
        return result;
    }

    /**
     * Shows the flagship icon for key in the cube style with the "!S" suffix, or hides the view
     * when none is configured; the return value says whether it is shown.
     */
    public boolean setFlagshipIcon(String key, ImageView imageView, Activity activity) {
        String flagshipIcon = getFlagshipIcon(key);
        if (TextUtils.isEmpty(flagshipIcon)) {
            imageView.setVisibility(View.GONE);
            return false;
        }
        imageView.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(activity, flagshipIcon + "!S", imageView, getInstance().cubeImageOptions);
        return true;
    }

    /**
     * With both names, the two-spec format shows both name-value pairs, even when a value is
     * empty. Otherwise an empty first name or value borrows the second one, so name "Size" with
     * only secondValue "Red" reads "Size" and "Red"; if the name or the value is still empty, the
     * default text is returned.
     */
    public String shoppingCartSkuDetail(String firstName, String secondName, String firstValue, String secondValue) {
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName)) {
            return mContext.getResources().getString(R.string.cart_choose_two_spu_detail, firstName, firstValue, secondName, secondValue);
        }
        if (TextUtils.isEmpty(firstName)) {
            if (!TextUtils.isEmpty(secondName)) {
                firstName = secondName;
            } else {
                firstName = "";
            }
        }
        if (TextUtils.isEmpty(firstValue)) {
            if (!TextUtils.isEmpty(secondValue)) {
                firstValue = secondValue;
            } else {
                firstValue = "";
            }
        }
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(firstValue)) {
            return mContext.getResources().getString(R.string.cart_choose_one_spu_detail, firstName, firstValue);
        }
        return mContext.getResources().getString(R.string.default_str);
    }

    /**
     * Shows only the last four characters, using the card_no_prefix format; four characters or
     * fewer come back unchanged, and empty input gives "".
     */
    public String transformCardNo(String cardNo) {
        if (!TextUtils.isEmpty(cardNo)) {
            return cardNo.length() > 4
                    ? mContext.getResources().getString(R.string.card_no_prefix, cardNo.substring(cardNo.length() - 4, cardNo.length()))
                    : cardNo;
        }
        return "";
    }

    /**
     * Debit for "2", "DEBIT" or "deposit"; credit for "3", "CREDIT" or "credit"; anything else
     * gives "". Matching is case-sensitive.
     */
    public String transformCardType(String cardType) {
        if (!TextUtils.equals("2", cardType) && !TextUtils.equals("DEBIT", cardType) && !TextUtils.equals("deposit", cardType)) {
            if (!TextUtils.equals("3", cardType) && !TextUtils.equals("CREDIT", cardType) && !TextUtils.equals("credit", cardType)) {
                return "";
            }
            return "信用卡";
        }
        return "储蓄卡";
    }

    /**
     * Keeps the first three and last four characters around the mask in the resource format. The
     * phone needs at least four characters, or substring throws StringIndexOutOfBoundsException.
     */
    public String transformMobilePhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            return mContext.getResources().getString(R.string.mobile_phone_with_asterisks, phone.substring(0, 3),
                    phone.substring(phone.length() - 4, phone.length()));
        }
        return "";
    }

    /**
     * Two specs use the two-spec format; one spec, from either argument, uses the one-spec format;
     * with none, the one-spec format is filled with the default text.
     */
    public String transformSkuDetail(String firstSpec, String secondSpec) {
        if (!TextUtils.isEmpty(firstSpec) && !TextUtils.isEmpty(secondSpec)) {
            return mContext.getResources().getString(R.string.choose_two_spu_detail, firstSpec, secondSpec);
        }
        if (TextUtils.isEmpty(firstSpec)) {
            if (!TextUtils.isEmpty(secondSpec)) {
                firstSpec = secondSpec;
            } else {
                firstSpec = "";
            }
        }
        if (!TextUtils.isEmpty(firstSpec)) {
            return mContext.getResources().getString(R.string.choose_one_spu_detail, firstSpec);
        }
        return mContext.getResources().getString(R.string.choose_one_spu_detail,
                mContext.getResources().getString(R.string.default_str));
    }

    /**
     * Only "pending" and "fail" have labels; every other status, empty included, gives "".
     */
    public String transformVerifyFlowStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            if (TextUtils.equals(status, "pending")) {
                return mContext.getResources().getString(R.string.under_review);
            }
            if (TextUtils.equals(status, "fail")) {
                return mContext.getResources().getString(R.string.verification_fail);
            }
        }
        return "";
    }

    /**
     * Refreshes the saved store data for the current user when that user has a store id; errors
     * and unsuccessful results leave the saved data unchanged.
     */
    public void updateCurrentStoreInfo() {
        UserInfo user = SharedPreferencesManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        if (user.getStoreId() == null) {
            return;
        }
        Net.subscribe(Net.createApi(StoreApi.class, true).queryBaseStoreInfo(user.getStoreId()), new SimpleObserver<Result<StoreInfo>>() {
            @Override
            public void onNext(Result<StoreInfo> result) {
                if (result.success && result.data != null) {
                    SharedPreferencesManager.getInstance().saveCurrentUserStore(result.data);
                    ChatHelper.getInstance().isLoggedIn();
                }
            }
        });
    }

    /**
     * These overloads pass null for the missing fragment and bundle, so the full pushToNextPage
     * starts from a fresh Bundle.
     */
    public void pushToNextPage(BaseActivity activity, BaseBindingFragment fragment, String type, MainPageSectionItemPageParam param, int pos) {
        pushToNextPage(activity, fragment, null, type, param, pos);
    }

    public void pushToNextPage(BaseActivity activity, String type, MainPageSectionItemPageParam param, int pos) {
        pushToNextPage(activity, null, null, type, param, pos);
    }
}
