/*
 * Shows the orders for one order status by keeping an adapter's own list in step with the view
 * model's observable order list. initView creates the view model and adapter, seeds the adapter
 * with the current orders, then registers the change callback, which onDestroy removes again. Only
 * insertions and removals reach the adapter; moves and item changes are only logged.
 */
package com.galbeto.fauna.kotlin.fragment.order

import android.databinding.ObservableList
import com.galbeto.fauna.R
import com.galbeto.fauna.adapter.OrderListAdapter
import com.galbeto.fauna.api.entity.OrderStoreInfo
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseBindingFragment
import com.galbeto.fauna.databinding.OrderListFragmentBinding
import com.galbeto.fauna.kotlin.fragment.order.viewModel.OrderListFragmentViewModel
import com.galbeto.fauna.util.ULog

class OrderListFragment : BaseBindingFragment() {
    private lateinit var mBinding: OrderListFragmentBinding //绑定xml布局文件
    private var orderStatus: String? = null //订单状态
    private lateinit var mAdapter: OrderListAdapter //订单适配器
    private lateinit var viewModel: OrderListFragmentViewModel

    override fun getLayoutId(): Int {
        return R.layout.order_list_fragment
    }

    override fun getPageName(): String {
        return "我的订单"
    }

    //初始化所有控件操作
    override fun initView() {
        mBinding = binding as OrderListFragmentBinding
        //获取订单状态
        orderStatus = getArguments()?.getString("orderStatus")
        //初始化viewModel
        viewModel = OrderListFragmentViewModel(activity as BaseActivity, orderStatus)
        mBinding.viewModel = viewModel
        //创建适配器
        mAdapter = OrderListAdapter(activity, this)
        mBinding.listView.adapter = mAdapter
        //将已有数据填充到适配器
        mAdapter.orderList.clear()
        // Clearing first avoids duplicate rows if initView runs again, and subscribing only after
        // seeding keeps the existing orders from being appended a second time.
        mAdapter.orderList.addAll(viewModel.orders)
        //集合中有元素改变时 手动刷新UI
        viewModel.orders.addOnListChangedCallback(callback)
    }

    //集合数据改变回调 数据绑定
    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<OrderStoreInfo>>() {

        override fun onChanged(sender: ObservableList<OrderStoreInfo>?) {
            ULog.i("onChanged: " + sender?.size)
        }


        override fun onItemRangeInserted(sender: ObservableList<OrderStoreInfo>?, positionStart: Int, itemCount: Int) {
            if (sender == null) return
            ULog.i("onItemRangeInserted: " + sender.size + ", positionStart: " + positionStart + ", itemCount:" + itemCount)
            // Inserted items are appended to the end of the adapter's copy whatever positionStart
            // is; a list of 10 that gains 5 copies subList(10, 15).
            mAdapter.orderList.addAll(sender.subList(positionStart, positionStart + itemCount))
            mAdapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<OrderStoreInfo>?, positionStart: Int, itemCount: Int) {
            ULog.i("onItemRangeRemoved: " + sender?.size)
            // Any removal empties the whole copy, whatever range was removed.
            mAdapter.orderList.clear()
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
        viewModel.viewStyle.loading.set(true)
        // notifyChange notifies bound views whether or not set already did.
        viewModel.viewStyle.loading.notifyChange()
    }

    fun hideLoading() {
        viewModel.viewStyle.loading.set(false)
        viewModel.viewStyle.loading.notifyChange()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same callback instance that initView registered; viewModel must have been
        // initialized by this point.
        viewModel.orders.removeOnListChangedCallback(callback)
    }
}
