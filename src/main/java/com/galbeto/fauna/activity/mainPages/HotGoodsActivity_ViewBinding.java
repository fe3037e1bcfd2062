/*
 * Binds HotGoodsActivity's view fields to views found by id, connects the error button to its
 * click handler, and releases all of these on unbind. The constructor looks up and casts each
 * required view. It also keeps the error button in errorButtonView so unbind can remove its
 * listener. Build the binding before the activity uses its view fields, and call unbind once,
 * after which those fields are null.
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

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class HotGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on unbind; a null value marks the binding as already released.
   */
  private HotGoodsActivity target;

  private View errorButtonView;

  @UiThread
  public HotGoodsActivity_ViewBinding(HotGoodsActivity target) {
    // Uses the window's decor view as the root in which views are searched for.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotGoodsActivity_ViewBinding(final HotGoodsActivity target, View source) {
    // The base binding is set up first, using the source view's context.
    super(target, source.getContext());

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.swipe_refresh_lv, "field 'listView'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loadMoreContainer, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.progressView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // This lookup uses the id from the other imported R class, not from com.galbeto.fauna.R.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loadingErrorView, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loadingErrorImg, "field 'loadingErrorImg'", ImageView.class);
    // Found once as a plain View, so the same instance serves as both the field and the click
    // target.
    View view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loadingErrorBtn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loadingErrorBtn, "field 'loadingErrorBtn'", Button.class);
    errorButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotGoodsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }else{
      this.target = null;
    }

    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreContainer = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    // Removes the listener so the view no longer refers to the target.
    errorButtonView.setOnClickListener(null);
    errorButtonView = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
