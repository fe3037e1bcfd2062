/*
 * Runs the app's process startup as a Tinker application delegate. onBaseContextAttached installs
 * MultiDex and Tinker before any other startup work; onCreate then publishes the Application and
 * its context in two static fields and initialises logging, the Weex engine with its custom module
 * and components, preference stores, utility singletons, and third-party SDK, player and push
 * helpers. Several steps depend on earlier ones, so their order matters: the static context must
 * be set first, preferences must be ready before the privacy check, and FaunaCommonUtil before
 * GlideUtil.
 */
package com.galbeto.fauna.config;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.easemob.easeui.utils.PreferenceManager;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.facebook.stetho.Stetho;
import com.mcxiaoke.packer.helper.PackerNg;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.galbeto.fauna.R;
import com.galbeto.fauna.broadcastlive.LiveHelper;
import com.galbeto.fauna.exoplayer.PlayerUtils;
import com.galbeto.fauna.kotlin.push.UPushUtils;
import com.galbeto.fauna.kotlin.utils.TencentHelper;
import com.galbeto.fauna.kotlin.weex.FaunaWeexDownloadUtil;
import com.galbeto.fauna.kotlin.weex.FaunaWeexImageAdapter;
import com.galbeto.fauna.kotlin.weex.FaunaWeexModule;
import com.galbeto.fauna.kotlin.weex.component.edittext.PassGuardEditComponent;
import com.galbeto.fauna.kotlin.weex.component.video.VideoComponent;
import com.galbeto.fauna.kotlin.weex.component.webview.FaunaWXWeb;
import com.galbeto.fauna.ptrview.PtrViewHelper;
import com.galbeto.fauna.tinker.FaunaTinkerHelper;
import com.galbeto.fauna.tinker.log.MyLogImp;
import com.galbeto.fauna.tinker.util.TinkerManager;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.CommonLog;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.DataCleanUtil;
import com.galbeto.fauna.util.ErrorHandler;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.FileUtils;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.SnackbarUtilKT;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.weex.component.EChartsComponent;
import com.galbeto.fauna.kotlin.deprecated.component.MarqueeComponent;
import com.galbeto.fauna.kotlin.deprecated.websocket.FaunaWebSocketAdapterFactory;
import com.galbeto.flora.library.wechat.WeChatHelper;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

public class FaunaApplicationLike extends DefaultApplicationLike {

    /**
     * Set in onCreate and null until then, including during onBaseContextAttached; other code can
     * read them statically only once startup has passed that point.
     */
    public static Context mContext;
    public static Application mApplication;

    public FaunaApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime,
                             Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * Installs a process-wide RxJava error handler. An UndeliverableException is unwrapped once to
     * its cause; IO and interrupt errors are dropped silently; null-pointer, illegal-argument and
     * illegal-state errors go to the current thread's uncaught-exception handler; anything else is
     * logged as a warning. Example: an UndeliverableException wrapping an IOException is ignored,
     * while one wrapping an IllegalStateException is handed to the uncaught handler.
     */
    private void initRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(throwable -> {
            Throwable e = throwable;
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            if ((e instanceof IOException)) {
                return;
            }
            if (e instanceof InterruptedException) {
                return;
            }
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                // Forwarding to the uncaught-exception handler treats these errors as an ordinary
                // uncaught throw would be treated, instead of dropping them.
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            if (e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            ULog.w("Undeliverable exception", e.getMessage());
        });
    }

    /**
     * Sends the legacy launcher install-shortcut broadcast pointing at LoadingActivity; it reads
     * mContext, so it works only after onCreate has set it.
     */
    private void initShortcutIntent() {
        // 创建快捷方式的Intent
        Intent shortcutIntent = new Intent();
        // 设置快捷  方式的应用包名和要启动的activity
        shortcutIntent.setClassName("com.galbeto.fauna", "com.galbeto.fauna.activity.loading.LoadingActivity");
        // 创建Intent
        Intent intent = new Intent();
        // 放入Intent
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // 快捷方式名
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mContext.getResources().getString(R.string.app_name));
        // 快捷方式图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(mContext, R.mipmap.icon_logo);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        // 设置意图：“安装快捷方式”
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // 发送广播
        mContext.sendBroadcast(intent);
    }

    /**
     * @desc: 支持微信Tinker补丁
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        // super runs first, and MultiDex is installed before classes from secondary dex files are
        // touched; the log implementation is set before installTinker so the installer's logging
        // goes through MyLogImp.
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        TinkerManager.setTinkerApplicationLike(this);

        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);
        TinkerInstaller.setLogIml(new MyLogImp());
        TinkerManager.installTinker(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because nearly every initialiser below takes mContext.
        mContext = getApplication().getApplicationContext();
        mApplication = getApplication();
        // 日志
        int logLevel = BuildInfo.DEBUG ? LogLevel.ALL : LogLevel.NONE;
        // xLog 初始化
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(logLevel)                                    // 指定日志级别，低于该级别的日志将不会被打印
                .tag("fauna")                                 // 指定 TAG
                .build();                                                  // 创建日志配置
        XLog.init(config);
        // 多渠道打包
        PackerNg.getChannel(mContext);
        // The image adapter and WebSocket factory must be in the config before initialize, since
        // the config is passed to the engine at that call.
        InitConfig initConfig=new InitConfig.Builder()
                .setImgAdapter(new FaunaWeexImageAdapter(mContext))
                .setWebSocketAdapterFactory(new FaunaWebSocketAdapterFactory())
                .build();
        WXSDKEngine.initialize(mApplication,initConfig);
        try {
            //你的第三方扩展组件
            WXSDKEngine.registerModule("event", FaunaWeexModule .class);
            WXSDKEngine.registerComponent("marqueetext", MarqueeComponent.class);
            WXSDKEngine.registerComponent("web",FaunaWXWeb.class);
            WXSDKEngine.registerComponent("charts", EChartsComponent.class);
            //密码带安全控件输入框
            WXSDKEngine.registerComponent("passGuardEdit", PassGuardEditComponent.class);
            WXSDKEngine.registerComponent("video", VideoComponent.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
        if(BuildInfo.DEBUG) {
            WXEnvironment.sRemoteDebugMode = true;
        }
        // ErrorHandler
        ErrorHandler.getErrorHandler().init(mContext);
        // Must precede the privacy-agreement check at the end of onCreate, which reads this
        // manager's instance.
        SharedPreferencesManager.init(mContext);
        CommonSharedPreferenceManager.init(mContext);
        PreferenceManager.init(mContext);
        FileUtils.init(mContext);
        CacheUtil.init(mContext);
        AppUtil.init(mContext);
        // 清除工具类
        DataCleanUtil.init(mContext);
        //WeChat 初始化
        WeChatHelper.init(mContext, "YOUR_WECHAT_APP_ID");
        //QQ 初始化
        TencentHelper.Companion.getInstance().init(mContext, "YOUR_QQ_APP_ID");
        // ptrview 初始化
        PtrViewHelper.setAppName("sqmall");
        CallBackManager.init();
        // faunaHelper 初始化
        FaunaCommonUtil.init(mContext);
        // snackbar
        SnackbarUtil.init(mContext);
        // SnackbarUtilKT
        SnackbarUtilKT.init(mContext);
        // 关闭了控件文本的无障碍朗读；若要开启，请移除此函数
        try {
            // Wrapped in its own try so a failure here only prints a stack trace and the remaining
            // startup steps still run.
            SnackbarUtilKT.disableAccessibility(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // glide
        GlideUtil.init(mContext, FaunaCommonUtil.getInstance().options);
        // commonLog
        CommonLog.setDebug(!BuildInfo.RELEASE);
        // tinker
        FaunaTinkerHelper.init(mContext);
        // weexHelper
        FaunaWeexDownloadUtil.Companion.getInstance().init(mContext,BuildInfo.DEBUG);
        // log logger
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("galbeto")
                .methodCount(0)
                .showThreadInfo(false)
                .methodOffset(2)
                .build();
        // isLoggable ignores priority and tag and returns DEBUG, so this adapter logs everything
        // or nothing.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
            @Override public boolean isLoggable(int priority, @Nullable String tag) {
                return BuildInfo.DEBUG;
            }
        });
        if (BuildInfo.DEBUG) {
            Stetho.initialize(
                    Stetho.newInitializerBuilder(mContext)
                            .enableDumpapp(Stetho.defaultDumperPluginsProvider(mContext))
                            .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(mContext))
                            .build());
        }
        // playerUtils
        PlayerUtils.Companion.getInstance().init(mContext, mApplication.getPackageName());
        // RxJava Error Handler
        initRxErrorHandler();
        // 直播
        LiveHelper.setAppName("SQMALL");
        LiveHelper.setBroadcastAction(com.galbeto.fauna.config.Constants.liveBroadcastAction);
        // preInit always runs; full push init happens only once the privacy agreement is stored
        // and only in the main process, on a new thread that onCreate does not wait for.
        UPushUtils.preInit(mContext);
        if (SharedPreferencesManager.getInstance().isPrivacyAgreement()
            &&UPushUtils.isMainProcess(mContext)){
            // 在子线程中初始化推送
            new Thread(() -> UPushUtils.init(mContext)).start();

        }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Delegates to the real Application, since this delegate is not itself an Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
