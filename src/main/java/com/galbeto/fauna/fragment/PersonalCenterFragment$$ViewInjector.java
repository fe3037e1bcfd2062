/*
 * Binds the personal-center fragment's views and click handling in one pass. inject looks up each
 * view by resource id under source, stores sixteen of them in the fragment's fields, and attaches
 * a click listener to seventeen views. Every listener forwards to the fragment's single
 * clickListener method, which then switches on the view id. reset undoes only the field half,
 * setting the same sixteen fields back to null. The ids and field names here mirror the fragment's
 * @InjectView and @OnClick annotations, so a change on one side has to match the other.
 */
package com.galbeto.fauna.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galbeto.fauna.R;

public class PersonalCenterFragment$$ViewInjector<T extends PersonalCenterFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is not found under source, and castView throws when the
   * view cannot be cast to the field's type; the quoted description becomes part of that error
   * message. Every id here is therefore required in the fragment's layout. A failure partway
   * through leaves the fields assigned before it already set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view so that one lookup serves both the field assignment and the
    // listener, without a second search.
    View view;
    target.headerLayout = finder.castView((View) finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'"), R.id.headerLayout, "field 'headerLayout'");
    target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'"), R.id.headerTitle, "field 'headerTitle'");
    target.userNameText = finder.castView((View) finder.findRequiredView(source, R.id.userNameText, "field 'userNameText'"), R.id.userNameText, "field 'userNameText'");
    // The description names both the field and the method because this single lookup feeds the
    // waitPayBtn field and the click binding.
    view = (View) finder.findRequiredView(source, R.id.waitPayBtn, "field 'waitPayBtn' and method 'clickListener'");
    target.waitPayBtn = finder.castView(view, R.id.waitPayBtn, "field 'waitPayBtn'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open two screens. doClick passes the clicked view on, and its id picks the branch
    // in clickListener.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.waitTransportBtn, "field 'waitTransportBtn' and method 'clickListener'");
    target.waitTransportBtn = finder.castView(view, R.id.waitTransportBtn, "field 'waitTransportBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.deliveredGoodsBtn, "field 'deliveredGoodsBtn' and method 'clickListener'");
    target.deliveredGoodsBtn = finder.castView(view, R.id.deliveredGoodsBtn, "field 'deliveredGoodsBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.receivedGoodsBtn, "field 'receivedGoodsBtn' and method 'clickListener'");
    target.receivedGoodsBtn = finder.castView(view, R.id.receivedGoodsBtn, "field 'receivedGoodsBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chooseCustomerLayout, "field 'chooseCustomerLayout' and method 'clickListener'");
    target.chooseCustomerLayout = finder.castView(view, R.id.chooseCustomerLayout, "field 'chooseCustomerLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.settingLayout, "field 'settingLayout' and method 'clickListener'");
    target.settingLayout = finder.castView(view, R.id.settingLayout, "field 'settingLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.modifyShopDataLayout, "field 'modifyShopDataLayout' and method 'clickListener'");
    target.modifyShopDataLayout = finder.castView(view, R.id.modifyShopDataLayout, "field 'modifyShopDataLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.chooseCustomerText = finder.castView((View) finder.findRequiredView(source, R.id.chooseCustomerText, "field 'chooseCustomerText'"), R.id.chooseCustomerText, "field 'chooseCustomerText'");
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'"), R.id.mProgressBar, "field 'mProgressBar'");
    target.userHeadImage = finder.castView((View) finder.findRequiredView(source, R.id.userHeadImage, "field 'userHeadImage'"), R.id.userHeadImage, "field 'userHeadImage'");
    target.headShopLabel = finder.castView((View) finder.findRequiredView(source, R.id.headShopLabel, "field 'headShopLabel'"), R.id.headShopLabel, "field 'headShopLabel'");
    view = (View) finder.findRequiredView(source, R.id.returnGoodsBtn, "field 'returnGoodsBtn' and method 'clickListener'");
    target.returnGoodsBtn = finder.castView(view, R.id.returnGoodsBtn, "field 'returnGoodsBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.valueAddedServiceLayout, "field 'valueAddedServiceLayout' and method 'clickListener'");
    target.valueAddedServiceLayout = finder.castView(view, R.id.valueAddedServiceLayout, "field 'valueAddedServiceLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // From here on the views only get a listener and the fragment keeps no field for them, so the
    // description mentions the method alone.
    view = (View) finder.findRequiredView(source, R.id.addressLayout, "method 'clickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.waitPayLayout, "method 'clickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.scaning, "method 'clickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phoneService, "method 'clickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.scanLayout, "method 'clickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.userInfoLayout, "method 'clickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.couponLayout, "method 'clickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.collectionLayout, "method 'clickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields set by inject, so the fragment drops its view references. The
   * click listeners attached in inject are not removed and stay on the views.
   */
  @Override public void reset(T target) {
    target.headerLayout = null;
    target.headerTitle = null;
    target.userNameText = null;
    target.waitPayBtn = null;
    target.waitTransportBtn = null;
    target.deliveredGoodsBtn = null;
    target.receivedGoodsBtn = null;
    target.chooseCustomerLayout = null;
    target.settingLayout = null;
    target.modifyShopDataLayout = null;
    target.chooseCustomerText = null;
    target.mProgressBar = null;
    target.userHeadImage = null;
    target.headShopLabel = null;
    target.returnGoodsBtn = null;
    target.valueAddedServiceLayout = null;
  }
}
