/*
 * Fetches Weex resource bundles and keeps them current, on top of WeexDownloadUtil, using this
 * app's keys, secrets and broadcast format. checkWeexFileServer reads a pointer URL whose body is
 * the real bundle URL and compares it with the real URL cached in SharedPreferencesManager. It
 * then reuses the local bz2/txt files or downloads, saves and unzips the bz2, and collectFiles
 * passes the parsed file list to downloadWeexFiles. downloadWeex instead pages through
 * WeexApi.getResources, signing each request with getAppSecret. startSingleDownload fetches one
 * file outside the mission queue, pausing queued missions around it, and results reach listeners
 * as in-process broadcasts with action "weexFileDownResult".
 */
package com.galbeto.fauna.kotlin.weex

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils

import com.galbeto.fauna.api.WeexApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.FaunaApplicationLike
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.utils.trimUrl
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil as KotlinFaunaCommonUtil
import com.galbeto.fauna.rxdownload3.RxDownload
import com.galbeto.fauna.rxdownload3.core.DownloadConfig
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.rxdownload3.core.Status
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.weex.bean.WeexFileInfo
import com.galbeto.fauna.weex.download.WeexDownloadMission
import com.galbeto.fauna.weex.download.WeexDownloadSqliteActor
import com.galbeto.fauna.weex.download.WeexDownloadUtil
import com.galbeto.fauna.weex.download.unzipBz2To

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.concurrent.Executors

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders

import okio.BufferedSource
import okio.buffer
import okio.sink

class FaunaWeexDownloadUtil : WeexDownloadUtil() {
    private object Holder { val instance= FaunaWeexDownloadUtil() }

    companion object {
        /**
         * Both the lazy delegate and the Holder object defer creating the shared instance until
         * first access; callers go through instance rather than constructing their own.
         */
        val instance by lazy { Holder.instance }
    }

    /**
     * Must run before any mission-based download. Missions stay idle until started explicitly, at
     * most 5 run at once, and their state is persisted through WeexDownloadSqliteActor.
     */
    override fun init(context: Context, debug: Boolean) {
        DownloadConfig.init(
                DownloadConfig.Builder.create(context)
                        .setDebug(debug)
                        .enableAutoStart(false)
                        .enableDb(true)
                        .setMaxMission(5)
                        .setDbActor(WeexDownloadSqliteActor(context))
        )
    }
    /**
     * These four values are read only through the getters below: debugUrl via getDebugAppKey,
     * releaseUrl via getWeexRootDir, and the two Backup fields via the secret getters.
     */
    private val debugUrlBackup = "YOUR_DEBUG_APP_SECRET"
    private val debugUrl = "YOUR_DEBUG_APP_KEY"
    private val releaseUrlBackup = "YOUR_RELEASE_APP_SECRET"
    private val releaseUrl = "YOUR_RELEASE_APP_KEY"

    override fun getWeexRootDir(): String {
        return releaseUrl
    }

    override fun getDebugAppKey(): String {
        return debugUrl
    }

    // Release builds, and debug builds pointed at the production server, use the release value
    override fun getCacheDir(): String {
        // Uses the same three-way condition as getAppSecret, so the key sent as a parameter in
        // downloadWeex always comes from the same debug/release pair as the secret that signs it.
        return if (BuildInfo.RELEASE) {
            getWeexRootDir()
        } else if (FaunaCommonUtil.getServiceAddress().contains("http://www.shopapp.example")) {
            getWeexRootDir()
        } else {
            getDebugAppKey()
        }
    }

    override fun getReleaseAppSecret(): String {
        return releaseUrlBackup
    }

    override fun getDebugAppSecret(): String {
        return debugUrlBackup
    }

    // Release builds, and debug builds pointed at the production server, use the release value
    override fun getAppSecret(): String {
        return if (BuildInfo.RELEASE) {
            getReleaseAppSecret()
        } else if (FaunaCommonUtil.getServiceAddress().contains("http://www.shopapp.example")) {
            getReleaseAppSecret()
        } else {
            getDebugAppSecret()
        }
    }

    /**
     * A null list or info is silently ignored. The local file name and directory come from
     * resolveWeexFilePaths under "shopapp"; both map entries and info.md5 must be present, or the
     * !! operators throw.
     */
    override fun addToDownloadList(list: MutableList<WeexDownloadMission>?, info: WeexFileInfo?) {
        if(list == null || info == null) {
            return
        }

        val pathMap = resolveWeexFilePaths(info,  FaunaApplicationLike.mContext, BuildInfo.DEBUG, "shopapp")
        val fileName = pathMap[WeexDownloadUtil.weexFileNameKeyValue]!!
        val dirPath = pathMap[WeexDownloadUtil.weexFilePathKeyValue]!!
        // The mission downloads from getDownloadPath(info) into dirPath/fileName; the wrapper also
        // carries version, upper-cased md5, name, mode and both paths.
        val mission = Mission(
                getDownloadPath(info), fileName, dirPath
        )

        list.add(WeexDownloadMission(
                mission, info.ver, info.md5!!.toUpperCase(), info.name, info.downloadMode,
                info.path, info.bz2Path, true
        ))
    }

    override fun checkWeexFileServer(pageId: String?, fileList: MutableList<WeexFileInfo>?, forceDownload: Boolean) {
        // Only a full check (null or boot-mode pageId) stamps weexLastUpdateTime; a single-page
        // check leaves the timestamp alone.
        if (pageId == null || pageId == WeexDownloadUtil.bootModeValue) {
            SharedPreferencesManager.getInstance().weexLastUpdateTime = System.currentTimeMillis()
        }
        // The stored pointer URL falls back to the default bundle URL; the body of this response
        // is itself the URL of the real bz2 bundle.
        Net.enqueueGet(SharedPreferencesManager.getInstance().weexFilesBundleDownloadUrl
                ?: KotlinFaunaCommonUtil.instance.getDefaultWeexBundleUrl(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ULog.downloadE(e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // An unsuccessful pointer response ends the check with no broadcast and no
                // download.
                if(!response.isSuccessful) {
                    response.close()
                    return
                }
                // The body is trimmed with trimUrl before comparing; a missing body gives null,
                // which later makes downloadFromUrl return immediately.
                val newestRealDownloadUrl = response.body()?.string()?.run { trimUrl(this) }

                val cachedRealDownloadUrl = SharedPreferencesManager.getInstance().weexFilesBundleRealDownloadUrl

                // Local files are reused only when both URLs exist and match exactly; any other
                // combination, including an empty cache on first run, downloads again.
                if(newestRealDownloadUrl != null && cachedRealDownloadUrl != null && newestRealDownloadUrl == cachedRealDownloadUrl) {
                    //已经是最新的
                    ULog.downloadI("本地为最新")
                    // This info is built the same way as in handleResponse, so
                    // resolveWeexFilePaths yields the same name and directory the bundle was saved
                    // under. For a URL path "/bundles/list", name becomes "bundles/list".
                    val info = WeexFileInfo()
                    info.type = WeexDownloadUtil.resListTypeValue
                    info.name = URI(newestRealDownloadUrl).run { path.removePrefix("/") }
                    info.bz2Path = newestRealDownloadUrl + WeexDownloadUtil.bz2SuffixValue
                    val pathMap =
                            resolveWeexFilePaths(info, FaunaApplicationLike.mContext, BuildInfo.DEBUG, "shopapp")
                    val fileName = pathMap[WeexDownloadUtil.weexFileNameKeyValue]!!
                    // Swaps the bz2 suffix for the txt suffix to find the unpacked list; the match
                    // is case-sensitive.
                    val unzippedFileName = fileName.replace(WeexDownloadUtil.bz2SuffixValue, WeexDownloadUtil.txtSuffixValue, false)
                    val dirPath =
                            pathMap[WeexDownloadUtil.weexFilePathKeyValue]
                    val zipFile = File(dirPath, fileName)
                    val unzippedFile = File(dirPath, unzippedFileName)
                    // Three cases: bz2 missing means download again; bz2 present but txt missing
                    // means unzip the existing file; both present means read the list directly.
                    if(!zipFile.exists()) {
                        ULog.downloadI("bz2文件不存在，重新下载")
                        downloadFromUrl(newestRealDownloadUrl, pageId, fileList, forceDownload)
                    } else if (!unzippedFile.exists()){
                        ULog.downloadI("txt文件不存在，解压使用")
                        // The source is null because zipFile exists, so saveAndUnzip skips writing
                        // and only unpacks.
                        saveAndUnzip(dirPath!!, fileName, null, zipFile, newestRealDownloadUrl, pageId, fileList, forceDownload)
                    } else {
                        collectFiles(dirPath!!, unzippedFileName, newestRealDownloadUrl, pageId, fileList, forceDownload)
                    }
                } else {
                    downloadFromUrl(newestRealDownloadUrl, pageId, fileList, forceDownload)
                }


            }
        })
    }

    /**
     * A null URL does nothing, and a network failure is only logged, so no result broadcast is
     * sent on these paths.
     */
    private fun downloadFromUrl(url: String?, pageId: String?, fileList: MutableList<WeexFileInfo>?, forceDownload: Boolean) {
        if(url == null) return
        Net.enqueueGet(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ULog.downloadE(e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                handleResponse(url, response, pageId, fileList, forceDownload)
            }

        })
    }

    /**
     * The file name is derived before the success check, but nothing is written for an
     * unsuccessful response. The body source is handed on unread and consumed later on the
     * executor thread.
     */
    private fun handleResponse(url: String, response: Response, pageId: String?, fileList: MutableList<WeexFileInfo>?, forceDownload: Boolean) {
        val newestRealDownloadUrlTrim = trimUrl(url)
        val fileName = URI(newestRealDownloadUrlTrim).run { path.removePrefix("/") }

        if(!response.isSuccessful) {
            response.close()
            return
        }
        val source = response.body()?.source() ?: return
        val info = WeexFileInfo()
        info.type = WeexDownloadUtil.resListTypeValue
        info.name = fileName
        info.bz2Path = newestRealDownloadUrlTrim + WeexDownloadUtil.bz2SuffixValue
        val pathMap =
                resolveWeexFilePaths(info, FaunaApplicationLike.mContext, BuildInfo.DEBUG, "shopapp")
        val saveFileName = pathMap[WeexDownloadUtil.weexFileNameKeyValue]!!
        val dirPath =
                pathMap[WeexDownloadUtil.weexFilePathKeyValue]!!
        saveAndUnzip(dirPath, saveFileName, source, null, newestRealDownloadUrlTrim, pageId, fileList, forceDownload)

    }

    /**
     * The work runs on a fresh single-thread executor. shutdown() right after submit still lets
     * the submitted task finish, after which the thread ends.
     */
    private fun saveAndUnzip(dirPath: String, fileName: String, source: BufferedSource?, zipFile: File?, realUrl: String, pageId: String?, fileList: MutableList<WeexFileInfo>?, forceDownload: Boolean) {
        val executor = Executors.newSingleThreadExecutor()
        executor.submit(object : Runnable {
            override fun run() {
                // When no usable bz2 exists, the stream is written to dirPath/fileName. A write
                // exception is only printed and the file is still passed on, so unzipBz2To decides
                // whether processing continues.
                val zipFile =
                        if(zipFile == null || !zipFile.exists()) {
                            val targetFile = File(dirPath, fileName)
                            try {
                                targetFile.sink().buffer()
                                        .use { sink ->
                                            sink.writeAll(source!!)
                                        }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            targetFile
                        } else {
                            zipFile
                        }
                val unzippedFileName = fileName.replace(WeexDownloadUtil.bz2SuffixValue, WeexDownloadUtil.txtSuffixValue, false)
                // If unpacking fails, the flow stops silently: no list is collected and the cached
                // real URL stays unchanged.
                if (zipFile.unzipBz2To(dirPath, unzippedFileName)) {
                    collectFiles(dirPath, unzippedFileName, realUrl, pageId, fileList, forceDownload)
                }
            }

        })
        executor.shutdown()
    }

    /**
     * A non-null pageId becomes the only name filter for loadWeexFileList; with a null pageId the
     * filter list is empty.
     */
    private fun collectFiles(dirPath: String, unzippedFileName: String, realUrl: String, pageId: String?, fileList: MutableList<WeexFileInfo>?, forceDownload: Boolean) {
        val names = arrayListOf<String>()
        pageId?.let {
            names.add(it)
        }
        val list = fileList ?: arrayListOf()
        list.addAll(loadWeexFileList("$dirPath${File.separator}$unzippedFileName",  names))
        // The check also counts entries already in the caller's fileList. The real URL is cached
        // only here, so an empty result leaves the old URL and the next check downloads again.
        if(list.isNotEmpty()) {
            SharedPreferencesManager.getInstance().weexFilesBundleRealDownloadUrl =
                    realUrl

            downloadWeexFiles(list,  forceDownload, pageId)
        }
    }

    override fun sendDownloadResultBroadcast(success: Boolean, mission: WeexDownloadMission?, list: ArrayList<String>?, alreadyUpdate: Boolean) {
        // The mission's url and name are forwarded as the broadcast's url and pageId.
        sendDownloadResultBroadcast(success, mission?.url, mission?.name, list, alreadyUpdate)
    }

    override fun sendDownloadResultBroadcast(success: Boolean, url: String?, pageId: String?, downloadUrlList: ArrayList<String>?, alreadyUpdate: Boolean) {
        val intent = Intent()
        intent.action = "weexFileDownResult"
        intent.putExtra("success", success)
        // Empty or null url and pageId are left out of the intent rather than sent as empty
        // extras.
        if(!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url)
        }
        if(!TextUtils.isEmpty(pageId)) {
            intent.putExtra("pageId", pageId)
        }
        // alreadyUpdate is attached only when these two WeexDownloadUtil constants differ as
        // strings.
        if(!TextUtils.equals(WeexDownloadUtil.nameKeyValue, WeexDownloadUtil.appNameValue)) {
            intent.putExtra("alreadyUpdate", alreadyUpdate)
        }
        if(downloadUrlList != null) {
            intent.putStringArrayListExtra("downloadUrlList", downloadUrlList)
        }
        // LocalBroadcastManager delivers only within this process; the logged return value is
        // whether any registered receiver matched.
        val sendResult = LocalBroadcastManager.getInstance(FaunaApplicationLike.mContext).sendBroadcast(intent)
        ULog.downloadI(
                "==========================================sendResult: $sendResult; success: $success")
    }

    /**
     * page is a start offset, not a page index. With a page size of 20, for example, start 0
     * returns 20 items, so start 20 is requested next; a short page of 7 then ends the loop and
     * all 27 go to downloadWeexFiles.
     */
    override fun downloadWeex(page: Int, pageId: String?, fileList: MutableList<WeexFileInfo>?, forceDownload: Boolean) {
        if (pageId == null || pageId == WeexDownloadUtil.bootModeValue) {    //只更新全量weex时，才修改
            SharedPreferencesManager.getInstance().weexLastUpdateTime = System.currentTimeMillis()
        }
        val list = fileList ?: arrayListOf<WeexFileInfo>()
        val params = hashMapOf<String, String>()
        // Every entry placed in params is included by signParams, and the same values are read
        // back as the call arguments, so signature and request stay consistent.
        params[WeexDownloadUtil.appKeyValue] = getCacheDir()
        params[WeexDownloadUtil.pageSizeKeyValue] = WeexDownloadUtil.maxRecordsValue.toString()
        params[WeexDownloadUtil.startKeyValue] = page.toString()
        params[WeexDownloadUtil.platformKeyValue] = "android"
        params[WeexDownloadUtil.timestampKeyValue] = System.currentTimeMillis().toString()
        params[WeexDownloadUtil.appNameValue] = "SQZX"
        if (pageId != null) {
            params[WeexDownloadUtil.nameKeyValue] = pageId
        }
        // When pageId is null, the name argument is null too, because that key was never put into
        // params.
        Net.subscribe(Net.getService(WeexApi::class.java, true).getResources(
                params[WeexDownloadUtil.platformKeyValue], params[WeexDownloadUtil.pageSizeKeyValue]!!.toInt(),
                params[WeexDownloadUtil.startKeyValue]!!.toInt(), params[WeexDownloadUtil.appKeyValue],
                params[WeexDownloadUtil.timestampKeyValue]!!.toLong(),
                params[WeexDownloadUtil.appNameValue], params[WeexDownloadUtil.nameKeyValue], signParams(params, getAppSecret())
        ), object : SimpleObserver<Result<MutableList<WeexFileInfo>>>() {
            override fun onNext(result: Result<MutableList<WeexFileInfo>>) {
                super.onNext(result)
                var go2downloadData = true
                // Successful non-empty pages accumulate in the shared list, which is passed to the
                // recursive call.
                if (result.success && FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                    list.addAll(result.data)
                    // A full page means more may follow. This callback then hands off to the next
                    // page and skips downloading, so downloadWeexFiles runs once, from the last
                    // page.
                    if (result.data.size >= WeexDownloadUtil.maxRecordsValue) {
                        this@FaunaWeexDownloadUtil.downloadWeex(
                                page + WeexDownloadUtil.maxRecordsValue, pageId, list, forceDownload
                        )
                        go2downloadData = false
                    }
                } else {
                    // A failed or empty page still leaves go2downloadData true, so anything
                    // gathered from earlier pages is downloaded.
                    ULog.downloadI(result.errorMsg ?: "result.data is null")
                }
                if (go2downloadData && FaunaCommonUtil.getInstance().listIsNotNull(list)) {
                    downloadWeexFiles(list, forceDownload, pageId)
                }
            }
        })
    }

    /**
     * A null info produces a failure broadcast with no url or pageId.
     */
    override fun startSingleDownload(info: WeexFileInfo?) {
        if(info == null) {
            ULog.downloadE("downloadWeexFileUseOkHttp, weexFileInfo is null")
            sendDownloadResultBroadcast(false, null, null, null, false)
            return
        }

        val url = getDownloadPath(info)
        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
                .url(url)
                .build()
        val statusList = arrayListOf<String>()
        statusList.add(Status.waitingStatus)
        statusList.add(Status.downloadingStatus)
        // Waiting and downloading missions are stopped before the fetch. Every exit path below
        // disposes this subscription and resumes waiting and suspended missions.
        val disposable = stopAllSpecialStatusMissions(statusList)
                .subscribe({
                    ULog.downloadI("stopAll onSuccess[${System.currentTimeMillis()}]")
                }, { e ->
                    ULog.downloadE("stopAll fail, msg[${e.message}], [${System.currentTimeMillis()}]")
                }, {
                    ULog.downloadI("stopAll onComplete[${System.currentTimeMillis()}]")
                })
        // The blocking execute() runs on a new plain thread, so this method returns before the
        // download finishes.
        Thread(object : Runnable{
            override fun run() {
                var response: Response? = null
                try {
                    // On IOException the response stays null, so the use block below is skipped
                    // after the failure broadcast.
                    response = okHttpClient.newCall(request).execute()
                } catch (e: IOException) {
                    ULog.downloadE("downloadWeexFileUseOkHttp net error [${e.message}]")
                    sendDownloadResultBroadcast(false, url, info.name, null, false)
                    restartStoppedMissions(disposable)
                }
                // use closes the response on every path, including the early returns from run.
                response?.use {
                    ULog.downloadI("ok http download complete at [${System.currentTimeMillis()}]")
                    if (!it.isSuccessful) {
                        sendDownloadResultBroadcast(false, url, info.name, null, false)
                        restartStoppedMissions(disposable)
                        return
                    }
                    ULog.downloadI("ok http download complete 1 at [${System.currentTimeMillis()}]")
                    val headers = it.headers()
                    val source = it.body()?.source()
                    if(source == null) {
                        ULog.downloadE("downloadWeexFileUseOkHttp, response.body()?.source() is null")
                        sendDownloadResultBroadcast(false, url, info.name, null, false)
                        restartStoppedMissions(disposable)
                        return
                    }
                    ULog.downloadI("ok http download complete 2 at [${System.currentTimeMillis()}]")
                    val pathMap = resolveWeexFilePaths(info, FaunaApplicationLike.mContext, BuildInfo.DEBUG, "shopapp")
                    // Both entries are read as nullable here; fileName!! throws if
                    // resolveWeexFilePaths omits the name.
                    val fileName = pathMap[WeexDownloadUtil.weexFileNameKeyValue]
                    val dirPath = pathMap[WeexDownloadUtil.weexFilePathKeyValue]
                    ULog.downloadI("ok http download complete 2-1 at [${System.currentTimeMillis()}]")
                    try {
                        File(dirPath, fileName!!).sink().buffer()
                                .use { sink ->
                                    sink.writeAll(source)
                                }
                    } catch (e: Exception) {
                        ULog.downloadE(e.message)
                        sendDownloadResultBroadcast(false, url, info.name, null, false)
                        restartStoppedMissions(disposable)
                        return
                    }
                    ULog.downloadI("ok http download complete 5 at [${System.currentTimeMillis()}]")
                    // Records the finished file in the download store, with the content length
                    // taken from the response headers, without going through a mission.
                    RxDownload.insertOrUpdate(
                            info.name,
                            info.ver,
                            info.path,
                            info.bz2Path,
                            info.md5!!.toUpperCase(),
                            info.downloadMode,
                            fileName!!,
                            dirPath!!,
                            HttpHeaders.contentLength(headers)
                    )
                    ULog.downloadI("ok http download complete 6 at [${System.currentTimeMillis()}]")
                    // The success broadcast is sent before the paused missions are resumed.
                    sendDownloadResultBroadcast(true, url, info.name, null, false)
                    disposable.dispose()
                    val statusList1 = arrayListOf<String>()
                    statusList1.add(Status.waitingStatus)
                    statusList1.add(Status.suspendStatus)
                    startAllSpecialStatusMissions(statusList1).subscribe()
                }


            }
        }).start()
    }

    /**
     * Disposes the stop subscription, then resumes missions in waiting or suspend status; the
     * resume result is not observed.
     */
    private fun restartStoppedMissions(disposable: Disposable) {
        disposable.dispose()
        val statusList1 = arrayListOf<String>()
        statusList1.add(Status.waitingStatus)
        statusList1.add(Status.suspendStatus)
        startAllSpecialStatusMissions(statusList1).subscribe()
    }
}
