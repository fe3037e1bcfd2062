package com.galbeto.fauna.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabMenu = null;
    target.mainFragmentBtn = null;
    target.productCategoryFragmentBtn = null;
    target.shoppingCartFragmentBtn = null;
    target.personalCenterFragmentBtn = null;
    target.shopManagementFragmentBtn = null;
    target.shoppingCartNumber = null;
    target.messageTabNumber = null;
    target.fragmentContainer = null;

    super.unbind();
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mTabMenu = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabMenu'", RadioGroup.class);
    target.mainFragmentBtn = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragmentBtn'", RadioButton.class);
    target.productCategoryFragmentBtn = Utils.findRequiredViewAsType(source, R.id.product_category_fragment, "field 'productCategoryFragmentBtn'", RadioButton.class);
    target.shoppingCartFragmentBtn = Utils.findRequiredViewAsType(source, R.id.shopping_cart_fragment, "field 'shoppingCartFragmentBtn'", RadioButton.class);
    target.personalCenterFragmentBtn = Utils.findRequiredViewAsType(source, R.id.personal_center_fragment, "field 'personalCenterFragmentBtn'", RadioButton.class);
    target.shopManagementFragmentBtn = Utils.findRequiredViewAsType(source, R.id.shop_management_fragment, "field 'shopManagementFragmentBtn'", RadioButton.class);
    target.shoppingCartNumber = Utils.findRequiredViewAsType(source, R.id.shopping_cart_number, "field 'shoppingCartNumber'", TextView.class);
    target.messageTabNumber = Utils.findRequiredViewAsType(source, R.id.message_tab_number, "field 'messageTabNumber'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }
}
