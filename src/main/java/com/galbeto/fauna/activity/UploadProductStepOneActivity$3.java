/*
 * Cancel-button handler for the exit dialog: it only dismisses the dialog, leaving the activity
 * and its draft data as they were.
 */
package com.galbeto.fauna.activity;

import android.content.DialogInterface;

class UploadProductStepOneActivity$3 implements DialogInterface.OnClickListener {
    final UploadProductStepOneActivity activity;

    UploadProductStepOneActivity$3(UploadProductStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
