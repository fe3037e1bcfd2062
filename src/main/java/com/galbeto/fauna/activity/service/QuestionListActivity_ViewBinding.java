/*
 * Binds QuestionListActivity's views from its layout: each required view is looked up by id, cast
 * and stored in the activity's fields, and list item clicks plus two button clicks are routed to
 * the activity's handlers. The constructor must run once the layout is in place, because
 * ButterKnife's Utils throws when a required id is missing. unbind clears every field and listener
 * and may be called only once.
 */
package com.galbeto.fauna.activity.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class QuestionListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can null the activity's fields; a null value marks the binding as already
   * cleared.
   */
  private QuestionListActivity target;

  /**
   * Views with listeners are also kept here, so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View listViewTarget;

  private View notMyQuestionTarget;

  private View loadingErrorTarget;

  @UiThread
  public QuestionListActivity_ViewBinding(QuestionListActivity target) {
    // Without an explicit root, the window's decor view is used as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClickListener'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewTarget = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClickListener(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_my_question, "field 'notMyQuestion' and method 'OnClickListener'");
    target.notMyQuestion = Utils.castView(view, R.id.not_my_question, "field 'notMyQuestion'", TextView.class);
    notMyQuestionTarget = view;
    // The debouncing listener drops further clicks after one is accepted until it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // This button and not_my_question share one handler, so the activity's OnClickListener has to
    // tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // These views have no handlers, so lookup and cast happen in one step.
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionListActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.notMyQuestion = null;
    target.loadingErrorBtn = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.progressView = null;

    ((AdapterView<?>) listViewTarget).setOnItemClickListener(null);
    listViewTarget = null;
    notMyQuestionTarget.setOnClickListener(null);
    notMyQuestionTarget = null;
    loadingErrorTarget.setOnClickListener(null);
    loadingErrorTarget = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
