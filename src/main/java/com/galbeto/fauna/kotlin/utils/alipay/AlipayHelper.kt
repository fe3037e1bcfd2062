/*
 * Wraps Alipay payment for an Activity. payOnThread runs the SDK's payV2 on a new thread and turns
 * the result status into a local broadcast. sendResultBroadcast turns a returned Uri's "flag"
 * query into the same kind of broadcast. Both broadcasts use the action from getResultAction() and
 * carry the success or failure code in the "alipayResult" extra, so receivers must register for
 * that action before payment starts.
 */
package com.galbeto.fauna.kotlin.utils.alipay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.galbeto.fauna.base.BaseActivity

class AlipayHelper {

    private val resultAction: String = "alipay_result"
    private val successResult: String = "0"
    private val cancelResult: String = "1"
    private val failResult: String = "2"

    companion object {

        /**
         * The singleton is created on the first getInstance() call through this lazy delegate,
         * which returns Holder's single AlipayHelper.
         */
        private val lazyInstance: Lazy<AlipayHelper> = lazy { Holder.getInstance() }

        fun getInstance(): AlipayHelper {
            return lazyInstance.value
        }
    }

    private object Holder {

        private val instance: AlipayHelper = AlipayHelper()

        fun getInstance(): AlipayHelper {
            return instance
        }
    }

    fun canOpenUrl(url: String?, activity: Activity): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(activity.packageManager) != null
    }

    fun openUrl(url: String?, activity: Activity) {
        if (url == null) {
            return
        }
        val intent = Intent()
        intent.data = Uri.parse(url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    fun sendResultBroadcast(activity: Activity, uri: Uri) {
        // A missing flag defaults to false and sends the failure code; for example, "?flag=true"
        // sends "0".
        val flag = uri.getBooleanQueryParameter("flag", false)
        val intent = Intent()
        intent.action = resultAction
        if (flag) {
            intent.putExtra("alipayResult", successResult)
        } else {
            intent.putExtra("alipayResult", failResult)
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    fun getResultAction(): String = resultAction

    fun payOnThread(orderInfo: String?, activity: Activity) {
        if (orderInfo == null) {
            return
        }
        val payRunnable = Runnable {
            // payV2 returns only after the payment flow ends, so it runs on the worker thread
            // started below; AlipayResult reads the status from the raw result map.
            val result : Map<String, String> = PayTask(activity).payV2(orderInfo, true)
            val aliPayResult = AlipayResult(result)
            val resultStatus = aliPayResult.getResultStatus()
            val intent = Intent()
            intent.action = getResultAction()
            // Only status "9000" maps to successResult; every other status, including an empty or
            // null one, is reported as failResult.
            if (TextUtils.equals(resultStatus, "9000")) {
                intent.putExtra("alipayResult", successResult)
            } else {
                intent.putExtra("alipayResult", failResult)
            }
            (activity as BaseActivity).sendLocalBroadcastWithResult(intent)
        }
        // 必须异步调用
        Thread(payRunnable).start()
    }

}
