/*
 * A Parcelable data class with two strings and a nested page parameter. The Parcel constructor has
 * to read them in writeToParcel's order.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam

/**
 * The banner under the sign-in pop-up: its picture and the page it opens.
 */
data class SignFooterItem(
        var itemImg: String? = null,
        var pageId: String? = null,
        var pageParam: MainPageSectionItemPageParam? = null
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readParcelable<MainPageSectionItemPageParam?>(MainPageSectionItemPageParam::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemImg)
        dest.writeString(pageId)
        // The nested item is written with flags 0 rather than the outer flags.
        dest.writeParcelable(pageParam, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignFooterItem> = object : Parcelable.Creator<SignFooterItem> {
            override fun createFromParcel(source: Parcel): SignFooterItem = SignFooterItem(source)
            override fun newArray(size: Int): Array<SignFooterItem?> = arrayOfNulls(size)
        }
    }
}
