/*
 * Shows the details of one return request, looked up by the returnSn and userType extras, in a
 * RecyclerView that one adapter fills. On first focus the list is wired up, a blocking progress
 * overlay is shown and the return order is fetched. A successful fetch hands the data to the
 * adapter and chains into the logistics lookup. That lookup either shows express info at once or
 * sends query entries through FaunaCommonUtil, with the outcome coming back to a listener
 * registered on CallBackManager. The overlay is hidden at the end of that chain or on an error
 * path, and the adapter's timer is shared state that is cancelled on reload and on destroy.
 */
package com.galbeto.fauna.kotlin.activity.returnOrder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.api.LogisticsApi
import com.galbeto.fauna.api.OrderApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.CreateReturnOrderParamV2
import com.galbeto.fauna.api.entity.ExpressJsonParam
import com.galbeto.fauna.api.entity.LogisticsInfo
import com.galbeto.fauna.api.entity.LogisticsQueryInfo
import com.galbeto.fauna.api.entity.RequestExpressInfo
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.entity.UserAddressInfo
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.kotlin.adapter.ReturnOrderDetailAdapterV3
import com.galbeto.fauna.util.CallBackManager
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MyCallBack
import com.galbeto.fauna.util.ULog

import kotlin.jvm.JvmField

class ReturnOrderDetailActivityV3 : BaseActivity() {

    /**
     * Vertical, non-reversed layout manager; it is built at field initialisation with the activity
     * itself as context.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    /**
     * Declared nullable but created with the activity, so the rest of the class dereferences it
     * with !!.
     */
    private var adapter: ReturnOrderDetailAdapterV3? = ReturnOrderDetailAdapterV3(this)
    /**
     * Filled from the launching Intent through the Extra annotation; it keys both the return-order
     * query and the logistics query.
     */
    @Extra @JvmField var returnSn: String? = null
    /**
     * Passed to the order query and the adapter; the value "RS" also switches the toolbar's left
     * icon.
     */
    @Extra @JvmField var userType: String? = null
    private var logisticsInfo: LogisticsInfo? = null

    override fun getLayoutId(): Int = R.layout.return_order_detail_v3
    override fun onFirstFocus() {
        toolBar.setTitle("退款详情")
        if (TextUtils.equals(userType, "RS")) {
            toolBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s)
        }
        findViewById<RecyclerView>(R.id.list_view).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.list_view).adapter = adapter
        // Set before the first load, so the rows bound once data arrives already see the user
        // type.
        adapter!!.userType = userType
        findViewById<RecyclerView>(R.id.list_view).setHasFixedSize(true)

        findViewById<LinearLayout>(R.id.progressView).visibility = View.VISIBLE
        // Empty click listeners make the overlay and progress views consume taps, so the list
        // underneath cannot be touched while loading.
        findViewById<LinearLayout>(R.id.progressView).setOnClickListener {}
        findViewById<LinearLayout>(R.id.progress).setOnClickListener {}

        reloadOrder()
    }

    /**
     * Both login outcomes close the page.
     */
    override fun onLoginSuccess() {
        popView()
    }

    override fun onLoginCancelled() {
        popView()
    }

    override fun getPageName(): String = "退款详情"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this result code the page reloads from scratch: the overlay is shown again, and the
        // adapter's running timer is cancelled and its timeoutView cleared before new data is
        // bound.
        if (resultCode == 2399) {
            findViewById<LinearLayout>(R.id.progressView).visibility = View.VISIBLE
            if (adapter!!.timer != null) {
                adapter!!.timer!!.cancel()
                adapter!!.timeoutView = null
            }
            loadReturnOrder()
        } else if (resultCode == 1 || resultCode == 2) {
            if (data != null && adapter != null) {
                // The chosen address arrives under the "userAddressInfo" extra and is put on the
                // adapter before the order is reloaded.
                val info: UserAddressInfo = data.getSerializableExtra("userAddressInfo") as UserAddressInfo
                adapter!!.returnAddressInfo = info
                adapter!!.notifyDataSetChanged()
                reloadOrder()
            }
        }
    }

    override fun onDestroy() {
        // The adapter's timer is cancelled before super.onDestroy so it stops once the page is
        // gone.
        if (adapter != null) {
            if (adapter!!.timer != null) {
                adapter!!.timer!!.cancel()
            }
        }
        super.onDestroy()
    }

    /**
     * Hides both the inner progress view and the full overlay; every final step of the load chain
     * ends here.
     */
    fun hideProgress() {
        findViewById<LinearLayout>(R.id.progress).visibility = View.GONE
        findViewById<LinearLayout>(R.id.progressView).visibility = View.GONE
    }

    /**
     * On a network error a retry button calls this method again; on an unsuccessful result the
     * server's errorMsg is shown with a button that closes the page. On success the overlay stays
     * up, because loadLogistics continues the chain.
     */
    fun loadReturnOrder() {
        var call =
            Net.getApi(OrderApi::class.java, true).queryReturnApplyByReturnSn(returnSn, userType)

        Net.subscribe(call, object : SimpleObserver<Result<CreateReturnOrderParamV2>>(this) {
            override fun onError(e: Throwable) {
                hideProgress()
                findViewById<LinearLayout>(R.id.loading_error_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.loading_error_msg_text).text = networkErrorString
                findViewById<Button>(R.id.loading_error_btn).text = loadingAgainString
                findViewById<Button>(R.id.loading_error_btn).setOnClickListener({
                    loadReturnOrder()
                })
            }

            override fun onNext(result: Result<CreateReturnOrderParamV2>) {
                if (result.success && result.data != null) {
                    findViewById<LinearLayout>(R.id.loading_error_view).visibility = View.GONE
                    adapter!!.returnInfo = result.data
                    adapter!!.notifyDataSetChanged()
                    // Jumps back to the top after new data replaces the old rows.
                    findViewById<RecyclerView>(R.id.list_view).smoothScrollToPosition(0)
                    // A non-null rayStoreId sets the same toolbar icon that userType "RS" sets in
                    // onFirstFocus.
                    if (result.data.rayStoreId != null) {
                        toolBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s)
                    }
                    loadLogistics()
                } else {
                    hideProgress()
                    findViewById<LinearLayout>(R.id.loading_error_view).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.loading_error_msg_text).text = result.errorMsg
                    findViewById<Button>(R.id.loading_error_btn).text = closePageString
                    findViewById<Button>(R.id.loading_error_btn).setOnClickListener({
                        popView()
                    })
                }
            }
        })
    }

    /**
     * Entry point used on first focus and after an address is picked; it simply starts a fresh
     * order load.
     */
    fun reloadOrder() {
        loadReturnOrder()
    }

    //获取售后物流
    private fun loadLogistics() {
        // Takes one of three paths: express info present, so it is shown directly; express info
        // absent, so the query entries are sent on; or a failed or unsuccessful request, so
        // sendLogistics(null) sends without entries.
        var call = Net.getApi(LogisticsApi::class.java, true).getExpressUrlByReturnSn(returnSn)
        Net.subscribe(
            call,
            object : SimpleObserver<Result<RequestExpressInfo>>(this) {
                override fun onError(e: Throwable) {
                    ULog.e(e.message)
                    sendLogistics(null)
                }

                override fun onNext(result: Result<RequestExpressInfo>) {
                    if (result.success && result.data != null) {
                        val expressInfo = result.data.expressInfo
                        if (expressInfo != null) {
                            logisticsInfo = expressInfo
                            if (logisticsInfo != null) {
                                adapter!!.logisticsInfo = logisticsInfo
                                adapter!!.notifyDataSetChanged()
                            }
                            hideProgress()
                        } else {
                            // No express info yet: only the last query entry is flagged
                            // sendToServer "Y" before sending. With an empty list nothing is sent
                            // and progress is hidden directly.
                            val logisticsQueryInfoList = result.data.logisticsQueryInfos
                            if (FaunaCommonUtil.getInstance().listIsNotNull(logisticsQueryInfoList)) {
                                logisticsQueryInfoList.get(logisticsQueryInfoList.size - 1)
                                    .sendToServer = "Y"
                                sendLogistics(logisticsQueryInfoList)
                            } else {
                                hideProgress()
                            }
                        }
                    } else {
                        // Progress is hidden here straight away instead of waiting for the send
                        // callback, which may hide it again; setting GONE twice is harmless.
                        sendLogistics(null)
                        hideProgress()
                    }
                }
            });
    }

    private fun sendLogistics(logisticsQueryInfoList: List<LogisticsQueryInfo>?) {
        // The listener is registered before the send below is started; it updates the adapter only
        // when the result succeeded and the page is not finishing, and hides progress in every
        // case.
        CallBackManager.getIns().setLogisticsJsonSendToServerListener(object : MyCallBack.LogisticsJsonSendToServerListener {
            override fun onSendResult(result: Result<LogisticsInfo>?) {
                if (result != null && result.success && !isFinishing) {
                    if (result.data != null) {
                        logisticsInfo = result.data
                        adapter!!.logisticsInfo = logisticsInfo
                        adapter!!.notifyDataSetChanged()
                    }
                }
                hideProgress()
            }

            override fun onError(e: Throwable?) {
                hideProgress()
            }
        })
        // The request parameter carries only the returnSn.
        val param = ExpressJsonParam()
        param.returnSn = returnSn
        if (FaunaCommonUtil.getInstance().listIsNotNull(logisticsQueryInfoList)) {//查到了但是没传去服务器或者传服务器失败
            // Processing of the non-empty list starts at index 0.
            FaunaCommonUtil.getInstance().handleLogisticsQuery(
                currentActivity,
                logisticsQueryInfoList,
                0,
                param,
                true
            )
        } else {//根本没查到
            FaunaCommonUtil.getInstance().sendLogisticJsonToServer(currentActivity, null, param, true)
        }
    }
}
