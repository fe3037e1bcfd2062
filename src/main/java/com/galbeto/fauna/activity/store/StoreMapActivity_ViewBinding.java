/*
 * Connects StoreMapActivity to its layout. The constructor stores the map view into mMapView and
 * gives the back, my-location and other-map buttons debounced click handlers that forward to the
 * activity's OnClickListener. The three button views are kept only so that unbind can detach their
 * listeners. unbind clears the target first and throws on a second call.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class StoreMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreMapActivity target;

  private View backImgView;

  private View myLocationBtnView;

  private View useOtherMapBtnView;

  @UiThread
  public StoreMapActivity_ViewBinding(StoreMapActivity target) {
    // Searches the whole window from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMapActivity_ViewBinding(final StoreMapActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.tencent_map_view, "field 'mMapView'", MapView.class);
    // The button itself is not stored in the activity; it is looked up only to attach the handler,
    // and the lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'OnClickListener'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_location_btn, "method 'OnClickListener'");
    myLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_other_map_btn, "method 'OnClickListener'");
    useOtherMapBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Detaching each listener drops the handler's reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    myLocationBtnView.setOnClickListener(null);
    myLocationBtnView = null;
    useOtherMapBtnView.setOnClickListener(null);
    useOtherMapBtnView = null;

    super.unbind();
  }
}
