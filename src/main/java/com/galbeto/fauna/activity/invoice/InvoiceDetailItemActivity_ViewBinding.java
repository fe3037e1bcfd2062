/*
 * Finds the two company rows and the two mark images for InvoiceDetailItemActivity. It attaches
 * debounced click listeners to the two company rows and the two option rows, and every one of them
 * calls onClickListener, which branches on the view id. unbind clears the fields and detaches all
 * four listeners, and it can run only once.
 */
package com.galbeto.fauna.activity.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class InvoiceDetailItemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvoiceDetailItemActivity target;

  /**
   * Each view held here is kept only so that unbind can later remove its click listener.
   */
  private View companyNameView1Binding;

  private View companyNameView;

  private View singleNameView;

  private View singleNameView1;

  @UiThread
  public InvoiceDetailItemActivity_ViewBinding(InvoiceDetailItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailItemActivity_ViewBinding(final InvoiceDetailItemActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each company row is both a bound field and a click target, so it is looked up once, cast for
    // the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.company_name_img1, "field 'companyNameImg1' and method 'onClickListener'");
    target.companyNameImg1 = Utils.castView(view, R.id.company_name_img1, "field 'companyNameImg1'", LinearLayout.class);
    companyNameView1Binding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_name_img, "field 'companyNameImg' and method 'onClickListener'");
    target.companyNameImg = Utils.castView(view, R.id.company_name_img, "field 'companyNameImg'", LinearLayout.class);
    companyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The mark images are bound as fields only and get no listener. The activity switches their
    // visibility itself.
    target.singleImg = Utils.findRequiredViewAsType(source, R.id.single_img, "field 'singleImg'", ImageView.class);
    target.singleImg1 = Utils.findRequiredViewAsType(source, R.id.single_img1, "field 'singleImg1'", ImageView.class);
    // The option rows have no field in the activity; this binding keeps the only reference to
    // them.
    view = Utils.findRequiredView(source, R.id.single_name, "method 'onClickListener'");
    singleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single_name1, "method 'onClickListener'");
    singleNameView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailItemActivity target = this.target;
    // Throws if the bindings were already cleared, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyNameImg1 = null;
    target.companyNameImg = null;
    target.singleImg = null;
    target.singleImg1 = null;

    // Removing each listener before dropping the reference stops the views from holding this
    // binding and the activity after unbind.
    companyNameView1Binding.setOnClickListener(null);
    companyNameView1Binding = null;
    companyNameView.setOnClickListener(null);
    companyNameView = null;
    singleNameView.setOnClickListener(null);
    singleNameView = null;
    singleNameView1.setOnClickListener(null);
    singleNameView1 = null;

    super.unbind();
  }
}
