/*
 * A view model that loads shop orders page by page through StoreApi and exposes them, with
 * observable view state, for data binding. refresh() resets the offset and bumps a generation
 * counter before requesting the first page, while loadMoreCommand requests the next page from the
 * current offset. Each callback compares the generation it captured with the current one and skips
 * its view updates when a newer refresh has started. Successful pages grow orders and advance the
 * offset, and failures go to an inline message, a full-page error with a button, or a dialog.
 * errorButtonCommand chooses its action by matching the button text that those paths set.
 */
package com.galbeto.fauna.kotlin.fragment.order.viewModel

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle

import com.galbeto.fauna.R
import com.galbeto.fauna.activity.order.OrderDetailActivity
import com.galbeto.fauna.api.StoreApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.NetworkErrorInfo
import com.galbeto.fauna.api.entity.OrderStoreInfo
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.entity.ReturnOrderListParam
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.MsgUtil

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ShopOrderListFragmentViewModel(private val activity: BaseActivity, private val queryType: String?, private val isRayOrder: Boolean) : BaseViewModel() {

    val viewStyle = ViewStyle()
    val orders = ObservableArrayList<OrderStoreInfo>()

    private val pageSize = 10//页大小

    /**
     * Counts the orders received since the last refresh and is sent as the start of the next
     * request; after two full pages it is 20.
     */
    private var pageOffset = 0//每一页的偏移量

    /**
     * Set by loadMoreCommand and cleared by refresh(); it decides whether an error goes to the
     * pull-to-refresh message or to the error page or dialog.
     */
    private var refreshing = false//是否触发过加载更多

    /**
     * Incremented by each refresh(); a response whose captured value differs belongs to an older
     * load and is ignored.
     */
    private var requestGeneration = 0

    init {
        // The first page is requested as soon as the view model is constructed.
        refresh()
    }

    private fun resetOffset() {
        pageOffset = 0
    }

    private fun advanceOffset(offset: Int) {
        pageOffset += offset
    }

    fun refresh() {
        resetOffset()
        refreshing = false
        requestGeneration++
        viewStyle.getMessage().set("")
        viewStyle.getRefreshing().set(true)
        requestPage(pageOffset)
    }

    private fun requestPage(start: Int) {
        // Captured per request so the callbacks can tell whether a refresh has happened since this
        // request was sent.
        val generation = requestGeneration
        val returnOrderListParam = ReturnOrderListParam()
        returnOrderListParam.pageSize = pageSize
        returnOrderListParam.start = start
        returnOrderListParam.queryType = queryType
        returnOrderListParam.isRayOrder = isRayOrder
        viewStyle.getLoading2().set(true)
        Net.request(Net.getService(StoreApi::class.java, true).getOrderListV2(returnOrderListParam), object : SimpleObserver<Result<List<OrderStoreInfo>>>(activity) {

            override fun onError(e: Throwable) {
                super.onError(e)
                if (generation != requestGeneration) return
                viewStyle.getLoading2().set(false)
                viewStyle.getRefreshing().set(false)
                viewStyle.getFooterVisible().set(true)
                viewStyle.getFooterVisible().notifyChange()

                val resources = activity.resources
                // A failed load-more only sets the message, while a failed first load shows a
                // retry page if the list is empty and a dialog otherwise.
                if (refreshing) {
                    viewStyle.getMessage().set(resources.getString(R.string.network_error_string))
                } else {
                    if (orders.size == 0) {
                        viewStyle.getLoading().set(NetworkErrorInfo(resources.getString(R.string.network_error_string), resources.getString(R.string.loading_again_string), true, true))
                    } else {
                        MsgUtil.netErrorDialog(activity, resources.getString(R.string.network_error_string))
                    }
                }
            }

            override fun onNext(res: Result<List<OrderStoreInfo>>) {
                super.onNext(res)
                if (generation != requestGeneration) return
                viewStyle.getLoading2().set(false)

                viewStyle.getRefreshing().set(false)
                viewStyle.getFooterVisible().set(true)
                viewStyle.getFooterVisible().notifyChange()
                if (res.success) {//成功
                    // An empty first page shows the empty-order page with a button back to shop
                    // management, and the old list is cleared.
                    if (start == 0 && res.data.isEmpty()) {//店铺订单为空
                        val resources = activity.resources
                        viewStyle.getLoading().set(NetworkErrorInfo(resources.getString(R.string.shop_orders_is_empty), resources.getString(R.string.back_to_shop_management), true, R.drawable.ico_order_empty))
                        orders.clear()
                    } else {
                        // More pages are assumed only when a full page came back: 10 items give
                        // true, 7 give false. An empty later page gives false and adds nothing to
                        // the offset.
                        viewStyle.getHasMore().set(res.data != null && res.data.size == pageSize)
                        viewStyle.getHasMore().notifyChange()

                        // The old list is cleared only when the first page arrives, so it stays on
                        // screen until the refreshed page replaces it.
                        if (start == 0 && orders.size > 0) {
                            orders.clear()
                        }

                        // The offset grows by the real count received, so a short last page leaves
                        // the next start exactly after it.
                        advanceOffset(res.data.size)
                        orders.addAll(res.data)
                    }

                } else {//加载数据失败
                    val resources = activity.resources
                    if (refreshing) {
                        viewStyle.getMessage().set(res.errorMsg)
                    } else {
                        if (orders.size == 0) {
                            viewStyle.getLoading().set(NetworkErrorInfo(res.errorMsg, resources.getString(R.string.close_page_string), true, true))
                        } else {
                            MsgUtil.netErrorDialog(activity, res.errorMsg)
                        }
                    }
                }
            }
        })
    }

    /**
     * Compares the error button's text with string resources. The retry text reloads from scratch,
     * and text matching none of the three does nothing.
     */
    val errorButtonCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        val resources = activity.resources
        val btnText = viewStyle.getLoading().get()?.btnText
        if (btnText == resources.getString(R.string.close_page_string)) {
            activity.popView()
        } else if (btnText == resources.getString(R.string.back_to_shop_management)) {//返回店铺管理页面
            activity.returnToMainPage("4")
        } else if (btnText == resources.getString(R.string.loading_again_string)) {
            refresh()
        }
    })

    val refreshCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        refresh()
    })

    val loadMoreCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        refreshing = true
        // Does not bump the generation, so a refresh started while this page is loading makes its
        // response be ignored.
        requestPage(pageOffset)
    })

    val itemClickCommand: ReplyCommand<Int> = ReplyCommand(Consumer { t ->
        val bundle = Bundle()
        // The position t indexes orders directly, and a null id throws here.
        bundle.putLong("orderId", orders[t]?.id!!)
        bundle.putBoolean("isBuyer", false)
        bundle.putBoolean("isRayOrder", isRayOrder)
        activity.pushActivityForResult(OrderDetailActivity::class.java, bundle, 0)
    })

    /**
     * Holds the observable flags and texts bound by the layout; the view model writes them from
     * its request callbacks.
     */
    class ViewStyle {
        private val loading: ObservableBoolean = ObservableBoolean(false)

        /** 上拉下拉中的ProgressBar(loading) */
        private val refreshing: ObservableBoolean = ObservableBoolean(false)

        /** error */
        private val errorInfo: ObservableField<NetworkErrorInfo> = ObservableField(NetworkErrorInfo("", "", true, false))

        /** footer是否显示 */
        private val footerVisible: ObservableBoolean = ObservableBoolean(false)

        /** content是否显示 */
        private val contentVisible: ObservableBoolean = ObservableBoolean(false)

        /** 是否有下一页 */
        private val hasMore: ObservableBoolean = ObservableBoolean(false)

        /** 下拉刷新message */
        private val message: ObservableField<String> = ObservableField("")

        // Returns the error-page info, not a boolean; the loading flag is returned by
        // getLoading2().
        fun getLoading(): ObservableField<NetworkErrorInfo> {
            return errorInfo
        }

        fun getMessage(): ObservableField<String> {
            return message
        }

        fun getHasMore(): ObservableBoolean {
            return hasMore
        }

        fun getContentVisible(): ObservableBoolean {
            return contentVisible
        }

        fun getRefreshing(): ObservableBoolean {
            return refreshing
        }

        fun getLoading2(): ObservableBoolean {
            return loading
        }

        fun getFooterVisible(): ObservableBoolean {
            return footerVisible
        }
    }
}
