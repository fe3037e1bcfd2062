/*
 * Shows one buyer purchase order passed in as info: its goods, price, prepayment and pictures,
 * plus one inflated row per seller quote when the order is valid. onFirstFocus is the entry point.
 * It resets scrolling, wires the title-bar button that opens a bottom menu, and calls fillData to
 * populate the bound views. The menu's delete entry runs a confirm-then-request flow that hides
 * all progress UI on both outcomes and closes the page with RESULT_OK on success. Quote rows can
 * open SubmitOrderActivity with the order and the chosen quote, and both quote rows and the page's
 * own service button fetch a contact number through contactSeller.
 */
package com.galbeto.fauna.activity.trade;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TradeReplyInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.CustomBottomPopWindow;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 买家求购订单详情页
 */

public class BuyerPurchaseOrderDetailActivity extends BaseActivity {
    @BindView(R.id.receive_area_text)
    TextView receiveAreaText;
    @BindView(R.id.tag_category)
    TextView tagCategory;
    @BindView(R.id.tag_brand)
    TextView tagBrand;
    @BindView(R.id.purchase_unit)
    TextView purchaseUnit;
    @BindView(R.id.release_date)
    TextView releaseDate;
    @BindView(R.id.quote_info_container)
    LinearLayout quoteInfoContainer;
    @BindView(R.id.goods_name_text)
    TextView goodsNameText;
    @BindView(R.id.purchase_amount)
    TextView goodsNumText;
    @BindView(R.id.purchase_price)
    TextView unitPrice;
    @BindView(R.id.quotation_percentage)
    TextView prepaymentPercentage;
    @BindView(R.id.goods_desc)
    TextView goodsDesc;
    @BindView(R.id.purchase_num)
    TextView purchaseNum;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.load_error_msg_text)
    TextView loadErrorMsgText;
    @BindView(R.id.progress_dialog_view)
    LinearLayout progressDialogView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.customer_service_layout)
    LinearLayout customerService;

    /**
     * Image URLs collected from info.tradePicList by fillData and handed to photoAdapter; the
     * shown code only appends to this list and never clears it.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * Rebuilt on each title-bar tap, and dismissed by popMenuClickListener before any menu action
     * runs.
     */
    private CustomBottomPopWindow moreMenuPopWindow;
    /**
     * Created lazily on the first delete and reused afterwards, so a retry shows the same dialog
     * again.
     */
    private ProgressDialog progressDialog;

    /**
     * The order that every method reads; it must be set before onFirstFocus, since fillData
     * dereferences it without a null check.
     */
    @Extra
    PurchaseOrderDetailInfo info;

    private View.OnClickListener popMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Dismissing first means the popup is gone before a confirm dialog appears; taps on
            // unmatched ids only close the menu.
            moreMenuPopWindow.dismiss();
            switch (view.getId()) {
                case R.id.delete_purchase_order: //删除
                    initLoginFilter();
                    break;
                case R.id.relese_order_again: //重新发布
                    confirmRelease();
                    break;
            }
        }
    };

    /**
     * Asks for confirmation, then deletes the order by info.id; the request is sent only from the
     * dialog's positive listener.
     */
    private void initLoginFilter() {
        MsgUtil.confirm(context, "确认删除该求购单？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (progressDialog == null) {
                    progressDialog = AppUtil.showProgress(currentActivity, "正在删除...", false);
                }
                progressDialog.show();
                // Both callbacks call registerLoginReceiver first, so the progress dialog shown
                // above is closed whether the request fails or returns.
                Net.startRequest(Net.getApi(WholeSaleApi.class, true).deleteRequire(info.id), new SimpleObserver<Result>(BuyerPurchaseOrderDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerLoginReceiver();
                        showShortSnackbar("删除失败，请重试！");
                    }

                    @Override
                    public void onNext(Result data) {
                        super.onNext(data);
                        registerLoginReceiver();
                        // A returned result with success false keeps the page open and shows the
                        // server's errorMsg in a dialog instead of the success snackbar.
                        if (data.success) {
                            showShortSnackbar("删除成功！");
                            // RESULT_OK tells the launching screen the order is gone before
                            // popView closes this one.
                            setResult(RESULT_OK);
                            popView();
                        } else {
                            MsgUtil.netErrorDialog(context, data.errorMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Hides every loading indicator this page uses, each only if it is currently showing: the
     * delete progress dialog, then the in-layout progress view and progress-dialog view. Calling
     * it when nothing is showing does nothing.
     */
    private void registerLoginReceiver() {
        //关闭progressDialog // 关闭loading界面
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressDialogView.getVisibility() == View.VISIBLE) {
            progressDialogView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one row per entry of info.tradeReplyList and appends it to quoteInfoContainer in
     * list order, so the n-th child lines up with the n-th reply; the buy handler relies on that
     * alignment.
     */
    private void showQuoteItems() {
        for (int i = 0; i < info.tradeReplyList.size(); i++) {
            final TradeReplyInfo replyInfo = info.tradeReplyList.get(i);
            // With attachToRoot false the row gets the container's layout params but is not added
            // yet; addView at the end of the loop attaches it.
            View quoteItemView = LayoutInflater.from(this).inflate(R.layout.quote_item_layout, quoteInfoContainer, false);
            TextView priceText = (TextView) quoteItemView.findViewById(R.id.price_text);
            TextView goodsUnitText = (TextView) quoteItemView.findViewById(R.id.goods_unit_text);
            TextView prepaymentText = (TextView) quoteItemView.findViewById(R.id.prepayment_percentage_quote);
            TextView buyNowBtn = (TextView) quoteItemView.findViewById(R.id.buy_now_btn);
            TextView customerSeviceLayout = (TextView) quoteItemView.findViewById(R.id.customer_service_layout);
            priceText.setText(FaunaCommonUtil.transformMoney(replyInfo.replyGoodsPrice));
            goodsUnitText.setText(this.getResources().getString(R.string.sell_range_unit, info.unit)) ;
            // Keeps only the text before the first percent sign, so a formatted value such as
            // "30%" shows as " 30".
            prepaymentText.setText( " " + FaunaCommonUtil.transformPercent(replyInfo.replyPrePay).split("%")[0]);
            buyNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finds the tapped row by comparing each container child with the button's
                    // third ancestor, then uses that child index to pick the reply. For example, a
                    // tap in the third row matches at i = 2 and sends tradeReplyList.get(2).
                    // Because of the && short circuit, the double-click check runs only for the
                    // matching row.
                    int count = quoteInfoContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = quoteInfoContainer.getChildAt(i);
                        // Depends on the button sitting exactly three levels below the row root in
                        // quote_item_layout; if that nesting changes, no row matches and the tap
                        // does nothing.
                        if (child == view.getParent().getParent().getParent() && !FaunaCommonUtil.isFastDoubleClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goodsInfo", info);
                            bundle.putSerializable("replyInfo", info.tradeReplyList.get(i));
                            pushView(SubmitOrderActivity.class, bundle);
                        }
                    }
                }
            });
            customerSeviceLayout.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            int count = quoteInfoContainer.getChildCount();
                                                            for(int i = 0; i < count;i++) {
                                                                View child = quoteInfoContainer.getChildAt(i);
                                                                // Uses the same row match as the buy button, but
                                                                // takes the seller id from the captured replyInfo
                                                                // rather than from the index.
                                                                if (child == view.getParent().getParent().getParent() && !FaunaCommonUtil.isFastDoubleClick()) {
                                                                    contactSeller(replyInfo.userId);
                                                                }
                                                            }
                                                        }
                                                    });
            quoteInfoContainer.addView(quoteItemView);
        }
    }

    /**
     * Copies fields of info into the bound views and skips any that are null or empty, so the
     * layout's default text stays in place. Release date, price and prepayment are set
     * unconditionally.
     */
    private void fillData() {
        //fill purchase order info to view
        releaseDate.setText(getResources().getString(R.string.release_date, info.gmtCreateStr));
        if (info.reqSn != null) {
            purchaseNum.setText(getResources().getString(R.string.purchase_num, info.reqSn));
        }

        // Quote rows are built only when the order has replies and validStatus is 1. Status 0
        // hides the container, and any other status leaves its layout visibility unchanged.
        if (info.tradeReplyList != null && info.tradeReplyList.size() > 0) {
            //展开报价
            if (info.validStatus == 1) {
                quoteInfoContainer.setVisibility(View.VISIBLE);
                showQuoteItems();
            } else if (info.validStatus == 0) {
                quoteInfoContainer.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(info.regionValue)) {
            receiveAreaText.setText(info.regionValue);
        }
        if (!TextUtils.isEmpty(info.goodsName)) {
            goodsNameText.setText(info.goodsName);
        }
        // Shown only when there is a positive count and a unit, joined with no space: 50 and "kg"
        // give "50kg".
        if (info.goodsNum > 0 && !TextUtils.isEmpty(info.unit)) {
            goodsNumText.setText(info.goodsNum + info.unit);
        }
        if (!TextUtils.isEmpty(info.unit)) {
            purchaseUnit.setText(this.getResources().getString(R.string.sell_range_unit, info.unit));
        }
        // An empty brief hides the description view entirely rather than leaving it blank.
        if (TextUtils.isEmpty(info.brief)) {
            goodsDesc.setVisibility(View.GONE);
        } else {
            goodsDesc.setText(info.brief);
        }
        if (!TextUtils.isEmpty(info.brandName)) {
            tagBrand.setText(info.brandName);
        }
        if (!TextUtils.isEmpty(info.proName)) {
            tagCategory.setText(info.proName);
        }
        unitPrice.setText(FaunaCommonUtil.transformMoney(info.goodsPrice));
        prepaymentPercentage.setText(getResources().getString(R.string.prepayment_percentage_without_label, FaunaCommonUtil.transformPercent(info.prePay)));
        // The adapter is created only when there are pictures, so an order without pictures leaves
        // gridView with no adapter.
        if (info.tradePicList != null && info.tradePicList.size() > 0) {
            for (int j = 0; j < info.tradePicList.size(); j++) {
                picUrls.add(info.tradePicList.get(j).imgUrl);
            }
            photoAdapter = new PhotoAdapter(picUrls, this);
            gridView.setAdapter(photoAdapter);
        }
    }

    private void confirmRelease() {
        MsgUtil.confirm(context, "确认重新发布该求购信息？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Handles the page-level service button bound by ButterKnife; unlike the quote rows, it
     * contacts info.userId, the order's own user.
     */
    @OnClick({R.id.customer_service_layout})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.customer_service_layout:
                contactSeller(info.userId);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buyer_purchase_order_detail_activity_layout;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {
        // Leaving the login flow without signing in closes this page.
        popView();
    }

    @Override
    protected void onFirstFocus() {
        // Runs the page setup when focus first arrives: scroll back to the top, set the title-bar
        // menu button, then fill the views from info.
        isMainStack = true;
        scrollView.smoothScrollTo(0, 0);
        titleBar.setRightImageResource(R.drawable.ico_edit_point);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new popup on every tap, wires it to popMenuClickListener and anchors it
                // at the bottom centre of the container view.
                moreMenuPopWindow = new CustomBottomPopWindow(BuyerPurchaseOrderDetailActivity.this, popMenuClickListener);
                moreMenuPopWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        fillData();
    }

    /**
     * Asks the server for a contact number for userId and passes result.data, as a string, to
     * FaunaCommonUtil.call. A request error, a null result and success false all show the same
     * snackbar; success with null data does nothing.
     */
    private void contactSeller(Long userId) {
        Net.startRequest(Net.getApi(WholeSaleApi.class, true).queryBdMobile(userId), new SimpleObserver<Result>(BuyerPurchaseOrderDetailActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showShortSnackbar("没有找到对应销售，请联系示例客服！");
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result != null) {
                    if (result.success) {
                        if (result.data != null) {
                            FaunaCommonUtil.call(BuyerPurchaseOrderDetailActivity.this, result.data.toString());
                        }
                    } else {
                        showShortSnackbar("没有找到对应销售，请联系示例客服！");
                    }
                } else {
                    showShortSnackbar("没有找到对应销售，请联系示例客服！");
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
