/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout and wires
 * the two clickable views to the fragment's OnClickListener. Each required lookup throws if the
 * view is missing or has the wrong type, and the description strings name the field in that error.
 * unbind clears every field, detaches both listeners, then calls the parent's unbind. A second
 * unbind throws.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.widget.StarView;

public class VipStoreBaseInfoFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private VipStoreBaseInfoFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's own field is set to null.
   */
  private View loadingErrorBtnView;

  private View progressLayoutView;

  @UiThread
  public VipStoreBaseInfoFragment_ViewBinding(VipStoreBaseInfoFragment target, View source) {
    // The parent binding receives the fragment and the context of the layout root.
    super(target, source.getContext());

    this.target = target;

    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // Reused for the two views that need both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    // The debouncing listener lets quick repeated taps reach OnClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets the fragment's switch on its id tell the two views apart.
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    progressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    // The remaining views only need fields, so each is found and type-checked in one call.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeType = Utils.findRequiredViewAsType(source, R.id.store_type, "field 'storeType'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.mainCategoryText = Utils.findRequiredViewAsType(source, R.id.main_category_text, "field 'mainCategoryText'", TextView.class);
    target.mainBrandText = Utils.findRequiredViewAsType(source, R.id.main_brand_text, "field 'mainBrandText'", TextView.class);
    target.mainCarTypeText = Utils.findRequiredViewAsType(source, R.id.main_car_type_text, "field 'mainCarTypeText'", TextView.class);
    target.storeDetailAddress = Utils.findRequiredViewAsType(source, R.id.store_detail_address, "field 'storeDetailAddress'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.goodsNumberLayout = Utils.findRequiredViewAsType(source, R.id.goods_number_layout, "field 'goodsNumberLayout'", RelativeLayout.class);
    // The map view is cast to the map SDK's MapView type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.tencent_map_view, "field 'mapView'", MapView.class);
    target.storeTypeContainer = Utils.findRequiredViewAsType(source, R.id.store_type_container, "field 'storeTypeContainer'", RelativeLayout.class);
    target.storeNameContainer = Utils.findRequiredViewAsType(source, R.id.store_name_container, "field 'storeNameContainer'", RelativeLayout.class);
    target.storeAddressContainer = Utils.findRequiredViewAsType(source, R.id.store_address_container, "field 'storeAddressContainer'", RelativeLayout.class);
    target.mainCategoryContainer = Utils.findRequiredViewAsType(source, R.id.main_category_container, "field 'mainCategoryContainer'", RelativeLayout.class);
    target.mainBrandContainer = Utils.findRequiredViewAsType(source, R.id.main_brand_container, "field 'mainBrandContainer'", RelativeLayout.class);
    target.storeDetailAddressContainer = Utils.findRequiredViewAsType(source, R.id.store_detail_address_container, "field 'storeDetailAddressContainer'", LinearLayout.class);
    target.mainCarTypeContainer = Utils.findRequiredViewAsType(source, R.id.main_car_type_container, "field 'mainCarTypeContainer'", RelativeLayout.class);
    target.serviceAttituede = Utils.findRequiredViewAsType(source, R.id.service_attitude, "field 'serviceAttituede'", StarView.class);
    target.sendSpeed = Utils.findRequiredViewAsType(source, R.id.send_speed, "field 'sendSpeed'", StarView.class);
    target.describeMark = Utils.findRequiredViewAsType(source, R.id.describe_mark, "field 'describeMark'", StarView.class);
    target.describeMarkText = Utils.findRequiredViewAsType(source, R.id.describe_mark_text, "field 'describeMarkText'", TextView.class);
    target.sendSpeedText = Utils.findRequiredViewAsType(source, R.id.send_speed_text, "field 'sendSpeedText'", TextView.class);
    target.serviceAttitudeText = Utils.findRequiredViewAsType(source, R.id.service_attitude_text, "field 'serviceAttitudeText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.mainItem = Utils.findRequiredViewAsType(source, R.id.mainItem, "field 'mainItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VipStoreBaseInfoFragment target = this.target;
    // Throws on a repeated unbind instead of running against cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the guard above.
    this.target = null;

    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.progressView = null;
    target.storeName = null;
    target.storeType = null;
    target.storeAddress = null;
    target.mainCategoryText = null;
    target.mainBrandText = null;
    target.mainCarTypeText = null;
    target.storeDetailAddress = null;
    target.goodsNumber = null;
    target.goodsNumberLayout = null;
    target.mapView = null;
    target.storeTypeContainer = null;
    target.storeNameContainer = null;
    target.storeAddressContainer = null;
    target.mainCategoryContainer = null;
    target.mainBrandContainer = null;
    target.storeDetailAddressContainer = null;
    target.mainCarTypeContainer = null;
    target.serviceAttituede = null;
    target.sendSpeed = null;
    target.describeMark = null;
    target.describeMarkText = null;
    target.sendSpeedText = null;
    target.serviceAttitudeText = null;
    target.webView = null;
    target.mainItem = null;

    // The saved references are used because the fragment's loadingErrorBtn and progressView fields
    // are already null at this point.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    progressLayoutView.setOnClickListener(null);
    progressLayoutView = null;

    // The parent unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
