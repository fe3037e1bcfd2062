/*
 * Binds PreviewGoodsActivity's layout views to that activity's fields and connects the clickable
 * ones to its OnClickListener(View) method through ButterKnife's internal helpers. The
 * two-argument constructor looks each view up in source and fails on any missing id or wrong type,
 * and the one-argument form uses the window's decor view as source. Each clickable view is also
 * kept in a private field, which unbind() uses to remove its listener. unbind() may run once: it
 * nulls the activity's fields, then clears the listeners, then calls the base class's unbind().
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.zoom_widget.PullToZoomScrollViewEx;

public class PreviewGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind(); unbind() uses a null value to detect a
   * repeated call.
   */
  private PreviewGoodsActivity activity;

  /**
   * One field per view given a click listener in the constructor; each of these views is also
   * stored in an activity field.
   */
  private View headLeftTextView;
  private View headLeftText1View;
  private View headRightTextView;
  private View headRightText1View;
  private View headLeftText2View;
  private View headRightText2View;
  /**
   * Holds the view found under the progress id, which the activity sees as mProgressBar.
   */
  private View progressBarContainerView;
  /**
   * Holds the same view as activity.progressView.
   */
  private View progressViewContainer;
  private View loadingErrorBtnView;

  /**
   * Searches the decor view, so the activity's content must already be set, or the required
   * lookups throw.
   */
  @UiThread
  public PreviewGoodsActivity_ViewBinding(PreviewGoodsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException if called a second time.
   */
  @Override
  public void unbind() {
    PreviewGoodsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first means any later call fails at the check above.
    this.activity = null;
    // These resets drop the activity's references to the layout, so the activity no longer holds
    // its views after unbinding.
    activity.header = null;
    activity.header1 = null;
    activity.header2 = null;
    activity.headLeftText = null;
    activity.headLeftText1 = null;
    activity.headRightText = null;
    activity.headRightText1 = null;
    activity.showMsgLayout = null;
    activity.msgRedPoint = null;
    activity.doNotSell = null;
    activity.addCartBtn = null;
    activity.scrollView = null;
    activity.msgCenter = null;
    activity.collectionBtn = null;
    activity.redPoint = null;
    activity.headerTitle2 = null;
    activity.headLeftText2 = null;
    activity.headRightText2 = null;
    activity.showMsgLayout2 = null;
    activity.showMessageLayout1 = null;
    activity.redPoingt2 = null;
    activity.bottomLayout = null;
    activity.mProgressBar = null;
    activity.progressView = null;
    activity.loadingErrorView = null;
    activity.loadingErrorImg = null;
    activity.loadingErrorMsgText = null;
    activity.loadingErrorBtn = null;
    activity.statusText = null;

    // Each listener captures the activity, so clearing it breaks the path from a view that is
    // still alive back to the activity.
    headLeftTextView.setOnClickListener(null);
    headLeftTextView = null;
    headLeftText1View.setOnClickListener(null);
    headLeftText1View = null;
    headRightTextView.setOnClickListener(null);
    headRightTextView = null;
    headRightText1View.setOnClickListener(null);
    headRightText1View = null;
    headLeftText2View.setOnClickListener(null);
    headLeftText2View = null;
    headRightText2View.setOnClickListener(null);
    headRightText2View = null;
    progressBarContainerView.setOnClickListener(null);
    progressBarContainerView = null;
    progressViewContainer.setOnClickListener(null);
    progressViewContainer = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;

    // Base state is released after this class's own fields.
    super.unbind();
  }

  /**
   * Header views come in three sets, with no suffix, 1 and 2; only their left and right texts get
   * listeners, and the other header views are bound without one.
   */
  @UiThread
  public PreviewGoodsActivity_ViewBinding(final PreviewGoodsActivity activity, View source) {
    super(activity, source.getContext());

    this.activity = activity;

    View view;
    // A missing id, or a view of another type, makes ButterKnife throw IllegalStateException
    // naming the quoted field.
    activity.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    activity.header1 = Utils.findRequiredViewAsType(source, R.id.header1, "field 'header1'", RelativeLayout.class);
    activity.header2 = Utils.findRequiredViewAsType(source, R.id.header2, "field 'header2'", RelativeLayout.class);
    // Clickable views follow one pattern: find as a plain View, cast into the activity's field,
    // keep it here for unbinding, then attach a listener.
    view = Utils.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    activity.headLeftText = Utils.castView(view, R.id.head_left_text, "field 'headLeftText'", TextView.class);
    headLeftTextView = view;
    // The listener ignores a click that follows the previous one too closely, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler, so the activity must tell the source apart
        // by v, for instance by its id.
        activity.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_left_text1, "field 'headLeftText1' and method 'OnClickListener'");
    activity.headLeftText1 = Utils.castView(view, R.id.head_left_text1, "field 'headLeftText1'", TextView.class);
    headLeftText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'headRightText' and method 'OnClickListener'");
    activity.headRightText = Utils.castView(view, R.id.head_right_text, "field 'headRightText'", TextView.class);
    headRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text1, "field 'headRightText1' and method 'OnClickListener'");
    activity.headRightText1 = Utils.castView(view, R.id.head_right_text1, "field 'headRightText1'", TextView.class);
    headRightText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    activity.showMsgLayout = Utils.findRequiredViewAsType(source, R.id.show_message_layout, "field 'showMsgLayout'", RelativeLayout.class);
    activity.msgRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point1, "field 'msgRedPoint'", ImageView.class);
    activity.doNotSell = Utils.findRequiredViewAsType(source, R.id.do_not_sell, "field 'doNotSell'", Button.class);
    // addCartBtn is bound here without a click listener.
    activity.addCartBtn = Utils.findRequiredViewAsType(source, R.id.add_cart_btn, "field 'addCartBtn'", Button.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
    activity.msgCenter = Utils.findRequiredViewAsType(source, R.id.message_center, "field 'msgCenter'", ImageView.class);
    activity.collectionBtn = Utils.findRequiredViewAsType(source, R.id.collection_btn, "field 'collectionBtn'", TextView.class);
    activity.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    activity.headerTitle2 = Utils.findRequiredViewAsType(source, R.id.header_title2, "field 'headerTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_left_text2, "field 'headLeftText2' and method 'OnClickListener'");
    activity.headLeftText2 = Utils.castView(view, R.id.head_left_text2, "field 'headLeftText2'", TextView.class);
    headLeftText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text2, "field 'headRightText2' and method 'OnClickListener'");
    activity.headRightText2 = Utils.castView(view, R.id.head_right_text2, "field 'headRightText2'", TextView.class);
    headRightText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    activity.showMsgLayout2 = Utils.findRequiredViewAsType(source, R.id.show_message_layout2, "field 'showMsgLayout2'", RelativeLayout.class);
    activity.showMessageLayout1 = Utils.findRequiredViewAsType(source, R.id.show_message_layout1, "field 'showMessageLayout1'", RelativeLayout.class);
    activity.redPoingt2 = Utils.findRequiredViewAsType(source, R.id.red_point2, "field 'redPoingt2'", ImageView.class);
    activity.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // This id is taken from the com.easemob.chat.R class rather than the app's R, so the layout
    // must carry a view under that id.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    activity.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressBarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    activity.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    progressViewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    // Only error_btn is clickable in the error area; the error container itself gets no listener
    // here.
    activity.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'loadingErrorView'", LinearLayout.class);
    activity.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'loadingErrorImg'", ImageView.class);
    activity.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    activity.loadingErrorBtn = Utils.castView(view, R.id.error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClickListener(v);
      }
    });
    // statusText gets no listener, so unbind() only nulls its field and has no listener to remove.
    activity.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
  }
}
