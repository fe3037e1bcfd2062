/*
 * Connects AddressChooseRegionActivity's annotated fields and its clickListener to views in the
 * activity's layout, and disconnects them later. The constructor finds each view by id, casts it,
 * and stores it in the matching field. For the three tabs and the progress overlay it also
 * installs a listener that forwards taps to clickListener. unbind clears every field and listener
 * and may run only once.
 */
package com.galbeto.fauna.activity.address;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class AddressChooseRegionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private AddressChooseRegionActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View provinceClickView;
  private View cityClickView;
  private View districtClickView;
  private View progressClickView;

  @UiThread
  public AddressChooseRegionActivity_ViewBinding(AddressChooseRegionActivity target) {
    // Uses the window's decor view as the root, so it needs the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChooseRegionActivity_ViewBinding(final AddressChooseRegionActivity target,
      View source) {
    // The parent binding is given the source view's context.
    super(target, source.getContext());

    this.target = target;

    // Throws IllegalStateException, with the given field description, when the id is missing or
    // the view is of the wrong type.
    target.mRegionListView = Utils.findRequiredViewAsType(source, R.id.choose_city_listview, "field 'mRegionListView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.choose_city_province, "field 'mProvinceView' and method 'clickListener'");
    target.mProvinceView = Utils.castView(view, R.id.choose_city_province, "field 'mProvinceView'", TextView.class);
    provinceClickView = view;
    // Quick repeated taps are dropped before they reach clickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_city, "field 'mCityView' and method 'clickListener'");
    target.mCityView = Utils.castView(view, R.id.choose_city_city, "field 'mCityView'", TextView.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_district, "field 'mDistrictView' and method 'clickListener'");
    target.mDistrictView = Utils.castView(view, R.id.choose_city_district, "field 'mDistrictView'", TextView.class);
    districtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.mDistrictLine = Utils.findRequiredViewAsType(source, R.id.choose_city_district_line, "field 'mDistrictLine'", ImageView.class);
    target.mCityLine = Utils.findRequiredViewAsType(source, R.id.choose_city_city_line, "field 'mCityLine'", ImageView.class);
    target.mProvinceLine = Utils.findRequiredViewAsType(source, R.id.choose_city_province_line, "field 'mProvinceLine'", ImageView.class);
    // The overlay is bound as both a field and a click target, so taps on it also reach
    // clickListener.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'clickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressChooseRegionActivity target = this.target;
    // A second call fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionListView = null;
    target.mProvinceView = null;
    target.mCityView = null;
    target.mDistrictView = null;
    target.mDistrictLine = null;
    target.mCityLine = null;
    target.mProvinceLine = null;
    target.mProgressBar = null;

    // Listeners are removed so the views no longer call back into the activity.
    provinceClickView.setOnClickListener(null);
    provinceClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    districtClickView.setOnClickListener(null);
    districtClickView = null;
    progressClickView.setOnClickListener(null);
    progressClickView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
