/*
 * Shows a paged list of the user's coupons with valid set to "N", filtered by the validStatus
 * argument, and loads more pages from the coupon API as the list scrolls to its end. initView
 * reads the argument, wires the error button and calls reload, which zeroes the offset and builds
 * a fresh adapter before asking for the first page. The scroll listener asks for the next page
 * when scrolling stops on the last row. requestPage's observer adds the results and advances the
 * offset. It also sets the endReached, loadError and loading flags, which decide when more pages
 * may load and whether a failure shows as a full-page error view or a dialog.
 */
package com.galbeto.fauna.kotlin.fragment.coupon

import android.view.View
import android.widget.AbsListView

import com.galbeto.fauna.R
import com.galbeto.fauna.adapter.PersonalCouponNewAdapter
import com.galbeto.fauna.api.CouponApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.CouponInfo
import com.galbeto.fauna.api.entity.CouponParam
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseBindingFragment
import com.galbeto.fauna.util.MsgUtil

import kotlinx.android.synthetic.main.personal_coupon_history_fragment.*

class PersonalCouponHistoryFragment : BaseBindingFragment() {

    // Start index of the next page. It grows by the number of items each page actually returns, so
    // pages of 10 and then 4 items leave it at 14.
    private var offset: Int = 0
    private var pageSize: Int = 10
    private var lastVisiblePosition: Int = 0

    private var adapter: PersonalCouponNewAdapter? = null
    private var loadError: Boolean = false
    // Set by a short page, a failed result or a network error, and then blocks further
    // scroll-triggered loads. reload calls requestPage directly, so a retry does not check this
    // flag.
    private var endReached: Boolean = false
    // Stays true until a successful page with data arrives. While it is true, an empty success
    // shows the no-coupon layout instead of the list.
    private var firstLoad: Boolean = true
    // Set before a request starts and checked at the start of requestPage, so overlapping requests
    // are not sent.
    private var loading: Boolean = false

    private val couponParam = CouponParam()

    //优惠券状态，取自参数 validStatus
    private var validStatus: String? = null

    override fun getLayoutId(): Int = R.layout.personal_coupon_history_fragment

    override fun getPageName(): String = activity?.resources?.getString(R.string.disabled_coupon_text) ?: ""

    override fun initView() {
        validStatus = arguments?.get("validStatus")?.toString()

        loading_error_btn.setOnClickListener {
            // The button's text decides the action: onError sets the retry text when the list is
            // empty, and a failed result sets the close text.
            if (resources.getString(R.string.loading_again_string) == loading_error_btn.text.toString()) {
                // adapter here is still the one from the last load, so an empty list shows the
                // full-page progress view while the reload runs.
                updateLoadingViews()
                reload()
            }
            if (resources.getString(R.string.close_page_string) == loading_error_btn.text.toString()) {
                (activity as BaseActivity).popView()
            }
        }

        reload()
    }


    private fun setupList() {
        adapter = PersonalCouponNewAdapter(activity)
        // "expire" maps to 1 and "used" maps to 2. Any other value, or null, leaves the adapter's
        // default status.
        when (validStatus) {
            "expire" -> {
                adapter?.setCouponStatus(1)
            }
            "used" -> {
                adapter?.setCouponStatus(2)
            }
        }
        list_view.adapter = adapter
        list_view.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                lastVisiblePosition = list_view.lastVisiblePosition
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Loads only when scrolling stops with the final row visible. For example, with 10
                // rows that means lastVisiblePosition is 9.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisiblePosition == adapter!!.count - 1) {
                    if (!endReached && !loading) {
                        requestPage(offset, pageSize)
                    }
                }
            }
        })
        updateLoadingViews()
        requestPage(offset, pageSize)
    }

    // The offset must be zeroed before setupList requests a page, so the first request uses start
    // 0 and onNext clears any earlier items.
    private fun reload() {
        resetOffset()
        setupList()
    }

    private fun resetOffset() {
        offset = 0
    }

    private fun updateLoadingViews() {
        // Requires a non-null adapter. An empty list shows progressView, and a non-empty list
        // shows progressBar instead.
        if (adapter!!.coupons.size == 0) {
            if (progressView != null && progressView.visibility == View.GONE) {
                progressView.visibility = View.VISIBLE
            }
        } else {
            if (progressBar != null && progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    private fun advanceOffset(increaseDelta: Int) {
        offset += increaseDelta
    }

    // Hides both progress indicators, then shows the error view only when loadError is set.
    private fun updateErrorView() {
        if (progressView != null && progressView.visibility == View.VISIBLE) {
            progressView.visibility = View.GONE
        }

        if (progressBar != null && progressBar.visibility == View.VISIBLE) {
            progressBar.visibility = View.GONE
        }

        if (loadError) {
            loading_error_view.visibility = View.VISIBLE
        } else {
            loading_error_view.visibility = View.GONE
        }
    }

    private fun requestPage(start: Int, size: Int) {
        // The shared couponParam is updated on every call. validStatus is copied only when it is
        // present, so otherwise the previous value stays.
        couponParam.valid = "N"
        couponParam.start = start
        couponParam.pageSize = size
        if (validStatus != null) {
            couponParam.validStatus = validStatus
        }
        if (loading)
            return
        loading = true
        Net.subscribe(Net.getApi(CouponApi::class.java, true).queryUserCoupons(couponParam),
                object : SimpleObserver<Result<List<CouponInfo>>>((activity as BaseActivity)) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Paging stops after a network error. An empty list gets the full-page
                        // error with a retry button, while a list that already has items keeps
                        // them and shows a dialog.
                        endReached = true
                        if (adapter!!.coupons.size == 0) {
                            loadError = true
                            loading_error_msg_text.text = resources.getString(R.string.network_error_string)
                            loading_error_img.setImageResource(R.drawable.ico_network)
                            loading_error_btn.text = resources.getString(R.string.loading_again_string)
                        } else {
                            loadError = false
                            MsgUtil.netErrorDialog(activity, resources.getString(R.string.network_error_string))
                        }
                        updateErrorView()
                        loading = false
                    }

                    override fun onNext(result: Result<List<CouponInfo>>) {
                        super.onNext(result)
                        if (result.success) {
                            if (firstLoad) {
                                if (result.data == null || result.data.isEmpty()) {
                                    list_view.visibility = View.GONE
                                    no_coupon_layout.visibility = View.VISIBLE
                                    updateErrorView()
                                    return
                                } else {
                                    firstLoad = false
                                    list_view.visibility = View.VISIBLE
                                    no_coupon_layout.visibility = View.GONE
                                }
                            }
                            loadError = false
                            // With size 10, a page of 10 items leaves paging open, while a page of
                            // 7 items or null data ends it.
                            endReached = result.data == null || result.data.size != size
                            // A page with start 0 replaces the list contents instead of adding to
                            // them, and the view then scrolls back to the top.
                            if (start == 0 && adapter!!.coupons != null) {
                                adapter!!.coupons.clear()
                            }
                            if (result.data != null) {
                                adapter!!.coupons.addAll(result.data)
                            }
                            adapter!!.notifyDataSetChanged()
                            if (start == 0) {
                                list_view.setSelection(0)
                            }
                            // Advancing by the returned count instead of size keeps the offset
                            // right when a page comes back short.
                            advanceOffset(result.data?.size ?: 0)
                        } else {
                            // A server-reported failure ends paging. An empty list shows the
                            // server message with a close-page button, and a non-empty list shows
                            // it in a dialog.
                            endReached = true
                            if (adapter!!.coupons.size == 0) {
                                loadError = true
                                loading_error_msg_text.text = result.errorMsg
                                loading_error_img.setImageResource(R.drawable.ico_error)
                                loading_error_btn.text = resources.getString(R.string.close_page_string)
                            } else {
                                loadError = false
                                MsgUtil.netErrorDialog(activity, result.errorMsg)
                            }
                        }
                        updateErrorView()
                        loading = false
                    }
                })
    }

}
