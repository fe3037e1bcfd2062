/*
 * Lets the user search orders by goods name as they type, choosing one of three backends by the
 * pageFrom extra, and keeps a per-account search history. onFirstFocus must run first: it picks
 * the preferences file, sets historyKey, fills the history grid and installs the TextWatcher that
 * the later methods rely on. Each non-empty edit clears matchedGoodsByOrder and the result views,
 * then dispatchSearch sends one request. Each response that still matches the current text adds
 * entries to that map, and showMatchedResults renders them. Submitting a term, by button or by
 * tapping a history entry, saves it, refreshes the grid and opens the matching result screen,
 * whose result is passed on by onActivityResult before this screen closes.
 */
package com.galbeto.fauna.activity.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.OrderSearchHistoryAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnGoodsInfo;
import com.galbeto.fauna.api.entity.ReturnOrderListInfo;
import com.galbeto.fauna.api.entity.ReturnOrderListParam;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderListActivityV3;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Listens for layout changes on rootView only to estimate whether the soft keyboard is open, so
 * the back key can close the keyboard before it closes the screen.
 */
public class OrderSearchActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.gridview)
    NoScrollGridView gridView;
    @BindView(R.id.head_left_text)
    LinearLayout headLeftText;
    @BindView(R.id.head_right_text)
    Button headRightBtn;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.header_container)
    RelativeLayout headerContainer;
    @BindView(R.id.progress)
    LinearLayout progress;
    @BindView(R.id.search_result_container)
    NestFullListView searchResultContainer;
    @BindView(R.id.search_history_container)
    LinearLayout searchHistoryContainer;

    /**
     * Unboxed in onFirstFocus, searchReturnOrders and openOrderDetail, so it must be supplied; a
     * missing extra throws NullPointerException on the first of those calls.
     */
    @Extra
    Boolean isBuyer;
    /**
     * Must be one of "ShopOrderListActivity", "MyOrdersActivity" or "ReturnOrderListActivity".
     * dispatchSearch and openOrderDetail switch on it directly, so null throws there, and any
     * other value makes searches and result taps do nothing.
     */
    @Extra
    String pageFrom;
    /**
     * Sent only with the store order search and forwarded to the result page; it is ignored when
     * empty.
     */
    @Extra
    String queryType;
    /**
     * Nullable; it is put into the store order request and the result bundle only when it is
     * non-null.
     */
    @Extra
    Boolean isRayOrder;
    /**
     * A tab code that searchOrders expands into the list of backend statuses it stands for.
     */
    @Extra
    String orderStatus;
    /**
     * A single status for return-order searches, sent as a one-element list when it is non-null.
     */
    @Extra
    String statuses;

    private OrderSearchHistoryAdapter historyAdapter;
    /**
     * The last list read from preferences, most recent first; it is null when nothing is stored.
     */
    private List<String> historyList;

    private SharedPreferences historyPrefs;
    // Used both as the preferences key and as the separator between saved entries
    private String historyKey;

    /**
     * A LinkedHashMap, so results render in the order the orders arrived in the response. The
     * TextWatcher clears it before each new request.
     */
    private LinkedHashMap<Long, List<String>> matchedGoodsByOrder = new LinkedHashMap<>();

    /**
     * Used by searchOrders and searchReturnOrders; nothing in this class changes these values, so
     * every query asks for the first page of 15. searchStoreOrders uses its own fixed values.
     */
    private int pageStart = 0;
    private int pageSize = 15;

    /**
     * Set from screenHeight in onResume, once BaseActivity has measured the screen.
     */
    private int keyboardHeightThreshold = screenHeight / 3;

    /**
     * Written by onLayoutChange and read by onKeyDown to decide whether back should only hide the
     * keyboard.
     */
    private boolean keyboardShown;

    @Override
    protected String getPageName() {
        return "订单搜索";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_search_layout;
    }

    @Override
    protected void onFirstFocus() {
        // Buyer and store histories use separate preference files, and within a file the entries
        // are stored under the current user name, so each role and account keeps its own list.
        if (isBuyer) {
            historyPrefs = this.getSharedPreferences("buyerOrderSearchHistory", MODE_PRIVATE);
        } else {
            historyPrefs = this.getSharedPreferences("storeOrderSearchHistory", MODE_PRIVATE);
        }
        historyKey = SharedPreferencesManager.getInstance().getUserName();

        isMainStack = true;

        historyAdapter  =new OrderSearchHistoryAdapter();
        // A null result means nothing is stored, so the history panel starts hidden.
        historyList = loadSearchHistory();
        if (historyList != null) {
            searchHistoryContainer.setVisibility(View.VISIBLE);
            historyAdapter.getHistoryList().addAll(historyList);
        } else {
            searchHistoryContainer.setVisibility(View.GONE);
        }
        gridView.setAdapter(historyAdapter);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit fires a new request. Clearing the map and views first means
                // a response for this text never merges with rows from an earlier text.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchDeleteLayout.setVisibility(View.VISIBLE);
                    matchedGoodsByOrder.clear();
                    searchResultContainer.removeAllViews();
                    dispatchSearch(s.toString());
                } else {
                    // Clearing the text hides the results and brings the history back only when it
                    // has at least one entry.
                    container.setVisibility(View.GONE);
                    if (historyAdapter !=null && historyAdapter.getHistoryList().size() > 0) {
                        searchHistoryContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Back is handled in stages: a visible keyboard is hidden first, then an open result panel is
     * closed, and only then does the default action leave the screen. Each handled stage returns
     * true to consume the press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else if (keyboardShown) {
            hiddenKeyboard();
            return true;
        } else if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            searchHistoryContainer.setVisibility(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnItemClick(R.id.gridview)
    void OnItemClickListener(int position) {
        if (historyAdapter != null) {
            String key = historyAdapter.getHistoryList().get(position);
            saveSearchHistory(key);
            refreshHistoryView();
            startResultPage(key);
        }
    }

    @OnClick({R.id.head_left_text, R.id.head_right_text, R.id.search_delete_layout, R.id.clear_all_history})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
                popView();
                break;
            case R.id.head_right_text:
                // Submitting with an empty field only shows a snackbar and saves nothing.
                String searchKey = searchText.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    showShortSnackbar("请输入搜索内容");
                } else {
                    saveSearchHistory(searchKey);
                    refreshHistoryView();
                    startResultPage(searchKey);
                }
                break;
            case R.id.search_delete_layout:
                searchText.setText("");
                searchDeleteLayout.setVisibility(View.GONE);
                break;
            case R.id.clear_all_history:
                // Removing the key clears only this account's list in the current preference file;
                // the adapter is emptied as well so the grid matches.
                historyPrefs.edit().remove(historyKey).apply();
                if (historyAdapter != null) {
                    historyAdapter.getHistoryList().clear();
                    historyAdapter.notifyDataSetChanged();
                }
                searchHistoryContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // By now screenHeight holds the measured value, so the threshold is a third of the real
        // screen height.
        keyboardHeightThreshold = screenHeight / 3;
        rootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the pushed page, whatever its request code, is passed back unchanged and
        // this screen closes.
        setResult(resultCode);
        popView();
    }

    @Override
    protected void onDestroy() {
        rootView.removeOnLayoutChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    // The soft keyboard is considered shown when the root view shrinks by more than a third of the screen
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Requiring both bottoms to be non-zero skips the first layout pass. Example: with
        // screenHeight 1920 the threshold is 640; a root bottom dropping from 1920 to 1100 shrinks
        // by 820, so keyboardShown becomes true. Any later change that is not such a shrink,
        // including the keyboard closing, sets it back to false.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeightThreshold)) {
            keyboardShown = true;
        } else {
            keyboardShown = false;
        }
    }

    /**
     * Adds only the extras that are set, then opens the screen that matches pageFrom. The store
     * and return lists use request code 0 and the buyer result screen uses 1. An empty or unknown
     * pageFrom opens nothing.
     */
    private void startResultPage(String key) {
        if (!TextUtils.isEmpty(pageFrom)) {
            Bundle bundle = new Bundle();

            if (!TextUtils.isEmpty(key)) {
                bundle.putString("searchKey", key);
            }
            if (isRayOrder != null) {
                bundle.putBoolean("isRayOrder", isRayOrder);
            }
            if (!TextUtils.isEmpty(queryType)) {
                bundle.putString("queryType", queryType);
            }
            switch (pageFrom) {
                case "ShopOrderListActivity":
                    pushViewForResult(ShopOrderListActivity.class, bundle, 0);
                    break;
                case "MyOrdersActivity":
                    pushViewForResult(OrderSearchResultActivity.class, bundle, 1);
                    break;
                case "ReturnOrderListActivity":
                    pushViewForResult(ReturnOrderListActivityV3.class, bundle, 0);
                    break;
            }
        }
    }

    /**
     * Keeps the history in most-recent-first order with no duplicates. Example: the stored value
     * is "a<key>b<key>" and the user saves "b". Splitting gives [a, b], the existing "b" is
     * removed, "b" is inserted at index 0, and "b<key>a<key>" is written back.
     */
    private void saveSearchHistory(String history) {
        String allHistory = historyPrefs.getString(historyKey, "");
        // String.split matches the quoted historyKey literally and drops trailing empty strings,
        // so "a<key>b<key>" yields [a, b]. An empty stored value yields one empty entry, which the
        // isEmpty filter below leaves out when the list is written back.
        String[] histories = allHistory.split(Pattern.quote(historyKey));
        List<String> hisList = new ArrayList<>(Arrays.asList(histories));

        if (hisList.size() > 0) {
            for (int i = 0, size = hisList.size(); i < size; i++) {
                // Only the first equal entry is removed, which is enough because every save
                // removes a duplicate before adding the new entry.
                if (TextUtils.equals(hisList.get(i), history)) {
                    hisList.remove(i);
                    break;
                }
            }
            // A new term is inserted at the front even when no equal entry was found.
            hisList.add(0, history);

            StringBuilder newAllHistory = new StringBuilder();
            for (int i = 0; i < hisList.size(); i++) {
                if (!TextUtils.isEmpty(hisList.get(i))) {
                    newAllHistory.append(hisList.get(i)).append(historyKey);
                }
            }
            historyPrefs.edit().putString(historyKey, newAllHistory.toString()).apply();
        } else {
            historyPrefs.edit().putString(historyKey, history + historyKey).apply();
        }

        // Keep at most six entries
        if (hisList.size() > 6) {
            for (int i = 6, size = hisList.size(); i < size; i++) {
                hisList.remove(i);
            }

            StringBuilder newAllHistory = new StringBuilder();
            for (int i = 0; i < hisList.size(); i++) {
                if (!TextUtils.isEmpty(hisList.get(i))) {
                    newAllHistory.append(hisList.get(i)).append(historyKey);
                }
            }
            historyPrefs.edit().putString(historyKey, newAllHistory.toString()).apply();
        }
    }

    /**
     * Returns the entries in stored order, most recent first. It returns null instead of an empty
     * list when nothing is stored, and callers check for null.
     */
    private List<String> loadSearchHistory() {
        String history = historyPrefs.getString(historyKey, "");
        if (!TextUtils.isEmpty(history)) {
            // The trailing separator written after each entry yields no extra element, because
            // split drops trailing empty strings.
            String[] histories = history.split(Pattern.quote(historyKey));
            List<String> hisList = new ArrayList<>();
            Collections.addAll(hisList, histories);
            return hisList;
        }
        return null;
    }

    /**
     * Reads the list back from preferences so the grid shows exactly what saveSearchHistory
     * stored. If nothing is stored, the adapter and panel are left as they were.
     */
    private void refreshHistoryView() {
        if (historyList != null && historyList.size() > 0) {
            historyList.clear();
        }

        historyList = loadSearchHistory();
        if (historyList != null) {
            historyAdapter.getHistoryList().clear();
            historyAdapter.getHistoryList().addAll(historyList);
            historyAdapter.notifyDataSetChanged();
            searchHistoryContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the backend for the live search from pageFrom. Only the three listed values send a
     * request.
     */
    private void dispatchSearch(String key) {
        switch (pageFrom) {
            case "ShopOrderListActivity":
                searchStoreOrders(key);
                break;
            case "MyOrdersActivity":
                searchOrders(key);
                break;
            case "ReturnOrderListActivity":
                searchReturnOrders(key);
                break;
        }
    }

    /**
     * Searches the user's own orders by goods name, narrowed by the status group selected through
     * orderStatus.
     */
    private void searchOrders(final String key) {
        PageParam pageParam = new PageParam();
        pageParam.pageSize = pageSize;
        pageParam.start = pageStart;
        if (!TextUtils.isEmpty(key)) {
            pageParam.goodsName = key;
        }
        List<String> statusesList = new ArrayList<>();
        // Maps a tab code to backend codes; for example "DFH" sends MDFH, DQR, YXT and DFH. An
        // empty or unlisted orderStatus sends an empty list.
        if (!TextUtils.isEmpty(orderStatus)) {
            if (TextUtils.equals(orderStatus, "DFK")) {
                statusesList.add("DFK");
                statusesList.add("INIT");
            } else if (TextUtils.equals(orderStatus, "DFH")) {
                statusesList.add("MDFH");
                statusesList.add("DQR");
                statusesList.add("YXT");
                statusesList.add("DFH");
            } else if (TextUtils.equals(orderStatus, "DSH")) {
                statusesList.add("YFH");
            } else if (TextUtils.equals(orderStatus, "DPJ")) {
                statusesList.add("YSH");
                statusesList.add("BFQS");
            }
        }
        pageParam.statuses = statusesList;

        Net.subscribe(Net.getApi(OrderApi.class, true).queryUserOrderList(pageParam), new SimpleObserver<Result<List<OrderStoreInfo>>>(currentActivity) {
            @Override
            public void onNext(Result<List<OrderStoreInfo>> orderStoreInfoResult) {
                super.onNext(orderStoreInfoResult);
                // The field may have changed while this request was in flight. A response for an
                // older key is dropped, so it cannot add rows after the map was cleared for the
                // newer key.
                if (!TextUtils.equals(key, searchText.getText().toString())) {
                    return;
                }
                if (orderStoreInfoResult.success) {
                    if (orderStoreInfoResult.data != null) {
                        if (orderStoreInfoResult.data.size() > 0) {
                            for (int i = 0, size = orderStoreInfoResult.data.size(); i < size; i++) {
                                List<String> titles = new ArrayList<>();
                                List<SkuView> goodsViewList = orderStoreInfoResult.data.get(i).goodsViewList;
                                if (goodsViewList != null && goodsViewList.size() > 0) {
                                    for (int j = 0, count = goodsViewList.size(); j < count; j++) {
                                        SkuView skuView = goodsViewList.get(j);
                                        if (!TextUtils.isEmpty(skuView.goodsName)) {
                                            // A goods name counts as a match when it contains any
                                            // single character of the key. Example: key "red"
                                            // matches "Bread" through 'r' but not "Milk". The
                                            // first matching character adds the name and stops the
                                            // scan.
                                            for (int k = 0, len = key.length(); k < len; k++) {
                                                char matchChar = key.charAt(k);
                                                if (skuView.goodsName.contains(String.valueOf(matchChar))) {
                                                    titles.add(skuView.goodsName);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Orders whose goods list is null or empty get no entry.
                                    // Orders with goods but no matching names get an entry with an
                                    // empty list.
                                    matchedGoodsByOrder.put(orderStoreInfoResult.data.get(i).id, titles);
                                }
                            }
                            showMatchedResults();
                        } else {
                            // A successful response with a null list shows nothing, while an empty
                            // list shows the no-result snackbar.
                            showShortSnackbar("没有查询到相关订单");
                        }
                    }
                } else {
                    MsgUtil.netErrorDialog(context, orderStoreInfoResult.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(context, networkErrorString);
            }
        });
    }

    /**
     * Runs a return-order search through OrderApi. The filtering is the same as in searchOrders,
     * except that each matching goods entry adds the search key itself as the row text instead of
     * the goods name.
     */
    private void queryReturnOrders(ReturnOrderListParam param, final String searchKey) {
        Net.subscribe(Net.getApi(OrderApi.class, true).getReturnOrderList(param), new SimpleObserver<Result<List<ReturnOrderListInfo>>>(currentActivity) {
            @Override
            public void onNext(Result<List<ReturnOrderListInfo>> returnOrderListInfoResult) {
                super.onNext(returnOrderListInfoResult);
                if (!TextUtils.equals(searchKey, searchText.getText().toString())) {
                    return;
                }
                if (returnOrderListInfoResult.success) {
                    if (returnOrderListInfoResult.data != null) {
                        if (returnOrderListInfoResult.data.size() > 0) {
                            for (int i = 0, size = returnOrderListInfoResult.data.size(); i < size; i++) {
                                List<ReturnGoodsInfo> returnGoodsInfos = returnOrderListInfoResult.data.get(i).returnOrderGoodsList;
                                List<String> titles = new ArrayList<>();
                                if (returnGoodsInfos != null && returnGoodsInfos.size() > 0) {
                                    for (int j = 0, count = returnGoodsInfos.size(); j < count; j++) {
                                        ReturnGoodsInfo returnGoodsInfo = returnGoodsInfos.get(j);
                                        if (!TextUtils.isEmpty(returnGoodsInfo.goodsName)) {
                                            for (int k = 0, len = searchKey.length(); k < len; k++) {
                                                char matchChar = searchKey.charAt(k);
                                                if (returnGoodsInfo.goodsName.contains(String.valueOf(matchChar))) {
                                                    titles.add(searchKey);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    matchedGoodsByOrder.put(returnOrderListInfoResult.data.get(i).id, titles);
                                }
                            }
                            showMatchedResults();
                        } else {
                            showShortSnackbar("没有查询到相关订单");
                        }
                    }
                } else {
                    MsgUtil.netErrorDialog(context, returnOrderListInfoResult.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(context, networkErrorString);
            }
        });
    }

    /**
     * The same flow as queryReturnOrders, but the request goes to the StoreApi return-order
     * endpoint.
     */
    private void queryStoreReturnOrders(ReturnOrderListParam param, final String searchKey) {
        Net.subscribe(Net.getApi(StoreApi.class, true).getReturnOrderList(param), new SimpleObserver<Result<List<ReturnOrderListInfo>>>(currentActivity) {
            @Override
            public void onNext(Result<List<ReturnOrderListInfo>> returnOrderListInfoResult) {
                super.onNext(returnOrderListInfoResult);
                if (!TextUtils.equals(searchKey, searchText.getText().toString())) {
                    return;
                }
                if (returnOrderListInfoResult.success) {
                    if (returnOrderListInfoResult.data != null) {
                        if (returnOrderListInfoResult.data.size() > 0) {
                            for (int i = 0, size = returnOrderListInfoResult.data.size(); i < size; i++) {
                                List<ReturnGoodsInfo> returnGoodsInfos = returnOrderListInfoResult.data.get(i).returnOrderGoodsList;
                                List<String> titles = new ArrayList<>();
                                if (returnGoodsInfos != null && returnGoodsInfos.size() > 0) {
                                    for (int j = 0, count = returnGoodsInfos.size(); j < count; j++) {
                                        ReturnGoodsInfo returnGoodsInfo = returnGoodsInfos.get(j);
                                        if (!TextUtils.isEmpty(returnGoodsInfo.goodsName)) {
                                            for (int k = 0, len = searchKey.length(); k < len; k++) {
                                                char matchChar = searchKey.charAt(k);
                                                if (returnGoodsInfo.goodsName.contains(String.valueOf(matchChar))) {
                                                    titles.add(searchKey);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    matchedGoodsByOrder.put(returnOrderListInfoResult.data.get(i).id, titles);
                                }
                            }
                            showMatchedResults();
                        } else {
                            showShortSnackbar("没有查询到相关订单");
                        }
                    }
                } else {
                    MsgUtil.netErrorDialog(context, returnOrderListInfoResult.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(context, networkErrorString);
            }
        });
    }

    private void searchReturnOrders(final String key) {
        ReturnOrderListParam param = new ReturnOrderListParam();
        param.pageSize = pageSize;
        param.start = pageStart;
        if (!TextUtils.isEmpty(key)) {
            param.goodsName = key;
        }

        if (statuses != null) {
            // This local list shadows the statuses field, which is why the field is read through
            // this.statuses.
            List<String> statuses = new ArrayList<>();
            statuses.add(this.statuses);
            param.statuses = statuses;
        }

        // A buyer goes to the StoreApi variant and anyone else to the OrderApi one; both receive
        // the same parameters and key.
        if (isBuyer) {
            queryStoreReturnOrders(param,key);
        } else {
            queryReturnOrders(param, key);
        }
    }

    /**
     * Opens the detail screen for a tapped result row. Both order lists open OrderDetailActivity,
     * and the return list opens the return detail screen, with userType "B" for a buyer and "S"
     * otherwise.
     */
    private void openOrderDetail(Long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putBoolean("isBuyer", isBuyer);
        switch (pageFrom) {
            case "ShopOrderListActivity":
                pushView(OrderDetailActivity.class, bundle);
                break;
            case "MyOrdersActivity":
                pushView(OrderDetailActivity.class, bundle);
                break;
            case "ReturnOrderListActivity":
                bundle.putString("userType", isBuyer ? "B" : "S");
                pushView(ReturnOrderDetailActivityV3.class, bundle);
                break;
        }
    }

    /**
     * Builds one adapter for each order id in map order. Each row shows a title on at most two
     * lines, and tapping it opens that order's detail through the captured orderId.
     */
    private void showMatchedResults() {
        Set<Long> keySet = matchedGoodsByOrder.keySet();
        List<String> titles = new ArrayList<>();
        for (final Long orderId : keySet) {
            titles = matchedGoodsByOrder.get(orderId);
            FullListViewAdapter<String> adapter = new FullListViewAdapter<String>(R.layout.simple_list_item_with_text_view, titles , true) {
                @Override
                public void onBindViewHolder(int index, String title, NestFullViewHolder holder) {
                    holder.setTextWithMaxLines(R.id.item_text,title, 2)
                            .setOnClickListener(R.id.item_text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openOrderDetail(orderId);
                                }
                            });
                }
            };
            searchResultContainer.setAdapter(adapter);
        }
        // The results panel replaces the history only when rows were actually added; otherwise
        // both panels keep their current visibility.
        if (searchResultContainer.getChildCount() > 0) {
            container.setVisibility(View.VISIBLE);
            searchHistoryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Searches store orders with a fixed first page of 10 rather than the pageStart and pageSize
     * fields, and adds queryType and isRayOrder when they are set.
     */
    private void searchStoreOrders(final String key) {
        ReturnOrderListParam param = new ReturnOrderListParam();

        param.pageSize = 10;
        param.start = 0;
        if (!TextUtils.isEmpty(key)) {
            param.goodsName = key;
        }
        if (!TextUtils.isEmpty(queryType)) {
            param.queryType = queryType;
        }
        if (isRayOrder != null) {
            param.isRayOrder = isRayOrder;
        }

        Net.subscribe(Net.getApi(StoreApi.class, true).getOrderList(param), new SimpleObserver<Result<List<OrderStoreInfo>>>(currentActivity) {
            @Override
            public void onNext(Result<List<OrderStoreInfo>> orderStoreInfoResult) {
                super.onNext(orderStoreInfoResult);
                if (!TextUtils.equals(key, searchText.getText().toString())) {
                    return;
                }
                if (orderStoreInfoResult.success) {
                    // Unlike searchOrders, this treats a null list the same as an empty one and
                    // shows the no-result snackbar for both.
                    if (orderStoreInfoResult.data != null && orderStoreInfoResult.data.size() > 0) {
                        for (int i = 0, size = orderStoreInfoResult.data.size(); i < size; i++) {
                            List<String> titles = new ArrayList<>();
                            List<SkuView> goodsViewList = orderStoreInfoResult.data.get(i).goodsViewList;

                            if (goodsViewList != null && goodsViewList.size() > 0) {
                                for (int j = 0, count = goodsViewList.size(); j < count; j++) {
                                    SkuView skuView = goodsViewList.get(j);
                                    if (!TextUtils.isEmpty(skuView.goodsName)) {
                                        for (int k = 0, len = key.length(); k < len; k++) {
                                            char matchChar = key.charAt(k);
                                            // Uses the same any-character rule as searchOrders, so
                                            // a single shared letter with the key is enough to
                                            // list a goods name.
                                            if (skuView.goodsName.contains(String.valueOf(matchChar))) {
                                                titles.add(skuView.goodsName);
                                                break;
                                            }
                                        }
                                    }
                                }
                                matchedGoodsByOrder.put(orderStoreInfoResult.data.get(i).id, titles);
                            }
                        }
                        showMatchedResults();
                    } else {
                        showShortSnackbar(formatString(R.string.no_such_order_str));
                    }
                } else {
                    MsgUtil.netErrorDialog(context, orderStoreInfoResult.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(context, networkErrorString);
            }
        });
    }
}
