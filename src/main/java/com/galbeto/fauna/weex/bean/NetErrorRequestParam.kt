/*
 * Records one failed network request as a Parcelable: its URL, request and response JSON,
 * timestamp, network type and bandwidth, error type and extra data. Instances are passed to
 * listeners through WXCallbackManager.notifyNetError. The Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them.
 */
package com.galbeto.fauna.weex.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 记录发生错误的网络请求参数
 */
data class NetErrorRequestParam(
    var requestUrl: String?,// 请求的url
    var wxRequestJson: String?, // 发送请求的时候传递过来的参数
    var currentTimeMills: Long?, // System.currentTimeMillis()
    var networkType: String?, // 网络类型
    var downstreamBandwidthKbps: Int?, // 下载带宽
    var upstreamBandwidthKbps: Int?, // 上传带宽
    var wxResponseJson: String?, // 收到的回调
    var errorType: String?, // 错误类型: 小程序网络请求/图片上传
    var extra: String?, // 用户自定义参数
) : Parcelable {

    /**
     * The no-argument form leaves every field null.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)

    /**
     * The nullable Long and Int fields are read with readValue, matching the writeValue calls, so
     * a null survives the round trip.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(requestUrl)
        writeString(wxRequestJson)
        // writeValue is used instead of writeLong so that a null timestamp is not written as a
        // number.
        writeValue(currentTimeMills)
        writeString(networkType)
        writeValue(downstreamBandwidthKbps)
        writeValue(upstreamBandwidthKbps)
        writeString(wxResponseJson)
        writeString(errorType)
        writeString(extra)
    }

    /**
     * The object carries no file descriptors, so no content flags are set.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetErrorRequestParam> = object : Parcelable.Creator<NetErrorRequestParam> {
            override fun createFromParcel(source: Parcel): NetErrorRequestParam = NetErrorRequestParam(source)
            override fun newArray(size: Int): Array<NetErrorRequestParam?> = arrayOfNulls(size)
        }
    }
}
