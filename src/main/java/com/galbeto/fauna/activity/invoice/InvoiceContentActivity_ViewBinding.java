/*
 * Binds the list view and the next-step button into InvoiceContentActivity's fields and sends
 * debounced clicks on the button to its OnClickListener method. unbind reverses this and can be
 * run only once.
 */
package com.galbeto.fauna.activity.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;

public class InvoiceContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvoiceContentActivity target;

  private View nextStepView;

  @UiThread
  public InvoiceContentActivity_ViewBinding(InvoiceContentActivity target) {
    // This form uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceContentActivity_ViewBinding(final InvoiceContentActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.nest_full_list_view, "field 'listView'", NestFullListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'OnClickListener'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
    // The button is kept here so that unbind can remove its click listener.
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceContentActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.nextStepBtn = null;

    // Removing the listener stops the button from keeping this binding and the activity reachable
    // after unbind.
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    super.unbind();
  }
}
