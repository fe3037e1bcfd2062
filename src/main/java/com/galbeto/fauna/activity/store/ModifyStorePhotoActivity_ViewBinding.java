/*
 * Connects ModifyStorePhotoActivity to its layout by finding the list view under the given root,
 * storing it in the activity's listView field and forwarding each item tap's position to
 * OnItemClickListener; unbind reverses this and may run only once.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ModifyStorePhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyStorePhotoActivity target;

  private View itemClickView;

  @UiThread
  public ModifyStorePhotoActivity_ViewBinding(ModifyStorePhotoActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyStorePhotoActivity_ViewBinding(final ModifyStorePhotoActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout has no view with that id.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    // Kept so unbind can remove the item listener.
    itemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
        target.OnItemClickListener(position);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyStorePhotoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) itemClickView).setOnItemClickListener(null);
    itemClickView = null;

    super.unbind();
  }
}
