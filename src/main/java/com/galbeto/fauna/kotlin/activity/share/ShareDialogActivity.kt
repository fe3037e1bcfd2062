/*
 * Shows a bottom-anchored share chooser for either WeChat moments or QQ zone, filling its title
 * and three option labels from the "type" extra. onCreate sizes and dims the window and closes it
 * on touches above it. onFirstFocus then reads the extras, relabels the options and wires their
 * clicks. Each option either hands a result Intent with "type", "action" and "shareParam" back to
 * the caller and closes through popView, or, for the third option with jumpToDoduo true, calls
 * ShareUtils directly instead.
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
import com.galbeto.fauna.kotlin.utils.ShareUtils
import com.galbeto.fauna.util.ScreenUtil
import kotlin.jvm.JvmField

class ShareDialogActivity : BaseActivity(){
    /**
     * type : wechat
     * shareParam : ShareParam{}
     */
    @Extra
    @JvmField
    var type: String? = null
    /**
     * Forwarded unchanged in every result Intent and to ShareUtils; onFirstFocus reassigns it from
     * the launch extras.
     */
    @Extra
    @JvmField
    var shareParam: ShareParam? = null
    /**
     * 为true时直接通过ShareUtils分享到朋友圈
     * */
    @Extra
    @JvmField
    var jumpToDoduo: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTheme(R.style.DialogActivity)
        val m = windowManager
        val d = m.defaultDisplay
        val p = window.attributes // 获取对话框当前的参数值

        // The 70% part is truncated before the bar height is added: screenHeight 2001 gives 1400
        // (from 1400.7), and a 120 px bar makes 1520.
        p.height = ((screenHeight * 0.70).toInt() + ScreenUtil.getNavigationBarHeight(this).toDouble()).toInt() // 高度设置为屏幕的0.7加导航栏高度
        p.alpha = 1.0f
        p.dimAmount = 0.78f    //调节灰度
        p.format = PixelFormat.TRANSLUCENT
        window.attributes = p     // 设置生效
        // With gravity BOTTOM the window sits on the screen's bottom edge, so everything above it
        // lies outside the decor view.
        window.setGravity(Gravity.BOTTOM)
        // dimAmount only takes effect on the activity underneath while FLAG_DIM_BEHIND is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // mutate() gives this window its own drawable state, so setDither here does not change
        // other users of transparent_bg.
        val drawable = resources.getDrawable(
                R.drawable.transparent_bg).mutate()
        drawable.setDither(true)
        val bg = ColorDrawable()
        window.setBackgroundDrawable(drawable)
        window.decorView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // A negative y means the touch landed above the top of this bottom-anchored
                // window, on the dimmed area, which dismisses the dialog.
                if (event.y.toInt() < 0) {
                    popView()
                }
                // Returning false leaves the event unconsumed, so the view's normal touch handling
                // still runs.
                return false
            }

        })
    }

    override fun getPageName(): String {
        return "分享选择弹框"
    }

    override fun getLayoutId(): Int {
        return R.layout.share_dialog
    }

    protected override fun onLoginSuccess() {    }

    protected override fun onLoginCancelled() { }

    protected override fun onFirstFocus() {
        val intent = intent
        // The extras are read directly with !!, so a launch without extras throws here; the cast
        // also throws if "shareParam" is absent, which keeps the later shareParam!! uses non-null.
        type = intent.extras!!.getString("type")
        shareParam = intent.extras!!.getSerializable("shareParam") as ShareParam
        // Only "wechat" and "qq" relabel the views; any other type keeps the layout's own texts.
        if (TextUtils.equals(type, "wechat")) {
            val dialog_title_text = findViewById<TextView>(R.id.dialog_title_text)
            dialog_title_text.setText("分享到朋友圈")
            val first_tip_text = findViewById<TextView>(R.id.first_tip_text)
            first_tip_text.setText("保存商品图片，手动发送朋友圈")
            val second_tip_text = findViewById<TextView>(R.id.second_tip_text)
            second_tip_text.setText("复制商品链接，跳转微信转发")
            val third_tip_text = findViewById<TextView>(R.id.third_tip_text)
            third_tip_text.setText("一件转发，方便但不够吸引人")
        } else if (TextUtils.equals(type, "qq")) {
            val dialog_title_text = findViewById<TextView>(R.id.dialog_title_text)
            dialog_title_text.setText("分享到QQ空间")
            val first_tip_text = findViewById<TextView>(R.id.first_tip_text)
            first_tip_text.setText("保存商品图片，手动发送QQ空间")
            val second_tip_text = findViewById<TextView>(R.id.second_tip_text)
            second_tip_text.setText("复制商品链接，跳转QQ空间转发")
            val third_tip_text = findViewById<TextView>(R.id.third_tip_text)
            third_tip_text.setText("一件转发，方便但不够吸引人")
        }
        val imgs = arrayOfNulls<String>(if (shareParam!!.imgList == null) 0 else shareParam!!.imgList!!.size)
        if (shareParam!!.imgList != null) {
            if (shareParam!!.imgList!!.size > 0) {
                for (i in shareParam!!.imgList!!.indices) {
                    imgs[i] = shareParam!!.imgList!![i]
                }
            }
        }
        val first_item = findViewById<LinearLayout>(R.id.first_item)
        first_item.setOnClickListener( object : View.OnClickListener {
            override fun onClick(view: View) {

                // The "action" value tells the caller which option was picked; "multilpleImage"
                // and "singleImage" are the same strings ShareResultDialogActivity checks.
                this@ShareDialogActivity.setResult(RESULT_OK, Intent().apply { putExtra("type", this@ShareDialogActivity.type)
                    putExtra("action", "multilpleImage")
                    putExtra("shareParam", shareParam) })
                popView()
            }
        })
        val second_item = findViewById<LinearLayout>(R.id.second_item)
        second_item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@ShareDialogActivity.setResult(RESULT_OK, Intent().apply {
                    putExtra("type", this@ShareDialogActivity.type)
                    putExtra("action", "singleImage")
                    putExtra("shareParam", shareParam)
                })
                popView()
            }
        })
        val third_item = findViewById<LinearLayout>(R.id.third_item)
        third_item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A null jumpToDoduo counts as false because of the == true comparison.
                if (jumpToDoduo == true) {
                    // This branch sets no result and does not call popView, so the chooser stays
                    // open after the ShareUtils call.
                    ShareUtils.getSharedInstanceLazy().jumpToDoduoShare(this@ShareDialogActivity, shareParam!!, "moment")
                } else {// 否则走默认流程
                    this@ShareDialogActivity.setResult(RESULT_OK, Intent().apply {
                        putExtra("type", this@ShareDialogActivity.type)
                        putExtra("action", "share")
                        putExtra("shareParam", shareParam)
                    })
                    popView()
                }
            }
        })
        val cancel_btn = findViewById<TextView>(R.id.cancel_btn)
        cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Dismisses without calling setResult, so the caller receives no "action" from
                // this dialog.
                popView()
            }
        })
    }

}
