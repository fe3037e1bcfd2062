/*
 * Supplies the tab strip of flash-sale time slots on the main page, one tab per ActivityInfo
 * showing its name and status brief. The constructor sizes every tab once from the screen width
 * and the list length. onBindViewHolder then styles the tab at selectedPosition differently and
 * forwards taps to the listener given to setOnItemClickListener. Moving the selection takes
 * setSelectedPosition followed by a refresh from the caller.
 */
package com.galbeto.fauna.kotlin.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.galbeto.fauna.R
import com.galbeto.fauna.api.entity.ActivityInfo
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.fragment.mainPage.MainFragment
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.FaunaCommonUtil
import kotlin.jvm.JvmField

class MainPageNewSeckillTimesAdapter(private val fragment: MainFragment, private val list: List<ActivityInfo>)
    : RecyclerView.Adapter<MainPageNewSeckillTimesAdapter.ViewHolder>() {
    /**
     * Index of the highlighted tab; it starts at the first tab.
     */
    private var selectedPosition: Int = 0
    private val screenWidth: Int
    private val context: Context?
    private var itemClickListener: OnRecyclerViewItemClickListener? = null

    /**
     * One params object is shared by every tab, so all tabs get the same width and a 50dp height.
     */
    private var itemLayoutParams: ViewGroup.LayoutParams? = null

    override fun getItemCount(): Int {
        return list.size
    }

    init {
        this.context = fragment.context
        this.screenWidth = (fragment.activity as BaseActivity).screenWidth

        // The division below is reached only when this check passes; otherwise itemLayoutParams
        // stays null.
        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {
            // Splits the screen evenly but keeps each tab at least 100dp wide: with a 1080px
            // screen and 4 slots each tab gets 270px, while with 20 slots the 54px share is raised
            // to 100dp.
            var itemWidth = screenWidth / list.size
            if (itemWidth < AppUtil.dp2px(100f)) {
                itemWidth = AppUtil.dp2px(100f)
            }
            itemLayoutParams = ViewGroup.LayoutParams(itemWidth, AppUtil.dp2px(50f))
        }

    }

    /**
     * Only stores the index; the caller must notify the adapter for the highlight to move.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val inflate = View.inflate(context,
                R.layout.main_page_seckilling_tab_item_view, null)
        return ViewHolder(inflate)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.container!!.layoutParams = itemLayoutParams
        val data = list[position]
        holder.tabItemName!!.text = data.activityName
        holder.tabItemStatus!!.text = data.activityStatusBrief
        if (position == selectedPosition) {
            holder.container!!.setBackgroundColor(context!!.resources.getColor(R.color.red_24))
            holder.tabItemStatus!!.setTextColor(context.resources.getColor(R.color.a_black_1))
            holder.tabItemStatus!!.background = context.resources.getDrawable(R.drawable.yellow7_corners40)
        } else {
            holder.container!!.setBackgroundColor(context!!.resources.getColor(R.color.red_23))
            holder.tabItemStatus!!.setTextColor(context.resources.getColor(R.color.white_color))
            holder.tabItemStatus!!.background = null
        }

        // Reports the position captured at bind time, not the holder's current adapter position.
        holder.container!!.setOnClickListener(View.OnClickListener { v ->
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(holder.container, position)
            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.seckilling_tab_item_root_view)
        @JvmField
        var container: LinearLayout? = null
        @BindView(R.id.tab_item_name)
        @JvmField
        var tabItemName: TextView? = null
        @BindView(R.id.tab_item_status)
        @JvmField
        var tabItemStatus: TextView? = null

        init {
            ButterKnife.bind(this, view)
        }
    }

    interface OnRecyclerViewItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

}
