/*
 * Shows why a topic was taken down and offers a way to phone the store. On first focus it renders
 * the deleteReason intent extra as HTML in reason_text, and it makes the bottom tip dial the
 * number that FaunaCommonUtil holds.
 */
package com.galbeto.fauna.kotlin.activity.topic

import android.text.Html
import android.text.TextUtils
import android.view.View
import com.galbeto.fauna.R
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.util.FaunaCommonUtil
import kotlinx.android.synthetic.main.topic_delete_reason_activity.*

class TopicDeleteReasonActivity : BaseActivity() {
    override fun getPageName(): String = "违规提醒"

    override fun onLoginSuccess() {}

    override fun onLoginCancelled() {}

    override fun getLayoutId(): Int = R.layout.topic_delete_reason_activity

    override fun onFirstFocus() {
        if (intent.extras != null)
        {
            val delete_reason = intent.extras.getString("deleteReason")
            // A missing or empty reason leaves reason_text as the layout defines it.
            if (!TextUtils.isEmpty(delete_reason)){
                reason_text.text = Html.fromHtml(delete_reason)
            }
        }
        // The dial handler is attached whether or not any reason was passed.
        bottom_tip_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                FaunaCommonUtil.call(this@TopicDeleteReasonActivity, FaunaCommonUtil.getInstance().sqmallPhoneNum)
            }

        })

    }

}
