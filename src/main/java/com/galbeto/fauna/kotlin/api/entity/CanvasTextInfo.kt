/*
 * Stores the text styling for a canvas entry and copies it to and from a Parcel in a fixed field
 * order that writeToParcel and the Parcel constructor share.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

data class CanvasTextInfo(var alpha: Int = 1,
                          var color: String?,
                          var size: Int?,
                          var weight: String?,
                          var style: String?,
                          var type: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(alpha)
        dest.writeString(color)
        // Size is nullable, so it goes through writeValue rather than writeInt; alpha cannot be
        // null and uses writeInt.
        dest.writeValue(size)
        dest.writeString(weight)
        dest.writeString(style)
        dest.writeString(type)
    }

    /**
     * Only alpha keeps a default, 1; every other field starts as null.
     */
    constructor() : this(color = null, size = null, weight = null, style = null, type = null)

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanvasTextInfo> = object : Parcelable.Creator<CanvasTextInfo> {
            override fun createFromParcel(source: Parcel): CanvasTextInfo = CanvasTextInfo(source)
            override fun newArray(size: Int): Array<CanvasTextInfo?> = arrayOfNulls(size)
        }
    }
}
