/*
 * Renders a week of daily sign-in cells in a grid. updateSignInfo copies the prize, week-status
 * and title lists out of a SignInfo, and getView binds each cell from those lists by the same
 * position. Cells 0 to 6 get fixed day icons, and cell 7 loads the prize icon remotely.
 * updateSignInfo does not notify the view, so the caller has to refresh the grid afterwards.
 */
package com.galbeto.fauna.kotlin.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.galbeto.fauna.R
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.databinding.SignGridItemLayoutBinding
import com.galbeto.fauna.kotlin.api.entity.SignDayData
import com.galbeto.fauna.kotlin.api.entity.SignInfo
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.DateUtils
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.GlideUtil
import java.util.ArrayList
import java.util.Date

class SignGridViewAdapter(private val activity: BaseActivity) : BaseAdapter() {

    /**
     * Shared by every cell: the width is a quarter of the screen minus 75dp, and the height keeps
     * a 22:29 ratio.
     */
    private var itemLayoutParams: LinearLayout.LayoutParams
    private val signPrizes = ArrayList<String>()
    private var signInfo: SignInfo? = null
    //后台返回的当前一周签到情况
    private val weekSignData = ArrayList<SignDayData>()
    private val signTitles = ArrayList<String>()

    init {
        // With integer division, a 1080px screen and a 225px margin give width 855/4 = 213 and
        // height 213*29/22 = 280.
        val width = (activity.screenWidth - AppUtil.dp2px(75f)) / 4
        val height = width * 29 / 22
        itemLayoutParams = LinearLayout.LayoutParams(width, height)
        itemLayoutParams.topMargin = AppUtil.dp2px(12f)
    }



    /**
     * Each list is replaced only when listIsNotNull accepts the incoming one; otherwise the old
     * contents stay, so a partial SignInfo leaves stale entries.
     */
    fun updateSignInfo(signInfo: SignInfo) {
        this.signInfo = signInfo
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.signInfo?.signPrizeList)) {
            signPrizes.clear()
            signPrizes.addAll(this.signInfo?.signPrizeList!!)
        }

        if (FaunaCommonUtil.getInstance().listIsNotNull(this.signInfo?.curWeekSignData)) {
            weekSignData.clear()
            weekSignData.addAll(this.signInfo?.curWeekSignData!!)
        }

        if (FaunaCommonUtil.getInstance().listIsNotNull(this.signInfo?.signTitleList)) {
            signTitles.clear()
            signTitles.addAll(this.signInfo?.signTitleList!!)
        }
    }

    /**
     * Titles decide the cell count; signPrizes is read at the same positions, so it needs at least
     * as many entries or getView throws.
     */
    override fun getCount(): Int = signTitles.size

    override fun getItem(position: Int): Any {
        return -1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder = if (null == convertView) {
            val view = View.inflate(activity, R.layout.sign_grid_item_layout, null)
            ViewHolder(view)
        } else {
            ViewHolder(convertView)
        }

        val binding = viewHolder.binding as SignGridItemLayoutBinding
        val layout = binding.itemLayout
        layout.layoutParams = itemLayoutParams

        //填充数据
        binding.setTitle(signTitles[position])
        binding.setSubtitle(signPrizes[position])
        // Both flags are reset to GONE first, because a recycled view keeps the flags of the cell
        // it showed before.
        binding.setSecondVisibility(View.GONE)
        binding.setFirstVisibility(View.GONE)

        //填充图片视图
        when (position) {
            0 -> binding.image.setImageResource(R.drawable.ico_first_days)
            1 -> binding.image.setImageResource(R.drawable.ico_second_days)
            2 -> binding.image.setImageResource(R.drawable.ico_third_days)
            3 -> binding.image.setImageResource(R.drawable.ico_fourth_days)
            4 -> binding.image.setImageResource(R.drawable.ico_fifth_days)
            5 -> binding.image.setImageResource(R.drawable.ico_sixth_days)
            6 -> binding.image.setImageResource(R.drawable.ico_seventh_days)
            // The eighth cell is the prize: its icon URL plus "!M" is loaded through Glide, and a
            // null prizeIcon throws.
            7 ->
                GlideUtil.getInstance().loadImage(signInfo?.prizeIcon!! + "!M", binding.image, FaunaCommonUtil.getInstance().options)
        }

        //已签到的日期显示签到标记
        if (position < weekSignData.size
                && weekSignData[position].beSign != null) {
            if (weekSignData[position].beSign!!) {
                binding.setSecondVisibility(View.VISIBLE)
            }
        }

        //今天尚未签到时显示提示
        val today = DateUtils.convertDateToYMD(Date())
        // The hint shows only on the cell whose dateStr equals today as formatted by
        // convertDateToYMD, and only when beSign is false or null.
        if (position < weekSignData.size
                && TextUtils.equals(today, weekSignData[position].dateStr)) {
            if (weekSignData[position].beSign != null) {
                if (!weekSignData[position].beSign!!) {
                    binding.setFirstVisibility(View.VISIBLE)
                }
            } else {
                binding.setFirstVisibility(View.VISIBLE)
            }
        }

        //最后一格的奖励：本周全部签到后显示标记
        if (position == 7) {
            // Stays true for a null or empty week list; a null beSign counts as not signed.
            var isAllSign = true
            // Reads signInfo's own list rather than weekSignData, so it sees the latest SignInfo
            // even when updateSignInfo kept older week data.
            signInfo?.curWeekSignData?.forEach {
                isAllSign = isAllSign and (it.beSign == true)
            }
            if (isAllSign) {
                binding.setSecondVisibility(View.VISIBLE)
            }
        }

        return viewHolder.binding!!.root
    }

    class ViewHolder(itemView: View) {
        /**
         * DataBindingUtil.bind returns null for a view without a binding layout, which makes the
         * !! in getView throw.
         */
        var binding: ViewDataBinding? = DataBindingUtil.bind(itemView)

    }

}
