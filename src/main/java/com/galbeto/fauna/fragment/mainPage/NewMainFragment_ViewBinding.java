/*
 * Wires NewMainFragment to its inflated layout through ButterKnife helpers: the constructor fills
 * the fragment's view fields, resolves two colors, and attaches one debounced click listener to
 * each of eight views. All eight listeners forward to the fragment's single OnClickListener(View).
 * unbind reverses the work. It clears the fragment fields, detaches and drops each listener, then
 * lets the base binding clear the fields it owns. Both steps must run on one instance in that
 * order, and a second unbind throws.
 */
package com.galbeto.fauna.fragment.mainPage;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseBindingFragment_ViewBinding;
import com.galbeto.fauna.widget.DragViewGroup;
import com.galbeto.fauna.widget.FloatingView;

public class NewMainFragment_ViewBinding extends BaseBindingFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private NewMainFragment target;

  /**
   * Clickable views are held here, apart from the fragment's own fields, so unbind can detach
   * their listeners. The six from searchLayoutView onward have no fragment field and exist only
   * here.
   */
  private View loadingErrorBtnView;

  private View fabView;

  private View searchLayoutView;

  private View headLeftLayoutView;

  private View scanBtnLayoutView;

  private View showMessageLayoutView;

  private View rightArrowLayoutView;

  private View changeStationWrapView;

  @UiThread
  public NewMainFragment_ViewBinding(final NewMainFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerLayout'", LinearLayout.class);
    target.headLeftText = Utils.findRequiredViewAsType(source, R.id.head_left_text, "field 'headLeftText'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNum'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // loading_error_btn is both a field and a click target. It is looked up once as a plain View,
    // cast for the field, and kept in loadingErrorBtnView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable posted by the first click. It then calls the fragment's one handler,
    // which must tell the sources apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.floatingView = Utils.findRequiredViewAsType(source, R.id.floating_view_container, "field 'floatingView'", FloatingView.class);
    // The floating button follows the same pattern: one lookup, a cast for the field, the raw view
    // kept for unbind, and clicks sent to the shared handler.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'OnClickListener'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.dragViewGroup = Utils.findRequiredViewAsType(source, R.id.drag_view_group, "field 'dragViewGroup'", DragViewGroup.class);
    target.stationNameText = Utils.findRequiredViewAsType(source, R.id.station_name_text, "field 'stationNameText'", TextView.class);
    target.stationImg = Utils.findRequiredViewAsType(source, R.id.station_img, "field 'stationImg'", ImageView.class);
    // From here on only a listener is bound and no fragment field is set, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'OnClickListener'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_left_layout, "method 'OnClickListener'");
    headLeftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn_layout, "method 'OnClickListener'");
    scanBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_message_layout, "method 'OnClickListener'");
    showMessageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow_layout, "method 'OnClickListener'");
    rightArrowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_station_wrap, "method 'OnClickListener'");
    changeStationWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });

    // The two colors are read once from the layout's context into plain int fields on the
    // fragment.
    Context context = source.getContext();
    target.BLACK_1 = ContextCompat.getColor(context, R.color.black_1);
    target.RED_1 = ContextCompat.getColor(context, R.color.red_1);
  }

  @Override
  public void unbind() {
    // Copying and then clearing target first makes a second call throw instead of working on a
    // fragment that was already released.
    NewMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected once the fragment's view is gone while
    // the fragment object itself lives on.
    target.coordinatorLayout = null;
    target.headerLayout = null;
    target.headLeftText = null;
    target.searchText = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.tabContainer = null;
    target.viewPager = null;
    target.msgNum = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.loadingErrorMsgText = null;
    target.floatingView = null;
    target.fab = null;
    target.dragViewGroup = null;
    target.stationNameText = null;
    target.stationImg = null;

    // Each listener captured target, so it is removed before the view reference is dropped.
    // Otherwise a view would keep the fragment reachable.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    headLeftLayoutView.setOnClickListener(null);
    headLeftLayoutView = null;
    scanBtnLayoutView.setOnClickListener(null);
    scanBtnLayoutView = null;
    showMessageLayoutView.setOnClickListener(null);
    showMessageLayoutView = null;
    rightArrowLayoutView.setOnClickListener(null);
    rightArrowLayoutView = null;
    changeStationWrapView.setOnClickListener(null);
    changeStationWrapView = null;

    // The base binding's fields are cleared last, after this subclass's own fields.
    super.unbind();
  }
}
