/*
 * Drives the personal center tab: a scrolling page with a user header, order status buttons, a
 * recent-express flipper, an ad banner and a grid of function entries. loadData binds the views,
 * creates the grid adapter and calls refreshPageData. refreshPageData first resets the header to
 * the logged-out look, then fills in what the stored user allows, starts the order count, personal
 * center and express requests, and builds the grid through loadFunctionList. The title bar and
 * status bar color is recomputed in several places (updateTitleStyle, the scroll listener,
 * onResume, onHiddenChanged) from shared fields: personalCenterInfo.coinFlag, the user's super VIP
 * type, hasVipImageBg/vipBgColor and the wave view color. Network results are cached through
 * CacheUtil under string keys, and every click goes through one OnClick switch that sends
 * logged-out users to the login screen.
 */
package com.galbeto.fauna.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.chat.ui.ChatConversationActivity;
import com.easemob.easeui.utils.StatusBarCompat;
import com.easemob.easeui.widget.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.OrderDetailActivity;
import com.galbeto.fauna.activity.sales.ChooseCustomerActivity;
import com.galbeto.fauna.activity.sales.TodayActivitiesActivity;
import com.galbeto.fauna.activity.setting.SettingServiceAddressActivity;
import com.galbeto.fauna.activity.store.ModifyStoreDataActivity;
import com.galbeto.fauna.activity.store.StoreCertifyActivity;
import com.galbeto.fauna.activity.trade.MyPurchaseOrderActivity;
import com.galbeto.fauna.activity.trade.PublishWholesaleStepOneActivity;
import com.galbeto.fauna.activity.trade.StoreWholesaleOrderListActivity;
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.activity.user.PersonalInformationActivity;
import com.galbeto.fauna.adapter.PersonalTableAdapter;
import com.galbeto.fauna.api.AdApi;
import com.galbeto.fauna.api.AppMetaApi;
import com.galbeto.fauna.api.LiveApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApplyApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.LogisticTimeInfo;
import com.galbeto.fauna.api.entity.MemberLevelInfo;
import com.galbeto.fauna.api.entity.OrderNumInfo;
import com.galbeto.fauna.api.entity.PersonalCenterInfo;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreCertifyParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.broadcastlive.bean.LiveRoomInfo;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.databinding.PersonalFragmentContentBinding;
import com.galbeto.fauna.kotlin.api.entity.PersonalCenterFunctionInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.ScreenUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.FloatingView;
import com.galbeto.fauna.widget.MyScrollView;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.WaveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterFragmentV2 extends BaseFragment implements MyCallBack.OnStoreApplyResult {

    /**
     * The fields below are filled in by ButterKnife binding against this fragment's view, so code
     * that touches them depends on that binding having happened.
     */
    @BindView(R.id.user_avatar)
    CircleImageView user_avatar;
    @BindView(R.id.vip_header_img)
    CircleImageView vipHeaderImg;
    @BindView(R.id.user_avatar_coin)
    ImageView userAvatarCoin;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.viewflipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.point_num)
    TextView pointNumText;
    @BindView(R.id.coupon_num_text)
    TextView couponNumText;
    @BindView(R.id.sales_staff_layout)
    LinearLayout sales_staff_layout;
    @BindView(R.id.delivered_goods_btn)
    RadioButton deliveredGoodsBtn;
    @BindView(R.id.received_goods_btn)
    RadioButton receivedGoodsBtn;
    @BindView(R.id.return_goods_btn)
    RadioButton returnGoodsBtn;
    @BindView(R.id.wait_pay_btn)
    RadioButton waitPayBtn;
    @BindView(R.id.wait_transport_btn)
    RadioButton waitTransportBtn;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    /**
     * Bound with an id from the chat library's R class rather than the app's own. openLiveRoom and
     * loadStoreApplyStatus show it, and hideProgressBar hides it again.
     */
    @BindView(com.easemob.chat.R.id.progress)
    public LinearLayout mProgressBar;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.choose_customer_layout)
    RelativeLayout choose_customer_layout;
    @BindView(R.id.msg_layout)
    RelativeLayout msg_layout;
    @BindView(R.id.msg_img)
    ImageView msg_img;
    @BindView(R.id.msg_num)
    TextView msgNum;
    @BindView(R.id.credit_convenient_banner)
    ConvenientBanner credit_convenient_banner;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.avatar_level_container)
    LinearLayout avatar_level_container;
    @BindView(R.id.floating_view_container)
    FloatingView floatingView;
    @BindView(R.id.level_num)
    TextView level_num;
    @BindView(R.id.header_name)
    TextView header_name;
    @BindView(R.id.vip_name)
    TextView vipName;
    @BindView(R.id.qizhi_container)
    RelativeLayout qizhiContainer;
    @BindView(R.id.trade_container)
    LinearLayout trade_container;
    @BindView(R.id.choose_customer_text)
    TextView choose_customer_text;
    @BindView(R.id.today_activity_layout)
    RelativeLayout today_activity_layout;
    @BindView(R.id.recent_express_container)
    LinearLayout recentExpressContainer;
    @BindView(R.id.setting_text_1)
    TextView setting_text_1;
    @BindView(R.id.vip_level)
    TextView vip_level;
    @BindView(R.id.valueAdded_service_layout)
    LinearLayout valueAdded_service_layout;
    @BindView(R.id.must_have_utils)
    RelativeLayout must_have_utils;
    @BindView(R.id.title_container)
    RelativeLayout title_container;
    @BindView(R.id.super_vip_layout)
    LinearLayout superVipLayout;
    @BindView(R.id.store_info_manager)
    RelativeLayout store_info_manager;
    /**
     * Created in loadData before refreshPageData runs. buildFunctionList replaces this adapter's
     * whole picture list, so the adapter must exist before any function list is built.
     */
    private PersonalTableAdapter tableAdapter;

    private final String defaultStatus = "0";

    /**
     * Local copy of the logged-in user. It is reread from SharedPreferencesManager in loadData,
     * refreshPageData, onHiddenChanged and reloadAfterLogin, and is null when nobody is logged in.
     * onResume and the logged-in branch of onHiddenChanged read it without a null check, so they
     * rely on a logged-in session always having a stored user.
     */
    private UserInfo userInfo;

    /**
     * Loaded once in loadData. It becomes the title background for super VIP users once the header
     * has scrolled under the title bar.
     */
    private GradientDrawable superVipHeaderDrawable;

    /**
     * Set to true when the user taps the store certification label. While it is true,
     * loadStoreApplyStatus shows the progress bar. It is cleared on a request error and in
     * refreshPageData.
     */
    private boolean storeCertifyPending = false;

    /**
     * The start time is taken in loadData and the end time in onDestroy. Their difference is sent
     * as the page-stay duration.
     */
    private long startTimeMillis;
    private long endTimeMillis;
    /**
     * Stays null until the first banner image has been decoded and used to size the banner. It is
     * shared by every holder, so only the first page to load decides the banner height.
     */
    private LinearLayout.LayoutParams bannerLayoutParams;

    /**
     * Only a successful network load in loadPersonalCenterInfo sets this field. resetUserViews and
     * reloadAfterLogin clear it. When its coinFlag equals "Y", the title logic across the fragment
     * switches to the coin style.
     */
    private PersonalCenterInfo personalCenterInfo;

    /**
     * Both are set in updateMemberLevel. hasVipImageBg is true when the member level uses an image
     * background. A vipBgColor of 0 makes every reader fall back to a default resource color.
     */
    private boolean hasVipImageBg = false;
    private int vipBgColor = 0;

    /**
     * Data binding over the fragment's root view, created in loadData. Its setters switch between
     * the normal and VIP header blocks, bind order counts and personal center info, and enable the
     * credit area.
     */
    private PersonalFragmentContentBinding binding22;

    /**
     * Fills the function grid from the short-lived cache when it can. It goes to the network when
     * the cache is empty or cannot be parsed, and both paths end in buildFunctionList.
     */
    private void loadFunctionList() {
        String json = CacheUtil.getUrlCache("userFunctionList", CacheUtil.CacheModel.CACHE_MODEL_SHORT);
        List<PictureInfo> functionInfoList = null;
        if (TextUtils.isEmpty(json)) {
            loadFunctionListFromNet();
        } else {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic List<PictureInfo> type at runtime, so
                // Gson builds PictureInfo objects instead of generic maps.
                functionInfoList = gson.fromJson(json, new TypeToken<List<PictureInfo>>() {
                }.getType());
            } catch (JsonParseException e) {
                // A parse failure leaves functionInfoList null, which sends control to the network
                // load below.
                e.printStackTrace();
            }
            if (functionInfoList != null) {
                //显示到view里面
                buildFunctionList(functionInfoList);
            } else {
                loadFunctionListFromNet();
            }
        }
    }

    /**
     * Recomputes the badge text from the chat unread count. A null text (no unread messages) hides
     * the badge. The msgNum check covers calls that arrive when the view has not been bound.
     */
    private void updateMsgBadge() {
        String msgCount = getMsgCountText();
        if (msgNum != null) {
            if (TextUtils.isEmpty(msgCount)) {
                msgNum.setVisibility(View.GONE);
            } else {
                msgNum.setVisibility(View.VISIBLE);
                msgNum.setText(msgCount);
            }
        }
    }

    @Override
    public String getPageName() {
        // Page name sent with the enter trace in loadData and the leave trace in onDestroy.
        return "个人中心";
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_fragment_content;
    }

    /**
     * Picks one of three header styles. The coin style applies when personalCenterInfo.coinFlag is
     * "Y". The super VIP style applies when the user's super VIP type is set and is not "0".
     * Otherwise the normal style is colored from the wave view and the member level. The first two
     * styles use the same scroll test as the scroll listener, so the bar matches the current
     * scroll position.
     */
    private void updateTitleStyle() {
        if (personalCenterInfo != null && !TextUtils.isEmpty(personalCenterInfo.coinFlag) && TextUtils.equals(personalCenterInfo.coinFlag, "Y")) {
            userAvatarCoin.setVisibility(View.VISIBLE);
            if (binding22 != null) {
                binding22.setNormalVisibility(View.VISIBLE);
                binding22.setVipVisibility(View.GONE);
            }
            // The title is transparent while the VIP block is still visible below the bar. For
            // example, with a 600 px VIP block and a 150 px title bar, scroll offsets below 450
            // keep it transparent, and from 450 on it gets a solid color.
            if (scrollview.getScrollY() < superVipLayout.getMeasuredHeight() - title_container.getMeasuredHeight()) {
                title_container.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                title_container.setBackgroundColor(getResources().getColor(R.color.black_13));
            }
            StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.black_13));
            waveView.setImageResource(R.drawable.vip_coin_personal_center_bg);
        } else {
            userAvatarCoin.setVisibility(View.GONE);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getSuperVipType()) && !TextUtils.equals(userInfo.getSuperVipType(), "0")) {
                if (binding22 != null) {
                    binding22.setNormalVisibility(View.GONE);
                    binding22.setVipVisibility(View.VISIBLE);
                }
                if (scrollview.getScrollY() < superVipLayout.getMeasuredHeight() - title_container.getMeasuredHeight()) {
                    title_container.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    title_container.setBackgroundDrawable(superVipHeaderDrawable);
                }
                StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.golden_sand));
            } else {
                if (binding22 != null) {
                    binding22.setNormalVisibility(View.VISIBLE);
                    binding22.setVipVisibility(View.GONE);
                }
                title_container.setBackgroundColor(waveView.getColor());
                StatusBarCompat.compat(getActivity(), waveView.getColor());
                // The normal style reapplies the member level colors. That can turn the wave view
                // into an image background and set hasVipImageBg.
                updateMemberLevel(SharedPreferencesManager.getInstance().getMemberLevelList());
            }
        }
    }

    /**
     * Ends proxy ordering on the server. On success it clears every piece of locally stored proxy
     * state, refreshes the current store info and the activity's login filter, and broadcasts
     * shop_management_action with the logoutSale extra so listening screens can react.
     */
    private void logout() {
        UserApi userApi = Net.getApi(UserApi.class, true);
        Net.subscribe(userApi.logoutHelpToOrder(), new SimpleObserver<Result<UserInfo>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(getActivity(), getActivity().getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<UserInfo> result) {
                super.onNext(result);
                // Local proxy state is cleared only after the server confirms. A failed result
                // leaves the app in proxy mode and shows an error dialog instead.
                if (result.success) {
                    SharedPreferencesManager.getInstance().clearProxyCustomer();
                    resetActivityState();

                    ((MainActivity) getActivity()).showToast("您已退出代下单!");
                    SharedPreferencesManager.getInstance().setProxyOrder(false);
                    SharedPreferencesManager.getInstance().clearProxyOrderCache();
                    SharedPreferencesManager.getInstance().resetProxyBuyer();
                    SharedPreferencesManager.getInstance().resetProxyStore();
                    FaunaCommonUtil.getInstance().updateCurrentStoreInfo();
                    ((MainActivity) getActivity()).initLoginFilter();
                    // The broadcast goes out after the local state is reset, so receivers already
                    // see the non-proxy state.
                    Intent intent = new Intent();
                    intent.putExtra("logoutSale", "logoutSale");
                    intent.setAction("shop_management_action");
                    getActivity().sendBroadcast(intent);
                } else {
                    MsgUtil.netErrorDialog(getActivity(), "退出代下单失败!");
                }
            }
        });
    }

    /**
     * 重置Activtiy的状态
     */
    private void resetActivityState() {
        ((BaseActivity) getActivity()).resetState();
    }


    /**
     * Shows the progress bar, asks the server which room to enter, and opens LiveActivity with the
     * room info and the current user name. The progress bar is hidden on error and on every
     * result. A successful result with no room data opens nothing.
     */
    private void openLiveRoom() {
        mProgressBar.setVisibility(View.VISIBLE);
        // 获取当前房间信息
        final LiveApi liveApi = Net.getApi(LiveApi.class, true);

        // A null argument is passed, so the server decides which room is entered.
        Net.subscribe(liveApi.enterLiveRoom(null), new SimpleObserver<Result<LiveRoomInfo>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(getActivity(), getResources().getString(R.string.network_error_string));
                ULog.e(e.getMessage());
                hideProgressBar();
            }

            @Override
            public void onNext(Result<LiveRoomInfo> result) {
                if (result.success) {
                    LiveRoomInfo liveRoomInfo = result.data;
                    if (liveRoomInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("liveRoomInfo", liveRoomInfo);
                        bundle.putString("sqCurrentUserName", SharedPreferencesManager.getInstance().getSqCurrentUserName());
                        pushView(LiveActivity.class, bundle);
                    }
                } else {
                    MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                }
                hideProgressBar();
            }
        });
    }

    @Override
    public void loadData() {
        try {
            // The start time is recorded here so onDestroy can report how long the page was alive.
            // A tracing failure is only logged and never stops setup.
            startTimeMillis = System.currentTimeMillis();
            TraceUtil.Companion.getInstance().sendTrace(0, TraceUtil.Companion.getInstance().buildPageParams(getClass(), null, getPageName()));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
        // The cast requires super_vip_header_bg to be a shape drawable. Loading it once lets the
        // scroll listener reuse the same instance on every scroll event.
        superVipHeaderDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.super_vip_header_bg);
        //bind方式.
        binding22 = DataBindingUtil.bind(getView());
        userInfo = SharedPreferencesManager.getInstance().getUserInfo();

        updateTitleStyle();

        // Must come before refreshPageData, which reaches buildFunctionList and writes into this
        // adapter.
        tableAdapter = new PersonalTableAdapter((BaseActivity) getActivity(), this);
        gridView.setAdapter(tableAdapter);

        refreshPageData();

        // All five tab icons are 28 dp squares. setCompoundDrawables draws a drawable only within
        // the bounds already set on it, so setBounds must come before each call.
        int size = AppUtil.dp2px(28);
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.tab_to_pay_selector);
        drawable.setBounds(0, 0, size, size);
        waitPayBtn.setCompoundDrawables(null, drawable, null, null);

        drawable = getActivity().getResources().getDrawable(R.drawable.tab_to_ship_selector);
        drawable.setBounds(0, 0, size, size);
        waitTransportBtn.setCompoundDrawables(null, drawable, null, null);

        drawable = getActivity().getResources().getDrawable(R.drawable.tab_have_shipped_selector);
        drawable.setBounds(0, 0, size, size);
        deliveredGoodsBtn.setCompoundDrawables(null, drawable, null, null);

        drawable = getActivity().getResources().getDrawable(R.drawable.tab_have_received_selector);
        drawable.setBounds(0, 0, size, size);
        receivedGoodsBtn.setCompoundDrawables(null, drawable, null, null);

        drawable = getActivity().getResources().getDrawable(R.drawable.tab_return_goods_selector);
        drawable.setBounds(0, 0, size, size);
        returnGoodsBtn.setCompoundDrawables(null, drawable, null, null);

        // Registers this fragment to receive OnStoreApplyResult. onDestroy removes the
        // registration.
        CallBackManager.getIns().setStoreApplyResult(this);

        header_name.setVisibility(View.GONE);
        // Shows the compact header name and recolors the title once the big header scrolls under
        // the title bar. It uses the same three modes as updateTitleStyle: coin, super VIP and
        // normal.
        scrollview.setOnScrollChangeListener(new MyScrollView.ScrollListener() {
            // Computed once when the listener is created, then reused on every scroll event.
            int statusHeight = ScreenUtil.getStatusHeight(getActivity());

            @Override
            public void onScrolled(ScrollView sv, int x, int y, int oldX, int oldY) {
                if (personalCenterInfo != null && !TextUtils.isEmpty(personalCenterInfo.coinFlag) && TextUtils.equals(personalCenterInfo.coinFlag, "Y")) {
                    // The threshold is the wave height minus the status bar height minus dp2px of
                    // the name text size. For example, a 700 px wave, a 60 px status bar and a 16
                    // px text size converted to 48 px at density 3 give 592 px.
                    if (y > waveView.getMeasuredHeight() - statusHeight - AppUtil.dp2px(user_name.getTextSize())) {
                        // The early returns skip repeated recoloring while the scroll stays on the
                        // same side of the threshold. Work is done only when the header name flips
                        // visibility.
                        if (header_name.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        header_name.setVisibility(View.VISIBLE);
                        // In proxy order mode the title keeps the wave color on both sides of the
                        // threshold.
                        if (SharedPreferencesManager.getInstance().getProxyCustomer() != null) {
                            title_container.setBackgroundColor(waveView.getColor());
                        } else {
                            // When vipBgColor is 0, black_13 is used for the scrolled coin title.
                            title_container.setBackgroundColor(vipBgColor == 0 ? getResources().getColor(R.color.black_13) : vipBgColor);
                        }
                    } else {
                        if (header_name.getVisibility() == View.GONE) {
                            return;
                        }
                        header_name.setVisibility(View.GONE);
                        if (SharedPreferencesManager.getInstance().getProxyCustomer() != null) {
                            title_container.setBackgroundColor(waveView.getColor());
                        } else {
                            title_container.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                } else if (userInfo != null && !TextUtils.isEmpty(userInfo.getSuperVipType()) && !TextUtils.equals(userInfo.getSuperVipType(), "0")) {
                    // The super VIP branch has no early return, so it resets visibility and
                    // background on every scroll event.
                    if (y > superVipLayout.getMeasuredHeight() - title_container.getMeasuredHeight()) {
                        header_name.setVisibility(View.VISIBLE);
                        title_container.setBackgroundDrawable(superVipHeaderDrawable);
                    } else {
                        header_name.setVisibility(View.GONE);
                        title_container.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                } else {
                    if (y > waveView.getMeasuredHeight() - statusHeight - AppUtil.dp2px(user_name.getTextSize())) {
                        if (header_name.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        header_name.setVisibility(View.VISIBLE);
                        if (SharedPreferencesManager.getInstance().getProxyCustomer() != null) {
                            title_container.setBackgroundColor(waveView.getColor());
                        } else if (hasVipImageBg) {
                            title_container.setBackgroundColor(vipBgColor == 0 ? getResources().getColor(R.color.transparent) : vipBgColor);
                        }
                    } else {
                        if (header_name.getVisibility() == View.GONE) {
                            return;
                        }
                        header_name.setVisibility(View.GONE);
                        if (SharedPreferencesManager.getInstance().getProxyCustomer() != null) {
                            title_container.setBackgroundColor(waveView.getColor());
                        } else if (hasVipImageBg) {
                            title_container.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                    }
                }
            }
        });
        // Starts at the top, so every threshold test begins from the unscrolled state.
        scrollview.scrollTo(0, 0);
        // In non-release builds, a long press on the settings entry opens the service address
        // setting screen.
        if (!BuildInfo.RELEASE) {
            setting_text_1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    pushView(SettingServiceAddressActivity.class, null);
                    return false;
                }
            });
        }
        //调试按钮
        if (!BuildInfo.RELEASE) {
            must_have_utils.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Rebuilds the flipper with one item per logistics entry. The container is hidden when the
     * list is empty. Automatic flipping every 5000 ms starts only with two or more items, and a
     * single item stays still.
     */
    private void showRecentExpress(List<LogisticTimeInfo> logisticTimeInfoList) {
        viewFlipper.removeAllViews();
        for (int i = 0; i < logisticTimeInfoList.size(); i++) {
            LogisticTimeInfo logisticTimeInfo = logisticTimeInfoList.get(i);
            // Inflated without a parent; the flipper supplies layout params when the view is
            // added.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.personal_flipper_item_view, null);
            // 设置自定义文字
            TextView statusName = (TextView) view.findViewById(R.id.logistics_status_text);
            TextView log = (TextView) view.findViewById(R.id.logistics_info_text);
            ImageView img = (ImageView) view.findViewById(R.id.logisticImg);
            TextView timeText = (TextView) view.findViewById(R.id.time_text);
            // The entry is stored as the view's tag, so the click handler reads its own order id
            // even though the loop variable changes.
            view.setTag(logisticTimeInfo);
            view.setOnClickListener(view1 -> {
                LogisticTimeInfo info = (LogisticTimeInfo) view1.getTag();
                try {
                    HashMap<String, Object> pars = new HashMap<>();
                    pars.put("orderId", info.orderId);
                    TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1304, pars, PersonalCenterFragmentV2.this.getClass(), null));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                Bundle bundle = new Bundle();
                // The order detail opens from the buyer side, using the tapped entry's order id.
                bundle.putLong("orderId", info.orderId);
                bundle.putBoolean("isBuyer", true);
                pushView(OrderDetailActivity.class, bundle);
            });
            statusName.setText(logisticTimeInfo.statusName);
            GlideUtil.getInstance().loadImage(getActivity(), logisticTimeInfo.goodsImg + "!S", img,
                    FaunaCommonUtil.getInstance().options);
            log.setText(logisticTimeInfo.log);
            timeText.setText(logisticTimeInfo.time);
            viewFlipper.addView(view);
        }
        // With more than one child the flipper rotates. Otherwise any running flip from an earlier
        // list is stopped.
        boolean canFlipping = viewFlipper.getChildCount() > 1;
        recentExpressContainer.setVisibility(viewFlipper.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        if (canFlipping) {
            viewFlipper.setFlipInterval(5000);
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
    }

    /**
     * Banner page holder. The first page to render sizes the whole banner from its image's aspect
     * ratio and stores the result in bannerLayoutParams. After that, pages load straight into
     * their ImageView.
     */
    class NetworkImageHolderView implements com.galbeto.fauna.convenientbanner.holder.Holder<AdInfo> {

        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            bannerImage = new ImageView(context);
            // FIT_XY stretches the image to fill the view, which causes no distortion because the
            // banner height is derived from the first image's ratio.
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(final Context context, int position, final AdInfo data) {
            if (bannerLayoutParams == null) {
                GlideUtil.getInstance().loadImage(getActivity(), data.img + "!L", "bitmap", FaunaCommonUtil.getInstance().bannerOptions, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int resourceHeight = resource.getHeight();
                        int resourceWidth = resource.getWidth();

                        int viewWidth = getScreenWidth();

                        // The height keeps the image's aspect ratio at full screen width. For
                        // example, a 750×300 image on a 1080 px wide screen gives 300 × 1080 / 750
                        // = 432. Multiplying before dividing keeps precision in integer
                        // arithmetic.
                        int viewHeight = resourceHeight * viewWidth / resourceWidth;
                        bannerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                        credit_convenient_banner.setLayoutParams(bannerLayoutParams);
                        bannerImage.setImageBitmap(resource);
                    }
                });
            } else {
                GlideUtil.getInstance().loadImage(getActivity(), data.img + "!L", bannerImage,
                        FaunaCommonUtil.getInstance().options);
            }
            // The listener captures this page's data, so a tap opens the ad detail for the page
            // being shown.
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FaunaCommonUtil.jumpToAdDetail(getActivity(), data);
                }
            });
        }
    }

    /**
     * A null or empty list hides the banner. A single ad disables looping, manual paging and auto
     * turning. Several ads loop, can be swiped and turn every 5000 ms.
     */
    private void showAdBanner(List<AdInfo> adInfoList) {
        if (adInfoList != null && adInfoList.size() > 0) {
            credit_convenient_banner.setVisibility(View.VISIBLE);
            credit_convenient_banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            }, adInfoList)
                    .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});

            // This runs after setPages so the loop and paging flags apply to the pages just set.
            if (adInfoList.size() == 1) {
                credit_convenient_banner.setCanLoop(false);
                credit_convenient_banner.setManualPageable(false);
                credit_convenient_banner.stopTurning();
            } else {
                credit_convenient_banner.setCanLoop(true);
                credit_convenient_banner.setManualPageable(true);
                credit_convenient_banner.startTurning(5000L);
            }
        } else {
            credit_convenient_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for logged-out users. When fromCache is false, the network is always used. When
     * fromCache is true, a cached value is shown if one exists, and the network is used otherwise.
     */
    public void loadRecentExpress(boolean fromCache) {
        if (!SharedPreferencesManager.getInstance().isLogin()){
            return;
        }
        String logisticJson = CacheUtil.getUrlCache("recentOrderExpress", CacheUtil.CacheModel.CACHE_MODEL_TEST);
        if (TextUtils.isEmpty(logisticJson) || !fromCache) {
            UserApi userApi = Net.getApi(UserApi.class, true);
            Net.subscribe(userApi.queryOrderRecentExpress(), new SimpleObserver<Result<List<LogisticTimeInfo>>>((BaseActivity) getActivity()) {
                @Override
                public void onError(Throwable e) {
                    recentExpressContainer.setVisibility(View.GONE);
                    ULog.e(e.getMessage());
                }

                @Override
                public void onNext(Result<List<LogisticTimeInfo>> result) {
                    if (result.success) {
                        if (result.data != null) {
                            // The list is cached as a Base64-serialized object under
                            // recentOrderExpress, the key read by the cache branch below.
                            CacheUtil.setUrlCache(Base64Util.objectToString(result.data), "recentOrderExpress");
                            showRecentExpress(result.data);
                        } else {
                            recentExpressContainer.setVisibility(View.GONE);
                        }
                    } else {
                        ULog.e(result.errorMsg);
                        recentExpressContainer.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(logisticJson) && fromCache) {
                // Deserializes the value that the network branch stored under the same key, so the
                // cast matches what was written.
                List<LogisticTimeInfo> logisticTimeInfoList = (List<LogisticTimeInfo>) Base64Util.stringToObject(logisticJson);
                showRecentExpress(logisticTimeInfoList);
            }
        }
    }

    /**
     * Turns the chat unread count into badge text. For example, 0 gives null (badge hidden), 5
     * gives "5" and 12 gives "9+", keeping the badge to at most two characters.
     */
    private String getMsgCountText() {
        String msgCount = null;
        int unreadMsgCount = FaunaChatUtil.getUnreadMsgCount();
        if (unreadMsgCount > 0) {
            if (unreadMsgCount > 9) {
                msgCount = "9+";
            } else {
                msgCount = String.valueOf(unreadMsgCount);
            }
        }
        return msgCount;
    }

    /**
     * Requests ads for the userCenter position. An error, a failed result or null data hides the
     * banner; otherwise showAdBanner decides visibility from the list size.
     */
    private void loadAdBanner() {
        AdApi adApi = Net.getApi(AdApi.class, true);
        Net.subscribe(adApi.queryAdConfig("userCenter"), new SimpleObserver<Result<List<AdInfo>>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                credit_convenient_banner.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<AdInfo>> result) {
                super.onNext(result);
                if (result.success) {
                    if (result.data != null) {
                        credit_convenient_banner.setVisibility(View.VISIBLE);
                        List<AdInfo> adInfoList = result.data;
                        showAdBanner(adInfoList);
                    } else {
                        credit_convenient_banner.setVisibility(View.GONE);
                    }
                } else {
                    ULog.d(result.errorMsg);
                    credit_convenient_banner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps server function entries to PictureInfo grid items, caches them as JSON under
     * userFunctionList for loadFunctionList, and builds the grid. A failed request still builds
     * the grid with only the fixed local entries.
     */
    private void loadFunctionListFromNet() {
        AppMetaApi appMetaApi = Net.getApi(AppMetaApi.class, true);
        Net.subscribe(appMetaApi.queryUserFunctionList(), new SimpleObserver<Result<List<PersonalCenterFunctionInfo>>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                buildFunctionList((List<PictureInfo>) null);
            }

            @Override
            public void onNext(Result<List<PersonalCenterFunctionInfo>> result) {
                // Starts from an empty list, so a failed or empty result still reaches
                // buildFunctionList with a usable list.
                List<PictureInfo> pictureInfoList = new ArrayList<>();
                if (result.success) {
                    List<PersonalCenterFunctionInfo> personalCenterFunctionInfoList = result.data;
                    if (FaunaCommonUtil.getInstance().listIsNotNull(personalCenterFunctionInfoList)) {
                        for (PersonalCenterFunctionInfo functionInfo : personalCenterFunctionInfoList) {
                            PictureInfo pictureInfo = new PictureInfo();
                            pictureInfo.tableName = functionInfo.getItemName();
                            pictureInfo.personalTabIcon = functionInfo.getItemIcon();
                            pictureInfo.personalTabImg = functionInfo.getItemImg();
                            pictureInfo.pageId = functionInfo.getPageId();
                            pictureInfo.pageParam = functionInfo.getPageParam();
                            pictureInfoList.add(pictureInfo);
                        }
                    }
                }
                // Caching happens before buildFunctionList appends the fixed local entries. The
                // cache therefore holds only server entries, and a later cached rebuild does not
                // add the fixed entries twice. An empty list is not cached, so the next load asks
                // the server again.
                if (FaunaCommonUtil.getInstance().listIsNotNull(pictureInfoList)) {
                    String json = null;
                    try {
                        Gson gson = new Gson();
                        json = gson.toJson(pictureInfoList);
                        CacheUtil.setUrlCache(json, "userFunctionList");
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                //显示到view里面
                buildFunctionList(pictureInfoList);
            }
        });
    }

    @OnClick({R.id.store_info_manager, R.id.choose_customer_layout, R.id.today_activity_layout, R.id.coupon_container, R.id.point_container, R.id.publish_purchase_layout, R.id.return_goods_btn, R.id.header_name,
            R.id.vip_level, R.id.handled_purchase_order, R.id.my_purchase_order_layout, R.id.msg_layout, R.id.user_avatar, R.id.vip_header_img, R.id.user_name, R.id.setting_text_1, R.id.wait_pay_btn,
            R.id.wait_transport_btn, R.id.delivered_goods_btn, R.id.received_goods_btn, R.id.all_orders_layout, R.id.vip_name, R.id.progress})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.setting_text_1: {
                try {
                    TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1301, null, PersonalCenterFragmentV2.this.getClass(), null));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString("pageId", "setting/setting.weex.js");
                pushView(WeexActivity.class, bundle);
                break;
            }
            case R.id.vip_level:
                // The label acts only when buildFunctionList has set its text to "门店认证" for non-B
                // buyers. The pending flag makes the next status load show the progress bar.
                if (TextUtils.equals("门店认证", vip_level.getText().toString())) {
                    pushView(StoreCertifyActivity.class, null);
                    storeCertifyPending = true;
                }
                break;
            case R.id.choose_customer_layout:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // In proxy order mode the entry asks for confirmation and then ends proxy
                    // ordering. Otherwise it opens customer selection with request code 0.
                    if (SharedPreferencesManager.getInstance().getProxyCustomer() != null) {
                        MsgUtil.confirm(getActivity(), "确认要退出代下单模式吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        pushForResultView(ChooseCustomerActivity.class, null, 0);
                    }
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.return_goods_btn:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // Returns when the fragment is detached, because the order list opener below
                    // needs the host activity.
                    if (getActivity()==null){
                        return;
                    }
                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1303, null, PersonalCenterFragmentV2.this.getClass(), null));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }
                    // Passes the activity with the status "refunding", while navigateToOrderList
                    // passes the fragment. It also logs a returnOrder event with the user id to
                    // the Umeng analytics SDK.
                    com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance()
                            .openOrderList((BaseActivity) getActivity(), "refunding", "B");
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", String.valueOf(SharedPreferencesManager.getInstance().getUserId()));
                    map.put("event", "returnOrderClick");
                    MobclickAgent.onEvent(getActivity(), "returnOrder", map);
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.received_goods_btn:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // Each order tab forwards its own status code to navigateToOrderList; "ALL"
                    // opens the unfiltered list.
                    navigateToOrderList("DPJ");
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.delivered_goods_btn:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    navigateToOrderList("DSH");
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.wait_transport_btn:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    navigateToOrderList("DFH");
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.wait_pay_btn:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    navigateToOrderList("DFK");
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.all_orders_layout:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // 跳转到订单列表界面
                    navigateToOrderList("ALL");
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.msg_layout:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // 跳转到消息列表界面
                    pushView(ChatConversationActivity.class, null);
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.coupon_container:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // 跳转到优惠券列表界面
                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1306, null, PersonalCenterFragmentV2.this.getClass(), null));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "我的优惠券");
                    pushForResultView(PersonalCouponActivity.class, bundle, 0);
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.point_container: {
                // 跳转到积分
                try {
                    TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1307, null, PersonalCenterFragmentV2.this.getClass(), null));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                Bundle weexBundle = new Bundle();
                weexBundle.putString("pageId","qiandao/mainPage.weex.js");
                pushView(WeexActivity.class, weexBundle);
                break;
            }
            case R.id.my_purchase_order_layout:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // 跳转到我的采购单
                    pushView(MyPurchaseOrderActivity.class, null);
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.handled_purchase_order:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // 跳转到已处理采购单
                    Bundle b = new Bundle();
                    b.putBoolean("isBuyer", false);
                    b.putString("statusTag", "handleOrder");
                    pushForResultView(StoreWholesaleOrderListActivity.class, b, 0);
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.publish_purchase_layout:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // 跳转到发布采购
                    SharedPreferencesManager.getInstance().setWholesaleEdit(false);
                    pushView(PublishWholesaleStepOneActivity.class, null);
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            // All five header views, compact and full and normal and VIP, share the same personal
            // information action.
            case R.id.header_name:
            case R.id.vip_header_img:
            case R.id.vip_name:
            case R.id.user_avatar:
            case R.id.user_name:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    //跳转到个人信息界面
                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1302, null, PersonalCenterFragmentV2.this.getClass(), null));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }
                    pushForResultView(PersonalInformationActivity.class, null, 0);
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.today_activity_layout:
                if (SharedPreferencesManager.getInstance().isLogin()) {
                    // 跳转到今日活动界面
                    pushForResultView(TodayActivitiesActivity.class, null, 0);
                } else {
                    // 跳转到登录界面
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.store_info_manager:
                // Repeated fast taps are ignored, so the target screen cannot open twice.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (SharedPreferencesManager.getInstance().isLogin()) {
                        // 跳转到修改信息界面
                        if (SharedPreferencesManager.getInstance().getProxyCustomer() != null) {
                            Bundle bundle22 = new Bundle();
                            bundle22.putLong("id", userInfo.getId());
                            bundle22.putString("flag", "modifyStoreInfo");
                            pushView(ModifyStoreDataActivity.class, bundle22);
                        } else {
                            Bundle bundle22 = new Bundle();
                            bundle22.putString("flag", "storeInfoManager");
                            pushView(ChooseCustomerActivity.class, bundle22);
                        }
                    } else {
                        // 跳转到登录界面
                        pushView(LoginActivity.class, null);
                    }
                }
                break;
        }
    }

    @Override
    public void OnStoreApplyResult() {
        waveView.setColor(getResources().getColor(R.color.vip_baixing));
        title_container.setBackgroundColor(waveView.getColor());
        StatusBarCompat.compat(getActivity(), waveView.getColor());
        vip_level.setText("VIP等级:百姓");
    }

    /**
     * Puts the header back to the logged-out look. It clears personalCenterInfo so later title
     * updates stop using the coin style.
     */
    public void resetUserViews() {
        header_name.setVisibility(View.GONE);
        waveView.setColorResId(R.color.black_12);
        waveView.setShowImg(false);
        title_container.setBackgroundColor(getResources().getColor(R.color.black_12));
        personalCenterInfo = null;
        userAvatarCoin.setVisibility(View.GONE);
        StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.black_12));
    }

    /**
     * 隐藏ProgressBar
     */
    public void hideProgressBar() {
        // Hides the progress bar only if it is currently shown. The null check covers calls made
        // before or after the view is bound.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallBackManager.getIns().setStoreApplyResult(null);
        try {
            endTimeMillis = System.currentTimeMillis();
            HashMap<String, Object> searchAll = TraceUtil.Companion.getInstance().buildPageParams(PersonalCenterFragmentV2.this.getClass(), null, getPageName());
            // A null parameter map is replaced so dist can still be added and sent.
            if (searchAll == null) {
                searchAll = new HashMap<>();
            }
            searchAll.put("dist", endTimeMillis - startTimeMillis);
            TraceUtil.Companion.getInstance().sendTrace(3, searchAll);
        }catch (Exception e){
            ULog.e(e.getMessage());
        }
    }

    /**
     * 隐藏/显示该页面时调用，一般在Activity中Fragment的切换时调用
     *
     * @param hidden true:不可见，隐藏；false:可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the tab is switched. Near the top of the page it hides the compact name and
        // clears the title. When the tab is shown, it restarts flipping, reapplies header colors,
        // refreshes an expired user info and clears data for logged-out users. When the tab is
        // hidden, it stops flipping.
        super.onHiddenChanged(hidden);
        // This threshold does not subtract the status bar height, unlike the one in the scroll
        // listener.
        if (scrollview.getScrollY() < waveView.getMeasuredHeight() - AppUtil.dp2px(user_name.getTextSize())) {
            header_name.setVisibility(View.GONE);
        }

        if (scrollview.getScrollY() < superVipLayout.getMeasuredHeight() - title_container.getMeasuredHeight()) {
            title_container.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (!hidden) {
            if (viewFlipper.getChildCount() > 1) {
                if (!viewFlipper.isFlipping()) {
                    viewFlipper.startFlipping();
                }
            } else {
                viewFlipper.stopFlipping();
            }

            userInfo = SharedPreferencesManager.getInstance().getUserInfo();
            updateTitleStyle();

            if (SharedPreferencesManager.getInstance().isLogin()) {
                // The queryUserInfo cache is written only by refreshUserInfo. An empty value means
                // no refresh has happened within the short cache period, so one is started.
                String urlCache = CacheUtil.getUrlCache("queryUserInfo", CacheUtil.CacheModel.CACHE_MODEL_SHORT);
                if (TextUtils.isEmpty(urlCache)) {
                    refreshUserInfo();
                }

                // Coin style wins over super VIP, which wins over an image background. A
                // vipBgColor of 0 falls back to transparent for the title and vip_huangshang for
                // the status bar.
                if (personalCenterInfo != null && !TextUtils.isEmpty(personalCenterInfo.coinFlag) && TextUtils.equals(personalCenterInfo.coinFlag, "Y")) {
                    title_container.setBackgroundColor(getResources().getColor(R.color.black_13));
                    StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.black_13));
                } else if (!TextUtils.isEmpty(userInfo.getSuperVipType()) && !TextUtils.equals(userInfo.getSuperVipType(), "0")) {
                    StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.golden_sand));
                } else if (hasVipImageBg) {
                    title_container.setBackgroundColor(vipBgColor == 0 ? getResources().getColor(R.color.transparent) : vipBgColor);
                    StatusBarCompat.compat(getActivity(), vipBgColor == 0 ? getResources().getColor(R.color.vip_huangshang) : vipBgColor);
                } else {
                    StatusBarCompat.compat(getActivity(), waveView.getColor());
                }
            } else {
                StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.black_12));
                title_container.setBackgroundColor(getResources().getColor(R.color.black_12));
            }
            // Logged-out users have the bound order counts, personal center info and express items
            // cleared, so no earlier user's data stays visible.
            if (!SharedPreferencesManager.getInstance().isLogin()) {
                binding22.setOrderNumInfo((OrderNumInfo) null);
                binding22.setPersonalCenterInfo((PersonalCenterInfo) null);
                viewFlipper.removeAllViews();
                recentExpressContainer.setVisibility(View.GONE);
            }
            updateMsgBadge();
        } else {
            if (recentExpressContainer.getVisibility() == View.VISIBLE && viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (SharedPreferencesManager.getInstance().isLogin()) {
            if (personalCenterInfo != null && !TextUtils.isEmpty(personalCenterInfo.coinFlag) && TextUtils.equals(personalCenterInfo.coinFlag, "Y")) {
                title_container.setBackgroundColor(getResources().getColor(R.color.black_13));
                StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.black_13));
            } else if (!TextUtils.isEmpty(userInfo.getSuperVipType()) && !TextUtils.equals(userInfo.getSuperVipType(), "0")) {
                title_container.setBackgroundColor(getResources().getColor(R.color.transparent));
                StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.golden_sand));
            } else if (hasVipImageBg) {
                title_container.setBackgroundColor(vipBgColor == 0 ? getResources().getColor(R.color.transparent) : vipBgColor);
                StatusBarCompat.compat(getActivity(), vipBgColor == 0 ? getResources().getColor(R.color.vip_huangshang) : vipBgColor);
            } else {
                StatusBarCompat.compat(getActivity(), waveView.getColor());
            }
        } else {
            StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.black_12));
            title_container.setBackgroundColor(getResources().getColor(R.color.black_12));
        }
        updateMsgBadge();
    }

    /**
     * Called after a login. It drops the previous personal center info and image background,
     * rereads the user, restyles the header and scrolls back to the top.
     */
    public void reloadAfterLogin() {
        personalCenterInfo = null;
        waveView.setShowImg(false);
        userInfo = SharedPreferencesManager.getInstance().getUserInfo();
        updateTitleStyle();
        scrollview.scrollTo(0, 0);
        header_name.setVisibility(View.GONE);
        userAvatarCoin.setVisibility(View.GONE);

        title_container.setBackgroundColor(waveView.getColor());
        StatusBarCompat.compat(getActivity(), waveView.getColor());
        updateMsgBadge();
    }

    /**
     * Acts only when both the stored user and the local copy exist. It copies the stored nickname
     * into the local copy, loads the stored photo into both avatar views and writes the name into
     * all three name labels.
     */
    public void updateUserHeader() {
        if (SharedPreferencesManager.getInstance().getUserInfo() != null && userInfo != null) {
            userInfo.setNickName(SharedPreferencesManager.getInstance().getUserInfo().getNickName());
            String userPhoto = SharedPreferencesManager.getInstance().getUserInfo().getUserPhoto();
            if (!TextUtils.isEmpty(userPhoto)) {
                // The bitmap goes to both the normal and the VIP avatar, so switching header
                // styles never shows a stale photo.
                GlideUtil.getInstance().loadImage(getActivity(), userPhoto + "!S", "bitmap", FaunaCommonUtil.getInstance().userPhotoOptions, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        user_avatar.setImageBitmap(resource);
                        vipHeaderImg.setImageBitmap(resource);
                    }
                });
            }
            user_name.setText(userInfo.getNickName());
            header_name.setText(userInfo.getNickName());
            vipName.setText(userInfo.getNickName());
            updateTitleStyle();
        }
    }

    /**
     * Sets the title from the image background color when there is one, otherwise from the wave
     * color. Buyer type "C" is then applied last with black_12, so it overrides both. It reads
     * userInfo without a null check.
     */
    private void updateBuyerTitleColor() {
        if (hasVipImageBg) {
            title_container.setBackgroundColor(vipBgColor == 0 ? getResources().getColor(R.color.transparent) : vipBgColor);
            StatusBarCompat.compat(getActivity(), vipBgColor == 0 ? getResources().getColor(R.color.vip_huangshang) : vipBgColor);
        } else {
            StatusBarCompat.compat(getActivity(), waveView.getColor());
            title_container.setBackgroundColor(waveView.getColor());
        }
        if (TextUtils.equals("C", userInfo.getBuyerType())) {
            waveView.setColor(getResources().getColor(R.color.black_12));
            title_container.setBackgroundColor(waveView.getColor());
            StatusBarCompat.compat(getActivity(), waveView.getColor());
        }
    }

    /**
     * Called from buildFunctionList for users whose buyer type is not "B". On an applyStatus of
     * "YTG" it applies the same colors and label as OnStoreApplyResult. The returned param is
     * stored for every status.
     */
    private void loadStoreApplyStatus() {
        if (storeCertifyPending) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        StoreApplyApi storeApplyApi = Net.getApi(StoreApplyApi.class, true);
        Net.subscribe(storeApplyApi.queryApply(), new SimpleObserver<Result<StoreCertifyParam>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgressBar();
                storeCertifyPending = false;
            }

            @Override
            public void onNext(Result<StoreCertifyParam> result) {
                super.onNext(result);
                // A result without data is only logged with the storeApply tag; the progress bar
                // state is left unchanged.
                if (result.data != null) {
                    StoreCertifyParam storeCertifyParam = result.data;
                    // 门店认证已通过
                    if (!TextUtils.isEmpty(storeCertifyParam.applyStatus) && TextUtils.equals("YTG", storeCertifyParam.applyStatus)) {
                        waveView.setColor(getResources().getColor(R.color.vip_baixing));
                        title_container.setBackgroundColor(waveView.getColor());
                        StatusBarCompat.compat(getActivity(), waveView.getColor());
                        vip_level.setText("VIP等级:百姓");
                    }
                    SharedPreferencesManager.getInstance().setStoreCertifyParam(storeCertifyParam);
                } else {
                    ULog.e(result.errorMsg, "storeApply");
                }
            }
        });
    }

    /**
     * Merges the super VIP and annual fee fields from the server into the stored user. A member
     * level change also recolors the header. It then saves the merged user to preferences and to
     * the queryUserInfo cache that onHiddenChanged checks.
     */
    private void refreshUserInfo() {
        if (SharedPreferencesManager.getInstance().isLogin()) {
            UserApi userApi = Net.getApi(UserApi.class, true);
            Net.subscribe(userApi.queryUserInfo(), new SimpleObserver<Result<UserInfo>>((BaseActivity) getActivity()) {
                @Override
                public void onNext(Result<UserInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        if (result.data != null) {
                            UserInfo updateInfo = result.data;
                            UserInfo sharePreInfo = SharedPreferencesManager.getInstance().getUserInfo();
                            if (sharePreInfo != null) {
                                sharePreInfo.setSuperVipType(updateInfo.getSuperVipType());
                                sharePreInfo.setAnnualFeeLevel(updateInfo.getAnnualFeeLevel());
                                sharePreInfo.setAnnualFeeAuditStatus(updateInfo.getAnnualFeeAuditStatus());
                                sharePreInfo.setAnnualFeeLevelDisplayName(updateInfo.getAnnualFeeLevelDisplayName());
                                // The level is replaced only when both the stored and the server
                                // values are present and they differ. A null on either side keeps
                                // the stored level.
                                if (sharePreInfo.getMemberLevel() != null && updateInfo.getMemberLevel() != null
                                        && !sharePreInfo.getMemberLevel().equals(updateInfo.getMemberLevel())) {
                                    sharePreInfo.setMemberLevel(updateInfo.getMemberLevel());
                                    sharePreInfo.setDispMemberLevel(updateInfo.getDispMemberLevel());
                                    // The fragment's userInfo is replaced first, so
                                    // updateMemberLevel and updateBuyerTitleColor read the new
                                    // level.
                                    userInfo = updateInfo;
                                    updateMemberLevel(SharedPreferencesManager.getInstance().getMemberLevelList());
                                    updateBuyerTitleColor();
                                }
                                // Replaces userInfo with the server object and restyles the
                                // header, whether or not the level changed. Only the merged stored
                                // copy is persisted, though.
                                setUserInfo(result.data);
                                SharedPreferencesManager.getInstance().setUserInfo(sharePreInfo);
                                CacheUtil.setUrlCache(Base64Util.objectToString(sharePreInfo), "queryUserInfo");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Resets every header view to the logged-out defaults first, then adds what the stored user
     * allows. This way, data from an earlier user or mode does not remain after a refresh.
     */
    public void refreshPageData() {
        userInfo = SharedPreferencesManager.getInstance().getUserInfo();
        updateTitleStyle();
        header_name.setVisibility(View.GONE);
        scrollview.scrollTo(0, 0);
        choose_customer_layout.setVisibility(View.GONE);
        today_activity_layout.setVisibility(View.GONE);
        store_info_manager.setVisibility(View.GONE);
        vip_level.setVisibility(View.GONE);
        qizhiContainer.setVisibility(View.GONE);
        user_avatar.setImageResource(R.drawable.ico_touxiang);
        vipHeaderImg.setImageResource(R.drawable.ico_touxiang);
        user_name.setText("点击登录");
        header_name.setText("点击登录");
        hasVipImageBg = false;
        label.setVisibility(View.GONE);
        avatar_level_container.setVisibility(View.GONE);
        // The ad banner loads whether or not anyone is logged in.
        loadAdBanner();

        if (SharedPreferencesManager.getInstance().isLogin()) {
            loadOrderNum(false);
            loadPersonalCenterInfo(false);
            loadRecentExpress(false);
        } else {
            binding22.setOrderNumInfo((OrderNumInfo) null);
            binding22.setPersonalCenterInfo((PersonalCenterInfo) null);
            viewFlipper.removeAllViews();
            recentExpressContainer.setVisibility(View.GONE);
        }
        // A non-empty service entry in preferences turns the credit area on through the binding.
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getServiceEntry())) {
            binding22.setCreditEnabled(true);
        } else {
            binding22.setCreditEnabled(false);
        }
        // black_12 is the starting color. updateMemberLevel, updateBuyerTitleColor and proxy mode
        // below may override it.
        waveView.setColorResId(R.color.black_12);
        title_container.setBackgroundColor(getResources().getColor(waveView.getColorRes()));
        StatusBarCompat.compat(getActivity(), getResources().getColor(waveView.getColorRes()));
        if (userInfo != null) {
            if (TextUtils.equals(userInfo.getSellerType(), "S"))
                label.setVisibility(View.VISIBLE);
            else
                label.setVisibility(View.GONE);
            List<MemberLevelInfo> memberLevelInfoList = SharedPreferencesManager.getInstance().getMemberLevelList();
            // Without a member level, the level badge is hidden and the wave gets the default
            // black_12 color that parseColor returns for a null color.
            if (userInfo.getMemberLevel() != null) {
                updateMemberLevel(memberLevelInfoList);
            } else {
                avatar_level_container.setVisibility(View.GONE);
                int color = FaunaCommonUtil.parseColor(getResources().getColor(R.color.black_12), null);
                waveView.setColor(color);
            }
            updateBuyerTitleColor();

            updateUserHeader();

            // The pending flag is reset so a refresh never shows the certification progress bar by
            // itself.
            storeCertifyPending = false;
            if (userInfo.getSales()) {
                store_info_manager.setVisibility(View.VISIBLE);
            } else {
                store_info_manager.setVisibility(View.GONE);
            }
            // Proxy order mode shows the exit-proxy entry and the qizhi container, colors the
            // header with choose_customer_color and hides store info management.
            if (SharedPreferencesManager.getInstance().getProxyCustomer() != null) {
                choose_customer_layout.setVisibility(View.VISIBLE);
                today_activity_layout.setVisibility(View.GONE);
                choose_customer_text.setText("退出代下单(销售专用)");
                qizhiContainer.setVisibility(View.VISIBLE);
                waveView.setColor(getResources().getColor(R.color.choose_customer_color));
                title_container.setBackgroundColor(waveView.getColor());
                header_name.setVisibility(View.GONE);
                scrollview.scrollTo(0, 0);
                title_container.setBackgroundColor(waveView.getColor());
                StatusBarCompat.compat(getActivity(), waveView.getColor());
                store_info_manager.setVisibility(View.GONE);

                // The proxy customer's name replaces the header names only when it is longer than
                // two characters. A name of one or two characters keeps the user's own nickname.
                if (SharedPreferencesManager.getInstance().getProxyCustomerName().length() > 2) {
                    user_name.setText(SharedPreferencesManager.getInstance().getProxyCustomerName());
                    vipName.setText(SharedPreferencesManager.getInstance().getProxyCustomerName());
                    header_name.setText(SharedPreferencesManager.getInstance().getProxyCustomerName());
                }
            } else {
                qizhiContainer.setVisibility(View.GONE);
                if (userInfo.getSales()) {
                    choose_customer_layout.setVisibility(View.VISIBLE);
                    today_activity_layout.setVisibility(View.VISIBLE);
                    choose_customer_text.setText(getActivity().getResources().getString(R.string.choose_customer_string));
                }
            }
        }
        // Runs last, because buildFunctionList branches on the userInfo settled above.
        loadFunctionList();
    }

    /**
     * 跳到订单列表界面
     */
    private void navigateToOrderList(String todoStatus) {
        try {
            TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1303, null, PersonalCenterFragmentV2.this.getClass(), null));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
        com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().openOrderList(PersonalCenterFragmentV2.this, todoStatus, "B");
    }

    /**
     * Shows the member level badge and VIP label, and applies the level's background unless the
     * coin style is active. The badge shows the level divided by 10 using integer division; for
     * example, level 35 shows "3".
     */
    private void updateMemberLevel(List<MemberLevelInfo> memberLevelInfoList) {
        if (userInfo != null && userInfo.getMemberLevel() != null) {
            avatar_level_container.setVisibility(View.VISIBLE);
            level_num.setText(userInfo.getMemberLevel().intValue() / 10 + "");
            if (!TextUtils.isEmpty(userInfo.getDispMemberLevel())) {
                vip_level.setText("VIP等级:" + userInfo.getDispMemberLevel());
                vip_level.setVisibility(View.VISIBLE);
            } else {
                vip_level.setVisibility(View.GONE);
            }
            // && binds tighter than ||. The colors are applied when coinFlag is "N", when there is
            // no personal center info, or when its flag is empty.
            if (personalCenterInfo != null && !TextUtils.isEmpty(personalCenterInfo.coinFlag) && TextUtils.equals(personalCenterInfo.coinFlag, "N")
                    || personalCenterInfo == null || TextUtils.isEmpty(personalCenterInfo.coinFlag)) {
                if (memberLevelInfoList != null && memberLevelInfoList.size() > 0) {
                    for (MemberLevelInfo memberLevelInfo : memberLevelInfoList) {
                        // Only the first entry whose level matches is applied. The equals call
                        // requires each entry's memberLevel to be non-null.
                        if (memberLevelInfo.memberLevel.equals(userInfo.getMemberLevel())) {
                            if (TextUtils.equals(memberLevelInfo.bgType, "color")) {
                                // A "color" background sets the wave color, with black_12 as the
                                // fallback, and clears any image background state.
                                int color = FaunaCommonUtil.parseColor(getResources().getColor(R.color.black_12), memberLevelInfo.color);
                                vipBgColor = 0;
                                waveView.setColor(color);
                                waveView.setShowImg(false);
                                hasVipImageBg = false;
                            } else {
                                // Any other background type uses the level's image on the wave.
                                // vipBgColor is set from the level color, with vip_huangshang as
                                // the fallback, and is used for the title and status bar.
                                vipBgColor = FaunaCommonUtil.parseColor(getResources().getColor(R.color.vip_huangshang), memberLevelInfo.color);
                                waveView.setImageUrl(memberLevelInfo.image);
                                hasVipImageBg = true;
                            }
                            break;
                        }
                    }
                } else {
                    // With no level list, the wave gets the default black_12 color.
                    int color = FaunaCommonUtil.parseColor(getResources().getColor(R.color.black_12), null);
                    waveView.setColor(color);
                }
            }
        }
    }

    /**
     * Does nothing for logged-out users. When fromCache is false, the network is always used. The
     * network branch is the only one that updates the personalCenterInfo field driving the coin
     * style; the cache branch only binds the cached object to the view.
     */
    public void loadPersonalCenterInfo(boolean fromCache) {
        if (!SharedPreferencesManager.getInstance().isLogin()){
            return;
        }
        String userInfoJson = CacheUtil.getUrlCache("queryPersonalCenterInfo", CacheUtil.CacheModel.CACHE_MODEL_TEST);

        if (TextUtils.isEmpty(userInfoJson) || !fromCache) {
            UserApi userApi = Net.getApi(UserApi.class, true);
            Net.subscribe(userApi.queryPersonalCenterInfo(), new SimpleObserver<Result<PersonalCenterInfo>>((BaseActivity) getActivity()) {
                @Override
                public void onError(Throwable e) {
                    ULog.e(e.getMessage());
                }

                @Override
                public void onNext(Result<PersonalCenterInfo> result) {
                    if (result.success) {
                        if (result.data != null) {
                            personalCenterInfo = result.data;
                            // The field is set before updateTitleStyle runs, so the restyle
                            // already sees the new coinFlag.
                            updateTitleStyle();
                            binding22.setPersonalCenterInfo(result.data);
                            CacheUtil.setUrlCache(Base64Util.objectToString(result.data), "queryPersonalCenterInfo");
                            // The return skips the error log below, which is reached for failed
                            // results and for success without data.
                            return;
                        }
                    }
                    ULog.e(result.errorMsg);
                }
            });
        } else {
            if (!TextUtils.isEmpty(userInfoJson) && fromCache) {
                PersonalCenterInfo personalCenterInfo = (PersonalCenterInfo) Base64Util.stringToObject(userInfoJson);
                updateTitleStyle();
                binding22.setPersonalCenterInfo(personalCenterInfo);
            }
        }
    }

    /**
     * For logged-out users, clears the bound order counts and returns. When fromCache is false, or
     * nothing is cached under queryUserOrderNum, it fetches counts, caches them and binds them. A
     * failure or missing data clears the counts.
     */
    public void loadOrderNum(boolean fromCache) {
        if (!SharedPreferencesManager.getInstance().isLogin()) {
            binding22.setOrderNumInfo((OrderNumInfo) null);
            return;
        }
        String orderNumCompleteJson = CacheUtil.getUrlCache("queryUserOrderNum", CacheUtil.CacheModel.CACHE_MODEL_SHORT);
        if (TextUtils.isEmpty(orderNumCompleteJson) || !fromCache) {
            OrderApi orderApi = Net.getApi(OrderApi.class, true);
            Net.subscribe(orderApi.queryUserOrderNum(), new SimpleObserver<Result<OrderNumInfo>>((BaseActivity) getActivity()) {
                @Override
                public void onError(Throwable e) {
                    ULog.e(e.getMessage());
                    binding22.setOrderNumInfo((OrderNumInfo) null);
                }

                @Override
                public void onNext(Result<OrderNumInfo> result) {
                    if (result.success) {
                        if (result.data != null) {
                            CacheUtil.setUrlCache(Base64Util.objectToString(result.data), "queryUserOrderNum");
                            binding22.setOrderNumInfo(result.data);
                        } else {
                            binding22.setOrderNumInfo((OrderNumInfo) null);
                        }
                    } else {
                        binding22.setOrderNumInfo((OrderNumInfo) null);
                    }
                }
            });
        }
    }

    /**
     * Replaces the local user and restyles the header. refreshUserInfo calls it with the server
     * object.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        updateTitleStyle();
    }

    /**
     * Removes only the first entry with the given name. The for-each loop must not continue after
     * a remove, which is why the break follows it right away.
     */
    private void removeFunctionItem(String tableName, List<PictureInfo> pictureInfoList) {
        if (!TextUtils.isEmpty(tableName) && FaunaCommonUtil.getInstance().listIsNotNull(pictureInfoList)) {
            for (PictureInfo pictureInfo : pictureInfoList) {
                if (TextUtils.equals(pictureInfo.tableName, tableName)) {
                    pictureInfoList.remove(pictureInfo);
                    break;
                }
            }
        }
    }

    /**
     * Appends four fixed entries to the given list (a new one when null) and records where named
     * entries sit. It then adds or removes entries by buyer and seller type and replaces the
     * adapter's contents. It expects a fresh, mutable list on each call, because it modifies the
     * list it receives.
     */
    private void buildFunctionList(List<PictureInfo> functionInfoList) {
        if (functionInfoList == null) {
            functionInfoList = new ArrayList<>();
        }
        PictureInfo appraisalInfo = new PictureInfo();
        appraisalInfo.tableName = "我的评价";
        appraisalInfo.resId = R.drawable.ico_wodepinjia;
        functionInfoList.add(appraisalInfo);

        PictureInfo collectInfo = new PictureInfo();
        collectInfo.resId = R.drawable.ico_wodeshoucang;
        collectInfo.tableName = "我的收藏";
        functionInfoList.add(collectInfo);

        PictureInfo deliverInfo = new PictureInfo();
        deliverInfo.tableName = "收货地址";
        deliverInfo.resId = R.drawable.ico_shouhuodizhi;
        functionInfoList.add(deliverInfo);

        PictureInfo phoneInfo = new PictureInfo();
        phoneInfo.resId = R.drawable.ico_lianxikefu;
        phoneInfo.tableName = "联系客服";

        functionInfoList.add(phoneInfo);

        // Each index keeps -1 until found. The scan has no break, so when a name appears more than
        // once the last position wins.
        int updateInfoIndex = -1;
        int locationInfoIndex = -1;
        int collectInfoIndex = -1;
        int phoneInfoIndex = -1;
        int billInfoIndex = -1;
        for (int i = 0; i < functionInfoList.size(); i++) {
            PictureInfo pictureInfo = functionInfoList.get(i);
            if (TextUtils.equals(pictureInfo.tableName, "修改资料")) {
                updateInfoIndex = i;
            }
            if (TextUtils.equals(pictureInfo.tableName, "地址定位")) {
                locationInfoIndex = i;
            }
            if (TextUtils.equals(pictureInfo.tableName, "我的收藏")) {
                collectInfoIndex = i;
            }
            if (TextUtils.equals(pictureInfo.tableName, "联系客服")) {
                phoneInfoIndex = i;
            }
            if (TextUtils.equals(pictureInfo.tableName, "开票中心")) {
                billInfoIndex = i;
            }
        }
        if (userInfo != null) {
            if ("B".equals(userInfo.getBuyerType())) {
                // 需要增加决对应的tableName
                if (updateInfoIndex == -1) {
                    // Inserts the profile entry right after customer service. For example, three
                    // server entries plus the four fixed ones put customer service at 6. The
                    // profile entry then goes to 7 and the location entry to 8.
                    updateInfoIndex = phoneInfoIndex + 1;
                    PictureInfo infInfo = new PictureInfo();
                    infInfo.tableName = "修改资料";
                    infInfo.resId = R.drawable.ico_xiugaiziliao;
                    functionInfoList.add(updateInfoIndex, infInfo);
                }
                if (locationInfoIndex == -1) {
                    PictureInfo locationInfo = new PictureInfo();
                    locationInfo.tableName = "地址定位";
                    locationInfo.resId = R.drawable.ico_dizhidingwei;
                    // The index is advanced before the location entry is inserted, so it lands
                    // directly after the profile entry. If the profile entry already existed, the
                    // location entry lands one position after it.
                    updateInfoIndex++;
                    functionInfoList.add(updateInfoIndex, locationInfo);
                }
            } else {
                // 进行门店认证
                loadStoreApplyStatus();
                // This text is what the click handler checks before opening store certification.
                vip_level.setVisibility(View.VISIBLE);
                vip_level.setText("门店认证");
                // 需要把这两项删除掉
                if (updateInfoIndex != -1) {
                    removeFunctionItem("修改资料", functionInfoList);
                }
                if (locationInfoIndex != -1) {
                    removeFunctionItem("地址定位", functionInfoList);
                }
            }
            // Sellers of type "S" get the invoicing entry appended at the end.
            if (TextUtils.equals(userInfo.getSellerType(), "S")) {
                PictureInfo billCenter = new PictureInfo();
                billCenter.tableName = "开票中心";
                billCenter.resId = R.drawable.ico_kaipiao;
                functionInfoList.add(billCenter);
            }
        } else {
            //需要把这三项删除掉
            if (updateInfoIndex != -1) {
                removeFunctionItem("修改资料", functionInfoList);
            }
            if (locationInfoIndex != -1) {
                removeFunctionItem("地址定位", functionInfoList);
            }
            if (billInfoIndex != -1) {
                removeFunctionItem("开票中心", functionInfoList);
            }
        }
        // Clears and refills the adapter's existing list in place, then notifies the grid to
        // redraw.
        tableAdapter.getPictures().clear();
        tableAdapter.getPictures().addAll(functionInfoList);
        tableAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMsgCountChanged(int code) {
        // 需要刷新徽标
        updateMsgBadge();
    }
}
