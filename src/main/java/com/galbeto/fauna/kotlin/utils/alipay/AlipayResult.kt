/*
 * Wraps the raw result map of an Alipay payV2 call, keeping the resultStatus, result and memo
 * entries and ignoring all other keys.
 */
package com.galbeto.fauna.kotlin.utils.alipay

import android.text.TextUtils

/**
 * 支付宝 payV2 返回的结果（resultStatus 9000 为支付成功）
 */
class AlipayResult(rawResult: Map<String, String>?) {
    private var resultStatus: String? = null
    private var result: String? = null
    private var memo: String? = null

    init {
        // A null map leaves all three fields null, and toString then prints null inside each pair
        // of braces.
        rawResult?.forEach { (key, value) ->
            when {
                TextUtils.equals(key, "resultStatus") -> resultStatus = value
                TextUtils.equals(key, "result") -> result = value
                TextUtils.equals(key, "memo") -> memo = value
            }
        }
    }

    fun getResultStatus(): String? = resultStatus

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
