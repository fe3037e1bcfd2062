/*
 * Binds each view field of a ReturnOrderListActivity to the view with its resource id in the given
 * source, and sends clicks on four of those views to the activity's OnClickListener method. inject
 * looks up each view through the finder, casts it to the field's type and stores it on the target.
 * reset sets the same eleven fields back to null. inject has to run before the activity reads any
 * of these fields, and after reset they are null again until the next inject.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

/**
 * Typed on ReturnOrderListActivity or a subclass, so it can write the activity's package-visible
 * fields directly.
 */
public class ReturnOrderListActivity$$ViewInjector<T extends ReturnOrderListActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // A missing view makes findRequiredView fail with this description, and a view of another type
    // makes castView fail, so the layout must hold every id below with a widget of the matching
    // type.
    target.headerTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'"));
    // The found view is kept in a local because it both fills the field and receives the click
    // listener.
    View headLeftView = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = ((TextView)finder.castView(headLeftView, 2131493014, "field 'headLeftText'"));
    // The debouncing listener drops taps that arrive while an earlier one is still being handled,
    // then passes the clicked view on so the activity can branch on its id.
    headLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    target.listView = ((ListView)finder.castView((View)finder.findRequiredView(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'"));
    target.ptrFrameLayout = ((PtrClassicFrameLayout)finder.castView((View)finder.findRequiredView(source, 2131493130, "field 'ptrFrameLayout'"), 2131493130, "field 'ptrFrameLayout'"));
    target.loadMoreListViewContainer = ((LoadMoreListViewContainer)finder.castView((View)finder.findRequiredView(source, 2131493131, "field 'loadMoreListViewContainer'"), 2131493131, "field 'loadMoreListViewContainer'"));
    // Same pattern as headLeftText: one lookup serves both the field and the click listener.
    View progressViewView = (View)finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
    target.progressView = ((LinearLayout)finder.castView(progressViewView, 2131493545, "field 'progressView'"));
    progressViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    target.loadingErrorView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'"));
    target.loadingErrorImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131493170, "field 'loadingErrorImg'"), 2131493170, "field 'loadingErrorImg'"));
    target.loadingErrorMsgText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'"));
    // The error button's clicks go to the same method as the other three views; the activity tells
    // them apart by view id.
    View loadingErrorBtnView = (View)finder.findRequiredView(source, 2131493172, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = ((Button)finder.castView(loadingErrorBtnView, 2131493172, "field 'loadingErrorBtn'"));
    loadingErrorBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    View progressBarView = (View)finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = ((LinearLayout)finder.castView(progressBarView, 2131493546, "field 'mProgressBar'"));
    progressBarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
  }
  
  /**
   * Clears only the fields; the click listeners stay set on the views themselves.
   */
  @Override
  public void reset(T target)
  {
    target.headerTitle = null;
    target.headLeftText = null;
    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.mProgressBar = null;
  }
}
