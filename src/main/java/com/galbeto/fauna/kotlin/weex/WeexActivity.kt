/*
 * Hosts one Weex page and forwards native results to it as page events. The page comes from url
 * through the SDK, or by pageId from a bundled asset or a downloaded file. A download is looked up
 * first in a cached resource list and otherwise requested from the server, with a bounded number
 * of attempts; when it fails, the screen falls back to the asset or to a dialog that closes the
 * page. While the download runs, a handler-driven progress bar and a 15 s timer are shown, and a
 * weexFileDownResult broadcast for the current pageId starts the final render. Payment, share,
 * scan, photo, canvas, shake, back-key and chat-room results arrive through local broadcasts,
 * listeners and onActivityResult, and each is passed on with fireGlobalEventCallback on the
 * current instance. The download receiver follows resume and pause, the payment receivers follow
 * create and destroy, and share, canvas and finish-task receivers are made the first time they are
 * used.
 */
package com.galbeto.fauna.kotlin.weex

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.easemob.easeui.BaseMessage
import com.easemob.easeui.MessageHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.RenderContainer
import com.taobao.weex.WXEnvironment
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXErrorCode
import com.taobao.weex.common.WXRenderStrategy
import com.taobao.weex.ui.component.NestedContainer
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.tauth.Tencent
import com.yalantis.ucrop.UCrop
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.MainActivity
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.api.WeexApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.FaunaApplicationLike
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.activity.share.ShareDialogActivity
import com.galbeto.fauna.kotlin.activity.share.ShareResultDialogActivity
import com.galbeto.fauna.kotlin.api.entity.CanvasInfo
import com.galbeto.fauna.kotlin.api.entity.ShareParam
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType
import com.galbeto.fauna.kotlin.extensions.saveToImage
import com.galbeto.fauna.kotlin.utils.BaseIUiListener
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil
import com.galbeto.fauna.kotlin.utils.WxUploadPhotoUtil
import com.galbeto.fauna.kotlin.utils.alipay.AlipayHelper
import com.galbeto.fauna.kotlin.utils.ActivityCollector
import com.galbeto.fauna.kotlin.utils.popView
import com.galbeto.fauna.kotlin.widget.PosterView
import com.galbeto.fauna.rxdownload3.FileMd5Util
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.BitmapUtil
import com.galbeto.fauna.util.CommonLog
import com.galbeto.fauna.util.FileUtils
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.ShakeListener
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.util.pxInt
import com.galbeto.fauna.weex.bean.WeexFileInfo
import com.galbeto.fauna.weex.download.WeexDownloadMission
import com.galbeto.fauna.weex.download.WeexDownloadUtil
import com.galbeto.fauna.widget.FloatingView
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URI
import kotlin.random.Random
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Acts as the SDK's render listener and nested-instance interceptor for every instance it creates,
 * so render success, view creation and exceptions all come back to the callbacks in this class.
 */
open class WeexActivity : BaseActivity(), IWXRenderListener, WXSDKInstance.NestedInstanceInterceptor {
    /**
     * When this is non-empty, the page is fetched from this URL by renderBundleUrl instead of by
     * pageId. onException clears it when that network bundle fails to load, which sends the next
     * load down the pageId path.
     */
    @Extra
    open var url: String? = null
    /**
     * JSON object text that fireInitParams sends to the page as the initparams event once
     * rendering has finished.
     */
    @Extra
    open var initParams: String? = null
    /**
     * Selects the asset weex/<pageId>, the download mission and the resource-list entry. The
     * server's name for the page can replace it, and the download receiver only acts on results
     * whose pageId equals the current value.
     */
    @Extra
    open var pageId: String? = null

    /**
     * The single live SDK instance. renderBundleUrl and createWeexInstance(true) destroy it and
     * build a new one. Every event to the page goes through it with ?., so events fired while it
     * is null are dropped.
     */
    internal var weexInstance: WXSDKInstance? = null
    /** Bound by WeexActivity_ViewBinding. */
    @JvmField
    var container: FrameLayout? = null
    @JvmField
    var progressView: LinearLayout? = null
    private val mContext: Context get() = this
    /**
     * Created by showProgressBar, which onCreate calls before any load starts. The download paths
     * and onRenderSuccess send messages to it, so reaching them before it is set would throw for
     * an uninitialised lateinit.
     */
    private lateinit var progressBarHandler: ProgressBarHandler
    /**
     * Added as "type" to every shareResult event while it is set. shareToPlatform sets it and
     * unregisterReceivers clears it.
     */
    var currentShareType: String? = null
    /**
     * Holds either the 15 s page-load timeout from showProgressBar or the 5 s image timeout from
     * saveShareImagesFor, whichever was set last. onDestroy cancels the one it holds.
     */
    private var progressTimer: CountDownTimer? = null
    /**
     * Counts the images that prepareShareImages has walked through for the current share. It is
     * reset to 0 whenever a share result dialog is opened.
     */
    var downloadedCount: Int = 0
    private var shakeListener: ShakeListener? = null
    /**
     * While this is true, onKeyDown swallows the back key so the page can't be left during
     * loading.
     */
    var progressBarShowing: Boolean = false
    private var floatingView: FloatingView? = null
    private var finishTaskReceiver: BroadcastReceiver? = null
    /**
     * Number of images the current share needs. saveShareImagesFor compares savedImageCount
     * against it to decide when every download has ended.
     */
    var imageCount: Int = 0
    /**
     * Counts images already on disk plus downloads that have ended, whether they succeeded or
     * failed. The download callbacks increment it under a lock on the activity.
     */
    var savedImageCount: Int = 0
    private var debugRefreshReceiver: BroadcastReceiver? = null
    private var chatRoomListener: MessageHelper.ChatRoomChangedListener? = null
    private var newMsgListener: MessageHelper.OnNewMsgReceived? = null
    private var groupDetailListener: MessageHelper.GetGroupDetailInfoListener? = null
    private var imMessageListener: TIMMessageListener? = null
    var onlineMemberNum: Long = 0
        private set
    /**
     * Callback of the page that asked for base64 images. onActivityResult request 102 does nothing
     * while it is null.
     */
    private var imageCallback: JSCallback? = null
    private var wechatShareReceiver: BroadcastReceiver? = null
    private var dingtalkShareReceiver: BroadcastReceiver? = null
    var qqShareListener: BaseIUiListener? = null
    var shareType: String? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Latest callback given to registerCanvasReceiver. A rendered poster's file path is handed to
     * it.
     */
    private var canvasCallback: JSCallback? = null
    private var canvasReceiver: BroadcastReceiver? = null
    /**
     * Ensures saveAndShareImages opens the result dialog once per share, even when several
     * downloads and the timeout all reach it.
     */
    var shareDone: Boolean = false
    /**
     * While this is true, the back key is sent to the page as onBackPressed instead of closing the
     * screen.
     */
    var backPressListening: Boolean = false
    private var fileDownloadReceiver: BroadcastReceiver? = null
    /**
     * Goes up by one for each picked or captured photo and names that photo's compressed file, so
     * earlier files aren't overwritten. The crop result reuses the last value.
     */
    var photoCounter: Int = 0
    /**
     * Lets the download receiver act on one matching result per registration.
     * unregisterFileDownloadReceiver resets it.
     */
    private var fileResultReceived: Boolean = false
    /**
     * Counts updateWeexResource attempts for this screen. Only ++ touches it here, so it keeps
     * growing for the life of the activity.
     */
    private var retryCount: Int = 0
    /**
     * Set when loadLocalBundleOrError renders the asset fallback. onRenderSuccess then adds a 2 dp
     * red line at the top of the content.
     */
    private var showDebugBar: Boolean = false
    /**
     * Set by onRenderSuccess. Once set, reloadPageDirect rebuilds the page through loadCurrentPage
     * instead of rendering the downloaded file into the current instance.
     */
    private var renderSuccess: Boolean = false
    internal var downloadInProgress: Boolean = false
    /**
     * Kept between the pick result (request 100) and the UCrop result, so the cropped file is
     * compressed with the same limits as the original pick.
     */
    private var uploadPhotoType: UploadPhotoType = UploadPhotoType()
    var pendingPageName: String? = null
    /** Version of the downloaded page file last found for this page. */
    var weexFileVersion: String? = null
    /**
     * Message codes for ProgressBarHandler: start shows 10%, tick creeps forward, downloaded jumps
     * to 90% and complete goes to 100%.
     */
    private val msgStart = 10
    private val msgTick = 11
    private val msgDownloaded = 12
    private val msgComplete = 13


    /**
     * Fires initparams at the root component's ref, or at null when there is no root yet.
     * Non-empty initParams is parsed with Gson into a map; if parsing throws, no event is sent.
     * Empty initParams sends an empty map. Gson reads JSON numbers into Map<String, Any> as
     * Double, so {"id":1} reaches the page as id → 1.0.
     */
    private fun fireInitParams() {
        var params: Map<String, Any>? = null
        if (!TextUtils.isEmpty(initParams)) {
            ULog.i("weex=========================== initparams: " + initParams!!)
            try {
                // The anonymous TypeToken subclass keeps the generic Map<String, Any> type at
                // runtime for Gson.
                val type = object : TypeToken<Map<String, Any>>() {

                }.type
                params = Gson().fromJson<Map<String, Any>>(initParams, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (params != null) {
                weexInstance?.fireEvent(if (weexInstance?.rootComponent != null) weexInstance?.rootComponent?.ref else null, "initparams", params)
            }
        } else {
            ULog.i("weex=========================== initparams is null")
            params = HashMap<String, Any>()
            weexInstance?.fireEvent(if (weexInstance?.rootComponent != null) weexInstance?.rootComponent?.ref else null, "initparams", params)
        }
    }

    /**
     * Starts the load indicator: a new handler on the current looper, 10% at once, then one tick
     * per second for 15 s. If nothing has hidden the bar by then, onFinish hides it and falls back
     * with code -8. The empty click listener makes the overlay consume taps, so views beneath it
     * get none.
     */
    private fun showProgressBar() {
        progressBarHandler = ProgressBarHandler(Looper.myLooper()!!)
        val msg: Message = progressBarHandler.obtainMessage(msgStart)
        progressBarHandler.sendMessage(msg)
        findViewById<LinearLayout>(R.id.progressBarContainer).visibility = View.VISIBLE
        progressBarShowing = true
        findViewById<LinearLayout>(R.id.progressBarContainer).setOnClickListener { }
        // An existing timer is cancelled and then restarted from 15 s rather than replaced.
        if (progressTimer != null) {
            progressTimer?.cancel()
        }
        if (progressTimer == null) {
            progressTimer = object : CountDownTimer(15000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val msg = progressBarHandler.obtainMessage(msgTick)
                    progressBarHandler.sendMessage(msg)
                }

                override fun onFinish() {
                    hideProgressBar()
                    loadLocalBundleOrError(-8)
                }
            }
        }
        progressTimer?.start()
    }

    /**
     * Cancelling the timer here keeps the -8 fallback from firing after a render or an error has
     * already ended the wait.
     */
    private fun hideProgressBar() {
        findViewById<LinearLayout>(R.id.progressBarContainer).visibility = View.GONE
        progressBarShowing = false
        progressTimer?.cancel()
    }

    /**
     * Only in non-release builds, and visible only when the page came from url. It places a 49 dp
     * icon at the right edge, bounded from 120 dp to 169 dp from the top; a tap shows a short
     * message.
     */
    private fun showDebugFloatingView() {
        if (BuildInfo.RELEASE) {
            return
        }
        val debugFloatingView = FloatingView(mContext)
        debugFloatingView.setFloatingIconResId(R.drawable.test_icon)
        debugFloatingView.layoutParams = ViewGroup.LayoutParams(49f.pxInt, 49f.pxInt)
        debugFloatingView.setPositionBounds((screenWidth - 49f.pxInt), 120f.pxInt, screenWidth, 120f.pxInt + 49f.pxInt)
        (findViewById<View>(android.R.id.content) as FrameLayout).addView(debugFloatingView)
        debugFloatingView.visibility = if (url != null) View.VISIBLE else View.GONE
        debugFloatingView.setOnClickListener {
            MsgUtil.showShortMessage(mContext, "this page is loaded from your local service")
        }
    }


    /**
     * Created once. On the SDK's debug-refresh action it reloads the page the same way
     * loadCurrentPage does.
     */
    private fun createDebugRefreshReceiver() {
        if (debugRefreshReceiver == null) {
            debugRefreshReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (TextUtils.equals(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH, intent
                                    ?.action)) {
                        ULog.i("connect to debug server success")
                        if (!TextUtils.isEmpty(url)) {
                            renderBundleUrl(url!!)
                        } else {
                            createWeexInstance(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the DingTalk share result broadcast into a shareResult event tagged with platform
     * "dingtalk".
     */
    private fun createDingtalkShareReceiver() {
        if (dingtalkShareReceiver == null) {
            dingtalkShareReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val params = HashMap<String, Any>()
                    params.put("platform", "dingtalk")
                    params.put("result", "fail")
                    if (intent != null) {
                        // -100 marks a missing extra. Only 0 counts as success, so any other code
                        // or a null intent reports "fail".
                        val result = intent.getIntExtra("dingtalkShareResult", -100)
                        if (result != -100 && result == 0) {
                            params.put("result", "success")
                        }
                    }
                    if (!TextUtils.isEmpty(currentShareType)) {
                        params.put("type", currentShareType!!)
                    }
                    weexInstance?.fireGlobalEventCallback("shareResult", params)
                }
            }
        }
    }

    /**
     * Created and registered only while fileDownloadReceiver is null, so repeated calls don't
     * register it twice. onPause removes it and onResume adds it again.
     */
    private fun registerFileDownloadReceiver() {
        if (fileDownloadReceiver == null) {
            fileDownloadReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        val success = intent.getBooleanExtra("success", false)
                        val name = intent.getStringExtra("pageId")
                        val alreadyUpdate = intent.getBooleanExtra("alreadyUpdate", false)
                        ULog.downloadI("RxDownload:receive [" + name + "] download success[" + success
                                + "], alreadyUpdate[" + alreadyUpdate + "]; current pageId is ["
                                + pageId + "], haveReceivedResult[" + fileResultReceived + "]")
                        ULog.downloadI("===========onReceive: currentTime: "
                                + System.currentTimeMillis() + "; " + fileResultReceived)
                        // The result must be for the current pageId, must be the first one
                        // accepted since registration, and must not be flagged alreadyUpdate;
                        // anything else is only logged.
                        if (TextUtils.equals(name, pageId) && !fileResultReceived && !alreadyUpdate) {
                            fileResultReceived = true
                            if (success) {
                                // The bar moves to 90% before the downloaded file is fetched and
                                // rendered.
                                val msg = progressBarHandler.obtainMessage(msgDownloaded)
                                progressBarHandler.sendMessage(msg)
                                reloadPageDirect()
                            } else {
                                loadLocalBundleOrError(-7)
                            }
                        }
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("weexFileDownResult")
            registerLocalReceiver(fileDownloadReceiver!!, filter)
        }
    }

    /**
     * Makes the listener once and attaches a callback that sends a global "shake" event with no
     * params.
     */
    private fun registerShakeListener() {
        if (shakeListener == null) {
            shakeListener = ShakeListener(mContext)
        }
        shakeListener!!.setOnShakeListener(object : ShakeListener.OnShakeListener {
            override fun onShake() {
                weexInstance?.fireGlobalEventCallback("shake", null)
            }
        })
    }

    /**
     * Made once and passed to the Tencent calls in onActivityResult. Null or empty responses send
     * nothing; otherwise ret 0 reports success and anything else, including a missing ret, reports
     * fail.
     */
    private fun createQqShareListener() {
        if (qqShareListener == null) {
            qqShareListener = object : BaseIUiListener() {
                override fun onResponse(response: JSONObject) {
                    if (response != null && response.length() > 0) {
                        val params = HashMap<String, Any>()
                        params["platform"] = "qq"
                        params["result"] = "fail"
                        if (response.has("ret")) {
                            val ret = response.optInt("ret")
                            if (ret == 0) {
                                params["result"] = "success"
                            }
                        }
                        if (!TextUtils.isEmpty(currentShareType)) {
                            params["type"] = currentShareType!!
                        }
                        weexInstance?.fireGlobalEventCallback("shareResult", params)
                    }
                }
            }
        }
    }

    /**
     * Same rules as the DingTalk receiver, read from the extra wechatShareResult and tagged with
     * platform "wechat".
     */
    private fun createWechatShareReceiver() {
        if (wechatShareReceiver == null) {
            wechatShareReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val params = HashMap<String, Any>()
                    params.put("platform", "wechat")
                    params.put("result", "fail")
                    if (intent != null) {
                        val result = intent.getIntExtra("wechatShareResult", -100)
                        if (result != -100 && result == 0) {
                            params.put("result", "success")
                        }
                    }
                    if (!TextUtils.isEmpty(currentShareType)) {
                        params.put("type", currentShareType!!)
                    }
                    weexInstance?.fireGlobalEventCallback("shareResult", params)
                }
            }
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy. A missing intent or an empty alipayResult
     * sends nothing.
     */
    private val alipayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            (intent ?: return)
            val result = intent.getStringExtra("alipayResult")
            if (TextUtils.isEmpty(result)) {
                return
            }
            val params = HashMap<String, Any>()
            // Any other non-empty value still fires payResult, with an empty map.
            when (result) {
                "0" -> params["alipayResult"] = "success"
                "1" -> params["alipayResult"] = "pending"
                "2" -> params["alipayResult"] = "fail"
            }
            weexInstance?.fireGlobalEventCallback("payResult", params)
        }
    }

    /**
     * A missing wechatResult, read as -100, sends nothing. 0, -1 and -2 map to success, fail and
     * cancel, and other codes fire payResult with an empty map.
     */
    private val wechatReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val code = intent.getIntExtra("wechatResult", -100)
            if (code != -100) {
                val params = HashMap<String, Any>()
                when (code) {
                    0 -> params.put("wechatResult", "success")
                    -1 -> params.put("wechatResult", "fail")
                    -2 -> params.put("wechatResult", "cancel")
                }
                weexInstance?.fireGlobalEventCallback("payResult", params)
            }
        }
    }

    /**
     * In debug builds the refresh receiver goes through the non-local registerReceiver, which
     * matches the unregisterReceiver call in unregisterReceivers. Both payment receivers are
     * local.
     */
    private fun registerPayReceivers() {
        if (BuildInfo.DEBUG) {
            createDebugRefreshReceiver()
            val filter = IntentFilter()
            filter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH)
            if (debugRefreshReceiver != null) {
                registerReceiver(debugRefreshReceiver, filter)
            }
        }

        val filter = IntentFilter()
        filter.addAction(AlipayHelper.getInstance().getResultAction())
        registerLocalReceiver(alipayReceiver, filter)

        val wechatFilter = IntentFilter()
        wechatFilter.addAction("wechat_pay_result")
        registerLocalReceiver(wechatReceiver, wechatFilter)
    }

    /**
     * Called once the downloader reports success for pageId. It finds the newest mission and
     * fetches its file; each failure falls back with its own code: -1 no mission, -2 file missing,
     * -3 file lookup error, -4 mission query error.
     */
    private fun reloadPageDirect() {
        FaunaWeexDownloadUtil.instance.getSingleMissionByName(pageId, Consumer<List<Mission>> { missionList ->
            val mission = if (missionList.isNotEmpty()) missionList[missionList.size - 1] else null
            if (mission == null) {
                loadLocalBundleOrError(-1)
                return@Consumer
            }
            downloadInProgress = true
            FaunaWeexDownloadUtil.instance.getWeexDownloadFile(mission as WeexDownloadMission)
                    .subscribe(Consumer<File> subscribe@{ file ->
                        if (file == null || !file.exists()) {
                            loadLocalBundleOrError(-2)
                            return@subscribe
                        }

                        // After an earlier successful render, the whole page is rebuilt on the UI
                        // thread. Before that, the file is rendered into the existing instance.
                        if (renderSuccess) {
                            ULog.downloadI("reloadPageDirect, previous render success")
                            runOnUiThread { loadCurrentPage() }
                        } else {
                            ULog.downloadI("reloadPageDirect, render new file")
                            // The file name serves as the page name and the file's text as the
                            // bundle, with the instance's own render strategy.
                            weexInstance?.render(file.name, FaunaWeexDownloadUtil.instance.loadContent(file.path, this@WeexActivity), null, null, weexInstance!!.renderStrategy)
                        }
                    }, Consumer<Throwable> { throwable ->
                        ULog.downloadE(throwable.message)
                        loadLocalBundleOrError(-3)
                    })
        }, Consumer<Throwable> { throwable ->
            ULog.downloadE(throwable.message)
            loadLocalBundleOrError(-4)
        })
    }

    /**
     * Mirrors the registrations: payment receivers always, the debug receiver in debug builds, and
     * share, canvas and finish-task receivers only if they were created. It also drops
     * currentShareType.
     */
    private fun unregisterReceivers() {
        if (BuildInfo.DEBUG) {
            if (debugRefreshReceiver != null) {
                unregisterReceiver(debugRefreshReceiver)
            }
        }
        unregisterLocalReceiver(alipayReceiver)
        unregisterLocalReceiver(wechatReceiver)
        if (canvasReceiver != null) {
            unregisterLocalReceiver(canvasReceiver!!)
        }
        if (wechatShareReceiver != null) {
            unregisterLocalReceiver(wechatShareReceiver!!)
        }
        if (dingtalkShareReceiver != null) {
            unregisterLocalReceiver(dingtalkShareReceiver!!)
        }
        if (currentShareType != null) {
            currentShareType = null
        }
        if (finishTaskReceiver != null) {
            unregisterLocalReceiver(finishTaskReceiver!!)
        }
    }

    /**
     * The TIM listener is removed while the field still holds it. After the fields are nulled,
     * passing them to MessageHelper clears its callbacks too.
     */
    fun removeChatListeners() {
        TIMManager.getInstance().removeMessageListener(imMessageListener)
        chatRoomListener = null
        newMsgListener = null
        groupDetailListener = null
        imMessageListener = null
        MessageHelper.getInstance().setChatRoomChangedListener(chatRoomListener)
        MessageHelper.getInstance().setOnNewMsgReceivedCallback(newMsgListener)
        MessageHelper.getInstance().setGetGroupDetailInfoListener(groupDetailListener)
    }

    /**
     * Removes the receiver if present and resets fileResultReceived, so the next registration
     * accepts one new result.
     */
    private fun unregisterFileDownloadReceiver() {
        if (fileDownloadReceiver != null) {
            unregisterLocalReceiver(fileDownloadReceiver!!)
        }
        fileDownloadReceiver = null
        fileResultReceived = false
    }

    /**
     * Runs on the looper passed in and drives the bar from message codes. progress starts at 10,
     * started gates the ticks, and downloaded freezes the creep.
     */
    inner class ProgressBarHandler(looper: Looper) : Handler(looper) {
        private var progress: Int = 10
        private var downloaded: Boolean = false
        private var started: Boolean = false

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) {
                return
            }
            ULog.downloadI("ProgressBarHandler, {" + msg.what + "}")
            when (msg.what) {
                msgStart -> {
                    this.started = true
                    animateProgress(10)
                }
                msgTick -> {
                    // Ticks before start or after the download are ignored, so the creep can't
                    // move the bar back below 90.
                    if (!this.started || downloaded) {
                        return
                    }
                    // Creep forward by a random step, never past 89 until the download finishes
                    val interval = Random.nextInt(0, 10)
                    // At 40 with a step of 7 the bar goes to 47. At 85 with a step of 6, 91 is not
                    // below 89, so it is set to 89.
                    if (progress < 89 && progress + interval < 89) {
                        progress += interval
                    } else {
                        progress = 89
                    }
                    animateProgress(progress)
                }
                msgDownloaded -> {
                    downloaded = true
                    animateProgress(90)
                }
                msgComplete -> animateProgress(100)
            }
        }
    }

    /**
     * ObjectAnimator calls setProgress on the bar, animating from its current value to p. A
     * missing bar view is passed as null.
     */
    private fun animateProgress(p: Int) {
        val progressAnimator = ObjectAnimator.ofInt(findViewById<View>(R.id.progressBar) as ProgressBar?, "progress", p)
        progressAnimator.start()
    }

    /**
     * Creates the WeChat, DingTalk and QQ handlers and registers the two broadcast receivers.
     * prepareShare calls it only while wechatShareReceiver is null.
     */
    fun registerShareResultReceivers() {
        createWechatShareReceiver()
        createDingtalkShareReceiver()
        createQqShareListener()
        val filter = IntentFilter()
        filter.addAction("wechat_share_result")
        registerLocalReceiver(wechatShareReceiver!!, filter)

        val dingFilter = IntentFilter()
        dingFilter.addAction("dingtalk_share_result")
        registerLocalReceiver(dingtalkShareReceiver!!, dingFilter)
    }

    /** Same widget with a size in px; -1 keeps 49 dp. It sits at the right edge, 120 dp from the top. */
    fun showFloatWidget(imageUrl: String, width: Int, height: Int) {
        // With screenWidth 1080 and a width of 147 px, the widget's x is 933; with -1 it is 1080
        // minus 49 dp.
        val w = if (width != -1) width else 49f.pxInt
        val h = if (height != -1) height else 49f.pxInt
        showFloatingWidget(imageUrl, screenWidth - w, 120f.pxInt)
        floatingView!!.layoutParams = FrameLayout.LayoutParams(w, h)
    }

    /** After a logout the page is loaded again, so it shows the signed-out state. */
    fun onLogoutSuccess() {
        loadCurrentPage()
    }

    /** Pages opened from here form a sub-stack that popView(finishTask) closes as a whole. */
    fun ensureMainStack() {
        ActivityCollector.setFinishTask(true)
    }

    /**
     * With a main stack present, activities are popped back to MainActivity; otherwise
     * popView(true, true) runs.
     */
    fun backToMain() {
        if (ActivityCollector.hasMainStack) {
            ActivityCollector.popToActivity(MainActivity::class.java.simpleName)
        } else {
            popView(true, true)
        }
    }

    /** With listening set, back presses go to the page as "onBackPressed" (see onKeyDown). */
    fun handleBackPressed(listening: Boolean) {
        backPressListening = listening
    }

    /** Registers the share result receivers once before a share starts. */
    fun prepareShare() {
        shareDone = false
        if (wechatShareReceiver == null) {
            registerShareResultReceivers()
        }
    }

    /** The share result events are tagged with this type. */
    fun shareToPlatform(type: String) {
        currentShareType = type
    }

    /**
     * Removes only the widget made by the latest showFloatingWidget call, since each call replaces
     * floatingView.
     */
    fun removeFloatingView() {
        (findViewById<View>(android.R.id.content) as FrameLayout).removeView(floatingView)
    }

    /**
     * Both paths discard the current instance: renderBundleUrl destroys it, and
     * createWeexInstance(true) destroys it before loading by pageId.
     */
    fun loadCurrentPage() {
        if (!TextUtils.isEmpty(url)) {
            renderBundleUrl(url!!)
        } else {
            createWeexInstance(true)
        }
    }

    /**
     * The receiver is created once, but each call registers it again. On the finish-task action it
     * sends backToMainTask with result true.
     */
    fun registerFinishTaskReceiver() {
        if (finishTaskReceiver == null) {
            finishTaskReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val instance = weexInstance
                    if (instance != null) {
                        val params = HashMap<String, Any>()
                        params["result"] = true
                        instance.fireGlobalEventCallback("backToMainTask", params)
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.galbeto.fauna.finishTaskAction")
        registerLocalReceiver(finishTaskReceiver!!, filter)
    }

    /**
     * Called from onResume. Together with registerShakeListener it makes sure a listener with the
     * shake callback exists.
     */
    fun startShakeListener() {
        if (shakeListener != null) {
            shakeListener!!.start()
        }
        registerShakeListener()
    }

    fun stopShakeListener() {
        if (shakeListener != null) {
            shakeListener!!.stop()
        }
    }

    /**
     * Each listener is created only while its field is null, and then all four are handed to
     * MessageHelper and TIMManager. removeChatListeners undoes this.
     */
    fun initChatRoomListeners() {
        if (chatRoomListener == null) {
            chatRoomListener = object : MessageHelper.ChatRoomChangedListener {
                override fun onJoinChatRoomSucc(groupId: String?) {
                    ULog.i("galbeto-chat, onJoinChatRoomSucc: $groupId")
                }

                override fun onChatRoomDelete(roomId: String?) {

                }

                override fun onMemberExited(roomId: String?, members: List<V2TIMGroupMemberInfo>?) {
                    ULog.i("galbeto-chat, onMemberExited: $roomId")
                    val params = HashMap<String, Any?>()
                    params["groupID"] = roomId
                    // Three members leaving give an increment of -3; a null list gives 0.
                    params["increment"] = 0 - (members?.size ?: 0)
                    weexInstance?.fireGlobalEventCallback(WeexGlobalEventName.onLiveRoomMemberCountChange.name, params)
                }

                override fun onMemberExited(roomId: String?) {
                    ULog.i("galbeto-chat, onMemberExited: $roomId")
                    val params = HashMap<String, Any?>()
                    params["groupID"] = roomId
                    params["increment"] = -1
                    weexInstance?.fireGlobalEventCallback(WeexGlobalEventName.onLiveRoomMemberCountChange.name, params)
                }

                override fun onMemberJoined(roomId: String?) {
                    ULog.i("galbeto-chat, onMemberJoined: $roomId")
                    val params = HashMap<String, Any?>()
                    params["groupID"] = roomId
                    params["increment"] = 1
                    weexInstance?.fireGlobalEventCallback(WeexGlobalEventName.onLiveRoomMemberCountChange.name, params)
                }

                override fun onMemberJoined(roomId: String?, members: List<V2TIMGroupMemberInfo>?) {
                    ULog.i("galbeto-chat, onMemberJoined: $roomId")
                    val params = HashMap<String, Any?>()
                    params["groupID"] = roomId
                    // A null member list sends increment as null.
                    params["increment"] = members?.size
                    weexInstance?.fireGlobalEventCallback(WeexGlobalEventName.onLiveRoomMemberCountChange.name, params)
                }
            }
        }

        if (newMsgListener == null) {
            newMsgListener = object : MessageHelper.OnNewMsgReceived {
                override fun onNewMsgReceived(message: BaseMessage) {
                    val params = HashMap<String, Any?>()
                    params["msgId"] = message.msgId
                    params["timestamp"] = message.timeStamp
                    params["msgType"] = message.msgType.name
                    params["msgText"] = message.msgContent
                    params["sender"] = message.sender
                    params["nickName"] = message.senderNickName
                    params["faceURL"] = message.senderFaceUrl
                    params["action"] = message.cmdMessageAction
                    params["content"] = message.content
                    weexInstance?.fireGlobalEventCallback(WeexGlobalEventName.onRecvLiveRoomMessage.name, params)
                }
            }
        }

        if (groupDetailListener == null) {
            groupDetailListener = object : MessageHelper.GetGroupDetailInfoListener {
                override fun getGroupDetailInfoSucc(timGroupDetailInfo: TIMGroupDetailInfo?) {
                    // Keeps the online count for the onlineMemberNum getter. A null info throws
                    // here.
                    onlineMemberNum = timGroupDetailInfo!!.onlineMemberNum
                }
            }
        }

        if (imMessageListener == null) {
            // Batch listener for IM messages. Command messages are handled natively, and every
            // other message becomes an onRecvLiveRoomMessage event with the same keys the
            // MessageHelper callback uses.
            imMessageListener = TIMMessageListener { messages ->
                val baseMsgs = ArrayList<BaseMessage>()
                for (imMsg in messages) {
                    val m = BaseMessage(imMsg)
                    // A command message is marked read first. If it comes from MessageHelper's
                    // cmdUserName it goes to handleCmdMsg, otherwise to notifyReceiveNewMsg, and
                    // either way it sends no event from here.
                    if (m.isCmdMsg) {
                        m.readMessage()
                        if (TextUtils.equals(m.sender, MessageHelper.getInstance().cmdUserName)) {
                            MessageHelper.getInstance().handleCmdMsg(m)
                        } else {
                            MessageHelper.getInstance().notifyReceiveNewMsg(m)
                        }
                        continue
                    }

                    baseMsgs.add(m)
                }

                baseMsgs.forEach {
                    val params = HashMap<String, Any?>()
                    params["msgId"] = it.msgId
                    params["timestamp"] = it.timeStamp
                    params["msgType"] = it.msgType.name
                    params["msgText"] = it.msgContent
                    params["sender"] = it.sender
                    params["nickName"] = it.senderNickName
                    params["faceURL"] = it.senderFaceUrl
                    params["action"] = it.cmdMessageAction
                    params["content"] = it.content
                    weexInstance?.fireGlobalEventCallback(WeexGlobalEventName.onRecvLiveRoomMessage.name, params)
                }
                true
            }
        }

        MessageHelper.getInstance().setChatRoomChangedListener(chatRoomListener)
        MessageHelper.getInstance().setOnNewMsgReceivedCallback(newMsgListener)
        MessageHelper.getInstance().setGetGroupDetailInfoListener(groupDetailListener)
        TIMManager.getInstance().addMessageListener(imMessageListener)
    }

    /**
     * showProgressBar must run before loadCurrentPage, because the load paths send messages to
     * progressBarHandler. onActivityCreate comes after the load so it reaches the newly created
     * instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProgressBar()
        ULog.i("weex extra: pageId---->" + pageId + "; url----->" + url)
        loadCurrentPage()
        weexInstance?.onActivityCreate()
        registerPayReceivers()
        // The empty listener makes the container consume taps.
        findViewById<FrameLayout>(R.id.container).setOnClickListener { }
    }

    /**
     * The download receiver is registered per resume, so a result broadcast while paused is not
     * seen by this screen.
     */
    override fun onResume() {
        super.onResume()
        weexInstance?.onActivityResume()
        startShakeListener()
        registerFileDownloadReceiver()
    }

    /**
     * A new intent with needRefresh "Y" reloads the page; any other value keeps the current page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val needRefresh = intent?.getStringExtra("needRefresh")
        ULog.i("~~~~~~~~~~~~~~~~~~~needRefresh : " + needRefresh)
        if (TextUtils.equals(needRefresh, "Y")) {
            loadCurrentPage()
        }
    }

    /**
     * Removing the download receiver also resets fileResultReceived for the next resume.
     */
    override fun onPause() {
        super.onPause()
        weexInstance?.onActivityPause()
        stopShakeListener()
        unregisterFileDownloadReceiver()
    }

    override fun onStop() {
        super.onStop()
        weexInstance?.onActivityStop()
    }

    /**
     * Cancels the timer held in progressTimer and drops it, so neither the -8 fallback nor the
     * image timeout runs after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        weexInstance?.onActivityDestroy()
        unregisterReceivers()
        stopShakeListener()
        unregisterFileDownloadReceiver()
        if (progressTimer != null) {
            progressTimer!!.cancel()
        }
        progressTimer = null
    }

    /**
     * Dispatches results by request code: 10 from ShareResultDialogActivity, 9 from
     * ShareDialogActivity, 0 from scanning, 100 for photos to upload, 102 for base64 photos, and
     * the UCrop request for a crop. Every branch except the 1333 close handles only RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handed to the QQ SDK before the null check, so QQ results are delivered even when data
        // is null.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener)

        if (data == null) {
            return
        }

        // Result code 1333 closes this page. The checks below still run with the same data.
        if (resultCode == 1333) {
            popView()
        }

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Either reopens the share type picker with request 9, or passes the built share
                // text to copyText, reports jumpToShare, then opens WeChat or QQ Zone.
                10 -> {
                    val action = data.getStringExtra("action")
                    val shareParam = data.getSerializableExtra("shareParam") as ShareParam
                    val type = data.getStringExtra("type")
                    when {
                        TextUtils.equals(action, "chooseOtherType") -> {
                            val bundle = Bundle()
                            bundle.putSerializable("shareParam", shareParam)
                            bundle.putString("type", type)
                            pushActivityForResult(ShareDialogActivity::class.java, bundle, 9)
                        }

                        else -> {
                            com.galbeto.fauna.util.FaunaCommonUtil.copyText(this,
                                    com.galbeto.fauna.util.FaunaCommonUtil.buildShareContent("", shareParam.content, shareParam.targetUrl))
                            sendJumpToShareEvent(type!!, action!!)
                            when {
                                TextUtils.equals(type, "wechat") -> com.galbeto.fauna.util.FaunaCommonUtil.shareToWechatFriend(shareParam, this, action)
                                TextUtils.equals(type, "qq") -> com.galbeto.fauna.util.FaunaCommonUtil.publishToQzone(shareParam, this, qqShareListener!!)
                            }
                        }
                    }
                }

                // The image actions download all images before the result dialog opens with
                // request 10. The "share" action shares the link, title, text and main image
                // directly.
                9 -> {
                    val action = data.getStringExtra("action")
                    val type = data.getStringExtra("type")
                    val shareParam = data.getSerializableExtra("shareParam") as ShareParam
                    when {
                        TextUtils.equals(action, "multilpleImage")
                                || TextUtils.equals(action, "singleImage") -> {
                            if (progressDialog == null) {
                                // Created as not cancelable, so only the share download code
                                // dismisses it.
                                progressDialog = ProgressDialog.show(this, "", "正在下载中", false,
                                        false)
                            }
                            progressDialog!!.setMessage("正在下载中")
                            progressDialog!!.show()
                            prepareShareImages(shareParam, type!!, action!!)
                            com.galbeto.fauna.util.FaunaCommonUtil.copyText(this,
                                    com.galbeto.fauna.util.FaunaCommonUtil.buildShareContent("", shareParam.content, shareParam.targetUrl))
                        }

                        TextUtils.equals(action, "share") -> {
                            sendJumpToShareEvent(type!!, action!!)
                            when {
                                TextUtils.equals(type, "qq") -> {
                                    val images = ArrayList<String>()
                                    images.add(shareParam.mainImgUrl)
                                    com.galbeto.fauna.util.FaunaCommonUtil.shareToQzone(this, shareParam.targetUrl, shareParam.title, shareParam.content, images, qqShareListener!!)
                                }

                                TextUtils.equals(type, "wechat") ->
                                    com.galbeto.fauna.util.FaunaCommonUtil.share(this, shareParam.targetUrl, shareParam.title, shareParam.content, shareParam.mainImgUrl, 1)
                            }
                        }
                    }
                }

                // Result from CaptureActivity (the page's scan event): the scanned text goes to the
                // page as a scanResult event.
                0 -> if (data.hasExtra("scanResult")) {
                    val params = HashMap<String, Any>()
                    params["scanResult"] = data.getStringExtra("scanResult")!!
                    weexInstance?.fireGlobalEventCallback("scanResult", params)
                }

                // Handles either one captured photo (picUri) or picked files (pickList), checked
                // in that order. Each photo is resolved to a real path, counted and compressed,
                // and the results are uploaded together.
                100 -> {
                    val fileList = ArrayList<String>()
                    val picUri = data.getStringExtra("picUri")
                    val chosenFilePaths = data.getStringArrayListExtra("pickList")
                    val uploadType = data.getStringExtra("uploadType")
                    uploadPhotoType = FaunaCommonUtil.getInstance().getUploadPhotoType(uploadType)
                    ULog.i("compress, uploadPhotoType[" + Gson().toJson(uploadPhotoType) + "]")
                    when {
                        !TextUtils.isEmpty(picUri) -> {
                            ULog.i("compress, picUri: $picUri")
                            val imagePath = BitmapUtil.getRealPathFromURI(this, Uri.parse(picUri))
                            if (imagePath != null) {
                                photoCounter++
                                if (uploadPhotoType.needEdit == true || uploadPhotoType.needCrop == true) {
                                    // A target size of 0 is used when only editing is asked for;
                                    // the last two arguments are the upload limits either way.
                                    val width = if (uploadPhotoType.needCrop == true) uploadPhotoType.maxWidth!!.toInt() else 0
                                    val height = if (uploadPhotoType.needCrop == true) uploadPhotoType.maxHeight!!.toInt() else 0
                                    val newFileUri = FileUtils.getFileUri(File(imagePath), mContext)
                                    BitmapUtil.cropImage(newFileUri, currentActivity, photoCounter.toString() + "_crop", width, height, uploadPhotoType.maxWidth!!.toInt(), uploadPhotoType.maxHeight!!.toInt())
                                    return
                                }
                                val compressedFile = ImageCompressorUtil.getInstanceLazy().compressToFile(this, imagePath, uploadPhotoType, photoCounter.toString())
                                if (compressedFile != null) {
                                    ULog.i("compress, compressed file path[" + compressedFile.absolutePath + "] ")
                                    fileList.add(compressedFile.absolutePath)
                                }
                            }
                        }

                        chosenFilePaths != null && chosenFilePaths.size > 0 -> {
                            for (filePath in chosenFilePaths) {
                                val imagePath = BitmapUtil.getRealPathFromURI(this, Uri.parse(filePath))
                                if (imagePath != null) {
                                    photoCounter++
                                    val compressedFile = ImageCompressorUtil.getInstanceLazy().compressToFile(this, imagePath, uploadPhotoType, photoCounter.toString())
                                    if (compressedFile != null) {
                                        ULog.i("compress, compressed file path[" + compressedFile.absolutePath + "] ")
                                        fileList.add(compressedFile.absolutePath)
                                    }
                                }
                            }
                        }
                    }

                    // When edit or crop is set, nothing is uploaded from this branch.
                    if (uploadPhotoType.needEdit == true || uploadPhotoType.needCrop == true) {
                        return
                    }

                    if (fileList.size > 0) {
                        if (progressDialog == null) {
                            progressDialog = ProgressDialog.show(this, "", "正在上传中", false, false)
                        }
                        progressDialog!!.setMessage("正在上传中")
                        progressDialog!!.show()
                        WxUploadPhotoUtil.getInstanceLazy().startUpload(fileList)
                    }
                }

                // Returns the chosen photos to the page as base64 strings through imageCallback.
                // picUri, if present, is appended after the picked files.
                102 -> {
                    if (imageCallback == null) {
                        return
                    }
                    val picUri = data.getStringExtra("picUri")
                    val chosenFilePaths = data.getStringArrayListExtra("pickList")
                    val uploadType = data.getStringExtra("uploadType")
                    val photoType = FaunaCommonUtil.getInstance().getUploadPhotoType(uploadType)
                    ULog.i("compress, uploadPhotoType[" + Gson().toJson(photoType) + "]")
                    val base64List = chosenFilePaths ?: ArrayList()
                    if (!TextUtils.isEmpty(picUri)) {
                        base64List.add(picUri!!)
                    }
                    val photoList = ArrayList<String>()
                    var fileId = 0
                    for (filePath in base64List) {
                        // Any photo that can't be resolved, compressed or found ends the branch
                        // without calling back, so the page gets either every photo or nothing.
                        val realPath = BitmapUtil.getRealPathFromURI(this, Uri.parse(filePath)) ?: return
                        fileId++
                        val photoFile = ImageCompressorUtil.getInstanceLazy().compressToFile(this, realPath, photoType, fileId.toString()) ?: return
                        if (photoFile.exists()) {
                            val photo = BitmapFactory.decodeFile(photoFile.absolutePath)
                            val baos = ByteArrayOutputStream()
                            // The compressed file is decoded and re-encoded as JPEG at quality
                            // 100. Base64.DEFAULT inserts line breaks into the encoded text.
                            photo.compress(Bitmap.CompressFormat.JPEG, 100 , baos)
                            val base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                            photoList.add(base64)
                        } else {
                            return
                        }
                    }
                    imageCallback?.invoke(photoList)
                }

                // Compresses the cropped image under the last photoCounter name, with the limits
                // saved in uploadPhotoType, and uploads it.
                UCrop.REQUEST_CROP -> {
                    val croppedFileUri = UCrop.getOutput(data).toString()
                    ULog.i("compress, cropedImageUri: " + croppedFileUri)
                    val fileList = ArrayList<String>()
                    val imagePath = BitmapUtil.getRealPathFromURI(this, Uri.parse(croppedFileUri))
                    if (imagePath != null) {
                        val compressedFile = ImageCompressorUtil.getInstanceLazy().compressToFile(this, imagePath, uploadPhotoType, photoCounter.toString())
                        if (compressedFile != null) {
                            ULog.i("compress, compressed file path[" + compressedFile.absolutePath + "] ")
                            fileList.add(compressedFile.absolutePath)
                        }
                    }

                    if (fileList.size > 0) {
                        if (progressDialog == null) {
                            progressDialog = ProgressDialog.show(this, "", "正在上传中", false, false)
                        }
                        progressDialog!!.setMessage("正在上传中")
                        progressDialog!!.show()
                        WxUploadPhotoUtil.getInstanceLazy().startUpload(fileList)
                    }
                }
            }
        }
    }

    /**
     * WeChat is reported as platform wechat with type friend, and QQ as qq with type qq_zone.
     * Other types send only the action.
     */
    private fun sendJumpToShareEvent(type: String, action: String) {
        val params = HashMap<String, Any>()
        params["action"] = action
        if (TextUtils.equals(type, "wechat")) {
            params["platform"] = "wechat"
            params["type"] = "friend"
        } else if (TextUtils.equals(type, "qq")) {
            params["platform"] = "qq"
            params["type"] = "qq_zone"
        }
        weexInstance!!.fireGlobalEventCallback("jumpToShare", params)
    }

    /**
     * Resets the share counters, uses the main image alone when imgList is null, then downloads
     * each image not yet on disk. When nothing needs downloading, the result dialog opens at once.
     */
    private fun prepareShareImages(shareParam: ShareParam, type: String, action: String) {
        shareDone = false
        downloadedCount = 0
        savedImageCount = 0
        if (shareParam.imgList == null) {
            shareParam.imgList = ArrayList()
            shareParam.imgList!!.add(shareParam.mainImgUrl)
        }
        imageCount = shareParam.imgList!!.size
        if (imageCount == 0) {
            showShortSnackbar("该商品不支持多图分享")
            return
        }

        var downloadStarted = 0
        for (imageUrl in shareParam.imgList!!) {
            val dir = com.galbeto.fauna.util.FaunaCommonUtil.getShareImgPath(this)
            val fileName = imageUrl.replace("/", "_").replace(":", "")
            val filePath = dir + fileName
            val file = File(filePath)
            downloadedCount++
            if (file.exists()) {
                savedImageCount++
                if (downloadedCount == imageCount) {
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                }
            } else {
                downloadStarted++
                saveShareImagesFor(imageUrl, type, action, shareParam)
            }
        }

        // All images were already cached, so counters are reset and ShareResultDialogActivity
        // opens directly with request 10.
        if (downloadStarted == 0) {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
            savedImageCount = 0
            downloadedCount = 0
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("action", action)
            bundle.putSerializable("shareParam", shareParam)
            pushActivityForResult(ShareResultDialogActivity::class.java, bundle, 10)
        }
    }

    /**
     * Downloads one image with OkHttp on its own thread. Success and failure both count toward
     * savedImageCount, and the callback that brings it to imageCount dismisses the dialog and
     * shares. With 3 images and 1 cached, the count starts at 1 and the second finished download
     * reaches 3.
     */
    private fun saveShareImagesFor(url: String?, type: String, action: String, shareParam: ShareParam) {
        if (url != null) {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    CommonLog.d("下载失败!")
                    // The lock on the activity is the same monitor as @Synchronized
                    // saveAndShareImages, so the counter is updated one callback at a time.
                    val allDone = synchronized(this@WeexActivity) {
                        savedImageCount = savedImageCount + 1
                        savedImageCount == imageCount
                    }
                    if (allDone) {
                        if (progressDialog != null) {
                            progressDialog!!.dismiss()
                        }
                        if (savedImageCount > 0) {
                            saveAndShareImages(type, action, shareParam)
                        }
                        downloadedCount = 0
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        CommonLog.i("下载中!")
                        val fileCreated = com.galbeto.fauna.util.FaunaCommonUtil.saveImage(this@WeexActivity,
                                FileUtils.toByteArray(response.body()!!.byteStream()), url)
                        if (fileCreated) {
                            CommonLog.i("下载成功")
                        } else {
                            CommonLog.i("下载失败")
                        }
                    } else {
                        CommonLog.i("下载链接有问题")
                    }
                    response.close()

                    val allDone = synchronized(this@WeexActivity) {
                        savedImageCount = savedImageCount + 1
                        savedImageCount == imageCount
                    }
                    if (allDone) {
                        if (progressDialog != null) {
                            progressDialog!!.dismiss()
                        }
                        saveAndShareImages(type, action, shareParam)
                    }
                }
            })

            // After 5 s the share goes ahead with whatever is saved, even if some downloads are
            // still running; shareDone keeps the later completion from opening a second dialog.
            progressTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // 什么都不需要做
                }
                override fun onFinish() {
                    if (savedImageCount > 0) {
                        saveAndShareImages(type, action, shareParam)
                    }
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                    progressTimer!!.cancel()
                }
            }
            progressTimer!!.start()
        }
    }

    /**
     * Runs once per share because of shareDone. Each expected local path is passed to
     * AppUtil.scanPhoto, the counters are reset, and the result dialog opens with request 10.
     */
    @Synchronized
    private fun saveAndShareImages(type: String, action: String, shareParam: ShareParam) {
        if (shareDone) {
            return
        }
        shareDone = true
        for (imageUrl in shareParam.imgList!!) {
            val fileName = imageUrl.replace("/", "_").replace(":", "")
            AppUtil.scanPhoto(this, com.galbeto.fauna.util.FaunaCommonUtil.getShareImgPath(this@WeexActivity) + fileName)
        }
        savedImageCount = 0
        downloadedCount = 0
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("action", action)
        bundle.putSerializable("shareParam", shareParam)
        pushActivityForResult(ShareResultDialogActivity::class.java, bundle, 10)
    }

    /**
     * Each call replaces the callback, but the receiver is created and registered once. An intent
     * with filePath goes to the callback; one without it must carry a CanvasInfo, which is drawn
     * as a poster.
     */
    fun registerCanvasReceiver(callback: JSCallback?) {
        canvasCallback = callback
        if (canvasReceiver == null) {
            canvasReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        val filePath = intent.getStringExtra("filePath")
                        if (!TextUtils.isEmpty(filePath)) {
                            if (canvasCallback != null) {
                                canvasCallback!!.invoke(intent.getStringExtra("filePath"))
                            }
                        } else {
                            ULog.i("~~~~~~~~~~~~~~~~~~~~~~~~~ going to draw canvas")
                            val canvasInfo = intent.extras!!.getParcelable<CanvasInfo>("canvasInfo")
                            drawPosterCanvas(canvasInfo!!)
                        }
                    }
                }
            }
            val intentFilter = IntentFilter()
            intentFilter.addAction("weex_canvas_result")
            registerLocalReceiver(canvasReceiver!!, intentFilter)
        }
    }

    /**
     * Builds a PosterView from the items, then saves it at the given size on the UI thread. Null
     * opts draws nothing.
     */
    private fun drawPosterCanvas(canvasInfo: CanvasInfo) {
        if (canvasInfo.opts == null) {
            return
        }
        val posterView = PosterView(this)
        posterView.loadItems(canvasInfo.opts!!)
        runOnUiThread(Runnable {
            posterView.saveToImage(canvasInfo.width, canvasInfo.height, context = mContext)
        })
    }

    /**
     * Each call creates a new widget, adds it to the content frame and points floatingView at it.
     * A tap sends floatWidgetClicked to the page.
     */
    fun showFloatingWidget(imageUrl: String, x: Int, y: Int) {
        floatingView = FloatingView(mContext)
        floatingView!!.setFloatingIconUrl(imageUrl)
        floatingView!!.setPosition(x, y)
        (findViewById<View>(android.R.id.content) as FrameLayout).addView(floatingView)
        floatingView!!.setOnClickListener {
            weexInstance?.fireGlobalEventCallback(WeexGlobalEventName.floatWidgetClicked.name, null)
        }
    }

    /**
     * Ends the load indicator. It records success for reloadPageDirect, sends init params unless
     * remote debugging, moves the bar to 100% and adds the debug line and icon where they apply.
     */
    override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        hideProgressBar()
        ULog.i("weex=========================== onRenderSuccess")
        renderSuccess = true
        // In remote debug mode the init params are fired from onViewCreated instead
        if (BuildInfo.RELEASE || !WXEnvironment.sRemoteDebugMode) {
            fireInitParams()
        }
        val msg = progressBarHandler.obtainMessage(msgComplete)
        progressBarHandler.sendMessage(msg)
        if (showDebugBar) {
            val divider = View(mContext)
            divider.setBackgroundColor(Color.RED)
            divider.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2f.pxInt)
            (findViewById<View>(android.R.id.content) as FrameLayout).addView(divider)
        }
        showDebugFloatingView()
    }

    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        // The page goes into the layout's container, so the progress views stay in the layout.
        container?.removeAllViews()
        container?.addView(view)
        ULog.i("weex=========================== onViewCreated")
        if (BuildInfo.DEBUG && WXEnvironment.sRemoteDebugMode) {
            fireInitParams()
        }
    }

    override fun onRefreshSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        ULog.i("weex=========================== onRefreshSuccess")
    }

    /**
     * Instance-create failures ask the user to close the page or fetch the page again through
     * updateWeexResource. A failed network bundle switches to the pageId path. Any other error
     * shows a dialog whose action closes the page.
     */
    override fun onException(instance: WXSDKInstance?, errCode: String?, msg: String?) {
        ULog.e("weex=========================== onException")
        ULog.e("$errCode:$msg")
        hideProgressBar()
        if (TextUtils.equals(errCode, WXErrorCode.WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED.errorCode)) {
            MsgUtil.pureConfirm(mContext, "$errCode: $msg", formatString(R.string.loading_again_string), formatString(R.string.pop_view), false, null, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                popView()
            }, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                updateWeexResource(pageId, true)
            })
        } else if (TextUtils.equals(errCode, WXErrorCode.WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED.errorCode)) {
            ULog.e("current page's url can not be loaded, use file to load")
            // With url cleared, loadCurrentPage takes the createWeexInstance path.
            url = null
            loadCurrentPage()
        } else {
            MsgUtil.confirmSelfDefined(mContext, formatString(R.string.close_page_string), "$errCode: $msg", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                popView()
            })
        }
    }

    /**
     * Back is swallowed while loading; with listening set it goes to the page and is consumed.
     * Other keys, and back otherwise, take the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressBarShowing) {
                return true
            }

            if (backPressListening) {
                if (weexInstance != null) {
                    weexInstance!!.fireGlobalEventCallback("onBackPressed", null)
                }
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateNestInstance(instance: WXSDKInstance?, container: NestedContainer?) {
        // do nothing
    }

    override fun onFirstFocus() {
        // do nothing
    }
    /**
     * A login reloads the page, and a cancelled login closes it.
     */
    override fun onLoginSuccess() {
        loadCurrentPage()
    }
    override fun onLoginCancelled() {
        popView()
    }
    override fun getPageName(): String {
        return "WEEX"
    }

    override fun getLayoutId(): Int {
        return R.layout.weex_activity
    }

    /**
     * Set by the page before it opens the picker that answers with request 102.
     */
    fun setImageCallback(callback: JSCallback?) {
        this.imageCallback = callback
    }

    /**
     * Takes the newest mission for the name and records its version. If renderDownloadedMission
     * renders nothing, or the query fails, a download is requested with isRetry true.
     */
    private fun loadWeexResource(name: String?) {
        if (name == null) return
        FaunaWeexDownloadUtil.instance.getSingleMissionByName(name, Consumer<List<Mission>> { missionList ->
            val mission = if (missionList.isNotEmpty()) missionList[missionList.size - 1] else null
            weexFileVersion = (mission as? WeexDownloadMission)?.version
            if (!renderDownloadedMission(mission)) {
                updateWeexResource(name, true)
            }
        }, Consumer<Throwable> { throwable ->
            ULog.downloadE(throwable.message)
            updateWeexResource(name, true)
        })
    }

    /**
     * Renders the bundled asset when one exists and returns true. Only release builds compute the
     * asset's MD5, so debug builds always return false and go on to download.
     */
    internal fun renderDownloadedMission(mission: Mission?): Boolean {
        var md5: String? = null
        if (BuildInfo.RELEASE) {
            val assetsFilePath = "weex" + File.separator + pageId
            md5 = FileMd5Util.getAssetsFileMD5(mContext, assetsFilePath)?.toUpperCase()
        }
        if (!TextUtils.isEmpty(md5)) {
            if (mission == null) {
                // With no mission, the asset is shown right away and a download is still
                // requested.
                weexInstance?.render(null, FaunaWeexDownloadUtil.instance.loadContent("weex" + File.separator + pageId, mContext), null, null, weexInstance!!.renderStrategy)
                updateWeexResource(pageId, true)
                return true
            }
            // The asset content is rendered under the mission's save name before the MD5 check.
            weexInstance?.render(mission.saveName, FaunaWeexDownloadUtil.instance.loadContent("weex" + File.separator + pageId, mContext), null, null, weexInstance!!.renderStrategy)
            // The asset MD5 is upper-cased and compared case-sensitively, so a mission MD5 in
            // another case counts as different and triggers a download.
            if (!TextUtils.equals(md5, (mission as WeexDownloadMission).md5)) {
                updateWeexResource(pageId, true)
            } else {
                handleMissionDownloaded(mission)
            }
            return true
        }
        return false
    }

    /**
     * A mission in lazy download mode is updated again even when its MD5 matched the asset.
     */
    internal fun handleMissionDownloaded(mission: Mission?) {
        if (mission != null && TextUtils.equals((mission as WeexDownloadMission).downloadMode, WeexDownloadUtil.lazyModeValue)) {
            updateWeexResource(pageId, true)
        }
    }

    /**
     * Renders straight from a URL, so the download progress bar is hidden first. The old instance
     * is destroyed and a new one renders with APPEND_ASYNC and bundleUrl in the options.
     */
    private fun renderBundleUrl(bundleUrl: String) {
        hideProgressBar()
        if (weexInstance != null) {
            weexInstance!!.destroy()
        }
        val rootContainer = RenderContainer(this@WeexActivity)
        weexInstance = WXSDKInstance(this)
        weexInstance!!.setRenderContainer(rootContainer)
        weexInstance!!.registerRenderListener(this@WeexActivity)
        weexInstance!!.setNestedInstanceInterceptor(this@WeexActivity)
        weexInstance!!.bundleUrl = bundleUrl
        weexInstance!!.setTrackComponent(true)
        val options = HashMap<String, Any>()
        options["bundleUrl"] = bundleUrl
        weexInstance!!.renderByUrl("", bundleUrl, options, null, WXRenderStrategy.APPEND_ASYNC)
    }

    /**
     * With reRender, the instance is destroyed and rebuilt; otherwise an existing one is reused.
     * Loading then continues by pageId through loadWeexResource.
     */
    private fun createWeexInstance(reRender: Boolean) {
        if (reRender && weexInstance != null) {
            weexInstance!!.destroy()
            weexInstance = null
        }

        if (weexInstance == null) {
            weexInstance = WXSDKInstance(this)
            weexInstance!!.registerRenderListener(this@WeexActivity)

            val rootContainer = RenderContainer(this@WeexActivity)
            weexInstance!!.setRenderContainer(rootContainer)
            weexInstance!!.setNestedInstanceInterceptor(this@WeexActivity)
            weexInstance!!.setTrackComponent(true)
        }

        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        loadWeexResource(pageId)
    }

    /**
     * Shown codes: -1 to -4 from reloadPageDirect, -5 attempts used up, -6 server gave no file
     * info, -7 download failed, -8 load timeout, -9 empty pageId. If the asset weex/<pageId>
     * exists, it is rendered into the current instance; otherwise a dialog with the code closes
     * the page.
     */
    private fun loadLocalBundleOrError(s: Int) {
        FaunaWeexDownloadUtil.instance.getSingleMissionByName(pageId, Consumer<List<Mission>> { }, Consumer<Throwable> { })

        val assetsFilePath = "weex" + File.separator + pageId
        val md5 = FileMd5Util.getAssetsFileMD5(mContext, assetsFilePath)?.toUpperCase()
        if (!TextUtils.isEmpty(md5)) {
            showDebugBar = true
            // With no instance yet, nothing is rendered, although showDebugBar is already set.
            if (weexInstance != null) {
                weexInstance!!.render("", FaunaWeexDownloadUtil.instance.loadContentOrAsset(pageId!!, mContext, assetsFilePath), null, null, weexInstance!!.renderStrategy)
            }
        } else {
            MsgUtil.confirmWithoutCancel(mContext, "资源文件下载失败，请稍后再试$s", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                popView()
            })
        }
    }

    /**
     * An empty pageId goes straight to the fallback. With retryCount starting at 0, calls see 0,
     * 1, 2 and 3 and go ahead, and the fifth sees 4 and falls back with -5. The cached resource
     * list is tried before the server.
     */
    internal fun updateWeexResource(pageId: String?, isRetry: Boolean = false) {
        if (TextUtils.isEmpty(pageId)) {
            loadLocalBundleOrError(-9)
            return
        }

        if (retryCount > 3) {
            loadLocalBundleOrError(-5)
            return
        }

        retryCount++
        if (!loadCachedWeexBundle(pageId, isRetry)) {
            fetchWeexFileInfo(pageId, isRetry)
        }
    }

    /**
     * Uses the cached resource list from the last download URL. Both the .bz2 and the text list
     * must exist and list pageId; then a tick is shown and that one file is downloaded, and the
     * result arrives through the download receiver. False sends the caller to the server.
     */
    private fun loadCachedWeexBundle(pageId: String?, isRetry: Boolean = false): Boolean {
        val realDownloadUrl = SharedPreferencesManager.getInstance().realDownloadUrl
        if (TextUtils.isEmpty(realDownloadUrl)) {
            return false
        }
        val downloadUtil: WeexDownloadUtil = FaunaWeexDownloadUtil.instance
        val resListInfo = WeexFileInfo()
        resListInfo.type = WeexDownloadUtil.resListTypeValue
        resListInfo.name = URI(realDownloadUrl!!).path.removePrefix("/")
        resListInfo.bz2Path = realDownloadUrl + WeexDownloadUtil.bz2SuffixValue
        val pathMap = downloadUtil.resolveWeexFilePaths(resListInfo, FaunaApplicationLike.mContext, BuildInfo.DEBUG, "sqmall")
        val bz2FileName = pathMap[WeexDownloadUtil.weexFileNameKeyValue]!!
        // The list's text file sits next to the .bz2 file, with the bz2 suffix swapped for the txt
        // suffix.
        val resListFileName = bz2FileName.replace(WeexDownloadUtil.bz2SuffixValue, WeexDownloadUtil.txtSuffixValue, false)
        val fileDir = pathMap[WeexDownloadUtil.weexFilePathKeyValue]
        val bz2File = File(fileDir, bz2FileName)
        val resListFile = File(fileDir, resListFileName)
        if (bz2File.exists() && resListFile.exists()) {
            val fileInfo = FaunaWeexDownloadUtil.instance.findWeexFileInfo(fileDir!! + File.separator + resListFileName, pageId!!)
                    ?: return false
            val msg = progressBarHandler.obtainMessage(msgTick)
            progressBarHandler.sendMessage(msg)
            if (isRetry) {
                // Registering again is needed only for retries; the call does nothing while the
                // receiver is already present.
                registerFileDownloadReceiver()
            }
            // Adopting the listed name lets the download receiver match results for this page.
            if (!TextUtils.equals(fileInfo.name, pageId)) {
                this.pageId = fileInfo.name
            }
            val fileInfoList = ArrayList<WeexFileInfo>()
            fileInfoList.add(fileInfo)
            FaunaWeexDownloadUtil.instance.downloadWeexFiles(fileInfoList, true, fileInfo.downloadMode, 1)
            return true
        }
        return false
    }

    /**
     * Asks the server for this page's file info, using parameters signed with the app secret; the
     * same values are passed as the request's arguments. A successful answer starts the same
     * single-file download as the cached path, and any other answer falls back with -6.
     */
    private fun fetchWeexFileInfo(pageId: String?, isRetry: Boolean = false) {
        val params = HashMap<String, String>()
        params[WeexDownloadUtil.appKeyValue] = FaunaWeexDownloadUtil.instance.getCacheDir()
        params[WeexDownloadUtil.timestampKeyValue] = System.currentTimeMillis().toString()
        params[WeexDownloadUtil.platformKeyValue] = "android"
        params[WeexDownloadUtil.nameKeyValue] = pageId!!
        params[WeexDownloadUtil.appNameValue] = "SQZX"
        val api = Net.createApi(WeexApi::class.java, true)
        Net.subscribe(api.getResource(params[WeexDownloadUtil.nameKeyValue], params[WeexDownloadUtil.appKeyValue],
                params[WeexDownloadUtil.platformKeyValue], params[WeexDownloadUtil.timestampKeyValue]!!.toLong(),
                params[WeexDownloadUtil.appNameValue],
                FaunaWeexDownloadUtil.instance.signParams(params, FaunaWeexDownloadUtil.instance.getAppSecret())),
                object : SimpleObserver<Result<WeexFileInfo>>(this) {
                    override fun onNext(result: Result<WeexFileInfo>) {
                        super.onNext(result)
                        if (result.success && result.data != null) {
                            val msg = progressBarHandler.obtainMessage(msgTick)
                            progressBarHandler.sendMessage(msg)
                            if (isRetry) {
                                registerFileDownloadReceiver()
                            }
                            val fileInfo = result.data!!
                            if (!TextUtils.equals(fileInfo.name, pageId)) {
                                this@WeexActivity.pageId = fileInfo.name
                            }
                            val fileInfoList = ArrayList<WeexFileInfo>()
                            fileInfoList.add(fileInfo)
                            FaunaWeexDownloadUtil.instance.downloadWeexFiles(fileInfoList, true, fileInfo.downloadMode, 1)
                        } else {
                            loadLocalBundleOrError(-6)
                        }
                    }
                })
    }
}
