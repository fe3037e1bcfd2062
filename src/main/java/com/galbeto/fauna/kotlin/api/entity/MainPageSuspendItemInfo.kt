/*
 * Holds one item's key, name, page id, page parameters and a chosen flag, and lets it travel
 * between Android components as a Parcelable or through Java serialization. The Parcel constructor
 * reads the five fields in exactly the order writeToParcel writes them, and CREATOR is the entry
 * point Android calls to rebuild instances. The no-argument constructor gives an item with every
 * reference null and the flag false.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam
import java.io.Serializable

class MainPageSuspendItemInfo(
        var itemKey: String?,
        var itemName: String?,
        var pageId: String?,
        var pageParam: MainPageSectionItemPageParam?,
        var isChose: Boolean
) : Parcelable, Serializable {

    constructor() : this(null, null, null, null, false) {
    }

    /**
     * isChose goes through writeValue, which tags the boxed Boolean with its type, so readValue
     * returns a Boolean that the cast unwraps; pageParam is read with its own class loader so the
     * nested Parcelable can be found.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(MainPageSectionItemPageParam::class.java.classLoader),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemKey)
        parcel.writeString(itemName)
        parcel.writeString(pageId)
        parcel.writeParcelable(pageParam, 0)
        parcel.writeValue(isChose)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainPageSuspendItemInfo> = object : Parcelable.Creator<MainPageSuspendItemInfo> {
            override fun createFromParcel(parcel: Parcel): MainPageSuspendItemInfo {
                return MainPageSuspendItemInfo(parcel)
            }

            override fun newArray(size: Int): Array<MainPageSuspendItemInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
