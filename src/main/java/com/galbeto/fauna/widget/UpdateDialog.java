/*
 * Builds an update dialog with a title carrying the version name, the update notes and two
 * buttons. The Builder collects content, texts, listeners and flags. Each create() call assembles
 * fresh views in code and returns a new dialog. When isForced equals "Y", the negative button is
 * hidden and the dialog cannot be cancelled, whatever the builder's settings say.
 */
package com.galbeto.fauna.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.bean.AutoUpdateInfo;

/**
 * Dialog offering a new app version: its notes, "later" (hidden for forced updates) and "update now"/"install".
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private AutoUpdateInfo updateInfo;
        private boolean downloaded;
        private boolean cancelable = true;
        /**
         * Applies only when the update is not forced; a forced update hides the button regardless
         * of this value.
         */
        private int negativeVisibility = View.VISIBLE;
        private String negativeText, positiveText;
        private DialogInterface.OnClickListener negativeListener, positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUpdateInfo(AutoUpdateInfo info) {
            updateInfo = info;
            return this;
        }

        /** Whether the new version's file is already downloaded (the button then installs it). */
        public Builder setDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Visibility of the "later" button. */
        public Builder setVisibility(int visibility) {
            negativeVisibility = visibility;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public UpdateDialog create() {
            final UpdateDialog dialog = new UpdateDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setTextSize(17);
            // The version name is appended only when both updateInfo and its versionName are
            // present; otherwise the title is just the fixed text.
            title.setText("发现新版本" + (updateInfo == null || updateInfo.versionName == null ? "" : " " + updateInfo.versionName));
            root.addView(title);
            TextView note = new TextView(context);
            note.setText(updateInfo == null ? null : updateInfo.updateNote);
            note.setPadding(0, pad, 0, pad);
            root.addView(note);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            // TextUtils.equals accepts a null isForced, which counts as not forced, as does a
            // missing updateInfo.
            boolean forced = updateInfo != null && TextUtils.equals("Y", updateInfo.isForced);
            Button negative = new Button(context);
            negative.setText(negativeText != null ? negativeText : "以后再说");
            negative.setVisibility(forced ? View.GONE : negativeVisibility);
            // Without a negative listener the button just dismisses the dialog; with one,
            // dismissing is left to that listener.
            negative.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.dismiss();
                }
            });
            Button positive = new Button(context);
            // Explicit positive text wins; otherwise the default text depends on downloaded, so
            // setDownloaded must be called before create.
            positive.setText(positiveText != null ? positiveText : downloaded ? "立即安装" : "立即更新");
            // There is no default action: without a positive listener the button does nothing and
            // the dialog stays open.
            positive.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            buttons.addView(negative);
            buttons.addView(positive);
            root.addView(buttons);
            dialog.setContentView(root);
            // The back key can cancel the dialog only when cancelable was requested and the update
            // is not forced.
            dialog.setCancelable(cancelable && !forced);
            // Touches outside never close the dialog, even when it is cancelable.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
