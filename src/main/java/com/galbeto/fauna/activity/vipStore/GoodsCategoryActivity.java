/*
 * Shows a store's goods categories in a list headed by an "all items" row, and opens the goods
 * search screen filtered by the category the user picks. onFirstFocus sets up the title-bar
 * search, adds the header, creates the adapter and only then calls initLoginFilter.
 * initLoginFilter fetches the categories for storeId and either fills the adapter or shows the
 * error panel. The error button's current text decides what a tap does: the close-page text closes
 * the screen, and the reload text fetches again.
 */
package com.galbeto.fauna.activity.vipStore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.adapter.StoreGoodsCategoryAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryActivity extends BaseActivity{

    @Extra
    Long storeId;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(com.easemob.chat.R.id.progress) LinearLayout mProgressBar;

    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_btn)
    TextView loadingErrorBtn;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.error_img)
    ImageView errorImg;
    /**
     * Created in onFirstFocus, and initLoginFilter's callbacks read it, so the fetch must not
     * start before that method has run.
     */
    private StoreGoodsCategoryAdapter categoryAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.vip_store_goods_category_activity;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * Shows the progress panel and hides any earlier error before asking StoreApi for the
     * categories of storeId.
     */
    private void initLoginFilter() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        StoreApi storeApi = Net.getApi(StoreApi.class, true);
        Net.subscribe(storeApi.queryStoreSpuCategory(storeId), new SimpleObserver<Result<List<Category>>>(this) {
            @Override
            public void onError(Throwable e) {
                // On a network failure the button gets the close-page text, so tapping it closes
                // the screen rather than retrying.
                loadingErrorBtn.setText(closePageString);
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorMsgText.setText(networkErrorString);
                errorImg.setImageBitmap(errorImgBitmap);
                progressView.setVisibility(View.GONE);
            }
            @Override
            public void onNext(Result<List<Category>> result) {
                // Only a success flag with non-null data replaces the list: the old categories are
                // cleared, the new ones are appended, and the adapter is told to redraw.
                if (result.success && result.data != null) {
                    if (categoryAdapter.getCategories().size() > 0) {
                        categoryAdapter.getCategories().clear();
                    }
                    if (result.data != null) {
                        categoryAdapter.getCategories().addAll(result.data);
                        categoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    loadingErrorBtn.setText(closePageString);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    // Falls back to a fixed message when the server sends no error text.
                    loadingErrorMsgText.setText(result.errorMsg == null ? "数据异常" : result.errorMsg);
                    errorImg.setImageBitmap(errorImgBitmap);
                }
                // The progress panel is hidden on both the success and the error branch.
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()){
            case R.id.loading_error_btn:
                // Compares the button's current text with the shared strings; any other text makes
                // the tap do nothing.
                if(TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)){
                    popView();
                }else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    initLoginFilter();
                }
                break;
        }
    }

    @OnItemClick(R.id.listView)
    void OnItemClickListener(int position) {
        // position 0 is the list header
        Category categorie = categoryAdapter.getCategories().get(position - 1);
        // With the header at position 0, a tap on position 3 reads the category at index 2; null
        // entries are ignored.
        if (categorie != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("storeId", storeId);
            ArrayList<Integer> catIdList = new ArrayList<>();
            // The id is passed through its string form into Integer.parseInt, so it must be
            // decimal text that fits in an int, or a NumberFormatException is thrown.
            catIdList.add(Integer.parseInt(categorie.id.toString()));
            bundle.putIntegerArrayList("catIdList", catIdList);
            // The search screen receives the store id and a one-element list of category ids.
            pushView(GoodsSearchActivity.class, bundle);
        }
    }

    @Override
    protected void onFirstFocus() {
        // The message area is hidden, and the search area opens the common search screen tagged
        // with "StorePageActivity" as its source.
        titleBar.setMsgLayoutVisibility(View.INVISIBLE);
        titleBar.setSearchLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "StorePageActivity");
                bundle.putLong("storeId", storeId);
                pushView(SearchCommonActivity.class, bundle);
            }
        });

        // Tapping the header opens goods search with only the store id, so no category filter is
        // applied.
        View headerView = layoutInflater.inflate(R.layout.vip_store_goods_category_header_view, null);
        ((TextView) headerView.findViewById(R.id.item_text)).setText("全部宝贝");
        ImageView checkImg = (ImageView) headerView.findViewById(R.id.check_img);
        checkImg.setImageResource(R.drawable.arrow_right);
        checkImg.setVisibility(View.VISIBLE);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("storeId", storeId);
                pushView(GoodsSearchActivity.class, bundle);
            }
        });
        // The header is added before setAdapter, which keeps it working on Android versions that
        // reject headers added after an adapter is set.
        listView.addHeaderView(headerView);
        categoryAdapter = new StoreGoodsCategoryAdapter();
        listView.setAdapter(categoryAdapter);
        // The fetch starts only now, because its callbacks use the adapter created just above.
        initLoginFilter();
    }
}
