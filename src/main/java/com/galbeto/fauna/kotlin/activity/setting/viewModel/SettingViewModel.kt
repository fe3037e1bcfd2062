/*
 * Supplies the settings layout's bindings through observable version and cache-size texts, a
 * ViewStyle holder for loading and logout state, and ReplyCommands the layout invokes. The init
 * block wires every command and computes the first state once, and only clearCache refreshes the
 * cache size later. An update check first tries a Base64-serialized AutoUpdateInfo from the URL
 * cache, then falls back to fetchUpdateInfo over the network; both paths end in
 * SettingActivity.checkAppUpdate. Logout and cache clearing run only after a MsgUtil.confirm
 * dialog.
 */
package com.galbeto.fauna.kotlin.activity.setting.viewModel

import android.content.DialogInterface
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.easemob.chat.ChatHelper
import com.easemob.chat.ui.ChatSettingActivity
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.common.WebPageActivity
import com.galbeto.fauna.activity.login.LoginActivity
import com.galbeto.fauna.activity.setting.SettingFeedbackActivity
import com.galbeto.fauna.activity.user.SettingAccountInfoActivity
import com.galbeto.fauna.api.AppMetaApi
import com.galbeto.fauna.api.UserApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.bean.AutoUpdateInfo
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.activity.setting.SettingActivity
import com.galbeto.fauna.mvvmtool.base.ViewModel
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.Base64Util
import com.galbeto.fauna.util.CacheUtil
import com.galbeto.fauna.util.DataCleanUtil
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.ULog

class SettingViewModel(mContext: SettingActivity) : ViewModel {

    //上下文对象
    private val activity: SettingActivity

    var versionText = ObservableField<String>()
    var cacheSize = ObservableField<String>()

    var viewStyle = ViewStyle()
    /**
     * All commands are assigned in init before the binding can read them.
     */
    var updateCommand: ReplyCommand<Unit>
    var loginCommand: ReplyCommand<Unit>
    var logoutCommand: ReplyCommand<Unit>
    var clearCacheCommand: ReplyCommand<Unit>
    var feedbackCommand: ReplyCommand<Unit>
    var accountInfoCommand: ReplyCommand<Unit>
    var privacyCommand: ReplyCommand<Unit>

    init {
        this.activity = mContext

        updateCommand = ReplyCommand<Unit> { -> this.initUpdate() }
        loginCommand = ReplyCommand<Unit> { ->
            if (ChatHelper.getInstance().isLoggedIn) {
                activity.pushView(ChatSettingActivity::class.java, null)
            } else {
                activity.showMessage("您还没有登录！")
                activity.pushView(LoginActivity::class.java, null)
            }
        }
        // logout only runs after the user confirms, and the dialog is dismissed first.
        logoutCommand = ReplyCommand<Unit> { -> MsgUtil.confirm(activity, activity.getResourceString(R.string.confirm_logout_string), DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            logout()
        }) }
        clearCacheCommand = ReplyCommand<Unit> { ->
            MsgUtil.confirm(activity,
                    "确定清空缓存？",
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        clearCache()
                    })
        }
        feedbackCommand = ReplyCommand<Unit> { -> activity.pushView(SettingFeedbackActivity::class.java, null) }
        accountInfoCommand = ReplyCommand<Unit> { -> activity.pushView(SettingAccountInfoActivity::class.java, null) }
        privacyCommand = ReplyCommand<Unit> { ->
            val bundle = Bundle()
            // WebPageActivity receives the privacy URL under the key "webUrl".
            bundle.putString("webUrl", FaunaCommonUtil.getInstance().privacyUrl)
            activity.pushView(WebPageActivity::class.java, bundle)
        }
        // The size sums the internal and external cache folders and is formatted once here.
        val size = DataCleanUtil.getFolderSize(mContext.cacheDir) + DataCleanUtil.getFolderSize(mContext.externalCacheDir)
        cacheSize.set(DataCleanUtil.getFormatSize(size.toDouble()))
        versionText.set(BuildInfo.VERSION_NAME)
        viewStyle.loading.set(false)
        // The logout button is shown and enabled only when the preferences say the user is logged
        // in; this is checked once, at construction.
        if (SharedPreferencesManager.getInstance().isLoggedIn) {
            viewStyle.logoutVisibility.set(View.VISIBLE)
            viewStyle.logoutEnabled.set(true)
        } else {
            viewStyle.logoutVisibility.set(View.GONE)
            viewStyle.logoutEnabled.set(false)
        }
    }

    inner class ViewStyle {
        var loading = ObservableBoolean(false)
        var logoutEnabled = ObservableBoolean(false)
        /**
         * ObservableInt starts at 0, which equals View.VISIBLE, until init sets it.
         */
        var logoutVisibility = ObservableInt()
        var cacheVisible = ObservableBoolean(true)
    }

    private fun clearCache() {
        DataCleanUtil.cleanInternalCache()
        DataCleanUtil.cleanExternalCache()
        // The size is measured after cleaning, so any bytes left count as failure.
        val size = DataCleanUtil.getFolderSize(activity.cacheDir) + DataCleanUtil.getFolderSize(activity.externalCacheDir)
        SharedPreferencesManager.getInstance().removeWeexLastUpdateTime()//清除缓存的时候重置wx包的时间
        // Example: 0 bytes left shows the success message, 1 byte shows the failure message, and
        // the label shows the remaining size either way.
        if (size > 0)
            activity.showMessage("清空缓存失败")
        else activity.showMessage("清空缓存成功")
        cacheSize.set(DataCleanUtil.getFormatSize(size.toDouble()))
    }

    private fun initUpdate() {

        // The key "updateData" is the same one fetchUpdateInfo writes, under the short cache
        // model.
        val data = CacheUtil.getUrlCache("updateData", CacheUtil.CacheModel.CACHE_MODEL_SHORT)
        if (TextUtils.isEmpty(data)) {
            fetchUpdateInfo()
        } else {
            // With the safe cast, data that doesn't restore to an AutoUpdateInfo falls back to the
            // network instead of throwing a cast error.
            val `object` = Base64Util.stringToObject(data) as? AutoUpdateInfo
            `object`?.let {
                activity.checkAppUpdate(it)
            } ?: run {
                fetchUpdateInfo()
            }
        }
    }

    private fun logout() {
        // Loading is set back to false on every outcome: error, success or a failed result.
        viewStyle.loading.set(true)
        val observable = Net.getApi(UserApi::class.java, true).logout()

        Net.subscribe(observable, object : SimpleObserver<Result<Any>>(activity) {
            override fun onError(e: Throwable) {
                // The superclass error handling runs before the loading flag is cleared.
                super.onError(e)
                viewStyle.loading.set(false)
                activity.showShortSnackbar(activity.networkErrorString)
            }

            override fun onNext(result: Result<Any>) {
                // On success the logout event fires, then LoginActivity is pushed and result code
                // 24 is set on the activity.
                if (result.success) {
                    FaunaCommonUtil.getInstance().logoutEvent(false)
                    viewStyle.loading.set(false)
                    activity.showShortSnackbar(activity.getResourceString(R.string.logout_success_string))
                    activity.pushView(LoginActivity::class.java, null)
                    activity.setResult(24)
                } else {
                    viewStyle.loading.set(false)
                    activity.showShortSnackbar(result.errorMsg)
                }
            }
        })
    }

    /**
     * 获取自动更新信息
     */
    private fun fetchUpdateInfo() {

        val observable = Net.getApi(AppMetaApi::class.java, true).updateAppConfig()
        Net.subscribe(observable, object : SimpleObserver<Result<AutoUpdateInfo>>(activity) {
            override fun onNext(result: Result<AutoUpdateInfo>) {
                super.onNext(result)
                if (result.success) {
                    val info = result.data
                    // A successful result with null data is ignored without any message.
                    if (info != null) {
                        // Download URL and md5 are stored before caching, so an update check
                        // within the cache window skips the network.
                        SharedPreferencesManager.getInstance().setDownloadUrl(info.downloadUrl)
                        SharedPreferencesManager.getInstance().setDownloadMd5(info.md5)
                        // It is serialized with Base64Util so initUpdate can restore it with
                        // stringToObject.
                        val json = Base64Util.objectToString(info)
                        CacheUtil.setUrlCache(json, "updateData")
                        activity.checkAppUpdate(info)
                    }

                } else {
                    // A failed result is only logged here.
                    ULog.d(result.errorMsg)
                }
            }
        })
    }

}
