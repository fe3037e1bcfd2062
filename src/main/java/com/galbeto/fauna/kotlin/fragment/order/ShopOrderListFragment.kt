/*
 * Lists shop orders for one query type by mirroring the view model's observable orders into the
 * adapter's orderStoreInfos, with one isRayOrder flag handed to both the view model and the
 * adapter. initView seeds the adapter, then subscribes, and onDestroy unsubscribes. Inserts
 * append, any removal clears the copy, and other changes are only logged. refresh and the loading
 * toggles delegate to the view model, and an action-only broadcast can be sent through the host
 * activity.
 */
package com.galbeto.fauna.kotlin.fragment.order

import android.content.Intent
import android.databinding.ObservableList
import com.galbeto.fauna.R
import com.galbeto.fauna.adapter.ShopOrderListAdapter
import com.galbeto.fauna.api.entity.OrderStoreInfo
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseBindingFragment
import com.galbeto.fauna.databinding.ShopOrderListFragmentBinding
import com.galbeto.fauna.kotlin.fragment.order.viewModel.ShopOrderListFragmentViewModel
import com.galbeto.fauna.util.ULog

class ShopOrderListFragment : BaseBindingFragment() {

    private lateinit var mBinding: ShopOrderListFragmentBinding
    private var queryType: String? = null
    private var isRayOrder = false


    private lateinit var mAdapter: ShopOrderListAdapter
    private lateinit var viewModel: ShopOrderListFragmentViewModel
    override fun getLayoutId(): Int {
        return R.layout.shop_order_list_fragment
    }

    override fun getPageName(): String {
        return "我的店铺订单"
    }

    override fun initView() {
        mBinding = binding as ShopOrderListFragmentBinding

        queryType = getArguments()?.getString("queryType")

        // The flag is false when there is no arguments bundle (the elvis) or no "isRayOrder" key
        // (the default).
        isRayOrder = arguments?.getBoolean("isRayOrder", false) ?: false
        viewModel = ShopOrderListFragmentViewModel(activity as BaseActivity, queryType, isRayOrder)
        mBinding.viewModel = viewModel
        mAdapter = ShopOrderListAdapter(activity, isRayOrder, this)

        mBinding.listView.adapter = mAdapter
        mAdapter.orderStoreInfos.clear()
        // Existing orders are copied before subscribing so they are not appended twice, and clear
        // avoids duplicates if initView runs again.
        mAdapter.orderStoreInfos.addAll(viewModel.orders)
        viewModel.orders.addOnListChangedCallback(callback)
    }


    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<OrderStoreInfo>>() {

        override fun onChanged(sender: ObservableList<OrderStoreInfo>?) {
            ULog.i("onChanged: " + sender?.size)
        }


        override fun onItemRangeInserted(sender: ObservableList<OrderStoreInfo>?, positionStart: Int, itemCount: Int) {
            if (sender == null) return
            ULog.i("onItemRangeInserted: " + sender.size + ", positionStart: " + positionStart + ", itemCount:" + itemCount)
            // New orders go to the end of orderStoreInfos whatever positionStart is; 20 orders
            // gaining 10 copies subList(20, 30).
            mAdapter.orderStoreInfos.addAll(sender.subList(positionStart, positionStart + itemCount))
            mAdapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<OrderStoreInfo>?, positionStart: Int, itemCount: Int) {
            ULog.i("onItemRangeRemoved: " + sender?.size)
            // Any removed range empties the whole adapter copy.
            mAdapter.orderStoreInfos.clear()
            mAdapter.notifyDataSetChanged()
        }

        override fun onItemRangeMoved(sender: ObservableList<OrderStoreInfo>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            ULog.i("onItemRangeMoved: " + sender?.size)
        }

        override fun onItemRangeChanged(sender: ObservableList<OrderStoreInfo>?, positionStart: Int, itemCount: Int) {
            ULog.i("onItemRangeChanged: " + sender?.size)
        }

    }

    //加载-刷新
    fun showLoading() {
        viewModel.viewStyle.getLoading2().set(true)
        // notifyChange notifies bound views whether or not set already did.
        viewModel.viewStyle.getLoading2().notifyChange()
    }

    fun hideLoading() {
        viewModel.viewStyle.getLoading2().set(false)
        viewModel.viewStyle.getLoading2().notifyChange()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.orders.removeOnListChangedCallback(callback)
    }

    // 刷新
    fun refresh() {
        // Throws if called before initView has set viewModel.
        viewModel.refresh()
    }


    // 发送店铺管理广播
    fun sendShopManagementBroadcast() {
        val intent = Intent()
        intent.action = "shop_management_action"
        // The intent carries only the action and no extras; nothing is sent when activity is null.
        activity?.sendBroadcast(intent)
    }
}
