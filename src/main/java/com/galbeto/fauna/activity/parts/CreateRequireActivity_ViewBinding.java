/*
 * Connects CreateRequireActivity to its layout through Butter Knife. It fills the activity's view
 * fields and attaches debouncing click listeners to eight views, all of which call
 * OnClickListener. It also puts an item listener on the grid that calls OnItemClick with the
 * tapped position. The two-argument constructor does the lookups under a given source view and
 * keeps each listened-to view in a private field; the one-argument form searches the activity's
 * decor view. unbind clears the fields, detaches every listener through the kept views and then
 * releases the base binding, and it throws if called a second time.
 */
package com.galbeto.fauna.activity.parts;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class CreateRequireActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and the first unbind.
   */
  private CreateRequireActivity target;

  private View addPartLayoutView;
  private View endTimeTextView;
  private View createRequireOrderView;
  private View noScrollGridViewView;
  private View loadingErrorBtnView;
  private View progressBarClickView;
  private View addressAreaLayoutView;
  private View scanImgLayoutView;
  /**
   * addressAreaLayoutView, scanImgLayoutView and noCarFrameView have no matching field on the
   * target, so these private references are the only way unbind can reach them.
   */
  private View noCarFrameView;

  @UiThread
  public CreateRequireActivity_ViewBinding(CreateRequireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    CreateRequireActivity target = this.target;
    // A second unbind fails here with a clear message instead of on a null view reference further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that got a field on the target are cleared here; the three listener-only views
    // are handled below.
    target.brandNameText = null;
    target.carYearNameText = null;
    target.vinInputText = null;
    target.goodsItemContainer = null;
    target.addPartLayout = null;
    target.endTimeText = null;
    target.totalGoodsNumber = null;
    target.createRequireOrder = null;
    target.noScrollGridView = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.loadingErrorImg = null;
    target.progress = null;
    target.addressAreaText = null;

    addPartLayoutView.setOnClickListener(null);
    addPartLayoutView = null;
    endTimeTextView.setOnClickListener(null);
    endTimeTextView = null;
    createRequireOrderView.setOnClickListener(null);
    createRequireOrderView = null;
    ((AdapterView<?>) noScrollGridViewView).setOnItemClickListener(null);
    noScrollGridViewView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    progressBarClickView.setOnClickListener(null);
    progressBarClickView = null;
    addressAreaLayoutView.setOnClickListener(null);
    addressAreaLayoutView = null;
    scanImgLayoutView.setOnClickListener(null);
    scanImgLayoutView = null;
    noCarFrameView.setOnClickListener(null);
    noCarFrameView = null;
    // The base class unbinds last, once this class holds no views.
    super.unbind();
  }

  @UiThread
  public CreateRequireActivity_ViewBinding(final CreateRequireActivity target, View source) {
    // The base binding is built from the source view's context before any lookup, so a failing
    // lookup below still leaves the base part set up.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.brandNameText = Utils.findRequiredViewAsType(source, R.id.brand_name_text, "field 'brandNameText'", TextView.class);
    target.carYearNameText = Utils.findRequiredViewAsType(source, R.id.car_year_name, "field 'carYearNameText'", TextView.class);
    // vinInputText is bound to the id vim_input_text, and the view there must be an EditText.
    target.vinInputText = Utils.findRequiredViewAsType(source, R.id.vim_input_text, "field 'vinInputText'", EditText.class);
    target.goodsItemContainer = Utils.findRequiredViewAsType(source, R.id.goods_item_container, "field 'goodsItemContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_part_layout, "field 'addPartLayout' and method 'OnClickListener'");
    target.addPartLayout = Utils.castView(view, R.id.add_part_layout, "field 'addPartLayout'", LinearLayout.class);
    addPartLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_text, "field 'endTimeText' and method 'OnClickListener'");
    target.endTimeText = Utils.castView(view, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    endTimeTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.totalGoodsNumber = Utils.findRequiredViewAsType(source, R.id.total_goods_number, "field 'totalGoodsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_require_order, "field 'createRequireOrder' and method 'OnClickListener'");
    target.createRequireOrder = Utils.castView(view, R.id.create_require_order, "field 'createRequireOrder'", TextView.class);
    createRequireOrderView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // The description names OnItemClick, the method this grid reports to. The other listened-to
    // views use OnClickListener instead.
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'noScrollGridView' and method 'OnItemClick'");
    target.noScrollGridView = Utils.castView(view, R.id.grid_view, "field 'noScrollGridView'", NoScrollGridView.class);
    noScrollGridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed, so tapping the third cell gives 2; the parent, cell view
        // and id are discarded.
        target.OnItemClick(position);
      }
    });
    // Unlike the other two bindings, progress_view gets no click listener here, so taps on it do
    // not reach the activity.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loadingErrorView, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loadingErrorBtn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loadingErrorBtn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loadingErrorImg, "field 'loadingErrorImg'", ImageView.class);
    // The id comes from the com.easemob.chat R class, and the view must be a LinearLayout or
    // castView throws.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'progress' and method 'OnClickListener'");
    target.progress = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'progress'", LinearLayout.class);
    progressBarClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.addressAreaText = Utils.findRequiredViewAsType(source, R.id.address_area_text, "field 'addressAreaText'", TextView.class);
    // This is a click-only binding. The address area layout is never stored on the target, only in
    // addressAreaLayoutView.
    view = Utils.findRequiredView(source, R.id.address_area_layout, "method 'OnClickListener'");
    addressAreaLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // The scan image layout is also bound only for its click and shares the OnClickListener
    // handler.
    view = Utils.findRequiredView(source, R.id.scan_img_layout, "method 'OnClickListener'");
    scanImgLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // no_car_frame is the last click-only view. A missing id here throws after all earlier fields
    // have already been assigned.
    view = Utils.findRequiredView(source, R.id.no_car_frame, "method 'OnClickListener'");
    noCarFrameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }
}
