/*
 * Wires an AllGoodsFragment to its inflated layout: the constructor looks up each required view by
 * id, stores it in the fragment's fields and routes clicks from five views to the fragment's one
 * OnClickListener(View) method. unbind reverses this. It nulls the fragment's fields, detaches the
 * five listeners and then lets the base binding clear its own part. Both methods touch the
 * layout's views, so they are meant for the UI thread, and unbind may run only once per binding.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;

public class AllGoodsFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to spot a second call.
   */
  private AllGoodsFragment target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind can detach
   * it. Three of them (sift, comprehensive sort, sale amount) have no matching field on the
   * fragment, so this is the only reference kept to them.
   */
  private View errorBtnView;

  private View siftContainerView;

  private View comprehensiveSortLayoutView;

  private View saleAmountLayoutView;

  private View backTopView;

  @UiThread
  public AllGoodsFragment_ViewBinding(final AllGoodsFragment target, View source) {
    // The base binding gets the fragment and the context of the source view before any of this
    // class's lookups run.
    super(target, source.getContext());

    this.target = target;

    // Each findRequiredViewAsType call fails with an exception when the id is absent from source
    // or the view is not of the given class, so a layout change that drops or retypes one of these
    // views breaks binding here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.comprehensiveSortText = Utils.findRequiredViewAsType(source, R.id.comprehensive_sort_text, "field 'comprehensiveSortText'", TextView.class);
    target.comprehensiveSortTriangle = Utils.findRequiredViewAsType(source, R.id.comprehensive_sort_triangle, "field 'comprehensiveSortTriangle'", ImageView.class);
    target.saleAmountText = Utils.findRequiredViewAsType(source, R.id.sale_amount_text, "field 'saleAmountText'", TextView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    View view;
    // The view is assigned inside the call so that the same instance is both cast into errorBtn
    // and given a listener below; the description string only appears in lookup error messages.
    target.errorBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.error_btn, "field 'errorBtn' and method 'OnClickListener'"), R.id.error_btn, "field 'errorBtn'", Button.class);
    errorBtnView = view;
    // DebouncingOnClickListener folds rapid repeated taps into one call, so a double tap reaches
    // OnClickListener once; the fragment then tells the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.top = Utils.castView(view = Utils.findRequiredView(source, R.id.back_top, "field 'top' and method 'OnClickListener'"), R.id.back_top, "field 'top'", ImageButton.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    // These three views are bound only for clicks, so the shared local is reused and only this
    // binding keeps a reference to each view.
    view = Utils.findRequiredView(source, R.id.comprehensive_sort_layout, "method 'OnClickListener'");
    comprehensiveSortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_amount_layout, "method 'OnClickListener'");
    saleAmountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sift_container, "method 'OnClickListener'");
    siftContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AllGoodsFragment target = this.target;
    // A second unbind throws instead of calling setOnClickListener on the view fields, which the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fragment fields, so the guard above already trips if
    // anything after this line fails.
    this.target = null;

    target.recyclerView = null;
    target.comprehensiveSortText = null;
    target.comprehensiveSortTriangle = null;
    target.saleAmountText = null;
    target.headerContainer = null;
    target.progress = null;
    target.errorBtn = null;
    target.errorImg = null;
    target.errorText = null;
    target.errorView = null;
    target.top = null;

    // Detaching the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reach it through this binding.
    errorBtnView.setOnClickListener(null);
    errorBtnView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    comprehensiveSortLayoutView.setOnClickListener(null);
    comprehensiveSortLayoutView = null;
    saleAmountLayoutView.setOnClickListener(null);
    saleAmountLayoutView = null;
    siftContainerView.setOnClickListener(null);
    siftContainerView = null;

    // The base binding is released last, after every field and listener this class set up.
    super.unbind();
  }
}
