/*
 * Connects OrderConfirmChooseDeliveryActivity's two check-mark images to fields and sends taps on
 * the express and self-pickup rows to its OnClickListener method. unbind clears the fields,
 * detaches both saved listeners and can run only once.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class OrderConfirmChooseDeliveryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderConfirmChooseDeliveryActivity target;

  /**
   * The two rows are kept only so unbind can remove their listeners; the activity has no field for
   * them.
   */
  private View viewExpressLayout;

  private View viewGetBySelfLayout;

  @UiThread
  public OrderConfirmChooseDeliveryActivity_ViewBinding(OrderConfirmChooseDeliveryActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmChooseDeliveryActivity_ViewBinding(
    final OrderConfirmChooseDeliveryActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView.
    target.expressSelectedImg = Utils.findRequiredViewAsType(source, R.id.express_selected_img, "field 'expressSelectedImg'", ImageView.class);
    target.getBySelfSelectedImg = Utils.findRequiredViewAsType(source, R.id.get_by_self_selected_img, "field 'getBySelfSelectedImg'", ImageView.class);

    // The row is a click target only, so no cast or field assignment follows, and the description
    // names just the method for the error message.
    View view = Utils.findRequiredView(source, R.id.express_layout, "method 'OnClickListener'");
    viewExpressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClickListener(v);
      }
    });

    // Both rows share one handler, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.get_by_self_layout, "method 'OnClickListener'");
    viewGetBySelfLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClickListener(v);
      }
    });

  }

  @Override
  public void unbind() {
    OrderConfirmChooseDeliveryActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressSelectedImg = null;
    target.getBySelfSelectedImg = null;

    // Listeners are removed through the saved views, since the activity holds no reference to the
    // rows.
    viewExpressLayout.setOnClickListener(null);
    viewExpressLayout = null;
    viewGetBySelfLayout.setOnClickListener(null);
    viewGetBySelfLayout = null;

    super.unbind();
  }
}
