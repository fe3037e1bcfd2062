/*
 * Holds a flag for showing a contact option, a page id and that page's parameters, and can be
 * passed either as a Parcel or through Java serialization.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam

import java.io.Serializable

data class WorkOrderInfo(
        var showConnectUs: String? = null,
        var pageId: String? = null,
        var pageParam: MainPageSectionItemPageParam? = null

) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This reads in the order that writeToParcel writes, and it rebuilds the nested parameter
     * object with its own class's loader so that its CREATOR can be found.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readParcelable<MainPageSectionItemPageParam>(MainPageSectionItemPageParam::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(showConnectUs)
        writeString(pageId)
        // A null pageParam is written as null and read back as null.
        writeParcelable(pageParam, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.galbeto.fauna.kotlin.api.entity.WorkOrderInfo> = object : Parcelable.Creator<com.galbeto.fauna.kotlin.api.entity.WorkOrderInfo> {
            override fun createFromParcel(source: Parcel): com.galbeto.fauna.kotlin.api.entity.WorkOrderInfo = com.galbeto.fauna.kotlin.api.entity.WorkOrderInfo(source)
            override fun newArray(size: Int): Array<com.galbeto.fauna.kotlin.api.entity.WorkOrderInfo?> = arrayOfNulls(size)
        }
    }
}
