/*
 * Shows a second bottom-anchored share screen for one chosen share mode. It is labelled as single-
 * or multi-image, and its second option names QQ or WeChat. onCreate applies the same window
 * sizing, dimming and touch-above-to-close behavior as ShareDialogActivity. onFirstFocus uses the
 * action, type and shareParam fields as they stand, since nothing in this class assigns them. The
 * second option returns the unchanged action to the caller and the third returns
 * "chooseOtherType"; both close the screen through popView.
 */
package com.galbeto.fauna.kotlin.activity.share

import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.kotlin.api.entity.ShareParam
import com.galbeto.fauna.util.ScreenUtil
import kotlin.jvm.JvmField

class ShareResultDialogActivity : BaseActivity() {
    /**
     * action : multilpleImage
     * type : qq
     * shareParam : ShareParam{}
     */
    @Extra
    @JvmField
    var action: String? = null
    @Extra
    @JvmField
    var type: String? = null
    @Extra
    @JvmField
    var shareParam: ShareParam? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.DialogActivity)
        val m = windowManager
        val d = m.defaultDisplay
        val p = window.attributes // 获取对话框当前的参数值

        // Truncation happens before the navigation bar is added: screenHeight 1920 gives 1344, and
        // a 100 px bar makes 1444.
        p.height = ((screenHeight * 0.70).toInt() + ScreenUtil.getNavigationBarHeight(this).toDouble()).toInt() // 高度设置为屏幕的0.7加导航栏高度
        p.alpha = 1.0f
        p.dimAmount = 0.78f    //调节灰度
        p.format = PixelFormat.TRANSLUCENT
        window.attributes = p     // 设置生效
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val drawable = resources.getDrawable(
                R.drawable.transparent_bg).mutate()
        drawable.setDither(true)
        val bg = ColorDrawable()
        window.setBackgroundDrawable(drawable)
        window.decorView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // A negative y is a touch above this bottom-anchored window; false is returned so
                // normal touch handling continues.
                if (event.y.toInt() < 0) {
                    popView()
                }
                return false
            }

        })
    }

    override fun getPageName(): String {
        return "分享二级界面"
    }

    override fun getLayoutId(): Int {
        return R.layout.share_dialog_result_activity
    }

    protected override fun onLoginSuccess() {
    }

    protected override fun onLoginCancelled() {
    }

    protected override fun onFirstFocus() {
        //action singleImage 单图分享 multilpleImage 多图分享
        if (TextUtils.equals(action, "singleImage")) {
            val title_text = findViewById<TextView>(R.id.title_text)
            title_text.setText("单图分享")
            val multi_img_wrapper = findViewById<LinearLayout>(R.id.multi_img_wrapper)
            multi_img_wrapper.setVisibility(View.GONE)
        } else if (TextUtils.equals(action, "multilpleImage")) {
            val title_text = findViewById<TextView>(R.id.title_text)
            title_text.setText("多图分享")
            val multi_img_wrapper = findViewById<LinearLayout>(R.id.multi_img_wrapper)
            multi_img_wrapper.setVisibility(View.VISIBLE)
        }
        // Only "qq" gets the QQ wording; null or any other type, including "wechat", falls through
        // to the WeChat text.
        if (TextUtils.equals(type, "qq")) {
            val second_tip_text = findViewById<TextView>(R.id.second_tip_text)
            second_tip_text.setText("启动QQ，去空间发布")
        } else {
            val second_tip_text = findViewById<TextView>(R.id.second_tip_text)
            second_tip_text.setText("启动微信，去朋友圈发布")
        }
        val second_item = findViewById<LinearLayout>(R.id.second_item)
        second_item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Echoes back the same three keys it holds, with action unchanged, so the caller
                // gets back the mode that was already chosen.
                this@ShareResultDialogActivity.setResult(RESULT_OK, Intent().apply {
                    putExtra("shareParam", shareParam)
                    putExtra("type", this@ShareResultDialogActivity.type)
                    putExtra("action", this@ShareResultDialogActivity.action)
                })
                popView()
            }
        })
        val third_item = findViewById<LinearLayout>(R.id.third_item)
        third_item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@ShareResultDialogActivity.setResult(RESULT_OK, Intent().apply {
                    putExtra("shareParam", shareParam)
                    putExtra("type", this@ShareResultDialogActivity.type)
                    // "chooseOtherType" replaces the action, marking that the user picked the
                    // third option instead of the current mode.
                    putExtra("action", "chooseOtherType")
                })
                popView()
            }
        })
        val cancel_btn = findViewById<TextView>(R.id.cancel_btn)
        cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Closes without a result Intent, unlike the two options above.
                popView()
            }
        })
    }

}
