/*
 * RecyclerView holder that attaches a data binding to its item view when it is built, so adapters
 * reach the row's views through getBinding rather than findViewById.
 */
package com.galbeto.fauna.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseBindingHolder extends RecyclerView.ViewHolder {
  public ViewDataBinding binding;

  public BaseBindingHolder(View itemView) {
    super(itemView);
    binding = DataBindingUtil.bind(itemView);
  }

  public ViewDataBinding getBinding() {
    return binding;
  }
}
