package com.galbeto.fauna.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the clear icon in step with the field: hidden when empty, shown otherwise. A visibility
 * that is neither of the two checked values is left unchanged.
 */
class ChooseCustomerActivity$1 implements TextWatcher {
  final ChooseCustomerActivity activity;
  
  ChooseCustomerActivity$1(ChooseCustomerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    if (TextUtils.isEmpty(this.activity.searchText.getText()))
    {
      if (this.activity.searchDeleteImg.getVisibility() == 0) {
        this.activity.searchDeleteImg.setVisibility(8);
      }
    }
    else if (this.activity.searchDeleteImg.getVisibility() == 8) {
      this.activity.searchDeleteImg.setVisibility(0);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
