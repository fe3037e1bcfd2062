/*
 * Loads a list of trade products from WholeSaleApi into a grid and lets the user pick one. It then
 * starts either the supply or the purchase second step with that product. onFirstFocus creates the
 * adapter and starts the load. loadProducts switches between the progress, failure and empty-data
 * views from the network callbacks. The item handler keeps adapter.selections and the two
 * selected-product fields in step, and the next-step click reads those fields. isSupply chooses
 * both the prompt text and the next screen.
 */
package com.galbeto.fauna.activity.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PublishWholesaleStepOneAdapter;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TradeProductBean;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;

import java.util.List;

public class PublishWholesaleStepOneActivity extends BaseActivity {
    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.choose_product_line)
    TextView chooseProductText;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    private PublishWholesaleStepOneAdapter adapter;

    private String selectedProductName;
    private TradeProductBean selectedProduct;

    /**
     * Evaluated once when the activity is constructed, so later changes to the preference do not
     * affect this screen.
     */
    boolean isSupply = SharedPreferencesManager.getInstance().isInitialized();

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wholesale_step_one_activity_layout;
    }

    private void loadProducts() {
        // Each call, including a retry, first resets the screen to the progress state.
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);

        Net.subscribe(Net.getApi(WholeSaleApi.class, true).getTradeProductList(), new SimpleObserver<Result<List<TradeProductBean>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On a network error, the progress view is replaced by the failure view.
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Result<List<TradeProductBean>> result) {
                super.onNext(result);

                // A successful result with null data shows the error view and leaves the grid
                // unchanged. When success is false, neither error view is changed and only the
                // progress view is hidden.
                if (result.success) {
                    loadingFailView.setVisibility(View.GONE);

                    if (result.data != null) {
                        loadingErrorView.setVisibility(View.GONE);

                        // The adapter takes the returned list as a whole, and notifyDataSetChanged
                        // redraws the grid.
                        adapter.setProducts(result.data);
                        adapter.notifyDataSetChanged();

                    } else {
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }
                }

                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        // The adapter must exist before loadProducts runs, because onNext writes the fetched list
        // into it.
        adapter = new PublishWholesaleStepOneAdapter(this);
        gridView.setAdapter(adapter);

        loadProducts();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
    }

    // Toggles the tapped product; at most one product stays selected.
    @OnItemClick(R.id.grid_view)
    void OnItemClickListener(int position) {
        // Example: with selections [false, true, false], tapping position 0 goes to the else
        // branch. The loop clears positions 1 and 2, then position 0 is marked and its product
        // stored. Tapping position 0 again takes this branch and clears both fields.
        if (adapter.selections.get(position)) {
            adapter.selections.set(position, false);

            selectedProductName = "";
            selectedProduct = null;

        } else {
            int size = adapter.selections.size();

            for (int i = 0; i < size; i++) {
                if (position != i) {
                    adapter.selections.set(i, false);

                    // The fields are cleared inside the loop, but are overwritten right after it
                    // by the tapped product.
                    selectedProductName = "";
                    selectedProduct = null;
                }
            }

            selectedProductName = adapter.getProducts().get(position).proName;
            selectedProduct = adapter.getProducts().get(position);
            adapter.selections.set(position, true);
        }

        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.loading_again_btn, R.id.next_step_btn, R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.loading_again_btn:
                loadProducts();
                break;

            case R.id.next_step_btn:
                // The check uses the name rather than selectedProduct, so a product whose proName
                // is null or empty counts as no selection.
                if (TextUtils.isEmpty(selectedProductName)) {
                    if (isSupply) {
                        showShortSnackbar("请选择您供应的产品！");

                    } else {
                        showShortSnackbar("请选择您需要的产品！");
                    }

                    return;
                }

                    Bundle bundle = new Bundle();
                    // The product is passed as a Serializable under the key "bean", and both
                    // second-step screens are started with request code 0.
                    bundle.putSerializable("bean", selectedProduct);

                    if (isSupply) {
                        pushActivityForResult(PublishSupplyStepTwoActivity.class, bundle, 0);

                    } else {
                        pushActivityForResult(PurchaseStepTwoActivity.class, bundle, 0);
                    }

                break;

            case R.id.loading_error_btn:
                // This button closes the screen instead of retrying.
                popView();
                break;
        }
    }
}
