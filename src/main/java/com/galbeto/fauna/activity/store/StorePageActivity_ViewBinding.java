/*
 * Looks up the store page's views by id under a root view and assigns them to StorePageActivity
 * fields, using ButterKnife utilities. Seven of the views get a debouncing click listener, and
 * every listener forwards to the one target.OnClickListener(v), so the activity must tell the
 * clicks apart by the view passed in. The binder keeps each clicked view in its own field so that
 * unbind can detach those listeners later. unbind then clears every field it assigned on the
 * target. A binder can be unbound only once.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class StorePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StorePageActivity target;

  private View progressClickView;

  private View progressBarClickView;

  private View backTopView;

  private View collectionStoreContainer;

  private View chatServiceContainer;

  private View loadingErrorRetryView;

  private View loadingAgainButton;

  @UiThread
  public StorePageActivity_ViewBinding(StorePageActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StorePageActivity target = this.target;
    // A second unbind call fails here instead of clearing fields on an activity that no longer
    // belongs to this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its target first, so a later unbind call takes the exception path above.
    this.target = null;

    target.collectionStore = null;
    target.listView = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mProgressBar = null;
    target.collectionImg = null;
    target.bottomLayoutContainer = null;
    target.backTop = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped. Otherwise a view that outlives the activity would still reach it through its
    // listener.
    progressClickView.setOnClickListener(null);
    progressClickView = null;
    progressBarClickView.setOnClickListener(null);
    progressBarClickView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    collectionStoreContainer.setOnClickListener(null);
    collectionStoreContainer = null;
    chatServiceContainer.setOnClickListener(null);
    chatServiceContainer = null;
    loadingErrorRetryView.setOnClickListener(null);
    loadingErrorRetryView = null;
    loadingAgainButton.setOnClickListener(null);
    loadingAgainButton = null;

    // The base class is unbound last, after all of this class's own fields are released.
    super.unbind();
  }

  @UiThread
  public StorePageActivity_ViewBinding(final StorePageActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.collectionStore = Utils.findRequiredViewAsType(source, R.id.collection_store, "field 'collectionStore'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.store_list_view, "field 'listView'", RecyclerView.class);
    // A scratch variable reused for each clickable view, so the raw View can be both cast into a
    // field and given a listener.
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // LinearLayout. Each error message includes the description string given here.
    target.progressView = Utils.castView(view = Utils.findRequiredView(source, R.id.progress_bar_container, "field 'progressView' and method 'OnClickListener'"), R.id.progress_bar_container, "field 'progressView'", LinearLayout.class);
    progressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // This id is taken from another package's R class, not the app's, so the layout must contain a
    // view carrying that id.
    target.mProgressBar = Utils.castView(view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'"), com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.collectionImg = Utils.findRequiredViewAsType(source, R.id.ico_shoucang, "field 'collectionImg'", ImageView.class);
    target.bottomLayoutContainer = Utils.findRequiredViewAsType(source, R.id.bottom_layout_container, "field 'bottomLayoutContainer'", LinearLayout.class);
    target.backTop = Utils.castView(view = Utils.findRequiredView(source, R.id.back_top, "field 'backTop' and method 'OnClickListener'"), R.id.back_top, "field 'backTop'", ImageButton.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // This view, and the three after it, has a click handler but no field on the activity. Only
    // this binder's field keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.collection_store_container, "method 'OnClickListener'");
    collectionStoreContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_service_container, "method 'OnClickListener'");
    chatServiceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_error_retry_btn, "method 'OnClickListener'");
    loadingErrorRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }
}
