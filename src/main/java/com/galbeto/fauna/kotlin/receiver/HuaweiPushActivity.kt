/*
 * Screen opened when a Huawei notification is tapped. On first focus it reads the "extra" string
 * from the launching intent and parses it as PushInfo. If ActivityCollector holds no activities,
 * it starts MainActivity in a new task, then hands the raw string to
 * MessageHelper.clickPushMessageEvent. Layout and page name come from the BaseActivity hooks, and
 * the login callbacks do nothing.
 */
package com.galbeto.fauna.kotlin.receiver

import android.content.Intent
import com.easemob.easeui.MessageHelper
import com.easemob.easeui.domain.PushInfo
import com.google.gson.Gson
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.MainActivity
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.kotlin.utils.ActivityCollector
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.ULog

class HuaweiPushActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.handle_url_intent_activity
    }

    override fun getPageName(): String {
        return "huawei_push"
    }

    override fun onFirstFocus() {
        val intent = getIntent()
        //获取华为push传递过来的数据
        var extraStr = intent?.extras?.getString("extra")
        extraStr?.let {
            ULog.i("=================huawei push extra: " + it)
            //封装基本信息的实体对象
            val pushInfo = Gson().fromJson(it, PushInfo::class.java)
            // The parsed object only gates the steps below; MessageHelper receives the original
            // string.
            if (pushInfo != null) {
                if (!FaunaCommonUtil.getInstance().listIsNotNull(
                        ActivityCollector.getActivityList())) {
                    //杀进程后 点击推送 跳入主界面
                    val intent = Intent(this, MainActivity::class.java)
                    // NEW_TASK starts MainActivity as the root of a fresh task when no app screens
                    // exist.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                MessageHelper.getInstance().clickPushMessageEvent(this, it)
            }
        }
    }

    override fun onLoginSuccess() {
    }

    override fun onLoginCancelled() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with request code 2017, whatever its resultCode, opens MainActivity through
        // pushView and closes this screen.
        if (2017 == requestCode) {
            pushView(MainActivity::class.java, null)
            finish()
        }
    }
}
