/*
 * Sets up Umeng push from the app's manifest metadata. preInit and init each read UMENG_APPKEY and
 * stop when it is empty. init also passes the message secret and registers the device, storing the
 * returned device token in shared preferences.
 */
package com.galbeto.fauna.kotlin.push

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.ULog

/**
 * 友盟推送初始化。AppKey/Secret 取自 manifest 的 UMENG_APPKEY / UMENG_MESSAGE_SECRET，没有配置时不初始化
 */
object UPushUtils {

    /**
     * A failure reading the package metadata, or an absent key, gives null, which
     * TextUtils.isEmpty in the callers treats as not configured.
     */
    private fun metaData(context: Context, key: String): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun preInit(context: Context) {
        val appKey = metaData(context, "UMENG_APPKEY")
        if (TextUtils.isEmpty(appKey)) return
        UMConfigure.preInit(context, appKey, AppUtil.getChannelStr())
    }

    @JvmStatic
    fun init(context: Context) {
        val appKey = metaData(context, "UMENG_APPKEY")
        if (TextUtils.isEmpty(appKey)) return
        // The secret may be null when its metadata entry is absent, because only the app key
        // decides whether initialisation happens.
        UMConfigure.init(context, appKey, AppUtil.getChannelStr(), UMConfigure.DEVICE_TYPE_PHONE,
            metaData(context, "UMENG_MESSAGE_SECRET"))
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                SharedPreferencesManager.getInstance().setUmengPushRegistrationId(deviceToken)
            }

            // A failed registration is only logged, and the token stored earlier is left as it is.
            override fun onFailure(s: String?, s1: String?) {
                ULog.e("umeng push register failed: $s $s1")
            }
        })
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = UMUtils.isMainProgress(context)
}
