/*
 * Connects AllCategoryFragment's @BindView fields and its @OnClick handler to an inflated layout,
 * and undoes both on unbind. The constructor finds each view by id, throws if a view is missing,
 * and casts it into the fragment's field. The four clickable ids each get a debouncing listener
 * that forwards to OnClickListener. Those clickable views are also kept in this object so unbind
 * can remove their listeners after clearing the fragment's fields.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

public class AllCategoryFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private AllCategoryFragment target;

  private View viewProgressBar;

  private View viewProgressView;

  private View viewLoadingErrorBtn;

  private View viewLoadingAgainBtn;

  @UiThread
  public AllCategoryFragment_ViewBinding(final AllCategoryFragment target, View source) {
    // The base binding is built from the source view's context, and unbind calls super.unbind
    // last.
    super(target, source.getContext());

    this.target = target;

    View view;
    // The description string names the field and method, and appears in the exception message if
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgressBar = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so one tap gives one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", TextView.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mExpandableListView'", AnimatedExpandableListView.class);
    // loading_again_btn has no field in the fragment. It is kept here only so its listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllCategoryFragment target = this.target;
    // A second unbind throws, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorBtn = null;
    target.loadingErrorMsgText = null;
    target.mExpandableListView = null;

    // Removing the listeners stops these views from keeping references to the fragment.
    viewProgressBar.setOnClickListener(null);
    viewProgressBar = null;
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;

    super.unbind();
  }
}
