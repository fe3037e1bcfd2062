/*
 * Holds sign-in screen data (tips, titles, prize lists, this week's day entries and a footer) so
 * it can be passed between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order that writeToParcel writes them, so adding or moving a field means
 * changing both together. Nested SignStatusData, SignFooterItem and SignDayData values are written
 * and read by their own Parcelable code.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

data class SignInfo(
        var signTips: String? = null,
        var signStatusData: SignStatusData? = null,
        var title: String? = null,
        var signModal: String? = null,
        var signPrizeList: List<String>? = null,
        var prizeIcon: String? = null,
        var footerItem: SignFooterItem? = null,
        var curWeekSignData: List<SignDayData>? = null,
        var modalType: String? = null,
        var signTitleList: List<String>? = null,
        var prizeDesc: String? = null
) : Parcelable {
    /**
     * Lists come back as empty rather than null, because writeToParcel never writes a null list.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable<SignStatusData?>(SignStatusData::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            source.readString(),
            source.readParcelable<SignFooterItem?>(SignFooterItem::class.java.classLoader),
            source.createTypedArrayList(SignDayData.CREATOR),
            source.readString(),
            source.createStringArrayList(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null lists are replaced on this object itself, so after parceling, the sender also sees
        // empty lists instead of null.
        if (signPrizeList == null) {
            signPrizeList = arrayListOf()
        }
        if (curWeekSignData == null) {
            curWeekSignData = arrayListOf()
        }
        if (signTitleList == null) {
            signTitleList = arrayListOf()
        }
        dest.writeString(signTips)
        dest.writeParcelable(signStatusData, 0)
        dest.writeString(title)
        dest.writeString(signModal)
        dest.writeStringList(signPrizeList)
        dest.writeString(prizeIcon)
        dest.writeParcelable(footerItem, 0)
        dest.writeTypedList(curWeekSignData)
        dest.writeString(modalType)
        dest.writeStringList(signTitleList)
        dest.writeString(prizeDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInfo> = object : Parcelable.Creator<SignInfo> {
            override fun createFromParcel(source: Parcel): SignInfo = SignInfo(source)
            override fun newArray(size: Int): Array<SignInfo?> = arrayOfNulls(size)
        }
    }
}
