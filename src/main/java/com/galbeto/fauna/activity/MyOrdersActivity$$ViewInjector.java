/*
 * Binds the views of the MyOrdersActivity layout to that activity's fields and sends clicks on
 * four of them to its OnClickListener method. inject finds each required view in source through
 * the ButterKnife Finder, casts it to the field's type and stores it on the target. reset clears
 * the same eleven fields. inject has to run once the layout exists, because the finder raises an
 * error when a required view is missing or has the wrong type.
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
 * ButterKnife code generator
 */
public class MyOrdersActivity$$ViewInjector<T extends MyOrdersActivity> implements ButterKnife.Injector<T>{

  /**
   * The string passed with each lookup names the field, and where one exists the method, so that a
   * missing or mistyped view gives a readable error message.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.headerTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'"));
    // A view that is both stored and wired for clicks is kept in a local, so the same instance
    // gets the field assignment and the listener.
    View headLeftView = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = ((TextView)finder.castView(headLeftView, 2131493014, "field 'headLeftText'"));
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled after the
    // previous one, so a quick double tap calls OnClickListener only once.
    headLeftView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // All four listeners call the same activity method, which tells the sources apart by the
        // clicked view's id.
        target.OnClickListener(clickedView);
      }
    });
    target.listView = ((ListView)finder.castView((View)finder.findRequiredView(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'"));
    target.ptrFrameLayout = ((PtrClassicFrameLayout)finder.castView((View)finder.findRequiredView(source, 2131493130, "field 'ptrFrameLayout'"), 2131493130, "field 'ptrFrameLayout'"));
    target.loadMoreListViewContainer = ((LoadMoreListViewContainer)finder.castView((View)finder.findRequiredView(source, 2131493131, "field 'loadMoreListViewContainer'"), 2131493131, "field 'loadMoreListViewContainer'"));
    View progressViewView = (View)finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
    target.progressView = ((LinearLayout)finder.castView(progressViewView, 2131493545, "field 'progressView'"));
    progressViewView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.OnClickListener(clickedView);
      }
    });
    target.loadingErrorView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'"));
    target.loadingErrorImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131493170, "field 'loadingErrorImg'"), 2131493170, "field 'loadingErrorImg'"));
    target.loadingErrorMsgText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'"));
    View loadingErrorBtnView = (View)finder.findRequiredView(source, 2131493172, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = ((Button)finder.castView(loadingErrorBtnView, 2131493172, "field 'loadingErrorBtn'"));
    loadingErrorBtnView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.OnClickListener(clickedView);
      }
    });
    // The local name differs from the field name mProgressBar, but the binding works the same way
    // as for the other clickable views.
    View progressBarView = (View)finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = ((LinearLayout)finder.castView(progressBarView, 2131493546, "field 'mProgressBar'"));
    progressBarView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.OnClickListener(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields that inject assigned. The click listeners stay on the views
   * themselves.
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
