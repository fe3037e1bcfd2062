/*
 * Connects the views in the layout of PublishPurchaseSelectGoodsUnitActivity to its fields and
 * routes their events to its handlers, using ButterKnife helpers. The constructor looks up each
 * view by id, failing if one is missing or has the wrong type. It also keeps the views that carry
 * listeners so unbind can detach them later. unbind reverses the work by clearing the fields and
 * listeners and then calling the base class, and it may run only once per binding.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PublishPurchaseSelectGoodsUnitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private PublishPurchaseSelectGoodsUnitActivity target;

  /**
   * The four *Source fields hold the views that received listeners, so unbind can still reach them
   * after the activity's fields have been nulled.
   */
  private View listViewSource;

  private View confirmBtnSource;

  private View headLeftTextSource;

  private View headLeftText1Source;

  @UiThread
  public PublishPurchaseSelectGoodsUnitActivity_ViewBinding(
      PublishPurchaseSelectGoodsUnitActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPurchaseSelectGoodsUnitActivity_ViewBinding(
      final PublishPurchaseSelectGoodsUnitActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The description string becomes part of the exception message if the id cannot be found.
    view = Utils.findRequiredView(source, R.id.lv, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.lv, "field 'listView'", ListView.class);
    listViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded, and the handler reads the unit from the activity's own
        // list; list taps use a plain listener, not a debouncing one.
        target.OnItemClickListener(position);
      }
    });
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.header, "field 'searchContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'confirmBtn' and method 'OnClickListener'");
    target.confirmBtn = Utils.castView(view, R.id.head_right_text, "field 'confirmBtn'", TextView.class);
    confirmBtnSource = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, which
    // keeps a double tap from setting the result and popping twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three header buttons share the activity's OnClickListener, which tells them apart by
        // view id.
        target.OnClickListener(clicked);
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = Utils.castView(view, R.id.head_left_text, "field 'headLeftText'", TextView.class);
    headLeftTextSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.header1Container = Utils.findRequiredViewAsType(source, R.id.header1, "field 'header1Container'", RelativeLayout.class);
    target.headerTitleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_left_text1, "field 'headLeftText1' and method 'OnClickListener'");
    target.headLeftText1 = Utils.castView(view, R.id.head_left_text1, "field 'headLeftText1'", TextView.class);
    headLeftText1Source = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublishPurchaseSelectGoodsUnitActivity target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.searchContainer = null;
    target.confirmBtn = null;
    target.searchText = null;
    target.headLeftText = null;
    target.header1Container = null;
    target.headerTitleText = null;
    target.headLeftText1 = null;

    ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
    listViewSource = null;
    confirmBtnSource.setOnClickListener(null);
    confirmBtnSource = null;
    headLeftTextSource.setOnClickListener(null);
    headLeftTextSource = null;
    headLeftText1Source.setOnClickListener(null);
    headLeftText1Source = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
