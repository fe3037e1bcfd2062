/*
 * Holds one positioned canvas entry: its position, alpha, size, an optional url, type, text,
 * nested text style and image path, and text measurements. The Parcel constructor reads the twelve
 * values by position in exactly the order writeToParcel writes them, so adding or moving a field
 * means changing both.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

data class CanvasItemInfo(var pos_x: Int = 0,
                          var pos_y: Int = 0,
                          var alpha: Int = 1,
                          var width: Int = 0,
                          var height: Int = 0,
                          var url: String?,
                          var type: String?,
                          var text: String?,
                          var font: CanvasTextInfo?,
                          var imagePath: String?,
                          var text_w: Int = 0,
                          var text_h: Int = 0) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pos_x)
        dest.writeInt(pos_y)
        dest.writeInt(alpha)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(url)
        dest.writeString(type)
        dest.writeString(text)
        // The nested style is written with its class name, so the matching readParcelable needs a
        // class loader that can find CanvasTextInfo; a null style is read back as null.
        dest.writeParcelable(font, 0)
        dest.writeString(imagePath)
        dest.writeInt(text_w)
        dest.writeInt(text_h)
    }

    /**
     * The named arguments leave every Int at its default, so alpha starts at 1 and the other
     * numbers start at 0.
     */
    constructor() : this(url = null, type = null, text = null, font = null, imagePath = null)

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<CanvasTextInfo>(CanvasTextInfo::class.java.classLoader),
            source.readString(),
            source.readInt(),
            source.readInt()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanvasItemInfo> = object : Parcelable.Creator<CanvasItemInfo> {
            override fun createFromParcel(source: Parcel): CanvasItemInfo = CanvasItemInfo(source)
            override fun newArray(size: Int): Array<CanvasItemInfo?> = arrayOfNulls(size)
        }
    }
}
