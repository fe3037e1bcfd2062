/*
 * A Parcelable pair of a date string and a nullable flag. The Parcel constructor reads the fields
 * in the order writeToParcel writes them.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One day of the sign-in week: its date (yyyy-MM-dd) and whether it is signed.
 */
data class SignDayData(
        var dateStr: String? = null,
        var beSign: Boolean? = null
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dateStr)
        // writeValue keeps a null flag as null, which a plain boolean write could not, and the
        // reader casts it back to Boolean?.
        dest.writeValue(beSign)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignDayData> = object : Parcelable.Creator<SignDayData> {
            override fun createFromParcel(source: Parcel): SignDayData = SignDayData(source)
            override fun newArray(size: Int): Array<SignDayData?> = arrayOfNulls(size)
        }
    }
}
