/*
 * Lets the user buy live-stream diamonds. It first loads the coin account balance, and only after
 * that succeeds does it load the recharge menu into a grid. Tapping a grid item stores its
 * position in selectedIndex, and the top-up button turns that position into a recharge order, then
 * opens PreparePayActivity. The payment result either reloads the balance or, when the page was
 * opened from the live page, returns RESULT_OK and closes. coinSellList and the adapter's items
 * hold the same menu in the same order, so a grid position can index straight into coinSellList.
 */
package com.galbeto.fauna.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.adapter.LiveDiamondTopUpAdapter;
import com.galbeto.fauna.api.LiveApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CoinSellInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.broadcastlive.bean.CoinAccountInfo;
import com.galbeto.fauna.databinding.LiveDiamondTopUpActivityBinding;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播钻石充值
 */
public class LiveDiamondTopUpActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    NoScrollGridView gridView;

    /**
     * The base binding cast to this page's type; it is set in onFirstFocus before initLoginFilter,
     * whose first step calls setAmount on it.
     */
    private LiveDiamondTopUpActivityBinding binding4;
    /**
     * Read from the "fromLiveActivity" intent extra; it selects request code 100 instead of 0 in
     * startPay.
     */
    private boolean fromLiveActivity;

    /**
     * Index into coinSellList used by startPay. It starts at 0, so pressing top-up without tapping
     * a tile orders the first menu entry once the menu has loaded.
     */
    private int selectedIndex = 0;
    private LiveDiamondTopUpAdapter coinAdapter;
    /**
     * Empty until the menu request returns a non-empty list, and replaced as a whole on each later
     * load.
     */
    private List<CoinSellInfo> coinSellList = new ArrayList<>();
    /**
     * Kept so that each new balance request can first detach the subscriber of the previous one.
     */
    private NetSubscriber accountSubscriber;


    /**
     * Requests the coin account balance and shows it. On a successful result it also starts the
     * menu request, so the grid fills only for a working account. It runs from onFirstFocus, after
     * login success, after a payment result with request code 0, and from the network-error retry.
     */
    private void initLoginFilter() {
        if (accountSubscriber != null) {
            accountSubscriber.detach();
        }
        // Shows 0 while the request is pending, so a stale balance is not left on screen.
        binding4.setAmount("0");
        accountSubscriber = new NetSubscriber<>(context, true, new SimpleNetworkCallback<Result<CoinAccountInfo>>() {
            @Override
            public void onResponse(Result<CoinAccountInfo> response, NetView netView) {
                if (response.success) {
                    // The recharge menu is fetched only after the balance call succeeds.
                    registerLoginReceiver();
                    String coin = "0";
                    // A null or empty dispAmount leaves the display at "0"; for example, an empty
                    // string shows 0 rather than a blank.
                    if (!TextUtils.isEmpty(response.data.dispAmount)) {
                        coin = response.data.dispAmount;
                    }
                    binding4.setAmount(coin);
                } else {
                    ULog.e(response.errorMsg);
                    // A server-side failure shows an error view whose button closes the page
                    // instead of retrying.
                    netView.setErrorVisibility(View.VISIBLE).setMessage(response.errorMsg)
                            .showRetry(closePageString).setIcon(R.drawable.ico_error).setTitle(toolBar.getTitleText())
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LiveDiamondTopUpActivity.this.popView();
                                }
                            });
                }
            }

            @Override
            public void onResponseError(Throwable e, NetView netView) {
                ULog.e(e.getMessage());
                // A network failure shows an error view whose retry button runs initLoginFilter
                // again.
                netView.setErrorVisibility(View.VISIBLE).setMessage(networkErrorString)
                        .showRetry(loadingAgainString).setIcon(R.drawable.ico_error).setTitle(toolBar.getTitleText())
                        .setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiveDiamondTopUpActivity.this.initLoginFilter();
                            }
                        });
            }
        });
        RxNet.subscribe2(Net.getApi(LiveApi.class, true).getCoinAccountInfo(), accountSubscriber);
    }

    /**
     * Fetches the recharge menu and fills the grid; on a network error it only shows a dialog, and
     * a later top-up press with an empty list calls it again.
     */
    private void registerLoginReceiver() {
        Net.subscribe(Net.getApi(LiveApi.class, true).getRechargeMenu(),
                new SimpleObserver<Result<List<CoinSellInfo>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        ULog.e(e.getMessage());
                        MsgUtil.netErrorDialog(LiveDiamondTopUpActivity.this, networkErrorString);
                    }

                    @Override
                    public void onNext(Result<List<CoinSellInfo>> result) {
                        // A failed, null or empty result is only logged, and the grid keeps its
                        // previous entries.
                        if (result.success && result.data != null && result.data.size() > 0) {
                            coinSellList = result.data;
                            if (coinAdapter.getItems().size() > 0) {
                                // Clearing first means a repeated load replaces the entries rather
                                // than appending duplicates, for example 6 entries loaded twice
                                // stay 6.
                                coinAdapter.getItems().clear();
                            }
                            coinAdapter.getItems().addAll(coinSellList);
                            coinAdapter.notifyDataSetChanged();
                        } else {
                            ULog.e(result.errorMsg);
                        }
                    }
                });
    }

    /**
     * Bound with a debouncing listener; pays for the currently selected position.
     */
    @OnClick(R.id.top_up_btn)
    void OnClickListener(View view) {
        if (view.getId() == R.id.top_up_btn) {
            if (selectedIndex != -1) {
                startPay(selectedIndex);
            }
        }
    }

    /**
     * Highlights the tapped tile and remembers its position for the next top-up press.
     */
    @OnItemClick(R.id.grid_view)
    void OnItemClick(int position) {
        coinAdapter.setSelectedPosition(position);
        coinAdapter.notifyDataSetChanged();
        selectedIndex = position;
    }

    /**
     * Only RESULT_OK is handled, and any other result leaves the page as it is. Request 0 reloads
     * the balance after a normal payment; request 100 passes RESULT_OK back to the page that
     * opened this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                initLoginFilter();
            } else if (requestCode == 100) {
                // 从直播页进入时，支付完成后返回直播页
                setResult(RESULT_OK);
                popView();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_diamond_top_up_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.live_diamond_top_up);
    }

    /**
     * binding4 and coinAdapter are set before initLoginFilter, because its callbacks use both of
     * them.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        fromLiveActivity = getIntent().getBooleanExtra("fromLiveActivity", false);
        // The toolbar's right button opens the bill page.
        toolBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDiamondTopUpActivity.this.pushView(LiveDiamondBillActivity.class, null);
            }
        });
        binding4 = (LiveDiamondTopUpActivityBinding) binding;
        coinAdapter = new LiveDiamondTopUpAdapter(this);
        gridView.setAdapter(coinAdapter);
        initLoginFilter();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        // After a login, the balance, and with it the menu, is loaded again.
        initLoginFilter();
    }

    /**
     * Creates a recharge order for the menu entry at pos. The size check also keeps pos inside
     * coinSellList's bounds.
     */
    private void startPay(int pos) {
        // If the menu has not loaded yet (an empty list), the button requests the menu again.
        if (pos < coinSellList.size()) {
            // The order is created from the selected entry's id while a progress indicator is
            // shown.
            Net.subscribeWithProgress(Net.getApi(LiveApi.class, true).createCoinRechargeOrder(coinSellList.get(pos).id),
                    new SubscriberOnNextListener<Result<Long>>() {
                        @Override
                        public void onNext(Result<Long> longResult) {
                            if (longResult.success) {
                                PayParam param = new PayParam();
                                List<Long> list = new ArrayList<>();
                                // The result data is the new order id, passed on as a one-element
                                // order list.
                                list.add(longResult.data);
                                param.orderList = list;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("payParam", param);
                                // Tells the payment page that this is a coin top-up.
                                bundle.putBoolean("coinTopUp", true);
                                int reqCode = 0;
                                // The request code decides what onActivityResult does with the
                                // payment result.
                                if (fromLiveActivity) {
                                    reqCode = 100;
                                }
                                LiveDiamondTopUpActivity.this.pushActivityForResult(PreparePayActivity.class, bundle, reqCode);
                            } else {
                                // A failed order shows the server's error message, and no payment
                                // page opens.
                                MsgUtil.netErrorDialog(context, longResult.errorMsg);
                            }
                        }
                    },
                    new SubscriberOnErrorListener() {
                        @Override
                        public void onError(Throwable e) {
                            ULog.e(e.getMessage());
                            MsgUtil.netErrorDialog(context, networkErrorString);
                        }
                    }, context);
        } else {
            registerLoginReceiver();
        }
    }


}
