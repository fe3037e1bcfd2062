package com.galbeto.fauna.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.easeui.widget.ToggleButton;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.product.ChooseFloralActivity;
import com.galbeto.fauna.activity.product.UploadProductSelectActivity;
import com.galbeto.fauna.activity.product.UploadProductSelectCategoryActivity;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.CreateGoodsAttr;
import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.GoodsAttrInfo;
import com.galbeto.fauna.api.entity.PatternInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreWareHouseInfo;
import com.galbeto.fauna.api.entity.UploadProductSelectCarResultParam;
import com.galbeto.fauna.api.entity.WareHousePriceInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UploadProductStepTwoActivity extends BaseActivity {

    /**
     * Attribute input boxes, each inserted at the index of its attribute in
     * goodsParam.attrInfoList; collectAttributeValues pairs them with that list by the same index,
     * so the two must stay aligned.
     */
    List<EditText> attrEditTexts = new ArrayList<>();

    /**
     * Request codes route results in onActivityResult; the ones used there as case labels must
     * differ from each other, or the switch would not compile.
     */
    private static final int REQUEST_CODE_BRAND = 0;
    private static final int REQUEST_CODE_QUALITY = 1;
    private static final int REQUEST_CODE_CATEGORY = 2;
    private static final int REQUEST_CODE_CAR_TYPE = 10;
    /**
     * These two are final instance fields with constant initializers, which makes them constant
     * variables and lets them serve as case labels.
     */
    private final int floralRequestCode = 4;
    private final int priceRequestCode = 3;
    private static final int REQUEST_CODE_SPARE = 2;
    /**
     * Shows the dash-joined category path rather than a brand; validation treats empty text here
     * as no category chosen.
     */
    @BindView(R.id.brand_name_text)
    TextView productTypeText;
    @BindView(R.id.product_name)
    EditText productName;
    @BindView(R.id.product_unit_text)
    EditText productUnitText;
    @BindView(R.id.product_price_text)
    EditText productPriceText;
    @BindView(R.id.attribute_container)
    LinearLayout attrContainer;
    @BindView(R.id.next_step_btn)
    Button completeBtn;
    @BindView(R.id.oe_code)
    EditText OECodeText;
    @BindView(R.id.other_notes_text)
    EditText otherNotesText;
    @BindView(R.id.toggle_button)
    ToggleButton toggleButton;
    @BindView(R.id.rmb_text)
    TextView rmbText;
    @BindView(R.id.package_num_text)
    EditText packageNumText;
    @BindView(R.id.package_unit_text)
    EditText packageUnitText;
    @BindView(R.id.ico_triangle)
    ImageView icoTriangle;
    @BindView(R.id.unified_price_text)
    TextView unifiedPriceText;
    @BindView(R.id.product_brand)
    TextView productBrand;
    /**
     * Shown while loadGoodsAttributes waits for the attribute list and hidden on either outcome.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressLayout;
    @BindView(R.id.start_sell)
    EditText startSell;
    @BindView(R.id.et_increase)
    EditText etIncrease;
    @BindView(R.id.unit_text)
    TextView unitText1;
    @BindView(R.id.unit_text2)
    TextView unitText2;
    @BindView(R.id.info_text)
    TextView infoText;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;


    /**
     * True only after the pattern query returned a non-empty list; decides whether the pattern
     * attribute becomes a picker row or is left out or hidden.
     */
    private boolean hasPatterns;
    /**
     * Name label inside the pattern row; stays null until a pattern row is built, so
     * onActivityResult checks it before writing.
     */
    private TextView floralNameText;
    /**
     * Patterns for the current brand, handed to ChooseFloralActivity and used to resolve a stored
     * pattern id to its name.
     */
    private List<PatternInfo> patternInfos;
    /**
     * Chosen pattern; its id becomes the value of the pattern attribute when values are collected.
     */
    private PatternInfo selectedPattern;
    /**
     * Working draft; onActivityResult, fillViewsFromGoods and validateAndFillGoods replace it with
     * the stored copy, so values held only in this object are lost at those points unless saved
     * first.
     */
    private CreateGoodsParam goodsParam = SharedPreferencesManager.getInstance().getGoodsParam();

    /**
     * Always false in this class; it is sent to the step three screen as come_from_step_two.
     */
    private boolean cameFromStepTwo = false;
    /**
     * 仓库价格数组
     */
    private ArrayList<StoreWareHouseInfo> warehouseInfos = new ArrayList<>();
    /**
     * 起购量
     */
    private int minBuyCount = 1;
    /**
     * 递增量
     */
    private int buyStepCount = 1;

    /**
     * Car selections returned from step three; passed back to it on the next visit and to the
     * caller when leaving with at least one car.
     */
    private UploadProductSelectCarResultParam carResultParam = new UploadProductSelectCarResultParam();

    @Override
    protected int getLayoutId() {
        return R.layout.upload_product_step_two_activity;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Handles only RESULT_OK. onPause stored the draft when the child screen opened, so reloading
     * first keeps this screen's values and also picks up anything the child wrote to the stored
     * copy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            goodsParam = SharedPreferencesManager.getInstance().getGoodsParam();
            switch (requestCode) {
                // A new brand changes the pattern list, so for the default category the attributes
                // (and with them the patterns) are loaded again.
                case REQUEST_CODE_BRAND:

                    if (data != null) {
                        BrandInfo brandInfo = (BrandInfo) data.getSerializableExtra("brand");
                        productBrand.setText(brandInfo.brandName);
                        goodsParam.brandId = brandInfo.id;
                        goodsParam.brandName = brandInfo.brandName;
                        if (goodsParam.catId != null && goodsParam.catId.equals(defaultCatId)) {
                            loadGoodsAttributes(goodsParam.catId);
                        }

                    }

                    break;
                // Builds a display path from fullNamePath; for "/A/B/C" the split gives "", "A",
                // "B", "C", the empty part is dropped and the result is "A-B-C".
                case REQUEST_CODE_CATEGORY:

                    if (data != null) {
                        Category category = (Category) data.getSerializableExtra("type");


                        //全品类路径
                        String fullPath = category.fullNamePath;
                        String[] pathStr = fullPath.split("/");
                        List<String> pathList = new ArrayList<>();
                        for (String str : pathStr) {
                            if (!"/".equals(str) && !"".equals(str)) {
                                pathList.add(str);
                            }
                        }

                        String allpath = "";
                        for (int i = 0; i < pathList.size(); i++) {
                            if (i == pathList.size() - 1) {
                                allpath = allpath + pathList.get(i);
                            } else {
                                allpath = allpath + pathList.get(i) + "-";
                            }
                        }
                        productTypeText.setText(allpath);
                        goodsParam.catId = category.id;
                        goodsParam.catName = allpath;

                        // Old rows no longer match the new category, and rows are inserted by
                        // index, so the list is emptied before any rebuild.
                        if (attrEditTexts != null) {
                            attrEditTexts.clear();
                        }
                        // The default category is not loaded here; it needs a brand for its
                        // patterns and is picked up by the deferred load at the end of this
                        // method.
                        if (!goodsParam.catId.equals(defaultCatId)) {
                            loadGoodsAttributes(goodsParam.catId);
                        }

                    }
                    break;
                case REQUEST_CODE_CAR_TYPE:

                    // A RESULT_OK with no data from step three closes this screen as well, passing
                    // RESULT_OK on to its caller.
                    if (data == null) {
                        setResult(RESULT_OK);
                        popView();
                    } else {
                        carResultParam =
                                (UploadProductSelectCarResultParam) data.getSerializableExtra("step_three_data");
                    }
                    break;

                // The returned price list replaces warehousePrices, and each base price is copied
                // by index into the list shown on the next price visit: warehouseAndCityViewList
                // when editing, warehouseInfos when creating, so that list must be at least as
                // long.
                case priceRequestCode:
                    if (data.getSerializableExtra("priceInfo") != null) {
                        if (goodsParam.warehousePrices == null) {
                            goodsParam.warehousePrices = new ArrayList<>();
                        }
                        goodsParam.warehousePrices = (List<WareHousePriceInfo>) data.getSerializableExtra("priceInfo");
                        for (int priceSize = 0; priceSize < goodsParam.warehousePrices.size(); priceSize++) {
                            if (SharedPreferencesManager.isEditingGoods) {
                                goodsParam.warehouseAndCityViewList.get(priceSize).basePrice =
                                        goodsParam.warehousePrices.get(priceSize).basePrice;
                            } else {
                                warehouseInfos.get(priceSize).basePrice =
                                        goodsParam.warehousePrices.get(priceSize).basePrice;
                            }
                        }

                    }
                    // Stored at once so a later reload of the draft keeps the new prices.
                    SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
                    break;
                // Shows the chosen pattern name; the id is only written into the attributes when
                // values are collected.
                case floralRequestCode:
                    if (data != null && floralNameText != null) {
                        selectedPattern = (PatternInfo) data.getSerializableExtra("patternInfo");
                        floralNameText.setText(selectedPattern.patternName);
                    }
                    break;
                default:
                    break;
            }

            // Deferred pattern load for the default category, run only when creating and once both
            // category and brand are set; pendingPatternLoad is cleared here and set again when
            // the pattern query fails or returns nothing, so a later return retries.
            if (goodsParam.catId != null && goodsParam.brandId != null && goodsParam.catId.equals(defaultCatId)
                    && pendingPatternLoad && !SharedPreferencesManager.isEditingGoods) {
                loadGoodsAttributes(goodsParam.catId);
                pendingPatternLoad = false;
            }
            SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
        }
    }

    /**
     * Both login outcomes close this screen.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * Shown while the warehouse list loads.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;


    /**
     * Fills the form from the stored draft. The price mode chosen first decides the price branch
     * further down, so that order matters; loadWarehousePrices may switch the mode again when its
     * reply arrives.
     */
    private void fillViewsFromGoods() {
        goodsParam = SharedPreferencesManager.getInstance().getGoodsParam();

        List<StoreWareHouseInfo> warehousePrices = goodsParam.warehouseAndCityViewList;

        // A non-empty warehouse list means per-warehouse template pricing, which hides the single
        // price field.
        if (warehousePrices != null && warehousePrices.size() > 0) {
            infoText.setText("定价");
            unifiedPriceText.setVisibility(View.VISIBLE);
            productPriceText.setVisibility(View.GONE);
            icoTriangle.setVisibility(View.VISIBLE);
            rmbText.setVisibility(View.GONE);
        } else {
            infoText.setText("统一定价");
            productPriceText.setVisibility(View.VISIBLE);
            unifiedPriceText.setVisibility(View.GONE);
            icoTriangle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goodsParam.oeCode)) {
            OECodeText.setText(goodsParam.oeCode);
        }

        if (!TextUtils.isEmpty(goodsParam.goodsName)) {
            productName.setText(goodsParam.goodsName);
        }

        if (!TextUtils.isEmpty(goodsParam.brandName) && !TextUtils.isEmpty(String.valueOf(goodsParam.brandId))) {
            productBrand.setText(goodsParam.brandName);
        }

        if (!TextUtils.isEmpty(goodsParam.unit)) {
           productUnitText.setText(goodsParam.unit);
            unitText1.setText(" " + goodsParam.unit);
            unitText2.setText(" " + goodsParam.unit);
        }

        if (!TextUtils.isEmpty(goodsParam.packUnit)) {
            packageUnitText.setText(goodsParam.packUnit);
        }

        // A pack count of zero is treated as unset and leaves the field empty.
        if (goodsParam.packNum != null && goodsParam.packNum.intValue() != 0) {
            packageNumText.setText(String.valueOf(goodsParam.packNum));
        }

        // Missing buy minimum and buy step both default to 1 in the form.
        if (goodsParam.buyMin == null) {
            startSell.setText("1");
        } else {
            startSell.setText(String.valueOf(goodsParam.buyMin));
        }

        if (goodsParam.buyStep == null) {
            etIncrease.setText("1");
        } else {
            etIncrease.setText(String.valueOf(goodsParam.buyStep));
        }

        // Only the single price field is filled from goodsPrice, formatted by transformMoney; in
        // template mode the label invites editing the template instead.
        if (productPriceText.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(String.valueOf(goodsParam.goodsPrice))) {
                productPriceText.setText(FaunaCommonUtil.transformMoney(goodsParam.goodsPrice));
                rmbText.setVisibility(View.VISIBLE);
            }
        } else {
            unifiedPriceText.setText("编辑价格模板");
            rmbText.setVisibility(View.GONE);
        }

        // Restoring a category also starts the attribute load, which later builds or rebuilds the
        // attribute rows.
        if (!TextUtils.isEmpty(goodsParam.catName) && !TextUtils.isEmpty(String.valueOf(goodsParam.catId))) {
            productTypeText.setText(goodsParam.catName);
            loadGoodsAttributes(goodsParam.catId);
        }

        if ("Y".equals(goodsParam.qualityAssure)) {
            toggleButton.setToggleOn();
        } else {
           toggleButton.setToggleOff();
        }

        if (!TextUtils.isEmpty(goodsParam.goodsBrief)) {
            otherNotesText.setText(goodsParam.goodsBrief);
        }

        // Car selections passed in the intent are adopted only when they hold at least one car,
        // otherwise the current value stays.
        UploadProductSelectCarResultParam param =
                (UploadProductSelectCarResultParam) getIntent().getSerializableExtra("step_three_data");

        if (param != null && param.carList != null && param.carList.size() > 0) {
            carResultParam = param;
        }
    }

    /**
     * Loads the patterns of the current brand, then builds the attribute rows: rebuilt from saved
     * values when editing, built from attrInfoList when creating. Nothing happens until both brand
     * and category are set.
     */
    private void loadPatterns() {
        if (goodsParam.brandId == null || goodsParam.catId == null) {
            return;
        }

        Net.subscribe(Net.getApi(GoodsApi.class, true).queryPatternsByBrand(goodsParam.brandId),
                new SimpleObserver<Result<List<PatternInfo>>>() {
            @Override
            public void onError(Throwable e) {
                // On failure the rows are still built, with the pattern row treated as having no
                // choices, and pendingPatternLoad is set so onActivityResult can retry later.
                hasPatterns = false;
                if (SharedPreferencesManager.isEditingGoods) {
                    rebuildAttributeViews();
                } else {
                    buildAttributeViews();
                }

                if (patternInfos != null) {
                    patternInfos.clear();
                }

                pendingPatternLoad = true;
            }

            @Override
            public void onNext(Result<List<PatternInfo>> result) {
                // A non-empty list turns the pattern attribute into a picker; an empty or failed
                // reply clears old patterns and marks a retry as pending.
                if (result.success && result.data != null && result.data.size() > 0) {
                    patternInfos = result.data;
                    hasPatterns = true;
                } else {
                    if (patternInfos != null) {
                        patternInfos.clear();
                    }

                    hasPatterns = false;
                    pendingPatternLoad = true;
                }

                if (SharedPreferencesManager.isEditingGoods) {
                    rebuildAttributeViews();
                } else {
                    buildAttributeViews();
                }
            }
        });
    }

    /**
     * Runs the screen setup in order: online default category, warehouse prices (creating only),
     * listeners, then the form fill that triggers the attribute load.
     */
    @Override
    protected void onFirstFocus() {
        // Reads the default category id before any attribute reply compares against it.
        isMainStack = true;
        registerLoginReceiver();
        /**
         * 获取所有的商品的仓库以及出价
         */
        if (!SharedPreferencesManager.isEditingGoods) {
            // Asynchronous; its reply may change the price mode that fillViewsFromGoods sets
            // below.
            loadWarehousePrices();
        }

        // The title bar's back area saves the form into the draft without checks and closes the
        // screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoginFilter();
            }
        });

        fillViewsFromGoods();


        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoginFilter();
            }
        });

        /**
         * 保修的toggle开关
         */
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            // Writes the warranty flag straight into goodsParam; validateAndFillGoods carries this
            // value across its reload of the draft.
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    goodsParam.qualityAssure = "Y";
                } else {
                    goodsParam.qualityAssure = "N";
                }
            }
        });

        /**
         * 确认商品的单位
         */
        productUnitText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Mirrors the typed unit into the labels beside buy minimum and buy step.
            @Override
            public void afterTextChanged(Editable s) {

                unitText1.setText(s);
                unitText2.setText(s);

            }
        });


        // Starts the form at its top.
        scrollView.smoothScrollTo(0, 0);
    }

    // 返回时保存已填内容，此时跳过必填属性校验
    private boolean savingOnBack = false;

    /**
     * Copies the form into the draft without validation and closes; onPause then stores it.
     * savingOnBack is set first so collectAttributeValues skips the required-text check; it stays
     * set because the screen is closing. A price such as "12.5" becomes 12.5, while an empty text
     * or one starting with "." keeps the old price. Car selections are returned to the caller when
     * present.
     */
    private void initLoginFilter() {
        savingOnBack = true;
        if (String.valueOf(productName.getText().toString()) != null) {
            goodsParam.goodsName = productName.getText().toString();
        }

        if (String.valueOf(productUnitText.getText().toString()) != null) {
            goodsParam.unit = productUnitText.getText().toString();
        }

        if (productPriceText.getVisibility() == View.VISIBLE) {
            if (String.valueOf(productPriceText.getText().toString()) != null) {


                if (!productPriceText.getText().toString().startsWith(".")) {

                    if (!"".equals(String.valueOf(productPriceText.getText().toString()))) {
                        goodsParam.goodsPrice = new BigDecimal(productPriceText.getText().toString());
                    }
                }
            }

        }

        if (String.valueOf(OECodeText.getText().toString()) != null) {
            goodsParam.oeCode = OECodeText.getText().toString();
        }

        if (String.valueOf(otherNotesText.getText().toString()) != null) {
            goodsParam.goodsBrief = otherNotesText.getText().toString();
        }

        if (!TextUtils.isEmpty(packageNumText.getText().toString())) {
            goodsParam.packNum = Integer.valueOf(packageNumText.getText().toString());
        }

        if (String.valueOf(packageUnitText.getText().toString()) != null) {
            goodsParam.packUnit = packageUnitText.getText().toString();
        }

        collectAttributeValues();

        List<CarCategoryInfo> carList = carResultParam.carList;
        if (carList != null && carList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("step_three_data", carResultParam);
            setResult(RESULT_OK, intent);
        }

        popView();
    }

    // 默认类目Id，可由在线参数Cat_id覆盖
    private Long defaultCatId = 2013L;

    /**
     * Lets the online parameter Cat_id replace defaultCatId, which starts as 2013 and marks the
     * category whose attribute rows wait for the brand's pattern list; empty or "0" keeps the
     * current value, and any other text goes through Long.parseLong, which throws on non-numeric
     * input.
     */
    private void registerLoginReceiver() {
        String cat_id = OnlineConfigAgent.getInstance().getConfigParams(this, "Cat_id");
        if (!TextUtils.isEmpty(cat_id) && !TextUtils.equals("0", cat_id)) {
            defaultCatId = Long.parseLong(cat_id);
        }
    }

    /**
     * Single click handler for the bound buttons; pickers open for a result, previous step saves
     * and closes, next step validates and submits.
     */
    @OnClick({R.id.pre_step_btn, R.id.product_type_layout, R.id.product_brand_layout, R.id.unified_price_text, R.id.product_quality_layout, R.id.choose_car_type_layout, R.id.next_step_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.product_quality_layout:

                Bundle qualityBundle = new Bundle();
                qualityBundle.putString("titleStr", "选择品质");
                pushActivityForResult(UploadProductSelectActivity.class, qualityBundle, REQUEST_CODE_QUALITY);
                break;
            case R.id.product_brand_layout:
                Bundle brandBundle = new Bundle();
                brandBundle.putString("titleStr", "选择品牌");
                pushActivityForResult(UploadProductSelectActivity.class, brandBundle, REQUEST_CODE_BRAND);
                break;
            case R.id.product_type_layout:
                // Category is fixed while editing, because the attributes and their saved values
                // belong to it.
                if (SharedPreferencesManager.isEditingGoods) {
                    showShortSnackbar("编辑商品时无法更改商品类目！");
                    return;
                }
                pushActivityForResult(UploadProductSelectCategoryActivity.class, null, REQUEST_CODE_CATEGORY);
                break;
            case R.id.pre_step_btn:
                // Same path as the title bar back area.
                initLoginFilter();

                break;
            case R.id.unified_price_text:
                Bundle bundle = new Bundle();
                // When editing, the template list already in the draft is shown. When creating,
                // prices saved earlier are copied by index into the server warehouse list, only
                // when that list was loaded, so the price screen opens with them.
                if (SharedPreferencesManager.isEditingGoods) {
                    warehouseInfos = (ArrayList<StoreWareHouseInfo>) goodsParam.warehouseAndCityViewList;
                } else {

                    if (goodsParam.warehousePrices != null && goodsParam.warehousePrices.size() > 0) {
                        for (int content = 0; content < goodsParam.warehousePrices.size(); content++) {
                            if (warehouseInfos.size() > 0) {
                                WareHousePriceInfo info = goodsParam.warehousePrices.get(content);
                                warehouseInfos.get(content).id = info.whId;
                                warehouseInfos.get(content).basePrice = info.basePrice;
                            }
                        }
                    }
                }
                // The price screen receives the warehouse list and returns the prices as
                // priceInfo.
                bundle.putSerializable("storeWhInfo", warehouseInfos);
                pushActivityForResult(UploadProductStepTwoEditPriceActivity.class, bundle,
                        priceRequestCode);
                break;
            case R.id.next_step_btn:

                // isFastDoubleClick guards against a second submit from a quick repeat tap.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // True means a message or reset was shown, so nothing is sent.
                    if (validateAndFillGoods()) {
                        return;
                    }
                    submitGoods();
                }
                break;
            case R.id.choose_car_type_layout:

                // Stores the OE code in the draft before step three opens; onPause then saves it.
                if (String.valueOf(OECodeText.getText().toString()) != null) {
                    goodsParam.oeCode = OECodeText.getText().toString();
                }
                Bundle thirdBundle = new Bundle();
                thirdBundle.putBoolean("come_from_step_two", cameFromStepTwo);
                thirdBundle.putSerializable("step_three_data", carResultParam);
                pushActivityForResult(UploadProductStepThreeActivity.class, thirdBundle, REQUEST_CODE_CAR_TYPE);

                break;
        }
    }

    /**
     * Validates the form and, when it is valid, writes the form into the draft. Returns true to
     * stop (a message or reset was shown) and false when submit may proceed. The draft is reloaded
     * first, keeping the warranty toggle value; other values held only in memory are replaced by
     * the stored copy. The order of checks
     * decides which message shows first: attributes, price, category, name, brand, unit, pack
     * count, pack unit, buy minimum, buy step.
     */
    private boolean validateAndFillGoods() {

        // Reloading would lose the warranty toggle, which only lives in memory, so it is kept and
        // put back.
        String qualityAssure = goodsParam.qualityAssure;
        goodsParam = SharedPreferencesManager.getInstance().getGoodsParam();
        goodsParam.qualityAssure = qualityAssure;

        String goodsName = String.valueOf(productName.getText());
        String goodsBrand = String.valueOf(productBrand.getText());
        String unit = String.valueOf(productUnitText.getText());
        String catName = String.valueOf(productTypeText.getText());
        String subUnit = String.valueOf(packageUnitText.getText());
        String subNum = String.valueOf(packageNumText.getText());
        String priceStr = String.valueOf(productPriceText.getText());

        // Attribute checks run first; they also refresh attrArray and goodsAttrAndValList.
        if (collectAttributeValues()) {
            return true;
        }

        // Empty fields keep the previous counts, starting at 1.
        if (!TextUtils.isEmpty(startSell.getText().toString())) {
            minBuyCount = Integer.parseInt(startSell.getText().toString());
        }

        if (!TextUtils.isEmpty(etIncrease.getText().toString())) {
            buyStepCount = Integer.parseInt(etIncrease.getText().toString());
        }

        if (productPriceText.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(priceStr)) {
                showShortSnackbar("定价不能为空！");
                return true;
            }
            if (!FaunaCommonUtil.isNumberStr(priceStr)) {
                showShortSnackbar("定价只能是数字！");
                return true;
            }

            // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected here.
            BigDecimal price = new BigDecimal(priceStr);
            if (price.compareTo(new BigDecimal(0)) == 0) {
                showShortSnackbar("定价必须大于0！");
                return true;
            }
        } else {
            // In template mode the list that must be present depends on editing:
            // warehouseAndCityViewList when editing, warehousePrices when creating.
            if (SharedPreferencesManager.isEditingGoods) {
                if (goodsParam.warehouseAndCityViewList == null || goodsParam.warehouseAndCityViewList.size() == 0) {
                    showShortSnackbar("请编辑价格模板！");
                    return true;
                }

            } else {
                if (goodsParam.warehousePrices == null || goodsParam.warehousePrices.size() == 0) {
                    showShortSnackbar("请编辑价格模板！");
                    return true;
                }

            }
        }

        if (TextUtils.isEmpty(catName)) {
            showShortSnackbar("所属类目不能为空！");
            return true;
        }

        if (TextUtils.isEmpty(goodsName)) {
            showShortSnackbar("商品名称不能为空！");
            return true;
        }

        if (TextUtils.isEmpty(goodsBrand)) {
            showShortSnackbar("品牌不能为空！");
            return true;
        }

        if (TextUtils.isEmpty(unit)) {
            showShortSnackbar("商品单位不能为空！");
            return true;
        }

        if (TextUtils.isEmpty(subNum)) {
            showShortSnackbar("包装数量不能为空!");
            return true;
        }
        if (TextUtils.isEmpty(subUnit)) {
            showShortSnackbar("包装单位不能为空!");
            return true;
        }
        // A buy minimum or step of zero or less resets the field to 1 and stops without a message.
        if (minBuyCount <= 0) {
            startSell.setText("1");
            return true;
        }
        if (buyStepCount <= 0) {
            etIncrease.setText("1");
            return true;
        }
        // Every check passed, so the form is written into the draft.
        goodsParam.goodsName = goodsName;
        goodsParam.unit = unit;
        goodsParam.oeCode = OECodeText.getText().toString();
        goodsParam.goodsBrief = otherNotesText.getText().toString();
        if (productPriceText.getVisibility() == View.VISIBLE) {
            goodsParam.goodsPrice = new BigDecimal(priceStr);
        } else {

            // Editing rebuilds warehousePrices from the template list: stockId becomes the price
            // id, the warehouse id becomes whId, and a missing base price becomes 0.
            if (SharedPreferencesManager.isEditingGoods) {
                if (goodsParam.warehousePrices == null) {
                    goodsParam.warehousePrices = new ArrayList<>();
                } else {
                    goodsParam.warehousePrices.clear();
                }

                for (int i = 0, size = goodsParam.warehouseAndCityViewList.size(); i < size; i++) {
                    WareHousePriceInfo wareHousePriceInfo = new WareHousePriceInfo();
                    StoreWareHouseInfo info = goodsParam.warehouseAndCityViewList.get(i);
                    if (goodsParam.warehouseAndCityViewList.get(i).stockId != null) {
                        wareHousePriceInfo.id = goodsParam.warehouseAndCityViewList.get(i).stockId;
                    }
                    wareHousePriceInfo.whId = info.id;
                    if (info.basePrice == null) {
                        info.basePrice = new BigDecimal(0);
                    }
                    wareHousePriceInfo.basePrice = info.basePrice;
                    goodsParam.warehousePrices.add(wareHousePriceInfo);
                }

            } else {
                // Creating drops price entries without a base price. Walking from the end keeps
                // the indexes of unvisited entries valid, which also keeps them matching
                // warehouseInfos; for prices [10, null, 5] index 1 goes and [10, 5] remain.
                for (int i = goodsParam.warehousePrices.size() - 1; i >= 0; i--) {
                    if (goodsParam.warehousePrices.get(i).basePrice == null) {
                        goodsParam.warehousePrices.remove(i);
                        warehouseInfos.get(i).basePrice = null;
                    }
                }
            }
        }

        // subNum was checked for emptiness above; Integer.valueOf still throws on non-digit text.
        goodsParam.packNum = Integer.valueOf(subNum);
        goodsParam.packUnit = subUnit;


        goodsParam.buyMin = minBuyCount;
        goodsParam.buyStep = buyStepCount;
        return false;

    }

    /**
     * Stores the draft every time the screen goes to the background or closes, unless the goods
     * were created, so child screens and later visits see current values.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // After a successful save the draft was removed, so it is not written back.
        if (!goodsCreated) {
            SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
        }
    }

    /**
     * Set only when the server confirms the goods were saved.
     */
    private boolean goodsCreated = false;

    /**
     * Builds one row per attribute in attrInfoList, placing each input box at its attribute's
     * index in attrEditTexts, then stores the draft.
     */
    private void buildAttributeViews() {
        if (attrContainer.getChildCount() > 0) {
            attrContainer.removeAllViews();
        }

        // Without attributes the container is left empty.
        if (goodsParam.attrInfoList == null || goodsParam.attrInfoList.size() <= 0) {
            return;
        }

        for (int wareHouseSize = 0; wareHouseSize < goodsParam.attrInfoList.size(); wareHouseSize++) {

            GoodsAttrInfo attrInfo = goodsParam.attrInfoList.get(wareHouseSize);
            View containerView = layoutInflater.inflate(R.layout.upload_product_single_data_layout, attrContainer, false);
            TextView nameText = containerView.findViewById(R.id.attr_text);
            EditText attributeEditText = containerView.findViewById(R.id.attribute);
            TextView starText = containerView.findViewById(R.id.star_text);
            LinearLayout arrow = containerView.findViewById(R.id.attr_name_arrow);

            // Attributes with required equal to 0 hide the star; any other value shows it.
            if (attrInfo.required.intValue() == 0) {
                starText.setVisibility(View.GONE);
            } else {
                starText.setVisibility(View.VISIBLE);
            }

            // 花纹属性：有可选花纹时改为点击选择，否则不显示该行
            if (TextUtils.equals("花纹", attrInfo.attrName)) {
                // The input box is still registered at its index, but the row is not added to the
                // container, so later indexes stay aligned with attrInfoList while the row stays
                // out of view.
                if (!hasPatterns) {
                    attributeEditText.setTag(wareHouseSize);
                    attrEditTexts.add(wareHouseSize, attributeEditText);
                    continue;
                } else {
                    // With patterns the text box is replaced by a picker that opens
                    // ChooseFloralActivity with the list, the current pattern id and the brand id.
                    floralNameText = containerView.findViewById(R.id.floral_name);
                    starText.setVisibility(View.VISIBLE);
                    arrow.setVisibility(View.VISIBLE);
                    attributeEditText.setVisibility(View.GONE);
                    arrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("patternInfos", (Serializable) patternInfos);
                            if (selectedPattern != null) {
                                bundle.putLong("floralId", selectedPattern.id);
                            }

                            bundle.putLong("brandId", goodsParam.brandId);
                            pushActivityForResult(ChooseFloralActivity.class, bundle,
                                    floralRequestCode);
                        }
                    });

                }
            } else {
                // Other attributes take a hint built from the string resource and the attribute
                // name.
                attributeEditText.setHint(formatString(R.string.please_input_with_placeholder, attrInfo.attrName));
            }
            nameText.setText(attrInfo.attrName);
            attributeEditText.setTag(wareHouseSize);

            attrEditTexts.add(wareHouseSize, attributeEditText);
            attrContainer.addView(containerView);
        }

        // The draft is stored so the freshly loaded attribute list survives the next reload.
        attrContainer.setVisibility(View.VISIBLE);
        SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
    }


    /**
     * Starts true so the first complete category and brand pair triggers a pattern load from
     * onActivityResult.
     */
    private boolean pendingPatternLoad = true;

    /**
     * Fetches the attribute list of a category into goodsParam.attrInfoList. Other categories
     * build rows at once from that list, whether or not goods are being edited; the default
     * category first loads patterns, which then builds or rebuilds the rows.
     */
    private void loadGoodsAttributes(Long categoryId) {
        progressLayout.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(GoodsApi.class, true).getGoodsAttr(categoryId),
                new SimpleObserver<Result<List<GoodsAttrInfo>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<GoodsAttrInfo>> result) {
                super.onNext(result);
                // An unsuccessful reply leaves the old list and rows in place and only hides the
                // progress view.
                if (result.success && result.data != null) {
                    if (goodsParam.attrInfoList != null && goodsParam.attrInfoList.size() > 0) {
                        goodsParam.attrInfoList.clear();
                    }
                    goodsParam.attrInfoList = result.data;


                    if (!categoryId.equals(defaultCatId)) {
                        buildAttributeViews();
                    } else {
                        loadPatterns();
                    }
                }

                progressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the draft after validation has filled it. The attribute info and saved-value lists are
     * emptied first, leaving attrArray as the filled attribute list in the request object.
     */
    private void submitGoods() {

        if (goodsParam.attrInfoList != null) {
            goodsParam.attrInfoList.clear();
        }

        if (goodsParam.goodsAttrAndValList != null) {
            goodsParam.goodsAttrAndValList.clear();
        }

        // On error or a rejected reply the draft stays, so the user can retry.
        Net.subscribe(Net.getApi(GoodsApi.class, true).saveGoods(goodsParam), new SimpleObserver<Result>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                completeBtn.setEnabled(true);
                MsgUtil.netErrorDialog(context, e.getMessage());
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                completeBtn.setEnabled(true);
                // Success marks goodsCreated before removing the draft, so the onPause that
                // follows the close does not store it again.
                if (result.success) {
                    showShortSnackbar("创建商品成功！");
                    goodsCreated = true;
                    SharedPreferencesManager.getInstance().removeGoodsParam();
                    setResult(RESULT_OK);
                    popView();
                    return;
                }

                MsgUtil.netErrorDialog(context, result.errorMsg);
            }
        });
    }

    /**
     * 根据已有的属性值重建属性视图
     */
    private void rebuildAttributeViews() {
        List<CreateGoodsAttr> attrAndValList = goodsParam.goodsAttrAndValList;
        if (attrAndValList == null || attrAndValList.size() <= 0) {
            return;
        }

        if (attrContainer.getChildCount() > 0) {
            attrContainer.removeAllViews();
        }

        // Rows, input boxes and attrInfoList are all emptied so they are filled again by the same
        // index.
        if (attrEditTexts != null) {
            attrEditTexts.clear();
        }

        if (goodsParam.attrInfoList == null) {
            goodsParam.attrInfoList = new ArrayList<>();
        } else {
            goodsParam.attrInfoList.clear();
        }

        for (int i = 0; i < goodsParam.goodsAttrAndValList.size(); i++) {
            CreateGoodsAttr attr = goodsParam.goodsAttrAndValList.get(i);
            GoodsAttrInfo info = new GoodsAttrInfo();
            View containerView = layoutInflater.inflate(R.layout.upload_product_single_data_layout, attrContainer, false);
            TextView nameText = containerView.findViewById(R.id.attr_text);
            EditText attributeEditText = containerView.findViewById(R.id.attribute);
            TextView starText = containerView.findViewById(R.id.star_text);
            LinearLayout arrow = containerView.findViewById(R.id.attr_name_arrow);

            // Same star rule as for fresh rows: required 0 hides it.
            if (attr.required.intValue() == 0) {
                starText.setVisibility(View.GONE);
            } else {
                starText.setVisibility(View.VISIBLE);
            }

            nameText.setText(attr.attrName);

            // 花纹属性改为点击选择，无可选花纹时隐藏该行
            if (TextUtils.equals(attr.attrName, "花纹")) {
                // Unlike fresh rows, the pattern row is still added, only hidden, so its input box
                // keeps its index.
                if (!hasPatterns) {
                    containerView.setVisibility(View.GONE);
                }

                floralNameText = containerView.findViewById(R.id.floral_name);

                arrow.setVisibility(View.VISIBLE);
                attributeEditText.setVisibility(View.GONE);
                starText.setVisibility(View.VISIBLE);

                arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();

                        // A pattern chosen in this visit takes precedence over the stored value
                        // before the picker opens; the stored value must be numeric for
                        // Long.parseLong.
                        if (selectedPattern != null) {
                            attr.attrValue = String.valueOf(selectedPattern.id);
                        }

                        bundle.putSerializable("patternInfos", (Serializable) patternInfos);
                        if (attr.attrValue != null && !TextUtils.isEmpty(attr.attrValue)) {
                            bundle.putLong("floralId", Long.parseLong(attr.attrValue));
                        }

                        bundle.putLong("brandId", goodsParam.brandId);
                        pushActivityForResult(ChooseFloralActivity.class, bundle,
                                floralRequestCode);
                    }
                });
            }

            // Saved values are shown in the box; empty ones get a hint instead.
            if (TextUtils.isEmpty(attr.attrValue)) {
                attributeEditText.setHint("请输入" + attr.attrName);
            } else {
                attributeEditText.setText(attr.attrValue);
            }

            // Maps back the fields collectAttributeValues wrote when editing: attrId becomes id,
            // the saved id becomes catId and goodsId becomes spuId.
            info.attrName = attr.attrName;
            info.spuId = attr.goodsId;
            if (TextUtils.equals(info.attrName, "花纹")) {

                // Restores selectedPattern from the stored id when none is chosen; for a stored
                // "37" the pattern with id 37 in patternInfos replaces the placeholder and its
                // name is shown. Without a loaded list only the id is known.
                if (!TextUtils.isEmpty(attr.attrValue) && selectedPattern == null) {
                    selectedPattern = new PatternInfo();
                    selectedPattern.id = Long.parseLong(attr.attrValue);
                    if (patternInfos != null && patternInfos.size() > 0) {
                        int size = patternInfos.size();
                        for (int patternSize = 0; patternSize < size; patternSize++) {
                            if (selectedPattern.id.equals(patternInfos.get(patternSize).id)) {
                                selectedPattern = patternInfos.get(patternSize);
                                if (floralNameText != null) {
                                    floralNameText.setText(selectedPattern.patternName);
                                }
                            }
                        }
                    }
                }
            }
            info.attrValue = attr.attrValue;
            info.id = attr.attrId;
            info.catId = attr.id;
            info.required = attr.required;
            // Rows and attrInfoList grow together, so index i refers to the same attribute in
            // both.
            goodsParam.attrInfoList.add(info);
            attributeEditText.setTag(i);
            attrEditTexts.add(i, attributeEditText);
            attrContainer.addView(containerView);
        }

        attrContainer.setVisibility(View.VISIBLE);
        // Stores the draft so the rebuilt attrInfoList survives the next reload.
        SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
    }

    /**
     * Reads every input box into a fresh attrArray, pairing box i with attrInfoList entry i, and
     * copies the result into goodsAttrAndValList so rebuildAttributeViews sees current values.
     * Returns true when a message was shown and the caller must stop.
     */
    private boolean collectAttributeValues() {
        if (goodsParam.attrArray != null && goodsParam.attrArray.size() > 0) {
            goodsParam.attrArray.clear();
        }

        for (int i = 0; i < attrEditTexts.size(); i++) {

            // Boxes without a matching attribute entry are skipped.
            if (i < goodsParam.attrInfoList.size()) {
                GoodsAttrInfo info = goodsParam.attrInfoList.get(i);
                CreateGoodsAttr attr = new CreateGoodsAttr();
                EditText editText = attrEditTexts.get(i);
                // An empty required attribute stops with a message, except the pattern attribute
                // and except while saving on back.
                if (TextUtils.isEmpty(editText.getText().toString()) && info.required.intValue() == 1 && !savingOnBack
                        && !TextUtils.equals(info.attrName, "花纹")) {
                    showShortSnackbar("请输入" + info.attrName);
                    savingOnBack = false;
                    return true;
                }

                // The pattern value is the chosen pattern id, and a choice is required whenever
                // patterns exist, even on back; with no patterns the value stays null.
                if (TextUtils.equals(info.attrName, "花纹")) {
                    if (patternInfos != null && patternInfos.size() > 0) {

                        if (selectedPattern == null) {
                            showShortSnackbar("请选择花纹");
                            return true;
                        } else {
                            attr.attrValue = String.valueOf(selectedPattern.id);
                        }

                    }
                } else {
                    attr.attrValue = editText.getText().toString();
                }

                attr.attrId = info.id;
                // When editing, the saved attribute record id and the goods id are carried so the
                // server can match existing values.
                if (SharedPreferencesManager.isEditingGoods) {
                    attr.id = info.catId;
                    attr.goodsId = goodsParam.goodsId;
                }
                attr.attrName = info.attrName;
                attr.required = info.required;
                if (goodsParam.attrArray == null) {
                    goodsParam.attrArray = new ArrayList<>();
                }
                goodsParam.attrArray.add(attr);
            }
        }

        // goodsAttrAndValList mirrors attrArray after each collection; an empty form leaves it
        // empty.
        if (goodsParam.goodsAttrAndValList == null) {
            goodsParam.goodsAttrAndValList = new ArrayList<>();
        } else {
            goodsParam.goodsAttrAndValList.clear();
        }
        if (goodsParam.attrArray != null) {
            goodsParam.goodsAttrAndValList.addAll(goodsParam.attrArray);
        }


        return false;
    }

    private InputFilter decimalInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dvalue = dest.toString();
            String[] splitArray = dvalue.split("\\.");
            //已有小数部分时，限制小数位数
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };

    /**
     * Keeps at most two digits after the dot in the single price field. Registered from
     * loadWarehousePrices when no warehouses are returned.
     */
    private void addPriceDecimalWatcher() {
        productPriceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // No dot, or a dot at the start, leaves the text as it is; ".123" is not trimmed.
                if (posDot <= 0) {
                    return;
                }
                // For "12.345" the dot is at 2 and three digits follow, so the character at 5 is
                // deleted, giving "12.34". Each deletion changes the text again and triggers this
                // method once more, so a longer pasted tail shrinks one digit at a time.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }

            }
        });

    }

    /**
     * Loads the warehouses that can hold prices and sets the price mode from the reply. Only
     * called when creating goods.
     */
    private void loadWarehousePrices() {
        progressView.setVisibility(View.VISIBLE);

        Net.subscribe(Net.getApi(StoreApi.class, true).getValidWarehouseList(),
                new SimpleObserver<Result<List<StoreWareHouseInfo>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                /**
                 * 获取价格模板失败时，显示统一定价输入框
                 */

                progressView.setVisibility(View.GONE);
                // A failed request falls back to the single price field and shows the error.
                productPriceText.setVisibility(View.VISIBLE);
                icoTriangle.setVisibility(View.GONE);
                unifiedPriceText.setVisibility(View.GONE);

                MsgUtil.netErrorDialog(context, e.getMessage());
            }

            @Override
            public void onNext(Result<List<StoreWareHouseInfo>> result) {
                super.onNext(result);
                // A rejected reply only shows the message and leaves the price mode as it was.
                if (result.success) {
                    if (result.data != null && result.data.size() > 0) {

                        // A non-empty list becomes the base for the price template screen and
                        // switches the form to template pricing.
                        warehouseInfos = (ArrayList<StoreWareHouseInfo>) result.data;
                        productPriceText.setVisibility(View.GONE);
                        rmbText.setVisibility(View.GONE);
                        icoTriangle.setVisibility(View.VISIBLE);
                        infoText.setText("定价");
                        unifiedPriceText.setVisibility(View.VISIBLE);
                        icoTriangle.setVisibility(View.VISIBLE);

                    } else {
                        // Without warehouses the form uses one price for all, with the two-decimal
                        // limit on input.
                        infoText.setText("统一定价");
                        icoTriangle.setVisibility(View.GONE);
                        productPriceText.setVisibility(View.VISIBLE);
                        rmbText.setVisibility(View.VISIBLE);
                        unifiedPriceText.setVisibility(View.GONE);
                        icoTriangle.setVisibility(View.GONE);

                        addPriceDecimalWatcher();

                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }

                progressView.setVisibility(View.GONE);
            }
        });
    }


}
