/*
 * Parcels three nullable ids for an activity and its spu entries, writing and reading them in the
 * order activityId, spuId, bidSpuId.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class HitSpuParam(
    var activityId: Long? = null,
    var spuId: Long? = null,
    var bidSpuId: Long? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(Long::class.java.classLoader) as Long?
    )

    /**
     * writeValue tags each value with its type, so a null id is stored as a null marker rather
     * than failing; for example, activityId 5 and spuId null round-trip as 5 and null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(activityId)
        dest.writeValue(spuId)
        dest.writeValue(bidSpuId)
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HitSpuParam> = object : Parcelable.Creator<HitSpuParam> {
            override fun createFromParcel(source: Parcel): HitSpuParam = HitSpuParam(source)
            override fun newArray(size: Int): Array<HitSpuParam?> = arrayOfNulls(size)
        }
    }
}
