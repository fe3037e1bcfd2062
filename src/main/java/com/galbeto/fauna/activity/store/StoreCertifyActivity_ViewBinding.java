/*
 * Connects StoreCertifyActivity to its layout. The constructor looks up each view by id and stores
 * it into a field of the activity. On eight of those views it also installs a debounced click
 * handler that forwards to the activity's OnClickListener method. The eight clickable views are
 * kept in this object's own fields so that unbind can detach their listeners after it has cleared
 * the activity's fields. Construction has to happen once the layout is in place, and unbind may
 * run only once per binding.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
 * Holds the target until unbind, plus one view reference for each installed click handler; the
 * typed views themselves live in the activity's fields.
 */
public class StoreCertifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  private StoreCertifyActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other seven View fields
   * below serve the same purpose for their views.
   */
  private View storeAddressView;

  private View progressView;

  private View progressBarView;

  private View loadingErrorBtnView;

  private View nextStepBtnView;

  private View storeImgContainerView;

  private View storeLicenceContainerView;

  private View storeTypeContainerView;

  @UiThread
  public StoreCertifyActivity_ViewBinding(StoreCertifyActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCertifyActivity_ViewBinding(final StoreCertifyActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Reused for each clickable view: the view is found untyped first so that the same reference
    // can be kept here, cast into the activity field and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", ImageView.class);
    target.licenceImg = Utils.findRequiredViewAsType(source, R.id.licence_img, "field 'licenceImg'", ImageView.class);
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.phone_num_text, "field 'phoneNumText'", TextView.class);
    target.contactText = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'contactText'", EditText.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", EditText.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.store_address_container, "field 'storeAddressContainer' and method 'OnClickListener'");
    target.storeAddressContainer = Utils.castView(view, R.id.store_address_container, "field 'storeAddressContainer'", RelativeLayout.class);
    storeAddressView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a rapid second tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same activity method, which receives the clicked view
        // and has to tell the views apart itself, for example by id.
        target.OnClickListener(v);
      }
    });
    target.storeAddressText = Utils.findRequiredViewAsType(source, R.id.store_address_text, "field 'storeAddressText'", TextView.class);
    target.storeTypeText = Utils.findRequiredViewAsType(source, R.id.store_type_text, "field 'storeTypeText'", TextView.class);
    // The progress overlay gets a handler too, so taps on it are delivered to OnClickListener like
    // any button.
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress, "field 'progressView'", LinearLayout.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'OnClickListener'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
    nextStepBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reasonLayout'", LinearLayout.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reason_text, "field 'reasonText'", TextView.class);
    target.addStoreSign = Utils.findRequiredViewAsType(source, R.id.add_store_sign, "field 'addStoreSign'", TextView.class);
    target.addLienceSign = Utils.findRequiredViewAsType(source, R.id.add_lience_sign, "field 'addLienceSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_img_container, "field 'storeImgContainer' and method 'OnClickListener'");
    target.storeImgContainer = Utils.castView(view, R.id.store_img_container, "field 'storeImgContainer'", RelativeLayout.class);
    storeImgContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_licence_container, "field 'storeLicenceContainer' and method 'OnClickListener'");
    target.storeLicenceContainer = Utils.castView(view, R.id.store_licence_container, "field 'storeLicenceContainer'", RelativeLayout.class);
    storeLicenceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_type_container, "field 'storeTypeContainer' and method 'OnClickListener'");
    target.storeTypeContainer = Utils.castView(view, R.id.store_type_container, "field 'storeTypeContainer'", RelativeLayout.class);
    storeTypeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be nulled at once while the activity's fields are
    // still cleared through the copy.
    StoreCertifyActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 22 activity fields so that the activity no longer references the views after
    // unbinding.
    target.storeImg = null;
    target.licenceImg = null;
    target.phoneNumText = null;
    target.contactText = null;
    target.storeNameText = null;
    target.storeAddressContainer = null;
    target.storeAddressText = null;
    target.storeTypeText = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.nextStepBtn = null;
    target.reasonLayout = null;
    target.reasonText = null;
    target.addStoreSign = null;
    target.addLienceSign = null;
    target.storeImgContainer = null;
    target.storeLicenceContainer = null;
    target.storeTypeContainer = null;

    // Removing each listener breaks the view-to-activity reference that the anonymous handlers
    // hold through target.
    storeAddressView.setOnClickListener(null);
    storeAddressView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    progressBarView.setOnClickListener(null);
    progressBarView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;
    storeImgContainerView.setOnClickListener(null);
    storeImgContainerView = null;
    storeLicenceContainerView.setOnClickListener(null);
    storeLicenceContainerView = null;
    storeTypeContainerView.setOnClickListener(null);
    storeTypeContainerView = null;

    // Base cleanup runs last, after this class has released its own views.
    super.unbind();
  }
}
