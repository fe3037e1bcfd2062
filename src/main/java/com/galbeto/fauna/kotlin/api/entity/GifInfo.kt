/*
 * Holds the animation, image, audio and target-page data for a fireworks effect, and can travel
 * through either a Parcel or Java serialization. writeToParcel writes six strings and one nested
 * parcelable in a fixed order, and the Parcel constructor reads them back in exactly that order
 * through CREATOR.
 */
package com.galbeto.fauna.kotlin.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * 动态礼花实体类
 *
 * @property SpringFestival 跳转文件名
 * @property SpringGIF 动态文件名
 * @property SpringPNG 静态文件名
 * @property SpringMP3 音频文件名
 * @property pageId 跳转页面id
 * @property pageParam 跳转页面参数
 * @property modalType 动态礼花开启方式
 */
data class GifInfo( var SpringFestival: String? = null,var SpringGIF: String? = null,var SpringPNG: String? = null,
                    var SpringMP3: String? = null,var pageId: String? = null
                   ,var pageParam: MainPageSectionItemPageParam? = null,var modalType: String? = null)
    :Parcelable, Serializable{
    /**
     * The nested page parameter is read with its own class's loader so the Parcel can find that
     * class when rebuilding it; it is the sixth value, matching its position in writeToParcel.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(),source.readString(), source.readString(), source.readParcelable<MainPageSectionItemPageParam>(MainPageSectionItemPageParam::class.java.classLoader), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(SpringFestival)
        dest.writeString(SpringGIF)
        dest.writeString(SpringPNG)
        dest.writeString(SpringMP3)
        dest.writeString(pageId)
        dest.writeParcelable(pageParam, 0)
        dest.writeString(modalType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GifInfo> = object : Parcelable.Creator<GifInfo> {
            override fun createFromParcel(source: Parcel): GifInfo = GifInfo(source)
            override fun newArray(size: Int): Array<GifInfo?> = arrayOfNulls(size)
        }
    }
}
