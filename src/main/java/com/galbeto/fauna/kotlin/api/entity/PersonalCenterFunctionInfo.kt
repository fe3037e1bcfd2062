/*
 * Holds one personal-center entry (key, name, page id, image, icon and page parameters) and lets
 * it travel between Android components as a Parcelable. The Parcel constructor reads five strings
 * and then the nested parameter object, in the same order writeToParcel writes them. CREATOR
 * rebuilds instances through that constructor, so changing one order without the other misaligns
 * every later field.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam

data class PersonalCenterFunctionInfo(
        var itemKey: String?,
        var itemName: String?,
        var pageId: String?,
        var itemImg: String?,
        var itemIcon: String?,
        var pageParam: MainPageSectionItemPageParam?
) : Parcelable {
    constructor() : this(null, null, null, null, null, null)
    /**
     * The parameter class's own class loader is passed so that the nested object can be re-created
     * when it is read back.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<MainPageSectionItemPageParam>(MainPageSectionItemPageParam::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemKey)
        writeString(itemName)
        writeString(pageId)
        writeString(itemImg)
        writeString(itemIcon)
        writeParcelable(pageParam, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalCenterFunctionInfo> = object : Parcelable.Creator<PersonalCenterFunctionInfo> {
            override fun createFromParcel(source: Parcel): PersonalCenterFunctionInfo = PersonalCenterFunctionInfo(source)
            override fun newArray(size: Int): Array<PersonalCenterFunctionInfo?> = arrayOfNulls(size)
        }
    }
}
