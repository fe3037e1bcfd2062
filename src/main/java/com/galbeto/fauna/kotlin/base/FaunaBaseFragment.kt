/*
 * Base for the app's fragments: a subclass supplies its layout, page name and a loadData step. In
 * return it gets layout inflation with ButterKnife resource binding, title and tool bar lookup,
 * one-time data loading, activity navigation with a slide animation, snackbar helpers, analytics
 * page tracking and a cached view lookup. Setup depends on lifecycle order: onCreateView inflates
 * the layout and refreshes the shared display metrics, onActivityCreated creates the handler that
 * postRunnable needs, and onStart runs loadData once.
 */
package com.galbeto.fauna.kotlin.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import butterknife.BindBitmap
import butterknife.BindString
import butterknife.ButterKnife

import com.easemob.chat.ui.ChatConversationActivity
import com.umeng.analytics.MobclickAgent
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.login.LoginActivity
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.config.Constants
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil
import com.galbeto.fauna.util.SnackbarUtil
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.widget.CommonTitleBar
import com.galbeto.fauna.widget.CommonToolBar

abstract class FaunaBaseFragment : Fragment() {

    /**
     * Copied when the fragment is constructed, before onCreateView refreshes Constants.displayMetrics. These
     * values hold whatever metrics N3 had at that moment.
     */
    private val screenWidth: Int = Constants.displayMetrics.widthPixels
    private val screenHeight: Int = Constants.displayMetrics.heightPixels

    /**
     * Created in onActivityCreated, so calling postRunnable before that throws an
     * uninitialized-property error.
     */
    private lateinit var handler: Handler

    @JvmField
    @BindString(R.string.close_page_string)
    var closePageString: String? = null

    @JvmField
    @BindString(R.string.loading_again_string)
    var loadingAgainString: String? = null

    @JvmField
    @BindBitmap(R.drawable.ico_network)
    var networkErrorBitmap: Bitmap? = null

    @JvmField
    @BindString(R.string.network_error_string)
    var networkErrorString: String? = null

    private var startTime: Long = 0
    private var endTime: Long = 0

    @JvmField
    var titleBar: CommonTitleBar? = null
    @JvmField
    var toolBar: CommonToolBar? = null

    @JvmField
    var layoutInflater: LayoutInflater? = null

    /**
     * Kept on the instance rather than the view, so loadData runs on the first onStart only, even
     * when the view is destroyed and rebuilt later.
     */
    private var dataPending = true

    /**
     * This class does not assign it, so a subclass must set it before anything reads it.
     */
    lateinit var binding: ViewDataBinding


    /***消息弹层**/
    lateinit var popupWindow: PopupWindow
    /***消息红点状态 */
    lateinit var redPointSetting: ImageView

    /**
     * Maps view ids to views of the current hierarchy; findCachedView creates it lazily and
     * onDestroyView empties it.
     */
    private var viewCache: HashMap<Int, View>? = null


    abstract fun getLayoutId(): Int

    abstract fun getPageName(): String

    abstract fun loadData()

    /**
     * 在后台异步执行 `Runnable` 中的代码，执行过程并不会阻塞UI线程
     *
     * @param run 需要在后台运行的 `Runnable`
     */
    fun runInBackground(run: Runnable) {
        // Each call starts a new thread that is not tied to the fragment's lifecycle, so the
        // runnable may run after the fragment is gone and must not touch views.
        Thread(run).start()
    }

    /**
     * 将 `Runnable` Post 到 UI线程执行队列中
     *
     * @param run UI线程需要执行的代码
     */
    fun postRunnable(run: Runnable) {
        handler.post(run)
    }

    fun getScreenWidth(): Int {
        return screenWidth
    }

    fun getScreenHeight(): Int {
        return screenHeight
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binds the handler to the looper of the thread running this lifecycle callback, which is
        // the main thread, so posted runnables run on the UI thread.
        handler = Handler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = View.inflate(activity, getLayoutId(), null)
        // Fills the @BindString and @BindBitmap fields from resources; those fields stay null
        // until this runs.
        ButterKnife.bind(this, view)

        // 获取屏幕分辨率大小
        activity?.windowManager?.defaultDisplay?.getMetrics(Constants.displayMetrics)
        // Either bar is null when the layout has no view with that id.
        titleBar = view.findViewById<CommonTitleBar>(R.id.title)
        toolBar = view.findViewById(R.id.toolbar)

        layoutInflater = inflater
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here stops findCachedView from returning views of a destroyed
        // hierarchy after the view is rebuilt.
        clearViewCache()
    }

    override fun onDetach() {
        super.onDetach();

        try {
            // Clears the support Fragment's private child manager reference by reflection. If the
            // field is missing or inaccessible, the stack trace is printed and detach still
            // completes.
            val childFragmentManager = Fragment::class.java.getDeclaredField("mChildFragmentManager")
            childFragmentManager.isAccessible = true
            childFragmentManager.set(this, null)

        } catch (e: NoSuchFieldException) {
            e.printStackTrace();
        } catch (e: IllegalAccessException) {
            e.printStackTrace();
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        if (dataPending) {
            dataPending = false
            loadData()
        }
    }

    fun pushForResultView(activityClass: Class<out Activity>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(activity, activityClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
        // Applied right after the start so the new activity slides in from the right; it is
        // skipped when the fragment has no activity.
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
    }

    fun pushView(activityClass: Class<out Activity>, bundle: Bundle?) {
        val intent = Intent(activity, activityClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
    }

    fun showToast(text: String?) = com.galbeto.fauna.util.MsgUtil.showShortMessage(activity, text)

    open fun showShortMessage(message: String?) {
        // Anchors the snackbar on the activity's content view, and passes null when the fragment
        // is not attached.
        SnackbarUtil.getInstance().showShortMessage(this.activity?.findViewById(android.R.id.content), message)
    }

    fun showShortMessageWithAction(text: String,
                                   actionText: String,
                                   listener: View.OnClickListener) {

        SnackbarUtil.getInstance().showShortMessageWithAction(this.activity?.findViewById(android.R.id.content),
                text,
                actionText,
                listener)
    }

    fun showLongMessage(text: String) {
        SnackbarUtil.getInstance().showLongMessage(activity?.findViewById(android.R.id.content), text)
    }

    fun showLongMessageWithAction(text: String,
                                  actionText: String,
                                  listener: View.OnClickListener) {

        SnackbarUtil.getInstance().showLongMessageWithAction(activity?.findViewById(android.R.id.content),
                text,
                actionText,
                listener)
    }

    protected fun startPageTracking() {
        // The log line is written even for an empty name, but the analytics start is reported only
        // for a non-empty one, the same check endPageTracking uses.
        var pageName = ""
        if (!TextUtils.isEmpty(this.getPageName())) {
            MobclickAgent.onPageStart(getPageName())
            pageName = getPageName();
        }
        ULog.i("========================: " + pageName);
    }

    protected fun endPageTracking() {
        if (!TextUtils.isEmpty(this.getPageName())) {
            MobclickAgent.onPageEnd(getPageName())
        }
    }

    /**
     * Takes the name from the caller and logs it only when it is non-empty; pair it with
     * trackPageEnd using the same name.
     */
    protected fun trackPageStart(name: String) {
        if (!TextUtils.isEmpty(name)) {
            MobclickAgent.onPageStart(name)
            ULog.i("========================: " + name)
        }
    }

    protected fun trackPageEnd(name: String) {
        if (!TextUtils.isEmpty(name)) {
            MobclickAgent.onPageEnd(name)
        }
    }

    open fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A lookup that finds nothing is stored as null, so that view is searched for again on
        // every later call.
        var view = viewCache!![viewId]

        if (view == null) {
            // Returns null without caching anything when the view does not exist yet or is already
            // destroyed.
            var rootView = getView() ?: return null
            view = rootView.findViewById(viewId)
            viewCache!!.put(viewId, view)
        }

        return view
    }

    open fun onPageIndexChanged(index: Int) {}

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 初始化消息弹层覆层
     *
     * @param context
     */
    protected fun initTitleSettingPopup(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.title_setting_pop, null)
        // This assigns popupWindow and redPointSetting, so it must run before either is read; it
        // only builds the popup, and the caller shows it.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val customerService = view.findViewById<View>(R.id.message_layout) as LinearLayout
        val messageText = view.findViewById<TextView>(R.id.message_text) as TextView
        val customServiceContainer = view.findViewById<View>(R.id.customer_service_container) as LinearLayout
        redPointSetting = view.findViewById<View>(R.id.red_point_setting) as ImageView
        // A focusable, outside-touchable popup with a background drawable closes on back presses
        // and on touches outside it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        customerService.setOnClickListener {
            // Logged-in users go to the chat screen and others go to login; the cast requires
            // context to be a BaseActivity, or the click throws ClassCastException.
            if (SharedPreferencesManager.getInstance().isLoggedIn) {
                (context as BaseActivity).pushView(ChatConversationActivity::class.java, null)
            } else {
                (context as BaseActivity).pushView(LoginActivity::class.java, null)
            }
            popupWindow.dismiss()
        }
        customServiceContainer?.setOnClickListener {
            FaunaCommonUtil.instance.let {
                it.openCustomerService(context as BaseActivity, null)
            }
            popupWindow.dismiss()
        }
    }
}
