/*
 * Binds the eleven annotated view fields of PersonalCouponActivity from a view source and wires
 * click handling for three of them. inject looks up each view by ID, casts it into the matching
 * field, and for the header back text, the error button and the expired-coupon link attaches a
 * debounced listener that forwards to the activity's OnClickListener. reset nulls the same eleven
 * fields so the views are no longer referenced.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class PersonalCouponActivity$$ViewInjector<T extends PersonalCouponActivity> implements Injector<T>{

  /**
   * Fields must exist on the target before any click can arrive, because each listener calls
   * target.OnClickListener, which reads fields such as loadingErrorBtn.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the ID is absent, so a
    // layout without this view stops injection rather than leaving the field null.
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    // castView converts the found View to the field's declared type; the string identifies the
    // field if that cast fails.
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap calls
    // OnClickListener once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        
      target.OnClickListener(p0);
    }
    });
    // view is reused for each lookup; listeners already attached stay on the views they were set
    // on.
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
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        
      target.OnClickListener(p0);
    }
    });
    view = finder.findRequiredView(source, 2131493477, "field 'noCouponLayout'");
    target.noCouponLayout = finder.castView(view, 2131493477, "field 'noCouponLayout'");
    view = finder.findRequiredView(source, 2131493481, "field 'lookExpiredCouponText' and method 'OnClickListener'");
    target.lookExpiredCouponText = finder.castView(view, 2131493481, "field 'lookExpiredCouponText'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        
      target.OnClickListener(p0);
    }
    });
  }

  /**
   * Clears every field set in inject so the activity stops holding its views after unbinding.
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
    target.lookExpiredCouponText = null;
  }
}
