/*
 * Shows a purchase request's details and lets a supplier submit a price quote for it. onFirstFocus
 * drives the setup: it fills the read-only views from the info extra, builds the prepayment picker
 * from a configured minimum, and limits the price field to two decimals. Tapping the prepayment
 * label works the picker, whose selection writes that label's text. Tapping the next button runs
 * initLoginFilter, which parses the label and the price field, validates them and sends a
 * createReply request. progressView is shown for the request and hidden again in both the error
 * and result callbacks.
 */
package com.galbeto.fauna.activity.trade;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateReplyParam;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 供货报价页
 */
public class QuotedPriceActivity extends BaseActivity {
    @BindView(R.id.tag_category)
    TextView tagCategory;
    @BindView(R.id.tag_brand)
    TextView tagBrand;
    @BindView(R.id.release_date)
    TextView releaseDate;
    @BindView(R.id.purchase_unit)
    TextView purchaseUnit;
    @BindView(R.id.receive_area_text)
    TextView receiveAreaText;
    @BindView(R.id.goods_name_text)
    TextView goodsNameText;
    @BindView(R.id.goods_num_text)
    TextView goodsNumText;
    @BindView(R.id.quote_goods_num)
    TextView quoteGoodsNum;
    @BindView(R.id.expect_price_text)
    TextView expectPriceText;
    @BindView(R.id.prepayment_percentage)
    TextView prepaymentPercentage;
    @BindView(R.id.prepayment_percentage_quote)
    TextView prepaymentQuote;
    @BindView(R.id.quote_price_text)
    EditText quotePriceText;
    @BindView(R.id.goods_desc)
    TextView goodsDesc;
    @BindView(R.id.unit_price)
    TextView unitPrice;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.next_step_btn)
    Button nextBtn;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressView;
    @BindView(R.id.rate_container)
    LinearLayout rateContainer;
    @BindView(R.id.rate_text)
    TextView rateText;
    @Extra
    PurchaseOrderDetailInfo info;
    /**
     * Image URLs copied from info.tradePicList in list order; stays null when the request has no
     * pictures.
     */
    private ArrayList<String> picUrls;
    private OptionsPickerView prepaymentPicker;
    /**
     * Picker labels in ascending percent order; the select listener indexes this list with the
     * picked position, so it must stay aligned with what was handed to the picker.
     */
    private ArrayList<String> prepaymentOptions;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quote_price_activity_layout;
    }

    /**
     * Validates the quote form and posts the reply only if every check passes. Each failed check
     * shows a snackbar and returns before progressView is shown, so no request is sent. The
     * prepayment value is read back from the label text that the picker listener writes, not from
     * a separate field.
     */
    private void initLoginFilter() {
        String prepayment = prepaymentQuote.getText().toString();
        if (TextUtils.isEmpty(quotePriceText.getText().toString())) {
            showShortSnackbar("请输入您的报价！");
            return;
        }
        BigDecimal quotePrice;
        // A non-numeric entry such as a lone '.' makes the BigDecimal constructor throw; that case
        // gets the same message as an empty field.
        try {
            quotePrice = new BigDecimal(quotePriceText.getText().toString());
        } catch (NumberFormatException e) {
            showShortSnackbar("请输入您的报价！");
            return;
        }
        // compareTo returns -1, 0 or 1, so '< 1' rejects zero as well as negatives; '0.00'
        // compares equal to 0 and is refused.
        if (quotePrice.compareTo(new BigDecimal(0)) < 1) {
            showShortSnackbar("报价必须大于0!");
            return;
        }
        // Rejects the label when nothing follows its first four characters.
        if (TextUtils.isEmpty(prepayment.substring(4, prepayment.length()))) {
            showShortSnackbar("请输入预付比例！");
            return;
        }
        // The number is taken by skipping five leading characters of the label and keeping what
        // precedes the first '%'. With a configured minimum it must not be below cfgMinPrepay;
        // without one it must be at least 1.
        if (info.cfgMinPrepay != null) {
            if (new BigDecimal(prepayment.substring(5, prepayment.length()).split("%")[0]).compareTo(info.cfgMinPrepay) == -1) {
                showShortSnackbar(info.proName + "品类的预付比例不能小于" + FaunaCommonUtil.transformPercent(info.cfgMinPrepay));
                return;
            }
        } else {
            if (Integer.parseInt(prepayment.substring(5, prepayment.length()).split("%")[0]) < 1) {
                showShortSnackbar("预付比例不能小于1%");
                return;
            }
        }

        // Shown before the call and hidden again in both onError and onNext.
        progressView.setVisibility(View.VISIBLE);
        CreateReplyParam createReplyParam = new CreateReplyParam();
        createReplyParam.tradeId = info.id;
        // Parsed the same way as in the checks above, so the value sent is the one that was
        // validated.
        createReplyParam.replyPrePay = new BigDecimal(prepayment.substring(5, prepayment.length()).split("%")[0]);
        createReplyParam.replyGoodsPrice = new BigDecimal(quotePriceText.getText().toString());
        // Net.subscribe4 runs the createReply call with a SimpleObserver bound to this activity;
        // both overrides call super first so SimpleObserver's own handling still runs.
        Net.subscribe4(Net.createService(WholeSaleApi.class, true).createReply(createReplyParam), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                showShortSnackbar("报价失败");
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                // A reply can arrive with success false; the server's errorMsg is then shown in a
                // dialog and the user stays on this page.
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "报价成功");
                    pushView(OrderCompleteActivity.class, bundle);
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
    }

    /**
     * Single handler for both clicks wired by the view binding; each branch does nothing when
     * isFastDoubleClick returns true.
     */
    @OnClick({R.id.next_step_btn, R.id.prepayment_percentage_quote})
    void OnClickListener(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.next_step_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    initLoginFilter();
                }
                break;
            case R.id.prepayment_percentage_quote:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // prepaymentPicker is assigned only in setupPrepaymentPicker, which
                    // onFirstFocus calls, so this branch depends on that having run. When g()
                    // returns true the picker is dismissed instead of calling h().
                    if (!prepaymentPicker.g()) {
                        prepaymentPicker.h();
                    } else {
                        prepaymentPicker.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Setup order: fill views from info, scroll to the top, create the picker that OnClickListener
     * depends on, then attach the decimal limiter to the price field.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        registerLoginReceiver();
        scrollView.smoothScrollTo(0, 0);
        setupPrepaymentPicker();
        quotePriceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two digits after the first dot by deleting the character at i+3.
                // For '12.345', i is 2 and three digits follow, so delete(5, 6) removes '5' and
                // leaves '12.34'. Text with no dot, or with the dot at index 0, is left as typed.
                String content = s.toString();
                int i = content.indexOf(".");
                if (i <= 0) {
                    return;
                }
                if (content.length() - i - 1 > 2) {
                    s.delete(i + 3, i + 4);
                }
            }
        });
    }

    /**
     * Copies info into the read-only views. Each field is written only when its source value is
     * present, so missing data leaves the layout's default text; the description view is hidden
     * when brief is empty.
     */
    private void registerLoginReceiver() {
        /** 标题*/
        if (!TextUtils.isEmpty(info.goodsName)) {
            goodsNameText.setText(info.goodsName);
        }
        /**发布日期*/
        if (!TextUtils.isEmpty(info.gmtCreateStr)) {
            releaseDate.setText(getResources().getString(R.string.release_date, info.gmtCreateStr));
        }

        /**商品描述*/
        if (TextUtils.isEmpty(info.brief)) {
            goodsDesc.setVisibility(View.GONE);
        } else {
            goodsDesc.setText(info.brief);
        }
        /**单位*/
        if (!TextUtils.isEmpty(info.unit)) {
            unitPrice.setText(getResources().getString(R.string.sell_range_unit, info.unit));
            purchaseUnit.setText(getResources().getString(R.string.sell_range_unit, info.unit));
        }
        /**采购数量*/
        if (info.goodsNum > 0 && !TextUtils.isEmpty(info.unit)) {
            goodsNumText.setText(getResources().getString(R.string.purchase_amount_with_unit, String.valueOf(info.goodsNum), info.unit));
            quoteGoodsNum.setText(getResources().getString(R.string.purchase_amount_with_unit, String.valueOf(info.goodsNum), info.unit));
        }
        /**预付比例*/
        if (info.prePay != null) {
            prepaymentPercentage.setText(getResources().getString(R.string.prepayment_percentage_without_label, FaunaCommonUtil.transformPercent(info.prePay)));
        }
        /**期望价格*/
        if (info.goodsPrice != null && !TextUtils.isEmpty(info.unit)) {
            expectPriceText.setText(FaunaCommonUtil.transformMoney(info.goodsPrice));
        }
        /**品牌*/
        if (!TextUtils.isEmpty(info.brandName)) {
            tagBrand.setText(info.brandName);
        }

        /**收获地*/
        if (!TextUtils.isEmpty(info.regionValue)) {
            receiveAreaText.setText(info.regionValue);
        }
        /**品类*/
        if (!TextUtils.isEmpty(info.proName)){
            tagCategory.setText(info.proName);
        }
        /**费率*/
        if (info.cfgOrderRate != null && info.cfgOrderRate.compareTo(new BigDecimal(0)) == 1) {
            rateContainer.setVisibility(View.VISIBLE);
            rateText.setText("成交后我们将向您收取" + FaunaCommonUtil.transformPercentage(info.cfgOrderRate) + "的服务费");
        }
        /**图片*/
        if (info.tradePicList != null && info.tradePicList.size() > 0) {
            picUrls = new ArrayList<>();
            for (int i = 0, length = info.tradePicList.size(); i < length; i++) {
                picUrls.add(info.tradePicList.get(i).imgUrl);
            }
            PhotoAdapter adapter = new PhotoAdapter(picUrls, this);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Builds prepayment choices from cfgMinPrepay, or from 1 when it is null, stepping by 5 up to
     * 100 inclusive. Starting at 1 gives 1, 6, ..., 96 (20 options); starting at 10 gives 10, 15,
     * ..., 100 (19 options).
     */
    private void setupPrepaymentPicker() {
        prepaymentPicker = new OptionsPickerView<>(this);
        prepaymentOptions = new ArrayList<>();

        BigDecimal prepayment = info.cfgMinPrepay != null ? info.cfgMinPrepay : new BigDecimal(1);

        // compareTo(100) != 1 keeps looping while the value is at most 100.
        while (prepayment.compareTo(new BigDecimal(100)) != 1) {
            prepaymentOptions.add(FaunaCommonUtil.transformPercent(prepayment));
            prepayment = prepayment.add(new BigDecimal(5));
        }

        prepaymentPicker.a(prepaymentOptions);
        prepaymentPicker.b(0);
        prepaymentPicker.b(false);
        // Writes the chosen label into prepaymentQuote, which is where initLoginFilter reads the
        // prepayment back from.
        prepaymentPicker.a(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                prepaymentQuote.setText(getResources().getString(R.string.prepayment_percentage_without_label, prepaymentOptions.get(options1)));
            }
        });
    }
}
