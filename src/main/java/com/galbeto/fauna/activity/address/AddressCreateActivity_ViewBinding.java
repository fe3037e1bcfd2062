/*
 * Connects AddressCreateActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each view by id, failing loudly if a required one is absent, and stores it
 * in the activity's field. It also routes clicks from five views to clickListener through
 * debouncing listeners. unbind undoes this by clearing the fields and listeners, then letting the
 * base class release its own bindings; it may run only once.
 */
package com.galbeto.fauna.activity.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class AddressCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private AddressCreateActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewProgressView;
  private View viewLoadingErrorBtn;
  private View viewProgress;
  private View viewAddressLocationLayout;
  private View viewStreetLayout;

  @UiThread
  public AddressCreateActivity_ViewBinding(AddressCreateActivity target) {
    // With no explicit root, views are looked up in the whole window decor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressCreateActivity_ViewBinding(final AddressCreateActivity target, View source) {
    // The base class binds its own views first, using the source view's context.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.consigneeText = Utils.findRequiredViewAsType(source, R.id.consignee_text, "field 'consigneeText'", EditText.class);
    target.consigneeMobileText = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_text, "field 'consigneeMobileText'", EditText.class);
    target.addressLocationText = Utils.findRequiredViewAsType(source, R.id.address_location_text, "field 'addressLocationText'", TextView.class);
    target.streetText = Utils.findRequiredViewAsType(source, R.id.street_text, "field 'streetText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'clickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    // The debouncing listener drops repeat clicks until the current one has been handled, then
    // passes the clicked view so clickListener can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_image, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'clickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'clickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    target.saveAddressBtn = Utils.findRequiredViewAsType(source, R.id.save_address_btn, "field 'saveAddressBtn'", Button.class);
    // The two row layouts are click targets only, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.address_location_layout, "method 'clickListener'");
    viewAddressLocationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.street_layout, "method 'clickListener'");
    viewStreetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressCreateActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consigneeText = null;
    target.consigneeMobileText = null;
    target.addressLocationText = null;
    target.streetText = null;
    target.addressText = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.mProgressBar = null;
    target.saveAddressBtn = null;

    // The listeners are removed so these views no longer call back into the activity.
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewAddressLocationLayout.setOnClickListener(null);
    viewAddressLocationLayout = null;
    viewStreetLayout.setOnClickListener(null);
    viewStreetLayout = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
