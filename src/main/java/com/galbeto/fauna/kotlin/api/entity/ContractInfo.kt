/*
 * Carries three nullable link fields through a Parcel: writeToParcel writes them in declaration
 * order, and the Parcel constructor, called by CREATOR, reads them back in that same order.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * 经营合作
 */
data class ContractInfo(var weexUrl: String? = null,var weexParam: String? = null,var webviewUrl:  String? = null):Parcelable {
    constructor(source: Parcel) : this(source.readString(), source.readString(),source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(weexUrl)
        dest.writeString(weexParam)
        dest.writeString(webviewUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractInfo> = object : Parcelable.Creator<ContractInfo> {
            override fun createFromParcel(source: Parcel): ContractInfo = ContractInfo(source)
            override fun newArray(size: Int): Array<ContractInfo?> = arrayOfNulls(size)
        }
    }
}
