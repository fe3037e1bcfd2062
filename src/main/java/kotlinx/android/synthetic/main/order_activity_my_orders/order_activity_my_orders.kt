// Stands for the view properties the kotlin-android-extensions plugin generates from layout order_activity_my_orders.
package kotlinx.android.synthetic.main.order_activity_my_orders

import android.app.Activity
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.galbeto.fauna.R

val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
val Activity.coordinator_layout: CoordinatorLayout get() = findViewById(R.id.coordinator_layout)
