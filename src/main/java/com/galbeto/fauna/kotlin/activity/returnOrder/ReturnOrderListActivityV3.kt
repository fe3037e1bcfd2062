/*
 * Shows a paged list of return and after-sale applications, loaded from OrderApi in pages of
 * pageSize and offset by loadedCount. onFirstFocus connects pull-to-refresh to reloadFirstPage and
 * scroll-to-bottom to loadPage(loadedCount); loadPage builds the request and requestList sends it
 * with a sequence number. Each reply fills or clears the adapter, moves loadedCount forward and
 * sets errorViewVisible. registerLoginReceiver then applies that flag to the full-page overlay.
 * The shared fields loadingMore, loadedCount, requestSeq and errorViewVisible let the reply
 * handlers tell a first page from a following one and drop replies that are out of date.
 */
package com.galbeto.fauna.kotlin.activity.returnOrder

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.easemob.chat.ChatHelper
import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.api.OrderApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.entity.ReturnApplyListParam
import com.galbeto.fauna.api.entity.ReturnOrderListInfo
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.chat.FaunaChatUtil
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.adapter.ReturnOrderListAdapterV3
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout
import com.galbeto.fauna.ptrview.PtrDefaultHandler
import com.galbeto.fauna.ptrview.PtrFrameLayout
import com.galbeto.fauna.ptrview.PtrHandler
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.SimpleTextWatcher

class ReturnOrderListActivityV3 : BaseActivity() {
    //是否加载更多
    private var loadingMore = false

    //已加载数量
    private var loadedCount: Int = 0

    // Raised by each first-page request, so replies to requests made before a reload are ignored.
    private var requestSeq = 0

    //本次结果是否为空
    private var emptyResult: Boolean = false

    //是否显示加载更多
    private var hasMore: Boolean = false

    /**
     * Set by each reply handler and read by registerLoginReceiver, which shows or hides the
     * full-page empty/error view to match it.
     */
    private var errorViewVisible: Boolean = false

    /**
     * Created in onFirstFocus, so the !! uses in click and reply handlers rely on onFirstFocus
     * having run before any request is sent.
     */
    private var adapter: ReturnOrderListAdapterV3? = null

    /**
     * Copied unchanged into every request parameter built by loadPage.
     */
    @Extra
    @JvmField
    var queryType: String? = null

    //用户类型（B 或 RS）
    @Extra
    @JvmField
    var userType: String? = null

    /**
     * Used both as the request page length and in the hasMore test: only a reply of exactly this
     * many rows makes the footer offer another page.
     */
    private var pageSize = 10

    /**
     * The search button only checks this for emptiness and shows a snackbar when it is empty.
     */
    private var searchKeyword = ""

    /**
     * Both login outcomes close this page.
     */
    override fun onLoginSuccess() {
        popView()
    }

    /**
     * 根据未读消息数显示红点
     */
    override fun onResume() {
        // The red point is shown only when the chat session is logged in and the unread count is
        // non-zero; every other case hides it.
        super.onResume()
        if (ChatHelper.getInstance().isLoggedIn) {
            if (FaunaChatUtil.getUnreadCount() != 0) {
                toolBar.setRedPointVisibility(View.VISIBLE)
            } else {
                toolBar.setRedPointVisibility(View.GONE)
            }
        } else {
            toolBar.setRedPointVisibility(View.GONE)
        }
    }

    /**
     * Hides the progress overlay if the layout has one, then shows or hides the error view
     * according to errorViewVisible. Both reply handlers call it last, so the screen reflects the
     * latest accepted reply.
     */
    fun registerLoginReceiver() {
        if (findViewById<View>(R.id.progress_view) != null) {
            if (findViewById<View>(R.id.progress_view).visibility == View.VISIBLE)
                findViewById<View>(R.id.progress_view).visibility = View.GONE
        }
        if (errorViewVisible) {
            findViewById<View>(R.id.loading_error_view).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.loading_error_view).visibility = View.GONE
        }
    }

    /**
     * 刷新
     */
    fun reloadFirstPage() {
        // Clearing loadingMore makes a failure report as a first-page error. A loadedCount of 0
        // makes onNext replace the list rather than append to it.
        loadingMore = false
        loadedCount = 0
        loadPage(0)
    }

    override fun onLoginCancelled() {
        popView()
    }

    override fun getLayoutId(): Int {
        return R.layout.my_orders_activity
    }

    override fun getPageName(): String {
        return "退款/售后"
    }

    override fun onFirstFocus() {
        // Only the "RS" user type gets the left title icon.
        if (TextUtils.equals(userType, "RS")) {
            toolBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s)
        }
        toolBar.setTitle("退款/售后")
        if (TextUtils.equals(userType, "B")) {
            findViewById<View>(R.id.order_header_search_layout).visibility = View.GONE
        } else {
            findViewById<View>(R.id.order_header_search_layout).visibility = View.GONE
            (findViewById(R.id.search_text) as EditText).addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                }

            })

            (findViewById(R.id.search_btn) as TextView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (TextUtils.isEmpty(searchKeyword)) {
                        showShortSnackbar("请输入搜索内容")
                    }
                }
            })
        }


        (findViewById(R.id.ptr_frame_layout) as PtrClassicFrameLayout).setLoadingMinTime(1000)
        (findViewById(R.id.ptr_frame_layout) as PtrClassicFrameLayout).setPtrHandler(object : PtrHandler {

            // Pulling is allowed only when the list view can be pulled down, judged on the list
            // itself rather than on the content view passed in.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, findViewById(R.id.list_view) as ListView, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                reloadFirstPage()
            }
        })
        (findViewById(R.id.load_more_list_view_container) as LoadMoreListViewContainer).reset()
        // The adapter is given the user type through storeType.
        adapter = ReturnOrderListAdapterV3(this)
        adapter!!.storeType = userType
        (findViewById(R.id.list_view) as ListView).adapter = adapter

        (findViewById(R.id.list_view) as ListView).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = adapter!!.dataList.get(position)
            // Opens the detail page for the tapped row, passing userType and that row's returnSn.
            // The position indexes dataList directly.
            pushView(ReturnOrderDetailActivityV3::class.java, Bundle().apply {
                putString("userType", userType)
                putString("returnSn", item.returnSn)
            })
        }
        (findViewById(R.id.load_more_list_view_container) as LoadMoreListViewContainer).setLoadMoreHandler { loadMoreContainer ->
            loadingMore = true
            // Continues from the rows already loaded, e.g. after two full pages of 10 the request
            // starts at 20.
            loadPage(loadedCount)
        }
        (findViewById<View>(R.id.progress_view)).setVisibility(View.VISIBLE)
        // The progress overlay shown just before this first load stays up until
        // registerLoginReceiver hides it after the first accepted reply.
        reloadFirstPage()
        toolBar.setRightLayoutVisibility(View.GONE)
        (findViewById(R.id.loading_error_btn) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The button's action depends on its current text, which the reply handlers set.
                // go_shopping returns result code 8 and closes the page. back_to_shop_management
                // closes the page.
                val emptyDataButtonText = formatString(R.string.go_shopping)
                if (TextUtils.equals(emptyDataButtonText, (findViewById(R.id.loading_error_btn) as Button).text)) {
                    setResult(8)
                    popView()
                } else {
                    val emptyErrorButtonText = formatString(R.string.back_to_shop_management)
                    if (TextUtils.equals(emptyErrorButtonText, (findViewById(R.id.loading_error_btn) as Button).text)) {
                        popView()
                    }
                }

                // Two further text checks follow: the retry text reloads the first page, and
                // closePageString closes the page.
                if (TextUtils.equals(loadingAgainString, (findViewById(R.id.loading_error_btn) as Button).text)) {
                    reloadFirstPage()
                }
                if (TextUtils.equals(closePageString, (findViewById(R.id.loading_error_btn) as Button).text)) {
                    popView()
                }
            }
        })
        // 消费点击事件，不向下层传递
        findViewById<View>(R.id.progress_view).setOnClickListener { }
        findViewById<View>(R.id.progress).setOnClickListener { }
    }


    /**
     * A first-page request raises requestSeq, so every request still in flight becomes stale. A
     * load-more request reuses the current value. Example: requestSeq is 3 and a load-more is
     * pending; a pull-to-refresh raises it to 4, so the load-more reply tagged 3 is dropped.
     */
    fun loadPage(start: Int) {
        val param = ReturnApplyListParam()
        param.start = start
        param.pageSize = pageSize
        // "B" users are filtered by their own user id; all other types are filtered by store id.
        if (TextUtils.equals(userType, "B")) {
            param.applyUserId = SharedPreferencesManager.getInstance().userIdLong
        } else {
            param.storeId = SharedPreferencesManager.getInstance().userStoreId
        }
        param.userType = userType
        param.queryType = queryType
        requestList(param, if (start == 0) ++requestSeq else requestSeq)
    }

    private fun requestList(param: ReturnApplyListParam, seq: Int) {
        Net.subscribe(Net.getApi(OrderApi::class.java, true).queryReturnApplyList(param),
                object : SimpleObserver<Result<MutableList<ReturnOrderListInfo>>>(this@ReturnOrderListActivityV3) {
                    override fun onError(e: Throwable) {
                        // Replies tagged with an older sequence number than the latest first-page
                        // request are ignored entirely, so they leave the list and the views
                        // untouched.
                        if (seq != requestSeq) {
                            return
                        }
                        (findViewById(R.id.ptr_frame_layout) as PtrClassicFrameLayout).refreshComplete()
                        // A failed load-more is shown in the list footer, and the rows already
                        // loaded stay in place.
                        if (loadingMore) {
                            errorViewVisible = false
                            (findViewById(R.id.load_more_list_view_container) as LoadMoreListViewContainer).loadMoreError(0, networkErrorString)
                        } else {
                            // A first-page failure takes over the whole screen only when nothing
                            // is listed. If rows are already shown, a dialog appears instead and
                            // the list is kept.
                            if (adapter!!.dataList.size == 0) {
                                errorViewVisible = true
                                (findViewById(R.id.loading_error_msg_text) as TextView).text = networkErrorString
                                (findViewById(R.id.loading_error_img) as ImageView).setImageResource(R.drawable.ico_network)
                            } else {
                                errorViewVisible = false
                                MsgUtil.netErrorDialog(context, networkErrorString)
                            }
                        }
                        registerLoginReceiver()
                    }

                    override fun onNext(result: Result<MutableList<ReturnOrderListInfo>>) {
                        if (seq != requestSeq) {
                            return
                        }
                        (findViewById(R.id.ptr_frame_layout)  as PtrClassicFrameLayout).refreshComplete()
                        if (result.success) {
                            // An empty first page shows the empty state. Its button text is chosen
                            // by user type, and that text decides what the button does when
                            // tapped.
                            if (loadedCount == 0 && (result.data == null || result.data.isEmpty())) {
                                errorViewVisible = true
                                (findViewById(R.id.loading_error_img) as ImageView).setImageResource(R.drawable.ico_order_empty)
                                (findViewById(R.id.loading_error_msg_text) as TextView).text = formatString(R.string.my_orders_is_empty)
                                if (TextUtils.equals(userType, "B")) {
                                    (findViewById(R.id.loading_error_btn) as Button).text = formatString(R.string.go_shopping)
                                } else {
                                    (findViewById(R.id.loading_error_btn) as Button).text = formatString(R.string.back_to_shop_management)
                                }
                                (findViewById<View>(R.id.loading_error_view)).visibility = View.VISIBLE
                                // Clearing here means a refresh that returns nothing also removes
                                // rows left from before.
                                adapter!!.dataList.clear()
                                adapter!!.notifyDataSetChanged()
                            } else {
                                (findViewById<View>(R.id.loading_error_view)).visibility = View.GONE
                                errorViewVisible = false
                                // With pageSize 10, a reply of 10 rows sets hasMore and leaves the
                                // footer able to load more. A reply of 7 clears it and the footer
                                // stops.
                                emptyResult = result.data == null || result.data.isEmpty()
                                hasMore = result.data != null && result.data.size == pageSize
                                // loadedCount 0 marks a first page, whose rows replace the list.
                                // Later pages are appended.
                                if (loadedCount == 0) {
                                    adapter!!.dataList.clear()
                                }
                                adapter!!.dataList.addAll(result.data)
                                adapter!!.notifyDataSetChanged()
                                // The new total becomes the start offset for the next load-more
                                // request.
                                loadedCount += result.data.size
                                (findViewById(R.id.load_more_list_view_container) as LoadMoreListViewContainer).loadMoreFinish(emptyResult, hasMore)
                            }
                        } else {
                            // A reply that arrives but reports failure is handled like a transport
                            // error, but uses the server's errorMsg. On an empty list it also sets
                            // the button to closePageString, so tapping it closes the page.
                            if (loadingMore) {
                                (findViewById(R.id.load_more_list_view_container) as LoadMoreListViewContainer).loadMoreError(0, result.errorMsg)
                            } else {
                                if (adapter!!.dataList.size == 0) {
                                    errorViewVisible = true
                                    (findViewById<View>(R.id.loading_error_view)).visibility = View.VISIBLE
                                    (findViewById(R.id.loading_error_msg_text) as TextView).text = result.errorMsg
                                    (findViewById(R.id.loading_error_img) as ImageView).setImageResource(R.drawable.ico_error)
                                    (findViewById(R.id.loading_error_btn) as Button).text = closePageString
                                } else {
                                    errorViewVisible = false
                                    MsgUtil.netErrorDialog(context, result.errorMsg)
                                }
                            }
                        }
                        // Brings the progress and error overlays in line with the state this reply
                        // just set.
                        registerLoginReceiver()
                    }
                })
    }
}
