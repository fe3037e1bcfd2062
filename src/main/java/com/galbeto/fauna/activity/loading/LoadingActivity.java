/*
 * Runs the launch screen. Once the window first gains focus, it asks for privacy consent if none
 * is saved, requests runtime permissions, and then, in startupInit, refreshes server metadata,
 * store icons, the global bundle list and the app update check. The page leaves only through
 * refreshTitleBar. That method is reached from the three-second background tasks, from bundle
 * download broadcasts, or from the update dialog's buttons, and it routes once to the ad splash,
 * guide, city choice, an intent-handled page or the main page. The forcedUpdate and routeHandled
 * flags, the bundle download statuses in weexFileList and the open update dialog are the shared
 * state that decides whether a trigger may leave. Two receivers are kept: a local one for bundle
 * results, dropped in onStop, and a Context one for the ignore-this-version choice, dropped in
 * onDestroy.
 */
package com.galbeto.fauna.activity.loading;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;

import com.easemob.easeui.utils.PreferenceManager;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.api.AppMetaApi;
import com.galbeto.fauna.api.CApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.IconInfo;
import com.galbeto.fauna.api.entity.MainPageBottomIconInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.bean.AutoUpdateInfo;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.BootstrapInfo;
import com.galbeto.fauna.kotlin.api.entity.MetaDataInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.push.UPushUtils;
import com.galbeto.fauna.kotlin.utils.IconFontUtil;
import com.galbeto.fauna.kotlin.weex.FaunaWeexDownloadUtil;
import com.galbeto.fauna.rxdownload3.DownloadUtil;
import com.galbeto.fauna.rxdownload3.appUpdate.AppUpdateStatusInterface;
import com.galbeto.fauna.rxdownload3.appUpdate.AppUpdateUtil;
import com.galbeto.fauna.tinker.FaunaTinkerHelper;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.weex.bean.WeexFileInfo;
import com.galbeto.fauna.weex.download.WeexDownloadUtil;
import com.galbeto.fauna.widget.UpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 加载启动页面
 */
@JMLinkRouter(keys = {"mlink_topic", "mlink_activity", "mlink_home", "mlink_storeDetail", "mlink_webview", "mlink_spuDetail", "mlink_cart", "mlink_weex"})
@RuntimePermissions
public class LoadingActivity extends BaseActivity {

    /**
     * 广告图片
     */
    private String adImageName;
    /**
     * 全局bundle文件下载状态广播
     */
    private BroadcastReceiver weexDownloadReceiver;
    /**
     * 跳过指定版本
     */
    private BroadcastReceiver ignoreVersionReceiver;
    // Set by ignoreVersionReceiver from the broadcast extra and read only when the user taps the
    // later button, where true makes the offered versionCode be stored as ignored.
    private boolean ignoreThisVersion = false;

    /**
     * 全局bundle文件列表
     */
    private List<WeexFileInfo> weexFileList;

    // Starts true so no background task or bundle broadcast can leave the page before the update
    // check finishes. handleUpdateInfo clears it from isForced as received, and sets it again
    // when the lastForcedVersionCode check raises isForced to "Y".
    private boolean forcedUpdate = true;

    /**
     * 更新提示
     */
    private UpdateDialog updateDialog = null;

    /**
     * 是否已跳转到下一个页面
     */
    private boolean routeHandled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.loading;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return "加载页";
    }

    /**
     * 注册全局bundle文件下载状态广播
     */
    private void registerWeexDownloadReceiver() {
        // The receiver object is built once and reused, but registration happens on every call.
        // onStop unregisters it and nulls the field, so the next call builds a new one.
        if (weexDownloadReceiver == null) {
            weexDownloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    // weexFileList is narrowed in place to the entries whose path appears in
                    // downloadUrlList, keeping their order. Example: paths a, b, c with
                    // downloadUrlList a, c leave a, c. The narrowing repeats on every broadcast,
                    // so an entry once dropped stays dropped.
                    List<String> downloadUrlList = intent.getStringArrayListExtra("downloadUrlList");
                    ULog.i("AdsSplashActivity, downloadUrlList is null? " + !FaunaCommonUtil.getInstance().listIsNotNull(downloadUrlList));
                    if (FaunaCommonUtil.getInstance().listIsNotNull(downloadUrlList)) {
                        List<WeexFileInfo> bootWeexList = new ArrayList<>();
                        boolean find = false;
                        for (WeexFileInfo weexFileInfo : weexFileList) {
                            find = false;
                            for (String weexDownloadUrl : downloadUrlList) {
                                if (TextUtils.equals(weexFileInfo.getPath(), weexDownloadUrl)) {
                                    find = true;
                                    break;
                                }
                            }
                            if (find) {
                                bootWeexList.add(weexFileInfo);
                            }
                        }
                        // clear followed by addAll keeps the same list object that startupInit
                        // passed to checkWeexFileServer, instead of replacing the field.
                        weexFileList.clear();
                        weexFileList.addAll(bootWeexList);
                    } else {
                        // A missing or empty downloadUrlList empties the list, which sends control
                        // to the timeout branch below.
                        weexFileList.clear();
                    }

                    ULog.i("AdsSplashActivity, bootWeexList is null? " + weexFileList.isEmpty());

                    // weexFileList is read when a broadcast arrives, so it must be assigned by
                    // then; startupInit assigns it right after registering this receiver.
                    if (FaunaCommonUtil.getInstance().listIsNotNull(weexFileList)) {
                        String url = intent.getStringExtra("url");
                        // A broadcast without a url only narrows the list; it updates no status
                        // and does not try to leave the page.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // The status becomes 1 on success and -1 on failure, and only the first
                        // entry with a matching path is updated. refreshTitleBar treats -1 as a
                        // reason to stop waiting and 0 as still pending.
                        int downloadStatus = -1;
                        boolean success = intent.getBooleanExtra("success", false);
                        if (success) {
                            downloadStatus = 1;
                        }
                        for (WeexFileInfo weexFileInfo : weexFileList) {
                            if (TextUtils.equals(weexFileInfo.getPath(), url)) {
                                weexFileInfo.setDownloadStatus(downloadStatus);
                                break;
                            }
                        }

                        // While an update may still be forced, bundle results never route; the
                        // update flow decides instead.
                        if (!forcedUpdate) {
                            refreshTitleBar(true);
                        }
                    } else {
                        ULog.i("AdsSplashActivity, initAsset 1");
                        // With no bundles left to wait for, leaving is handed to the three-second
                        // timeout task, which still respects forcedUpdate.
                        runInBackground(splashTimeoutTask);
                    }
                }
            };
        }

        // The action must match the sender's. registerLocalReceiver is the base class's own
        // registration, unlike the Context registerReceiver used for the ignore-version receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("weexFileDownResult");
        registerLocalReceiver(weexDownloadReceiver, filter);
    }

    /**
     * 检测app更新
     */
    private void checkAppUpdate() {
        //监听选择忽略此版本
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ignore_this_version");
        if (ignoreVersionReceiver == null) {
            ignoreVersionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The extra defaults to false, so a broadcast without it clears an earlier
                    // ignore choice.
                    if (intent.getBooleanExtra("ignoreThisVersion", false)) {
                        ignoreThisVersion = true;
                    } else {
                        ignoreThisVersion = false;
                    }
                }
            };
        }
        // Registered through the Context, so it is paired with unregisterReceiver in onDestroy
        // rather than with onStop.
        registerReceiver(ignoreVersionReceiver, intentFilter);
        // Update info is first read from a short-lived cache that fetchUpdateInfo writes as a
        // Base64 serialised object. An empty cache, or a cached string that decodes to null, falls
        // back to the network.
        String cacheStr = CacheUtil.getUrlCache("updateData", CacheUtil.CacheModel.CACHE_MODEL_SHORT);
        if (TextUtils.isEmpty(cacheStr)) {
            fetchUpdateInfo();
        } else {
            AutoUpdateInfo info = (AutoUpdateInfo) Base64Util.stringToObject(cacheStr);
            if (info != null) {
                handleUpdateInfo(info);
            } else {
                fetchUpdateInfo();
            }
        }
    }

    /**
     * 初始化聊天
     */
    private void initChat() {
        //权限检测
        LoadingActivityPermissionsDispatcher.initLoginFilterWithPermissionCheck(LoadingActivity.this);
        // The permission request returns at once, so this chat login runs without waiting for the
        // user's answer or for startupInit. With no saved current user it is skipped.
        UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
        if (userInfo != null) {
            FaunaChatUtil.loginIm(userInfo, (TIMCallBack) null);
        }
    }

    /**
     * app更新配置
     */
    private void fetchUpdateInfo() {
        // On success with data, the download URL and MD5 are saved for the updater and the object
        // is cached for checkAppUpdate before handleUpdateInfo decides. Null data, a failed result
        // or a network error start splashFallbackTask, which leaves after three seconds regardless
        // of forcedUpdate.
        Net.subscribe(Net.createApi(AppMetaApi.class, true).updateAppConfig(), new SimpleObserver<Result<AutoUpdateInfo>>(this) {

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Result<AutoUpdateInfo> result) {
                super.onNext(result);
                if (result.success) {
                    if (result.data != null) {
                        AutoUpdateInfo info = result.data;
                        SharedPreferencesManager.getInstance().setDownloadUrl(info.downloadUrl);
                        SharedPreferencesManager.getInstance().setDownloadMd5(info.md5);
                        CacheUtil.setUrlCache(Base64Util.objectToString(info), "updateData");
                        handleUpdateInfo(info);
                    } else {
                        runInBackground(splashFallbackTask);
                    }
                } else {
                    ULog.d(result.errorMsg);
                    // When the failure code is "-888", nothing is scheduled here, so leaving the
                    // page depends on some other trigger.
                    if (!TextUtils.equals(result.code, "-888")) {
                        runInBackground(splashFallbackTask);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                super.onError(t);
                runInBackground(splashFallbackTask);
            }
        });
    }

    /**
     * 后台任务
     */
    private Future backgroundFuture = null;

    // Waits three seconds off the UI thread, then routes on the UI thread only if the activity is
    // not finishing and no forced update is pending. refreshTitleBar(false) skips the bundle wait.
    // A cancel interrupts the sleep, but the exception is caught, so the post still happens and
    // these checks, plus routeHandled, decide.
    Runnable splashTimeoutTask = () -> {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        postToUiThread(() -> {
            if (!isFinishing() && !forcedUpdate) {
                ULog.i("AdsSplashActivity, 2");
                refreshTitleBar(false);
            }
        });
    };

    // Same three-second wait, but it routes even while forcedUpdate is true. It is used when the
    // update check ends without a dialog to keep open, or when the check fails.
    Runnable splashFallbackTask = () -> {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        postToUiThread(() -> {
            if (!isFinishing()) {
                ULog.i("AdsSplashActivity, 3");
                refreshTitleBar(false);
            }
        });
    };

    /**
     * 取消后台任务
     */
    private void cancelBackgroundTask() {
        // backgroundFuture holds only the last task submitted through runInBackground. Earlier
        // tasks still run and rely on isFinishing and routeHandled.
        if (backgroundFuture == null) {
            return;
        }
        backgroundFuture.cancel(true);
    }

    private void showPrivacyDialog() {
        // The dialog cannot be closed by back or by an outside touch, so the user must agree or
        // cancel. Its width is set to 85% of the display width, for example 1080 px gives 918.
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.privacy_dialog, null);
        TextView content = view.findViewById(R.id.content);
        TextView confirm = view.findViewById(R.id.confirm_btn);
        TextView cancel = view.findViewById(R.id.cancel_btn);
        dialog.setContentView(view);
        //设置屏幕外不可点击
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //获取屏幕宽高
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.85);
        dialogWindow.setAttributes(p);

        Spannable spanString = new SpannableString("请你务必审慎阅读、充分理解\"隐私政策\"各条款。包括但不限于：为了向你提供内容分享和商品购买等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\"设置\"中查看个人信息。你可阅读《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。");
        // The clickable span covers character offsets 92 up to 98 (end exclusive) of this literal
        // text, so any edit to the text must move these offsets with it. A click opens the privacy
        // URL in the system browser.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                FaunaCommonUtil.getInstance().jumpToSystemBrowser(LoadingActivity.this, FaunaCommonUtil.getInstance().getPrivacyUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link text is drawn red without an underline.
                ds.setUnderlineText(false);
                ds.setColor(Color.RED);
            }
        }, 92, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spanString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside a TextView.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // Agreeing saves the choice so onFirstFocus skips this dialog on later launches,
        // initialises push only after consent, and then takes the same path as an already-agreed
        // user through initChat.
        confirm.setOnClickListener(v -> {
            SharedPreferencesManager.getInstance().setPrivacyAgreement(true);
            UPushUtils.init(context);
            dialog.dismiss();
            initChat();
        });
        // Refusing closes the launch screen without starting any setup.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        // Showing a dialog on an activity that is finishing can fail to attach its window, hence
        // the check.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 加载周边店铺标题信息
     */
    private void fetchStoreIcon() {
        // A medium-lifetime cache entry means the icons were fetched recently. While it exists no
        // request is made and the stored preferences keep their earlier values.
        String urlCache = CacheUtil.getUrlCache("loading_adStoreIcon", CacheUtil.CacheModel.CACHE_MODEL_MEDIUM);
        if (!TextUtils.isEmpty(urlCache)) {
            //有缓存
        } else {
            Net.subscribe(Net.createApi(CApi.class, true).queryAdStoreIcon(), new SimpleObserver<Result<IconInfo>>(this) {
                @Override
                public void onError(@NonNull Throwable e) {
                    ULog.e(e.getMessage());
                }

                @Override
                public void onNext(@NonNull Result<IconInfo> result) {
                    if (result.success) {
                        if (result.data != null) {
                            IconInfo iconInfo = result.data;
                            CacheUtil.setUrlCache(Base64Util.objectToString(iconInfo), "loading_adStoreIcon");
                            if (!TextUtils.isEmpty(iconInfo.TEXT)) {
                                SharedPreferencesManager.getInstance().setSurroundStoreTitleText(iconInfo.TEXT);
                            }
                            // Each icon is written only when present and different from the stored
                            // one; a null value keeps the stored icon.
                            if (iconInfo.COMMON != null) {
                                if (!iconInfo.COMMON.equals(SharedPreferencesManager.getInstance().getCommonIcon())) {
                                    SharedPreferencesManager.getInstance().setCommonIcon(iconInfo.COMMON);
                                }
                            }
                            if (iconInfo.LOCAL_CITY != null) {
                                if (!iconInfo.LOCAL_CITY.equals(SharedPreferencesManager.getInstance().getLocalCityIcon())) {
                                    SharedPreferencesManager.getInstance().setLocalCityIcon(iconInfo.LOCAL_CITY);
                                }
                            }
                            if (iconInfo.SPRING != null) {
                                if (!iconInfo.SPRING.equals(SharedPreferencesManager.getInstance().getSLocalCityIcon())) {
                                    SharedPreferencesManager.getInstance().setSLocalCityIcon(iconInfo.SPRING);
                                }
                            }
                        }
                    } else {
                        ULog.d(result.errorMsg);
                    }
                }
            });
        }
    }


    /**
     * 加载元数据
     */
    private void fetchMetaData() {
        //网络
        Net.subscribe(Net.createApi(AppMetaApi.class, true).queryMetaData(), new SimpleObserver<Result<MetaDataInfo>>(this) {

            // Unlike fetchUpdateInfo, this does not call super.onNext and does nothing on failure
            // or null data, so earlier saved values stay. The whole object is cached first, so
            // startupInit in release builds skips this request while the short cache lasts.
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Result<MetaDataInfo> result) {
                if (result.success) {
                    if (result.data != null) {
                        MetaDataInfo info = result.data;
                        CacheUtil.setUrlCache(Base64Util.objectToString(info), "metaData");
                        //客服IM用户名
                        if (!TextUtils.isEmpty(info.getCmdImUserName())) {
                            PreferenceManager.getInstance().setCmdImusername(info.getCmdImUserName());
                        }
                        //刷新间隔
                        if (info.getTopRefreshInterval() != null && info.getTopRefreshInterval() > 0) {
                            SharedPreferencesManager.getInstance().setTopRefreshInterval(info.getTopRefreshInterval());
                        }
                        //自杀时间间隔
                        if (info.getSuicideInterval() != null && info.getSuicideInterval() > 0) {
                            SharedPreferencesManager.getInstance().setSuicideInterval(info.getSuicideInterval());
                        }
                        //确认订单时，卡券默认使用信息
                        if (!TextUtils.isEmpty(info.getDefaultCoupons()) && TextUtils.equals(info.getDefaultCoupons(), "Y")) {
                            SharedPreferencesManager.getInstance().setOrderConfirmUseCoupon(true);
                        } else {
                            SharedPreferencesManager.getInstance().setOrderConfirmUseCoupon(false);
                        }
                        //确认订单时，金币默认使用信息
                        if (!TextUtils.isEmpty(info.getDefaultCoin()) && TextUtils.equals(info.getDefaultCoin(), "Y")) {
                            SharedPreferencesManager.getInstance().setOrderConfirmUseCoin(true);
                        } else {
                            SharedPreferencesManager.getInstance().setOrderConfirmUseCoin(false);
                        }
                        //保存导航颜色
                        SharedPreferencesManager.getInstance().saveNavColors(info);
                        //底导高度
                        if (info.getTabHeight() != null && info.getTabHeight() != 0) {
                            SharedPreferencesManager.getInstance().setTabHeight(info.getTabHeight());
                        }
                        //检测启动页广告
                        BootstrapInfo bootstrapInfo = info.getBootstrapInfo();
                        // The bootstrap object is saved before the image is examined; a null
                        // object leaves the ad settings and adImageName unchanged.
                        if (bootstrapInfo != null) {
                            //保存广告对象到缓存
                            SharedPreferencesManager.getInstance().saveBootstrapInfo(bootstrapInfo);
                            String adsImg = bootstrapInfo.getBootstrapImg();
                            if (TextUtils.isEmpty(adsImg)) {
                                SharedPreferencesManager.getInstance().removeAdSplash();
                            } else {
                                // The file name is the last path segment. Java's split drops
                                // trailing empty strings, so "img/a.jpg" gives "a.jpg". When no
                                // usable segment is left, "ad.jpg" is used.
                                String[] pathList = adsImg.split("/");
                                if (pathList.length > 0 && !TextUtils.isEmpty(pathList[pathList.length - 1])) {
                                    adImageName = pathList[pathList.length - 1];
                                } else {
                                    adImageName = "ad.jpg";
                                }
                                //缓存广告图片
                                if (!TextUtils.equals(SharedPreferencesManager.getInstance().getAdFileName(), adImageName)) {
                                    SharedPreferencesManager.getInstance().setAdFileName(adImageName);
                                }
                                // An unchanged URL downloads only if the file is missing, while a
                                // changed URL always downloads again under the current name.
                                // refreshTitleBar shows the ad page only when that file exists.
                                if (TextUtils.equals(adsImg, SharedPreferencesManager.getInstance().getAdSplashUrl())) {
                                    //已有广告url
                                    if (!FileUtils.internalFileExist(adImageName)) {
                                        FileUtils.downloadFile(adsImg, adImageName, FileUtils.internalFilePath, null);
                                    }
                                } else {
                                    //广告url有变化
                                    FileUtils.downloadFile(adsImg, adImageName, FileUtils.internalFilePath, null);
                                }
                            }
                        }

                        //自定义tab
                        MainPageBottomIconInfo tabIcons = info.getBottomNavBarIcon();
                        // Custom tab icons are used only when all ten URLs are present. If any one
                        // is null, the flag is turned off and nothing is downloaded. Each image is
                        // saved under a fixed file name in internal storage.
                        if (tabIcons != null && tabIcons.main != null && tabIcons.mainC != null &&
                                tabIcons.find != null && tabIcons.findC != null && tabIcons.cart != null &&
                                tabIcons.cartC != null && tabIcons.center != null &&
                                tabIcons.centerC != null && tabIcons.store != null && tabIcons.storeC != null) {
                            SharedPreferencesManager.getInstance().setUseCustomizeIcon(true);
                            FileUtils.downloadFile(tabIcons.main, "main.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.mainC, "main_c.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.find, "find.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.findC, "find_c.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.cart, "cart.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.cartC, "cart_c.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.center, "center.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.centerC, "center_c.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.store, "store.png", FileUtils.internalFilePath, null);
                            FileUtils.downloadFile(tabIcons.storeC, "store_c.png", FileUtils.internalFilePath, null);
                        } else {
                            SharedPreferencesManager.getInstance().setUseCustomizeIcon(false);
                        }

                        //https开关
                        if (BuildInfo.RELEASE) {
                            if (!TextUtils.isEmpty(info.getHttpsSwitch()) && "ON".equalsIgnoreCase(info.getHttpsSwitch())) {
                                SharedPreferencesManager.getInstance().setUseHttps(true);
                            } else {
                                SharedPreferencesManager.getInstance().removeUseHttps();
                            }
                        }
                        //又拍云https开关
                        if (!TextUtils.isEmpty(info.getUpyunHttpsSwitch()) && "ON".equalsIgnoreCase(info.getUpyunHttpsSwitch())) {
                            CommonSharedPreferenceManager.getInstance().setUpaiyunHttpsSwitch(true);
                        } else {
                            CommonSharedPreferenceManager.getInstance().clearUpaiyunHttpsSwitch();
                        }
                        //商品搜索框提示
                        if (!TextUtils.isEmpty(info.getGoodsSearchHolder())) {
                            // A missing hint falls back to the string resource, so a search hint
                            // is always stored.
                            SharedPreferencesManager.getInstance().setGoodsSearchHolder(info.getGoodsSearchHolder());
                        } else {
                            SharedPreferencesManager.getInstance().setGoodsSearchHolder(getResources().getString(R.string.goods_search_hint));
                        }
                        //店铺搜索框提示
                        if (!TextUtils.isEmpty(info.getStoreSearchHolder())) {
                            SharedPreferencesManager.getInstance().setStoreSearchHolder(info.getStoreSearchHolder());
                        } else {
                            SharedPreferencesManager.getInstance().setStoreSearchHolder(getResources().getString(R.string.store_search_hint));
                        }
                        //会员等级背景
                        if (info.getMemberLevelBg() != null && info.getMemberLevelBg().size() > 0) {
                            SharedPreferencesManager.getInstance().saveMemberLevelBg(info.getMemberLevelBg());
                        } else {
                            //如果没有这个值就需要清除
                            SharedPreferencesManager.getInstance().removeMemberLevelBg();
                        }
                        //保存工单信息
                        SharedPreferencesManager.getInstance().saveWorkOrderInfo(info.getWorkOrder());

                        //上传图片地址
                        if (!TextUtils.isEmpty(info.getUpaiyunAddress())) {
                            SharedPreferencesManager.getInstance().setUpaiyunAddress(info.getUpaiyunAddress());
                        }

                        //旗舰店图标
                        if (info.getFlagshipIcon() != null) {
                            SharedPreferencesManager.getInstance().saveFlagshipIcon(info.getFlagshipIcon());
                        } else {
                            SharedPreferencesManager.getInstance().removeFlagshipIcon();
                        }

                        //追溯码链接
                        SharedPreferencesManager.getInstance().setTraceUrl(info.getTraceUrl());

                        //有需要上传的图片类型保存
                        SharedPreferencesManager.getInstance().removeUpdatePhotoType();
                        // The stored type list was removed just above and is written back as JSON
                        // only for a non-empty list, so an absent list leaves nothing stored.
                        if (FaunaCommonUtil.getInstance().listIsNotNull(info.getUploadPhotoType())) {
                            SharedPreferencesManager.getInstance().setUpdatePhotoType(new Gson().toJson(info.getUploadPhotoType()));
                        }

                        //连连支付环境
                        if (BuildInfo.DEBUG) { // debug环境
                            SharedPreferencesManager.getInstance().removeLianlianEnv();
                            SharedPreferencesManager.getInstance().setLianlianEnv(info.getLianlianEnv());
                        }

                        //全局bundle地址
                        if (!TextUtils.isEmpty(info.getWeexFileListRequestUrl())) {
                            SharedPreferencesManager.getInstance().setWeexFilesBundleDownloadUrl(info.getWeexFileListRequestUrl());
                        }

                        //字体
                        IconFontUtil.INSTANCE.updateFont(info.getIconFileUrl(), info.getIconFontName());
                    }
                }
            }
        });
    }


    // Runs after the permission step. Debug builds always fetch metadata. Release builds fetch
    // only when the short cache is empty; with a cached copy, the ad file name is restored from
    // preferences, because fetchMetaData, which normally sets it, is skipped. The bundle receiver
    // is registered before checkWeexFileServer starts, and the update check comes last.
    private void startupInit() {
        //清除加载时间
        SharedPreferencesManager.getInstance().removeTopLoadTime();
        SharedPreferencesManager.getInstance().removeWeexLastUpdateTime();
        if (BuildInfo.DEBUG) {
            fetchMetaData();
        } else {
            String cacheStr = CacheUtil.getUrlCache("metaData", CacheUtil.CacheModel.CACHE_MODEL_SHORT);
            if (TextUtils.isEmpty(cacheStr)) {
                fetchMetaData();
            } else {
                if (TextUtils.isEmpty(adImageName)) {
                    adImageName = SharedPreferencesManager.getInstance().getAdFileName();
                }
            }
        }
        //加载周边店铺标题信息
        fetchStoreIcon();
        SharedPreferencesManager.getInstance().removeWeexLastUpdateTime();
        //注册全局bundle下载完毕广播
        registerWeexDownloadReceiver();
        //初始化
        weexFileList = new ArrayList<>();
        //检测适用于当前环境的全局bundle文件列表
        FaunaWeexDownloadUtil.Companion.getInstance().checkWeexFileServer(WeexDownloadUtil.getBootModeValue(), weexFileList, true);

        try {
            // The user agent is read from a throwaway WebView only while the stored value is still
            // "Mozilla/5.0". The WebView is destroyed right after, and any exception is logged and
            // leaves the stored value unchanged.
            if (TextUtils.equals(SharedPreferencesManager.getInstance().getCurrentSystemWebViewUserAgent(), "Mozilla/5.0")) {
                //获取系统WebView的User-Agent
                WebView tmpWebView = new WebView(context);
                String userAgent = tmpWebView.getSettings().getUserAgentString();
                SharedPreferencesManager.getInstance().setCurrentSystemWebViewUserAgent(userAgent);
                tmpWebView.destroy();
            }
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }

        checkAppUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister target update receiver
        if (ignoreVersionReceiver != null) {
            unregisterReceiver(ignoreVersionReceiver);
            ignoreVersionReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls initLoginFilter,
        // onPermissionsDenied or onPermissionsNeverAskAgain.
        LoadingActivityPermissionsDispatcher.onRequestPermissionsResult(LoadingActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // After onStop no bundle results are received. The field is nulled so a later
        // registerWeexDownloadReceiver builds a fresh receiver.
        if (weexDownloadReceiver != null) {
            unregisterLocalReceiver(weexDownloadReceiver);
            weexDownloadReceiver = null;
        }

    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest
                    .permission.READ_PHONE_STATE})
    void initLoginFilter() {
        // Reached from the dispatcher when all five permissions are granted, and directly from
        // both denial handlers, so startup continues whatever the user answers.
        FaunaTinkerHelper.getInstance().setState(-1);
        startupInit();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest
                    .permission.READ_PHONE_STATE})
    void onPermissionsDenied() {
        // The notice shows at most once across launches because the flag is saved; later denials
        // go straight on.
        if (!SharedPreferencesManager.getInstance().isHaveNoticedUserPermission()) {
            showLongSnackbar("您拒绝了一些权限的使用，可能会造成应用无法正常使用");
            SharedPreferencesManager.getInstance().setHaveNoticedUserPermission(true);
        }

        // Startup continues without the permissions.
        initLoginFilter();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest
                    .permission.READ_PHONE_STATE})
    void onPermissionsNeverAskAgain() {
        // Handled exactly like a plain denial.
        if (!SharedPreferencesManager.getInstance().isHaveNoticedUserPermission()) {
            showLongSnackbar("您拒绝了一些权限的使用，可能会造成应用无法正常使用");
            SharedPreferencesManager.getInstance().setHaveNoticedUserPermission(true);
        }
        initLoginFilter();
    }

    @Override
    protected void onFirstFocus() {
        // needsRefresh is cleared before the privacy check. Without saved consent, nothing else
        // starts until the user agrees in the dialog.
        needsRefresh = false;
        if (!SharedPreferencesManager.getInstance().isPrivacyAgreement()) {
            // Any exception while building or showing the dialog is printed and swallowed, which
            // leaves setup unstarted.
            try {
                showPrivacyDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            initChat();
        }
    }

    /**
     * 跳转到下一个页面
     */
    private void refreshTitleBar(boolean mainFallback) {
        // With mainFallback true, the bundle list is scanned in order. A status 0 before any -1
        // means a download is pending, so the method returns to wait for the next broadcast; a -1
        // stops the scan and routing goes ahead. Example: statuses 1, 0 wait; -1, 0 go on; 1, 1 go
        // on. The timeout tasks pass false and skip the scan.
        if (mainFallback && FaunaCommonUtil.getInstance().listIsNotNull(weexFileList)) {
            for (WeexFileInfo weexFileInfo : weexFileList) {
                if (weexFileInfo.getDownloadStatus() == 0) {
                    return;
                }

                if (weexFileInfo.getDownloadStatus() == -1) {
                    break;
                }
            }
        }

        // Cancelling interrupts a task that is still sleeping. Its catch lets it post anyway, and
        // routeHandled then prevents a second navigation.
        cancelBackgroundTask();

        // While the update dialog is open nothing routes. Its button handlers start a new task
        // that calls this method again after the dialog is dismissed.
        if (updateDialog != null && updateDialog.isShowing()) {
            ULog.i("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~updateDialog != null && updateDialog!!.isShowing");
            return;
        }

        Bundle bundle = new Bundle();
        // Deep-link extras are copied into the bundle only when non-empty. weexPageId and
        // jsonParam are decoded first, and jsonParam is passed on under the key initParams.
        String spuId = getIntent().getStringExtra("spuId");
        String topicId = getIntent().getStringExtra("topicId");
        String activityKind = getIntent().getStringExtra("activityKind");
        String activityKey = getIntent().getStringExtra("activityKey");
        String shopId = getIntent().getStringExtra("storeId");
        String url = getIntent().getStringExtra("url");
        String cart = getIntent().getStringExtra("cart");
        String weexPageId = FaunaCommonUtil.getInstance().decode(getIntent().getStringExtra("weexPageId"));
        String weexParam = FaunaCommonUtil.getInstance().decode(getIntent().getStringExtra("jsonParam"));
        putRouterParam(bundle, "spuId", spuId);
        putRouterParam(bundle, "topicId", topicId);
        putRouterParam(bundle, "activityKind", activityKind);
        putRouterParam(bundle, "activityKey", activityKey);
        putRouterParam(bundle, "storeId", shopId);
        putRouterParam(bundle, "url", url);
        putRouterParam(bundle, "cart", cart);
        putRouterParam(bundle, "weexPageId", weexPageId);
        putRouterParam(bundle, "initParams", weexParam);
        ULog.i("AdsSplashActivity, handled: " + routeHandled);
        // routeHandled makes navigation happen at most once, even though several triggers can
        // reach this point.
        if (!routeHandled) {
            routeHandled = true;
            // Priority order: the ad page when an ad URL is stored and its image file exists, then
            // the guide when the version changed, then city choice when no city is saved, and
            // finally the intent handler or the main page.
            if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getAdSplashUrl()) && FileUtils.internalFileExist(adImageName)) {
                ULog.i("AdsSplashActivity, go to ads activity");
                pushView(AdsSplashActivity.class, bundle);
                finish();
            } else {
                if (SharedPreferencesManager.getInstance().isVersionChanged()) {
                    pushView(GuideActivity.class, bundle);
                    finish();
                } else {
                    //未选择城市时需要设置城市
                    if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().getChooseCity())) {
                        bundle.putBoolean("needLocation", true);
                        bundle.putString("pageFrom", "GuideActivity");
                        pushView(ChooseCityActivity.class, bundle);
                        finish();
                    } else {
                        // handleIntent gets the first chance at the launch intent. MainActivity is
                        // pushed only when it returns false, and the activity finishes either way.
                        if (!com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().handleIntent(getIntent(), currentActivity)) {
                            pushView(MainActivity.class, bundle);
                        }
                        finish();
                    }
                }
            }
        }
    }

    // Skips empty values, empty keys and a null bundle, so absent extras never reach the next page
    // as empty strings.
    private void putRouterParam(Bundle bundle, String key, String value) {
        if (TextUtils.isEmpty(value) || bundle == null || TextUtils.isEmpty(key)) {
            return;
        }

        ULog.i("++++++++++++++++++++++++++++MLink router: " + key + ": " + value);
        bundle.putString(key, value);
    }

    /**
     * 处理升级返回信息
     */
    private void handleUpdateInfo(AutoUpdateInfo info) {
        if (info == null) {
            runInBackground(splashFallbackTask);
            return;
        }
        // Integer.valueOf throws NumberFormatException on a non-numeric versionCode or
        // lastForcedVersionCode. The comparison below unboxes latestVersionCode only after the
        // empty check, so a missing versionCode never unboxes null.
        Integer latestVersionCode = TextUtils.isEmpty(info.versionCode) ? null : Integer.valueOf(info.versionCode);
        //从APP缓存中获取用户选择忽略的版本号
        String ignoredVersion = SharedPreferencesManager.getInstance().getUpdateIgnoreThisVersion();
        // forcedUpdate is cleared unless isForced is exactly "Y", which lets splashTimeoutTask and
        // bundle broadcasts route again.
        if (!TextUtils.equals(info.isForced, "Y")) {
            forcedUpdate = false;
        }
        //如果服务器上有最新版本且版本号高于当前版本
        if (!TextUtils.isEmpty(info.versionCode) && latestVersionCode > BuildInfo.VERSION_CODE) {
            //拥有最后限定版本的概念
            if (!TextUtils.isEmpty(info.lastForcedVersionCode)) {
                //如果当前版本比最后限定版本还要旧，说明本次更新肯定是强制更新
                if (BuildInfo.VERSION_CODE < Integer.valueOf(info.lastForcedVersionCode)) {
                    // Example: installed 100, server versionCode "105", lastForcedVersionCode
                    // "102", isForced "N". forcedUpdate is first cleared, then 100 < 102 makes the
                    // update forced and the dialog shows. With 103 installed, the update stays
                    // optional.
                    info.isForced = "Y";
                    forcedUpdate = true;
                }
            }
            //强制更新
            if (!TextUtils.isEmpty(info.isForced) && TextUtils.equals(info.isForced, "Y")) {
                showUpdateDialog(info);
            } else { //不是强制更新
                // An optional update whose versionCode equals the saved ignored one skips the
                // dialog. Otherwise the dialog shows unless isShow is empty or "N".
                if (!TextUtils.isEmpty(ignoredVersion) && TextUtils.equals(ignoredVersion, info.versionCode)) {//忽略
                    runInBackground(splashFallbackTask);
                } else {//不忽略此版本
                    //再判断是否展示更新提示
                    if (!TextUtils.isEmpty(info.isShow) && !TextUtils.equals("N", info.isShow)) {
                        showUpdateDialog(info);
                    } else {
                        runInBackground(splashFallbackTask);
                    }
                }
            }
        } else {//不更新
            //删除已下载的安装包
            if (!TextUtils.isEmpty(info.downloadUrl)) {
                // With no newer version, any installer already downloaded for downloadUrl is
                // deleted before the page moves on.
                File tempFile = DownloadUtil.Companion.getInstance().getDownloadFileSync(info.downloadUrl);
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            }
            runInBackground(splashFallbackTask);
        }
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest
                    .permission.READ_PHONE_STATE})
    void onShowRationale(final PermissionRequest request) {

        // Proceeding resumes the system permission request; cancelling leads to the denied handler
        // through the dispatcher.
        MsgUtil.confirmCancel(context, "为了正常使用本应用，需要您同意一些权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                request.proceed();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                request.cancel();
            }
        });

    }

    @Override
    public void runInBackground(Runnable r) {
        // Each call makes a new single-thread executor. Only the latest Future is kept, so only
        // the most recent task can be cancelled. The executor ends once its task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        backgroundFuture = executor.submit(r);
        executor.shutdown();
    }

    // Receives the update dialog's callbacks. Each button either installs, starts a download or
    // schedules a leave task, and dismisses the dialog last.
    private class AppUpdateStatus implements AppUpdateStatusInterface {

        @Override
        public void downloading(boolean isDownloading) {
            // Saves whether the installer download is running.
            SharedPreferencesManager.getInstance().setUpdateDownloading(isDownloading);
        }

        @Override
        public void updateLaterButtonClick(@NotNull DialogInterface dialog, @NonNull AutoUpdateInfo info) {
            // True stores this versionCode, which handleUpdateInfo compares on later launches to
            // skip an optional dialog.
            if (ignoreThisVersion) {
                //跳过此版本
                SharedPreferencesManager.getInstance().setUpdateIgnoreThisVersion(info.versionCode);
            }
            //继续启动流程
            runInBackground(splashTimeoutTask);
            // Dismissed after the task is submitted. The task sleeps three seconds, so the dialog
            // is closed when refreshTitleBar checks isShowing. splashTimeoutTask still respects
            // forcedUpdate.
            dialog.dismiss();
        }

        @Override
        public void updateNowButtonClick(@NotNull DialogInterface dialog, @NonNull AutoUpdateInfo info, File targetFile) {
            // An existing downloaded file is installed at once, with the MD5 passed along.
            // Otherwise the download starts with a notification icon chosen by API level and an
            // apk named after versionName, for example "2.1" gives "2.1.apk".
            if (targetFile != null && targetFile.exists()) {
                //文件存在，直接安装
                AppUpdateUtil.Companion.getInstance().installApk(targetFile, FaunaApplicationLike.mContext, info.md5);
            } else {
                //适配android5.0
                int iconRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.icon_logo_white : R.mipmap.icon_logo;
                //文件不存在则开始下载
                AppUpdateUtil.Companion.getInstance().updateApp(info, info.versionName + ".apk", FaunaApplicationLike.mContext, formatString(R.string.app_name), iconRes, BuildInfo.DEBUG);
                // Optional updates move on to the next page while the download runs. For a forced
                // update no task is scheduled here, so nothing in this class moves the page on.
                if (!TextUtils.equals("Y", info.isForced)) {
                    //继续启动流程
                    runInBackground(splashFallbackTask);
                }
            }
            dialog.dismiss();
        }
    }

    private void showUpdateDialog(AutoUpdateInfo info) {
        // A null info starts the fallback leave instead.
        if (info == null) {
            runInBackground(splashFallbackTask);
            return;
        }
        AppUpdateStatusInterface listener = new AppUpdateStatus();
        // The returned dialog is kept so refreshTitleBar can hold navigation while it is showing.
        updateDialog = AppUpdateUtil.Companion.getInstance().showUpdateDialog(context, info, listener, 0);
    }

}
