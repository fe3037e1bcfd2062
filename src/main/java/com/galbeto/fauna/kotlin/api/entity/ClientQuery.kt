/*
 * Bundles a token, a callback URL, method and data, and a list of ClientQueryParam entries into a
 * Parcelable. The list is parcelled through ClientQueryParam's own writeToParcel and CREATOR, so
 * the two classes must stay in step.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class ClientQuery (
    var token: String?,
    var callbackUrl: String?,
    var callbackMethod: String?,
    var callbackData: String?,
    var clientQueryParamList: List<ClientQueryParam>?
): Parcelable {
    /**
     * createTypedArrayList returns null when writeTypedList recorded a null list, so a missing
     * list comes back as null rather than empty.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(ClientQueryParam.CREATOR)
    )

    constructor() : this(null, null, null, null, null)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(token)
        writeString(callbackUrl)
        writeString(callbackMethod)
        writeString(callbackData)
        writeTypedList(clientQueryParamList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientQuery> = object : Parcelable.Creator<ClientQuery> {
            override fun createFromParcel(source: Parcel): ClientQuery = ClientQuery(source)
            override fun newArray(size: Int): Array<ClientQuery?> = arrayOfNulls(size)
        }
    }
}
