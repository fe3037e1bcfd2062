/*
 * Pairs a page id with its page parameters so both can be passed between Android components as one
 * Parcelable. The Parcel is written and read with pageId first, then pageParam.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam

class JumpParam(
        var pageId: String?,
        var pageParam: MainPageSectionItemPageParam?
): Parcelable {

    override fun describeContents() = 0

    constructor(): this(null, null)

    constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable<MainPageSectionItemPageParam>(MainPageSectionItemPageParam::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageId)
        // writeParcelable also records the object's class, or a null marker, so the Parcel
        // constructor can rebuild pageParam with that class's loader.
        dest.writeParcelable(pageParam, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JumpParam> = object : Parcelable.Creator<JumpParam> {
            override fun createFromParcel(source: Parcel): JumpParam = JumpParam(source)
            override fun newArray(size: Int): Array<JumpParam?> = arrayOfNulls(size)
        }
    }
}
