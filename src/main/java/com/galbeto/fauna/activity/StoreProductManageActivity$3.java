package com.galbeto.fauna.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class StoreProductManageActivity$3 implements TextWatcher {
    final StoreProductManageActivity activity;

    StoreProductManageActivity$3(StoreProductManageActivity storeProductManageActivity) {
        this.activity = storeProductManageActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the delete icon only while the query has text; 0 is View.VISIBLE and 8 is
        // View.GONE. Visibility is checked first, so an unchanged state sets nothing.
        if (TextUtils.isEmpty(this.activity.searchText.getText())) {
            if (this.activity.searchDeleteImg.getVisibility() == 0) {
                this.activity.searchDeleteImg.setVisibility(8);
            }
        } else if (this.activity.searchDeleteImg.getVisibility() == 8) {
            this.activity.searchDeleteImg.setVisibility(0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
