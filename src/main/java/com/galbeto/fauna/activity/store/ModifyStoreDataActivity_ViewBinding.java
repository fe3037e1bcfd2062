/*
 * Binds the store-data editing screen's views to fields of ModifyStoreDataActivity and routes
 * clicks on twelve views to that activity's single OnClickListener method, which receives the
 * clicked view. The constructor looks up every view under the given root and stops with an
 * exception at the first one that is absent or of the wrong type. Views that only need a click
 * handler are kept in private fields of this class, not on the target. unbind may run only once:
 * it clears the target's fields, detaches each listener through those private fields, then calls
 * the base class's unbind.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ModifyStoreDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields get filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ModifyStoreDataActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener; for address, store type,
   * store area, station number, upload photo, common goods, reload and retry this is the only
   * reference, since the activity has no field for them.
   */
  private View mainCarModelView;

  private View consigneeView;

  private View storeNameView;

  private View mainBrandView;

  private View addressView;

  private View storeTypeView;

  private View storeAreaView;

  private View stationNumberView;

  private View uploadPhotoView;

  private View modifyCommonGoodsView;

  private View loadingAgainView;

  private View retryView;

  @UiThread
  public ModifyStoreDataActivity_ViewBinding(ModifyStoreDataActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set and
    // must contain every id below, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup and listener wiring step in one pass; if an id is missing it stops partway,
   * and fields set before that point stay set.
   */
  @UiThread
  public ModifyStoreDataActivity_ViewBinding(final ModifyStoreDataActivity target, View source) {
    // The base binding receives only the root view's context, not the view itself.
    super(target, source.getContext());

    this.target = target;

    // Temporary reused for each view that needs a listener, with or without a matching activity
    // field.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view is not of the requested class.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.consigneeMobileText = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_text, "field 'consigneeMobileText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.consigneeText = Utils.findRequiredViewAsType(source, R.id.consignee_text, "field 'consigneeText'", TextView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
    target.storeTypeText = Utils.findRequiredViewAsType(source, R.id.store_type_text, "field 'storeTypeText'", TextView.class);
    target.storeAreaText = Utils.findRequiredViewAsType(source, R.id.store_area_text, "field 'storeAreaText'", TextView.class);
    target.stationNumberText = Utils.findRequiredViewAsType(source, R.id.station_number_text, "field 'stationNumberText'", TextView.class);
    target.serviceTypeItemLayout = Utils.findRequiredViewAsType(source, R.id.service_type_item_layout, "field 'serviceTypeItemLayout'", LinearLayout.class);
    target.modifyStoreMoreInfo = Utils.findRequiredViewAsType(source, R.id.modify_store_more_info, "field 'modifyStoreMoreInfo'", LinearLayout.class);
    target.modifyStoreCommonGoods = Utils.findRequiredViewAsType(source, R.id.modify_store_common_goods, "field 'modifyStoreCommonGoods'", LinearLayout.class);
    // A view that needs both a field and a handler is found once as a plain View and then cast, so
    // the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.main_car_model_layout, "field 'mainCarModelLayout' and method 'OnClickListener'");
    target.mainCarModelLayout = Utils.castView(view, R.id.main_car_model_layout, "field 'mainCarModelLayout'", LinearLayout.class);
    mainCarModelView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap runs the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same activity method with the clicked view, so the activity can
        // tell the sources apart only by that view; adding a clickable view here means it must be
        // handled there.
        target.OnClickListener(p0);
      }
    });
    target.consigneeMobileLayout = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_layout, "field 'consigneeMobileLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.consignee_layout, "field 'consigneeLayout' and method 'OnClickListener'");
    target.consigneeLayout = Utils.castView(view, R.id.consignee_layout, "field 'consigneeLayout'", LinearLayout.class);
    consigneeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_name_layout, "field 'storeNameLayout' and method 'OnClickListener'");
    target.storeNameLayout = Utils.castView(view, R.id.store_name_layout, "field 'storeNameLayout'", LinearLayout.class);
    storeNameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'photoNum'", TextView.class);
    target.chooseMainClassText = Utils.findRequiredViewAsType(source, R.id.choose_main_class_text, "field 'chooseMainClassText'", TextView.class);
    target.chooseMainBrandText = Utils.findRequiredViewAsType(source, R.id.choose_main_brand_text, "field 'chooseMainBrandText'", TextView.class);
    target.chooseMainCarTypeText = Utils.findRequiredViewAsType(source, R.id.choose_main_car_type_text, "field 'chooseMainCarTypeText'", TextView.class);
    // mainBrandLayout is wired like the three layouts above, with a field plus a listener; the
    // choose_* texts just before it only get fields.
    view = Utils.findRequiredView(source, R.id.main_brand_layout, "field 'mainBrandLayout' and method 'OnClickListener'");
    target.mainBrandLayout = Utils.castView(view, R.id.main_brand_layout, "field 'mainBrandLayout'", LinearLayout.class);
    mainBrandView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // From here on the views have no activity field, only a listener, so the description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'OnClickListener'");
    addressView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_type_layout, "method 'OnClickListener'");
    storeTypeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_area_layout, "method 'OnClickListener'");
    storeAreaView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.station_number_layout, "method 'OnClickListener'");
    stationNumberView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_photo_layout, "method 'OnClickListener'");
    uploadPhotoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_common_goods_layout, "method 'OnClickListener'");
    modifyCommonGoodsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // Both reload controls are required, so the layout must contain loading_again_btn and retry
    // even when no load has failed.
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'OnClickListener'");
    retryView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so a second call finds null and
    // throws instead of clearing the fields again.
    ModifyStoreDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 23 fields the constructor set on the activity, so the activity no longer refers to
    // views from this layout.
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.consigneeMobileText = null;
    target.addressText = null;
    target.consigneeText = null;
    target.storeNameText = null;
    target.storeTypeText = null;
    target.storeAreaText = null;
    target.stationNumberText = null;
    target.serviceTypeItemLayout = null;
    target.modifyStoreMoreInfo = null;
    target.modifyStoreCommonGoods = null;
    target.mainCarModelLayout = null;
    target.consigneeMobileLayout = null;
    target.consigneeLayout = null;
    target.storeNameLayout = null;
    target.photoNum = null;
    target.chooseMainClassText = null;
    target.chooseMainBrandText = null;
    target.chooseMainCarTypeText = null;
    target.mainBrandLayout = null;

    // Removing each listener drops the anonymous listener, which refers to the activity; the
    // private reference is then cleared as well.
    mainCarModelView.setOnClickListener(null);
    mainCarModelView = null;
    consigneeView.setOnClickListener(null);
    consigneeView = null;
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    mainBrandView.setOnClickListener(null);
    mainBrandView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    storeTypeView.setOnClickListener(null);
    storeTypeView = null;
    storeAreaView.setOnClickListener(null);
    storeAreaView = null;
    stationNumberView.setOnClickListener(null);
    stationNumberView = null;
    uploadPhotoView.setOnClickListener(null);
    uploadPhotoView = null;
    modifyCommonGoodsView.setOnClickListener(null);
    modifyCommonGoodsView = null;
    loadingAgainView.setOnClickListener(null);
    loadingAgainView = null;
    retryView.setOnClickListener(null);
    retryView = null;

    // The base class unbinds last, after this subclass has released everything it set.
    super.unbind();
  }
}
