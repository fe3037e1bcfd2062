/*
 * Wires the registration screen's views into a RegisterActivity instance and routes their clicks
 * to one handler. inject looks up each view by resource id in source through the Finder, casts it
 * to the field's declared type and stores it on the target. Five views get a debouncing click
 * listener that forwards to target.OnClickListener, which tells them apart by view id. reset
 * clears each field that inject assigned.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Injector;

import com.galbeto.fauna.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements Injector<T> {
	
	 @Override 
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView reports the same description if the view is not of the expected type.
    target.headerTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'"));
    // The same View is kept in a local so it can be both stored in the field and given a click
    // listener.
    View view = finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = ((TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'"));
    // DebouncingOnClickListener drops repeat clicks that arrive too soon after one it has just
    // handled; each bound view forwards to the same target method.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.OnClickListener(v);
      }
    });
    target.userPasswordText = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_password, "field 'userPasswordText'"), R.id.user_password, "field 'userPasswordText'"));
    target.userMobileText = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_mobile, "field 'userMobileText'"), R.id.user_mobile, "field 'userMobileText'"));
    target.verifyCodeText = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.verifycode_text, "field 'verifyCodeText'"), R.id.verifycode_text, "field 'verifyCodeText'"));
    view = finder.findRequiredView(source, R.id.verifycode_image, "field 'verifyCodeImage' and method 'OnClickListener'");
    target.verifyCodeImage = ((ImageView) finder.castView(view, R.id.verifycode_image, "field 'verifyCodeImage'"));
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.OnClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_service, "field 'serviceText' and method 'OnClickListener'");
    target.serviceText = ((TextView) finder.castView(view, R.id.register_service, "field 'serviceText'"));
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.OnClickListener(v);
      }
    });
    // The loading overlay gets a listener too; setting a click listener makes a view clickable, so
    // touches on the overlay are consumed, while the handler has no case for this id.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = ((LinearLayout) finder.castView(view, R.id.loading_layout, "field 'mProgressBar'"));
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.OnClickListener(v);
      }
    });
    ((View) finder.findRequiredView(source, R.id.register_button, "method 'OnClickListener'")).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The register button is looked up only to attach its listener, so no field is set for it.
        @Override public void doClick(android.view.View v) {
          target.OnClickListener(v);
        }
      }
    );
  }

   /**
    * Nulls every field set in inject; the click listeners stay on the views themselves.
    */
   @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.userPasswordText = null;
    target.userMobileText = null;
    target.verifyCodeText = null;
    target.verifyCodeImage = null;
    target.serviceText = null;
    target.mProgressBar = null;
  }
}
