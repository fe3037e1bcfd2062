/*
 * Holds a remark with its time and an order id as a data class whose parameters all default to
 * null, so it can be built empty or partly filled. It flattens the three fields to a Parcel in the
 * same order the Parcel constructor reads them back.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

data class OrderRemarkInfo(
        var time: String? = null,
        var remark: String? = null,
        var orderId: Long? = null,
): Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as Long?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeString(remark)
        // orderId goes through writeValue, so a null id survives the round trip instead of turning
        // into 0.
        parcel.writeValue(orderId)
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRemarkInfo> = object : Parcelable.Creator<OrderRemarkInfo> {
            override fun createFromParcel(parcel: Parcel): OrderRemarkInfo {
                return OrderRemarkInfo(parcel)
            }

            override fun newArray(size: Int): Array<OrderRemarkInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
