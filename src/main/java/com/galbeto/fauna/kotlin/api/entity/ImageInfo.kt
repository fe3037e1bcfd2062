/*
 * Holds an image's width, height, frame count and type, and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order. CREATOR calls that constructor when a Parcel is read back.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(
        /**
         * 宽
         */
        var width: Int?,
        /**
         * 高
         */
        var height: Int?,
        /**
         * 帧数
         */
        var frames: Int?,
        /**
         * 图片类型
         */
        var type: String?
) : Parcelable {

    override fun toString(): String {
        return "width: $width, height: $height, frames: $frames, type: $type"
    }

    override fun describeContents() = 0

    constructor(): this(null, null, null, null)

    /**
     * writeValue tags each value with its type, so a null Int written by writeToParcel comes back
     * as null rather than 0.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(width)
        dest.writeValue(height)
        dest.writeValue(frames)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = object : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(source: Parcel): ImageInfo = ImageInfo(source)
            override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
        }
    }
}
