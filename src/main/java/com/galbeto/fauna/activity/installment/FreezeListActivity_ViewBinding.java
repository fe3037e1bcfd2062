/*
 * Wires FreezeListActivity's views and handlers. Each bound view is looked up by id in the source
 * view and cast to its field's type. Taps on the list, the two progress overlays, the pay button,
 * the back button and the retry button are forwarded to the activity's OnItemClickListener and
 * OnClickListener. The views that received listeners are kept in fields so that unbind can detach
 * them. unbind works only once: it nulls every bound field, removes the listeners and then calls
 * the parent's unbind.
 */
package com.galbeto.fauna.activity.installment;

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

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class FreezeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private FreezeListActivity target;

  /**
   * This field and the view fields below are held only so that unbind can remove the listeners set
   * on them.
   */
  private View viewListView;

  private View viewProgressBar;

  private View viewProgressView;

  private View viewBackButton;

  private View viewPayNow;

  private View viewLoadingAgainBtn;

  @UiThread
  public FreezeListActivity_ViewBinding(FreezeListActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreezeListActivity_ViewBinding(final FreezeListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent, and
    // castView fails in the same way if the view is not a ListView.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.listView, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, com.galbeto.fauna.R.id.listView, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClickListener(position);
      }
    });
    // Uses the R class imported from the chat library, matching the activity's annotation; the
    // other ids are qualified with the app's own R.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgressBar = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. Every click target here ends in the same OnClickListener, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, com.galbeto.fauna.R.id.loading_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // Views without handlers use findRequiredViewAsType, which finds and casts in a single call.
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.list_activity_frame, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.load_more_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.payment_immediately_btn, "field 'payNow' and method 'OnClickListener'");
    target.payNow = Utils.castView(view, com.galbeto.fauna.R.id.payment_immediately_btn, "field 'payNow'", Button.class);
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.bottomCheckImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.bottom_check_img, "field 'bottomCheckImg'", ImageView.class);
    target.bottomImgCheckLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.bottom_img_check_layout, "field 'bottomImgCheckLayout'", LinearLayout.class);
    target.checkTextInfo = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.check_text_info, "field 'checkTextInfo'", TextView.class);
    target.checkNumText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.check_num, "field 'checkNumText'", TextView.class);
    // back_button and loading_again_btn have no field on the activity, so only their listeners are
    // bound.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.back_button, "method 'OnClickListener'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FreezeListActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mProgressBar = null;
    target.progressView = null;
    target.loadingErrorImg = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.frameLayout = null;
    target.loadMoreListViewContainer = null;
    target.payNow = null;
    target.bottomCheckImg = null;
    target.bottomImgCheckLayout = null;
    target.checkTextInfo = null;
    target.checkNumText = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
    viewProgressBar.setOnClickListener(null);
    viewProgressBar = null;
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;

    // The parent's bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
