/*
 * Runs the settings screen: on first focus it attaches a SettingViewModel to the layout binding,
 * and that view model later hands update info back through checkAppUpdate. checkAppUpdate compares
 * the server version codes with the installed BuildInfo.VERSION_CODE, then either shows a snackbar
 * or opens the update dialog. A forced update sets forcedUpdate, which onKeyDown then uses to
 * block Back. AppUpdateStatus handles the dialog's callbacks, and a successful login pops this
 * screen.
 */
package com.galbeto.fauna.kotlin.activity.setting

import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent

import com.galbeto.fauna.R
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.bean.AutoUpdateInfo
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.FaunaApplicationLike
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.databinding.KtSettingActivityBinding
import com.galbeto.fauna.kotlin.activity.setting.viewModel.SettingViewModel
import com.galbeto.fauna.rxdownload3.appUpdate.AppUpdateStatusInterface
import com.galbeto.fauna.rxdownload3.appUpdate.AppUpdateUtil
import com.galbeto.fauna.util.SnackbarUtilKT

import java.io.File

@Deprecated("use weex replace this page")
class SettingActivity : BaseActivity() {

    /**
     * Set only in onFirstFocus from the base class binding, so it stays null before first focus.
     */
    private var binding30: KtSettingActivityBinding? = null
    /**
     * Nothing in this class resets it, so once an update is forced Back stays blocked for this
     * activity instance.
     */
    private var forcedUpdate: Boolean = false

    override fun getPageName(): String {
        return getResourceString(R.string.setting)
    }

    override fun onFirstFocus() {
        binding30 = binding as KtSettingActivityBinding
        // The view model keeps this activity so its commands can call checkAppUpdate and
        // showMessage.
        binding30?.viewModel = SettingViewModel(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.kt_setting_activity
    }

    override fun onLoginCancelled() {

    }

    override fun onLoginSuccess() {
        popView()
    }

    fun checkAppUpdate(info: AutoUpdateInfo) {
        // An empty versionCode becomes 0, but a non-numeric value makes parseInt throw, and
        // nothing here catches that.
        val newVersionCode = if (TextUtils.isEmpty(info.versionCode)) 0 else Integer.parseInt(info.versionCode!!)
        // Example: with 104 installed, a server code of "105" goes on to the dialog, while "104"
        // shows the message and returns.
        if (TextUtils.isEmpty(info.versionCode) || newVersionCode <= BuildInfo.VERSION_CODE) {
            showMessage("当前为最新版本")
            return
        }

        // When lastForcedVersionCode is higher than the installed BuildInfo.VERSION_CODE, the update
        // is marked forced, whatever the server's isForced said.
        if (!TextUtils.isEmpty(info.lastForcedVersionCode) && Integer.parseInt(info.lastForcedVersionCode!!) > BuildInfo.VERSION_CODE)
            info.isForced = "Y"

        // The comparison is exact, so null or any value other than "Y" leaves forcedUpdate as it
        // was.
        if (info.isForced == "Y") {
            forcedUpdate = true
        }
        val status = AppUpdateStatus()
        AppUpdateUtil.instance.showUpdateDialog(this, info, status, 8)
    }

    /**
     * It is nested rather than inner, so it holds no activity reference and uses the application
     * context instead.
     */
    private class AppUpdateStatus : AppUpdateStatusInterface {
        override fun downloading(downloading: Boolean) {
            SharedPreferencesManager.getInstance().isUpdateDownloading = downloading
        }

        override fun updateLaterButtonClick(dialog: DialogInterface, info: AutoUpdateInfo) {
            dialog.dismiss()
        }

        override fun updateNowButtonClick(dialog: DialogInterface, info: AutoUpdateInfo, file: File?) {
            // An already downloaded file is installed and checked against the server md5;
            // otherwise the app is downloaded as versionName + ".apk".
            if (file != null && file.exists()) {
                AppUpdateUtil.instance.installApk(file, FaunaApplicationLike.mContext, info.md5)
            } else {
                val iconId = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) R.drawable.icon_logo_white else R.mipmap.icon_logo
                AppUpdateUtil.instance.updateApp(info, info.versionName + ".apk", FaunaApplicationLike.mContext,
                        FaunaApplicationLike.mContext.resources.getString(R.string.app_name), iconId, BuildInfo.DEBUG)
            }
            // The dialog is dismissed in both branches.
            dialog.dismiss()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // This checks the event's own key code; a null event always falls through to the default
        // handling.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            //强制升级不让点返回
            if (forcedUpdate) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showMessage(text: String, duration: Int = -1) {
        // The snackbar is attached to the window's root content view.
        SnackbarUtilKT.getInstance().showMessage(findViewById(android.R.id.content), text, duration)
    }
}
