/*
 * Shows orders as a tab strip over a view pager, with one list fragment per order status, picking
 * buyer or shop tabs from the userType extra. onFirstFocus sets the toolbar, creates the pager
 * adapter and attaches it to view_pager, then calls initData. initData builds the tab entries, one
 * fragment per entry and the custom tab views, and preselects the tab whose key equals the
 * orderStatus extra. rayOrder must be set before initData, because it is copied into each shop
 * fragment's arguments and into the search screen's arguments.
 */
package com.galbeto.fauna.kotlin.activity.order

import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.galbeto.fauna.R
import com.galbeto.fauna.activity.order.OrderSearchActivity
import com.galbeto.fauna.adapter.NewMainFragmentAdapter
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.api.entity.MainPageNavInfo
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.kotlin.fragment.order.OrderListFragment
import com.galbeto.fauna.kotlin.fragment.order.ShopOrderListFragment
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.SnackbarUtilKT

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.order_activity_my_orders.*

class MyOrdersActivity : BaseActivity() {

    // Key of the tab to preselect. It is compared exactly with each entry's navKey, so the buyer
    // "ALL" and shop "all" spellings are not interchangeable.
    @Extra
    @JvmField
    var orderStatus: String? = null
    @Extra
    @JvmField
    var userType: String? = null
    // True only when userType is "RS". It is passed on as isRayOrder.
    private var rayOrder: Boolean = false

    // Assigned in onFirstFocus before initData runs, so calling initData earlier would throw
    // UninitializedPropertyAccessException.
    private lateinit var pagerAdapter: NewMainFragmentAdapter

    private fun initData() {
        val colorNormal = resources.getColor(R.color.black_2)
        val colorSelected = resources.getColor(R.color.red_26)
        tab_layout.setTabTextColors(colorNormal, colorSelected)
        tab_layout.setSelectedTabIndicatorColor(colorSelected)
        tab_layout.setSelectedTabIndicatorHeight(AppUtil.dp2px(4f))
        // Buyers ("B") and shops ("S", "RS") use different order status tabs
        val data = ArrayList<MainPageNavInfo>()
        // For a null or unrecognised userType, data stays empty, so no fragments or tabs are
        // created.
        userType?.run {
            when (this) {
                "B" -> {
                    data.add(MainPageNavInfo("ALL", "全部", null, null))
                    data.add(MainPageNavInfo("DFK", "待付款", null, null))
                    data.add(MainPageNavInfo("DFH", "待发货", null, null))
                    data.add(MainPageNavInfo("DSH", "待收货", null, null))
                    data.add(MainPageNavInfo("DPJ", "待评价", null, null))
                }
                "S", "RS" -> {
                    data.add(MainPageNavInfo("all", "全部", null, null))
                    data.add(MainPageNavInfo("DFK", "待付款", null, null))
                    data.add(MainPageNavInfo("DFH", "待发货", null, null))
                    data.add(MainPageNavInfo("YFH", "已发货", null, null))
                    data.add(MainPageNavInfo("YSH", "已收货", null, null))
                }
                else -> {}
            }
        }

        val fragmentList = ArrayList<Fragment>()
        // Fragments are added in the same order as data, so pager page i, tab i and data[i] all
        // describe the same status. Buyer fragments read the key from "orderStatus", and shop
        // fragments read it from "queryType".
        data.forEach { info ->
            userType?.let {
                when (it) {
                    "B" -> {
                        val fragment = OrderListFragment()
                        val b = Bundle()
                        b.putString("orderStatus", info.navKey)
                        fragment.arguments = b
                        fragmentList.add(fragment)
                    }
                    "S", "RS" -> {
                        val fragment = ShopOrderListFragment()
                        val b = Bundle()
                        b.putString("queryType", info.navKey)
                        b.putBoolean("isRayOrder", rayOrder)
                        fragment.arguments = b
                        fragmentList.add(fragment)
                    }
                }
            }
        }
        // Removes listeners left by any earlier call, so repeated initData calls do not stack
        // colour listeners.
        tab_layout.clearOnTabSelectedListeners()
        tab_layout.tabMode = TabLayout.MODE_FIXED
        // The tabs are rebuilt from the adapter when notifyDataSetChanged runs below, so the
        // custom tab views are attached only afterwards, in the final loop.
        tab_layout.setupWithViewPager(view_pager)
        pagerAdapter.setFragments(fragmentList)
        pagerAdapter.notifyDataSetChanged()
        // setTabTextColors affects only default tab views, so this listener recolours the tab_text
        // view inside each custom tab.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    customView?.run {
                        findViewById<TextView?>(R.id.tab_text)?.setTextColor(colorNormal)
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    customView?.run {
                        findViewById<TextView?>(R.id.tab_text)?.setTextColor(colorSelected)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Example: a buyer with orderStatus "DFH" matches at i = 2, so that tab's text turns red
        // and the pager moves to page 2. With no match, the pager stays on page 0 and this loop
        // colours no tab.
        val count = data.size
        for (i in 0 until count) {
            tab_layout.getTabAt(i)?.run {
                val node = data[i]
                setCustomView(pagerAdapter.createNavTab(node))
                customView!!.findViewById<TextView>(R.id.tab_text).typeface = Typeface.DEFAULT
                if (TextUtils.equals(node.navKey, orderStatus)) {
                    customView!!.findViewById<TextView>(R.id.tab_text).setTextColor(colorSelected)
                    view_pager.setCurrentItem(i)
                }
            }
        }
    }

    override fun onFirstFocus() {
        isMainStack = true
        // rayOrder must be set here, before initData, because initData copies it into the shop
        // fragments' arguments.
        if (TextUtils.equals(userType, "RS")) {
            rayOrder = true
            toolBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s)
        }

        if (TextUtils.equals(userType, "B")) {
            toolBar.setTitle(resources.getString(R.string.my_orders_text))
        } else {
            toolBar.setTitle(resources.getString(R.string.shop_management_normal_order_text))
        }

        // The adapter must exist and be attached before initData hands it the fragments and asks
        // it for tab views.
        pagerAdapter = NewMainFragmentAdapter(supportFragmentManager, this)
        view_pager.adapter = pagerAdapter
        initData()
        // The search screen receives the orderStatus extra given at launch, not the tab selected
        // now. Buyers get it as "orderStatus", while shops get it as "queryType".
        toolBar.setRightLayoutClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                val b = Bundle()
                userType?.run {
                    when (this) {
                        "B" -> {
                            b.putString("pageFrom", "MyOrdersActivity" )
                            b.putString("orderStatus", orderStatus)
                            b.putBoolean("isBuyer", true)
                            pushActivityForResult(OrderSearchActivity::class.java, b, 0)
                        }
                        "S", "RS" -> {
                            b.putBoolean("isBuyer", false)
                            b.putString("pageFrom", "ShopOrderListActivity")
                            b.putString("queryType", orderStatus)
                            b.putBoolean("isRayOrder", rayOrder)
                            pushActivityForResult(OrderSearchActivity::class.java, b, 0)
                        }
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.order_activity_my_orders

    // Mirrors the title choice in onFirstFocus: any userType other than "B", including null, gets
    // the shop title.
    override fun getPageName(): String {
        var pageName = ""
        if (TextUtils.equals(userType, "B")) {
            pageName = resources.getString(R.string.my_orders_text)
        } else {
            pageName = resources.getString(R.string.shop_management_normal_order_text)
        }
        return pageName
    }

    // Both login outcomes close this page.
    override fun onLoginSuccess() {
        popView()
    }

    override fun onLoginCancelled() {
        popView()
    }

    override fun showShortSnackbar(msg: String?) {
        // Null or empty messages are dropped. Other messages appear in coordinator_layout.
        if (!(TextUtils.isEmpty(msg))) SnackbarUtilKT.getInstance().showMessage(coordinator_layout, msg!!)
    }
}
