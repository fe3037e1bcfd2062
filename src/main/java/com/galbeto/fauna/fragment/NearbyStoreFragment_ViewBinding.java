/*
 * Fills NearbyStoreFragment's @BindView fields from an inflated layout and sends clicks on the
 * error button to the fragment's OnClickListener method. unbind reverses all of this. The
 * constructor writes straight into the fragment's package-private fields, so this class must stay
 * in the same package. Every lookup is required: a missing id, or a view of the wrong type, throws
 * IllegalStateException during construction, and the message carries the quoted description.
 * unbind works only once; a second call throws.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class NearbyStoreFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Cleared at the start of unbind; a null here means the bindings have already been released.
   */
  private NearbyStoreFragment target;

  /**
   * The button view is kept here so that unbind can remove its click listener after the fragment's
   * field has been nulled.
   */
  private View loadingErrorBtnView;

  @UiThread
  public NearbyStoreFragment_ViewBinding(final NearbyStoreFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step; if the id is missing or the
    // view is not a ListView, it throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // The button is looked up once and used both for the field and for the listener. The
    // description names both, so a failure message shows that each depends on this id.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    // DebouncingOnClickListener ignores a click that comes in before the previous click's
    // re-enable has run, so a quick double tap reaches OnClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    NearbyStoreFragment target = this.target;
    // This check makes a second unbind fail loudly instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreContainer = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    // The anonymous listener holds target, so removing it stops the button from keeping the
    // fragment reachable.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    // The base class's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
