/*
 * Binds three views of CStoreServiceActivity, the service list, image and service name, by looking
 * up their ids in a root view and storing them in the activity's fields. It clears those fields on
 * unbind and then hands off to the base binding.
 */
package com.galbeto.fauna.activity.c;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class CStoreServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CStoreServiceActivity target;

  @UiThread
  public CStoreServiceActivity_ViewBinding(CStoreServiceActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CStoreServiceActivity_ViewBinding(CStoreServiceActivity target, View view) {
    super(target, view.getContext());

    this.target = target;

    target.serviceItemContainer = Utils.findRequiredViewAsType(view, R.id.service_item_container, "field 'serviceItemContainer'", NestFullListView.class);
    target.imageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(view, R.id.service_name, "field 'serviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    CStoreServiceActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceItemContainer = null;
    target.imageView = null;
    target.serviceName = null;

    super.unbind();
  }
}
