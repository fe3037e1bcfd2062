/*
 * Binds views from a source object into a MainFragment's fields and wires its click handlers.
 * Inside inject, each required view is found by numeric id, cast to the field's type and assigned.
 * Six views get a DebouncingOnClickListener that forwards the tap to the target's OnClickListener,
 * which then switches on the view id. Three of those six also fill a field; the other three are
 * bound for clicks only. reset undoes the field half by nulling all ten fields.
 */
package com.galbeto.fauna.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class MainFragment$$ViewInjector<T extends MainFragment>
  implements ButterKnife.Injector<T>
{
  /**
   * The third argument of each find or cast call is a description of the binding, which Butter
   * Knife puts in the error it raises when a required view is missing or has the wrong type, so a
   * layout change fails here rather than later with a null field.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.headerLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493012, "field 'headerLayout'"), 2131493012, "field 'headerLayout'"));
    target.headLeftText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493014, "field 'headLeftText'"), 2131493014, "field 'headLeftText'"));
    target.ptrFrameLayout = ((PtrClassicFrameLayout)finder.castView((View)finder.findRequiredView(source, 2131493130, "field 'ptrFrameLayout'"), 2131493130, "field 'ptrFrameLayout'"));
    target.listView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'"));
    // The view is looked up once and kept in a local, so the same instance is both assigned to the
    // field and given the click listener.
    View progressBarView = (View)finder.findRequiredView(source, 2131493546, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = ((LinearLayout)finder.castView(progressBarView, 2131493546, "field 'progressBar'"));
    // Debouncing suppresses rapid repeated taps before they reach the fragment; the handler passes
    // the clicked view on so the fragment can tell the sources apart by id.
    progressBarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    target.loadingErrorView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'"));
    View topView = (View)finder.findRequiredView(source, 2131493187, "field 'top' and method 'OnClickListener'");
    target.top = ((ImageButton)finder.castView(topView, 2131493187, "field 'top'"));
    topView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    target.loadingErrorMsgText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'"));
    target.loadingErrorImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131493170, "field 'loadingErrorImg'"), 2131493170, "field 'loadingErrorImg'"));
    View loadingErrorBtnView = (View)finder.findRequiredView(source, 2131493172, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = ((Button)finder.castView(loadingErrorBtnView, 2131493172, "field 'loadingErrorBtn'"));
    loadingErrorBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    ((View)finder.findRequiredView(source, 2131493297, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      // Click-only binding: this view gets no field on the target, so reset has nothing to clear
      // for it, yet its taps still reach OnClickListener.
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    ((View)finder.findRequiredView(source, 2131493296, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    ((View)finder.findRequiredView(source, 2131493015, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
  }

  /**
   * Only the ten field references are cleared; listeners set in inject stay on the views
   * themselves.
   */
  @Override
  public void reset(T target)
  {
    target.headerLayout = null;
    target.headLeftText = null;
    target.ptrFrameLayout = null;
    target.listView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.top = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
  }
}
