/*
 * Binds PartsRemarkActivity's input, photo grid and tip text with ButterKnife, and forwards each
 * grid item click to the activity's OnItemClickListener(int) with the tapped position.
 */
package com.galbeto.fauna.activity.parts;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class PartsRemarkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartsRemarkActivity target;

  private View gridViewRef;

  @UiThread
  public PartsRemarkActivity_ViewBinding(PartsRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartsRemarkActivity_ViewBinding(final PartsRemarkActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.remark_input, "field 'remarkInput'", EditText.class);
    // The grid is looked up once and serves both the field and the item-click listener. The raw
    // reference is kept so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'gridView' and method 'OnItemClickListener'");
    target.gridView = Utils.castView(view, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    gridViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; parent, item view and id are dropped, so the activity
        // tracks its grid state by position alone.
        target.OnItemClickListener(position);
      }
    });
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
  }

  @Override
  public void unbind() {
    PartsRemarkActivity target = this.target;
    // A repeat unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkInput = null;
    target.gridView = null;
    target.tipText = null;

    ((AdapterView<?>) gridViewRef).setOnItemClickListener(null);
    // The item-click listener was detached just above through the kept reference, since
    // target.gridView is already null at that point.
    gridViewRef = null;

    super.unbind();
  }
}
