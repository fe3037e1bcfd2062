/*
 * Connects SqMallActivity's annotated fields to views found by id under a root view and routes
 * clicks on the progress, back_top and loadingErrorBtn views to its OnClickListener method. The
 * constructor does every lookup at once and throws if a required view is missing or of the wrong
 * type. unbind nulls the fields, detaches the click listeners, and may be called only once.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class SqMallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SqMallActivity target;

  /**
   * Kept here so unbind can remove the click listeners after the target's fields are nulled.
   */
  private View progressView;

  private View backTopView;

  private View loadingErrorBtnView;

  @UiThread
  public SqMallActivity_ViewBinding(SqMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqMallActivity_ViewBinding(final SqMallActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'progressBar'", LinearLayout.class);
    progressView = view;
    // Clicks go through ButterKnife's debouncing wrapper before reaching the activity's
    // OnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loadingErrorView, "field 'loadingErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_top, "field 'top' and method 'OnClickListener'");
    target.top = Utils.castView(view, R.id.back_top, "field 'top'", ImageButton.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loadingErrorImg, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loadingErrorBtn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loadingErrorBtn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SqMallActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.listView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.top = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.rootView = null;

    // Clearing the listeners drops their references to the target activity.
    progressView.setOnClickListener(null);
    progressView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;

    super.unbind();
  }
}
