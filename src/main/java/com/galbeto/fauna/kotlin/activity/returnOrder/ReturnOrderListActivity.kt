/*
 * Shows the user's return orders as two tabs backed by a ViewPager. Each tab holds a
 * ReturnOrderListFragment that gets its queryType (the tab key) and the userType extra through its
 * arguments. onFirstFocus sets up the toolbar, attaches a NewMainFragmentAdapter to the pager and
 * then calls initTabs. initTabs builds the fragments, links the TabLayout to the pager, swaps each
 * tab for a custom view and moves to the tab whose key matches the queryType extra. A selection
 * listener recolours the custom views' tab_text as tabs change.
 */
package com.galbeto.fauna.kotlin.activity.returnOrder

import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.widget.TextView

import com.galbeto.fauna.R
import com.galbeto.fauna.adapter.NewMainFragmentAdapter
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.api.entity.MainPageNavInfo
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.kotlin.fragment.order.ReturnOrderListFragment
import com.galbeto.fauna.util.AppUtil

import kotlin.jvm.JvmField

/**
 * 退货单列表
 */
class ReturnOrderListActivity : BaseActivity() {
    /**
     * lateinit, assigned in onFirstFocus before initTabs uses it.
     */
    private lateinit var adapter: NewMainFragmentAdapter
    /**
     * Picks the tab that opens first; when it matches no tab key, the pager stays on its first
     * page.
     */
    @Extra
    @JvmField
    var queryType: String? = null

    /**
     * Passed unchanged to each fragment; the value "RS" also switches the toolbar's left icon.
     */
    @Extra
    @JvmField
    var userType: String? = null

    override fun onFirstFocus() {
        isMainStack = true
        if (TextUtils.equals(userType, "RS")) {
            toolBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s)
        }
        toolBar.setTitle(resources.getString(R.string.return_goods_text))

        adapter = NewMainFragmentAdapter(supportFragmentManager, this)
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        initTabs()
    }

    private fun initTabs() {
        //设置选中的颜色和没选中的颜色
        val color = resources.getColor(R.color.black_2)
        val color2 = resources.getColor(R.color.red_26)
        findViewById<TabLayout>(R.id.tab_layout).setTabTextColors(color, color2);
        findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(color2);
        findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorHeight(AppUtil.dp2px(4f));

        // Each navKey becomes the queryType argument of its fragment and is matched against the
        // queryType extra to choose the first tab.
        val infoList = arrayListOf<MainPageNavInfo>()
        infoList.add(MainPageNavInfo("refunding", "待处理", null, null))
        infoList.add(MainPageNavInfo("finished", "已完结", null, null))

        val fragments = arrayListOf<Fragment>()
        for (infoitem in infoList.iterator()) {
            val fragment: ReturnOrderListFragment = ReturnOrderListFragment()
            val args = Bundle()
            args.putString("queryType", infoitem.navKey)
            args.putString("userType", userType)
            fragment.arguments = args

            fragments.add(fragment)
        }

        // Listeners are cleared before setupWithViewPager and the recolouring listener are added,
        // so calling this again does not stack duplicate listeners.
        findViewById<TabLayout>(R.id.tab_layout).clearOnTabSelectedListeners()
        findViewById<TabLayout>(R.id.tab_layout).tabMode = TabLayout.MODE_FIXED
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))

        adapter.setFragments(fragments)

        // Because the TabLayout is already linked to the pager, this notify rebuilds the tabs from
        // the two fragments, so the tabs exist before the custom-view loop below runs.
        adapter.notifyDataSetChanged()

        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.customView != null) {
                    val textView = tab!!.customView!!.findViewById<TextView>(R.id.tab_text)
                    if (textView != null) {
                        textView.setTextColor(color)
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.customView != null) {
                    val textView = tab.customView!!.findViewById<TextView>(R.id.tab_text)
                    if (textView != null) {
                        textView.setTextColor(color2)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Each tab gets a custom view from createNavTab with the default typeface. The tab whose
        // key equals queryType gets the selected colour and becomes the pager's current page; for
        // example, queryType "finished" highlights index 1 and shows page 1.
        for (i in infoList.indices) {
            val tab = findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
            if (tab != null) {
                val info = infoList[i]
                tab!!.setCustomView(adapter.createNavTab(info))

                val textView = tab!!.customView!!.findViewById<TextView>(R.id.tab_text)
                textView.typeface = Typeface.DEFAULT
                if (TextUtils.equals(info.navKey, queryType)) {
                    tab.customView!!.findViewById<TextView>(R.id.tab_text).setTextColor(color2)
                    findViewById<ViewPager>(R.id.view_pager).currentItem = i
                }
            }
        }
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

    override fun getLayoutId(): Int = R.layout.order_activity_my_orders
    override fun getPageName(): String = "退货单列表"
}
