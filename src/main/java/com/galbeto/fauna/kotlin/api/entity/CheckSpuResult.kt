/*
 * Holds a tip flag, the tip text, and the labels and keys for the left, right and single buttons,
 * and moves them through a Parcel. The Parcel constructor reads back all seven values in the order
 * writeToParcel wrote them.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CheckSpuResult (
    var showTip: Boolean,
    var tip: String,
    var btnLeft: String,
    var btnRight: String,
    var btnLeftKey: String,
    var btnRightKey: String,
    var btnSingle:  String
): Parcelable{
    /**
     * readString()!! throws if a null string arrives, so this constructor expects the non-null
     * fields written by writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    /**
     * Empty result with no tip and blank strings.
     */
    constructor() : this(false,"","","", "","","")

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(showTip)
        writeString(tip)
        writeString(btnLeft)
        writeString(btnRight)
        writeString(btnLeftKey)
        writeString(btnRightKey)
        writeString(btnSingle)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckSpuResult> = object : Parcelable.Creator<CheckSpuResult> {
            override fun createFromParcel(source: Parcel): CheckSpuResult = CheckSpuResult(source)
            override fun newArray(size: Int): Array<CheckSpuResult?> = arrayOfNulls(size)
        }
    }
}
