/*
 * Binds the activity's view fields and click handlers to views found in a layout source, and
 * clears those fields again on reset. inject looks up each required view by resource id through
 * the Finder, casts it to the field's type and stores it on the target. Three views get a
 * debouncing click listener that forwards to the target's OnClickListener. reset nulls the seven
 * view fields but leaves the listeners on the views.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.widget.SideBar;

public class ChooseCarTypeActivity$$ViewInjector<T extends ChooseCarTypeActivity>
  implements Injector<T>
{
  @Override
  public void inject(Finder finder, T target, Object source)
  {
    // findRequiredView throws if no view with this id exists, so a layout lacking any of these ids
    // stops injection; the description string names the field in that error.
    target.headerTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'"));
    // The found view is kept in a local so the same instance gets both the field assignment and
    // the click listener.
    View headLeftView = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = ((TextView)finder.castView(headLeftView, 2131493014, "field 'headLeftText'"));
    // DebouncingOnClickListener ignores repeat clicks until the main thread has moved on, so a
    // quick double tap reaches OnClickListener once.
    headLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    target.listView = ((ListView)finder.castView((View)finder.findRequiredView(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'"));
    View progressView = (View)finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = ((LinearLayout)finder.castView(progressView, 2131493546, "field 'mProgressBar'"));
    progressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    target.loadingFailView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493173, "field 'loadingFailView'"), 2131493173, "field 'loadingFailView'"));
    target.mSideBar = ((SideBar)finder.castView((View)finder.findRequiredView(source, 2131493007, "field 'mSideBar'"), 2131493007, "field 'mSideBar'"));
    target.mdialogTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131492899, "field 'mdialogTextView'"), 2131492899, "field 'mdialogTextView'"));
    ((View)finder.findRequiredView(source, 2131493174, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        // This view has no field; it is looked up only to attach the handler, and the target tells
        // it apart by its view id.
        target.OnClickListener(view);
      }
    });
  }

  @Override
  public void reset(T target)
  {
    // Nulling the fields drops the activity's references to the views.
    target.headerTitle = null;
    target.headLeftText = null;
    target.listView = null;
    target.mProgressBar = null;
    target.loadingFailView = null;
    target.mSideBar = null;
    target.mdialogTextView = null;
  }
}
