/*
 * Connects PersonalPointsDetailActivity to its layout. The constructor looks up the two
 * RecyclerViews and the empty-state layout by ID, stores them in the activity's fields, and sends
 * clicks on the left and right buttons to the activity's OnClickListener. unbind reverses all of
 * this and may run only once.
 */
package com.galbeto.fauna.activity.points;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PersonalPointsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalPointsDetailActivity target;

  private View leftButtonView;
  private View rightButtonView;

  @UiThread
  public PersonalPointsDetailActivity_ViewBinding(PersonalPointsDetailActivity target) {
    // The window's decor view is the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalPointsDetailActivity_ViewBinding(final PersonalPointsDetailActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType fails if the ID is absent or the view has another type; the string
    // names the field in that error.
    target.monthRecyclerView = Utils.findRequiredViewAsType(source, R.id.month_recycler_view, "field 'monthRecyclerView'", RecyclerView.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'detailRecyclerView'", RecyclerView.class);
    target.noPointLayout = Utils.findRequiredViewAsType(source, R.id.no_point_layout, "field 'noPointLayout'", LinearLayout.class);

    View view = Utils.findRequiredView(source, R.id.left_btn, "method 'OnClickListener'");
    leftButtonView = view;
    // Both buttons share the activity's one handler, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.right_btn, "method 'OnClickListener'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalPointsDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthRecyclerView = null;
    target.detailRecyclerView = null;
    target.noPointLayout = null;

    // The button listeners hold the activity, so they are removed before the references are
    // dropped.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
