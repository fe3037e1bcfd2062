/*
 * View model for the settings screen: the constructor fills the cache size, version name and
 * login-dependent flags, and each ReplyCommand field runs one action from the layout. The update
 * check reads a cached, Base64-serialized AutoUpdateInfo first and goes to the network only on a
 * cache miss or a failed decode. Either path ends in activity.showUpdateDialog. Logout and cache
 * clearing each ask for confirmation first. viewStyle.loading is true only while the logout
 * request is running.
 */
package com.galbeto.fauna.activity.setting.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.easemob.chat.ChatHelper;
import com.easemob.chat.ui.ChatSettingActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.setting.SettingActivity;
import com.galbeto.fauna.activity.setting.SettingFeedbackActivity;
import com.galbeto.fauna.activity.user.SettingAccountInfoActivity;
import com.galbeto.fauna.api.AppMetaApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.bean.AutoUpdateInfo;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.mvvmtool.base.ViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.DataCleanUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

@Deprecated
public class SettingViewModel implements ViewModel {
  public ObservableField<String> versionName = new ObservableField<>();
  public ObservableField<String> cacheSize = new ObservableField<>();
  public ViewStyle viewStyle = new ViewStyle();
  private SettingActivity activity;
  private AutoUpdateInfo updateInfo;

  /**
   * Runs loadCachedUpdate, so a cached result is used before any network request is made.
   */
  public ReplyCommand updateCommand = new ReplyCommand<>(this::loadCachedUpdate);

  public class ViewStyle {
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean loggedIn = new ObservableBoolean(false);
    public ObservableInt chatVisibility = new ObservableInt();

    public ViewStyle() {
    }
  }

  /**
   * Chat login is checked through ChatHelper at click time, separately from the SharedPreferences
   * login state that the constructor reads; without a chat login the user is sent to
   * LoginActivity.
   */
  public ReplyCommand chatCommand = new ReplyCommand<>(() -> {
    if (ChatHelper.getInstance().isLoggedIn()) {
      activity.pushView(ChatSettingActivity.class, null);
    } else {
      activity.showToast("您还没有登录！");
      activity.pushView(LoginActivity.class, null);
    }
  });

  public ReplyCommand logoutCommand = new ReplyCommand<>(() -> {
    MsgUtil.confirm(activity, activity.getResources().getString(R.string.confirm_logout_string), (dialog, which) -> {
      dialog.dismiss();
      logout();
    });
  });

  public ReplyCommand clearCacheCommand = new ReplyCommand(() -> {
    MsgUtil.confirm(activity, "确定清空缓存？", (dialog, which) -> {
      dialog.dismiss();
      clearCache();
    });
  });

  public ReplyCommand feedbackCommand = new ReplyCommand(() -> {
    activity.pushView(SettingFeedbackActivity.class, null);
  });

  public ReplyCommand accountCommand = new ReplyCommand(() -> {
    activity.pushView(SettingAccountInfoActivity.class, null);
  });

  public SettingViewModel(SettingActivity activity) {
    this.activity = activity;
    // Sums the internal and external cache folders; the value shown is computed once here and
    // refreshed only by clearCache.
    long size = DataCleanUtil.getFolderSize(activity.getCacheDir()) + DataCleanUtil.getFolderSize(activity.getExternalCacheDir());
    cacheSize.set(DataCleanUtil.getFormatSize(size));
    versionName.set(BuildInfo.VERSION_NAME);
    viewStyle.loading.set(false);
    // Both login-dependent flags are set only in this constructor; logout below does not change
    // them.
    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
      viewStyle.chatVisibility.set(View.VISIBLE);
    } else {
      viewStyle.chatVisibility.set(View.GONE);
    }
    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
      viewStyle.loggedIn.set(true);
    } else {
      viewStyle.loggedIn.set(false);
    }
  }

  private void clearCache() {
    DataCleanUtil.cleanInternalCache();
    DataCleanUtil.cleanExternalCache();
    // Re-measures after cleaning; any remaining byte counts as failure, e.g. 4 KB left shows the
    // failure toast and displays that 4 KB.
    long size = DataCleanUtil.getFolderSize(activity.getCacheDir()) + DataCleanUtil.getFolderSize(activity.getExternalCacheDir());
    if (size > 0) {
      activity.showToast("清空缓存失败");
    } else {
      activity.showToast("清空缓存成功");
    }
    cacheSize.set(DataCleanUtil.getFormatSize(size));
  }

  private void loadCachedUpdate() {
    // Reads the entry that fetchUpdateInfo writes under the key "updateData".
    String cachedData = CacheUtil.getUrlCache("updateData", CacheUtil.CacheModel.CACHE_MODEL_SHORT);
    if (TextUtils.isEmpty(cachedData)) {
      fetchUpdateInfo();
    } else {
      // A decode that yields null is treated like a cache miss and goes to the network.
      AutoUpdateInfo updateInfo = (AutoUpdateInfo) Base64Util.stringToObject(cachedData);
      if (updateInfo != null) {
        activity.showUpdateDialog(updateInfo);
      } else {
        fetchUpdateInfo();
      }
    }
  }

  private void logout() {
    // Every branch of onNext and onError below sets loading back to false.
    viewStyle.loading.set(true);
    Net.subscribe(Net.getApi(UserApi.class, true).logout(), new SimpleObserver<Result>(activity) {
      @Override
      public void onError(Throwable e) {
        viewStyle.loading.set(false);
        ULog.d(e.getMessage());
        activity.showToast(activity.getResources().getString(R.string.network_error_string));
      }

      @Override
      public void onNext(Result result) {
        if (result.success) {
          // On success the logout event runs first, then LoginActivity is pushed and result code
          // 24 is set on this activity.
          FaunaCommonUtil.getInstance().logoutEvent(false);
          viewStyle.loading.set(false);
          activity.showToast(activity.getResources().getString(R.string.logout_success_string));
          activity.pushView(LoginActivity.class, null);
          activity.setResult(24);
        } else {
          viewStyle.loading.set(false);
          activity.showToast(result.errorMsg);
        }
      }
    });
  }

  private void fetchUpdateInfo() {
    // Errors and unsuccessful results are only logged here; no dialog or toast comes from this
    // path.
    Net.subscribe(Net.getApi(AppMetaApi.class, true).updateAppConfig(), new SimpleObserver<Result<AutoUpdateInfo>>(activity) {
      @Override
      public void onError(Throwable e) {
        ULog.d(e.getMessage());
      }

      @Override
      public void onNext(Result<AutoUpdateInfo> result) {
        if (result.success) {
          // A successful result with null data does nothing.
          if (result.data != null) {
            // The download URL and md5 go to preferences before the whole object is serialized
            // into the "updateData" cache entry that loadCachedUpdate reads.
            SharedPreferencesManager.getInstance().setApkDownloadUrl(result.data.downloadUrl);
            SharedPreferencesManager.getInstance().setApkMd5(result.data.md5);
            AutoUpdateInfo updateInfo = result.data;
            String cachedData = Base64Util.objectToString(updateInfo);
            CacheUtil.setUrlCache(cachedData, "updateData");
            activity.showUpdateDialog(updateInfo);
          }
        } else {
          ULog.d(result.errorMsg);
        }
      }
    });
  }

}
