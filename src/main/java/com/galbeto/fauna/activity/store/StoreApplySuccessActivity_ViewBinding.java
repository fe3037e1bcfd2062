/*
 * Binds the application-success screen's two clickable views to the activity's shared click
 * handler, in the binding pattern ButterKnife uses. The constructor looks up the back-to-main and
 * phone-number views and gives each a debounced listener. It keeps both views so that unbind can
 * detach the listeners before calling the base unbind. Neither view is stored in an activity
 * field.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class StoreApplySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreApplySuccessActivity boundActivity;

  private View backToMainView;
  private View phoneNumView;

  @UiThread
  public StoreApplySuccessActivity_ViewBinding(StoreApplySuccessActivity activity) {
    // Searches the window's decor view, so the ids are found anywhere in the activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public StoreApplySuccessActivity_ViewBinding(final StoreApplySuccessActivity target,
      View source) {
    super(target, source.getContext());

    boundActivity = target;

    View view;
    // Throws if the layout lacks this id, and the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.back_to_main, "method 'OnClickListener'");
    backToMainView = view;
    // Close repeated clicks are dropped, and the rest are forwarded with the clicked view so the
    // switch can tell the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_num_text, "method 'OnClickListener'");
    phoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StoreApplySuccessActivity target = boundActivity;
    // Binding may be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    // Listeners are detached so the views stop referring to the activity before the base class
    // unbinds.
    backToMainView.setOnClickListener(null);
    backToMainView = null;
    phoneNumView.setOnClickListener(null);
    phoneNumView = null;

    super.unbind();
  }
}
