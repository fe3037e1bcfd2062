/*
 * Wires GroupActivity to its layout: the constructor looks up each required view under a root view
 * and stores it in the activity's fields. It routes clicks from six views to the activity's single
 * OnClickListener method and copies seven color resources into int fields. unbind undoes this in
 * reverse by clearing the fields and detaching the listeners. It must follow the constructor and
 * may run only once, because a second call finds target already null and throws. The listener
 * views are also kept in this binding's own fields, so unbind can reach them after the activity's
 * fields are cleared.
 */
package com.galbeto.fauna.activity.activities;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class GroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupActivity target;

  private View searchDeleteView;
  private View downView;
  private View secondaryBtn;
  private View backButton;
  private View loadingAgainBtn;
  private View closeBtn;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    // With no root view given, the window's decor view is used, so any id in the whole activity
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error message.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'",
        AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'toolbar'",
        Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.group_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'",
        ListView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'",
        LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);

    View view;
    // The view is fetched untyped and then cast separately, so the raw View can be kept for unbind
    // while the typed reference goes into the activity's field.
    view = Utils.findRequiredView(source, R.id.search_delete_layout, "field 'searchDeleteLayout' and method 'OnClickListener'");
    target.searchDeleteLayout = Utils.castView(view, R.id.search_delete_layout,
        "field 'searchDeleteLayout'", LinearLayout.class);
    searchDeleteView = view;
    // A debouncing listener lets rapid repeated taps count as one, so OnClickListener is not
    // entered twice for a single gesture.
    searchDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'OnClickListener'");
    target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", RelativeLayout.class);
    downView = view;
    downView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.downBtn = Utils.findRequiredViewAsType(source, R.id.down_btn, "field 'downBtn'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate_layout, "field 'coordinatorLayout'",
        CoordinatorLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'",
        NoScrollGridView.class);

    // search_btn gets no field on the activity, only a click route; secondaryBtn keeps it so its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'OnClickListener'");
    secondaryBtn = view;
    secondaryBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClickListener'");
    backButton = view;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainBtn = view;
    loadingAgainBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'OnClickListener'");
    closeBtn = view;
    closeBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });

    // Colors are resolved once, at bind time, through ContextCompat, which reads them the same way
    // on every API level; later resource changes are not picked up until the next bind.
    Context context = source.getContext();
    target.PURPLE_1 = ContextCompat.getColor(context, R.color.purple_1);
    target.PURPLE_2 = ContextCompat.getColor(context, R.color.purple_2);
    target.RED_1 = ContextCompat.getColor(context, R.color.red_1);
    target.GREEN_3 = ContextCompat.getColor(context, R.color.green_3);
    target.WHITE_COLOR = ContextCompat.getColor(context, R.color.white_color);
    target.BLACK_1 = ContextCompat.getColor(context, R.color.black_1);
    target.BLACK_2 = ContextCompat.getColor(context, R.color.black_2);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable before the field is cleared, so the activity's
    // fields can still be reached after this.target is null.
    GroupActivity target = this.target;
    if (target == null) {
      // A second unbind, or one after an earlier unbind, fails here rather than silently doing
      // nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.headImg = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.searchListView = null;
    target.searchLayout = null;
    target.searchText = null;
    target.searchDeleteLayout = null;
    target.downImg = null;
    target.downBtn = null;
    target.coordinatorLayout = null;
    target.gridView = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners drops those references even if the views outlive the activity.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    downView.setOnClickListener(null);
    downView = null;
    secondaryBtn.setOnClickListener(null);
    this.secondaryBtn = null;
    backButton.setOnClickListener(null);
    backButton = null;
    loadingAgainBtn.setOnClickListener(null);
    loadingAgainBtn = null;
    closeBtn.setOnClickListener(null);
    closeBtn = null;
    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
