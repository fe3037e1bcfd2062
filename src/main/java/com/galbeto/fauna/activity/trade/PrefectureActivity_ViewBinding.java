/*
 * Wires PrefectureActivity to its layout. Nineteen view fields are looked up, four views send taps
 * to the single OnClickListener(View) method, and the list sends item taps to OnItemClickListener
 * with only the position. Each clickable view is also stored in a private field here, so unbind
 * can detach its listener after nulling the activity's fields. A missing view or a view of the
 * wrong type stops binding with an exception naming the field.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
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
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class PrefectureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrefectureActivity target;

  /**
   * These five private views hold listeners and are kept only so unbind can remove them.
   */
  private View viewRegionLayout;

  private View viewListView;

  private View viewLoadingErrorBtn;

  private View viewKindLayout;

  private View viewTimeSortLayout;

  @UiThread
  public PrefectureActivity_ViewBinding(PrefectureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrefectureActivity_ViewBinding(final PrefectureActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.region_layout, "field 'regionLayout' and method 'OnClickListener'");
    target.regionLayout = Utils.castView(view, R.id.region_layout, "field 'regionLayout'", RelativeLayout.class);
    viewRegionLayout = view;
    // Region, kind, time-sort and error-button taps all reach the same method, so the activity has
    // only the passed view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.kindText = Utils.findRequiredViewAsType(source, R.id.kind_text, "field 'kindText'", TextView.class);
    target.kindTriangleImg = Utils.findRequiredViewAsType(source, R.id.kind_triangle, "field 'kindTriangleImg'", ImageView.class);
    target.regionText = Utils.findRequiredViewAsType(source, R.id.region_text, "field 'regionText'", TextView.class);
    target.regionTriangleImg = Utils.findRequiredViewAsType(source, R.id.region_triangle, "field 'regionTriangleImg'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_sort_text, "field 'timeText'", TextView.class);
    target.timeTriangle = Utils.findRequiredViewAsType(source, R.id.time_triangle, "field 'timeTriangle'", ImageView.class);
    // The list gets an item listener, not a click listener. Casting it to AdapterView is valid
    // because the same view was just checked as a ListView.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded and the row id is dropped, so OnItemClickListener must
        // map the position to its own data; any ListView header rows count toward the position.
        target.OnItemClickListener(position
        );
      }
    });
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    // progressView binds to the loading id and progressBar to the progress id, the reverse of how
    // NewTradeActivity names those two views.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingErrorImg'", ImageView.class);
    // The error button is bound to a field, because the activity reads or sets its label, and it
    // also sends its taps to OnClickListener.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kind_layout, "field 'kindLayout' and method 'OnClickListener'");
    target.kindLayout = Utils.castView(view, R.id.kind_layout, "field 'kindLayout'", RelativeLayout.class);
    viewKindLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_sort_layout, "field 'timeSortLayout' and method 'OnClickListener'");
    target.timeSortLayout = Utils.castView(view, R.id.time_sort_layout, "field 'timeSortLayout'", RelativeLayout.class);
    viewTimeSortLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  /**
   * Releases in the order used by binding: the activity fields first, then each stored listener
   * view, then the base class. The list is cast back to AdapterView to clear its item listener. A
   * second call throws because target is already null.
   */
  @Override
  public void unbind() {
    PrefectureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.regionLayout = null;
    target.kindText = null;
    target.kindTriangleImg = null;
    target.regionText = null;
    target.regionTriangleImg = null;
    target.timeText = null;
    target.timeTriangle = null;
    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.kindLayout = null;
    target.timeSortLayout = null;

    viewRegionLayout.setOnClickListener(null);
    viewRegionLayout = null;
    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewKindLayout.setOnClickListener(null);
    viewKindLayout = null;
    viewTimeSortLayout.setOnClickListener(null);
    viewTimeSortLayout = null;

    super.unbind();
  }
}
