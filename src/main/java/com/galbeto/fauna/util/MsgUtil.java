/*
 * Toasts and dialogs run only on the main thread: off it, showShortMessage, showLongMessage,
 * pureConfirm and confirmAndScrollContent post a fresh call of themselves to the main looper and
 * return, so the reposted run does the work. pureConfirm builds a dialog only for a context that
 * is not a finishing Activity, adds a button for each non-null text, and swaps a null listener for
 * one that dismisses. The wrappers differ only in button texts, title and whether back or outside
 * touches cancel.
 */
package com.galbeto.fauna.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts and alert dialogs shown by the screens. A null listener just closes the dialog.
 */
public class MsgUtil {

    /**
     * One shared listener, used wherever a caller passes null, so such buttons just close the
     * dialog.
     */
    private static final DialogInterface.OnClickListener DISMISS = (dialog, which) -> dialog.dismiss();

    private static boolean canShow(Context context) {
        // Null or a finishing Activity is refused; any other context, including a non-Activity
        // one, passes.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /** Called off the main thread (download and network results), the message is shown on it later. */
    private static boolean onMainThread(Runnable show) {
        // Comparing loopers tells whether the caller is on the main thread; true lets it go on at
        // once, while false means the same call was queued there and the caller must stop.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        new Handler(Looper.getMainLooper()).post(show);
        return false;
    }

    private static DialogInterface.OnClickListener orDismiss(DialogInterface.OnClickListener listener) {
        return listener != null ? listener : DISMISS;
    }

    public static void showShortMessage(Context context, String message) {
        // Off the main thread the call is queued and this run returns; the queued run passes this
        // check and shows the toast.
        if (!onMainThread(() -> showShortMessage(context, message))) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongMessage(Context context, String message) {
        if (!onMainThread(() -> showLongMessage(context, message))) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static AlertDialog pureConfirm(Context context, String message, String positiveText, String negativeText,
                                          boolean cancelable, String title,
                                          DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // When the call is queued, null is returned at once, so a caller off the main thread never
        // gets the dialog that is shown later.
        if (!onMainThread(() -> pureConfirm(context, message, positiveText, negativeText, cancelable, title, positive, negative))) {
            return null;
        }
        if (!canShow(context)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // A null button text leaves that button out; netErrorDialog and the confirmWithoutCancel
        // forms rely on this for a single button.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, orDismiss(positive));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, orDismiss(negative));
        }
        AlertDialog dialog = builder.create();
        // The same flag governs both back-key and outside-touch cancelling.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * An error or notice with a single confirm button. A result without a message (a -1302 answer, which
     * FaunaInterceptor empties while it opens the login page) shows none.
     */
    public static void netErrorDialog(Context context, String message) {
        // Checked before any thread hop, so nothing is queued for an empty message.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        pureConfirm(context, message, "确定", null, true, null, null, null);
    }

    public static void confirm(Context context, String message, DialogInterface.OnClickListener positive) {
        // Unlike confirmCancel, this dialog can be cancelled and takes no cancel listener, so its
        // cancel button only closes it.
        pureConfirm(context, message, "确定", "取消", true, null, positive, null);
    }

    public static void confirmCancel(Context context, String message, DialogInterface.OnClickListener positive,
                                     DialogInterface.OnClickListener negative) {
        pureConfirm(context, message, "确定", "取消", false, null, positive, negative);
    }

    public static void confirmCancel(Context context, String message, DialogInterface.OnClickListener positive,
                                     DialogInterface.OnClickListener negative, String title) {
        pureConfirm(context, message, "确定", "取消", false, title, positive, negative);
    }

    public static void confirmWithoutCancel(Context context, String message) {
        confirmWithoutCancel(context, null, message, null);
    }

    public static void confirmWithoutCancel(Context context, String message, DialogInterface.OnClickListener positive) {
        confirmWithoutCancel(context, null, message, positive);
    }

    public static void confirmWithoutCancel(Context context, String title, String message, DialogInterface.OnClickListener positive) {
        pureConfirm(context, message, "确定", null, false, title, positive, null);
    }

    public static void confirmSelfDefined(Context context, String positiveText, String message) {
        confirmSelfDefined(context, positiveText, message, null);
    }

    public static void confirmSelfDefined(Context context, String positiveText, String message, DialogInterface.OnClickListener positive) {
        pureConfirm(context, message, positiveText, null, false, null, positive, null);
    }

    public static void confirmCancelSelfDefined(Context context, String positiveText, String negativeText, String message,
                                                DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        pureConfirm(context, message, positiveText, negativeText, false, null, positive, negative);
    }

    /** A long text (one entry a line) in a scrolling message. */
    public static void confirmAndScrollContent(Context context, boolean cancelable, String content, DialogInterface.OnClickListener positive) {
        // The hop is needed here too, because the message view is looked up on the dialog
        // pureConfirm returns, and that is null whenever pureConfirm queues itself.
        if (!onMainThread(() -> confirmAndScrollContent(context, cancelable, content, positive))) {
            return;
        }
        AlertDialog dialog = pureConfirm(context, content, "确定", null, cancelable, null, positive, null);
        // android.R.id.message is the AlertDialog's built-in message view, present because
        // pureConfirm has already shown the dialog; the scrolling movement method lets long text
        // scroll inside it.
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(new ScrollingMovementMethod());
        }
    }
}
