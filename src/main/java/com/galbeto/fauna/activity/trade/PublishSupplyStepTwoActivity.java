/*
 * Second step of publishing a supply offer: it collects the product name, brand, unit, total
 * quantity, up to three quantity/price tiers, the prepayment share, the validity days and the
 * receive and dispatch regions, then passes them on. The bean extra supplies the limits.
 * onFirstFocus fills the defaults from bean and builds the three option pickers, which the click
 * branches need before they can call them. The region and brand screens return through
 * onActivityResult, which writes both the visible text and the shared requireParam. On the
 * next-step button, initLoginFilter checks the input in a fixed order, copies the rest into
 * requireParam and opens step three.
 */
package com.galbeto.fauna.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.store.BrandSearchActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.StepPriceInfo;
import com.galbeto.fauna.api.entity.TradeProductBean;
import com.galbeto.fauna.api.entity.TradeRequireParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered as the TextWatcher of the three tier price fields, so afterTextChanged limits each
 * price to two decimals.
 */
public class PublishSupplyStepTwoActivity extends BaseActivity implements TextWatcher {

    /**
     * Request codes that onActivityResult uses to tell which screen returned a result; each code
     * selects one branch.
     */
    private static final int REQ_DISPATCH_AREA = 13;
    private static final int REQ_RECEIVE_AREA = 14;
    private static final int REQ_BRAND = 15;
    private static final int REQ_GOODS_UNIT = 16;

    /**
     * Labels filled by registerLoginReceiver; the prepay picker's selected index reads back into
     * this list.
     */
    private ArrayList<String> prePayOptions = new ArrayList<String>();
    /**
     * Day counts from bean.maxValidDays down to 1, stored as strings; the selected index is read
     * back from here.
     */
    private ArrayList<String> validDateOptions = new ArrayList<>();

    private OptionsPickerView unitPicker;
    private OptionsPickerView prePayPicker;
    private OptionsPickerView validDatePicker;

    /**
     * Rebuilt on every area click, so extras from an earlier click never carry over.
     */
    private Bundle cityBundle;

    /**
     * Shared result of this step: region, brand and unit results write into it as they arrive, and
     * initLoginFilter completes it and sends it to step three.
     */
    private TradeRequireParam requireParam = new TradeRequireParam();
    /**
     * Replaced by each dispatch-area result; its parentId and id become the province and city ids.
     */
    private RegionInfo dispatchRegion = new RegionInfo();

    @BindView(R.id.product_text)
    EditText productText;
    @BindView(R.id.brand_text)
    TextView brandText;
    @BindView(R.id.sell_unit_text)
    TextView sellUnitText;
    @BindView(R.id.sell_total_amount_text)
    EditText sellTotalAmountText;
    @BindView(R.id.sell_percentage_text)
    TextView sellPercentageText;
    @BindView(R.id.sell_amount0_text)
    EditText sellAmount0Text;
    @BindView(R.id.sell_price0_text)
    EditText sellPrice0Text;
    @BindView(R.id.sell_unit0_text)
    TextView sellUnit0Text;
    @BindView(R.id.sell_price0_unit_text)
    TextView sellPrice0UnitText;
    @BindView(R.id.sell_amount1_text)
    EditText sellAmount1Text;
    @BindView(R.id.sell_price1_text)
    EditText sellPrice1Text;
    @BindView(R.id.sell_unit1_text)
    TextView sellUnit1Text;
    @BindView(R.id.sell_price1_unit_text)
    TextView sellPrice1UnitText;
    @BindView(R.id.sell_amount2_text)
    EditText sellAmount2Text;
    @BindView(R.id.sell_price2_text)
    EditText sellPrice2Text;
    @BindView(R.id.sell_unit2_text)
    TextView sellUnit2Text;
    @BindView(R.id.sell_price2_unit_text)
    TextView sellPrice2UnitText;
    @BindView(R.id.validate_date_text)
    TextView validateDataText;
    @BindView(R.id.formatted_date_text)
    TextView formattedDateText;
    @BindView(R.id.receive_area_text)
    TextView receiveAreaText;
    @BindView(R.id.dispatch_area_text)
    TextView dispatchAreaText;
    @BindView(R.id.tips_text)
    TextView tipsText;
    @BindView(R.id.rate_container)
    LinearLayout rateContainer;
    @BindView(R.id.rate_text)
    TextView rateText;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.pre_pay_percentage_layout)
    LinearLayout prePayPrecentageLayout;

    /**
     * Injected launch extra that supplies every limit used here: minPrePay, minGoodsNum,
     * maxValidDays, unitList, orderRate and tagList.
     */
    @Extra
    TradeProductBean bean;


    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_supply_step_two_activity;
    }

    @OnClick({R.id.sell_unit_text, R.id.next_step_btn, R.id.brand_text, R.id.pre_pay_percentage_layout, R.id.receive_area_layout, R.id.date_layout, R.id.dispatch_area_layout})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.sell_unit_text:
                // The unit, date and prepay branches call their picker only when isFastDoubleClick
                // returns false, so a quick repeat tap is ignored.
                if (!FaunaCommonUtil.isFastDoubleClick())
                    unitPicker.h();
                break;
            case R.id.next_step_btn:
                // Despite its name, this runs the form checks and moves to step three.
                initLoginFilter();
                break;
            case R.id.brand_text:
                pushActivityForResult(BrandSearchActivity.class, null, REQ_BRAND);
                break;
            case R.id.receive_area_layout:
                cityBundle = new Bundle();
                cityBundle.putString("titleStr", "选择收货地");
                cityBundle.putBoolean("isSingleSelect", false);
                // The current requireParam goes to the multi-select screen, which returns an
                // updated copy under the same "param" key.
                cityBundle.putSerializable("param", requireParam);
                pushActivityForResult(PublishWholesaleStepTwoSelectCityActivity.class, cityBundle, REQ_RECEIVE_AREA);
                break;
            case R.id.dispatch_area_layout:
                cityBundle = new Bundle();
                cityBundle.putString("titleStr", "选择发货地");
                cityBundle.putBoolean("isSingleSelect", true);
                // Single-select mode; the result comes back as one RegionInfo.
                pushActivityForResult(PublishWholesaleStepTwoSelectCityActivity.class, cityBundle, REQ_DISPATCH_AREA);
                break;
            case R.id.date_layout:
                if (!FaunaCommonUtil.isFastDoubleClick())
                    validDatePicker.h();
                break;
            case R.id.pre_pay_percentage_layout:
                if (!FaunaCommonUtil.isFastDoubleClick())
                    prePayPicker.h();
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }


    private void initLoginFilter() {
        // Tier rows count only when both amount and price are filled; a row with only one of them
        // is dropped without a message.
        List<StepPriceInfo> goodsStepPriceList = new ArrayList<StepPriceInfo>();
        if (!TextUtils.isEmpty(sellAmount0Text.getText()) && !TextUtils.isEmpty(sellPrice0Text.getText()))
            goodsStepPriceList.add(new StepPriceInfo(
                    sellAmount0Text.getText().toString(),
                    sellPrice0Text.getText().toString()
            ));
        if (!TextUtils.isEmpty(sellAmount1Text.getText()) && !TextUtils.isEmpty(sellPrice1Text.getText()))
            goodsStepPriceList.add(new StepPriceInfo(
                    sellAmount1Text.getText().toString(),
                    sellPrice1Text.getText().toString()
            ));
        if (!TextUtils.isEmpty(sellAmount2Text.getText()) && !TextUtils.isEmpty(sellPrice2Text.getText()))
            goodsStepPriceList.add(new StepPriceInfo(
                    sellAmount2Text.getText().toString(),
                    sellPrice2Text.getText().toString()
            ));
        // The checks run top to bottom, and the first one that fails shows its message and
        // returns. Nothing is written to requireParam unless all of them pass.
        if (TextUtils.isEmpty(brandText.getText())) {
            showShortSnackbar("品牌不能为空!");
            return;
        }
        if (TextUtils.isEmpty(productText.getText())) {
            showShortSnackbar("货品名称不能为空!");
            return;
        }
        if (requireParam.regionList == null || requireParam.regionList.size() == 0) {
            showShortSnackbar("收货区域不能为空!");
            return;
        }
        if (TextUtils.isEmpty(sellTotalAmountText.getText())) {
            showShortSnackbar("总供应量不能为空!");
            return;
        }
        if (TextUtils.isEmpty(sellUnitText.getText())) {
            showShortSnackbar("单位不能为空!");
            return;
        }
        if (TextUtils.isEmpty(sellPercentageText.getText())) {
            showShortSnackbar("预付比例不能为空!");
            return;
        }
        // Takes the text before the first '%' as a number and rejects it when it is below
        // bean.minPrePay.
        if (new BigDecimal(sellPercentageText.getText().toString().split("%")[0]).compareTo(bean.minPrePay) == -1) {
            showShortSnackbar("预付比例最低为" + FaunaCommonUtil.transformPercent(bean.minPrePay));
            return;
        }
        if (TextUtils.isEmpty(dispatchAreaText.getText())) {
            showShortSnackbar("发货地不能为空!");
            return;
        }
        if (TextUtils.isEmpty(validateDataText.getText())) {
            showShortSnackbar("信息有效期不能为空!");
            return;
        }
        if (goodsStepPriceList.size() == 0) {
            showShortSnackbar("请至少填写一项起订量和起订价!");
            return;
        }
        // Each tier must be at least bean.minGoodsNum and at most the total supply.
        if (goodsStepPriceList.size() > 0) {
            for (int i = 0; i < goodsStepPriceList.size(); i++) {
                StepPriceInfo point0 = goodsStepPriceList.get(i);
                if (point0.goodsNum.compareTo(Integer.valueOf(bean.minGoodsNum)) == -1) {
                    showShortSnackbar("该品类最小起订数量为" + bean.minGoodsNum);
                    return;
                }
                if (point0.goodsNum.compareTo(Integer.valueOf(sellTotalAmountText.getText().toString())) == 1) {
                    showShortSnackbar("起订量不能大于总供应量!");
                    return;
                }
                // A larger quantity must not come with a higher price
                for (int j = goodsStepPriceList.size() - 1; j >= 0; j--) {
                    StepPriceInfo point1 = goodsStepPriceList.get(j);
                    if (point0.goodsNum.compareTo(point1.goodsNum) == 1 && point0.goodsPrice.compareTo(point1.goodsPrice) == 1) {
                        showShortSnackbar("阶梯价设置不符合规范!");
                        return;
                    } else if (point1.goodsNum.compareTo(point0.goodsNum) == 1 && point1.goodsPrice.compareTo(point0.goodsPrice) == 1) {
                        showShortSnackbar("阶梯价设置不符合规范!");
                        return;
                    }
                }
            }
        }
        requireParam.goodsName = productText.getText().toString();
        requireParam.totalGoodsNum = Long.valueOf(sellTotalAmountText.getText().toString());
        requireParam.prePay = new BigDecimal(sellPercentageText.getText().toString().split("%")[0]);
        // validateDataText holds only the plain day count, for example "30", while
        // formattedDateText shows the end date.
        requireParam.validDays = Integer.valueOf(validateDataText.getText().toString());
        requireParam.goodsStepPriceList = goodsStepPriceList;
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", requireParam);
        // Tags are forwarded only when bean has them.
        if (bean.tagList != null)
            bundle.putStringArrayList("tagList", (ArrayList<String>) bean.tagList);
        pushActivityForResult(PublishWholesaleStepThreeActivity.class, bundle, 0);
    }

    /**
     * Builds the prepay options from bean.minPrePay up to and including 100, in steps of 5. For
     * example, a minimum of 30 gives 30, 35, …, 100, which is 15 options.
     */
    private void registerLoginReceiver() {
        prePayPicker = new OptionsPickerView(this);
        BigDecimal prePayAmount = bean.minPrePay;
        while (prePayAmount.compareTo(new BigDecimal(100)) != 1) {
            prePayOptions.add(FaunaCommonUtil.transformPercent(prePayAmount));
            prePayAmount = prePayAmount.add(new BigDecimal(5));
        }
        prePayPicker.a(prePayOptions);
        prePayPicker.b(0);
        prePayPicker.b(false);
        prePayPicker.a(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The chosen label is shown as is, and initLoginFilter parses it later.
                sellPercentageText.setText(prePayOptions.get(options1));
            }
        });
    }

    private void initUnitPicker() {
        unitPicker = new OptionsPickerView(this);
        // The options are bean.unitList, so the index in the listener maps straight back to that
        // list.
        unitPicker.a((ArrayList<String>) bean.unitList);
        unitPicker.b(false);
        unitPicker.a(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // An empty unit string is ignored. A non-empty one updates the main unit,
                // requireParam.unit and the unit labels of all three tiers.
                String str = bean.unitList.get(options1);
                if (!TextUtils.isEmpty(str)) {
                    sellUnitText.setText(str);
                    requireParam.unit = str;
                    sellUnit0Text.setText(str);
                    sellUnit1Text.setText(str);
                    sellUnit2Text.setText(str);
                    sellPrice0UnitText.setText(getResources().getString(R.string.supply_price_unit_text, str));
                    sellPrice1UnitText.setText(getResources().getString(R.string.supply_price_unit_text, str));
                    sellPrice2UnitText.setText(getResources().getString(R.string.supply_price_unit_text, str));
                }
            }
        });
    }

    private void initValidDatePicker() {
        validDatePicker = new OptionsPickerView(this);
        // Descending order puts maxValidDays at index 0, which matches the default set in
        // onFirstFocus.
        for (int date = bean.maxValidDays; date >= 1; date--) {
            validDateOptions.add(String.valueOf(date));
        }
        validDatePicker.a(validDateOptions);
        validDatePicker.b(0);
        validDatePicker.b(false);
        validDatePicker.a(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                validateDataText.setText(validDateOptions.get(options1));
                // Shows the date that lies the chosen number of days after today.
                formattedDateText.setText(DateUtils.formatChineseDate(new Date(), Integer.parseInt(validDateOptions.get(options1)), "yyyy-MM-dd"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and null data, leave both the fields and requireParam
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_RECEIVE_AREA:
                    if (data != null) {
                        TradeRequireParam param = (TradeRequireParam) data.getSerializableExtra("param");
                        List<RegionInfo> regionList = param.regionList;
                        // Joins the region names, each followed by a space. For example, regions A
                        // and B give "A B ". An empty or null list clears the text.
                        String receiveAreaStr = "";
                        if (regionList != null && regionList.size() > 0) {
                            for (RegionInfo regionInfo : regionList) {
                                receiveAreaStr += regionInfo.regionName + " ";
                            }
                        }
                        receiveAreaText.setText(receiveAreaStr);
                        // The returned list replaces the old one completely; the shown text and
                        // requireParam stay in step.
                        requireParam.regionList = param.regionList;
                    }
                    break;
                case REQ_DISPATCH_AREA:
                    if (data != null) {
                        dispatchRegion = (RegionInfo) data.getSerializableExtra("RegionInfo");
                        dispatchAreaText.setText(dispatchRegion.regionName);
                        // The region's parentId is stored as the province and its own id as the
                        // city.
                        requireParam.sendProvinceId = dispatchRegion.parentId;
                        requireParam.sendCityId = dispatchRegion.id;
                    }
                    break;
                case REQ_BRAND:
                    if (data != null) {
                        BrandInfo brandInfo = (BrandInfo) data.getSerializableExtra("brandInfo");
                        String brandName = data.getStringExtra("brandName");
                        // A full BrandInfo is used first; a bare brandName string is the fallback.
                        if (brandInfo != null) {
                            brandText.setText(brandInfo.brandName);
                            requireParam.brandName = brandInfo.brandName;
                        } else if (!TextUtils.isEmpty(brandName)) {
                            brandText.setText(brandName);
                            requireParam.brandName = brandName;
                        }
                    }
                    break;
                case REQ_GOODS_UNIT:
                    if (data != null) {
                        // Applies the unit the same way as the unit picker listener.
                        String unit = data.getStringExtra("goodsUnit");
                        if (!TextUtils.isEmpty(unit)) {
                            sellUnitText.setText(unit);
                            requireParam.unit = unit;
                            sellUnit0Text.setText(unit);
                            sellUnit1Text.setText(unit);
                            sellUnit2Text.setText(unit);
                            sellPrice0UnitText.setText(getResources().getString(R.string.supply_price_unit_text, unit));
                            sellPrice1UnitText.setText(getResources().getString(R.string.supply_price_unit_text, unit));
                            sellPrice2UnitText.setText(getResources().getString(R.string.supply_price_unit_text, unit));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onFirstFocus() {
        // Copies the product key and sets the defaults (lowest prepay, longest validity) before
        // the pickers are built.
        isMainStack = true;
        requireParam.proKey = bean.proKey;
        tipsText.setText(getResources().getString(R.string.tips_text, bean.proName, bean.minGoodsNum, bean.proName, FaunaCommonUtil.transformPercent(bean.minPrePay), bean.maxValidDays));
        if (String.valueOf(bean.minPrePay) != null) {
            sellPercentageText.setText(FaunaCommonUtil.transformPercent(bean.minPrePay));
        }
        if (String.valueOf(bean.maxValidDays) != null) {
            formattedDateText.setText(DateUtils.formatChineseDate(new Date(), bean.maxValidDays, "yyyy-MM-dd"));
            validateDataText.setText(String.valueOf(bean.maxValidDays));
        }
        // The fee line appears only when orderRate is non-null and above zero; otherwise
        // rateContainer keeps its layout visibility.
        if (bean.orderRate != null && bean.orderRate.compareTo(new BigDecimal(0)) == 1) {
            rateContainer.setVisibility(View.VISIBLE);
            rateText.setText("成交后我们将向您收取" + FaunaCommonUtil.transformPercentage(bean.orderRate) + "的服务费");
        }


        sellPrice0Text.addTextChangedListener(this);
        sellPrice1Text.addTextChangedListener(this);
        sellPrice2Text.addTextChangedListener(this);
        // The prepay, date and unit pickers are all created here; the click handlers call these
        // fields.
        registerLoginReceiver();
        initValidDatePicker();
        initUnitPicker();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Keeps at most two digits after the decimal point
    @Override
    public void afterTextChanged(Editable s) {
        String toST = s.toString();
        int location = toST.indexOf(".");
        // Returns when there is no dot, or when the dot is the first character.
        if (location <= 0) {
            return;
        }
        int limit = 2;
        // Deletes one character just past the second decimal. For example, "12.345" has its dot at
        // 2 and 3 decimals, so delete(5, 6) gives "12.34". The edit fires this watcher again, so
        // longer pasted tails are trimmed one character at a time.
        if (toST.length() - location - 1 > limit) {
            s.delete(location + 1 + limit, location + 1 + limit + 1);
        }
    }
}
