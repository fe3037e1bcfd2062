/*
 * Connects a NearbyStoreAdapter.ViewHolder to its inflated row. The constructor looks up each
 * required child view by id, checks its type and stores it on the holder. It also puts one click
 * listener on the enter-store button, the collection layout and the customer-service layout, and
 * all three forward to the holder's OnClickListener. unbind undoes this once: it nulls the
 * holder's fields and detaches the three listeners, and a second call throws because target is
 * already null.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class NearbyStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  private NearbyStoreAdapter.ViewHolder target;

  /**
   * The three clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View enterStoreClickView;

  private View collectionLayoutView;

  private View serviceLayoutView;

  @UiThread
  public NearbyStoreAdapter$ViewHolder_ViewBinding(final NearbyStoreAdapter.ViewHolder holder,
      View source) {
    this.target = holder;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    holder.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    holder.storeLevelText = Utils.findRequiredViewAsType(source, R.id.store_level_flag, "field 'storeLevelText'", TextView.class);
    holder.storeLocation = Utils.findRequiredViewAsType(source, R.id.store_province, "field 'storeLocation'", TextView.class);
    // The view is fetched untyped first because it is both a field and a click target; castView
    // then does the type check.
    view = Utils.findRequiredView(source, R.id.enter_store_btn, "field 'enterStoreBtn' and method 'OnClickListener'");
    holder.enterStoreBtn = Utils.castView(view, R.id.enter_store_btn, "field 'enterStoreBtn'", TextView.class);
    enterStoreClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run, so a quick double tap reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same holder method, which branches on the clicked view's
        // id.
        holder.OnClickListener(clickedView);
      }
    });
    holder.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    holder.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    holder.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    holder.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    holder.skimNum = Utils.findRequiredViewAsType(source, R.id.skim_num, "field 'skimNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection_store_layout, "field 'collectionStoreLayout' and method 'OnClickListener'");
    holder.collectionStoreLayout = Utils.castView(view, R.id.collection_store_layout, "field 'collectionStoreLayout'", LinearLayout.class);
    collectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.OnClickListener(clickedView);
      }
    });
    holder.collectionStoreImg = Utils.findRequiredViewAsType(source, R.id.collection_store_img, "field 'collectionStoreImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'customerServiceLayout' and method 'OnClickListener'");
    holder.customerServiceLayout = Utils.castView(view, R.id.customer_service_layout, "field 'customerServiceLayout'", LinearLayout.class);
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.OnClickListener(clickedView);
      }
    });
    holder.image1Container = Utils.findRequiredViewAsType(source, R.id.image1_container, "field 'image1Container'", LinearLayout.class);
    holder.image2Container = Utils.findRequiredViewAsType(source, R.id.image2_container, "field 'image2Container'", LinearLayout.class);
    holder.image3Container = Utils.findRequiredViewAsType(source, R.id.image3_container, "field 'image3Container'", LinearLayout.class);
    holder.collectionText = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'collectionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyStoreAdapter.ViewHolder holder = this.target;
    // Double-unbind guard: target is the only state that records whether binding is still live.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a throw part-way still leaves the binding
    // marked as used.
    this.target = null;

    holder.storeName = null;
    holder.storeLevelText = null;
    holder.storeLocation = null;
    holder.enterStoreBtn = null;
    holder.image1 = null;
    holder.image2 = null;
    holder.image3 = null;
    holder.tipText = null;
    holder.skimNum = null;
    holder.collectionStoreLayout = null;
    holder.collectionStoreImg = null;
    holder.customerServiceLayout = null;
    holder.image1Container = null;
    holder.image2Container = null;
    holder.image3Container = null;
    holder.collectionText = null;

    // Removing the listeners drops the anonymous listeners' references to the holder along with
    // the views.
    enterStoreClickView.setOnClickListener(null);
    enterStoreClickView = null;
    collectionLayoutView.setOnClickListener(null);
    collectionLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
  }
}
