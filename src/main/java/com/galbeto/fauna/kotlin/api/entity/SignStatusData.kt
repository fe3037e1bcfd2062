/*
 * Wraps one nullable sign-in flag so it can travel inside SignInfo through a Parcel.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

data class SignStatusData(
        var beSign: Boolean? = null
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags the value's type, so true, false and null are all kept; a plain boolean
        // write could not carry null.
        dest.writeValue(beSign)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignStatusData> = object : Parcelable.Creator<SignStatusData> {
            override fun createFromParcel(source: Parcel): SignStatusData = SignStatusData(source)
            override fun newArray(size: Int): Array<SignStatusData?> = arrayOfNulls(size)
        }
    }
}
