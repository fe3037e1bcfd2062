/*
 * Connects SearchFragment's annotated fields and click handler to an inflated layout, and undoes
 * that connection in unbind. The constructor looks up every view by id in source and throws an
 * exception naming the field if a view is absent or of the wrong type. The two search layouts are
 * kept so their listeners can be removed later. unbind clears the target's view fields and the
 * listeners before the base class unbinds.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.widget.NoScrollViewPager;

public class SearchFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchFragment target;

  private View searchLayoutView;

  private View smallSearchLayoutView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    // The base binding receives only the context, not the view tree.
    super(target, source.getContext());

    this.target = target;

    View view;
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
    target.toolbar1 = Utils.findRequiredView(source, R.id.toolbar1, "field 'toolbar1'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // Both search layouts route to the same OnClickListener method, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.search_layout_search, "method 'OnClickListener'");
    searchLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // reset runs, so a quick double tap does not push SearchActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_search_layout_search, "method 'OnClickListener'");
    smallSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind call throws rather than passing silently.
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

    // Removing the click listeners drops the anonymous listeners' references to the fragment.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    smallSearchLayoutView.setOnClickListener(null);
    smallSearchLayoutView = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
