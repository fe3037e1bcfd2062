/*
 * Connects the store-detail screen's views to its activity. Twenty-three views go into fields, and
 * six views route clicks to the activity's OnClickListener, which tells them apart by view id.
 * Every lookup is required, so a missing id or wrong view type throws from the constructor before
 * the activity can use any field. The six clickable views are kept here so unbind can detach them.
 * unbind throws on a second call; otherwise it clears all fields, removes the listeners and then
 * runs the base cleanup.
 */
package com.galbeto.fauna.activity.c;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class CStoreInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CStoreInformationActivity target;

  /**
   * Each of these holds one clickable view from the constructor. unbind reads each one and then
   * sets it to null.
   */
  private View viewStorePraiseLayout;

  private View viewStorePhoneLayout;

  private View viewLoadingAgainBtn;

  private View viewBackView;

  private View viewStoreAddressLayout;

  private View viewBottomChatLayout;

  @UiThread
  public CStoreInformationActivity_ViewBinding(CStoreInformationActivity target) {
    // The decor view is the search root, so every id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CStoreInformationActivity_ViewBinding(final CStoreInformationActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Custom widget types are checked by class, so if the layout puts a different widget at this
    // id, the error happens here rather than at first use.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeTime = Utils.findRequiredViewAsType(source, R.id.store_time, "field 'storeTime'", TextView.class);
    target.storeStarsLayout = Utils.findRequiredViewAsType(source, R.id.store_stars_layout, "field 'storeStarsLayout'", LinearLayout.class);
    target.payTermsLayout = Utils.findRequiredViewAsType(source, R.id.pay_terms_layout, "field 'payTermsLayout'", LinearLayout.class);
    // The praise layout is both a field and a click target. It is looked up once and then cast to
    // LinearLayout, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.store_praise_layout, "field 'storePraiseLayout' and method 'OnClickListener'");
    target.storePraiseLayout = Utils.castView(view, R.id.store_praise_layout, "field 'storePraiseLayout'", LinearLayout.class);
    viewStorePraiseLayout = view;
    // Debounced, so repeated taps while one click is being handled reach OnClickListener only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.storePraiseImg = Utils.findRequiredViewAsType(source, R.id.store_praise_img, "field 'storePraiseImg'", ImageView.class);
    target.storePraiseNum = Utils.findRequiredViewAsType(source, R.id.store_praise_num, "field 'storePraiseNum'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    // The radio group and each of its five buttons are bound as separate fields.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.button0 = Utils.findRequiredViewAsType(source, R.id.button0, "field 'button0'", RadioButton.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RadioButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", RadioButton.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", RadioButton.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'button4'", RadioButton.class);
    target.serviceItemContent = Utils.findRequiredViewAsType(source, R.id.service_item_content, "field 'serviceItemContent'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.mainBrandLayout = Utils.findRequiredViewAsType(source, R.id.main_brand_layout, "field 'mainBrandLayout'", LinearLayout.class);
    target.storeServiceContainer = Utils.findRequiredViewAsType(source, R.id.store_service_container, "field 'storeServiceContainer'", NestFullListView.class);
    // The remaining five clickable views have no field. They are found only to attach the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.store_phone_layout, "method 'OnClickListener'");
    viewStorePhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'OnClickListener'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_address_layout, "method 'OnClickListener'");
    viewStoreAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_chat_layout, "method 'OnClickListener'");
    viewBottomChatLayout = view;
    // Each handler forwards the clicked view itself, so OnClickListener can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    CStoreInformationActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach view fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, while target still refers to the activity.
    target.convenientBanner = null;
    target.storeName = null;
    target.storeTime = null;
    target.storeStarsLayout = null;
    target.payTermsLayout = null;
    target.storePraiseLayout = null;
    target.storePraiseImg = null;
    target.storePraiseNum = null;
    target.storeAddress = null;
    target.gridView = null;
    target.radioGroup = null;
    target.button0 = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.serviceItemContent = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mainBrandLayout = null;
    target.storeServiceContainer = null;

    // Each listener is detached before its reference is dropped, so the view no longer holds a
    // handler that captures the activity.
    viewStorePraiseLayout.setOnClickListener(null);
    viewStorePraiseLayout = null;
    viewStorePhoneLayout.setOnClickListener(null);
    viewStorePhoneLayout = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewStoreAddressLayout.setOnClickListener(null);
    viewStoreAddressLayout = null;
    viewBottomChatLayout.setOnClickListener(null);
    viewBottomChatLayout = null;

    // The base class cleanup runs last.
    super.unbind();
  }
}
