/*
 * Connects a ShopManagementFragment's layout to its fields and its click handler. inject looks up
 * each view in source by id and casts it into the matching target field. For clickable ids it also
 * installs a listener that forwards the tap to target.OnClickListener. The ids and descriptions
 * mirror the @InjectView and @OnClick annotations on the fragment, so a change on one side must be
 * matched on the other. reset clears only the fourteen field assignments; the listeners stay on
 * the views.
 */
package com.galbeto.fauna.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to T extends ShopManagementFragment, so subclasses of the fragment reuse these bindings.
 * The fields are assigned directly, which needs them to be non-private, as the fragment declares
 * them.
 */
public class ShopManagementFragment$$ViewInjector<T extends ShopManagementFragment> implements Injector<T> {
  /**
   * Every lookup here is required. A missing id stops injection with an error quoting the
   * description string, so the layout must contain all of these views.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the declared field type, here RelativeLayout. If the
    // layout puts a different widget type under this id, injection fails at this point.
    view = finder.findRequiredView(source, 2131493012, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, 2131493012, "field 'headerLayout'");
    view = finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    view = finder.findRequiredView(source, 2131493599, "field 'storePic'");
    target.storePic = finder.castView(view, 2131493599, "field 'storePic'");
    // One lookup serves both the field and the listener, as the combined description says; the
    // same View receives the click handler below.
    view = finder.findRequiredView(source, 2131493600, "field 'changePicLayout' and method 'OnClickListener'");
    target.changePicLayout = finder.castView(view, 2131493600, "field 'changePicLayout'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // dispatched, so a double tap does not open two screens. doClick passes on the tapped view,
    // whose id the fragment switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493602, "field 'toDoNumText'");
    target.toDoNumText = finder.castView(view, 2131493602, "field 'toDoNumText'");
    view = finder.findRequiredView(source, 2131493604, "field 'toShipNumText'");
    target.toShipNumText = finder.castView(view, 2131493604, "field 'toShipNumText'");
    view = finder.findRequiredView(source, 2131493606, "field 'haveShippedNumText'");
    target.haveShippedNumText = finder.castView(view, 2131493606, "field 'haveShippedNumText'");
    view = finder.findRequiredView(source, 2131493608, "field 'haveReceivedNumText'");
    target.haveReceivedNumText = finder.castView(view, 2131493608, "field 'haveReceivedNumText'");
    view = finder.findRequiredView(source, 2131493610, "field 'haveDoneNumText'");
    target.haveDoneNumText = finder.castView(view, 2131493610, "field 'haveDoneNumText'");
    view = finder.findRequiredView(source, 2131493611, "field 'allOrdersNumText'");
    target.allOrdersNumText = finder.castView(view, 2131493611, "field 'allOrdersNumText'");
    view = finder.findRequiredView(source, 2131493613, "field 'returnNumText'");
    target.returnNumText = finder.castView(view, 2131493613, "field 'returnNumText'");
    view = finder.findRequiredView(source, 2131493615, "field 'allReturnOrdersNumText'");
    target.allReturnOrdersNumText = finder.castView(view, 2131493615, "field 'allReturnOrdersNumText'");
    // The progress overlay gets a listener too. Setting it makes the view clickable, so taps on
    // the overlay are consumed instead of reaching the rows underneath.
    view = finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = finder.castView(view, 2131493546, "field 'mProgressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493545, "field 'progressView'");
    target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
    // From here on the ids have no field, only the shared click handler. Each must match a case
    // label in the fragment's switch; otherwise the tap falls through it and does nothing.
    view = finder.findRequiredView(source, 2131493601, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493603, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493605, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493607, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493609, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493499, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493612, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493614, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493617, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493619, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493621, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
  }

  /**
   * Nulls the same fourteen fields that inject sets. The fragment's null checks in loadOrderCounts
   * and hideProgress let late network callbacks run after this without touching the released
   * views.
   */
  @Override public void reset(T target) {
    target.headerLayout = null;
    target.headerTitle = null;
    target.storePic = null;
    target.changePicLayout = null;
    target.toDoNumText = null;
    target.toShipNumText = null;
    target.haveShippedNumText = null;
    target.haveReceivedNumText = null;
    target.haveDoneNumText = null;
    target.allOrdersNumText = null;
    target.returnNumText = null;
    target.allReturnOrdersNumText = null;
    target.mProgressBar = null;
    target.progressView = null;
  }
}
