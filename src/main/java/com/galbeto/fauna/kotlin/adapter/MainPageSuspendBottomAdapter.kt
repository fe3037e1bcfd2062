/*
 * Renders each entry of the suspend info's pageItemList as a text tab. The entry whose itemName
 * matches currentItem's is drawn with white_color text on a red_14 background, and the rest with
 * red_13 text on white. Tapping the current tab does nothing. Tapping another tab calls
 * removeMainActivity for position 0, or otherwise pushes that entry's page with a Bundle holding
 * the whole suspend info and the tapped entry. Row taps are also forwarded to an optional listener
 * set through setOnItemClickListener.
 */
package com.galbeto.fauna.kotlin.adapter

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.galbeto.fauna.R
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.fragment.mainPage.MainFragment
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendInfo
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.FaunaCommonUtil

class MainPageSuspendBottomAdapter(val mActivity: BaseActivity, val mFragment: MainFragment, val suspendInfo: MainPageSuspendInfo, val currentItem: MainPageSuspendItemInfo) : RecyclerView.Adapter<MainPageSuspendBottomAdapter.Holder>(), View.OnClickListener {
    private var onItemClickListener: OnRecyclerViewItemClickListener? = null
    /**
     * Captured once when the adapter is built. getItemCount treats null as zero items, so
     * onBindViewHolder is only reached when the list is non-null.
     */
    val pageItemList: List<MainPageSuspendItemInfo?>? = suspendInfo.pageItemList

    interface OnRecyclerViewItemClickListener {
        fun onItemClick(view: View?)
    }

    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.main_fragment_anniversary_bottom_item, parent,false)
        // The adapter itself handles whole-row clicks and forwards them to onItemClickListener;
        // nothing happens while no listener is set.
        view.setOnClickListener(this)
        return Holder(view)
    }

    override fun onBindViewHolder(viewHolder: Holder, position: Int) {
        val pageItemInfo: MainPageSuspendItemInfo? = pageItemList!![position]
        if (pageItemInfo != null) {
            viewHolder.textView!!.text = pageItemInfo.itemName
            // TextUtils.equals compares by content and treats two null names as equal, so a
            // null-named entry is highlighted when currentItem's name is also null.
            if (TextUtils.equals(pageItemInfo.itemName, currentItem.itemName)) {
                viewHolder.textView!!.setTextColor(mActivity.resources.getColor(R.color.white_color))
                viewHolder.textView!!.setBackgroundColor(mActivity.resources.getColor(R.color.red_14))
            } else {
                viewHolder.textView!!.setTextColor(mActivity.resources.getColor(R.color.red_13))
                viewHolder.textView!!.setBackgroundColor(mActivity.resources.getColor(R.color.white_color))
            }
        }
        // With few items, share the screen width evenly between them
        if (itemCount <= 5) {
            // Binding only happens with at least one item, so the division is safe. For example, a
            // 1080 px screen with 4 items gives each tab 270 px by 37 dp; with 6 or more items the
            // tabs keep the inflated layout's size.
            val width = mActivity.screenWidth / itemCount
            val height = AppUtil.dp2px(37f)
            val layoutParams: RelativeLayout.LayoutParams? = RelativeLayout.LayoutParams(width, height)
            viewHolder.textView!!.setLayoutParams(layoutParams)
        }
        // The listener is replaced on every bind, so a recycled holder always captures its current
        // position and entry instead of stale ones.
        viewHolder.textView!!.setOnClickListener(View.OnClickListener setOnClickListener@{ v: View? ->
            if (TextUtils.equals(pageItemInfo?.itemName, currentItem.itemName)) {
                return@setOnClickListener
            }
            // Position 0 does not navigate; it only asks the activity to remove the main activity.
            if (position == 0) {
                mActivity.removeMainActivity()
            } else {
                val bundle = Bundle()
                // Both the full suspend info and the tapped entry are passed, so the next page can
                // rebuild this tab row with the new entry highlighted.
                bundle.putParcelable("suspendInfo", suspendInfo)
                bundle.putParcelable("currentSuspendInfo", pageItemInfo)
                FaunaCommonUtil.getInstance().pushToNextPage(mActivity, null, bundle, pageItemInfo!!.pageId, pageItemInfo.pageParam, -1)
            }
        })
    }

    override fun getItemCount(): Int {
        return pageItemList?.size?:0
    }

    override fun onClick(v: View?) {
        onItemClickListener?.onItemClick(v)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder in init, so binding never searches the view tree.
         */
        var textView: TextView?

        init {
            textView = itemView.findViewById(R.id.item_text) as TextView
        }
    }


}
