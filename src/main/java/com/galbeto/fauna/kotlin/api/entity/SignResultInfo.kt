/*
 * Carries the result of a sign-in attempt as a Parcelable: its status, message, streak days,
 * points, prize image and an optional page to open. The fields are read back in the same order
 * they are written, so both methods must change together.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable

import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam

data class SignResultInfo(
        var beSign: Boolean? = null,
        var signMsg: String? = null,
        var continueDays: Int? = null,
        var point: Int? = null,
        var promptMsg: String? = null,
        var prizeImg: String? = null,
        var pageId: String? = null,
        var pageParam: MainPageSectionItemPageParam? = null
) : Parcelable {
    /**
     * readValue returns the boxed type or null, so a missing beSign, continueDays or point comes
     * back as null rather than false or 0.
     */
    constructor(source: Parcel) : this(
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<MainPageSectionItemPageParam?>(MainPageSectionItemPageParam::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(beSign)
        dest.writeString(signMsg)
        dest.writeValue(continueDays)
        dest.writeValue(point)
        dest.writeString(promptMsg)
        dest.writeString(prizeImg)
        dest.writeString(pageId)
        // pageParam is written last and may be null; readParcelable needs its class loader to
        // rebuild it.
        dest.writeParcelable(pageParam, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignResultInfo> = object : Parcelable.Creator<SignResultInfo> {
            override fun createFromParcel(source: Parcel): SignResultInfo = SignResultInfo(source)
            override fun newArray(size: Int): Array<SignResultInfo?> = arrayOfNulls(size)
        }
    }
}
