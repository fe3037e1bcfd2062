/*
 * Describes a canvas with a width, a height and a list of item entries, and flattens it to a
 * Parcel with the items written and read through their own CREATOR.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class CanvasInfo(var width: Int?,
                      var height: Int?,
                      var opts: ArrayList<CanvasItemInfo>?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(width)
        dest.writeValue(height)
        // A null list is written as a marker and comes back from createTypedArrayList as null, not
        // as an empty list.
        dest.writeTypedList(opts)
    }

    constructor() : this(null, null, null)

    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.createTypedArrayList(CanvasItemInfo.CREATOR)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanvasInfo> = object : Parcelable.Creator<CanvasInfo> {
            override fun createFromParcel(source: Parcel): CanvasInfo = CanvasInfo(source)
            override fun newArray(size: Int): Array<CanvasInfo?> = arrayOfNulls(size)
        }
    }
}
