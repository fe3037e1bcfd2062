/*
 * Carries red packet rain settings (amounts, a fall speed and an icon per key, a loading
 * animation, a maximum count and a countdown) as a Parcelable or Serializable. The Parcel
 * constructor must read in the order writeToParcel writes: a string, a string list, each map as a
 * count and then its key/value pairs, a string, then two ints.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RedPacketInfo(var showRedbagRain: String?,
                         var amountList: List<String>?,//红包金额
                         var speedMap: MutableMap<String, Int>?,//下降速度
                         var iconMap: MutableMap<String, String>?,//红包icon
                         var readyImg: String?,//加载的动画
                         var maxNum: Int?,//展示最大数量
                         var countDownTime: Int? //倒计时时间
) : Parcelable, Serializable {
    constructor() : this(
            null,
            null,
            null,
            null,
            null,
            null,
            null
    )

    /**
     * Starts from the all-null constructor and then fills each field, so after unparceling both
     * maps are HashMaps, possibly empty, and never null.
     */
    constructor(source: Parcel) : this() {
        showRedbagRain = source.readString()
        amountList = source.createStringArrayList()
        // 先读数量，再逐个读取键值对
        val speedCount = source.readInt()
        speedMap = HashMap(speedCount)
        0.until(speedCount).forEach {
            val key = source.readString()
            val value = source.readInt()
            speedMap!![key] = value
        }
        val iconCount = source.readInt()
        iconMap = HashMap(iconCount)
        0.until(iconCount).forEach {
            val key = source.readString()
            val value = source.readString()
            iconMap!![key] = value
        }
        readyImg = source.readString()
        // readInt cannot yield null, so maxNum and countDownTime always come back set; a null on
        // the writing side arrives as -1 or 15.
        maxNum = source.readInt()
        countDownTime = source.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(showRedbagRain)
        // Null collections are replaced on this object itself, so writing changes it: a null list
        // or map becomes empty here and reads back empty.
        if (amountList == null) {
            amountList = ArrayList()
        }
        writeStringList(amountList)
        if (speedMap == null) {
            speedMap = HashMap()
        }
        // The size goes first so the reader loops over exactly that many pairs.
        writeInt(speedMap!!.size)
        speedMap!!.forEach {
            writeString(it.key)
            writeInt(it.value)
        }
        if (iconMap == null) {
            iconMap = HashMap()
        }
        writeInt(iconMap!!.size)
        iconMap!!.forEach {
            writeString(it.key)
            writeString(it.value)
        }
        writeString(readyImg)
        writeInt(maxNum ?: -1)
        writeInt(countDownTime ?: 15)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketInfo> = object : Parcelable.Creator<RedPacketInfo> {
            override fun createFromParcel(source: Parcel): RedPacketInfo = RedPacketInfo(source)
            override fun newArray(size: Int): Array<RedPacketInfo?> = arrayOfNulls(size)
        }
    }

}
