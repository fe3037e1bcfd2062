/*
 * Looks up InvoiceActivity's form fields, image slots and loading, error and progress views from a
 * root view and stores them in the activity's fields. Thirteen views get a debouncing click
 * listener that hands the tapped view to the activity's single OnClickListener. Seven of them also
 * have activity fields, and six are kept here only for their listener. unbind nulls the twenty
 * activity fields, removes all thirteen listeners, then releases the base binding, and throws if
 * called again.
 */
package com.galbeto.fauna.activity.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

/**
 * Binds InvoiceActivity's form fields, image slots and state views; taps go to OnClickListener.
 */
public class InvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private InvoiceActivity target;

  /**
   * Each view* field keeps one view that got a click listener, so unbind can remove the listener
   * from that exact view.
   */
  private View viewProgressView;

  private View viewDetailText;

  private View viewInvoiceItem;

  private View viewProgress;

  private View viewImage1Layout;

  private View viewImage2Layout;

  private View viewImage3Layout;

  /**
   * From here down the views have no matching activity field and are held only for their listener.
   */
  private View viewConfirmBtn;

  private View viewTitleLeftBtn;

  private View viewLoadingAgainBtn;

  private View viewCompanyNameImg;

  private View viewInvoiceNumImg;

  private View viewAddressImg;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // The decor view as root lets lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    // The base binding is set up before any lookup in this class.
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the layout, naming the field in the
    // message.
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    // progress_view is bound both as the progressView field and as a click source.
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The text inputs are bound as EditText fields with no listener; reading and filling them is
    // left to the activity.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.invoiceNum = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'invoiceNum'", EditText.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", EditText.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.bank_text, "field 'bankText'", EditText.class);
    target.bankAmountText = Utils.findRequiredViewAsType(source, R.id.bank_amount_text, "field 'bankAmountText'", EditText.class);
    target.sendAddressText = Utils.findRequiredViewAsType(source, R.id.send_address_text, "field 'sendAddressText'", EditText.class);
    // detailText is a TextView, not an input, and it is tappable.
    view = Utils.findRequiredView(source, R.id.detail_text, "field 'detailText' and method 'OnClickListener'");
    target.detailText = Utils.castView(view, R.id.detail_text, "field 'detailText'", TextView.class);
    viewDetailText = view;
    // Each DebouncingOnClickListener here filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invoice_item, "field 'invoiceItem' and method 'OnClickListener'");
    target.invoiceItem = Utils.castView(view, R.id.invoice_item, "field 'invoiceItem'", TextView.class);
    viewInvoiceItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The id progress maps to the field mProgressBar, which is a LinearLayout, and it is clickable
    // too.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The three ImageViews get no listener; the clickable views are the separate image1_layout to
    // image3_layout containers bound below.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'imageView3'", ImageView.class);
    // image1_layout to image3_layout are bound as RelativeLayout fields and as click sources, one
    // per image slot.
    view = Utils.findRequiredView(source, R.id.image1_layout, "field 'image1Layout' and method 'OnClickListener'");
    target.image1Layout = Utils.castView(view, R.id.image1_layout, "field 'image1Layout'", RelativeLayout.class);
    viewImage1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2_layout, "field 'image2Layout' and method 'OnClickListener'");
    target.image2Layout = Utils.castView(view, R.id.image2_layout, "field 'image2Layout'", RelativeLayout.class);
    viewImage2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3_layout, "field 'image3Layout' and method 'OnClickListener'");
    target.image3Layout = Utils.castView(view, R.id.image3_layout, "field 'image3Layout'", RelativeLayout.class);
    viewImage3Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The error view and its message text are plain fields with no listener.
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // confirm_btn, title_left_btn, loading_again_btn and the three *_img views are wired to the
    // click handler and nothing else.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClickListener'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'OnClickListener'");
    viewTitleLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // All thirteen click sources call the same OnClickListener, and the tapped view is the only
    // argument the handler gets to tell them apart.
    view = Utils.findRequiredView(source, R.id.company_name_img, "method 'OnClickListener'");
    viewCompanyNameImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_num_img, "method 'OnClickListener'");
    viewInvoiceNumImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_img, "method 'OnClickListener'");
    viewAddressImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty activity fields are nulled so the activity keeps no view references after unbind.
    target.loadingFailView = null;
    target.progressView = null;
    target.companyName = null;
    target.invoiceNum = null;
    target.addressText = null;
    target.bankText = null;
    target.bankAmountText = null;
    target.sendAddressText = null;
    target.detailText = null;
    target.phoneText = null;
    target.invoiceItem = null;
    target.mProgressBar = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.image1Layout = null;
    target.image2Layout = null;
    target.image3Layout = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity.
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewDetailText.setOnClickListener(null);
    viewDetailText = null;
    viewInvoiceItem.setOnClickListener(null);
    viewInvoiceItem = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewImage1Layout.setOnClickListener(null);
    viewImage1Layout = null;
    viewImage2Layout.setOnClickListener(null);
    viewImage2Layout = null;
    viewImage3Layout.setOnClickListener(null);
    viewImage3Layout = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewTitleLeftBtn.setOnClickListener(null);
    viewTitleLeftBtn = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;
    viewCompanyNameImg.setOnClickListener(null);
    viewCompanyNameImg = null;
    viewInvoiceNumImg.setOnClickListener(null);
    viewInvoiceNumImg = null;
    viewAddressImg.setOnClickListener(null);
    viewAddressImg = null;

    // The base class is released last, after this class's own views.
    super.unbind();
  }
}
