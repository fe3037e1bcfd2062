/*
 * Loads the signed-in user's orders page by page for one status tab and exposes them to data
 * binding. The constructor's status selects the status codes sent with each request. Refresh,
 * retry and load-more commands all go through requestPage, which sends an item offset, page size
 * and those codes. Its callback either appends results or sets loading, empty or error state in
 * ViewStyle. A generation counter makes callbacks from a superseded refresh do nothing.
 */
package com.galbeto.fauna.kotlin.fragment.order.viewModel

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle

import com.galbeto.fauna.R
import com.galbeto.fauna.activity.order.OrderDetailActivity
import com.galbeto.fauna.api.OrderApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.NetworkErrorInfo
import com.galbeto.fauna.api.entity.OrderStoreInfo
import com.galbeto.fauna.api.entity.PageParam
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MsgUtil

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class OrderListFragmentViewModel(private val activity: BaseActivity, private val status: String?) : BaseViewModel() {

    /**
     * Filled once by initStatuses; stays empty when status is null or matches none of its cases,
     * and is sent unchanged with every page request.
     */
    private val statuses: ArrayList<String> = ArrayList()
    private val pageSize = 10
    /**
     * Item offset of the next page, advanced by the number of rows actually returned rather than
     * by pageSize.
     */
    private var pageOffset = 0
    /**
     * Set by loadMoreCommand and cleared only by resetAndLoad; the error handlers use it to choose
     * an inline message instead of a full error page or dialog.
     */
    private var loadingMore = false
    /**
     * Each callback captures this value when its request starts and ignores its result if a later
     * resetAndLoad has changed it.
     */
    private var requestGeneration = 0

    val orders = ObservableArrayList<OrderStoreInfo>()
    val viewStyle = ViewStyle()

    /**
     * Runs before the command properties below are initialized, but after statuses, orders and
     * viewStyle, which the first request already writes to.
     */
    init {
        initStatuses()
    }

    /**
     * Chooses its action by the button's current text, matching the labels set in requestPage:
     * loading_again after a network failure, go_shopping for an empty first page, close_page after
     * a server-reported failure.
     */
    val errorButtonCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        viewStyle.errorInfo.get()?.run {
            when (btnText) {
                activity.resources.getString(R.string.close_page_string) -> {
                    activity.popView()
                }
                activity.resources.getString(R.string.go_shopping) -> {
                    activity.returnToMainPage("0")
                }
                activity.resources.getString(R.string.loading_again_string) -> {
                    resetAndLoad()
                }
                else -> {
                }
            }
        }
    })

    val refreshCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        resetAndLoad()
    })

    /**
     * Requests from the current offset without bumping requestGeneration, so the reply is accepted
     * unless a refresh starts first.
     */
    val loadMoreCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        loadingMore = true
        requestPage(pageOffset)
    })

    /**
     * The argument is a position in orders; that order's id is passed to the detail screen, opened
     * for a result with request code 0.
     */
    val itemClickCommand: ReplyCommand<Int> = ReplyCommand<Int>(Consumer<Int> {
        val bundle = Bundle()
        val orderId = orders[it].id
        bundle.putLong("orderId", orderId)
        bundle.putBoolean("isBuyer", true)
        activity.pushActivityForResult(OrderDetailActivity::class.java, bundle, 0)
    })

    private fun initStatuses() {
        status?.run {
            when (this) {
                "DFK" -> {
                    statuses.add("DFK")
                    statuses.add("INIT")
                }
                "DFH" -> {
                    statuses.add("MDFH")
                    statuses.add("DQR")
                    statuses.add("YXT")
                    statuses.add("DFH")
                }
                "DSH" -> {
                    statuses.add("YFH")
                }
                "DPJ" -> {
                    statuses.add("YSH")
                    statuses.add("BFQS")
                }
                else -> {}
            }
        }
        resetAndLoad()
    }

    /**
     * Offset 0 makes the callback's start == 0 branches clear the existing list when new data
     * arrives, so a refresh replaces rows instead of appending.
     */
    private fun resetAndLoad() {
        resetOffset()
        loadingMore = false
        requestGeneration++
        viewStyle.errorMessage.set("")
        viewStyle.refreshing.set(true)
        requestPage(pageOffset)
    }

    /**
     * 重置页码
     */
    private fun resetOffset() {
        pageOffset = 0
    }

    /**
     * 累加页码
     */
    private fun addOffset(offset: Int) {
        pageOffset += offset
    }

    private fun requestPage(start: Int) {
        val param = PageParam()
        param.pageSize = pageSize
        param.start = start
        param.statuses = statuses
        // Captured per request; compared in both callbacks against the field's value at reply
        // time.
        val generation = requestGeneration

        viewStyle.loading.set(true)
        val api = Net.getApi(OrderApi::class.java, true).queryUserOrderList(param)
        Net.subscribe(api, object : SimpleObserver<Result<MutableList<OrderStoreInfo>>>(activity) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // super.onError still runs for stale replies; only this model's state updates are
                // skipped.
                if (generation != requestGeneration) return
                viewStyle.loading.set(false)
                viewStyle.refreshing.set(false)
                viewStyle.loaded.set(true)
                viewStyle.loaded.notifyChange()
                //如果是分页加载更多
                if (loadingMore) {
                    // A failed page load keeps the rows already shown and only sets an inline
                    // message.
                    viewStyle.errorMessage.set(activity.resources.getString(R.string.network_error_string))
                } else {
                    //如果是原始页面，显示加载失败页面
                    if (orders.size == 0) {
                        viewStyle.errorInfo.set(
                            NetworkErrorInfo(
                                activity.resources.getString(R.string.network_error_string),
                                activity.resources.getString(R.string.loading_again_string), true, true
                            )
                        )
                    } else {
                        MsgUtil.netErrorDialog(activity, activity.resources.getString(R.string.network_error_string))
                    }
                }
            }

            override fun onNext(result: Result<MutableList<OrderStoreInfo>>) {
                super.onNext(result)
                // A stale response leaves loading and refreshing untouched; the newer request's
                // own callback clears them.
                if (generation != requestGeneration) return
                viewStyle.loading.set(false)
                viewStyle.refreshing.set(false)
                viewStyle.loaded.set(true)
                viewStyle.loaded.notifyChange()
                if (result.success) {
                    // An empty result at offset 0 shows the empty-orders page (go_shopping button)
                    // and drops any rows left from before the refresh.
                    if ((start == 0) && (result.data.isEmpty())) {
                        viewStyle.errorInfo.set(
                            NetworkErrorInfo(
                                activity.resources.getString(R.string.my_orders_is_empty),
                                activity.resources.getString(R.string.go_shopping), true,
                                R.drawable.ico_order_empty
                            )
                        )
                        orders.clear()
                    } else {
                        viewStyle.empty.set(!FaunaCommonUtil.getInstance().listIsNotNull(result.data))
                        viewStyle.empty.notifyChange()
                        // A full page suggests more may follow: with pageSize 10, 10 rows gives
                        // true and 7 gives false.
                        viewStyle.hasMore.set(result.data != null && result.data.size == pageSize)
                        viewStyle.hasMore.notifyChange()
                        // Only a first-page reply clears the list; later pages are appended.
                        if (start == 0 && orders.size > 0) {
                            orders.clear()
                        }

                        // E.g. after pages of 10 and 7 rows, pageOffset is 17.
                        addOffset(result.data.size)
                        orders.addAll(result.data)
                    }
                } else {
                    //如果是分页加载更多
                    if (loadingMore) {
                        viewStyle.errorMessage.set(result.errorMsg)
                    } else {
                        //如果是原始页面，显示加载失败页面
                        if (orders.size == 0) {
                            viewStyle.errorInfo.set(
                                NetworkErrorInfo(
                                    result.errorMsg,
                                    activity.resources.getString(R.string.close_page_string), true, true
                                )
                            )
                        } else {
                            MsgUtil.netErrorDialog(activity, result.errorMsg)
                        }
                    }
                }
            }
        })
    }

    /**
     * Observable fields bound by the layout; requestPage writes all of them, and notifyChange is
     * called after some set calls so listeners fire even when the value did not change.
     */
    class ViewStyle {
        val loading = ObservableBoolean(false)
        val refreshing = ObservableBoolean(false)
        /**
         * Starts with blank texts; errorButtonCommand does nothing until requestPage sets one of
         * its button labels.
         */
        val errorInfo = ObservableField(NetworkErrorInfo("", "", true, false))
        val loaded = ObservableBoolean(false)
        val empty = ObservableBoolean(false)
        val hasMore = ObservableBoolean(false)
        val errorMessage = ObservableField<String>("")
    }
}
