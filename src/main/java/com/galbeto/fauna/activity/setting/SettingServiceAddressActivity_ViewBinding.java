/*
 * Binds SettingServiceAddressActivity's list and add-address row from its layout, stores them in
 * the activity's fields, and forwards a list item click or a row click to its handlers. The
 * constructor throws if either id is missing, and unbind clears fields and listeners and may be
 * called only once.
 */
package com.galbeto.fauna.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class SettingServiceAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind throws.
   */
  private SettingServiceAddressActivity target;

  /**
   * Kept so their listeners can be removed after the activity's fields are nulled.
   */
  private View listViewTarget;

  private View addressLayoutTarget;

  @UiThread
  public SettingServiceAddressActivity_ViewBinding(SettingServiceAddressActivity target) {
    // The window's decor view serves as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingServiceAddressActivity_ViewBinding(final SettingServiceAddressActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewTarget = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the activity looks the row up in its adapter.
        target.OnItemClickListener(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_layout, "field 'addressLayout' and method 'OnClickListener'");
    target.addressLayout = Utils.castView(view, R.id.add_address_layout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutTarget = view;
    // Debounced, so a quick second tap on the row is dropped until the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingServiceAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addressLayout = null;

    ((AdapterView<?>) listViewTarget).setOnItemClickListener(null);
    listViewTarget = null;
    addressLayoutTarget.setOnClickListener(null);
    addressLayoutTarget = null;

    super.unbind();
  }
}
