/*
 * Binds the activity's views by id and routes their events. Clicks on the next button and the
 * progress view go to OnClickListener through a debouncing listener, and grid item clicks pass
 * their position to OnItemClickListener. The three event views are kept in fields so unbind can
 * detach their listeners after clearing every bound field. A second unbind call throws because
 * target is already null.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.NoScrollGridView;

public class PublishWholesaleStepThreeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as
   * released.
   */
  private PublishWholesaleStepThreeActivity target;

  /**
   * The event views are held only so unbind can remove their listeners.
   */
  private View nextStepView;
  private View progressClickView;
  private View gridView;

  /**
   * Uses the window's decor view as the search root, so views are looked up across the whole
   * window.
   */
  @UiThread
  public PublishWholesaleStepThreeActivity_ViewBinding(PublishWholesaleStepThreeActivity
      target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishWholesaleStepThreeActivity_ViewBinding(final PublishWholesaleStepThreeActivity
      target, View source) {
    super(target, source.getContext());

    this.target = target;

    // A missing view, or one of the wrong class, raises an exception whose message names the field
    // given here.
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.etGoodsDesc = Utils.findRequiredViewAsType(source,R.id.goods_desc,"field 'etGoodsDesc'",EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextBtn' and method 'OnClickListener'");
    target.nextBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextBtn'", Button.class);
    nextStepView = view;
    // The debouncing listener drops taps that follow too quickly, on top of the button being
    // disabled in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView'", TextView.class);
    target.goodsNumText = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNumText'", TextView.class);
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsNameText'", TextView.class);
    target.goodsUnitText = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'goodsUnitText'", TextView.class);

    view = Utils.findRequiredView(source, R.id.progress, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress, "field 'progressView'", LinearLayout.class);
    progressClickView = view;
    // OnClickListener's switch reaches its default case for this id, so taps on the progress view
    // do nothing there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadErrorMsgText = Utils.findRequiredViewAsType(source, R.id.load_error_msg_txt, "field 'loadErrorMsgText'", TextView.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'tagContainer'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'gridView' and method 'OnItemClickListener'");
    target.gridView = Utils.castView(view, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClickListener(p2);
      }
    });
  }

  /**
   * Clears the fields, then removes the listeners, then runs the base unbind last.
   */
  @Override public void unbind() {
    PublishWholesaleStepThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerContainer = null;
    target.etGoodsDesc = null;
    target.nextBtn = null;
    target.textView = null;
    target.goodsNumText = null;
    target.goodsNameText = null;
    target.goodsUnitText = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingFailView = null;
    target.loadErrorMsgText = null;
    target.tagContainer = null;
    target.gridView = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
    progressClickView.setOnClickListener(null);
    progressClickView = null;
    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    gridView = null;
    super.unbind();
  }
}
