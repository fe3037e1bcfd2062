/*
 * Runs the settings screen: it shows a fixed version string and the combined size of the internal
 * and external cache folders, and offers back, feedback, cache clearing and logout. initViews and
 * refreshViews both call updateVersionAndLogout, so the logout row follows
 * FaunaApplication.isLoggedIn each time. Logout and cache clearing each pass through Msg.confirm
 * before doing any work. A successful logout clears the Net client, the user info and any login
 * session, opens LoginActivity and finishes with result 24; the back key instead finishes with
 * result 9.
 */
package com.galbeto.fauna.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.DataCleanUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingActivity extends BaseActivity {

    /**
     * These fields are package-private because SettingActivity$$ViewInjector assigns them
     * directly. They stay null until injection runs, and become null again after reset.
     */
    @InjectView(R.id.head_title)
    TextView headerTitle;

    @InjectView(R.id.head_left)
    TextView headLeftText;

    @InjectView(R.id.version_info)
    TextView versionText;

    @InjectView(R.id.progress_bar)
    LinearLayout mProgressBar;

    @InjectView(R.id.logout_layout)
    LinearLayout logoutLayout;

    @InjectView(R.id.cache_size)
    TextView cacheSizeText;

    /**
     * The version shown is a literal, not read from the installed package. Calling this again
     * after a login state change updates the logout row.
     */
    private void updateVersionAndLogout() {
        versionText.setText("1.5.1");
        if (FaunaApplication.isLoggedIn()) {
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The progress overlay is shown before the request, and both callbacks call hideProgress. A
     * result whose success flag is false only shows result.errorMsg and leaves all local login
     * state untouched.
     */
    final void logout() {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.getApi(UserApi.class).logout(new Callback() {
            @Override
            public void success(Object data, Response response) {
                handleLogoutResult((Result)data, response);
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                ULog.d(error.toString());
                AppUtil.showShortMessage(mActivity, getResources().getString(R.string.unknown_problem));
            }

            // hideProgress runs first, so the overlay is gone on both branches.
            public void handleLogoutResult(Result result, Response response) {

                hideProgress();

                if (result.success) {
                    AppUtil.showShortMessage(mActivity, getResources().getString(R.string.logout_success_msg));

                    Net.reset();

                    FaunaApplication.clearUserInfo();

                    // The session is closed and cleared only when one exists; with no session both
                    // calls are skipped.
                    if (FaunaApplication.getLoginSession() != null) {
                        FaunaApplication.closeLoginSession();
                        FaunaApplication.clearLoginSession();
                    }

                    openActivity(LoginActivity.class, null);

                    // Result code 24 marks the logout exit, as distinct from the back-key exit's
                    // 9. finish then removes this screen after LoginActivity has been started.
                    setResult(24);
                    finish();
                } else {
                    AppUtil.showShortMessage(mActivity, result.errorMsg);
                }
            }
        });
    }

    /**
     * The null check covers a callback that arrives after reset has cleared the field. Changing
     * visibility only while VISIBLE makes repeat calls do nothing.
     */
    final void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * setBounds gives the back icon a 20dp square, which setCompoundDrawables needs because it
     * uses the drawable's bounds as given. The two cache folder sizes are added before formatting,
     * so a single combined figure is shown.
     */
    @Override
    protected void initViews() {
        int imageSize = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.back_img_icon);
        drawable.setBounds(0, 0, imageSize, imageSize);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        headerTitle.setText(getResources().getString(R.string.setting_label));

        long cacheSize = DataCleanUtil.getFolderSize(mContext.getCacheDir()) +
                DataCleanUtil.getFolderSize(mContext.getExternalCacheDir());
        cacheSizeText.setText(DataCleanUtil.getFormatSize(cacheSize));

        updateVersionAndLogout();
    }

    /**
     * Only the version and logout row are refreshed here. The cache size stays as last computed
     * until clearCache runs.
     */
    @Override
    protected void refreshViews() {
        updateVersionAndLogout();
    }

    @Override
    protected void exitActivity() {

    }

    /**
     * One handler serves every bound view and dispatches on the view id. progress_bar is bound but
     * falls through to default, so taps on the visible overlay are consumed and do nothing. In
     * both confirm dialogs only the first listener acts; the second just dismisses.
     */
    @OnClick({R.id.head_left, R.id.logout_layout, R.id.feedback_layout, R.id.clear_cache_layout,
            R.id.progress_bar})
    void OnClickListener(View view) {
        switch(view.getId()) {
            case R.id.head_left:
                goBack();
                break;
            case R.id.logout_layout:
                Msg.confirm(mContext, getResources().getString(R.string.logout_confirm_msg), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.feedback_layout:
                // Feedback needs a logged-in user. Otherwise LoginActivity opens instead, and this
                // screen stays on the stack.
                if (FaunaApplication.isLoggedIn()) {
                    openActivity(SettingFeedbackActivity.class, null);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                break;
            case R.id.clear_cache_layout:
                Msg.confirm(mContext, "确定清空缓存？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearCache();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The size is measured again after cleaning rather than set to zero, so any files that were
     * not deleted still count in the figure shown.
     */
    final void clearCache() {

        // & does not short-circuit, so the external cache is cleaned even if the internal one failed.
        if (DataCleanUtil.cleanInternalCache() & DataCleanUtil.cleanExternalCache())
            AppUtil.showShortMessage(mContext, "清空缓存成功");
        else
            AppUtil.showShortMessage(mContext, "清空缓存失败");

        long cacheSize = DataCleanUtil.getFolderSize(mContext.getCacheDir()) +
                DataCleanUtil.getFolderSize(mContext.getExternalCacheDir());
        cacheSizeText.setText(DataCleanUtil.getFormatSize(cacheSize));
    }

    /**
     * The back key sets result 9 and calls goBack, yet still passes the event to super, so the
     * default back handling also receives it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(9);
            goBack();
        }

        return super.onKeyDown(keyCode, event);
    }

}
