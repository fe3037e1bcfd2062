/*
 * Wires the goods evaluation detail screen. It looks up the buttons, list, tag flow layout and
 * containers by id and assigns them to the activity. Clicks from six views go to the activity's
 * single OnClickListener(View) method, which must tell the views apart by id. The six clickable
 * views are also kept in private fields, so unbind can detach their listeners. The views that are
 * only displayed are stored on the target alone. Each listener is ButterKnife's debouncing
 * listener, so a rapid repeated tap is dropped instead of being handled twice.
 */
package com.galbeto.fauna.activity.evaluate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.widget.FlowLayout;

public class GoodsEvaluateDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsEvaluateDetailActivity target;

  /**
   * These fields are held only so unbind can remove the listeners set in the constructor; the
   * target's typed fields are nulled separately.
   */
  private View addCartView;
  private View buyNowView;
  private View collectionView;
  private View customerServiceView;
  private View enterStoreView;
  private View moreFlagContainerView;

  @UiThread
  public GoodsEvaluateDetailActivity_ViewBinding(GoodsEvaluateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEvaluateDetailActivity_ViewBinding(final GoodsEvaluateDetailActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    target.dontSell = Utils.findRequiredViewAsType(source, R.id.do_not_sell, "field 'dontSell'", Button.class);
    View view;
    // One findRequiredView call serves both the typed field and the click binding, via castView.
    // The description names both the field and the method, so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.add_cart_btn, "field 'addCartBtn' and method 'OnClickListener'");
    target.addCartBtn = Utils.castView(view, R.id.add_cart_btn, "field 'addCartBtn'", Button.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'OnClickListener'");
    target.buyNowBtn = Utils.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'", Button.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_btn, "field 'collectionBtn' and method 'OnClickListener'");
    // collectionBtn is cast to TextView, not Button, so the class given here must match the view
    // in the layout.
    target.collectionBtn = Utils.castView(view, R.id.collection_btn, "field 'collectionBtn'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.markCount = Utils.findRequiredViewAsType(source, R.id.mark_count, "field 'markCount'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'flowLayout'", FlowLayout.class);
    target.moreFlag = Utils.findRequiredViewAsType(source, R.id.more_flag, "field 'moreFlag'", ImageView.class);
    target.allEvaHeaderContainer = Utils.findRequiredViewAsType(source, R.id.all_eva_header_container, "field 'allEvaHeaderContainer'", LinearLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // The customer service, enter store and more-flag container views have no field on the target;
    // they are looked up here only to route their clicks.
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'OnClickListener'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_store_btn, "method 'OnClickListener'");
    enterStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_flag_container, "method 'OnClickListener'");
    moreFlagContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsEvaluateDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dontSell = null;
    target.addCartBtn = null;
    target.buyNowBtn = null;
    target.collectionBtn = null;
    target.listView = null;
    target.markCount = null;
    target.flowLayout = null;
    target.moreFlag = null;
    target.allEvaHeaderContainer = null;
    target.loadMoreListViewContainer = null;
    target.progressView = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the released activity.
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    enterStoreView.setOnClickListener(null);
    enterStoreView = null;
    moreFlagContainerView.setOnClickListener(null);
    moreFlagContainerView = null;

    super.unbind();
  }
}
