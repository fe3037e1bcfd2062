/*
 * Wires the store product management screen: header buttons, four status tabs, a pull-to-refresh
 * list inside a load-more container, a progress overlay, an error panel and a search box. The
 * constructor finds each required view under the root and stores typed references in the
 * activity's fields. It routes every click to the activity's OnClickListener and list taps to
 * OnItemClickListener with the row position. Each view given a listener is also kept in a private
 * field, so unbind can detach it after the activity's fields are cleared. unbind may run only once
 * and calls the base binding last.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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

public class StoreProductManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this to reject a
   * second call.
   */
  private StoreProductManageActivity target;

  /**
   * Each view* field holds a view that received a listener. That includes the four status layouts,
   * which have no activity field, so unbind can still reach them.
   */
  private View viewHeadLeftText;

  private View viewListView;

  private View viewProgressView;

  private View viewProgressBar;

  private View viewLoadingErrorBtn;

  private View viewSearchDeleteLayout;

  private View viewHeadRightText;

  private View viewOnBoardLayout;

  private View viewUnderPassingLayout;

  private View viewUnpassedLayout;

  private View viewOffBoardLayout;

  @UiThread
  public StoreProductManageActivity_ViewBinding(StoreProductManageActivity target) {
    // Passes the window's decor view as the root, so every id below is searched across the full
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StoreProductManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else is released, so a repeated unbind fails at the check above
    // instead of dereferencing nulled fields.
    this.target = null;

    target.headerContainer = null;
    target.headLeftText = null;
    target.onBorderText = null;
    target.underPassingText = null;
    target.unPassedText = null;
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.listView = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.offBorderText = null;
    target.searchText = null;
    target.searchDeleteLayout = null;
    target.headRightText = null;
    target.searchDeleteImg = null;

    // The listeners are anonymous classes that capture target, so each must be removed for the
    // views to stop holding the activity.
    viewHeadLeftText.setOnClickListener(null);
    viewHeadLeftText = null;
    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewProgressBar.setOnClickListener(null);
    viewProgressBar = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewSearchDeleteLayout.setOnClickListener(null);
    viewSearchDeleteLayout = null;
    viewHeadRightText.setOnClickListener(null);
    viewHeadRightText = null;
    viewOnBoardLayout.setOnClickListener(null);
    viewOnBoardLayout = null;
    viewUnderPassingLayout.setOnClickListener(null);
    viewUnderPassingLayout = null;
    viewUnpassedLayout.setOnClickListener(null);
    viewUnpassedLayout = null;
    viewOffBoardLayout.setOnClickListener(null);
    viewOffBoardLayout = null;

    // The base class releases its own bindings after this class has cleared its own.
    super.unbind();
  }

  @UiThread
  public StoreProductManageActivity_ViewBinding(final StoreProductManageActivity target,
      View source) {
    // The base binding runs first with the same context, so its fields are ready before these
    // lookups.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerContainer'", LinearLayout.class);
    // A missing id makes findRequiredView throw IllegalStateException whose message includes this
    // description, so a layout lacking any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    // castView checks the found view against the requested type and throws IllegalStateException
    // naming the field on a mismatch.
    target.headLeftText = Utils.castView(view, R.id.head_left_text, "field 'headLeftText'", TextView.class);
    viewHeadLeftText = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click handler here calls the same activity method with the clicked view, so the
        // activity has to tell sources apart by the view it receives.
        target.OnClickListener(v);
      }
    });
    target.onBorderText = Utils.findRequiredViewAsType(source, R.id.on_board_text, "field 'onBorderText'", TextView.class);
    target.underPassingText = Utils.findRequiredViewAsType(source, R.id.under_passing_text, "field 'underPassingText'", TextView.class);
    target.unPassedText = Utils.findRequiredViewAsType(source, R.id.unpassed_text, "field 'unPassedText'", TextView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_in_inventory_ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.fragment_in_inventory_load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    view = Utils.findRequiredView(source, R.id.fragment_in_inventory_list_view, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.fragment_in_inventory_list_view, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the parent, row view and row id are dropped.
        // Tapping the third row passes 2, and positions also count any header views the list has.
        target.OnItemClickListener(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_layout, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // This id comes from another package's R class rather than the app's, so the layout must
    // contain a view carrying that library id.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'progressBar'", LinearLayout.class);
    viewProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_override_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.view_error_override_msg, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.view_error_override_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_error_override_button, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.view_error_override_button, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.offBorderText = Utils.findRequiredViewAsType(source, R.id.off_board_text, "field 'offBorderText'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
    target.searchDeleteLayout = Utils.castView(view, R.id.search_delete_layout, "field 'searchDeleteLayout'", LinearLayout.class);
    viewSearchDeleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'headRightText' and method 'OnClickListener'");
    target.headRightText = Utils.castView(view, R.id.head_right_text, "field 'headRightText'", Button.class);
    viewHeadRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.searchDeleteImg = Utils.findRequiredViewAsType(source, R.id.search_delete_img, "field 'searchDeleteImg'", ImageView.class);
    // Bound only for its click, with no activity field, so viewOnBoardLayout is the only reference
    // to it and is what unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.on_board_layout, "method 'OnClickListener'");
    viewOnBoardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Like the on-board layout, the under-passing, unpassed and off-board layouts are click
    // targets only and are reached solely through their view* fields.
    view = Utils.findRequiredView(source, R.id.under_passing_layout, "method 'OnClickListener'");
    viewUnderPassingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unpassed_layout, "method 'OnClickListener'");
    viewUnpassedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_board_layout, "method 'OnClickListener'");
    viewOffBoardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }
}
