/*
 * Lets a Weex page pick photos, upload them and get the server results back through a JavaScript
 * callback. upload stores the page instance, callback and target URLs in the shared singleton,
 * clears earlier results and opens the photo picker. startUpload then takes the chosen paths and
 * sends them all at once (three or fewer) or in batches of three. Each response is stored under
 * the file's absolute path, and the response handler starts the next batch; once every file has a
 * result, the callback gets the results and the page's progress dialog is dismissed.
 */
package com.galbeto.fauna.kotlin.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.taobao.weex.WXSDKInstance
import com.taobao.weex.bridge.JSCallback
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.common.SelectPhotosActivity
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.kotlin.api.CommonApi
import com.galbeto.fauna.kotlin.api.base.Net
import com.galbeto.fauna.kotlin.api.progressUtil.SimpleObserver
import com.galbeto.fauna.kotlin.weex.WeexActivity
import com.galbeto.fauna.util.FaunaCommonUtil

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * upload photo tool for weex
 */
class WxUploadPhotoUtil private constructor() {
    private var wxInstance: WXSDKInstance? = null
    private var callback: JSCallback? = null
    private var uploadUrl: String? = null
    private var formUrl: String? = null
    private var formParams: Map<String, Any?>? = null
    private var uploadedCount = 0
    /**
     * Maps a file's absolute path to the data returned for it; its size compared with files.size
     * is how completion is detected.
     */
    private var uploadResults = HashMap<String, Any>()
    private var selectedPaths = ArrayList<String>()
    private var files: ArrayList<File> = ArrayList()
    private var dataList = ArrayList<Any>()
    // number of files uploaded in parallel per batch
    private val batchSize = 3

    /**
     * Every caller shares one instance, so a new upload call resets the state of any earlier one.
     */
    companion object {
        val instance: WxUploadPhotoUtil by lazy { Holder.holder }
        fun getInstanceLazy() = instance
    }

    private fun toFiles(list: ArrayList<String>): ArrayList<File> {
        val fileList = ArrayList<File>()
        list.forEach {
            fileList.add(File(it))
        }
        return fileList
    }

    /**
     * Walks files in list order, so selectedPaths follows the order the photos were selected, not
     * the order uploads finished; the String cast relies on being called only when results are
     * strings.
     */
    private fun collectSelectedPaths() {
        val selectedList = ArrayList<File>()
        files.forEach {
            if (uploadResults.containsKey(it.absolutePath)) {
                selectedList.add(it)
            }
        }
        selectedList.forEach {
            selectedPaths.add(uploadResults[it.absolutePath] as String)
        }
    }

    private fun resetState() {
        files.clear()
        uploadResults.clear()
        selectedPaths.clear()
        dataList.clear()
    }

    /**
     * @param url 上传地址
     * @param formUrl 表单地址
     * @param formParams 表单参数
     */
    fun upload(wxsdkInstance: WXSDKInstance, picNumber: Int, url: String?, formUrl: String?, uploadType: String?, formParams: Map<String, Any?>?, callback: JSCallback?) {
        this.callback = callback
        wxInstance = wxsdkInstance
        this.formUrl = formUrl
        this.formParams = formParams
        uploadUrl = url
        // Null or empty URLs become "", so the later uploadUrl!! in uploadFile does not throw.
        if (TextUtils.isEmpty(url)) {
            uploadUrl = ""
        }
        // Clears results from any earlier run before the picker opens; files itself is replaced in
        // startUpload.
        resetState()
        val mContext = wxsdkInstance.context as BaseActivity
        val bundle = Bundle()
        bundle.putString("picNumber", picNumber.toString())
        bundle.putString("uploadType", uploadType)
        // Launches the picker with request code 100; picNumber is passed as a string.
        mContext.pushActivityForResult(SelectPhotosActivity::class.java, bundle, 100)
    }

    fun uploadBatch(start: Int) {
        // Clamps the batch end to the list size, e.g. 7 files and start 6 give end 7, a batch of
        // one file.
        val end = if (batchSize + start < files.size) {
            batchSize + start
        } else {
            files.size
        }
        val batchList = files.subList(start, end)
        if (FaunaCommonUtil.getInstance().listIsNotNull(batchList)) {
            batchList.forEach {
                uploadFile(it)
            }
        }
    }

    fun startUpload(array: ArrayList<String>) {
        uploadedCount = 0
        files = toFiles(array)
        // Three files or fewer are sent together; otherwise only the first batch, starting at
        // index 0, is sent here.
        if (files.size <= batchSize) {
            files.forEach {
                uploadFile(it)
            }
        } else {
            uploadBatch(uploadedCount)
        }
    }

    private fun uploadFile(file: File) {
        val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        var observable: Observable<Result<Any>>
        // With a form URL and parameters, each parameter is sent as a text part using toString, so
        // a null value is sent as "null".
        if (!TextUtils.isEmpty(formUrl) && formParams != null) {
            val formMap = HashMap<String, RequestBody>()
            formParams!!.keys.forEach { name ->
                val pair = MediaType.parse("multipart/form-data")
                val field = RequestBody.create(pair, formParams!![name].toString())
                formMap[name] = field
            }
            // This rewrites the stored formUrl, so later files in the same run already see the
            // prefix and do not get it twice.
            if (!formUrl!!.startsWith("/fauna")) {
                formUrl = "/fauna/$formUrl"
            }
            observable = Net.getApi(CommonApi::class.java, true).uploadFileToUrl(formUrl!!, formMap, body)
        } else {
            observable = Net.getApi(CommonApi::class.java, true).uploadPic(uploadUrl!!, body)
        }
        Net.subscribeSimple(observable, object : SimpleObserver<Any>() {
            // On failure only the dialog is dismissed; nothing is stored for the file, so
            // uploadedCount and uploadResults do not advance for it.
            override fun onError(e: Throwable) {
                if (wxInstance != null && wxInstance!!.context is WeexActivity) {
                    val mContext = wxInstance!!.context as WeexActivity
                    val dialog = mContext.progressDialog!!
                    dialog.dismiss()
                }
            }

            override fun onNext(t: Any) {
                if (t is Result<*>) {
                    uploadedCount++
                    // judge if upload all of files
                    val result = t
                    uploadResults[file.absolutePath] = result.data ?: ""
                    if (files.size > batchSize) {
                        if (uploadedCount != files.size) {
                            // Starts the next batch only when the count of finished uploads is an
                            // exact multiple of batchSize. For 7 files: at 3, i=1 matches and
                            // files 3-5 start; at 4, i=2 gives 6 > 4 and the loop stops; at 6, the
                            // last file starts.
                            for (i in 1 until Int.MAX_VALUE) {
                                if (uploadedCount == batchSize * i) {
                                    uploadBatch(uploadedCount)
                                    break
                                } else if (batchSize * i > uploadedCount) {
                                    break
                                }
                            }
                        }
                    }
                    // The branch depends on the type of this response's data; data that is not a
                    // String is added to dataList when it is not null.
                    if (result.data is String) {
                        // string results: report them in the order of the selected files
                        if (uploadResults.size == files.size) {
                            collectSelectedPaths()
                            if (callback != null)
                                callback!!.invoke(selectedPaths)
                        }
                    } else {
                        // other results: report the collected data
                        if (result.data != null)
                            dataList.add(result.data!!)
                        if (uploadResults.size == files.size) {
                            if (callback != null)
                                callback!!.invoke(dataList)
                        }
                    }
                }
                // Runs for every response, but the dialog closes only once all files have a stored
                // result.
                if (wxInstance != null && wxInstance!!.context is WeexActivity) {
                    if (uploadResults.size == files.size) {
                        val mContext = wxInstance!!.context as WeexActivity
                        val dialog = mContext.progressDialog!!
                        dialog.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Opens the same picker with request code 102 and an optional watermark, without storing any
     * upload state.
     */
    fun openPhotoPicker(context: Context, picNumber: Int, uploadType: String?, watermark: String?) {
        val mContext = context as BaseActivity
        val bundle = Bundle()
        bundle.putString("picNumber", picNumber.toString())
        bundle.putString("uploadType", uploadType)
        if (watermark != null) {
            bundle.putString("watermark", watermark)
        }
        val intent = Intent(mContext, SelectPhotosActivity::class.java)
        intent.putExtras(bundle)
        mContext.startActivityForResult(intent, 102)
        mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
    }

    /**
     * Holder's instance is created the first time instance is read.
     */
    private object Holder {
        val holder = WxUploadPhotoUtil()
    }
}
