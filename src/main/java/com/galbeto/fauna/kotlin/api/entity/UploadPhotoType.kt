/*
 * Parcelable upload settings with defaults. Every field is nullable and goes through writeValue,
 * so nulls survive a round trip.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * How a picture is prepared before upload: size limits (px), JPEG quality (0-1), size limit (KB,
 * 0 = none) and whether the user crops or edits it first.
 */
data class UploadPhotoType(
        var maxWidth: Int? = 612,
        var maxHeight: Int? = 816,
        var compressionQuality: Double? = 0.8,
        var maxFileSize: Int? = 0,
        var needCrop: Boolean? = false,
        var needEdit: Boolean? = false
) : Parcelable {
    /**
     * Reads the six values in writeToParcel's order. Swapping maxWidth and maxHeight would pass
     * silently, since both are Int, while a Double read into an Int slot fails the cast.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    /**
     * writeValue stores a type tag with each boxed value, so it takes more room than writeInt but
     * allows null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(maxWidth)
        dest.writeValue(maxHeight)
        dest.writeValue(compressionQuality)
        dest.writeValue(maxFileSize)
        dest.writeValue(needCrop)
        dest.writeValue(needEdit)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadPhotoType> = object : Parcelable.Creator<UploadPhotoType> {
            override fun createFromParcel(source: Parcel): UploadPhotoType = UploadPhotoType(source)
            override fun newArray(size: Int): Array<UploadPhotoType?> = arrayOfNulls(size)
        }
    }
}
