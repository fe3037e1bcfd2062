/*
 * Binds the evaluation-detail screen's progress view, loading-error views, list and load-more
 * container onto the activity's fields, and clears them again on unbind. The one-argument
 * constructor passes the window's decor view as the root, and the two-argument form hands the
 * context to the base binding before anything else. Every lookup is required, so if the layout
 * lacks any of these ids, binding fails at once.
 */
package com.galbeto.fauna.activity.evaluate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;

public class EvaluateBuyerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateBuyerDetailActivity target;

  @UiThread
  public EvaluateBuyerDetailActivity_ViewBinding(EvaluateBuyerDetailActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the activity's layout
    // is found from here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateBuyerDetailActivity_ViewBinding(EvaluateBuyerDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorBtn = Utils.findRequiredViewAsType(source, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.personal_eva_list, "field 'listView'", ListView.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  public void unbind() {
    EvaluateBuyerDetailActivity target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.loadingErrorView = null;
    target.listView = null;
    target.loadMoreListViewContainer = null;

    // The base fields are released last, the reverse of the constructor, where super runs first.
    super.unbind();
  }
}
