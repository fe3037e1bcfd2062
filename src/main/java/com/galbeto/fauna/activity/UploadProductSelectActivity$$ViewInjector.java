/*
 * Binds the select screen's views to the activity's fields and sends three clicks to its single
 * handler. inject looks up each required view in source by id, casts it to the field's type and
 * stores it on target. The header back text, the reload button and the cancel button each get a
 * ButterKnife debouncing listener that calls target.OnClickListener with the clicked view. reset
 * clears only the stored fields, so the two buttons, which are never stored, have nothing to
 * clear.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.SideBar;

public class UploadProductSelectActivity$$ViewInjector<T extends com.galbeto.fauna.activity.UploadProductSelectActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every view listed here must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = (TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = (View) finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = (TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
      
    });
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = (LinearLayout) finder.castView(view, R.id.progressView, "field 'progressView'");
    view = (View) finder.findRequiredView(source, R.id.loadingFailView, "field 'loadingFailView'");
    target.loadingFailView = (LinearLayout) finder.castView(view, R.id.loadingFailView, "field 'loadingFailView'");
    view = (View) finder.findRequiredView(source, R.id.loadingErrorView, "field 'loadingErrorView'");
    target.loadingErrorView = (LinearLayout) finder.castView(view, R.id.loadingErrorView, "field 'loadingErrorView'");
    view = (View) finder.findRequiredView(source, R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = (TextView) finder.castView(view, R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'");
    view = (View) finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
    target.mSideBar = (SideBar) finder.castView(view, R.id.sideBar, "field 'mSideBar'");
    view = (View) finder.findRequiredView(source, R.id.dialog, "field 'mdialogTextView'");
    target.mdialogTextView = (TextView) finder.castView(view, R.id.dialog, "field 'mdialogTextView'");
    // reloadBtn and cancelBtn are looked up only to attach the listener; no field keeps a
    // reference to them.
    view = (View) finder.findRequiredView(source, R.id.reloadBtn, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
      
    });
    view = (View) finder.findRequiredView(source, R.id.cancelBtn, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
      
    });
  }

  @Override
  public void reset(T target) {
    // Only the nine injected fields are set to null here; the click listeners attached in inject
    // stay on their views.
    target.headerTitle = null;
    target.headLeftText = null;
    target.listView = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mSideBar = null;
    target.mdialogTextView = null;
  }
}
