/*
 * Shows the detail page of one supply listing or, when isSupply is false, one quote, identified by
 * the id extra. onFirstFocus arranges the title bar and sections, then loadData fetches the
 * matching record and hands it to setSupplyDetail or setPurchaseDetail. After each request,
 * registerLoginReceiver hides the spinners and shows the error view when loadingError is set. For
 * supplies that allow buying, buyPopClickListener keeps the quantity in the buy window between
 * minBuyNum and the stock left, recomputes the total with calcPrice into the shared currentPrice,
 * and hands order data to SubmitOrderActivity. The title-bar menu deletes the record through
 * initLoginFilter, and the bottom links call or chat with customer service using detailInfo.
 */
package com.galbeto.fauna.activity.trade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateTradeOrderParam;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StepPriceInfo;
import com.galbeto.fauna.api.entity.SupplyDetailInfo;
import com.galbeto.fauna.api.entity.TradeOrderInfo;
import com.galbeto.fauna.api.entity.TradePicInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.CustomBottomPopWindow;
import com.galbeto.fauna.widget.DashedLine;
import com.galbeto.fauna.widget.ExpandableTextView;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.SupplyBuyPopWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The extras id, isSupply, pageFrom and fromShopManager are read by onFirstFocus and loadData, so
 * they must be filled before the page gets focus.
 */
public class StoreSupplyDetailActivity extends BaseActivity {

    @BindView(R.id.supply_sn_text)
    TextView supplySnText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.tag_category)
    TextView tagCategory;
    @BindView(R.id.tag_brand)
    TextView tagBrand;
    @BindView(R.id.receive_area_text)
    ExpandableTextView receiveAreaText;
    @BindView(R.id.product_name_text)
    TextView productNameText;
    @BindView(R.id.brief_text)
    TextView briefText;
    @BindView(R.id.sell_amount_range)
    TextView sellAmountRange;
    @BindView(R.id.sell_unit)
    TextView sellUnit;
    @BindView(R.id.sell_price)
    TextView sellPrice;
    @BindView(R.id.step_price_layout)
    LinearLayout stepPriceLayout;
    @BindView(R.id.have_sold_amount)
    TextView haveSoldAmount;
    @BindView(R.id.have_sold_unit)
    TextView haveSoldUnit;
    @BindView(R.id.buyer_number)
    TextView buyerNum;
    @BindView(R.id.pre_percentage_text)
    TextView prePercentageText;
    @BindView(R.id.quotation_percentage)
    TextView quotationPercentage;
    @BindView(R.id.send_area_text)
    TextView sendAreaText;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.buy_btn)
    Button buyBtn;
    @BindView(R.id.relative_order_layout)
    LinearLayout relativeOrderLayout;
    @BindView(R.id.relative_order_list_layout)
    LinearLayout relativeOrderListLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.supply_exclusive_layout)
    LinearLayout supplyExclusiveLayout;
    @BindView(R.id.chat_service_container)
    LinearLayout chatServiceContainer;
    @BindView(R.id.customer_service_layout)
    LinearLayout customerServiceLayout;
    @BindView(R.id.conversation_container)
    LinearLayout conversationContainer;
    @BindView(R.id.quote_exclusive_layout)
    LinearLayout quoteExclusiveLayout;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress)
    LinearLayout progressBar;
    /**
     * Last supply record loaded; it stays null on quote pages and until a supply load succeeds,
     * which is why both customer-service handlers check it.
     */
    private SupplyDetailInfo detailInfo;
    /**
     * Set by the load callbacks just before registerLoginReceiver, which reads it to decide
     * whether the error view shows.
     */
    private boolean loadingError = false;

    @Extra
    Long id;
    @Extra
    boolean isSupply;
    /**
     * When null, the title bar shows the more-menu; any other value hides it.
     */
    @Extra
    String pageFrom;
    /**
     * Any non-empty value hides the chat entry on supply pages.
     */
    @Extra
    String fromShopManager;
    /**
     * Created anew on each title-bar menu tap; moreMenuClickListener dismisses it, and can only
     * fire after such a window exists.
     */
    private CustomBottomPopWindow popWindow;

    /**
     * Created during construction, so it posts to the main thread; the number dialog's Timer uses
     * it to get back onto the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Replaced with a new window bound to the current detail on each buy-button tap.
     */
    private SupplyBuyPopWindow buyPopWindow;
    /**
     * -1 means not computed yet; the buy button sets it to the smallest step goodsNum, and the
     * quantity controls treat it as the lowest nonzero amount.
     */
    private Integer minBuyNum = -1;
    /**
     * Formatted total from the most recent calcPrice call; the confirm path sends it and derives
     * the deposit from it.
     */
    private String currentPrice = "";

    /**
     * One ButterKnife handler for three views, routed by view id.
     */
    @OnClick({R.id.customer_service_layout, R.id.loading_error_btn, R.id.chat_service_container})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.loading_error_btn:
                // The button label records which failure happened: loadData sets the retry label
                // after a network error and the close label after a failure reported by the
                // server, so comparing the text picks retry or leave.
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    loadData();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
            case R.id.customer_service_layout:
                // When isFastDoubleClick returns true the click is ignored; both customer-service
                // actions use this guard.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    break;
                }
                // detailInfo is only filled for supply records, so on a quote page this always
                // falls through to the snackbar.
                if (detailInfo != null && !TextUtils.isEmpty(detailInfo.bdMobilePhone)) {
                    //拨打客服电话
                    FaunaCommonUtil.call(this,detailInfo.bdMobilePhone);
                } else {
                    showShortSnackbar("没有找到对应客服电话");
                }
                break;
            case R.id.chat_service_container:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    break;
                }
                // A false result from chatPreCheck ends the handling before any chat screen opens.
                if (!FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)) {
                    break;
                }
                if (detailInfo != null && !TextUtils.isEmpty(detailInfo.imUsername)) {//如果查出的客服账号有
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", detailInfo.imUsername);
                    bundle.putInt("chatType", 1);
                    pushView(ChatActivity.class, bundle);
                } else {
                    showShortSnackbar("没有找到对应客服账号");
                }
                break;
        }
    }

    /**
     * Handles taps inside the bottom menu; the window is dismissed first, whichever item was
     * picked.
     */
    private View.OnClickListener moreMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popWindow.dismiss();
            switch (view.getId()) {
                //删除供货单或报价单
                case R.id.delete_purchase_order:
                    // Both branches ask for confirmation with a message matching the record type,
                    // and only a positive answer calls initLoginFilter, which performs the delete.
                    if (isSupply) {
                        MsgUtil.confirm(context, "确定要删除该供货单码?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initLoginFilter();
                            }
                        });
                    } else {
                        MsgUtil.confirm(context, "确定要删除该报价单吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initLoginFilter();
                            }
                        });
                    }
                    break;
                //重新发布
                case R.id.relese_order_again:
                    releaseAgain();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles every control of the buy window. Each branch reads the amount back from the window
     * as text, so the count shown there is the only store of the quantity.
     */
    private View.OnClickListener buyPopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Final so the nested number-dialog listeners can read it.
            final SupplyDetailInfo supplyDetail = buyPopWindow.getSupplyDetail();
            switch (v.getId()) {
                case R.id.btn_minus:
                    // Minus stepping: 0 stays 0, the minimum drops straight to 0, and anything
                    // else loses 1. With minBuyNum 10, 12 becomes 11 and 10 becomes 0, so stepping
                    // never reaches amounts between 1 and 9.
                    Integer totalMinus = Integer.valueOf(buyPopWindow.getTotalAmountNum());
                    if (totalMinus == 0) {
                        break;
                    } else if (totalMinus == (int) minBuyNum) {
                        totalMinus = 0;
                    } else {
                        totalMinus--;
                    }
                    buyPopWindow.setTotalAmountNum(String.valueOf(totalMinus));
                    // calcPrice also updates currentPrice as a side effect, which the confirm
                    // branch later sends.
                    updatePrice(calcPrice(totalMinus, supplyDetail.goodsStepPriceList));
                    break;
                case R.id.btn_plus:
                    // Plus stepping: at or above the stock left it only warns, from 0 it jumps to
                    // minBuyNum, otherwise it adds 1. With 15 left and minBuyNum 10, 0 becomes 10,
                    // then 11 up to 15, where the next tap warns.
                    Integer totalAdd = Integer.valueOf(buyPopWindow.getTotalAmountNum());
                    if (totalAdd >= supplyDetail.leftGoodsNum) {
                        showShortSnackbar("该商品仅剩" + supplyDetail.leftGoodsNum + "件!");
                        break;
                    } else if (totalAdd == 0) {
                        totalAdd = minBuyNum;
                    } else {
                        totalAdd++;
                    }
                    buyPopWindow.setTotalAmountNum(String.valueOf(totalAdd));
                    updatePrice(calcPrice(totalAdd, supplyDetail.goodsStepPriceList));
                    break;
                // Tapping the amount opens a separate dialog for typing a quantity; its plus and
                // minus buttons are hidden, so only typed input counts there.
                case R.id.total_amount_num:
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final View dialogView = View.inflate(context, R.layout.modify_goods_number_dialog, null);
                    final ViewHolderNum numHolder = new ViewHolderNum(dialogView);
                    numHolder.btnMinus.setVisibility(View.GONE);
                    numHolder.btnPlus.setVisibility(View.GONE);
                    numHolder.dialogLayout.setFocusable(true);
                    numHolder.dialogLayout.setFocusableInTouchMode(true);
                    numHolder.totalAmountNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.black9_white_bg));
                    numHolder.totalAmountNum.setText(buyPopWindow.getTotalAmountNum());
                    Editable num = numHolder.totalAmountNum.getText();
                    // Puts the cursor after the pre-filled amount so typing appends to it.
                    Selection.setSelection(num, num.length());
                    final AlertDialog numDialog = builder.create();
                    numDialog.setView(dialogView);
                    // Back presses cannot cancel it, so the dialog closes only through its own
                    // cancel or confirm buttons.
                    numDialog.setCancelable(false);
                    numDialog.show();

                    // The Timer fires once after 200 ms on its own thread and cancels itself so
                    // that thread ends. The work is posted to handler because focus and keyboard
                    // calls must run on the UI thread after the dialog is shown.
                    final Timer focusTimer = new Timer();
                    focusTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            focusTimer.cancel();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    numHolder.totalAmountNum.setFocusable(true);
                                    numHolder.totalAmountNum.setFocusableInTouchMode(true);
                                    numHolder.totalAmountNum.requestFocus();
                                    InputMethodManager inputManager = (InputMethodManager) numHolder.totalAmountNum.getContext().getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                                    inputManager.showSoftInput(numHolder.totalAmountNum, 0);
                                }
                            });
                        }
                    }, 200);
                    numHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The keyboard is hidden before dismissing so it does not stay open
                            // over the activity.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
                            numDialog.dismiss();
                        }
                    });
                    numHolder.confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Typed input passes checks in order: numeric text, a non-null
                            // typedAmount result (null stops without a message), no more than the
                            // stock left, and no less than minBuyNum. A rejected limit rewrites
                            // the field to that limit and keeps the dialog open for another
                            // confirm.
                            if (numHolder.totalAmountNum.getText() != null) {
                                if (!FaunaCommonUtil.isNumberStr(numHolder.totalAmountNum.getText().toString())) {
                                    showShortSnackbar("购买数量必须是数字");
                                } else {
                                    Integer typedNum = FaunaCommonUtil.typedAmount(StoreSupplyDetailActivity.this, numHolder.totalAmountNum.getText().toString());
                                    if (typedNum == null) {
                                        return;
                                    }
                                    // With 15 left, typing 20 shows the stock warning and resets
                                    // the field to 15.
                                    if (typedNum.compareTo(supplyDetail.leftGoodsNum) == 1) {
                                        showShortSnackbar("该商品仅剩" + supplyDetail.leftGoodsNum + "件!");
                                        numHolder.totalAmountNum.setText("" + supplyDetail.leftGoodsNum);
                                        return;
                                    }
                                    // The minimum check parses the field text; with minBuyNum 10,
                                    // typing 4 shows the warning and resets the field to 10.
                                    if (Integer.valueOf(numHolder.totalAmountNum.getText().toString()).compareTo(minBuyNum) == -1) {
                                        showShortSnackbar("该商品最少需购买" + String.valueOf(minBuyNum) + "件!");
                                        numHolder.totalAmountNum.setText("" + String.valueOf(minBuyNum));
                                        return;
                                    }
                                    //让键盘消失掉
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
                                    // Passing through parseInt normalizes the text, so 012 is
                                    // stored as 12 before the price is recomputed.
                                    buyPopWindow.setTotalAmountNum(String.valueOf(Integer.parseInt(numHolder.totalAmountNum.getText().toString())));
                                    updatePrice(calcPrice(Integer.valueOf(numHolder.totalAmountNum.getText().toString()), supplyDetail.goodsStepPriceList));
                                    numDialog.dismiss();
                                }
                            }
                        }
                    });
                    break;
                case R.id.confirm_btn:
                    // Confirm needs a numeric amount that is not the exact text 0.
                    if (buyPopWindow.getTotalAmountNum() != null) {
                        if (!FaunaCommonUtil.isNumberStr(buyPopWindow.getTotalAmountNum())) {
                            showShortSnackbar("购买数量必须是数字");
                        } else if (TextUtils.equals(("0"), buyPopWindow.getTotalAmountNum())) {
                            showShortSnackbar("请先填写购买数量");
                        } else {
                            // goodsPrice is currentPrice as last computed by calcPrice for the
                            // amount in the window.
                            Bundle bundle = new Bundle();
                            bundle.putString("toCreateSupplyOrder", "Y");
                            bundle.putString("goodsName", supplyDetail.goodsName);
                            bundle.putString("goodsAmount", buyPopWindow.getTotalAmountNum());
                            bundle.putString("goodsPrice", currentPrice);
                            // The deposit is the current total times prePay percent: with
                            // currentPrice 200.00 and prePay 30 it is 200.00 × 0.3 = 60.000 before
                            // transformMoney formats it. Dividing by 100 always gives a
                            // terminating decimal, so divide without a scale cannot throw here.
                            bundle.putString("prePayPrice", FaunaCommonUtil.transformMoney(new BigDecimal(currentPrice).multiply(supplyDetail.prePay.divide(new BigDecimal(100)))));
                            bundle.putString("supplySn", supplyDetail.supplySn);
                            bundle.putString("unit", supplyDetail.unit);
                            // The trade id and quantity travel as one Serializable extra beside
                            // the string values.
                            CreateTradeOrderParam param = new CreateTradeOrderParam();
                            param.tradeId = supplyDetail.id;
                            param.goodsNum = Integer.valueOf(buyPopWindow.getTotalAmountNum());
                            bundle.putSerializable("createSupplyParam", param);
                            // Starts the submit screen with request code 0, then closes the buy
                            // window.
                            pushActivityForResult(SubmitOrderActivity.class, bundle, 0);
                            buyPopWindow.dismiss();
                        }
                    }
                    break;
                case R.id.close_img_layout:
                    buyPopWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * A null total is skipped, and the window keeps its previous value.
     */
    private void updatePrice(String s) {
        if (s != null) {
            buyPopWindow.setTotalPrice(s);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_supply_detail_activity;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * 删除供货单或报价单
     */
    private void initLoginFilter() {
        // Shows the small progress overlay, then calls deleteSupply or deleteReply for id
        // depending on isSupply. Every callback ends in registerLoginReceiver, so the overlay is
        // hidden whether the call succeeded, was refused or failed.
        progressBar.setVisibility(View.VISIBLE);
        if (isSupply) {
            Net.subscribe(Net.getApi(WholeSaleApi.class,true).deleteSupply(id), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    registerLoginReceiver();
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    // On success a snackbar shows, the refresh broadcast goes out and the page
                    // closes; a refused delete shows the server's errorMsg instead.
                    if (result.success) {
                        showShortSnackbar("删除成功!");
                        FaunaCommonUtil.sendRefreshTradeCountBroadcast(StoreSupplyDetailActivity.this);//发送刷新交易订单和供货单数量的广播
                        popView();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                    registerLoginReceiver();
                }
            });
        } else {
            // Same flow as the supply branch, against the quote endpoint.
            Net.subscribe(Net.getApi(WholeSaleApi.class,true).deleteReply(id), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    registerLoginReceiver();
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (result.success) {
                        showShortSnackbar("删除成功!");
                        FaunaCommonUtil.sendRefreshTradeCountBroadcast(StoreSupplyDetailActivity.this);//发送刷新交易订单和供货单数量的广播
                        popView();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                    registerLoginReceiver();
                }
            });
        }
    }

    /**
     * 隐藏加载进度，加载失败时显示错误页面
     */
    private void registerLoginReceiver() {
        // Hides both progress views and sets the error view from loadingError. The delete
        // callbacks do not change that flag, so after a delete the error view still reflects the
        // last load.
        if (progressView.getVisibility() == View.VISIBLE)
            progressView.setVisibility(View.GONE);
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);

        if (loadingError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Both branches show progressView, request the record for id and end in
        // registerLoginReceiver. A network error sets the retry label, a failure in the result
        // sets the close label with the server message, and a success with null data only clears
        // the flag.
        if (isSupply) {
            progressView.setVisibility(View.VISIBLE);
            Net.subscribe(Net.getApi(WholeSaleApi.class,true).getSupplyDetail(id), new SimpleObserver<Result<SupplyDetailInfo>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadingError = true;
                    loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                    loadingErrorImg.setImageResource(R.drawable.ico_network);
                    loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    registerLoginReceiver();
                }

                @Override
                public void onNext(Result<SupplyDetailInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        loadingError = false;
                        if (result.data != null) {
                            // Only supply records are kept, for the customer-service handlers.
                            detailInfo = result.data;
                            setSupplyDetail(result.data);
                        }
                    } else {
                        loadingError = true;
                        loadingErrorMsgText.setText(result.errorMsg);
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                    }
                    registerLoginReceiver();
                }
            });
        } else {
            progressView.setVisibility(View.VISIBLE);
            Net.subscribe(Net.getApi(WholeSaleApi.class,true).getReplyById(id), new SimpleObserver<Result<PurchaseOrderDetailInfo>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadingError = true;
                    loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                    loadingErrorImg.setImageResource(R.drawable.ico_network);
                    loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    registerLoginReceiver();
                }

                @Override
                public void onNext(Result<PurchaseOrderDetailInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        loadingError = false;
                        if (result.data != null) {
                            setPurchaseDetail(result.data);
                        }
                    } else {
                        loadingError = true;
                        loadingErrorMsgText.setText(result.errorMsg);
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                    }
                    registerLoginReceiver();
                }
            });
        }
        // Scrolls back to the top each time a load starts, including retries from the error
        // button.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        // Sections are chosen before loading: supply pages show the supply block and, unless
        // fromShopManager is set, the chat entry; quote pages show the quote block and never the
        // chat entry.
        if (isSupply) {
            //供货
            titleBar.setTitle("供货详情");
            supplyExclusiveLayout.setVisibility(View.VISIBLE);
            quoteExclusiveLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(fromShopManager)) {//从店铺管理进入时不显示客服对话入口
                conversationContainer.setVisibility(View.GONE);
            } else {
                conversationContainer.setVisibility(View.VISIBLE);
            }
        } else {
            //报价单
            titleBar.setTitle("报价单详情");
            supplyExclusiveLayout.setVisibility(View.GONE);
            quoteExclusiveLayout.setVisibility(View.VISIBLE);
            conversationContainer.setVisibility(View.GONE);
        }
        // The more-menu is offered only when no pageFrom extra was passed; each tap builds a new
        // CustomBottomPopWindow anchored at the bottom of the container view.
        if (pageFrom == null) {
            titleBar.setRightLayoutVisibility(View.VISIBLE);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow = new CustomBottomPopWindow(StoreSupplyDetailActivity.this, moreMenuClickListener);
                    popWindow.showAtLocation((View) StoreSupplyDetailActivity.this.findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        } else {
            titleBar.setRightLayoutVisibility(View.GONE);
        }
        // Loading starts only after the views are arranged, so the callbacks fill a layout whose
        // visible sections are already set.
        loadData();
    }

    /**
     * Whether login is cancelled or succeeds, the page closes itself.
     */
    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    private void setSupplyDetail(final SupplyDetailInfo detail) {
        // Text views are set only when their value is non-empty, so missing values keep the
        // layout's defaults; the buyer line falls back to a fixed text and the brief hides
        // instead.
        if (!TextUtils.isEmpty(detail.showDesc)) {
            buyerNum.setText(detail.showDesc);
        } else {
            buyerNum.setText("暂无人购买");
        }

        if (!TextUtils.isEmpty(detail.supplySn)) {
            supplySnText.setText(getResources().getString(R.string.supply_sn_text, detail.supplySn));
        }
        if (!TextUtils.isEmpty(detail.gmtCreateStr)) {
            dateText.setText(getResources().getString(R.string.release_date, detail.gmtCreateStr));
        }
        if (!TextUtils.isEmpty(detail.proName)) {
            tagCategory.setText(detail.proName);
        }
        if (!TextUtils.isEmpty(detail.brandName)) {
            tagBrand.setText(detail.brandName);
        }

        String str = "";
        // Receive regions arrive comma-separated and are joined with two spaces, so A,B becomes A
        // and B each followed by a two-space gap; an empty value clears the view.
        if (!TextUtils.isEmpty(detail.receiveRegionValue)) {
            String[] array = detail.receiveRegionValue.split(",");
            for (int i = 0; i < array.length; i++) {
                str += array[i] + "  ";
            }
        }
        receiveAreaText.setText(str);

        if (!TextUtils.isEmpty(detail.goodsName)) {
            productNameText.setText(detail.goodsName);
        }

        if (!TextUtils.isEmpty(detail.brief)) {
            briefText.setVisibility(View.VISIBLE);
            briefText.setText(detail.brief);
        } else {
            briefText.setVisibility(View.GONE);
        }


        // numList copies each step's goodsNum so a row can read the next step's threshold. Row i
        // shows a range from step i to step i+1 with a divider; the last row uses the open-ended
        // format without a divider. With thresholds 10, 50, 100 the rows use 10 and 50, 50 and
        // 100, then 100 alone.
        if (detail.goodsStepPriceList != null && detail.goodsStepPriceList.size() > 0) {
            List<Integer> numList = new ArrayList<>();
            for (StepPriceInfo stepPriceInfo : detail.goodsStepPriceList) {
                numList.add(stepPriceInfo.goodsNum);
            }


            for (int i = 0; i < detail.goodsStepPriceList.size(); i++) {
                StepPriceInfo stepPriceInfo = detail.goodsStepPriceList.get(i);
                // The parent is passed only for layout params (attach false); addView attaches the
                // row afterwards.
                View view = LayoutInflater.from(context).inflate(R.layout.supply_step_price_layout, stepPriceLayout, false);
                ViewHolder viewHolder = new ViewHolder(view);
                if (i == detail.goodsStepPriceList.size() - 1) {
                    viewHolder.sellAmountRange.setText(getResources().getString(R.string.sell_range_style2, String.valueOf(numList.get(i)), detail.unit));
                    viewHolder.dividerText.setVisibility(View.GONE);
                } else {
                    viewHolder.sellAmountRange.setText(getResources().getString(R.string.sell_range_style1, String.valueOf(numList.get(i)), String.valueOf(numList.get(i + 1)), detail.unit));
                    viewHolder.dividerText.setVisibility(View.VISIBLE);
                }

                viewHolder.sellPrice.setText(FaunaCommonUtil.transformMoney(stepPriceInfo.goodsPrice));
                viewHolder.sellUnit.setText(getResources().getString(R.string.sell_range_unit, detail.unit));
                stepPriceLayout.addView(view);
            }
        }
        // Sold amount is total minus left, so 500 total with 120 left shows 380; both must be
        // non-null because the subtraction unboxes them.
        if (detail.totalGoodsNum != null && detail.leftGoodsNum != null) {
            haveSoldAmount.setText(getResources().getString(R.string.sell_amount_num, String.valueOf(detail.totalGoodsNum - detail.leftGoodsNum)));
        }
        if (detail.unit != null) {
            haveSoldUnit.setText(detail.unit);
        }
        if (detail.prePay != null) {
            prePercentageText.setText(getResources().getString(R.string.prepayment_percentage_without_label, FaunaCommonUtil.transformPercent(detail.prePay)));
        }

        if (!TextUtils.isEmpty(detail.sendRegionValue)) {
            sendAreaText.setText(getResources().getString(R.string.send_area_text, detail.sendRegionValue));
        }

        //显示货源图片
        if (detail.tradePicList != null && detail.tradePicList.size() > 0) {
            // Only the image URLs go to PhotoAdapter; with no pictures the grid is left untouched.
            ArrayList list = new ArrayList<>();
            for (TradePicInfo tradePicInfo : detail.tradePicList) {
                list.add(tradePicInfo.imgUrl);
            }
            PhotoAdapter adapter = new PhotoAdapter(list, this);
            gridView.setAdapter(adapter);
        }

        //供货状态含有buyBtn才展示购买按钮, 否则不显示购买按钮
        if (detail.buyBtn) {
            btnLayout.setVisibility(View.VISIBLE);
            buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //购买按钮的监听
                    for (StepPriceInfo stepPriceInfo : detail.goodsStepPriceList) {
                        // minBuyNum becomes the smallest goodsNum among the steps, so steps 50,
                        // 10, 100 give 10; a later tap keeps the stored value unless a step is
                        // lower.
                        if (minBuyNum == -1) {
                            minBuyNum = stepPriceInfo.goodsNum;
                        } else {
                            if (stepPriceInfo.goodsNum < minBuyNum) {
                                minBuyNum = stepPriceInfo.goodsNum;
                            }
                        }
                    }
                    // A fresh window is built on each tap, bound to this detail and to
                    // buyPopClickListener.
                    buyPopWindow = new SupplyBuyPopWindow(StoreSupplyDetailActivity.this, detail, buyPopClickListener);
                    buyPopWindow.showAtLocation((View) StoreSupplyDetailActivity.this.findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        } else {
            btnLayout.setVisibility(View.GONE);
        }

        //显示相关交易订单列表
        if (detail.tradeOrderList != null && detail.tradeOrderList.size() > 0) {
            relativeOrderLayout.setVisibility(View.VISIBLE);
            // Old order rows are removed first so a reload does not duplicate them.
            if (relativeOrderListLayout.getChildCount() != 0) {
                relativeOrderListLayout.removeAllViews();
            }
            for (final TradeOrderInfo orderInfo : detail.tradeOrderList) {
                View itemView = View.inflate(this.context, R.layout.shop_supply_detail_order_item, null);
                LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
                TextView itemSnText = (TextView) itemView.findViewById(R.id.item_sn);
                itemSnText.setText(getResources().getString(R.string.trade_order_sn_text, orderInfo.tradeOrderSn));
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Each row opens that order's detail as buyer, by its id, with request
                        // code 0.
                        bundle.putString("statusTag", "unHandleOrder");
                        bundle.putLong("id", orderInfo.id);
                        bundle.putBoolean("isBuyer", true);
                        pushActivityForResult(StoreWholesaleOrderDetailActivity.class, bundle, 0);
                    }
                });
                relativeOrderListLayout.addView(itemView);
            }
        } else {
            relativeOrderLayout.setVisibility(View.GONE);
        }
    }

    private void showBuyDialog(final SupplyDetailInfo detail, final Integer minBuyNum) {
        if (FaunaCommonUtil.isFastDoubleClick()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View dialogView = View.inflate(context, R.layout.confirm_buy_supply_dialog, null);
        final ViewHolderDialog dialogHolder = new ViewHolderDialog(dialogView);
        dialogHolder.totalAmountNum.setText("0");
        dialogHolder.priceLayout.setVisibility(View.GONE);
        dialogHolder.totalAmountNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final View dialogView = View.inflate(context, R.layout.modify_goods_number_dialog, null);
                final ViewHolderNum numHolder = new ViewHolderNum(dialogView);
                numHolder.btnMinus.setVisibility(View.GONE);
                numHolder.btnPlus.setVisibility(View.GONE);
                numHolder.dialogLayout.setFocusable(true);
                numHolder.dialogLayout.setFocusableInTouchMode(true);
                numHolder.totalAmountNum.setBackgroundDrawable(getResources().getDrawable(R.drawable.black9_white_bg));
                numHolder.totalAmountNum.setText(dialogHolder.totalAmountNum.getText().toString());
                Editable num = numHolder.totalAmountNum.getText();
                Selection.setSelection(num, num.length());
                final AlertDialog numDialog = builder.create();
                numDialog.setView(dialogView);
                numDialog.setCancelable(false);
                numDialog.show();
                numHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numDialog.dismiss();
                    }
                });
                numHolder.confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (numHolder.totalAmountNum.getText() != null) {
                            if (!FaunaCommonUtil.isNumberStr(numHolder.totalAmountNum.getText().toString())) {
                                showShortSnackbar("购买数量必须是数字");
                            } else {
                                Integer typedNum = FaunaCommonUtil.typedAmount(StoreSupplyDetailActivity.this, numHolder.totalAmountNum.getText().toString());
                                if (typedNum == null) {
                                    return;
                                }
                                if (typedNum.compareTo(detail.leftGoodsNum) == 1) {
                                    showShortSnackbar("该商品仅剩" + detail.leftGoodsNum + "件!");
                                    numHolder.totalAmountNum.setText("" + detail.leftGoodsNum);
                                    return;
                                }
                                if (Integer.valueOf(numHolder.totalAmountNum.getText().toString()).compareTo(minBuyNum) == -1) {
                                    showShortSnackbar("该商品最少需购买" + String.valueOf(minBuyNum) + "件!");
                                    numHolder.totalAmountNum.setText("" + String.valueOf(minBuyNum));
                                    return;
                                }
                                dialogHolder.totalAmountNum.setText(String.valueOf(Integer.parseInt(numHolder.totalAmountNum.getText().toString())));
                                setDialogPrice(dialogHolder, calcPrice(Integer.valueOf(numHolder.totalAmountNum.getText().toString()), detail.goodsStepPriceList));
                                numDialog.dismiss();
                            }
                        }
                    }
                });
            }
        });
        dialogHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer totalMinus = Integer.valueOf(dialogHolder.totalAmountNum.getText().toString());
                if (totalMinus == 0) {
                    return;
                } else if (totalMinus == (int) minBuyNum) {
                    totalMinus = 0;
                } else {
                    totalMinus--;
                }
                dialogHolder.totalAmountNum.setText(String.valueOf(totalMinus));
                setDialogPrice(dialogHolder, calcPrice(totalMinus, detail.goodsStepPriceList));
            }
        });
        dialogHolder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer totalAdd = Integer.valueOf(dialogHolder.totalAmountNum.getText().toString());
                if (totalAdd == 9999) {
                    return;
                } else if (totalAdd >= detail.leftGoodsNum) {
                    showShortSnackbar("该商品仅剩" + detail.leftGoodsNum + "件!");
                    return;
                } else if (totalAdd == 0) {
                    totalAdd = minBuyNum;
                } else {
                    totalAdd++;
                }
                dialogHolder.totalAmountNum.setText(String.valueOf(totalAdd));
                setDialogPrice(dialogHolder, calcPrice(totalAdd, detail.goodsStepPriceList));
            }
        });
        final AlertDialog confirmDialog = builder.create();
        confirmDialog.setView(dialogView);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        dialogHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        dialogHolder.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogHolder.totalAmountNum.getText() != null) {
                    if (!FaunaCommonUtil.isNumberStr(dialogHolder.totalAmountNum.getText().toString())) {
                        showShortSnackbar("购买数量必须是数字");
                    } else if (TextUtils.equals(("0"), dialogHolder.totalAmountNum.getText())) {
                        showShortSnackbar("请先填写购买数量");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("toCreateSupplyOrder", "Y");
                        bundle.putString("goodsName", detail.goodsName);
                        bundle.putString("goodsAmount", dialogHolder.totalAmountNum.getText().toString());//要购买的数量
                        bundle.putString("goodsPrice", currentPrice);//商品总价
                        bundle.putString("prePayPrice", FaunaCommonUtil.transformMoney(new BigDecimal(currentPrice).multiply(detail.prePay.divide(new BigDecimal(100)))));//订金
                        bundle.putString("supplySn", detail.supplySn);
                        bundle.putString("unit", detail.unit);

                        CreateTradeOrderParam param = new CreateTradeOrderParam();
                        param.tradeId = detail.id;
                        param.goodsNum = Integer.valueOf(dialogHolder.totalAmountNum.getText().toString());

                        bundle.putSerializable("createSupplyParam", param);
                        pushActivityForResult(SubmitOrderActivity.class, bundle, 0);
                        confirmDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Returns the formatted total for totalNum units and stores it in currentPrice. With one step,
     * that step's price is multiplied by totalNum; with several, a step qualifies when its
     * goodsNum is at most totalNum. With a null or empty list, currentPrice is returned unchanged.
     */
    private String calcPrice(int totalNum, List<StepPriceInfo> stepPriceList) {
        if (stepPriceList != null && stepPriceList.size() == 1) {
            currentPrice = FaunaCommonUtil.transformMoney(stepPriceList.get(0).goodsPrice.multiply(new BigDecimal(totalNum)));
        } else if (stepPriceList != null && stepPriceList.size() > 1) {
            // abs holds the gap of the first qualifying step only; a later qualifying step
            // replaces targetStep when its gap is no larger than that. For steps 10, 50, 100 in
            // that order and totalNum 60: 10 qualifies with gap 50, 50 qualifies with gap 10 and
            // becomes the target, and 100 does not qualify, so 60 times the price of step 50 is
            // returned.
            StepPriceInfo targetStep = null;
            Integer abs = null;
            for (StepPriceInfo info : stepPriceList) {
                if (totalNum >= info.goodsNum) {
                    if (abs == null) {
                        abs = totalNum - info.goodsNum;
                    } else if ((totalNum - info.goodsNum) > abs) {
                        continue;
                    }
                    targetStep = info;
                }
            }
            if (targetStep != null) {
                BigDecimal bigDecimal = (targetStep.goodsPrice.multiply(new BigDecimal(totalNum)));
                // Only the multi-step path shows the chosen unit price in the buy window.
                buyPopWindow.setSellPrice(targetStep.goodsPrice);
                currentPrice = FaunaCommonUtil.transformMoney(bigDecimal);
            } else if (totalNum == 0) {
                currentPrice = FaunaCommonUtil.transformMoney(BigDecimal.ZERO);
            }
        }
        return currentPrice;
    }

    /**
     * Splits on a literal dot, escaped because split takes a regex: 123.45 shows 123 and .45,
     * while 123 fills only the integer part. The price row becomes visible for any non-null value.
     */
    private void setDialogPrice(ViewHolderDialog dialog, String s) {
        if (s != null) {
            String[] split = s.split("\\.");
            dialog.priceLayout.setVisibility(View.VISIBLE);
            if (split.length == 1) {
                dialog.orderAmountTotalInteger.setText(s);
            } else if (split.length == 2) {
                dialog.orderAmountTotalInteger.setText(split[0]);
                dialog.orderAmountTotalDecimal.setText("." + split[1]);
            }
        }
    }

    private void setPurchaseDetail(final PurchaseOrderDetailInfo purchaseOrderDetailInfo) {
        // Fills the shared header views and the quote block from a quote record; the number, date,
        // tags, region and name are set only when non-empty, and the brief hides when empty.
        if (!TextUtils.isEmpty(purchaseOrderDetailInfo.reqSn)) {
            supplySnText.setText(getResources().getString(R.string.purchase_num, purchaseOrderDetailInfo.reqSn));
        }
        if (!TextUtils.isEmpty(purchaseOrderDetailInfo.gmtCreateStr)) {
            dateText.setText(getResources().getString(R.string.release_date, purchaseOrderDetailInfo.gmtCreateStr));
        }
        if (!TextUtils.isEmpty(purchaseOrderDetailInfo.proName)) {
            tagCategory.setText(purchaseOrderDetailInfo.proName);
        }
        if (!TextUtils.isEmpty(purchaseOrderDetailInfo.brandName)) {
            tagBrand.setText(purchaseOrderDetailInfo.brandName);
        }
        if (!TextUtils.isEmpty(purchaseOrderDetailInfo.regionValue)) {
            receiveAreaText.setText(purchaseOrderDetailInfo.regionValue);
        }
        if (!TextUtils.isEmpty(purchaseOrderDetailInfo.goodsName)) {
            productNameText.setText(purchaseOrderDetailInfo.goodsName);
        }
        if (!TextUtils.isEmpty(String.valueOf(purchaseOrderDetailInfo.goodsNum)) && !TextUtils.isEmpty(purchaseOrderDetailInfo.unit)) {
            // The quantity is shown directly followed by the unit, with no space between them.
            sellAmountRange.setText(String.valueOf(purchaseOrderDetailInfo.goodsNum) + purchaseOrderDetailInfo.unit);
            sellUnit.setText(getResources().getString(R.string.sell_range_unit, purchaseOrderDetailInfo.unit));
        }
        if (!TextUtils.isEmpty(String.valueOf(purchaseOrderDetailInfo.replyGoodsPrice))) {
            sellPrice.setText(FaunaCommonUtil.transformMoney(purchaseOrderDetailInfo.replyGoodsPrice));
        }
        if (!TextUtils.isEmpty(String.valueOf(purchaseOrderDetailInfo.replyPrePay))) {
            quotationPercentage.setText(getResources().getString(R.string.prepayment_percentage_without_label, FaunaCommonUtil.transformPercent(purchaseOrderDetailInfo.replyPrePay)));
        }

        if (!TextUtils.isEmpty(purchaseOrderDetailInfo.brief)) {
            briefText.setVisibility(View.VISIBLE);
            briefText.setText(purchaseOrderDetailInfo.brief);
        } else {
            briefText.setVisibility(View.GONE);
        }

        //显示货源图片
        if (purchaseOrderDetailInfo.tradePicList != null && purchaseOrderDetailInfo.tradePicList.size() > 0) {
            // Pictures are handled as on supply pages: only the URLs go to PhotoAdapter.
            ArrayList list = new ArrayList<>();
            for (TradePicInfo tradePicInfo : purchaseOrderDetailInfo.tradePicList) {
                list.add(tradePicInfo.imgUrl);
            }
            PhotoAdapter adapter = new PhotoAdapter(list, this);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * 重新发布
     */
    private void releaseAgain() {
    }

    /**
     * Holder for the number-entry dialog; ButterKnife.bind fills its fields through the matching
     * _ViewBinding class.
     */
    class ViewHolderNum {
        @BindView(R.id.btn_minus)
        ImageButton btnMinus;
        @BindView(R.id.btn_plus)
        ImageButton btnPlus;
        @BindView(R.id.cancel_btn)
        Button cancelBtn;
        @BindView(R.id.confirm_btn)
        Button confirmBtn;
        @BindView(R.id.total_amount_num)
        EditText totalAmountNum;
        @BindView(R.id.dialog_layout)
        LinearLayout dialogLayout;

        public ViewHolderNum(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the buy-confirmation dialog, filled by ButterKnife.bind through its _ViewBinding
     * class.
     */
    class ViewHolderDialog {
        @BindView(R.id.btn_minus)
        ImageButton btnMinus;
        @BindView(R.id.btn_plus)
        ImageButton btnPlus;
        @BindView(R.id.total_amount_num)
        TextView totalAmountNum;
        @BindView(R.id.order_amount_total_integer)
        TextView orderAmountTotalInteger;
        @BindView(R.id.order_amount_total_decimal)
        TextView orderAmountTotalDecimal;
        @BindView(R.id.cancel_btn)
        Button cancelBtn;
        @BindView(R.id.confirm_btn)
        Button confirmBtn;
        @BindView(R.id.price_layout)
        LinearLayout priceLayout;

        public ViewHolderDialog(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One step-price row; setSupplyDetail creates one per step and keeps no reference after adding
     * the row.
     */
    class ViewHolder {
        @BindView(R.id.sell_amount_range)
        TextView sellAmountRange;
        @BindView(R.id.sell_price)
        TextView sellPrice;
        @BindView(R.id.sell_unit)
        TextView sellUnit;
        @BindView(R.id.divider_text)
        DashedLine dividerText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
