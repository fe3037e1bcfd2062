/*
 * Shows the billing details of one installment draw given by drawId. On first focus it sets up a
 * list and requests the repayment plan. Only when that returns a non-empty list does it request
 * the draw detail, then it hands both results to an InstallmentOrderDetailAdapter. The two
 * requests run in sequence and share repayList, which must be set before loadDetailInfo builds the
 * adapter. The progress, fail and error overlays are toggled to show loading, a failed call, or a
 * server message, and the retry button restarts the chain from the plan request.
 */
package com.galbeto.fauna.activity.installment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.InstallmentOrderDetailAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentOrderDetailInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayListInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayListParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.ULog;

import java.util.List;

/**
 * 分期-账单详情
 */
public class InstallmentOrderDetailActivity extends BaseActivity {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;

    @Extra
    Long drawId;
    @Extra
    String preRepayAmountStr;

    private InstallmentOrderDetailAdapter adapter;
    /**
     * Holds the plan from the first request until the detail request succeeds and the adapter
     * receives it.
     */
    private List<InstallmentRepayListInfo> repayList;


    @Override
    protected int getLayoutId() {
        return R.layout.installment_order_detail_activity_layout;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.billing_details_str);
    }

    @Override
    protected void onFirstFocus() {

        isMainStack = true;

        // A LinearLayoutManager defaults to a vertical list, and a RecyclerView lays out no items
        // until a layout manager is set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);

        loadRepayList();
    }

    @Override
    protected void onLoginSuccess() {}

    @Override
    protected void onLoginCancelled() {}

    /**
     * Clicks on the two progress views reach the default branch and are ignored, but having a
     * listener still makes those views consume the touch.
     */
    @OnClick({R.id.loading_error_btn, R.id.loading_again_btn, R.id.progress, R.id.progress_view})
    void OnClickListener(View view) {
        switch (view.getId()) {
            // Retry restarts the whole chain, so a failure in either request is retried from the
            // plan request.
            case R.id.loading_again_btn:
                loadRepayList();
                break;
            case R.id.loading_error_btn:
                // The error button calls popView instead of reloading.
                popView();
                break;
            default:
                break;
        }
    }

    /**
     * 加载还款计划列表
     */
    private void loadRepayList() {
        // Resetting the overlays first means a retry starts in the loading state with no earlier
        // failure still showing.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        InstallmentRepayListParam param = new InstallmentRepayListParam();
        param.drawId = drawId;
        // Only the first page of at most 50 entries is requested, and no further pages are loaded.
        param.start = 0;
        param.pageSize = 50;

        SimpleObserver observer = new SimpleObserver<Result<List<InstallmentRepayListInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                // Errors raised by the request show the fail view, not the error view.
                ULog.d(e.getMessage());
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Result<List<InstallmentRepayListInfo>> result) {
                progressView.setVisibility(View.GONE);
                if (result.success) {
                    // A successful but empty plan is treated as an error: the error view shows the
                    // server's errorMsg and the detail request is never made.
                    if (result.data == null || result.data.size() <= 0) {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(result.errorMsg);
                        return;
                    }
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                    // Stored before loadDetailInfo because the detail observer reads repayList
                    // when it builds the adapter.
                    repayList = result.data;
                    loadDetailInfo();
                } else {
                    // With success false the server rejected the call, and the page shows the same
                    // fail view as for a thrown error.
                    loadingErrorView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.VISIBLE);
                }
            }

        };

        Net.subscribe(Net.createService(InstallmentApi.class, true).getRepayPlanInfoList(param), observer);
    }

    /**
     * 加载分期信息
     */
    private void loadDetailInfo() {
        // The progress view is shown again for the second request, because the first observer hid
        // it.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        SimpleObserver observer = new SimpleObserver<Result<InstallmentOrderDetailInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.d(e.getMessage());
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Result<InstallmentOrderDetailInfo> result) {
                progressView.setVisibility(View.GONE);
                if (result.success) {
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    if (result.data != null) {
                        // A new adapter is built on every successful load, so a retry replaces the
                        // list contents rather than adding to them.
                        adapter = new InstallmentOrderDetailAdapter(result.data, InstallmentOrderDetailActivity.this);
                        adapter.setRepayList(repayList);
                        listView.setAdapter(adapter);
                    } else {
                        // A successful response with no detail leaves the list without an adapter
                        // and shows the server's message instead.
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(result.errorMsg);
                    }
                } else {
                    loadingErrorView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.VISIBLE);
                }
            }

        };

        // The detail request takes drawId directly rather than the paged param object.
        Net.subscribe(Net.createService(InstallmentApi.class, true).getDrawDetailInfo(drawId), observer);
    }


}
