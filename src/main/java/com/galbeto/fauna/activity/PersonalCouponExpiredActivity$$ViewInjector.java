/*
 * Binds the activity's view fields to the views found in a source by resource id, and releases
 * them again. inject looks up each required view, casts it to its field's type and stores it on
 * the target, and gives the two clickable views a listener. reset nulls the same eleven fields
 * that inject set, so the target stops holding on to the views.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class PersonalCouponExpiredActivity$$ViewInjector<T extends PersonalCouponExpiredActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup and before the next lookup reassigns it.
    View view;
    // If no view has this id, the lookup fails, and the description text names the field and
    // method in the reported error.
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    // Casts the found view to the field's declared type. The second description is used if that
    // cast fails.
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // The header text and the error button each get their own listener, but both call the single
    // OnClickListener, which switches on the view id.
    // Forwards clicks on the header text to the activity's OnClickListener. The base class drops
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    view = finder.findRequiredView(source, 2131492995, "field 'listView'");
    target.listView = finder.castView(view, 2131492995, "field 'listView'");
    view = finder.findRequiredView(source, 2131493545, "field 'progressView'");
    target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
    view = finder.findRequiredView(source, 2131493546, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131493546, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view, 2131493169, "field 'loadingErrorView'");
    view = finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view, 2131493171, "field 'loadingErrorMsgText'");
    view = finder.findRequiredView(source, 2131493170, "field 'loadingErrorImg'");
    target.loadingErrorImg = finder.castView(view, 2131493170, "field 'loadingErrorImg'");
    view = finder.findRequiredView(source, 2131493172, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = finder.castView(view, 2131493172, "field 'loadingErrorBtn'");
    // Runs before the next lookup replaces view, so this listener lands on the button and not on
    // the layout that follows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493477, "field 'noCouponLayout'");
    target.noCouponLayout = finder.castView(view, 2131493477, "field 'noCouponLayout'");
    view = finder.findRequiredView(source, 2131493480, "field 'lookExpiredCouponLayout'");
    target.lookExpiredCouponLayout = finder.castView(view, 2131493480, "field 'lookExpiredCouponLayout'");
  }

  /**
   * Clears exactly the fields that inject assigned, so the views can be released while the target
   * object lives on.
   */
  @Override public void reset(T target) {
    target.headLeftText = null;
    target.headerTitle = null;
    target.listView = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.noCouponLayout = null;
    target.lookExpiredCouponLayout = null;
  }
}
