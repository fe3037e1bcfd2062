/*
 * Connects ChooseCarTypeActivity to its layout. It finds each required view by id, stores it in
 * the activity's fields, and routes list taps, by position, to OnItemClickListener. Clicks on the
 * progress, retry and search views go to OnClickListener. unbind detaches every listener and
 * clears the fields, and it may run only once.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.SideBar;

public class ChooseCarTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null after unbind.
   */
  private ChooseCarTypeActivity target;

  /**
   * Clickable views are held so unbind can detach their listeners.
   */
  private View viewListView;

  private View viewProgress;

  private View viewLoadingAgainBtn;

  private View viewSearchLayout;

  @UiThread
  public ChooseCarTypeActivity_ViewBinding(ChooseCarTypeActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarTypeActivity_ViewBinding(final ChooseCarTypeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Uses the fully named app R class, since the imported R supplies only the progress id.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.listview, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, com.galbeto.fauna.R.id.listview, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the activity reads the item from its own adapter.
        target.OnItemClickListener(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgress = view;
    // Attaching this listener makes the progress view clickable, so taps on it do not reach views
    // beneath it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mdialogTextView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.dialog, "field 'mdialogTextView'", TextView.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The search view is looked up only to attach its click listener; no activity field stores it.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.search_layout, "method 'OnClickListener'");
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCarTypeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mProgressBar = null;
    target.loadingFailView = null;
    target.mSideBar = null;
    target.mdialogTextView = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    viewListView = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;

    // The parent's unbind runs last, after this class's own references are cleared.
    super.unbind();
  }
}
