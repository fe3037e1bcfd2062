/*
 * Settings screen that binds a SettingViewModel to its layout once the window first gets focus,
 * and shows the update prompt the view model asks for. showUpdateDialog compares the server's
 * version code with the installed BuildInfo.VERSION_CODE. A newer version opens a dialog that
 * either installs an APK already on disk or starts a download. An equal, older or missing version
 * only shows a toast.
 */
package com.galbeto.fauna.activity.setting;

import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.setting.viewModel.SettingViewModel;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.bean.AutoUpdateInfo;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.databinding.SettingActivityBinding;
import com.galbeto.fauna.rxdownload.DownloadUtil;
import com.galbeto.fauna.rxdownload3.appUpdate.AppUpdateUtil;
import com.galbeto.fauna.widget.UpdateDialog;

import java.io.File;

@Deprecated
public class SettingActivity extends BaseActivity {
  private SettingActivityBinding binding;

  @Override
  protected int getLayoutId() {
    return R.layout.setting_activity;
  }

  @Override
  protected void onFirstFocus() {
    // The binding built from getLayoutId() is assumed to be a SettingActivityBinding; the view
    // model is created here, not in a constructor, so it exists only after first focus.
    binding = (SettingActivityBinding) super.binding;
    binding.setViewModel(new SettingViewModel(this));
  }

  @Override
  protected void onLoginSuccess() {
    // Empty
  }

  @Override
  protected String getPageName() {
    return getResString(R.string.setting);
  }

  @Override
  protected void onLoginCancelled() {
    // Cancelling the login flow closes this screen.
    popView();
  }

  public void showUpdateDialog(AutoUpdateInfo updateInfo) {
    // An empty versionCode becomes null and falls through to the "up to date" toast; a non-numeric
    // string makes Integer.valueOf throw NumberFormatException.
    Integer versionCode = TextUtils.isEmpty(updateInfo.versionCode) ? null : Integer.valueOf(updateInfo.versionCode);
    if (versionCode != null
        && versionCode > BuildInfo.VERSION_CODE) {
      // Marks the update as forced only when lastForcedVersionCode is greater than the installed
      // BuildInfo.VERSION_CODE, for example 120 against 118.
      if (!TextUtils.isEmpty(updateInfo.lastForcedVersionCode) &&
          Integer.valueOf(updateInfo.lastForcedVersionCode) > BuildInfo.VERSION_CODE) {
        //就的版本就低于最低强制更新版本号需要强制更新最新版本
        updateInfo.isForced = "Y";
      }
      UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
      // The downloaded-file check here only sets the dialog's downloaded state; the positive
      // button checks the file again at click time, so a file deleted in between falls back to a
      // fresh download.
      File fileCache = DownloadUtil.getDownloadedFile(updateInfo.downloadUrl);
      if (fileCache != null && fileCache.exists()) {
        builder.setDownloaded(true);
      } else {
        builder.setDownloaded(false);
      }
      // With setCancelable(false), the dialog can only be closed through its two buttons.
      builder.setUpdateInfo(updateInfo).setCancelable(false).setVisibility(View.GONE)
          .setNegativeButton(null, (dialog, which) -> dialog.dismiss())
          .setPositiveButton(null, (dialog, which) -> {
            if (fileCache != null && fileCache.exists()) {
              AppUpdateUtil.Companion.getInstance().installApk(fileCache, getApplicationContext(), updateInfo.md5);
            } else {
              // The download is saved as versionName + ".apk", with the app name and logo for its
              // notification and BuildInfo.DEBUG passed through.
              AppUpdateUtil.Companion.getInstance().updateApp(updateInfo, updateInfo.versionName + ".apk", getApplicationContext(),
                  getString(R.string.app_name), R.mipmap.icon_logo, BuildInfo.DEBUG);
            }
            dialog.dismiss();
          })
          .create().show();
    } else {
      showToast("当前为最新版本");
    }
  }
}
