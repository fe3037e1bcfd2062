/*
 * Binds a screen's views to the fields of a ModifyBuyerStoreDataActivity and routes their clicks
 * back to it, using ButterKnife's runtime helpers. The constructor looks up each view by resource
 * id under a root view, casts it into the matching activity field, and, for clickable views,
 * attaches a debounced listener. Every listener calls the same target.OnClickListener(v), so the
 * activity must tell the clicks apart by the view it receives. unbind() undoes this once: it
 * clears the activity's fields and detaches every listener, then lets the base binding clear its
 * own part.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ModifyBuyerStoreDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind() can reach the activity's fields; it is set to null there, and that null is
   * what marks the bindings as already cleared.
   */
  private ModifyBuyerStoreDataActivity target;

  /**
   * These view fields keep every view that got a click listener, so unbind() can detach the
   * listener later, including the two layouts that have no matching field on the activity.
   */
  private View viewLoadingErrorBtn;

  private View viewStoreNickName;

  private View viewPhoneNumText;

  private View viewContactUserName;

  private View viewContactUserMobile;

  private View viewMainClassText;

  private View viewStoreAddress;

  private View viewMainBrandText;

  private View viewStorePhotoText;

  private View viewReturnAddressManagementLayout;

  private View viewStoreName;

  private View viewMainCarModelLayout;

  @UiThread
  public ModifyBuyerStoreDataActivity_ViewBinding(ModifyBuyerStoreDataActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBuyerStoreDataActivity_ViewBinding(final ModifyBuyerStoreDataActivity target,
      View source) {
    // The base binding is set up first, from the source view's context, before this class fills in
    // its own fields.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and castView throws if the view
    // is not a TextView; the description string only names the field and method in those error
    // messages.
    view = Utils.findRequiredView(source, R.id.phone_num_text, "field 'phoneNumText' and method 'OnClickListener'");
    target.phoneNumText = Utils.castView(view, R.id.phone_num_text, "field 'phoneNumText'", TextView.class);
    viewPhoneNumText = view;
    // Each listener calls the same handler with the clicked view, so adding a clickable view means
    // handling its id inside OnClickListener. DebouncingOnClickListener drops clicks that arrive
    // too close together, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'OnClickListener'");
    target.storeName = Utils.castView(view, R.id.store_name, "field 'storeName'", TextView.class);
    viewStoreName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_nick_name, "field 'storeNickName' and method 'OnClickListener'");
    target.storeNickName = Utils.castView(view, R.id.store_nick_name, "field 'storeNickName'", TextView.class);
    viewStoreNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_user_name, "field 'contact_user_name' and method 'OnClickListener'");
    target.contact_user_name = Utils.castView(view, R.id.contact_user_name, "field 'contact_user_name'", TextView.class);
    viewContactUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_user_mobile, "field 'contact_user_mobile' and method 'OnClickListener'");
    target.contact_user_mobile = Utils.castView(view, R.id.contact_user_mobile, "field 'contact_user_mobile'", TextView.class);
    viewContactUserMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_class_text, "field 'main_class_text' and method 'OnClickListener'");
    target.main_class_text = Utils.castView(view, R.id.main_class_text, "field 'main_class_text'", TextView.class);
    viewMainClassText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_address, "field 'store_address' and method 'OnClickListener'");
    target.store_address = Utils.castView(view, R.id.store_address, "field 'store_address'", TextView.class);
    viewStoreAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_photo_text, "field 'store_photo_text' and method 'OnClickListener'");
    target.store_photo_text = Utils.castView(view, R.id.store_photo_text, "field 'store_photo_text'", TextView.class);
    viewStorePhotoText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_brand_text, "field 'main_brand_text' and method 'OnClickListener'");
    target.main_brand_text = Utils.castView(view, R.id.main_brand_text, "field 'main_brand_text'", TextView.class);
    viewMainBrandText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; these views get no click
    // handler, so no view field is kept for them.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // The retry-style error button follows the same pattern as the text views: assign the field,
    // keep the view, forward clicks.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Plain lookups again: the car type text and photo layout are only read or changed by the
    // activity, not clicked here.
    target.chooseMainCarTypeText = Utils.findRequiredViewAsType(source, R.id.choose_main_car_type_text, "field 'chooseMainCarTypeText'", TextView.class);
    target.uploadPhotoLayout = Utils.findRequiredViewAsType(source, R.id.upload_photo_layout, "field 'uploadPhotoLayout'", LinearLayout.class);
    // This layout is bound only for its click, so nothing is assigned on the activity and the view
    // is remembered solely for unbinding.
    view = Utils.findRequiredView(source, R.id.main_car_model_layout, "method 'OnClickListener'");
    viewMainCarModelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Same click-only pattern as the car model layout above.
    view = Utils.findRequiredView(source, R.id.return_address_management_layout, "method 'OnClickListener'");
    viewReturnAddressManagementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyBuyerStoreDataActivity target = this.target;
    // A second call finds target already null and throws, so unbind() must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the binding no longer points at the activity even if a
    // later step throws.
    this.target = null;

    // Every view field set in the constructor is reset to null, so the activity keeps no views
    // after unbinding.
    target.phoneNumText = null;
    target.storeName = null;
    target.storeNickName = null;
    target.contact_user_name = null;
    target.contact_user_mobile = null;
    target.main_class_text = null;
    target.store_address = null;
    target.store_photo_text = null;
    target.main_brand_text = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.chooseMainCarTypeText = null;
    target.uploadPhotoLayout = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // activity and stops clicks from reaching it after unbinding.
    viewPhoneNumText.setOnClickListener(null);
    viewPhoneNumText = null;
    viewStoreName.setOnClickListener(null);
    viewStoreName = null;
    viewStoreNickName.setOnClickListener(null);
    viewStoreNickName = null;
    viewContactUserName.setOnClickListener(null);
    viewContactUserName = null;
    viewContactUserMobile.setOnClickListener(null);
    viewContactUserMobile = null;
    viewMainClassText.setOnClickListener(null);
    viewMainClassText = null;
    viewStoreAddress.setOnClickListener(null);
    viewStoreAddress = null;
    viewStorePhotoText.setOnClickListener(null);
    viewStorePhotoText = null;
    viewMainBrandText.setOnClickListener(null);
    viewMainBrandText = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewMainCarModelLayout.setOnClickListener(null);
    viewMainCarModelLayout = null;
    viewReturnAddressManagementLayout.setOnClickListener(null);
    viewReturnAddressManagementLayout = null;

    // The base class is unbound last, after this class's own bindings are gone.
    super.unbind();
  }
}
