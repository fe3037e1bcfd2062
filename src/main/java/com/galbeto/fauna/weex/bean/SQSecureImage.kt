/*
 * Parcelable that pairs an image URL with its request headers. The fields are written and read
 * back in the same order: url, then headers.
 */
package com.galbeto.fauna.weex.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

data class SQSecureImage(
    var url: String?,
    var headers: HashMap<String, String>?
) : Parcelable {

    constructor() : this(null, null)

    constructor(source: Parcel) : this(
        source.readString(),
        source.readSerializable() as HashMap<String, String>?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeSerializable(headers)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SQSecureImage> {
            override fun createFromParcel(source: Parcel): SQSecureImage = SQSecureImage(source)
            override fun newArray(size: Int): Array<SQSecureImage?> = arrayOfNulls(size)
        }
    }
}
