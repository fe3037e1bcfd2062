/*
 * Carries an optional id, spu id and action string through a Parcel, then rebuilds them in the
 * same field order.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CheckSpuParam(
    var id: Long?,
    var spuId: Long?,
    var checkRaySpuAction: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. readValue returns null when null
     * was written, so both ids can stay null.
     */
    constructor(source: Parcel) : this(
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString()
    )

    constructor() : this(null, null, null)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeValue(spuId)
        writeString(checkRaySpuAction)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckSpuParam> = object : Parcelable.Creator<CheckSpuParam> {
            override fun createFromParcel(source: Parcel): CheckSpuParam = CheckSpuParam(source)
            override fun newArray(size: Int): Array<CheckSpuParam?> = arrayOfNulls(size)
        }
    }
}
