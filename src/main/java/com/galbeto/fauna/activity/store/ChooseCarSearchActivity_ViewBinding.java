/*
 * Connects ChooseCarSearchActivity to its layout. It finds each required view by id, stores it in
 * the activity's fields, and routes clicks on the clear, right-text and back views to the
 * activity's OnClickListener. unbind reverses all of this and may run only once.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ChooseCarSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null after unbind.
   */
  private ChooseCarSearchActivity target;

  /**
   * Clickable views are held here so unbind can detach their listeners.
   */
  private View viewSearchDeleteLayout;

  private View viewRightText;

  private View viewBackLayout;

  @UiThread
  public ChooseCarSearchActivity_ViewBinding(ChooseCarSearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarSearchActivity_ViewBinding(final ChooseCarSearchActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type.
    target.searchResultContainer = Utils.findRequiredViewAsType(source, R.id.search_result_container, "field 'searchResultContainer'", LinearLayout.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
    target.searchDeleteLayout = Utils.castView(view, R.id.search_delete_layout, "field 'searchDeleteLayout'", LinearLayout.class);
    viewSearchDeleteLayout = view;
    // DebouncingOnClickListener ignores taps that follow another too closely, so a rapid double
    // tap reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'OnClickListener'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    // The back view is looked up only to attach its click listener; no activity field stores it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'OnClickListener'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCarSearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultContainer = null;
    target.inputText = null;
    target.searchDeleteLayout = null;
    target.rightText = null;
    target.mProgressBar = null;

    viewSearchDeleteLayout.setOnClickListener(null);
    viewSearchDeleteLayout = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;

    // The parent's unbind runs last, after this class's own references are cleared.
    super.unbind();
  }
}
