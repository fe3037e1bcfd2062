/*
 * Provides a shared base for the app's screens: it applies a theme, inflates the layout through
 * data binding, binds resources with ButterKnife, and tracks itself in ActivityCollector and
 * BehaviourTrace. onCreate registers a login broadcast receiver, looks up the title and tool bars,
 * and installs a floating-window listener. onStart, onResume, onPause, onStop and onDestroy then
 * start and stop page analytics, the live window, the unread-message receiver and pending requests
 * in matching pairs. onKeyDown turns Back into either closing the page or a
 * press-twice-within-two-seconds exit, depending on the chosen city and whether this is
 * MainActivity. Subclasses supply layoutId, pageName and the login and first-focus hooks.
 */
package com.galbeto.fauna.kotlin.base

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PersistableBundle
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RemoteViews

import butterknife.BindBitmap
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.easemob.chat.ChatHelper
import com.easemob.easeui.MessageHelper
import com.easemob.easeui.utils.StatusBarCompat
import com.umeng.analytics.MobclickAgent
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.MainActivity
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity
import com.galbeto.fauna.annotation.ExtraInject
import com.galbeto.fauna.api.netUtil.NetSubscriber
import com.galbeto.fauna.broadcastlive.callback.CallbackManager
import com.galbeto.fauna.chat.FaunaChatUtil
import com.galbeto.fauna.config.Constants
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.utils.ActivityCollector
import com.galbeto.fauna.receiver.NewMessageBroadcastReceiver
import com.galbeto.fauna.util.BehaviourTrace
import com.galbeto.fauna.util.CommonSharedPreferenceManager
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MyCallBack
import com.galbeto.fauna.util.SnackbarUtilKT
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.widget.CommonTitleBar
import com.galbeto.fauna.widget.CommonToolBar
import com.galbeto.fauna.widget.FloatingView

import io.reactivex.disposables.Disposable

import java.io.File
import java.lang.ref.WeakReference

@Deprecated(
    "unchecked"
)
/**
 * Concrete screens must implement layoutId, pageName, onLoginSuccess, onLoginCancelled and
 * onFirstFocus. The interface's cancelLoginResult is answered here, and this activity is passed to
 * MessageHelper in onCreate.
 */
abstract class BaseActivity : FragmentActivity(), MessageHelper.SetCancelLoginResult {
    /**
     * 获得当前上下文
     */
    protected lateinit var context: Context
    protected lateinit var launchIntent: Intent
    protected lateinit var inflater: LayoutInflater

    /**
     * 关闭页面
     */
    @BindString(R.string.close_page_string)
    lateinit var closePageString: String

    /**
     * 获取当前activity对象
     */
    protected lateinit var thisActivity: BaseActivity

    /**
     * Read only by loginReceiver. While it is false, a login-success broadcast goes straight to
     * onLoginSuccess and the stored user ids are not compared.
     */
    var loaded = false

    /**
     * 错误图标
     */
    @BindBitmap(R.drawable.ico_error)
    lateinit var errorImgBitmap: Bitmap

    /**
     * 标题栏
     */
    protected var titleBar: CommonTitleBar? = null

    /**
     * 工具栏
     */
    protected var toolBar: CommonToolBar? = null

    /**
     * 上次按下返回的时间
     */
    private var lastBackPressTime: Long = 0

    /**
     * 重新加载提示文字
     */
    @BindString(R.string.loading_again_string)
    lateinit var loadingAgainString: String

    /**
     * 悬浮窗
     */
    protected lateinit var floatingView: FloatingView

    /**
     * 通知管理器
     */
    private var notificationManager: NotificationManager? = null

    /**
     * 网络请求失败图标
     */
    @BindBitmap(R.drawable.ico_network)
    lateinit var networkErrorBitmap: Bitmap

    /**
     * 网络错误提示文字
     */
    @BindString(R.string.network_error_string)
    lateinit var networkErrorString: String

    /**
     * 空白图标
     */
    @BindBitmap(R.drawable.ico_nothing)
    lateinit var nothingImgBitmap: Bitmap

    /**
     * 通知
     */
    private var notification: Notification? = null

    /**
     * 通知的自定义布局
     */
    private var remoteViews: RemoteViews? = null

    /**
     * UpdateHandler
     * 更新Handler
     *
     * @param looper  Looper
     * @param context Context
     */
    class UpdateHandler(looper: Looper, private val context: Context) : Handler(looper) {

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg?.what == 0) {

            } else {
                when (msg?.what) {
                }
            }
        }

    }

    /**
     * ButterKnife的解绑对象
     */
    private lateinit var unbinder: Unbinder

    /**
     * data binding的对象
     */
    var binding: ViewDataBinding? = null

    /**
     * activity产生的网络请求，在onDestroy中取消
     */
    protected var netSubscriber: NetSubscriber<Any>? = null

    /**
     * 当前Activity是否显示气泡
     */
    protected var showMsg: Boolean = false

    /**
     * 注册接收消息的广播
     */
    protected var newMessageReceiver: NewMessageBroadcastReceiver? = null

    /**
     * Every Disposable in this list is disposed in onDestroy. onCreate assigns an empty ArrayList
     * as one of its last steps, so reading it before onCreate finishes throws because the lateinit
     * is uninitialized.
     */
    lateinit var cancelRequestList: List<Disposable>

    /**
     * 当前页面是否处于前台
     */
    var foreground = false

    /**
     * activity的第一次焦点
     */
    private var firstFocus: Boolean = true

    //屏幕宽度和高度
    var screenWidth: Int = -1
    /**
     * Both stay -1 until onCreate copies them from Constants.displayMetrics.
     * onConfigurationChanged refreshes the shared metrics but not these two fields.
     */
    var screenHeight: Int = -1

    protected var trackEnabled: Boolean = true;

    /**
     * 登录成功或取消处理广播接收
     */
    private val loginReceiver = object : BroadcastReceiver() {
        // Example: suppose getLastLoginUserId() returns 42 and loaded is true. If the current user
        // id is 7 or null, goToMainActivity runs; if it is 42, onLoginSuccess runs. If the last id
        // is 0, onLoginSuccess runs without any comparison.
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action

            if (TextUtils.equals(action, "login_success_receiver_action")) {
                with(SharedPreferencesManager.getInstance()) {
                    val lastLoginId = getLastLoginUserId()
                    if (lastLoginId > 0L && thisActivity.loaded) {
                        if (getUserIdLong() == null || (getUserIdLong() != lastLoginId)) {
                            goToMainActivity()
                        } else {
                            this@BaseActivity.onLoginSuccess()
                        }
                    } else {
                        this@BaseActivity.onLoginSuccess()
                    }
                }
            }
            // This is checked separately from the success action, so an intent carries exactly one
            // of the two outcomes to its hook.
            if (TextUtils.equals(action, "login_cancel_receiver_action")) {
                this@BaseActivity.onLoginCancelled()
            }
        }

    }

    private lateinit var loginIntentFilter: IntentFilter

    /**
     * Called once from onCreate. The filter and registration must exist before onDestroy calls
     * unregisterLoginReceiver, because unregisterReceiver throws for a receiver that was never
     * registered.
     */
    private fun initLoginReceiver() {
        loginIntentFilter = IntentFilter()

        loginIntentFilter.addAction("login_success_receiver_action")
        loginIntentFilter.addAction("login_cancel_receiver_action")

        registerLoginReceiver()
    }

    private fun registerLoginReceiver() {
        registerReceiver(loginReceiver, loginIntentFilter)
    }

    private fun unregisterLoginReceiver() {
        unregisterReceiver(loginReceiver)
    }

    /**
     * Called from loginReceiver when a login succeeds and the same user, or no previous user, is
     * involved.
     */
    protected abstract fun onLoginSuccess()

    protected abstract fun onLoginCancelled()

    /**
     * Runs once per activity instance, triggered by the first onWindowFocusChanged call, which
     * onStart makes itself.
     */
    protected abstract fun onFirstFocus()

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    fun hideSoftInput() {
        val focus = currentFocus
        if (focus != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Each of these helpers sends an implicit broadcast carrying only an action string and no
     * extras. Whatever receivers listen for that action decide what to refresh.
     */
    fun sendCartBroadcast() {
        Intent().run {
            action = "cart_receiver_action"
            sendBroadcast(this)
        }
    }

    fun sendCreditRefreshBroadcast() {
        Intent().run {
            action = "refreshCreditInfoAction"
            sendBroadcast(this)
        }
    }

    fun sendPersonalBroadcast() {
        Intent().run {
            action = "personal_receive_action"
            sendBroadcast(this)
        }
    }

    fun sendShopManagementBroadcast() {
        Intent().run {
            action = "shop_management_action"
            sendBroadcast(this)
        }
    }

    override fun finish() {
        super.finish()

    }

    /**
     * 获取布局文件id
     */
    protected abstract val layoutId: Int

    /**
     * 获取当前页面的名称,用于统计
     */
    protected abstract val pageName: String


    /**
     * 获取默认的回调对象
     *
     * @return 如果返回空则使用默认的回调对象，否则使用返回的对象
     */
    protected fun getShowPointCallback(): MyCallBack.ShowPointOrNot? {
        return null
    }

    fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        return ""
    }

    /**
     * Only the shared Constants.displayMetrics object is updated here. screenWidth and
     * screenHeight keep the values read in onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        windowManager.defaultDisplay.getMetrics(Constants.displayMetrics)
        super.onConfigurationChanged(newConfig)
    }

    fun buildClassKey(cls: Class<*>, uniqueKey: String): String {
        return ""
    }

    fun buildPageKey(uniqueKey: String): String {
        return ""
    }

    fun doNothing() {
    }

    /**
     * Routes the normal entry point into the two-argument overload, so every launch goes through
     * one setup path. That overload calls the single-argument super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreate(savedInstanceState, null)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        //不恢复被回收时保存的fragment状态
        if (savedInstanceState != null) {
            // Removing this key before super.onCreate stops FragmentActivity from recreating saved
            // fragments, so each subclass builds its fragments fresh.
            savedInstanceState.remove("android:support:fragments")
        }
        // The theme must be set before super.onCreate and setContentView for it to style the
        // inflated views. A stored sales user selects SalesTheme; otherwise HeaderTheme is used.
        if (SharedPreferencesManager.getInstance().getUserSales() != null) {
            setTheme(R.style.SalesTheme)
        } else {
            setTheme(R.style.HeaderTheme)
        }

        super.onCreate(savedInstanceState)

        context = this
        thisActivity = this
        inflater = LayoutInflater.from(context)
        launchIntent = intent

        // The content view must exist before ButterKnife.bind and the findViewById lookups below
        // run.
        binding = DataBindingUtil.setContentView(this, layoutId)

        // This fills the @BindString and @BindBitmap fields; the returned Unbinder is released at
        // the end of onDestroy.
        unbinder = ButterKnife.bind(this)

        //注入extra参数
        ExtraInject.inject(this)

        //获取屏幕宽度和高度
        windowManager.defaultDisplay.getMetrics(Constants.displayMetrics)
        screenWidth = Constants.displayMetrics.widthPixels
        screenHeight = Constants.displayMetrics.heightPixels

        initLoginReceiver()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.compat(this, resources.getColor(R.color.status_bar_color))
        }

        // BaseActivity::class is used here, so the logged name is the base class name rather than
        // the subclass name.
        ULog.i("Current Activity Name: " + BaseActivity::class.java.simpleName)

        //把activity加入链表
        ActivityCollector.addActivity(this)
        // Hands this activity to the MessageHelper singleton as the receiver of cancelLoginResult.
        MessageHelper.getInstance().setmCancelLoginResult(this)

        // Either bar may be absent, leaving the field null. When both exist, the title bar's
        // showMsg is applied last and wins.
        titleBar = findViewById<View>(android.R.id.content).findViewById(R.id.title)
        toolBar = findViewById<View>(android.R.id.content).findViewById(R.id.toolbar)
        toolBar?.let {
            showMsg = it.getShowMsg()
        }
        titleBar?.let {
            showMsg = it.getShowMsg()
        }

        // When the floating window is clicked, the listener closes every open BaseActivity except
        // MainActivity, then every activity tracked by the chat library's own collector. Weak
        // references whose activity is already gone are skipped when the first list is built.
        MessageHelper.getInstance().setOnFloatingWindowClickListener(
            object : MessageHelper.OnFloatingWindowClickListener {
                override fun onFloatingWindowClick() {
                    val activityWeakRefs = ActivityCollector.getActivityRefs()
                    val activityNewWeakRefs = ArrayList<WeakReference<Activity>>()
                    for (activityWeakRef in activityWeakRefs) {
                        if (activityWeakRef.get() != null) {
                            val activity = activityWeakRef.get()
                            if (activity is BaseActivity && activity !is MainActivity) {
                                activityNewWeakRefs.add(activityWeakRef)
                            }
                        }
                    }

                    for (activityWeakRef in activityNewWeakRefs) {
                        val activity = activityWeakRef.get()
                        activity!!.finish()
                    }

                    for (activity in com.easemob.easeui.utils.ActivityCollector.activities) {
                        activity.finish()
                    }

                }

            })

        // addTracePoint prefixes the simple name, so a class OrderActivity records
        // "OrderActivity_OrderActivity". onDestroy compares the last trace entry against exactly
        // that string.
        cancelRequestList = ArrayList()
        addTracePoint(thisActivity.javaClass.simpleName)
    }


    override fun onDestroy() {
        // The receiver registered in onCreate is released first, so login broadcasts stop reaching
        // a destroyed activity.
        unregisterLoginReceiver()

        super.onDestroy()
        // Pops the trace stack only when its top entry is this page's "Name_Name" point. If
        // another point was pushed later, the trace is left unchanged.
        if (FaunaCommonUtil.getInstance().listIsNotNull(BehaviourTrace.getTraceList())) {
            if (TextUtils.equals(
                    BehaviourTrace.getTraceList()[BehaviourTrace.getTraceList().size - 1], thisActivity
                        .javaClass.simpleName + "_" + thisActivity.javaClass.simpleName
                )
            ) {
                //销毁页面时，如果栈的最上层元素是当前页面，则移除
                BehaviourTrace.getTraceList().removeAt(BehaviourTrace.getTraceList().size - 1)
            }
        }
        // Entries are removed by simple class name, matching how ActivityCollector is addressed
        // here rather than by instance.
        ActivityCollector.removeActivity(thisActivity.javaClass.simpleName)
        if (netSubscriber != null) {
            netSubscriber!!.detach()
        }
        if (newMessageReceiver != null) {
            newMessageReceiver!!.unregister(thisActivity)
        }

        // Disposes every Disposable a subclass placed in cancelRequestList, so their callbacks do
        // not run after destruction.
        if (FaunaCommonUtil.getInstance().listIsNotNull(cancelRequestList)) {
            for (request in cancelRequestList) {
                request.dispose()
            }
        }
        // Unbinding comes last, after the other cleanup steps that run above.
        unbinder.unbind()
    }

    /**
     * Back is read from event.keyCode and always consumed (returns true). With no chosen city,
     * only MainActivity and ChooseCityActivity use the double-press exit. Once a city is chosen,
     * only MainActivity does. All other pages call popView. Home hides the live window and passes
     * through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (SharedPreferencesManager.getInstance().userChooseCity.length == 0) {
                //未选择城市，并且当前不是MainActivity或ChooseCityActivity时直接返回
                if (thisActivity !is MainActivity && thisActivity !is ChooseCityActivity) {
                    popView()
                } else {
                    // Example: lastBackPressTime is 0 and Back is pressed at 10000 ms, so 10000 >
                    // 2000 shows the exit prompt and records 10000. A press at 11500 gives 1500,
                    // which is not > 2000, so the trace is cleared and all activities finish. A
                    // press at 12100 instead gives 2100 and only prompts again.
                    if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                        //2S内再次按下，则退出app
                        if (thisActivity is MainActivity) {
                            // On the "product_category" tab the Snackbar is anchored to the topic
                            // fragment's coordinator layout; on every other tab it is anchored to
                            // fragmentContainer.
                            if (TextUtils.equals((thisActivity as MainActivity).currentTab, "product_category")) {
                                SnackbarUtilKT.getInstance().showMessage(
                                    (thisActivity as MainActivity).topicFragment.coordinatorLayout,
                                    getFormattedString(R.string.exit_app_string), Snackbar.LENGTH_LONG
                                )
                            } else {
                                SnackbarUtilKT.getInstance().showMessage(
                                    (thisActivity as MainActivity).fragmentContainer,
                                    getFormattedString(R.string.exit_app_string), Snackbar.LENGTH_LONG
                                )
                            }

                        } else {
                            showToast(getFormattedString(R.string.exit_app_string))
                        }
                        lastBackPressTime = System.currentTimeMillis()
                    } else {
                        BehaviourTrace.clear()
                        ActivityCollector.finishAll()
                        thisActivity.finish()
                    }
                }
                return true
            } else {
                if (thisActivity is MainActivity) {
                    if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                        if (TextUtils.equals((thisActivity as MainActivity).currentTab, "product_category")) {
                            SnackbarUtilKT.getInstance().showMessage(
                                (thisActivity as MainActivity).topicFragment.coordinatorLayout,
                                getFormattedString(R.string.exit_app_string), Snackbar.LENGTH_LONG
                            )
                        } else {
                            SnackbarUtilKT.getInstance().showMessage(
                                (thisActivity as MainActivity).fragmentContainer,
                                getFormattedString(R.string.exit_app_string), Snackbar.LENGTH_LONG
                            )
                        }

                        lastBackPressTime = System.currentTimeMillis()
                    } else {
                        BehaviourTrace.clear()
                        ActivityCollector.finishAll()
                        thisActivity.finish()
                    }
                } else {
                    popView()
                }
                return true
            }
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            CallbackManager.getInstance().setLiveWindowVisible(false)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 结束页面统计
     */
    override fun onPause() {
        // Ends page tracking before MobclickAgent.onPause, mirroring the order in onResume, so
        // each onPageStart has a matching onPageEnd.
        super.onPause()
        endPageTracking()
        MobclickAgent.onPause(this)
    }

    /**
     * 开始页面统计
     */
    override fun onResume() {
        super.onResume()
        foreground = true
        startPageTracking()
        MobclickAgent.onResume(this)

        // The live window is re-shown only when a live page is in the stack, the window is not
        // already showing, and it was not flagged closed.
        if (CommonSharedPreferenceManager.getInstance().isLiveInStack && !CommonSharedPreferenceManager.getInstance()
                .isLiveWindowShowing() && !CommonSharedPreferenceManager.getInstance().liveWindowIsClose
        ) {
            CallbackManager.getInstance().setLiveWindowVisible(true)
        }

        // refreshUnreadCount ignores its flag and refreshes both bars in every case, so the count
        // lookup here only chooses the argument.
        if (ChatHelper.getInstance().isLoggedIn) {
            refreshUnreadCount(if (FaunaChatUtil.getUnreadCount() == 0) false else true)
        } else {
            refreshUnreadCount(false)
        }
    }

    override fun onStart() {
        // This call comes before super.onStart, so onFirstFocus fires during the first onStart
        // rather than when the window actually gains focus. Later real focus changes do not repeat
        // it.
        onWindowFocusChanged(true)
        super.onStart()
        TextUtils.equals(intent.data?.scheme, "fauna-b")

        // The receiver is created and registered at most once per instance, because the field
        // stays non-null afterwards; onDestroy unregisters it. It is created only for pages whose
        // bar reported showMsg.
        if (showMsg && newMessageReceiver == null) {
            //未绑定消息接收广播
            if (getShowPointCallback() != null) {
                newMessageReceiver = NewMessageBroadcastReceiver(getShowPointCallback()!!)
            } else {
                // The default callback refreshes the unread indicator on whichever bars exist.
                newMessageReceiver = NewMessageBroadcastReceiver(object : MyCallBack.ShowPointOrNot {
                    override fun showPointOrNot() {
                        toolBar?.refreshUnreadCount()
                        titleBar?.refreshUnreadCount()
                    }

                })
            }
            newMessageReceiver?.register(thisActivity)
        }
    }

    fun runOnUi(run: Runnable) {
        runOnUiThread(run)
    }

    /**
     * Clears foreground and hides a showing live window; onResume can bring it back under its own
     * conditions.
     */
    override fun onStop() {
        super.onStop()
        foreground = false

        if (CommonSharedPreferenceManager.getInstance().isLiveWindowShowing) {
            CallbackManager.getInstance().setLiveWindowVisible(false)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flag is cleared before the hook is called, so onFirstFocus runs only once per
        // instance.
        if (firstFocus) {
            firstFocus = false
            onFirstFocus()
        }
    }

    /**
     * Each call starts a new unpooled thread. The Runnable must not touch views directly; runOnUi
     * exists for that.
     */
    fun runInBackground(run: Runnable) {
        Thread(run).start()
    }

    private fun initNotification() {
    }

    fun showToast(text: String) {
    }

    fun showSnackbar(text: String, actionText: String, listener: View.OnClickListener) {
    }

    fun recordEvent(uniqueKey: String, key: String, value: String) {
    }

    fun showSnackbarAction(text: String, actionText: String, listener: View.OnClickListener) {
    }


    fun showNotice(text: String) {
    }

    override fun cancelLoginResult() {
    }

    private fun refreshUnreadCount(hasUnread: Boolean) {
        titleBar?.refreshUnreadCount()
        toolBar?.refreshUnreadCount()
    }

    protected fun openFile(file: File) {
    }

    /**
     * 页面统计
     */
    protected fun endPageTracking() {
        // Pages with an empty pageName are skipped, so onPageStart and onPageEnd stay paired even
        // for untracked pages.
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName)
        }
    }

    /**
     * 页面统计
     *
     * @param pageName String
     */
    protected fun trackPageEnd(pageName: String) {
        // Same as endPageTracking but with a name given by the caller, for tracking sections other
        // than pageName. Empty names are ignored.
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName)
        }
    }

    /**
     * 页面统计
     */
    protected fun startPageTracking() {
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName)
        }
    }

    /**
     * 页面统计
     *
     * @param pageName String
     */
    protected fun trackPageStart(pageName: String) {
        // Start counterpart of trackPageEnd; callers should pair each start with an end using the
        // same name.
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName)
        }
    }

    fun addTracePoint(uniqueKey: String) {
        // Records "<ActivitySimpleName>_<uniqueKey>". onCreate passes the simple name itself, and
        // onDestroy relies on that form.
        BehaviourTrace.addTracePoint(StringBuilder().append(thisActivity.javaClass.simpleName).append("_")
            .append(uniqueKey).toString())
    }

    //跳转首页，传入需要跳转的fragment的标识
    fun goToMainActivity(jumpPos: String? = null) {
        // Returns to MainActivity instead of stacking a new copy: FLAG_ACTIVITY_CLEAR_TOP and
        // ActivityCollector.popToActivity both clear the pages above it. The jumpToPos extra is
        // added only when it is non-empty.
        val intent1 = Intent(thisActivity, MainActivity::class.java)
        intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (!TextUtils.isEmpty(jumpPos)) {
            intent1.putExtra("jumpToPos", jumpPos)
        }
        ActivityCollector.popToActivity(MainActivity::class.java.simpleName)
        startActivity(intent1)
        // Uses the close-direction animation so the return looks like going back.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right)
    }

    /**
     * 跳转页面
     *
     * @param activityClass Class<out Activity>
     * @param bundle        Bundle?
     */
    fun pushActivity(activityClass: Class<out Activity>, bundle: Bundle?, withAnim: Boolean = true) {
        // Extras are copied only when a bundle is given. The forward slide is applied right after
        // startActivity so it affects this transition.
        val intent = Intent(thisActivity, activityClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        if (withAnim) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
        }
    }

    fun pushActivityByName(activityName: String, bundle: Bundle?) {
        val intent = Intent()
        // The class is resolved by name inside this app's package, so a wrong name only fails when
        // the activity is started.
        intent.setClassName(thisActivity, activityName)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
    }

    /**
     * 跳转页面，等待返回数据
     *
     * @param activityClass Class<out Activity>
     * @param bundle        Bundle
     * @param requestCode   Int
     */
    fun pushActivityForResult(activityClass: Class<out Activity>, bundle: Bundle?, requestCode: Int, withAnim: Boolean
    = true) {
        val intent = Intent(thisActivity, activityClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // The result comes back to this activity's onActivityResult with requestCode.
        startActivityForResult(intent, requestCode)
        if (withAnim) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
        }
    }

    /**
     * 销毁页面
     *
     * @param withAnim 是否带动画
     */
    fun popView(withAnim: Boolean = true) {
        // The keyboard is hidden while the window still exists, then the page finishes; the
        // animation must follow finish to override the default exit.
        hideSoftInput()
        thisActivity.finish()
        if (withAnim) {
            overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right)
        }
    }


    fun downloadFile(url: String, fileName: String) {
    }

    /**
     * 根据资源id获取Drawable
     *
     * @param resId Int
     */
    fun getDrawableById(resId: Int): Drawable {
        // Resolves through resources without a theme argument, so themed attributes inside the
        // drawable are not applied.
        return resources.getDrawable(resId)
    }


}
