/*
 * Fills the activity's view fields from its layout and wires click handling. inject looks up each
 * view in source through the finder, casts it to the field's type and assigns it to target. Three
 * views also get a debouncing click listener that forwards to target.OnClickListener, which tells
 * them apart by view id. reset nulls the eight fields again, and inject must run before the
 * activity touches any of them.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.widget.ListRecyclerView;

public class ChooseCustomerActivity$$ViewInjector<T extends ChooseCustomerActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view has the wrong type, so the layout must contain every bound view.
    target.headerTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'"));
    // Looked up once, this view serves both as the headLeftText field and as a click target.
    View view = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = ((TextView)finder.castView(view, 2131493014, "field 'headLeftText'"));
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    target.errorMsgText = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131493049, "field 'errorMsgText'"), 2131493049, "field 'errorMsgText'"));
    target.listView = ((ListRecyclerView)finder.castView((View)finder.findRequiredView(source, 2131492995, "field 'listView'"), 2131492995, "field 'listView'"));
    target.progressView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493545, "field 'progressView'"), 2131493545, "field 'progressView'"));
    target.loadingFailView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131493173, "field 'loadingFailView'"), 2131493173, "field 'loadingFailView'"));
    target.searchText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131493046, "field 'searchText'"), 2131493046, "field 'searchText'"));
    target.searchDeleteImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131493048, "field 'searchDeleteImg'"), 2131493048, "field 'searchDeleteImg'"));
    ((View)finder.findRequiredView(source, 2131493047, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      // The next two views are looked up only to attach listeners and are never stored in fields.
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
    ((View)finder.findRequiredView(source, 2131492941, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view)
      {
        target.OnClickListener(view);
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    // Only the fields are cleared; the listeners set in inject stay attached to the views.
    target.headerTitle = null;
    target.headLeftText = null;
    target.errorMsgText = null;
    target.listView = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.searchText = null;
    target.searchDeleteImg = null;
  }
}
