/*
 * Shows the user's cart grouped by store and switches between a settle mode, where checked goods
 * are totalled and handed to order confirmation, and an edit mode, where checked goods are deleted
 * on the server. requestCartList fetches the cart, swaps the adapter's store list and calls
 * showOrderInfo, which recomputes totals or selected ids from the "1"/"0" status strings on stores
 * and goods and redraws. The mode string, the two all-checked flags and the selection lists are
 * shared by the click handler, the network callbacks and the adapter, which also gets this
 * fragment. Pull-to-refresh, the retry button and a successful delete all reload through
 * requestCartList.
 */
package com.galbeto.fauna.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.OrderConfirmActivity;
import com.galbeto.fauna.adapter.ShoppingCartListAdapter;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ShoppingCartInfo;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment {

    /**
     * These fields are filled by the view injector before initViews runs and nulled again by its
     * reset.
     */
    @InjectView(R.id.headerLayout)
    RelativeLayout headerLayout;
    @InjectView(R.id.headerTitle)
    TextView headerTitle;
    @InjectView(R.id.headRightText)
    TextView headRightText;

    @InjectView(R.id.listView)
    RecyclerView listView;

    @InjectView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @InjectView(R.id.progressView)
    LinearLayout progressView;
    @InjectView(R.id.loadingErrorView)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loadingErrorImg)
    ImageView loadingErrorImg;
    @InjectView(R.id.loadingErrorMsgText)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loadingErrorBtn)
    Button loadingErrorBtn;

    @InjectView(R.id.balanceView)
    RelativeLayout balanceView;

    @InjectView(R.id.deleteView)
    RelativeLayout deleteView;

    @InjectView(R.id.totalAmountText)
    TextView totalAmountText;

    //bottom 结算
    @InjectView(R.id.balanceAllCheckBtn)
    Button balanceAllCheckBtn;
    //bottom 删除
    @InjectView(R.id.deleteAllCheckBtn)
    Button deleteAllCheckBtn;
    @InjectView(R.id.balanceBtn)
    Button balanceBtn;

    private LinearLayoutManager layoutManager;

    /**
     * Holds the store list that is shown; requestCartList replaces its contents in place, and
     * whether that list is empty decides if a failed load shows the full error view or only a
     * short message.
     */
    ShoppingCartListAdapter adapter;
    /**
     * Set by every load outcome and read only by updateLoadingView to show or hide
     * loadingErrorView.
     */
    boolean loadError = false;
    //购物车页面操作标识,balance：结算；edit:编辑
    private String mode;
    //标识结算全选按钮状态
    boolean balanceAllChecked = true;
    //标识编辑全选按钮状态
    boolean editAllChecked = false;
    //选中的购物车id列表
    List<Long> selectedCartIds = new ArrayList<Long>();
    //选中的购物车商品参数列表
    private List<GoodsInfoParam> selectedGoodsParams = new ArrayList<GoodsInfoParam>();


    /**
     * Cart last returned by the server; the click handler rewrites its status strings in place,
     * and showOrderInfo re-reads them and passes this same reference to the adapter.
     */
    private BalanceOrderInfo orderInfo = new BalanceOrderInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_cart_fragment_view;
    }

    /**
     * The adapter must exist before loadCart because the load callback fills it, and
     * resetToBalanceMode sets mode, which that callback reads in updateModeViews and
     * showOrderInfo, so mode has to be set before the response is handled.
     */
    @Override
    protected void initViews() {

        headerTitle.setText(getResources().getString(R.string.shopping_cart_title));

        // The header colour reflects only whether user info is present when the views are built.
        if (FaunaApplication.getUserInfo() != null) {
            setHeaderActiveColor();
        } else {
            setHeaderInactiveColor();
        }

        ptrFrameLayout.setDurationToCloseHeader(1000);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestCartList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull test is made against listView, not the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);

        adapter = new ShoppingCartListAdapter(getActivity(), this);
        listView.setAdapter(adapter);

        loadCart();

        resetToBalanceMode();
    }

    /**
     * load购物车信息
     */
    public void loadCart() {

        progressView.setVisibility(View.VISIBLE);

        requestCartList();
    }

    public void setHeaderActiveColor() {
        headerLayout.setBackgroundColor(getResources().getColor(R.color.shopping_cart_header_active));
    }

    public void setHeaderInactiveColor() {
        headerLayout.setBackgroundColor(getResources().getColor(R.color.shopping_cart_header_inactive));
    }

    /**
     * mode must be non-null here. Only the flag of the current mode is recomputed, by
     * buildBalanceInfo or collectCartIds; the other flag goes to the adapter as it stands.
     */
    public void showOrderInfo(BalanceOrderInfo orderInfo) {
        this.orderInfo = orderInfo;

        adapter.setMode(mode);
        if (mode.equals("balance")) {
            ShoppingCartInfo shoppingCartInfo = buildBalanceInfo();
            // Example: checked goods at 12.50 × 2 and 3.00 × 1 give a total of 28.00 and a button
            // text of "结算(2)", because the count is of goods lines, not of quantities.
            totalAmountText.setText(FaunaCommonUtil.transformMoney(shoppingCartInfo.totalAmount));
            //显示结算数量
            balanceBtn.setText("结算(" + shoppingCartInfo.totalGoodsNumber.toString() + ")");
            //更新商品参数
            selectedGoodsParams = shoppingCartInfo.paramList;

            if (balanceAllChecked) {
                balanceAllCheckBtn.setBackgroundResource(R.drawable.checked_enable_btn);
            } else {
                balanceAllCheckBtn.setBackgroundResource(R.drawable.checked_enable_disable_btn);
            }

        } else {
            // In edit mode selectedGoodsParams is not rebuilt, so it keeps the last value computed
            // in settle mode.
            selectedCartIds = collectCartIds();
            if (editAllChecked) {
                deleteAllCheckBtn.setBackgroundResource(R.drawable.checked_enable_btn);
            } else {
                deleteAllCheckBtn.setBackgroundResource(R.drawable.checked_enable_disable_btn);
            }
        }

        adapter.setEditCheckEnabled(editAllChecked);
        adapter.setBalanceCheckEnabled(balanceAllChecked);

        adapter.setBalanceOrderInfo(this.orderInfo);

        adapter.notifyDataSetChanged();
    }

    /**
     * selectedGoodsParams is always an ArrayList, either the field's initial list or the one
     * buildBalanceInfo builds, which is what lets the cast to Serializable succeed.
     */
    private void startOrderConfirm() {
        //传入商品参数列表
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsInfoParamList",
                (Serializable) selectedGoodsParams);
        openActivity(OrderConfirmActivity.class, bundle, 0);
    }

    /**
     * Deletes the ids held in selectedCartIds when the user confirms; the cancel button only
     * dismisses the dialog and leaves the selection as it is.
     */
    private void confirmDelete() {
        Msg.confirm(getActivity(), "确认要删除吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface materialDialog, int i) {
                //request delete
                Net.getApi(CartApi.class).deleteCart(selectedCartIds.toArray(new Long[selectedCartIds.size()]), new Callback() {

                    // Called only from success below; on a success result it reloads the cart with
                    // the progress view and casts the host to MainActivity to refresh its cart
                    // count.
                    public void handleResult(Result<Object> result, Response response) {

                        if (result.success) {
                            loadCart();
                            ((MainActivity) getActivity()).refreshCartCount();
                        } else {
                            AppUtil.showShortMessage(getActivity(), result.errorMsg);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ULog.d(error.toString());
                        // On a network failure only a generic message is shown; the cart and
                        // selection stay unchanged.
                        AppUtil.showShortMessage(getActivity(), getResources().getString(R.string.failure_tip));
                    }

                    @Override
                    public void success(Object o, Response response) {
                        // Unchecked cast: a response body that is not a Result throws
                        // ClassCastException here.
                        handleResult((Result<Object>) o, response);
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface materialDialog, int i) {
                materialDialog.dismiss();
            }
        });
    }

    /**
     * Both callbacks end in updateLoadingView, so the progress view is hidden and the error view
     * is set whichever way the request ends.
     */
    final void requestCartList() {
        Net.getApi(CartApi.class).getCartList(new Callback() {
            public void handleResult(Result<BalanceOrderInfo> result, Response response) {
                // Called first on every path so the pull header closes whether or not a pull
                // started this load.
                ptrFrameLayout.refreshComplete();

                if (result.success) {

                    BalanceOrderInfo orderInfo = result.data;

                    if (orderInfo != null) {
                        loadError = false;

                        // Restores the mode footer and the edit toggle, which the error paths
                        // hide.
                        updateModeViews();

                        // A fresh cart starts with settle selected-all and edit cleared, though
                        // showOrderInfo then recomputes the current mode's flag from the status
                        // strings.
                        balanceAllChecked = true;
                        editAllChecked = false;

                        // Clearing and refilling keeps the adapter's own list instance rather than
                        // handing it the server's list.
                        adapter.getOrderStoreList().clear();
                        adapter.getOrderStoreList().addAll(orderInfo.orderStoreViewList);

                        //加载数据
                        showOrderInfo(orderInfo);
                    } else {
                        // A success with no data counts as an empty cart: the empty icon and the
                        // "not exist to buy" text are shown, and the click handler treats that
                        // text as a request to open the home page.
                        loadError = true;
                        headRightText.setVisibility(View.GONE);
                        loadingErrorMsgText.setText(getResources().getString(R.string.no_data_tfn));
                        loadingErrorImg.setImageResource(R.drawable.empty_icon);
                        loadingErrorBtn.setText(getResources().getString(R.string.not_exist_to_buy));
                        adapter.getOrderStoreList().clear();
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // A server error replaces the screen only when nothing is shown yet; otherwise
                    // the previous list stays and only the error message is shown.
                    if (adapter.getOrderStoreList().size() == 0) {
                        loadError = true;

                        headRightText.setVisibility(View.GONE);
                        loadingErrorMsgText.setText(result.errorMsg);
                        loadingErrorImg.setImageResource(R.drawable.cart_tip);
                        loadingErrorBtn.setText(getResources().getString(R.string.click_refresh));
                    } else {
                        loadError = false;
                        AppUtil.showShortMessage(getActivity(), result.errorMsg);
                    }
                }

                updateLoadingView();
            }

            @Override
            public void failure(RetrofitError error) {
                ptrFrameLayout.refreshComplete();

                // Same choice as a server error: the full error view appears only when the list is
                // empty, but with the generic failure text and the network error icon.
                if (adapter.getOrderStoreList().size() == 0) {
                    loadError = true;

                    headRightText.setVisibility(View.GONE);
                    loadingErrorMsgText
                            .setText(getResources().getString(R.string.failure_tip));
                    loadingErrorImg.setImageResource(R.drawable.net_error_icon);
                    loadingErrorBtn.setText(getResources().getString(R.string.click_refresh));
                } else {
                    loadError = false;
                    AppUtil.showShortMessage(getActivity(), getResources().getString(R.string.failure_tip));
                }
                ULog.d(error.toString());

                updateLoadingView();
            }

            @Override
            public void success(Object o, Response response) {
                handleResult((Result<BalanceOrderInfo>) o, response);
            }
        });
    }

    /**
     * progressView is null-checked, but loadingErrorView is used directly, so both must still be
     * bound when a callback arrives.
     */
    final void updateLoadingView() {
        if ((progressView != null) && (progressView.getVisibility() == View.VISIBLE)) {
            progressView.setVisibility(View.GONE);
        }

        if (loadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the footer for the current mode and makes the edit toggle visible again.
     */
    final void updateModeViews() {
        if (mode.equals("balance")) {
            balanceView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        } else {
            balanceView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
        }

        headRightText.setVisibility(View.VISIBLE);
    }

    /**
     * Collects every goods line with cartEditStatus "1". editAllChecked starts true and is cleared
     * by any unchecked goods or any unchecked store, while checked goods under an unchecked store
     * are still collected. Example: store A "1" with goods "1","1" and store B "0" with goods "1"
     * give three ids and editAllChecked false; an empty store list gives no ids and leaves
     * editAllChecked true.
     */
    private List<Long> collectCartIds() {
        List<Long> ids = new ArrayList<Long>();

        editAllChecked = true;

        for (int i = 0; i < orderInfo.orderStoreViewList.size(); i++) {
            OrderStoreInfo orderStore = orderInfo.orderStoreViewList.get(i);
            if (orderStore.cartEditStatus.equals("1")) {
                for (int j = 0; j < orderStore.goodsViewList.size(); j++) {
                    GoodsInfo goods = orderStore.goodsViewList.get(j);
                    if (goods.cartEditStatus.equals("1")) {
                        ids.add(goods.cartId);
                    } else {
                        editAllChecked = false;
                    }
                }
            } else {
                for (int j = 0; j < orderStore.goodsViewList.size(); j++) {
                    GoodsInfo goods = orderStore.goodsViewList.get(j);
                    if (goods.cartEditStatus.equals("1")) {
                        ids.add(goods.cartId);
                    }
                }
                editAllChecked = false;
            }
        }

        return ids;
    }

    /**
     * Follows the same rule as collectCartIds but with cartStatus, and builds the total, the line
     * count and the order parameters in one pass.
     */
    private ShoppingCartInfo buildBalanceInfo() {
        ShoppingCartInfo shoppingCartInfo = new ShoppingCartInfo();

        List<GoodsInfoParam> paramList = new ArrayList<GoodsInfoParam>();

        balanceAllChecked = true;
        BigDecimal totalAmount = new BigDecimal(0);
        Integer totalGoodsNumber = 0;

        for (int i = 0; i < orderInfo.orderStoreViewList.size(); i++) {
            OrderStoreInfo orderStore = orderInfo.orderStoreViewList.get(i);
            if (orderStore.cartStatus.equals("1")) {
                for (int j = 0; j < orderStore.goodsViewList.size(); j++) {
                    GoodsInfo goods = orderStore.goodsViewList.get(j);
                    if (goods.cartStatus.equals("1")) {
                        //计费
                        if ((goods.goodsPrice != null) && (goods.goodsNumber != null)) {
                            totalAmount = totalAmount.add(goods.goodsPrice.multiply(new BigDecimal(goods.goodsNumber.intValue())));
                        }
                        //计数
                        totalGoodsNumber++;

                        GoodsInfoParam param = new GoodsInfoParam();
                        // id and cartId go through their decimal text into Integer, so any value
                        // whose text is not an int, such as one beyond int range, throws
                        // NumberFormatException.
                        param.goodsId = Integer.valueOf(String.valueOf(goods.id));
                        param.goodsNumber = goods.goodsNumber;
                        param.id = Integer.valueOf(String.valueOf(goods.cartId));
                        paramList.add(param);
                    } else {
                        balanceAllChecked = false;
                    }
                }
            } else {
                for (int j = 0; j < orderStore.goodsViewList.size(); j++) {
                    GoodsInfo goods = orderStore.goodsViewList.get(j);
                    if (goods.cartStatus.equals("1")) {
                        //计费
                        if ((goods.goodsPrice != null) && (goods.goodsNumber != null)) {
                            totalAmount = totalAmount.add(goods.goodsPrice.multiply(new BigDecimal(goods.goodsNumber.intValue())));
                        }
                        //计数
                        totalGoodsNumber++;

                        GoodsInfoParam param = new GoodsInfoParam();
                        param.goodsId = Integer.valueOf(String.valueOf(goods.id));
                        param.goodsNumber = goods.goodsNumber;
                        param.id = Integer.valueOf(String.valueOf(goods.cartId));
                        paramList.add(param);
                    }
                }
                // An unchecked store clears the flag even when every goods line in it is checked.
                balanceAllChecked = false;
            }
        }

        shoppingCartInfo.totalAmount = totalAmount;
        shoppingCartInfo.totalGoodsNumber = totalGoodsNumber;
        shoppingCartInfo.paramList = paramList;

        return shoppingCartInfo;
    }

    @OnClick({R.id.headRightText, R.id.balanceAllCheckLayout, R.id.deleteAllCheckLayout,
            R.id.balanceBtn, R.id.deleteBtn, R.id.loadingErrorBtn, R.id.progressView})
    void OnClickListener(View v) {
        // Every bound click arrives here and is told apart by view id; ids with no case fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.headRightText:
                // Entering edit mode sets the header text and footers here, while leaving it goes
                // through resetToBalanceMode; showOrderInfo then recomputes the selection for the
                // new mode.
                if (mode.equals("balance")) {
                    mode = "edit";
                    headRightText.setText("完成");
                    balanceView.setVisibility(View.GONE);
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    resetToBalanceMode();
                }
                showOrderInfo(orderInfo);
                break;
            case R.id.loadingErrorBtn:
                // The button's role is read from its current text, compared with the two resource
                // strings that requestCartList sets on the error paths.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (getResources().getString(R.string.not_exist_to_buy).equals(loadingErrorBtn.getText().toString())) {
                        ((MainActivity) getActivity()).showHomePage();
                    }
                    if (getResources().getString(R.string.click_refresh).equals(loadingErrorBtn.getText().toString())) {
                        loadCart();
                    }
                }
                break;
            // Sets every store and goods line to the opposite of the current flag, then
            // showOrderInfo recomputes the flag from those strings, so with an empty cart it ends
            // up true again.
            case R.id.balanceAllCheckLayout:
                if (mode.equals("balance")) {
                    if (balanceAllChecked) {
                        balanceAllChecked = false;

                        for (int i = 0; i < orderInfo.orderStoreViewList.size(); i++) {
                            orderInfo.orderStoreViewList.get(i).cartStatus = "0";
                            for (int j = 0; j < orderInfo.orderStoreViewList.get(i).goodsViewList.size(); j++) {
                                orderInfo.orderStoreViewList.get(i).goodsViewList.get(j).cartStatus = "0";
                            }
                        }

                    } else {
                        balanceAllChecked = true;
                        for (int i = 0; i < orderInfo.orderStoreViewList.size(); i++) {
                            orderInfo.orderStoreViewList.get(i).cartStatus = "1";
                            for (int j = 0; j < orderInfo.orderStoreViewList.get(i).goodsViewList.size(); j++) {
                                orderInfo.orderStoreViewList.get(i).goodsViewList.get(j).cartStatus = "1";
                            }
                        }
                    }
                    showOrderInfo(orderInfo);
                }
                break;
            // Same toggle over cartEditStatus, leaving the settle selection in cartStatus
            // untouched.
            case R.id.deleteAllCheckLayout:
                if (mode.equals("edit")) {
                    if (editAllChecked) {
                        editAllChecked = false;
                        for (int i = 0; i < orderInfo.orderStoreViewList.size(); i++) {
                            orderInfo.orderStoreViewList.get(i).cartEditStatus = "0";

                            for (int j = 0; j < orderInfo.orderStoreViewList.get(i).goodsViewList.size(); j++) {
                                orderInfo.orderStoreViewList.get(i).goodsViewList.get(j).cartEditStatus = "0";
                            }
                        }

                    } else {
                        editAllChecked = true;

                        for (int i = 0; i < orderInfo.orderStoreViewList.size(); i++) {
                            orderInfo.orderStoreViewList.get(i).cartEditStatus = "1";

                            for (int j = 0; j < orderInfo.orderStoreViewList.get(i).goodsViewList.size(); j++) {
                                orderInfo.orderStoreViewList.get(i).goodsViewList.get(j).cartEditStatus = "1";
                            }
                        }
                    }
                    showOrderInfo(orderInfo);
                }
                break;
            case R.id.balanceBtn:
                // Acts only in settle mode and only when the last settle-mode showOrderInfo
                // produced at least one parameter.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (mode.equals("balance")) {
                        if (selectedGoodsParams.size() < 1) {
                            AppUtil.showShortMessage(getActivity(), "您还没有选择商品哦！");
                        } else {
                            startOrderConfirm();
                        }

                    }
                }
                break;
            case R.id.deleteBtn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // selectedCartIds comes from the last edit-mode showOrderInfo, so it matches
                    // the checks currently shown.
                    if (mode.equals("edit")) {
                        if (selectedCartIds.size() < 1) {
                            AppUtil.showShortMessage(getActivity(), "您还没有选择商品哦！");
                        } else {
                            confirmDelete();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Changes only the mode, header text and footers; the list is not redrawn here, so callers
     * follow with showOrderInfo or a load.
     */
    public void resetToBalanceMode() {
        mode = "balance";
        headRightText.setText("编辑");
        balanceView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.GONE);
    }
}
