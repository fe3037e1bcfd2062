/*
 * Decides which weex page files and their bz2-compressed variants need downloading, runs those
 * downloads, and later checks and unpacks them when they are read. downloadWeexFiles looks up
 * stored mission records and compares each WeexFileInfo with its record in
 * handleSingleWeexFileInfo. It collects missions through the subclass's addToDownloadList, and
 * prepareDownloads and downloadMissions then start them. For priority above zero, other missions
 * are stopped first and restarted as each one ends. Plain files are MD5-checked on completion,
 * while bz2 archives are unpacked and checked only in getWeexDownloadFile. The class also signs
 * request parameters, places files on disk and parses tab-separated resource lists.
 */
package com.galbeto.fauna.weex.download

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.google.gson.Gson
import com.parse.codec.digest.DigestUtils
import com.taobao.weex.utils.WXFileUtils
import com.taobao.weex.utils.WXLogUtils
import com.galbeto.fauna.rxdownload3.DownloadUtil
import com.galbeto.fauna.rxdownload3.FileMd5Util
import com.galbeto.fauna.rxdownload3.core.Failed
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.rxdownload3.core.Succeed
import com.galbeto.fauna.rxdownload3.helper.loge
import com.galbeto.fauna.rxdownload3.helper.logi
import com.galbeto.fauna.weex.bean.WeexFileInfo
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okio.buffer
import okio.source
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Subclasses supply storage locations, secrets, the server check, single downloads and the result
 * broadcasts. This class only decides what to download and reacts to mission status.
 */
abstract class WeexDownloadUtil : DownloadUtil() {

    companion object {
        // 私有常量定义
        private const val APP_KEY = "appKey"
        private const val APP_NAME_KEY = "appName"
        private const val BZ2_SUFFIX = ".bz2"
        /**
         * Priority 0 is the normal batch path. Any larger value takes the single-file shortcut
         * when exactly one file is given, and pauses other missions with stopAll before
         * downloading.
         */
        private const val DEFAULT_PRIORITY = 0
        private const val DOWNLOAD_MODE_KEY = "downloadMode"
        /**
         * eventFrom equal to "boot" makes prepareDownloads broadcast the URL list before starting.
         * Files whose downloadMode is "lazy" are skipped whenever eventFrom is null.
         */
        private const val MODE_BOOT = "boot"
        private const val MODE_LAZY = "lazy"
        private const val MODE_NORMAL = "normal"
        private const val MAX_RECORDS = 500
        private const val NAME_KEY = "name"
        private const val PAGE_SIZE_KEY = "pageSize"
        private const val PLATFORM_KEY = "platform"
        private const val START_KEY = "start"
        private const val TIMESTAMP_KEY = "timestamp"
        private const val TXT_SUFFIX = ".txt"
        private const val TYPE_IMAGE = "image"
        private const val TYPE_RES_LIST = "resList"
        private const val TYPE_WEEX = "weex"
        /**
         * Keys of the map returned by resolveWeexFilePaths: the directory without a trailing
         * separator, and the file name to save under.
         */
        private const val WEEX_FILE_NAME_KEY = "weexFileName"
        private const val WEEX_FILE_PATH_KEY = "weexFilePath"
        /**
         * Folder name passed to Context.getDir for private internal storage when
         * resolveWeexFilePaths is not asked for external storage.
         */
        private const val WEEX_FILES_DIR_NAME = "weex_files"
        private const val WEEX_JS_SUFFIX = ".weex.js"

        // 将需要放出去的字段定义为常量属性
        @JvmStatic val appKeyValue = APP_KEY
        @JvmStatic val appNameValue = APP_NAME_KEY
        @JvmStatic val defaultPriorityValue = DEFAULT_PRIORITY
        @JvmStatic val bz2SuffixValue = BZ2_SUFFIX
        @JvmStatic val maxRecordsValue = MAX_RECORDS
        @JvmStatic val downloadModeKeyValue = DOWNLOAD_MODE_KEY
        @JvmStatic val bootModeValue = MODE_BOOT
        @JvmStatic val lazyModeValue = MODE_LAZY
        @JvmStatic val normalModeValue = MODE_NORMAL
        @JvmStatic val imageTypeValue = TYPE_IMAGE
        @JvmStatic val resListTypeValue = TYPE_RES_LIST
        @JvmStatic val weexTypeValue = TYPE_WEEX
        @JvmStatic val nameKeyValue = NAME_KEY
        @JvmStatic val pageSizeKeyValue = PAGE_SIZE_KEY
        @JvmStatic val platformKeyValue = PLATFORM_KEY
        @JvmStatic val startKeyValue = START_KEY
        @JvmStatic val timestampKeyValue = TIMESTAMP_KEY
        @JvmStatic val txtSuffixValue = TXT_SUFFIX
        @JvmStatic val weexJsSuffixValue = WEEX_JS_SUFFIX
        @JvmStatic val weexFileNameKeyValue = WEEX_FILE_NAME_KEY
        @JvmStatic val weexFilePathKeyValue = WEEX_FILE_PATH_KEY
        @JvmStatic val weexFilesDirNameValue = WEEX_FILES_DIR_NAME

        /** Files a refresh asks for beside the server's resource list; none are bundled with the app. */
        @JvmStatic fun getDefaultResources(): MutableList<WeexFileInfo> = arrayListOf()
    }

    /** Refreshes the page files: the resource list plus fileList, limited to the mode pageId (null for all). */
    fun download(fileList: MutableList<WeexFileInfo>?, pageId: String?, forceDownload: Boolean) {
        // Forwards pageId as appId and forceDownload as init; all of the work is done by the
        // subclass.
        checkWeexFileServer(pageId, fileList, forceDownload)
    }

    /**
     * None of these six abstract getters is called inside this class. signParams takes its secret
     * as an argument instead of reading one of them.
     */
    abstract fun getWeexRootDir(): String

    abstract fun getDebugAppKey(): String

    abstract fun getCacheDir(): String

    abstract fun getReleaseAppSecret(): String

    abstract fun getDebugAppSecret(): String

    abstract fun getAppSecret(): String

    /**
     * Prefers the compressed URL, so a file listed with both bz2Path and path is fetched as bz2.
     * Returns an empty string when both are null. This string is also the mission URL that records
     * are matched on.
     */
    fun getDownloadPath(weexFileInfo: WeexFileInfo): String {
        return weexFileInfo.bz2Path ?: weexFileInfo.path ?: ""
    }

    /**
     * Turns the tab-separated header row into column index to field name, converting snake_case to
     * camelCase. For example "name\tdownload_mode\tbz2_path" gives {0=name, 1=downloadMode,
     * 2=bz2Path}. Only the first character of each later segment is uppercased, and an empty
     * segment from "a__b" adds nothing, giving "aB". A null line means an empty file, and both
     * readers then return early.
     */
    private fun parseColumnMap(line: String?): HashMap<Int, String>? {
        if (line == null) {
            return null
        }
        val array = line.split("\t")
        val map = HashMap<Int, String>()
        for (index in array.indices) {
            val subArray = array[index].split("_")
            if (subArray.size == 1) {
                map[index] = subArray[0]
            } else {
                var str = subArray[0]
                for (i in 1 until subArray.size) {
                    val locale = Locale.getDefault()
                    str += subArray[i].replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
                }
                map[index] = str
            }
        }
        return map
    }

    /**
     * For a bz2 mission, every check, the archive lookup and the unpacking run on the calling
     * thread before the Maybe is built. Only the final emission is moved to a new thread. Non-bz2
     * URLs are handed straight to getDownloadFile.
     */
    fun getWeexDownloadFile(mission: WeexDownloadMission?): Maybe<File> {
        if (mission == null) {
            return Maybe.error(RuntimeException("mission is null"))
        }
        val url = mission.url
        if (TextUtils.isEmpty(url)) {
            return Maybe.error(RuntimeException("url is null"))
        }
        // 未压缩文件，直接获取weex文件
        if (!url.endsWith("bz2")) {
            return getDownloadFile(url)
        }
        // 压缩文件，根据name获取weexFilePath
        val name = mission.name ?: return Maybe.error(RuntimeException("mission.name is wrong format"))
        // The unpacked file sits beside the archive under the last segment of mission.name. For
        // example, name "pages/home.weex.js" gives savePath/home.weex.js.
        val nameArray = name.split("/")
        val weexFilePath =
            mission.savePath + File.separator + nameArray[nameArray.size - 1]
        val weexFile = File(weexFilePath)
        val bz2File = getDownloadFileSync(url)
        if (bz2File == null || !bz2File.exists()) {
            // 如果找不到zip文件，则返回错误
            return Maybe.error(RuntimeException("No such file"))
        }
        // 如果存在weex文件，且md5一致则不用重新解压。否则需要重新解压
        if (weexFile.exists()) {
            val weexFileMd5 = FileMd5Util.getFileMD5(weexFile)
            val downloadMd5 = mission.md5
            // mission.md5 is compared with the unpacked file, not the archive, using an exact
            // string match. A matching copy is returned without unpacking again.
            if (weexFileMd5 == downloadMd5) {
                logi("存在新的weex文件，直接返回")
                return Maybe.create<File> {
                    it.onSuccess(weexFile)
                }.subscribeOn(Schedulers.newThread())
            } else {
                // The stale copy is removed so the unpack below writes a fresh file at the same
                // path.
                val res = weexFile.delete()
                logi("本地weex文件[$weexFileMd5]和数据库中md5[${mission.md5}]不一致, 删除weex文件, [$res]")
            }
        }
        // 如果需要重新解压，则解压到weexFilePath路径
        logi("即将去解压")
        val startTime = System.currentTimeMillis()
        // The MD5 check that follows reads weexFilePath, so the unpack must leave the file exactly
        // there to pass.
        val unzipRes = bz2File.unzipBz2Mission(mission)
        if (!unzipRes) {
            return Maybe.error(RuntimeException("unzip file fail"))
        }
        val endTime = System.currentTimeMillis()
        loge("unzip time cost [${endTime - startTime}]")
        // 解压后校验文件的md5
        return Maybe.create<File> {
            val unzipWeexFile = File(weexFilePath)
            val fileMd5 = FileMd5Util.getFileMD5(unzipWeexFile)
            val downloadMd5 = mission.md5
            if (fileMd5 == downloadMd5) {
                it.onSuccess(unzipWeexFile)
            } else {
                // The archive's own MD5 goes into the message only to help tell a bad download
                // apart from a bad unpack.
                it.onError(RuntimeException("check md5 fail, " +
                        "[${mission.saveName}], mission md5[${mission.md5}], " +
                        "file md5 [$fileMd5], weexFilePath[$weexFilePath], " +
                        "bz2 md5[${FileMd5Util.getFileMD5(bz2File)}]"))
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * Uses the same path rule as getWeexDownloadFile: savePath plus the last segment of
     * mission.name. A null mission, an empty URL or a null name does nothing. The archive is
     * removed only when deleteZipFile is true, which is the default.
     */
    fun deleteWeexDownloadFile(mission: WeexDownloadMission?, deleteZipFile: Boolean = true) {
        if (mission == null) {
            return
        }
        val url = mission.url
        if (TextUtils.isEmpty(url)) {
            return
        }
        val name = mission.name ?: return
        val nameArray = name.split("/")
        val weexFilePath =
            mission.savePath + File.separator + nameArray[nameArray.size - 1]
        val weexFile = File(weexFilePath)
        if (weexFile.exists()) {
            weexFile.delete()
        }
        if (!deleteZipFile) {
            return
        }
        val bz2File = getDownloadFileSync(url)
        if (bz2File == null || !bz2File.exists()) {
            // 找不到zip文件则直接返回
            return
        }
        bz2File.delete()
    }

    /**
     * Builds the save directory and file name for one file. For example, internal storage, type
     * "weex", name "a/b/home.weex.js" and a bz2Path give weexFilePath <private dir>/weex/a/b and
     * weexFileName "home.bz2". Any subdirectories that are missing are created along the way.
     */
    fun resolveWeexFilePaths(
        weexFileInfo: WeexFileInfo,
        context: Context,
        isExternal: Boolean,
        folderName: String
    ): HashMap<String, String> {
        var targetDir = if (isExternal) {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            path.absolutePath + File.separator + folderName + File.separator
        } else {
            val path = context.getDir(WEEX_FILES_DIR_NAME, Context.MODE_PRIVATE)
            path.absolutePath + File.separator
        }
        // Only weex, image and resList add a subdirectory. Any other non-empty type adds nothing
        // but still runs the mkdirs, and an empty type skips both.
        if (!TextUtils.isEmpty(weexFileInfo.type)) {
            targetDir += when (weexFileInfo.type) {
                TYPE_WEEX -> {
                    TYPE_WEEX + File.separator
                }
                TYPE_IMAGE -> {
                    TYPE_IMAGE + File.separator
                }
                TYPE_RES_LIST -> {
                    TYPE_RES_LIST + File.separator
                }
                else -> ""
            }
            // 创建目录
            val file = File(targetDir)
            if (!file.exists()) {
                try {
                    file.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val nameArray = weexFileInfo.name.split("/")
        // Rejects names that resolve outside the base directory, such as "../x.weex.js". The check
        // runs before any of the name's own subdirectories are created.
        if (!isInsideDir(File(targetDir), File(targetDir, weexFileInfo.name))) {
            throw IllegalArgumentException("invalid weex file name: ${weexFileInfo.name}")
        }
        // Every segment but the last becomes a nested directory. For example "a/b/home.weex.js"
        // appends "a/" and then "b/".
        if (nameArray.size > 1) {
            for (i in 0 until nameArray.size - 1) {
                targetDir += nameArray[i] + File.separator
                val file = File(targetDir)
                if (!file.exists()) {
                    try {
                        file.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Only a "/" is trimmed, so the path stored under WEEX_FILE_PATH_KEY never ends with a
        // separator on Android.
        if (targetDir.endsWith("/")) {
            targetDir = targetDir.substring(0, targetDir.length - 1)
        }
        // A compressed download swaps ".weex.js" for ".bz2". A name without that suffix just gets
        // ".bz2" appended, so "logo.png" becomes "logo.png.bz2".
        val weexName = if (getDownloadPath(weexFileInfo).endsWith("bz2")) {
            nameArray[nameArray.size - 1].removeSuffix(WEEX_JS_SUFFIX) + BZ2_SUFFIX
        } else {
            nameArray[nameArray.size - 1]
        }
        val resultMap = hashMapOf<String, String>()
        resultMap[WEEX_FILE_PATH_KEY] = targetDir
        resultMap[WEEX_FILE_NAME_KEY] = weexName
        return resultMap
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and can throw IOException. Appending the
     * separator keeps base "/x/weex" from matching "/x/weex2/a", and a file equal to the base
     * itself returns false.
     */
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    /**
     * A null or empty list does nothing. The single-file shortcut needs both exactly one file and
     * priority above zero; every other call goes through the full record list in batch.
     */
    fun downloadWeexFiles(
        weexFileInfoList: List<WeexFileInfo>?,
        interruptConflictMission: Boolean = false,
        eventFrom: String? = null,
        priority: Int = DEFAULT_PRIORITY,
    ) {
        if (weexFileInfoList == null || weexFileInfoList.isEmpty()) {
            return
        }
        // 如果仅仅只有1个，单独文件下载
        if (weexFileInfoList.size == 1 && priority > DEFAULT_PRIORITY) {
            logi("single download")
            val weexFileInfo = weexFileInfoList[0]
            // The lookup may return several records for the name; the last one is treated as
            // current.
            getSingleMissionByName(weexFileInfo.name,
                {
                    val mission = if (it.isEmpty()) null else it[it.size - 1]
                    val needDownload = if (mission == null) {
                        // 数据库里没有记录，就下载。但是如果是懒加载模式，且eventFrom为null，就不下载
                        if (eventFrom == null && TextUtils.equals(weexFileInfo.downloadMode, MODE_LAZY)) {
                            false
                        } else {
                            logi("新记录， 下载 for single")
                            true
                        }
                    } else {
                        // 单独文件下载，直接判断是否需要下载
                        handleSingleWeexFileInfo(weexFileInfo, mission, eventFrom, null)
                    }
                    if (needDownload) {
                        logi("goto single download")
                        startSingleDownload(weexFileInfo)
                    } else {
                        // 不需要下载，直接发送下载结果
                        sendDownloadResultBroadcast(true, mission as? WeexDownloadMission, null, false)
                    }
                },
                {
                    loge(it.message ?: "")
                    // If the record lookup fails, the file is downloaded anyway rather than left
                    // unchecked.
                    startSingleDownload(weexFileInfo)
                })
            return
        }
        // A null or empty record list is treated as a first run. In that case every file except
        // lazy ones with no eventFrom is queued without any comparison.
        getDownloadRecords { missionList ->
            val downloadList = arrayListOf<WeexDownloadMission>()
            if (missionList != null && missionList.isNotEmpty()) {
                weexFileInfoList.forEach { weexFileInfo ->
                    val nameArray = weexFileInfo.name.split("/")
                    val originSaveName = nameArray[nameArray.size - 1]
                    // A record matches when its full name equals the file name and its saveName is
                    // either the plain last segment or its bz2 form. For example
                    // "pages/home.weex.js" matches saveName "home.weex.js" or "home.bz2".
                    val downloadSaveName = nameArray[nameArray.size - 1].removeSuffix(WEEX_JS_SUFFIX) + BZ2_SUFFIX
                    val tempList = missionList.filter {
                        it is WeexDownloadMission && (it.saveName == originSaveName || it.saveName == downloadSaveName) &&
                                it.name == weexFileInfo.name
                    }
                    if (tempList.isEmpty()) {
                        // 如果找不到mission记录，就下载。但是如果是懒加载模式，且eventFrom为null，就不下载
                        if (eventFrom == null && TextUtils.equals(weexFileInfo.downloadMode, MODE_LAZY)) {
                            ;
                        } else {
                            logi("新记录， 下载")
                            addToDownloadList(downloadList, weexFileInfo)
                        }
                    } else {
                        val mission = if (tempList.size == 1) {
                            tempList[0] as WeexDownloadMission
                        } else {
                            logi("RxDownload, listSize[${tempList.size}], [${Gson().toJson(tempList)}]")
                            // 优先保留最新的记录，多余的记录全部干掉
                            var targetMission: Mission? = null
                            // With duplicates, every record except the last one in list order is
                            // deleted by URL, and the last one is kept for comparison.
                            tempList.forEachIndexed { index, m ->
                                if (index != tempList.size - 1) {
                                    deleteRecord(m.url)
                                } else {
                                    targetMission = m
                                }
                            }
                            targetMission as WeexDownloadMission
                        }
                        // 仅仅用来判断该文件是否需要下载，md5的校验会在真正下载完成之后进行
                        handleSingleWeexFileInfo(weexFileInfo, mission, eventFrom, downloadList)
                    }
                }
            } else {
                logi("首次下载")
                weexFileInfoList.forEach {
                    if (eventFrom != null || !TextUtils.equals(it.downloadMode, MODE_LAZY)) {
                        addToDownloadList(downloadList, it)
                    }
                }
            }
            // 上一步已经删除需要删除的任务，这里需要检查一遍哪些是需要下载的
            prepareDownloads(weexFileInfoList, interruptConflictMission, eventFrom, priority, downloadList)
        }
    }

    /**
     * Drops any "sign" entry, adds or overwrites "secret", sorts keys case-insensitively, joins
     * them as key=value with "&", and returns the uppercase SHA-256 hex digest. For example {b=2,
     * A=1} with secret "s" hashes "A=1&b=2&secret=s". Values are not URL-encoded.
     */
    fun signParams(map: Map<String, String>, secret: String): String? {
        val signParams: MutableMap<String, String> = HashMap()
        val sortParams: MutableMap<String, String> = LinkedHashMap()
        // 过滤目前的sign字段
        for ((key, value1) in map) {
            if ("sign" == key) {
                continue
            }
            sortParams[key] = value1
        }
        for ((key, value1) in sortParams) {
            signParams[key] = value1
        }
        signParams["secret"] = secret
        val keySet: Set<String> = signParams.keys
        val keys = keySet.toTypedArray()
        Arrays.sort(keys, String.CASE_INSENSITIVE_ORDER)
        val canonicalizedQueryString = StringBuilder()
        val paramNames: MutableList<String> = ArrayList()
        for (key in keys) {
            if ("sign" != key) {
                paramNames.add(key)
            }
        }
        for (paramName in paramNames) {
            val value = signParams[paramName]
            canonicalizedQueryString.append(paramName).append("=").append(value).append("&")
        }
        // "secret" is always present, so the builder is never empty here and this removes exactly
        // the trailing "&".
        canonicalizedQueryString.deleteCharAt(canonicalizedQueryString.length - 1)
        return DigestUtils.sha256Hex(canonicalizedQueryString.toString()).uppercase(Locale.getDefault())
    }

    // 加载元素js文件的内容
    fun loadContent(path: String, context: Context): String? {
        // An empty path gives "". An existing file is read from disk. Any other path is tried as
        // an asset name, using the same string.
        if (!TextUtils.isEmpty(path)) {
            val file = File(path)
            if (file.exists()) {
                try {
                    return readStreamToString(FileInputStream(file))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    return ""
                }
            }
            return WXFileUtils.loadAsset(path, context)
        }
        return ""
    }

    /**
     * Unlike loadContent, a missing file falls back to a separate asset path. A failed asset load,
     * an unreadable existing file or an empty path all return "".
     */
    fun loadContentOrAsset(path: String, context: Context, assetFilePath: String): String? {
        var content = ""
        if (!TextUtils.isEmpty(path)) {
            val file = File(path)
            if (!file.exists()) {
                try {
                    content = WXFileUtils.loadAsset(assetFilePath, context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    return readStreamToString(FileInputStream(file))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        return content
    }

    /**
     * Reads in 4096-character chunks with InputStreamReader's default charset. The available()
     * value only sizes the builder and is not a length limit. On an IOException it logs and
     * returns "" after closing. A null stream returns null.
     */
    private fun readStreamToString(inputStream: InputStream?): String? {
        if (inputStream == null) {
            return null
        }
        var br: BufferedReader? = null
        try {
            val sb = StringBuilder(inputStream.available() + 10)
            br = BufferedReader(InputStreamReader(inputStream))
            val buffer = CharArray(4096)
            var numRead = br.read(buffer)
            while (numRead > 0) {
                sb.appendRange(buffer, 0, numRead)
                numRead = br.read(buffer)
            }
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            WXLogUtils.e("", e)
        } finally {
            if (br != null) {
                try {
                    br.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    WXLogUtils.e("WeexDownloadUtil readStreamToString: ", e)
                }
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
                WXLogUtils.e("WeexDownloadUtil readStreamToString: ", e)
            }
        }
        return ""
    }

    /**
     * With missions queued, a boot run first broadcasts their URLs. Priority above zero waits for
     * stopAll, and starts downloads from whichever of success, complete or error arrives, so a
     * failed stop still proceeds. With nothing queued, only interrupt-mode calls report anything.
     */
    private fun prepareDownloads(
        weexFileInfoList: List<WeexFileInfo>,
        interruptConflictMission: Boolean,
        eventFrom: String?,
        priority: Int,
        downloadList: ArrayList<WeexDownloadMission>
    ) {
        logi("+++++++++++++++++++++++++++: 下载大小: ${downloadList.size}")
        val startDownloading = downloadList.isNotEmpty()
        if (startDownloading) {
            // 启动模式下，开启下载时发送消息
            if (TextUtils.equals(eventFrom, MODE_BOOT)) {
                val urlList = arrayListOf<String>()
                downloadList.forEach {
                    urlList.add(it.url)
                }
                sendDownloadResultBroadcast(true, null, urlList, false)
            }
            logi("priority: $priority")
            if (priority > DEFAULT_PRIORITY) {
                logi("stopAll, startTime[${System.currentTimeMillis()}]")
                stopAll().subscribe(object : MaybeObserver<Any> {
                    override fun onComplete() {
                        logi("stopAll onComplete[${System.currentTimeMillis()}]")
                        downloadMissions(downloadList, interruptConflictMission, priority)
                    }

                    override fun onError(e: Throwable) {
                        loge("stopAll fail, msg[${e.message}], [${System.currentTimeMillis()}]")
                        downloadMissions(downloadList, interruptConflictMission, priority)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: Any) {
                        logi("stopAll onSuccess[${System.currentTimeMillis()}]")
                        downloadMissions(downloadList, interruptConflictMission, priority)
                    }
                })
            } else {
                downloadMissions(downloadList, interruptConflictMission, priority)
            }
        } else {
            if (!interruptConflictMission) {
                // 正常下载流程，没有需要下载的文件
                return
            }
            // 这里需要区分单独下载和中途下载
            val mission = if (weexFileInfoList.size == 1) {
                val weexFileInfo = weexFileInfoList[0]
                val url = getDownloadPath(weexFileInfo)
                // The mission is rebuilt from the info with getDownloadPath as its URL, so the
                // broadcast carries the same URL key a real download would.
                WeexDownloadMission(
                    Mission(url), weexFileInfo.ver, weexFileInfo.md5, weexFileInfo.name,
                    weexFileInfo.downloadMode, weexFileInfo.path, weexFileInfo.bz2Path
                )
            } else {
                // 多文件，表示中途下载
                null
            }
            // This is the only call here that passes true as isFromEditor. Boot runs get an empty
            // URL list to show that nothing was started.
            sendDownloadResultBroadcast(true, mission, if (TextUtils.equals(eventFrom, MODE_BOOT)) arrayListOf<String>() else null, true)
        }
    }

    /**
     * Each mission is started on its own, and its status callback may fire several times; only
     * Succeed and Failed are acted on. downloadStatus is shared by all missions and holds
     * whichever status arrived last.
     */
    private fun downloadMissions(
        downloadList: ArrayList<WeexDownloadMission>,
        interruptConflictMission: Boolean,
        priority: Int
    ) {
        logi("+++++++++++++++++++++++++++: 真正下载大小: ${downloadList.size}")
        // 批量执行下载
        for (mission in downloadList) {
            serviceDownloadSingle(mission,
                { status ->
                    this.downloadStatus = status
                    val url = mission.url
                    val missionName = mission.saveName
                    if (status is Succeed) {
                        logi("==================: download completed [$missionName]; url: $url")
                        // 判断文件类型
                        val file = getDownloadFileSync(url)
                        if (file == null || !file.exists()) {
                            return@serviceDownloadSingle
                        }
                        val suffix = file.extension
                        // extension has no dot, so this matches "home.bz2". Plain files are
                        // verified at once, while archives are left for getWeexDownloadFile to
                        // unpack and check.
                        if (suffix != "bz2") {
                            verifyFileMd5(file, mission, interruptConflictMission)
                        } else {
                            // 删除旧的解压文件，解压在getWeexDownloadFile中进行
                            val uncompressWeexFileName = file.nameWithoutExtension + WEEX_JS_SUFFIX
                            val uncompressWeexFileObject =
                                File(mission.savePath + File.separator + uncompressWeexFileName)
                            if (uncompressWeexFileObject.exists()) {
                                uncompressWeexFileObject.delete()
                            }
                            // For archives, the interrupt-mode success broadcast is sent here
                            // without an MD5 check. Plain files report from verifyFileMd5 after
                            // their check.
                            if (interruptConflictMission) {
                                // 中途下载需要立即通知下载结果
                                sendDownloadResultBroadcast(true, mission, null, false)
                            }
                            // This runs after each mission finishes, not once per batch, and the
                            // whole batch list is passed each time.
                            if (priority > DEFAULT_PRIORITY) {
                                logi("download[${mission.saveName}] success, going to startAll")
                                startAllWithExcept(downloadList)
                            }
                        }
                    } else if (status is Failed) {
                        logi("==================: download failed, delete the file[$missionName]")
                        // A failed download is reported before its partial file is deleted. The
                        // missing file then makes the next comparison in handleSingleWeexFileInfo
                        // queue it again.
                        if (interruptConflictMission) {
                            // 中途下载需要立即通知下载结果
                            sendDownloadResultBroadcast(false, mission, null, false)
                        }
                        // 删除文件
                        val file = getDownloadFileSync(url)
                        if (file != null && file.exists()) {
                            file.delete()
                        }
                        if (priority > DEFAULT_PRIORITY) {
                            logi("download[${mission.saveName}] fail, going to startAll")
                            startAllWithExcept(downloadList)
                        }
                    }
                }, {
                    // A mission that fails to start sends no result broadcast, even in interrupt
                    // mode.
                    loge("serviceDownloadSingle.error: ${it.message}")
                    if (priority > DEFAULT_PRIORITY) {
                        logi("download[${mission.saveName}] fail from start, going to startAll")
                        startAllWithExcept(downloadList)
                    }
                })
        }
    }

    private fun resolveLocalFile(weexFilePath: String?): File? {
        if (weexFilePath == null) {
            return null
        }
        if (weexFilePath.endsWith(WEEX_JS_SUFFIX)) {
            return File(weexFilePath)
        }
        val weexJsPath = weexFilePath.replace(BZ2_SUFFIX, WEEX_JS_SUFFIX)
        return File(weexJsPath)
    }

    /**
     * mission must be a non-null WeexDownloadMission, or the cast throws; both callers pass a
     * found record. The checks run in order: local file missing, URL differs, MD5 differs,
     * downloadMode differs, and any one of them means download. The result ignores the lazy rule,
     * which only controls enqueueing.
     */
    private fun handleSingleWeexFileInfo(
        weexFileInfo: WeexFileInfo,
        mission: Mission?,
        eventFrom: String?,
        downloadList: ArrayList<WeexDownloadMission>?
    ): Boolean {
        logi("handleSingleWeexFileInfo, mission[${Gson().toJson(mission)}]")
        logi("handleSingleWeexFileInfo, weexFileInfo[${Gson().toJson(weexFileInfo)}]")
        mission as WeexDownloadMission
        val url = mission.url
        val downloadMd5 = mission.md5
        val downloadMode = mission.downloadMode
        // 存在本地文件进行判断
        var needDownload = false
        val localFile = getDownloadFileSync(url)
        if (localFile != null && localFile.exists()) {
            // Uses the same bz2-first choice as getDownloadPath, so a list entry that switches
            // between compressed and plain forces a new download.
            val urlInUse = weexFileInfo.bz2Path ?: weexFileInfo.path
            if (url != urlInUse) {
                needDownload = true
                logi("文件存在，url不一致，重新下载")
            } else {
                // Only the list's MD5 is uppercased. For example, record "AB12" and list "ab12"
                // count as equal, but a lowercase record value never matches.
                val infoMd5 = weexFileInfo.md5.uppercase(Locale.getDefault())
                if (downloadMd5 != infoMd5) {
                    needDownload = true
                    logi("文件存在，url一致，md5不一致，重新下载")
                } else {
                    if (downloadMode == weexFileInfo.downloadMode) {
                        ;
                    } else {
                        needDownload = true
                        logi("文件存在，url一致，md5一致，downloadMode不一致时，重新下载")
                    }
                }
            }
        } else {
            needDownload = true
            logi("文件不存在，重新下载")
        }
        if (needDownload) {
            // The record is removed even when the file is not queued, as for a lazy file with no
            // eventFrom. The file then counts as new the next time it is requested.
            deleteRecord(url, false)
            if (eventFrom == null && TextUtils.equals(weexFileInfo.downloadMode, MODE_LAZY)) {
                logi(
                    """
                        batch download detect lazy mission[${weexFileInfo.name}] changed, 
                        delete the file to trigger file download the next time enter the page
                        """.trimIndent()
                )
            }
            val isFromEditor = eventFrom != null
            // 有eventFrom或非懒加载模式时，将任务加入到下载队列中
            if (!isFromEditor && TextUtils.equals(weexFileInfo.downloadMode, MODE_LAZY)) {
                ;
            } else {
                downloadList?.let {
                    logi("batch download add [${weexFileInfo.name}] to download list")
                    addToDownloadList(it, weexFileInfo)
                }
            }
        }
        return needDownload
    }

    /**
     * Compares the file's MD5 with the mission MD5 uppercased. Results are broadcast only in
     * interrupt mode; in a batch a failure shows up only as deleted files that are fetched again
     * on the next check.
     */
    private fun verifyFileMd5(
        file: File,
        mission: WeexDownloadMission,
        interruptConflictMission: Boolean
    ) {
        val fileMd5 = FileMd5Util.getFileMD5(file)
        logi("fileMd5: $fileMd5; missionMd5: ${mission.md5?.uppercase(Locale.getDefault())}")
        // 校验md5，如果md5不一致，则删除文件，方便下次自动重试
        if (fileMd5 == mission.md5?.uppercase(Locale.getDefault())) {
            logi("==================: md5 check pass [${mission.saveName}]")
            // 中途下载需要在这里通知下载结果
            if (interruptConflictMission) {
                sendDownloadResultBroadcast(true, mission, null, false)
            }
        } else {
            logi("==================: md5 check fail, delete the file [${mission.saveName}]")
            if (interruptConflictMission) {
                sendDownloadResultBroadcast(false, mission, null, false)
            }
            // 删除下载的文件
            file.delete()
            // 删除weex文件
            val weexFile = File(mission.savePath + File.separator + mission.saveName)
            if (weexFile.exists()) {
                weexFile.delete()
            }
        }
    }

    /**
     * Used by the single-file shortcut in downloadWeexFiles whenever a download is needed or the
     * record lookup fails.
     */
    abstract fun startSingleDownload(weexFileInfo: WeexFileInfo?)

    /**
     * This class calls it as (true, null, urls, false) when a boot batch starts, (true or false,
     * mission, null, false) for per-file results, and with isFromEditor true only when an
     * interrupt-mode call had nothing to queue.
     */
    abstract fun sendDownloadResultBroadcast(
        isCompleted: Boolean,
        mission: WeexDownloadMission? = null,
        urlList: ArrayList<String>? = null,
        isFromEditor: Boolean
    )

    @Deprecated("use checkWeexFileServer")
    abstract fun downloadWeex(priority: Int, eventFrom: String?, weexInfoList: MutableList<WeexFileInfo>?, autoDownload: Boolean = false)

    /**
     * This overload is not called from this class.
     */
    abstract fun sendDownloadResultBroadcast(
        hasError: Boolean,
        filePath: String?,
        url: String?,
        filePathList: ArrayList<String>? = null,
        autoDownload: Boolean
    )

    /**
     * The only way missions enter the list. Every queued download in this class passes through
     * here, always with an ArrayList.
     */
    abstract fun addToDownloadList(downloadList: MutableList<WeexDownloadMission>?, weexFileInfo: WeexFileInfo?)

    /**
     * download() forwards its pageId, file list and force flag here unchanged.
     */
    abstract fun checkWeexFileServer(
        appId: String? = null,
        weexFileInfoList: MutableList<WeexFileInfo>? = null,
        init: Boolean = false
    )

    /**
     * The first line maps columns to WeexFileInfo field names, and each later line fills a new
     * instance by reflection. Rows are kept when selectModes is null or empty, or contains their
     * downloadMode. A missing or empty file gives an empty list. For example, row
     * "home.weex.js\tlazy" under header "name\tdownload_mode" is dropped for selectModes ["boot"].
     */
    fun loadWeexFileList(path: String, selectModes: ArrayList<String>?): ArrayList<WeexFileInfo> {
        // 按照首行的字段映射表解析
        val list = arrayListOf<WeexFileInfo>()
        val weexFileInfoFile = File(path)
        if (!weexFileInfoFile.exists()) {
            return list
        }
        weexFileInfoFile.source().use {
            it.buffer().use { buffer ->
                val columnMap = parseColumnMap(buffer.readUtf8Line()) ?: return list
                logi(Gson().toJson(columnMap))
                while (true) {
                    val line = buffer.readUtf8Line() ?: break

                    val weexFileInfoArray = line.split("\t")
                    val cls = Class.forName(WeexFileInfo::class.java.name)
                    // Needs a no-argument constructor. Each mapped field must exist and accept a
                    // String, and a row with fewer columns than the header throws an index error.
                    val weexFileInfo = cls.newInstance() as WeexFileInfo
                    columnMap.forEach { (column, javaField) ->
                        val weexFileInfoField = cls.getDeclaredField(javaField)
                        weexFileInfoField.isAccessible = true
                        weexFileInfoField.set(weexFileInfo, weexFileInfoArray[column])
                    }
                    if (selectModes == null || selectModes.isEmpty() || selectModes.contains(weexFileInfo.downloadMode)) {
                        list.add(weexFileInfo)
                    }
                }
                logi("weexFileInfoList size is ${list.size}")
                val weexFileInfoListJson = Gson().toJson(list)
                logi(weexFileInfoListJson)
            }
        }
        return list
    }

    @Throws(
        IOException::class,
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchFieldException::class
    )
    /**
     * Parses the same format as loadWeexFileList but stops at the first row whose name equals
     * weexFileName. Returns null when the file is missing or empty, or when no row matches.
     * Reflection failures propagate as the declared exceptions.
     */
    fun findWeexFileInfo(path: String, weexFileName: String): WeexFileInfo? {
        // 按照首行的字段映射表解析
        val weexFileInfoFile = File(path)
        if (!weexFileInfoFile.exists()) {
            return null
        }
        var targetInfo: WeexFileInfo? = null
        weexFileInfoFile.source().use {
            it.buffer().use { buffer ->
                val columnMap = parseColumnMap(buffer.readUtf8Line()) ?: return null
                logi(Gson().toJson(columnMap))
                while (true) {
                    val line = buffer.readUtf8Line()
                    if (line == null) {
                        // 读到文件末尾仍未找到
                        targetInfo = null
                        break
                    }

                    val weexFileInfoArray = line.split("\t")
                    val cls = Class.forName(WeexFileInfo::class.java.name)
                    targetInfo = cls.newInstance() as WeexFileInfo
                    columnMap.forEach { (column, javaField) ->
                        val weexFileInfoField = cls.getDeclaredField(javaField)
                        weexFileInfoField.isAccessible = true
                        weexFileInfoField.set(targetInfo, weexFileInfoArray[column])
                    }
                    if (targetInfo?.name == weexFileName) {
                        break
                    }
                }
                val targetInfoJson = Gson().toJson(targetInfo)
                logi(targetInfoJson)
            }
        }
        return targetInfo
    }

    /**
     * Setup hook taking a Context and a debug flag; nothing in this class calls it.
     */
    abstract fun init(context: Context, isDebug: Boolean)
}
