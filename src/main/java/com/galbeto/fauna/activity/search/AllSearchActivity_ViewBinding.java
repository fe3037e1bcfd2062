/*
 * Attaches AllSearchActivity's views and click handlers through ButterKnife and detaches them on
 * unbind. The constructor finds each annotated id in the source view, casts it to the field's type
 * and stores it on the activity. It then wires both search bars to the activity's OnClickListener.
 * The two clicked views are kept in fields here so unbind can remove their listeners. unbind must
 * run once after binding, and a second call throws.
 */
package com.galbeto.fauna.activity.search;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollViewPager;

public class AllSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllSearchActivity target;

  private View viewSearchLayout;

  private View viewSmallSearchLayout;

  /**
   * Binding against the window's decor view lets the lookups cover the whole view tree of the
   * activity's window.
   */
  @UiThread
  public AllSearchActivity_ViewBinding(AllSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSearchActivity_ViewBinding(final AllSearchActivity target, View source) {
    // The base binding runs first and receives the source view's context, before any field of the
    // activity is set here.
    super(target, source.getContext());

    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field in the quoted text
    // when the id is missing or has another type. A layout change therefore fails at binding time
    // instead of leaving a null field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.scan_btn, "field 'scanBtn'", RadioButton.class);
    target.categoryBtn = Utils.findRequiredViewAsType(source, R.id.category_btn, "field 'categoryBtn'", RadioButton.class);
    target.brandBtn = Utils.findRequiredViewAsType(source, R.id.brand_btn, "field 'brandBtn'", RadioButton.class);
    target.smallRadioGroup = Utils.findRequiredViewAsType(source, R.id.small_radio_group, "field 'smallRadioGroup'", RadioGroup.class);
    target.smallScanBtn = Utils.findRequiredViewAsType(source, R.id.small_scan_btn, "field 'smallScanBtn'", RadioButton.class);
    target.smallCategoryBtn = Utils.findRequiredViewAsType(source, R.id.small_category_btn, "field 'smallCategoryBtn'", RadioButton.class);
    target.smallBrandBtn = Utils.findRequiredViewAsType(source, R.id.small_brand_btn, "field 'smallBrandBtn'", RadioButton.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text_search, "field 'searchText'", TextView.class);
    // toolbar1 is only shown or hidden, so it is kept as a plain View with no cast.
    target.toolbar1 = Utils.findRequiredView(source, R.id.toolbar1, "field 'toolbar1'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'OnClickListener'");
    viewSearchLayout = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread. This keeps a burst of taps from pushing SearchActivity more than once in that
    // window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_search_layout_search, "method 'OnClickListener'");
    viewSmallSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllSearchActivity target = this.target;
    // Because target is cleared right after this check, a repeat call stops here instead of
    // failing on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.scanBtn = null;
    target.categoryBtn = null;
    target.brandBtn = null;
    target.smallRadioGroup = null;
    target.smallScanBtn = null;
    target.smallCategoryBtn = null;
    target.smallBrandBtn = null;
    target.appBarLayout = null;
    target.searchText = null;
    target.toolbar1 = null;
    target.viewPager = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;

    // Removing the listeners drops the anonymous instances that hold the activity, so these views
    // no longer keep it reachable.
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewSmallSearchLayout.setOnClickListener(null);
    viewSmallSearchLayout = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
