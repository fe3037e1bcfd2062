/*
 * Connects a MySupplyFragment to its inflated layout. The constructor looks up each required view
 * in source by id and stores it in the fragment's field. It also wires the list's row clicks to
 * the fragment's OnItemClickListener and three views' clicks to its OnClickListener. Views that
 * carry a listener are kept in this object's own fields so that unbind can detach them later.
 * unbind may run only once after construction: it clears the fragment's view fields and listeners,
 * then hands over to the superclass.
 */
package com.galbeto.fauna.fragment;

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
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class MySupplyFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Bound fragment, set to null by unbind, which is how a repeated unbind is detected.
   */
  private MySupplyFragment target;

  /**
   * Kept only so that unbind can remove the item click listener; the other View fields below serve
   * the same purpose for click listeners.
   */
  private View viewListView;

  private View viewLoadingErrorBtn;

  private View viewRequireText;

  private View viewSupplyText;

  @UiThread
  public MySupplyFragment_ViewBinding(final MySupplyFragment target, View source) {
    // The superclass receives the fragment and the Context of the layout root.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView fails with an exception whose message includes this description when the id
    // is absent, so every view looked up here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is passed on; the parent, the row view and the row id are dropped.
        target.OnItemClickListener(position);
      }
    });
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_layout, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick; this
    // view, requireText and supplyText all reach the same OnClickListener, which has to tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.require_text, "field 'requireText' and method 'OnClickListener'");
    target.requireText = Utils.castView(view, com.galbeto.fauna.R.id.require_text, "field 'requireText'", TextView.class);
    viewRequireText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.supply_text, "field 'supplyText' and method 'OnClickListener'");
    target.supplyText = Utils.castView(view, com.galbeto.fauna.R.id.supply_text, "field 'supplyText'", TextView.class);
    viewSupplyText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.headerContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.titleFlagContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.title_flag_container, "field 'titleFlagContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySupplyFragment target = this.target;
    // Guards against a second call: after the first unbind the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field of the fragment is cleared so the fragment no longer holds the layout's
    // views.
    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreContainer = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.requireText = null;
    target.supplyText = null;
    target.headerContainer = null;
    target.titleFlagContainer = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    // Listeners are detached before the references are dropped, so the views stop pointing back to
    // the fragment through the anonymous classes.
    viewListView = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewRequireText.setOnClickListener(null);
    viewRequireText = null;
    viewSupplyText.setOnClickListener(null);
    viewSupplyText = null;
    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
