/*
 * Binds GoodsCategoryActivity's progress, error and list views, and forwards taps on the error
 * button and on list items to the activity's handlers. The progress id comes from the imported
 * com.easemob.chat.R, and the other ids from the app's own R, which is written out in full. unbind
 * clears the fields and listeners once and throws if called a second time.
 */
package com.galbeto.fauna.activity.vipStore;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class GoodsCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsCategoryActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View loadingErrorBtnView;

  private View listViewView;

  @UiThread
  public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCategoryActivity_ViewBinding(final GoodsCategoryActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn'", TextView.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.errorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.error_img, "field 'errorImg'", ImageView.class);
    // The list gets an item listener rather than a click listener, and the raw adapter position is
    // passed on.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.listView, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, com.galbeto.fauna.R.id.listView, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The position counts header rows, so the activity subtracts one to index its categories.
        target.OnItemClickListener(position);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCategoryActivity target = this.target;
    // The target is cleared first, which makes unbind single-use: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorBtn = null;
    target.loadingErrorMsgText = null;
    target.errorImg = null;
    target.listView = null;

    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;

    super.unbind();
  }
}
