/*
 * Connects UploadProductSelectCategoryActivity's annotated fields and its click handler to views
 * in its layout. The constructor looks up each view by id, casts it into the matching activity
 * field, and for each clickable id installs a debouncing listener that forwards to the activity's
 * OnClickListener, keeping those views in its own fields. unbind reverses this by clearing the
 * activity's fields, detaching every listener it installed and then letting the base binding
 * release its part. A second unbind on the same instance throws.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

public class UploadProductSelectCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks an already unbound instance.
   */
  private UploadProductSelectCategoryActivity target;

  /**
   * Views that received click listeners, kept only so unbind can detach them.
   */
  private View viewLoadingAgainBtn;
  private View viewLoadingErrorBtn;
  private View viewProgress;
  private View viewProgressView;
  private View viewBackLayout;
  private View viewSearchBtn;
  private View viewSearchDeleteLayout;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public UploadProductSelectCategoryActivity_ViewBinding(final UploadProductSelectCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProductSelectCategoryActivity_ViewBinding(final UploadProductSelectCategoryActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method for
    // that message.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    // castView checks the found view against the field's type before assigning it.
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgress = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks and forwards to the shared
    // handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Views that take no click handler are looked up and type-checked in one step.
    target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn'", TextView.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.category_list, "field 'mExpandableListView'", AnimatedExpandableListView.class);
    target.inputText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.input_text, "field 'inputText'", EditText.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
    target.searchDeleteLayout = Utils.castView(view, com.galbeto.fauna.R.id.search_delete_layout, "field 'searchDeleteLayout'", LinearLayout.class);
    viewSearchDeleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.searchResultContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.search_result_container, "field 'searchResultContainer'", LinearLayout.class);
    // These ids are bound only for clicks, so they fill no activity field.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.back_layout, "method 'OnClickListener'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.search_btn, "method 'OnClickListener'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadProductSelectCategoryActivity target = this.target;
    // Calling unbind twice throws here instead of failing on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above.
    this.target = null;

    target.mProgressBar = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorBtn = null;
    target.loadingErrorMsgText = null;
    target.mExpandableListView = null;
    target.inputText = null;
    target.searchDeleteLayout = null;
    target.scrollView = null;
    target.searchResultContainer = null;

    // Detaching each listener stops these views from keeping the activity reachable through the
    // anonymous listeners, which capture it.
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewSearchDeleteLayout.setOnClickListener(null);
    viewSearchDeleteLayout = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;

    // The base binding is released last, after this class's own bindings.
    super.unbind();
  }
}
