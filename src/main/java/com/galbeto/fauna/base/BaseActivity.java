/*
 * Base screen class for the app's pages. onCreate picks a theme, inflates the data-bound layout,
 * binds resources and intent extras, stores screen size, registers a login receiver, sends a
 * page-open trace and creates a handler for background resource downloads. The lifecycle callbacks
 * then drive analytics, push resume, the floating live window and the download handler's pause
 * flag, and onDestroy undoes the registrations and disposes subscriptions. The screen stack, the
 * behaviour trace list and Constants.displayMetrics are static singletons, so every instance reads
 * and writes the same data. Subclasses supply the layout, the page name and the first-focus and
 * login hooks; the other members are navigation, keyboard, snackbar and broadcast helpers.
 */
package com.galbeto.fauna.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.YYBCallback;

import com.easemob.chat.ChatHelper;
import com.easemob.easeui.MessageHelper;
import com.easemob.easeui.utils.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.annotation.ExtraInject;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.broadcastlive.callback.CallbackManager;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.activity.activities.GifPopActivity;
import com.galbeto.fauna.kotlin.activity.activities.MainPagePopActivity;
import com.galbeto.fauna.kotlin.activity.activities.MoneyRainActivity;
import com.galbeto.fauna.kotlin.activity.activities.NewRedPacketRainActivity;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.kotlin.weex.FaunaWeexDownloadUtil;
import com.galbeto.fauna.receiver.NewMessageBroadcastReceiver;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.CommonSharedPreferenceManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.weex.download.WeexDownloadUtil;
import com.galbeto.fauna.widget.CommonTitleBar;
import com.galbeto.fauna.widget.CommonToolBar;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses must return a layout id that DataBindingUtil can inflate and a page name; an empty
 * name skips Umeng page tracking. They also implement onFirstFocus and the two login hooks, which
 * are called on the main thread.
 */
public abstract class BaseActivity extends FragmentActivity {
    
    /** 加载网络不好的提示语 */
    @BindString(R.string.loading_again_string)
    public String loadingAgainString;
    /** 关闭页面的提示语 */
    @BindString(R.string.close_page_string)
    public String closePageString;
    /** 网络错误的提示语 */
    @BindString(R.string.network_error_string)
    public String networkErrorString;
    /** 网络错误的背景图片 */
    @BindBitmap(R.drawable.ico_network)
    public Bitmap networkErrorBitmap;
    /** 没有内容的背景图片 */
    @BindBitmap(R.drawable.ico_nothing)
    public Bitmap nothingImgBitmap;
    /** 错误页面的背景图片 */
    @BindBitmap(R.drawable.ico_error)
    public Bitmap errorImgBitmap;
    
    /**
     * Message codes for ResourceDownloadHandler: PAUSE and RESUME only flip its isPaused flag, and
     * DOWNLOAD_RESOURCE starts a throttled download check unless that flag is set.
     */
    private static final int MSG_DOWNLOAD_RESOURCE = 0;
    private static final int MSG_PAUSE = 1;
    private static final int MSG_RESUME = 2;
    
    /**
     * Set to this in onCreate and used by most helpers below in place of this, so it is null until
     * onCreate has run.
     */
    public BaseActivity currentActivity;
    //上下文
    protected Context context;
    //当前宽度
    public int screenWidth;
    //当前高度
    public int screenHeight;
    //Activity活动状态
    public boolean isActive;

    //Activity布局加载
    protected LayoutInflater layoutInflater;
    //Activity启动意图
    protected Intent startIntent;
    //是否为主界面
    public boolean isMainStack = false;
    //页面回到前台时是否需要刷新
    public boolean needsRefresh = true;
    //数据绑定对象
    public ViewDataBinding binding;
    //ButterKnife解绑对象
    private Unbinder unbinder;
    //第一次获取焦点
    private boolean isFirstFocus = true;
    //最后点击返回键时间
    private long lastBackPressTime = 0;
    //网络访问对象
    public NetSubscriber netSubscriber;

    /**
     * Created lazily in onStart, only when third-party SDKs are enabled and hasMessage is true,
     * and unregistered in onDestroy.
     */
    protected NewMessageBroadcastReceiver messageReceiver;
    /**
     * Read from the bars found in onCreate; when both a toolbar and a title bar exist, the title
     * bar's value is the one kept.
     */
    protected boolean hasMessage = false;
    protected boolean pageFlag;

    /** 标识Activity是否可见 */
    public boolean isResumed = false;
    
    /** 登录成功/失败的broadcast receiver */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        // On a success action, a positive stored login shop id that differs from the current shop
        // id makes a main-stack screen finish MainActivity through removeMainActivity instead of
        // calling onLoginSuccess. Every other case calls onLoginSuccess. Example: login shop 12,
        // current shop 7 and isMainStack true means MainActivity is finished and onLoginSuccess is
        // not called.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action =  intent.getAction();
            
            if ("login_success_receiver_action".equals(action)) {
                long shopId = SharedPreferencesManager.getInstance().getLoginShopId();
                
                if (shopId > 0 && !SharedPreferencesManager.getInstance().getCurrentShopId().equals(shopId)) {
                    if (currentActivity.isMainStack) {
                        removeMainActivity();
                        
                    } else {
                        onLoginSuccess();
                    }
                    
                } else {
                    onLoginSuccess();
                }
            }
            
            // Checked separately from the success branch, but an intent carries one action, so at
            // most one hook runs for each broadcast.
            if ("login_cancel_receiver_action".equals(action)) {
                onLoginCancelled();
            }
        }
    };
    //登录用的
    private IntentFilter receiverFilter;
    
    /** 判断是否启用各种第三方统计 */
    private boolean isEnabled = SharedPreferencesManager.getInstance().isThirdPartySdkEnabled();

    /**
     * Created in onCreate; onDestroy disposes every entry, so subclasses add their Rx
     * subscriptions here to end them with the screen.
     */
    public List<Disposable> disposables;

    //配置改变
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Refreshes the shared Constants.displayMetrics when the configuration changes;
        // screenWidth and screenHeight are set only in onCreate and keep their old values.
        getWindowManager().getDefaultDisplay().getMetrics(Constants.displayMetrics);
        super.onConfigurationChanged(newConfig);
    }

    /*----------------------------------------------------------------------
      |                            声名周期的方法                              |
      ----------------------------------------------------------------------*/

    //初始化对象
    protected abstract void onFirstFocus();

    //判断登录成功
    protected abstract void onLoginSuccess();

    // 判断登录取消
    protected abstract void onLoginCancelled();

    /**
     * 获取页面名称
     * @return
     */
    protected abstract String getPageName();

    /**
     * 获取布局对象
     * @return
     */
    protected abstract int getLayoutId();


    //加载初始化变量
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Removing the saved support-fragment state means a recreated activity does not restore
        // old fragments, so subclasses always build their fragments again.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        //设置theme
        if (!(this instanceof MainPagePopActivity) && !(this instanceof MoneyRainActivity)
                && !(this instanceof GifPopActivity) && !(this instanceof NewRedPacketRainActivity)) {
            // The theme must be set before super.onCreate and setContentView to take effect. The
            // four pop-up and rain screens keep their own theme; otherwise a stored sales user
            // selects SalesTheme and anyone else gets HeaderTheme.
            if (SharedPreferencesManager.getInstance().getSalesUser() != null) {
                setTheme(R.style.SalesTheme);
            } else {
                setTheme(R.style.HeaderTheme);
            }
        }

        super.onCreate(savedInstanceState);

        context = this;
        currentActivity = this;
        layoutInflater = LayoutInflater.from(context);
        startIntent = getIntent();

        // The content view is set through DataBindingUtil so binding holds the generated binding.
        // ButterKnife binds after this because it needs the inflated views; it also fills the
        // bound strings and bitmaps above.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        unbinder = ButterKnife.bind(this);

        //进行extra注入
        ExtraInject.inject(this);

        //获取当前手机的dpi参数
        getWindowManager().getDefaultDisplay().getMetrics(Constants.displayMetrics);
        // Copied from the shared metrics once, at creation time.
        screenWidth = Constants.displayMetrics.widthPixels;
        screenHeight = Constants.displayMetrics.heightPixels;
        //注册登录状态广播接收
        initLoginFilter();

        //设置状态栏颜色
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));

        ULog.i("Current Activity Name: " + this.getClass().getSimpleName() + "; " + this.getClass().getName());
        // Adds this screen to the shared collector that back handling, returnToMainPage, the
        // floating-window listener and onDestroy all read.
        ActivityCollector.Companion.addActivity(this);

        // Both bars are looked up by id inside the content view and are null when the layout lacks
        // them; later code checks each one for null first.
        titleBar = (CommonTitleBar) findViewById(android.R.id.content).findViewById(R.id.title);
        toolBar = (CommonToolBar) findViewById(android.R.id.content).findViewById(R.id.toolbar);

        //=========================== 页面统计 ===========================
        try {
            // Start time for the "dist" value that onDestroy sends with the close trace.
            createTime = System.currentTimeMillis();
            HashMap<String, Object> traceMap = TraceUtil.Companion.getInstance().buildPageParams(this.getClass(), this.getIntent(), this.getPageName());
            // A page-open trace of type 0 is sent for every screen except LoadingActivity; any
            // exception is only logged, so tracing can never stop the screen from being created.
            if (traceMap != null && !TextUtils.equals(this.getClass().getSimpleName(), "LoadingActivity")) {
                TraceUtil.Companion.getInstance().sendTrace(0, traceMap);
            }
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
        //=========================== 页面统计 ===========================

        if (toolBar != null) {
            hasMessage = toolBar.getShowMsg();
        }
        if (titleBar != null) {
            // Runs after the toolbar check, so the title bar's flag wins when both bars are
            // present.
            hasMessage = titleBar.getShowMsg();
        }
        
        if (isEnabled) {
            // Each screen created with SDKs enabled sets this listener again on the shared
            // MessageHelper. A click finishes every tracked BaseActivity except MainActivity, then
            // every activity in the chat library's own collector.
            MessageHelper.getInstance().setOnFloatingWindowClickListener(new MessageHelper.OnFloatingWindowClickListener() {
                @Override
                public void onFloatingWindowClick() {
                    for (WeakReference<Activity> reference : ActivityCollector.Companion.getActivities()) {
                        // The collector holds weak references, so entries whose activity was
                        // already collected are skipped.
                        if (reference.get() == null) {
                            continue;
                        }

                        Activity activity = reference.get();

                        if (activity instanceof BaseActivity && !(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                    }

                    for (Activity activity : com.easemob.easeui.utils.ActivityCollector.activities) {
                        activity.finish();
                    }
                }
            });
        }

        disposables = new ArrayList<>();
        // Records the key "ClassName_ClassName"; for example, OrderActivity adds
        // "OrderActivity_OrderActivity". onDestroy builds the same key through buildPageKey and
        // removes it only if it is still the last entry.
        recordTracePoint(currentActivity.getClass().getSimpleName());

        // Umeng push app-start is reported only when SDKs are enabled and none of the three brand
        // checks match the device.
        if (isEnabled && !FaunaCommonUtil.getInstance().isBrand("xiaomi")
                && !FaunaCommonUtil.getInstance().isBrand("huawei")) {
            if (!FaunaCommonUtil.getInstance().isBrand("honor")) {
                ULog.i("PushAgent.getInstance(mContext).onAppStart();");
                PushAgent.getInstance(context).onAppStart();
            }
        }
        
        // The handler uses the creating thread's looper, which is the main thread here. It must
        // exist before onPause and onResume post to it.
        downloadHandler = new ResourceDownloadHandler(Looper.myLooper());
    }
    
    /** 下载资源的handler */
    private Handler downloadHandler;
    
    /**
     * 下载资源的handler
     */
    private class ResourceDownloadHandler extends Handler {
        /**
         * Changed only inside handleMessage, so every read and write happens on the handler's
         * looper in the order messages were sent.
         */
        private boolean isPaused = false;
        
        ResourceDownloadHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            if (msg == null) {
                return;
            }
            
            switch (msg.what) {
                case MSG_DOWNLOAD_RESOURCE:
                    // A download request processed after MSG_PAUSE is dropped; onResume sends
                    // MSG_RESUME first, so its own request goes through.
                    if (isPaused) {
                        return;
                    }

                    if (isFinishing()) {
                        return;
                    }
                    
                    // Each request starts a new thread. Splash, loading and guide screens never
                    // download. Otherwise a download runs only if none is recorded or more than
                    // 300000 ms have passed since the last one; for example, last 1,000,000 and
                    // now 1,240,000 gives 240,000, so nothing happens.
                    runInBackground(() -> {
                        String activityName = currentActivity.getClass().getSimpleName();
                        if (TextUtils.equals(activityName, "LoadingActivity")
                                || TextUtils.equals(activityName, "AdsSplashActivity")
                                || TextUtils.equals(activityName, "GuideActivity")) {
                            return;
                        }

                        long lastDownTime = SharedPreferencesManager.getInstance().getLastWeexDownloadTime();
                        if (lastDownTime == 0
                                || System.currentTimeMillis() - lastDownTime > 300000) {
                            // MainActivity passes null as the resource list; every other screen
                            // passes the default resource list.
                            if (TextUtils.equals(activityName, "MainActivity")) {
                                FaunaWeexDownloadUtil.Companion.getInstance().download(null, null, false);
                            } else {
                                FaunaWeexDownloadUtil.Companion.getInstance()
                                        .download(WeexDownloadUtil.getDefaultResources(), null, false);
                            }
                        }
                    });
                    
                    break;
                case MSG_PAUSE:
                    isPaused = true;
                    break;
                case MSG_RESUME:
                    isPaused = false;
                    break;
            }
        }
    }

    /**
     * Both are System.currentTimeMillis values; their difference is the screen's lifetime in
     * milliseconds.
     */
    protected long createTime, destroyTime;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call made by initLoginFilter in onCreate.
        unregisterReceiver(loginReceiver);

        //=========================== 页面统计 ===========================
        try {
            destroyTime = System.currentTimeMillis();
            HashMap<String, Object> traceMap = TraceUtil.Companion.getInstance().buildPageParams(this.getClass(), this.getIntent(), this.getPageName());
            if (traceMap != null) {
                // Example: createTime 5,000 and destroyTime 12,500 send a "dist" of 7,500 with
                // close trace type 3; LoadingActivity sends nothing.
                traceMap.put("dist", destroyTime - createTime);
                if (!TextUtils.equals(this.getClass().getSimpleName(), "LoadingActivity")) {
                    TraceUtil.Companion.getInstance().sendTrace(3, traceMap);
                }
            }
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }

        // If later points were added by other screens, this screen's key is not last and the trace
        // list stays unchanged.
        if (FaunaCommonUtil.getInstance().listIsNotNull(BehaviourTrace.getTraceList())
                && TextUtils.equals((CharSequence) BehaviourTrace.getTraceList().get(BehaviourTrace.getTraceList().size()-1),
                buildPageKey(currentActivity.getClass().getSimpleName()))) {//判断当前activity是否在trace列表末尾，如果在，则删除
            BehaviourTrace.getTraceList().remove(BehaviourTrace.getTraceList().size()-1);
        }
        //=========================== 页面统计 ===========================

        ActivityCollector.Companion.removeActivity(currentActivity.getClass().getSimpleName());

        // Detaches the network subscriber, unregisters the message receiver and disposes
        // subscriptions so none outlive the screen.
        if (netSubscriber != null) {
            netSubscriber.detach();
        }
        if (messageReceiver != null) messageReceiver.unregister(currentActivity);
        if (FaunaCommonUtil.getInstance().listIsNotNull(disposables)) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
        }

        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();

        //最后一个页面关闭时移除悬浮窗点击监听，其他页面仍在时保留
        if (ActivityCollector.Companion.getActivities().isEmpty()) {
            MessageHelper.getInstance().removeOnFloatingWindowClickListener();
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Every back-key path returns true, so the system never handles back itself. The home key
        // only hides the live window and then falls through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // With no token, MainActivity and ChooseCityActivity need two presses within 2000 ms
            // to exit. For example, a first press at 10,000 with last 0 shows the hint and stores
            // 10,000; a press at 11,500 gives 1,500 and exits. Other screens just pop.
            if (SharedPreferencesManager.getInstance().getToken().isEmpty()) {//没有登录或者token失效
                if (this.currentActivity instanceof MainActivity || this.currentActivity instanceof ChooseCityActivity) {
                    if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                        if (this.currentActivity instanceof MainActivity) {
                            SnackbarUtil.getInstance().showLongMessage(((MainActivity) this.currentActivity).fragmentContainer,
                                    getResources().getString(R.string.exit_app_string));

                        } else {
                            showShortSnackbar(getResources().getString(R.string.exit_app_string));
                        }

                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        // Exiting clears the cached "modalList" and the behaviour trace, then
                        // finishes every tracked screen and this one.
                        CacheUtil.clearCache("modalList");

                        //清空行为轨迹记录
                        BehaviourTrace.clear();
                        //移除activity堆栈
                        ActivityCollector.Companion.finishAll();
                        this.currentActivity.finish();
                    }
                } else {
                    popView();
                }

                return true;
            }

            // When logged in, only MainActivity uses the two-press exit; lastBackPressTime is kept
            // for each instance, so the window does not carry across screens.
            if (this.currentActivity instanceof MainActivity) {
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    SnackbarUtil.getInstance().showLongMessage(((MainActivity) this.currentActivity).fragmentContainer,
                            getResources().getString(R.string.exit_app_string));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    CacheUtil.clearCache("modalList");

                    //清空行为轨迹记录
                    BehaviourTrace.clear();
                    //移除activity堆栈
                    ActivityCollector.Companion.finishAll();
                    this.currentActivity.finish();
                }
            } else {
                // If the first tracked entry is alive and is not MainActivity, back finishes every
                // tracked screen, opens MainActivity and closes this one without the slide
                // animation. Otherwise this screen simply pops.
                List<WeakReference<Activity>> list = ActivityCollector.Companion.getActivities();
                if (FaunaCommonUtil.getInstance().listIsNotNull(list) && list.get(0).get() != null
                        && !TextUtils.equals(list.get(0).get().getClass().getSimpleName(), "MainActivity")) {

                    for (WeakReference<Activity> reference : list) {
                        if (reference.get() == null) continue;

                        reference.get().finish();
                    }

                    pushView(MainActivity.class, null);

                    closeCurrentActivity(false);
                } else {
                    popView();
                }
            }

            return true;
            
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Home hides the floating live window; onResume shows it again when the stored flags
            // allow.
            CallbackManager callbackManager = CallbackManager.getInstance();
            callbackManager.showLiveWindow(false);
        }
        
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isEnabled) {
            // Page and session tracking stop only when SDKs are enabled; the pause message is sent
            // either way, so downloads requested while paused are ignored.
            endCurrentPageTrace();
            MobclickAgent.onPause(this);
        }
        
        Message message = downloadHandler.obtainMessage(MSG_PAUSE);
        downloadHandler.sendMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set true here and false only in onStop, so it stays true while the screen is paused but
        // still visible.
        isResumed = true;

        if (isEnabled) {
            startCurrentPageTrace();
            MobclickAgent.onResume(this);

            // Push is resumed only on the one brand it checks; the unread badge is refreshed only
            // when chat is logged in with a non-zero count.
            if (FaunaCommonUtil.getInstance().isBrand("xiaomi")) {
                MiPushClient.resumePush(this, null);
            }

            if (ChatHelper.getInstance().isLoggedIn()) {
                refreshTitleBar(FaunaChatUtil.getUnreadCount() != 0);
            } else {
                refreshTitleBar(false);
            }
        }
        
        // The live window is shown again only if a live screen is in the stack, the window is not
        // already showing and it has not been closed.
        if (CommonSharedPreferenceManager.getInstance().isLiveInStack()
                && !CommonSharedPreferenceManager.getInstance().isLiveWindowShowing()
                && !CommonSharedPreferenceManager.getInstance().getLiveWindowIsClose()) {
            CallbackManager.getInstance().showLiveWindow(true);
        }
        // RESUME is sent before DOWNLOAD_RESOURCE, so the flag set in onPause is cleared before
        // the download request is handled.
        Message message = downloadHandler.obtainMessage(MSG_RESUME);
        downloadHandler.sendMessage(message);
        
        message = downloadHandler.obtainMessage(MSG_DOWNLOAD_RESOURCE);
        downloadHandler.sendMessage(message);
    }

    @Override
    protected void onStart() {
        // Calling this before super.onStart makes onFirstFocus run at the first start rather than
        // waiting for real focus; the isFirstFocus flag keeps it to once per instance.
        onWindowFocusChanged(true);
        super.onStart();

        if (isEnabled) {
            Uri uri = getIntent().getData();
            // Intent data with any scheme other than "fauna-b" goes to JMLinkAPI routing;
            // otherwise only the app-store check runs, and its callbacks do nothing.
            if (uri != null && !TextUtils.equals(uri.getScheme(), "fauna-b")) {//路由链接跳转
                JMLinkAPI.getInstance().router(uri);
            } else {//检查应用宝
                JMLinkAPI.getInstance().checkYYB(new YYBCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }

            //消息监听
            if (hasMessage && messageReceiver == null) {
                // The receiver is built once per instance because messageReceiver is non-null
                // afterwards. A subclass callback takes precedence; the default one refreshes
                // whichever bars exist.
                if (getShowPointCallback() != null) {
                    messageReceiver = new NewMessageBroadcastReceiver(getShowPointCallback());
                } else {
                    messageReceiver = new NewMessageBroadcastReceiver(new MyCallBack.ShowPointOrNot() {
                        @Override
                        public void showPointOrNot() {
                            if (toolBar != null) {
                                toolBar.refreshUnreadCount();
                            }
                            if (titleBar != null) {
                                titleBar.refreshUnreadCount();
                            }
                        }
                    });
                }

                if (messageReceiver != null) messageReceiver.register(currentActivity);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cleared on stop, and a showing live window is hidden so it does not stay over other
        // apps' screens.
        isResumed = false;
        
        if (CommonSharedPreferenceManager.getInstance().isLiveWindowShowing()) {
            CallbackManager callbackManager = CallbackManager.getInstance();
            callbackManager.showLiveWindow(false);
        }
    }

    //切换焦点时
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The flag is cleared before the hook runs, so later focus changes never call onFirstFocus
        // again.
        if (isFirstFocus) {
            isFirstFocus = false;
            onFirstFocus();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    //返回主页
    public void returnToMainPage(String jumpToPos) {
        // CLEAR_TOP brings an existing MainActivity to the front and ends the screens above it in
        // the task; jumpToPos is added only when it is non-empty.
        Intent intent = new Intent(this.currentActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!TextUtils.isEmpty(jumpToPos)) {
            intent.putExtra("jumpToPos", jumpToPos);
        }

        // Prunes the shared collector in place, and i-- undoes the shift after each removal.
        // Example: [A, cleared, Main, B] becomes [Main]. The removed screens are only untracked
        // here, not finished.
        List<WeakReference<Activity>> activityList = ActivityCollector.Companion.getActivities();
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i).get() == null) {
                activityList.remove(i);
                i--;
                continue;
            }

            if (!(activityList.get(i).get() instanceof MainActivity)) {
                activityList.remove(i);
                i--;
            }
        }

        startActivity(intent);
        overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right);
    }

    //关闭页面
    public void closeCurrentActivity(boolean isSlideOutRightAnim) {
        // The keyboard is hidden while the focused view's window token is still valid, before the
        // screen finishes.
        hiddenKeyboard();
        this.currentActivity.finish();

        if (isSlideOutRightAnim)
            overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right);
    }

    /**
     * 移除主页面
     */
    public void removeMainActivity() {
        // Finishes the tracked screen whose simple name matches MainActivity.
        ActivityCollector.Companion.finishActivity(MainActivity.class.getSimpleName());
    }

    /**
     * 开始指定页面的统计
     * @param pageName 页面名称
     */
    protected void startPageTrace(String pageName) {
        // An empty or null name sends nothing to Umeng.
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName);
            ULog.i("========================: " + pageName);
        }
    }

    /**
     * 结束指定页面的统计
     * @param pageName 页面名称
     */
    protected void endPageTrace(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    //开始当前页面统计
    protected void startCurrentPageTrace() {
        String pageName;
        // An empty page name skips Umeng but still logs, with an empty name.
        if (!TextUtils.isEmpty(getPageName())) {
            MobclickAgent.onPageStart(getPageName());
            pageName = getPageName();
        } else {
            pageName = "";
        }
        ULog.i("========================: " + pageName);
    }

    protected void endCurrentPageTrace() {
        // Must pair with startCurrentPageTrace for the same non-empty page name.
        if (!TextUtils.isEmpty(getPageName())) {
            MobclickAgent.onPageEnd(getPageName());
            getPageName();
        }
    }

    /**
     * Example: in OrderActivity, buildPageKey("list") gives "OrderActivity_list";
     * buildClassPageKey does the same for the class it is given.
     */
    public String buildPageKey(String local) {
        return currentActivity.getClass().getSimpleName() + "_" + local;
    }

    public String buildClassPageKey(Class clazz, String local) {
        return clazz.getSimpleName() + "_" + local;
    }

    /**
     * 记录行为轨迹点
     * @param local
     */
    public void recordTracePoint(String local) {
        // Uses the same key format as buildPageKey, which lets onDestroy match its own entry.
        BehaviourTrace.addTracePoint(currentActivity.getClass().getSimpleName() + "_" + local);
    }

    /**
     * 记录行为轨迹的值
     */
    public void addTraceValue(String first, String second, String third) {
        BehaviourTrace.addValue(first, second, third);
    }


    /*----------------------------------------------------------------------
      |                              页面跳转方法                              |
      ----------------------------------------------------------------------*/

    /**
     * 同步发送本地广播
     * @param intent
     */
    public void sendLocalBroadcast(Intent intent) {
        // sendBroadcastSync runs the matching local receivers on the calling thread before it
        // returns.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
    }

    /**
     * 后退
     */
    public void popView() {
        hiddenKeyboard();
        // Finishes with the right-slide exit animation after hiding the keyboard.
        currentActivity.finish();

        overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right);
    }
    
    /**
     * 进入其他layout，带数据传递功能
     * @param activity 目标activity
     * @param bundle 意图
     */
    public void pushView(Class<? extends Activity> activity, Bundle bundle) {
        // Extras are copied only when bundle is non-null, then the slide-in animation is applied.
        Intent intent = new Intent(currentActivity, activity);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
    }

    /**
     * 进入新的界面，根据参数确定是否动作
     * @param activity
     * @param bundle
     * @param animatin
     */
    public void pushActivity(Class<? extends Activity> activity, Bundle bundle, boolean animatin) {
        Intent intent = new Intent(currentActivity, activity);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);

        // Same as pushView, but the transition is overridden only when the flag is true.
        if (animatin) overridePendingTransition(R.anim.slide_in_right,
                R.anim.activity_close_enter);
    }
    
    /**
     * 根据类名字启动界面
     *
     * @param activityName
     * @param bundle
     */
    public void startActivityByClassName(String activityName, Bundle bundle) {
        Intent intent = new Intent();
        // setClassName with a Context uses this app's package, so activityName must be the full
        // class name of one of its activities.
        intent.setClassName(currentActivity, activityName);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
    }



    /**
     * 开启新的线程
     *
     * @param run 回调执行的对象
     */
    public void runInBackground(Runnable run) {
        // Starts a new thread on every call; the thread is not tied to the screen's lifecycle.
        new Thread(run).start();
    }

    /**
     * 在主线程执行
     *
     * @param run 回调执行的对象
     */
    public void runOnMainThread(Runnable run) {
        runOnUiThread(run);
    }

    /**
     * 携带参数到activity里面去跳转，带参数
     * @param activity
     * @param bundle
     * @param requestCode
     */
    public void pushActivityForResult(Class<? extends Activity> activity, Bundle bundle,
                                      int requestCode) {
        Intent intent = new Intent(currentActivity, activity);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // The result comes back to this screen's onActivityResult under requestCode.
        startActivityForResult(intent, requestCode);

        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter);
    }

    /**
     * 携带参数到activity里面去跳转，根据参数确定是否动作
     * @param activity
     * @param bundle
     * @param requestCode
     * @param animation
     */
    public void pushActivityForResult(Class<? extends Activity> activity, Bundle bundle,
                                      int requestCode, boolean animation) {
        Intent intent = new Intent(currentActivity, activity);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivityForResult(intent, requestCode);

        if (animation) overridePendingTransition(R.anim.slide_in_right,
                R.anim.activity_close_enter);
    }

    /**
     * 注册本地广播
     * @param localReceiver 广播回调对象
     * @param intentFilter
     */
    public void registerLocalReceiver(BroadcastReceiver localReceiver, IntentFilter intentFilter) {
        // Each receiver registered here must be removed with unregisterLocalReceiver to avoid
        // leaking the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);
    }

    /**
     * 移除本地广播
     * @param localReceiver 广播接收回调对象
     */
    public void unregisterLocalReceiver(BroadcastReceiver localReceiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
    }

    /**
     * 发送本地广播，有返回值
     * @param intent
     * @return
     */
    public boolean sendLocalBroadcastWithResult(Intent intent) {
        // Returns true when at least one local receiver matched; the receivers run later on the
        // main thread.
        return LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 隐藏键盘
     */
    public void hiddenKeyboard() {
        // Does nothing when no view has focus, since there is then no window token to hide from.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

    public void showKeyboard(View view) {
        // A null view is ignored.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /*----------------------------------------------------------------------
      |                                  展示弹窗                              |
      ----------------------------------------------------------------------*/

    /**
     * 展示长消息
     * @param message
     */
    public void showLongSnackbar(String message) {
        // Snackbars attach to the content root so they work with any layout.
        SnackbarUtil.getInstance().showLongMessage(findViewById(android.R.id.content), message);
    }

    /**
     * 展示短消息
     * @param message
     */
    public void showShortSnackbar(String message) {
        SnackbarUtil.getInstance().showShortMessage(findViewById(android.R.id.content), message);
    }

    //展示长消息
    public void showLongSnackbarWithAction(String message, String actionName, View.OnClickListener onClickListener) {
        SnackbarUtil.getInstance().showLongMessageWithAction(findViewById(android.R.id.content), message, actionName, onClickListener);
    }


    /**
     * Found by id in onCreate; either field may stay null.
     */
    protected CommonTitleBar titleBar;
    public CommonToolBar toolBar;

    /**
     * 刷新公共标题栏
     * @param isHasNewMessage
     */
    private void refreshTitleBar(boolean isHasNewMessage) {
        // The title bar is preferred; the toolbar is refreshed only when there is no title bar.
        if (titleBar != null) {
            titleBar.refreshUnreadCount();
        } else if (toolBar != null) {
            toolBar.refreshUnreadCount();
        }
    }

    /**
     * Returns null by default; subclasses override it to give onStart their own unread-indicator
     * callback.
     */
    protected MyCallBack.ShowPointOrNot getShowPointCallback() {
        return null;
    }

    public void showShortSnackbarWithAction(String message, String actionName, View.OnClickListener onClickListener) {
        SnackbarUtil.getInstance().showShortMessageWithAction(findViewById(android.R.id.content), message, actionName, onClickListener);
    }


    /*----------------------------------------------------------------------
      |                                 基础方法                               |
      ----------------------------------------------------------------------*/

    /**
     * 获取图片的资源
     * @param drawableId  图片的id
     * @return 图片的资源
     */
    public Drawable getDrawableRes(int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    /**
     * 格式化的字符串
     * @param formatId
     * @param args
     * @return
     */
    public String formatString(int formatId, Object... args) {
        // The format resource is filled with args through Resources.getString.
        return getResources().getString(formatId, args);
    }

    /**
     * 发送广播
     */
    public void sendCartBroadcast() {
        // These actions go out as system-wide broadcasts through Context.sendBroadcast, not
        // through LocalBroadcastManager.
        Intent intent = new Intent();
        intent.setAction("cart_receiver_action");
        sendBroadcast(intent);
    }

    /**
     * 诚信刷新通知
     */
    public void sendCreditRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("refreshCreditInfoAction");
        sendBroadcast(intent);
    }

    /**
     * 发送广播更新个人中心界面
     */
    public void sendPersonalBroadcast() {
        Intent intent = new Intent();
        intent.setAction("personal_receive_action");
        sendBroadcast(intent);
    }

    /**
     * 发送广播更新店铺管理
     */
    public void sendShopManagementBroadcast() {
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
    }

    /**
     * 刷新各页面
     */
    public void sendRefreshBroadcasts() {
        // 购物车
        sendCartBroadcast();
        // 店铺管理
        sendShopManagementBroadcast();
        // 个人中心
        sendPersonalBroadcast();
    }

    /*----------------------------------------------------------------------
        |                                 登录方法：                            |
        ----------------------------------------------------------------------*/

    /**
     * 初始化信息
     */
    private void initLoginFilter() {
        // Called from onCreate; the receiver stays registered until onDestroy.
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("login_success_receiver_action");
        receiverFilter.addAction("login_cancel_receiver_action");

        registerLoginReceiver();
    }

    /**
     * 注册登陆信息
     */
    private void registerLoginReceiver() {
        registerReceiver(loginReceiver, receiverFilter);
    }


    public void showToast(String text) {
        // Shows a short message through MsgUtil using this activity as its context.
        MsgUtil.showShortMessage(this, text);
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * pushViewForResult and launchActivity both delegate to the animated pushActivityForResult.
     */
    public void pushViewForResult(Class<? extends Activity> activity, Bundle bundle, int requestCode) {
        pushActivityForResult(activity, bundle, requestCode);
    }

    public void launchActivity(Class<? extends Activity> activity, Bundle bundle, int requestCode) {
        pushActivityForResult(activity, bundle, requestCode);
    }

    public void pushActivityForResultWithAnim(Class<? extends Activity> activity, Bundle bundle, int requestCode, boolean animation) {
        pushActivityForResult(activity, bundle, requestCode, animation);
    }

    public void postToUiThread(Runnable run) {
        runOnMainThread(run);
    }

    public void goToHomePage() {
        // Passes "0" as jumpToPos, so the extra is always set.
        returnToMainPage("0");
    }

    /** Builds the screen again, so a changed user kind (sales or not) gets its theme. */
    public void resetState() {
        // recreate goes through onDestroy and onCreate again, so receivers, trace points and
        // collector entries are removed and then added back.
        recreate();
    }
}
