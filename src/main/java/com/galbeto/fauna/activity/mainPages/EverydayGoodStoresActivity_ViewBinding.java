/*
 * Attaches EverydayGoodStoresActivity's eight view fields to views found by id under a root view.
 * Clicks on four of them, the back text, both progress views and the error button, are routed to
 * the activity's OnClickListener method. The clickable views are also kept in fields here, so that
 * unbind can remove their listeners after nulling the activity's fields.
 */
package com.galbeto.fauna.activity.mainPages;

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
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class EverydayGoodStoresActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EverydayGoodStoresActivity target;

  /**
   * Held only so unbind can detach this view's listener; the three view fields below follow the
   * same pattern.
   */
  private View headLeftTextView;

  private View progressViewView;

  private View progressBarView;

  private View loadingErrorBtnView;

  @UiThread
  public EverydayGoodStoresActivity_ViewBinding(EverydayGoodStoresActivity target) {
    // Uses the activity window's decor view as the root, so the content layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EverydayGoodStoresActivity_ViewBinding(final EverydayGoodStoresActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The view is found once, then cast for the field and given a listener, so the field and the
    // click target are the same view. The lookup throws, naming the field and method, if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.
        head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = Utils.castView(view, R.id.
        head_left_text, "field 'headLeftText'", TextView.class);
    headLeftTextView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. It then calls
    // doClick with the clicked view, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // Views without click handling are looked up and checked for type in a single call.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.
        convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    progressViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // The error panel's views take no clicks here except the button bound below.
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.
        loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.
        loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.
        loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.
        loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.
        loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EverydayGoodStoresActivity target = this.target;
    // target was nulled by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners, so the activity no longer refers to
    // any bound view.
    target.headLeftText = null;
    target.convenientBanner = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    // Each kept view has its listener removed, since that listener holds the activity and calls
    // back into it.
    headLeftTextView.setOnClickListener(null);
    headLeftTextView = null;
    progressViewView.setOnClickListener(null);
    progressViewView = null;
    progressBarView.setOnClickListener(null);
    progressBarView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;

    // The base binding is released last, after this class's own views and listeners.
    super.unbind();
  }
}
