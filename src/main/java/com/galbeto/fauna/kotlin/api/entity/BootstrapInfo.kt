/*
 * Carries four nullable values that can cross Android process or component boundaries, either as a
 * Parcel or through Java serialization. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR lets the framework rebuild instances through that
 * constructor.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam
import java.io.Serializable

class BootstrapInfo(var bootstrapImg: String?,
                    var countDown: Int?,
                    var pageId: String?,
                    var pageParam: MainPageSectionItemPageParam?) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bootstrapImg)
        // writeValue is used so that a null count survives the round trip, and the Parcel
        // constructor reads it back with readValue and a cast to Int?.
        writeValue(countDown)
        writeString(pageId)
        writeParcelable(pageParam, 0)
    }

    constructor() : this(null, null, null, null)

    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readParcelable<MainPageSectionItemPageParam>(MainPageSectionItemPageParam::class.java.classLoader)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BootstrapInfo> = object : Parcelable.Creator<BootstrapInfo> {
            override fun createFromParcel(source: Parcel): BootstrapInfo = BootstrapInfo(source)
            override fun newArray(size: Int): Array<BootstrapInfo?> = arrayOfNulls(size)
        }
    }
}
