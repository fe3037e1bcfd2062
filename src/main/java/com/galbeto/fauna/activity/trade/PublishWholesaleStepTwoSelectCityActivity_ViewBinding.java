/*
 * Wires the select-city activity's views: the constructor looks up each required view by id, casts
 * it, stores it in the activity's field, and routes confirm clicks through a debouncing listener
 * to OnClickListener. unbind reverses all of that once, nulling the fields and removing the
 * listener.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.AnimatedExpandableListView;

public class PublishWholesaleStepTwoSelectCityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then finds it null and throws.
   */
  private PublishWholesaleStepTwoSelectCityActivity target;

  /**
   * Kept only so unbind can detach the click listener from the confirm button.
   */
  private View confirmBtnView;

  @UiThread
  public PublishWholesaleStepTwoSelectCityActivity_ViewBinding(
      PublishWholesaleStepTwoSelectCityActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishWholesaleStepTwoSelectCityActivity_ViewBinding(
      final PublishWholesaleStepTwoSelectCityActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Butter Knife's findRequired calls throw if an id is missing or has the wrong type, so a
    // layout change fails here rather than later.
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'mExpandableListView'", AnimatedExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'OnClickListener'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one burst of taps reaches
    // OnClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorBtn = Utils.findRequiredViewAsType(source, R.id.error_btn, "field 'loadingErrorBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PublishWholesaleStepTwoSelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the instance counts as unbound even before the fields are reset.
    this.target = null;

    target.mExpandableListView = null;
    target.confirmBtn = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    // The base class unbinds after this class's own fields and listener are cleared.
    super.unbind();
  }
}
