/*
 * Carries a name, a position and four normal or pressed background strings for an item and its
 * text, packed into a Parcel field by field. The Parcel constructor must read in the exact order
 * writeToParcel writes, and CREATOR is the entry point Android uses to rebuild the object.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

class MainPageScrolledSectionInfo(
        var itemName: String?,
        var itemRealPos: Int?,
        var itemBgNormal: String?,
        var itemBgPressed: String?,
        var textBgNormal: String?,
        var textBgPressed: String?
) : Parcelable {

    override fun describeContents()= 0

    constructor(): this(null, null, null, null, null, null)

    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemName)
        // itemRealPos is a nullable Int, so it goes through writeValue rather than writeInt, and a
        // null position survives the round trip.
        dest.writeValue(itemRealPos)
        dest.writeString(itemBgNormal)
        dest.writeString(itemBgPressed)
        dest.writeString(textBgNormal)
        dest.writeString(textBgPressed)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainPageScrolledSectionInfo> = object : Parcelable.Creator<MainPageScrolledSectionInfo> {
            override fun createFromParcel(source: Parcel) = MainPageScrolledSectionInfo(source)
            override fun newArray(size: Int): Array<MainPageScrolledSectionInfo?> = arrayOfNulls(size)
        }
    }
}
