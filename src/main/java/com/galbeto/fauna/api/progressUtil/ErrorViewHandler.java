/*
 * Shows and hides a full-screen error dialog in response to handler messages, so callers on any
 * thread can post SHOW_WHAT or DISMISS_WHAT and the dialog work runs on the looper thread this
 * handler was created on. The dialog comes from a data-bound layout that displays the
 * NetworkErrorInfo given at construction and wires its retry button to the supplied listener. The
 * single dialog field is the shared state: showing does nothing while it is set, and dismissing
 * clears it so a later SHOW_WHAT builds a fresh dialog.
 */
package com.galbeto.fauna.api.progressUtil;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.LoadingFailWithBindingBinding;

/**
 *
 * @desc handle network layout
 */

public class ErrorViewHandler extends Handler {
    public static final int SHOW_WHAT = 0;
    public static final int DISMISS_WHAT = 1;
    private Context context;

    private Dialog dialog;

    private LayoutInflater layoutInflater;
    private View.OnClickListener retryListener;
    private NetworkErrorInfo errorInfo;

    public ErrorViewHandler(Context context, View.OnClickListener retryListener, NetworkErrorInfo errorInfo) {
        this.context = context;
        this.retryListener = retryListener;
        this.errorInfo = errorInfo;
        // The inflater is created once from the constructor's context and reused by every
        // showDialog call.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than the two constants fall through and are ignored.
        switch (msg.what){
            case SHOW_WHAT:
                showDialog();
                break;
            case DISMISS_WHAT:
                dismissDialog();
                break;
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference lets the next SHOW_WHAT build a new dialog instead of being
            // skipped by the null check in showDialog.
            dialog = null;
        }
    }

    private void showDialog() {
        // This guard keeps repeated SHOW_WHAT messages from stacking several dialogs.
        if (dialog == null) {
            LoadingFailWithBindingBinding rootBinding = DataBindingUtil.inflate(layoutInflater, R.layout.loading_fail_with_binding, null, false);
            rootBinding.setErrorInfo(errorInfo);
            rootBinding.retryButton.setOnClickListener(retryListener);
            rootBinding.rootLayout.setVisibility(View.VISIBLE);
            // The title bar's left button closes the dialog and then asks the hosting activity to
            // pop its view, so the context must be a BaseActivity or the cast fails.
            rootBinding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ((BaseActivity) context).popView();
                }
            });
            //设置整个布局
            dialog = new Dialog(context, R.style.loading_dialog);
            // Back press and outside touches do not close it; only DISMISS_WHAT or the title bar
            // button do.
            dialog.setCancelable(false);
            dialog.setContentView(rootBinding.rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Window win = dialog.getWindow();
            // The window itself is also set to fill the screen in both directions, not just its
            // content view.
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
            if (!dialog.isShowing()) {
                dialog.show();
            }

        }
    }
}
