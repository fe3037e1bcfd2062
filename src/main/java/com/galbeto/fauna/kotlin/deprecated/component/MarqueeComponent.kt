/*
 * A Weex component whose host view is a single-line TextView that scrolls its text as an endless
 * marquee. Properties from the template set plain text lists, a color, a size, per-segment colors
 * or a single string. The setters write into marqueeTextView, which initComponentHostView creates.
 * The setters that use !! throw if they run before that. SpecialText describes a colored segment
 * with optional colored sub-parts and can be sent through a Parcel.
 */
package com.galbeto.fauna.kotlin.deprecated.component

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.dom.WXDomObject
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer
import com.galbeto.fauna.util.FaunaCommonUtil

@Deprecated("split")
class MarqueeComponent(instance: WXSDKInstance, dom: WXDomObject, parent: WXVContainer<*>, isLazy: Boolean):WXComponent<TextView>(instance,dom,parent) {

    private var marqueeTextView: TextView? = null
    /**
     * This separator is appended after every entry, the last one included. setMarqueeTextWithColor
     * steps its span offsets over it by its length.
     */
    private val space = "      "

    @WXComponentProp(name = "text")
    fun setMarqueeText(stringList: List<String>) {
        // When listIsNotNull returns false, the current text is kept.
        if (FaunaCommonUtil.getInstance().listIsNotNull(stringList)) {
            val marqueeStringBuilder = StringBuilder()
            marqueeStringBuilder.delete(0, marqueeStringBuilder.length)
            for (str in stringList) {
                marqueeStringBuilder.append(str)
                marqueeStringBuilder.append(space)
            }
            marqueeTextView?.text = marqueeStringBuilder.toString()
        }
    }

    @WXComponentProp(name = "textColor")
    fun setMarqueeTextColor(textColor: String?) {
        // An empty or null color falls back to black. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        val realTextColor = if (!TextUtils.isEmpty(textColor)) textColor!! else "#000000"
        marqueeTextView!!.setTextColor(Color.parseColor(realTextColor))
    }

    @WXComponentProp(name = "textSize")
    fun setMarqueeTextSize(textSize: Float) {
        // The value is scaled by 12/25 and taken as sp, e.g. 50 becomes 24 sp.
        marqueeTextView!!.setTextSize(textSize * 12 / 25)
    }

    @WXComponentProp(name = "textWithColor")
    fun setMarqueeTextWithColor(textList: List<SpecialText>) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(textList)) {
            val marqueeStringBuilder = StringBuilder()
            marqueeStringBuilder.delete(0, marqueeStringBuilder.length)
            for (specialText in textList) {
                marqueeStringBuilder.append(specialText.text ?: "")
                marqueeStringBuilder.append(space)
            }
            //设置滚动字符串
            val ssbContent = SpannableStringBuilder(marqueeStringBuilder.toString())

            //设置颜色
            var i = 0
            val spaceLength = space.length
            for (specialText in textList) {
                // i is the start of the current segment. For texts "ab" and "cde", the first span
                // covers 0..2, i then jumps to 8 past the six spaces, and the second covers 8..11.
                val last = i + (specialText.text?.length ?: 0)
                val color = specialText.color
                // A null color is replaced by black and written back into the caller's list item.
                specialText.color = if (color == null) "#000000" else color

                //设置每个普通字段的颜色
                ssbContent.setSpan(ForegroundColorSpan(Color.parseColor(specialText.color!!)), i, last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                //是否需要循环切分颜色
                if (FaunaCommonUtil.getInstance().listIsNotNull(specialText.specialItem)) {
                    // Sub-item spans are laid end to end from the segment start. Items "a" and "b"
                    // inside "ab" get 0..1 and 1..2 and override the segment color there.
                    var specialStart = i
                    for (specialItem in specialText.specialItem!!) {
                        //设置每个特定字段的颜色
                        val specialColor = specialItem.color
                        specialItem.color = if (specialColor == null) "#000000" else specialColor
                        val parsedSpecialColor = Color.parseColor(specialItem.color)
                        // A sub-item with null text throws NullPointerException here.
                        val specialEnd = specialStart + specialItem.text!!.length
                        ssbContent.setSpan(ForegroundColorSpan(parsedSpecialColor), specialStart, specialEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        specialStart = specialEnd
                    }
                }
                i = last
                // Skips the separator so the next segment starts right after it.
                i += spaceLength
            }
            marqueeTextView?.text = ssbContent
        }
    }


    @WXComponentProp(name ="singleText")
    fun setSingleText(string:String){
        marqueeTextView?.text = string
    }

    /**
     * The marquee scrolls only while the view is single-line, ellipsized with MARQUEE and
     * selected. A repeat limit of -1 repeats without end. The view is kept in the field for the
     * property setters.
     */
    override fun initComponentHostView(context: Context): TextView {
        marqueeTextView = TextView(context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marqueeTextView?.layoutParams = params
        marqueeTextView?.gravity = Gravity.CENTER_VERTICAL
        marqueeTextView?.ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeTextView?.isFocusable = true
        marqueeTextView?.isFocusableInTouchMode = true
        marqueeTextView?.marqueeRepeatLimit = -1
        marqueeTextView?.setHorizontallyScrolling(true)
        marqueeTextView?.setSingleLine()
        marqueeTextView?.setFreezesText(true)
        marqueeTextView?.isSelected = true
        return marqueeTextView!!
    }

    /**
     * A text segment with its color and optional nested segments of the same type, which are the
     * colored sub-parts.
     */
    data class SpecialText(var text:String?, var color:String?, var specialItem: List<SpecialText>?) : Parcelable{
        constructor():this(null,null,null)

        /**
         * The read order must match writeToParcel: text, then color, then the typed list.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.createTypedArrayList(CREATOR)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(color)
            // A null list is written as an empty one and also replaced on this object, so a copy
            // read back has an empty, non-null list.
            if (specialItem == null) {
                specialItem = ArrayList()
            }
            dest.writeTypedList(specialItem)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SpecialText> = object : Parcelable.Creator<SpecialText> {
                override fun createFromParcel(source: Parcel): SpecialText = SpecialText(source)
                // Required by Parcelable.Creator. It returns an array of nulls of the requested
                // size.
                override fun newArray(size: Int): Array<SpecialText?> = arrayOfNulls(size)
            }
        }

    }
}
