/*
 * Connects CollectionStoreFragment's view fields to views in the inflated layout and routes clicks
 * on three of them to its OnClickListener method. The constructor looks up each view by id; the
 * lookup fails when a required view is absent or has the wrong type. It keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears every bound field and listener,
 * then lets the superclass clear its own bindings, and it may run only once per instance.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class CollectionStoreFragment_ViewBinding extends FaunaBaseFragment_ViewBinding{
  private CollectionStoreFragment target;

  /**
   * Kept only so unbind can remove the click listeners. Despite their names, these hold the
   * clickable views themselves.
   */
  private View progressViewClickListener,progressBarClickListener,loadingErrorBtnClickListener;

  @UiThread
  public CollectionStoreFragment_ViewBinding(CollectionStoreFragment target, View source) {
    // The superclass call comes first, as Java requires, and receives the target and the source
    // view's context.
    super(target,source.getContext());
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source,R.id.list_view,"field 'listView'",ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source,R.id.ptr_frame_layout,"field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source,R.id.load_more_container,"field 'loadMoreContainer'", LoadMoreListViewContainer.class);

    // Looked up as a plain View first, so one reference serves both the field cast and the
    // listener.
    progressViewClickListener = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView=Utils.castView(progressViewClickListener,R.id.progress_view,"field 'progressView'", LinearLayout.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession. All three clickable
    // views forward to the same target method, which switches on the view id.
    progressViewClickListener.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });

    progressBarClickListener = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar=Utils.castView(progressBarClickListener,R.id.progress,"field 'progressBar'", LinearLayout.class);
    progressBarClickListener.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });

    target.loadingErrorView=Utils.findRequiredViewAsType(source,R.id.loading_error_view,"field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText=Utils.findRequiredViewAsType(source,R.id.loading_error_msg_text,"field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg=Utils.findRequiredViewAsType(source,R.id.loading_error_img,"field 'loadingErrorImg'", ImageView.class);
    loadingErrorBtnClickListener = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn=Utils.castView(loadingErrorBtnClickListener,R.id.loading_error_btn,"field 'loadingErrorBtn'",Button.class);
    loadingErrorBtnClickListener.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionStoreFragment target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once.
    if(target==null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.listView=null;
    target.ptrFrameLayout=null;
    target.loadMoreContainer=null;
    target.progressView=null;
    target.progressBar=null;
    target.loadingErrorView=null;
    target.loadingErrorMsgText=null;
    target.loadingErrorImg=null;
    target.loadingErrorBtn=null;
    // Listeners are detached so the views stop holding them, since each listener references this
    // binding's target.
    progressViewClickListener.setOnClickListener(null);
    progressViewClickListener=null;
    progressBarClickListener.setOnClickListener(null);
    progressBarClickListener=null;
    loadingErrorBtnClickListener.setOnClickListener(null);
    loadingErrorBtnClickListener=null;
    // The superclass unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
