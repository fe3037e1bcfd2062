/*
 * Holds a popup's token, content and server callback data as three nullable strings, and passes
 * them between Android components by writing them to a Parcel and rebuilding them through CREATOR.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * 弹窗类
 *
 * @property token 唯一标识
 * @property pageContent 弹窗内容
 * @property callbackData 用于回传服务端的数据
 * @constructor
 */
class ClientResponse(var token: String? = null, var pageContent: String? = null,
                          var callbackData: String? = null): Parcelable{
    /**
     * Reads the strings in the same order writeToParcel writes them, so swapping either order
     * would put each value into the wrong field.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(),source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(pageContent)
        dest.writeString(callbackData)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientResponse> = object : Parcelable.Creator<ClientResponse> {
            override fun createFromParcel(source: Parcel): ClientResponse = ClientResponse(source)
            override fun newArray(size: Int): Array<ClientResponse?> = arrayOfNulls(size)
        }
    }
}
