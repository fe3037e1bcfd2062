/*
 * Shows one order's goods so the buyer can pick return quantities, then submits the return.
 * initViews sets up the header, the list and a submit footer, then loads the order data by
 * orderId. A successful load is handed to the adapter, and a failed one shows an error view whose
 * reload button repeats the load. A submit takes the adapter's parameter, keeps goods with a
 * nonzero quantity and sends them, while the submitting flag blocks overlapping submits until an
 * outcome clears it. Progress is shown on each request and hidden on every outcome.
 */
package com.galbeto.fauna.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ApplyReturnOrderAdapter;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateReturnOrderGoodsInfo;
import com.galbeto.fauna.api.entity.CreateReturnOrderInfo;
import com.galbeto.fauna.api.entity.CreateReturnOrderParam;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyApplyReturnOrderActivity extends BaseActivity {
    @InjectView(R.id.head_title)
    TextView headerTitle;

    @InjectView(R.id.head_left_text)
    TextView headLeftText;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @InjectView(R.id.detail_bottom_layout)
    LinearLayout detailBottomLayout;

    @InjectView(R.id.progress_view)
    LinearLayout progressView;

    @InjectView(R.id.progress_bar)
    LinearLayout progressBar;

    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @InjectView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @InjectView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    /**
     * Id of the order whose goods are loaded; it is passed to getOrderStoreInfo without any check.
     */
    @Extra
    Long orderId;

    private LinearLayoutManager layoutManager;
    ApplyReturnOrderAdapter adapter;
    /**
     * Holds the last order data that came back with success and a non-null payload; a failed load
     * does not replace it.
     */
    OrderStoreInfo orderStoreInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void initViews() {
        headerTitle.setText("申请退货");
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 20dp
        // converted to pixels before it is attached.
        int drawableSize = AppUtil.dp2px(20);
        Drawable drawableImage =  getResources().getDrawable(R.drawable.head_back_image);
        drawableImage.setBounds(0, 0, drawableSize, drawableSize);
        headLeftText.setCompoundDrawables(drawableImage, null, null, null);

        layoutManager = new LinearLayoutManager(context);
        adapter = new ApplyReturnOrderAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The bottom area is emptied first, so the submit footer ends up as its only child.
        detailBottomLayout.removeAllViews();

        //初始化底部按钮
        final View footLayoutView = View.inflate(context, R.layout.activity_loadmore, null);
        // A load-more footer layout is reused as the submit button by relabelling its text view
        // and giving it the submit click.
        TextView loadMoreText = (TextView) footLayoutView.findViewById(R.id.loading_more_text);
        loadMoreText.setText("提交退货");
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReturnOrder();
            }
        });
        detailBottomLayout.addView(footLayoutView);

        // The load starts only after the adapter is attached, because the result handler writes
        // straight into it.
        loadOrderDetail();
    }

    @Override
    protected void reload() {
        // Re-fetches the same order by orderId.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        showProgress();
        Net.getApi(OrderApi.class).getOrderStoreInfo(orderId, new Callback<Result<OrderStoreInfo>>() {
            @Override
            public void success(Result<OrderStoreInfo> result, Response response) {
                handleOrderResult(result, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed load logs, hides progress and shows the error view with a reload button;
                // the adapter keeps whatever it showed before.
                hideProgress();
                ULog.d(error.toString());
                if (loadingErrorView != null) {
                    loadingErrorMsgText.setText(R.string.error);
                    loadingErrorBtn.setText(R.string.reload);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * If the result failed or has no data, only the progress is hidden, so the adapter keeps its
     * previous content and the error view stays as it was.
     */
    protected void handleOrderResult(Result<OrderStoreInfo> result, Response response) {

        if (result.success && (result.data != null)) {

            orderStoreInfo = result.data;
            if (loadingErrorView != null) {
                loadingErrorView.setVisibility(View.GONE);
            }

            adapter.setOrderStoreInfo(orderStoreInfo);
            adapter.notifyDataSetChanged();
        }

        hideProgress();
    }

    /**
     * Guards against overlapping submits; it is set before the request and cleared on every
     * outcome, including the empty-list case.
     */
    private boolean submitting;

    final void submitReturnOrder(){
        if (submitting) {
            return;
        }
        submitting = true;
        showProgress();

        // The adapter builds the parameter, and the filtered goods list is written back into this
        // same object before it is sent.
        CreateReturnOrderParam returnOrderParam = adapter.getReturnOrderParam();

        List<CreateReturnOrderGoodsInfo> list = new ArrayList<>();
        // Items whose quantity is null or equal to 0 are left out, so the list can filter down to
        // nothing.
        for (CreateReturnOrderGoodsInfo item : returnOrderParam.goodsList){
            if (item.orderGoodsNumber != null && !item.orderGoodsNumber.equals(0))
                list.add(item);
        }
        // When nothing is left to return, no request goes out, and the flag and the progress are
        // reset at once so the user can adjust quantities and try again.
        if (list != null && list.size() > 0) {
            returnOrderParam.goodsList = list;
            Net.getApi(OrderApi.class).createReturnOrder(returnOrderParam, new Callback<Result<CreateReturnOrderInfo>>() {
                @Override
                public void success(Result<CreateReturnOrderInfo> result, Response response) {
                    handleSubmitResult(result, response);
                }

                @Override
                public void failure(RetrofitError error) {
                    ULog.d(error.toString());
                    AppUtil.showShortMessage(context, getResources().getString(R.string.error));
                    submitting = false;
                    hideProgress();
                }
            });
        } else {
            AppUtil.showShortMessage(context, "退货数量不能为0！");
            submitting = false;
            hideProgress();
        }
    }

    /**
     * On success with data, opens the completion screen with a title and a buyer flag. Success
     * without data changes nothing visible, and a failure shows the server's errorMsg. In every
     * case the flag is cleared so the user can submit again.
     */
    protected void handleSubmitResult(Result<CreateReturnOrderInfo> result, Response response) {
        if (result.success) {
            if (result.data != null){
                Bundle data = new Bundle();
                data.putString("titleText", "退货单提交成功");
                data.putBoolean("isBuyer", true);

                openActivity(OrderCompleteActivity.class, data, 0);
            }
        } else {
            AppUtil.showShortMessage(context, result.errorMsg);
        }

        submitting = false;
        hideProgress();
    }

    /**
     * Only progressBar is made visible here; progressView is hidden in hideProgress but never
     * shown by this method.
     */
    private void showProgress() {
        if ((progressBar != null) && (progressBar.getVisibility() == View.GONE)) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each view is checked for null and current visibility before it changes, so a repeated call,
     * or a call after the fields were reset, does nothing.
     */
    final void hideProgress() {
        if ((progressView != null) && (progressView.getVisibility() == View.VISIBLE)) {
            progressView.setVisibility(View.GONE);
        }

        if ((progressBar != null) && (progressBar.getVisibility() == View.VISIBLE)) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void goBack() {
        closeActivity();
    }

    /**
     * One handler serves both bound views, which the injector wires through its debouncing
     * listener.
     */
    @OnClick({R.id.head_left_text, R.id.loading_error_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                closeActivity();
                break;

            case R.id.loading_error_btn:

                // The button's label picks the action: the reload string re-fetches and the back
                // string closes the screen. This relies on the label matching the resource text
                // exactly, as the load-failure callback sets it.
                if (getResources().getString(R.string.reload).equals(loadingErrorBtn.getText().toString())) {
                    showProgress();
                    loadOrderDetail();
                }

                if (getResources().getString(R.string.back).equals(loadingErrorBtn.getText().toString())) {
                    closeActivity();
                }

                break;
        }
    }
}
