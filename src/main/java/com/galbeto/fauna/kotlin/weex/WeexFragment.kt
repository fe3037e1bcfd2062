/*
 * Hosts one Weex page in an Android fragment, either rendering a bundle directly from a URL or
 * finding a downloaded or bundled file for the page id and downloading one when needed. onCreate
 * reads the arguments set by newInstance, starts the progress display and calls loadPage. Render
 * results come back through the IWXRenderListener callbacks, and download results arrive as a
 * local broadcast handled by downloadReceiver. The fields forceReload, resultReceived,
 * renderSuccess and retryCount are shared between these paths and decide which fallback runs next.
 * ProgressBarHandler drives a simulated progress bar from messages posted by the download steps, a
 * 15-second timer and the render callback.
 */
package com.galbeto.fauna.kotlin.weex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.RenderContainer
import com.taobao.weex.WXEnvironment
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.common.WXErrorCode
import com.taobao.weex.common.WXRenderStrategy
import com.taobao.weex.ui.component.NestedContainer
import com.galbeto.fauna.R
import com.galbeto.fauna.api.WeexApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseBindingFragment
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.FaunaApplicationLike
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.rxdownload3.FileMd5Util
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.weex.bean.WeexFileInfo
import com.galbeto.fauna.weex.download.WeexDownloadMission
import com.galbeto.fauna.weex.download.WeexDownloadUtil

import io.reactivex.Observable

import java.io.File
import java.net.URI
import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * android 下 weex基础块
 */
open class WeexFragment : BaseBindingFragment(), IWXRenderListener, WXSDKInstance.NestedInstanceInterceptor {

    /**
     * Message codes read by ProgressBarHandler: start shows 10, each tick moves forward by a
     * random step up to 89, complete shows 90 and success shows 100.
     */
    private val msgStart = 10
    private val msgProgressTick = 11
    private val msgComplete = 12
    private val msgSuccess = 13
    /**
     * Assigned in onCreate by casting the host activity, so the host must be a BaseActivity, and
     * any method reached before onCreate would fail on this lateinit.
     */
    private lateinit var mActivity: BaseActivity
    /** Bound by WeexFragment_ViewBinding. */
    @JvmField
    var progressView: LinearLayout? = null

    /**
     * Created in showProgress, which onCreate calls first, so every later obtainMessage call
     * depends on that ordering.
     */
    private lateinit var progressBarHandler: ProgressBarHandler
    /**
     * Can be overwritten with the name returned by the resource list or the server, so that
     * download broadcasts are matched against that name.
     */
    var pageId: String? = null
    private var debugReceiver: BroadcastReceiver? = null
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * When non-empty, loadPage renders this URL directly; onException clears it after a network
     * bundle failure so that the next loadPage takes the local-file path.
     */
    var url: String? = null
    var initParams: String? = null
    var backupUrl: String? = null
    /**
     * Raised once per attempt in updateWeexResource; after four attempts the next call goes to
     * downloadFail.
     */
    private var retryCount: Int = 0

    /**
     * 15-second timeout, started in showProgress, that ends in downloadFail unless hideProgress
     * cancels it first.
     */
    private var countDownTimer : CountDownTimer? = null

    protected var weexInstance: WXSDKInstance? = null

    //为true时不论下载模式都直接加载已下载的文件
    protected var forceReload = false
    /**
     * Becomes true after the first matching download broadcast is acted on, so later broadcasts
     * for the same page are ignored.
     */
    private var resultReceived = false
    /**
     * Set by onRenderSuccess; reloadPageDirect uses it to choose between a full reload and
     * rendering into the current instance.
     */
    private var renderSuccess = false
    companion object {
        private val pageIdKey = "pageId"
        private val urlKey = "url"
        private val initParamsKey = "initParams"

        /**
         * Stores only the non-null arguments, so any value left out is read back as null in
         * onCreate.
         */
        @JvmStatic
        fun newInstance(pageId: String? =null,url: String? =null,initParams: String? =null)
                : WeexFragment {
            val args = Bundle()
            val fragment = WeexFragment()
            pageId?.let {
                args.putString(pageIdKey,it)
            }
            url?.let {
                args.putString(urlKey,it)
            }
            initParams?.let {
                args.putString(initParamsKey, it)
            }

            fragment.arguments = args
            return fragment
        }
    }

    //当文件下载失败，判断instance是否存在，是否之前有加载文件引起的问题，如存在
    //删除下载文件，重新加载缓存在本地的文件。本地缓存文件不存在，提示错误信息。
    private fun downloadFail() {
        // Deletes the file of the newest mission recorded for this page, so a bad download is not
        // picked up again by the next lookup.
        FaunaWeexDownloadUtil.instance.getSingleMissionByName(pageId, {
            val compose = if(it.isEmpty()) null else it[it.size -1]
            compose?.apply {
                FaunaWeexDownloadUtil.instance.deleteWeexDownloadFile(this as WeexDownloadMission)
            }
        },{ ULog.e(it.message)})
        // The bundled asset's MD5 is computed only in release builds; in other builds md5 stays
        // null and the error dialog is always shown.
        var md5 : String? = if (BuildInfo.RELEASE )
            FileMd5Util.getAssetsFileMD5(mActivity, "weex${File.separator}$pageId")?.toUpperCase() else null
        when {
            // An empty MD5 means no usable bundled asset, so only a dismiss-only dialog is shown;
            // otherwise the asset for pageId is rendered into the existing instance.
            TextUtils.isEmpty(md5)-> MsgUtil.confirmWithoutCancel(
                mActivity,"资源文件下载失败，请稍后再试"){dialog,_ -> dialog.dismiss()}
            else -> weexInstance?.render("", FaunaWeexDownloadUtil.instance.loadContent(pageId!!, mActivity), null, null, weexInstance!!.renderStrategy)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mActivity must be set before showProgress and loadPage, because both use it.
        mActivity = activity as BaseActivity
        showProgress()
        arguments?.apply {
            pageId = getString(pageIdKey, null)
            url = getString(urlKey, null)
            initParams = arguments?.getString(initParamsKey, null)
            // In debug builds a saved debug address overrides any passed URL: an address A becomes
            // A/dist/<pageId>.
            if(BuildInfo.DEBUG){
                if(!TextUtils.isEmpty(SharedPreferencesManager.getInstance().weexDebugAddress)){
                    url = SharedPreferencesManager.getInstance().weexDebugAddress + "/dist/" + pageId
                }
            }
        }
        // Loading starts before the debug receiver exists, so a debug refresh can only restart a
        // page that has already begun loading.
        loadPage()
        setupDebugReceiver()
    }

    /**
     * Renders from the URL when one is set; otherwise it builds a fresh instance and resolves a
     * local or downloaded file for pageId.
     */
    open fun loadPage(){
        if (!TextUtils.isEmpty(url)) {
            onUrl(url!!)
        } else {
            prepareWeexInstance(true)
        }
    }

    /**
     * Receivers are unregistered and the timer is cancelled before the instance is destroyed, so
     * no late broadcast or timeout acts on a released instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceivers()
        countDownTimer?.cancel()
        countDownTimer = null
        weexInstance?.destroy()
        weexInstance = null
    }

    // 加载页面的逻辑入口
    override fun onException(instance: WXSDKInstance?, errCode: String?, msg: String?) {
        ULog.e("weex=========================== onException")
        ULog.e("$errCode:$msg")
        hideProgress()
        // When instance creation fails, the dialog's retry button asks for a fresh download of the
        // page's resource.
        if (TextUtils.equals(errCode, WXErrorCode.WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED.errorCode)) {
            MsgUtil.pureConfirm(mActivity,"$errCode: $msg", mActivity.formatString(R.string.loading_again_string),mActivity.formatString(R.string.pop_view),false,null
                ,{ dialog,_ -> dialog.dismiss() },{ dialog,_ ->
                    dialog.dismiss()
                    updateWeexResource(pageId, true)
                })
        } else if (TextUtils.equals(errCode, WXErrorCode.WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED.errorCode)) {
            ULog.e("current page's url can not be loaded, use file to load")
            url = null
            loadPage()
        } else {
            // Every other error code only gets a dialog with a close button; nothing is retried.
            MsgUtil.confirmSelfDefined(
                mActivity,
                mActivity.formatString(R.string.close_page_string), "$errCode: $msg"
            ) { dialog, _ -> dialog.dismiss() }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        ULog.i("======= weexFragment clicked    $hidden")
        // Sends the visibility change to the page as the global event "pageStatus" with a map such
        // as {hidden=true}.
        HashMap<String, Any>().apply {
            put("hidden", hidden)
        }.let {
            weexInstance?.fireGlobalEventCallback("pageStatus", it)
        }
    }

    override fun onRefreshSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        ULog.i("weex=========================== onRefreshSuccess")
    }

    /**
     * Hides the spinner, records success for reloadPageDirect and pushes the bar to 100.
     */
    override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        hideProgress()
        ULog.i("weex=========================== onRenderSuccess")
        renderSuccess = true

        //release环境或未连接远程调试时在这里调用fireInitParam
        //其他情况在onViewCreated里调用，避免重复调用
        if(BuildInfo.RELEASE || !WXEnvironment.sRemoteDebugMode){
            fireInitParam()
        }


        val msg: Message = progressBarHandler.obtainMessage(msgSuccess)
        progressBarHandler.sendMessage(msg)
    }

    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        // Attaches the rendered view to the fragment's container; if the fragment has no view yet,
        // the rendered view is not added.
        this@WeexFragment.view?.findViewById<FrameLayout>(R.id.container)
            ?.addView(view)

        //DEBUG环境下且已连接远程调试时在这里调用fireInitParam
        //其他情况在onRenderSuccess里调用，避免重复调用
        if(BuildInfo.DEBUG){
            if(WXEnvironment.sRemoteDebugMode){
                fireInitParam()
            }
        }
    }

    /**
     * Sends the JSON string initParams to the root component as an "initparams" event. If parsing
     * throws, map stays null and no event is sent; if initParams is empty, an empty map is sent.
     */
    private fun fireInitParam(){
        var map: MutableMap<String, Any?>? = null
        if(!TextUtils.isEmpty(initParams)){
            ULog.i("weex=========================== initparams: $initParams")
            try {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                val gsonParamMap: MutableMap<String, Any?> = Gson().fromJson(initParams, type)
                map = gsonParamMap
            } catch (e: Exception) {
                e.printStackTrace()
            }

            map?.apply {
                weexInstance?.fireEvent(weexInstance?.rootComponent?.ref,"initparams",this)
            }

        }else{
            ULog.i("weex=========================== initparams is null")
            map = HashMap<String,Any?>()
            weexInstance?.fireEvent(weexInstance?.rootComponent?.ref,"initparams", map)
        }
    }

    /**
     * Cancelling the timer here is what stops its onFinish from calling downloadFail after a
     * successful render.
     */
    private fun hideProgress() {
        view?.findViewById<LinearLayout>(R.id.progressBarContainer)?.visibility = View.GONE
        countDownTimer?.cancel()
    }

    /**
     * Only debug builds listen for the SDK's debug refresh broadcast.
     */
    private fun setupDebugReceiver() {
        if (BuildInfo.DEBUG) {
            registerDebugReceiver()
            val filter = IntentFilter()
            filter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH)
            debugReceiver?.apply { mActivity.registerLocalReceiver(this, filter) }
        }
    }

    /**
     * Creates the receiver only once; on a refresh it reloads the page the same way loadPage does,
     * by URL or from a local file.
     */
    private fun registerDebugReceiver() {
        if (debugReceiver == null) {
            debugReceiver = object :
                BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (TextUtils.equals(
                            WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH,
                            intent?.action
                        )
                    ) {
                        ULog.i("connect to debug server success")
                        if (!TextUtils.isEmpty(url)) {
                            onUrl(url!!)
                        }else{
                            prepareWeexInstance(true)
                        }
                    }
                }
            }
        }
    }
    /**
     * Registered at most once, because downloadReceiver stays non-null until unregisterReceivers
     * clears it; it listens for "weexFileDownResult".
     */
    private fun registerDownloadReceiver() {
        if (downloadReceiver == null) {
            downloadReceiver = object :
                BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?.apply {
                        val result = getBooleanExtra("success", false)
                        val name = getStringExtra("pageId")
                        val alreadyUpdate = getBooleanExtra("alreadyUpdate",false)
                        ULog.downloadI(
                            "RxDownload:receive [$name] download success[$result]" +
                                    ", alreadyUpdate[$alreadyUpdate]" +
                                    "; current pageId is [$pageId], haveReceivedResult[$resultReceived]"
                        )
                        ULog.downloadI("===========onReceive: currentTime: ${System.currentTimeMillis()}; $resultReceived")
                        // Only a result for the current pageId is handled, and only the first one.
                        if (TextUtils.equals(name, pageId) && !resultReceived) {
                            // An alreadyUpdate result returns before resultReceived is set, so a
                            // later broadcast for the same page can still be handled.
                            if(alreadyUpdate){
                                return@onReceive
                            }
                            resultReceived = true
                            // On success the new file is loaded and the bar moves to 90; on
                            // failure downloadFail falls back to the bundled asset.
                            if (result) {
                                reloadPageDirect()
                                val msg: Message = progressBarHandler.obtainMessage(msgComplete)
                                progressBarHandler.sendMessage(msg)
                            } else {
                                downloadFail()
                            }
                        }
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("weexFileDownResult")
            mActivity.registerLocalReceiver(downloadReceiver!!, filter)
        }
    }


    /**
     * Finds the newest mission for pageId and, if its file exists, loads it. A missing mission, a
     * missing file or any error ends in downloadFail.
     */
    private fun reloadPageDirect() {
        FaunaWeexDownloadUtil.instance.getSingleMissionByName(pageId,{
            val compose = if(it.isEmpty()) null else it[it.size -1]
            compose?.let { mission ->
                forceReload = true
                FaunaWeexDownloadUtil.instance.getWeexDownloadFile(mission as WeexDownloadMission).subscribe({ file ->
                    if (file != null && file.exists()) {
                        // After an earlier successful render the instance is rebuilt through
                        // loadPage on the UI thread; otherwise the new file is rendered into the
                        // current instance.
                        if(renderSuccess){
                            ULog.downloadI("reloadPageDirect, previous render success")
                            mActivity.runOnUiThread { loadPage() }
                        }else{
                            ULog.downloadI("reloadPageDirect, render new file")
                            weexInstance?.render(
                                file.name,
                                FaunaWeexDownloadUtil.instance.loadContent(
                                    file.path,
                                    mActivity
                                ),
                                null,
                                null,
                                weexInstance!!.renderStrategy
                            )
                        }

                    } else {
                        downloadFail()
                    }
                }, {
                    ULog.downloadE(it.message)
                    downloadFail()
                })
            } ?: kotlin.run {
                //找不到任务
                downloadFail()
            }
        },{
            ULog.downloadE(it.message)
            downloadFail()
        })
    }

    /**
     * Creates the progress handler on the calling thread's looper and posts the start message; the
     * view lookups do nothing while the fragment has no view.
     */
    private fun showProgress() {
        progressBarHandler = ProgressBarHandler(Looper.myLooper()!!)
        val msg: Message = progressBarHandler.obtainMessage(msgStart)
        progressBarHandler.sendMessage(msg)

        view?.findViewById<TextView>(R.id.hint)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.progressBarContainer)?.visibility =View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.progressBarContainer)?.setOnClickListener {
            //do nothing
        }

        // A timer is created only when none exists; otherwise the existing timer is cancelled and
        // started again.
        countDownTimer?.cancel()
        countDownTimer = if(  countDownTimer == null) object : CountDownTimer(15000L, 1000L) {
            override fun onFinish() {
                hideProgress()
                downloadFail()
            }
            // Fires about once per second, so roughly fifteen ticks arrive before onFinish.
            override fun onTick(millisUntilFinished: Long) {
                val msg: Message = progressBarHandler.obtainMessage(msgProgressTick)
                progressBarHandler.sendMessage(msg)
            }
        } else countDownTimer
        countDownTimer?.start()
    }

    /**
     * The debug receiver is unregistered only in debug builds, which are the only builds where it
     * is registered; the download receiver is cleared so it could be registered again.
     */
    private fun unregisterReceivers() {
        if (BuildInfo.DEBUG) {
            debugReceiver?.apply {
                mActivity.unregisterLocalReceiver(this)
            }
        }

        downloadReceiver?.apply {
            mActivity.unregisterLocalReceiver(this)
        }
        downloadReceiver = null
    }




    override fun initView() {

    }

    override fun getPageName(): String = "WEEX FRAGMENT"

    override fun getLayoutId(): Int = R.layout.weex_fragment

    override fun onCreateNestInstance(instance: WXSDKInstance?, container: NestedContainer?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Destroys any earlier instance, then builds a new one bound to this fragment's render and
     * nested-instance callbacks and renders the URL asynchronously, passing it again as the
     * bundleUrl option.
     */
    private fun onUrl(url: String) {
        if (weexInstance != null) {
            weexInstance!!.destroy()
        }
        val container = RenderContainer(activity)
        weexInstance = WXSDKInstance(activity)
        weexInstance!!.setRenderContainer(container)
        weexInstance!!.registerRenderListener(this@WeexFragment)
        weexInstance!!.setNestedInstanceInterceptor(this@WeexFragment)
        weexInstance!!.setBundleUrl(url)
        weexInstance!!.setTrackComponent(true)
        val options: MutableMap<String, Any> = HashMap()
        options["bundleUrl"] = url
        weexInstance!!.renderByUrl("", url, options, null, WXRenderStrategy.APPEND_ASYNC)

    }

    /**
     * With reset set, the old instance is destroyed first, so the lookup below always renders into
     * a new instance.
     */
    private fun prepareWeexInstance(reset: Boolean) {
        if (reset) {
            weexInstance?.apply {
                destroy()
                weexInstance = null
            }
        }
        if (weexInstance == null) {
            val container = RenderContainer(activity)
            weexInstance = WXSDKInstance(activity)
            weexInstance!!.setRenderContainer(container)
            weexInstance!!.registerRenderListener(this@WeexFragment)
            weexInstance!!.setNestedInstanceInterceptor(this@WeexFragment)
            weexInstance!!.setTrackComponent(true)
        }
        getWeexResource(pageId)
    }
    /**
     * Chooses what to render for a page: a downloaded file, the bundled asset, or a new download.
     * Every failed branch ends in updateWeexResource, and a null page name does nothing.
     */
    private fun getWeexResource(pageName: String?) {
        pageName ?: return
        FaunaWeexDownloadUtil.instance.getSingleMissionByName(pageName,{
            val compose = if(it.isEmpty()) null else it[it.size -1]
            compose?.let {mission ->
                if(TextUtils.equals((mission as WeexDownloadMission).downloadMode, WeexDownloadUtil.lazyModeValue) && !forceReload
                ){
                    updateWeexResource(pageName, true)
                    return@let
                }
                ULog.downloadI("mission[${Gson().toJson(mission)}]")
                FaunaWeexDownloadUtil.instance.getWeexDownloadFile(mission).subscribe({ file ->
                    if (file != null && file.exists()) {
                        ULog.downloadI("/************* 1-1 有记录，且有下载文件，直接加载***********/")
                        // Renders the downloaded file at once, then checkMissionUpdate may start a
                        // background update for lazy-mode missions.
                        weexInstance?.render(file.name, FaunaWeexDownloadUtil.instance.loadContent(file.path, mActivity), null, null, weexInstance!!.renderStrategy)
                        //检查服务器是否有更新资源
                        checkMissionUpdate(mission)
                    }else{
                        // If the bundled asset can be rendered, renderMission has already chosen
                        // any follow-up download, so nothing more happens here.
                        if(renderMission(mission)) return@subscribe
                        ULog.downloadI("/*********** 没有下载文件和本地文件，去下载********/")
                        updateWeexResource(pageName, true)
                    }
                },{
                    ULog.downloadE(it.message)
                    if(renderMission(mission)) return@subscribe
                    //下载失败或者无文件 加载本地文件
                    updateWeexResource(pageName, true)
                })
            } ?: kotlin.run {
                updateWeexResource(pageName, true)
            }
        },{
            ULog.downloadE(it.message)
            updateWeexResource(pageName, true)
        })
    }

    //用assets中的本地文件渲染，本地文件不可用时返回false
    private fun renderMission(mission: Mission?): Boolean{
        // As in downloadFail, the asset MD5 exists only in release builds, so in other builds this
        // method always returns false.
        val md5  = if(BuildInfo.RELEASE) FileMd5Util.getAssetsFileMD5(
                mActivity, "weex${File.separator}$pageId")?.toUpperCase()
        else null
        when {
            TextUtils.isEmpty(md5) -> return false
            // With no mission, the asset is rendered and a download is started, so a file is
            // recorded for the next visit.
            mission == null -> {
                weexInstance?.render(null, FaunaWeexDownloadUtil.instance.loadContent(pageId!!, mActivity), null, null, weexInstance!!.renderStrategy)
                updateWeexResource(pageId, true)
            }
            else -> {
                weexInstance?.render(mission.saveName, FaunaWeexDownloadUtil.instance.loadContent(pageId!!, mActivity), null, null, weexInstance!!.renderStrategy)
                // An asset MD5 that differs from the mission's MD5 means the asset is out of date,
                // so a download is started; a matching MD5 only triggers lazy-mode updates.
                if(!TextUtils.equals(md5,(mission as WeexDownloadMission).md5)){
                    updateWeexResource(pageId, true)
                }else{
                    checkMissionUpdate(mission)
                }
            }
        }
        return true
    }

    /**
     * Only missions in lazy mode start an update; other modes keep the file already rendered.
     */
    private fun checkMissionUpdate(mission: Mission?) {
        if (mission != null && TextUtils.equals((mission as WeexDownloadMission).downloadMode, WeexDownloadUtil.lazyModeValue)) {
            updateWeexResource(pageId, true)
        }
    }

    /**
     * Example: four calls raise retryCount from 0 to 4; the fifth sees 4 > 3 and calls
     * downloadFail instead of downloading.
     */
    private fun updateWeexResource(pageName: String?, registerReceiver: Boolean = false) {
        pageName ?: return
        when {
            retryCount > 3 -> downloadFail()
            else -> {
                retryCount += 1
                // The locally cached resource list is tried first; the server request is used only
                // when the list cannot supply this page.
                if(!updateWeexResourceWithResList(pageName, registerReceiver))
                    updateWeexResourceWithResource(pageName, registerReceiver)
            }

        }
    }

    /**
     * Runs on the looper chosen in showProgress and updates the bar and hint text from the message
     * codes above.
     */
    inner class ProgressBarHandler(looper: Looper) : Handler(looper) {
        private var progress: Int = 10
        private var started: Boolean = false
        private var completed: Boolean = false

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            msg?:return
            ULog.downloadI("ProgressBarHandler, {${msg.what}}")
            if (msg.what == msgStart) {
                started = true
                view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = 10
                view?.findViewById<TextView>(R.id.hint)?.text = mActivity.resources.getString(R.string.download_init,10,"%")
            } else if (msg.what == msgProgressTick) {
                // Ticks are ignored before the start message and after completion, so the bar
                // never goes back below 90.
                if (!started || completed) {
                    return
                }
                // Example: at progress 85 a step of 6 would give 91, which is not below 89, so
                // progress is capped at 89 until complete or success.
                val step = (0..9).random()
                progress = when {
                    progress < 89 && progress + step <89  -> progress + step
                    else -> 89
                }
                view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = progress
                view?.findViewById<TextView>(R.id.hint)?.text = mActivity.resources.getString(R.string.download_ing, progress, "%")
            } else if (msg.what == msgComplete) {
                // Once completed is set, the timer's remaining ticks leave the bar at 90.
                completed = true
                view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = 90
                view?.findViewById<TextView>(R.id.hint)?.text = mActivity.resources.getString(R.string.download_complete, 90, "%")
            } else if (msg.what == msgSuccess) {
                view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = 100
                view?.findViewById<TextView>(R.id.hint)?.text = mActivity.resources.getString(R.string.download_success, 100, "%")
            }
        }

    }

    // 检查本地可用资源
    private fun updateWeexResourceWithResList(pageName: String, registerReceiver: Boolean =false) : Boolean {
        // Returns false, so the caller asks the server, whenever the list URL is unset, a list or
        // text file is missing, or the page has no entry.
        val weexFilesBundleRealDownloadUrl = SharedPreferencesManager.getInstance().weexFilesBundleRealDownloadUrl
        //查找对应的信息
        if(TextUtils.isEmpty(weexFilesBundleRealDownloadUrl)) return false

        val fdu = FaunaWeexDownloadUtil.instance
        val info = WeexFileInfo()
        info.type =WeexDownloadUtil.resListTypeValue
        info.name = URI(weexFilesBundleRealDownloadUrl!!).path.removePrefix("/")
        info.bz2Path = weexFilesBundleRealDownloadUrl + WeexDownloadUtil.bz2SuffixValue

        val map = fdu.resolveWeexFilePaths(
                info,
                FaunaApplicationLike.mContext,
                BuildInfo.DEBUG,
                "sqmall"
        )
        val s1 = map[WeexDownloadUtil.weexFileNameKeyValue]!!
        // The text file's name is the list file's name with the bz2 suffix swapped for the txt
        // suffix, and both files must exist in the same directory.
        val s2 = s1.replace(WeexDownloadUtil.bz2SuffixValue, WeexDownloadUtil.txtSuffixValue, false)
        val path = map[WeexDownloadUtil.weexFilePathKeyValue]
        val f1 = File(path,s1)
        val f2 = File(path, s2)
        if (!f1.exists() || !f2.exists())
            return false //本地校验文件或资源文件不存在
        // Looks up this page's entry in the text file; without an entry the server path is used.
        val fileInfo = fdu.findWeexFileInfo("$path${File.separator}$s2", pageName)?: return false

        val msg: Message = progressBarHandler.obtainMessage(msgProgressTick)
        progressBarHandler.sendMessage(msg)
        // The receiver is registered before the download starts, so the result broadcast cannot
        // arrive unheard.
        if(registerReceiver) registerDownloadReceiver()

        if (!TextUtils.equals(fileInfo.name, pageName)) {
            // pageId takes the entry's name so the download broadcast, which carries that name,
            // matches in the receiver.
            pageId = fileInfo.name
        }
        val list = ArrayList<WeexFileInfo>()
        list.add(fileInfo)
        FaunaWeexDownloadUtil.instance.downloadWeexFiles(
                list, true,
                fileInfo.downloadMode, 1
        )

        return true //校验成功,开始下载用户指定的所需资源文件.

    }

    /**
     * Requests this page's file info from the server with signed parameters, then downloads the
     * returned file just as the resource-list path does.
     */
    private fun updateWeexResourceWithResource(pageName: String?, registerReceiver: Boolean = false) {
        val param: HashMap<String, String> = HashMap()
        param[WeexDownloadUtil.appKeyValue] = FaunaWeexDownloadUtil.instance.getCacheDir()
        // The timestamp is stored as a string for signing and parsed back to Long for the request,
        // so the signed value and the sent value are the same.
        param[WeexDownloadUtil.timestampKeyValue] = System.currentTimeMillis().toString()
        param[WeexDownloadUtil.platformKeyValue] = "android"
        param[WeexDownloadUtil.nameKeyValue] = pageName!!
        param[WeexDownloadUtil.appNameValue] = "SQZX"
        val requestBody: Observable<Result<WeexFileInfo>> = Net.create(WeexApi::class.java, true)
            .getResource(
                param[WeexDownloadUtil.nameKeyValue],
                param[WeexDownloadUtil.appKeyValue],
                param[WeexDownloadUtil.platformKeyValue],
                param[WeexDownloadUtil.timestampKeyValue]!!.toLong(),
                param[WeexDownloadUtil.appNameValue],
                FaunaWeexDownloadUtil.instance.signParams(param, FaunaWeexDownloadUtil.instance.getAppSecret())
            )
        Net.subscribe(requestBody, object :
            SimpleObserver<Result<WeexFileInfo>>(mActivity) {
            override fun onNext(data: Result<WeexFileInfo>) {
                super.onNext(data)
                // An unsuccessful result or empty data goes straight to downloadFail without
                // counting a retry; errors raised by the request are left to SimpleObserver.
                if (data.success && data.data != null) {

                    val msg: Message = progressBarHandler.obtainMessage(msgProgressTick)
                    progressBarHandler.sendMessage(msg)
                    if(registerReceiver) registerDownloadReceiver()

                    val pageInfo: WeexFileInfo = data.data!!
                    // As in the resource-list path, a different name from the server replaces
                    // pageId so later broadcasts match.
                    if (!TextUtils.equals(pageInfo.name, pageName)) {
                        pageId = pageInfo.name
                    }
                    val list = ArrayList<WeexFileInfo>()
                    list.add(pageInfo)
                    FaunaWeexDownloadUtil.instance.downloadWeexFiles(
                        list, true,
                        pageInfo.downloadMode, 1
                    )

                } else {
                    downloadFail()
                }
            }
        })
    }
}
