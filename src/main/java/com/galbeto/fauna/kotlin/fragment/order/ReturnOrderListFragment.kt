/*
 * Lists return orders for one query type and user type by mirroring the view model's observable
 * returnOrders into the adapter's dataList. initView builds the view model and adapter from the
 * fragment arguments, seeds dataList with the current entries, then subscribes, and onDestroy
 * unsubscribes the same callback. Inserts append to dataList, any removal empties it, and moves or
 * item changes are only logged.
 */
package com.galbeto.fauna.kotlin.fragment.order

import android.databinding.ObservableList
import com.galbeto.fauna.R
import com.galbeto.fauna.api.entity.ReturnOrderListInfo
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseBindingFragment
import com.galbeto.fauna.databinding.ReturnOrderListFragmentBinding
import com.galbeto.fauna.kotlin.adapter.ReturnOrderListAdapterV3
import com.galbeto.fauna.kotlin.fragment.order.viewModel.ReturnOrderListFragmentViewModel
import com.galbeto.fauna.util.ULog

class ReturnOrderListFragment : BaseBindingFragment() {


    private lateinit var mBinding: ReturnOrderListFragmentBinding
    private var queryType: String? = null // 查询类型
    private var userType: String? = null

    private lateinit var mAdapter : ReturnOrderListAdapterV3
    private lateinit var viewModel: ReturnOrderListFragmentViewModel

    override fun getLayoutId(): Int {
        return R.layout.return_order_list_fragment
    }

    override fun getPageName(): String {
        return "我的店铺订单"
    }

    override fun initView() {
        mBinding = binding as ReturnOrderListFragmentBinding

        queryType = getArguments()?.getString("queryType")
        userType = arguments?.getString("userType")
        // queryType and userType are null when the arguments bundle or key is absent, and they are
        // passed on unchanged; the cast throws unless the host is a BaseActivity.
        viewModel = ReturnOrderListFragmentViewModel(activity as BaseActivity, queryType, userType)
        mBinding.viewModel = viewModel

        mAdapter = ReturnOrderListAdapterV3(activity as BaseActivity)
        // The adapter gets the same userType as the view model, so both see the same value, null
        // included.
        mAdapter.storeType = userType
        mBinding.listView.adapter = mAdapter
        mAdapter.dataList.clear()
        // The order is clear, copy, then subscribe: existing entries are copied once, and only
        // later insertions arrive through the callback.
        mAdapter.dataList.addAll(viewModel.returnOrders)
        viewModel.returnOrders.addOnListChangedCallback(callback)
    }

    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<ReturnOrderListInfo>>() {

        override fun onChanged(sender: ObservableList<ReturnOrderListInfo>?) {
            ULog.i("onChanged: " + sender?.size)
        }


        override fun onItemRangeInserted(sender: ObservableList<ReturnOrderListInfo>?, positionStart: Int, itemCount: Int) {
            if (sender == null) return
            ULog.i("onItemRangeInserted: " + sender.size + ", positionStart: " + positionStart + ", itemCount:" + itemCount)
            // Appends the new range at the end of dataList whatever positionStart is; 3 entries
            // gaining 2 copies subList(3, 5).
            mAdapter.dataList.addAll(sender.subList(positionStart, positionStart + itemCount))
            mAdapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<ReturnOrderListInfo>?, positionStart: Int, itemCount: Int) {
            ULog.i("onItemRangeRemoved: " + sender?.size)
            // Empties dataList for any removal, regardless of positionStart or itemCount.
            mAdapter.dataList.clear()
            mAdapter.notifyDataSetChanged()
        }

        override fun onItemRangeMoved(sender: ObservableList<ReturnOrderListInfo>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            ULog.i("onItemRangeMoved: " + sender?.size)
        }

        override fun onItemRangeChanged(sender: ObservableList<ReturnOrderListInfo>?, positionStart: Int, itemCount: Int) {
            ULog.i("onItemRangeChanged: " + sender?.size)
        }

    }

    //加载-刷新
    fun showLoading() {
        viewModel.viewStyle.progressVisible.set(true)
        // notifyChange notifies bound views of progressVisible whether or not set already did.
        viewModel.viewStyle.progressVisible.notifyChange()
    }

    fun hideLoading() {
        viewModel.viewStyle.progressVisible.set(false)
        viewModel.viewStyle.progressVisible.notifyChange()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.returnOrders.removeOnListChangedCallback(callback)
    }
}
