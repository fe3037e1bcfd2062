/*
 * Binds the surrounding-stores screen's map view, reservation button, goods-service container and
 * two text views from a root view, and sends clicks on the reservation and my-location buttons to
 * the activity's OnClickListener through debouncing listeners. The one-argument constructor uses
 * the window's decor view as that root, and the two-argument constructor does all the lookups.
 * unbind clears the activity's bound fields and detaches both listeners. It can run only once,
 * because it nulls the activity reference first and a second call throws IllegalStateException.
 */
package com.galbeto.fauna.activity.c;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class CSurroundStoresActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private CSurroundStoresActivity activity;

  /**
   * Kept only so that unbind can remove the click listener; the button itself is also stored on
   * the activity as a Button.
   */
  private View reservationBtnView;
  private View myLocationBtnView;

  @UiThread
  public CSurroundStoresActivity_ViewBinding(CSurroundStoresActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    CSurroundStoresActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");{
      this.activity = null;
      activity.mMapView = null;
      activity.reservationImmediatelyBtn = null;
      activity.goodsServiceContainer = null;
      activity.goodsServiceTipText = null;
      activity.goodsServiceName = null;

      // Listeners are removed before the references are dropped, so the views stop calling into
      // the released activity.
      reservationBtnView.setOnClickListener(null);
      reservationBtnView = null;
      myLocationBtnView.setOnClickListener(null);
      myLocationBtnView = null;
      // The base bindings are released last, after this class has cleared its own fields.
      super.unbind();
    }
  }

  @UiThread
  public CSurroundStoresActivity_ViewBinding(CSurroundStoresActivity activity, View view) {
    super(activity, view.getContext());

    this.activity = activity;

    // A required lookup fails if the id is missing or the view is not a MapView; the quoted text
    // names the field in that failure.
    activity.mMapView = Utils.findRequiredViewAsType(view, R.id.tencent_map_view, "field 'mMapView'", MapView.class);
    // Looked up once as a plain View, then cast to Button for the field, and the same instance
    // receives the click listener.
    View reservationBtn = Utils.findRequiredView(view, R.id.reservation_immediately_btn, "field 'reservationImmediatelyBtn' and method 'OnClickListener'");
    activity.reservationImmediatelyBtn = Utils.castView(reservationBtn, R.id.reservation_immediately_btn, "field 'reservationImmediatelyBtn'", Button.class);
    reservationBtnView = reservationBtn;

    // The debouncing listener ignores rapid repeated taps, so a burst of clicks reaches the
    // activity handler once.
    reservationBtn.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) { activity.OnClickListener(clickedView); }
    });
    activity.goodsServiceContainer = Utils.findRequiredViewAsType(view, R.id.goods_service_view, "field 'goodsServiceContainer'", LinearLayout.class);
    activity.goodsServiceTipText = Utils.findRequiredViewAsType(view, R.id.goods_service_tip_text, "field 'goodsServiceTipText'", TextView.class);
    activity.goodsServiceName = Utils.findRequiredViewAsType(view, R.id.goods_service_name, "field 'goodsServiceName'", TextView.class);

    // This button has no activity field; only its View is kept, for the listener and for unbind.
    myLocationBtnView = Utils.findRequiredView(view, R.id.my_location_btn, "method 'OnClickListener'");
    myLocationBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {activity.OnClickListener(clickedView); }
    });
  }
}
