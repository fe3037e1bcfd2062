/*
 * Shows a list of stores in the user's saved city and keeps that list current. On first focus it
 * builds the list adapter, registers a broadcast receiver and loads the stores. After that, each
 * broadcast or tap on the retry button calls loadStores again. loadStores shows the progress
 * overlay and requests the stores for the city read from shared preferences. It then fills the
 * adapter, shows the fail view on a request error, or shows the error view with the server's
 * message when the result is not successful.
 */
package com.galbeto.fauna.activity.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.CGoodsCityStoresListAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreQueryParams;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.ULog;

import java.util.List;

public class CGoodCityStoresActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    private CGoodsCityStoresListAdapter cityStoresAdapter;

    /**
     * Any broadcast with the action registered in onFirstFocus triggers a full reload. The
     * intent's contents are not read.
     */
    private BroadcastReceiver heartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadStores();
        }
    };

    private void loadStores(){
        // The overlays are reset before each request, so a retry after a failure does not leave
        // the fail or error view showing over the progress view.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        StoreQueryParams params = new StoreQueryParams();
        // The city name is read on every call, so a reload after the saved city changes queries
        // the new city.
        params.cityName = SharedPreferencesManager.getInstance().getTencentCity();

        CApi api = Net.getService(CApi.class, true);
        Net.subscribe(api.queryLocalCityStore(params), new SimpleObserver<Result<List<BuyerStoreInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.d(e.getMessage());

                // A transport error shows the fail view, and its retry button runs loadStores
                // again through OnClickListener.
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<BuyerStoreInfo>> result) {
                if (result.success) {
                    if (result.data!=null) {
                        // Non-empty data replaces the list: the old entries are cleared before the
                        // new ones are added, then notifyDataSetChanged redraws. Without the
                        // clear, each reload would append duplicates.
                        if (result.data.size() > 0) {
                            cityStoresAdapter.getStoreInfos().clear();
                            cityStoresAdapter.addStoreInfos(result.data);
                            cityStoresAdapter.notifyDataSetChanged();
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.GONE);
                        } else {
                            // An empty list clears the adapter, so stores from an earlier load do
                            // not stay visible.
                            cityStoresAdapter.getStoreInfos().clear();
                            cityStoresAdapter.notifyDataSetChanged();
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.GONE);
                        }
                    } else {
                        // With null data only the overlays are hidden, and the adapter keeps
                        // whatever it already held.
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.GONE);
                        loadingErrorView.setVisibility(View.GONE);
                    }
                } else {
                    // A result marked unsuccessful shows the error view with the server's errorMsg
                    // in its text.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
            }
        });
    }

    @OnClick(value = {R.id.back_view, R.id.loading_again_btn})
    void OnClickListener(View v){
        // One handler serves both ids. Any other id falls through with no action.
        switch (v.getId()){
            case R.id.back_view:
                popView();
                break;
            case R.id.loading_again_btn:
                loadStores();
                break;
        }
    }

    /**
     * When non-null, this replaces the default title set in onFirstFocus.
     */
    @Extra
    String titleStr;

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.good_city_stores_activity;
    }

    @Override
    protected void onFirstFocus() {
        // The title falls back to a fixed default string when titleStr is null.
        if (titleStr != null) {
            titleBar.setTitle(titleStr);
        } else {
            titleBar.setTitle("同城好店");
        }

        // The adapter must exist before loadStores runs, because onNext writes into it.
        cityStoresAdapter = new CGoodsCityStoresListAdapter(currentActivity, screenWidth);
        listView.setAdapter(cityStoresAdapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("heart_receive_action");
        // The receiver is registered before the first load, so a broadcast that arrives during
        // that load starts another request.
        registerReceiver(heartReceiver, filter);

        loadStores();
    }

    @Override
    protected String getPageName() {
        // Returns the title bar's text when the bar exists, and otherwise the same fixed default
        // used in onFirstFocus.
        if (titleBar != null) {
            return titleBar.getTitleText();
        } else {
            return "同城好店";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(heartReceiver);
    }

    public void showProgressBar() {
        // Changes visibility only from the opposite state, and does nothing when the field is
        // null, for example after the bindings are cleared.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.GONE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        // Mirrors showProgressBar: it hides the bar only when it is visible.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
