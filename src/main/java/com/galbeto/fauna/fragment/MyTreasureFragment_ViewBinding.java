/*
 * Connects a MyTreasureFragment to its inflated layout. The constructor finds each required view
 * in source by id and assigns it to the fragment's field. It forwards list row clicks to
 * OnItemClickListener, and clicks on progressView, the error button and progress to
 * OnClickListener. The four views with listeners are also kept here so that unbind, which may run
 * only once, can detach them after clearing the fragment's fields.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class MyTreasureFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Bound fragment, set to null by unbind so that a repeated unbind is detected.
   */
  private MyTreasureFragment target;

  /**
   * Kept only for unbind, which removes the listener from it; the three View fields below serve
   * the same purpose.
   */
  private View viewListView;

  private View viewProgressView;

  private View viewLoadingErrorBtn;

  private View viewProgress;

  @UiThread
  public MyTreasureFragment_ViewBinding(final MyTreasureFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view is not of the given class.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    view = Utils.findRequiredView(source, R.id.content_list, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.content_list, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position reaches the fragment; the parent, the row view and the row id are
        // dropped.
        target.OnItemClickListener(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeats before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    // The error button shares OnClickListener with both progress views; the fragment's handler
    // acts only when the clicked view's id is loading_error_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // This id comes from the com.easemob.chat resource class, as does the fragment's @BindView for
    // progress.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'progress' and method 'OnClickListener'");
    target.progress = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'progress'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyTreasureFragment target = this.target;
    // Guards against a second call, since the first unbind leaves the target null.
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
    target.progress = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
