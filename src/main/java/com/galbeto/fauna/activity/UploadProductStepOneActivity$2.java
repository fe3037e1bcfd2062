/*
 * Confirm-button handler for the exit dialog: clears the shared goods parameters held by
 * FaunaApplication when any exist, then closes the activity through popView.
 */
package com.galbeto.fauna.activity;

import android.content.DialogInterface;

import com.galbeto.fauna.config.FaunaApplication;

class UploadProductStepOneActivity$2 implements DialogInterface.OnClickListener {
    final UploadProductStepOneActivity activity;

    UploadProductStepOneActivity$2(UploadProductStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(FaunaApplication.getGoodsParam() != null) {
            FaunaApplication.clearGoodsParam();
        }

        this.activity.popView();
    }
}
