/*
 * Shows a store's annual-fee membership page. It requests the audited contract info when the
 * screen first gains focus, after a login succeeds, or when a launched screen returns RESULT_OK.
 * From the result it fills the store name, level badge, annual-fee, advertising-service and
 * invoice sections, showing or hiding each one by the "hide" flags in the response. A successful
 * reply with no data sends the user to the join page instead. The loaded info is kept in feeInfo,
 * which the click handler reads to open each section's web link or to start one of two invoice
 * screens.
 */
package com.galbeto.fauna.activity.vipStore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.invoice.InvoiceContentActivity;
import com.galbeto.fauna.activity.invoice.VipInvoiceActivity;
import com.galbeto.fauna.api.StoreApplyApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreAnnualFeeInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.NumberUtil;

public class AnnualFeeMembersActivity extends BaseActivity {
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.vip_level_img)
    ImageView vipLevelImg;
    @BindView(R.id.annual_fee_layout)
    LinearLayout annualFeeLayout;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ad_divider)
    View adDivider;
    @BindView(R.id.invoice_divider)
    View invoiceDivider;
    @BindView(R.id.price)
    TextView priceText;
    @BindView(R.id.ad_tip_text)
    TextView adTipText;
    @BindView(R.id.ad_service_layout)
    LinearLayout adServiceLayout;
    @BindView(R.id.ad_service_overdue_layout)
    LinearLayout adServiceOverdueLayout;
    @BindView(R.id.time_info)
    TextView timeInfo;
    @BindView(R.id.invoice_tip_text)
    TextView invoiceTipText;
    @BindView(R.id.renew_btn_top)
    Button renewBtnTop;
    @BindView(R.id.price_tip)
    TextView priceTipText;
    @BindView(R.id.renew_tip_container)
    LinearLayout renewTipContainer;
    @BindView(R.id.invoice_container)
    LinearLayout invoiceContainer;
    /**
     * Stays null until the first successful load. Every click branch checks it first, so taps made
     * before then do nothing.
     */
    private StoreAnnualFeeInfo feeInfo;

    /**
     * Builds a fresh subscriber on each call, stores it in the inherited netSubscriber field, and
     * then starts the request. This lets retries, login and returning screens all reload the page
     * the same way.
     */
    private void initLoginFilter() {
        netSubscriber = new NetSubscriber<>(this, true, toolBar.getTitleText(), new SimpleNetworkCallback<Result<StoreAnnualFeeInfo>>() {
            @Override
            public void onResponseError(Throwable e, NetView netView) {
                // A network failure offers a retry that simply calls this method again.
                netView.showError(loadingAgainString, networkErrorString, v -> initLoginFilter());
            }

            @Override
            public void onResponse(Result<StoreAnnualFeeInfo> response, NetView netView) {
                if (response.success) {
                    if (response.data != null) {
                        feeInfo = response.data;
                    } else {
                        // A successful reply without data opens JoinAnnualFeeActivity and closes
                        // this page, so the filling code below never runs with a null feeInfo.
                        pushView(JoinAnnualFeeActivity.class, null);
                        popView();
                        return;
                    }

                    storeName.setText(feeInfo.storeName);
                    if (feeInfo.annualCashItem != null) {
                        // Only the exact string "hide" hides a section. Any other value, including
                        // null, shows it.
                        if (TextUtils.equals(feeInfo.annualCashItem.isShow, "hide")) {
                            annualFeeLayout.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                        } else {
                            divider.setVisibility(View.VISIBLE);
                            annualFeeLayout.setVisibility(View.VISIBLE);
                            // The price tip has its own visibility flag, separate from the
                            // annual-fee section.
                            if (TextUtils.equals(feeInfo.annualCashItem.isShowHKDK, "hide")) {
                                priceTipText.setVisibility(View.GONE);
                            } else {
                                priceTipText.setVisibility(View.VISIBLE);
                            }
                            // A null diffPrice leaves the price text as it was.
                            if (feeInfo.annualCashItem.diffPrice != null) {
                                priceText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(feeInfo.annualCashItem.diffPrice)));
                            }
                        }

                    }

                    if (feeInfo.adFeeItem != null) {
                        if (TextUtils.equals(feeInfo.adFeeItem.isShow, "hide")) {
                            adServiceLayout.setVisibility(View.GONE);
                            adDivider.setVisibility(View.GONE);
                        } else {
                            adDivider.setVisibility(View.VISIBLE);
                            adServiceLayout.setVisibility(View.VISIBLE);
                        }

                        // The overdue notice follows isShowTip on its own, even when the ad
                        // section itself is hidden.
                        if (TextUtils.equals(feeInfo.adFeeItem.isShowTip, "hide")) {
                            adServiceOverdueLayout.setVisibility(View.GONE);
                        } else {
                            adServiceOverdueLayout.setVisibility(View.VISIBLE);
                        }

                        //失效时隐藏时间文字，显示续约提示
                        if (TextUtils.equals(feeInfo.adFeeItem.adServerStatus, "FAILURE")) {
                            timeInfo.setVisibility(View.GONE);
                            renewTipContainer.setVisibility(View.VISIBLE);
                        } else {
                            renewTipContainer.setVisibility(View.GONE);
                            timeInfo.setVisibility(View.VISIBLE);
                        }
                        // An empty status text keeps whatever tip text is already shown.
                        if (!TextUtils.isEmpty(feeInfo.adFeeItem.adServerStatusDispStatus)) {
                            adTipText.setText(feeInfo.adFeeItem.adServerStatusDispStatus);
                        }

                    } else {
                        // With no ad item at all, the ad section and its divider are hidden.
                        adServiceLayout.setVisibility(View.GONE);
                        adDivider.setVisibility(View.GONE);
                    }

                    if (feeInfo.contractInvoiceItem != null) {
                        if (TextUtils.equals(feeInfo.contractInvoiceItem.isShow, "hide")) {
                            invoiceContainer.setVisibility(View.GONE);
                            invoiceDivider.setVisibility(View.GONE);
                        } else {
                            // Status "YTH" only changes the tip text. The same status also decides
                            // which invoice screen a tap opens.
                            if (TextUtils.equals(feeInfo.contractInvoiceItem.status,"YTH")){
                                invoiceTipText.setText("修改开票抬头");
                            }
                            invoiceContainer.setVisibility(View.VISIBLE);
                            invoiceDivider.setVisibility(View.VISIBLE);
                        }
                    }

                    // The period is shown only when both ends are present; for example
                    // "2020.01.01" and "2021.01.01" become "2020.01.01-2021.01.01".
                    if (!TextUtils.isEmpty(feeInfo.contractStartTime) && !TextUtils.isEmpty(feeInfo.contractEndTime)) {
                        timeInfo.setText(feeInfo.contractStartTime + "-" + feeInfo.contractEndTime);
                    }
                    // Four levels set a badge image and COMMON hides the badge. Any other value
                    // leaves the layout's image untouched.
                    if (!TextUtils.isEmpty(feeInfo.level)) {
                        switch (feeInfo.level) {
                            case "EXTREME":
                                vipLevelImg.setImageResource(R.drawable.vip_zhizun);
                                break;
                            case "ULTIMATE":
                                vipLevelImg.setImageResource(R.drawable.store_annual_fee_ultimate);
                                break;
                            case "DELUXE":
                                vipLevelImg.setImageResource(R.drawable.store_annual_fee_deluxe);
                                break;
                            case "UPDATE":
                                vipLevelImg.setImageResource(R.drawable.store_annual_fee_update);
                                break;
                            case "COMMON":
                                vipLevelImg.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // An error reply shows its message, and dismissing it closes the page.
                    netView.showErrorMessage(response.errorMsg, v -> {
                        popView();
                    });
                }
            }
        });

        RxNet.subscribe(Net.getApi(StoreApplyApi.class, true).viewAuditSuccessContract(), netSubscriber);
    }

    /**
     * Each branch applies the fast-double-click guard before reading feeInfo.
     */
    @OnClick({R.id.ad_service_layout, R.id.renew_btn_top, R.id.annual_fee_layout, R.id.contract_container, R.id.service_container, R.id.renew_btn,R.id.invoice_container})
    void OnClickListener(View view) {
        // One Bundle is shared by all branches and cleared before use, so no extra from another
        // branch is carried along.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ad_service_layout:
            case R.id.renew_btn_top:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                // The ad link opens only when it is non-empty. The renewal, annual-fee, contract
                // and service branches pass their uri as it stands.
                if (feeInfo != null && feeInfo.adFeeItem != null && !TextUtils.isEmpty(feeInfo.adFeeItem.uri)) {
                    bundle.clear();
                    bundle.putString("webUrl", feeInfo.adFeeItem.uri);
                    pushView(WebPageActivity.class, bundle);
                }
                break;
            case R.id.renew_btn:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (feeInfo != null) {
                    bundle.clear();
                    bundle.putString("webUrl", feeInfo.renewalUri);
                    pushView(WebPageActivity.class, bundle);
                }
                break;
            case R.id.annual_fee_layout:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (feeInfo != null && feeInfo.annualCashItem != null) {
                    bundle.clear();
                    bundle.putString("webUrl", feeInfo.annualCashItem.uri);
                    pushView(WebPageActivity.class, bundle);
                }
                break;
            case R.id.contract_container:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (feeInfo != null && feeInfo.contractVersionItem != null) {
                    bundle.clear();
                    bundle.putString("webUrl", feeInfo.contractVersionItem.uri);
                    pushView(WebPageActivity.class, bundle);
                }
                break;
            case R.id.service_container:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (feeInfo != null && feeInfo.serviceContentItem != null) {
                    bundle.clear();
                    bundle.putString("webUrl", feeInfo.serviceContentItem.uri);
                    pushView(WebPageActivity.class, bundle);
                }
                break;

            case R.id.invoice_container:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (feeInfo == null) {
                    return;
                }
                bundle.clear();

                // The edit screen opens only for status "YTH" with a positive applyInvoiceId. For
                // example, YTH with id 12 opens VipInvoiceActivity with applyId 12, while YTH with
                // id 0 or null opens InvoiceContentActivity.
                if (feeInfo.contractInvoiceItem!=null && TextUtils.equals(feeInfo.contractInvoiceItem.status,"YTH") && feeInfo.contractInvoiceItem.applyInvoiceId!=null && feeInfo.contractInvoiceItem.applyInvoiceId>0) {
                    bundle.putLong("applyId",feeInfo.contractInvoiceItem.applyInvoiceId);
                    // Both invoice screens use request code 0. A RESULT_OK from either one reloads
                    // the page in onActivityResult.
                    pushActivityForResult(VipInvoiceActivity.class, bundle, 0);
                } else {
                    pushActivityForResult(InvoiceContentActivity.class, null, 0);
                }

                break;


        }
    }


    /**
     * The first focus triggers the initial load. A later successful login reloads the page again.
     */
    @Override
    protected void onFirstFocus() {
        initLoginFilter();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.annual_fee_members_title);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.annual_fee_members_activity;
    }

    @Override
    protected void onLoginSuccess() {
        initLoginFilter();
    }

    /**
     * A cancelled login does nothing, so the page keeps whatever it last showed.
     */
    @Override
    protected void onLoginCancelled() {

    }

    /**
     * The request code is not checked, so any screen started for a result that returns RESULT_OK
     * causes a full reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            initLoginFilter();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


}
