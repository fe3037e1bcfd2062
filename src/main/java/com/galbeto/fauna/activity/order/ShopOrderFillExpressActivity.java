/*
 * Collects one or more waybill numbers for a single order and submits them as an order action.
 * registerLoginReceiver builds the adapter, adds a footer whose tap appends a blank row, and seeds
 * one blank row. onActivityResult writes a scanned number into the row picked by the request code.
 * submitWaybills keeps the non-empty rows and sends them with orderId and action through
 * StoreApi.executeOrderAction. On success it broadcasts "shop_management_action" and opens
 * OrderCompleteActivity. The back key and the title bar's left area both leave only through a
 * confirmation dialog.
 */
package com.galbeto.fauna.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.adapter.ShopOrderFillExpressAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateWayBillListParam;
import com.galbeto.fauna.api.entity.FlowActionParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家代发发货
 */

public class ShopOrderFillExpressActivity extends BaseActivity {

    /**
     * Both extras go into the submitted FlowActionParam, and orderId is also copied as a string
     * into the waybill param.
     */
    @Extra
    Long orderId;
    @Extra
    String action;
    private ShopOrderFillExpressAdapter adapter;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.progress)
    LinearLayout progressLayout;

    /**
     * The progress overlay is bound here too, so it takes taps while it is shown, but only
     * confirm_btn triggers a submit.
     */
    @OnClick({
            R.id.progress,
            R.id.confirm_btn
    })
    void OnClickListener(View v){
        if (v.getId() == R.id.confirm_btn){
            submitWaybills();
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.fill_waybill);
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is used as an index into the adapter's rows, so a scan has to be
        // started with that row's position as its request code. The "scanResult" extra then
        // replaces the row's text.
        if (Activity.RESULT_OK == resultCode && data != null) {
            adapter.getExpressNos().set(requestCode, data.getStringExtra("scanResult"));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit confirmation instead of closing the screen; the method returns false
        // for every key.
        if (KeyEvent.KEYCODE_BACK == keyCode){
            confirmExit();
        }
        return false;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        // Builds the list with its first blank row before the title bar's left area is rewired to
        // ask for confirmation.
        registerLoginReceiver();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_order_fill_express_activity;
    }

    /**
     * Hides the progress overlay; both observer callbacks call it, so the overlay clears on a
     * result and on an error alike.
     */
    private void initLoginFilter() {
        if (progressLayout.getVisibility() == View.VISIBLE){
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new adapter, so any rows typed before are dropped, and one blank row is
     * added. The footer is added only when the list has none, so repeated calls from onFirstFocus
     * and onLoginSuccess never stack footers. The footer's listener reads the adapter field at
     * click time, so it always appends to the current adapter.
     */
    private void registerLoginReceiver(){
        adapter = new ShopOrderFillExpressAdapter(this);

        if (listView.getFooterViewsCount() == 0){
            View foot_view = View.inflate(context, R.layout.shop_order_fill_express_foot_view,null);
            listView.addFooterView(foot_view);
            RelativeLayout addLayout = (RelativeLayout) foot_view.findViewById(R.id.add_express_layout);
            addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getExpressNos().add("");
                    adapter.notifyDataSetChanged();
                }
            });
        }
        listView.setAdapter(adapter);

        adapter.getExpressNos().add("");
        adapter.notifyDataSetChanged();
    }

    private void submitWaybills() {
        // Blank rows, including the seeded one and any added but left unfilled, are skipped; for
        // example ["", "A1", ""] submits ["A1"].
        List<String> expressNos = new ArrayList<>();
        for (int i = 0; i < adapter.getExpressNos().size(); i++)
            if (!TextUtils.isEmpty(adapter.getExpressNos().get(i)))
                expressNos.add(adapter.getExpressNos().get(i));

        // If nothing is filled in, only a snackbar appears and no request is sent.
        if (expressNos.size() > 0) {

            showProgress();

            FlowActionParam param = new FlowActionParam();
            param.orderId = orderId;
            param.actionName = action;
            CreateWayBillListParam params = new CreateWayBillListParam();
            params.orderId = String.valueOf(orderId);
            params.waybillSnList = expressNos;
            // The waybill list travels inside the action's map under "CONTEXT_WAYBILL_PARAM_KEY",
            // while orderId and actionName sit at the top level of the param.
            Map<String, Object> cmdContext = new HashMap<>();
            cmdContext.put("CONTEXT_WAYBILL_PARAM_KEY", params);
            param.map = cmdContext;

            StoreApi api = Net.createApi(StoreApi.class, true);
            Net.subscribe(api.executeOrderAction(param), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    initLoginFilter();
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    initLoginFilter();
                    // On success a "shop_management_action" broadcast goes out and the completion
                    // page opens with request code 0. On failure result.errorMsg is shown in a
                    // dialog and the rows stay, so the user can submit again.
                    if (result.success){
                        Intent intent = new Intent();
                        intent.setAction("shop_management_action");
                        sendBroadcast(intent);

                        Bundle bundle = new Bundle();
                        bundle.putString("titleText", "星河代发提交成功");
                        bundle.putBoolean("isBuyer", false);
                        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                }
            });
        } else {
            showShortSnackbar("您还没有填写物流单号~");
        }
    }

    /**
     * The screen is popped only from this dialog's listener, after the dialog is dismissed.
     */
    private void confirmExit(){
        MsgUtil.confirm(context, "是否退出提交运单号？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                popView();
            }
        });
    }

    /**
     * Shown just before the request is sent; initLoginFilter hides it again in either callback.
     */
    private void showProgress(){
        if (progressLayout.getVisibility() == View.GONE){
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

}
