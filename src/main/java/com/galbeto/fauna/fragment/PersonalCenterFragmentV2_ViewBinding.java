/*
 * Connects PersonalCenterFragmentV2's view fields to an inflated layout and sends clicks from 23
 * views to the fragment's single OnClickListener(View), passing in the clicked view. Entries come
 * in three kinds: a field alone, a field plus a click listener, or a listener alone for containers
 * that have no field. Every view given a listener is also stored in a private View field, so that
 * unbind can detach it. unbind nulls each fragment field, removes every listener and then calls
 * the base unbind. A second call throws IllegalStateException.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.widget.FloatingView;
import com.galbeto.fauna.widget.MyScrollView;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.WaveView;

public class PersonalCenterFragmentV2_ViewBinding extends FaunaBaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here is how a repeated unbind
   * is detected.
   */
  private PersonalCenterFragmentV2 target;

  /**
   * There is one field for each view that received a click listener, 23 in all, so that unbind can
   * remove each listener. Views bound only as fields need no entry here, because no listener has
   * to be detached from them.
   */
  private View msgLayoutView;
  private View settingText1View;
  private View mProgressBarView;
  private View todayActivityLayoutView;
  private View chooseCustomerLayoutView;
  private View storeInfoManagerView;
  private View userAvatarView;
  private View vipLevelView;
  private View userNameView;
  private View vipHeaderImgView;
  private View vipNameView;
  private View waitPayBtnView;
  private View waitTransportBtnView;
  private View deliveredGoodsBtnView;
  private View receivedGoodsBtnView;
  private View returnGoodsBtnView;
  private View headerNameView;
  private View couponContainerView;
  private View pointContainerView;
  private View publishPurchaseLayoutView;
  private View handledPurchaseOrderView;
  private View myPurchaseOrderLayoutView;
  private View allOrdersLayoutView;

  @UiThread
  public PersonalCenterFragmentV2_ViewBinding(final PersonalCenterFragmentV2 target, View source) {
    // The base binding receives the layout's Context before any field of this fragment is
    // assigned.
    super(target, source.getContext());

    this.target = target;

    // Reused for every view that needs both a field and a listener, so the found view can be cast,
    // stored and given its listener in turn.
    View view;
    // findRequiredView throws IllegalStateException if msg_layout is missing, and castView throws
    // if the view is not a RelativeLayout. The description names both the field and the method, so
    // either message shows what depends on the id.
    view = Utils.findRequiredView(source, R.id.msg_layout, "field 'msg_layout' and method 'OnClickListener'");
    target.msg_layout = Utils.castView(view, R.id.msg_layout, "field 'msg_layout'", RelativeLayout.class);
    msgLayoutView = view;
    // Every listener in this class forwards to the same target.OnClickListener(v). The fragment
    // therefore receives all 23 sources through one method and must tell them apart using v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which finds and casts in one call,
    // and need no stored View.
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNum'", TextView.class);
    target.msg_img = Utils.findRequiredViewAsType(source, R.id.msg_img, "field 'msg_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_text_1, "field 'setting_text_1' and method 'OnClickListener'");
    target.setting_text_1 = Utils.castView(view, R.id.setting_text_1, "field 'setting_text_1'", TextView.class);
    settingText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Unlike every other id in this class, this one comes from com.easemob.chat.R rather than the
    // app's R. mProgressBar is a LinearLayout that also forwards its clicks.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    mProgressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // A RelativeLayout that is both kept as a field and made clickable; a view of another type
    // under this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.today_activity_layout, "field 'today_activity_layout' and method 'OnClickListener'");
    target.today_activity_layout = Utils.castView(view, R.id.today_activity_layout, "field 'today_activity_layout'", RelativeLayout.class);
    todayActivityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // sales_staff_layout is only stored; no listener is attached, so this binding sends no click
    // from it to the fragment.
    target.sales_staff_layout = Utils.findRequiredViewAsType(source, R.id.sales_staff_layout, "field 'sales_staff_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_customer_layout, "field 'choose_customer_layout' and method 'OnClickListener'");
    target.choose_customer_layout = Utils.castView(view, R.id.choose_customer_layout, "field 'choose_customer_layout'", RelativeLayout.class);
    chooseCustomerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_info_manager, "field 'store_info_manager' and method 'OnClickListener'");
    target.store_info_manager = Utils.castView(view, R.id.store_info_manager, "field 'store_info_manager'", RelativeLayout.class);
    storeInfoManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.must_have_utils = Utils.findRequiredViewAsType(source, R.id.must_have_utils, "field 'must_have_utils'", RelativeLayout.class);
    target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", RelativeLayout.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    // user_avatar must be a CircleImageView from the easeui widget package. The avatar, vip_level
    // and user_name each send their clicks to the same handler.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'user_avatar' and method 'OnClickListener'");
    target.user_avatar = Utils.castView(view, R.id.user_avatar, "field 'user_avatar'", CircleImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.avatar_level_container = Utils.findRequiredViewAsType(source, R.id.avatar_level_container, "field 'avatar_level_container'", LinearLayout.class);
    target.level_num = Utils.findRequiredViewAsType(source, R.id.level_num, "field 'level_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_level, "field 'vip_level' and method 'OnClickListener'");
    target.vip_level = Utils.castView(view, R.id.vip_level, "field 'vip_level'", TextView.class);
    vipLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'OnClickListener'");
    target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    // vipHeaderImg is also a CircleImageView. Together with vipName it forms a second clickable
    // pair, separate from user_avatar and user_name.
    view = Utils.findRequiredView(source, R.id.vip_header_img, "field 'vipHeaderImg' and method 'OnClickListener'");
    target.vipHeaderImg = Utils.castView(view, R.id.vip_header_img, "field 'vipHeaderImg'", CircleImageView.class);
    vipHeaderImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_name, "field 'vipName' and method 'OnClickListener'");
    target.vipName = Utils.castView(view, R.id.vip_name, "field 'vipName'", TextView.class);
    vipNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // A run of fields used only for display: the banner, containers and text views are stored, and
    // none gets a listener.
    target.superVipLayout = Utils.findRequiredViewAsType(source, R.id.super_vip_layout, "field 'superVipLayout'", LinearLayout.class);
    target.credit_convenient_banner = Utils.findRequiredViewAsType(source, R.id.credit_convenient_banner, "field 'credit_convenient_banner'", ConvenientBanner.class);
    target.trade_container = Utils.findRequiredViewAsType(source, R.id.trade_container, "field 'trade_container'", LinearLayout.class);
    target.valueAdded_service_layout = Utils.findRequiredViewAsType(source, R.id.valueAdded_service_layout, "field 'valueAdded_service_layout'", LinearLayout.class);
    target.choose_customer_text = Utils.findRequiredViewAsType(source, R.id.choose_customer_text, "field 'choose_customer_text'", TextView.class);
    // The five order-status RadioButtons get plain click listeners rather than checked-change
    // listeners. OnClickListener therefore runs on every tap, including a tap on a button that is
    // already checked.
    view = Utils.findRequiredView(source, R.id.wait_pay_btn, "field 'waitPayBtn' and method 'OnClickListener'");
    target.waitPayBtn = Utils.castView(view, R.id.wait_pay_btn, "field 'waitPayBtn'", RadioButton.class);
    waitPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_transport_btn, "field 'waitTransportBtn' and method 'OnClickListener'");
    target.waitTransportBtn = Utils.castView(view, R.id.wait_transport_btn, "field 'waitTransportBtn'", RadioButton.class);
    waitTransportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivered_goods_btn, "field 'deliveredGoodsBtn' and method 'OnClickListener'");
    target.deliveredGoodsBtn = Utils.castView(view, R.id.delivered_goods_btn, "field 'deliveredGoodsBtn'", RadioButton.class);
    deliveredGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.received_goods_btn, "field 'receivedGoodsBtn' and method 'OnClickListener'");
    target.receivedGoodsBtn = Utils.castView(view, R.id.received_goods_btn, "field 'receivedGoodsBtn'", RadioButton.class);
    receivedGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_goods_btn, "field 'returnGoodsBtn' and method 'OnClickListener'");
    target.returnGoodsBtn = Utils.castView(view, R.id.return_goods_btn, "field 'returnGoodsBtn'", RadioButton.class);
    returnGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // gridView must be this app's NoScrollGridView; it is stored only, so any clicks on its items
    // are not handled by this binding.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    // header_name is a TextView that both is stored and forwards clicks, like user_name above.
    view = Utils.findRequiredView(source, R.id.header_name, "field 'header_name' and method 'OnClickListener'");
    target.header_name = Utils.castView(view, R.id.header_name, "field 'header_name'", TextView.class);
    headerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The fields from here to userAvatarCoin are display-only. MyScrollView, FloatingView and the
    // RelativeLayout, ViewFlipper, TextView, LinearLayout and ImageView types are each checked by
    // the cast.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.qizhiContainer = Utils.findRequiredViewAsType(source, R.id.qizhi_container, "field 'qizhiContainer'", RelativeLayout.class);
    target.floatingView = Utils.findRequiredViewAsType(source, R.id.floating_view_container, "field 'floatingView'", FloatingView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewFlipper'", ViewFlipper.class);
    target.couponNumText = Utils.findRequiredViewAsType(source, R.id.coupon_num_text, "field 'couponNumText'", TextView.class);
    target.pointNumText = Utils.findRequiredViewAsType(source, R.id.point_num, "field 'pointNumText'", TextView.class);
    target.recentExpressContainer = Utils.findRequiredViewAsType(source, R.id.recent_express_container, "field 'recentExpressContainer'", LinearLayout.class);
    target.userAvatarCoin = Utils.findRequiredViewAsType(source, R.id.user_avatar_coin, "field 'userAvatarCoin'", ImageView.class);
    // From here on, views are bound for clicks only. The description has no field name and nothing
    // is written into target, but each view is still kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.coupon_container, "method 'OnClickListener'");
    couponContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_container, "method 'OnClickListener'");
    pointContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_purchase_layout, "method 'OnClickListener'");
    publishPurchaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // As with the other click-only containers, the fragment never holds this view; it sees it only
    // as the v argument of OnClickListener.
    view = Utils.findRequiredView(source, R.id.handled_purchase_order, "method 'OnClickListener'");
    handledPurchaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_purchase_order_layout, "method 'OnClickListener'");
    myPurchaseOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // This is the last listener attached. The lookups run in order, so a missing view anywhere
    // above stops construction before any later listener is set.
    view = Utils.findRequiredView(source, R.id.all_orders_layout, "method 'OnClickListener'");
    allOrdersLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared first while the fragment's fields are still reached
    // through it.
    PersonalCenterFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else means a second call hits the check above and throws,
    // instead of touching half-released state.
    this.target = null;
    // Each of the fragment's view fields is nulled, so the fragment holds no views after release;
    // code that reads these fields afterwards gets null.
    target.msg_layout = null;
    target.msgNum = null;
    target.msg_img = null;
    target.setting_text_1 = null;
    target.mProgressBar = null;
    target.today_activity_layout = null;
    target.sales_staff_layout = null;
    target.choose_customer_layout = null;
    target.store_info_manager = null;
    target.must_have_utils = null;
    target.title_container = null;
    target.waveView = null;
    target.user_avatar = null;
    target.avatar_level_container = null;
    target.level_num = null;
    target.vip_level = null;
    target.user_name = null;
    target.label = null;
    target.vipHeaderImg = null;
    target.vipName = null;
    target.superVipLayout = null;
    target.credit_convenient_banner = null;
    target.trade_container = null;
    target.valueAdded_service_layout = null;
    target.choose_customer_text = null;
    target.waitPayBtn = null;
    target.waitTransportBtn = null;
    target.deliveredGoodsBtn = null;
    target.receivedGoodsBtn = null;
    target.returnGoodsBtn = null;
    target.gridView = null;
    target.header_name = null;
    target.scrollview = null;
    target.qizhiContainer = null;
    target.floatingView = null;
    target.viewFlipper = null;
    target.couponNumText = null;
    target.pointNumText = null;
    target.recentExpressContainer = null;
    target.userAvatarCoin = null;

    // Each anonymous listener captures target, so removing it keeps a view that outlives the
    // binding from holding the fragment. The stored reference is then dropped as well.
    msgLayoutView.setOnClickListener(null);
    msgLayoutView = null;
    settingText1View.setOnClickListener(null);
    settingText1View = null;
    mProgressBarView.setOnClickListener(null);
    mProgressBarView = null;
    todayActivityLayoutView.setOnClickListener(null);
    todayActivityLayoutView = null;
    chooseCustomerLayoutView.setOnClickListener(null);
    chooseCustomerLayoutView = null;
    storeInfoManagerView.setOnClickListener(null);
    storeInfoManagerView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    vipLevelView.setOnClickListener(null);
    vipLevelView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    vipHeaderImgView.setOnClickListener(null);
    vipHeaderImgView = null;
    vipNameView.setOnClickListener(null);
    vipNameView = null;
    waitPayBtnView.setOnClickListener(null);
    waitPayBtnView = null;
    waitTransportBtnView.setOnClickListener(null);
    waitTransportBtnView = null;
    deliveredGoodsBtnView.setOnClickListener(null);
    deliveredGoodsBtnView = null;
    receivedGoodsBtnView.setOnClickListener(null);
    receivedGoodsBtnView = null;
    returnGoodsBtnView.setOnClickListener(null);
    returnGoodsBtnView = null;
    headerNameView.setOnClickListener(null);
    headerNameView = null;
    // The click-only containers are released in the same way, even though the fragment never had
    // fields for them.
    couponContainerView.setOnClickListener(null);
    couponContainerView = null;
    pointContainerView.setOnClickListener(null);
    pointContainerView = null;
    publishPurchaseLayoutView.setOnClickListener(null);
    publishPurchaseLayoutView = null;
    handledPurchaseOrderView.setOnClickListener(null);
    handledPurchaseOrderView = null;
    myPurchaseOrderLayoutView.setOnClickListener(null);
    myPurchaseOrderLayoutView = null;
    allOrdersLayoutView.setOnClickListener(null);
    allOrdersLayoutView = null;

    // The base binding is released last, after every field and listener owned by this class has
    // been cleared.
    super.unbind();
  }
}
