/*
 * Drives the search entry page for goods, store and logistics search. The page shows the saved
 * search history, hot keywords and live keyword hints, then hands the typed keyword on to the
 * matching result page. The `from` extra, read in onFirstFocus, picks the layout and the submit
 * path in initLoginFilter. Only entries from MainActivity create historyPrefs, the history
 * adapter, the hot-keyword header and the type popup. The mutable `type` field ("spus", "store" or
 * "logistic") then chooses which per-user preference key is read and written. A debounced text
 * stream, built in onFirstFocus and disposed in onDestroy, fetches hints while the user types.
 */
package com.galbeto.fauna.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.mainPages.HotGoodsActivity;
import com.galbeto.fauna.activity.mainPages.MainPageSearchResultActivity;
import com.galbeto.fauna.adapter.SearchHistoryAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.SearchApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.KeywordHintInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallbackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.FaunaEditText;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class SearchCommonActivity extends BaseActivity implements SearchHistoryAdapter.FirstViewClickListener {
    /**
     * Alias for this instance, used only to pass this activity's class into the trace-info calls.
     */
    private final SearchCommonActivity activity = this;

    @BindView(R.id.search_history_container)
    LinearLayout searchHistoryContainer;
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.head_right_text)
    TextView headRightText;
    @BindView(R.id.search_text)
    FaunaEditText searchText;
    @BindView(R.id.search_type)
    TextView searchType;
    @BindView(R.id.search_type_triangle_down)
    ImageView searchTypeTriangleDownImg;
    @BindView(R.id.search_type_layout)
    LinearLayout searchTypeLayout;
    @BindView(R.id.search_history_lv)
    ListView listView;
    @BindView(R.id.search_delete_img)
    ImageView searchDeleteImg;
    /**
     * Name of the calling page. onFirstFocus uses it to hide or relabel controls, and
     * initLoginFilter uses it to pick where the keyword goes.
     */
    @Extra
    String from;
    @Extra
    Long storeId;
    /**
     * Current search type, one of "spus", "store" or "logistic". onFirstFocus sets it to "spus"
     * when empty, and the type popup reassigns it. Every string switch below reads it to choose a
     * preference key prefix and a target activity.
     */
    @Extra
    String type;
    @Extra
    Boolean isTopic;
    @Extra
    Boolean isLeft;
    @Extra
    String searchKey;
    @BindView(R.id.header)
    LinearLayout header;
    @Extra
    ArrayList<String> hotGoodsData;
    private View hotKeyHeaderView;
    private View historyFooterView;

    /**
     * Created only when `from` is MainActivity. While it is null, history is neither recorded by
     * searchGoods or searchStore nor shown by onResume.
     */
    private SharedPreferences historyPrefs;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Cleared when opened from MyOrdersActivity, so tapping the type selector no longer shows the
     * popup.
     */
    private boolean typeSwitchable = true;
    /**
     * Category ids taken from the launching intent, or replaced by a result that carries
     * "catIdList". They are forwarded in the goods search bundle.
     */
    private ArrayList<Integer> catIds;

    @BindView(R.id.list_container)
    LinearLayout listContainer;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.search_result_container)
    NestFullListView fullListView;
    private FlowLayout hotKeyContainer;

    /**
     * Deletes the stored history string under prefix plus user name. It also empties the adapter's
     * in-memory list and detaches the "clear all" footer, so the list shows no rows until
     * something is searched again.
     */
    private void clearHistory(String sp) {
        historyPrefs.edit().remove(sp + SharedPreferencesManager.getInstance().getUserName()).apply();
        historyAdapter.getHistoryList().clear();
        listView.removeFooterView(historyFooterView);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_common_activity;
    }

    /**
     * One handler for the back text, submit text, type selector and clear-input button.
     */
    @OnClick({R.id.head_left_text, R.id.head_right_text, R.id.search_type_layout, R.id.search_delete_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.search_delete_layout:
                // Clearing the input hides the hint scroll view and brings back the history
                // container that loadKeywordHints may have hidden.
                searchText.setText("");
                searchDeleteImg.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                break;
            case R.id.head_left_text:
                popView();
                break;
            case R.id.head_right_text:
                // The right header text submits whatever is in the box, the same path the IME
                // search key takes.
                initLoginFilter();
                break;
            case R.id.search_type_layout:
                // typePopupWindow exists only after initTypePopup, which runs only for
                // MainActivity entries, so other entries ignore taps here.
                if (typePopupWindow != null && typeSwitchable) {
                    typePopupWindow.showAsDropDown(searchTypeLayout);

                }
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.search_history_lv)
    void OnItemClickListener(int position, long id) {
        // Rows with an id of zero or less are skipped, which covers ListView header and footer
        // rows. The first history entry is handled through firstViewClickListener, which searches
        // index 0.
        if ((int) id <= 0) {
            return;
        }
        switch (type) {
            case "spus":   //商品
                // The goods branch indexes the freshly loaded list by row id, while the store and
                // logistics branches index by row position.
                searchFromHistory(loadHistory("goodsHistory"), (int) id, GoodsSearchActivity.class);
                break;
            case "store":  //店铺
                searchFromHistory(loadHistory("storeHistory"), position, StoreSearchActivity.class);
                break;
            case "logistic":  //物流搜索
                searchFromHistory(loadHistory("logisticHistory"), position, GoodsSearchActivity.class);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only when a pushed result page returns RESULT_OK. The cursor goes to the end of the
        // kept text and focus returns to the box.
        if (resultCode == RESULT_OK) {
            Editable etext = searchText.getText();
            Selection.setSelection(etext, etext.length());
            searchText.setFocusable(true);
            searchText.setFocusableInTouchMode(true);
            searchText.requestFocus();
            // The keyboard request runs 500 ms later on a Timer thread. The checks skip it if the
            // view or its context is gone by then.
            new Timer().schedule(new TimerTask() {
                public void run() {
                    if (searchText != null && searchText.getContext() != null) {
                        InputMethodManager inputManager =
                                (InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(searchText, 0);
                    }

                }
            }, 500);
            // catIds is replaced only when the result actually carries a category list, so a plain
            // return keeps the earlier filter.
            if (data != null && data.getIntegerArrayListExtra("catIdList") != null) {
                catIds = data.getIntegerArrayListExtra("catIdList");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * In topic mode the keyword is handed back to the caller as "searchKey" and the page closes.
     * Otherwise GoodsSearchActivity opens with the keyword, category ids, a logistics flag and a
     * positive storeId if present.
     */
    private void searchGoods(String s) {
        if (isTopic) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("searchKey", s);
            setResult(RESULT_OK, resultIntent);
            popView();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("pageFrom", "SearchCommonActivity");
            bundle.putString("searchKey", s);
            bundle.putIntegerArrayList("catIdList", catIds);
            bundle.putBoolean("isLogistic", TextUtils.equals(type, "logistic"));
            if (storeId != null && storeId > 0) {
                bundle.putLong("storeId", storeId);
            }
            // A trace failure is only logged, so the navigation below still happens.
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("searchText", s);
                TraceUtil.Companion.getInstance().uploadTrace(TraceUtil.Companion.getInstance().createTraceInfo(301, map, activity.getClass(), getIntent()));
            } catch (Exception e) {
                ULog.e(e.getMessage());
            }
            pushActivityForResult(GoodsSearchActivity.class, bundle, 0);

            // History is written only with a non-empty user name, an existing historyPrefs and a
            // logged-in user. The keyword is trimmed first, so " tea " is stored as "tea".
            if (!"".equals(SharedPreferencesManager.getInstance().getUserName())) {
                if (historyPrefs != null && SharedPreferencesManager.getInstance().isLoggedIn()) {
                    recordHistory(s.trim());
                }
            }

        }
    }

    /**
     * Maps the current type to its preference key prefix. Types other than the three known ones
     * are not recorded.
     */
    private void recordHistory(String key) {
        switch (type) {
            case "spus": //商品
                saveHistoryList(key, "goodsHistory");
                break;
            case "store": //店铺
                saveHistoryList(key, "storeHistory");
                break;
            case "logistic":
                saveHistoryList(key, "logisticHistory");
                break;
        }
    }

    /**
     * For goods, an empty box falls back to the stored goods placeholder unless it equals the
     * default hint text. For example, empty input with placeholder "tea" searches "tea". If both
     * are empty, a snackbar shows the hint and nothing opens. Logistics passes the text through
     * with no fallback, and any other type goes to searchStore.
     */
    private void searchByType(String search) {
        if ("spus".equals(type)) { //商品
            if (TextUtils.isEmpty(search)) {
                String s = SharedPreferencesManager.getInstance().getGoodsSearchHolder();
                if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, getResources().getString(R.string.goods_search_hint))) {
                    search = s;
                }
            }
            if (TextUtils.isEmpty(search)) {
                showShortSnackbar(getResources().getString(R.string.goods_search_hint));
                return;
            }
            searchGoods(search);
        } else if ("logistic".equals(type)) { //物流搜索
            searchGoods(search);
        } else { //店铺
            searchStore(search);
        }
    }

    /**
     * Mirrors the goods fallback with the store placeholder and hint. It then traces with type
     * 401, opens StoreSearchActivity and records history under the same conditions as searchGoods.
     */
    private void searchStore(String s) {
        if (TextUtils.isEmpty(s)) {
            String d = SharedPreferencesManager.getInstance().getStoreSearchHolder();
            if (!TextUtils.isEmpty(d) && !TextUtils.equals(d, getResources().getString(R.string.store_search_hint))) {
                s = d;
            }
        }
        if (TextUtils.isEmpty(s)) {
            showShortSnackbar(getResources().getString(R.string.store_search_hint));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", s);
        bundle.putString("pageFrom", "SearchCommonActivity");
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("searchText", s);
            TraceUtil.Companion.getInstance().uploadTrace(TraceUtil.Companion.getInstance().createTraceInfo(401, map, activity.getClass(), getIntent()));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
        pushActivityForResult(StoreSearchActivity.class, bundle, 0);

        if (!"".equals(SharedPreferencesManager.getInstance().getUserName())) {
            if (historyPrefs != null && SharedPreferencesManager.getInstance().isLoggedIn()) {
                recordHistory(s.trim());
            }
        }
    }

    @Override
    protected String getPageName() {
        return "搜索中间页面";
    }

    /**
     * Submits the current box text according to `from`. Store pages open a goods search scoped to
     * storeId and trace 701, or 801 for VipStoreActivity. PrefectureActivity gets the keyword back
     * as a result. MyTreasureActivity and CollectionStoreActivity open
     * MainPageSearchResultActivity with isLeft. HotGoodsActivity opens a new HotGoodsActivity and
     * closes this page. Every other source, including a null `from`, falls through to
     * searchByType.
     */
    private void initLoginFilter() {
        String key = searchText.getText().toString();
        if (from != null) {
            if ("StorePageActivity".equals(from) || "VipStoreActivity".equals(from)) {
                int traceType = 701;
                if (TextUtils.equals(from,"VipStoreActivity")) {
                    traceType = 801;
                }
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("storeId", storeId);
                    map.put("searchText", key);
                    TraceUtil.Companion.getInstance().uploadTrace(TraceUtil.Companion.getInstance().createTraceInfo(traceType, map, activity.getClass(), getIntent()));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putLong("storeId", storeId);
                bundle.putString("pageFrom", "SearchCommonActivity");
                bundle.putString("searchKey", key);
                pushActivityForResult(GoodsSearchActivity.class, bundle, 0);
                return;
            } else if (TextUtils.equals("PrefectureActivity", from)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("searchKey", key);
                setResult(RESULT_OK, resultIntent);
                popView();
                return;
            } else if (TextUtils.equals("MyTreasureActivity", from) || TextUtils.equals(from, "CollectionStoreActivity")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLeft", isLeft);
                bundle.putString("searchKey", key);
                bundle.putString("pageFrom", from);
                pushView(MainPageSearchResultActivity.class, bundle);
                return;
            } else if (TextUtils.equals(from, "HotGoodsActivity")) {
                Bundle bundle = new Bundle();
                bundle.putString("searchKey", key);
                pushView(HotGoodsActivity.class, bundle);
                popView();
                return;
            }
        }
        searchByType(key);
    }

    /**
     * Builds the hot-keyword header from hotGoodsData, one styled TextView per keyword inside the
     * FlowLayout. The header is attached to the list only when there is at least one keyword.
     */
    private void registerLoginReceiver() {
        hotKeyHeaderView = LayoutInflater.from(this).inflate(R.layout.search_history_header_layout, null);
        hotKeyContainer = (FlowLayout) hotKeyHeaderView.findViewById(R.id.hot_key_container);
        // One params object, 31.5 dp tall with 4.5 dp margins on each side, is shared by every
        // keyword view added below.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtil.dp2px(31.5f));
        layoutParams.leftMargin = AppUtil.dp2px(4.5f);
        layoutParams.rightMargin = AppUtil.dp2px(4.5f);
        layoutParams.topMargin = AppUtil.dp2px(4.5f);
        layoutParams.bottomMargin = AppUtil.dp2px(4.5f);
        if (hotGoodsData != null && hotGoodsData.size() > 0) {
            for (int i = 0, size = hotGoodsData.size(); i < size; i++) {
                final TextView hotKey = new TextView(context);
                hotKey.setText(hotGoodsData.get(i));
                hotKey.setLeft(AppUtil.dp2px(10.0f));
                hotKey.setTextColor(context.getResources().getColor(R.color.black_2));
                hotKey.setTextSize(14.0f);
                hotKey.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black5_transparent_corners60_padding_bg));
                hotKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hot keywords only act while the type is goods. After switching to store
                        // or logistics, taps do nothing, and the header is also removed then.
                        switch (type) { //搜索上个页面热销商品热词
                            case "spus": //商品
                                searchFromHotKey(hotKey, GoodsSearchActivity.class);
                                break;
                        }
                    }
                });
                hotKeyContainer.addView(hotKey, layoutParams);
            }
            listView.addHeaderView(hotKeyHeaderView);
        } else {
            // With no hot keywords, any header that is present is detached.
            if (listView.getHeaderViewsCount() > 0) {
                listView.removeHeaderView(hotKeyHeaderView);
            }
        }
    }

    /**
     * Inflates the "clear all" footer and wires it to clear the history of the type current at tap
     * time. It is not attached here; refreshHistory and showHistory add or remove it as the list
     * fills or empties.
     */
    private void initClearHistoryFooter() {
        historyFooterView = LayoutInflater.from(this).inflate(R.layout.search_footer_view_layout, null);
        final TextView clear = (TextView) historyFooterView.findViewById(R.id.clear_all_history);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case "spus": //商品
                        clearHistory("goodsHistory");
                        break;
                    case "store": //店铺
                        clearHistory("storeHistory");
                        break;
                    case "logistic": //物流搜索
                        clearHistory("logisticHistory");
                        break;
                }
            }
        });
    }

    private PopupWindow typePopupWindow;

    /**
     * Creates the history adapter, registers this activity for the first-row callback, and
     * preloads goods history when the user is logged in. The preload reads goods history whatever
     * the current type, and onResume then reloads the list for the actual type.
     */
    private void initHistoryAdapter() {
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setFirstViewClickListener(this);
        if (historyAdapter.getHistoryList() != null && historyAdapter.getHistoryList().size() > 0) {
            historyAdapter.getHistoryList().clear();
        }
        if (SharedPreferencesManager.getInstance().isLoggedIn() && loadHistory("goodsHistory") != null && loadHistory("goodsHistory").size() > 0) {
            historyAdapter.getHistoryList().addAll(loadHistory("goodsHistory"));
        }
    }

    /**
     * Builds the type popup with three choices. Each choice sets `type`, adjusts the hot-keyword
     * header, updates the label, clears the box, sets the hint, dismisses the popup and reloads
     * that type's history. Focusable, outside-touchable and a background drawable let a tap
     * outside close the popup.
     */
    private void initTypePopup() {
        View popview = LayoutInflater.from(this).inflate(R.layout.search_common_popview, null);
        typePopupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopupWindow.setFocusable(true);
        typePopupWindow.setOutsideTouchable(true);
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout chooseGoodsLayout = (LinearLayout) popview.findViewById(R.id.choose_goods_layout);
        chooseGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "spus";
                // The hot-keyword header is re-added only if no header is attached yet and there
                // are keywords to show.
                if (listView.getHeaderViewsCount() < 1 && hotKeyHeaderView != null) {
                    if (hotGoodsData != null && hotGoodsData.size() > 0) {
                        listView.addHeaderView(hotKeyHeaderView);
                    }
                }
                searchType.setText("商品");
                searchText.setText("");
                searchText.setHint(getResources().getString(R.string.goods_search_hint));
                // A stored goods placeholder overrides the default hint. searchByType also uses
                // that placeholder as the keyword when the box is left empty.
                if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getGoodsSearchHolder())) {
                    searchText.setHint(SharedPreferencesManager.getInstance().getGoodsSearchHolder());
                }
                if (typePopupWindow != null) {
                    typePopupWindow.dismiss();
                }
                if (historyPrefs != null && SharedPreferencesManager.getInstance().isLoggedIn()) {
                    List<String> list = loadHistory("goodsHistory");
                    refreshHistory(list);
                }
            }
        });
        LinearLayout chooseStoreLayout = (LinearLayout) popview.findViewById(R.id.choose_store_layout);
        chooseStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "store";
                // Store search shows no hot-keyword header.
                if (listView.getHeaderViewsCount() > 0 && hotKeyHeaderView != null) {
                    listView.removeHeaderView(hotKeyHeaderView);
                }
                searchType.setText("店铺");
                searchText.setText("");
                searchText.setHint(getResources().getString(R.string.store_search_hint));
                if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getStoreSearchHolder())) {
                    searchText.setHint(SharedPreferencesManager.getInstance().getStoreSearchHolder());
                }
                if (typePopupWindow != null) {
                    typePopupWindow.dismiss();
                }
                if (historyPrefs != null && SharedPreferencesManager.getInstance().isLoggedIn()) {
                    List<String> list = loadHistory("storeHistory");
                    refreshHistory(list);
                }
            }
        });
        LinearLayout logisticsLayout = (LinearLayout) popview.findViewById(R.id.logistics_layout);
        logisticsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "logistic";
                if (listView.getHeaderViewsCount() > 0 && hotKeyHeaderView != null) {
                    listView.removeHeaderView(hotKeyHeaderView);
                }
                if (typePopupWindow != null) {
                    typePopupWindow.dismiss();
                }
                searchType.setText("物流");
                searchText.setText("");
                // Logistics uses only the fixed hint, with no stored placeholder.
                searchText.setHint(getResources().getString(R.string.logistic_search_hint));
                if (historyPrefs != null && SharedPreferencesManager.getInstance().isLoggedIn()) {
                    List<String> list = loadHistory("logisticHistory");
                    refreshHistory(list);
                }
            }
        });
    }


    /**
     * Re-displays the stored history for the current type each time the page resumes. This runs
     * only once historyPrefs exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (historyPrefs != null) {
            switch (type) {
                case "spus":   //商品
                    showHistory(loadHistory("goodsHistory"));
                    break;
                case "store": //店铺
                    showHistory(loadHistory("storeHistory"));
                    break;
                case "logistic": //物流搜索
                    showHistory(loadHistory("logisticHistory"));
                    break;
            }
        }

        if (historyAdapter != null) {
            // The adapter is set again on every resume. When the user is logged out, any listed
            // history and its footer are removed from the screen, while the stored strings stay
            // untouched.
            listView.setAdapter(historyAdapter);
            if (!SharedPreferencesManager.getInstance().isLoggedIn()) {
                if (historyAdapter.getHistoryList() != null && historyAdapter.getHistoryList().size() > 0) {
                    historyAdapter.getHistoryList().clear();
                    if (listView.getFooterViewsCount() > 0) {
                        listView.removeFooterView(historyFooterView);
                    }
                    historyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reads the string stored under prefix plus current user name and splits it on the separator.
     * Java's split drops trailing empty parts, so "a<sep>b<sep>" gives [a, b]. A missing or empty
     * value returns null rather than an empty list. The returned list is fixed-size, so callers
     * only read it or copy it.
     */
    private List<String> loadHistory(String sp) {
        String unicode = "!@#\uffe5%";
        String search = historyPrefs.getString(sp + SharedPreferencesManager.getInstance().getUserName(), null);
        List<String> list;
        if (!TextUtils.isEmpty(search)) {
            list = Arrays.asList(search.split(unicode));
        } else {
            list = null;
        }
        return list;
    }

    private Disposable searchDisposable;

    /**
     * Sets up the page once it first gains focus, in this order: default type, per-source layout
     * tweaks, history parts for MainActivity, then the live hint stream. Later blocks can override
     * earlier ones; for example, a store-page entry also hides the type selector and the list
     * container in the non-MainActivity branch.
     */
    @Override
    protected void onFirstFocus() {
        if (TextUtils.isEmpty(type)) {
            type = "spus";
        }
        if (TextUtils.equals(from, "MyOrdersActivity")) {
            typeSwitchable = false;
            searchText.setText("");
            // Sources without a visible type selector shift the text to a 9 dp left padding.
            searchText.setPadding(AppUtil.dp2px(9.0f), 0, 0, 0);
            searchText.setHint(getResources().getString(R.string.logistic_search_hint));
            headRightText.setText("搜索");
        }
        if (TextUtils.equals(from, "StorePageActivity") || "VipStoreActivity".equals(from)) {
            searchTypeLayout.setVisibility(View.GONE);
            searchText.setPadding(AppUtil.dp2px(9.0f), 0, 0, 0);
            headRightText.setText("搜本店");
        }

        if (TextUtils.equals(from, "MyTreasureActivity") || TextUtils.equals(from, "HotGoodsActivity")) {
            searchTypeLayout.setVisibility(View.GONE);
            searchText.setPadding(AppUtil.dp2px(9.0f), 0, 0, 0);
            headRightText.setText("搜索");
        }
        if (TextUtils.equals("PrefectureActivity", from)) {
            if (!TextUtils.isEmpty(searchKey)) {
                searchText.setText(searchKey);
                searchDeleteImg.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.equals(from, "MainActivity")) {
            if (historyPrefs == null) {
                // Each user's history lives in this one preference file, keyed by type prefix plus
                // user name.
                historyPrefs = getSharedPreferences("searchHistoryShared", MODE_PRIVATE);
            }
            // The adapter must exist before initTypePopup and onResume use it. The header and
            // footer views must exist before the popup handlers attach or detach them.
            initHistoryAdapter();
            registerLoginReceiver();
            initClearHistoryFooter();
            initTypePopup();
            listContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getGoodsSearchHolder())) {
                searchText.setHint(SharedPreferencesManager.getInstance().getGoodsSearchHolder());
            }
        } else {
            searchTypeLayout.setVisibility(View.GONE);
            searchText.setPadding(AppUtil.dp2px(9.0f), 0, 0, 0);
            listContainer.setVisibility(View.GONE);
        }
        int dpSize = AppUtil.dp2px(20.0f);
        Drawable drawable = getResources().getDrawable(R.drawable.ico_back);
        drawable.setBounds(0, 0, dpSize, dpSize);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        //实时搜索
        searchDisposable = Observable.create((ObservableEmitter<String> emitter) -> {
            // The watcher pushes every text change into the stream. debounce(400 ms) then passes
            // only the last value once typing pauses, so typing "abc" quickly yields one "abc".
            // Empty text is filtered out, so clearing the box requests no hints.
            searchText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    emitter.onNext(s.toString());
                }
            });
        }).debounce(400, TimeUnit.MILLISECONDS)
                .filter(keyword -> {
                    boolean isEmpty = TextUtils.isEmpty(keyword);
                    return !isEmpty;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String keyword) {
                        // Hint results are handled on the main thread, where the clear button is
                        // shown and the hint request starts.
                        searchDeleteImg.setVisibility(View.VISIBLE);
                        loadKeywordHints(keyword);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Category ids come from the launching intent, and a returning result may replace them.
        catIds = getIntent().getIntegerArrayListExtra("catIdList");
        // The header colour depends on whether a sales user is stored.
        if (SharedPreferencesManager.getInstance().getUserSales() != null) {
            header.setBackgroundColor(getResources().getColor(R.color.choose_customer_color));
        } else {
            header.setBackgroundColor(getResources().getColor(R.color.fauna_header_bg_color));
        }
        // The IME search action submits through initLoginFilter, like the right header text.
        searchText.setEnterType(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnEnterListener(new CallbackManager.OnEditorActionListener() {
            @Override
            public void onEditorActionListener() {
                initLoginFilter();
            }
        });
    }

    /**
     * Requests up to 20 hints for the keyword. A successful, non-empty reply swaps the history
     * container for the hint list. An empty reply, a failure flag or a request error brings the
     * history container back.
     */
    private void loadKeywordHints(String keyword) {
        PageParam pageParam = new PageParam();
        pageParam.searchKey = keyword;
        pageParam.pageSize = 20;
        Net.startRequest(Net.getApi(SearchApi.class, true).queryKeywordHint(pageParam), new SimpleObserver<Result<List<KeywordHintInfo>>>(SearchCommonActivity.this) {
            @Override
            public void onNext(Result<List<KeywordHintInfo>> result) {
                if (result.success) {
                    if (result.data != null && result.data.size() > 0) {
                        scrollView.setVisibility(View.VISIBLE);
                        showKeywordHints(result.data);
                        listContainer.setVisibility(View.GONE);
                    } else {
                        scrollView.setVisibility(View.GONE);
                        listContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    scrollView.setVisibility(View.GONE);
                    listContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                listContainer.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the hint list adapter on each reply. Tapping a hint's image puts the keyword into
     * the box, which fires the text watcher and loads hints for that word. Tapping the text
     * searches it by the current type and reports the chosen hint id.
     */
    private void showKeywordHints(List<KeywordHintInfo> keywordHintInfos) {
        scrollView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        fullListView.setAdapter(new FullListViewAdapter<KeywordHintInfo>(R.layout.keyword_hint_item, keywordHintInfos) {
            @Override
            public void onBindViewHolder(int position, KeywordHintInfo item, NestFullViewHolder holder) {
                holder.setText(R.id.item_text, item.keyword).setOnClickListeners(new int[]{R.id.item_text, R.id.img_layout}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.img_layout:
                                searchText.setText(item.keyword);
                                // The cursor is moved to the end of the inserted keyword.
                                searchText.setSelection(item.keyword.length());
                                break;
                            case R.id.item_text:
                                searchByType(item.keyword);
                                sendKeywordFeedback(item.id);
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        });
    }

    /**
     * Reports which hint the user picked; the reply is only logged.
     */
    private void sendKeywordFeedback(Long id) {
        Observable<Result> result = Net.getApi(SearchApi.class, true).getKeywordHintChosen(id);
        Net.startRequest(result, new SimpleObserver<Result>(this) {
            @Override
            public void onNext(Result result) {
                if (result.success) {
                    ULog.i("keyword hint feedback succ");
                } else {
                    ULog.e("keyword hint feedback faild");
                }
            }
        });
    }

    /**
     * Moves the key to the front of the stored history for this prefix and user. For example,
     * stored "a<sep>b<sep>" with key "b" splits to [a, b], drops the first matching "b", inserts
     * it at index 0, and writes "b<sep>a<sep>". Each entry is followed by the separator, which
     * matches how loadHistory splits.
     */
    private void saveHistoryList(String key, String sp) {
        String unicode = "!@#\uffe5%";
        //读取sp中的缓存数据
        String realHistory = historyPrefs.getString(sp + SharedPreferencesManager.getInstance().getUserName(), "");
        //缓存搜索数据
        String[] realHis = realHistory.split(unicode);
        List<String> list = new ArrayList<String>(Arrays.asList(realHis));
        //如果已经储存了历史纪录，存储该搜索记录时要排除重复搜索的记录。
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (key.equals(list.get(i))) {
                    list.remove(i);  //排除重复记录
                    break;
                }
            }
            list.add(0, key);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                sb.append(unicode);
            }
            historyPrefs.edit().putString(sp + SharedPreferencesManager.getInstance().getUserName(), sb.toString()).apply();
        } else {
            historyPrefs.edit().putString(sp + SharedPreferencesManager.getInstance().getUserName(), key + unicode).apply();
        }
        // A second pass rewrites the stored string when the list exceeds ten entries.
        if (list.size() > 10) {  //只保留最近的10条 多余的删除
            for (int i = 10, size = list.size(); i < size; i++) {
                list.remove(i);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0, s = list.size(); i < s; i++) {
                sb.append(list.get(i));
                sb.append(unicode);
            }
            historyPrefs.edit().putString(sp + SharedPreferencesManager.getInstance().getUserName(), sb.toString()).apply();
        }
    }

    /**
     * Replaces the adapter's rows with the given list. The "clear all" footer is attached when
     * there are rows and detached when the list is null or empty.
     */
    private void refreshHistory(List<String> list) {
        if (historyAdapter.getHistoryList() != null && historyAdapter.getHistoryList().size() > 0) {
            historyAdapter.getHistoryList().clear();
        }
        if (list != null && list.size() > 0) {
            historyAdapter.getHistoryList().addAll(list);
            if (listView.getFooterViewsCount() < 1) {
                listView.addFooterView(historyFooterView);
            }
        } else {
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(historyFooterView);
            }
        }
        historyAdapter.notifyDataSetChanged();
    }

    //点击搜索历史记录的处理
    private void searchFromHistory(List<String> list, int position, Class clazz) {
        // Fills the box with the chosen entry, which also triggers the hint stream. It then opens
        // the result page and re-records the keyword, moving it to the front of the stored
        // history.
        searchText.setText(list.get(position));
        searchText.setSelection(list.get(position).length());
        Bundle bundle = new Bundle();
        bundle.putString("pageFrom", "SearchCommonActivity");
        bundle.putString("searchKey", searchText.getText().toString());
        bundle.putBoolean("isLogistic", TextUtils.equals(type, "logistic"));
        pushActivityForResult(clazz, bundle, 0);

        if (!"".equals(SharedPreferencesManager.getInstance().getUserName())) {
            if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                recordHistory(searchText.getText().toString().trim());
            }
        }
        historyAdapter.notifyDataSetChanged();
    }

    //搜索上个页面热词后，下个页面对应该关键词执行搜索操作
    private void searchFromHotKey(TextView textView, Class clazz) {
        // Repeated fast taps are ignored, so one tap opens one result page.
        if (!FaunaCommonUtil.isFastDoubleClick()) {
            //热销商品关键词
            searchText.setText(textView.getText().toString().trim());
            searchText.setSelection(searchText.getText().toString().length());
            Bundle bundle = new Bundle();
            bundle.putString("searchKey", searchText.getText().toString());
            bundle.putString("pageFrom", "SearchCommonActivity");
            pushActivityForResult(clazz, bundle, 0);

            if (!"".equals(SharedPreferencesManager.getInstance().getUserName())) {
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    recordHistory(searchText.getText().toString().trim());
                }
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    //展示历史搜索记录
    private void showHistory(List<String> list) {
        // Null or empty lists leave the current rows as they are. loadHistory returns a new list
        // on every call, so the reference check makes a non-empty list replace the adapter's rows
        // each time.
        if (list != null && list.size() > 0) {
            if (listView.getFooterViewsCount() < 1 && list.size() > 0) {
                listView.addFooterView(historyFooterView);
            }
            if (historyAdapter.getHistoryList().size() < list.size() || list != historyAdapter.getHistoryList()) {
                historyAdapter.getHistoryList().clear();
                historyAdapter.getHistoryList().addAll(list);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter hands over its first row's view. The click set here searches entry 0 of the
     * current type's stored history with the matching result activity.
     */
    @Override
    public void firstViewClickListener(View v) {
       v.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               switch (type) {
                   case "spus": //商品
                       searchFromHistory(loadHistory("goodsHistory"), 0, GoodsSearchActivity.class);
                       break;
                   case "store": //店铺
                       searchFromHistory(loadHistory("storeHistory"), 0, StoreSearchActivity.class);
                       break;
                   case "logistic": //物流搜索
                       searchFromHistory(loadHistory("logisticHistory"), 0, GoodsSearchActivity.class);
                       break;
               }
           }
       });
    }


    @Override
    protected void onDestroy() {
        // Disposing the hint stream stops debounced callbacks from reaching views after the page
        // is destroyed.
        super.onDestroy();
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

}
