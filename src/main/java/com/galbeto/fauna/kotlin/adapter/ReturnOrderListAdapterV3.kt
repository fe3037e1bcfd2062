/*
 * Fills list rows with return orders held in dataList, which callers fill directly. The row's icon
 * is chosen by returnType. storeType chooses the header: for "B" a store name row that opens the
 * store page, and for every other value a return-number strip, tinted blue_14 for "RS" and white
 * otherwise. Rows are recycled through a ViewHolder kept in the view's tag. The "check order
 * detail" view opens ReturnOrderDetailActivityV3 with storeType and returnSn.
 */
package com.galbeto.fauna.kotlin.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galbeto.fauna.R
import com.galbeto.fauna.api.entity.ReturnOrderListInfo
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.util.NumberUtil

/**
 * @description:退换货列表适配器
 */
class ReturnOrderListAdapterV3(private val activity: BaseActivity) : BaseAdapter() {

    /**
     * The adapter never adds to this list itself; callers change it, and getCount and getView read
     * it by position.
     */
    val dataList = ArrayList<ReturnOrderListInfo>()
    var flag: Boolean? = null
    /**
     * Only "B" and "RS" are treated specially; null or any other value takes the white
     * return-number branch.
     */
    var storeType: String? = null

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getItem(position: Int): Any {
        return -1
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        // A fresh row is inflated once and its holder stored in the tag; recycled rows reuse that
        // holder and skip the findViewById lookups.
        if (convertView == null) {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.return_order_list_item_view, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }
        val info = dataList[position]
        // Only an exact "returnRefundApply" gets the first icon; any other value, null included,
        // gets the second.
        if (TextUtils.equals(info.returnType, "returnRefundApply")) {
            viewHolder.returnTypeImg.setImageResource(R.drawable.ico_tuihuotuikuan2)
        } else {
            viewHolder.returnTypeImg.setImageResource(R.drawable.ico_jingtuikuan)
        }
        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous item left.
        if (!TextUtils.isEmpty(info.orderOriginIcon)) {
            viewHolder.orderOriginIcon.visibility = View.VISIBLE
            GlideUtil.getInstance().loadImage(activity, info.orderOriginIcon + "!S", viewHolder.orderOriginIcon, FaunaCommonUtil.getInstance().options)
        } else {
            viewHolder.orderOriginIcon.visibility = View.GONE
        }
        // Both header views are toggled on every bind, so a recycled row never shows both the
        // store row and the number strip.
        if (TextUtils.equals(storeType, "B")) {
            viewHolder.storeInfoWrapper.visibility = View.VISIBLE
            viewHolder.orderSnLayout.visibility = View.GONE
            viewHolder.storeName.text = info.storeName
            viewHolder.storeInfoWrapper.setOnClickListener {
                FaunaCommonUtil.pushToWhichStorePage(activity, info.storeId, 0)
            }
        } else {
            if (TextUtils.equals(storeType, "RS")) {
                viewHolder.orderSnLayout.setBackgroundColor(activity.resources.getColor(R.color.blue_14))
            } else {
                viewHolder.orderSnLayout.setBackgroundColor(activity.resources.getColor(R.color.white_color))
            }
            viewHolder.orderSnText.text = "单号：${info.returnSn}"
            viewHolder.orderSnLayout.visibility = View.VISIBLE
            viewHolder.storeInfoWrapper.visibility = View.GONE
        }
        GlideUtil.getInstance().loadImage(activity, info.goodsImg + "!M", viewHolder.goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions)
        // String concatenation turns goodsNumber into text so the setter takes a CharSequence.
        viewHolder.goodsNumber.text = "" + info.goodsNumber
        viewHolder.skuName.text = info.goodsName
        viewHolder.propText.text = FaunaCommonUtil.getInstance().transformSkuDetail(info.propDetailName1, info.propDetailName2)
        viewHolder.goodsReturnAmount.text = "退款金额：" + NumberUtil.transformMoney(info.returnAmount)
        // Type and status display texts are joined with two spaces into one label.
        viewHolder.orderStatusText.text = "${info.returnTypeDisplay}  ${info.returnStatusDisplay}"
        // This listener is replaced on each bind, so it always sends the returnSn of the row
        // currently shown.
        viewHolder.checkOrderDetail.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("userType", storeType)
            bundle.putString("returnSn", info.returnSn)
            activity.pushView(ReturnOrderDetailActivityV3::class.java, bundle)
        }
        // The holder's root is the inflated view, or convertView itself when the row is recycled.
        return viewHolder.rootView
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so it follows the row's place in dataList and not a
        // particular return order.
        return position.toLong()
    }


    /**
     * Every child view is found once when the row is inflated, and getView only sets values on
     * these fields.
     */
    class ViewHolder(rootView: View) {
        val rootView = rootView
        val orderSnLayout = rootView.findViewById(R.id.order_sn_layout) as LinearLayout
        val orderSnText = rootView.findViewById(R.id.order_sn_text) as TextView
        val orderOriginIcon = rootView.findViewById(R.id.order_origin_icon) as ImageView
        val goodsImg = rootView.findViewById(R.id.goods_img) as ImageView
        val skuName = rootView.findViewById(R.id.sku_name) as TextView
        val goodsNumber = rootView.findViewById(R.id.goods_number) as TextView
        val propText = rootView.findViewById(R.id.prop_text) as TextView
        val goodsReturnAmount = rootView.findViewById(R.id.goods_return_amount) as TextView
        val orderStatusText = rootView.findViewById(R.id.order_status_text) as TextView
        val countDownText = rootView.findViewById(R.id.count_down_text) as TextView
        val checkOrderDetail = rootView.findViewById(R.id.check_order_detail) as TextView
        val storeInfoWrapper = rootView.findViewById(R.id.store_info_wrapper) as LinearLayout
        val storeLabel = rootView.findViewById(R.id.store_label) as ImageView
        val storeName = rootView.findViewById(R.id.store_name) as TextView
        val returnTypeImg:ImageView = rootView.findViewById(R.id.return_type_img) as ImageView
    }
}
