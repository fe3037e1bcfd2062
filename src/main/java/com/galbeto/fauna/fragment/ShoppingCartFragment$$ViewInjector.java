/*
 * Binds the cart fragment's views from a layout source into its package-visible fields, and sends
 * clicks on seven views to the fragment's single OnClickListener(View) handler. inject looks up
 * each id through the Finder, casts the view to the field's type and stores it. A view that both
 * fills a field and takes clicks is looked up once and reused for its listener. reset nulls all
 * sixteen fields that inject filled, so the fragment stops holding those views.
 */
package com.galbeto.fauna.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class ShoppingCartFragment$$ViewInjector<T extends com.galbeto.fauna.fragment.ShoppingCartFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from source, and
   * castView fails when the view has another type, so a layout lacking any of these views stops
   * injection at that lookup and the later fields stay unset. target is final so the anonymous
   * listeners below can capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131493012, "field 'headerLayout'"), 2131493012, "field 'headerLayout'");
    target.headerLayout = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
    target.headerTitle = (TextView) view;
    // The view is fetched once here and then used for both the field and the listener; the
    // description names both uses, so a failure message points at either binding.
    view = finder.findRequiredView(source, 2131493015, "field 'headRightText' and method 'OnClickListener'");
    target.headRightText = finder.castView(view, 2131493015, "field 'headRightText'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs; every listener
    // in this method calls the same target method, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = finder.castView((View) finder.findRequiredView(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'");
    target.listView = (RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131493130, "field 'ptrFrameLayout'"), 2131493130, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
    target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    // Fields from here to the next listener are lookup-and-cast only; these views get no click
    // handling from this class.
    view = finder.castView((View) finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'");
    target.loadingErrorView = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131493170, "field 'loadingErrorImg'"), 2131493170, "field 'loadingErrorImg'");
    target.loadingErrorImg = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = (TextView) view;
    view = finder.findRequiredView(source, 2131493172, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = finder.castView(view, 2131493172, "field 'loadingErrorBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = finder.castView((View) finder.findRequiredView(source, 2131493627, "field 'balanceView'"), 2131493627, "field 'balanceView'");
    target.balanceView = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131493631, "field 'deleteView'"), 2131493631, "field 'deleteView'");
    target.deleteView = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131492952, "field 'totalAmountText'"), 2131492952, "field 'totalAmountText'");
    target.totalAmountText = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131493629, "field 'balanceAllCheckBtn'"), 2131493629, "field 'balanceAllCheckBtn'");
    target.balanceAllCheckBtn = (Button) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131493633, "field 'deleteAllCheckBtn'"), 2131493633, "field 'deleteAllCheckBtn'");
    target.deleteAllCheckBtn = (Button) view;
    view = finder.findRequiredView(source, 2131493630, "field 'balanceBtn' and method 'OnClickListener'");
    target.balanceBtn = finder.castView(view, 2131493630, "field 'balanceBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    // This view and the two after it get a listener but no field, so the fragment can react to
    // their clicks only through its handler.
    view = (View) finder.findRequiredView(source, 2131493628, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493632, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493634, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
  }

  /**
   * Clears exactly the fields set in inject; a read of any of them after reset gives null until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.headerLayout = null;
    target.headerTitle = null;
    target.headRightText = null;
    target.listView = null;
    target.ptrFrameLayout = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.balanceView = null;
    target.deleteView = null;
    target.totalAmountText = null;
    target.balanceAllCheckBtn = null;
    target.deleteAllCheckBtn = null;
    target.balanceBtn = null;
  }
}
