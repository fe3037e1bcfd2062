/*
 * Deprecated screen that fetches contract information for joining the annual fee and opens it when
 * the join button is tapped. onFirstFocus runs the first fetch. The join button opens a Weex page
 * when the contract has a Weex URL and a web page otherwise, both for a result. A returned result
 * code of 7 closes the screen, and any other code fetches again. A login success or cancellation
 * also closes the screen.
 */
package com.galbeto.fauna.activity.vipStore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.api.StoreApplyApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.ContractInfo;
import com.galbeto.fauna.kotlin.weex.WeexActivity;

@Deprecated
public class JoinAnnualFeeActivity extends BaseActivity{
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Stays null until a fetch succeeds; the join handler checks it before use.
     */
    private ContractInfo contractInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.join_annual_fee_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.annual_fee_members_title);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        initLoginFilter();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    private void initLoginFilter() {
        progressView.setVisibility(View.VISIBLE);
        StoreApplyApi storeApplyApi = Net.getApi(StoreApplyApi.class, true);
        // Requests the contract with fixed argument values; only a success with data replaces
        // contractInfo, so a failed fetch keeps any earlier value.
        Net.subscribe(storeApplyApi.getDoContractUrl("NFFWBZJ", "common", null),
                new SimpleObserver<Result<ContractInfo>>(this) {
            @Override
            public void onNext(Result<ContractInfo> contractInfoResult) {
                if(contractInfoResult.success && contractInfoResult.data != null){
                    contractInfo = contractInfoResult.data;
                }
            }

            @Override
            public void onComplete() {
                // The progress panel is hidden once the stream completes.
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.join_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.join_btn:
                // The checks run in order: missing info shows a snackbar, a Weex URL takes
                // priority over a web URL, and if both URLs are empty the tap does nothing.
                if (contractInfo == null) {
                    showShortSnackbar("获取信息失败，请稍候重试");
                }else if (!TextUtils.isEmpty(contractInfo.getWeexUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pageId", contractInfo.getWeexUrl());
                    // initParams is added only when the contract carries a non-empty Weex
                    // parameter.
                    if (!TextUtils.isEmpty(contractInfo.getWeexParam())) {
                        bundle.putString("initParams", contractInfo.getWeexParam());
                    }
                    // Both branches use request code 0, and onActivityResult does not check the
                    // request code.
                    pushActivityForResult(WeexActivity.class, bundle, 0);
                } else if (!TextUtils.isEmpty(contractInfo.getWebviewUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl",contractInfo.getWebviewUrl());
                    pushActivityForResult(WebPageActivity.class, bundle, 0);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 7 closes this screen; any other code, including a cancel (0), triggers a new
        // fetch.
        if(resultCode == 7){
            popView();
        }else {
            initLoginFilter();
        }
    }
}
