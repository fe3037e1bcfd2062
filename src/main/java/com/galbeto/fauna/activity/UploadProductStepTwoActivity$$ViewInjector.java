/*
 * Binds the activity's view fields and its click handler using ButterKnife's Finder. inject looks
 * up each required view by id in source, casts it to the field's type and stores it on the target.
 * It then gives six views debouncing listeners that all call the target's one OnClickListener
 * method. reset clears the stored view fields, so inject must run before the activity reads them.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.widget.ToggleButton;

public class UploadProductStepTwoActivity$$ViewInjector<T extends UploadProductStepTwoActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * findRequiredView throws if source has no view with the id. castView throws if the view is not
   * of the expected class. In both cases the quoted description names the field or method in the
   * error text.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.headerTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'"));
    // This view is both the headLeftText field and a click target, so it is looked up once and
    // used for both.
    View view = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = ((TextView)finder.castView(view, 2131493014, "field 'headLeftText'"));
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        // target is final so the anonymous listener can capture it. Every click view calls the
        // same method, which branches on the clicked view's id.
        target.OnClickListener(clicked);
      }
    });
    target.OECodeText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131493769, "field 'OECodeText'"), 2131493769, "field 'OECodeText'"));
    target.productName = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131493540, "field 'productName'"), 2131493540, "field 'productName'"));
    target.productNickname = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131493770, "field 'productNickname'"), 2131493770, "field 'productNickname'"));
    target.productQuality = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493772, "field 'productQuality'"), 2131493772, "field 'productQuality'"));
    target.productBrand = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493774, "field 'productBrand'"), 2131493774, "field 'productBrand'"));
    target.productUnitText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131493775, "field 'productUnitText'"), 2131493775, "field 'productUnitText'"));
    target.productPriceText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131493776, "field 'productPriceText'"), 2131493776, "field 'productPriceText'"));
    target.productTypeText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493778, "field 'productTypeText'"), 2131493778, "field 'productTypeText'"));
    target.toggleButton = ((ToggleButton)finder.castView((View)finder.findRequiredView(source, 2131493779, "field 'toggleButton'"), 2131493779, "field 'toggleButton'"));
    target.otherNotesText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131493780, "field 'otherNotesText'"), 2131493780, "field 'otherNotesText'"));
    target.scrollView = ((ScrollView)finder.castView((View)finder.findRequiredView(source, 2131493768, "field 'scrollView'"), 2131493768, "field 'scrollView'"));
    // The click-only views are found and given listeners but never stored on the target, so reset
    // has nothing to clear for them.
    View draftView = (View)finder.findRequiredView(source, 2131493763, "method 'OnClickListener'");
    draftView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.OnClickListener(clicked);
      }
    });
    View nextStepView = (View)finder.findRequiredView(source, 2131493091, "method 'OnClickListener'");
    nextStepView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.OnClickListener(clicked);
      }
    });
    View qualityView = (View)finder.findRequiredView(source, 2131493771, "method 'OnClickListener'");
    qualityView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.OnClickListener(clicked);
      }
    });
    View brandView = (View)finder.findRequiredView(source, 2131493773, "method 'OnClickListener'");
    brandView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.OnClickListener(clicked);
      }
    });
    View categoryView = (View)finder.findRequiredView(source, 2131493777, "method 'OnClickListener'");
    categoryView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.OnClickListener(clicked);
      }
    });
  }

  /**
   * reset nulls only the field references; the listeners set in inject stay attached to the views.
   */
  public void reset(T target)
  {
    target.headerTitle = null;
    target.headLeftText = null;
    target.OECodeText = null;
    target.productName = null;
    target.productNickname = null;
    target.productQuality = null;
    target.productBrand = null;
    target.productUnitText = null;
    target.productPriceText = null;
    target.productTypeText = null;
    target.toggleButton = null;
    target.otherNotesText = null;
    target.scrollView = null;
  }
}
