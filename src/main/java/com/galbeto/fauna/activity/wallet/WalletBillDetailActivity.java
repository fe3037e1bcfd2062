/*
 * Shows the details of one wallet trade, either from a WalletTradeInfo passed in or, when none is
 * passed, by fetching it with paymentRecordKey. bindTradeInfo fills the data-binding model, a
 * label made of relationPrefix plus the trade type text, an optional bank-card line and an icon
 * chosen by tradeReasonType. For the "zczh" type it may start a second request that replaces the
 * label and icon with the related user. Load failures show an error panel whose button text also
 * decides what a click does: close the page or retry.
 */
package com.galbeto.fauna.activity.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WalletTradeInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.WalletBillDetailActivityBinding;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.Map;

/**
 * Name: WalletBillDetailActivity
 * Description:
 * 交易详情页
 */
public class WalletBillDetailActivity extends BaseActivity {

    @Extra
    WalletTradeInfo info;
    /**
     * Compared in the click handler; retry after a failed load only happens when this equals
     * "BaseChatActivity".
     */
    @Extra
    String pageFrom;//页面被跳转来源
    /**
     * Only used when no trade info was passed in and the record has to be fetched.
     */
    @Extra
    String paymentRecordKey;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.trade_type_text)
    TextView tradeTypeText;
    @BindView(R.id.trade_type_img)
    ImageView tradeTypeImg;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.card_info)
    TextView cardInfo;

    private WalletBillDetailActivityBinding binding;
    /**
     * Either empty or the relation name plus a dash; e.g. relationName "Shop" and display text
     * "Refund" give the label "Shop-Refund".
     */
    private String relationPrefix;


    @Override
    protected String getPageName() {
        return formatString(R.string.billing_details_str);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        binding = (WalletBillDetailActivityBinding) super.binding;
        // With no passed info the trade is fetched; otherwise it is bound at once without a
        // network call.
        if (info == null) {
            registerLoginReceiver();
        } else {
            relationPrefix = info.relationName;
            if (TextUtils.isEmpty(relationPrefix)) {
                relationPrefix = "";
            } else {
                relationPrefix += "-";
            }
            bindTradeInfo();
        }
    }

    private void registerLoginReceiver() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        // Cleared so that only the record from this request gets bound, including on a retry.
        info = null;

        Net.subscribe(Net.createApi(WalletApi.class, true).getTradeRecord(paymentRecordKey),
                new SimpleObserver<Result<WalletTradeInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressView.setVisibility(View.GONE);
                        // The retry text set here is what lets the click handler call this method
                        // again.
                        loadingErrorBtn.setText(loadingAgainString);
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Result<WalletTradeInfo> result) {
                        super.onNext(result);
                        // Success with data binds it; success with no data shows the network error
                        // with retry; a failed result shows the server's errorMsg with the
                        // close-page text. The spinner is hidden in all three cases.
                        if (result.success) {
                            if (result.data != null) {
                                info = result.data;
                                relationPrefix = TextUtils.isEmpty(info.relationName) ? "" : info.relationName + "-";
                                bindTradeInfo();
                            } else {
                                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                                loadingErrorBtn.setText(loadingAgainString);
                                loadingErrorView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorMsgText.setText(result.errorMsg);
                        }
                        progressView.setVisibility(View.GONE);

                    }
                });

    }


    @OnClick(R.id.loading_error_btn)
    void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.loading_error_btn:
                // The button's current text is the only record of which error state is shown, so
                // the checks compare it with the two strings.
                if (TextUtils.equals(closePageString, loadingErrorBtn.getText().toString())) {
                    popView();
                } else if (TextUtils.equals(loadingAgainString, loadingErrorBtn.getText().toString()) &&
                        !TextUtils.isEmpty(pageFrom) && TextUtils.equals("BaseChatActivity", pageFrom)) {
                    registerLoginReceiver();
                }
                break;
        }
    }
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    /**
     * Nothing happens here, so the page stays open after a cancelled login.
     */
    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_bill_detail_activity;
    }

    /**
     * Safe to call while a fetch is pending because of the null check; the label falls back to
     * empty when there is no display text.
     */
    private void bindTradeInfo() {
        if (info == null) {
            return;
        }
        binding.setTradeInfo(info);

        if (info.tradeReasonTypeDisplay != null) {
            tradeTypeText.setText(relationPrefix + info.tradeReasonTypeDisplay);
        } else {
            tradeTypeText.setText("");
        }

        // 银行卡信息：银行名(卡号后四位)
        Map<String, String> attrMap = info.attrMap;
        // Only the last four characters of cardNo are shown; e.g. bankName "X" and cardNo
        // "6222000011112222" give "X(2222)".
        if (attrMap != null) {
            String cardNo = null;
            String bankName = null;
            if (attrMap.containsKey("cardNo")) {
                cardNo = attrMap.get("cardNo");
                cardNo = cardNo.substring((cardNo.length() - 4), cardNo.length());
            }
            if (attrMap.containsKey("bankName")) {
                bankName = attrMap.get("bankName");
            }
            cardInfo.setVisibility(View.VISIBLE);
            cardInfo.setText(bankName + "(" + cardNo + ")");
        }


        // 根据交易类型设置图标
        if (!TextUtils.isEmpty(info.tradeReasonType)) {
            switch (info.tradeReasonType) {
                case "tx":
                    if (info.attrMap != null) {
                        String bankImage = info.attrMap.get("bankImage");
                        GlideUtil.getInstance().loadImage(this, bankImage + "!S", tradeTypeImg, FaunaCommonUtil.getInstance().options);
                    }
                    break;
                case "zfdd":
                    tradeTypeImg.setImageResource(R.drawable.ico_gouwu);
                    break;
                case "hkdz":
                    tradeTypeImg.setImageResource(R.drawable.hkdz_06);
                    break;
                case "zdhk":
                    tradeTypeImg.setImageResource(R.drawable.ico_guanlianqiandaihuankuan);
                    break;
                case "tk":
                    tradeTypeImg.setImageResource(R.drawable.ico_gwtk_68x68);
                    break;
                case "hk":
                    tradeTypeImg.setImageResource(R.drawable.ico_qiandaizhifu);
                    break;
                case "zjdcpcr":
                    tradeTypeImg.setImageResource(R.drawable.ico_yinlian);
                    break;
                case "crlxsy":
                    tradeTypeImg.setImageResource(R.drawable.ico_shouyi);
                    break;
                case "zczh":
                    // No icon is set for this case; without a related account id the icon stays
                    // unchanged, and with one the lookup may replace label and icon.
                    if (info.relationDepositAccountId != null) {
                        initLoginFilter();
                    }
                    break;
                case "nfqk":
                    tradeTypeImg.setImageResource(R.drawable.owe_money);
                    break;
                case "yfxzc":
                    tradeTypeImg.setImageResource(R.drawable.ico_yunfeixian);
                    break;
                case "CouponCashBack":
                    tradeTypeImg.setImageResource(R.drawable.ico_hongbao);
                    break;
                default:
                    container.setVisibility(View.GONE);
                    break;
            }
        } else {
            container.setVisibility(View.GONE);
        }

    }


    /**
     * Looks up the user for info.relationDepositAccountId. On success it replaces the label with
     * relationPrefix plus the user name, and the icon with the user photo. Otherwise the earlier
     * label stays.
     */
    private void initLoginFilter(){
        Net.subscribe(Net.createApi(WalletApi.class,true).getDepositUser(info.relationDepositAccountId), new SimpleObserver<Result<UserInfo>>(this) {
            @Override
            public void onNext(Result<UserInfo> result) {
                super.onNext(result);
                if (result.success && result.data != null) {
                    UserInfo userInfo = result.data;
                    tradeTypeText.setText(relationPrefix + userInfo.getUserName());
                    GlideUtil.getInstance().loadImage(WalletBillDetailActivity.this, userInfo.getUserPhoto() + "!S", tradeTypeImg, FaunaCommonUtil.getInstance().userPhotoOptions);
                }
            }
        });
    }
}
