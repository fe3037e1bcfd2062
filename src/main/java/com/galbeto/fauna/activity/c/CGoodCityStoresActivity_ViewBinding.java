/*
 * Binds six views of the city-stores screen into the activity's fields and sends clicks on the
 * retry and back views to the activity's OnClickListener. The imported R belongs to another
 * package, so each app id is written with its full package, and only mProgressBar's id uses the
 * import. unbind clears the fields, detaches both listeners, and throws if it is called again.
 */
package com.galbeto.fauna.activity.c;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class CGoodCityStoresActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CGoodCityStoresActivity target;

  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View viewLoadingAgainBtn;

  private View viewBackView;

  @UiThread
  public CGoodCityStoresActivity_ViewBinding(CGoodCityStoresActivity target) {
    // Searches the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CGoodCityStoresActivity_ViewBinding(final CGoodCityStoresActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.list_view, "field 'listView'", ListView.class);
    target.progressView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // The unqualified R here is the imported one, not the app's.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // Both buttons share one handler, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    // Debouncing drops repeated taps while a click is in progress, so a fast double tap on retry
    // starts only one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.back_view, "method 'OnClickListener'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    CGoodCityStoresActivity target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.mProgressBar = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;

    // Removing the listeners releases the views' references to the activity.
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;

    super.unbind();
  }
}
