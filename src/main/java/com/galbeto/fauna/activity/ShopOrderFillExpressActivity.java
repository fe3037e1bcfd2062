/*
 * Lets the user enter one or more waybill numbers for the order named by the orderId extra and
 * submit them. The adapter keeps one string per list row. The footer adds blank rows, and
 * onActivityResult writes a returned number into a given row. The bottom button sends the
 * non-empty rows through StoreApi.createWayBill and opens OrderCompleteActivity on success. The
 * back text and the back key both ask for confirmation before closing, and initViews reads the
 * injected views, so injection must come first.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ShopOrderFillExpressAdapter;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateWayBillParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShopOrderFillExpressActivity extends BaseActivity {

    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.listView)
    ListView listView;
    @Extra
    Long orderId;

    ShopOrderFillExpressAdapter adapter;

    /**
     * Each call builds a fresh adapter, so refreshList drops every entered row and starts again
     * with one blank row. The footer guard stops repeat calls from stacking footers. The footer's
     * handler reads the adapter field at click time, so it always adds to the current adapter.
     */
    private void setupListView() {
        adapter = new ShopOrderFillExpressAdapter(this);
        if (listView.getFooterViewsCount() == 0) {
            View footView = View.inflate(context, R.layout.list_view_shop_fill_exp_footer, null);
            listView.addFooterView(footView);
            ((RelativeLayout) footView.findViewById(R.id.addDataBack05))
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            adapter.getDataList().add("");
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
        listView.setAdapter(adapter);
        // Seeds one blank row so an input shows from the start.
        adapter.getDataList().add("");
        adapter.notifyDataSetChanged();
    }

    private void submitWaybill() {
        List<String> waybillSns = new ArrayList<>();
        // Null or empty rows are skipped: rows ["A1", "", "B2"] send ["A1", "B2"]. If every row is
        // blank, an empty list is still sent.
        for (int i = 0; i < adapter.getDataList().size(); ++i) {
            if (!TextUtils.isEmpty(adapter.getDataList().get(i))) {
                waybillSns.add(adapter.getDataList().get(i));
            }
        }
        CreateWayBillParam param = new CreateWayBillParam();
        param.orderId = orderId;
        param.waybillSnlist = waybillSns;
        Net.getApi(StoreApi.class).createWayBill(param, new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {
                // A server-side rejection shows errorMsg and keeps the screen and its rows for
                // another try.
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "示例代发提交成功");
                    bundle.putBoolean("isBuyer", false);
                    openActivity(OrderCompleteActivity.class, bundle, 0);
                } else {
                    AppUtil.showShortMessage(context, result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // Network or conversion errors show a generic message and log the details, and the
                // rows stay in place.
                AppUtil.showShortMessage(context, getResources().getString(R.string.connect_server_failure));
                ULog.d(error.toString());
            }
        });
    }

    private void confirmExit() {
        // The first listener closes the screen. The second only dismisses the dialog, so the edits
        // are kept.
        Msg.confirm(context, "确认退出本次编辑吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeActivity();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.head_left_text, R.id.button_bottom_activity})
    void OnClickListener(View v) {
        // Any other id falls through with no action.
        switch (v.getId()) {
            case R.id.head_left_text:
                confirmExit();
                break;
            case R.id.button_bottom_activity:
                submitWaybill();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_fill_express;
    }

    @Override
    protected void initViews() {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is sized
        // here to a 20dp square.
        int size = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        headerTitle.setText("运单号填写");

        setupListView();
    }

    @Override
    protected void refreshList() {
        this.setupListView();
    }

    @Override
    protected void finishActivity() {
        this.closeActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the request code is the list row that was filled in
        if (resultCode == Activity.RESULT_OK && data != null) {
            // requestCode must be a row index from 0 to size-1, or List.set throws. If the reply
            // has no expressNum extra, getStringExtra gives null and that row is later skipped on
            // submit.
            adapter.getDataList().set(requestCode, data.getStringExtra("expressNum"));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit confirmation instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }
}
