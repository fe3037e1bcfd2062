/*
 * Second step of a purchase request form. The screen collects brand, goods name, quantity, unit,
 * expected price, prepay percentage, destination city and valid days, and checks them against
 * limits carried in the TradeProductBean extra. If they pass, it hands a filled TradeRequireParam
 * to PublishWholesaleStepThreeActivity. onFirstFocus writes defaults from the bean and builds
 * three option pickers whose lists come from the bean's limits. Clicks open pickers, number input
 * dialogs, or the brand and city screens, and their results return through the picker listeners,
 * getInputNumberResult and onActivityResult. These write into the views and into the shared
 * requireParam field, which initLoginFilter must approve before the next-step click copies the
 * view texts into it.
 */
package com.galbeto.fauna.activity.trade;

import android.app.Activity;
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
import com.galbeto.fauna.api.entity.TradeProductBean;
import com.galbeto.fauna.api.entity.TradeRequireParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.CallbackDialogUtil;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MyCallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements InputNumberResult so the number dialogs can report back here; onFirstFocus registers
 * it through CallBackManager.
 */
public class PurchaseStepTwoActivity extends BaseActivity implements MyCallBack.InputNumberResult {

    @BindView(R.id.brand_name_text)
    TextView brandNameText;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.et_goods_number)
    TextView goodsNum;
    @BindView(R.id.goods_unit_text)
    TextView goodsUnitText;
    @BindView(R.id.et_expect_price)
    TextView expectPrice;
    @BindView(R.id.percentage)
    TextView percentageText;
    @BindView(R.id.expiry_date)
    TextView expiryDate;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.prompt_info)
    TextView promptInfo;
    @BindView(R.id.target_city)
    TextView targetCity;
    @BindView(R.id.yuan)
    TextView yuanText;
    @BindView(R.id.decimal)
    TextView decimalText;
    @BindView(R.id.unit_price_text)
    TextView unitPriceText;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.prepay_container)
    LinearLayout prepayContainer;
    @BindView(R.id.date_container)
    LinearLayout dateContainer;
    /**
     * Product limits read throughout the screen: minGoodsNum, minPrePay (in percentage points,
     * since the prepay picker counts up to 100), maxValidDays, unitList, tagList, proKey, proName
     * and brief.
     */
    @Extra
    TradeProductBean bean;

    /**
     * 选择城市标识
     */
    private static final int REQUEST_CODE_SELECT_CITY = 13;
    /**
     * onActivityResult switches on these request codes to know whether to read a city or a brand
     * extra.
     */
    private static final int REQUEST_CODE_SELECT_BRAND = 14;
    private static final int REQUEST_CODE_RESERVED = 15;

    /**
     * One instance for the whole screen. The unit picker sets unit, the city result sets the city
     * and province ids, and the next-step click fills the remaining fields just before sending it.
     */
    private TradeRequireParam requireParam = new TradeRequireParam();

    private OptionsPickerView percentagePicker;
    private OptionsPickerView expiryDatePicker;
    private OptionsPickerView unitPicker;

    /**
     * Display strings behind the prepay and valid-day pickers. The select listeners read them back
     * by the chosen index, so each list must keep the order passed to setPicker. Both lists are
     * only appended to, so they are built once.
     */
    private ArrayList<String> percentageOptions = new ArrayList<>();
    private ArrayList<String> validDayOptions = new ArrayList<>();

    /**
     * 输入信息过滤判断
     */
    private boolean initLoginFilter() {
        // Checks run in order and stop at the first failure, so the user sees one snackbar at a
        // time. The method returns true only when every field is filled and within the bean's
        // limits.
        if (TextUtils.isEmpty(brandNameText.getText().toString())) {
            showShortSnackbar("请输入您需要的品牌！");
            return false;
        }
        if (TextUtils.isEmpty(etGoodsName.getText().toString())) {
            showShortSnackbar("请输入您需要的货品名称！");
            return false;
        }
        if (TextUtils.isEmpty(goodsNum.getText().toString())) {
            showShortSnackbar("请输入您需要订购的数量！");
            return false;
        }
        if (!TextUtils.isEmpty(goodsNum.getText().toString())) {
            // The quantity must parse as an int that is at least the product minimum; for example,
            // minGoodsNum 50 rejects 40.
            if (Integer.parseInt(goodsNum.getText().toString()) < bean.minGoodsNum) {
                showShortSnackbar(bean.proName + "品类起订数量为" + bean.minGoodsNum);
                return false;
            }
        }
        if (TextUtils.isEmpty(goodsUnitText.getText().toString())) {
            showShortSnackbar("请输入商品的单位！");
            return false;
        }
        if (TextUtils.isEmpty(expectPrice.getText().toString())) {
            showShortSnackbar("请输入您的心理价位！");
            return false;
        }
        if (TextUtils.isEmpty(percentageText.getText().toString())) {
            showShortSnackbar("请输入预付比例！");
            return false;
        }
        if (!TextUtils.isEmpty(percentageText.getText().toString())) {
            // The text before the first '%' is parsed as a BigDecimal, and compareTo returning -1
            // means it is below minPrePay; for example, '25%' against 30 fails.
            if ((new BigDecimal(percentageText.getText().toString().split("%")[0])).compareTo(bean.minPrePay) ==
                    -1) {
                showShortSnackbar(bean.proName + "品类预付比例为" + FaunaCommonUtil.transformPercent(bean.minPrePay));
                return false;
            }
        }
        if (TextUtils.isEmpty(targetCity.getText().toString())) {
            showShortSnackbar("请选择送达城市！");
            return false;
        }
        if (TextUtils.isEmpty(expiryDate.getText().toString())) {
            showShortSnackbar("请输入求购有效期！");
            return false;
        }
        if (!TextUtils.isEmpty(expiryDate.getText().toString())) {
            // A number of days above maxValidDays is rejected; for example, 40 fails when the
            // maximum is 30.
            if (Integer.parseInt(expiryDate.getText().toString()) > bean.maxValidDays) {
                showShortSnackbar("求购有效期最长为" + bean.maxValidDays + "天");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the prepay picker, starting at minPrePay and adding 5 while the value is not above
     * 100. For example, 30 gives 30, 35 … 100 (15 entries), while 32 gives 32 … 97 because 102 is
     * past the limit. Index 0 is the minimum, which matches the default text set in onFirstFocus.
     */
    private void registerLoginReceiver() {
        percentagePicker = new OptionsPickerView(this);
        BigDecimal percent = bean.minPrePay;
        BigDecimal step = new BigDecimal(5);
        while (percent.compareTo(new BigDecimal(100)) != 1) {
            percentageOptions.add(FaunaCommonUtil.transformPercent(percent));
            percent = percent.add(step);
        }
        percentagePicker.setPicker(percentageOptions);
        percentagePicker.setSelectOptions(0);
        percentagePicker.setCyclic(false);
        percentagePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                percentageText.setText(percentageOptions.get(option1));
            }
        });
    }

    /**
     * Builds the unit picker straight from bean.unitList. A chosen unit goes into the unit view,
     * into requireParam.unit and into the unit-price suffix; an empty entry is ignored and the
     * previous unit stays.
     */
    private void initUnitPicker() {
        unitPicker = new OptionsPickerView(this);
        unitPicker.setPicker((ArrayList) (bean.unitList));
        unitPicker.setCyclic(false);
        unitPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                String unit = bean.unitList.get(option1);
                if (!TextUtils.isEmpty(unit)) {
                    goodsUnitText.setText(unit);
                    requireParam.unit = unit;
                    unitPriceText.setText("元/" + unit);
                }
            }
        });
    }

    /**
     * Builds the valid-days picker in descending order; for example, maxValidDays 3 gives '3',
     * '2', '1'. Index 0 is therefore the longest period, the same default onFirstFocus shows. A
     * maximum of 0 or less leaves the list empty.
     */
    private void initExpiryDatePicker() {
        expiryDatePicker = new OptionsPickerView(this);
        int maxValidDays = bean.maxValidDays;
        while (maxValidDays >= 1) {
            validDayOptions.add(String.valueOf(maxValidDays));
            --maxValidDays;
        }
        expiryDatePicker.setPicker(validDayOptions);
        expiryDatePicker.setSelectOptions(0);
        expiryDatePicker.setCyclic(false);
        expiryDatePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                expiryDate.setText(validDayOptions.get(option1));
                // Shows the end date, today plus the chosen number of days, formatted by
                // DateUtils.formatChineseDate.
                date.setText(DateUtils.formatChineseDate(new Date(), Integer.parseInt(validDayOptions.get(option1)),
                        "yyyy-MM-dd"));
            }
        });
    }

    /**
     * One handler for all eight clickable views wired in the binding class. Opening a picker and
     * the next step are also guarded by isFastDoubleClick.
     */
    @OnClick({R.id.brand_name_text, R.id.et_goods_number, R.id.percentage, R.id.next_step_btn, R.id
            .goods_unit_text, R.id.target_city_container, R.id.et_expect_price, R.id.date_container})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.brand_name_text:
                pushActivityForResult(BrandSearchActivity.class, null, REQUEST_CODE_SELECT_BRAND);
                break;
            case R.id.et_goods_number:
                // The dialog is given the target view and minGoodsNum; the price dialog below gets
                // 0 in that place.
                CallbackDialogUtil.getIns().inputNumberWindow(this, "请输入求购数量", "求购数量", goodsNum, bean
                        .minGoodsNum);
                break;
            case R.id.goods_unit_text:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    unitPicker.show();
                }
                break;
            case R.id.et_expect_price:
                CallbackDialogUtil.getIns().inputNumberWindow(this, "请输入您期望的价格", "心理价格", expectPrice, 0);
                break;
            case R.id.percentage:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    percentagePicker.show();
                }
                break;
            case R.id.date_container:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    expiryDatePicker.show();
                }
                break;
            case R.id.next_step_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // Values are copied from the view texts only after validation, so the parses
                    // below see non-empty text. The unit and city ids are already in requireParam
                    // from the picker and the city result.
                    if (initLoginFilter()) {
                        Bundle bundle = new Bundle();
                        requireParam.proKey = bean.proKey;
                        requireParam.goodsPrice = new BigDecimal(expectPrice.getText().toString());
                        requireParam.brandName = brandNameText.getText().toString();
                        requireParam.goodsName = etGoodsName.getText().toString();
                        requireParam.goodsNum = goodsNum.getText().toString();
                        // Uses the same split as validation: the text before '%' becomes the
                        // prepay amount.
                        requireParam.prePay = new BigDecimal(percentageText.getText().toString().split("%")[0]);
                        requireParam.brief = bean.brief;
                        requireParam.validDays = Integer.parseInt(expiryDate.getText().toString());
                        bundle.putSerializable("param", requireParam);
                        if (bean.tagList != null) {
                            // tagList is added only when the bean has one, while 'param' is always
                            // sent.
                            bundle.putStringArrayList("tagList", (ArrayList) bean.tagList);
                        }
                        pushView(PublishWholesaleStepThreeActivity.class, bundle);
                    }
                }
                break;
            case R.id.target_city_container:
                Bundle bundle = new Bundle();
                bundle.putString("titleStr", "选择送达城市");
                bundle.putBoolean("isSingleSelect", true);
                // The city screen gets a fresh TradeRequireParam rather than requireParam. The
                // chosen city comes back through onActivityResult under REQUEST_CODE_SELECT_CITY.
                bundle.putSerializable("param", new TradeRequireParam());
                pushActivityForResult(PublishWholesaleStepTwoSelectCityActivity.class, bundle, REQUEST_CODE_SELECT_CITY);
                break;
        }
    }

    /**
     * Called back by the number dialogs, and input named with the expiry label is ignored. The
     * number is split at the dot into whole and fractional parts, so it must contain a dot; for
     * example, '12.50' shows '12' and '.50'.
     */
    @Override
    public void getInputNumberResult(String number, String name) {
        if (!TextUtils.isEmpty(number) && !TextUtils.equals("求购有效期", name)) {
            String[] str = number.split("\\.");
            yuanText.setText(str[0]);
            decimalText.setText("." + str[1]);
        }
    }

    /**
     * Once login succeeds, this screen is closed with popView.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick leaves every field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_CITY:
                    if (null != data) {
                        // A city pick fills the visible name and both region ids in requireParam.
                        RegionInfo info = (RegionInfo) data.getSerializableExtra("RegionInfo");
                        targetCity.setText(info.regionName);
                        requireParam.receiveCityId = info.id;
                        requireParam.receiveProvinceId = info.parentId;
                    }
                    break;
                case REQUEST_CODE_SELECT_BRAND:
                    if (null != data) {
                        BrandInfo info = (BrandInfo) data.getSerializableExtra("brandInfo");
                        String name = data.getStringExtra("brandName");
                        // Prefers the name inside a BrandInfo and falls back to a plain
                        // 'brandName' extra; with neither, the old text stays.
                        if (null != info) {
                            brandNameText.setText(info.brandName);
                        } else if (!TextUtils.isEmpty(name)) {
                            brandNameText.setText(name);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchase_step_two_activity_layout;
    }

    /**
     * Clears goodsNum and goodsPrice on the shared CallbackDialogUtil instance, so that singleton
     * keeps none of this screen's values after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackDialogUtil.getIns().goodsNum = null;
        CallbackDialogUtil.getIns().goodsPrice = null;
    }

    /**
     * Defaults come from the bean: the longest valid period with its end date, the minimum prepay,
     * and a tip built from the product's limits. The pickers are built after this, and each
     * picker's first option matches these defaults.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        if (null != bean) {
            expiryDate.setText(String.valueOf(bean.maxValidDays));
            date.setText(DateUtils.formatChineseDate(new Date(), bean.maxValidDays, "yyyy-MM-dd"));
            percentageText.setText(FaunaCommonUtil.transformPercent(bean.minPrePay));
            promptInfo.setText(getResources().getString(R.string.tips_text, bean.proName, bean.minGoodsNum, bean
                    .proName, FaunaCommonUtil.transformPercent(bean.minPrePay), bean.maxValidDays));
        }
        registerLoginReceiver();
        initExpiryDatePicker();
        initUnitPicker();
        // Makes this activity the receiver of number-dialog results, which getInputNumberResult
        // handles.
        CallBackManager.getIns().setInputNumberResult(this);
        expectPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keep at most two digits after the decimal point
                String temp = s.toString();
                // Keeps the price to two decimals. For '12.345' the dot is at index 2 with three
                // digits after it, so the char at index 5 is deleted, giving '12.34'. Only one
                // char goes per call, but the delete fires this watcher again until at most two
                // decimals remain. With no dot, or a dot in first place, the method returns at
                // once.
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }
}
