/*
 * Wires the search-result screen's views into a MainPageSearchResultActivity's fields and sends
 * clicks on the error button to the activity's OnClickListener method, then undoes that wiring on
 * unbind. The two-argument constructor does all lookups against a given root view, and the
 * one-argument form passes the activity window's decor view as that root. unbind works only once:
 * it clears the target reference first, so a second call throws IllegalStateException, and then it
 * nulls each field and detaches the listener before the base binding unbinds.
 */
package com.galbeto.fauna.activity.mainPages;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class MainPageSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainPageSearchResultActivity target;

  /**
   * Held here so unbind can still detach the click listener after the activity's loadingErrorBtn
   * field has been nulled.
   */
  private View errorButtonView;

  @UiThread
  public MainPageSearchResultActivity_ViewBinding(MainPageSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MainPageSearchResultActivity target = this.target;
    // Guards against a double unbind, because target is set to null on the next line and any later
    // call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.loadMoreContainer = null;
    target.listView = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.loadingErrorImg = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which it captured
    // through target.
    errorButtonView.setOnClickListener(null);
    errorButtonView = null;

    super.unbind();
  }

  @UiThread
  public MainPageSearchResultActivity_ViewBinding(MainPageSearchResultActivity target, View source) {
    // The base binding is set up first, with the activity and the root view's Context.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'listView'", ListView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // Looked up once as a plain View because it serves both as the loadingErrorBtn field, after
    // castView checks that it is a Button, and as the click target; the lookup throws if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    errorButtonView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards the view
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
  }
}
