package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ShopOrderListAdapter;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ReturnOrderListParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Seller-side order list, filtered by the statuses and isClosed extras and loaded from StoreApi
 * one page at a time.
 */
public class ShopOrderListActivity extends BaseActivity {

    @InjectView(a = R.id.head_title)
    TextView headerTitle;

    @InjectView(a = R.id.head_left_text)
    TextView headLeftText;

    @Extra
    String statuses;

    @Extra
    String titleText;

    @Extra
    Boolean isClosed;

    @InjectView(a = R.id.listView)
    ListView listView;
    ShopOrderListAdapter adapter;

    @InjectView(a = R.id.ptr_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    @InjectView(a = R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @InjectView(a = R.id.progress_view)
    LinearLayout progressView;

    @InjectView(a = R.id.loadingErrorView)
    LinearLayout loadingErrorView;
    @InjectView(a = R.id.loadingErrorImg)
    ImageView loadingErrorImg;
    @InjectView(a = R.id.loadingErrorMsgText)
    TextView loadingErrorMsgText;
    @InjectView(a = R.id.loadingErrorBtn)
    Button loadingErrorBtn;

    @InjectView(a = R.id.m_progress_bar)
    LinearLayout mProgressBar;

    /**
     * This is static, so every instance shares one offset. loadFirstPage and onDestroy reset it to
     * 0, and each successful page advances it by the rows received.
     */
    static int startOffset = 0;
    int pageSize = 10;
    /**
     * The list callback sets this before it calls updateLoadingViews, which shows or hides the
     * error view from it.
     */
    boolean showErrorView = false;

    boolean isFullPage = false;
    boolean isEmptyPage = true;
    boolean isLoadingMore = false;

    /**
     * Example: with pageSize 10, after pages of 10 and 7 rows startOffset is 17, and the next
     * load-more starts there.
     */
    void advanceOffset(int size) {
        startOffset += size;
    }

    private void resetOffset() {
        startOffset = 0;
    }

    /**
     * Runs after every response, so the first-load spinner is hidden whether the request succeeded
     * or failed.
     */
    final void updateLoadingViews() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (showErrorView) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    @OnClick(a = {R.id.head_left_text, R.id.loadingErrorBtn, R.id.m_progress_bar, R.id.progress_view})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                goBack();
                break;
            case R.id.loadingErrorBtn:
                // The button's action is chosen by its current label, so the labels set in the
                // list callback must stay in step with these checks.
                if (getResources().getString(2131099703).equals(loadingErrorBtn.getText().toString())) {
                    goBack();
                }
                if (getResources().getString(2131099761).equals(loadingErrorBtn.getText().toString())) {
                    loadFirstPage();
                }
                if (getResources().getString(2131099717).equals(loadingErrorBtn.getText().toString())) {
                    goBack();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2130903165;
    }

    /**
     * A single statuses value is sent as a one-item list. When statuses is null, the status filter
     * is left out.
     */
    public void loadOrders(final int start, final int pageSize) {
        ReturnOrderListParam param = new ReturnOrderListParam();
        param.pageSize = pageSize;
        param.start = start;
        param.isClosed = isClosed;
        if (statuses != null) {
            List<String> statusList = new ArrayList<String>();
            statusList.add(statuses);
            param.statuses = statusList;
        }
        Net.getApi(StoreApi.class).queryStoreOrderList(param, new ShopOrderListActivity$4(this, start, pageSize));
    }

    @Override
    protected void initViews() {
        headerTitle.setText(titleText);
        int imageSize = AppUtil.dp2px(20);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 20dp
        // square first.
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, imageSize, imageSize);

        headLeftText.setCompoundDrawables(drawable, null, null, null);

        ptrFrameLayout.setDurationToCloseHeader(1000);
        ptrFrameLayout.setPtrHandler(new ShopOrderListActivity$1(this));

        loadMoreListViewContainer.useDefaultFooter();
        adapter = new ShopOrderListAdapter(this);
        listView.setAdapter(adapter);
        loadMoreListViewContainer.setLoadMoreHandler(new ShopOrderListActivity$2(this));
        listView.setOnItemClickListener(new ShopOrderListActivity$3(this));

        // Shown before the first request; updateLoadingViews hides it once any response arrives.
        progressView.setVisibility(View.VISIBLE);
        loadFirstPage();
    }

    @Override
    protected void refreshList() {
        loadFirstPage();
    }

    @Override
    protected void onRetry() {
        goBack();
    }

    /**
     * Clears isLoadingMore so the callback treats errors as first-page errors, then starts again
     * from offset 0.
     */
    public void loadFirstPage() {
        isLoadingMore = false;
        resetOffset();
        loadOrders(startOffset, pageSize);
    }

    /**
     * 隐藏loading
     */
    public void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 发送 shop_management_action 广播
     */
    public void sendShopManagementBroadcast() {
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 9 reloads from the first page. Result 8 is passed back to this screen's caller
        // before finishing.
        if (resultCode == 9) {
            loadFirstPage();
        } else if (resultCode == 13) {
            goBack();
        } else if (resultCode == 7) {
            finish();
        } else if (resultCode == 8) {
            setResult(8, null);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared static offset so the next instance does not start mid-list.
        startOffset = 0;
        super.onDestroy();
    }
}
