/*
 * Turns a layout root view into its typed binding object, and answers two reverse lookups: which
 * layout a tag string names, and which name a numeric id stands for. A layout resource id is
 * mapped to a compact number from 1 to 118 through a sparse table filled at class load. That
 * number picks a switch case, which checks the root view's tag and builds the matching
 * BindingImpl. The tag map and the id-to-name table live in nested classes that load only on first
 * use. The constants, sparse table, switch and tag map list the same layouts and must change
 * together.
 */
package com.galbeto.fauna;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.databinding.BankListActivityBindingImpl;
import com.galbeto.fauna.databinding.BankListItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.CStoreListActivityBindingImpl;
import com.galbeto.fauna.databinding.CStoreListItemViewBindingImpl;
import com.galbeto.fauna.databinding.ChooseCustomerActivityBindingImpl;
import com.galbeto.fauna.databinding.ChooseCustomerItemBindingImpl;
import com.galbeto.fauna.databinding.FragmentContainerWithTitleLayoutBindingImpl;
import com.galbeto.fauna.databinding.GifPopLayoutBindingImpl;
import com.galbeto.fauna.databinding.InstallmentInformationActivityBindingImpl;
import com.galbeto.fauna.databinding.InvoiceMvvmActivityBindingImpl;
import com.galbeto.fauna.databinding.KtSettingActivityBindingImpl;
import com.galbeto.fauna.databinding.KtUploadGoodsActivityBindingImpl;
import com.galbeto.fauna.databinding.LiveBillGiftItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.LiveBillTopUpItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.LiveDiamondTopUpActivityBindingImpl;
import com.galbeto.fauna.databinding.LoadingErrorBindingImpl;
import com.galbeto.fauna.databinding.LoadingErrorMvvmBindingImpl;
import com.galbeto.fauna.databinding.LoadingFailWithBindingBindingImpl;
import com.galbeto.fauna.databinding.LoginActivityBindingImpl;
import com.galbeto.fauna.databinding.MainFragmentBalLayoutItemBindingImpl;
import com.galbeto.fauna.databinding.MainPagePopActivityBindingImpl;
import com.galbeto.fauna.databinding.MainPagePopImageLayoutBindingImpl;
import com.galbeto.fauna.databinding.MainPagePopSignLayoutBindingImpl;
import com.galbeto.fauna.databinding.MoneyRainActivityBindingImpl;
import com.galbeto.fauna.databinding.MoneyRainActivityKtBindingImpl;
import com.galbeto.fauna.databinding.MoneyRainPrizeLayoutBindingImpl;
import com.galbeto.fauna.databinding.MyEvaActvityBindingImpl;
import com.galbeto.fauna.databinding.MyFeedBackActivityBindingImpl;
import com.galbeto.fauna.databinding.MyFeedBackAdapterItemBindingImpl;
import com.galbeto.fauna.databinding.NetViewMvvmBindingImpl;
import com.galbeto.fauna.databinding.NewMainFragmentBindingImpl;
import com.galbeto.fauna.databinding.NewMainFragmentGoodsItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewMainFragmentNewGoodsItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewMainPageGuide1212LayoutBindingImpl;
import com.galbeto.fauna.databinding.NewMainPageGuideItem1212LayoutBindingImpl;
import com.galbeto.fauna.databinding.NewMainPageGuideItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewMainPageGuideLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewRedPacketRainLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewShoppingCartActivitySkuItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewShoppingCartActivitySpuItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewShoppingCartAdBannerLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewShoppingCartBottomLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewShoppingCartClearButtonLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewShoppingCartFragmentBindingImpl;
import com.galbeto.fauna.databinding.NewShoppingCartStoreSkuItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewShoppingCartStoreSpuItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.NewTopicSquareParentLayoutBindingImpl;
import com.galbeto.fauna.databinding.OrderActivityMyOrdersBindingImpl;
import com.galbeto.fauna.databinding.OrderDetailRemarkItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.OrderListFragmentBindingImpl;
import com.galbeto.fauna.databinding.OrderPayResultActivityBindingImpl;
import com.galbeto.fauna.databinding.OrderPayResultHeaderViewBindingImpl;
import com.galbeto.fauna.databinding.PaymentItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.PaymentSpecialItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.PersonalCenterFragmentTableBindingImpl;
import com.galbeto.fauna.databinding.PersonalCenterHeaderNormalLayoutBindingImpl;
import com.galbeto.fauna.databinding.PersonalCenterHeaderVipLayoutBindingImpl;
import com.galbeto.fauna.databinding.PersonalCouponHistoryFragmentBindingImpl;
import com.galbeto.fauna.databinding.PersonalCouponPointViewBindingImpl;
import com.galbeto.fauna.databinding.PersonalFragmentContentBindingImpl;
import com.galbeto.fauna.databinding.PersonalHeaderLayoutBindingImpl;
import com.galbeto.fauna.databinding.PersonalInfoContentLayoutBindingImpl;
import com.galbeto.fauna.databinding.PersonalInfoOrderBindingImpl;
import com.galbeto.fauna.databinding.PersonalInformationActivityBindingImpl;
import com.galbeto.fauna.databinding.PersonalPointsActivityBindingImpl;
import com.galbeto.fauna.databinding.PersonalPointsConsumeActivityBindingImpl;
import com.galbeto.fauna.databinding.PersonalPointsDetailItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.PersonalPointsEarnActivityBindingImpl;
import com.galbeto.fauna.databinding.PersonalPointsRuleInfoLayoutBindingImpl;
import com.galbeto.fauna.databinding.PriceBottomLayoutBindingImpl;
import com.galbeto.fauna.databinding.ProgressDialogMvvmBindingImpl;
import com.galbeto.fauna.databinding.ProgressLayoutMvvmBindingImpl;
import com.galbeto.fauna.databinding.RayAddressActivityBindingImpl;
import com.galbeto.fauna.databinding.ReturnOrderBottomViewV3BindingImpl;
import com.galbeto.fauna.databinding.ReturnOrderHeaderV3BindingImpl;
import com.galbeto.fauna.databinding.ReturnOrderListFragmentBindingImpl;
import com.galbeto.fauna.databinding.ReturnOrderSpuItemViewBindingImpl;
import com.galbeto.fauna.databinding.SettingActivityBindingImpl;
import com.galbeto.fauna.databinding.SettingFeedbackActivityBindingImpl;
import com.galbeto.fauna.databinding.SettingInterceptorActivityBindingImpl;
import com.galbeto.fauna.databinding.SharePopWindowItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.ShopManagementFragmentPaymentLayoutBindingImpl;
import com.galbeto.fauna.databinding.ShopManagementFragmentTabLayoutBindingImpl;
import com.galbeto.fauna.databinding.ShopManagementFragmentTradeTabLayoutBindingImpl;
import com.galbeto.fauna.databinding.ShopManagerZoomViewLayoutBindingImpl;
import com.galbeto.fauna.databinding.ShopOrderListFragmentBindingImpl;
import com.galbeto.fauna.databinding.ShoppingCartEmptyMvvmBindingImpl;
import com.galbeto.fauna.databinding.SignGetPointsActivityBindingImpl;
import com.galbeto.fauna.databinding.SignGridItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.SkuViewItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.SpuItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.StoreRewardAccumulatedActivityBindingImpl;
import com.galbeto.fauna.databinding.StoreRewardActivityBindingImpl;
import com.galbeto.fauna.databinding.StoreRewardYesterdayActivityBindingImpl;
import com.galbeto.fauna.databinding.SuspendLayoutBindingImpl;
import com.galbeto.fauna.databinding.TodayActivitiesActivityBindingImpl;
import com.galbeto.fauna.databinding.TodayActivitiesListItemBindingImpl;
import com.galbeto.fauna.databinding.TopicGoodsItemBindingImpl;
import com.galbeto.fauna.databinding.TopicListItemGoodsLayoutBindingImpl;
import com.galbeto.fauna.databinding.TopicListItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.TopicListLayoutBindingImpl;
import com.galbeto.fauna.databinding.TopicManagementActivityBindingImpl;
import com.galbeto.fauna.databinding.TopicSquareActivityBindingImpl;
import com.galbeto.fauna.databinding.TopicSquareParentLayoutBindingImpl;
import com.galbeto.fauna.databinding.TopicSquareTopicItemLayoutBindingImpl;
import com.galbeto.fauna.databinding.WalletAddCardStepOneActivityBindingImpl;
import com.galbeto.fauna.databinding.WalletAddCardStepThreeActivityBindingImpl;
import com.galbeto.fauna.databinding.WalletBillDetailActivityBindingImpl;
import com.galbeto.fauna.databinding.WalletInformationActivityBindingImpl;
import com.galbeto.fauna.databinding.WalletResultActivityBindingImpl;
import com.galbeto.fauna.databinding.ZoomShopManagementFragmentBindingImpl;
import com.galbeto.fauna.databinding.ZoomShopManagerContentLayoutBindingImpl;
import com.galbeto.fauna.databinding.ZoomShopManagerHeaderLayoutBindingImpl;

import java.util.HashMap;

/**
 * Keeps no instance state: every method reads static tables, so any number of instances behave
 * alike and the forwarding mapper in android.databinding needs just one. Only the single-view
 * getDataBinder builds bindings. getLayoutId and convertBrIdToString translate between tags,
 * resource ids and names, and the array form of getDataBinder returns null or throws. All tables
 * are filled once, during class or holder initialisation, and nothing here writes to them
 * afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Compact numbers used as switch labels and as the values of the sparse table. They run from 1
   * to 118 with no gap: 1 to 113 follow the alphabetical order of the layout names, and 114 to 118
   * are appended after. Zero is never used because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads any value not above 0 as a layout it does not handle. Two equal values
   * would put duplicate case labels in the switch, which does not compile, so a new layout takes
   * 119.
   */
  private static final int LAYOUT_BANK_LIST_ACTIVITY = 1;
  private static final int LAYOUT_BANK_LIST_ITEM_LAYOUT = 2;
  private static final int LAYOUT_C_STORE_LIST_ACTIVITY = 3;
  private static final int LAYOUT_C_STORE_LIST_ITEM_VIEW = 4;
  private static final int LAYOUT_CHOOSE_CUSTOMER_ACTIVITY = 5;
  private static final int LAYOUT_CHOOSE_CUSTOMER_ITEM = 6;
  private static final int LAYOUT_FRAGMENT_CONTAINER_WITH_TITLE_LAYOUT = 7;
  private static final int LAYOUT_GIF_POP_LAYOUT = 8;
  private static final int LAYOUT_INSTALLMENT_INFORMATION_ACTIVITY = 9;
  private static final int LAYOUT_INVOICE_MVVM_ACTIVITY = 10;
  private static final int LAYOUT_KT_SETTING_ACTIVITY = 11;
  private static final int LAYOUT_KT_UPLOAD_GOODS_ACTIVITY = 12;
  private static final int LAYOUT_LIVE_BILL_GIFT_ITEM_LAYOUT = 13;
  private static final int LAYOUT_LIVE_BILL_TOP_UP_ITEM_LAYOUT = 14;
  private static final int LAYOUT_LIVE_DIAMOND_TOP_UP_ACTIVITY = 15;
  private static final int LAYOUT_LOADING_ERROR = 16;
  private static final int LAYOUT_LOADING_ERROR_MVVM = 17;
  private static final int LAYOUT_LOADING_FAIL_WITH_BINDING = 18;
  private static final int LAYOUT_LOGIN_ACTIVITY = 19;
  private static final int LAYOUT_MAIN_FRAGMENT_BAL_LAYOUT_ITEM = 20;
  private static final int LAYOUT_MAIN_PAGE_POP_ACTIVITY = 21;
  private static final int LAYOUT_MAIN_PAGE_POP_IMAGE_LAYOUT = 22;
  private static final int LAYOUT_MAIN_PAGE_POP_SIGN_LAYOUT = 23;
  private static final int LAYOUT_MONEY_RAIN_ACTIVITY = 24;
  /**
   * A separate layout from money_rain_activity at 24, with its own resource id, tag and binding
   * class. The two are never interchangeable, since both the sparse table key and the accepted tag
   * string differ.
   */
  private static final int LAYOUT_MONEY_RAIN_ACTIVITY_KT = 25;
  private static final int LAYOUT_MONEY_RAIN_PRIZE_LAYOUT = 26;
  private static final int LAYOUT_MY_EVA_ACTVITY = 27;
  private static final int LAYOUT_MY_FEED_BACK_ACTIVITY = 28;
  private static final int LAYOUT_MY_FEED_BACK_ADAPTER_ITEM = 29;
  private static final int LAYOUT_NET_VIEW_MVVM = 30;
  private static final int LAYOUT_NEW_MAIN_FRAGMENT = 31;
  private static final int LAYOUT_NEW_MAIN_FRAGMENT_GOODS_ITEM_LAYOUT = 32;
  private static final int LAYOUT_NEW_MAIN_FRAGMENT_NEW_GOODS_ITEM_LAYOUT = 33;
  /**
   * The digits 1212 are part of the resource name and appear unchanged in the tag string, the
   * error message and the binding class name, for example NewMainPageGuide1212LayoutBindingImpl.
   */
  private static final int LAYOUT_NEW_MAIN_PAGE_GUIDE_1212_LAYOUT = 34;
  private static final int LAYOUT_NEW_MAIN_PAGE_GUIDE_ITEM_1212_LAYOUT = 35;
  private static final int LAYOUT_NEW_MAIN_PAGE_GUIDE_ITEM_LAYOUT = 36;
  private static final int LAYOUT_NEW_MAIN_PAGE_GUIDE_LAYOUT = 37;
  private static final int LAYOUT_NEW_RED_PACKET_RAIN_LAYOUT = 38;
  private static final int LAYOUT_NEW_SHOPPING_CART_ACTIVITY_SKU_ITEM_LAYOUT = 39;
  private static final int LAYOUT_NEW_SHOPPING_CART_ACTIVITY_SPU_ITEM_LAYOUT = 40;
  private static final int LAYOUT_NEW_SHOPPING_CART_AD_BANNER_LAYOUT = 41;
  private static final int LAYOUT_NEW_SHOPPING_CART_BOTTOM_LAYOUT = 42;
  private static final int LAYOUT_NEW_SHOPPING_CART_CLEAR_BUTTON_LAYOUT = 43;
  private static final int LAYOUT_NEW_SHOPPING_CART_FRAGMENT = 44;
  private static final int LAYOUT_NEW_SHOPPING_CART_STORE_SKU_ITEM_LAYOUT = 45;
  private static final int LAYOUT_NEW_SHOPPING_CART_STORE_SPU_ITEM_LAYOUT = 46;
  /**
   * Distinct from LAYOUT_TOPIC_SQUARE_PARENT_LAYOUT at 104. The two parent layouts have separate
   * resource ids, tags, cases and binding classes, and a view inflated from one is refused by the
   * other's tag check.
   */
  private static final int LAYOUT_NEW_TOPIC_SQUARE_PARENT_LAYOUT = 47;
  private static final int LAYOUT_ORDER_ACTIVITY_MY_ORDERS = 48;
  private static final int LAYOUT_ORDER_DETAIL_REMARK_ITEM_LAYOUT = 49;
  private static final int LAYOUT_ORDER_LIST_FRAGMENT = 50;
  private static final int LAYOUT_ORDER_PAY_RESULT_ACTIVITY = 51;
  private static final int LAYOUT_ORDER_PAY_RESULT_HEADER_VIEW = 52;
  private static final int LAYOUT_PAYMENT_ITEM_LAYOUT = 53;
  private static final int LAYOUT_PAYMENT_SPECIAL_ITEM_LAYOUT = 54;
  private static final int LAYOUT_PERSONAL_CENTER_FRAGMENT_TABLE = 55;
  private static final int LAYOUT_PERSONAL_CENTER_HEADER_NORMAL_LAYOUT = 56;
  private static final int LAYOUT_PERSONAL_CENTER_HEADER_VIP_LAYOUT = 57;
  private static final int LAYOUT_PERSONAL_COUPON_HISTORY_FRAGMENT = 58;
  private static final int LAYOUT_PERSONAL_COUPON_POINT_VIEW = 59;
  private static final int LAYOUT_PERSONAL_FRAGMENT_CONTENT = 60;
  private static final int LAYOUT_PERSONAL_HEADER_LAYOUT = 61;
  private static final int LAYOUT_PERSONAL_INFO_CONTENT_LAYOUT = 62;
  private static final int LAYOUT_PERSONAL_INFO_ORDER = 63;
  private static final int LAYOUT_PERSONAL_INFORMATION_ACTIVITY = 64;
  private static final int LAYOUT_PERSONAL_POINTS_ACTIVITY = 65;
  private static final int LAYOUT_PERSONAL_POINTS_CONSUME_ACTIVITY = 66;
  private static final int LAYOUT_PERSONAL_POINTS_DETAIL_ITEM_LAYOUT = 67;
  private static final int LAYOUT_PERSONAL_POINTS_EARN_ACTIVITY = 68;
  private static final int LAYOUT_PERSONAL_POINTS_RULE_INFO_LAYOUT = 69;
  private static final int LAYOUT_PRICE_BOTTOM_LAYOUT = 70;
  private static final int LAYOUT_PROGRESS_DIALOG_MVVM = 71;
  private static final int LAYOUT_PROGRESS_LAYOUT_MVVM = 72;
  private static final int LAYOUT_RAY_ADDRESS_ACTIVITY = 73;
  /**
   * The v3 suffix is part of the layout name and carries into the tag
   * "layout/return_order_bottom_view_v3_0" and into the class ReturnOrderBottomViewV3BindingImpl,
   * where the v is capitalised.
   */
  private static final int LAYOUT_RETURN_ORDER_BOTTOM_VIEW_V3 = 74;
  private static final int LAYOUT_RETURN_ORDER_HEADER_V3 = 75;
  private static final int LAYOUT_RETURN_ORDER_LIST_FRAGMENT = 76;
  private static final int LAYOUT_RETURN_ORDER_SPU_ITEM_VIEW = 77;
  private static final int LAYOUT_SETTING_ACTIVITY = 78;
  private static final int LAYOUT_SETTING_FEEDBACK_ACTIVITY = 79;
  private static final int LAYOUT_SETTING_INTERCEPTOR_ACTIVITY = 80;
  private static final int LAYOUT_SHARE_POP_WINDOW_ITEM_LAYOUT = 81;
  private static final int LAYOUT_SHOP_MANAGEMENT_FRAGMENT_PAYMENT_LAYOUT = 82;
  private static final int LAYOUT_SHOP_MANAGEMENT_FRAGMENT_TAB_LAYOUT = 83;
  private static final int LAYOUT_SHOP_MANAGEMENT_FRAGMENT_TRADE_TAB_LAYOUT = 84;
  private static final int LAYOUT_SHOP_MANAGER_ZOOM_VIEW_LAYOUT = 85;
  private static final int LAYOUT_SHOP_ORDER_LIST_FRAGMENT = 86;
  private static final int LAYOUT_SHOPPING_CART_EMPTY_MVVM = 87;
  private static final int LAYOUT_SIGN_GET_POINTS_ACTIVITY = 88;
  private static final int LAYOUT_SIGN_GRID_ITEM_LAYOUT = 89;
  private static final int LAYOUT_SKU_VIEW_ITEM_LAYOUT = 90;
  private static final int LAYOUT_SPU_ITEM_LAYOUT = 91;
  private static final int LAYOUT_STORE_REWARD_ACCUMULATED_ACTIVITY = 92;
  private static final int LAYOUT_STORE_REWARD_ACTIVITY = 93;
  private static final int LAYOUT_STORE_REWARD_YESTERDAY_ACTIVITY = 94;
  private static final int LAYOUT_SUSPEND_LAYOUT = 95;
  private static final int LAYOUT_TODAY_ACTIVITIES_ACTIVITY = 96;
  private static final int LAYOUT_TODAY_ACTIVITIES_LIST_ITEM = 97;
  private static final int LAYOUT_TOPIC_GOODS_ITEM = 98;
  private static final int LAYOUT_TOPIC_LIST_ITEM_GOODS_LAYOUT = 99;
  private static final int LAYOUT_TOPIC_LIST_ITEM_LAYOUT = 100;
  private static final int LAYOUT_TOPIC_LIST_LAYOUT = 101;
  private static final int LAYOUT_TOPIC_MANAGEMENT_ACTIVITY = 102;
  private static final int LAYOUT_TOPIC_SQUARE_ACTIVITY = 103;
  private static final int LAYOUT_TOPIC_SQUARE_PARENT_LAYOUT = 104;
  private static final int LAYOUT_TOPIC_SQUARE_TOPIC_ITEM_LAYOUT = 105;
  private static final int LAYOUT_WALLET_ADD_CARD_STEP_ONE_ACTIVITY = 106;
  private static final int LAYOUT_WALLET_ADD_CARD_STEP_THREE_ACTIVITY = 107;
  private static final int LAYOUT_WALLET_BILL_DETAIL_ACTIVITY = 108;
  private static final int LAYOUT_WALLET_INFORMATION_ACTIVITY = 109;
  private static final int LAYOUT_WALLET_RESULT_ACTIVITY = 110;
  private static final int LAYOUT_ZOOM_SHOP_MANAGEMENT_FRAGMENT = 111;
  private static final int LAYOUT_ZOOM_SHOP_MANAGER_CONTENT_LAYOUT = 112;
  /**
   * Last of the alphabetical run; zoom_shop_manager_header_layout sorts after
   * zoom_shop_manager_content_layout because c precedes h.
   */
  private static final int LAYOUT_ZOOM_SHOP_MANAGER_HEADER_LAYOUT = 113;
  /**
   * Values 114 to 117 follow the alphabetical run rather than sitting inside it. The numbers carry
   * no ordering meaning, since they serve only as switch labels and table values, so layouts can
   * be added at the end without renumbering the others.
   */
  private static final int LAYOUT_ADDRESS_LIST_MANAGER_ITEM = 114;
  private static final int LAYOUT_WALLET_ADD_CARD_VERIFY_MOBILE_DIALOG = 115;
  private static final int LAYOUT_WALLET_ADD_CARD_STEP_TWO_ACTIVITY = 116;
  private static final int LAYOUT_WALLET_WITHDRAW_ACTIVITY_LAYOUT = 117;

  /**
   * Highest compact number in use. It equals the number of layouts, which is also the capacity
   * given to the sparse table below, so that table starts with room for every put in the static
   * block.
   */
  private static final int LAYOUT_WEEX_FRAGMENT = 118;

  /**
   * Maps each layout resource id from R.layout to its compact number. SparseIntArray keeps its
   * keys sorted and finds them by binary search without boxing to Integer, so with 118 keys a
   * lookup takes at most seven comparisons. It is filled once in the static block and only read
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(118);

  static {
    // Runs once when the class is initialised, which the JVM finishes before the first instance
    // exists, so getDataBinder never sees a partly filled table. SparseIntArray.put replaces the
    // value of an existing key, so if two R.layout fields ever held the same id, the later line
    // would win without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.bank_list_activity, LAYOUT_BANK_LIST_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.bank_list_item_layout, LAYOUT_BANK_LIST_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.c_store_list_activity, LAYOUT_C_STORE_LIST_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.c_store_list_item_view, LAYOUT_C_STORE_LIST_ITEM_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.choose_customer_activity, LAYOUT_CHOOSE_CUSTOMER_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.choose_customer_item, LAYOUT_CHOOSE_CUSTOMER_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.fragment_container_with_title_layout, LAYOUT_FRAGMENT_CONTAINER_WITH_TITLE_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.gif_pop_layout, LAYOUT_GIF_POP_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.installment_information_activity, LAYOUT_INSTALLMENT_INFORMATION_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.invoice_mvvm_activity, LAYOUT_INVOICE_MVVM_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.kt_setting_activity, LAYOUT_KT_SETTING_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.kt_upload_goods_activity, LAYOUT_KT_UPLOAD_GOODS_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.live_bill_gift_item_layout, LAYOUT_LIVE_BILL_GIFT_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.live_bill_top_up_item_layout, LAYOUT_LIVE_BILL_TOP_UP_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.live_diamond_top_up_activity, LAYOUT_LIVE_DIAMOND_TOP_UP_ACTIVITY);
    // loading_error and loading_error_mvvm on the next line are separate resources with separate
    // keys. Sharing a name prefix has no effect here, because the lookup compares whole integer
    // ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.loading_error, LAYOUT_LOADING_ERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.loading_error_mvvm, LAYOUT_LOADING_ERROR_MVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.loading_fail_with_binding, LAYOUT_LOADING_FAIL_WITH_BINDING);
    // Worked entry: R.layout.login_activity maps to 19. getDataBinder called with that id
    // therefore reaches the case that compares against "layout/login_activity_0" and builds
    // LoginActivityBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.login_activity, LAYOUT_LOGIN_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.main_fragment_bal_layout_item, LAYOUT_MAIN_FRAGMENT_BAL_LAYOUT_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.main_page_pop_activity, LAYOUT_MAIN_PAGE_POP_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.main_page_pop_image_layout, LAYOUT_MAIN_PAGE_POP_IMAGE_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.main_page_pop_sign_layout, LAYOUT_MAIN_PAGE_POP_SIGN_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.money_rain_activity, LAYOUT_MONEY_RAIN_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.money_rain_activity_kt, LAYOUT_MONEY_RAIN_ACTIVITY_KT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.money_rain_prize_layout, LAYOUT_MONEY_RAIN_PRIZE_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.my_eva_actvity, LAYOUT_MY_EVA_ACTVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.my_feed_back_activity, LAYOUT_MY_FEED_BACK_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.my_feed_back_adapter_item, LAYOUT_MY_FEED_BACK_ADAPTER_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.net_view_mvvm, LAYOUT_NET_VIEW_MVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_main_fragment, LAYOUT_NEW_MAIN_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_main_fragment_goods_item_layout, LAYOUT_NEW_MAIN_FRAGMENT_GOODS_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_main_fragment_new_goods_item_layout, LAYOUT_NEW_MAIN_FRAGMENT_NEW_GOODS_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_main_page_guide_1212_layout, LAYOUT_NEW_MAIN_PAGE_GUIDE_1212_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_main_page_guide_item_1212_layout, LAYOUT_NEW_MAIN_PAGE_GUIDE_ITEM_1212_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_main_page_guide_item_layout, LAYOUT_NEW_MAIN_PAGE_GUIDE_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_main_page_guide_layout, LAYOUT_NEW_MAIN_PAGE_GUIDE_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_red_packet_rain_layout, LAYOUT_NEW_RED_PACKET_RAIN_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_shopping_cart_activity_sku_item_layout, LAYOUT_NEW_SHOPPING_CART_ACTIVITY_SKU_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_shopping_cart_activity_spu_item_layout, LAYOUT_NEW_SHOPPING_CART_ACTIVITY_SPU_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_shopping_cart_ad_banner_layout, LAYOUT_NEW_SHOPPING_CART_AD_BANNER_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_shopping_cart_bottom_layout, LAYOUT_NEW_SHOPPING_CART_BOTTOM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_shopping_cart_clear_button_layout, LAYOUT_NEW_SHOPPING_CART_CLEAR_BUTTON_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_shopping_cart_fragment, LAYOUT_NEW_SHOPPING_CART_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_shopping_cart_store_sku_item_layout, LAYOUT_NEW_SHOPPING_CART_STORE_SKU_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_shopping_cart_store_spu_item_layout, LAYOUT_NEW_SHOPPING_CART_STORE_SPU_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.new_topic_square_parent_layout, LAYOUT_NEW_TOPIC_SQUARE_PARENT_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.order_activity_my_orders, LAYOUT_ORDER_ACTIVITY_MY_ORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.order_detail_remark_item_layout, LAYOUT_ORDER_DETAIL_REMARK_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.order_list_fragment, LAYOUT_ORDER_LIST_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.order_pay_result_activity, LAYOUT_ORDER_PAY_RESULT_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.order_pay_result_header_view, LAYOUT_ORDER_PAY_RESULT_HEADER_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.payment_item_layout, LAYOUT_PAYMENT_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.payment_special_item_layout, LAYOUT_PAYMENT_SPECIAL_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_center_fragment_table, LAYOUT_PERSONAL_CENTER_FRAGMENT_TABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_center_header_normal_layout, LAYOUT_PERSONAL_CENTER_HEADER_NORMAL_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_center_header_vip_layout, LAYOUT_PERSONAL_CENTER_HEADER_VIP_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_coupon_history_fragment, LAYOUT_PERSONAL_COUPON_HISTORY_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_coupon_point_view, LAYOUT_PERSONAL_COUPON_POINT_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_fragment_content, LAYOUT_PERSONAL_FRAGMENT_CONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_header_layout, LAYOUT_PERSONAL_HEADER_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_info_content_layout, LAYOUT_PERSONAL_INFO_CONTENT_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_info_order, LAYOUT_PERSONAL_INFO_ORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_information_activity, LAYOUT_PERSONAL_INFORMATION_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_points_activity, LAYOUT_PERSONAL_POINTS_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_points_consume_activity, LAYOUT_PERSONAL_POINTS_CONSUME_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_points_detail_item_layout, LAYOUT_PERSONAL_POINTS_DETAIL_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_points_earn_activity, LAYOUT_PERSONAL_POINTS_EARN_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.personal_points_rule_info_layout, LAYOUT_PERSONAL_POINTS_RULE_INFO_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.price_bottom_layout, LAYOUT_PRICE_BOTTOM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.progress_dialog_mvvm, LAYOUT_PROGRESS_DIALOG_MVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.progress_layout_mvvm, LAYOUT_PROGRESS_LAYOUT_MVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.ray_address_activity, LAYOUT_RAY_ADDRESS_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.return_order_bottom_view_v3, LAYOUT_RETURN_ORDER_BOTTOM_VIEW_V3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.return_order_header_v3, LAYOUT_RETURN_ORDER_HEADER_V3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.return_order_list_fragment, LAYOUT_RETURN_ORDER_LIST_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.return_order_spu_item_view, LAYOUT_RETURN_ORDER_SPU_ITEM_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.setting_activity, LAYOUT_SETTING_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.setting_feedback_activity, LAYOUT_SETTING_FEEDBACK_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.setting_interceptor_activity, LAYOUT_SETTING_INTERCEPTOR_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.share_pop_window_item_layout, LAYOUT_SHARE_POP_WINDOW_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.shop_management_fragment_payment_layout, LAYOUT_SHOP_MANAGEMENT_FRAGMENT_PAYMENT_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.shop_management_fragment_tab_layout, LAYOUT_SHOP_MANAGEMENT_FRAGMENT_TAB_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.shop_management_fragment_trade_tab_layout, LAYOUT_SHOP_MANAGEMENT_FRAGMENT_TRADE_TAB_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.shop_manager_zoom_view_layout, LAYOUT_SHOP_MANAGER_ZOOM_VIEW_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.shop_order_list_fragment, LAYOUT_SHOP_ORDER_LIST_FRAGMENT);
    // shopping_cart_empty_mvvm maps to 87 and sits apart from the new_shopping_cart entries at 39
    // to 46. The alphabetical numbering places names starting with new_ well before names starting
    // with shopping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.shopping_cart_empty_mvvm, LAYOUT_SHOPPING_CART_EMPTY_MVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.sign_get_points_activity, LAYOUT_SIGN_GET_POINTS_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.sign_grid_item_layout, LAYOUT_SIGN_GRID_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.sku_view_item_layout, LAYOUT_SKU_VIEW_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.spu_item_layout, LAYOUT_SPU_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.store_reward_accumulated_activity, LAYOUT_STORE_REWARD_ACCUMULATED_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.store_reward_activity, LAYOUT_STORE_REWARD_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.store_reward_yesterday_activity, LAYOUT_STORE_REWARD_YESTERDAY_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.suspend_layout, LAYOUT_SUSPEND_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.today_activities_activity, LAYOUT_TODAY_ACTIVITIES_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.today_activities_list_item, LAYOUT_TODAY_ACTIVITIES_LIST_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.topic_goods_item, LAYOUT_TOPIC_GOODS_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.topic_list_item_goods_layout, LAYOUT_TOPIC_LIST_ITEM_GOODS_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.topic_list_item_layout, LAYOUT_TOPIC_LIST_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.topic_list_layout, LAYOUT_TOPIC_LIST_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.topic_management_activity, LAYOUT_TOPIC_MANAGEMENT_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.topic_square_activity, LAYOUT_TOPIC_SQUARE_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.topic_square_parent_layout, LAYOUT_TOPIC_SQUARE_PARENT_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.topic_square_topic_item_layout, LAYOUT_TOPIC_SQUARE_TOPIC_ITEM_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.wallet_add_card_step_one_activity, LAYOUT_WALLET_ADD_CARD_STEP_ONE_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.wallet_add_card_step_three_activity, LAYOUT_WALLET_ADD_CARD_STEP_THREE_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.wallet_bill_detail_activity, LAYOUT_WALLET_BILL_DETAIL_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.wallet_information_activity, LAYOUT_WALLET_INFORMATION_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.wallet_result_activity, LAYOUT_WALLET_RESULT_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.zoom_shop_management_fragment, LAYOUT_ZOOM_SHOP_MANAGEMENT_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.zoom_shop_manager_content_layout, LAYOUT_ZOOM_SHOP_MANAGER_CONTENT_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.zoom_shop_manager_header_layout, LAYOUT_ZOOM_SHOP_MANAGER_HEADER_LAYOUT);
    // First of the five appended layouts. Their keys go into the same sorted table, so the order
    // of the put calls changes nothing about later lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.address_list_manager_item, LAYOUT_ADDRESS_LIST_MANAGER_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.wallet_add_card_verify_mobile_dialog, LAYOUT_WALLET_ADD_CARD_VERIFY_MOBILE_DIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.wallet_add_card_step_two_activity, LAYOUT_WALLET_ADD_CARD_STEP_TWO_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.wallet_withdraw_activity_layout, LAYOUT_WALLET_WITHDRAW_ACTIVITY_LAYOUT);
    // Last key put; after this line the table holds 118 entries, one for each compact number from
    // 1 to 118.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galbeto.fauna.R.layout.weex_fragment, LAYOUT_WEEX_FRAGMENT);
  }

  /**
   * Builds the typed binding for one layout root. The resource id is turned into a compact number;
   * an id this mapper does not list yields null without looking at the view. A listed id requires
   * the view's tag to equal that layout's single accepted tag string, and a missing or different
   * tag throws. A null view with a listed id fails with NullPointerException at getTag. The
   * component goes to the binding constructor as received and is never inspected here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.bank_list_activity gives 1 and R.layout.weex_fragment gives 118. Any
    // id not put in the static block gives SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not listed, so control skips the tag check and the switch and falls
    // to return null. Negative values cannot come out of the table, because every stored value
    // lies between 1 and 118.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared by whichever case runs. It is an Object, not necessarily
      // a String, since View.setTag accepts any object.
      final Object tag = view.getTag();
      // A null tag is rejected for every listed layout before the switch. It throws a plain
      // RuntimeException rather than the IllegalArgumentException used for a wrong non-null tag,
      // so callers that catch only IllegalArgumentException will not catch this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through to the next and
      // no default is needed. Every compact number the table can produce, 1 to 118, has its own
      // case. The order of the cases carries no meaning, because labels are matched by value.
      switch(localizedLayoutId) {
        // Worked trace: R.layout.bank_list_activity gives 1 and lands here. A tag of
        // "layout/bank_list_activity_0" returns a BankListActivityBindingImpl built on the
        // component and view. A tag such as "layout/bank_list_item_layout_0" falls to the throw,
        // and the message reports the tag actually received.
        case  LAYOUT_BANK_LIST_ACTIVITY: {
          // The literal sits on the left of equals, so a non-String tag simply compares false and
          // reaches the throw instead of causing a ClassCastException. The match is exact and
          // case-sensitive, including the "layout/" prefix and the "_0" suffix.
          if ("layout/bank_list_activity_0".equals(tag)) {
            // Each successful call creates a new binding object and nothing is cached, so asking
            // twice for the same view builds two separate bindings.
            return new BankListActivityBindingImpl(component, view);
          }
          // The message names the layout without the prefix and suffix, then appends the received
          // tag through string concatenation, which uses the tag's toString.
          throw new IllegalArgumentException("The tag for bank_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BANK_LIST_ITEM_LAYOUT: {
          if ("layout/bank_list_item_layout_0".equals(tag)) {
            return new BankListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bank_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_C_STORE_LIST_ACTIVITY: {
          if ("layout/c_store_list_activity_0".equals(tag)) {
            return new CStoreListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for c_store_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_C_STORE_LIST_ITEM_VIEW: {
          if ("layout/c_store_list_item_view_0".equals(tag)) {
            return new CStoreListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for c_store_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSE_CUSTOMER_ACTIVITY: {
          if ("layout/choose_customer_activity_0".equals(tag)) {
            return new ChooseCustomerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_customer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSE_CUSTOMER_ITEM: {
          if ("layout/choose_customer_item_0".equals(tag)) {
            return new ChooseCustomerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_customer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CONTAINER_WITH_TITLE_LAYOUT: {
          if ("layout/fragment_container_with_title_layout_0".equals(tag)) {
            return new FragmentContainerWithTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container_with_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GIF_POP_LAYOUT: {
          if ("layout/gif_pop_layout_0".equals(tag)) {
            return new GifPopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gif_pop_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTALLMENT_INFORMATION_ACTIVITY: {
          if ("layout/installment_information_activity_0".equals(tag)) {
            return new InstallmentInformationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installment_information_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_INVOICE_MVVM_ACTIVITY: {
          if ("layout/invoice_mvvm_activity_0".equals(tag)) {
            return new InvoiceMvvmActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invoice_mvvm_activity is invalid. Received: " + tag);
        }
        // The tag for this layout begins "layout/kt_setting", so exact comparison also keeps it
        // apart from setting_activity further down, whose tag is "layout/setting_activity_0".
        case  LAYOUT_KT_SETTING_ACTIVITY: {
          if ("layout/kt_setting_activity_0".equals(tag)) {
            return new KtSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_KT_UPLOAD_GOODS_ACTIVITY: {
          if ("layout/kt_upload_goods_activity_0".equals(tag)) {
            return new KtUploadGoodsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_upload_goods_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_BILL_GIFT_ITEM_LAYOUT: {
          if ("layout/live_bill_gift_item_layout_0".equals(tag)) {
            return new LiveBillGiftItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_bill_gift_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_BILL_TOP_UP_ITEM_LAYOUT: {
          if ("layout/live_bill_top_up_item_layout_0".equals(tag)) {
            return new LiveBillTopUpItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_bill_top_up_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_DIAMOND_TOP_UP_ACTIVITY: {
          if ("layout/live_diamond_top_up_activity_0".equals(tag)) {
            return new LiveDiamondTopUpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_diamond_top_up_activity is invalid. Received: " + tag);
        }
        // Exact equality stops this case from matching the tag of loading_error_mvvm, which shares
        // the prefix "layout/loading_error". Each layout accepts only its own full tag.
        case  LAYOUT_LOADING_ERROR: {
          if ("layout/loading_error_0".equals(tag)) {
            return new LoadingErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING_ERROR_MVVM: {
          if ("layout/loading_error_mvvm_0".equals(tag)) {
            return new LoadingErrorMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_error_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING_FAIL_WITH_BINDING: {
          if ("layout/loading_fail_with_binding_0".equals(tag)) {
            // The binding class name here is the camel-cased layout name followed by BindingImpl,
            // even though the layout name already ends in binding, which gives the doubled word in
            // LoadingFailWithBindingBindingImpl.
            return new LoadingFailWithBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_fail_with_binding is invalid. Received: " + tag);
        }
        // End-to-end example: getLayoutId("layout/login_activity_0") returns
        // R.layout.login_activity. Passing that id back here gives compact 19 and this case, and
        // the same tag then passes the equality test, so the two lookups agree for this tag.
        case  LAYOUT_LOGIN_ACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN_FRAGMENT_BAL_LAYOUT_ITEM: {
          if ("layout/main_fragment_bal_layout_item_0".equals(tag)) {
            return new MainFragmentBalLayoutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_bal_layout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN_PAGE_POP_ACTIVITY: {
          if ("layout/main_page_pop_activity_0".equals(tag)) {
            return new MainPagePopActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_page_pop_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN_PAGE_POP_IMAGE_LAYOUT: {
          if ("layout/main_page_pop_image_layout_0".equals(tag)) {
            return new MainPagePopImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_page_pop_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN_PAGE_POP_SIGN_LAYOUT: {
          if ("layout/main_page_pop_sign_layout_0".equals(tag)) {
            return new MainPagePopSignLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_page_pop_sign_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MONEY_RAIN_ACTIVITY: {
          if ("layout/money_rain_activity_0".equals(tag)) {
            return new MoneyRainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for money_rain_activity is invalid. Received: " + tag);
        }
        // This case and the one above accept different tags, "layout/money_rain_activity_kt_0"
        // here, so a view inflated from one of these layouts cannot be bound as the other.
        case  LAYOUT_MONEY_RAIN_ACTIVITY_KT: {
          if ("layout/money_rain_activity_kt_0".equals(tag)) {
            return new MoneyRainActivityKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for money_rain_activity_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_MONEY_RAIN_PRIZE_LAYOUT: {
          if ("layout/money_rain_prize_layout_0".equals(tag)) {
            return new MoneyRainPrizeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for money_rain_prize_layout is invalid. Received: " + tag);
        }
        // The spelling actvity appears identically in the constant, the tag, the message and the
        // class name. Matching depends only on the string literal: renaming the constant or the
        // class alone leaves behaviour unchanged, while changing the literal alone makes views
        // carrying the old tag throw.
        case  LAYOUT_MY_EVA_ACTVITY: {
          if ("layout/my_eva_actvity_0".equals(tag)) {
            return new MyEvaActvityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_eva_actvity is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_FEED_BACK_ACTIVITY: {
          if ("layout/my_feed_back_activity_0".equals(tag)) {
            return new MyFeedBackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_feed_back_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_FEED_BACK_ADAPTER_ITEM: {
          if ("layout/my_feed_back_adapter_item_0".equals(tag)) {
            return new MyFeedBackAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_feed_back_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NET_VIEW_MVVM: {
          if ("layout/net_view_mvvm_0".equals(tag)) {
            return new NetViewMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for net_view_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_MAIN_FRAGMENT: {
          if ("layout/new_main_fragment_0".equals(tag)) {
            return new NewMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_MAIN_FRAGMENT_GOODS_ITEM_LAYOUT: {
          if ("layout/new_main_fragment_goods_item_layout_0".equals(tag)) {
            return new NewMainFragmentGoodsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_main_fragment_goods_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_MAIN_FRAGMENT_NEW_GOODS_ITEM_LAYOUT: {
          if ("layout/new_main_fragment_new_goods_item_layout_0".equals(tag)) {
            return new NewMainFragmentNewGoodsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_main_fragment_new_goods_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_MAIN_PAGE_GUIDE_1212_LAYOUT: {
          if ("layout/new_main_page_guide_1212_layout_0".equals(tag)) {
            return new NewMainPageGuide1212LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_main_page_guide_1212_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_MAIN_PAGE_GUIDE_ITEM_1212_LAYOUT: {
          if ("layout/new_main_page_guide_item_1212_layout_0".equals(tag)) {
            return new NewMainPageGuideItem1212LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_main_page_guide_item_1212_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_MAIN_PAGE_GUIDE_ITEM_LAYOUT: {
          if ("layout/new_main_page_guide_item_layout_0".equals(tag)) {
            return new NewMainPageGuideItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_main_page_guide_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_MAIN_PAGE_GUIDE_LAYOUT: {
          if ("layout/new_main_page_guide_layout_0".equals(tag)) {
            return new NewMainPageGuideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_main_page_guide_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_RED_PACKET_RAIN_LAYOUT: {
          if ("layout/new_red_packet_rain_layout_0".equals(tag)) {
            return new NewRedPacketRainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_red_packet_rain_layout is invalid. Received: " + tag);
        }
        // The sku and spu item layouts differ by one letter in their tags,
        // "layout/new_shopping_cart_activity_sku_item_layout_0" here, and the whole-string
        // comparison still tells them apart.
        case  LAYOUT_NEW_SHOPPING_CART_ACTIVITY_SKU_ITEM_LAYOUT: {
          if ("layout/new_shopping_cart_activity_sku_item_layout_0".equals(tag)) {
            return new NewShoppingCartActivitySkuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_shopping_cart_activity_sku_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_SHOPPING_CART_ACTIVITY_SPU_ITEM_LAYOUT: {
          if ("layout/new_shopping_cart_activity_spu_item_layout_0".equals(tag)) {
            return new NewShoppingCartActivitySpuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_shopping_cart_activity_spu_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_SHOPPING_CART_AD_BANNER_LAYOUT: {
          if ("layout/new_shopping_cart_ad_banner_layout_0".equals(tag)) {
            return new NewShoppingCartAdBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_shopping_cart_ad_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_SHOPPING_CART_BOTTOM_LAYOUT: {
          if ("layout/new_shopping_cart_bottom_layout_0".equals(tag)) {
            return new NewShoppingCartBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_shopping_cart_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_SHOPPING_CART_CLEAR_BUTTON_LAYOUT: {
          if ("layout/new_shopping_cart_clear_button_layout_0".equals(tag)) {
            return new NewShoppingCartClearButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_shopping_cart_clear_button_layout is invalid. Received: " + tag);
        }
        // Example failure: a view tagged "layout/new_shopping_cart_bottom_layout_0" passed with
        // this layout's id throws with the message "The tag for new_shopping_cart_fragment is
        // invalid. Received: layout/new_shopping_cart_bottom_layout_0".
        case  LAYOUT_NEW_SHOPPING_CART_FRAGMENT: {
          if ("layout/new_shopping_cart_fragment_0".equals(tag)) {
            return new NewShoppingCartFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_shopping_cart_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_SHOPPING_CART_STORE_SKU_ITEM_LAYOUT: {
          if ("layout/new_shopping_cart_store_sku_item_layout_0".equals(tag)) {
            return new NewShoppingCartStoreSkuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_shopping_cart_store_sku_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_SHOPPING_CART_STORE_SPU_ITEM_LAYOUT: {
          if ("layout/new_shopping_cart_store_spu_item_layout_0".equals(tag)) {
            return new NewShoppingCartStoreSpuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_shopping_cart_store_spu_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEW_TOPIC_SQUARE_PARENT_LAYOUT: {
          if ("layout/new_topic_square_parent_layout_0".equals(tag)) {
            return new NewTopicSquareParentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_topic_square_parent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDER_ACTIVITY_MY_ORDERS: {
          if ("layout/order_activity_my_orders_0".equals(tag)) {
            return new OrderActivityMyOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_my_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDER_DETAIL_REMARK_ITEM_LAYOUT: {
          if ("layout/order_detail_remark_item_layout_0".equals(tag)) {
            return new OrderDetailRemarkItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_detail_remark_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDER_LIST_FRAGMENT: {
          if ("layout/order_list_fragment_0".equals(tag)) {
            return new OrderListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDER_PAY_RESULT_ACTIVITY: {
          if ("layout/order_pay_result_activity_0".equals(tag)) {
            return new OrderPayResultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_pay_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDER_PAY_RESULT_HEADER_VIEW: {
          if ("layout/order_pay_result_header_view_0".equals(tag)) {
            return new OrderPayResultHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_pay_result_header_view is invalid. Received: " + tag);
        }
        // IllegalArgumentException is unchecked and nothing in this method catches it. A tag
        // mismatch therefore propagates out through the forwarding mapper to whoever asked for the
        // binding.
        case  LAYOUT_PAYMENT_ITEM_LAYOUT: {
          if ("layout/payment_item_layout_0".equals(tag)) {
            return new PaymentItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENT_SPECIAL_ITEM_LAYOUT: {
          if ("layout/payment_special_item_layout_0".equals(tag)) {
            return new PaymentSpecialItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_special_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_CENTER_FRAGMENT_TABLE: {
          if ("layout/personal_center_fragment_table_0".equals(tag)) {
            return new PersonalCenterFragmentTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_center_fragment_table is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_CENTER_HEADER_NORMAL_LAYOUT: {
          if ("layout/personal_center_header_normal_layout_0".equals(tag)) {
            return new PersonalCenterHeaderNormalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_center_header_normal_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_CENTER_HEADER_VIP_LAYOUT: {
          if ("layout/personal_center_header_vip_layout_0".equals(tag)) {
            return new PersonalCenterHeaderVipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_center_header_vip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_COUPON_HISTORY_FRAGMENT: {
          if ("layout/personal_coupon_history_fragment_0".equals(tag)) {
            return new PersonalCouponHistoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_coupon_history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_COUPON_POINT_VIEW: {
          if ("layout/personal_coupon_point_view_0".equals(tag)) {
            return new PersonalCouponPointViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_coupon_point_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_FRAGMENT_CONTENT: {
          if ("layout/personal_fragment_content_0".equals(tag)) {
            return new PersonalFragmentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_fragment_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_HEADER_LAYOUT: {
          if ("layout/personal_header_layout_0".equals(tag)) {
            return new PersonalHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_INFO_CONTENT_LAYOUT: {
          if ("layout/personal_info_content_layout_0".equals(tag)) {
            return new PersonalInfoContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_info_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_INFO_ORDER: {
          if ("layout/personal_info_order_0".equals(tag)) {
            return new PersonalInfoOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_info_order is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_INFORMATION_ACTIVITY: {
          if ("layout/personal_information_activity_0".equals(tag)) {
            return new PersonalInformationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_information_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_POINTS_ACTIVITY: {
          if ("layout/personal_points_activity_0".equals(tag)) {
            return new PersonalPointsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_points_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_POINTS_CONSUME_ACTIVITY: {
          if ("layout/personal_points_consume_activity_0".equals(tag)) {
            return new PersonalPointsConsumeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_points_consume_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_POINTS_DETAIL_ITEM_LAYOUT: {
          if ("layout/personal_points_detail_item_layout_0".equals(tag)) {
            return new PersonalPointsDetailItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_points_detail_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_POINTS_EARN_ACTIVITY: {
          if ("layout/personal_points_earn_activity_0".equals(tag)) {
            return new PersonalPointsEarnActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_points_earn_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONAL_POINTS_RULE_INFO_LAYOUT: {
          if ("layout/personal_points_rule_info_layout_0".equals(tag)) {
            return new PersonalPointsRuleInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_points_rule_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICE_BOTTOM_LAYOUT: {
          if ("layout/price_bottom_layout_0".equals(tag)) {
            return new PriceBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_bottom_layout is invalid. Received: " + tag);
        }
        // progress_dialog_mvvm and progress_layout_mvvm in the next case share their first word
        // and suffix but not their tags, so each case accepts only views tagged for its own
        // layout.
        case  LAYOUT_PROGRESS_DIALOG_MVVM: {
          if ("layout/progress_dialog_mvvm_0".equals(tag)) {
            return new ProgressDialogMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESS_LAYOUT_MVVM: {
          if ("layout/progress_layout_mvvm_0".equals(tag)) {
            return new ProgressLayoutMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_layout_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_RAY_ADDRESS_ACTIVITY: {
          if ("layout/ray_address_activity_0".equals(tag)) {
            return new RayAddressActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ray_address_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURN_ORDER_BOTTOM_VIEW_V3: {
          if ("layout/return_order_bottom_view_v3_0".equals(tag)) {
            return new ReturnOrderBottomViewV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_order_bottom_view_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURN_ORDER_HEADER_V3: {
          if ("layout/return_order_header_v3_0".equals(tag)) {
            return new ReturnOrderHeaderV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_order_header_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURN_ORDER_LIST_FRAGMENT: {
          if ("layout/return_order_list_fragment_0".equals(tag)) {
            return new ReturnOrderListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_order_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURN_ORDER_SPU_ITEM_VIEW: {
          if ("layout/return_order_spu_item_view_0".equals(tag)) {
            return new ReturnOrderSpuItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_order_spu_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_ACTIVITY: {
          if ("layout/setting_activity_0".equals(tag)) {
            return new SettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_FEEDBACK_ACTIVITY: {
          if ("layout/setting_feedback_activity_0".equals(tag)) {
            return new SettingFeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTING_INTERCEPTOR_ACTIVITY: {
          if ("layout/setting_interceptor_activity_0".equals(tag)) {
            return new SettingInterceptorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_interceptor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARE_POP_WINDOW_ITEM_LAYOUT: {
          if ("layout/share_pop_window_item_layout_0".equals(tag)) {
            return new SharePopWindowItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_pop_window_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOP_MANAGEMENT_FRAGMENT_PAYMENT_LAYOUT: {
          if ("layout/shop_management_fragment_payment_layout_0".equals(tag)) {
            return new ShopManagementFragmentPaymentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_management_fragment_payment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOP_MANAGEMENT_FRAGMENT_TAB_LAYOUT: {
          if ("layout/shop_management_fragment_tab_layout_0".equals(tag)) {
            return new ShopManagementFragmentTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_management_fragment_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOP_MANAGEMENT_FRAGMENT_TRADE_TAB_LAYOUT: {
          if ("layout/shop_management_fragment_trade_tab_layout_0".equals(tag)) {
            return new ShopManagementFragmentTradeTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_management_fragment_trade_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOP_MANAGER_ZOOM_VIEW_LAYOUT: {
          if ("layout/shop_manager_zoom_view_layout_0".equals(tag)) {
            return new ShopManagerZoomViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_manager_zoom_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOP_ORDER_LIST_FRAGMENT: {
          if ("layout/shop_order_list_fragment_0".equals(tag)) {
            return new ShopOrderListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_order_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPING_CART_EMPTY_MVVM: {
          if ("layout/shopping_cart_empty_mvvm_0".equals(tag)) {
            return new ShoppingCartEmptyMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_cart_empty_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGN_GET_POINTS_ACTIVITY: {
          if ("layout/sign_get_points_activity_0".equals(tag)) {
            return new SignGetPointsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_get_points_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGN_GRID_ITEM_LAYOUT: {
          if ("layout/sign_grid_item_layout_0".equals(tag)) {
            return new SignGridItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SKU_VIEW_ITEM_LAYOUT: {
          if ("layout/sku_view_item_layout_0".equals(tag)) {
            return new SkuViewItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sku_view_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPU_ITEM_LAYOUT: {
          if ("layout/spu_item_layout_0".equals(tag)) {
            return new SpuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spu_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STORE_REWARD_ACCUMULATED_ACTIVITY: {
          if ("layout/store_reward_accumulated_activity_0".equals(tag)) {
            return new StoreRewardAccumulatedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_reward_accumulated_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STORE_REWARD_ACTIVITY: {
          if ("layout/store_reward_activity_0".equals(tag)) {
            return new StoreRewardActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_reward_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STORE_REWARD_YESTERDAY_ACTIVITY: {
          if ("layout/store_reward_yesterday_activity_0".equals(tag)) {
            return new StoreRewardYesterdayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_reward_yesterday_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUSPEND_LAYOUT: {
          if ("layout/suspend_layout_0".equals(tag)) {
            return new SuspendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suspend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAY_ACTIVITIES_ACTIVITY: {
          if ("layout/today_activities_activity_0".equals(tag)) {
            return new TodayActivitiesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for today_activities_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAY_ACTIVITIES_LIST_ITEM: {
          if ("layout/today_activities_list_item_0".equals(tag)) {
            return new TodayActivitiesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for today_activities_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPIC_GOODS_ITEM: {
          if ("layout/topic_goods_item_0".equals(tag)) {
            return new TopicGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPIC_LIST_ITEM_GOODS_LAYOUT: {
          if ("layout/topic_list_item_goods_layout_0".equals(tag)) {
            return new TopicListItemGoodsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_list_item_goods_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPIC_LIST_ITEM_LAYOUT: {
          if ("layout/topic_list_item_layout_0".equals(tag)) {
            return new TopicListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPIC_LIST_LAYOUT: {
          if ("layout/topic_list_layout_0".equals(tag)) {
            return new TopicListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPIC_MANAGEMENT_ACTIVITY: {
          if ("layout/topic_management_activity_0".equals(tag)) {
            return new TopicManagementActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_management_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPIC_SQUARE_ACTIVITY: {
          if ("layout/topic_square_activity_0".equals(tag)) {
            return new TopicSquareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_square_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPIC_SQUARE_PARENT_LAYOUT: {
          if ("layout/topic_square_parent_layout_0".equals(tag)) {
            return new TopicSquareParentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_square_parent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPIC_SQUARE_TOPIC_ITEM_LAYOUT: {
          if ("layout/topic_square_topic_item_layout_0".equals(tag)) {
            return new TopicSquareTopicItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_square_topic_item_layout is invalid. Received: " + tag);
        }
        // Step one is 106 and step two is 116, so the compact numbers do not follow the order of
        // the steps. The switch goes straight to the matching label whatever its value, so this
        // has no effect on which case runs.
        case  LAYOUT_WALLET_ADD_CARD_STEP_ONE_ACTIVITY: {
          if ("layout/wallet_add_card_step_one_activity_0".equals(tag)) {
            return new WalletAddCardStepOneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_add_card_step_one_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLET_ADD_CARD_STEP_THREE_ACTIVITY: {
          if ("layout/wallet_add_card_step_three_activity_0".equals(tag)) {
            return new WalletAddCardStepThreeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_add_card_step_three_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLET_BILL_DETAIL_ACTIVITY: {
          if ("layout/wallet_bill_detail_activity_0".equals(tag)) {
            return new WalletBillDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_bill_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLET_INFORMATION_ACTIVITY: {
          if ("layout/wallet_information_activity_0".equals(tag)) {
            return new WalletInformationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_information_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLET_RESULT_ACTIVITY: {
          if ("layout/wallet_result_activity_0".equals(tag)) {
            return new WalletResultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOOM_SHOP_MANAGEMENT_FRAGMENT: {
          if ("layout/zoom_shop_management_fragment_0".equals(tag)) {
            return new ZoomShopManagementFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zoom_shop_management_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOOM_SHOP_MANAGER_CONTENT_LAYOUT: {
          if ("layout/zoom_shop_manager_content_layout_0".equals(tag)) {
            return new ZoomShopManagerContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zoom_shop_manager_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOOM_SHOP_MANAGER_HEADER_LAYOUT: {
          if ("layout/zoom_shop_manager_header_layout_0".equals(tag)) {
            return new ZoomShopManagerHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zoom_shop_manager_header_layout is invalid. Received: " + tag);
        }
        // This case and the remaining ones name their binding classes in full instead of through
        // imports. The effect is identical, and a new case can use either form.
        case  LAYOUT_ADDRESS_LIST_MANAGER_ITEM: {
          if ("layout/address_list_manager_item_0".equals(tag)) {
            return new com.galbeto.fauna.databinding.AddressListManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_list_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLET_ADD_CARD_VERIFY_MOBILE_DIALOG: {
          if ("layout/wallet_add_card_verify_mobile_dialog_0".equals(tag)) {
            return new com.galbeto.fauna.databinding.WalletAddCardVerifyMobileDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_add_card_verify_mobile_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLET_ADD_CARD_STEP_TWO_ACTIVITY: {
          if ("layout/wallet_add_card_step_two_activity_0".equals(tag)) {
            return new com.galbeto.fauna.databinding.WalletAddCardStepTwoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_add_card_step_two_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLET_WITHDRAW_ACTIVITY_LAYOUT: {
          if ("layout/wallet_withdraw_activity_layout_0".equals(tag)) {
            return new com.galbeto.fauna.databinding.WalletWithdrawActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_withdraw_activity_layout is invalid. Received: " + tag);
        }
        // Case for the highest compact number, 118; as in every other case, the tag must match
        // exactly or the call throws.
        case  LAYOUT_WEEX_FRAGMENT: {
          if ("layout/weex_fragment_0".equals(tag)) {
            return new com.galbeto.fauna.databinding.WeexFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weex_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every case inside the switch
    // returns or throws. The forwarding mapper in android.databinding hands this null straight
    // back to its caller.
    return null;
  }

  /**
   * Array form for layouts bound from several root views. It shares the single-view method's table
   * lookup and its null-tag rule, reading only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, so views[0] below is never read out of bounds. A
    // null element at index 0 would still fail at getTag.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: unlisted ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      // As in the single-view method, a missing tag throws a plain RuntimeException, but only for
      // listed layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string such as "layout/login_activity_0" into the resource id
   * R.layout.login_activity, which is the key the sparse table above uses. Null and unknown tags
   * both give 0. Android never assigns 0 as a resource id, so getDataBinder given 0 finds no entry
   * and returns null.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also return null for a null key here, since none is stored. This guard
    // therefore gives the same 0 an unknown tag would, without triggering the load of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initialiser, so the map
    // is built on the first call that reaches this line and reused afterwards. A tag that differs
    // in any character, for example a "_1" suffix, misses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name stored for an id: 3 gives "item" and 0 gives "_all". Ids with no entry, such as
   * a negative number or 114, give null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access loads InnerBrLookup and fills its table; SparseArray.get returns null for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class for the id-to-name table. The JVM initialises it on first use, so a process that
   * never calls convertBrIdToString never builds it. The language's class-initialisation locking
   * makes concurrent first callers wait until the static block has finished.
   */
  private static class InnerBrLookup {
    /**
     * Sized with room for at least 113 entries, which is the number of put calls below; keys range
     * from 0 up to 113.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(113);

    static {
      // The puts run in ascending key order, so each one lands after the current last key of the
      // sorted arrays and nothing has to shift; the preset capacity means no growth either.
      sKeys.put(0, "_all");
      sKeys.put(1, "activityChose");
      sKeys.put(2, "idCard");
      sKeys.put(3, "item");
      sKeys.put(4, "buyMin");
      sKeys.put(5, "remarkInfo");
      sKeys.put(6, "model");
      sKeys.put(7, "id");
      sKeys.put(8, "normalVisibility");
      sKeys.put(9, "buyMax");
      sKeys.put(10, "activityCanBuy");
      sKeys.put(12, "cartId");
      sKeys.put(13, "verifyFlowInstanceId");
      sKeys.put(14, "readySendOrderNum");
      sKeys.put(15, "soldOut");
      sKeys.put(16, "spuFirst");
      sKeys.put(17, "totalAward");
      sKeys.put(18, "cardId");
      sKeys.put(19, "goodsPrice");
      sKeys.put(20, "itemIndex");
      sKeys.put(21, "firstVisibility");
      sKeys.put(22, "commentAwardTD");
      sKeys.put(23, "spuView");
      sKeys.put(24, "status");
      sKeys.put(25, "storeLevelAward");
      sKeys.put(26, "amount");
      sKeys.put(27, "activityTotalPrice");
      sKeys.put(28, "totalAwardTD");
      sKeys.put(29, "buttonCommand");
      sKeys.put(30, "visible");
      sKeys.put(31, "errorInfo");
      sKeys.put(32, "secondVisibility");
      sKeys.put(33, "activityInfo");
      sKeys.put(34, "groupKey");
      sKeys.put(35, "receiveOrderNum");
      sKeys.put(36, "coinBillInfo");
      sKeys.put(37, "rewardRecord");
      sKeys.put(38, "spuView");
      sKeys.put(39, "failReason");
      sKeys.put(40, "creditEnabled");
      // Keys need not be contiguous: SparseArray stores only the keys actually put, and a lookup
      // of any other key returns null.
      sKeys.put(41, "topicInfo");
      sKeys.put(42, "bankProvince");
      sKeys.put(43, "verifyCode");
      sKeys.put(44, "clickCommand");
      sKeys.put(45, "showDivider");
      sKeys.put(46, "salePrice");
      sKeys.put(47, "allReturnOrderNum");
      sKeys.put(48, "spuSecond");
      sKeys.put(49, "bankCardFrontUrl");
      sKeys.put(50, "isWithdrawVerified");
      sKeys.put(51, "workOrderParam");
      sKeys.put(52, "spuId");
      sKeys.put(53, "idCardBackUrl");
      sKeys.put(54, "isWithdrawDefault");
      sKeys.put(55, "first");
      sKeys.put(56, "finishOrderNum");
      sKeys.put(57, "priceVisibility");
      sKeys.put(58, "scrollVisible");
      sKeys.put(59, "shareInfo");
      sKeys.put(60, "containerVisibility");
      sKeys.put(61, "preOrderSaleNum");
      sKeys.put(62, "cardNo");
      sKeys.put(63, "vipVisibility");
      sKeys.put(64, "selected");
      sKeys.put(65, "pendingOrderNum");
      sKeys.put(66, "stationValue");
      sKeys.put(67, "activityId");
      sKeys.put(68, "originalPrice");
      sKeys.put(69, "totalGoodsNum");
      sKeys.put(70, "flag");
      sKeys.put(71, "detailInfo");
      sKeys.put(72, "feeInfo");
      sKeys.put(73, "bankInfo");
      sKeys.put(74, "last");
      sKeys.put(75, "replyCommand");
      sKeys.put(76, "info");
      sKeys.put(77, "salesMobile");
      sKeys.put(78, "totalAmount");
      sKeys.put(79, "bindMobile");
      sKeys.put(80, "ruleInfo");
      sKeys.put(81, "suspendItemInfo");
      // Values are plain strings returned as they are. The table is read-only once the static
      // block ends, and nothing in this class writes to it later.
      sKeys.put(82, "name");
      sKeys.put(83, "model");
      sKeys.put(84, "orderAwardTD");
      sKeys.put(85, "sendOrderNum");
      sKeys.put(86, "goodsPricePos");
      sKeys.put(87, "bankName");
      sKeys.put(88, "title");
      sKeys.put(89, "flowInstanceId");
      sKeys.put(90, "subtitle");
      sKeys.put(91, "bannerVisible");
      sKeys.put(92, "returningOrderNum");
      sKeys.put(93, "layoutParam");
      sKeys.put(94, "chose");
      sKeys.put(95, "awardRuleUrl");
      sKeys.put(96, "orderAward");
      sKeys.put(97, "accountInfo");
      sKeys.put(98, "orderNumInfo");
      sKeys.put(99, "invoiceInfo");
      sKeys.put(100, "position");
      sKeys.put(101, "verifyFlowStatus");
      sKeys.put(102, "personPhotoUrl");
      sKeys.put(103, "buyStep");
      sKeys.put(104, "bankCity");
      sKeys.put(105, "hidden");
      sKeys.put(106, "idCardFrontUrl");
      sKeys.put(107, "goodsStatus");
      sKeys.put(108, "allOrderNum");
      sKeys.put(109, "commentAward");
      sKeys.put(110, "itemCount");
      sKeys.put(111, "bidSpuId");
      sKeys.put(112, "userInfo");
      // Highest key; convertBrIdToString with any id above 113 returns null.
      sKeys.put(113, "skuView");
    }
  }

  /**
   * Holder for the tag-to-resource-id map, loaded on the first call to getLayoutId that passes its
   * null check. Its keys repeat the literals the switch in getDataBinder compares against. A
   * layout added in one place needs the same literal in the other, or a tag found here would be
   * rejected there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The argument is only an initial capacity. HashMap rounds 114 up to a 128-slot table, and its
     * default 0.75 load factor allows 96 entries, so the 118 puts below trigger one resize during
     * initialisation and every entry is still stored.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(114);

    static {
      // Each value is an R.layout field, so the map returns the real resource id rather than the
      // compact number 1 to 118. getDataBinder then translates that id through the sparse table.
      sKeys.put("layout/bank_list_activity_0", com.galbeto.fauna.R.layout.bank_list_activity);
      sKeys.put("layout/bank_list_item_layout_0", com.galbeto.fauna.R.layout.bank_list_item_layout);
      sKeys.put("layout/c_store_list_activity_0", com.galbeto.fauna.R.layout.c_store_list_activity);
      sKeys.put("layout/c_store_list_item_view_0", com.galbeto.fauna.R.layout.c_store_list_item_view);
      sKeys.put("layout/choose_customer_activity_0", com.galbeto.fauna.R.layout.choose_customer_activity);
      sKeys.put("layout/choose_customer_item_0", com.galbeto.fauna.R.layout.choose_customer_item);
      sKeys.put("layout/fragment_container_with_title_layout_0", com.galbeto.fauna.R.layout.fragment_container_with_title_layout);
      sKeys.put("layout/gif_pop_layout_0", com.galbeto.fauna.R.layout.gif_pop_layout);
      sKeys.put("layout/installment_information_activity_0", com.galbeto.fauna.R.layout.installment_information_activity);
      sKeys.put("layout/invoice_mvvm_activity_0", com.galbeto.fauna.R.layout.invoice_mvvm_activity);
      sKeys.put("layout/kt_setting_activity_0", com.galbeto.fauna.R.layout.kt_setting_activity);
      sKeys.put("layout/kt_upload_goods_activity_0", com.galbeto.fauna.R.layout.kt_upload_goods_activity);
      sKeys.put("layout/live_bill_gift_item_layout_0", com.galbeto.fauna.R.layout.live_bill_gift_item_layout);
      sKeys.put("layout/live_bill_top_up_item_layout_0", com.galbeto.fauna.R.layout.live_bill_top_up_item_layout);
      sKeys.put("layout/live_diamond_top_up_activity_0", com.galbeto.fauna.R.layout.live_diamond_top_up_activity);
      sKeys.put("layout/loading_error_0", com.galbeto.fauna.R.layout.loading_error);
      sKeys.put("layout/loading_error_mvvm_0", com.galbeto.fauna.R.layout.loading_error_mvvm);
      sKeys.put("layout/loading_fail_with_binding_0", com.galbeto.fauna.R.layout.loading_fail_with_binding);
      sKeys.put("layout/login_activity_0", com.galbeto.fauna.R.layout.login_activity);
      sKeys.put("layout/main_fragment_bal_layout_item_0", com.galbeto.fauna.R.layout.main_fragment_bal_layout_item);
      // Lookups hash the whole tag string. String caches its hash code, so a tag object reused
      // across calls is hashed only once.
      sKeys.put("layout/main_page_pop_activity_0", com.galbeto.fauna.R.layout.main_page_pop_activity);
      sKeys.put("layout/main_page_pop_image_layout_0", com.galbeto.fauna.R.layout.main_page_pop_image_layout);
      sKeys.put("layout/main_page_pop_sign_layout_0", com.galbeto.fauna.R.layout.main_page_pop_sign_layout);
      sKeys.put("layout/money_rain_activity_0", com.galbeto.fauna.R.layout.money_rain_activity);
      sKeys.put("layout/money_rain_activity_kt_0", com.galbeto.fauna.R.layout.money_rain_activity_kt);
      sKeys.put("layout/money_rain_prize_layout_0", com.galbeto.fauna.R.layout.money_rain_prize_layout);
      sKeys.put("layout/my_eva_actvity_0", com.galbeto.fauna.R.layout.my_eva_actvity);
      sKeys.put("layout/my_feed_back_activity_0", com.galbeto.fauna.R.layout.my_feed_back_activity);
      sKeys.put("layout/my_feed_back_adapter_item_0", com.galbeto.fauna.R.layout.my_feed_back_adapter_item);
      sKeys.put("layout/net_view_mvvm_0", com.galbeto.fauna.R.layout.net_view_mvvm);
      sKeys.put("layout/new_main_fragment_0", com.galbeto.fauna.R.layout.new_main_fragment);
      sKeys.put("layout/new_main_fragment_goods_item_layout_0", com.galbeto.fauna.R.layout.new_main_fragment_goods_item_layout);
      sKeys.put("layout/new_main_fragment_new_goods_item_layout_0", com.galbeto.fauna.R.layout.new_main_fragment_new_goods_item_layout);
      sKeys.put("layout/new_main_page_guide_1212_layout_0", com.galbeto.fauna.R.layout.new_main_page_guide_1212_layout);
      sKeys.put("layout/new_main_page_guide_item_1212_layout_0", com.galbeto.fauna.R.layout.new_main_page_guide_item_1212_layout);
      sKeys.put("layout/new_main_page_guide_item_layout_0", com.galbeto.fauna.R.layout.new_main_page_guide_item_layout);
      sKeys.put("layout/new_main_page_guide_layout_0", com.galbeto.fauna.R.layout.new_main_page_guide_layout);
      sKeys.put("layout/new_red_packet_rain_layout_0", com.galbeto.fauna.R.layout.new_red_packet_rain_layout);
      sKeys.put("layout/new_shopping_cart_activity_sku_item_layout_0", com.galbeto.fauna.R.layout.new_shopping_cart_activity_sku_item_layout);
      sKeys.put("layout/new_shopping_cart_activity_spu_item_layout_0", com.galbeto.fauna.R.layout.new_shopping_cart_activity_spu_item_layout);
      sKeys.put("layout/new_shopping_cart_ad_banner_layout_0", com.galbeto.fauna.R.layout.new_shopping_cart_ad_banner_layout);
      sKeys.put("layout/new_shopping_cart_bottom_layout_0", com.galbeto.fauna.R.layout.new_shopping_cart_bottom_layout);
      sKeys.put("layout/new_shopping_cart_clear_button_layout_0", com.galbeto.fauna.R.layout.new_shopping_cart_clear_button_layout);
      sKeys.put("layout/new_shopping_cart_fragment_0", com.galbeto.fauna.R.layout.new_shopping_cart_fragment);
      sKeys.put("layout/new_shopping_cart_store_sku_item_layout_0", com.galbeto.fauna.R.layout.new_shopping_cart_store_sku_item_layout);
      sKeys.put("layout/new_shopping_cart_store_spu_item_layout_0", com.galbeto.fauna.R.layout.new_shopping_cart_store_spu_item_layout);
      sKeys.put("layout/new_topic_square_parent_layout_0", com.galbeto.fauna.R.layout.new_topic_square_parent_layout);
      sKeys.put("layout/order_activity_my_orders_0", com.galbeto.fauna.R.layout.order_activity_my_orders);
      sKeys.put("layout/order_detail_remark_item_layout_0", com.galbeto.fauna.R.layout.order_detail_remark_item_layout);
      sKeys.put("layout/order_list_fragment_0", com.galbeto.fauna.R.layout.order_list_fragment);
      sKeys.put("layout/order_pay_result_activity_0", com.galbeto.fauna.R.layout.order_pay_result_activity);
      sKeys.put("layout/order_pay_result_header_view_0", com.galbeto.fauna.R.layout.order_pay_result_header_view);
      sKeys.put("layout/payment_item_layout_0", com.galbeto.fauna.R.layout.payment_item_layout);
      sKeys.put("layout/payment_special_item_layout_0", com.galbeto.fauna.R.layout.payment_special_item_layout);
      // Every key is the layout name wrapped in the "layout/" prefix and the "_0" suffix. For
      // example, personal_center_fragment_table becomes "layout/personal_center_fragment_table_0",
      // the same string its switch case accepts.
      sKeys.put("layout/personal_center_fragment_table_0", com.galbeto.fauna.R.layout.personal_center_fragment_table);
      sKeys.put("layout/personal_center_header_normal_layout_0", com.galbeto.fauna.R.layout.personal_center_header_normal_layout);
      sKeys.put("layout/personal_center_header_vip_layout_0", com.galbeto.fauna.R.layout.personal_center_header_vip_layout);
      sKeys.put("layout/personal_coupon_history_fragment_0", com.galbeto.fauna.R.layout.personal_coupon_history_fragment);
      sKeys.put("layout/personal_coupon_point_view_0", com.galbeto.fauna.R.layout.personal_coupon_point_view);
      sKeys.put("layout/personal_fragment_content_0", com.galbeto.fauna.R.layout.personal_fragment_content);
      sKeys.put("layout/personal_header_layout_0", com.galbeto.fauna.R.layout.personal_header_layout);
      sKeys.put("layout/personal_info_content_layout_0", com.galbeto.fauna.R.layout.personal_info_content_layout);
      sKeys.put("layout/personal_info_order_0", com.galbeto.fauna.R.layout.personal_info_order);
      sKeys.put("layout/personal_information_activity_0", com.galbeto.fauna.R.layout.personal_information_activity);
      sKeys.put("layout/personal_points_activity_0", com.galbeto.fauna.R.layout.personal_points_activity);
      sKeys.put("layout/personal_points_consume_activity_0", com.galbeto.fauna.R.layout.personal_points_consume_activity);
      sKeys.put("layout/personal_points_detail_item_layout_0", com.galbeto.fauna.R.layout.personal_points_detail_item_layout);
      sKeys.put("layout/personal_points_earn_activity_0", com.galbeto.fauna.R.layout.personal_points_earn_activity);
      sKeys.put("layout/personal_points_rule_info_layout_0", com.galbeto.fauna.R.layout.personal_points_rule_info_layout);
      sKeys.put("layout/price_bottom_layout_0", com.galbeto.fauna.R.layout.price_bottom_layout);
      sKeys.put("layout/progress_dialog_mvvm_0", com.galbeto.fauna.R.layout.progress_dialog_mvvm);
      sKeys.put("layout/progress_layout_mvvm_0", com.galbeto.fauna.R.layout.progress_layout_mvvm);
      sKeys.put("layout/ray_address_activity_0", com.galbeto.fauna.R.layout.ray_address_activity);
      sKeys.put("layout/return_order_bottom_view_v3_0", com.galbeto.fauna.R.layout.return_order_bottom_view_v3);
      sKeys.put("layout/return_order_header_v3_0", com.galbeto.fauna.R.layout.return_order_header_v3);
      sKeys.put("layout/return_order_list_fragment_0", com.galbeto.fauna.R.layout.return_order_list_fragment);
      sKeys.put("layout/return_order_spu_item_view_0", com.galbeto.fauna.R.layout.return_order_spu_item_view);
      sKeys.put("layout/setting_activity_0", com.galbeto.fauna.R.layout.setting_activity);
      sKeys.put("layout/setting_feedback_activity_0", com.galbeto.fauna.R.layout.setting_feedback_activity);
      sKeys.put("layout/setting_interceptor_activity_0", com.galbeto.fauna.R.layout.setting_interceptor_activity);
      sKeys.put("layout/share_pop_window_item_layout_0", com.galbeto.fauna.R.layout.share_pop_window_item_layout);
      sKeys.put("layout/shop_management_fragment_payment_layout_0", com.galbeto.fauna.R.layout.shop_management_fragment_payment_layout);
      sKeys.put("layout/shop_management_fragment_tab_layout_0", com.galbeto.fauna.R.layout.shop_management_fragment_tab_layout);
      sKeys.put("layout/shop_management_fragment_trade_tab_layout_0", com.galbeto.fauna.R.layout.shop_management_fragment_trade_tab_layout);
      sKeys.put("layout/shop_manager_zoom_view_layout_0", com.galbeto.fauna.R.layout.shop_manager_zoom_view_layout);
      sKeys.put("layout/shop_order_list_fragment_0", com.galbeto.fauna.R.layout.shop_order_list_fragment);
      sKeys.put("layout/shopping_cart_empty_mvvm_0", com.galbeto.fauna.R.layout.shopping_cart_empty_mvvm);
      sKeys.put("layout/sign_get_points_activity_0", com.galbeto.fauna.R.layout.sign_get_points_activity);
      sKeys.put("layout/sign_grid_item_layout_0", com.galbeto.fauna.R.layout.sign_grid_item_layout);
      sKeys.put("layout/sku_view_item_layout_0", com.galbeto.fauna.R.layout.sku_view_item_layout);
      sKeys.put("layout/spu_item_layout_0", com.galbeto.fauna.R.layout.spu_item_layout);
      sKeys.put("layout/store_reward_accumulated_activity_0", com.galbeto.fauna.R.layout.store_reward_accumulated_activity);
      sKeys.put("layout/store_reward_activity_0", com.galbeto.fauna.R.layout.store_reward_activity);
      sKeys.put("layout/store_reward_yesterday_activity_0", com.galbeto.fauna.R.layout.store_reward_yesterday_activity);
      sKeys.put("layout/suspend_layout_0", com.galbeto.fauna.R.layout.suspend_layout);
      sKeys.put("layout/today_activities_activity_0", com.galbeto.fauna.R.layout.today_activities_activity);
      sKeys.put("layout/today_activities_list_item_0", com.galbeto.fauna.R.layout.today_activities_list_item);
      sKeys.put("layout/topic_goods_item_0", com.galbeto.fauna.R.layout.topic_goods_item);
      sKeys.put("layout/topic_list_item_goods_layout_0", com.galbeto.fauna.R.layout.topic_list_item_goods_layout);
      sKeys.put("layout/topic_list_item_layout_0", com.galbeto.fauna.R.layout.topic_list_item_layout);
      sKeys.put("layout/topic_list_layout_0", com.galbeto.fauna.R.layout.topic_list_layout);
      sKeys.put("layout/topic_management_activity_0", com.galbeto.fauna.R.layout.topic_management_activity);
      sKeys.put("layout/topic_square_activity_0", com.galbeto.fauna.R.layout.topic_square_activity);
      sKeys.put("layout/topic_square_parent_layout_0", com.galbeto.fauna.R.layout.topic_square_parent_layout);
      sKeys.put("layout/topic_square_topic_item_layout_0", com.galbeto.fauna.R.layout.topic_square_topic_item_layout);
      sKeys.put("layout/wallet_add_card_step_one_activity_0", com.galbeto.fauna.R.layout.wallet_add_card_step_one_activity);
      sKeys.put("layout/wallet_add_card_step_three_activity_0", com.galbeto.fauna.R.layout.wallet_add_card_step_three_activity);
      sKeys.put("layout/wallet_bill_detail_activity_0", com.galbeto.fauna.R.layout.wallet_bill_detail_activity);
      sKeys.put("layout/wallet_information_activity_0", com.galbeto.fauna.R.layout.wallet_information_activity);
      sKeys.put("layout/wallet_result_activity_0", com.galbeto.fauna.R.layout.wallet_result_activity);
      sKeys.put("layout/zoom_shop_management_fragment_0", com.galbeto.fauna.R.layout.zoom_shop_management_fragment);
      sKeys.put("layout/zoom_shop_manager_content_layout_0", com.galbeto.fauna.R.layout.zoom_shop_manager_content_layout);
      sKeys.put("layout/zoom_shop_manager_header_layout_0", com.galbeto.fauna.R.layout.zoom_shop_manager_header_layout);
      // Entries for the five appended layouts; HashMap ignores insertion order, so their position
      // has no effect on lookups.
      sKeys.put("layout/address_list_manager_item_0", com.galbeto.fauna.R.layout.address_list_manager_item);
      sKeys.put("layout/wallet_add_card_verify_mobile_dialog_0", com.galbeto.fauna.R.layout.wallet_add_card_verify_mobile_dialog);
      sKeys.put("layout/wallet_add_card_step_two_activity_0", com.galbeto.fauna.R.layout.wallet_add_card_step_two_activity);
      sKeys.put("layout/wallet_withdraw_activity_layout_0", com.galbeto.fauna.R.layout.wallet_withdraw_activity_layout);
      // Last entry. HashMap.put would replace the value if a key were ever repeated, so each tag
      // string must appear only once.
      sKeys.put("layout/weex_fragment_0", com.galbeto.fauna.R.layout.weex_fragment);
    }
  }
}
