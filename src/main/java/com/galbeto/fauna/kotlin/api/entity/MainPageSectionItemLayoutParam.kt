/*
 * Holds the text, color and icon strings for a main title and a subtitle. It can travel as a
 * Parcelable, as six strings in a fixed order, or through Java serialization, which works because
 * every field is a String. As a data class it also gets equals, hashCode and copy over all six
 * fields.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MainPageSectionItemLayoutParam(
        var mainTitle: String?,
        var mainTitleColor: String?,
        var mainTitleIcon : String?,
        var subTitle: String?,
        var subTitleColor: String?,
        var subTitleIcon: String?) : Parcelable, Serializable{
    override fun describeContents() = 0

    constructor(): this(null, null, null, null, null, null)

    /**
     * Reads the six strings in the same order writeToParcel writes them; swapping two lines on
     * either side would silently put, say, a color where a title belongs.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mainTitle)
        dest.writeString(mainTitleColor)
        dest.writeString(mainTitleIcon)
        dest.writeString(subTitle)
        dest.writeString(subTitleColor)
        dest.writeString(subTitleIcon)
    }

    override fun toString(): String {
        return "MainPageSectionItemLayoutParam(mainTitle=$mainTitle, mainTitleColor=$mainTitleColor, mainTitleIcon=$mainTitleIcon, subTitle=$subTitle, subTitleColor=$subTitleColor, subTitleIcon=$subTitleIcon)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainPageSectionItemLayoutParam> = object : Parcelable.Creator<MainPageSectionItemLayoutParam> {
            override fun createFromParcel(source: Parcel): MainPageSectionItemLayoutParam = MainPageSectionItemLayoutParam(source)
            override fun newArray(size: Int): Array<MainPageSectionItemLayoutParam?> = arrayOfNulls(size)
        }
    }
}
