/*
 * Carries a coupon id plus the type, id and name string of the object it applies to, written to
 * and rebuilt from a Parcel in one fixed field order.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class GoodsCouponsView(
    var couponsId: Long? = null,
    var objType: String? = null,
    var objId: String? = null,
    var objIdNameStr: String? = null
) : Parcelable {
    /**
     * The id uses readValue rather than a primitive read because it may be null: writeValue stores
     * a type tag first, so a null id comes back as null and the cast to Long? keeps it.
     */
    constructor(source: Parcel) : this(
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(couponsId)
        dest.writeString(objType)
        dest.writeString(objId)
        dest.writeString(objIdNameStr)
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsCouponsView> = object : Parcelable.Creator<GoodsCouponsView> {
            override fun createFromParcel(source: Parcel): GoodsCouponsView = GoodsCouponsView(source)
            override fun newArray(size: Int): Array<GoodsCouponsView?> = arrayOfNulls(size)
        }
    }
}
