/*
 * Binds GoodsDialogFragment's sku_container view to its skuContainer field on construction and
 * clears it on unbind, chaining to the base fragment binding for inherited views.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class GoodsDialogFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private GoodsDialogFragment target;

  @UiThread
  public GoodsDialogFragment_ViewBinding(GoodsDialogFragment target, View source) {
    super(target, source.getContext());
    this.target = target;

    target.skuContainer = Utils.findRequiredViewAsType(source, R.id.sku_container, "field 'skuContainer'", NestFullListView.class);
  }

  @Override
  public void unbind() {
    GoodsDialogFragment target = this.target;
    // unbind can run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuContainer = null;

    super.unbind();
  }
}
