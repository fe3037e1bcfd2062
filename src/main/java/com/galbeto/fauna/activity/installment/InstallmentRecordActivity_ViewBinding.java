/*
 * Binds the activity's view fields by resource id and routes list item taps and button clicks into
 * the activity's OnItemClickListener and OnClickListener. Each view that receives a listener is
 * also kept in a field here, so unbind can detach the listener and null every bound field.
 */
package com.galbeto.fauna.activity.installment;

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

/**
 * The target and the listener-bearing views are held until unbind and released there.
 */
public class InstallmentRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InstallmentRecordActivity target;

  private View viewListView;

  private View viewProgressBar;

  private View viewProgressView;

  private View viewPayNow;

  private View viewBottomCheckLayout;

  private View viewBack;

  private View viewLoadingAgain;

  @UiThread
  public InstallmentRecordActivity_ViewBinding(InstallmentRecordActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentRecordActivity_ViewBinding(final InstallmentRecordActivity target, View source) {
    // The base binding receives the target and the source view's context before any view is looked
    // up.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every listed view must exist.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClickListener(position);
      }
    });
    target.checkNumText = Utils.findRequiredViewAsType(source, R.id.check_num, "field 'checkNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgressBar = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.payment_immediately_btn, "field 'payNow' and method 'OnClickListener'");
    target.payNow = Utils.castView(view, R.id.payment_immediately_btn, "field 'payNow'", Button.class);
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_listview_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.bottomCheckImg = Utils.findRequiredViewAsType(source, R.id.bottom_check_img, "field 'bottomCheckImg'", ImageView.class);
    // This layout is bound only for its click method and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.bottom_img_check_layout, "method 'OnClickListener'");
    viewBottomCheckLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // The loading_error_btn view is kept in viewBack so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "method 'OnClickListener'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is already null after the first.
    InstallmentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer refers to the views.
    target.listView = null;
    target.checkNumText = null;
    target.mProgressBar = null;
    target.progressView = null;
    target.loadingErrorImg = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.bottomLayout = null;
    target.frameLayout = null;
    target.payNow = null;
    target.loadMoreListViewContainer = null;
    target.bottomCheckImg = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
    // Detaches every listener so the views no longer refer to the activity through the anonymous
    // listener classes.
    viewProgressBar.setOnClickListener(null);
    viewProgressBar = null;
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewBottomCheckLayout.setOnClickListener(null);
    viewBottomCheckLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoadingAgain.setOnClickListener(null);
    viewLoadingAgain = null;

    // The base class unbinds last, after this class has released its own references.
    super.unbind();
  }
}
