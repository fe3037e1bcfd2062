/*
 * Shows a paged list of return applications for one user or store, loading ten rows at a time
 * through OrderApi and exposing rows and screen state to data binding. resetAndLoad starts over
 * from offset zero and loadMoreCommand continues from pageOffset; both end in loadPage, whose
 * reply handler clears or appends returnOrders, advances pageOffset and sets ViewStyle flags.
 * requestSeq is shared by requests and their replies so that only replies for the latest
 * first-page load are applied. Failures go to an inline tip, a full error view or a dialog,
 * depending on refreshing and whether the list is empty.
 */
package com.galbeto.fauna.kotlin.fragment.order.viewModel

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle
import android.text.TextUtils

import com.galbeto.fauna.R
import com.galbeto.fauna.api.OrderApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.NetworkErrorInfo
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.entity.ReturnApplyListParam
import com.galbeto.fauna.api.entity.ReturnOrderListInfo
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.MsgUtil

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ReturnOrderListFragmentViewModel (private val activity: BaseActivity,private val queryType:String?,private val userType:String?): BaseViewModel() {

    /**
     * True only while a load-more is the latest action since the last reset; it routes failures to
     * tipText instead of the full error view.
     */
    private var refreshing = false
    /**
     * Rows received since the last reset, sent as start of the next page; e.g. 10 after a full
     * first page, 14 after a further reply of 4 rows.
     */
    private var pageOffset = 0
    // Raised by each first-page request, so replies to requests made before a reload are ignored.
    private var requestSeq = 0

    val viewStyle = ViewStyle()
    val returnOrders: ObservableArrayList<ReturnOrderListInfo> = ObservableArrayList()

    private val pageSize = 10

    /**
     * Runs after the fields above it are initialized; resetAndLoad reads pageOffset, viewStyle and
     * pageSize, so this block must stay below them.
     */
    init {
        resetAndLoad()
    }

    // 错误页按钮：关闭页面、返回或重新加载
    val buttonClickCommand = ReplyCommand<Unit>(Action {
        // The action is chosen by matching the button text against string resources, so the texts
        // set by loadPage's error paths decide the outcome; any other text does nothing.
        val btnText = viewStyle.errorInfo.get()?.btnText
        if (btnText == activity.resources.getString(R.string.close_page_string)) {
            activity.popView()
        } else if (btnText == activity.resources.getString(R.string.back_to_shop_management)) {
            activity.returnToMainPage("4")
        } else if (btnText == activity.resources.getString(R.string.loading_again_string)) {
            resetAndLoad()
        }
    })

    // 下拉
    val refreshCommand = ReplyCommand<Unit>(Action {
        resetAndLoad()
    })
    //加载更多
    val loadMoreCommand = ReplyCommand<Unit>(Action {
        // Unlike resetAndLoad, keeps the list and offset and marks the request as a load-more.
        refreshing = true
        loadPage(pageOffset)
    })

    val itemClickCommand = ReplyCommand<Int>(Consumer<Int> { position ->
        val bundle = Bundle()
        // The position indexes returnOrders directly, so it must match the bound list's order.
        val returnSn = returnOrders[position].returnSn
        bundle.putString("userType", userType)
        bundle.putString("returnSn", returnSn)
        activity.pushActivityForResult(ReturnOrderDetailActivityV3::class.java, bundle, 0)
    })

    private fun resetAndLoad() {
        refreshing = false
        resetOffset()
        viewStyle.listVisible.set(true)
        viewStyle.tipText.set("")
        loadPage(pageOffset)
    }

    private fun resetOffset() {
        pageOffset = 0
    }

    private fun addOffset(i: Int) {
        pageOffset += i
    }

    private fun loadPage(start: Int) {
        val param = ReturnApplyListParam()
        param.pageSize = pageSize
        param.start = start

        // "B" queries filter by the applying user id; all others filter by the store id.
        if (TextUtils.equals(userType, "B")) {
            param.applyUserId = SharedPreferencesManager.getInstance().userIdLong
        } else {
            param.storeId = SharedPreferencesManager.getInstance().userStoreId
        }
        param.userType = userType
        param.queryType = queryType

        viewStyle.progressVisible.set(true)
        // Only first-page requests start a new generation; a load-more reuses the current number,
        // so a reload issued while it is pending makes its reply stale. A load-more at offset 0
        // also counts as a first page.
        val seq = if (start == 0) ++requestSeq else requestSeq
        val orderService = Net.getApi(OrderApi::class.java, true)
        Net.startRequest(orderService.queryReturnApplyList(param),object :SimpleObserver<Result<MutableList<ReturnOrderListInfo>>>(activity){
            override fun onError(e: Throwable) {
                super.onError(e)
                // Stale reply: leave list and screen untouched, including the spinner, which the
                // newer request clears.
                if (seq != requestSeq) {
                    return
                }
                viewStyle.progressVisible.set(false)
                viewStyle.listVisible.set(false)
                viewStyle.footerVisible.set(true)
                // notifyChange forces bound views to update even when the value was already true,
                // since set only notifies on a change.
                viewStyle.footerVisible.notifyChange()

                if (refreshing) {
                    viewStyle.tipText.set(activity.resources.getString(R.string.network_error_string))
                } else if (returnOrders.size == 0) {
                    // This button text makes buttonClickCommand reload from the first page.
                    viewStyle.errorInfo.set(NetworkErrorInfo(
                            activity.resources.getString(R.string.network_error_string),
                            activity.resources.getString(R.string.loading_again_string), true, true))
                } else {
                    MsgUtil.netErrorDialog(activity, activity.resources.getString(R.string.network_error_string))
                }
            }

            override fun onNext(result: Result<MutableList<ReturnOrderListInfo>>) {
                super.onNext(result)
                if (seq != requestSeq) {
                    return
                }
                viewStyle.progressVisible.set(false)
                viewStyle.listVisible.set(false)
                viewStyle.footerVisible.set(true)
                viewStyle.footerVisible.notifyChange()

                if (result.success) {
                    // An empty first page shows the empty-orders view, whose button returns to the
                    // main page.
                    viewStyle.emptyResult.set(start == 0 && result.data.isEmpty())
                    if (start == 0 && result.data.isEmpty()) {
                        viewStyle.errorInfo.set(NetworkErrorInfo(
                                activity.resources.getString(R.string.shop_orders_is_empty),
                                activity.resources.getString(R.string.back_to_shop_management), true, R.drawable.ico_order_empty))
                        returnOrders.clear()
                    } else {
                        // A full page of 10 rows suggests more may exist; a shorter one, e.g. 4
                        // rows, sets this false.
                        viewStyle.emptyVisible.set(result.data?.size == pageSize)
                        viewStyle.emptyVisible.notifyChange()
                        // A reload replaces existing rows instead of appending to them.
                        if (start == 0 && returnOrders.size > 0) {
                            returnOrders.clear()
                        }
                        // The offset advances by rows actually returned, not by pageSize.
                        addOffset(result.data.size)
                        returnOrders.addAll(result.data)
                    }
                } else {
                    // Server-side failure uses the same three-way choice as onError, but its full
                    // error view offers closing the page instead of reloading.
                    if (refreshing) {
                        viewStyle.tipText.set(result.errorMsg)
                    } else if (returnOrders.size == 0) {
                        viewStyle.errorInfo.set(NetworkErrorInfo(
                                result.errorMsg,
                                activity.resources.getString(R.string.close_page_string), true, true))
                    } else {
                        MsgUtil.netErrorDialog(activity, result.errorMsg)
                    }
                }
            }

        })

    }




    /**
     * Observable state read by the layout's bindings and written by resetAndLoad and loadPage.
     */
    class ViewStyle {
        val progressVisible = ObservableBoolean(false)
        val listVisible = ObservableBoolean(false)
        val errorInfo = ObservableField<NetworkErrorInfo>(NetworkErrorInfo("", "", true, false))
        val footerVisible = ObservableBoolean(false)
        val emptyVisible = ObservableBoolean(false)
        val tipText = ObservableField("")
        val retryVisible = ObservableBoolean(false)
        val emptyResult = ObservableBoolean(false)
    }
}
