// Stands for the view properties the kotlin-android-extensions plugin generates from layout topic_delete_reason_activity.
package kotlinx.android.synthetic.main.topic_delete_reason_activity

import android.app.Activity
import android.widget.TextView
import com.galbeto.fauna.R

val Activity.reason_text: TextView get() = findViewById(R.id.reason_text)
val Activity.bottom_tip_text: TextView get() = findViewById(R.id.bottom_tip_text)
