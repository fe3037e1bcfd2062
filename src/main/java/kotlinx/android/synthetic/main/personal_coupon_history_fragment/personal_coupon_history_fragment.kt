// Stands for the view properties the kotlin-android-extensions plugin generates from layout personal_coupon_history_fragment.
package kotlinx.android.synthetic.main.personal_coupon_history_fragment

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.galbeto.fauna.R

/**
 * Looks the view up again in the fragment's root view on every property read, with nothing cached.
 * view!! throws when the fragment has no view yet or no longer has one. T is inferred from each
 * property's declared type, so a view of another class fails with a ClassCastException where it is
 * used.
 */
private fun <T : View> Fragment.find(id: Int): T = view!!.findViewById(id)

val Fragment.list_view: ListView get() = find(R.id.list_view)
val Fragment.loading_error_btn: Button get() = find(R.id.loading_error_btn)
val Fragment.loading_error_img: ImageView get() = find(R.id.loading_error_img)
val Fragment.loading_error_msg_text: TextView get() = find(R.id.loading_error_msg_text)
val Fragment.loading_error_view: LinearLayout get() = find(R.id.loading_error_view)
val Fragment.no_coupon_layout: LinearLayout get() = find(R.id.no_coupon_layout)
val Fragment.progressBar: ProgressBar get() = find(R.id.progressBar)
val Fragment.progressView: LinearLayout get() = find(R.id.progressView)
