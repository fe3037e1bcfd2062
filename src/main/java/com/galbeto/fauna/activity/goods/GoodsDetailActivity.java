/*
 * Builds and runs a product detail screen. onFirstFocus inflates the content, zoom-header and
 * title layouts into three ButterKnife holders. loadGoodsDetail then fetches the SpuView by spuId,
 * or by goodsId when spuId is empty. Its success path calls bindGoodsInfo, which fills prices,
 * labels, store data, web content, activity countdowns and the image banner, and then starts the
 * recommendation, ad, coupon and evaluation requests. The fields spuView, storeInfo, storeId,
 * imageUrls and the activity flags are written by that success path and read by click handlers, so
 * a handler that runs before a successful load sees the values set at declaration. When the
 * banner's first page is a video, initPlayer builds an ExoPlayer: onStop saves its position and
 * pauses it, onStart restores the play flag, and leaving the video page or onDestroy releases it.
 * Buy, add-to-cart and spec selection all go through openGoodsDialog, and a paged "guess you like"
 * list grows from the scroll view's load-more callback.
 */
package com.galbeto.fauna.activity.goods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.chat.ChatHelper;
import com.easemob.chat.ui.ChatActivity;
import com.easemob.chat.ui.ChatConversationActivity;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.widget.CircleImageView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.TransferCartActivity;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.common.GoodsPhotoGalleryActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.evaluate.GoodsEvaluateDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.store.StoreMapActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.adapter.GuessULikeAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.AdApi;
import com.galbeto.fauna.api.EvaluateApi;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.CarInfo;
import com.galbeto.fauna.api.entity.CopyStoreInfo;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.CrmOwnerInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsDetailInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsMeta;
import com.galbeto.fauna.api.entity.EvaluateListParam;
import com.galbeto.fauna.api.entity.EvaluateTagsAgg;
import com.galbeto.fauna.api.entity.GoodsAttributeInfo;
import com.galbeto.fauna.api.entity.GoodsServiceView;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.api.entity.ReceiveCouponParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuStepPriceView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.exoplayer.PlayerUtils;
import com.galbeto.fauna.exoplayer.SqPlayerView;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.MTextView;
import com.galbeto.fauna.widget.MyPopupWindow;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.SharePopWindow;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.zoom_widget.PullToZoomScrollViewEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情一级页面
 */

public class GoodsDetailActivity extends BaseActivity {
    /**
     * The top drawable of this button mirrors the collected flag. bindGoodsInfo sets it from
     * spuView.collect on each load, and toggleCollection swaps it only after the server reports
     * success, so a failed request leaves the old icon in place.
     */
    @BindView(R.id.collection_btn)
    TextView collectionBtn;    //收藏

    /**
     * Hosts three inflated views that onFirstFocus mounts: the zoom header holding the banner, the
     * title overlay and the scrolling content. Its scroll listener swaps header and header1 around
     * a 350 px offset, and its load-more listener drives the paged recommendation list.
     */
    @BindView(R.id.scroll_view)
    PullToZoomScrollViewEx scrollView;
    /**
     * The three view holders are created together in onFirstFocus and are null before it runs;
     * onDestroy and onLoginCancelled check contentHolder for null before using it.
     */
    private ContentHolder contentHolder;
    private TitleHolder titleHolder;
    private BannerHolder bannerHolder;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.buy_now_btn)
    TextView buyNow;    //立即购买
    @BindView(R.id.add_cart_btn)
    Button addCartBtn;    //加入购物车
    @BindView(R.id.do_not_sell)
    Button doNotSell;    //不可售

    /**
     * Each of the three header variants (header, header1, header2) carries a left back button and
     * a right cart button. All three left buttons pop the page, and all three right buttons run
     * the same login-gated cart navigation in OnClickListener.
     */
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.head_left_text1)
    TextView headLeftText1;
    @BindView(R.id.head_left_text2)
    TextView headLeftText2;

    @BindView(R.id.head_right_text1)
    TextView headRightText1;
    @BindView(R.id.head_right_text)
    TextView headRightText;
    @BindView(R.id.head_right_text2)
    TextView headRightText2;

    /**
     * These two layouts, together with show_message_layout1, open the shared settings popup from
     * OnClickListener.
     */
    @BindView(R.id.show_message_layout)
    RelativeLayout showMsgLayout;
    @BindView(R.id.show_message_layout2)
    RelativeLayout showMsgLayout2;

    @BindView(R.id.message_center)
    ImageView msgCenter;

    /**
     * header is shown while the page is scrolled near the top, header1 replaces it once the scroll
     * offset passes 350, and header2 is made visible only when the detail request returns a
     * failure result.
     */
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.header1)
    RelativeLayout header1;    //第二个头部布局
    @BindView(R.id.header2)
    RelativeLayout header2;    //错误信息头部布局

    /**
     * Error overlay that updateLoadingErrorView drives from loadFailed. The text of
     * loadingErrorBtn also decides what its click does: the reload string runs loadGoodsDetail
     * again, and the back-to-main string sets result 8 and pops the page.
     */
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    /**
     * Unread-message dots for the three header variants. onResume and the show-point callback set
     * them together, so all three change as one.
     */
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.red_point1)
    ImageView msgRedPoint;
    @BindView(R.id.red_point2)
    ImageView redPoingt2;

    @BindView(R.id.header_title2)
    TextView headerTitle2;

    /**
     * Shared bottom progress view. The load-more callback shows it, and loadGuessULikeList hides
     * it after a 500 ms delay. loadShareQrCode and receiveCoupon also show it before their
     * requests and hide it when they return.
     */
    @BindView(R.id.progress)
    LinearLayout mProgressBar;

    /**
     * Full-page loading view: shown at the start of loadGoodsDetail and hidden by
     * updateLoadingErrorView on both success and failure.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Shown under the buy button only for the "preSale" status, and only when preSaleContent is
     * non-empty; bindGoodsInfo hides it first for any other non-empty status.
     */
    @BindView(R.id.pre_sell_tip)
    TextView preSellTip;

    @BindView(R.id.activit_goods_bottom_container)
    LinearLayout activityGoodsBottomContainer;

    /**
     * Click target for buy now. bindGoodsInfo hides it for off-shelf or not-for-sale goods and
     * disables it for the "absence" status.
     */
    @BindView(R.id.buy_container)
    RelativeLayout buyContainer;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * One timer shared by the three activity countdowns in bindGoodsInfo. It is cancelled and
     * nulled before a new one starts there, and again in onDestroy, so a reload does not leave two
     * timers updating the same text.
     */
    private CountDownTimer countDownTimer;

    /**
     * Copied from storeInfo.id in bindGoodsInfo. It stays null until a detail load succeeds and is
     * also null when the product has no store, which is why the store-navigation branches test it
     * first.
     */
    private Long storeId;
    /**
     * Optional extra, forwarded to GoodsDialogActivity only when it is neither null nor zero.
     */
    @Extra
    Long termId;

    /**
     * onActivityResult compares these three values with the result code, not the request code, of
     * the photo gallery's reply. 1000 reopens the dialog in add-to-cart mode, 1001 in buy-now
     * mode, and 1002 restores video playback from the extras.
     */
    public static int REQUEST_ADD_TO_CART = 1000;
    public static int REQUEST_BUY_NOW = 1001;

    public static int REQUEST_PLAYBACK = 1002;

    /**
     * ExoPlayer state for the optional product video on banner page 0. initPlayer builds player
     * lazily, onStop pauses it, onStart resumes it, and releasePlayer releases it and sets it,
     * mediaSource and trackSelector to null.
     */
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;

    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackParameters;
    /**
     * Saved playback state. A startWindow of C.INDEX_UNSET means no position is saved.
     * savePlaybackState, the gallery result and resetPlaybackPosition write these fields, and
     * onStart and initPlayer read them.
     */
    private boolean playWhenReady = false;
    private int startWindow = C.INDEX_UNSET;
    private long startPosition = C.TIME_UNSET;

    private SqPlayerView playerView;

    /**
     * hasGoodsVideo is recomputed from spuView.goodsVideo on each bind. When it is true, the
     * banner shows the video as page 0 without looping or auto-turning, and onResume does not
     * restart turning.
     */
    private boolean hasGoodsVideo = false;
    private String goodsVideoUrl;

    /**
     * Banner picture URLs without the video, rebuilt in bindGoodsInfo. Its size decides banner
     * auto-turning in onResume, and the list is passed to the photo gallery.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Number of recommendation items received so far. loadGuessULikeList adds each page's size,
     * and the load-more callback passes the total back as the next start offset.
     */
    private int loadedCount = 0;
    private GuessULikeAdapter guessULikeAdapter;
    /**
     * Set once a page comes back shorter than the page size, or fails or is empty. After that the
     * load-more callback only hides the progress view and requests nothing more.
     */
    private boolean noMoreData = false;

    /**
     * Red dot inside the settings popup. It is null until initSettingPopup runs, so onResume
     * checks it before use.
     */
    private ImageView settingRedPoint;

    /**
     * Request code for GoodsPhotoGalleryActivity; onActivityResult uses it to tell gallery replies
     * apart from other results.
     */
    private int photoGalleryRequestCode = 999;

    /**
     * Intent extras. Requests use spuId in preference to goodsId, and when only goodsId was given,
     * loadGoodsDetail fills spuId from the response id. commonData is a JSON string passed to
     * Net.getApi for the detail request; openRecommendGoods builds it for the next page it opens.
     */
    @Extra
    String goodsId;
    @Extra
    String spuId;
    @Extra
    String commonData;

    private String contactMobile;

    /**
     * Built by loadCrmOwner as one "type：owner" line per entry, and shown in a dialog when
     * crm_owner is tapped.
     */
    private String crmOwnerText = "";

    /**
     * Both flags are derived in loadGoodsDetail from the response and passed on to
     * GoodsDialogActivity. hasActivityGoods needs both activityGoodsView and activityView.
     * canBuyWithActivityPrice is true unless activityView is null or its canBuyWithActivityPrice
     * is "N".
     */
    private boolean hasActivityGoods;
    private boolean canBuyWithActivityPrice;

    private PopupWindow settingPopup;

    /**
     * Collection state. The click handler flips it before calling toggleCollection, which sends
     * the request matching the new value and flips it back if the request fails.
     */
    private boolean collected = false;

    /**
     * Share fields are refilled from spuView each time showSharePopup runs; the share actions read
     * them when tapped.
     */
    private String shareImage;//分享的图片
    private String shareUrl;//分享的链接
    private String shareTitle;
    private String shareText;
    /**
     * buyMinimum copies spuView.buyMin at the end of bindGoodsInfo, after the activity branch may
     * have replaced that value. maxBuyNumber is derived from buyStep and buyMin.
     */
    private int buyMinimum = 1;
    private Integer maxBuyNumber;


    /**
     * Activity purchase limits, parsed in the singleImg branch of bindGoodsInfo with defaults of
     * 1, 9999 and 1 for min, max and step. The min and step are also written back into spuView.
     */
    private boolean activitySoldOut;
    private int activityBuyMax;
    private int activityBuyMin;
    private int activityBuyStep;
    /**
     * Rebuilt by both share methods; each action lambda dismisses whichever popup the field holds
     * at the moment the action runs.
     */
    private SharePopWindow sharePopup;
    /**
     * True after a network error or a failure result; updateLoadingErrorView shows the error
     * overlay from it.
     */
    private boolean loadFailed = false;

    /**
     * Built by bindCouponInfo only when there are coupon texts or an activity; showCouponPopup
     * needs it to exist.
     */
    private MyPopupWindow couponPopup;
    /**
     * Store of the current product. bindGoodsInfo replaces it with spuView.storeVO, or with an
     * empty StoreInfo when that is null, so reads of its fields after a load never meet a null
     * store. Before the first load it is null.
     */
    private StoreInfo storeInfo;
    /**
     * Starts as an empty object, so the all-evaluations button can pass it even before
     * loadEvaluateMeta returns.
     */
    private EvaluateGoodsMeta evaluateMeta = new EvaluateGoodsMeta();
    /**
     * Size of the ad banner, computed from the first ad image. CreditNetworkImageHolderView reads
     * it for each page it draws.
     */
    private LinearLayout.LayoutParams creditBannerParams;

    /**
     * Starts as an empty SpuView, so handlers that read it before the first load get null fields
     * rather than a null object. loadGoodsDetail replaces it with the response.
     */
    private SpuView spuView = new SpuView();

    /**
     * Created only when a content video exists and the device runs Lollipop or later. onKeyDown
     * reads its state to close a full-screen video when back is pressed.
     */
    private CustomWebChromeClient customWebChromeClient;

    /**
     * 显示优惠券弹窗
     */
    private void showCouponPopup () {
        // couponPopup comes from bindCouponInfo. The window is dimmed to half alpha, and the popup
        // slides up from the bottom of container.
        couponPopup.setWindowAlpha(0.5f);
        couponPopup.setAnimationStyle(R.style.AnimBottom);
        couponPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
    }

    private void savePlaybackState() {
        // Records where playback stands, so onStart, initPlayer or the gallery can resume from it.
        // Math.max clamps a negative content position to 0.
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            startWindow = player.getCurrentWindowIndex();
            startPosition = Math.max(0, player.getContentPosition());
        }
    }

    private void saveTrackParameters() {
        // Keeps the selector's current parameters before releasePlayer drops the selector.
        // initPlayer replaces them with fresh defaults on the next build.
        if (trackSelector != null) {
            trackParameters = trackSelector.getParameters();
        }
    }

    /**
     * Single ButterKnife click handler for the activity's own views; ContentHolder has its own
     * handler for views in the inflated content. Most branches check isFastDoubleClick, so a quick
     * second tap is ignored. Tracing calls sit in try/catch, so a tracing failure is only logged
     * and does not block the navigation that follows.
     */
    @OnClick({R.id.customer_service, R.id.enter_store_layout, R.id.chat_service_container,
            R.id.enter_store_btn, R.id.collection_btn, R.id.buy_container, R.id.add_cart_btn,
            R.id.loading_error_btn, R.id.head_left_text, R.id.head_left_text1, R.id.head_left_text2,
            R.id.head_right_text, R.id.head_right_text1, R.id.head_right_text2, R.id.show_message_layout,
            R.id.show_message_layout1, R.id.show_message_layout2, R.id.progress, R.id.progress_view})
    void OnClickListener (View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
                popView();
                break;
            case R.id.head_right_text:
                // Cart button: a logged-in user gets event 501 traced and goes to
                // TransferCartActivity, and anyone else goes to LoginActivity. The same block
                // repeats for the other two header variants below.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                        try {
                            TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                    TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(501),
                                            null,
                                            currentActivity.getClass(),
                                            currentActivity.getIntent()));
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }
                        pushView(TransferCartActivity.class, null);
                    } else {
                        pushView(LoginActivity.class, null);
                    }
                }
                break;
            case R.id.head_left_text1:
                popView();
                break;
            case R.id.head_right_text1:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                        try {
                            TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                    TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(501),
                                            null,
                                            currentActivity.getClass(),
                                            currentActivity.getIntent()));
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }
                        pushView(TransferCartActivity.class, null);
                    } else {
                        pushView(LoginActivity.class, null);
                    }
                }
                break;
            case R.id.head_left_text2:
                popView();
                break;
            case R.id.head_right_text2:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                        try {
                            TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                    TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(501),
                                            null,
                                            currentActivity.getClass(),
                                            currentActivity.getIntent()));
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }
                        pushView(TransferCartActivity.class, null);
                    } else {
                        pushView(LoginActivity.class, null);
                    }
                }
                break;
            // The settings popup is inflated on first use. Its red dot is refreshed from the
            // unread count before each show, because the popup view is kept and reused. The -15 y
            // offset pulls the popup up over the anchor.
            case R.id.show_message_layout:
            case R.id.show_message_layout1:
            case R.id.show_message_layout2:
                if (settingPopup == null) {
                    initSettingPopup(this);
                }
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    if (FaunaChatUtil.getUnreadCount() > 0) {
                        settingRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        settingRedPoint.setVisibility(View.GONE);
                    }
                } else {
                    settingRedPoint.setVisibility(View.GONE);
                }
                settingPopup.showAsDropDown(view, 0, -15);
                break;
            // openGoodsDialog takes three types in this file: 1 for add to cart, 2 for buy now and
            // 3 for spec selection.
            case R.id.buy_container:
                openGoodsDialog(2);
                break;
            // storeId is null until a load succeeds, so before then the tap does nothing.
            case R.id.enter_store_layout:
                if (!FaunaCommonUtil.isFastDoubleClick() && storeId != null) {
                    FaunaCommonUtil.pushToWhichStorePage(this, storeId, 0);
                }
                break;
            // The button's text, set by the two failure paths of loadGoodsDetail, decides the
            // action: back-to-main sets result 8 and pops the page, and reload calls
            // loadGoodsDetail again.
            case R.id.loading_error_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (getResources().getString(R.string.back_main_page_string).equals(loadingErrorBtn.getText().toString())) {
                        setResult(8);
                        popView();
                    }
                    if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                        loadGoodsDetail();
                    }
                }
                break;
            // Customer-service chat. chatPreCheck can stop the flow entirely. storeInfo must be
            // non-null and have an IM user name, which can only hold after a successful load. The
            // bundle carries the product's name, share link, image (with the "!S" suffix) and
            // price, plus the user's phone and nickname, to ChatActivity.
            case R.id.customer_service:
                if (!FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)) {
                    return;
                }
                if (storeInfo != null && !TextUtils.isEmpty(storeInfo.getImUsername())) {
                    try {
                        TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(502),
                                        null,
                                        currentActivity.getClass(),
                                        currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("img_selected", 1);
                    bundle.putBoolean("isSeller", true);
                    bundle.putString("storeId", storeInfo.id.toString());
                    bundle.putString("currentGoodsName", spuView.goodsName);
                    bundle.putString("currentGoods", spuView.shareSpuUrl);
                    bundle.putString("currentGoodsImg", spuView.spuImg + "!S");
                    bundle.putString("currentUserMobile", SharedPreferencesManager.getInstance().getUser().getMobilePhone());
                    bundle.putString("currentGoodsPrice", FaunaCommonUtil.transformMoney(spuView.goodsPricePos));
                    bundle.putString("sqCurrentUserName", SharedPreferencesManager.getInstance().getUser().getNickName());
                    bundle.putString("goodsId", goodsId);
                    bundle.putString("spuId", spuId);
                    // Both branches make the same call. Together they set showUserNick when either
                    // the nickname or the store name is non-empty, and leave it unset when both
                    // are empty.
                    if (!TextUtils.isEmpty(storeInfo.storeNickName)) {
                        bundle.putString("showUserNick", FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));
                    } else if (!TextUtils.isEmpty(storeInfo.storeName)) {
                        bundle.putString("showUserNick", FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));
                    }
                    bundle.putString("userId", storeInfo.getImUsername());
                    bundle.putInt("chatType", 1);
                    pushView(ChatActivity.class, bundle);
                } else {
                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "没有开启聊天...");
                }
                break;
            // Shorter chat entry that passes only the IM user name, the display name, the seller
            // flag and the numeric store id to ChatActivity.
            case R.id.chat_service_container:
                if (!TextUtils.isEmpty(storeInfo.getImUsername())) {
                    if (!FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", storeInfo.getImUsername());
                    bundle.putInt("chatType", 1);
                    bundle.putBoolean("isSeller", true);
                    if (!TextUtils.isEmpty(storeInfo.storeNickName)) {
                        bundle.putString("showUserNick", FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));
                    } else if (!TextUtils.isEmpty(storeInfo.storeName)) {
                        bundle.putString("showUserNick", FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));
                    }
                    bundle.putLong("storeId", storeInfo.id);
                    pushView(ChatActivity.class, bundle);
                } else {
                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "没有环信账号");
                }
                break;
            case R.id.add_cart_btn:
                openGoodsDialog(1);
                break;
            // Collect button. Result 32 is set for the caller whether or not the request later
            // succeeds. collected is flipped first, and toggleCollection then sends collect or
            // uncollect to match the new value.
            case R.id.collection_btn:
                hiddenKeyboard();
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                        try {
                            TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                    TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(505),
                                            null,
                                            currentActivity.getClass(),
                                            currentActivity.getIntent()));
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }
                        setResult(32);
                        if (!collected) {
                            collected = true;
                            toggleCollection();
                        } else {
                            collected = false;
                            toggleCollection();
                        }
                    } else {
                        pushView(LoginActivity.class, null);
                    }
                }
                break;
            // Same store navigation as enter_store_layout, plus trace event 504.
            case R.id.enter_store_btn://进店逛逛
                if (!FaunaCommonUtil.isFastDoubleClick() && storeId != null) {
                    try {
                        TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(504),
                                        null,
                                        currentActivity.getClass(),
                                        currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }
                    FaunaCommonUtil.pushToWhichStorePage(this, storeId, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Result codes 7, 8 and 10 from a child page are passed up unchanged and this page finishes,
     * so a chain of these pages closes one after another. Code 39 shows the added-to-cart message,
     * and 40 opens the screenshot share sheet with the returned filePath. The gallery branch below
     * is checked on its own, apart from these codes.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 7) {
            setResult(7, null);
            finish();
        }
        if (resultCode == 8) {
            setResult(8, null);
            finish();
        }
        if (resultCode == 10) {
            setResult(10);
            finish();
        }
        if (resultCode == 39) {
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout,
                    getResources().getString(R.string.add_to_cart_string));
        }
        if (resultCode == 40) {
            if (data != null) {
                showScreenShotShare(data.getStringExtra("filePath"));
            }
        }
        if (requestCode == photoGalleryRequestCode) {
            if (resultCode == REQUEST_ADD_TO_CART) {
                openGoodsDialog(1);
            } else if (resultCode == REQUEST_BUY_NOW) {
                openGoodsDialog(2);
            } else if (resultCode == REQUEST_PLAYBACK) {
                // 恢复图片浏览页返回的视频播放进度
                if (data != null) {
                    // The position and play flag come back from the gallery. If the player was
                    // released meanwhile, the returned startWindow and startPosition are still
                    // stored in the fields.
                    boolean continuePlaying = data.getBooleanExtra("continuePlaying", false);
                    startWindow = data.getIntExtra("startWindow", C.INDEX_UNSET);
                    startPosition = data.getLongExtra("startPosition", C.TIME_UNSET);
                    if (player != null) {
                        player.setPlayWhenReady(continuePlaying);
                        if (startWindow != C.INDEX_UNSET) {
                            player.seekTo(startWindow, startPosition);
                        }
                    }
                }
            }
        }
    }

    /**
     * Full-screen flags follow the orientation. Landscape, which CustomWebChromeClient requests
     * when a web video goes full screen, hides the status bar, and portrait shows it again.
     */
    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * releasePlayer runs first, so the playback state is saved before the player goes. The
     * content-video WebView is destroyed before super.onDestroy, and the countdown is cancelled so
     * its ticks stop touching views.
     */
    @Override
    protected void onDestroy () {
        releasePlayer();
        //销毁WebView
        if (contentHolder != null && contentHolder.videoWebView != null) {
            contentHolder.videoWebView.destroy();
        }
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Back-key order: first step back through the content-video WebView's history, then close a
     * full-screen web video. The normal back handling runs only when neither applies.
     */
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (contentHolder.videoWebView.canGoBack()) {
                contentHolder.videoWebView.goBack();//返回上一页面
                return true;
            } else if (customWebChromeClient != null) {
                if (customWebChromeClient.customViewState == CustomWebChromeClient.STATE_SHOWING) {
                    customWebChromeClient.onHideCustomView();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops banner auto-turning while the page is not in front. onResume restarts it when there is
     * more than one picture and no video.
     */
    @Override
    protected void onPause () {
        super.onPause();
        if (bannerHolder.convenientBanner.isTurning()) {
            bannerHolder.convenientBanner.stopTurning();
        }
    }

    /**
     * The unread dots follow the chat login state and the unread count; the three header dots and
     * the popup dot are set together. Banner turning then resumes when there are several pictures
     * and no video, and the player view gets its resume call.
     */
    @Override
    protected void onResume () {

        super.onResume();
        if (ChatHelper.getInstance().isLoggedIn()) {
            if (FaunaChatUtil.getUnreadCount() != 0) {
                redPoint.setVisibility(View.VISIBLE);
                msgRedPoint.setVisibility(View.VISIBLE);
                redPoingt2.setVisibility(View.VISIBLE);
                if (settingRedPoint != null) {
                    settingRedPoint.setVisibility(View.VISIBLE);
                }
            } else {
                redPoingt2.setVisibility(View.GONE);
                redPoint.setVisibility(View.GONE);
                msgRedPoint.setVisibility(View.GONE);
                if (settingRedPoint != null) {
                    settingRedPoint.setVisibility(View.GONE);
                }
            }
        } else {
            msgRedPoint.setVisibility(View.GONE);
            redPoingt2.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
            if (settingRedPoint != null) {
                settingRedPoint.setVisibility(View.GONE);
            }
        }
        if (imageUrls.size() > 1 && !bannerHolder.convenientBanner.isTurning() && !hasGoodsVideo) {
            bannerHolder.convenientBanner.startTurning(5000);
        }
        if (playerView != null) {
            playerView.onResume();
        }
    }

    /**
     * Restores the play flag saved in onStop, so playback resumes only if the video was playing
     * when the page stopped.
     */
    @Override
    protected void onStart () {
        super.onStart();
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    protected void onStop () {
        super.onStop();
        // Playback is paused in onStop and resumed in onStart; the player is released in onDestroy.
        if (playerView != null) {
            playerView.onStop();
        }
        if (player != null) {
            // Saving before pausing keeps the user's own play flag. Pausing first would store
            // false, and onStart would then never resume playback.
            savePlaybackState();
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Sends collect or uncollect for spuId according to collected, which the caller has already
     * set to the wanted state. On an error or a failure result the flag is set back, and the icon
     * changes only on success, so the flag and the icon stay in step.
     */
    private void toggleCollection () {
        if (!TextUtils.isEmpty(spuId)) {
            if (collected) {
                Net.subscribe(Net.getApi(GoodsApi.class, true).collectGoods(spuId),
                        new SimpleObserver<Result>(this) {
                            @Override
                            public void onError (Throwable e) {
                                collected = false;
                                SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "收藏失败，请重试！");
                                ULog.d(e.getMessage());
                            }

                            @Override
                            public void onNext (Result result) {
                                if (result.success) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang_hl);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    collectionBtn.setCompoundDrawables(null, drawable, null, null);
                                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "收藏成功！");
                                } else {
                                    collected = false;
                                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "收藏失败，请重试！");
                                    ULog.i(result.errorMsg);
                                }
                            }
                        });
            } else {
                Net.subscribe(Net.getApi(GoodsApi.class, true).unCollectGoods(spuId),
                        new SimpleObserver<Result>(this) {
                            @Override
                            public void onError (Throwable e) {
                                collected = true;
                                SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "取消收藏失败，请重试！");
                                ULog.d(e.getMessage());
                            }

                            @Override
                            public void onNext (Result result) {
                                if (result.success) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    collectionBtn.setCompoundDrawables(null, drawable, null, null);
                                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "取消收藏成功！");
                                } else {
                                    collected = true;
                                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "取消收藏失败，请重试！");
                                    ULog.i(result.errorMsg);
                                }
                            }
                        });
            }
        } else {
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "spuId为空，收藏失败");
        }
    }


    /**
     * Hides the full-page loading view, then shows or hides the error overlay according to
     * loadFailed.
     */
    private void updateLoadingErrorView () {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (loadFailed) {
            loadingErrorView.setVisibility(View.VISIBLE);
            // 拦截错误页的点击，避免穿透到下层视图
            loadingErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                }
            });
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏上拉刷新的进度框
     */
    private void hideProgressBar () {
        // Guarded because the bar may already be hidden or not bound.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one evaluation (start 0, page size 1) and appends a compact item to
     * goodsEvaContainer, with its time, pictures and divider hidden. bindEvaluateMeta calls this
     * only when the count is non-null, and each call adds one more item view.
     */
    private void loadEvaluatePreview () {
        if (!TextUtils.isEmpty(spuId)) {
            EvaluateListParam param = new EvaluateListParam();
            param.spuId = Long.valueOf(spuId);
            param.start = 0;
            param.pageSize = 1;
            Net.subscribe(Net.getApi(EvaluateApi.class, true).queryGoodsEvaluateList(param),
                    new SimpleObserver<Result<List<EvaluateGoodsDetailInfo>>>(this) {
                        @Override
                        public void onError (Throwable e) {
                            ULog.e(e.getMessage());
                        }

                        @Override
                        public void onNext (Result<List<EvaluateGoodsDetailInfo>> result) {
                            if (result.success && FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                                EvaluateGoodsDetailInfo evaluateGoodsDetailInfo = result.data.get(0);
                                View view = layoutInflater.inflate(R.layout.goods_eva_item, null);
                                final CircleImageView imageView = (CircleImageView) view.findViewById(R.id.store_img);
                                TextView nameText = (TextView) view.findViewById(R.id.store_name);
                                TextView contentText = (TextView) view.findViewById(R.id.eva_desc);
                                TextView timeText = (TextView) view.findViewById(R.id.time_text);
                                NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.grid_view);
                                View dividor = view.findViewById(R.id.divider);
                                if (!TextUtils.isEmpty(evaluateGoodsDetailInfo.userPhoto)) {
                                    GlideUtil.getInstance().loadImage(GoodsDetailActivity.this, evaluateGoodsDetailInfo.userPhoto + "!S", "bitmap", FaunaCommonUtil.getInstance().userPhotoOptions, new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady (Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            imageView.setImageBitmap(resource);
                                        }
                                    });
                                }
                                if (!TextUtils.isEmpty(evaluateGoodsDetailInfo.userName)) {
                                    nameText.setText(evaluateGoodsDetailInfo.userName);
                                }
                                if (!TextUtils.isEmpty(evaluateGoodsDetailInfo.content)) {
                                    contentText.setText(evaluateGoodsDetailInfo.content);
                                }
                                /*隐藏时间、图片和分隔线*/
                                timeText.setVisibility(View.GONE);
                                gridView.setVisibility(View.GONE);
                                dividor.setVisibility(View.GONE);
                                contentHolder.goodsEvaContainer.addView(view);
                            } else {
                                ULog.e(result.errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * 加载商品详情页的广告信息
     */
    private void loadGoodsAds () {
        // Requests ads for the "goodsDetail" position. An error, a failure result or a null list
        // hides the ad area; otherwise bindCreditBanner sizes and fills the banner.
        Net.subscribe(Net.getApi(AdApi.class, true).queryAdConfig("goodsDetail"),
                new SimpleObserver<Result<List<AdInfo>>>(this) {
                    @Override
                    public void onError (Throwable e) {
                        ULog.d(e.getMessage());
                        contentHolder.creditImgLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext (Result<List<AdInfo>> result) {
                        if (result.success) {
                            if (result.data != null) {
                                contentHolder.creditImgLayout.setVisibility(View.VISIBLE);
                                bindCreditBanner(result.data);
                            } else {
                                contentHolder.creditImgLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ULog.d(result.errorMsg);
                            contentHolder.creditImgLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //  设置广告banner
    private void bindCreditBanner (final List<AdInfo> mCrediLists) {
        // Only the first ad image is downloaded, and it sizes the whole banner. Example: a 750 x
        // 300 image on a 1080 px screen gives 300 * 1080 / 750 = 432 px of height; multiplying
        // before dividing keeps integer precision. An empty or null list hides the area.
        if (mCrediLists != null && mCrediLists.size() > 0) {
            contentHolder.creditImgLayout.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(this, mCrediLists.get(0).img + "!L", "bitmap", FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady (Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Same aspect-ratio scaling as the activity head image. creditBannerParams
                    // must be set before setPages, because CreditNetworkImageHolderView.UpdateUI
                    // reads its width and height.
                    int layoutHeight = resource.getHeight() * screenWidth / resource.getWidth();
                    creditBannerParams = new LinearLayout.LayoutParams(screenWidth, layoutHeight);
                    contentHolder.creditConvenientBanner.setLayoutParams(creditBannerParams);
                    contentHolder.creditConvenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder () {
                            return new CreditNetworkImageHolderView();
                        }
                    }, mCrediLists).setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});
                    // A single ad is shown without indicator, swiping or auto-turning. Two or more
                    // ads turn every 5000 ms.
                    if (mCrediLists.size() == 1) {
                        contentHolder.creditConvenientBanner.setPointViewVisible(false);
                        contentHolder.creditConvenientBanner.setManualPageable(false);
                        contentHolder.creditConvenientBanner.stopTurning();
                    } else {
                        contentHolder.creditConvenientBanner.setPointViewVisible(true);
                        contentHolder.creditConvenientBanner.setManualPageable(true);
                        contentHolder.creditConvenientBanner.startTurning(5000);
                    }
                }
            });
        } else {
            contentHolder.creditImgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts or repeats the detail load; it also runs on retry and after login. Only one id is
     * sent: spuId when present, otherwise goodsId. commonData goes to Net.getApi. The title's flag
     * container appears only when the user's sales info is stored.
     */
    private void loadGoodsDetail () {
        if (SharedPreferencesManager.getInstance().getUserSales() != null) {
            titleHolder.flagContainer.setVisibility(View.VISIBLE);
        } else {
            titleHolder.flagContainer.setVisibility(View.GONE);
        }

        progressView.setVisibility(View.VISIBLE);
        String spuIdParam = null;
        String goodsIdParam = null;
        if (!TextUtils.isEmpty(spuId)) {
            spuIdParam = spuId;
        } else if (!TextUtils.isEmpty(goodsId)) {
            goodsIdParam = goodsId;
        }

        Net.subscribe(Net.getApi(GoodsApi.class, true, commonData).getSpuDetail(spuIdParam, goodsIdParam),
                new SimpleObserver<Result<SpuView>>(this) {
                    // Network failure: the error overlay offers a reload, which the error button
                    // recognises by its text.
                    @Override
                    public void onError (Throwable e) {
                        loadFailed = true;
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                        ULog.d(e.getMessage());
                        updateLoadingErrorView();
                    }

                    @Override
                    public void onNext (Result<SpuView> result) {
                        // The order of the success path matters. spuId is filled from the response
                        // before loadRecommendSpus parses it with Long.parseLong, and
                        // bindGoodsInfo sets storeId and storeInfo before loadRecommendSpus and
                        // the contact save read them. The activity flags are computed before
                        // bindGoodsInfo, which branches on hasActivityGoods.
                        if (result.success) {
                            header2.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            loadFailed = false;
                            spuView = result.data;
                            if (TextUtils.isEmpty(spuId)) {
                                spuId = String.valueOf(spuView.id);
                            }
                            // Example: an activityView whose canBuyWithActivityPrice is "N" gives
                            // false; "Y" or null gives true; no activityView at all gives false.
                            hasActivityGoods = spuView.activityGoodsView != null && spuView.activityView != null;
                            canBuyWithActivityPrice = spuView.activityView == null || TextUtils.equals("N", spuView.activityView.canBuyWithActivityPrice) ? false : true;
                            bindGoodsInfo();
                            loadRecommendSpus();
                            loadGoodsAds();
                            //将商户信息加入到数据库中去(用ImUsername)
                            if (storeInfo != null) {
                                // The store's chat user is saved only when its name fields are
                                // present and the chat helper's contact list does not already
                                // contain that user, so a reload does not add it twice.
                                Map<String, EaseUser> contactList = ChatHelper.getInstance().getContactList();
                                if (storeInfo.imUsername != null && storeInfo.getEaseUser() != null && storeInfo.getEaseUser().getImUserName() != null && !contactList.containsKey(storeInfo.getEaseUser().getImUserName())) {
                                    FaunaChatUtil.saveContact2(storeInfo.getEaseUser());
                                }
                            }

                            loadEvaluateMeta();
                            scrollView.scrollTo(0, 0);
                            bindCouponInfo(spuView);

                        } else {
                            // Failure result: switch to the error header with back and cart icons
                            // sized 20 dp and 24.5 dp, hide the page body and the bottom bar, and
                            // offer back-to-main, whose click sets result 8.
                            header2.setVisibility(View.VISIBLE);
                            //购物车图标
                            int dp = AppUtil.dp2px(24.5f);
                            Drawable drawableRight = getResources().getDrawable(R.drawable.btn_cart_normal);
                            drawableRight.setBounds(0, 0, dp, dp);
                            headRightText2.setCompoundDrawables(drawableRight, null, null, null);
                            //返回图标
                            int dp1 = AppUtil.dp2px(20);
                            Drawable drawableLeft = getResources().getDrawable(R.drawable.ico_back);
                            drawableLeft.setBounds(0, 0, dp1, dp1);
                            headLeftText2.setCompoundDrawables(drawableLeft, null, null, null);

                            bottomLayout.setVisibility(View.GONE);
                            scrollView.setVisibility(View.GONE);
                            headerTitle2.setText(getResources().getString(R.string.app_name));
                            loadFailed = true;
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.back_main_page_string));
                        }
                        updateLoadingErrorView();
                    }
                });
    }

    /**
     * Loads the evaluation count and tags for spuId with the flag "Y". A non-null result is stored
     * for the evaluation pages and bound to the tab title, the preview and the tag list.
     */
    private void loadEvaluateMeta () {
        if (!TextUtils.isEmpty(spuId)) {
            Net.subscribe(Net.getApi(EvaluateApi.class, true).queryGoodsEvaluateMeta(Long.valueOf(spuId), "Y"),
                    new SimpleObserver<Result<EvaluateGoodsMeta>>(this) {
                        @Override
                        public void onError (Throwable e) {
                            ULog.e(e.getMessage());
                        }

                        @Override
                        public void onNext (Result<EvaluateGoodsMeta> result) {
                            if (result.success) {
                                if (result.data != null) {
                                    evaluateMeta = result.data;
                                    bindEvaluateMeta(result.data);
                                }
                            } else {
                                ULog.e(result.errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Requests up to 6 other products from the same store (origin "inStore"), excluding the
     * current spuId through filterSpuIds. It parses spuId, which loadGoodsDetail sets before
     * calling it. A new adapter is created for each call, and item clicks read from that adapter's
     * list.
     */
    private void loadRecommendSpus () {
        PageParam pageParam = new PageParam();
        pageParam.start = 0;
        pageParam.pageSize = 6;
        pageParam.origin = "inStore";
        pageParam.storeId = storeId;
        List<Long> spuIds = new ArrayList<>();
        spuIds.add(Long.parseLong(spuId));
        pageParam.filterSpuIds = spuIds;

        Net.subscribe(Net.getApi(MainPageApi.class, true).querySpuList(pageParam), new SimpleObserver<Result<List<SpuView>>>(currentActivity) {
            @Override
            public void onNext (Result<List<SpuView>> result) {
                if (result.success && FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                    contentHolder.storeRecommendLayout.setVisibility(View.VISIBLE);
                    GuessULikeAdapter adapter = new GuessULikeAdapter(currentActivity, pageParam.origin);
                    contentHolder.recommendSpuView.setAdapter(adapter);
                    contentHolder.recommendSpuView.setOnItemClickListener((parent, view, position, id) -> openRecommendGoods(adapter.getSpuList().get(position)));
                    adapter.getSpuList().clear();
                    adapter.getSpuList().addAll(result.data);
                    // The check-all link opens the store page; it is registered only when
                    // recommendations arrive.
                    contentHolder.checkAllLayout.setOnClickListener(view -> {
                        if (!FaunaCommonUtil.isFastDoubleClick() && storeId != null) {
                            FaunaCommonUtil.pushToWhichStorePage(currentActivity, storeId, 0);
                        }
                    });
                } else {
                    contentHolder.storeRecommendLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 打开推荐商品并记录来源埋点
     */
    private void openRecommendGoods (SpuView mSpuView) {
        // Opens another detail page for the tapped product. commonData
        // {"goodsOrigin":"queryLikeSpu"} is serialised with Gson and becomes that page's
        // commonData extra, which its loadGoodsDetail passes to Net.getApi. Before the launch, a
        // trace value keyed by the target page and spu id and a "recom_goods" event carrying
        // recommendSpuId are recorded.
        Bundle bundle = new Bundle();
        bundle.putString("spuId", String.valueOf(mSpuView.id));
        Map<String, Object> commonData = new HashMap<>();
        commonData.put("goodsOrigin", "queryLikeSpu");
        bundle.putString("commonData", new Gson().toJson(commonData));
        BehaviourTrace.setStartTracePoint(ActivityCollector.Companion.getTopActivityName());
        currentActivity.addTraceValue(currentActivity.buildClassPageKey(
                GoodsDetailActivity.class, String.valueOf(mSpuView.id)),
                "goodsOrigin",
                currentActivity.formatString(R.string.string1_string2,
                        "queryLikeSpu", mSpuView.id));
        HashMap<String, Object> trace_data = new HashMap<>();
        trace_data.put("recommendSpuId", mSpuView.id);

        TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                TraceUtil.Companion.getInstanceLazy().buildEventParams("recom_goods",
                        trace_data,
                        GoodsDetailActivity.class,
                        null));

        currentActivity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
    }

    /**
     * 绑定优惠券信息
     *
     * @param spuView
     */
    private void bindCouponInfo (SpuView spuView) {
        // Fills the coupon row and builds couponPopup. Coupon texts take priority: up to two are
        // shown and the activity name is hidden. With no coupon texts, the activity name is shown
        // instead. With neither, the row is hidden and no popup is built.
        List<String> mCouponInfos = spuView.couponsInfoArr;
        final ActivityInfo mActivityInfo = spuView.activityView;

        if (FaunaCommonUtil.getInstance().listIsNotNull(mCouponInfos)) {
            contentHolder.activityNameText.setVisibility(View.GONE);
            contentHolder.couponLayoutRightText.setText(formatString(R.string.take_coupon_with_arrow));
            contentHolder.coupon1Text.setVisibility(View.VISIBLE);
            contentHolder.coupon2Text.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mCouponInfos.get(0))) {
                contentHolder.coupon1Text.setText(mCouponInfos.get(0));
            }

            // Examples: ["A"] shows only A; ["A","B","C"] shows A and B; ["A",""] shows A and
            // hides the second coupon text.
            if (mCouponInfos.size() >= 2 && !TextUtils.isEmpty(mCouponInfos.get(1))) {
                contentHolder.coupon2Text.setVisibility(View.VISIBLE);
                contentHolder.coupon2Text.setText(mCouponInfos.get(1));
            } else {
                contentHolder.coupon2Text.setVisibility(View.GONE);
            }
        } else {
            if (mActivityInfo == null) {
                contentHolder.couponLayout.setVisibility(View.GONE);
                return;
            }
            contentHolder.couponLayoutRightText.setText(formatString(R.string.take_look_with_arrow));
            contentHolder.activityNameText.setVisibility(View.VISIBLE);
            contentHolder.activityNameText.setText(mActivityInfo.activityName);
            contentHolder.coupon1Text.setVisibility(View.GONE);
            contentHolder.coupon2Text.setVisibility(View.GONE);
        }

        contentHolder.couponLayout.setVisibility(View.VISIBLE);

        couponPopup = new MyPopupWindow(currentActivity);
        // The popup is half the display height. Its activity section links to the activity page
        // only when pageId is set, and the store coupon list appears only when
        // storeCouponsViewList is non-empty.
        couponPopup.setHeight(Constants.displayMetrics.heightPixels / 2);
        final View popupView = View.inflate(currentActivity, R.layout.goods_detail_coupon_pop_layout, null);
        LinearLayout activityContainer = (LinearLayout) popupView.findViewById(R.id.activity_container);

        if (mActivityInfo != null) {
            activityContainer.setVisibility(View.VISIBLE);
            TextView activityNameText = (TextView) popupView.findViewById(R.id.activity_name);
            TextView activityTimeText = (TextView) popupView.findViewById(R.id.activity_time);
            activityNameText.setText(mActivityInfo.activityName);
            activityTimeText.setText(formatString(R.string.time_span, mActivityInfo.startTime, mActivityInfo.endTime));
            if (!TextUtils.isEmpty(mActivityInfo.pageId)) {
                activityContainer.setOnClickListener(view -> {
                    FaunaCommonUtil.getInstance().pushToNextPage(currentActivity, mActivityInfo.pageId, mActivityInfo.pageParam, -1);
                });
            }
        } else {
            activityContainer.setVisibility(View.GONE);
        }

        NestFullListView couponListView = (NestFullListView) popupView.findViewById(R.id.coupon_list_view);
        LinearLayout couponContainer = (LinearLayout) popupView.findViewById(R.id.coupon_container);
        List<CouponInfo> mCouponList = spuView.storeCouponsViewList;

        if (FaunaCommonUtil.getInstance().listIsNotNull(mCouponList)) {
            couponContainer.setVisibility(View.VISIBLE);
            couponListView.setAdapter(new CouponListAdapter(this, R.layout.get_store_coupon_pop_item, mCouponList, mCouponList, spuView));
        } else {
            couponContainer.setVisibility(View.GONE);
        }

        // The popup view fills the window. A touch released above the top of pop_container closes
        // it, and returning true consumes every touch on the view.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event) {
                int height = popupView.findViewById(R.id.pop_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        couponPopup.dismiss();
                    }
                }
                return true;
            }
        });

        couponPopup.setContentView(popupView);
    }

    private void initSettingPopup (final Context context) {
        // Builds the header popup once. Its red dot is kept in settingRedPoint so that onResume
        // and the click handler can update it.
        View view = layoutInflater.inflate(R.layout.title_setting_pop, null);
        settingPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout messageLayout = (LinearLayout) view.findViewById(R.id.message_layout);
        TextView messageText = (TextView) view.findViewById(R.id.message_text);
        LinearLayout customerServiceContainer = (LinearLayout) view.findViewById(R.id.customer_service_container);
        settingRedPoint = (ImageView) view.findViewById(R.id.red_point_setting);
        settingPopup.setFocusable(true); // 设置PopupWindow可获得焦点
        settingPopup.setOutsideTouchable(true); // 设置PopupWindow点击外部隐藏
        // A focusable, outside-touchable popup with a non-null background can be dismissed by a
        // tap outside it or by back.
        settingPopup.setBackgroundDrawable(new BitmapDrawable()); // 设置背景图片
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    ((BaseActivity) context).pushView(ChatConversationActivity.class, null);
                } else {
                    ((BaseActivity) context).pushView(LoginActivity.class, null);
                }
                settingPopup.dismiss();
            }
        });
        // The fully qualified name reaches the Kotlin FaunaCommonUtil, not the Java one imported
        // above. The popup closes after starting the chat entrance.
        customerServiceContainer.setOnClickListener(v -> {
            //调用kotlin方法启动会话列表
            com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().chatServiceEntrance(currentActivity, null);
            settingPopup.dismiss();
        });
    }

    /**
     * 获取到商品详情后的各种控件的绑定操作
     */
    private void bindGoodsInfo () {
        //判断是否是阶梯价格
        if (spuView.beStepPrice != null && spuView.beStepPrice && FaunaCommonUtil.getInstance().listIsNotNull(spuView.spuStepPriceList)) {
            // bindGoodsInfo fills the page's sections from spuView and storeInfo. With step
            // prices, up to three tiers from spuStepPriceList are shown. Example for the first
            // tier: minNum "1", maxNum "9" and unit "件" give "1-9件". If minNum does not parse as
            // an int, spuView.buyMin takes its place.
            contentHolder.goodsPriceLayout.setVisibility(View.GONE);
            if (spuView.spuStepPriceList.size() > 0) {
                SpuStepPriceView spuStepPriceView = spuView.spuStepPriceList.get(0);
                if (spuStepPriceView.price != null) {
                    contentHolder.stepLeftPrice.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(spuStepPriceView.price)));
                }
                int minValue;
                try {
                    minValue = Integer.parseInt(spuStepPriceView.minNum);
                } catch (Exception e) {
                    minValue = spuView.buyMin;
                }
                contentHolder.leftTipText.setText(minValue + "-" + spuStepPriceView.maxNum + spuView.unit);
            }

            // The second tier uses minNum and maxNum as they are; the third shows its minNum, then
            // the unit, then 以上. Tiers beyond the list size are not touched.
            if (spuView.spuStepPriceList.size() > 1) {
                SpuStepPriceView centerStepPrice = spuView.spuStepPriceList.get(1);
                if (centerStepPrice.price != null) {
                    contentHolder.stepCenterPrice.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(centerStepPrice.price)));
                }
                contentHolder.centerTipText.setText(centerStepPrice.minNum + "-" + centerStepPrice.maxNum + spuView.unit);
            }

            if (spuView.spuStepPriceList.size() > 2) {
                SpuStepPriceView rightStepPrice = spuView.spuStepPriceList.get(2);
                if (rightStepPrice.price != null) {
                    contentHolder.stepRightPrice.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(rightStepPrice.price)));
                }
                contentHolder.rightTipText.setText(rightStepPrice.minNum + spuView.unit + "以上");
            }
        } else {
            // Without step prices, the plain price layout shows and the tier row is hidden. The
            // later sale-state and activity branches can still hide goodsPriceLayout.
            contentHolder.goodsPriceLayout.setVisibility(View.VISIBLE);
            contentHolder.stepPriceContainer.setVisibility(View.GONE);
        }

        //发货地
        if (spuView.storeVO != null && !TextUtils.isEmpty(spuView.storeVO.storeCityName)) {
            contentHolder.sendPlaceText.setText("发货地：" + spuView.storeVO.storeCityName);
            contentHolder.sendPlaceText.setVisibility(View.VISIBLE);
        } else {
            contentHolder.sendPlaceText.setVisibility(View.GONE);
        }

        //销量
        if (!TextUtils.isEmpty(spuView.visitNumPos)) {
            contentHolder.saleNumber.setText(spuView.visitNumPos);
            contentHolder.saleNumber.setVisibility(View.VISIBLE);
        } else {
            contentHolder.saleNumber.setVisibility(View.GONE);
        }

        //运费
        if (!TextUtils.isEmpty(spuView.shipFeePos)) {
            contentHolder.freightPriceText.setText(formatString(R.string.ship_fee_text, spuView.shipFeePos));
            contentHolder.freightPriceText.setVisibility(View.VISIBLE);
            contentHolder.shipFeeText.setVisibility(View.GONE);
        } else {
            contentHolder.freightPriceText.setVisibility(View.GONE);
        }


        // 商品没有店铺信息时使用空的店铺信息
        storeInfo = new StoreInfo();
        // With no store, the empty StoreInfo keeps later field reads from meeting a null store.
        // storeId then becomes null, so the store-navigation taps do nothing.
        if (spuView.storeVO != null) {
            storeInfo = spuView.storeVO;
        }
        // Upper bound for the purchase quantity, derived by FaunaCommonUtil from buyStep and
        // buyMin.
        maxBuyNumber = FaunaCommonUtil.getBuyGoodsMaxNumber(spuView.buyStep, spuView.buyMin);

        storeId = storeInfo.id;

        // CRM owner info is loaded only for logged-in sales users. loadCrmOwner uses storeId,
        // which is set just above.
        if (SharedPreferencesManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
            boolean isSales = (userInfo != null && userInfo.getSales());
            if (isSales) {
                loadCrmOwner();
            }
        }

        // allowCart "N" hides the add-to-cart button.
        if (TextUtils.equals(spuView.allowCart, "N")) {
            addCartBtn.setVisibility(View.GONE);
        }

        //存储视频的
        hasGoodsVideo = false;
        if (!TextUtils.isEmpty(spuView.goodsVideo)) {
            hasGoodsVideo = true;
            goodsVideoUrl = spuView.goodsVideo;
        }

        // Banner pictures come from spuPicVOList. When that gives none, the main image spuImg is
        // used on its own. setupBanner adds the video URL separately as page 0.
        imageUrls.clear();
        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.spuPicVOList)) {
            for (PictureInfo pictureInfo : spuView.spuPicVOList) {
                imageUrls.add(pictureInfo.imgUrl);
            }
        }

        //没有轮播图时使用商品主图
        if (imageUrls.size() == 0) {
            if (!TextUtils.isEmpty(spuView.spuImg)) {
                imageUrls.add(spuView.spuImg);
            }
        }
        // A video alone is enough to show the banner. With neither pictures nor a video, a square
        // placeholder as wide as the screen is shown.
        if (imageUrls.size() > 0 || hasGoodsVideo) {
            bannerHolder.convenientBanner.setVisibility(View.VISIBLE);
            bannerHolder.emptyImage.setVisibility(View.GONE);
            setupBanner(imageUrls);
        } else {
            bannerHolder.convenientBanner.setVisibility(View.GONE);
            RelativeLayout.LayoutParams emptyImageParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            bannerHolder.emptyImage.setLayoutParams(emptyImageParams);
            bannerHolder.emptyImage.setVisibility(View.VISIBLE);
        }

        bannerHolder.priceLabelLaout.setVisibility(View.GONE);

        // Price label on the banner: the base price struck through next to the current price,
        // shown only when basePricePos is present.
        if (spuView.basePricePos != null) {
            bannerHolder.priceLabelLaout.setVisibility(View.VISIBLE);
            bannerHolder.labelBasePrice.setText(NumberUtil.transformMoneyPretty(spuView.basePricePos));
            bannerHolder.labelBasePrice.setPaintFlags(bannerHolder.labelBasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            bannerHolder.labelGoodsPrice.setText(NumberUtil.transformMoneyPretty(spuView.goodsPricePos));
        }

        contentHolder.goodsPriceLayoutNosale.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);

        // 售价区间
        String rangeDisp = "";
        // priceRangeDisp from the server wins; otherwise getPriceString builds the text from the
        // min, max and current prices. A null result hides the price and the unit.
        if (!TextUtils.isEmpty(spuView.priceRangeDisp)) {
            rangeDisp = spuView.priceRangeDisp;
        } else {
            rangeDisp = FaunaCommonUtil.getInstance().getPriceString(spuView.minGoodsPricePos, spuView.maxGoodsPricePos,
                    spuView.goodsPricePos, spuView.goodsPrice);
        }

        if (rangeDisp != null) {
            contentHolder.goodsUnit.setText(getResources().getString(R.string.sell_range_unit, spuView.unit));
            contentHolder.goodsPrice.setText(rangeDisp);
            contentHolder.goodsUnit.setVisibility(View.VISIBLE);
            contentHolder.goodsPrice.setVisibility(View.VISIBLE);
        } else {
            contentHolder.goodsUnit.setVisibility(View.GONE);
            contentHolder.goodsPrice.setVisibility(View.GONE);
        }

        // Sale state, checked in this order. isOnSale 0 means off the shelf and shows the
        // off-board text. noSale "N" shows the not-for-sale button without that text. Otherwise
        // the buy button reflects saleStatus.
        if (spuView.isOnSale != null && spuView.isOnSale.equals(0)) {
            contentHolder.goodsPriceLayout.setVisibility(View.GONE);
            buyNow.setVisibility(View.GONE);
            addCartBtn.setVisibility(View.GONE);
            doNotSell.setVisibility(View.VISIBLE);
            doNotSell.setText(getResources().getString(R.string.have_off_board));
            buyContainer.setVisibility(View.GONE);
            contentHolder.stepPriceContainer.setVisibility(View.GONE);
            contentHolder.goodsPriceLayoutNosale.setVisibility(View.VISIBLE);
            contentHolder.selectSkuLayout.setVisibility(View.GONE);
            contentHolder.goodsPriceNoSale.setText(getResources().getString(R.string.have_off_board));
        } else {
            if (TextUtils.equals("N", spuView.noSale)) {
                contentHolder.stepPriceContainer.setVisibility(View.GONE);
                contentHolder.goodsPriceLayout.setVisibility(View.GONE);
                buyNow.setVisibility(View.GONE);
                addCartBtn.setVisibility(View.GONE);
                doNotSell.setVisibility(View.VISIBLE);
                buyContainer.setVisibility(View.GONE);
                contentHolder.goodsPriceLayoutNosale.setVisibility(View.VISIBLE);
                contentHolder.selectSkuLayout.setVisibility(View.GONE);
            } else {
                buyContainer.setVisibility(View.VISIBLE);
                contentHolder.selectSkuLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(spuView.saleStatus)) {
                    preSellTip.setVisibility(View.GONE);
                    // preSale shows the pre-sale label on a green background, with the hint only
                    // when preSaleContent is set. absence shows out of stock on a dark background
                    // and disables the click. Any other status shows buy now in red.
                    switch (spuView.saleStatus) {
                        case "preSale":
                            buyNow.setText(getResources().getString(R.string.presale_str));
                            //显示预售提示语
                            preSellTip.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(spuView.preSaleContent)) {
                                preSellTip.setText(spuView.preSaleContent);
                                preSellTip.setVisibility(View.VISIBLE);
                            } else {
                                preSellTip.setVisibility(View.GONE);
                            }

                            buyContainer.setBackgroundColor(getResources().getColor(R.color.green_4));
                            break;
                        case "absence":
                            buyContainer.setBackgroundColor(getResources().getColor(R.color.black_5));
                            buyNow.setText(getResources().getString(R.string.out_of_stock_str));
                            buyContainer.setEnabled(false);
                            break;
                        default:
                            buyNow.setText(getResources().getString(R.string.buy_now_text));
                            buyContainer.setBackgroundColor(getResources().getColor(R.color.red_1));
                            break;
                    }
                }
            }
        }

        // A null collect leaves collected and the icon as they were.
        if (spuView.collect != null) {
            if (spuView.collect) {
                Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang_hl_goods_detail);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectionBtn.setCompoundDrawables(null, drawable, null, null);
                collected = true;
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang_normal_goods_detail);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectionBtn.setCompoundDrawables(null, drawable, null, null);
                collected = false;
            }
        }

        contentHolder.goodsName.setText(spuView.goodsName);

        // The product content HTML is rendered here as styled text, and further down it is also
        // loaded into the web view.
        if (spuView.content != null) {
            Spanned spanned = Html.fromHtml(spuView.content);
            if (spanned != null) {
                contentHolder.goodsDetail.setMText(spanned);
            }
        }

        contentHolder.labelLayout.setVisibility(View.VISIBLE);
//        贷款购买标签
        if (!TextUtils.isEmpty(spuView.loanPay) && TextUtils.equals(spuView.loanPay, "Y")) {
            // loanPay "Y" shows the credit-purchase label.
            contentHolder.creditBuyLayout.setVisibility(View.VISIBLE);

        } else {
            contentHolder.creditBuyLayout.setVisibility(View.GONE);

        }
        // Both flagship markers start hidden. Each is shown only when setFlagshipIcon returns true
        // for this flagship value; it is called once for each image view.
        contentHolder.flagShipContainer.setVisibility(View.GONE);
        contentHolder.storeConfirmLabel.setVisibility(View.GONE);
//        旗舰店标签
        if (FaunaCommonUtil.getInstance().setFlagshipIcon(spuView.flagship, contentHolder.storeAnnualFeeImg, this)) {
            contentHolder.flagShipContainer.setVisibility(View.VISIBLE);
            contentHolder.flagshipText.setVisibility(View.VISIBLE);
        }
        if (FaunaCommonUtil.getInstance().setFlagshipIcon(spuView.flagship, contentHolder.storeConfirmLabel, this)) {
            contentHolder.storeConfirmLabel.setVisibility(View.VISIBLE);
        }

        if (spuView.payDiscount) {
            contentHolder.payDiscountLayout.setVisibility(View.VISIBLE);
        } else {
            contentHolder.payDiscountLayout.setVisibility(View.GONE);
        }

        if (spuView.qualityAssure != null) {
            if ("N".equals(spuView.qualityAssure)) {
                contentHolder.saleProtectLayout.setVisibility(View.GONE);
            } else if ("Y".equals(spuView.qualityAssure)) {
                contentHolder.saleProtectLayout.setVisibility(View.VISIBLE);
            }
        } else {
            contentHolder.saleProtectLayout.setVisibility(View.GONE);
        }

        // The whole label row is hidden when the flagship, credit, protection and pay-discount
        // labels are all gone.
        if (contentHolder.flagShipContainer.getVisibility() == View.GONE && contentHolder.creditBuyLayout.getVisibility() == View.GONE && contentHolder.saleProtectLayout.getVisibility() == View.GONE && contentHolder.payDiscountLayout.getVisibility() == View.GONE) {
            contentHolder.labelLayout.setVisibility(View.GONE);
        }

        // Shows the shortened store name built from the nickname and the name; with no store name,
        // the view is hidden.
        if (!TextUtils.isEmpty(storeInfo.storeName)) {
            contentHolder.storeName.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));
        } else {
            contentHolder.storeName.setVisibility(View.GONE);
        }

        // The store address is joined from its parts, and each null part is skipped. Example:
        // province "A", city "B", district "C", street "D" and address "E" give "A省B市C区DE".
        String km = "";
        if (storeInfo.storeProvinceName != null) {
            km += storeInfo.storeProvinceName + "省";
        }
        if (storeInfo.storeCityName != null) {
            km += storeInfo.storeCityName + "市";
        }
        if (storeInfo.storeDistrictName != null) {
            km += storeInfo.storeDistrictName + "区";
        }
        if (storeInfo.storeStreetName != null) {
            km += storeInfo.storeStreetName;
        }
        if (storeInfo.storeAddress != null) {
            km += storeInfo.storeAddress;
        }
        contentHolder.storeAddress.setText(km);
        contactMobile = storeInfo.contactMobile;

        // The spec block is built as HTML: each non-empty field adds a "label：value<br>" line, and
        // Html.fromHtml then turns the whole string into text. A long press copies spuSn when one
        // exists.
        String goodsInfo = "";
        if (!TextUtils.isEmpty(spuView.spuSn)) {
            goodsInfo += "商品编码：" + spuView.spuSn + "<br>";
            //长按复制商品编码
            contentHolder.goodsFormat.setOnLongClickListener(view -> {
                FaunaCommonUtil.copyText(currentActivity, spuView.spuSn);
                showShortSnackbar("商品编码复制成功！");
                return true;
            });
        }

        //OE码
        if (!TextUtils.isEmpty(spuView.oeCode)) {
            goodsInfo += "OE码：" + spuView.oeCode + "<br>";
        }

        if (!TextUtils.isEmpty(spuView.goodsNickName)) {
            goodsInfo += "商品别称：" + spuView.goodsNickName + "<br>";
        }

        if (!TextUtils.isEmpty(spuView.unit)) {
            goodsInfo += "购买单位：" + spuView.unit + "<br>";
        }

        //品质
        if (!TextUtils.isEmpty(spuView.quality) && spuView.qualityName != null) {
            // Quality is listed only when its code is non-empty and a name exists.
            goodsInfo += "品质：" + spuView.qualityName + "<br>";
        }
        //品牌
        if (!TextUtils.isEmpty(spuView.brandName)) {
            goodsInfo += "品牌：" + spuView.brandName + "<br>";
        }

//Spu参数,和其他说明
        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.spuAttributeViewList)) {
            // Attributes without a value are skipped. An attribute with a value but no name gives
            // a line that starts with "：".
            for (int i = 0; i < spuView.spuAttributeViewList.size(); i++) {
                GoodsAttributeInfo paramInfo = spuView.spuAttributeViewList.get(i);
                String param = "";
                String paramValue = "";
                if (!TextUtils.isEmpty(paramInfo.attrName)) {
                    param = paramInfo.attrName;
                }

                if (!TextUtils.isEmpty(paramInfo.attrValue)) {
                    paramValue = paramInfo.attrValue;
                }

                if (!TextUtils.isEmpty(paramValue)) {
                    goodsInfo += param + "：" + paramValue + "<br>";
                }
            }
        }

        if (!TextUtils.isEmpty(spuView.goodsBrief)) {
            contentHolder.goodsFormat.setVisibility(View.VISIBLE);
            goodsInfo += "其他说明：" + spuView.goodsBrief + "<br>";
        }


        // The converted text goes into the format view with 5 dp paragraph spacing and 5 dp line
        // spacing.
        Spanned spanned = Html.fromHtml(goodsInfo);
        if (spanned != null) {
            contentHolder.goodsFormat.setVisibility(View.VISIBLE);
            contentHolder.goodsFormat.setParagraphSpacingDP(5);
            contentHolder.goodsFormat.setLineSpacingDP(5);
            contentHolder.goodsFormat.setMText(spanned);
        } else {
            contentHolder.goodsFormat.setVisibility(View.GONE);
        }

        //适用车型数据结构
        List<CarInfo> goodsCarList = spuView.goodsCarList;
        // Fitting cars, one line per entry. Example: brand "X" with no series and no year gives "X
        // 全部车系 全部年款". A null brand starts its line with a space.
        if (goodsCarList == null || goodsCarList.size() == 0) {
            contentHolder.carSuitableView.setVisibility(View.GONE);
        } else {
            contentHolder.carSuitableView.setVisibility(View.VISIBLE);
            List<CarInfo> spuCarList = spuView.goodsCarList;
            String carInfo = "";
            for (int i = 0; i < spuCarList.size(); i++) {
                CarInfo carInfo1 = spuCarList.get(i);
                if (carInfo1.carBrandName != null) {
                    carInfo += carInfo1.carBrandName;
                }
                if (carInfo1.carSeriesName != null) {
                    carInfo += " " + carInfo1.carSeriesName;
                } else {
                    carInfo += " 全部车系";
                }
                if (carInfo1.yearName != null) {
                    carInfo += " " + carInfo1.yearName;
                } else {
                    carInfo += " 全部年款";
                }
                carInfo += "<br>";
            }
            Spanned spanned1 = Html.fromHtml(carInfo);
            if (spanned1 != null) {
                contentHolder.carInfoText.setParagraphSpacingDP(5);
                contentHolder.carInfoText.setLineSpacingDP(5);
                contentHolder.carInfoText.setMText(spanned1);
            }
        }

//        内容视频
        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.contentVideoList)) {
            // Content video: only the first URL in contentVideoList is loaded, in a 16:9 WebView.
            // Example: screenWidth 1080 and 16 dp = 48 px give 1032 x 580, because 1032 * 9 / 16
            // is cut to 580 by integer division. File access is off and caching is disabled.
            contentHolder.goodsContentVideoLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.contentHolder.videoWebView.getLayoutParams();
            params.width = screenWidth - AppUtil.dp2px(16);
            params.height = (screenWidth - AppUtil.dp2px(16)) * 9 / 16;
            contentHolder.videoWebView.setLayoutParams(params);
            final WebSettings videoSettings = this.contentHolder.videoWebView.getSettings();
            videoSettings.setJavaScriptEnabled(true);
            videoSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            videoSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            contentHolder.videoWebView.setHorizontalScrollBarEnabled(false);
            contentHolder.videoWebView.setVerticalScrollBarEnabled(false);
            videoSettings.setSupportZoom(false);
            videoSettings.setPluginState(WebSettings.PluginState.ON);
            videoSettings.setLoadWithOverviewMode(true);
            videoSettings.setDefaultTextEncodingName("UTF-8");
            videoSettings.setUseWideViewPort(true);
            videoSettings.setAllowFileAccess(false);
            videoSettings.setAllowFileAccessFromFileURLs(false);
            videoSettings.setAllowUniversalAccessFromFileURLs(false);
            // Every link loads inside the same WebView, which builds the history that onKeyDown
            // walks back through.
            this.contentHolder.videoWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading (WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // The custom chrome client, which handles full-screen video, is used only on Lollipop
            // and later. Older versions get the plain client, so customWebChromeClient stays null
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                customWebChromeClient = new CustomWebChromeClient();
                this.contentHolder.videoWebView.setWebChromeClient(customWebChromeClient);
            } else {
                this.contentHolder.videoWebView.setWebChromeClient(new WebChromeClient());
            }
            this.contentHolder.videoWebView.loadUrl(spuView.contentVideoList.get(0));
        } else {
            contentHolder.goodsContentVideoLayout.setVisibility(View.GONE);
        }

        //        图文详情
        if (!TextUtils.isEmpty(spuView.content)) {
            // The content HTML is loaded as data in UTF-8, and links inside it open in the same
            // view. Password saving and file access are off.
            contentHolder.goodsDetailInfoLayout.setVisibility(View.VISIBLE);
            final WebSettings webSettings = this.contentHolder.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            contentHolder.webView.setHorizontalScrollBarEnabled(false);
            contentHolder.webView.setVerticalScrollBarEnabled(false);
            webSettings.setSupportZoom(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setSavePassword(false);

            this.contentHolder.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading (WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            this.contentHolder.webView.setWebChromeClient(new WebChromeClient());
            this.contentHolder.webView.loadData(spuView.content, "text/html;charset=UTF-8", null);
        } else {
            contentHolder.goodsDetailInfoLayout.setVisibility(View.GONE);
        }

        // pointDiscount "Y" shows the points row.
        if (TextUtils.equals("Y", spuView.pointDiscount)) {
            contentHolder.scoreContainer.setVisibility(View.VISIBLE);
        } else {
            contentHolder.scoreContainer.setVisibility(View.GONE);
        }

//        春季活动图片显示

        if (spuView.springTagImg != null) {
            // The spring tag image is requested at screen width with a 16:3 height, e.g. 1080 x
            // 202 on a 1080 px screen.
            contentHolder.springImgLayout.setVisibility(View.VISIBLE);
            contentHolder.springImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.getInstance().loadImage(this, spuView.springTagImg + "!L", contentHolder.springImg,
                    screenWidth, screenWidth * 3 / 16,
                    FaunaCommonUtil.getInstance().options);
        } else {
            contentHolder.springImgLayout.setVisibility(View.GONE);
        }
        // Missing store scores show as "5.0".
        if (!TextUtils.isEmpty(storeInfo.dispAvgLogisticsScore)) {
            contentHolder.sendSpeedMark.setText(storeInfo.dispAvgLogisticsScore);
        } else {
            contentHolder.sendSpeedMark.setText("5.0");
        }
        if (!TextUtils.isEmpty(storeInfo.dispAvgQualityScore)) {
            contentHolder.storeDescMark.setText(storeInfo.dispAvgQualityScore);
        } else {
            contentHolder.storeDescMark.setText("5.0");
        }
        if (!TextUtils.isEmpty(storeInfo.dispAvgServiceScore)) {
            contentHolder.serviceAttitudeMark.setText(storeInfo.dispAvgServiceScore);
        } else {
            contentHolder.serviceAttitudeMark.setText("5.0");
        }

//      活动
        if (countDownTimer != null) {
            // A timer left from a previous bind is stopped before a new countdown can start.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (hasActivityGoods) {
            // showFlag chooses the activity display. "seckillWait" counts down to the start,
            // "seckillNormal" counts down to the end, and "singleImg" shows stock progress and
            // limits. An empty showFlag shows the normal price. Any other non-empty value changes
            // none of these views.
            if (!TextUtils.isEmpty(spuView.activityView.showFlag)) {
                if (TextUtils.equals(spuView.activityView.showFlag, "seckillWait")) {
                    contentHolder.activityInfoContainer.setVisibility(View.GONE);
                    contentHolder.seckillLayout.setVisibility(View.VISIBLE);
                    contentHolder.goodsPriceLayout.setVisibility(View.VISIBLE);
                    contentHolder.seckillLayout.setBackgroundColor(getResources().getColor(R.color.green_8));
                    if (spuView.activityGoodsView.goodsPrice != null) {
                        String[] splitAmount = FaunaCommonUtil.getInstance().splitAmount(new BigDecimal(NumberUtil.transformMoney(spuView.activityGoodsView.goodsPrice)));
                        contentHolder.seckillPriceInteger.setText(splitAmount[0]);
                        contentHolder.seckillPriceDecimal.setText(getResources().getString(R.string.price_decimal_with_point, splitAmount[1]));
                        contentHolder.seckillPriceUnit.setText(getResources().getString(R.string.sell_range_unit, spuView.unit));
                    }
                    // The countdown length is the start time minus now; a start 90 s away gives
                    // 90000 ms, updated every 1000 ms. onFinish does nothing, so the text keeps
                    // its last value.
                    Date startDate = DateUtils.convertStringToDate(spuView.activityView.startTime);
                    long countDownMills = startDate.getTime() - System.currentTimeMillis();
                    contentHolder.seckillCounterDown.setText(formatString(R.string.activity_start_count_down, DateUtils.formatCountingDown(countDownMills)));
                    countDownTimer = new CountDownTimer(countDownMills, 1000) {
                        @Override
                        public void onTick (long millisUntilFinished) {
                            contentHolder.seckillCounterDown.setText(formatString(R.string.activity_start_count_down, DateUtils.formatCountingDown(millisUntilFinished)));
                        }

                        @Override
                        public void onFinish () {

                        }
                    };

                    countDownTimer.start();
                } else if (TextUtils.equals(spuView.activityView.showFlag, "seckillNormal")) {
                    contentHolder.activityInfoContainer.setVisibility(View.GONE);
                    contentHolder.seckillLayout.setVisibility(View.VISIBLE);
                    contentHolder.goodsPriceLayout.setVisibility(View.VISIBLE);
                    contentHolder.seckillLayout.setBackgroundColor(getResources().getColor(R.color.red_21));
                    if (spuView.activityGoodsView.goodsPrice != null) {
                        String[] splitAmount = FaunaCommonUtil.getInstance().splitAmount(new BigDecimal(NumberUtil.transformMoney(spuView.activityGoodsView.goodsPrice)));
                        contentHolder.seckillPriceInteger.setText(splitAmount[0]);
                        contentHolder.seckillPriceDecimal.setText(getResources().getString(R.string.price_decimal_with_point, splitAmount[1]));
                        contentHolder.seckillPriceUnit.setText(getResources().getString(R.string.sell_range_unit, spuView.unit));
                    }
                    // Same as the waiting case, but it counts to endTime with the end-countdown
                    // text on a red background.
                    Date endDate = DateUtils.convertStringToDate(spuView.activityView.endTime);
                    long countDownMills = endDate.getTime() - System.currentTimeMillis();
                    contentHolder.seckillCounterDown.setText(formatString(R.string.activity_end_count_down, DateUtils.formatCountingDown(countDownMills)));
                    countDownTimer = new CountDownTimer(countDownMills, 1000) {
                        @Override
                        public void onTick (long millisUntilFinished) {
                            contentHolder.seckillCounterDown.setText(formatString(R.string.activity_end_count_down, DateUtils.formatCountingDown(millisUntilFinished)));
                        }

                        @Override
                        public void onFinish () {

                        }
                    };

                    countDownTimer.start();
                } else if (TextUtils.equals(spuView.activityView.showFlag, "singleImg")) {
                    contentHolder.activityInfoContainer.setVisibility(View.VISIBLE);
                    contentHolder.seckillLayout.setVisibility(View.GONE);
                    contentHolder.goodsPriceLayout.setVisibility(View.GONE);
                    int progress = 0;
                    if (spuView.activityGoodsView != null) {
                        // parseActivityGoodsNumCfg gets the defaults 1, 9999 and 1. The parsed min
                        // and step overwrite spuView.buyMin and buyStep, so the purchase dialog
                        // and buyMinimum use the activity limits.
                        activityBuyMin = FaunaCommonUtil.parseActivityGoodsNumCfg(1, spuView.activityGoodsView.buyMin);
                        activityBuyMax = FaunaCommonUtil.parseActivityGoodsNumCfg(9999, spuView.activityGoodsView.buyMax);
                        activityBuyStep = FaunaCommonUtil.parseActivityGoodsNumCfg(1, spuView.activityGoodsView.buyStep);
                        spuView.buyMin = activityBuyMin;
                        spuView.buyStep = activityBuyStep;

                        activitySoldOut = TextUtils.equals(spuView.activityGoodsView.soldOut, "Y");
                        if (activitySoldOut) {//进度显示为100
                            contentHolder.activityLeftNumber.setText(getResources().getString(R.string.have_sold_out));
                            contentHolder.activityProgressBar.setProgress(100);
                            contentHolder.activityProgressText.setText(getResources().getString(R.string.have_sold_out));
                            progress = 100;
                        }
                    }

                    // Progress is the sold share of the activity stock, kept off both ends.
                    // Examples: total 200 with 150 left gives 25; total 1000 with 996 left gives
                    // 0.4, which rounds to 0 and is shown as 1; total 1000 with 1 left gives 99.9,
                    // which rounds to 100 and is capped at 99. A sold-out 100 stays only when
                    // leftSoldNum is null or not positive.
                    if (spuView.leftSoldNum != null && spuView.leftSoldNum > 0) {
                        contentHolder.activityLeftNumber.setText(formatString(R.string.goods_left_num, spuView.leftSoldNum, spuView.unit));
                        if (spuView.totalSoldNum != null) {
                            try {
                                float share = (float) (spuView.totalSoldNum - spuView.leftSoldNum) / (float) spuView.totalSoldNum * 100;
                                int p = Math.round(share);
                                progress = p;
                                if (share > 0 && share < 0.9) {
                                    progress = 1;
                                }
                                if (progress > 99) {
                                    progress = 99;
                                }
                            } catch (Exception e) {
                                contentHolder.activityProgressBar.setProgress(spuView.totalSoldNum - spuView.leftSoldNum);
                                contentHolder.activityProgressBar.setMax(spuView.totalSoldNum);
                                progress = contentHolder.activityProgressBar.getProgress();
                            }

                        }
                    } else {
                        contentHolder.soldContainer.setVisibility(View.GONE);
                    }

                    contentHolder.activityProgressBar.setProgress(progress);

                    contentHolder.activityProgressText.setText("还剩" + spuView.leftSoldNum + spuView.unit);

                    // 原价
                    if (spuView.basePricePos != null) {
                        // When the original price is present, it is shown struck through and the
                        // buy-rule text gets a 5 dp top margin. Otherwise the margin is 0 and the
                        // price is made invisible, which keeps its space.
                        contentHolder.activityPriceOriginal.setText("￥" + NumberUtil.transformMoney(spuView.basePricePos) + "/" + spuView.unit);
                        contentHolder.activityPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        contentHolder.activityPriceOriginal.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentHolder.activityBuyRule.getLayoutParams();
                        lp.topMargin = AppUtil.dp2px(5);
                    } else {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentHolder.activityBuyRule.getLayoutParams();
                        lp.topMargin = AppUtil.dp2px(0);
                        contentHolder.activityPriceOriginal.setVisibility(View.INVISIBLE);
                    }

                    //活动价
                    if (spuView.goodsPricePos != null) {
                        // splitAmount splits the activity price into integer and decimal parts,
                        // which are shown in separate views.
                        String[] splitAmount = FaunaCommonUtil.getInstance().splitAmount(new BigDecimal(NumberUtil.transformMoney(spuView.goodsPricePos)));
                        contentHolder.activityPriceInteger.setText(splitAmount[0]);
                        contentHolder.activityPriceDecimal.setText(getResources().getString(R.string.price_decimal_with_point, splitAmount[1]));
                        contentHolder.activityGoodsUnit.setText(getResources().getString(R.string.sell_range_unit, spuView.unit));
                    }
                    //活动最大限购
                    if (spuView.activityGoodsView.buyMax != null && spuView.activityGoodsView.buyMax < 999999) {
                        // A buyMax of 999999 or more is not shown as a personal limit.
                        contentHolder.activityBuyRule.setText(formatString(R.string.personal_buy_limit, spuView.activityGoodsView.buyMax, spuView.unit));
                        contentHolder.activityBuyRule.setVisibility(View.VISIBLE);
                    } else {
                        contentHolder.activityBuyRule.setVisibility(View.GONE);
                    }

                    //计时
                    if (!TextUtils.isEmpty(spuView.activityView.endTime)) {
                        // The end countdown shows only while the end time is still ahead. It
                        // reuses the countDownTimer field, which was cleared above.
                        Date activityEndTime = DateUtils.convertStringToDate(spuView.activityView.endTime);
                        if (System.currentTimeMillis() > activityEndTime.getTime()) {
                            contentHolder.activityLeftTime.setVisibility(View.GONE);
                        } else {
                            contentHolder.activityLeftTime.setVisibility(View.VISIBLE);
                            long endMills = activityEndTime.getTime() - System.currentTimeMillis();
                            contentHolder.activityLeftTime.setText(formatString(R.string.activity_end_count_down, DateUtils.formatCountingDown(endMills)));
                            countDownTimer = new CountDownTimer(endMills, 1000) {
                                @Override
                                public void onTick (long millisUntilFinished) {
                                    contentHolder.activityLeftTime.setText(formatString(R.string.activity_end_count_down, DateUtils.formatCountingDown(millisUntilFinished)));
                                }

                                @Override
                                public void onFinish () {

                                }
                            };

                            countDownTimer.start();

                        }
                    }
                }
            } else {
                // Empty showFlag: the normal price layout, with the base price struck through.
                contentHolder.goodsPriceLayout.setVisibility(View.VISIBLE);//没有topActivity的时候,普通的展示价格
                contentHolder.activityInfoContainer.setVisibility(View.GONE);
                contentHolder.seckillLayout.setVisibility(View.GONE);
                if (spuView.basePricePos != null) {
                    contentHolder.goodsOriginPrice.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformAmount(spuView.basePricePos)));
                    contentHolder.goodsOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

//            活动头部图显示
            contentHolder.activityHeadImg.setVisibility(View.VISIBLE);
            // The head image's height keeps the bitmap's aspect ratio at full screen width, e.g.
            // 750 x 200 on a 1080 px screen gives 288. A load failure hides it.
            if (!TextUtils.isEmpty(spuView.activityGoodsDetailImg)) {
                GlideUtil.getInstance().loadImage(this, spuView.activityGoodsDetailImg + "!L", "bitmap", FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed (Exception e, Drawable errorDrawable) {
                        contentHolder.activityHeadImg.setVisibility(View.GONE);
                        ULog.e(e.getMessage());
                    }

                    @Override
                    public void onResourceReady (Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            int height = resource.getHeight() * screenWidth / resource.getWidth();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            contentHolder.activityHeadImg.setLayoutParams(params);
                            contentHolder.activityHeadImg.setImageBitmap(resource);
                            contentHolder.activityHeadImg.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Tapping the head image maps activityKind to a screen. HP_KIND opens
                // MixedBatchActivity, MS_KIND opens SeckillingActivity, WEB_VIEW_KIND opens
                // WebPageActivity with activityUrl, and the three GROUP kinds open GroupActivity.
                // Any other kind, or a null kind, shows a message.
                contentHolder.activityHeadImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        if (!FaunaCommonUtil.isFastDoubleClick() && spuView.activityView != null) {
                            String activityKey = spuView.activityView.activityKey;
                            String activityKind = spuView.activityView.activityKind;
                            Bundle bundle = new Bundle();
                            bundle.putString("activityKey", activityKey);
                            bundle.putString("activityKind", activityKind);
                            int where = -1;
                            switch (activityKind == null ? "" : activityKind) {
                                case "HP_KIND":
                                    where = 0;
                                    break;
                                case "MS_KIND":
                                    where = 1;
                                    break;
                                case "WEB_VIEW_KIND":
                                    where = 2;
                                    break;
                                case "GROUP_COMMON_KIND":
                                    where = 3;
                                    break;
                                case "GROUP_SPEED_KIND":
                                    where = 4;
                                    break;
                                case "GROUP_STATION_KIND":
                                    where = 5;
                                    break;
                                default:
                                    where = -1;
                            }
                            switch (where) {
                                case 0:
                                    pushActivityForResult(MixedBatchActivity.class, bundle, 0);
                                    break;
                                case 1:
                                    pushActivityForResult(SeckillingActivity.class, bundle, 0);
                                    break;
                                case 2:
                                    bundle.putString("webUrl", spuView.activityView.activityUrl);
                                    pushActivityForResult(WebPageActivity.class, bundle, 0);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                    pushActivityForResult(GroupActivity.class, bundle, 0);
                                    break;
                                default:
                                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "暂无该活动信息~");
                            }
                        }
                    }
                });
            } else {
                contentHolder.activityHeadImg.setVisibility(View.GONE);
            }
        } else {
            // Without activity goods, the activity block is hidden.
            contentHolder.activityInfoContainer.setVisibility(View.GONE);
            contentHolder.activityInfoContainer.setVisibility(View.GONE);
        }

        // Taken after the activity branch, so a singleImg activity's minimum wins.
        buyMinimum = spuView.buyMin;
//        购买规则
        if (!TextUtils.isEmpty(spuView.visitNumPos)) {
            // The sales count shows in the rule row when there are activity goods and buyRuleInfo
            // is visible; otherwise it shows in productSaleAmount. The step-price check below can
            // hide productSaleAmount again.
            contentHolder.productSaleAmount.setText(spuView.visitNumPos);
            contentHolder.productSaleAmount.setVisibility(View.VISIBLE);
            if (hasActivityGoods && contentHolder.buyRuleInfo.getVisibility() == View.VISIBLE) {
                contentHolder.productSaleAmountRuleLeft.setText(spuView.visitNumPos);
                contentHolder.productSaleAmount.setVisibility(View.GONE);
            } else {
                contentHolder.productSaleAmountRuleLeft.setVisibility(View.GONE);
            }

        } else {
            contentHolder.productSaleAmountRuleLeft.setVisibility(View.GONE);
            contentHolder.productSaleAmount.setVisibility(View.GONE);
        }

//        发货地
        if (spuView.storeVO != null && !TextUtils.isEmpty(spuView.storeVO.storeCityName)) {
            contentHolder.sendPlaceView.setText("发货地：" + spuView.storeVO.storeCityName);
            contentHolder.sendPlaceView.setVisibility(View.VISIBLE);
        } else {
            contentHolder.sendPlaceView.setVisibility(View.GONE);
        }
        // With step prices, the sales count and the shipping place are hidden; otherwise both are
        // shown, overriding the visibility set just above.
        if ((spuView.beStepPrice != null && spuView.beStepPrice) && FaunaCommonUtil.getInstance().listIsNotNull(spuView.spuStepPriceList)) {
            //            阶梯价格时
            contentHolder.productSaleAmount.setVisibility(View.GONE);
            contentHolder.sendPlaceView.setVisibility(View.GONE);
        } else {
            contentHolder.productSaleAmount.setVisibility(View.VISIBLE);
            contentHolder.sendPlaceView.setVisibility(View.VISIBLE);
        }
//        购买规则整体隐藏
        if (contentHolder.buyRuleInfo.getVisibility() == View.GONE && contentHolder.productSaleAmountRuleLeft.getVisibility() == View.GONE) {
            // The rule container is hidden when both of its texts are gone.
            contentHolder.ruleInfoContainer.setVisibility(View.GONE);
        } else {
            contentHolder.ruleInfoContainer.setVisibility(View.VISIBLE);
        }
//        运费
        if (!TextUtils.isEmpty(spuView.shipFeePos)) {
//            非阶梯价格时商品详情的运费显示
            if ((spuView.beStepPrice == null || !spuView.beStepPrice) || !FaunaCommonUtil.getInstance().listIsNotNull(spuView.spuStepPriceList)) {
                // Shipping-fee text, shown only for non-step pricing.
                contentHolder.shipFeeText.setVisibility(View.VISIBLE);
                contentHolder.shipFeeText.setText(getResources().getString(R.string.ship_fee_text, spuView.shipFeePos));
            } else {
                contentHolder.shipFeeText.setVisibility(View.GONE);
            }
        } else {
            contentHolder.shipFeeText.setVisibility(View.GONE);
        }
//        已点亮服务
        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsServiceViewList)) {
            // The service list is cleared before rebuilding, so a reload does not duplicate items.
            // Each item keeps its GoodsServiceView as its tag and opens CSurroundStoresActivity
            // with it; a null price hides the price text.
            contentHolder.goodsServiceContainer.removeAllViews();
            contentHolder.goodsServiceContainer.setVisibility(View.VISIBLE);
            contentHolder.serviceDivider.setVisibility(View.VISIBLE);
            for (int i = 0; i < spuView.goodsServiceViewList.size(); i++) {
                GoodsServiceView goodsServiceView = spuView.goodsServiceViewList.get(i);
                View serviceItemView = layoutInflater.inflate(R.layout.goods_service_item, contentHolder.goodsServiceContainer, false);
                TextView goodsServiceNameText = (TextView) serviceItemView.findViewById(R.id.goods_service_name);
                TextView goodsServicePriceText = (TextView) serviceItemView.findViewById(R.id.goods_service_price_text);
                goodsServiceNameText.setText(goodsServiceView.serviceName);
                if (goodsServiceView.servicePrice != null) {
                    goodsServicePriceText.setText(getResources().getString(R.string.probable_money, NumberUtil.transformAmount(goodsServiceView.servicePrice)));
                } else {
                    goodsServicePriceText.setVisibility(View.GONE);
                }
                serviceItemView.setTag(goodsServiceView);
                serviceItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        GoodsServiceView goodsServiceView1 = (GoodsServiceView) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goodsServiceView", goodsServiceView1);
                        pushView(CSurroundStoresActivity.class, bundle);
                    }
                });
                contentHolder.goodsServiceContainer.addView(serviceItemView);
            }
        } else {
            contentHolder.serviceDivider.setVisibility(View.GONE);
            contentHolder.goodsServiceContainer.setVisibility(View.GONE);
        }

        //规格信息显示
        String size = "";
        String color = "";
        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsPropertyViews)) {
            // The spec summary uses the first two property names as size and color, and each is
            // empty when missing.
            if (spuView.goodsPropertyViews.size() > 0 && spuView.goodsPropertyViews.get(0) != null && !TextUtils.isEmpty(spuView.goodsPropertyViews.get(0).propName)) {
                size = spuView.goodsPropertyViews.get(0).propName;
            }
            if (spuView.goodsPropertyViews.size() > 1 && spuView.goodsPropertyViews.get(1) != null && !TextUtils.isEmpty(spuView.goodsPropertyViews.get(1).propName)) {
                color = spuView.goodsPropertyViews.get(1).propName;
            }
        }

        contentHolder.skuPropText.setText(getResources().getString(R.string.sku_prop, size, color));


//        如果是设置了活动
        contentHolder.fullReductionLayout.setVisibility(View.GONE);
        // The full-reduction row appears only for activityTheme "fullReduction"; without an
        // activity name, a default string is used.
        if (spuView.activityView != null && TextUtils.equals(spuView.activityView.activityTheme, "fullReduction")) {
            contentHolder.fullReductionLayout.setVisibility(View.VISIBLE);
            if (spuView.fullReductionContent != null) {
                contentHolder.fullReductionRule.setText(spuView.fullReductionContent);
            }
            String activityName = spuView.activityView.activityName;
            if (TextUtils.isEmpty(activityName)) {
                activityName = formatString(R.string.full_reduction_activity);
            }
            contentHolder.fullReductionName.setText(activityName);
        }

    }

    /**
     * 加载当前店铺的crm负责人信息
     */
    private void loadCrmOwner () {
        // Joins each owner entry as "type：owner\n" and shows the CRM entry only when the text is
        // non-empty. A failure changes nothing.
        Net.subscribe(Net.getApi(StoreApi.class, true).queryStoreCrmInfo(storeId),
                new SimpleObserver<Result<List<CrmOwnerInfo>>>(this) {
                    @Override
                    public void onNext (Result<List<CrmOwnerInfo>> result) {
                        if (result.success) {
                            if (result.data != null) {
                                crmOwnerText = "";
                                for (CrmOwnerInfo crmOwnerInfo : result.data) {
                                    crmOwnerText = crmOwnerText + crmOwnerInfo.type + "：" + crmOwnerInfo.owner + "\n";
                                }
                                if (!TextUtils.isEmpty(crmOwnerText)) {
                                    contentHolder.crmOwner.setVisibility(View.VISIBLE);
                                } else {
                                    contentHolder.crmOwner.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 初始化页面视图并加载数据
     */
    @Override
    protected void onFirstFocus () {
        // Builds the page. It inflates the content, zoom-header and title views into their holders
        // and mounts them in the scroll view with a square header. It sets the second header's
        // icons at 34 dp, then starts the detail load and the first recommendation load.
        // needsRefresh is false only when MainActivity.liveStatus is 1.
        hasMessage = true;
        needsRefresh = MainActivity.liveStatus != 1;
        View view = layoutInflater.inflate(R.layout.goods_detail_content_layout, null, false);
        View headerView = layoutInflater.inflate(R.layout.goods_detail_zoom_view, null, false);
        View title = layoutInflater.inflate(R.layout.goods_detail_flag_container_layout, null, false);
        this.contentHolder = new ContentHolder(view);
        this.titleHolder = new TitleHolder(title);
        this.bannerHolder = new BannerHolder(headerView);

        scrollView.setScrollContentView(view);
        scrollView.setZoomView(headerView);
        scrollView.setHeaderView(title);
        scrollView.setParallax(false);
        // The header is a square as wide as the screen, matching the banner pages.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        scrollView.setHeaderLayoutParams(layoutParams);

//        返回按钮图标
        int dp32 = AppUtil.dp2px(34f);
        Drawable drawableTopHear = getResources().getDrawable(R.drawable.ico_back_2);
        drawableTopHear.setBounds(0, 0, dp32, dp32);
        headLeftText1.setCompoundDrawables(drawableTopHear, null, null, null);
//购物车图标
        Drawable drawableTopHear1 = getResources().getDrawable(R.drawable.ico_gouwuche_2);
        drawableTopHear1.setBounds(0, 0, dp32, dp32);
        headRightText1.setCompoundDrawables(drawableTopHear1, null, null, null);

        // loadedCount is 0 here, so the first recommendation page starts at offset 0.
        loadGoodsDetail();
        loadGuessULikeList(loadedCount);
        setHeaderIcons();
        final Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.back_top_show);
        final Animation dismissAnimation = AnimationUtils.loadAnimation(this, R.anim.back_top_dismiss);
        dismissAnimation.setDuration(1000);
        showAnimation.setDuration(1000);
        // Past 350 px of scroll, header fades out and header1 fades in; back above 350 px, header
        // returns. The visibility checks make each switch run once; on later scroll events only
        // the leftover animation is cleared.
        scrollView.setOnScrollChangeListener((PullToZoomScrollViewEx.ScrollListener) (scrollViewEx, l, t, oldl, oldt) -> {
            if (t > 350) {
                if (header.getVisibility() == View.GONE) {
                    header.clearAnimation();
                } else {
                    header.startAnimation(dismissAnimation);
                    header.setVisibility(View.GONE);
                    header1.startAnimation(showAnimation);
                    header1.setVisibility(View.VISIBLE);
                }
            } else {
                if (header1.getVisibility() == View.VISIBLE) {
                    header1.startAnimation(dismissAnimation);
                    header.startAnimation(showAnimation);
                    header1.setVisibility(View.GONE);
                    header.setVisibility(View.VISIBLE);
                } else {
                    header1.clearAnimation();
                }
            }
        });

        // Load more: when noMoreData is set, it only hides the bar. A visible bar means a request
        // is still running, so a second one is not started.
        scrollView.setLoadMoreListener(() -> {
            //没有更多数据
            if (noMoreData) {
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    hideProgressBar();
                }
            } else {
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                //显示进度条
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                loadGuessULikeList(loadedCount);
            }
        });
        // The header colours differ for users whose sales info is stored.
        if (SharedPreferencesManager.getInstance().getUserSales() != null) {
            header.setBackgroundDrawable(null);
            header1.setBackgroundColor(getResources().getColor(R.color.choose_customer_color));
        } else {
            header1.setBackgroundColor(getResources().getColor(R.color.fauna_header_bg_color));
            header.setBackgroundDrawable(null);
        }
        // Registers this page with FaunaCommonUtil's screenshot listener.
        FaunaCommonUtil.getInstance().addScreenShotListener(this);
    }

    @Override
    protected String getPageName () {
        return formatString(R.string.goods_detail_string);
    }

    @Override
    protected int getLayoutId () {
        return R.layout.copy_goods_detail_activity;
    }

    /**
     * After login, the detail is reloaded, which refreshes the collect state and runs the CRM load
     * for sales users.
     */
    @Override
    protected void onLoginSuccess () {
        loadGoodsDetail();
    }

    /**
     * A cancelled login hides the CRM entry.
     */
    @Override
    protected void onLoginCancelled () {
        if (contentHolder != null) {
            contentHolder.crmOwner.setVisibility(View.GONE);
        }
    }

    @Override
    protected MyCallBack.ShowPointOrNot getShowPointCallback () {
        // Shows all three header dots when the base class asks for the unread mark.
        return new MyCallBack.ShowPointOrNot() {
            @Override
            public void showPointOrNot () {
                redPoint.setVisibility(View.VISIBLE);
                msgRedPoint.setVisibility(View.VISIBLE);
                redPoingt2.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * 顶部图标控件设置
     */
    private void setHeaderIcons () {
        //返回图标
        int dp = AppUtil.dp2px(20f);
        Drawable drawableRight = getResources().getDrawable(R.drawable.ico_back);
        drawableRight.setBounds(0, 0, dp, dp);
        headLeftText.setCompoundDrawables(drawableRight, null, null, null);
        //购物车图标
        int dp1 = AppUtil.dp2px(24.5f);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.btn_cart_normal);
        drawableLeft.setBounds(0, 0, dp1, dp1);
        headRightText.setCompoundDrawables(drawableLeft, null, null, null);
    }

    private void openPhotoGallery (int p) {
        // Opens the full-screen gallery at page p and needs pictures or a video URL. The current
        // video position and play flag go along so the gallery can continue from there. The player
        // here pauses after the launch, and the gallery's result codes bring back playback or the
        // buy dialog in onActivityResult.
        if (FaunaCommonUtil.getInstance().listIsNull(imageUrls) && TextUtils.isEmpty(goodsVideoUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", (ArrayList) imageUrls);
        bundle.putInt("currentPos", p);
        String rangeDisp = "";

        // The price text follows the same rule as in bindGoodsInfo.
        if (!TextUtils.isEmpty(spuView.priceRangeDisp)) {
            rangeDisp = spuView.priceRangeDisp;
        } else {
            rangeDisp = FaunaCommonUtil.getInstance().getPriceString(spuView.minGoodsPricePos, spuView.maxGoodsPricePos,
                    spuView.goodsPricePos, spuView.goodsPrice);
        }

        bundle.putString("spuPrice", rangeDisp);

        if (player != null) {
            bundle.putInt("startWindow", player.getCurrentWindowIndex());
            bundle.putLong("startPosition", player.getContentPosition());
            bundle.putBoolean("continuePlaying", player.getPlayWhenReady());
        }
        if (!TextUtils.isEmpty(goodsVideoUrl)) {
            bundle.putString("goodsVideo", goodsVideoUrl);
        }
        pushActivityForResult(GoodsPhotoGalleryActivity.class, bundle, photoGalleryRequestCode);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    //打开购物车选取数量窗口
    private void openGoodsDialog (int type) {
        // Opens GoodsDialogActivity sliding up from the bottom. The full SpuView goes into the
        // bundle only when it has 100 goods or fewer; with more, the dialog gets spuId without it.
        // Its result comes back through onActivityResult with request code 0.
        if (FaunaCommonUtil.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, GoodsDialogActivity.class);
        Bundle bundle = new Bundle();
        int goodsNum = FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViews) ? spuView.goodsViews.size() : 0;
        if (goodsNum <= 100) {
            bundle.putSerializable("goodsDetailInfo", spuView);
        }
        bundle.putInt("type", type);
        bundle.putBoolean("isActivityGoods", hasActivityGoods);
        bundle.putBoolean("canBuyWithActivityPrice", canBuyWithActivityPrice);
        bundle.putString("spuId", spuId);
        bundle.putString("preActivityName", GoodsDetailActivity.class.getSimpleName());
        if (termId != null && termId != 0) {
            bundle.putLong("termId", termId);
        }

        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);//动画
    }

    /**
     * 设置顶部轮播图，有视频时视频放在第一页
     */
    private void setupBanner (List<String> imageList) {
        // When present, the video URL is page 0 and the pictures follow; a video plus 3 pictures
        // gives 4 pages. With a video, looping, auto-turning and the indicator are off, and
        // swiping is enabled only if there is more than one page. Without a video, a single
        // picture stays still, and several turn every 5000 ms with looping.
        List<String> bannerList = new ArrayList<>();
        if (!TextUtils.isEmpty(goodsVideoUrl)) {
            bannerList.add(goodsVideoUrl);
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(imageList)) {
            bannerList.addAll(imageList);
        }
        bannerHolder.convenientBanner.setPages(() -> new NetworkImageHolderView(), bannerList)
                .setPageIndicator(new int[]{R.drawable.ico_2spots, R.drawable.ico_1spots});
        if (hasGoodsVideo) {
            bannerHolder.convenientBanner.setCanLoop(false);
            bannerHolder.convenientBanner.stopTurning();
            bannerHolder.convenientBanner.setPointViewVisible(false);
            if (bannerList.size() > 1) {
                bannerHolder.convenientBanner.setManualPageable(true);
            }
        } else {
            if (bannerList.size() == 1) {
                bannerHolder.convenientBanner.setPointViewVisible(false);
                bannerHolder.convenientBanner.setManualPageable(false);
                bannerHolder.convenientBanner.stopTurning();
            } else {
                bannerHolder.convenientBanner.setPointViewVisible(true);
                bannerHolder.convenientBanner.setManualPageable(true);
                bannerHolder.convenientBanner.startTurning(5000);
            }
            bannerHolder.convenientBanner.setCanLoop(true);
        }
        bannerHolder.convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected (int position) {
                // 离开视频页时释放播放器
                if (hasGoodsVideo && position != 0) {
                    releasePlayer();
                }
            }

            @Override
            public void onPageScrollStateChanged (int state) {
            }

            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    //轮播图加载图片
    private class NetworkImageHolderView implements Holder<String> {
        /**
         * Holder for banner pages. Each createView stores its player view into the activity's
         * playerView, so the field holds the player view of the page created last.
         */
        private ViewHolder itemHolder;

        @Override
        public View createView (Context context) {
            View view = View.inflate(GoodsDetailActivity.this.context, R.layout.goods_photo_item_layout, null);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(screenWidth, screenWidth);
            } else {
                layoutParams.width = screenWidth;
                layoutParams.height = screenWidth;
            }
            view.setLayoutParams(layoutParams);
            itemHolder = new ViewHolder(view);
            playerView = itemHolder.sqPlayerView;
            return view;
        }

        @Override
        public void UpdateUI (Context context, int position, String data) {
            // Page 0 with a video shows the player and builds it. Touching the player or any
            // picture opens the gallery at that page. Picture pages load with the "!L" suffix.
            if (position == 0 && hasGoodsVideo) {
                itemHolder.imageView.setVisibility(View.GONE);
                itemHolder.sqPlayerView.setVisibility(View.VISIBLE);
                goodsVideoUrl = data;
                initPlayer();
                playerView.setOnTouchEventActionDownListener(() -> {
                    openPhotoGallery(position);
                });
            } else {
                itemHolder.imageView.setVisibility(View.VISIBLE);
                itemHolder.sqPlayerView.setVisibility(View.GONE);
                GlideUtil.getInstance().loadImage(GoodsDetailActivity.this, data + "!L", itemHolder.imageView, FaunaCommonUtil.getInstance().cubeImageOptions);
                itemHolder.imageView.setOnClickListener(v -> {
                    openPhotoGallery(position);
                });
            }
        }
    }


    /**
     * Ad banner page. The image is drawn at the size in creditBannerParams, which bindCreditBanner
     * sets before setPages. A tap maps the ad type to a destination: a web page, another product
     * detail, an activity screen, a store page or a native credit flow. Unknown types do nothing.
     */
    private class CreditNetworkImageHolderView implements Holder<AdInfo> {

        private ImageView imageView;

        @Override
        public View createView (Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI (Context context, int position, final AdInfo data) {
            GlideUtil.getInstance().loadImage(GoodsDetailActivity.this, data.img + "!L", imageView, creditBannerParams.width, creditBannerParams.height, FaunaCommonUtil.getInstance().bannerOptionsSource);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    AdInfo adInfo = data;
                    int where = -1;
                    switch (adInfo.type) {
                        case "webView":
                            where = 0;
                            break;
                        case "goodsDetail":
                            where = 1;
                            break;
                        case "activity":
                            where = 2;
                            break;
                        case "storeDetail":
                            where = 3;
                            break;
                        case "native":
                            where = 4;
                            break;
                        default:
                            where = -1;
                    }
                    switch (where) {
                        case 0:
                            if (!TextUtils.isEmpty(adInfo.url)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("webUrl", adInfo.url);
                                pushActivityForResult(WebPageActivity.class, bundle, 0);
                            }
                            break;
                        case 1:
                            Bundle bundle2 = new Bundle();
                            if (adInfo.spuId != null) {
                                bundle2.putString("spuId", String.valueOf(adInfo.spuId));
                            } else if (adInfo.goodsId != null) {
                                bundle2.putString("goodsId", String.valueOf(adInfo.goodsId));
                            }
                            pushActivityForResult(GoodsDetailActivity.class, bundle2, 0);
                            break;
                        case 2:
                            // Activity ads need both a key and a kind. The kind mapping matches
                            // the head image's, except that WEB_VIEW_KIND is not handled here and
                            // shows the message.
                            if (!TextUtils.isEmpty(adInfo.activityKey) && !TextUtils.isEmpty(adInfo.activityKind)) {
                                String activityKey = adInfo.activityKey;
                                String activityKind = adInfo.activityKind;
                                Bundle bundle = new Bundle();
                                bundle.putString("activityKey", activityKey);
                                bundle.putString("activityKind", activityKind);
                                int where1 = -1;
                                switch (activityKind) {
                                    case "HP_KIND":
                                        where1 = 0;
                                        break;
                                    case "MS_KIND":
                                        where1 = 1;
                                        break;
                                    case "GROUP_COMMON_KIND":
                                        where1 = 2;
                                        break;
                                    case "GROUP_SPEED_KIND":
                                        where1 = 3;
                                        break;
                                    case "GROUP_STATION_KIND":
                                        where1 = 4;
                                        break;
                                    default:
                                        where1 = -1;
                                }
                                switch (where1) {
                                    case 0:
                                        pushActivityForResult(MixedBatchActivity.class, bundle, 0);
                                        break;
                                    case 1:
                                        pushActivityForResult(SeckillingActivity.class, bundle, 0);
                                        break;
                                    case 2:
                                    case 3:
                                    case 4:
                                        pushActivityForResult(GroupActivity.class, bundle, 0);
                                        break;
                                    default:
                                        SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "暂无该活动信息~");
                                }
                            }
                            break;
                        case 3:
                            if (adInfo.storeId != null) {
                                FaunaCommonUtil.pushToWhichStorePage(GoodsDetailActivity.this, adInfo.storeId, 0);
                            }
                            break;
                        case 4:
                            // creditPay: for logged-in credit users whose credit is not available,
                            // an unverified user without a loan account goes to the installment
                            // application, and a verified one without a loan account goes to
                            // contract confirmation; other credit users stay on this page. Users
                            // who are not logged in, or are not credit users, open the ad URL when
                            // there is one.
                            if (!TextUtils.isEmpty(adInfo.nativeKey) && TextUtils.equals("creditPay", adInfo.nativeKey)) {
                                if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit()) {
                                    if (!SharedPreferencesManager.getInstance().isLoggedIn() || !SharedPreferencesManager.getInstance().isCredit() || !SharedPreferencesManager.getInstance().isCreditAvailable()) {
                                        if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && !SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                                            pushActivityForResult(InstallmentApplyStepOneActivity.class, null, 0);
                                        } else if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                                            Bundle contractBundle = new Bundle();
                                            contractBundle.putString("pageFrom", "Installment");
                                            contractBundle.putBoolean("needToJumpDetailPage", false);
                                            pushActivityForResult(ConfirmContractActivity.class, contractBundle, 0);
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(adInfo.url)) {
                                    Bundle webBundle = new Bundle();
                                    webBundle.putString("webUrl", adInfo.url);
                                    pushActivityForResult(WebPageActivity.class, webBundle, 0);
                                }
                            }
                            break;
                    }
                }
            });
        }

    }


    /**
     * Walks the source exception's cause chain looking for BehindLiveWindowException; an error of
     * any other type returns false at once.
     */
    private static boolean isBehindLiveWindowError (ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Binds the player view and the picture view of one banner page.
     */
    static class ViewHolder {
        @BindView(R.id.sq_player_view)
        SqPlayerView sqPlayerView;
        @BindView(R.id.image_view)
        ImageView imageView;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Turns decoder initialisation failures into specific messages. When no decoder name is known,
     * the message reports that decoders could not be queried, that no secure decoder exists, or
     * that no decoder exists for the MIME type. When a name is known, it reports that the named
     * decoder failed to instantiate. Every other error gives the generic string, and the Integer
     * in the pair is 0.
     */
    private class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = getString(R.string.error_generic);
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    getString(
                                            R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString =
                                    getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString =
                                getString(
                                        R.string.error_instantiating_decoder,
                                        decoderInitializationException.decoderName);
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }

    /**
     * Handles full-screen web video. On show, the video view is added to contentLayout, the
     * content web view is hidden and landscape is requested. On hide, those steps are reversed and
     * portrait is requested. customViewState records which side is active, for onKeyDown.
     */
    class CustomWebChromeClient extends WebChromeClient {

        static final int STATE_HIDING = 1;
        static final int STATE_SHOWING = 2;
        private View customView;
        private CustomViewCallback customViewCallback;
        int customViewState = 1;

        CustomWebChromeClient() {
        }

        @Override
        public void onHideCustomView () {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                contentHolder.webView.setVisibility(View.VISIBLE);
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                contentLayout.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                customViewState = STATE_HIDING;
            }
            super.onHideCustomView();
        }

        @Override
        public void onShowCustomView (View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A second show request while a view is already up is refused by telling the
                // callback its view was hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                contentLayout.addView(customView);
                customViewCallback = callback;
                contentHolder.webView.setVisibility(View.GONE);
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                customViewState = STATE_SHOWING;
            }
        }
    }

    /**
     * Views inside the zoom header: the banner, the price label and the empty placeholder.
     */
    class BannerHolder {
        @BindView(R.id.price_label_layout)
        LinearLayout priceLabelLaout;
        @BindView(R.id.label_base_price)
        TextView labelBasePrice;
        @BindView(R.id.label_goods_price)
        TextView labelGoodsPrice;
        @BindView(R.id.empty_image)
        ImageView emptyImage;
        @BindView(R.id.convenient_banner)
        ConvenientBanner<String> convenientBanner;

        public BannerHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class TitleHolder {
        @BindView(R.id.qizhi_container)
        RelativeLayout flagContainer;

        /**
         * The flag container is fixed at 79 dp wide and sits 55 dp from the top.
         */
        public TitleHolder(View view) {
            ButterKnife.bind(this, view);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppUtil.dp2px(79), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AppUtil.dp2px(55);
            flagContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Views of the inflated content layout, bound by ButterKnife in the constructor, together with
     * their own click and long-click handlers.
     */
    class ContentHolder {
        @BindView(R.id.goods_name)
        TextView goodsName;    //商品名字
        @BindView(R.id.ship_fee_text)
        TextView shipFeeText;

        //活动信息
        @BindView(R.id.activity_info_container)
        LinearLayout activityInfoContainer;
        @BindView(R.id.seckill_layout)
        LinearLayout seckillLayout;
        @BindView(R.id.seckill_price_integer)
        TextView seckillPriceInteger;
        @BindView(R.id.seckill_price_decimal)
        TextView seckillPriceDecimal;
        @BindView(R.id.seckill_price_unit)
        TextView seckillPriceUnit;
        @BindView(R.id.seckill_counter_down)
        TextView seckillCounterDown;
        @BindView(R.id.activity_progress_text)
        TextView activityProgressText;
        @BindView(R.id.activity_progress_bar)
        ProgressBar activityProgressBar;
        @BindView(R.id.activity_left_number)
        TextView activityLeftNumber;
        @BindView(R.id.activity_price_integer)
        TextView activityPriceInteger;
        @BindView(R.id.activity_price_decimal)
        TextView activityPriceDecimal;
        @BindView(R.id.activity_buy_rule)
        TextView activityBuyRule;
        @BindView(R.id.activity_left_time)
        TextView activityLeftTime;
        @BindView(R.id.activity_price_original)
        TextView activityPriceOriginal;
        @BindView(R.id.activity_unit)
        TextView activityGoodsUnit;
        @BindView(R.id.activity_head_img)
        ImageView activityHeadImg;
        @BindView(R.id.sold_container)
        LinearLayout soldContainer;

        /**
         * 商品信息容器
         */
        @BindView(R.id.goods_detail_view)
        LinearLayout goodsDetailView;    //商品信息
        @BindView(R.id.goods_price)
        TextView goodsPrice;    //商品价钱
        @BindView(R.id.goods_unit)
        TextView goodsUnit;    //商品单位
        @BindView(R.id.goods_price_layout)
        LinearLayout goodsPriceLayout;

        @BindView(R.id.webview)
        WebView webView;    //商品详情

        @BindView(R.id.video_webview)
        WebView videoWebView;    //商品详情视频

        @BindView(R.id.goods_mark_layout)
        RelativeLayout goodsMarkLayout;    //商品评价

        @BindView(R.id.guess_u_like_header_text)
        TextView guessULikeText;    //猜你喜欢

        @BindView(R.id.normal_noscroll_grid_view)
        NoScrollGridView normalNoScrollGridView;

        @BindView(R.id.recommend_spu_view)
        NoScrollGridView recommendSpuView;    //推荐商品列表

        @BindView(R.id.store_name)
        TextView storeName;    //门店名称
        @BindView(R.id.store_address)
        TextView storeAddress;    //门店地址

        @BindView(R.id.sale_number)
        TextView saleNumber;

        @BindView(R.id.send_place_text)
        TextView sendPlaceText;

        @BindView(R.id.freight_price_text)
        TextView freightPriceText;

        @BindView(R.id.send_place_view)
        TextView sendPlaceView;

        @BindView(R.id.flow_container)
        FlowLayout evaFlowContainer;

        @BindView(R.id.right_text)
        TextView rightText;
        @BindView(R.id.left_container)
        RelativeLayout leftContainer;
        @BindView(R.id.right_container)
        RelativeLayout rightContainer;
        @BindView(R.id.left_text)
        TextView leftText;
        @BindView(R.id.mark_count)
        TextView markCount;
        @BindView(R.id.left_divider)
        View leftDivider;
        @BindView(R.id.right_divider)
        View rightDivider;

        @BindView(R.id.score_container)
        LinearLayout scoreContainer;

        @BindView(R.id.spring_img)
        ImageView springImg;

        @BindView(R.id.coupon_layout)
        LinearLayout couponLayout;

        @BindView(R.id.coupon1_text)
        TextView coupon1Text;

        @BindView(R.id.coupon2_text)
        TextView coupon2Text;

        @BindView(R.id.activity_name_text)
        TextView activityNameText;

        @BindView(R.id.coupon_layout_right_text)
        TextView couponLayoutRightText;

        @BindView(R.id.spring_img_layout)
        LinearLayout springImgLayout;

        @BindView(R.id.goods_eva_container)
        LinearLayout goodsEvaContainer;
        @BindView(R.id.all_eva_btn)
        TextView allEvaBtn;

        @BindView(R.id.service_divider)
        View serviceDivider;
        @BindView(R.id.goods_service_container)
        LinearLayout goodsServiceContainer;

        @BindView(R.id.goods_format)
        MTextView goodsFormat;

        @BindView(R.id.car_info_text)
        MTextView carInfoText;
        @BindView(R.id.left_tip_text)
        TextView leftTipText;    //阶梯价格提示信息
        @BindView(R.id.center_tip_text)
        TextView centerTipText;
        @BindView(R.id.right_tip_text)
        TextView rightTipText;

        @BindView(R.id.sku_prop_text)
        TextView skuPropText;

        @BindView(R.id.credit_buy_layout)
        LinearLayout creditBuyLayout;

        @BindView(R.id.full_reduction_layout)
        LinearLayout fullReductionLayout;    //满减赠layout
        @BindView(R.id.full_reduction_name)
        TextView fullReductionName;    //满减赠活动名称
        @BindView(R.id.full_reduction_rule)
        TextView fullReductionRule;    //满减活动规则

        @BindView(R.id.service_attitude_mark)
        TextView serviceAttitudeMark;
        @BindView(R.id.sale_protect_layout)
        LinearLayout saleProtectLayout;

        @BindView(R.id.step_price_container)
        LinearLayout stepPriceContainer;
        @BindView(R.id.step_price_tip_container)
        LinearLayout stepPriceTipContainer;
        @BindView(R.id.left_price)
        TextView stepLeftPrice;
        @BindView(R.id.center_price)
        TextView stepCenterPrice;
        @BindView(R.id.right_price)
        TextView stepRightPrice;

        @BindView(R.id.rule_info_container)
        LinearLayout ruleInfoContainer;
        @BindView(R.id.buy_rule_info)
        TextView buyRuleInfo;
        @BindView(R.id.product_sale_amount)
        TextView productSaleAmount;
        @BindView(R.id.product_sale_amount_rule_left)
        TextView productSaleAmountRuleLeft;
        @BindView(R.id.credit_img_layout)
        LinearLayout creditImgLayout;
        @BindView(R.id.credit_convenient_banner)
        ConvenientBanner creditConvenientBanner;
        @BindView(R.id.check_all_layout)
        LinearLayout checkAllLayout;

        @BindView(R.id.store_recommend_layout)
        LinearLayout storeRecommendLayout;

        @BindView(R.id.eva_num_tip)
        TextView evaNumTipText;
        @BindView(R.id.no_evaluate_tips)
        TextView noEvaluateTips;
        @BindView(R.id.car_suitable_view)
        LinearLayout carSuitableView;
        @BindView(R.id.pay_discount_layout)
        LinearLayout payDiscountLayout;
        @BindView(R.id.eva_flow_container)
        LinearLayout evaFlowContainerLayout;
        @BindView(R.id.crm_owner)
        TextView crmOwner;    //crm所有人
        @BindView(R.id.label_layout)
        LinearLayout labelLayout;
        @BindView(R.id.store_annual_fee_img)
        ImageView storeAnnualFeeImg;

        @BindView(R.id.flag_ship_container)
        LinearLayout flagShipContainer;
        @BindView(R.id.textView4)
        TextView flagshipText;
        @BindView(R.id.store_confirm_label)
        ImageView storeConfirmLabel;
        @BindView(R.id.goods_detail_info_layout)
        LinearLayout goodsDetailInfoLayout;

        @BindView(R.id.goods_price_layout_nosale)
        LinearLayout goodsPriceLayoutNosale;
        @BindView(R.id.goods_price_nosale)
        TextView goodsPriceNoSale;
        @BindView(R.id.goods_origin_price)
        TextView goodsOriginPrice;
        @BindView(R.id.goods_content_video_layout)
        LinearLayout goodsContentVideoLayout;
        @BindView(R.id.goods_detail)
        MTextView goodsDetail;
        @BindView(R.id.select_sku_layout)
        LinearLayout selectSkuLayout;
        @BindView(R.id.store_desc_mark)
        TextView storeDescMark;
        @BindView(R.id.send_speed_mark)
        TextView sendSpeedMark;

        /**
         * Click handler for content views. The two tabs switch between the product-info and
         * evaluation panes and recolour the labels. Share traces event 503 and opens the share
         * sheet. The CRM entry shows crmOwnerText in a dialog.
         */
        @OnClick({R.id.select_sku_layout, R.id.share_btn, R.id.coupon_layout, R.id.left_container, R.id.right_container,
                R.id.crm_owner, R.id.store_addr_img, R.id.store_info_layout, R.id.all_eva_btn})
        void OnClickListener (View view) {
            switch (view.getId()) {
                case R.id.share_btn:
                    hiddenKeyboard();
                    if (!FaunaCommonUtil.isFastDoubleClick()) {
                        try {
                            TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                    TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(503),
                                            null,
                                            currentActivity.getClass(),
                                            currentActivity.getIntent()));
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }
                        showSharePopup();
                    }
                    break;
                case R.id.coupon_layout:
                    showCouponPopup();
                    break;
                case R.id.left_container:
                    goodsDetailView.setVisibility(View.VISIBLE);
                    goodsMarkLayout.setVisibility(View.GONE);
                    leftDivider.setVisibility(View.VISIBLE);
                    rightDivider.setVisibility(View.GONE);
                    leftText.setTextColor(getResources().getColor(R.color.red_1));
                    rightText.setTextColor(getResources().getColor(R.color.black_2));
                    markCount.setTextColor(getResources().getColor(R.color.black_2));
                    break;
                case R.id.right_container:
                    try {
                        TraceUtil.Companion.getInstanceLazy().sendEventTrace(
                                TraceUtil.Companion.getInstanceLazy().buildEventParams(Integer.valueOf(508),
                                        null,
                                        currentActivity.getClass(),
                                        currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }
                    goodsDetailView.setVisibility(View.GONE);
                    goodsMarkLayout.setVisibility(View.VISIBLE);
                    leftDivider.setVisibility(View.GONE);
                    rightDivider.setVisibility(View.VISIBLE);
                    leftText.setTextColor(getResources().getColor(R.color.black_2));
                    rightText.setTextColor(getResources().getColor(R.color.red_1));
                    markCount.setTextColor(getResources().getColor(R.color.red_1));
                    break;
                case R.id.crm_owner:
                    MsgUtil.confirmAndScrollContent(GoodsDetailActivity.this, true, crmOwnerText, null);
                    break;
                case R.id.store_addr_img:
                    // The map page and the store page use storeInfo and storeId from the last
                    // load.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("store_info", storeInfo);
                    pushActivityForResult(StoreMapActivity.class, bundle, 0);
                    break;
                case R.id.store_info_layout:
                    FaunaCommonUtil.pushToWhichStorePage(GoodsDetailActivity.this, storeId, 0);
                    break;
                case R.id.all_eva_btn:
                    // The all-evaluations page gets whichever ids exist, the cached evaluateMeta
                    // and a reduced copy of the store. It gets the full SpuView only when that has
                    // 100 goods or fewer.
                    Bundle bundle3 = new Bundle();
                    if (!TextUtils.isEmpty(spuId)) {
                        bundle3.putLong("spuId", Long.valueOf(spuId));
                    }

                    if (!TextUtils.isEmpty(goodsId)) {
                        bundle3.putLong("goodsId", Long.valueOf(goodsId));
                    }
                    bundle3.putSerializable("evaluateGoodsMeta", evaluateMeta);

                    CopyStoreInfo storeInfo2 = new CopyStoreInfo();
                    if (spuView.storeVO != null) {
                        storeInfo2.id = spuView.storeVO.id;
                        storeInfo2.storeNickName = spuView.storeVO.storeNickName;
                        storeInfo2.storeName = spuView.storeVO.storeName;
                        storeInfo2.imUsername = spuView.storeVO.imUsername;
                    }
                    bundle3.putSerializable("storeInfo", storeInfo2);
                    int goodsNum = FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViews) ? spuView.goodsViews.size() : 0;
                    if (goodsNum <= 100) {
                        bundle3.putSerializable("goodsDetailInfo", spuView);
                    }

                    pushView(GoodsEvaluateDetailActivity.class, bundle3);
                    break;
                case R.id.select_sku_layout:
                    openGoodsDialog(3);
                    break;
                default:
                    break;
            }
        }

        /**
         * A long press on the name copies it when it is non-empty. Returning true stops a click
         * from following.
         */
        @OnLongClick({R.id.goods_name})
        boolean OnLongClickListener (View view) {
            switch (view.getId()) {
                case R.id.goods_name:    //商品名字
                    if (!TextUtils.isEmpty(spuView.goodsName)) {
                        FaunaCommonUtil.copyText(GoodsDetailActivity.this, spuView.goodsName);
                        SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "复制成功");
                    }
                    break;
            }
            return true;
        }

        public ContentHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Share sheet for a screenshot file. The "wechat_friend", "wechat_moment" and "dingtalk"
     * actions call shareScreenShot with scene 0, 1 and -1 and then close the sheet. sharePopup is
     * assigned before any action can run, so the lambdas dismiss this sheet.
     */
    private void showScreenShotShare (String path) {
        Map<String, ReplyCommand> actions = new HashMap<>();
        ReplyCommand friendCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(this, "快修宝在线分享", "我用快修宝APP分享了一张图片给你，快去看看吧！", path, 0, "wechat");
            sharePopup.dismiss();
        });

        ReplyCommand momentCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(this, "快修宝在线分享", "我用快修宝APP分享了一张图片给你，快去看看吧！", path, 1, "wechat");
            sharePopup.dismiss();
        });

        ReplyCommand dingTalkCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(this, "快修宝在线分享", "我用快修宝APP分享了一张图片给你，快去看看吧！", path, -1, "dingtalk");
            sharePopup.dismiss();
        });

        actions.put("wechat_friend", friendCommand);
        actions.put("wechat_moment", momentCommand);
        actions.put("dingtalk", dingTalkCommand);
        sharePopup = new SharePopWindow(this, actions);
        sharePopup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showSharePopup () {
        // Share sheet for the product. The title, text, link and image come from spuView. Besides
        // the three app targets, it can fetch the share code image or copy the product link.
        shareTitle = "快修宝在线商品分享";
        shareText = "我用快修宝APP分享了一个" + spuView.goodsName + "给你，快去看看吧！";
        shareUrl = spuView.shareSpuUrl;
        shareImage = spuView.spuImg;
        Map<String, ReplyCommand> actions = new HashMap<>();
        ReplyCommand friendCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.share(this, shareUrl, shareTitle, shareText, shareImage, 0);
            sharePopup.dismiss();
        });
        ReplyCommand momentCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.share(this, shareUrl, shareTitle, shareText, shareImage, 1);
            sharePopup.dismiss();
        });

        ReplyCommand dingTalkCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.share(this, shareUrl, shareTitle, shareText, shareImage, -1, "dingtalk");
            sharePopup.dismiss();
        });

        ReplyCommand qrCommand = new ReplyCommand<>(() -> {
            loadShareQrCode();
            sharePopup.dismiss();
        });
        ReplyCommand copyUrlCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.copyText(context, spuView.shareSpuUrl);
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "商品链接已复制到粘贴板");
            sharePopup.dismiss();
        });
        actions.put("wechat_friend", friendCommand);
        actions.put("wechat_moment", momentCommand);
        actions.put("dingtalk", dingTalkCommand);
        actions.put("qr_code", qrCommand);
        actions.put("copy_url", copyUrlCommand);
        sharePopup = new SharePopWindow(this, actions);
        sharePopup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void loadShareQrCode () {
        // The response data's string form is treated as Base64, decoded to a bitmap and shown in a
        // dialog; a null bitmap leaves the image empty. The dialog window's width is set to 285
        // dp, with wrap-content height, after show().
        mProgressBar.setVisibility(View.VISIBLE);

        Net.subscribe(Net.getApi(GoodsApi.class, true).getQrCode(spuId),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onError (Throwable e) {
                        hideProgressBar();
                        ULog.d(e.getMessage());
                        SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext (Result result) {
                        hideProgressBar();
                        if (result.success) {
                            if (result.data != null) {
                                String imgUrl = result.data.toString();
                                Bitmap bitmap = AppUtil.Bytes2Bimap(Base64Util.decodeBASE64(imgUrl));
                                View view = View.inflate(currentActivity, R.layout.share_code_dailog, null);
                                ImageView codeImg = (ImageView) view.findViewById(R.id.code_img);
                                ImageView closeImg = (ImageView) view.findViewById(R.id.close_img);
                                if (bitmap != null) {
                                    codeImg.setImageDrawable(new BitmapDrawable(bitmap));
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setView(view);
                                builder.setCancelable(true);
                                final AlertDialog alertDialog = builder.create();
                                closeImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick (View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                                WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                                layoutParams.width = AppUtil.dp2px(285);
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                alertDialog.getWindow().setAttributes(layoutParams);
                            }
                        } else {
                            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, result.errorMsg);
                        }
                    }
                });
    }

    /**
     * Needs playerView from the banner. It loads the cover image, resets the track parameters and
     * the saved position, and builds the player only when none exists. The play flag comes from
     * canPlayOnNetwork and the media source from goodsVideoUrl; the player view calls initPlayer
     * again as its preparer. Because the position is reset first, haveStartPosition is false
     * below, so prepare starts from the beginning.
     */
    private void initPlayer () {
        if (playerView == null) {
            return;
        }

        dataSourceFactory = buildDataSourceFactory();

        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        playerView.requestFocus();

        playerView.setControllerShowTimeoutMs(1000);

        if (!TextUtils.isEmpty(spuView.spuImg)) {
            ImageView imageView = playerView.getCoverImage();
            if (imageView != null) {
                GlideUtil.getInstance().loadImage(this, spuView.spuImg + "!L", imageView, FaunaCommonUtil.getInstance().options);
            }
        }

        trackParameters = new DefaultTrackSelector.ParametersBuilder().build();
        resetPlaybackPosition();
        if (player == null) {
            AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
            RenderersFactory renderersFactory = new DefaultRenderersFactory(this, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
            trackSelector = new DefaultTrackSelector(factory);
            trackSelector.setParameters(trackParameters);
            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, (DrmSessionManager) null);
            player.addListener(new PlayerEventListener());
            // Auto-play depends on the network check in PlayerUtils; this is the flag that onStop
            // saves and onStart restores.
            playWhenReady = PlayerUtils.Companion.getInstanceLazy().canPlayOnNetwork(context, true);
            player.setPlayWhenReady(playWhenReady);
            player.addAnalyticsListener(new EventLogger(trackSelector));
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(() -> initPlayer());
            if (!TextUtils.isEmpty(goodsVideoUrl)) {
                mediaSource = buildMediaSource(Uri.parse(goodsVideoUrl));
            }

        }
        // The player controller's full-screen button is hidden.
        playerView.setControllerFullScreenButtonVisibility(View.GONE);
        boolean haveStartPosition = startWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            player.seekTo(startWindow, startPosition);
        }
        MediaSource mediaSource = this.mediaSource;
        if (mediaSource != null) {
            player.prepare(mediaSource, !haveStartPosition, false);
        }
    }

    private DataSource.Factory buildDataSourceFactory () {
        return PlayerUtils.Companion.getInstanceLazy().createDataSourceFactory();
    }

    /**
     * Saves the track parameters and the playback state before release, then drops the player,
     * source and selector so that the next initPlayer builds new ones.
     */
    private void releasePlayer () {
        if (player != null) {
            saveTrackParameters();
            savePlaybackState();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    /**
     * Builds a media source from goodsVideoUrl and prepares the existing player, seeking first
     * when a start position is saved. player must already exist.
     */
    private void prepareVideoSource () {
        if (TextUtils.isEmpty(goodsVideoUrl)) {
            return;
        }
        mediaSource = buildMediaSource(Uri.parse(goodsVideoUrl));
        boolean haveStartPosition = startWindow != C.INDEX_UNSET;
        if (haveStartPosition) {
            player.seekTo(startWindow, startPosition);
        }
        MediaSource mediaSource = this.mediaSource;
        if (mediaSource != null) {
            player.prepare(mediaSource, !haveStartPosition, false);
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        return buildMediaSourceWithType(uri, null);
    }

    private MediaSource buildMediaSourceWithType (Uri uri, @Nullable String overrideExtension) {
        @C.ContentType
        int type = Util.inferContentType(uri, overrideExtension);
        // Only sources inferred as C.TYPE_OTHER, meaning progressive files, get a media source. A
        // URL inferred as DASH, HLS or SmoothStreaming gives none, so the player is not prepared.
        switch (type) {
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                return null;
        }
    }

    /**
     * Player errors: a behind-live-window error clears the position and rebuilds through
     * initPlayer, and any other error only saves the state. A position discontinuity while an
     * error is pending also saves the state.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            if (isBehindLiveWindowError(e)) {
                resetPlaybackPosition();
                initPlayer();
            } else {
                savePlaybackState();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            if (player.getPlaybackError() != null) {
                savePlaybackState();
            }
        }
    }

    /**
     * Marks that no position is saved; initPlayer then prepares from the start.
     */
    private void resetPlaybackPosition () {
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
    }


    /**
     * Pages the recommendation list, 10 items per request with origin "spuDetail", keyed by spuId
     * or else goodsId. The adapter is created on the first successful page, and start 0 clears old
     * items. Example: start 0 returns 10, so loadedCount becomes 10; start 10 returns 4, fewer
     * than 10, so noMoreData is set and loadedCount becomes 14. The bar hides 500 ms after each
     * reply unless the page is finishing.
     */
    private void loadGuessULikeList (final int start) {
        PageParam param = new PageParam();
        param.start = start;
        param.pageSize = 10;
        param.origin = "spuDetail";
        if (!TextUtils.isEmpty(spuId)) {
            param.spuId = Long.parseLong(spuId);
        } else if (!TextUtils.isEmpty(goodsId)) {
            param.spuId = Long.parseLong(goodsId);
        }

        Net.subscribe(Net.getApi(MainPageApi.class, true).querySpuList(param),
                new SimpleObserver<Result<List<SpuView>>>(currentActivity) {
                    @Override
                    public void onError (Throwable e) {
                        mProgressBar.postDelayed(() -> {
                            if (mProgressBar != null && !GoodsDetailActivity.this.isFinishing()) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }, 500);
                    }

                    @Override
                    public void onNext (Result<List<SpuView>> result) {
                        if (result.success && FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                            contentHolder.guessULikeText.setVisibility(View.VISIBLE);
                            contentHolder.normalNoScrollGridView.setVisibility(View.VISIBLE);
                            if (contentHolder.normalNoScrollGridView.getAdapter() == null) {
                                guessULikeAdapter = new GuessULikeAdapter(currentActivity, param.origin);
                                contentHolder.normalNoScrollGridView.setAdapter(guessULikeAdapter);
                                contentHolder.normalNoScrollGridView.setOnItemClickListener((parent, view, position, id) -> {
                                    openRecommendGoods(guessULikeAdapter.getSpuList().get(position));
                                });
                            }
                            if (start == 0 && FaunaCommonUtil.getInstance().listIsNotNull(guessULikeAdapter.getSpuList())) {
                                guessULikeAdapter.getSpuList().clear();
                            }

                            if (result.data.size() < param.pageSize) {
                                noMoreData = true;
                            }
                            guessULikeAdapter.getSpuList().addAll(result.data);
                            loadedCount = loadedCount + result.data.size();
                            guessULikeAdapter.notifyDataSetChanged();
                        } else {
                            noMoreData = true;
                        }
                        mProgressBar.postDelayed(() -> {
                            if (mProgressBar != null && !GoodsDetailActivity.this.isFinishing()) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                });
    }

    /**
     * A non-null count goes into the tab and list titles and triggers the one-item preview. A null
     * or zero count shows the empty tip and hides the list, the button and the tags. Tag counts
     * are capped, so 1200 shows "(999+)". Each tag opens the evaluation page filtered by that tag,
     * with a trimmed SpuView.
     */
    private void bindEvaluateMeta (EvaluateGoodsMeta meta) {

        if (meta.count != null) {
            contentHolder.rightText.setText("商品评价(" + meta.count + ")");
            contentHolder.evaNumTipText.setText("所有评价（" + meta.count + "）");
            loadEvaluatePreview();
        } else {
            contentHolder.rightText.setText("商品评价");
            contentHolder.evaNumTipText.setText("所有评价");
        }

        if (meta.count == null || meta.count == 0) {
            contentHolder.noEvaluateTips.setVisibility(View.VISIBLE);
            contentHolder.allEvaBtn.setVisibility(View.GONE);
            contentHolder.goodsEvaContainer.setVisibility(View.GONE);
            contentHolder.evaFlowContainerLayout.setVisibility(View.GONE);
        } else {

            contentHolder.noEvaluateTips.setVisibility(View.GONE);
            contentHolder.allEvaBtn.setVisibility(View.VISIBLE);
            contentHolder.goodsEvaContainer.setVisibility(View.VISIBLE);
            contentHolder.evaFlowContainerLayout.setVisibility(View.VISIBLE);


            //加入标签
            if (FaunaCommonUtil.getInstance().listIsNotNull(meta.tagsAggs)) {
                contentHolder.evaFlowContainer.setVisibility(View.VISIBLE);
                // All tag views share one layout-params object: 31.5 dp high, with 11 dp top and
                // left margins.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtil.dp2px(31.5f));
                layoutParams.topMargin = AppUtil.dp2px(11f);
                layoutParams.leftMargin = AppUtil.dp2px(11f);
                for (int i = 0; i < meta.tagsAggs.size(); i++) {
                    final TextView flowText = new TextView(this);
                    flowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    flowText.setGravity(Gravity.CENTER);
                    flowText.setPadding(AppUtil.dp2px(11), 0, AppUtil.dp2px(11), 0);
                    final EvaluateTagsAgg flowEvaluateTagsAgg = meta.tagsAggs.get(i);
                    flowText.setTextColor(getResources().getColor(R.color.black_2));
                    if (flowEvaluateTagsAgg.count == null || flowEvaluateTagsAgg.count == 0) {
                        flowText.setBackgroundDrawable(getResources().getDrawable(R.drawable.red9_corners4_bg));
                        flowText.setText(flowEvaluateTagsAgg.tagName);
                    } else {
                        flowText.setBackgroundDrawable(getResources().getDrawable(R.drawable.red9_corners4_bg));
                        if (flowEvaluateTagsAgg.count > 999) {
                            flowText.setText(flowEvaluateTagsAgg.tagName + "(999+)");
                        } else {
                            flowText.setText(flowEvaluateTagsAgg.tagName + "(" + flowEvaluateTagsAgg.count + ")");
                        }

                    }

                    flowText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("evaluateTagsAgg", flowEvaluateTagsAgg);
                            if (!TextUtils.isEmpty(spuId)) {
                                bundle.putLong("spuId", Long.valueOf(spuId));
                            }
                            if (!TextUtils.isEmpty(goodsId)) {
                                bundle.putLong("goodsId", Long.valueOf(goodsId));
                            }
                            bundle.putSerializable("evaluateGoodsMeta", meta);

                            SpuView mSpuView = new SpuView();
                            mSpuView.goodsName = spuView.goodsName;
                            mSpuView.spuImg = spuView.spuImg;
                            mSpuView.goodsPricePos = spuView.goodsPricePos;
                            mSpuView.collect = spuView.collect;
                            mSpuView.buyMin = spuView.buyMin;
                            mSpuView.buyStep = spuView.buyStep;

                            CopyStoreInfo storeInfo2 = new CopyStoreInfo();
                            if (spuView.storeVO != null) {
                                storeInfo2.id = spuView.storeVO.id;
                                storeInfo2.storeNickName = spuView.storeVO.storeNickName;
                                storeInfo2.storeName = spuView.storeVO.storeName;
                                storeInfo2.imUsername = spuView.storeVO.imUsername;
                            }
                            bundle.putSerializable("storeInfo", storeInfo2);
                            int goodsNum = FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViews) ? spuView.goodsViews.size() : 0;
                            if (goodsNum <= 100) {
                                bundle.putSerializable("goodsDetailInfo", mSpuView);
                            }

                            pushView(GoodsEvaluateDetailActivity.class, bundle);
                        }
                    });
                    contentHolder.evaFlowContainer.addView(flowText, layoutParams);
                }

            } else {
                contentHolder.evaFlowContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Claims a coupon while the progress bar shows. Success shows a short message, and a failure
     * result or a network error shows the error in a dialog.
     */
    void receiveCoupon(ReceiveCouponParam param) {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(StoreApi.class, true).receiveCoupon(param),
                new SimpleObserver<Result>(currentActivity) {
                    @Override
                    public void onError (Throwable e) {
                        mProgressBar.setVisibility(View.GONE);
                        MsgUtil.netErrorDialog(currentActivity, networkErrorString);
                    }

                    @Override
                    public void onNext (Result result) {
                        if (result.success) {
                            MsgUtil.showShortMessage(currentActivity, "领取成功~");
                        } else {
                            MsgUtil.netErrorDialog(currentActivity, result.errorMsg);
                        }
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

}
