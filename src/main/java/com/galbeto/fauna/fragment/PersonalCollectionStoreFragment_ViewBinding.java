/*
 * Binds PersonalCollectionStoreFragment to its layout: the constructor looks up each required view
 * in source, casts it to the field's type and assigns it to the target. It also sends clicks on
 * the progress view, the progress bar and the error button to target.OnClickListener. The three
 * clickable views are kept so unbind can remove their listeners, and unbind may run only once,
 * after which the target's view fields are null.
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

public class PersonalCollectionStoreFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Set until unbind, which uses its null value to detect a second call.
   */
  private PersonalCollectionStoreFragment target;

  /**
   * Kept only so unbind can remove the click listeners added below.
   */
  private View progressViewRef;
  private View progressBarRef;
  private View loadingErrorBtnRef;

  @UiThread
  public PersonalCollectionStoreFragment_ViewBinding(final PersonalCollectionStoreFragment target, View source) {
    super(target, source.getContext());
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type, so the layout and the field types must match.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    View progressView;
    // The lookup and the cast are split so the untyped View can both be kept for unbind and
    // receive the click listener.
    progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(progressView, R.id.progressView, "field 'progressView'", LinearLayout.class);
    progressViewRef = progressView;
    // DebouncingOnClickListener suppresses rapid repeated clicks before passing the clicked view
    // on.
    progressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    View progressBar;
    progressBar = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(progressBar, R.id.progress, "field 'progressBar'", LinearLayout.class);
    progressBarRef = progressBar;
    progressBar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    View loadingErrorBtn;
    loadingErrorBtn = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(loadingErrorBtn, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnRef = loadingErrorBtn;
    loadingErrorBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCollectionStoreFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the fragment's null checks on progressView and progressBar
    // skip those views.
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.listView = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    // Removing the listeners drops the anonymous classes that still hold the target.
    progressViewRef.setOnClickListener(null);
    progressViewRef = null;
    progressBarRef.setOnClickListener(null);
    progressBarRef = null;
    loadingErrorBtnRef.setOnClickListener(null);
    loadingErrorBtnRef = null;

    // The base class fields are cleared after this class's own fields.
    super.unbind();
  }
}
