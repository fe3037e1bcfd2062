/*
 * Shows the details of one purchase request and offers the next action for it. onFirstFocus picks
 * the data source by pageFrom: for "market" it fetches the record by id through loadDetail,
 * otherwise it renders the info passed in. showDetail fills the bound views and sets up the
 * next-step button from replyBtn or the first OperateParam. Both contact layouts route taps to
 * callSeller, which asks the server for a phone number and dials it. The info field is shared:
 * loadDetail replaces it with fetched data, and the click handler forwards it to the quote or
 * payment screen.
 */
package com.galbeto.fauna.activity.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OperateParam;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderDetailActivity extends BaseActivity {
    @BindView(R.id.purchase_sn)
            TextView purchaseNum;
    @BindView(R.id.release_date)
    TextView releaseDate;
    @BindView(R.id.tag_category)
    TextView tagCategory;
    @BindView(R.id.tag_brand)
    TextView tagBrand;
    @BindView(R.id.receive_area_text)
    TextView receiveAreaText;
    @BindView(R.id.goods_name_text)
    TextView goodsNameText;
    @BindView(R.id.purchase_amount)
    TextView purchaseAmount;
    @BindView(R.id.purchase_price)
    TextView purchasePrice;
    @BindView(R.id.purchase_unit)
    TextView purchaseUnit;
    @BindView(R.id.quotation_percentage)//预付比例
            TextView quotationPercentage;
    @BindView(R.id.quote_info)
    TextView quoteInfo;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.customer_service_layout)
    LinearLayout customerServiceContiner;
    @BindView(R.id.goods_desc)
    TextView goodsDesc;
    @BindView(R.id.next_step_btn)
    Button nextBtn;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressView;
    @BindView(R.id.progress_dialog)
    LinearLayout progressDialog;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_errMsg)
    TextView loadErrorMsgText;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.customer_service)
    LinearLayout customerService;
    @BindView(R.id.purchase_people)
    TextView purchasePeopleName;
    @BindView(R.id.purchase_people_tel)
    TextView purchasePeopleTel;
    @BindView(R.id.chat_service_container)
    RelativeLayout chatServiceContainer;

    /**
     * Rebuilt on each showDetail call whose picture list is non-empty, then handed to the grid's
     * adapter.
     */
    private List<String> photoUrls;

    /**
     * Record shown when pageFrom is not "market". A successful load replaces it with fetched data,
     * so the next-step screens receive the newest copy.
     */
    @Extra
    PurchaseOrderDetailInfo info;

    /**
     * Key for loadDetail, read only on the "market" path, and reused by the retry button.
     */
    @Extra
    Long id;
    /**
     * Compared with "market" to choose between fetching and showing info, and also sent to
     * getRequireDetail along with the id.
     */
    @Extra
    String pageFrom;

    /**
     * Single handler for the back, next-step and retry ids; the binding class calls it for each of
     * the three views.
     */
    @OnClick({R.id.back_btn, R.id.next_step_btn, R.id.loading_again_btn})
    void OnClickListener(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                popView();
                break;
            case R.id.next_step_btn:
                Bundle bundle = new Bundle();
                // The action is chosen by the button's current label. The first literal is the one
                // showDetail sets when replyBtn is true; the second can only come from a
                // server-supplied btnContent. A label matching neither does nothing on tap.
                if (TextUtils.equals(nextBtn.getText().toString(), "我要报价")) {
                    bundle.putSerializable("info", info);
                    pushView(QuotedPriceActivity.class, bundle);
                }
                if (TextUtils.equals("立即支付", nextBtn.getText().toString())) {
                    bundle.putSerializable("info", info);
                    // Starts payment and expects its result under request code 0.
                    pushActivityForResult(TradePayActivity.class, bundle, 0);
                }
                break;
            case R.id.loading_again_btn:
                // Retries with the same id and pageFrom that the first attempt used.
                loadDetail(id);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Market entries arrive with only an id and are fetched; other callers pass the full
        // record.
        if (TextUtils.equals("market", pageFrom)) {
            loadDetail(id);
        } else {
            showDetail(info);
        }
        // Resets the scroll so the page opens at its top.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Shows the spinner and hides both failure views so a retry starts from a clean state. The
     * response then either renders the record or reveals exactly one of the failure views.
     */
    private void loadDetail(final long id) {
        progressDialog.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(WholeSaleApi.class, true).getRequireDetail(id, pageFrom), new SimpleObserver<Result<PurchaseOrderDetailInfo>>(PurchaseOrderDetailActivity.this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Transport failures show the fail view. A server-reported failure in onNext shows
                // the error view with its message instead.
                loadingFailView.setVisibility(View.VISIBLE);
                progressDialog.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<PurchaseOrderDetailInfo> result) {
                super.onNext(result);
                if (result.success) {
                    PurchaseOrderDetailInfo orderDetailInfo = result.data;
                    // A success flag with no data is treated like a failure and shows the server's
                    // error message.
                    if (orderDetailInfo != null) {
                        info = orderDetailInfo;
                        showDetail(orderDetailInfo);
                    } else {
                        loadErrorMsgText.setText(result.errorMsg);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadErrorMsgText.setText(result.errorMsg);
                }
                // Reached on every onNext outcome. onError also hides it and shows the fail view.
                progressDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills every bound field from detail. Setters guarded by an emptiness check leave the view's
     * previous text in place when the value is empty.
     */
    private void showDetail(final PurchaseOrderDetailInfo detail) {
        if (!TextUtils.isEmpty(detail.reqSn)) {
            purchaseNum.setText(getResources().getString(R.string.purchase_num, detail.reqSn));
        }if (!TextUtils.isEmpty(detail.gmtCreateStr)) {
            releaseDate.setText(getResources().getString(R.string.release_date, detail.gmtCreateStr));
        }
        if (!TextUtils.isEmpty(detail.goodsName)) {
            goodsNameText.setText(detail.goodsName);
        }
        // replyBtn takes priority and sets the label the click handler routes to quoting.
        // Otherwise the first OperateParam decides the label and enabled state. With no entries,
        // or a null first entry, the button is hidden.
        if(detail.replyBtn){
            nextBtn.setText("我要报价");
        }else{
            if(detail.operateParamList!=null&&detail.operateParamList.size()>0){
                OperateParam operateParam = detail.operateParamList.get(0);
                if(operateParam != null){
                    nextBtn.setEnabled(operateParam.btnValid);
                    nextBtn.setText(operateParam.btnContent);
                }else{
                    nextBtn.setVisibility(View.GONE);
                }
            }else{
                nextBtn.setVisibility(View.GONE);
            }
        }
        // The market view shows the quote count and the seller contact row. Other sources hide the
        // quote info and the chat container, and show the customer service layout instead.
        if (TextUtils.equals("market", pageFrom)) {
            quoteInfo.setVisibility(View.VISIBLE);
            // Zero gets its own message. Otherwise the count is prefixed to a fixed suffix; for
            // example, replyNum 3 gives "3" followed by that suffix.
            if (detail.replyNum == 0) {
                quoteInfo.setText("暂无商家报价");
            } else {
                quoteInfo.setText(detail.replyNum + "个商家已经报价");
            }
            // Price and unit are written together, and only when both are present, so the price
            // never appears without its unit.
            if (detail.goodsPrice != null && !TextUtils.isEmpty(detail.unit)) {
                purchasePrice.setText(FaunaCommonUtil.transformMoney(detail.goodsPrice));
                purchaseUnit.setText(getResources().getString(R.string.sell_range_unit, detail.unit));
            }
            if (detail.prePay != null) {
                quotationPercentage.setText(getResources().getString(R.string.prepayment_percentage_without_label, FaunaCommonUtil.transformPercent(detail.prePay)));
            }
            customerService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this detail, so a later showDetail call replaces it
                    // with one bound to the new seller.
                    callSeller(detail.sellerUserId);
                }
            });
        } else {
            chatServiceContainer.setVisibility(View.GONE);
            quoteInfo.setVisibility(View.GONE);
            customerServiceContiner.setVisibility(View.VISIBLE);
            customerServiceContiner.setOnClickListener(new View.OnClickListener() {//就是下面的联系客服
                @Override
                public void onClick(View v) {
                    callSeller(detail.sellerUserId);
                }
            });
            // Unlike the market path, this re-reads the first OperateParam and overrides the label
            // chosen above, even when replyBtn was true. An empty list hides the button in that
            // case too.
            if(detail.operateParamList!=null&&detail.operateParamList.size()>0){
                OperateParam operateParam = detail.operateParamList.get(0);
                nextBtn.setText(operateParam.btnContent);
                nextBtn.setEnabled(operateParam.btnValid);
                quoteInfo.setVisibility(View.GONE);
            }else{
                nextBtn.setVisibility(View.GONE);
            }
            // On this path, price and prepayment are written without a null check. The unit goes
            // in its own view, after the suffix appended to the price.
            purchasePrice.setText(FaunaCommonUtil.transformMoney(detail.goodsPrice) + "元/");
            purchaseUnit.setText(detail.unit);
            quotationPercentage.setText("预付比例 " +FaunaCommonUtil.transformPercent(detail.prePay));
        }
        // For example, goodsNum 20 and unit "kg" show "20 kg".
        purchaseAmount.setText(detail.goodsNum + " " + detail.unit);
        if (TextUtils.isEmpty(detail.brief)) {
            goodsDesc.setVisibility(View.GONE);
        } else {
            goodsDesc.setText(detail.brief);
        }
        // Without pictures, the grid's adapter is left as it was.
        if (detail.tradePicList != null && detail.tradePicList.size() > 0) {
            photoUrls = new ArrayList<>();
            for (int i = 0, size = detail.tradePicList.size(); i < size; i++) {
                photoUrls.add(detail.tradePicList.get(i).imgUrl);
            }
            PhotoAdapter imageAdapter = new PhotoAdapter(photoUrls, this);
            gridView.setAdapter(imageAdapter);
        }
        if (!TextUtils.isEmpty(detail.proName)) {
            tagCategory.setText(detail.proName);
        }
        if (!TextUtils.isEmpty(detail.brandName)) {
            tagBrand.setText(detail.brandName);
        }
        if (!TextUtils.isEmpty(detail.regionValue)) {
            receiveAreaText.setText(detail.regionValue);
        }
    }

    /**
     * Asks the server for the phone number tied to sellerUserId and dials data.toString() when a
     * value comes back. A success with null data does nothing, and both failure paths show the
     * same dialog.
     */
    private void callSeller(Long sellerUserId) {//查询卖家对应的电话并拨打
        Net.subscribe(Net.getApi(WholeSaleApi.class, true).queryBdMobile(sellerUserId), new SimpleObserver<Result>(PurchaseOrderDetailActivity.this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                MsgUtil.netErrorDialog(context, "没有找到对应销售，请联系星河客服！");
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    Object data = result.data;
                    if (data != null) {
                        FaunaCommonUtil.call(PurchaseOrderDetailActivity.this,data.toString());
                    }
                } else {
                    MsgUtil.netErrorDialog(context, "没有找到对应销售，请联系星河客服！");
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        // No page name is supplied to the base class.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchase_order_detail_activity_layout;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }
}
