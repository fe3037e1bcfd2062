/*
 * Shows a dialog-style screen, pinned to the bottom of the window, where the user sets quantities
 * for the SKUs of one SPU and then adds them to the cart or moves on to order confirmation. On
 * first focus the SPU comes from the extra or is fetched by spuId. refreshGoodsView then sets up
 * the ladder-price progress bars, builds GoodsDialogFragment pages through buildGoodsPages, and
 * registers a total-fee listener with CallBackManager. That listener sums every page and, for
 * ladder-price or activity goods, asks a script loaded in the BridgeWebView for prices and the
 * activity-rule result, which is stored in activityRuleMatched. Buy and cart clicks first pass the
 * minimum-quantity check, then gather each page's selected SKUs in key order and send them on.
 */
package com.galbeto.fauna.activity.goods;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.evaluate.GoodsEvaluateDetailActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.adapter.NearbyStorePageAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivityJSParam;
import com.galbeto.fauna.api.entity.ActivityJSResultInfo;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.GoodsPropertyDetailView;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuStepPriceView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StepPriceHandlerResult;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.GoodsDialogFragment;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.DefaultHandler;
import com.galbeto.fauna.kotlin.api.entity.SpuActivityJSItemParam;
import com.galbeto.fauna.kotlin.api.entity.SpuActivityJSParam;
import com.galbeto.fauna.kotlin.api.entity.SpuActivityJSSkuParam;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ScreenUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.GoodsPresaleWindow;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品详情弹层
 */

public class GoodsDialogActivity extends BaseActivity {
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.indicator_divider)
    LinearLayout indicatorDivider;
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.transparent_bg)
    View transparentBg;
    @BindView(R.id.buy_now_btn)
    TextView buyNowBtn;
    @BindView(R.id.add_cart_btn)
    Button addCartBtn;
    @BindView(R.id.confirm_btn_large)
    Button confirmBtnLarge;
    @BindView(R.id.do_not_sell)
    Button donotSell;
    @BindView(R.id.car_model_detail)
    TextView carModelDetail;
    @BindView(R.id.car_model_layout)
    LinearLayout carModelLayout;
    @BindView(R.id.buy_container)
    RelativeLayout buyContainer;
    @BindView(R.id.pre_sell_tip)
    TextView preSellTip;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.left_progress_img)
    ImageView leftProImg;
    @BindView(R.id.center_progress_img)
    ImageView centerProImg;
    @BindView(R.id.right_progress_img)
    ImageView rightProImg;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.goods_price_text)
    TextView goodsPrice;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.tip_text_container)
    RelativeLayout tipTextContainer;
    @BindView(R.id.progress_container)
    RelativeLayout progressContainer;
    @BindView(R.id.total_goods_number)
    TextView totalGoodsNum;
    @BindView(R.id.total_fee_text)
    TextView totalFeeText;
    @BindView(R.id.logistic_fee_text)
    TextView logisticFeeText;
    @BindView(R.id.buy_start_tip_text)
    TextView buyStartTipText;
    @BindView(R.id.total_tip_layout)
    LinearLayout totalTipLayout;
    @BindView(R.id.title_view_container)
    LinearLayout titleViewContainer;
    @BindView(R.id.progress)
    LinearLayout mPrgress;
    @Extra
    String preActivityName;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.progressBar)
    LinearLayout progressView;
    @BindView(R.id.error_msg_text)
    TextView errorMsgText;
    @BindView(R.id.error_btn)
    Button errorBtn;
    @BindView(R.id.error_img)
    ImageView errorImg;
    @BindView(R.id.errorView)
    LinearLayout errorView;
    @Extra
    SpuView goodsDetailInfo;
    @Extra
    String spuId;
    @Extra
    String goodsId;
    @Extra
    int type;
    @Extra
    Boolean canBuyWithActivityPrice;
    @Extra
    Boolean isActivityGoods;
    @Extra
    Long termId;
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    /**
     * Starts true and is set to false by buildGoodsPages when it builds one untitled page, either
     * for a single-property SPU or for an SPU with no property list.
     */
    public boolean indicatorEnabled = true;
    private NearbyStorePageAdapter pageAdapter;
    private List<Fragment> pageFragments;
    private List<String> tabTitles;
    /**
     * JSON key under which updateStepTotal passes the selected count to the ladder-price script
     * handler.
     */
    private final String goodsNumKey = "goodsNum";
    /**
     * Start and end of the first ladder tier, parsed in refreshGoodsView. The listener offsets the
     * selected count by minStepNum before comparing it with the progress bar maximums.
     */
    private int minStepNum = 0;
    private int maxStepNum = 0;
    /**
     * Placeholder stored in goodsImgList and propertyImgMap for property values that have no
     * image. refreshGoodsView replaces it in the list, and loadPropertyImage skips it in the map.
     */
    private final String propertyImgNullTag = "PROPERTY_IMG_NULL";//为空
    /**
     * One image URL per page index, so that viewPager positions index straight into it when the
     * header image is loaded and when the gallery opens.
     */
    private ArrayList<String> goodsImgList = new ArrayList<>();
    /**
     * Maps a first-property detail id to its image URL or to the placeholder tag. It is filled in
     * buildGoodsPages and read by loadPropertyImage.
     */
    private Map<Long, String> propertyImgMap = new HashMap<>();
    /**
     * Baseline price label. It is put back whenever the selected count is zero or the ladder-price
     * script fails.
     */
    private String priceText;
    /**
     * Kept so that onActivityResult can dismiss the presale popup when the confirm screen returns
     * result code 9.
     */
    private GoodsPresaleWindow presaleWindow;
    private int addedCount = 0;
    private int pendingCount = 0;
    /**
     * For activity-priced goods, holds the SKUs whose activityId is null. updateActivityTotal
     * records their counts here and prices them at goodsPrice, outside the script.
     */
    private List<SkuView> activitySkuList;
    /**
     * Set only by updateCarInfo. Both values are copied into every GoodsInfoParam built for cart
     * or order, and stay null when no car is known.
     */
    private String userCarName;
    private Long userCarId;
    /**
     * Total count across all pages from the most recent listener call. initLoginFilter checks it
     * against buyMin.
     */
    private int selectedGoodsCount;
    /**
     * Stays false until the activity script replies with isCanBuy. While false, both
     * checkPresaleAndBuy and addSkusToCart refuse any selection that holds activity SKUs.
     */
    private boolean activityRuleMatched;


    /**
     * Nothing runs after a login. The buy and cart paths recheck login state on each click and
     * open LoginActivity again when needed.
     */
    @Override
    protected void onLoginSuccess() {}

    @Override
    protected void onLoginCancelled() {}

    /**
     * 校验是否达到最低起卖数量，未达到时提示并返回true
     */
    private boolean initLoginFilter() {
        // Activity-priced purchases skip the buyMin check; the activity script's isCanBuy result
        // governs them instead.
        if (isActivityGoods && canBuyWithActivityPrice) return false;//活动支持
        // Example: buyMin 10, unit "箱", 6 selected → the message names 10箱 and 6, and true is
        // returned so the click handler stops before buying or adding to cart.
        if (selectedGoodsCount < goodsDetailInfo.buyMin) {
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "该商品" + goodsDetailInfo.buyMin + goodsDetailInfo.unit + "起卖, 当前选择数量[" + selectedGoodsCount + "]");
            return true;
        }
        return false;
    }

    /**
     * Adds the selection to the cart. After a double-click guard and a login check, it gathers the
     * selected SKUs from every page, optionally sends a trace event, and passes the list to
     * addSkusToCart.
     */
    private void registerLoginReceiver() {
        if (FaunaCommonUtil.isFastDoubleClick()) return;
        if (!SharedPreferencesManager.getInstance().isLogin()) {
            pushView(LoginActivity.class, null);
            return;
        }

        List<SkuView> customerSkuList = new ArrayList<SkuView>();

        // Pages are visited in order. Within a page, the selected-SKU map keys are sorted
        // ascending, so keys {5, 2, 9} add their SKUs in the order 2, 5, 9.
        for (int i = 0; i < pageFragments.size(); i++) {
            Map<Integer, SkuView> skuViewsMap = ((GoodsDialogFragment) pageFragments.get(i)).getSelectedSkus();

            Set<Integer> keys = skuViewsMap.keySet();

            List<Integer> keyLists = new ArrayList<>();

            for (Integer key : keys) {
                keyLists.add(key);
            }

            Integer[] integers = keyLists.toArray(new Integer[keys.size()]);

            Arrays.sort(integers);


            for (int j = 0; j < integers.length; j++) {
                // addedCount only grows here; it is never reset inside this class.
                addedCount++;
                customerSkuList.add(skuViewsMap.get(integers[j]));
            }
        }

        // Tracing happens only when the preActivityName extra is present. The event code and class
        // are 506 with GoodsDetailActivity, or 607 with GoodsEvaluateDetailActivity when the
        // previous screen has that simple name.
        if (!TextUtils.isEmpty(preActivityName)) {
            try {
                // The trace payload has two parallel lists, SKU ids and counts, in the same order
                // as customerSkuList.
                HashMap<String, Object> map = new HashMap<>();
                List<Long> goodsIdList = new ArrayList<>();
                List<Integer> goodsCountList = new ArrayList<>();
                for (SkuView skuView:customerSkuList){
                    goodsIdList.add(skuView.id);
                    goodsCountList.add(skuView.goodsNumber);
                }
                map.put("goodsIdList", goodsIdList);
                map.put("goodsCountList", goodsCountList);
                int code = 506;
                Class cls = GoodsDetailActivity.class;
                if (TextUtils.equals(preActivityName, GoodsEvaluateDetailActivity.class.getSimpleName())) {
                    code = 607;
                    cls = GoodsEvaluateDetailActivity.class;
                }
                TraceUtil.Companion.getIns().trace(TraceUtil.Companion.getIns().buildBaseProperties(code, map, cls, currentActivity.getIntent()));
            } catch (Exception e) {
                ULog.e(e.getMessage());
            }

        }

        // An empty selection shows the "enter a quantity" prompt and sends no request.
        if (FaunaCommonUtil.getInstance().listIsNotNull(customerSkuList)) {
            addSkusToCart(customerSkuList);
        } else {
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, getResources().getString(R.string.please_entry_goods_num_string));
        }
    }

    /**
     * 立即购买
     */
    private void buyNow() {
        if (FaunaCommonUtil.isFastDoubleClick()) return;
        if (!SharedPreferencesManager.getInstance().isLogin()) {
            pushView(LoginActivity.class, null);
            return;
        }

        List<SkuView> customerSkuList = new ArrayList<SkuView>();

        // Same page-by-page, sorted-key order as the cart path, so order parameters follow page
        // order, then key order.
        for (int i = 0; i < pageFragments.size(); i++) {
            Map<Integer, SkuView> skuViewsMap = ((GoodsDialogFragment) pageFragments.get(i)).getSelectedSkus();

            Set<Integer> keys = skuViewsMap.keySet();

            List<Integer> keyLists = new ArrayList<>();

            for (Integer key : keys) {
                keyLists.add(key);
            }

            Integer[] integers = keyLists.toArray(new Integer[keys.size()]);

            Arrays.sort(integers);


            for (int j = 0; j < integers.length; j++) {
                customerSkuList.add(skuViewsMap.get(integers[j]));
            }
        }

        if (!TextUtils.isEmpty(preActivityName)) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                List<Long> goodsIdList = new ArrayList<>();
                List<Integer> goodsCountList = new ArrayList<>();
                for (SkuView skuView : customerSkuList) {
                    goodsIdList.add(skuView.id);
                    goodsCountList.add(skuView.goodsNumber);
                }
                map.put("goodsIdList", goodsIdList);
                map.put("goodsCountList", goodsCountList);
                int code = 507;
                Class cls = GoodsDetailActivity.class;
                if (TextUtils.equals(preActivityName, GoodsEvaluateDetailActivity.class.getSimpleName())) {
                    code = 608;
                    cls = GoodsEvaluateDetailActivity.class;
                }

                TraceUtil.Companion.getIns().trace(TraceUtil.Companion.getIns().buildBaseProperties(code, map, cls, currentActivity.getIntent()));
            } catch (Exception e) {
                ULog.e(e.getMessage());
            }

        }


        // checkPresaleAndBuy repeats the empty check, but this branch already shows the prompt
        // before any order building.
        if (FaunaCommonUtil.getInstance().listIsNotNull(customerSkuList)) {
            checkPresaleAndBuy(customerSkuList);
        } else {
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, getResources().getString(R.string.please_entry_goods_num_string));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.goods_dialog_activity;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Lays out the dialog from goodsDetailInfo, which must be non-null: ladder-price progress,
     * pages, button set for the entry type, the total listener, header price and image, the
     * pricing script and the car selector. The order matters, because the image fix-up reads
     * pageFragments and goodsImgList, which buildGoodsPages fills.
     */
    private void refreshGoodsView() {

        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsDetailInfo.goodsViews)) {
            // Collects SKUs with no activityId only when the goods are activity goods that may be
            // bought at the activity price. The list is appended to and never cleared here.
            if (isActivityGoods && canBuyWithActivityPrice) {
                for (SkuView skuView : goodsDetailInfo.goodsViews) {
                    if (skuView.activityId == null){
                        if (activitySkuList == null) activitySkuList = new ArrayList<>();
                        activitySkuList.add(skuView);
                    }
                }

            }
        }

        //初始化进度条
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsDetailInfo.spuStepPriceList)) {
            if (goodsDetailInfo.spuStepPriceList.size() > 0) {
                SpuStepPriceView leftSpuStepPriceView = goodsDetailInfo.spuStepPriceList.get(0);
                //计算总进度
                try {
                    // A missing or non-numeric minNum falls back to buyMin. A bad maxNum falls
                    // back to 9999, so the first bar still gets a usable maximum.
                    minStepNum = Integer.parseInt(leftSpuStepPriceView.minNum);
                } catch (Exception e) {//转换失败，就把当前的设置为最小进货量
                    minStepNum = goodsDetailInfo.buyMin;
                }
                try {
                    maxStepNum = Integer.parseInt(leftSpuStepPriceView.maxNum);
                } catch (Exception e) {//最大进货量静默处理
                    maxStepNum = 9999;
                }
                // With a single tier, the first bar spans that tier. Example: minNum 10, maxNum 50
                // → max 40.
                progressBar1.setMax(maxStepNum - minStepNum);
                leftText.setText(goodsDetailInfo.buyMin + goodsDetailInfo.unit);
            }
            if (goodsDetailInfo.spuStepPriceList.size() > 1) {
                SpuStepPriceView centerSpuStepPrice = goodsDetailInfo.spuStepPriceList.get(1);
                // A second tier resets the first bar to end where it starts. Example: minStepNum
                // 10, tier-two minNum 50 → max 40, and the centre label reads "50" plus the unit.
                progressBar1.setMax(Integer.parseInt(centerSpuStepPrice.minNum) - minStepNum);
                centerText.setText(centerSpuStepPrice.minNum + goodsDetailInfo.unit);
                progressBar1.setVisibility(View.VISIBLE);
                rightProImg.setVisibility(View.VISIBLE);
            } else {
                progressBar1.setVisibility(View.GONE);
                progressBar2.setVisibility(View.GONE);
                rightProImg.setVisibility(View.GONE);
            }
            if (goodsDetailInfo.spuStepPriceList.size() > 2) {
                SpuStepPriceView rightSpuStepPrice = goodsDetailInfo.spuStepPriceList.get(2);
                // Example: tier-three minNum 100 and a first-bar max of 40 → second-bar max 60.
                // The right label shows "100" plus the unit.
                progressBar2.setMax(Integer.parseInt(rightSpuStepPrice.minNum) - progressBar1.getMax());
                rightText.setText(rightSpuStepPrice.minNum + goodsDetailInfo.unit);
                progressBar2.setVisibility(View.VISIBLE);
                rightProImg.setVisibility(View.VISIBLE);
            } else {
                progressBar2.setVisibility(View.GONE);
                rightProImg.setVisibility(View.GONE);
            }

        }

        // With only two points, the centre marker and label are hidden, and the right label takes
        // over the centre label's text.
        if (progressBar2.getVisibility() == View.GONE) {
            centerProImg.setVisibility(View.GONE);
            rightProImg.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.GONE);
            rightText.setText(centerText.getText().toString());
        } else {
            centerProImg.setVisibility(View.VISIBLE);
        }

        //判断是否阶梯价
        if (goodsDetailInfo.beStepPrice != null && goodsDetailInfo.beStepPrice) {
            progressContainer.setVisibility(View.VISIBLE);
            tipTextContainer.setVisibility(View.VISIBLE);
            buyStartTipText.setVisibility(View.GONE);
        } else {
            progressContainer.setVisibility(View.GONE);
            tipTextContainer.setVisibility(View.GONE);
            // Without ladder pricing, the start-quantity tip appears only when buyMin is above 1.
            // Example: buyMin 5, unit "件" → "5件起卖".
            if (goodsDetailInfo.buyMin > 1) {//如果最小起送量大于1，就展示起送量
                buyStartTipText.setVisibility(View.VISIBLE);
                buyStartTipText.setText(goodsDetailInfo.buyMin + goodsDetailInfo.unit + "起卖");
            }
        }

        // Fresh lists are created before buildGoodsPages fills them. Click handlers, the listener
        // and the image fix-up below all read them.
        tabTitles = new ArrayList<>();
        pageFragments = new ArrayList<Fragment>();
        buildGoodsPages(goodsDetailInfo);

        // Types 1, 2 and 4 show the single large button and hide the buy row and cart button. Type
        // 3 shows both. Any other value leaves the layout's defaults.
        switch (type) {
            case 1://购物车
            case 2://购买
                confirmBtnLarge.setVisibility(View.VISIBLE);
                buyContainer.setVisibility(View.GONE);
                addCartBtn.setVisibility(View.GONE);
                break;
            case 3://普通
                confirmBtnLarge.setVisibility(View.GONE);
                buyContainer.setVisibility(View.VISIBLE);
                addCartBtn.setVisibility(View.VISIBLE);
                break;
            case 4://预览
                confirmBtnLarge.setVisibility(View.VISIBLE);
                buyContainer.setVisibility(View.GONE);
                addCartBtn.setVisibility(View.GONE);
                break;
        }
        //是否可加购物车
        if (TextUtils.equals(goodsDetailInfo.allowCart, "N")) addCartBtn.setVisibility(View.GONE);

        // Only one listener is held by CallBackManager at a time; onDestroy removes it. The
        // callback's own arguments are ignored, and totals are recomputed from every page.
        CallBackManager.getIns().setGoodsDialogTotalFeeChangeListener(new MyCallBack.GoodsDialogTotalFeeChangeListener() {
            @Override
            public void onTotalFeeChanged(BigDecimal totalFee, int totalNum) {
                BigDecimal totalPrice = new BigDecimal(0);
                int goodsNum = 0;
                GoodsDialogFragment goodsDialogFragment = null;
                for (int i = 0; i < pageFragments.size(); i++) {
                    goodsDialogFragment = (GoodsDialogFragment) pageFragments.get(i);
                    totalPrice = totalPrice.add(goodsDialogFragment.getTotalPrice());
                    goodsNum += goodsDialogFragment.getTotalNum();
                }
                // Activity-priced goods are priced by the activity script. Ladder-price goods are
                // priced by the ladder script. All other goods show the plain sum of page prices.
                if (isActivityGoods && canBuyWithActivityPrice) {//需要将总价（需要网络请求）和总进货量通过JS获取
                    updateActivityTotal(goodsNum, totalPrice);
                } else {
                    if (goodsDetailInfo.beStepPrice != null && goodsDetailInfo.beStepPrice) {
                        updateStepTotal(goodsNum);
                    } else {
                        totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(totalPrice)));
                    }
                }
                selectedGoodsCount = goodsNum;
                totalGoodsNum.setText(formatString(R.string.total_goods_num, goodsNum));
                // Only the current tab's badge is refreshed, with that page's own count.
                int position = viewPager.getCurrentItem();
                int goodsNumber = ((GoodsDialogFragment) pageFragments.get(position)).getTotalNum();
                indicator.setTabNumber(position, String.valueOf(goodsNumber));
                if (goodsDetailInfo.beStepPrice == null || !goodsDetailInfo.beStepPrice) {
                    return;
                }

                // Below the first tier nothing is lit. Example: minStepNum 10, 6 selected → first
                // bar at 0, left marker normal.
                if (goodsNum < minStepNum) {
                    leftProImg.setImageResource(R.drawable.ico_jingdu_normal);
                    progressBar1.setProgress(0);
                    return;
                }
                // Within the first bar. Example: minStepNum 10, first-bar max 40, 30 selected →
                // progress 20, left marker lit, next marker normal because 20 < 40.
                if (goodsNum - minStepNum <= progressBar1.getMax()) {//在最大值范围
                    progressBar1.setProgress(goodsNum - minStepNum);
                    if (goodsNum > 0) {
                        leftProImg.setImageResource(R.drawable.ico_jingdu_hl);
                    } else {
                        leftProImg.setImageResource(R.drawable.ico_jingdu_normal);
                    }
                    if (progressBar2.getVisibility() == View.GONE) {//如果只有两个进度点
                        if ((goodsNum - minStepNum) >= progressBar1.getMax()) {//最大到达最大值
                            rightProImg.setImageResource(R.drawable.ico_jingdu_hl);
                        } else {
                            rightProImg.setImageResource(R.drawable.ico_jingdu_normal);
                        }
                    } else {//三个进度点
                        // With three points, the centre marker lights once the first bar is full,
                        // and the right marker is reset until the second bar fills.
                        if ((goodsNum - minStepNum) >= progressBar1.getMax()) {
                            centerProImg.setImageResource(R.drawable.ico_jingdu_hl);
                        } else {
                            centerProImg.setImageResource(R.drawable.ico_jingdu_normal);
                        }
                        rightProImg.setImageResource(R.drawable.ico_jingdu_normal);
                    }
                    progressBar2.setProgress(0);
                } else {
                    // Past the first bar with only two points, it returns early and the markers
                    // keep their last state.
                    if (progressBar2.getVisibility() == View.GONE) return;
                    // Example: first-bar max 40, 60 selected → first bar full, left and centre
                    // lit, second-bar progress 60 − 40 = 20, right lit only if 20 reaches the
                    // second bar's max.
                    progressBar1.setProgress(progressBar1.getMax());
                    leftProImg.setImageResource(R.drawable.ico_jingdu_hl);
                    centerProImg.setImageResource(R.drawable.ico_jingdu_hl);
                    progressBar2.setProgress(goodsNum - progressBar1.getMax());
                    if (progressBar2.getProgress() >= progressBar2.getMax()) {//达到最大值
                        rightProImg.setImageResource(R.drawable.ico_jingdu_hl);
                    } else {
                        rightProImg.setImageResource(R.drawable.ico_jingdu_normal);
                    }
                }
            }
        });

        // A server-provided range text takes priority. Otherwise FaunaCommonUtil builds the text
        // from the min, max and single price fields.
        if (!TextUtils.isEmpty(goodsDetailInfo.priceRangeDisp)) {
            priceText = goodsDetailInfo.priceRangeDisp;
        } else {
            priceText = FaunaCommonUtil.getInstance().getPriceString(goodsDetailInfo.minGoodsPricePos, goodsDetailInfo.maxGoodsPricePos, goodsDetailInfo.goodsPricePos, goodsDetailInfo.goodsPrice);
        }
        goodsPrice.setText(priceText);
        // Resolves placeholder entries. A property with no image takes the current page fragment's
        // image, and an empty result falls back to spuImg. Example: [url1, PROPERTY_IMG_NULL] on
        // page 0 → entry 1 becomes page 0's fragment image, or spuImg if that is empty.
        for (int i = 0; i < goodsImgList.size(); i++) {
            String imgUrl = goodsImgList.get(i);
            if (TextUtils.equals(imgUrl, propertyImgNullTag)) {//属性图片为空，就用当前页的图片替换
                GoodsDialogFragment fragment = (GoodsDialogFragment) pageFragments.get(viewPager.getCurrentItem());
                imgUrl = fragment.getGoodsImg();
            }
            if (TextUtils.isEmpty(imgUrl)) {//如果无法从属性中获取到图片，就直接从商品中读取
                imgUrl = goodsDetailInfo.spuImg;
            }
            goodsImgList.set(i, imgUrl);
        }
        // The index check covers an image list shorter than the page count, for example when no
        // first-property details exist.
        if (viewPager.getCurrentItem() < goodsImgList.size()) {
            GlideUtil.getInstance().loadImage(this,goodsImgList.get(viewPager.getCurrentItem()) + "!S", goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
        }
        // Totals start at zero until the listener first fires.
        totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, "0.00"));
        totalGoodsNum.setText(formatString(R.string.total_goods_num, "0"));
        if (type == 4) {//查看详情页面
            totalTipLayout.setVisibility(View.GONE);
        } else {
            totalTipLayout.setVisibility(View.VISIBLE);
        }

        // Loads the script page whose handler, named by ruleHandlerName, updateActivityTotal or
        // updateStepTotal later calls. Nothing is loaded when the name or script is empty.
        if (isActivityGoods && canBuyWithActivityPrice) {//需要将总价（需要网络请求）和总进货量通过JS获取
            if (goodsDetailInfo.activityView != null && !TextUtils.isEmpty(goodsDetailInfo.activityView.ruleHandlerName) && !TextUtils.isEmpty(goodsDetailInfo.activityView.ruleHandlerScript)) {
                webView.setDefaultHandler(new DefaultHandler());
                webView.loadUrl(goodsDetailInfo.activityView.ruleHandlerScript);
            }
        } else if (goodsDetailInfo.beStepPrice != null && goodsDetailInfo.beStepPrice) {
            if (!TextUtils.isEmpty(goodsDetailInfo.ruleHandlerScript) && !TextUtils.isEmpty(goodsDetailInfo.ruleHandlerName)) {
                webView.setDefaultHandler(new DefaultHandler());
                webView.loadUrl(goodsDetailInfo.ruleHandlerScript);
            }
        }

        // needCarCategory 1 shows the car selector, seeded from the SPU's main car. When that name
        // is empty, the stored selections from shared preferences are used.
        if (goodsDetailInfo.needCarCategory == 1) {//如果需要选择车型
            carModelLayout.setVisibility(View.VISIBLE);
            updateCarInfo(goodsDetailInfo.userMainCarName, goodsDetailInfo.userMainCarId);
        } else {
            carModelLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.car_model_detail_layout, R.id.pre_sell_tip, R.id.buy_now_btn, R.id.add_cart_btn, R.id.confirm_btn_large, R.id.goods_img, R.id.left_arrow_container, R.id.right_arrow_container, R.id.errorView, R.id.error_btn, R.id.progress})
    void OnClickListener(View view) {
        switch (view.getId()) {
            // Opens the car-selection page with request code 2000. onActivityResult then rereads
            // the choice from shared preferences.
            case R.id.car_model_detail_layout://选车型
                Bundle bundle = new Bundle();
                bundle.putString("pageId", goodsDetailInfo.chooseCarPageId);
                if (!TextUtils.isEmpty(goodsDetailInfo.chooseCarPageParam)) {
                    bundle.putString("initParams", goodsDetailInfo.chooseCarPageParam);
                }
                pushActivityForResult(WeexActivity.class, bundle, 2000);
                break;
            case R.id.buy_now_btn://立即购买
                if (initLoginFilter()) return; //判断最少购买量
                buyNow();
                break;
            case R.id.add_cart_btn://添加至购物车
                if (initLoginFilter()) return; //判断最少购买量

                registerLoginReceiver();
                break;
            // The large button acts by entry type: type 1 adds to cart, type 2 buys, type 4
            // closes, and type 3 does nothing.
            case R.id.confirm_btn_large:
            switch (type) {//按入口类型处理
                case 1://购物车
                    if (initLoginFilter()) return; //判断最少购买量
                    registerLoginReceiver();
                    break;
                case 2://购买
                    if (initLoginFilter()) return; //判断最少购买量
                    buyNow();
                    break;
                case 3://普通状态下
                    break;
                case 4://查看详情
                    popView();
                    break;
            }
            break;
            case R.id.left_arrow_container://向左点击
                // Arrow clicks stop at the first and last tab. Paging goes through the indicator
                // so that tab state and the ViewPager move together.
                if (viewPager.getCurrentItem() == 0) return;
                indicator.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.right_arrow_container://向右点击
                if (viewPager.getCurrentItem() == (tabTitles.size() - 1)) return;
                indicator.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.goods_img://点击商品大图
                // The gallery opens at the current page index, with download shown and delete
                // hidden.
                if (FaunaCommonUtil.getInstance().listIsNotNull(goodsImgList)) {
                    Bundle photoBundle = new Bundle();
                    photoBundle.putBoolean("showDeleteImg", false);
                    photoBundle.putBoolean("showDownloadImg", true);
                    photoBundle.putStringArrayList("imgList", goodsImgList);
                    photoBundle.putInt("currentPos", viewPager.getCurrentItem());
                    pushView(PhotoGalleryActivity.class, photoBundle);
                }
                break;
            case R.id.error_btn:
                popView();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 9) {
            if (presaleWindow != null) {
                presaleWindow.dismiss();
            }
        } else if (resultCode == 13) {
            popView();
        }else if (requestCode == 2000){
            updateCarInfo(null,null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog activity 宽高
        setTheme(R.style.DialogActivity);
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.height = (int) (screenHeight * 0.7) + ScreenUtil.getNavigationBarHeight(this);
        p.alpha = 1.0f;      //设置本身透明度
        p.dimAmount = 0.78f;      //设置黑暗度
        p.format = PixelFormat.TRANSPARENT;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // mutate() gives this window its own copy of the drawable's state, so setting dither does
        // not change other users of the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.goods_dialog_layout_bg).mutate();
        drawable.setDither(true);
        new ColorDrawable();
        getWindow().setBackgroundDrawable(drawable);
        // A touch whose y is negative lies above the window, and it closes the dialog. Returning
        // false lets the touch continue to normal handling.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = (int) event.getY(); // 获取当前点击的纵坐标
                if (height < 0) {
                    // 点击窗口以上的空白处时退出Activity
                    popView();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView != null){
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if(viewGroup != null) {
                viewGroup.removeView(webView);
                webView.removeAllViews();
                webView.destroy();
            }
        }

        CallBackManager.getIns().removeGoodsDialogTotalFeeChangeListener();
        SharedPreferencesManager.getInstance().clearDetailCarInfo();
        SharedPreferencesManager.getInstance().clearAutoCarInfo();
    }

    @Override
    public void popView() {
        hiddenKeyboard();
        currentActivity.finish();
        overridePendingTransition(R.anim.activity_close_enter, R.anim.push_bottom_out);
    }

    @Override
    protected void onFirstFocus() {
        needsRefresh = false;
        isMainStack = true;
        if (goodsDetailInfo == null) {//直接调取接口进行加载
            progressView.setVisibility(View.VISIBLE);
            Net.startRequest(Net.getApi(GoodsApi.class, true, null).getSpuDetail(spuId, null), new SimpleObserver<Result<SpuView>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    progressView.setVisibility(View.GONE);
                }

                @Override
                public void onNext(Result<SpuView> spuViewResult) {
                    progressView.setVisibility(View.GONE);
                    if (spuViewResult.success && spuViewResult.data != null) {
                        goodsDetailInfo = spuViewResult.data;
                        refreshGoodsView();
                    }
                }
            });
        } else {
            refreshGoodsView();
        }

    }

    /**
     * Turns the selection into order parameters, plus an activity-script parameter for activity
     * SKUs. It then checks the activity rule, then stock, then presale. Presale SKUs need
     * confirmation in a popup before submitOrder runs.
     */
    private void checkPresaleAndBuy(List<SkuView> skuViews) {
        if (!FaunaCommonUtil.getInstance().listIsNotNull(skuViews)) {
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, getResources().getString(R.string.please_entry_goods_num_string));
            return;
        }
        final List<SkuView> presaleList = new ArrayList<SkuView>();
        final List<GoodsInfoParam> goodsInfoParams = new ArrayList<GoodsInfoParam>();//下单商品参数
        ActivityJSParam activityJS = new ActivityJSParam();

        List<ActivityJSGoodsInfo> activityJSGoodsList = new ArrayList<ActivityJSGoodsInfo>();
        boolean hasActivityGoods = false;//是否有活动商品
        boolean hasAbsenceGoods = false;//是否有缺货商品
        activityJS.goodsList = activityJSGoodsList;
        for (SkuView skuView : skuViews) {
            // A single out-of-stock SKU blocks the whole order. Presale SKUs are only collected
            // for the popup.
            if (TextUtils.equals(skuView.saleStatus, "absence")) {//有缺货
                hasAbsenceGoods = true;
            }
            if (TextUtils.equals(skuView.saleStatus, "preSale")) {//预售的加入预售列表
                presaleList.add(skuView);
            }
            GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
            Integer goodsCount = skuView.goodsNumber;
            // SKUs count as activity SKUs only when they carry an activityId and the activity
            // price is allowed. For each one the shared activityJS object takes the activity id
            // and name, and totalGoodsNumber is set to that SKU's count.
            if (skuView.activityId != null && canBuyWithActivityPrice) {//活动商品
                goodsInfoParam.activityId = skuView.activityId;
                activityJS.activityId = goodsDetailInfo.activityView.id;
                activityJS.totalGoodsNumber = goodsCount;
                ActivityJSGoodsInfo activityGoodsInfo = new ActivityJSGoodsInfo();
                activityGoodsInfo.basePrice = goodsDetailInfo.basePrice;
                // SKU ids go through their string form into an int.
                activityGoodsInfo.goodsId = Integer.parseInt(String.valueOf(skuView.id));
                activityGoodsInfo.goodsPrice = goodsDetailInfo.goodsPrice;
                activityGoodsInfo.storeId = goodsDetailInfo.storeVO.id;
                activityGoodsInfo.goodsNumber = goodsCount;
                activityGoodsInfo.userCarId = userCarId;
                activityGoodsInfo.userCarName = userCarName;
                activityGoodsInfo.spuId = goodsDetailInfo.id;
                activityJS.goodsList.add(activityGoodsInfo);
                if (goodsDetailInfo.activityView != null) {
                    activityJS.activityName = goodsDetailInfo.activityView.activityName;
                }
                hasActivityGoods = true;
            }
            goodsInfoParam.goodsId = Integer.parseInt(String.valueOf(skuView.id));
            goodsInfoParam.goodsNumber = goodsCount;
            goodsInfoParam.spuId = skuView.spuId;
            goodsInfoParam.userCarId = userCarId;
            goodsInfoParam.userCarName = userCarName;
            goodsInfoParams.add(goodsInfoParam);
        }

        // Checks run in this order, each returning early: activity rule not matched, then any
        // out-of-stock SKU, then the presale popup, and finally direct submission.
        if (hasActivityGoods && !activityRuleMatched) {//不符合活动规则
            showShortSnackbar("不符合活动规则");
            return;
        }
        if (hasAbsenceGoods) {//已缺货
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, formatString(R.string.buy_goods_contains_out_of_stock_goods));
            return;
        }


        if (FaunaCommonUtil.getInstance().listIsNotNull(presaleList)) {//有预售的需要弹层提示
            // Only a click on the popup's confirm button submits the order. The popup is kept in
            // presaleWindow for later dismissal.
            presaleWindow = new GoodsPresaleWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.confirm_btn_large:
                            submitOrder(activityJS, goodsInfoParams);
                            break;
                    }
                }
            });

            presaleWindow.setSkuList(presaleList);
            // Shown at the bottom, raised by the navigation bar height.
            presaleWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, -ScreenUtil.getNavigationBarHeight(currentActivity));
        } else {
            submitOrder(activityJS, goodsInfoParams);
        }
    }

    /**
     * Builds the pages from the SPU. Two properties give one page per first-property value. One
     * property gives a single page listing its values. No property list gives a single default
     * page. It then wires the ViewPager and indicator.
     */
    private void buildGoodsPages(SpuView goodsData) {

        // With no SKUs, only the error view is shown and no pages or adapter are created.
        if (!FaunaCommonUtil.getInstance().listIsNotNull(goodsData.goodsViews)) {//数据错误
            errorImg.setImageBitmap(errorImgBitmap);
            errorMsgText.setText(formatString(R.string.data_error_str));
            errorBtn.setText(closePageString);
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        List<GoodsPropertyDetailView> xDataList = new ArrayList<>();
        List<GoodsPropertyDetailView> yDataList = new ArrayList<>();
        // LinkedHashMap keeps the first-property display order, so page i matches xDataList index
        // i.
        Map<Long, List<SkuView>> xAndSkuMap = new LinkedHashMap<>();//X轴属性与SKU的对应关系，按序放置
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsData.goodsPropertyViews)) {
            // Each first-property detail becomes a tab title and an image slot; a missing image
            // stores the placeholder tag.
            if (FaunaCommonUtil.getInstance().listIsNotNull(goodsData.goodsPropertyViews.get(0).details)) {//添加第一个属性的X轴数据
                for (int i = 0; i < goodsData.goodsPropertyViews.get(0).details.size(); i++) {//遍历X轴排序后的数据
                    GoodsPropertyDetailView goodsPropertyDetailView = goodsData.goodsPropertyViews.get(0).details.get(i);
                    xDataList.add(goodsPropertyDetailView);
                    tabTitles.add(goodsPropertyDetailView.detailName);
                    String imgUrl = goodsPropertyDetailView.goodsImg;
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = propertyImgNullTag;
                    }
                    goodsImgList.add(imgUrl);
                    propertyImgMap.put(goodsPropertyDetailView.id, imgUrl);
                }
            }

            if (goodsData.goodsPropertyViews.size() > 1) {//如果是双属性，Y轴初始化
                if (FaunaCommonUtil.getInstance().listIsNotNull(goodsData.goodsPropertyViews.get(1).details)) {
                    for (int j = 0; j < goodsData.goodsPropertyViews.get(1).details.size(); j++) {//遍历Y轴排序后数据
                        GoodsPropertyDetailView goodsPropertyDetailView = goodsData.goodsPropertyViews.get(1).details.get(j);
                        yDataList.add(goodsPropertyDetailView);
                    }

                    // Groups SKUs by first property. Example: X ids [1, 2] and SKUs with
                    // propDetailId1 1, 2, 1 → page 1 gets two SKUs and page 2 gets one.
                    for (int i = 0; i < xDataList.size(); i++) {//根据X轴的属性详情匹配所有的sku
                        List<SkuView> skuList = new ArrayList<>();
                        for (SkuView goodsData1 : goodsData.goodsViews) {
                            if (goodsData1.propDetailId1.compareTo(xDataList.get(i).id) == 0) {
                                skuList.add(goodsData1);
                            }
                        }
                        xAndSkuMap.put(xDataList.get(i).id, skuList);
                    }
                }
                titleViewContainer.setVisibility(View.VISIBLE);
                indicatorDivider.setVisibility(View.VISIBLE);
                /**
                 * XY初始化完成，开始根据X的数据开始加载页面
                 */
                for (int i = 0; i < tabTitles.size(); i++) {
                    Bundle bundle = new Bundle();
                    GoodsPropertyDetailView propertyDetailView = xDataList.get(i);
                    List<SkuView> skuList = xAndSkuMap.get(propertyDetailView.id);
                    bundle.putSerializable("xDetailView", propertyDetailView);
                    bundle.putSerializable("skuViews", (Serializable) skuList);
                    bundle.putBoolean("isSingleSku", skuList.size() == 1 && tabTitles.size() == 1);
                    bundle.putSerializable("yData", (Serializable) yDataList);
                    bundle.putString("propDetailName1", goodsData.goodsPropertyViews.get(0).details.get(i).detailName);
                    bundle.putBoolean("isPreview", type == 4);
                    bundle.putBoolean("isLadderPrice", goodsData.beStepPrice != null && goodsData.beStepPrice);
                    bundle.putSerializable("spuView", goodsData);
                    Fragment fragment = new GoodsDialogFragment();
                    fragment.setArguments(bundle);
                    pageFragments.add(fragment);
                }
                viewPager.setOffscreenPageLimit(4);
            } else if (goodsData.goodsPropertyViews.size() == 1) {
                //只有一个维度的，当前属性所有详情
                for (GoodsPropertyDetailView gpd : goodsData.goodsPropertyViews.get(0).details) {
                    yDataList.add(gpd);
                }

                // Rows are padded with "默认" entries until there are as many as SKUs. Example: 2
                // values and 3 SKUs → one "默认" row added.
                while (yDataList.size() < goodsData.goodsViews.size()) {//Y轴数量不足时补默认项
                    GoodsPropertyDetailView goods = new GoodsPropertyDetailView();
                    goods.detailName = "默认";
                    yDataList.add(goods);
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("yData", (Serializable) yDataList);
                bundle.putBoolean("isSingleSku", yDataList.size() == 1);
                bundle.putBoolean("isPreview", type == 4);
                bundle.putSerializable("skuViews", (Serializable) goodsData.goodsViews);
                bundle.putBoolean("isLadderPrice", goodsData.beStepPrice != null && goodsData.beStepPrice);
                bundle.putSerializable("spuView", goodsData);
                Fragment fragment = new GoodsDialogFragment();
                fragment.setArguments(bundle);
                pageFragments.add(fragment);
                titleViewContainer.setVisibility(View.GONE);
                indicatorDivider.setVisibility(View.GONE);
                indicatorEnabled = false;
            }
        } else {//没有属性列表
            if (FaunaCommonUtil.getInstance().listIsNotNull(goodsData.goodsViews)) {
                for (int i = 0; i < goodsData.goodsViews.size(); i++) {
                    GoodsPropertyDetailView goods = new GoodsPropertyDetailView();
                    goods.detailName = "默认";
                    yDataList.add(goods);
                    goodsImgList.add(goodsData.goodsViews.get(i).goodsImg);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("isPreview", type == 4);
            bundle.putBoolean("isSingleSku", yDataList.size() == 1);
            bundle.putBoolean("isLadderPrice", goodsData.beStepPrice != null && goodsData.beStepPrice);
            bundle.putSerializable("spuView", goodsData);
            Fragment fragment = new GoodsDialogFragment();
            bundle.putSerializable("skuViews", (Serializable) goodsData.goodsViews);
            bundle.putSerializable("yData", (Serializable) yDataList);
            fragment.setArguments(bundle);
            pageFragments.add(fragment);
            tabTitles.add("默认");
            titleViewContainer.setVisibility(View.GONE);
            indicatorDivider.setVisibility(View.GONE);
            indicatorEnabled = false;
        }

        pageAdapter = new NearbyStorePageAdapter(getSupportFragmentManager(), tabTitles, pageFragments);
        if (FaunaCommonUtil.getInstance().listIsNotNull(pageAdapter.getFragments())) {
            pageAdapter.offsetItemIds(1);
        }
        viewPager.setAdapter(pageAdapter);

        // Keeps every page in memory rather than only the pages next to the current one.
        viewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        indicator.setViewPager(viewPager);
        indicator.setSelectItemTextColor(getResources().getColor(R.color.red_1));
        indicator.setNormalItemTextColor(getResources().getColor(R.color.black_1));
        // On a page change, the header image loads from goodsImgList at the new position and the
        // indicator highlights that tab.
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                GlideUtil.getInstance().loadImage(GoodsDialogActivity.this, goodsImgList.get(position) + "!S", goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
                indicator.selectTab(position);
            }
        });
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the ladder-price handler for the unit price at this count. Example: reply goodsPrice
     * 2.50 with 40 selected → total 100.00 and unit label 2.50. A zero count, a null reply or
     * success false resets the total and restores priceText.
     */
    private void updateStepTotal(int goodsNum) {
        if (webView == null) return;
        if (goodsNum == 0) {
            totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(new BigDecimal(0))));
            goodsPrice.setText(priceText);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(goodsNumKey, goodsNum);
        webView.callHandler(goodsDetailInfo.ruleHandlerName, new Gson().toJson(params), value -> {
            StepPriceHandlerResult stepPriceHandlerResult = new Gson().fromJson(value, StepPriceHandlerResult.class);
            if (stepPriceHandlerResult == null || !stepPriceHandlerResult.success) {
                totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(new BigDecimal(0))));
                goodsPrice.setText(priceText);
                ULog.e("计算价格失败");
                return;
            }
            // A successful reply without goodsPrice leaves both labels as they were.
            if (stepPriceHandlerResult.goodsPrice != null) {
                totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(stepPriceHandlerResult.goodsPrice.multiply(new BigDecimal(goodsNum)))));
                goodsPrice.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(stepPriceHandlerResult.goodsPrice)));
            }
        });
    }

    /**
     * True when the SKU's first and second property detail ids equal the given pair.
     */
    private boolean isSameSku(Long id, Long id1, SkuView skuView) {
        if (skuView.propDetailId1.compareTo(id) == 0 && skuView.propDetailId2.compareTo(id1) == 0) {
            return true;
        }
        return false;
    }

    /**
     * 提交订单
     */
    private void submitOrder(final ActivityJSParam activityJS, final List<GoodsInfoParam> goodsInfoParams) {
        if (isActivityGoods && canBuyWithActivityPrice) {
            Net.startRequest(Net.getApi(OrderApi.class, true).queryOrderRoute(goodsInfoParams), new SimpleObserver<Result<String>>(){
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showShortSnackbar(networkErrorString);
                }

                @Override
                public void onNext(Result<String> result) {
                    super.onNext(result);
                    if(result.success){
                        if(TextUtils.equals(result.data,"order")){
                            Bundle checkBundle = new Bundle();
                            boolean containNormalSku = false;
                            // The activity parameter, and the term id when it is non-null and
                            // non-zero, are attached only when every parameter has an activityId.
                            // A single normal SKU sends the list alone.
                            for (GoodsInfoParam goodsInfoParam : goodsInfoParams) {
                                if (goodsInfoParam.activityId == null){
                                    containNormalSku = true;
                                    break;
                                }
                            }
                            if (isActivityGoods && canBuyWithActivityPrice && !containNormalSku) {//活动商品且全部是活动商品
                                checkBundle.putSerializable("activityParam", activityJS);
                                if(termId != null && termId != 0) {
                                    checkBundle.putLong("termId", termId);
                                }
                            }
                            checkBundle.putSerializable("goodsInfoParamList", (Serializable) goodsInfoParams);
                            pushActivityForResult(OrderConfirmActivity.class, checkBundle, 0);
                        }else if(TextUtils.equals(result.data, "cart")){
                            MsgUtil.pureConfirm(context, "选中的商品已为您加入到购物车，赶快去结算吧~", "去结算", "取消", false, "温馨提示", (dialog, which) -> returnToMainPage("2"), (dialog, which) -> dialog.dismiss());
                        }
                    }else {
                        showShortSnackbar(result.data);
                    }
                }
            });
        } else {
            Bundle checkBundle = new Bundle();
            checkBundle.putSerializable("goodsInfoParamList", (Serializable) goodsInfoParams);
            pushActivityForResult(OrderConfirmActivity.class, checkBundle, 0);
        }
    }

    /**
     * 添加商品
     */
    private void addSkusToCart(final List<SkuView> skuList) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(skuList)) {
            List<GoodsInfoParam> customerGoodsInfoParams = new ArrayList<GoodsInfoParam>();
            boolean hasActivityGoods = false;
            for (SkuView skuView : skuList) {
                GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
                goodsInfoParam.goodsNumber = skuView.goodsNumber;
                if (skuView.activityId != null && canBuyWithActivityPrice) {//活动商品
                    goodsInfoParam.activityId = skuView.activityId;
                    hasActivityGoods = true;
                }
                goodsInfoParam.goodsId = Integer.parseInt(String.valueOf(skuView.id));
                if(mPrgress.getVisibility() == View.GONE)  mPrgress.setVisibility(View.VISIBLE);
                Map<String, String> values = null;
                // Origin values are looked up first under the spuId page key and then under the
                // goodsId key, and the first non-null map wins.
                String spuKey = buildClassPageKey(GoodsDetailActivity.class, spuId);
                Map<String, String> spuValues = BehaviourTrace.getTracePointValueMap(spuKey);
                String goodsKey = buildClassPageKey(GoodsDetailActivity.class, goodsId);
                Map<String, String> goodsValues = BehaviourTrace.getTracePointValueMap(goodsKey);
                if (spuValues!=null){
                    values = spuValues;
                }else if (goodsValues != null){
                    values = goodsValues;
                }
                new Gson().toJson(values);
                if (values != null && values.containsKey("goodsOrigin")
                        && !TextUtils.isEmpty(values.get("goodsOrigin"))) {
                    String originStr = values.get("goodsOrigin");
                    // "a" sets originType "a", and "a:b" sets originType "a" and originValue "b".
                    // Three or more parts set neither.
                    String[] origins = originStr.split(":");
                    if (origins.length == 1) {
                        goodsInfoParam.originType = origins[0];
                    } else if (origins.length == 2) {
                        goodsInfoParam.originType = origins[0];
                        goodsInfoParam.originValue = origins[1];
                    }
                }

                goodsInfoParam.userCarId = userCarId;
                goodsInfoParam.userCarName = userCarName;
                customerGoodsInfoParams.add(goodsInfoParam);
            }

            // When activity SKUs are selected and the script has not matched the rule, the
            // progress view is hidden and no request is sent.
            if (hasActivityGoods && !activityRuleMatched) {
                mPrgress.setVisibility(View.GONE);
                showShortSnackbar("不符合活动规则");
                return;
            }

            Net.startRequest(Net.getApi(CartApi.class, true).addSuperCart(customerGoodsInfoParams), new SimpleObserver<Result>(currentActivity) {
                @Override
                public void onNext(Result result) {
                    mPrgress.setVisibility(View.GONE);
                    // On success the cart broadcast is sent, result code 39 is set and the dialog
                    // closes. A server failure shows its errorMsg in a dialog.
                    if (result.success) {
                        sendCartBroadcast();
                        setResult(39);
                        popView();
                    } else {
                        ULog.e(result.errorMsg);
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mPrgress.setVisibility(View.GONE);
                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, getResources().getString(R.string.network_error_string));
                }
            });
        }
    }

    /**
     * Totals an activity selection. SKUs in activitySkuList are priced locally, and the rest go to
     * the activity script, whose isCanBuy sets activityRuleMatched. When no script-priced SKU is
     * selected, the plain sum passed in is shown and activityRuleMatched keeps its last value.
     */
    private void updateActivityTotal(int goodsNum, BigDecimal totalFee) {
        if (webView == null) return;
        if (goodsNum == 0) {
            totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(new BigDecimal(0))));
            goodsPrice.setText(priceText);
            return;
        }

        // Counts are zeroed first so that SKUs deselected since the last call do not keep their
        // old count in the local sum.
        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySkuList)) {//重置SKU
            for (SkuView skuView : activitySkuList) {
                skuView.goodsNumber = 0;
            }
        }

        List<SkuView> customerSkuList = new ArrayList<>();

        boolean isActivity = true;

        for (int i = 0; i < pageFragments.size(); i++) {
            Map<Integer, SkuView> skuViewMap = ((GoodsDialogFragment) pageFragments.get(i)).getSelectedSkus();

            Set<Integer> keys = skuViewMap.keySet();

            List<Integer> keyLists = new ArrayList<>();
            keyLists.addAll(keys);
            Integer[] integers = keyLists.toArray(new Integer[keys.size()]);

            Arrays.sort(integers);


            for (int j = 0; j < integers.length; j++) {
                SkuView skuv = skuViewMap.get(integers[j]);
                isActivity = true;
                if (skuv != null) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(activitySkuList)) {
                        for (SkuView activitySkuView : activitySkuList) {
                            // A selected SKU found in activitySkuList has its count copied there
                            // and is kept out of the script request.
                            if (skuv.id.equals(activitySkuView.id)) {//记录非活动SKU的数量
                                activitySkuView.goodsNumber = skuv.goodsNumber;
                                isActivity = false;
                                break;
                            }
                        }
                    }
                    if (isActivity) customerSkuList.add(skuv);
                }
            }
        }

        if (FaunaCommonUtil.getInstance().listIsNotNull(customerSkuList)) {
            SpuActivityJSParam spuActivityJSParam = new SpuActivityJSParam();
            List<SpuActivityJSItemParam> spuList = new ArrayList<>();
            SpuActivityJSItemParam itemParam = new SpuActivityJSItemParam();
            List<SpuActivityJSSkuParam> goodsList = new ArrayList<>();//商品skuList
            // Sum of the counts sent to the script, passed as totalGoodsNumber.
            int orderMount = 0;//总进货量
            for (SkuView skuView : customerSkuList) {
                orderMount += skuView.goodsNumber;
                SpuActivityJSSkuParam skuParam = new SpuActivityJSSkuParam();
                skuParam.setGoodsId(skuView.id);//skuID
                skuParam.setStoreId(skuView.storeId);//门店ID
                skuParam.setGoodsPrice(skuView.goodsPrice);//商品价格
                skuParam.setBasePrice(skuView.basePrice);//商品阶梯底价
                skuParam.setGoodsNumber(skuView.goodsNumber);//商品数量
                skuParam.setSpuId(goodsDetailInfo.id);
                goodsList.add(skuParam);
            }

            if (FaunaCommonUtil.getInstance().listIsNotNull(goodsList)) {
                itemParam.setGoodsList(goodsList);//商品SKU集合
                itemParam.setSpuId(goodsDetailInfo.id);//SPUID
                itemParam.setStoreId(goodsDetailInfo.storeId);//门店ID
                // buyMax comes from activityGoodsView; buyMin and buyStep come from the SPU
                // itself.
                itemParam.setBuyMax(goodsDetailInfo.activityGoodsView.buyMax);//最大购入量
                itemParam.setBuyMin(goodsDetailInfo.buyMin);//最小购入量
                itemParam.setBuyStep(goodsDetailInfo.buyStep);//最小购入步增量
                spuList.add(itemParam);
            }
            spuActivityJSParam.setSpuList(spuList);//SPU集合

            spuActivityJSParam.setTotalGoodsNumber(orderMount);//总购进量

            webView.callHandler(goodsDetailInfo.activityView.ruleHandlerName, new Gson().toJson(spuActivityJSParam), value -> {
                // The reply can arrive after the dialog has started closing, so it is ignored
                // then.
                if (isFinishing()) return;
                Logger.json(value);
                ActivityJSResultInfo activityJSResultInfo = new Gson().fromJson(value, ActivityJSResultInfo.class);
                // A missing isCanBuy is treated as false, so a silent script blocks activity
                // purchases.
                if (activityJSResultInfo.isCanBuy == null) {//不能进行活动
                    activityJSResultInfo.isCanBuy = false;
                }
                activityRuleMatched = activityJSResultInfo.isCanBuy;
                if (activityJSResultInfo.tempOrderVO != null && !TextUtils.isEmpty(activityJSResultInfo.tempOrderVO.allOrderAmount)) {
                    // Example: allOrderAmount "80.00" plus one locally priced SKU at 5 × 4 → total
                    // 100.00. Without allOrderAmount the total shows 0.00 with a failure message.
                    BigDecimal totalPriceTemp = new BigDecimal(activityJSResultInfo.tempOrderVO.allOrderAmount);
                    if (FaunaCommonUtil.getInstance().listIsNotNull(activitySkuList)) {
                        for (SkuView skuView : activitySkuList) {
                            if (skuView.goodsNumber != null) {
                                totalPriceTemp = totalPriceTemp.add(skuView.goodsPrice.multiply(new BigDecimal(skuView.goodsNumber)));
                            }
                        }
                    }
                    totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(totalPriceTemp)));
                } else {
                    totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(new BigDecimal(0))));
                    SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, "计算价格失败");
                }
            });
        } else {//没有转换为活动价商品的都是原商品，就展示原价格就行
            totalFeeText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(totalFee)));
        }
    }

    /**
     * 更新车型信息
     */
    private void updateCarInfo(String carName,Long carId) {
        userCarId = null;
        userCarName = null;
        if (!TextUtils.isEmpty(carName)){
            userCarName = carName;
            if (carId != null)  userCarId = carId;
        }else{
            String detailCarName = SharedPreferencesManager.getInstance().getDetailCarName();
            String autoCarName = SharedPreferencesManager.getInstance().getAutoCarName();
            Long detailCarId = SharedPreferencesManager.getInstance().getDetailCarId();
            Long autoCarId = SharedPreferencesManager.getInstance().getAutoCarId();
            if (!TextUtils.isEmpty(detailCarName)){
                userCarName = detailCarName;
                if (detailCarId != null && detailCarId != -1L) {
                    userCarId = detailCarId;
                }
                carName = detailCarName;
            }else if (!TextUtils.isEmpty(autoCarName)){
                userCarName = autoCarName;
                if (autoCarId != null && autoCarId != -1L) {
                    userCarId = autoCarId;
                }
                carName = autoCarName;
            } else{
                carName = "点击选择车型";
            }
        }
        carModelDetail.setText(carName);
    }

    /**
     * Swaps the header image to the given first-property value's image. Unknown ids, null and
     * placeholder entries leave the current image.
     */
    public void loadPropertyImage(Long propertyDetailId) {
        if (propertyDetailId != null && propertyImgMap.containsKey(propertyDetailId)) {
            String url = propertyImgMap.get(propertyDetailId);
            if (!TextUtils.equals(url, propertyImgNullTag)) {
                GlideUtil.getInstance().loadImage(GoodsDialogActivity.this, url + "!S", goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
            }
        }
    }
}
