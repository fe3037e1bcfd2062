/*
 * Routes launch intents and scanned addresses to app screens. Also holds thin entry points for
 * order lists, customer service and feedback, plus checks for addresses, installed apps, upload
 * limits and app updates. The one instance is built lazily in the companion. navigateFromIntent
 * first gathers the routing extras through getIntentBundle, then opens the first screen whose
 * field is filled, in a fixed priority order. Most helpers delegate to the Java util class of the
 * same name or to OrderUtils.
 */
package com.galbeto.fauna.kotlin.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.easemob.chat.ui.ChatConversationActivity
import com.easemob.easeui.BaseMessage
import com.galbeto.fauna.activity.MainActivity
import com.galbeto.fauna.activity.activities.GroupActivity
import com.galbeto.fauna.activity.activities.MixedBatchActivity
import com.galbeto.fauna.activity.activities.SeckillingActivity
import com.galbeto.fauna.activity.common.WebPageActivity
import com.galbeto.fauna.activity.goods.GoodsDetailActivity
import com.galbeto.fauna.activity.service.QuestionFeedbackSubmitActivity
import com.galbeto.fauna.activity.topic.TopicDetailActivity
import com.galbeto.fauna.api.AppMetaApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.bean.AutoUpdateInfo
import com.galbeto.fauna.config.Constants
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType
import com.galbeto.fauna.kotlin.weex.WeexActivity
import com.galbeto.fauna.util.FileUtils
import com.galbeto.fauna.util.MsgUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl
import com.galbeto.fauna.util.FaunaCommonUtil as JavaFaunaCommonUtil

/**
 * Navigation helpers of the Kotlin code: start-up routing from the launch intent, order lists,
 * customer service, update check, address checks. Shared logic stays in util.FaunaCommonUtil.
 */
class FaunaCommonUtil private constructor() {

    companion object {
        /**
         * The getter is renamed to avoid a JVM signature clash with the getInstance function
         * below; both return the same lazily built object.
         */
        @get:JvmName("getInstanceLazy")
        val instance: FaunaCommonUtil by lazy { FaunaCommonUtil() }

        fun getInstance() = instance

        /**
         * These extras are copied unchanged; weexPageId and jsonParam are handled separately
         * because they go through decode first.
         */
        private val ROUTE_KEYS = arrayOf("spuId", "topicId", "activityKind", "activityKey", "storeId", "url", "cart")
    }

    /** The routing extras of a launch intent (weex page and params decoded), for the next screen. */
    fun getIntentBundle(intent: Intent?): Bundle {
        val bundle = Bundle()
        // A null intent yields an empty bundle.
        if (intent == null) return bundle
        for (key in ROUTE_KEYS) {
            // Empty strings are dropped, so a key sent as "" counts as absent in the later
            // isNullOrEmpty checks.
            intent.getStringExtra(key)?.takeIf { it.isNotEmpty() }?.let { bundle.putString(key, it) }
        }
        val util = JavaFaunaCommonUtil.getInstance()
        util.decode(intent.getStringExtra("weexPageId"))?.takeIf { it.isNotEmpty() }?.let { bundle.putString("weexPageId", it) }
        // The decoded jsonParam is stored under the key initParams, not under its own name.
        util.decode(intent.getStringExtra("jsonParam"))?.takeIf { it.isNotEmpty() }?.let { bundle.putString("initParams", it) }
        return bundle
    }

    /**
     * Opens the screen a launch intent asks for (goods, topic, sale activity, store, web page,
     * cart tab or weex page); false when it asks for none, so the caller opens the main page.
     */
    fun navigateFromIntent(intent: Intent?, activity: Activity?): Boolean {
        // Only a BaseActivity can push screens here, so any other activity type, a null activity
        // or a null intent returns false.
        if (intent == null || activity !is BaseActivity) return false
        val bundle = getIntentBundle(intent)
        val spuId = bundle.getString("spuId")
        val topicId = bundle.getString("topicId")
        val activityKind = bundle.getString("activityKind")
        val activityKey = bundle.getString("activityKey")
        val storeId = bundle.getString("storeId")
        val url = bundle.getString("url")
        val weexPageId = bundle.getString("weexPageId")
        // Branches are tried top to bottom and the first match wins, so an intent carrying both
        // spuId and url opens only the goods detail screen.
        when {
            !spuId.isNullOrEmpty() -> activity.pushView(GoodsDetailActivity::class.java, bundle)
            // A topicId that is not a number, e.g. "abc", skips this branch and lets later ones
            // match; "42" is stored again as the Long 42 under the same key, replacing the string.
            !topicId.isNullOrEmpty() && topicId.toLongOrNull() != null -> {
                bundle.putLong("topicId", topicId.toLong())
                activity.pushView(TopicDetailActivity::class.java, bundle)
            }
            // Both kind and key must be present. An unknown kind returns false at once, without
            // trying the store, url, cart or weex branches.
            !activityKind.isNullOrEmpty() && !activityKey.isNullOrEmpty() -> when (activityKind) {
                "HP_KIND" -> activity.pushView(MixedBatchActivity::class.java, bundle)
                "MS_KIND" -> activity.pushView(SeckillingActivity::class.java, bundle)
                "GROUP_SPEED_KIND", "GROUP_COMMON_KIND", "GROUP_STATION_KIND" -> activity.pushView(GroupActivity::class.java, bundle)
                else -> return false
            }
            // A numeric storeId, e.g. "7", goes to the Java helper as 7L with 0 as its third
            // argument; a non-numeric one falls through to the next branch.
            !storeId.isNullOrEmpty() && storeId.toLongOrNull() != null ->
                JavaFaunaCommonUtil.pushToWhichStorePage(activity, storeId.toLong(), 0)
            // Each of the last three targets gets a copy of the routing bundle plus one key of its
            // own: webUrl here, jumpToPos "2" for the cart tab, and pageId for a weex page.
            !url.isNullOrEmpty() -> activity.pushView(WebPageActivity::class.java, Bundle(bundle).apply { putString("webUrl", url) })
            // The cart branch matches only the exact value "Y"; "y" or "true" fall through.
            bundle.getString("cart") == "Y" -> activity.pushView(MainActivity::class.java, Bundle(bundle).apply { putString("jumpToPos", "2") })
            !weexPageId.isNullOrEmpty() -> activity.pushView(WeexActivity::class.java, Bundle(bundle).apply { putString("pageId", weexPageId) })
            else -> return false
        }
        return true
    }

    /**
     * Same result as navigateFromIntent.
     */
    fun handleIntent(intent: Intent?, activity: Activity?): Boolean = navigateFromIntent(intent, activity)

    /** A scanned forward-centre address: its "type" and "jumpInfo" jump in the app, else it opens as a web page. */
    fun handleScanUrl(activity: Activity?, url: String) {
        if (activity !is BaseActivity) return
        val uri = Uri.parse(url)
        val type = uri.getQueryParameter("type")
        // jumpInfo is null when the address has no such parameter. Only a true result from
        // jsJumpToAnywhere ends here; otherwise the whole scanned address opens in the web page
        // screen.
        if (!type.isNullOrEmpty() && JavaFaunaCommonUtil.getInstance().jsJumpToAnywhere(activity, type, uri.getQueryParameter("jumpInfo"))) {
            return
        }
        activity.pushView(WebPageActivity::class.java, Bundle().apply { putString("webUrl", url) })
    }

    fun handleCmdMessage(message: BaseMessage?) = JavaFaunaCommonUtil.getInstance().handleCmdMessage(message)

    // ---- order lists ----
    fun jumpToOrderList(context: Any, status: String, userType: String) = OrderUtils.jumpToOrderList(context, status, userType)
    /**
     * This and the next two are aliases of jumpToOrderList above, passing the same arguments to
     * OrderUtils.jumpToOrderList.
     */
    fun pushToOrderList(context: Any, status: String, userType: String) = OrderUtils.jumpToOrderList(context, status, userType)
    fun jumpToPage(context: Any, status: String, userType: String) = OrderUtils.jumpToOrderList(context, status, userType)
    fun jumpToMyOrderList(context: Any, status: String, userType: String) = OrderUtils.jumpToOrderList(context, status, userType)
    /**
     * The remaining four all call OrderUtils.openOrderList. The return-order variants take only an
     * Activity and pass queryType where the status goes.
     */
    fun openOrderList(context: Any, status: String, userType: String) = OrderUtils.openOrderList(context, status, userType)
    fun goToOrderList(context: Any, status: String, userType: String) = OrderUtils.openOrderList(context, status, userType)
    fun pushToReturnOrderList(activity: Activity, queryType: String, userType: String) = OrderUtils.openOrderList(activity, queryType, userType)
    fun openReturnOrderList(activity: Activity, queryType: String, userType: String) = OrderUtils.openOrderList(activity, queryType, userType)

    // ---- customer service and feedback ----
    /** The customer service chat; sign-in first when signed out. */
    fun openCustomerService(activity: Activity?, bundle: Bundle?) {
        // Nothing opens unless the activity is a BaseActivity and chatPreCheck returns true.
        if (activity is BaseActivity && JavaFaunaCommonUtil.getInstance().chatPreCheck(activity)) {
            activity.pushView(ChatConversationActivity::class.java, bundle)
        }
    }

    /**
     * These four are aliases of openCustomerService with the same arguments.
     */
    fun contactUs(activity: Activity?, bundle: Bundle?) = openCustomerService(activity, bundle)
    fun chatServiceEntrance(activity: Activity?, bundle: Bundle?) = openCustomerService(activity, bundle)
    fun applyCustomerService(activity: Activity?, bundle: Bundle?) = openCustomerService(activity, bundle)
    fun startLoncoChat(activity: Activity?, bundle: Bundle?) = openCustomerService(activity, bundle)

    /**
     * A null activity or one that is not a BaseActivity is ignored without error.
     */
    fun toFeedbackSubmit(activity: Activity?, bundle: Bundle?) {
        (activity as? BaseActivity)?.pushView(QuestionFeedbackSubmitActivity::class.java, bundle)
    }

    /** The feedback form filled with the payment difference text ("paymentStr"). */
    fun pushToPaymentFeedback(activity: Activity?, bundle: Bundle?) = toFeedbackSubmit(activity, bundle)

    // ---- checks ----
    /** An http(s) address that starts with prefix (any, when empty). */
    fun isValidUrl(url: String?, prefix: String): Boolean =
            !url.isNullOrEmpty() && HttpUrl.parse(url) != null && url.startsWith(prefix)

    /**
     * A null context or a package that is not installed gives false. Only NameNotFoundException is
     * caught, which getPackageInfo throws for a missing package.
     */
    fun isAppInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** The address that lists the weex bundle files when the start-up data named none. */
    fun getDefaultWeexBundleUrl(): String = JavaFaunaCommonUtil.getServiceAddress() + "fauna/app/resources"

    /** The upload limits the start-up data gave for this kind of picture, or defaults. */
    fun getUploadPhotoType(uploadType: String?): UploadPhotoType {
        // The stored value is read as a JSON list of maps, one per upload kind.
        val json = SharedPreferencesManager.getInstance().updatePhotoType
        if (!uploadType.isNullOrEmpty() && !json.isNullOrEmpty()) {
            try {
                val types: List<Map<String, Any?>> = Gson().fromJson(json, object : TypeToken<List<Map<String, Any?>>>() {}.type)
                // An entry matches when any of its values, under any key, equals uploadType; the
                // first such entry wins.
                types.firstOrNull { it.values.contains(uploadType) }?.let {
                    // The matching map is written back to JSON and parsed as UploadPhotoType, so
                    // fields are filled by matching key names.
                    return Gson().fromJson(Gson().toJson(it), UploadPhotoType::class.java)
                }
            } catch (e: Exception) {
                // unreadable list: defaults below
            }
        }
        // Reached on an empty uploadType, an empty stored list, no matching entry, or a parse
        // failure.
        return UploadPhotoType()
    }

    /**
     * Asks the server for the newest version; a newer one is offered for download, and with
     * showLatest the user is told when the app is up to date.
     */
    fun checkUpdate(activity: BaseActivity, showLatest: Boolean) {
        Net.subscribe(Net.getApi(AppMetaApi::class.java, true).updateAppConfig(), object : SimpleObserver<Result<AutoUpdateInfo>>(activity) {
            override fun onNext(result: Result<AutoUpdateInfo>) {
                super.onNext(result)
                val info = result.data
                // The installed version code is compared against the server's versionCode string
                // parsed as an Int.
                val current = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
                // A missing or non-numeric server code becomes 0, e.g. "abc" against an installed
                // 12 gives 0 > 12, which is false, so no dialog appears.
                val newest = info?.versionCode?.toIntOrNull() ?: 0
                // All four conditions must hold, e.g. server 15 against installed 12 with a
                // download address offers the update. Otherwise, including an unsuccessful result,
                // the up-to-date message shows only when showLatest is set.
                if (result.success && info != null && newest > current && !TextUtils.isEmpty(info.downloadUrl)) {
                    // Without an update note, the dialog text names the new versionName, or none
                    // when that is null too.
                    MsgUtil.confirm(activity, info.updateNote ?: "发现新版本${info.versionName ?: ""}") { dialog, _ ->
                        val fileName = info.downloadUrl.substring(info.downloadUrl.lastIndexOf('/') + 1)
                        // The file name is the text after the last slash of the download address,
                        // e.g. ".../app-release.apk" gives "app-release.apk"; an address without a
                        // slash is used whole, since lastIndexOf gives -1.
                        FileUtils.downloadFile(info.downloadUrl, fileName, FileUtils.downloadFilePath, Constants.updateApkAction)
                        MsgUtil.showShortMessage(activity, "安装包正在下载, 请稍等...")
                        dialog.dismiss()
                    }
                } else if (showLatest) {
                    MsgUtil.showShortMessage(activity, "已是最新版本")
                }
            }
        })
    }
}
