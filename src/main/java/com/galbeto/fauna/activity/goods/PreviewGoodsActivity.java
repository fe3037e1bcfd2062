/*
 * Shows a preview of a goods draft. Once the window first gains focus, onFirstFocus inflates the
 * banner, content and flag views into the pull-to-zoom scroll view, and loadGoodsDetail then
 * requests the draft by spuId. A successful response is stored in goodsParam, copied into spuInfo
 * by initLoginFilter for the SKU dialog, and rendered into the holders by bindGoodsInfo. A failure
 * shows the loading-error view, and the text on its button later decides between reloading and
 * leaving. The field imageUrls is shared by the banner, the checks in onResume and the photo
 * gallery.
 */
package com.galbeto.fauna.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.ChatHelper;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.TransferCartActivity;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.CreateGoodsPicInfo;
import com.galbeto.fauna.api.entity.GoodsAttrInfo;
import com.galbeto.fauna.api.entity.GoodsPropertyDetailView;
import com.galbeto.fauna.api.entity.GoodsPropertyView;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.UploadGoodsParam;
import com.galbeto.fauna.api.entity.UploadGoodsSkuItem;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.receiver.NewMessageBroadcastReceiver;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.DashedLine;
import com.galbeto.fauna.widget.MTextView;
import com.galbeto.fauna.widget.zoom_widget.PullToZoomScrollViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * {@class 商品详情页}
 *
 */

public class PreviewGoodsActivity extends BaseActivity implements MyCallBack.ShowPointOrNot {
    /**
     * All three holders are created in onFirstFocus, and the code that reads their fields relies
     * on that step having run.
     */
    private ContentHolder contentHolder;
    private TitleHolder titleHolder;
    private BannerHolder bannerHolder;
    /**
     * Built from goodsParam by initLoginFilter and handed to GoodsDialogActivity. It is reused
     * across loads, and its goodsViews list is cleared rather than replaced.
     */
    private SpuView spuInfo;
    /**
     * The data of the last successful draft response. It stays null until then, and also when the
     * response carries no data.
     */
    private UploadGoodsParam goodsParam;
    private LinearLayout.LayoutParams headerParams;
    /**
     * True while cityNameText shows allCityText; the expand_text click flips it.
     */
    private boolean cityTextExpanded = false;

    /**
     * Image addresses for the banner and the gallery. The gallery receives this list cast to
     * ArrayList, which holds because it is created as one here.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * bindGoodsInfo fills both strings: allCityText with every city name, limitedCityText with
     * only the first three, each behind the same label.
     */
    private String allCityText = "";
    private String limitedCityText = "";
    private String tmpText;
    private Long tmpId;
    /**
     * Registered in every onResume and unregistered in onDestroy.
     */
    private NewMessageBroadcastReceiver messageReceiver2 = new NewMessageBroadcastReceiver(this);


    @Override
    public void showPointOrNot() {

    }

    /**
     * The draft id sent to getSpuDraftDetail, and also passed to the goods dialog as a string.
     */
    @Extra
    Long spuId;
    @Extra
    Boolean isPreview;
    /**
     * onFirstFocus maps this code to the status label; an empty or unknown code hides the label.
     */
    @Extra
    String preViewStatus;
    @BindView(R.id.header2)
    RelativeLayout header2;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.scroll_view)
    PullToZoomScrollViewEx scrollView;
    @BindView(R.id.header_title2)
    TextView headerTitle2;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.header1)
    RelativeLayout header1;
    @BindView(R.id.add_cart_btn)
    Button addCartBtn;
    @BindView(R.id.head_left_text1)
    TextView headLeftText1;
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.head_right_text1)
    TextView headRightText1;
    @BindView(R.id.head_right_text)
    TextView headRightText;
    @BindView(R.id.collection_btn)
    TextView collectionBtn;
    @BindView(R.id.do_not_sell)
    Button doNotSell;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.show_message_layout2)
    RelativeLayout showMsgLayout2;
    @BindView(R.id.red_point2)
    ImageView redPoingt2;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.head_left_text2)
    TextView headLeftText2;
    @BindView(R.id.head_right_text2)
    TextView headRightText2;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.red_point1)
    ImageView msgRedPoint;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.message_center)
    ImageView msgCenter;
    @BindView(R.id.show_message_layout1)
    RelativeLayout showMessageLayout1;
    @BindView(R.id.show_message_layout)
    RelativeLayout showMsgLayout;
    /**
     * Header buttons on the three header bars act the same for each side. Left closes the page,
     * and right opens the cart, or the login page when no one is logged in.
     */
    @OnClick({R.id.head_left_text2, R.id.head_right_text2, R.id.loading_error_btn, R.id.head_left_text1, R.id.head_right_text1, R.id.head_left_text, R.id.head_right_text, R.id.progress, R.id.progress_view})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text2:
            case R.id.head_left_text1:
            case R.id.head_left_text:
                popView();
                break;
            case R.id.progress_view:

                break;
            case R.id.head_right_text2:
            case R.id.head_right_text1:
            case R.id.head_right_text:
                // A tap that isFastDoubleClick flags is ignored.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                        pushView(TransferCartActivity.class, null);
                    } else {
                        pushView(LoginActivity.class, null);
                    }
                }
                break;
            case R.id.loading_error_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // The button's current text records which failure set it. loadGoodsDetail
                    // writes the back-to-main text on a server failure and the reload text on a
                    // network error, so this comparison selects the action.
                    if (getResources().getString(R.string.back_main_page_string).equals(loadingErrorBtn.getText().toString())) {
                        // Result code 8 is handed to the caller before the page closes.
                        setResult(8);
                        popView();
                    }
                    if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                        loadGoodsDetail();
                    }
                }
                break;
        }
    }

    /**
     * Both login outcomes, success here and cancel below, close this page.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageReceiver2.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.copy_goods_detail_activity;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // g() runs only when e() reports true; onResume uses the opposite test before it calls
        // a(6000).
        if (bannerHolder.convenientBanner.e()) {
            bannerHolder.convenientBanner.g();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The red dot on all three header bars follows the unread chat count, and it is hidden
        // whenever chat is not logged in. For example, 3 unread shows all three dots and 0 hides
        // them.
        if (ChatHelper.getInstance().isLoggedIn()) {
            if (FaunaChatUtil.getUnreadCount() != 0) {
                redPoint.setVisibility(View.VISIBLE);
                msgRedPoint.setVisibility(View.VISIBLE);
                redPoingt2.setVisibility(View.VISIBLE);
            } else {
                redPoingt2.setVisibility(View.GONE);
                redPoint.setVisibility(View.GONE);
                msgRedPoint.setVisibility(View.GONE);
            }
        } else {
            msgRedPoint.setVisibility(View.GONE);
            redPoingt2.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
        }
        messageReceiver2.register(this);
        // With one image or none, a(6000) is skipped; initBanner deals with the single-image case
        // itself.
        if (imageUrls.size() > 1 && !bannerHolder.convenientBanner.e()) {
            bannerHolder.convenientBanner.a(6000);
        }
    }

    @Override
    protected void onFirstFocus() {
        // Inflated without a parent so the scroll view can take them as its content, zoom and
        // header views.
        View contentView = layoutInflater.inflate(R.layout.preview_goods_content, null, false);
        View zoomView = layoutInflater.inflate(R.layout.goods_detail_zoom_view, null, false);
        View flagContainer = layoutInflater.inflate(R.layout.goods_detail_flag_container_layout, null, false);

        // The cart buttons and message icons are hidden on all three header bars in this preview.
        headRightText.setVisibility(View.GONE);
        headRightText1.setVisibility(View.GONE);
        headRightText2.setVisibility(View.GONE);

        showMsgLayout.setVisibility(View.GONE);
        showMsgLayout2.setVisibility(View.GONE);
        showMessageLayout1.setVisibility(View.GONE);

        // Each holder binds its fields through ButterKnife in its constructor, so the holders must
        // exist before any holder field below is used.
        contentHolder = new ContentHolder(contentView);
        titleHolder = new TitleHolder(flagContainer);
        bannerHolder = new BannerHolder(zoomView);
        scrollView.setScrollContentView(contentView);
        scrollView.setZoomView(zoomView);
        scrollView.setHeaderView(flagContainer);
        scrollView.setParallax(false);
        // The bottom bar is hidden, and so is the banner's price label.
        bottomLayout.setVisibility(View.GONE);
        bannerHolder.priceLabelLayout.setVisibility(View.GONE);
        // The zoom header is three quarters of the screen width tall; on a screen 1080 px wide
        // that is 810 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth * 3) / 4);
        scrollView.setHeaderLayoutParams(params);

        // header1's back and cart icons are drawn at 34 dp square. setCompoundDrawables draws with
        // the bounds a drawable already has, so setBounds must come first.
        int width = AppUtil.dp2px(34);
        Drawable drawable2 = getResources().getDrawable(R.drawable.ico_back_2);
        drawable2.setBounds(0, 0, width, width);
        headLeftText1.setCompoundDrawables(drawable2, null, null, null);

        int width2 = AppUtil.dp2px(34);
        Drawable drawable3 = getResources().getDrawable(R.drawable.ico_gouwuche_2);
        drawable3.setBounds(0, 0, width2, width2);
        headRightText1.setCompoundDrawables(drawable3, null, null, null);

        // loadGoodsDetail reads titleHolder, which is created above.
        loadGoodsDetail();
        // Only sizes and sets the back and cart icons on header.
        registerLoginReceiver();
        final Animation animationUp = AnimationUtils.loadAnimation(this, R.anim.back_top_show);
        final Animation animationDown = AnimationUtils.loadAnimation(this, R.anim.back_top_dismiss);
        // Both animations are forced to last one second.
        animationDown.setDuration(1000);
        animationUp.setDuration(1000);
        scrollView.setOnScrollChangeListener(new PullToZoomScrollViewEx.ScrollListener() {
            @Override
            public void onScrollChanged(PullToZoomScrollViewEx view, int l, int privateY, int oldl, int oldy) {
                // Beyond 350 px of scroll, header1 replaces header with the show and dismiss
                // animations; at 350 or less the swap reverses. Only the transition animates:
                // scrolling from 300 to 400 swaps once, and later events with header already GONE
                // only clear its animation.
                if (privateY > 350) {
                    if (header.getVisibility() == View.GONE) {
                        header.clearAnimation();
                    } else {
                        header.startAnimation(animationDown);
                        header.setVisibility(View.GONE);
                        header1.startAnimation(animationUp);
                        header1.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (header1.getVisibility() == View.VISIBLE) {
                        header1.startAnimation(animationDown);
                        header.startAnimation(animationUp);
                        header1.setVisibility(View.GONE);
                        header.setVisibility(View.VISIBLE);
                    } else {
                        header1.clearAnimation();
                    }
                }
            }
        });
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Only header1's colour depends on whether a sales user is stored. header's background is
        // cleared in both branches, with setBackground above JELLY_BEAN and setBackgroundDrawable
        // below it.
        if (SharedPreferencesManager.getInstance().getUserSales() != null) {
            if (currentapiVersion > Build.VERSION_CODES.JELLY_BEAN) {
                header.setBackground(null);
            } else {
                header.setBackgroundDrawable(null);
            }
            header1.setBackgroundColor(getResources().getColor(R.color.choose_customer_color));
        } else {
            header1.setBackgroundColor(getResources().getColor(R.color.fauna_header_bg_color));
            if (currentapiVersion > Build.VERSION_CODES.JELLY_BEAN) {
                header.setBackground(null);
            } else {
                header.setBackgroundDrawable(null);
            }
        }
        // The code first becomes an index, and the index then picks the label. For example, "WSH"
        // gives 2 and shows 审核中, while an unknown code stays 0 and hides the label.
        if (!TextUtils.isEmpty(preViewStatus)) {
            int statusIndex = 0;
            switch (preViewStatus) {
                case "YSJ":
                    // 已上架
                    statusIndex = 1;
                    break;
                case "WSH":
                    // 待审核
                    statusIndex = 2;
                    break;
                case "WTG":
                    // 未通过
                    statusIndex = 3;
                    break;
                case "YXJ":
                    // 已下架
                    statusIndex = 4;
                    break;
            }
            switch (statusIndex) {
                case 1:
                    statusText.setText("已上架");
                    statusText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    statusText.setText("审核中");
                    statusText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    statusText.setText("审核未通过");
                    statusText.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    statusText.setText("已下架");
                    statusText.setVisibility(View.VISIBLE);
                    break;
                default:
                    statusText.setVisibility(View.GONE);
                    break;
            }
        } else {
            statusText.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * Copies the draft in goodsParam into spuInfo, the shape the goods dialog reads. A null
     * goodsParam shows the data-error view and leaves spuInfo unchanged.
     */
    private void initLoginFilter() {
        if (goodsParam == null) {
            loadingErrorImg.setImageBitmap(errorImgBitmap);
            loadingErrorMsgText.setText("数据异常");
            loadingErrorBtn.setText(closePageString);
            loadingErrorView.setVisibility(View.VISIBLE);
            return;
        }

        if (spuInfo == null) {
            spuInfo = new SpuView();
        }

        spuInfo.id = goodsParam.spuId;
        // The price display fields are copied only when spuView is present; otherwise spuInfo
        // keeps whatever it held before.
        if (goodsParam.spuView != null) {
            spuInfo.priceRangeDisp = goodsParam.spuView.priceRangeDisp;
            spuInfo.minGoodsPricePos = goodsParam.spuView.minGoodsPricePos;
            spuInfo.maxGoodsPricePos = goodsParam.spuView.maxGoodsPricePos;
            spuInfo.goodsPricePos = goodsParam.spuView.goodsPricePos;
            spuInfo.goodsPrice = goodsParam.spuView.goodsPrice;
        }
        spuInfo.spuImg = goodsParam.spuImg;
        spuInfo.goodsPropertyViews = goodsParam.propInfo;
        spuInfo.buyMin = goodsParam.buyMin;
        spuInfo.buyStep = goodsParam.buyStep;

        // goodsViews is rebuilt on every call, so a reload does not double the SKU list.
        if (spuInfo.goodsViews == null) {
            spuInfo.goodsViews = new ArrayList<>();
        } else {
            spuInfo.goodsViews.clear();
        }

        // Builds one SkuView per draft SKU. Its image is the detailImg of the first detail, in the
        // first property only, whose id equals propDetailId1. For example, a SKU with
        // propDetailId1 7 takes the image of detail 7 in propInfo[0], and gets no image if no
        // detail matches.
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.skuInfoList)) {
            for (int i = 0; i < goodsParam.skuInfoList.size(); i++) {
                UploadGoodsSkuItem skuDraft = goodsParam.skuInfoList.get(i);
                SkuView skuView = new SkuView();
                skuView.goodsPricePos = skuDraft.goodsPrice;
                skuView.id = skuDraft.id;
                skuView.propDetailId1 = skuDraft.propDetailId1;
                skuView.propDetailId2 = skuDraft.propDetailId2;
                if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.propInfo)) {
                    GoodsPropertyView goodsPropertyView = goodsParam.propInfo.get(0);
                    if (goodsPropertyView.details != null) {
                        for (int j = 0; j < goodsPropertyView.details.size(); j++) {
                            GoodsPropertyDetailView detailView = goodsPropertyView.details.get(j);
                            if (detailView.id.equals(skuView.propDetailId1)) {
                                skuView.goodsImg = detailView.detailImg;
                                break;
                            }
                        }
                    }
                }
                spuInfo.goodsViews.add(skuView);
            }
        } else {
            // Without SKUs, a single SkuView carries the goods-level name, price and main image.
            SkuView skuView = new SkuView();
            skuView.goodsName = goodsParam.goodsName;
            skuView.goodsPricePos = goodsParam.goodsPrice;
            skuView.goodsImg = goodsParam.spuImg;
            spuInfo.goodsViews.add(skuView);
        }
    }

    private void registerLoginReceiver() {
        int size = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.ico_back);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);


        int size2 = AppUtil.dp2px(24.5f);
        Drawable drawable2 = getResources().getDrawable(R.drawable.btn_cart_normal);
        drawable2.setBounds(0, 0, size2, size2);
        headRightText.setCompoundDrawables(drawable2, null, null, null);
    }

    /*隐藏页面加载的进度条*/
    private void hideProgressView() {
        if (progressView != null) {
            if (progressView.getVisibility() == View.VISIBLE) {
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /*隐藏加载进度条*/
    private void hideProgressBar() {
        if (mProgressBar != null) {
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.goods_detail_string);
    }

    /**
     * Requests the draft by spuId and switches the page between its content, the error view and
     * the progress view.
     */
    private void loadGoodsDetail() {
        if (SharedPreferencesManager.getInstance().getUserSales() != null) {
            // 销售
            titleHolder.flagContainer.setVisibility(View.VISIBLE);
        } else {
            titleHolder.flagContainer.setVisibility(View.GONE);
        }
        // The progress view shown here is hidden again by hideProgressView in both onError and
        // onNext.
        progressView.setVisibility(View.VISIBLE);
        Net.subscribe(Net.create(GoodsApi.class, true).getSpuDraftDetail(spuId), new SimpleObserver<Result<UploadGoodsParam>>(this) {

            @Override
            public void onError(Throwable e) {
                // A network failure offers a reload. The reload text set on loadingErrorBtn is
                // what OnClickListener later matches.
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                loadingErrorView.setVisibility(View.VISIBLE);
                ULog.d(e.getMessage());
                hideProgressView();
            }

            @Override
            public void onNext(Result<UploadGoodsParam> result) {
                // On success, goodsParam is replaced and initLoginFilter runs before
                // bindGoodsInfo, so spuInfo is ready for the dialog. If data is null,
                // initLoginFilter shows the data-error view and binding is skipped.
                if (result.success) {
                    header2.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    goodsParam = result.data;
                    initLoginFilter();
                    if (goodsParam != null) {
                        bindGoodsInfo();
                    }
                } else {
                    // A server failure hides the scroll view and shows header2 instead, so
                    // header2's icons are sized here. The back-to-main text makes OnClickListener
                    // close the page with result 8.
                    header2.setVisibility(View.VISIBLE);
                    int size2 = AppUtil.dp2px(24.5f);
                    Drawable drawable2 = getResources().getDrawable(R.drawable.btn_cart_normal);
                    drawable2.setBounds(0, 0, size2, size2);
                    headRightText2.setCompoundDrawables(drawable2, null, null, null);
                    int size = AppUtil.dp2px(20);
                    Drawable drawable = getResources().getDrawable(R.drawable.ico_back);
                    drawable.setBounds(0, 0, size, size);
                    headLeftText2.setCompoundDrawables(drawable, null, null, null);
                    scrollView.setVisibility(View.GONE);
                    headerTitle2.setText("示例商城");
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    loadingErrorBtn.setText(getResources().getString(R.string.back_main_page_string));
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
                hideProgressView();
            }
        });
    }

    /*绑定商品详情*/
    private void bindGoodsInfo() {
        // 可售城市
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.cityNameList)) {
            // Every city name is appended, with a trailing space, to allCityText, and only indexes
            // 0 to 2 are appended to limitedCityText. For example, [A, B, C, D] gives "A B C " and
            // "A B C D ".
            for (int i = 0; i < goodsParam.cityNameList.size(); i++) {
                String skuCityStr = goodsParam.cityNameList.get(i);
                if (i < 3) {
                    limitedCityText += skuCityStr + " ";
                }
                allCityText += skuCityStr + " ";
            }
            contentHolder.citiesContainer.setVisibility(View.VISIBLE);
        } else {
            contentHolder.citiesContainer.setVisibility(View.GONE);
        }

        // A null entry concatenates as the text "null", which these replacements strip.
        limitedCityText = limitedCityText.replace("null", "");
        allCityText = allCityText.replace("null", "");
        limitedCityText = "售卖城市：" + limitedCityText;
        allCityText = "售卖城市：" + allCityText;
        contentHolder.cityNameText.setText(limitedCityText);
        // The expand link appears only when the short text leaves a city out, that is, with four
        // or more cities. With three or fewer cities, or none, the two strings match and the link
        // is hidden.
        if (!TextUtils.equals(limitedCityText, allCityText)) {
            contentHolder.expandText.setVisibility(View.VISIBLE);
        } else {
            contentHolder.expandText.setVisibility(View.GONE);
        }
        // 商品价格
        String priceText = null;
        // priceRangeDisp is used when it is not empty; otherwise getPriceString builds the text
        // from the min, max and single price fields. Without spuView, priceText stays null.
        if (goodsParam.spuView != null) {
            if (!TextUtils.isEmpty(goodsParam.spuView.priceRangeDisp)) {
                priceText = goodsParam.spuView.priceRangeDisp;
            } else {
                priceText = FaunaCommonUtil.getInstance().getPriceString(goodsParam.spuView.minGoodsPricePos, goodsParam.spuView.maxGoodsPricePos, goodsParam.spuView.goodsPricePos, goodsParam.goodsPrice);
            }
        }

        contentHolder.goodsPrice.setText(priceText);
        // For example, buyMin 2, unit 件 and buyStep 5 give "该商品2件起卖，仅支持5倍添加". A buyStep of 0 or
        // less leaves the view as the layout set it.
        if (goodsParam.buyStep == 1) {
            contentHolder.buyRuleInfo.setVisibility(View.GONE);
        } else if (goodsParam.buyStep > 1) {
            String numText = goodsParam.buyMin + goodsParam.unit;
            String resultText = "该商品" + numText + "起卖，仅支持" + goodsParam.buyStep + "倍添加";
            contentHolder.buyRuleInfo.setText(resultText);
            contentHolder.buyRuleInfo.setVisibility(View.VISIBLE);
        }

        // 绑定图片视图列表
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsParam.goodsPicDraftList)) {
            if (goodsParam.goodsPicDraftList.size() > 0) {
                for (CreateGoodsPicInfo picInfo : goodsParam.goodsPicDraftList) {
                    imageUrls.add(picInfo.imgUrl);
                }
            }
        } else {
            if (goodsParam.spuImg != null) {
                imageUrls.add(goodsParam.spuImg);
            }
        }
        // initBanner runs when there is at least one image, and a(6000) only when there are two or
        // more, the same rule onResume applies.
        if (imageUrls.size() > 0) {
            initBanner(imageUrls);
        }
        if (imageUrls.size() > 1) {
            bannerHolder.convenientBanner.a(6000);
        }
        contentHolder.goodsName.setText(goodsParam.goodsName);
        //判断标签
        contentHolder.labelLayout.setVisibility(View.VISIBLE);
        contentHolder.creditBuyLayout.setVisibility(View.GONE);
        // 质量保证
        if (null != goodsParam.qualityAssure) {
            // Only "N" and "Y" change the badge; any other non-null value leaves the layout's own
            // visibility.
            if ("N".equals(goodsParam.qualityAssure)) {
                contentHolder.saleProtectLayout.setVisibility(View.GONE);
            }
            if ("Y".equals(goodsParam.qualityAssure)) {
                contentHolder.saleProtectLayout.setVisibility(View.VISIBLE);
            }
        } else {
            contentHolder.saleProtectLayout.setVisibility(View.GONE);
        }
        if (contentHolder.creditBuyLayout.getVisibility() == View.GONE && contentHolder.saleProtectLayout.getVisibility() == View.GONE) {
            contentHolder.labelLayout.setVisibility(View.GONE);
        }

        // 商品规格
        String skeLableText = "";
        // Spec lines are joined with <br> so that Html.fromHtml renders one per line, and each
        // line appears only when its field is not empty. For example, spuSn "S1" and unit "件" give
        // "商品编码：S1<br>购买单位：件<br>".
        if (!TextUtils.isEmpty(goodsParam.spuSn)) {
            skeLableText += "商品编码：" + goodsParam.spuSn + "<br>";
        }
        if (!TextUtils.isEmpty(goodsParam.oeCode)) {
            skeLableText += "OE码：" + goodsParam.oeCode + "<br>";
        }
        if (!TextUtils.isEmpty(goodsParam.goodsNickName)) {
            skeLableText += "商品别称：" + goodsParam.goodsNickName + "<br>";
        }
        if (!TextUtils.isEmpty(goodsParam.unit)) {
            skeLableText += "购买单位：" + goodsParam.unit + "<br>";
        }
        if (!TextUtils.isEmpty(goodsParam.quality)) {
            skeLableText += "品质：" + goodsParam.qualityName + "<br>";
        }
        if (!TextUtils.isEmpty(goodsParam.brandName)) {
            skeLableText += "品牌：" + goodsParam.brandName + "<br>";
        }
        // An attribute with an empty value is skipped even if it has a name, while an empty name
        // with a value still prints as "：value".
        if (goodsParam.goodsAttrAndValList.size() > 0) {
            for (int i = 0; i < goodsParam.goodsAttrAndValList.size(); i++) {
                GoodsAttrInfo goodsAttr = goodsParam.goodsAttrAndValList.get(i);
                String specName = "";
                String specValue = "";
                if (!TextUtils.isEmpty(goodsAttr.attrName)) {
                    specName = goodsAttr.attrName;
                }
                if (!TextUtils.isEmpty(goodsAttr.attrValue)) {
                    specValue = goodsAttr.attrValue;
                }
                if (!TextUtils.isEmpty(specValue)) {
                    skeLableText += specName + "：" + specValue + "<br>";
                }
            }
        }
        if (!TextUtils.isEmpty(goodsParam.goodsBrief)) {
            contentHolder.goodsFormat.setVisibility(View.VISIBLE);
            skeLableText += "其他说明：" + goodsParam.goodsBrief + "<br>";
        }
        // needCarCategory is compared with 1; any other value adds no line.
        if (goodsParam.needCarCategory == 1) {
            skeLableText += "下单时必选车型：是" + "<br>";
        }
        Spanned newCarInfo = Html.fromHtml(skeLableText);
        if (newCarInfo != null) {
            contentHolder.goodsFormat.setVisibility(View.VISIBLE);
            contentHolder.goodsFormat.setParagraphSpacingDP(5);
            contentHolder.goodsFormat.setLineSpacingDP(5);
            contentHolder.goodsFormat.setMText(newCarInfo);
        } else {
            contentHolder.goodsFormat.setVisibility(View.GONE);
        }

        // 适用车型
        if (goodsParam.goodsCarDraftList != null && goodsParam.goodsCarDraftList.size() != 0) {
            contentHolder.carSuitableView.setVisibility(View.VISIBLE);
            List<CarCategoryInfo> carCategoryInfos = goodsParam.goodsCarDraftList;
            String skeLabelCarText = "";
            for (int i = 0; i < carCategoryInfos.size(); i++) {
                CarCategoryInfo carCategoryInfo = carCategoryInfos.get(i);
                if (carCategoryInfo.carBrandName != null) {
                    skeLabelCarText += carCategoryInfo.carBrandName;
                }
                if (carCategoryInfo.carSeriesName != null) {
                    skeLabelCarText += " " + carCategoryInfo.carSeriesName;
                } else {
                    skeLabelCarText += " 全部车系";
                }
                if (carCategoryInfo.yearName != null) {
                    skeLabelCarText += " " + carCategoryInfo.yearName;
                } else {
                    skeLabelCarText += " 全部年款";
                }
                skeLabelCarText += "<br>";
            }
            Spanned newCarInfoText = Html.fromHtml(skeLabelCarText);
            if (newCarInfoText != null) {
                contentHolder.carInfoText.setParagraphSpacingDP(5);
                contentHolder.carInfoText.setLineSpacingDP(5);
                contentHolder.carInfoText.setMText(newCarInfoText);
            }
        } else {
            contentHolder.carSuitableView.setVisibility(View.GONE);
        }
        // The detail-info section and the store confirmation badge are hidden in this preview.
        contentHolder.goodsDetailInfoLayout.setVisibility(View.GONE);
        contentHolder.storeConfirmLabel.setVisibility(View.GONE);
    }

    /**
     * Views of the scrollable content. They are bound by ButterKnife.bind in the constructor,
     * which also routes the expand_text, select_sku_layout and store_addr_img clicks to
     * OnClickListener.
     */
    class ContentHolder {
        @BindView(R.id.webview)
        WebView webView;
        @BindView(R.id.goods_detail_info_layout)
        LinearLayout goodsDetailInfoLayout;
        @BindView(R.id.buy_rule_info)
        TextView buyRuleInfo;
        @BindView(R.id.sell_cities_layout)
        LinearLayout sellCitiesLayout;
        @BindView(R.id.cities_container)
        LinearLayout citiesContainer;
        @BindView(R.id.city_name_text)
        TextView cityNameText;
        @BindView(R.id.expand_text)
        TextView expandText;

        @BindView(R.id.label_layout)
        LinearLayout labelLayout;
        @BindView(R.id.credit_buy_layout)
        LinearLayout creditBuyLayout;
        @BindView(R.id.credit_img_layout)
        LinearLayout creditImgLayout;
        @BindView(R.id.credit_convenient_banner)
        ConvenientBanner creditConvenientBanner;
        @BindView(R.id.spring_img)
        ImageView springImg;
        @BindView(R.id.spring_img_layout)
        LinearLayout springImgLayout;
        @BindView(R.id.sale_protect_layout)
        LinearLayout saleProtectLayout;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.store_confirm_label)
        ImageView storeConfirmLabel;
        @BindView(R.id.store_address)
        TextView storeAddress;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.goods_format)
        MTextView goodsFormat;
        @BindView(R.id.goods_detail)
        MTextView goodsDetail;
        @BindView(R.id.car_suitable_view)
        LinearLayout carSuitableView;
        @BindView(R.id.car_info_text)
        MTextView carInfoText;

        public ContentHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Opens GoodsDialogActivity from the bottom with the given type. spuId always goes along
         * as a string, so the dialog still has the id when spuInfo is left out.
         */
        private void openGoodsDialog(int type) {
            if (FaunaCommonUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(PreviewGoodsActivity.this, GoodsDialogActivity.class);
            Bundle bundle = new Bundle();
            // skuCount is 0 when goodsViews fails listIsNotNull. Under the limit below, 100 SKUs
            // still attach spuInfo and 101 do not.
            int skuCount = FaunaCommonUtil.getInstance().listIsNotNull(spuInfo.goodsViews) ? spuInfo.goodsViews.size() : 0;
            if (skuCount <= 100) {
                // 当规格过多时, 不在intent携带spuInfo数据
                bundle.putSerializable("goodsDetailInfo", spuInfo);
            }
            bundle.putInt("type", type);
            bundle.putBoolean("isActivityGoods", false);
            bundle.putString("spuId", String.valueOf(spuId));
            intent.putExtras(bundle);
            // Uses request code 0, and the slide animation replaces the default transition.
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        }

        @OnClick({R.id.expand_text, R.id.select_sku_layout, R.id.store_addr_img})
        void OnClickListener(View view) {
            switch (view.getId()) {
                case R.id.expand_text:
                    // Switches between the short and the full city text, and the link label
                    // changes to match. The flag is flipped after the views change, so it reflects
                    // what is now shown.
                    if (cityTextExpanded) {
                        cityNameText.setText(limitedCityText);
                        expandText.setText(formatString(R.string.expand_str));
                    } else {
                        cityNameText.setText(allCityText);
                        expandText.setText(formatString(R.string.close_string));
                    }
                    cityTextExpanded = !cityTextExpanded;
                    break;
                case R.id.select_sku_layout:
                    // Type 4 is passed to the dialog as it is.
                    openGoodsDialog(4);
                    break;
            }
        }

    }

    /**
     * Binds a price and sell-cities row through ButterKnife in its constructor.
     */
    class ItemViewHolder {
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.sell_cities_label)
        TextView sellCitiesLabel;
        @BindView(R.id.cities_text)
        TextView citiesText;
        @BindView(R.id.expand_text)
        TextView expandText;
        @BindView(R.id.close_text)
        TextView closeText;
        @BindView(R.id.dash_line)
        DashedLine dashLine;
        @BindView(R.id.sell_cities_layout)
        LinearLayout sellCitiesLayout;

        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class TitleHolder {
        @BindView(R.id.qizhi_container)
        RelativeLayout flagContainer;

        public TitleHolder(View view) {
            ButterKnife.bind(this, view);
            // After binding, the flag container is set to 79 dp wide and moved 55 dp down using
            // FrameLayout params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppUtil.dp2px(79), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = AppUtil.dp2px(55);
            flagContainer.setLayoutParams(params);
        }
    }


    /**
     * Banner page holder: createView makes one full-size ImageView per holder, and UpdateUI loads
     * that page's image into it.
     */
    class NetworkImageHolderView implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, final int position, String url) {
            // The "!L" suffix is appended to each address before loading; the gallery later
            // receives the addresses without it.
            GlideUtil.getInstance().loadImage(PreviewGoodsActivity.this, url + "!L", imageView, FaunaCommonUtil.getInstance().options);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a page opens PhotoGalleryActivity over the whole imageUrls list,
                    // starting at that page's position.
                    if (imageUrls != null && imageUrls.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("imgList", (ArrayList<String>) imageUrls);
                        bundle.putInt("currentPos", position);
                        // 图片查看，下载
                        bundle.putBoolean("showDownloadImg", true);
                        // 不支持删除
                        bundle.putBoolean("showDeleteImg", false);
                        pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
                    }
                }
            });
        }
    }

    /**
     * Views of the zoom header: the image carousel, and a price label that onFirstFocus hides.
     */
    class BannerHolder {
        @BindView(R.id.convenient_banner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.price_label_layout)
        LinearLayout priceLabelLayout;

        public BannerHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gives the banner a holder factory and the image list, then two indicator drawables. Each
     * page gets a new NetworkImageHolderView.
     */
    private void initBanner(List<String> imgList) {
        bannerHolder.convenientBanner.a(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, imgList).setPageIndicator(new int[]{R.drawable.ico_2spots, R.drawable.ico_1spots});

        // With exactly one image, manual paging is turned off and a(false) and g() are called. The
        // check reads imageUrls, the same list bindGoodsInfo passes in.
        if (imageUrls.size() == 1) {
            bannerHolder.convenientBanner.a(false);
            bannerHolder.convenientBanner.setManualPageable(false);
            bannerHolder.convenientBanner.g();
        }
    }
}
