/*
 * Describes one query entry: URL, method, body, headers, cookie URL, wait and halt settings,
 * script content and platform. These are packed into a Parcel in a fixed field order that the
 * Parcel constructor mirrors. Entries travel alone or as elements of ClientQuery's list.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import java.util.HashMap

class ClientQueryParam(
    var queryUrl: String?,
    var queryMethod: String?,
    var queryData: String?,
    var headerMap: HashMap<String, String>?,
    var sendToServer: String?,
    var persistentCookieUrl: String?,
    var shouldWaitFinishload: Boolean?,
    var haltInterval: Int?,
    var jsContent: String?,
    var platform: String?): Parcelable {
    /**
     * Reads in the order writeToParcel writes. headerMap travels as a Java Serializable, and the
     * Boolean and Int travel through readValue. A null in any of these fields comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readSerializable() as HashMap<String, String>?,
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString()
    )

    constructor() : this(null, null, null, null, null, null, null, null, null, null)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(queryUrl)
        writeString(queryMethod)
        writeString(queryData)
        writeSerializable(headerMap)
        writeString(sendToServer)
        writeString(persistentCookieUrl)
        writeValue(shouldWaitFinishload)
        writeValue(haltInterval)
        writeString(jsContent)
        writeString(platform)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientQueryParam> = object : Parcelable.Creator<ClientQueryParam> {
            override fun createFromParcel(source: Parcel): ClientQueryParam = ClientQueryParam(source)
            override fun newArray(size: Int): Array<ClientQueryParam?> = arrayOfNulls(size)
        }
    }
}
