/*
 * Sets up Xiaomi and Huawei push and offers two helpers for the system notification switch. Xiaomi
 * setup registers the app and installs a logger. Huawei setup keeps one HuaweiApiClient and the
 * latest Activity in companion fields. initHuaweiPush must run before getApiClient returns a
 * client or logout has any effect. Once connected, the client requests a push token and clears a
 * stored JPush registration id. When the connection fails with an error the user can resolve, the
 * resolution flow is started from the latest activity.
 */
package com.galbeto.fauna.kotlin.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat
import android.util.Log
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.api.HuaweiApiClient
import com.huawei.hms.support.api.client.ResultCallback
import com.huawei.hms.support.api.push.HuaweiPush
import com.huawei.hms.support.api.push.TokenResult
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.util.ULog
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class PushUtils {

    companion object {


        /**
         * 初始化小米推送
         */
        @JvmStatic
        public fun initMiPush(context: Context, appId: String, appKey: String) {
            // Registration with the app id and key happens first; the logger is installed after
            // it.
            MiPushClient.registerPush(context, appId, appKey)
            // Only the two-argument log callback prints anything; setTag and the one-argument log
            // ignore their input.
            Logger.setLogger(context, object : LoggerInterface {
                override fun setTag(tag: String?) {

                }

                override fun log(content: String?, t: Throwable?) {
                    // Prints only the content under tag "acme" at error level; the throwable is
                    // not printed.
                    Log.e("acme", content)
                }

                override fun log(content: String?) {

                }
            })
        }

        /**
         * 进入app设置界面
         */
        @JvmStatic
        public fun openAppSettings(mContext: Context) {
            // Builds a "package:" URI with this app's package name, so the system opens this app's
            // own details screen.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", mContext.getPackageName(), null));
            // NEW_TASK is needed because the caller may pass a non-Activity context, and starting
            // an activity from one without this flag throws.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent);
        }

        /**
         * 检测通知栏开关是否打开
         */
        @JvmStatic
        public fun isNotificationEnabled( mContext: Context): Boolean {
            // Reads the app-wide notification switch, which the user can change on the screen that
            // openAppSettings opens.
            val manager = NotificationManagerCompat.from(mContext);
            return manager.areNotificationsEnabled();
        }

        /**
         * Shared by every caller. It is built once and then reused; the callbacks use the
         * activity from the latest initHuaweiPush call.
         */
        private var huaweiApiClient: HuaweiApiClient? = null
        /**
         * Held weakly so the activity can be garbage-collected; get() then returns null and the
         * failure listener skips resolveError.
         */
        private var currentActivity: WeakReference<Activity>? = null
        /**
         * 初始化Huawei推送
         */
        @JvmStatic
        public fun initHuaweiPush(context: Context, activity: Activity) {
            // Set before the null check, so every call updates the activity, even when the client
            // already exists and its listeners are not rebuilt.
            currentActivity = WeakReference(activity)
            if (null == huaweiApiClient) {
                // 创建华为移动服务client实例，全局只创建一次
                huaweiApiClient = HuaweiApiClient.Builder(context)
                        .addApi(HuaweiPush.PUSH_API)
                        .addConnectionCallbacks(object : HuaweiApiClient.ConnectionCallbacks {
                            override fun onConnected() {
                                ULog.i("===================huawei : HuaweiApiClient 连接成功")
                                // 确认HuaweiApiClient是连接状态
                                if (!huaweiApiClient!!.isConnected()) {
                                    ULog.i("===================huawei : 获取token失败，原因：HuaweiApiClient未连接")
                                    return
                                }
                                ULog.i("===================huawei : 异步接口获取push token")
                                // 异步获取Push Token
                                val tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient)
                                tokenResult.setResultCallback(object : ResultCallback<TokenResult> {
                                    override fun onResult(result: TokenResult?) {

                                    }
                                })
                                // Runs right after the asynchronous token request is sent, not
                                // after a token arrives.
                                SharedPreferencesManager.getInstance().removeJpushRegistrationId();
                            }

                            override fun onConnectionSuspended(cause: Int) {
                                ULog.i("===================huawei : HuaweiApiClient 连接断开")
                            }
                        })
                        .addOnConnectionFailedListener { result ->
                            /**
                             * HuaweiApiClient连接失败，错误码：" + result.errorCode
                             */
                            ULog.i("===================huawei : HuaweiApiClient连接失败，错误码：" + result.errorCode)
                            // Error codes the user cannot resolve are only logged.
                            if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.errorCode)) {
                                ULog.i("===================huawei : resolveError")
                                // 由用户处理可解决的错误
                                val current = currentActivity?.get()
                                if (current != null) {
                                    // The latest activity starts the resolution flow, and 1000 is
                                    // passed as the request code.
                                    HuaweiApiAvailability.getInstance().resolveError(current, result.errorCode,
                                            1000)
                                }
                            }
                        }
                        .build()
            }
            // 连接华为移动服务
            huaweiApiClient!!.connect(activity)
        }

        /**
         * 获取华为移动服务client
         */
        @JvmStatic
        public fun getApiClient(): HuaweiApiClient? {
            // Returns null until initHuaweiPush has run once.
            return huaweiApiClient
        }

        /**
         * Alias that returns the same instance as getApiClient.
         */
        @JvmStatic
        fun getHuaweiClient(): HuaweiApiClient? = getApiClient()

        /** After sign-out: the Huawei push connection is closed. */
        @JvmStatic
        fun logout() {
            // Does nothing if the client was never built. The instance is kept, so a later
            // initHuaweiPush reconnects it instead of building a new one.
            huaweiApiClient?.disconnect()
        }
    }

}
