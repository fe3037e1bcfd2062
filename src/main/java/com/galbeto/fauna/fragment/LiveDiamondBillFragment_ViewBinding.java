/*
 * Binds the diamond bill fragment's list view by id and fills its two trade-type strings from
 * resources. The fragment compares its tradeType argument against these strings to choose which
 * request to make.
 */
package com.galbeto.fauna.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;

public class LiveDiamondBillFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private LiveDiamondBillFragment target;

  @UiThread
  public LiveDiamondBillFragment_ViewBinding(LiveDiamondBillFragment target, View source) {
    super(target, source.getContext());
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The strings are read once here and, unlike the list view, are not cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.topUpHistory = res.getString(R.string.top_up_trade_type);
    target.liveGift = res.getString(R.string.resume_trade_type);
  }

  @Override
  public void unbind() {
    LiveDiamondBillFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
