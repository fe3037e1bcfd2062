/*
 * Connects PersonalCouponActivity to its layout. Each required view is looked up under the source
 * root and stored in the activity's fields. The error button and the expired-coupons link also get
 * debounced click listeners that call the activity's OnClickListener, which tells them apart by
 * id. unbind nulls every field, detaches both listeners and then lets the base class clear its
 * bindings; a second call throws.
 */
package com.galbeto.fauna.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PersonalCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalCouponActivity target;

  /**
   * The two clickable views are also kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View loadingErrorBtnView;

  private View lookExpiredCouponView;

  @UiThread
  public PersonalCouponActivity_ViewBinding(PersonalCouponActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCouponActivity_ViewBinding(final PersonalCouponActivity target, View source) {
    super(target, source.getContext());
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // The progress bar's id comes from the chat library's R class, not the app's.
    target.progressBar = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a Button and throws with the quoted description if not.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    // Debouncing drops a burst of taps, so a quick double tap on retry starts a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.noCouponLayout = Utils.findRequiredViewAsType(source, R.id.no_coupon_layout, "field 'noCouponLayout'", RelativeLayout.class);
    // The expired-coupons link is bound the same way: a TextView field plus a click listener on
    // the same view.
    view = Utils.findRequiredView(source, R.id.look_expired_coupon_text, "field 'lookExpiredCouponText' and method 'OnClickListener'");
    target.lookExpiredCouponText = Utils.castView(view, R.id.look_expired_coupon_text, "field 'lookExpiredCouponText'", TextView.class);
    lookExpiredCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCouponActivity target = this.target;
    // A second unbind fails here instead of working on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.noCouponLayout = null;
    target.lookExpiredCouponText = null;

    // Removing each listener releases its anonymous class, which holds the activity.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    lookExpiredCouponView.setOnClickListener(null);
    lookExpiredCouponView = null;

    // The base class clears its bindings last.
    super.unbind();
  }
}
