/*
 * Carries twenty-five nullable values (colours, switches, search placeholders, intervals, two
 * typed lists, a string map and nested objects) in one object that can be passed as a Parcelable
 * or serialized. writeToParcel and the Parcel constructor are a pair that works strictly by
 * position. Adding, removing or reordering a field must be done in the primary constructor, the
 * Parcel constructor and writeToParcel alike, or every later field is read as the wrong type.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.galbeto.fauna.api.entity.MainPageBottomIconInfo
import com.galbeto.fauna.api.entity.MemberLevelInfo
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class MetaDataInfo(
        var mainPageNavBgColor: String?,
        var navBgColor: String?,
        var bottomNavBarIcon: MainPageBottomIconInfo?,
        var httpsSwitch: String?,
        var bootstrapInfo: BootstrapInfo?,
        var upyunHttpsSwitch: String?,
        var goodsSearchHolder: String?,
        var storeSearchHolder: String?,
        var ultimateNavBgColor: String?,
        var tabHeight: Int?,
        var memberLevelBg: ArrayList<MemberLevelInfo>?,
        var defaultCoupons: String?,
        var defaultCoin: String?,
        var workOrder: WorkOrderInfo?,
        var topRefreshInterval: Long?,
        var suicideInterval: Long?,
        var upaiyunAddress: String?,
        var cmdImUserName: String?,
        var flagshipIcon: HashMap<String, String>?,
        var traceUrl: String?,
        var uploadPhotoType: ArrayList<UploadPhotoType>?,
        var lianlianEnv: String?,
        var weexFileListRequestUrl: String?,
        var iconFileUrl: String?,
        var iconFontName: String?
): Parcelable, Serializable {

    /**
     * Passes null for all twenty-five parameters, so every field starts unset; the number of nulls
     * must stay equal to the primary constructor's parameter count.
     */
    constructor(): this(null, null, null, null, null, null, null, null, null, null, null, null, null, null
            , null, null, null, null, null, null, null, null, null, null, null) {
    }

    /**
     * Nested objects and the nullable Int and Long values come back through readValue, which
     * returns null when null was written, hence the nullable casts. The two lists are rebuilt with
     * their element CREATORs, and the map is rebuilt through Java deserialization.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(MainPageBottomIconInfo::class.java.classLoader) as MainPageBottomIconInfo?,
            parcel.readString(),
            parcel.readValue(BootstrapInfo::class.java.classLoader) as BootstrapInfo?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.createTypedArrayList(MemberLevelInfo.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(WorkOrderInfo::class.java.classLoader) as WorkOrderInfo?,
            parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as HashMap<String, String>?,
            parcel.readString(),
            parcel.createTypedArrayList(UploadPhotoType.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainPageNavBgColor)
        parcel.writeString(navBgColor)
        // writeValue records a type tag before the value, so a null bottomNavBarIcon is written as
        // a tag alone and needs no separate presence flag.
        parcel.writeValue(bottomNavBarIcon)
        parcel.writeString(httpsSwitch)
        parcel.writeValue(bootstrapInfo)
        parcel.writeString(upyunHttpsSwitch)
        parcel.writeString(goodsSearchHolder)
        parcel.writeString(storeSearchHolder)
        parcel.writeString(ultimateNavBgColor)
        parcel.writeValue(tabHeight)
        // writeTypedList writes a length (-1 for a null list) and then each element's own
        // writeToParcel output, which createTypedArrayList reverses with MemberLevelInfo.CREATOR.
        parcel.writeTypedList(memberLevelBg)
        parcel.writeString(defaultCoupons)
        parcel.writeString(defaultCoin)
        parcel.writeValue(workOrder)
        // The intervals are boxed Long values; writeValue keeps null distinct from zero, so an
        // unset interval reads back as null rather than 0.
        parcel.writeValue(topRefreshInterval)
        parcel.writeValue(suicideInterval)
        parcel.writeString(upaiyunAddress)
        parcel.writeString(cmdImUserName)
        // flagshipIcon is written through Java serialization of the HashMap, and the reader casts
        // the result back unchecked to HashMap<String, String>.
        parcel.writeSerializable(flagshipIcon)
        parcel.writeString(traceUrl)
        parcel.writeTypedList(uploadPhotoType)
        parcel.writeString(lianlianEnv)
        parcel.writeString(weexFileListRequestUrl)
        parcel.writeString(iconFileUrl)
        parcel.writeString(iconFontName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaDataInfo> = object : Parcelable.Creator<MetaDataInfo> {
            override fun createFromParcel(parcel: Parcel): MetaDataInfo {
                return MetaDataInfo(parcel)
            }

            override fun newArray(size: Int): Array<MetaDataInfo?> {
                return arrayOfNulls(size)
            }
        }
    }


}
