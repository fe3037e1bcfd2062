/*
 * Shows one goods item fetched by id, with an image banner, prices, store details, parameters and
 * the cars it fits, and lets the user pick a quantity, buy, add to cart, collect, share, view a QR
 * code or contact the store. initViews sets up the quantity watcher, header icons and banner size,
 * then starts loadGoodsDetail. On success, bindGoodsInfo fills the views, and updateLoadingState
 * then shows or hides the error overlay from the loadFailed flag. The shared fields amount,
 * collected, goodsDetailInfo and storeInfo carry state between the network callbacks and the
 * single click handler. onActivityResult passes some result codes back to the caller so that
 * several screens close together.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.socialize.sso.UMSsoHandler;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarInfo;
import com.galbeto.fauna.api.entity.GoodsAttributeInfo;
import com.galbeto.fauna.api.entity.GoodsDetailInfo;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.share.ShareUtil;
import com.galbeto.fauna.util.ActivityCollector;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.MTextView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen logic lives in the layout callbacks that BaseActivity calls (getLayoutId, initViews,
 * reloadData). Every network call uses Retrofit callbacks, which update views and the shared
 * fields below.
 */
public class GoodsDetailActivity extends BaseActivity {

    @InjectView(2131493013)
    TextView headerTitle;
    @InjectView(2131493014)
    TextView headLeftText;
    @InjectView(2131493015)
    TextView headRightText;
    @InjectView(2131493076)
    ConvenientBanner convenientBanner;
    @InjectView(2131493095)
    TextView goodsName;
    @InjectView(2131493096)
    TextView productSeller;
    @InjectView(2131493105)
    RadioButton collectionBtn;
    @InjectView(2131493098)
    LinearLayout goodsPriceLayout;
    @InjectView(2131493099)
    TextView goodsPrice;
    @InjectView(2131493101)
    LinearLayout goodsPriceLayoutNosale;
    @InjectView(2131492972)
    LinearLayout amountNumLayout;
    @InjectView(2131493035)
    EditText totalAmountNum;
    @InjectView(2131493097)
    TextView goodsPriceOriginal;
    @InjectView(2131493103)
    TextView goodsStockAmount;
    @InjectView(2131493109)
    LinearLayout saleProtectLayout;
    @InjectView(2131493051)
    TextView storeName;
    @InjectView(2131493114)
    ImageView storeConfirmLabel;
    @InjectView(2131493116)
    TextView storeAddress;
    @InjectView(2131493120)
    MTextView goodsDetail;
    @InjectView(2131493119)
    MTextView goodsFormat;
    @InjectView(2131493121)
    LinearLayout carSuitableView;
    @InjectView(2131493122)
    MTextView carInfoText;
    @InjectView(2131493123)
    LinearLayout bottomLayout;
    @InjectView(2131493100)
    TextView goodsUnit;
    @InjectView(2131492966)
    ImageButton btnMinus;
    @InjectView(2131492968)
    ImageButton btnPlus;
    @InjectView(2131493546)
    LinearLayout mProgressBar;
    @InjectView(2131493545)
    LinearLayout progressView;
    @InjectView(2131493169)
    LinearLayout loadingErrorView;
    @InjectView(2131493170)
    ImageView loadingErrorImg;
    @InjectView(2131493171)
    TextView loadingErrorMsgText;
    @InjectView(2131493172)
    Button loadingErrorBtn;

    @InjectView(2131493112)
    LinearLayout saleProtectLayoutGone;

    @InjectView(2131493106)
    RadioButton qRCodeBtn;

    /**
     * Image URLs for the banner, filled from goodsPicVOList in bindGoodsInfo. Its size decides
     * whether the banner auto-turns, here and again in onResume.
     */
    private List<String> bannerUrls = new ArrayList<>();

    @Extra
    String goodsId;

    private String storeLongitude, storeLatitude;
    private Long storeId;

    @Override
    protected int getLayoutId() {
        return 2130903109;
    }

    @Override
    protected void initViews() {
        // The ShareUtil is created first because the share click and onActivityResult both use it.
        shareUtil = new ShareUtil(this);
        totalAmountNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field only shows a message. amount keeps its last value, so the buy and
                // cart paths check for emptiness themselves.
                if (TextUtils.isEmpty(totalAmountNum.getText().toString())) {
                    AppUtil.showShortMessage(mActivity, getResources().getString(2131099801));
                } else {
                    amount = Integer.valueOf(totalAmountNum.getText().toString());
                    if (amount < 1 || amount > 9999) {
                        // setText re-enters this watcher with the clamped value, and that second
                        // pass sets the button states. This is why the method can return here. For
                        // example, typing 0 sets "1", which then disables minus.
                        totalAmountNum.setText(String.valueOf(amount < 1 ? 1 : 9999));
                        return;
                    }
                    // Typed values outside 1..9999 are reset to the nearest bound. Minus is
                    // disabled at 1 and plus at 9999.
                    if (amount <= 1) {
                        btnMinus.setEnabled(false);
                    } else {
                        btnMinus.setEnabled(true);
                    }
                    if (amount == 9999) {
                        btnPlus.setEnabled(false);
                    } else {
                        btnPlus.setEnabled(true);
                    }
                }
            }
        });
        int imgWidth = AppUtil.dp2px(20);
        Drawable leftDrawable = getResources().getDrawable(2130837625);
        // setCompoundDrawables uses the drawable's bounds as given, so each icon is sized
        // explicitly: a 20dp square here and a 24dp square on the right.
        leftDrawable.setBounds(0, 0, imgWidth, imgWidth);
        headLeftText.setCompoundDrawables(leftDrawable, null, null, null);

        int rightImgWidth = AppUtil.dp2px(24);
        Drawable rightDrawable = getResources().getDrawable(2130837579);
        rightDrawable.setBounds(0, 0, rightImgWidth, rightImgWidth);
        headRightText.setCompoundDrawables(rightDrawable, null, null, null);
        headerTitle.setText(getResources().getString(2131099752));
        //轮播图显示宽高比为4：3
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth * 3 / 4);
        convenientBanner.setLayoutParams(lp);
        loadGoodsDetail();
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    protected void reloadData() {
        // Reloading repeats the same detail request that initViews starts.
        loadGoodsDetail();
    }

    /**
     * 绑定布局中轮播图
     *
     * @param bannerUrls
     */
    private void setupBanner(List<String> bannerUrls) {
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerUrls)
                .setPageIndicator(new int[]{2130837623, 2130837621});
        // With only one image, the page indicator is hidden and swiping is turned off.
        if (bannerUrls.size() == 1) {
            convenientBanner.setPointViewVisible(false);
            convenientBanner.setManualPageable(false);
        }
    }

    /**
     * Each banner page holds one ImageView, which createView builds and UpdateUI fills from the
     * URL for that position.
     */
    class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The "!L" suffix is added to every banner URL before loading. The click listener
            // below is empty.
            ImageUtil.loadImage(data + "!L", imageView, FaunaApplication.displayImageOptions);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 立即购买
     */
    private void buyNow() {
        // An order is always a list of GoodsInfoParam. Here it has one entry with this goods and
        // the typed quantity, and it is passed as Serializable under "goodsInfoParamList".
        List<GoodsInfoParam> goodsInfoParamList = new ArrayList<>();
        GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
        goodsInfoParam.goodsId = Integer.valueOf(goodsId);
        goodsInfoParam.goodsNumber = Integer.valueOf(totalAmountNum.getText().toString());
        goodsInfoParamList.add(goodsInfoParam);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsInfoParamList", (Serializable) goodsInfoParamList);
        // Request code 0; what OrderConfirmActivity returns is handled by the result codes in
        // onActivityResult.
        openActivityForResult(OrderConfirmActivity.class, bundle, 0);
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        if (TextUtils.isEmpty(totalAmountNum.getText())) {
            AppUtil.showShortMessage(mActivity, getResources().getString(2131099801));
        } else {
            // mProgressBar is the overlay for short actions. hideProgress clears it in both
            // callbacks, whatever the result.
            mProgressBar.setVisibility(View.VISIBLE);
            GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
            goodsInfoParam.goodsNumber = Integer.valueOf(totalAmountNum.getText().toString());
            goodsInfoParam.goodsId = Integer.valueOf(goodsId);
            Net.getService(CartApi.class).addToCart(goodsInfoParam, new Callback<Result>() {
                @Override
                public void success(Result result, Response response) {
                    hideProgress();
                    // A server-side refusal shows the server's errorMsg. A transport failure shows
                    // a fixed string instead.
                    if (result.success) {
                        AppUtil.showShortMessage(mActivity, getResources().getString(2131099696));
                        refreshCart();
                    } else {
                        AppUtil.showShortMessage(mActivity, result.errorMsg);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    hideProgress();
                    ULog.d(error.toString());
                    AppUtil.showShortMessage(mActivity, getResources().getString(2131099783));
                }
            });
        }
    }

    /**
     * 获取商品详细信息
     */
    private void loadGoodsDetail() {
        // progressView covers the screen during the full load. updateLoadingState hides it once
        // either callback has run.
        progressView.setVisibility(View.VISIBLE);
        Net.getService(GoodsApi.class).getGoodsDetail(goodsId, new Callback<Result<GoodsDetailInfo>>() {
            @Override
            public void success(Result<GoodsDetailInfo> result, Response response) {
                if (result.success) {
                    loadFailed = false;
                    goodsDetailInfo = result.data;
                    // bindGoodsInfo can itself set loadFailed when the goods is off sale. For that
                    // reason updateLoadingState runs after binding, not before.
                    bindGoodsInfo();
                } else {
                    loadFailed = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(2130837651);
                    // The text put on the error button decides what it does later: this string
                    // makes the click handler close the screen with result 8. The string set in
                    // failure makes it retry the load.
                    loadingErrorBtn.setText(getResources().getString(2131099702));
                }
                updateLoadingState();
            }

            @Override
            public void failure(RetrofitError error) {
                loadFailed = true;
                loadingErrorMsgText.setText(getResources().getString(2131099783));
                loadingErrorImg.setImageResource(2130837667);
                loadingErrorBtn.setText(getResources().getString(2131099761));
                ULog.d(error.toString());
                updateLoadingState();
            }
        });
    }

    /**
     * Hides the full-screen progress, then shows the error overlay only when loadFailed is set.
     * The content underneath stays bound either way.
     */
    final void updateLoadingState() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (loadFailed) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    final void bindGoodsInfo() {
        // storeInfo starts as an empty StoreInfo, so the store fields read below come out null
        // rather than failing when storeVO is absent.
        storeInfo = new StoreInfo();

        if (goodsDetailInfo.storeVO != null) {
            storeInfo = goodsDetailInfo.storeVO;
        }
        storeId = storeInfo.id;
        storeLatitude = storeInfo.storeLat;
        storeLongitude = storeInfo.storeLon;

        // An isOnSale of 0 still binds every view below. The error overlay, whose button leaves
        // the screen, covers them once updateLoadingState runs.
        if (goodsDetailInfo.isOnSale == 0) {
            loadFailed = true;
            loadingErrorImg.setImageResource(2130837703);
            loadingErrorMsgText.setText(getResources().getString(2131099753));
            loadingErrorBtn.setText(getResources().getString(2131099702));
        }

        //banner
        if (goodsDetailInfo.goodsPicVOList != null && goodsDetailInfo.goodsPicVOList.size() > 0) {
            for (PictureInfo info : goodsDetailInfo.goodsPicVOList) {
                bannerUrls.add(info.imgUrl);
            }
        }
        if (bannerUrls.size() > 0) {
            setupBanner(bannerUrls);
        }
        if (bannerUrls.size() > 1) {
            // Auto-turning every 6000 ms starts only when there are two or more images, matching
            // onResume.
            convenientBanner.startTurning(6000L);
        }

        // The price, quantity and bottom bar are shown by default here. The noSale check further
        // down hides them again, so that check must stay after these lines and the price blocks.
        goodsPriceLayout.setVisibility(View.VISIBLE);
        goodsPriceLayoutNosale.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        amountNumLayout.setVisibility(View.VISIBLE);

        if (goodsDetailInfo.goodsPricePos != null) {
            // goodsUnit shows the unit with a leading slash. For example, a unit of "piece"
            // displays as "/piece" beside the price.
            goodsUnit.setText("/" + goodsDetailInfo.unit);
            goodsPrice.setText("￥" + FaunaCommonUtil.transformMoney(goodsDetailInfo.goodsPricePos));
            goodsUnit.setVisibility(View.VISIBLE);
            goodsPrice.setVisibility(View.VISIBLE);
        } else {
            goodsUnit.setVisibility(View.GONE);
            goodsPrice.setVisibility(View.GONE);
        }

        if (goodsDetailInfo.basePricePos != null) {
            goodsPriceOriginal.setVisibility(View.VISIBLE);
            goodsPriceOriginal.setText("￥" + FaunaCommonUtil.transformMoney(goodsDetailInfo.basePricePos) + "/" + goodsDetailInfo.unit);
            // The base price is drawn struck through, as the original price next to goodsPrice.
            goodsPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            goodsPriceOriginal.setVisibility(View.GONE);
        }

        //不是在售商品 且为自营商品
        if ("N".equals(goodsDetailInfo.noSale) && "SELF".equals(goodsDetailInfo.storeType)) {
            goodsPriceLayout.setVisibility(View.GONE);
            goodsPriceLayoutNosale.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            amountNumLayout.setVisibility(View.GONE);
            goodsPriceOriginal.setVisibility(View.GONE);
        }


        // When collect is null, the icon and the collected flag keep their current values.
        if (goodsDetailInfo.collect != null) {
            if (goodsDetailInfo.collect) {
                Drawable rightIcon = getResources().getDrawable(2130837707);
                rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                collectionBtn.setCompoundDrawables(null, rightIcon, null, null);
                collected = true;
            } else {
                Drawable rightIcon = getResources().getDrawable(2130837706);
                rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                collectionBtn.setCompoundDrawables(null, rightIcon, null, null);
                collected = false;
            }
        }


        goodsName.setText(goodsDetailInfo.goodsName);
        // The quantity field is set from amount, which defaults to 1. This runs the watcher, which
        // also sets the minus and plus button states.
        totalAmountNum.setText(String.valueOf(amount));

        // price comes from goodsPrice, not from goodsPricePos, which is the value shown on screen.
        price = goodsDetailInfo.goodsPrice;

        if (goodsDetailInfo.goodsDesc != null) {
            Spanned spanned = Html.fromHtml(goodsDetailInfo.goodsDesc);
            if (spanned != null) {
                goodsDetail.setMText(spanned);
            }
        }

        if (storeInfo.storeNickName != null) {
            productSeller.setVisibility(View.VISIBLE);
            productSeller.setText(storeInfo.storeNickName);
        } else {
            productSeller.setVisibility(View.GONE);
        }

        // A non-null qualityAssure other than "N" or "Y" leaves both protection layouts as they
        // were.
        if (goodsDetailInfo.qualityAssure != null) {
            if ("N".equals(goodsDetailInfo.qualityAssure)) {
                saleProtectLayout.setVisibility(View.GONE);
                saleProtectLayoutGone.setVisibility(View.VISIBLE);
            } else if ("Y".equals(goodsDetailInfo.qualityAssure)) {
                saleProtectLayout.setVisibility(View.VISIBLE);
                saleProtectLayoutGone.setVisibility(View.GONE);
            }
        } else {
            saleProtectLayout.setVisibility(View.GONE);
            saleProtectLayoutGone.setVisibility(View.VISIBLE);
        }

        storeName.setText(storeInfo.storeName);
        // The address joins whichever parts are present. Province, city and district get the
        // suffixes 省, 市 and 区. For example, province "A", city "B" and address "C" give "A省B市C".
        String storeAdd = "";
        if (storeInfo.storeProvinceName != null) {
            storeAdd += storeInfo.storeProvinceName + "省";
        }
        if (storeInfo.storeCityName != null) {
            storeAdd += storeInfo.storeCityName + "市";
        }
        if (storeInfo.storeDistrictName != null) {
            storeAdd += storeInfo.storeDistrictName + "区";
        }

        if (storeInfo.storeStreetName != null) {
            storeAdd += storeInfo.storeStreetName;
        }
        if (storeInfo.storeAddress != null) {
            storeAdd += storeInfo.storeAddress;
        }
        storeAddress.setText(storeAdd);
        // storePhone is read by the call click. When it is null, a message is shown instead of a
        // dialog.
        this.storePhone = storeInfo.contactMobile;

        //参数
        String body = "";
        // body is an HTML fragment with one "<br>"-ended line per field present, rendered later
        // through Html.fromHtml. The quality line needs both quality and qualityName.
        if (goodsDetailInfo.goodsSn != null) {
            body += "商品编码：" + goodsDetailInfo.goodsSn + "<br>";
        }
        if (goodsDetailInfo.oeCode != null) {
            body += "OE码：" + goodsDetailInfo.oeCode + "<br>";
        }
        if (goodsDetailInfo.goodsNickName != null) {
            body += "商品别称：" + goodsDetailInfo.goodsNickName + "<br>";
        }
        if (goodsDetailInfo.unit != null) {
            body += "购买单位：" + goodsDetailInfo.unit + "<br>";
        }
        if (goodsDetailInfo.quality != null && goodsDetailInfo.qualityName != null) {
            body += "品质：" + goodsDetailInfo.qualityName + "<br>";
        }
        if (goodsDetailInfo.brandName != null) {
            body += "品牌：" + goodsDetailInfo.brandName + "<br>";
        }

        // goodsAttributeViewList is dereferenced without a null check, so the response must carry
        // it. attrVal is never null here, so each attribute adds a line, even when its name or
        // value is empty.
        if (goodsDetailInfo.goodsAttributeViewList.size() > 0) {
            for (int i = 0; i < goodsDetailInfo.goodsAttributeViewList.size(); i++) {
                GoodsAttributeInfo goodsAttributeInfo = goodsDetailInfo.goodsAttributeViewList.get(i);
                String attrName = "";
                if (goodsAttributeInfo.attrName != null) {
                    attrName = goodsAttributeInfo.attrName;
                }
                String attrVal = "";
                if (goodsAttributeInfo.attrValue != null) {
                    attrVal = goodsAttributeInfo.attrValue;
                }
                if (attrVal != null) {
                    body += attrName + "：" + attrVal + "<br>";
                }
            }
        }
        if (goodsDetailInfo.goodsBrief != null) {
            goodsFormat.setVisibility(View.VISIBLE);
            body += "其他说明：" + goodsDetailInfo.goodsBrief + "<br>";
        }

        // Because the body is parsed as HTML, markup in server values such as goodsBrief is
        // interpreted rather than shown as text.
        Spanned spanned = Html.fromHtml(body);
        if (spanned != null) {
            goodsFormat.setVisibility(View.VISIBLE);
            goodsFormat.setLineSpace(5);
            goodsFormat.setParagraphSpace(5);
            goodsFormat.setMText(spanned);
        } else {
            goodsFormat.setVisibility(View.GONE);
        }

        //适用车辆
        if (goodsDetailInfo.goodsCarList != null && goodsDetailInfo.goodsCarList.size() != 0) {
            carSuitableView.setVisibility(View.VISIBLE);
            List<CarInfo> carInfoList = goodsDetailInfo.goodsCarList;
            String carHtml = "";
            for (int i = 0; i < carInfoList.size(); i++) {
                CarInfo info = carInfoList.get(i);
                if (info.carBrandName != null) {
                    carHtml += info.carBrandName;
                }
                if (info.carSeriesName != null) {
                    carHtml += " " + info.carSeriesName;
                } else {
                    carHtml += " 全部车系";
                }
                if (info.yearName != null) {
                    carHtml += " " + info.yearName;
                } else {
                    carHtml += " 全部年款";
                }
                carHtml += "<br>";
            }
            Spanned sp = Html.fromHtml(carHtml);
            if (sp != null) {
                carInfoText.setLineSpace(5);
                carInfoText.setParagraphSpace(5);
                carInfoText.setMText(sp);
            }
        } else {
            carSuitableView.setVisibility(View.GONE);
        }
    }

    /**
     * 减少商品数量
     */
    private void decreaseAmount() {
        // Only amount and the field are changed here. The watcher that setText triggers clamps the
        // value and updates the button states. The minus button is disabled at 1, so a click
        // cannot take amount below 1.
        amount = amount - 1;
        totalAmountNum.setText(String.valueOf(amount));
    }

    /**
     * 增加商品数量
     */
    private void increaseAmount() {
        amount = amount + 1;
        totalAmountNum.setText(String.valueOf(amount));
    }

    /**
     * Clears only the short-action overlay. The full-load progressView is handled by
     * updateLoadingState.
     */
    final void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void toggleCollect() {
        // The click handler flips `collected` before calling this, so true means "add to
        // collection" and false means "cancel". A failed request flips it back.
        if (collected) {
            // On success, only the icon changes, because collected already holds the new state.
            // Both failure paths set collected back to false.
            Net.getService(GoodsApi.class).addCollect(goodsId, new Callback<Result>() {
                @Override
                public void success(Result result, Response response) {
                    if (result.success) {
                        Drawable drawable = getResources().getDrawable(2130837707);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        collectionBtn.setCompoundDrawables(null, drawable, null, null);
                        AppUtil.showShortMessage(mActivity, "收藏成功！");
                    } else {
                        collected = false;
                        AppUtil.showShortMessage(mActivity, "收藏失败，请重试！");
                        ULog.i(result.errorMsg);

                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    collected = false;
                    AppUtil.showShortMessage(mActivity, "收藏失败，请重试！");
                    ULog.d(error.toString());
                }
            });
        } else {
            // Mirrors the add branch: success swaps to the other icon, and failure sets collected
            // back to true.
            Net.getService(GoodsApi.class).cancelCollect(goodsId, new Callback<Result>() {
                @Override
                public void success(Result result, Response response) {
                    if (result.success) {
                        Drawable drawable = getResources().getDrawable(2130837706);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        collectionBtn.setCompoundDrawables(null, drawable, null, null);
                        AppUtil.showShortMessage(mActivity, "取消收藏成功！");
                    } else {
                        collected = true;
                        AppUtil.showShortMessage(mActivity, "取消收藏失败，请重试！");
                        ULog.i(result.errorMsg);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    collected = true;
                    AppUtil.showShortMessage(mActivity, "取消收藏失败，请重试！");
                    ULog.d(error.toString());
                }
            });
        }
    }

    /**
     * Reports a call to the store for this goods; the response is ignored.
     */
    final void recordStoreCall() {
        // Called from the confirm button before the dial intent starts, so the record is sent
        // whether or not the call connects.
        Net.getService(GoodsApi.class).addCallRecord(goodsId, new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    //load qr_code
    private void loadQrCode() {
        // The QR button is disabled until one of the callbacks re-enables it, so a second request
        // cannot start while one is pending.
        qRCodeBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        Net.getService(GoodsApi.class).getGoodsQrCode(goodsId, new Callback<Result<String>>() {
            @Override
            public void success(Result<String> result, Response response) {
                hideProgress();
                qRCodeBtn.setEnabled(true);
                if (result.success) {
                    /*
                    将二维码字符串转化为Bitmap
                    */
                    Bitmap bitmap = AppUtil.Bytes2Bimap(Base64Util.decodeBASE64(result.data));

                    View view = View.inflate(mContext, 2130903233, null);
                    final ImageView img = (ImageView) view.findViewById(2131493598);
                    ImageView close = (ImageView) view.findViewById(2131493597);

                    if (bitmap != null) {
                        img.setImageDrawable(new BitmapDrawable(bitmap));
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setView(view);
                    builder.setCancelable(true);
                    final AlertDialog dialog = builder.create();
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // The width is set to 285dp on the window of the dialog already shown, with
                    // the height wrapping its content.
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    //设置宽度
                    layoutParams.width = AppUtil.dp2px(285);
                    //设置高度
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(layoutParams);
                } else {
                    AppUtil.showShortMessage(mActivity, result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                qRCodeBtn.setEnabled(true);
                ULog.d(error.toString());
                AppUtil.showShortMessage(mActivity, getResources().getString(2131099783));
            }
        });
    }

    @OnClick({2131493014, 2131493015, 2131492955, 2131493124, 2131492966, 2131492968, 2131493172, 2131493105,
            2131493117, 2131493083, 2131493107, 2131493106, 2131493115, 2131493546, 2131493545})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case 2131493014:
                goBack();
                break;
            case 2131493015:
                // isFastDoubleClick drops repeated taps for most actions. The quantity, store-map
                // and call cases run without it.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (FaunaApplication.isLogin()) {
                        Intent intent = new Intent();
                        // A "main" broadcast with which=shopFragment is sent before backToMain, so
                        // the receiver can switch tabs as the main screen comes back.
                        intent.setAction("main");
                        intent.putExtra("which", "shopFragment");
                        sendBroadcast(intent);
                        backToMain();
                    } else {
                        openActivity(LoginActivity.class, null);
                    }
                }
                break;
            case 2131492955:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (FaunaApplication.isLogin()) {
                        // The quantity is checked again here because an empty field leaves amount
                        // unchanged, and buyNow parses the field text directly.
                        if (TextUtils.isEmpty(totalAmountNum.getText())) {
                            AppUtil.showShortMessage(mActivity, getResources().getString(2131099801));
                        } else {
                            buyNow();
                        }
                    } else {
                        openActivity(LoginActivity.class, null);
                    }
                }
                break;
            case 2131492966:
                decreaseAmount();
                break;
            case 2131492968:
                increaseAmount();
                break;
            case 2131493124:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (FaunaApplication.isLogin()) {
                        addToCart();
                    } else {
                        openActivity(LoginActivity.class, null);
                    }
                }
                break;
            case 2131493172:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // The button text set by loadGoodsDetail or bindGoodsInfo picks the action.
                    // Matching one string returns result 8 and leaves; matching the other reloads.
                    // Any other text does nothing.
                    if (getResources().getString(2131099702).equals(loadingErrorBtn.getText().toString())) {
                        setResult(8);
                        goBack();
                    }
                    if (getResources().getString(2131099761).equals(loadingErrorBtn.getText().toString())) {
                        loadGoodsDetail();
                    }
                }
                break;
            case 2131493105:
                hideKeyboard();
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (FaunaApplication.isLogin()) {
                        // Result 32 is set before the request, whether or not the collect change
                        // then succeeds.
                        setResult(32);
                        if (!collected) {
                            // Flipping collected first tells toggleCollect which request to send.
                            // Its callbacks undo the flip on failure.
                            collected = true;
                            toggleCollect();
                        } else {
                            collected = false;
                            toggleCollect();
                        }
                    } else {
                        openActivity(LoginActivity.class, null);
                    }
                }
                break;
            case 2131493106:
                hideKeyboard();
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    loadQrCode();
                }
                break;
            case 2131493107:
                hideKeyboard();
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // Reads goodsDetailInfo without a null check, so it needs a completed load.
                    // The image URL gets the "!S" suffix.
                    String shareText = "我用速达APP分享了一个" + goodsDetailInfo.goodsName + "给你，快去看看吧！";
                    String urlStr = goodsDetailInfo.shareGoodsUrl;
                    String imgUrl = goodsDetailInfo.goodsImg + "!S";
                    shareUtil.openShare("速达在线商品分享", shareText, urlStr, imgUrl);
                }
                break;
            case 2131493115:
                Bundle bundle = new Bundle();
                // The whole storeInfo is passed, which may be the empty default when the response
                // had no store.
                bundle.putSerializable("store_info", storeInfo);
                openActivityForResult(StoreMapActivity.class, bundle, 0);
                break;
            case 2131493117:
                if (storePhone != null) {
                    Msg.confirm(mActivity, "确认要拨打电话：" + storePhone + "吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recordStoreCall();
                            // ACTION_CALL dials straight away, with no dialer step, once the user
                            // confirms.
                            Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + storePhone));
                            startActivity(mIntent);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    AppUtil.showShortMessage(mActivity, "该商店暂无联系电话！");
                }
                break;
            case 2131493083:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (storeId != null) {
                        // Any StorePageActivity instances in ActivityCollector.activities are
                        // finished before a new one opens, so only one store page stays open.
                        for (Activity activity : ActivityCollector.activities) {
                            ULog.i(activity.getClass().getSimpleName());
                            if ("StorePageActivity".equals(activity.getClass().getSimpleName())) {
                                activity.finish();
                            }
                        }
                        Bundle bun = new Bundle();
                        bun.putLong("storeId", storeId);
                        openActivityForResult(StorePageActivity.class, bun, 0);
                    }
                }
                break;
            // The two overlays are in the click list with no action. A clickable view consumes
            // touches, so taps do not reach the views beneath while an overlay is visible.
            case 2131493545:

                break;
            case 2131493546:

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share controller's SSO handler for this request code, if any, gets the result first,
        // so third-party login through sharing can complete.
        UMSsoHandler ssoHandler = shareUtil.getController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Result codes 7, 8 and 10 are set again on this screen and it finishes, so the same code
        // passes down to the screen that opened it.
        if (resultCode == 7) {
            setResult(7, null);
            finish();
        } else if (resultCode == 8) {
            setResult(8, null);
            finish();
        } else if (resultCode == 10) {
            setResult(10);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerUrls.size() > 1) {
            convenientBanner.startTurning(6000L);
        }

    }

    private ShareUtil shareUtil;
    /**
     * Package-private so the confirm dialog callback can read it. It holds contactMobile from the
     * last bind.
     */
    String storePhone;
    private StoreInfo storeInfo;
    /**
     * Set from goodsPrice in bindGoodsInfo and zero before that.
     */
    private BigDecimal price = new BigDecimal(0);
    /**
     * Holds the collect state that the click handler flips and toggleCollect reverts on failure.
     * It starts from the server's collect flag when that flag is present.
     */
    private boolean collected = false;
    GoodsDetailInfo goodsDetailInfo;
    //商品数量
    int amount = 1;
    /**
     * Set by both load callbacks and by the off-sale check in bindGoodsInfo. It is read only by
     * updateLoadingState.
     */
    boolean loadFailed = false;
}
