/*
 * Builds a horizontal row of section labels on the main page that act as jump links into the main
 * fragment's content. Callers fill the list returned by getDataList and set the highlighted index.
 * Each bound label gets a width based on the item count, per-item colors that fall back to the
 * adapter defaults, and a click handler. A click stores the new position, rebinds every item so
 * that only that label shows the pressed colors, and asks MainFragment to scroll to the section's
 * itemRealPos.
 */
package com.galbeto.fauna.kotlin.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.galbeto.fauna.R
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.fragment.mainPage.MainFragment
import com.galbeto.fauna.kotlin.api.entity.MainPageScrolledSectionInfo
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.ULog
import java.util.ArrayList
import kotlin.jvm.JvmField

class MainPageScrolledSectionAdapter(private val activity: BaseActivity?, private val fragment: MainFragment?, currentPos: Int?) : RecyclerView.Adapter<MainPageScrolledSectionAdapter.ViewHolder>() {
    /**
     * This list is filled by callers through getDataList; the adapter never replaces the list
     * object.
     */
    private val dataList = ArrayList<MainPageScrolledSectionInfo>()
    /**
     * Null means no label is highlighted while binding, though getCurrentPosition reports null as
     * 0.
     */
    private var currentPos: Int? = null
    private var normalItemBgColor: Int = 0
    private var pressedItemBgColor: Int = 0
    private var normalTextColor: Int = 0
    private var pressedTextColor: Int = 0
    fun getDataList(): ArrayList<MainPageScrolledSectionInfo> { return dataList }

    fun getCurrentPosition(): Int {
        return if (currentPos != null) currentPos!! else 0
    }

    fun setCurrentPosition(currentPos: Int) {
        this.currentPos = currentPos
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The default colors are resolved once from the activity's resources; the normal and pressed
     * text colors come from the same resource.
     */
    init {
        this.currentPos = currentPos
        normalItemBgColor = activity?.resources?.getColor(R.color.red_16) ?: R.color.red_16
        pressedItemBgColor = activity?.resources?.getColor(R.color.red_17) ?: R.color.red_17
        normalTextColor = activity?.resources?.getColor(R.color.a_black_7) ?: R.color.a_black_7
        pressedTextColor = activity?.resources?.getColor(R.color.a_black_7) ?: R.color.a_black_7
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MainPageScrolledSectionAdapter.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.main_fragment_anniversary_bottom_item,
                        parent, false)
        return MainPageScrolledSectionAdapter.ViewHolder(inflate)
    }

    override fun onBindViewHolder(viewHolder: com.galbeto.fauna.kotlin.adapter.MainPageScrolledSectionAdapter.ViewHolder, position: Int) {
        var itemPartWidth = 0
        // At most four labels share the screen width: with a 1080px screen, six items get 270px
        // each and three items get 360px each.
        if (dataList.size >= 4) {
            itemPartWidth = activity!!.screenWidth / 4
        } else if (dataList.size > 0) {
            itemPartWidth = activity!!.screenWidth / dataList.size
        }
        val mainPageScrolledSectionInfo = dataList[position]
        // A parsed color applies to this item only; items that supply none keep the defaults.
        var rowNormalItemBgColor = normalItemBgColor
        var rowPressedItemBgColor = pressedItemBgColor
        var rowNormalTextColor = normalTextColor
        var rowPressedTextColor = pressedTextColor
        mainPageScrolledSectionInfo.itemBgNormal?.let {
            rowNormalItemBgColor = FaunaCommonUtil.parseColor(normalItemBgColor, mainPageScrolledSectionInfo.itemBgNormal)
        }
        mainPageScrolledSectionInfo.itemBgPressed?.let {
            rowPressedItemBgColor = FaunaCommonUtil.parseColor(pressedItemBgColor, mainPageScrolledSectionInfo.itemBgPressed)
        }
        mainPageScrolledSectionInfo.textBgNormal?.let {
            rowNormalTextColor = FaunaCommonUtil.parseColor(normalTextColor, mainPageScrolledSectionInfo.textBgNormal)
        }
        mainPageScrolledSectionInfo.textBgPressed?.let {
            rowPressedTextColor = FaunaCommonUtil.parseColor(pressedTextColor, mainPageScrolledSectionInfo.textBgPressed)
        }
        // Stops before any sizing or text is applied when the layout lacks the bound TextView.
        viewHolder.itemText ?: return

        if (viewHolder.itemText == null) {
            ULog.e("MainPageScrolledSectionAdapter viewHolder.itemText is null")
            return
        }

        val lParams = viewHolder.itemText!!.layoutParams
        lParams.width = itemPartWidth

        viewHolder.itemText!!.text = mainPageScrolledSectionInfo.itemName
        viewHolder.itemText!!.setTextColor(activity?.resources?.getColor(R.color.a_black_7) ?: R.color.a_black_7)

        // Only the label at currentPos gets the pressed colors; every other label uses the normal
        // ones.
        if (currentPos == null || position != currentPos) {
            viewHolder.itemText!!.setTextColor(rowNormalTextColor)
            viewHolder.itemText!!.setBackgroundColor(rowNormalItemBgColor)
        } else {
            viewHolder.itemText!!.setTextColor(rowPressedTextColor)
            viewHolder.itemText!!.setBackgroundColor(rowPressedItemBgColor)
        }

        viewHolder.itemText!!.setOnClickListener { v: View? ->
            currentPos = viewHolder.adapterPosition
            notifyDataSetChanged()
            // itemRealPos must be set for every item, since it is force-unwrapped here; a 37dp
            // value and the new position are passed along with it.
            fragment?.scrollToPosition(mainPageScrolledSectionInfo.itemRealPos!!,
                    AppUtil.dp2px(37f),
                    if (currentPos != null) currentPos!! else 0)
        }
    }

    /**
     * Binds the single label view with ButterKnife when the holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.item_text)
        @JvmField
        var itemText: TextView? = null

        init {
            ButterKnife.bind(this, view)
        }
    }
}
