/*
 * Describes a main-page element with image, color and style strings plus a list of item entries,
 * all written to a Parcel in declaration order. The list is written as a typed list and rebuilt
 * with MainPageSuspendItemInfo.CREATOR, so both sides must keep it between strokeColor and style.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class MainPageSuspendInfo(
        var spreadImg : String?,
        var shrinkImg : String?,
        var backgroundColor : String?,
        var textColor : String?,
        var strokeColor : String?,
        var pageItemList : List<MainPageSuspendItemInfo>?,
        var style : String?,
        var showWhere : String?
) : Parcelable {

    override fun describeContents() = 0

    constructor(): this(null, null, null, null, null, null, null, null)

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createTypedArrayList(MainPageSuspendItemInfo.CREATOR),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(spreadImg)
        dest.writeString(shrinkImg)
        dest.writeString(backgroundColor)
        dest.writeString(textColor)
        dest.writeString(strokeColor)
        // A null list is replaced by an empty ArrayList before writing, and the replacement stays
        // on this object. A null pageItemList therefore reads back as an empty list, never null.
        if (pageItemList == null) pageItemList = ArrayList()
        dest.writeTypedList(pageItemList)
        dest.writeString(style)
        dest.writeString(showWhere)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainPageSuspendInfo> = object : Parcelable.Creator<MainPageSuspendInfo> {
            override fun createFromParcel(source: Parcel): MainPageSuspendInfo = MainPageSuspendInfo(source)
            override fun newArray(size: Int): Array<MainPageSuspendInfo?> = arrayOfNulls(size)
        }
    }
}
