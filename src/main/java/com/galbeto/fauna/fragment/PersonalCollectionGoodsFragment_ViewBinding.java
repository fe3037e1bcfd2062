/*
 * Connects PersonalCollectionGoodsFragment to its layout: the constructor looks up each required
 * view in source, assigns it to the fragment field of the same name, and routes list item clicks
 * and clicks on three views to the fragment's handler methods. It keeps the views that carry
 * listeners so that unbind() can detach them, clear every bound field and then hand over to the
 * base binding.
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

public class PersonalCollectionGoodsFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private PersonalCollectionGoodsFragment target;

  /**
   * These four fields hold the views that got listeners so unbind() can remove them after the
   * fragment fields are cleared.
   */
  private View boundListView;

  private View boundProgressView;

  private View boundProgressBar;

  private View boundLoadingErrorBtn;

  @UiThread
  public PersonalCollectionGoodsFragment_ViewBinding(final PersonalCollectionGoodsFragment target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    // Looked up as a plain View first because the same object must both be cast into the field and
    // receive a listener.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.list_view, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, com.galbeto.fauna.R.id.list_view, "field 'listView'", ListView.class);
    // Only the row position is passed on; the parent, clicked view and row id are dropped.
    boundListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
        target.OnItemClickListener(position);
      }
    });
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.progressView, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, com.galbeto.fauna.R.id.progressView, "field 'progressView'", LinearLayout.class);
    boundProgressView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on these views calls OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
    boundProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    boundLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCollectionGoodsFragment target = this.target;
    // Calling unbind() twice fails fast here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the fragment, so the fragment must not touch these views after
    // unbinding.
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.listView = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    ((AdapterView<?>) boundListView).setOnItemClickListener(null);
    boundListView = null;
    boundProgressView.setOnClickListener(null);
    boundProgressView = null;
    boundProgressBar.setOnClickListener(null);
    boundProgressBar = null;
    boundLoadingErrorBtn.setOnClickListener(null);
    boundLoadingErrorBtn = null;

    // The base binding is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
