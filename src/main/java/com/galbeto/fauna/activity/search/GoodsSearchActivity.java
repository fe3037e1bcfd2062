/*
 * Runs a paged goods search screen with a result list, sort tabs, an area (province and city)
 * popup, a quick filter grid, a right-side sift drawer and, when a nav key is given, promotional
 * banner sections above the list. Every sort tab, filter tap, drawer callback and pull-to-refresh
 * changes shared request state (pageParam, provinceFilter, cityFilter, filterMap, storeId) and
 * then calls reloadSearch. reloadSearch sets the offset back to 0 and calls loadSearchPage, which
 * builds the request from that state and fills the list, the province data, the filter grid and
 * the drawer from the response. Scrolling to the end calls loadSearchPage again at the running
 * offset. Location updates store a normalized city code that registerLoginReceiver compares with
 * the city items from the response to style the popup's location button. onFirstFocus builds the
 * views and must create the holder, the popup and the adapters before any handler that uses them
 * runs.
 */
package com.galbeto.fauna.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.mainPages.CollectionStoreActivity;
import com.galbeto.fauna.activity.mainPages.EverydayGoodStoresActivity;
import com.galbeto.fauna.activity.mainPages.HotGoodsActivity;
import com.galbeto.fauna.activity.mainPages.MyTreasureActivity;
import com.galbeto.fauna.activity.mainPages.NearbyStoreActivity;
import com.galbeto.fauna.activity.parts.FindCarSparePartsActivity;
import com.galbeto.fauna.activity.topic.TopicDetailActivity;
import com.galbeto.fauna.activity.trade.NewTradeActivity;
import com.galbeto.fauna.activity.vipStore.SqMallV2Activity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.adapter.GoodsSearchAdapter;
import com.galbeto.fauna.adapter.GoodsSearchFilterAdapter;
import com.galbeto.fauna.adapter.ListPopWindowAdapter;
import com.galbeto.fauna.adapter.MainFragmentAppFuncAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.MainPageInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.api.entity.MainPageSectionVO;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SearchFilterParam;
import com.galbeto.fauna.api.entity.SearchResultFilterInfo;
import com.galbeto.fauna.api.entity.SearchResultFilterItemInfo;
import com.galbeto.fauna.api.entity.SearchResultInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.fragment.SearchSiftFragment;
import com.galbeto.fauna.kotlin.activity.topic.TopicActivity;
import com.galbeto.fauna.menudrawer.MenuDrawer;
import com.galbeto.fauna.menudrawer.Position;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BaseGlideBuilder;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideImageOptions;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CommonTitleBar;
import com.galbeto.fauna.widget.MyPopupWindow;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.SearchAreaPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSearchActivity extends BaseActivity implements TencentLocationListener, MyCallBack.OnSearchRightConfirmBtnClickListener {

    /**
     * Sent as pageParam.searchKey on every load; replaced by the "searchKey" result extra from the
     * search input page, after which the search reloads.
     */
    @Extra
    String searchKey;
    /**
     * Chooses the logistic search endpoint and search hint, keeps the price tab visible and skips
     * adding area filters to the drawer. It is unboxed directly in onFirstFocus and
     * loadSearchPage, so the caller has to supply it.
     */
    @Extra
    Boolean isLogistic;//物流商品的搜索
    /**
     * When non-zero it is copied into pageParam.storeId on each load and the price tab is hidden;
     * the drawer's store switches in onSearchRightConfirmBtnClick overwrite it.
     */
    @Extra
    long storeId;
    /**
     * When it equals "SearchCommonActivity", tapping the search box returns the current category
     * ids to that caller instead of opening a new search page.
     */
    @Extra
    String pageFrom;
    /**
     * Parsed with Integer.valueOf into pageParam.brandId on every load when non-empty; text that
     * is not an integer throws NumberFormatException there.
     */
    @Extra
    String brandId;//品牌id搜索
    /**
     * Turns on selection mode in the result adapter and the drawer, and replaces the title's
     * message area with a button that returns the selected goods. It is unboxed when put into
     * bundles.
     */
    @Extra
    Boolean isTopic;
    /**
     * Passed to the result adapter as its selection limit in topic mode.
     */
    @Extra
    int maxSelectGoodsCount;//商品选中数量
    /**
     * A non-empty value makes onFirstFocus request the banner sections in loadNavBanner.
     */
    @Extra
    String navKey;
    /**
     * Field name whose filter items fill the quick filter grid; grid taps store their value in
     * filterMap under this key, and drawer filter clicks for any other field are ignored.
     */
    @Extra
    String searchFilter;

    /**
     * Text color of the active sort tab; BLACK_2 below is the color of the inactive tabs.
     */
    @BindColor(R.color.red_1)
    int RED_1;
    @BindColor(R.color.black_2)
    int BLACK_2;

    private Holder holder;
    /**
     * Checked city names joined with a leading comma, for example ",A,B" after checking A then B;
     * the popup label shows it without that first comma.
     */
    private String selectedCityNames = "";
    /**
     * Taken once from the first province filter in a successful response and used as
     * provinceFilter.fieldName when that is still empty.
     */
    private String provinceFieldName;
    /**
     * Field name for city values, taken from the first province item's city block in the response
     * or from the tapped province.
     */
    private String cityFieldName;
    private SearchAreaPop areaPop;
    private TencentLocationManager locationManager;
    private MyPopupWindow sortPopup;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * When true, updateLoadingState shows the full-screen error or empty-result view; each
     * response decides it again.
     */
    private boolean hasError = false;
    /**
     * True only when the last page held exactly pageSize items; the scroll listener loads another
     * page only while it holds.
     */
    private boolean hasMore = false;
    private boolean isEmptyResult = true;
    /**
     * Until the first response or error arrives, the big loading view is used instead of the small
     * bar, the request is saved as the reset point and the filter grid may be configured.
     */
    private boolean firstLoad = true;
    private boolean refreshPending = true;
    /**
     * These three flags record the last active sort tab so the popup dismiss listeners know which
     * triangle stays highlighted.
     */
    private boolean priceSortOpen = false;
    private boolean comprehensiveSortOpen = false;
    private boolean distanceSortSelected = false;
    /**
     * Offset of the next page, equal to the number of items loaded since the last reset; after two
     * full pages of 15 it is 30.
     */
    private int pageStart = 0;
    private int pageSize = 15;
    /**
     * One request object reused across loads and changed in place by the sort, store and filter
     * handlers; the reset action in onSearchRightConfirmBtnClick swaps it for the copy saved on
     * the first load.
     */
    private PageParam pageParam = new PageParam();
    /**
     * Replaced in onFirstFocus by the "catIdList" intent extra, which can make it null, so every
     * use checks for null.
     */
    private ArrayList<Integer> catIds = new ArrayList<>();
    /**
     * Set by a province tap or the drawer's "all" action; the next city tap then removes the first
     * provinceFilter value, which is the province value added by that tap.
     */
    private boolean resetFirstValue = false;//是否需要删除改变省份时加入的第一个判断值
    private String cityCode;
    /**
     * Row picked in the province list; row 0 is the whole-country entry, so row i maps to
     * provinceItems.get(i - 1), and -1 means no row has been picked yet.
     */
    private int selectedProvinceIndex = -1;
    /**
     * Area filters that loadSearchPage adds to pageParam.filters by reference, and only while
     * their values list is non-empty.
     */
    private SearchFilterParam provinceFilter = new SearchFilterParam();
    private SearchFilterParam cityFilter = new SearchFilterParam();
    /**
     * String copies of the "brandIdList" extra, put into filterMap under "brandId" and passed to
     * the drawer.
     */
    private List<String> brandIds;
    /**
     * Maps a filter field name to its selected values; each key with a non-empty list becomes one
     * SearchFilterParam. A drawer confirm replaces the whole map, and a grid tap or reset clears
     * it.
     */
    private Map<String, List<String>> filterMap = new HashMap<>();
    /**
     * Last vertical offset reported by the app bar; pull-to-refresh is allowed only when it is 0.
     */
    private int appBarOffset = 0;
    /**
     * Set once a "common" banner section is shown, after which the quick filter grid stays hidden
     * on every response.
     */
    private boolean hasNestBanner = false;

    private MenuDrawer menuDrawer;
    private GoodsSearchFilterAdapter filterAdapter;
    /**
     * Filter groups from the latest page-0 response; later pages reuse them to refresh the grid
     * and the drawer.
     */
    private List<SearchResultFilterInfo> filters = new ArrayList<>();
    private List<SearchResultFilterInfo> provinceFilters = new ArrayList<>();

    private ListPopWindowAdapter sortAdapter;
    private ListPopWindowAdapter cityAdapter;
    private ListPopWindowAdapter areaAdapter;
    private SearchSiftFragment siftFragment;
    private NoScrollGridView filterGridView;
    private GoodsSearchAdapter goodsAdapter;

    private ConvenientBanner bannerView;

    /**
     * Key in a section's layout parameters whose value is the background image URL for the
     * "appFun" grid.
     */
    private final String BG_IMG_KEY = "bgImg";

    /**
     * Handles taps in the area popup's two lists: listView1 holds provinces, with row 0 as the
     * whole country, and listView2 holds the cities of the chosen province.
     */
    private AdapterView.OnItemClickListener areaItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.listView1:
                    // A province tap starts a new selection: both area filters are emptied, and
                    // the province value added below is marked for removal by the first city tap.
                    resetFirstValue = true;
                    cityFilter.values.clear();
                    provinceFilter.values.clear();

                    // Choosing a different province discards the city names gathered for the old
                    // one.
                    if (selectedProvinceIndex != position) {
                        selectedCityNames = "";
                    }
                    areaAdapter.selectedPosition = position;
                    // The whole-country row sets no area filter, so it reloads at once, closes the
                    // popup and empties the city list.
                    if (position == 0) {
                        areaPop.setProvinceName("全国");

                        reloadSearch();
                        areaPop.dismiss();

                        if (cityAdapter != null) {
                            cityAdapter.getItems().clear();
                            cityAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The field name is filled lazily from the name captured from the first
                        // successful response.
                        if (TextUtils.isEmpty(provinceFilter.fieldName)) {
                            provinceFilter.fieldName = provinceFieldName;
                        }

                        // Row 0 is the country, so province rows are shifted by one: row 3 reads
                        // provinceItems.get(2).
                        SearchResultFilterItemInfo provinceItem = provinceItems.get(position - 1);
                        provinceFilter.values.add(String.valueOf(provinceItem.value));
                        areaPop.setProvinceName(provinceItem.display);

                        if (provinceItem.city != null && provinceItem.city.items != null) {
                            if (TextUtils.isEmpty(cityFieldName)) {
                                cityFieldName = provinceItem.city.fieldName;
                            }

                            // The city list is shown only when the province has at least one city;
                            // otherwise the province value alone filters the search.
                            if (provinceItem.city.items.size() > 0) {
                                areaPop.setSecondListVisibility(View.VISIBLE);
                                if (cityAdapter != null) {
                                    cityAdapter.getItems().clear();
                                }
                                List<String> displayList = new ArrayList<>();

                                // cityItems is replaced by this province's cities; the city
                                // handler maps a row back to cityItems using the offset that the
                                // province-wide row adds.
                                if(cityItems.size() > 0){
                                    cityItems.clear();
                                }

                                cityItems.addAll(provinceItem.city.items);

                                for (int i = 0; i < cityItems.size(); i++) {
                                    SearchResultFilterItemInfo info = cityItems.get(i);
                                    displayList.add(info.display);
                                }

                                // The province-wide row is prepended only when there is more than
                                // one city, so with a single city row 0 is that city and no offset
                                // applies.
                                if(cityItems.size() > 1){
                                    displayList.add(0,"全省");
                                }

                                areaPop.setSubAreaData(displayList);
                                // The first city row starts checked, so the popup opens with the
                                // province-wide or single-city choice selected.
                                cityAdapter.checkedStates.set(0, true);
                                cityAdapter.notifyDataSetChanged();
                            } else {
                                areaPop.setSecondListVisibility(View.GONE);
                            }
                        } else {
                            areaPop.setSecondListVisibility(View.GONE);
                        }
                    }
                    areaAdapter.notifyDataSetChanged();
                    // Stored after the branch above, so the comparison at the start of the next
                    // tap sees the previous province.
                    selectedProvinceIndex = position;
                    break;
                case R.id.listView2:
                    cityAdapter.selectedPosition = position;
                    // Only the first city tap after a province tap removes
                    // provinceFilter.values[0], the value that tap added, so the city choices that
                    // follow replace it.
                    if (resetFirstValue) {
                        provinceFilter.values.remove(0);
                        resetFirstValue = false;
                    }

                    if (TextUtils.isEmpty(cityFilter.fieldName)) {
                        cityFilter.fieldName = cityFieldName;
                    }

                    // Row 0 clears every check and all city values, then selects either the whole
                    // province (when several cities exist) or the only city.
                    if (position == 0) {
                        selectedCityNames = "";

                        areaPop.setProvinceName(cityAdapter.getItems().get(position));
                        for (int i = 0, size = cityAdapter.getItems().size(); i < size; i++) {
                            cityAdapter.checkedStates.set(i, false);
                        }

                        if (cityFilter.values.size() > 0) {
                            cityFilter.values.clear();
                        }

                        // With one city there is no province-wide row, so row 0 is
                        // cityItems.get(0) and it goes into the city filter instead of the
                        // province filter.
                        if(cityItems.size() != 1) {
                            provinceFilter.values.add(String.valueOf(provinceItems.get(selectedProvinceIndex - 1).value));
                        }else {
                            cityFilter.values.add(String.valueOf(cityItems.get(position).value));
                        }
                        cityAdapter.checkedStates.set(position, true);
                    } else {
                        // Any other row toggles that city, so several cities can be selected
                        // together, and the province-wide row is unchecked.
                        cityAdapter.checkedStates.set(0, false);

                        String currentCityName = cityAdapter.getItems().get(position);
                        if (cityAdapter.checkedStates.get(position)) {
                            if (selectedCityNames.contains(currentCityName)) {
                                // Removes ",name" from the joined names: unchecking B in ",A,B"
                                // leaves ",A".
                                selectedCityNames = selectedCityNames.replace("," + currentCityName, "");
                            }

                            cityAdapter.checkedStates.set(position, false);
                            // Removes by value (List.remove(Object)); row p maps to
                            // cityItems.get(p - 1) because of the province-wide row.
                            cityFilter.values.remove(String.valueOf(cityItems.get(position - 1).value));
                        } else {
                            cityFilter.values.add(String.valueOf(cityItems.get(position - 1).value));
                            selectedCityNames += "," + currentCityName;
                            cityAdapter.checkedStates.set(position, true);
                        }

                        // A bare "," has no names left and falls back to the province-wide label;
                        // otherwise the leading comma is dropped for display.
                        if (!TextUtils.equals(selectedCityNames, ",")) {
                            if (selectedCityNames.startsWith(",")) {
                                StringBuilder stringBuilder = new StringBuilder(selectedCityNames);
                                stringBuilder.replace(0, 1, "");

                                areaPop.setProvinceName(stringBuilder.toString());
                            } else {
                                areaPop.setProvinceName(selectedCityNames);
                            }
                        } else {
                            areaPop.setProvinceName("全省");
                        }

                        // Counts checked city rows after row 0; when none or all are checked the
                        // selection collapses to the whole province. With three cities, four rows,
                        // checking all three gives counter 3, which equals 4 - 1.
                        int allCityCount = cityAdapter.checkedStates.size();
                        int counter = 0;

                        for (int i = 1; i < allCityCount; i++) {
                            if (cityAdapter.checkedStates.get(i)) {
                                counter++;
                            }
                        }

                        if (counter == cityAdapter.getItems().size() - 1 || counter == 0) {
                            areaPop.setProvinceName(cityAdapter.getItems().get(0));

                            cityAdapter.checkedStates.set(0, true);
                            cityFilter.values.clear();
                            selectedCityNames = "";

                            // The province value is added back only for a real province row, never
                            // for the country row (0) or no choice (-1).
                            if (selectedProvinceIndex > 0) {
                                provinceFilter.values.add(String.valueOf(provinceItems.get(selectedProvinceIndex - 1).value));
                            }

                            for (int i = 1, size = cityAdapter.checkedStates.size(); i < size; i++) {
                                cityAdapter.checkedStates.set(i, false);
                            }
                        }
                    }
                    cityAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Handles the area popup's buttons: relocate, use the located city, confirm, and reset the
     * city checks.
     */
    private View.OnClickListener areaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.get_location_btn:
                    // Stopping first keeps a single listener registration before a new location
                    // request.
                    stopLocation();
                    startLocation();
                    break;
                case R.id.location_province_btn:
                    // Acts only when the located city code matches a city in the province data; it
                    // then filters by the saved chosen city id alone and reloads, but only when
                    // that id is non-empty.
                    if (registerLoginReceiver()) {
                        String chooseCityId = SharedPreferencesManager.getInstance().getChooseCityId();

                        provinceFilter.values.clear();
                        cityFilter.values.clear();

                        if (TextUtils.isEmpty(cityFilter.fieldName)) {
                            cityFilter.fieldName = cityFieldName;
                        }
                        if (!TextUtils.isEmpty(chooseCityId)) {
                            cityFilter.values.add(chooseCityId);
                            reloadSearch();
                            areaPop.dismiss();
                        }
                    }
                    break;
                case R.id.next_step_btn:
                    // Confirm closes the popup and reloads with whatever province and city values
                    // the list taps collected.
                    areaPop.dismiss();
                    reloadSearch();
                    break;
                case R.id.reset_text:
                    // Reset unchecks every city row, checks row 0 again and sets the province
                    // filter back to just the selected province; it does not reload until confirm.
                    for (int i = 0, counter = cityAdapter.checkedStates.size(); i < counter; i++) {
                        if (cityAdapter.checkedStates.get(i)) {
                            cityAdapter.checkedStates.set(i, false);
                        }
                    }

                    selectedCityNames = "";
                    if (cityAdapter.checkedStates.size() > 0) {
                        cityAdapter.checkedStates.set(0, true);
                        cityAdapter.notifyDataSetChanged();

                        areaPop.setProvinceName(cityAdapter.getItems().get(0));
                    }

                    provinceFilter.values.clear();
                    if (selectedProvinceIndex > 0) {
                        provinceFilter.values.add(String.valueOf(provinceItems.get(selectedProvinceIndex - 1).value));
                    }

                    break;
            }
        }
    };

    /**
     * Items of the province filter whose display is "省", rebuilt on each successful response; the
     * list handlers read it with the row index minus one.
     */
    private List<SearchResultFilterItemInfo> provinceItems = new ArrayList<>();
    /**
     * Cities of the province most recently tapped in the area popup.
     */
    private List<SearchResultFilterItemInfo> cityItems = new ArrayList<>();


    /**
     * A RESULT_OK with a non-empty "searchKey" from the search input page becomes the new keyword
     * and reloads. Result codes 10 and 8 are passed to this page's own caller and this page
     * finishes, so a stack of these pages closes together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            searchKey = data.getStringExtra("searchKey");
            if (!TextUtils.isEmpty(searchKey)) {
                holder.title.setSearchText(searchKey);
                reloadSearch();
            }
        }else if (resultCode == 10){
            setResult(10);
            finish();
        }else if(resultCode == 8){
            setResult(8);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is obtained before startLocation because startLocation registers with it;
        // onStart asks for location again each time the page becomes visible.
        locationManager = TencentLocationManager.getInstance(this);

        startLocation();
    }

    @Override
    public void onDestroy() {
        // Drops the search parameters saved on the first load and undoes the callback registration
        // made in onFirstFocus.
        pageStart = 0;
        super.onDestroy();

        SharedPreferencesManager.getInstance().removeSaveOldSearchParam();
        CallBackManager.getIns().removeSearchRightConfirmBtnClick();
    }

    /**
     * Consumes every key by returning true; back closes the drawer when it is open and otherwise
     * leaves the page, and in both cases the keyboard is hidden.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (menuDrawer.isMenuVisible()) {
                menuDrawer.closeMenu();
            } else {
                popView();
            }

            hiddenKeyboard();
        }

        return true;
    }

    /**
     * Shows the located city without the character 市, or a failure label when the city is empty,
     * then derives the city code that registerLoginReceiver compares.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        tencentLocation.getProvince();
        String cityName = tencentLocation.getCity();
        if(!TextUtils.isEmpty(cityName)) {
            cityName = cityName.replace("市", "").trim();
            areaPop.setLocationText(cityName);
        } else {
            areaPop.setLocationText("定位失败");
        }

        cityCode = tencentLocation.getCityCode();
        if (!TextUtils.isEmpty(cityCode)) {
            StringBuilder stringBuilder = new StringBuilder(cityCode);
            // Codes of at least six characters that do not end in "00" get their last two
            // characters replaced, so 440305 becomes 440300; shorter codes or codes already ending
            // in "00" stay as they are.
            if (!cityCode.endsWith("00") && cityCode.length() >= 6) {
                stringBuilder.replace(cityCode.length() - 2, cityCode.length(), "00");
                cityCode = stringBuilder.toString();
            }
        }

        // Uses the selector drawable when the located city is in the province data and the grey
        // color when it is not.
        if (registerLoginReceiver()) {
            areaPop.setLocationBackground(false, R.drawable.red_gray_selector);
        } else {
            areaPop.setLocationBackground(true, R.color.a_gray_3);
        }

        // One result is enough, so updates stop after the first callback.
        stopLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopLocation();// stop location service
    }

    @Override
    public void onResume() {
        super.onResume();

        holder.title.refreshUnreadCount();
    }

    /**
     * Receives drawer actions by source tag: "GoodsSearch" replaces filterMap with the map in
     * data[0] (an unchecked cast), "isSelf" and "isCurUserStore" switch between self-run goods,
     * the user's own store and all goods, and "reset" restores the first-load request. Every call
     * ends in a reload, whatever the tag.
     */
    @Override
    public void onSearchRightConfirmBtnClick(String source, Object... data) {
        if (TextUtils.equals(source, "GoodsSearch")) {
            if (data != null && data.length > 0) {
                filterMap.clear();
                filterMap = (Map<String, List<String>>) data[0];
            }
        }

        if (TextUtils.equals(source, "isSelf")) {
            if (data != null && data.length > 0) {
                if ((boolean) data[0]) {
                    // storeId is zeroed as well, since loadSearchPage would otherwise copy a
                    // non-zero storeId back into pageParam.
                    pageParam.isSelf = "Y";
                    pageParam.storeId = null;
                    storeId = 0;
                } else {
                    pageParam.isSelf = null;
                    storeId = 0;
                    pageParam.storeId = null;
                }
            }
        } else if (TextUtils.equals(source, "isCurUserStore")) {
            if (data != null && data.length > 0) {
                if ((boolean) data[0]) {
                    pageParam.isSelf = null;
                    // pageParam.storeId is not set here; the next loadSearchPage copies the
                    // non-zero storeId into it.
                    storeId = SharedPreferencesManager.getInstance().getUserStoreId();
                } else {
                    storeId = 0;
                    pageParam.isSelf = null;
                    pageParam.storeId = null;
                }
            }
        }

        if (TextUtils.equals(source, "reset")) {
            // Reset clears both area filters, unchecks the grid and swaps in the request saved on
            // the first load, or a new one when nothing was saved.
            refreshPending = true;
            provinceFilter.values.clear();
            cityFilter.values.clear();

            if (filterAdapter != null) {
                for (int i = 0; i < filterAdapter.checkedStates.size(); i++) {
                    filterAdapter.checkedStates.set(i, false);
                }
                filterAdapter.notifyDataSetChanged();
            }

            filterMap.clear();

            pageParam = SharedPreferencesManager.getInstance().getSaveOldSearchParam();
            if (pageParam == null) {
                pageParam = new PageParam();
            }
        }

        reloadSearch();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startLocation();
    }

    /**
     * Registers this activity for updates, which arrive in onLocationChanged; request level 3 is
     * passed to the location library as is.
     */
    public void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        locationManager.requestLocationUpdates(request, this);
    }

    public void stopLocation() {
        locationManager.removeUpdates(this);
    }


    private void resetPage() {
        pageStart = 0;
    }

    /**
     * The first load shows the full-screen loading view and later loads show the small progress
     * bar; each is shown only when it is GONE.
     */
    private void showProgress() {
        if (firstLoad) {
            if (holder.progressView != null && holder.progressView.getVisibility() == View.GONE) {
                holder.progressView.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.progressBar != null && holder.progressBar.getVisibility() == View.GONE) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    // whether the located city is one of the cities offered by the province filters
    private boolean registerLoginReceiver() {
        // Scans every province's cities and stops at the first item whose value equals cityCode.
        boolean found = false;
        for (int i = 0, counter = provinceItems.size(); i < counter; i++) {
            SearchResultFilterItemInfo provinceItem = provinceItems.get(i);
            if (provinceItem.city != null && provinceItem.city.items != null) {
                for (int j = 0, sum = provinceItem.city.items.size(); j < sum; j++) {
                    SearchResultFilterItemInfo cityItem = provinceItem.city.items.get(j);
                    if (TextUtils.equals(cityCode, cityItem.value)) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                break;
            }
        }
        return found;
    }

    /**
     * Highlights the default-sort tab and clears the sort fields without reloading; the reload
     * comes when a row in the sort popup is picked.
     */
    private void showComprehensiveSort() {
        holder.comprehensiveSortText.setTextColor(RED_1);
        holder.saleAmountText.setTextColor(BLACK_2);
        holder.distanceText.setTextColor(BLACK_2);
        holder.priceText.setTextColor(BLACK_2);

        pageParam.sortName = null;
        pageParam.sortType = null;

        // The triangle is picked from the popup state before showAsDropDown opens it.
        if (sortPopup.isShowing()) {
            holder.comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_hl);
        } else {
            holder.comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_shang_hl);
        }
        holder.priceTriangle.setImageResource(R.drawable.ico_triangle_xia_normal);

        sortPopup.showAsDropDown(holder.headerContainer);

        comprehensiveSortOpen = true;
        priceSortOpen = false;
        distanceSortSelected = false;
    }

    /**
     * Sorts by distance, descending, and reloads at once, with no popup.
     */
    private void sortByDistance() {
        holder.comprehensiveSortText.setTextColor(BLACK_2);
        holder.saleAmountText.setTextColor(BLACK_2);
        holder.priceText.setTextColor(BLACK_2);
        holder.distanceText.setTextColor(RED_1);

        pageParam.sortType = "desc";
        pageParam.sortName = "distance";

        reloadSearch();

        comprehensiveSortOpen = false;
        priceSortOpen = false;
        distanceSortSelected = true;
    }

    /**
     * Highlights the price tab and opens the area popup under the header; its triangle is picked
     * from the popup state before showing it.
     */
    private void showPriceSort() {
        if (areaPop.isShowing()) {
            holder.priceTriangle.setImageResource(R.drawable.ico_triangle_xia_hl);
        } else {
            holder.priceTriangle.setImageResource(R.drawable.ico_triangle_shang_hl);
        }
        holder.comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_normal);

        holder.saleAmountText.setTextColor(BLACK_2);
        holder.priceText.setTextColor(RED_1);
        holder.comprehensiveSortText.setTextColor(BLACK_2);
        holder.distanceText.setTextColor(BLACK_2);

        areaPop.showAsDropDown(holder.headerContainer);

        priceSortOpen = true;
        comprehensiveSortOpen = false;
        distanceSortSelected = false;
    }

    /**
     * Sorts by sales volume, descending, and reloads at once.
     */
    private void sortBySales() {
        pageParam.sortName = "sale_volume";
        pageParam.sortType = "desc";

        holder.saleAmountText.setTextColor(RED_1);
        holder.priceText.setTextColor(BLACK_2);
        holder.comprehensiveSortText.setTextColor(BLACK_2);
        holder.distanceText.setTextColor(BLACK_2);

        holder.comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_normal);
        holder.priceTriangle.setImageResource(R.drawable.ico_triangle_xia_normal);

        reloadSearch();
    }

    /**
     * Hides both progress indicators and shows the error view exactly when hasError is true.
     */
    private void updateLoadingState() {
        if (holder.progressView != null && holder.progressView.getVisibility() == View.VISIBLE) {
            holder.progressView.setVisibility(View.GONE);
        }

        if (holder.progressBar != null && holder.progressBar.getVisibility() == View.VISIBLE) {
            holder.progressBar.setVisibility(View.GONE);
        }

        if (hasError) {
            holder.loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            holder.loadingErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return "商品搜索";
    }

    /**
     * onFirstFocus inflates this layout again as the drawer's content, and Holder binds to that
     * copy.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.goods_search_container;
    }

    @Override
    protected void onFirstFocus() {
        // The value lists must exist before any area handler or loadSearchPage reads or clears
        // them.
        provinceFilter.values = new ArrayList<>();
        cityFilter.values = new ArrayList<>();

        // The drawer overlays from the right; its content is the search layout and its menu is a
        // container that hosts SearchSiftFragment.
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.RIGHT);
        View view = layoutInflater.inflate(R.layout.goods_search_container, null);
        menuDrawer.setContentView(view);
        menuDrawer.setMenuView(R.layout.fragment_container);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction siftTransaction = fragmentManager.beginTransaction();

        siftFragment = new SearchSiftFragment();
        Bundle bundle = new Bundle();
        // The drawer fragment receives isTopic through its arguments.
        bundle.putBoolean("isTopic",isTopic);
        siftFragment.setArguments(bundle);

        siftTransaction.add(R.id.fragment_container, siftFragment);
        siftTransaction.commitAllowingStateLoss();

        holder = new Holder(view);
        holder.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                appBarOffset = offset;
            }
        });

        holder.ptrFrameLayout.setLoadingMinTime(1000);
        holder.ptrFrameLayout.disableWhenHorizontalMove(true);

        holder.ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the app bar is fully expanded (offset 0) and
                // the list cannot scroll further up.
                return appBarOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, holder.listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads from the first page, and the response handler ends the refresh
                // indicator.
                reloadSearch();
            }
        });

        goodsAdapter = new GoodsSearchAdapter(screenWidth, this);
        goodsAdapter.setSelectMode(isTopic);
        goodsAdapter.setMaxSelect(maxSelectGoodsCount);
        goodsAdapter.setKeyword(searchKey);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        holder.listView.setLayoutManager(layoutManager);
        holder.listView.setAdapter(goodsAdapter);
        holder.listView.setHasFixedSize(true);
        // Loads the next page when scrolling stops with the last item visible, the list is not
        // empty and the last page was full.
        holder.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisiblePosition == goodsAdapter.getItemCount() - 1 && goodsAdapter.getSpus().size() > 0 && hasMore) {
                        loadSearchPage(pageStart);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Updated on every scroll so the idle check sees the current last visible row.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // In topic mode, goods already chosen arrive in the "selectGoods" extra and are
        // preselected, and the title's right button returns the selection.
        if (isTopic) {
            ArrayList selectedGoods = (ArrayList) getIntent().getExtras().getSerializable("selectGoods");
            if (selectedGoods != null) {
                goodsAdapter.getSelectedSpus().clear();
                goodsAdapter.getSelectedSpus().addAll(selectedGoods);
            }

            holder.title.setMsgLayoutVisibility(View.GONE);
            TextView textView = holder.title.getRightLayout();
            int sidePadding = AppUtil.dp2px(4.5f);
            textView.setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_corner4_bg));
            holder.title.setRightText("追加");
            holder.title.setRightTextColor(getResources().getColor(R.color.white_color));
            holder.title.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection shows a message and keeps the page open.
                    if (goodsAdapter.getSelectedSpus().size() == 0) {
                        showShortSnackbar("请选择商品要添加的商品");
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("selectGoods", (Serializable) goodsAdapter.getSelectedSpus());
                    // The caller gets the selected goods under "selectGoods".
                    setResult(RESULT_OK, intent);
                    popView();
                }
            });
        }

        // Shows the current keyword, or a prompt when there is none.
        if (!TextUtils.isEmpty(searchKey)) {
            holder.title.setSearchText(searchKey);
        } else {
            holder.title.setSearchText("请输入商品名称");
        }

        // Logistic search replaces that text with its own prompt; other searches hide the price
        // tab that opens the area popup.
        if (isLogistic) {
            holder.title.setSearchText("请输入物流商品名称");
        } else {
            holder.priceLayout.setVisibility(View.GONE);
        }

        // The back arrow finishes with RESULT_OK and no extras.
        holder.title.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenKeyboard();
                setResult(RESULT_OK);
                popView();
            }
        });

        holder.title.setSearchLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from SearchCommonActivity, the page returns the category ids to it
                // instead of stacking another search input page.
                if (pageFrom != null && TextUtils.equals("SearchCommonActivity", pageFrom)) {
                    Intent intent = new Intent();
                    if (catIds != null && catIds.size() > 0) {
                        intent.putIntegerArrayListExtra("catIdList", catIds);
                    }

                    setResult(RESULT_OK, intent);
                    popView();
                } else {
                    Bundle bundle = new Bundle();
                    if (isLogistic) {
                        bundle.putString("type", "logistic");
                    }
                    bundle.putBoolean("isTopic",isTopic);
                    bundle.putIntegerArrayList("catIdList", catIds);

                    // Otherwise the search input page opens with request code 0, and its
                    // "searchKey" result is handled in onActivityResult.
                    pushActivityForResult(SearchCommonActivity.class, bundle, 0);
                }
            }
        });

        holder.title.setIsSettingBg(true);

        // Replaced here after the UI setup; the search box handler above reads the field only when
        // tapped, so it sees this value.
        catIds = getIntent().getIntegerArrayListExtra("catIdList");

        // default order
        pageParam.sortName = null;
        pageParam.sortType = null;

        // A store-scoped search hides the price tab and gives the sift container a weight of 1
        // with zero width.
        if (storeId > 0) {
            holder.priceLayout.setVisibility(View.GONE);

            layoutParams = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            holder.siftContainer.setLayoutParams(layoutParams);
        }

        // The first page is requested here; initSortPopup then creates the area popup that the
        // response handler and the area listeners use.
        loadSearchPage(pageStart);
        initSortPopup();

        // The city adapter can only be read after initSortPopup has created the popup.
        cityAdapter = (ListPopWindowAdapter) areaPop.getSubAreaAdapter();

        // Registers this activity so drawer confirm actions reach onSearchRightConfirmBtnClick.
        CallBackManager.getIns().setOnSearchRightConfirmBtnClickListener(this);

        siftFragment.setItemClickListener(new SearchSiftFragment.AreaSearchItemClickListener() {
            @Override
            public void onAreaItemClick(String action, SearchResultFilterItemInfo item) {
                // "all" drops both area filters and reloads; resetFirstValue is set as it is for a
                // province tap in the popup.
                if (TextUtils.equals(action, "all")) {
                    resetFirstValue = true;
                    cityFilter.values.clear();
                    provinceFilter.values.clear();
                    selectedCityNames = "";

                    reloadSearch();
                } else if (TextUtils.equals("province", action)) {
                    // 选择省份请求页面时，需要重置城市相关的参数
                    provinceFilter.values.clear();

                    cityFilter.values.clear();
                    // The city field name is cleared so only the province filter applies until a
                    // city is picked again.
                    cityFilter.fieldName = null;

                    if (TextUtils.isEmpty(provinceFilter.fieldName)) {
                        provinceFilter.fieldName = provinceFieldName;
                    }

                    if(item != null) {
                        provinceFilter.values.add(item.value);
                    }

                    reloadSearch();
                } else if (TextUtils.equals("city", action)) {
                    // A drawer city pick keeps the province filter and replaces the city values
                    // with this one city.
                    cityFilter.fieldName = cityFieldName;
                    cityFilter.values.clear();

                    if(item != null) {
                        cityFilter.values.add(item.value);
                    }

                    reloadSearch();
                }
            }

            @Override
            public void onFilterItemClick(SearchResultFilterInfo filter, SearchResultFilterItemInfo item) {
                if (item == null) {
                    return;
                }

                if (!TextUtils.equals(filter.fieldName, searchFilter)) {
                    return;
                }

                for (int i = 0, size = filterAdapter.getFilterItems().size(); i < size; i++) {
                    if (TextUtils.equals(item.display, filterAdapter.getFilterItems().get(i).display)) {
                        if (filterAdapter.checkedStates.get(i)) {
                            filterAdapter.checkedStates.set(i, false);
                        } else {
                            filterAdapter.checkedStates.set(i, true);
                        }
                        filterAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });

        // The grid adapter needs holder, so this runs after the holder is bound.
        initFilterGrid();

        if (!TextUtils.isEmpty(navKey)) {
            loadNavBanner();
        }
    }

    /**
     * Shows the "singleImg" items as a banner whose height comes from the first image that is not
     * a GIF, or from a fixed ratio. An empty or null list hides the banner.
     */
    private void showSingleImgBanner(final List<MainPageSectionItemVO> sectionItemVO) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
            holder.singleImgBannerLayout.setVisibility(View.VISIBLE);

            // use large size
            String imageUrl = null;
            for(MainPageSectionItemVO vo : sectionItemVO){
                // glide 不能显示gif 动图
                if(!BaseGlideBuilder.getInstance().isLoadGif(vo.itemImg)){
                    // The suffix is appended to the URL of the first image that is not a GIF, and
                    // the loop stops there.
                    imageUrl = vo.itemImg + "!L";
                    break;
                }
            }

            if (TextUtils.isEmpty(imageUrl)) {
                // With no such image the height is width × 11 / 40, multiplied first so integer
                // division truncates once: 1080 gives 297.
                final int height = screenWidth * 11 / 40;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                holder.singleImgConvenientBanner.setLayoutParams(layoutParams);

                if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
                    holder.singleImgConvenientBanner.setPages(
                            new CBViewHolderCreator() {
                                @Override
                                public Object createHolder() {
                                    return new NetworkImageHolderView(screenWidth, height);
                                }
                            }, sectionItemVO)
                            .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});
                }
            } else {
                GlideUtil.getInstance().loadImage(currentActivity, imageUrl,
                        "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);

                                // A failed load falls back to the same 11 / 40 height.
                                final int height = screenWidth * 11 / 40;
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                                holder.singleImgConvenientBanner.setLayoutParams(layoutParams);

                                if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
                                    holder.singleImgConvenientBanner.setPages(
                                            new CBViewHolderCreator() {
                                                @Override
                                                public Object createHolder() {
                                                    return new NetworkImageHolderView(screenWidth, height);
                                                }
                                            }, sectionItemVO)
                                            .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});
                                }
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // The banner takes the bitmap's aspect ratio at full width: a
                                // 750×300 image on a 1080-wide screen gives 1080 × 300 / 750 =
                                // 432.
                                final int sectionHeight = screenWidth * height / width;

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sectionHeight);
                                holder.singleImgConvenientBanner.setLayoutParams(layoutParams);

                                if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
                                    holder.singleImgConvenientBanner.setPages(
                                            new CBViewHolderCreator() {
                                                @Override
                                                public Object createHolder() {
                                                    return new NetworkImageHolderView(screenWidth, sectionHeight);
                                                }
                                            }, sectionItemVO)
                                            .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});
                                }
                            }
                        });
            }

            // A single item neither loops, swipes nor turns; more items turn every 5000 ms.
            if (sectionItemVO.size() == 1) {
                holder.singleImgConvenientBanner.setCanLoop(false);
                holder.singleImgConvenientBanner.setManualPageable(false);
                holder.singleImgConvenientBanner.stopTurning();
            } else {
                holder.singleImgConvenientBanner.setCanLoop(true);
                holder.singleImgConvenientBanner.setManualPageable(true);
                holder.singleImgConvenientBanner.startTurning(5000);
            }
        } else {
            holder.singleImgBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the section's layout id to one of four inflated layouts and adds it to the section
     * container; an unknown id leaves the container visible but empty. Views are appended with
     * addView, so each call adds to what is already there.
     */
    private void showSectionLayout(String sectionLayoutId, List<MainPageSectionItemVO> sectionItemVO,
                                   final Map<String, String> sectionLayoutParam) {
        if (TextUtils.isEmpty(sectionLayoutId) || !FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
            holder.sectionVariableLayout.setVisibility(View.GONE);
            return;
        } else {
            holder.sectionVariableLayout.setVisibility(View.VISIBLE);
        }

        // Both "layout_2-4" and "layout_3-4" inflate the same four-column grid and build its
        // adapter with the "layout_2-4" mode.
        int layoutId = -1;
        switch (sectionLayoutId) {
            case "layout_nest_1-3-3":
                layoutId = 0;
                break;
            case "appFun":
                layoutId = 1;
                break;
            case "layout_2-4":
                layoutId = 2;
                break;
            case "layout_3-4":
                layoutId = 3;
                break;
        }

        switch (layoutId) {
            case 0:
                // Item 0 becomes the full-width background and items 1 to 6 fill six slots a third
                // of the screen wide; items past index 6 are not shown.
                View nestLayout = View.inflate(GoodsSearchActivity.this, R.layout.new_main_page_layout_nest_1_3_3, null);
                final ViewHolderNest1_3_3 viewHolderNest1_3_3 = new ViewHolderNest1_3_3(nestLayout);
                holder.sectionVariableLayout.addView(nestLayout);

                if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
                    // load bg image
                    if (sectionItemVO.size() >= 1) {
                        GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, sectionItemVO.get(0).itemImg + "!L",
                                "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int realWidth = screenWidth;
                                        // The background height keeps the bitmap's ratio: a
                                        // 750×400 image on a 1080-wide screen gives 1080 × 400 /
                                        // 750 = 576.
                                        int realHeight = realWidth * resource.getHeight() / resource.getWidth();

                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realWidth, realHeight);
                                        viewHolderNest1_3_3.bgImg.setLayoutParams(layoutParams);

                                        bindItemClick(viewHolderNest1_3_3.bgImg, sectionItemVO.get(0), 0);
                                        viewHolderNest1_3_3.bgImg.setImageBitmap(resource);
                                    }
                                });
                    }

                    if (sectionItemVO.size() >= 2) {
                        GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, sectionItemVO.get(1).itemImg + "!M",
                                "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int realWidth = screenWidth / 3;
                                        // Width is divided by 3 before multiplying, so on a 1080
                                        // screen a square image gives 360 × 360, and a remainder
                                        // of screenWidth / 3 is dropped.
                                        int realHeight = screenWidth / 3 * resource.getHeight() / resource.getWidth();

                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realHeight);
                                        viewHolderNest1_3_3.nestImg1.setLayoutParams(layoutParams);
                                        viewHolderNest1_3_3.nestImg1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                        bindItemClick(viewHolderNest1_3_3.nestImg1, sectionItemVO.get(1), 1);
                                        viewHolderNest1_3_3.nestImg1.setImageBitmap(resource);

                                        // Once slot 1's bitmap is ready, slots 2 to 6 are loaded
                                        // again at slot 1's size; the separate loads below size
                                        // each slot from its own bitmap, so the last callback to
                                        // finish sets a slot's size.
                                        if (sectionItemVO.size() >= 3) {
                                            loadSectionImage(viewHolderNest1_3_3.nestImg2, realWidth, realHeight,
                                                    sectionItemVO.get(2), "!M", 2);
                                        }

                                        if (sectionItemVO.size() >= 4) {
                                            loadSectionImage(viewHolderNest1_3_3.nestImg3, realWidth, realHeight,
                                                    sectionItemVO.get(3), "!M", 3);
                                        }

                                        if (sectionItemVO.size() >= 5) {
                                            loadSectionImage(viewHolderNest1_3_3.nestImg4, realWidth, realHeight,
                                                    sectionItemVO.get(4), "!M", 4);
                                        }

                                        if (sectionItemVO.size() >= 6) {
                                            loadSectionImage(viewHolderNest1_3_3.nestImg5, realWidth, realHeight,
                                                    sectionItemVO.get(5), "!M", 5);
                                        }

                                        if (sectionItemVO.size() >= 7) {
                                            loadSectionImage(viewHolderNest1_3_3.nestImg6, realWidth, realHeight,
                                                    sectionItemVO.get(6), "!M", 6);
                                        }
                                    }
                                });
                    }

                    if (sectionItemVO.size() >= 3) {
                        GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, sectionItemVO.get(2).itemImg + "!M",
                                "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int realWidth = screenWidth / 3;
                                        int realHeight = screenWidth / 3 * resource.getHeight() / resource.getWidth();

                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realHeight);
                                        viewHolderNest1_3_3.nestImg2.setLayoutParams(layoutParams);
                                        viewHolderNest1_3_3.nestImg2.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                        bindItemClick(viewHolderNest1_3_3.nestImg2, sectionItemVO.get(2), 2);
                                        viewHolderNest1_3_3.nestImg2.setImageBitmap(resource);
                                    }
                                });
                    }

                    if (sectionItemVO.size() >= 4) {
                        GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, sectionItemVO.get(3).itemImg + "!M",
                                "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int realWidth = screenWidth / 3;
                                        int realHeight = screenWidth / 3 * resource.getHeight() / resource.getWidth();

                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realHeight);
                                        viewHolderNest1_3_3.nestImg3.setLayoutParams(layoutParams);
                                        viewHolderNest1_3_3.nestImg3.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                        bindItemClick(viewHolderNest1_3_3.nestImg3, sectionItemVO.get(3), 3);
                                        viewHolderNest1_3_3.nestImg3.setImageBitmap(resource);
                                    }
                                });
                    }

                    if (sectionItemVO.size() >= 5) {
                        GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, sectionItemVO.get(4).itemImg + "!M",
                                "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int realWidth = screenWidth / 3;
                                        int realHeight = screenWidth / 3 * resource.getHeight() / resource.getWidth();

                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realHeight);
                                        viewHolderNest1_3_3.nestImg4.setLayoutParams(layoutParams);
                                        viewHolderNest1_3_3.nestImg4.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                        bindItemClick(viewHolderNest1_3_3.nestImg4, sectionItemVO.get(4), 4);
                                        viewHolderNest1_3_3.nestImg4.setImageBitmap(resource);
                                    }
                                });
                    }

                    if (sectionItemVO.size() >= 6) {
                        GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, sectionItemVO.get(5).itemImg + "!M",
                                "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int realWidth = screenWidth / 3;
                                        int realHeight = screenWidth / 3 * resource.getHeight() / resource.getWidth();

                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realHeight);
                                        viewHolderNest1_3_3.nestImg5.setLayoutParams(layoutParams);
                                        viewHolderNest1_3_3.nestImg5.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                        bindItemClick(viewHolderNest1_3_3.nestImg5, sectionItemVO.get(5), 5);
                                        viewHolderNest1_3_3.nestImg5.setImageBitmap(resource);
                                    }
                                });
                    }

                    if (sectionItemVO.size() >= 7) {
                        GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, sectionItemVO.get(6).itemImg + "!M",
                                "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                                new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int realWidth = screenWidth / 3;
                                        int realHeight = screenWidth / 3 * resource.getHeight() / resource.getWidth();

                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realHeight);
                                        viewHolderNest1_3_3.nestImg6.setLayoutParams(layoutParams);
                                        viewHolderNest1_3_3.nestImg6.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                        bindItemClick(viewHolderNest1_3_3.nestImg6, sectionItemVO.get(6), 6);
                                        viewHolderNest1_3_3.nestImg6.setImageBitmap(resource);
                                    }
                                });
                    }
                }
                break;
            case 1:
                View categoryLayout = View.inflate(GoodsSearchActivity.this, R.layout.main_page_category_section, null);
                if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
                    // Unlike the other layouts, this one is added to the container only when there
                    // are items.
                    categoryLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

                    final CategoryHolder categoryHolder = new CategoryHolder(categoryLayout);
                    MainFragmentAppFuncAdapter appFuncAdapter = new MainFragmentAppFuncAdapter(GoodsSearchActivity.this,
                            screenWidth, 5, "appFun");
                    // A five-column grid of function entries; an item with an empty pageId is
                    // given "appFun" for good, so onSectionItemClick uses its app name.
                    categoryHolder.gridViewAppFunc.setAdapter(appFuncAdapter);
                    if (appFuncAdapter.getItems() != null && appFuncAdapter.getItems().size() > 0) {
                        appFuncAdapter.getItems().clear();
                    }
                    appFuncAdapter.getItems().addAll(sectionItemVO);
                    appFuncAdapter.notifyDataSetChanged();

                    categoryHolder.gridViewAppFunc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (TextUtils.isEmpty(sectionItemVO.get(position).pageId)) {
                                sectionItemVO.get(position).pageId = "appFun";
                            }

                            onSectionItemClick(sectionItemVO.get(position).pageId, sectionItemVO.get(position).sectionItemPageParam, position);
                        }
                    });

                    // load bg image
                    if (FaunaCommonUtil.getInstance().mapContainsKey(sectionLayoutParam, BG_IMG_KEY)) {
                        final String bgImgUrl = sectionLayoutParam.get(BG_IMG_KEY);
                        if (!TextUtils.isEmpty(bgImgUrl)) {
                            GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, bgImgUrl + "!L",
                                    "bitmap", FaunaCommonUtil.getInstance().optionsSource,
                                    new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            categoryHolder.gridViewAppFunc.setBackgroundDrawable(new BitmapDrawable(resource));
                                        }
                                    });

                        }
                    }

                    holder.sectionVariableLayout.addView(categoryLayout);
                }
                break;
            case 2:
                View shoppingLayout_4 = View.inflate(GoodsSearchActivity.this, R.layout.main_fragment_grid_columns_4_layout, null);
                final ViewHolderLayout3_4 viewHolderLayout_4 = new ViewHolderLayout3_4(shoppingLayout_4);
                holder.sectionVariableLayout.addView(shoppingLayout_4);

                if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
                    shoppingLayout_4.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // A four-column grid; taps go through onSectionItemClick with the grid
                    // position.
                    MainFragmentAppFuncAdapter grid4Adapter = new MainFragmentAppFuncAdapter(GoodsSearchActivity.this,
                            screenWidth, 4, "layout_2-4");
                    viewHolderLayout_4.gridView4.setAdapter(grid4Adapter);
                    if (grid4Adapter.getItems() != null && grid4Adapter.getItems().size() > 0) {
                        grid4Adapter.getItems().clear();
                    }
                    grid4Adapter.getItems().addAll(sectionItemVO);
                    grid4Adapter.notifyDataSetChanged();

                    viewHolderLayout_4.gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (TextUtils.isEmpty(sectionItemVO.get(position).pageId)) {
                                sectionItemVO.get(position).pageId = "appFun";
                            }

                            onSectionItemClick(sectionItemVO.get(position).pageId, sectionItemVO.get(position).sectionItemPageParam, position);
                        }
                    });
                }
                break;
            case 3:
                View shoppingLayout = View.inflate(GoodsSearchActivity.this, R.layout.main_fragment_grid_columns_4_layout, null);
                final ViewHolderLayout3_4 viewHolderLayout3_4 = new ViewHolderLayout3_4(shoppingLayout);
                holder.sectionVariableLayout.addView(shoppingLayout);

                if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemVO)) {
                    shoppingLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    MainFragmentAppFuncAdapter grid4Adapter = new MainFragmentAppFuncAdapter(GoodsSearchActivity.this,
                            screenWidth, 4, "layout_2-4");
                    viewHolderLayout3_4.gridView4.setAdapter(grid4Adapter);
                    if (grid4Adapter.getItems() != null && grid4Adapter.getItems().size() > 0) {
                        grid4Adapter.getItems().clear();
                    }
                    grid4Adapter.getItems().addAll(sectionItemVO);
                    grid4Adapter.notifyDataSetChanged();

                    viewHolderLayout3_4.gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (TextUtils.isEmpty(sectionItemVO.get(position).pageId)) {
                                sectionItemVO.get(position).pageId = "appFun";
                            }

                            onSectionItemClick(sectionItemVO.get(position).pageId, sectionItemVO.get(position).sectionItemPageParam, position);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Makes the quick filter grid single-select: tapping the checked item clears it, and tapping
     * another checks only that one and filters by its value under the searchFilter key.
     */
    private void initFilterGrid() {
        filterAdapter = new GoodsSearchFilterAdapter(this);
        holder.gridView.setAdapter(filterAdapter);

        holder.gridView.setOnItemClickListener((parent, view, position, id) -> {
            SearchResultFilterItemInfo filterItem = filterAdapter.getFilterItems().get(position);

            // filterMap is emptied on every tap, which drops any filters set from the drawer
            // before the new value goes in.
            filterMap.clear();

            if (filterAdapter.checkedStates.get(position)) {
                filterAdapter.checkedStates.set(position, false);
            } else {
                for (int i = 0; i < filterAdapter.checkedStates.size(); i++) {
                    filterAdapter.checkedStates.set(i, false);
                }

                filterAdapter.checkedStates.set(position, true);
                filterMap.put(searchFilter, Collections.singletonList(filterItem.value));
            }

            // Reloads, then mirrors the tapped item into the drawer so both views agree.
            reloadSearch();

            if (siftFragment != null) {
                siftFragment.selectFilterItem(searchFilter, filterItem);
            }

            filterAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Creates the area popup, wired to both area listeners, and the sort popup with three fixed
     * rows. The dismiss listeners and the initial location label are set here too.
     */
    private void initSortPopup() {
        areaPop = new SearchAreaPop(this, areaClickListener, areaItemClickListener);

        sortPopup = new MyPopupWindow(this);
        sortPopup.setAnimationEnabled(false);
        View listContainer = layoutInflater.inflate(R.layout.list_pop_window, null);
        ListView listView = (ListView) listContainer.findViewById(R.id.list_view);

        List<String> items = new ArrayList<>();
        items.add("综合排序");
        items.add("价格从低到高");
        items.add("价格从高到底");

        sortAdapter = new ListPopWindowAdapter(this);
        // Row 0, the default order, starts selected.
        sortAdapter.selectedPosition = 0;
        sortAdapter.getItems().addAll(items);

        sortPopup.setContentView(listContainer);

        sortAdapter.showSelection = true;
        listView.setAdapter(sortAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.selectedPosition = position;
                sortAdapter.notifyDataSetChanged();

                String sortText = sortAdapter.getItems().get(position);
                // The sort is chosen by comparing row text, so the labels in the list above and
                // these comparisons must change together.
                if (TextUtils.equals("综合排序", sortText)) {
                    pageParam.sortName = null;
                    pageParam.sortType = null;
                } else if (TextUtils.equals("价格从低到高", sortText)) {
                    pageParam.sortName = "goods_price";
                    pageParam.sortType = "asc";
                } else if (TextUtils.equals("价格从高到底", sortText)) {
                    pageParam.sortName = "goods_price";
                    pageParam.sortType = "desc";
                }

                if (holder != null && holder.comprehensiveSortText != null) {
                    holder.comprehensiveSortText.setText(sortText);
                }

                reloadSearch();

                sortPopup.dismiss();
            }
        });

        areaPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // After dismissal the triangle stays highlighted while that tab is the active sort
                // and goes back to normal otherwise.
                holder.priceTriangle.setImageResource(priceSortOpen ?
                        R.drawable.ico_triangle_xia_hl : R.drawable.ico_triangle_xia_normal);
            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                holder.comprehensiveSortTriangle.setImageResource(comprehensiveSortOpen ?
                        R.drawable.ico_triangle_xia_hl : R.drawable.ico_triangle_xia_normal);
            }
        });

        // The saved chosen city takes priority over the saved located city for the label; with
        // neither saved the popup keeps its own text.
        String chooseCity = SharedPreferencesManager.getInstance().getChooseCity();
        String tencentCity = SharedPreferencesManager.getInstance().getTencentCity();
        if (!TextUtils.isEmpty(chooseCity)) {
            areaPop.setLocationText(chooseCity);
            areaPop.setProvinceName(chooseCity);
        } else if (!TextUtils.isEmpty(tencentCity)) {
            areaPop.setLocationText(tencentCity);
            areaPop.setProvinceName(tencentCity);
        }
    }


    /**
     * Fetches the sections for navKey and uses only the first one: its "singleImg" items become
     * the banner and its "common" items the layout section, after which the filter grid is hidden
     * for good.
     */
    private void loadNavBanner() {
        MainPageApi pageApi = Net.createApi(MainPageApi.class, true);
        Net.subscribe(pageApi.getMainPageNavData(navKey), new SimpleObserver<Result<MainPageInfo>>(GoodsSearchActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Result<MainPageInfo> result) {
                super.onNext(result);

                if (result.success) {
                    if (result.data != null && FaunaCommonUtil.getInstance().listIsNotNull(result.data.section)) {
                        MainPageSectionVO sectionVo = result.data.section.get(0);
                        if (sectionVo != null) {
                            if (FaunaCommonUtil.getInstance().mapContainsKey(sectionVo.itemsMap, "singleImg")) {
                                showSingleImgBanner(sectionVo.itemsMap.get("singleImg"));
                            }

                            if (FaunaCommonUtil.getInstance().mapContainsKey(sectionVo.itemsMap, "common")) {
                                showSectionLayout(sectionVo.layoutId,
                                        sectionVo.itemsMap.get("common"),
                                        sectionVo.sectionLayoutParam);

                                hasNestBanner = true;
                                holder.gridView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the keyboard, clears isRefreshing and loads from offset 0; the page-0 response then
     * replaces the whole list.
     */
    private void reloadSearch() {
        hiddenKeyboard();

        isRefreshing = false;

        resetPage();
        loadSearchPage(pageStart);
    }

    /**
     * After login the search is repeated, and if login is cancelled the page closes.
     */
    @Override
    protected void onLoginSuccess() {
        reloadSearch();
    }

    @Override
    protected MyCallBack.ShowPointOrNot getShowPointCallback() {
        return new MyCallBack.ShowPointOrNot() {
            @Override
            public void showPointOrNot() {
                holder.title.refreshUnreadCount();
            }
        };
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }


    /**
     * Closes the drawer when it exists.
     */
    public void initLoginFilter() {
        if (menuDrawer != null) {
            menuDrawer.closeMenu();
        }
    }

    /**
     * Holds the views bound by ButterKnife from the inflated drawer content and sends taps on the
     * sort tabs, the sift container and the error button to the matching actions.
     */
    class Holder {
        @BindView(R.id.title_bar)
        CommonTitleBar title;
        @BindView(R.id.app_bar_layout)
        AppBarLayout appBarLayout;
        @BindView(R.id.ptr_frame_layout)
        PtrClassicFrameLayout ptrFrameLayout;
        @BindView(R.id.comprehensive_sort_triangle)
        ImageView comprehensiveSortTriangle;
        @BindView(R.id.comprehensive_sort_text)
        TextView comprehensiveSortText;
        @BindView(R.id.sale_amount_triangle)
        ImageView saleAmountTriangle;
        @BindView(R.id.sale_amount_text)
        TextView saleAmountText;
        @BindView(R.id.price_triangle)
        ImageView priceTriangle;
        @BindView(R.id.price_text)
        TextView priceText;
        @BindView(R.id.distance_text)
        TextView distanceText;
        @BindView(R.id.header_container)
        LinearLayout headerContainer;
        @BindView(R.id.sift_container)
        LinearLayout siftContainer;
        @BindView(R.id.list_view)
        RecyclerView listView;
        @BindView(com.easemob.chat.R.id.progress)
        LinearLayout progressBar;
        @BindView(R.id.loading_view)
        LinearLayout progressView;
        @BindView(R.id.gridview)
        NoScrollGridView gridView;
        @BindView(R.id.loading_err_view)
        LinearLayout loadingErrorView;
        @BindView(R.id.loading_error_msg_text)
        TextView loadingErrorMsgText;
        @BindView(R.id.loading_error_img)
        ImageView loadingErrorImg;
        @BindView(R.id.loading_error_button)
        Button loadingErrorBtn;
        @BindView(R.id.price_layout)
        RelativeLayout priceLayout;
        @BindView(R.id.distance_layout)
        RelativeLayout distanceLayout;
        @BindView(R.id.section_variable_layout)
        RelativeLayout sectionVariableLayout;
        @BindView(R.id.single_img_banner_layout)
        LinearLayout singleImgBannerLayout;
        @BindView(R.id.single_img_convenient_banner)
        ConvenientBanner singleImgConvenientBanner;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({
                R.id.comprehensive_sort_layout,
                R.id.sale_amount_layout,
                R.id.price_layout,
                R.id.distance_layout,
                R.id.loading_error_button,
                R.id.loading_view,
                R.id.loading_progress,
                R.id.sift_container
        })
        void OnClickListener(View view) {
            switch (view.getId()) {
                case R.id.sift_container:
                    menuDrawer.toggleMenu();
                    break;
                case R.id.comprehensive_sort_layout:
                    showComprehensiveSort();
                    break;
                case R.id.sale_amount_layout:
                    sortBySales();
                    break;
                case R.id.price_layout:
                    showPriceSort();
                    break;
                case R.id.distance_layout:
                    sortByDistance();
                    break;
                case R.id.loading_error_button:
                    // The error button acts on its label: the retry label set in onError reloads,
                    // and the close label set for a failed result closes the page.
                    if (getResources().getString(R.string.loading_again_string).equals(holder.loadingErrorBtn.getText().toString())) {
                        reloadSearch();
                    }

                    if (getResources().getString(R.string.close_page_string).equals(holder.loadingErrorBtn.getText().toString())) {
                        popView();
                    }
                    break;
            }
        }
    }

    /**
     * The error branches of the response handler act only while this is false; reloadSearch sets
     * it to false.
     */
    private boolean isRefreshing = false;
    private LinearLayoutManager layoutManager;
    /**
     * Kept by onScrolled and read by the idle check to detect the end of the list.
     */
    private int lastVisiblePosition;

    /**
     * Builds pageParam from the filters and paging state and calls the logistic or the normal
     * search endpoint. The response either replaces the list (offset 0) or appends to it, and it
     * refreshes the drawer, the grid and the province data.
     */
    private void loadSearchPage(int startIndex) {
        showProgress();

        // The filters list is reused and cleared on each call; when a previous call set it to null
        // because it was empty, a new list is made.
        if (pageParam != null && pageParam.filters == null) {
            pageParam.filters = new ArrayList<>();
        } else {
            pageParam.filters.clear();
        }

        // The brand id extra is read on every load and put back into filterMap, so a grid tap or
        // reset that clears the map does not remove it.
        List<Long> brandIdList = (List<Long>) getIntent().getSerializableExtra("brandIdList");
        if (brandIdList != null && brandIdList.size() > 0) {
            brandIds = new ArrayList<>();
            for (Long id : brandIdList) {
                brandIds.add(String.valueOf(id));
            }

            filterMap.put("brandId", brandIds);
        }

        refreshPending = false;

        if (filterMap != null) {
            // Each key with a non-empty list becomes a SearchFilterParam that shares that list.
            for (String key : filterMap.keySet()) {
                List<String> filters = filterMap.get(key);
                if (filters != null && filters.size() > 0) {
                    SearchFilterParam filterParam = new SearchFilterParam();
                    filterParam.fieldName = key;
                    filterParam.values = filters;

                    pageParam.filters.add(filterParam);
                }
            }
        }

        // The area filters are added by reference, so later edits to their values are visible in
        // pageParam until the next load rebuilds it.
        if (provinceFilter.values.size() > 0) {
            pageParam.filters.add(provinceFilter);
        }

        if (cityFilter.values.size() > 0) {
            pageParam.filters.add(cityFilter);
        }

        if (brandId != null && !TextUtils.isEmpty(brandId)) {
            pageParam.brandId = Integer.valueOf(brandId);
        }

        // A zero storeId leaves pageParam.storeId as the store handlers set it.
        if (storeId != 0) {
            pageParam.storeId = storeId;
        }

        pageParam.pageSize = pageSize;
        // The offset is the caller's startIndex: 0 after a reload, or the running pageStart when
        // scrolling.
        pageParam.start = startIndex;
        pageParam.searchKey = searchKey;

        if (catIds != null && catIds.size() > 0) {
            pageParam.catIdList = catIds;
        }

        // An empty filter list is sent as null.
        if (pageParam.filters.size() == 0) {
            pageParam.filters = null;
        }

        // Saved only on the first load, as the request that the drawer's reset action restores.
        if (firstLoad) {
            SharedPreferencesManager.getInstance().saveSearchParam(pageParam);
        }

        GoodsApi api = Net.createApi(GoodsApi.class, true);

        Net.subscribe(isLogistic ? api.queryLogisticSpuByKeyWord(pageParam) : api.querySpuByKeyWordV2(pageParam),
                new SimpleObserver<Result<SearchResultInfo>>(currentActivity) {
            // On a network error the indicator ends; an empty list gets the full-screen error with
            // a retry button, while loaded items stay and a dialog appears instead. The area popup
            // container is hidden either way.
            @Override
            public void onError(Throwable e) {
                ULog.d(e.toString());

                holder.ptrFrameLayout.refreshComplete();
                if (!isRefreshing) {
                    if (goodsAdapter.getSpus().size() == 0) {
                        hasError = true;
                        holder.loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        holder.loadingErrorImg.setImageResource(R.drawable.ico_network);
                        holder.loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                        holder.loadingErrorBtn.setVisibility(View.VISIBLE);
                    } else {
                        hasError = false;
                        if(!isFinishing()) {
                            MsgUtil.netErrorDialog(GoodsSearchActivity.this, getResources().getString(R.string.network_error_string));
                        }
                    }
                }

                updateLoadingState();

                areaPop.setContainerVisibility(View.GONE);
                firstLoad = false;
            }

            @Override
            public void onNext(Result<SearchResultInfo> result) {
                holder.ptrFrameLayout.refreshComplete();
                if (result.success) {
                    hasError = false;
                    isEmptyResult = result.data == null ||
                            result.data.spuList == null ||
                            result.data.spuList.size() <= 0;
                    // A page of exactly 15 means more may follow: 37 results arrive as 15, 15 and
                    // 7, and the third page stops further loads. With exactly 30 results, a third
                    // request returns 0 items and sets it false.
                    hasMore = result.data != null &&
                            result.data.spuList != null &&
                            result.data.spuList.size() == pageSize;

                    // Page 0 replaces the list, and later pages append.
                    if (startIndex == 0 && goodsAdapter.getSpus() != null) {
                        goodsAdapter.getSpus().clear();
                    }

                    if (result.data != null && result.data.spuList != null && result.data.spuList.size() > 0) {
                        goodsAdapter.getSpus().addAll(result.data.spuList);
                        // The offset grows by the items received, so after a first page of 15 the
                        // next request starts at 15.
                        addLoadedCount(result.data.spuList.size());
                    }

                    // Filter groups are replaced only from page 0; later pages render the stored
                    // ones again.
                    if (startIndex == 0 && result.data != null) {
                        provinceFilters = result.data.provinceFilters;
                        filters = result.data.filters;
                    }

                    if (filters != null) {
                        siftFragment.setBrandIds(brandIds);

                        if (filterAdapter != null) {
                            for (SearchResultFilterInfo filter : filters) {
                                if (!TextUtils.equals(filter.fieldName, searchFilter)) {
                                    continue;
                                }

                                if (filter.items == null || filter.items.isEmpty()) {
                                    continue;
                                }

                                // The grid is set up only on the first response and only when the
                                // searchFilter group has more than two items. Under 6 items they
                                // fill one row; with 6 or more an even count uses half as many
                                // columns and an odd count uses (n - 1) / 2, so 7 items give 3
                                // columns in three rows.
                                if (firstLoad) {
                                    if (filter.items.size() > 2) {
                                        filterAdapter.setFilterItems(filter.items);

                                        if (filter.items.size() < 6) {
                                            holder.gridView.setNumColumns(filter.items.size());
                                        } else {
                                            if (filter.items.size() % 2 == 0) {
                                                holder.gridView.setNumColumns(filter.items.size() / 2);
                                            } else {
                                                holder.gridView.setNumColumns((filter.items.size() - 1) / 2);
                                            }
                                        }

                                        filterAdapter.notifyDataSetChanged();
                                    }
                                }

                                // Only the first group whose field matches searchFilter is used.
                                break;
                            }

                            // The grid shows only when it has items and no banner section is
                            // shown.
                            if (filterAdapter.getFilterItems().size() > 0 && !hasNestBanner) {
                                holder.gridView.setVisibility(View.VISIBLE);
                            } else {
                                holder.gridView.setVisibility(View.GONE);
                            }
                        } else {
                            holder.gridView.setVisibility(View.GONE);
                        }

                        siftFragment.renderFilters(filters);
                    }

                    if (provinceFilters != null) {
                        // Province items are rebuilt on every successful response from the stored
                        // province groups.
                        if (provinceItems.size() > 0) {
                            provinceItems.clear();
                        }

                        if (provinceFilters.size() > 0) {
                            if (!isLogistic) {
                                siftFragment.addAreaFilter(provinceFilters);
                            }
                            areaPop.setContainerVisibility(View.VISIBLE);

                            List<String> displayList = new ArrayList<>();
                            for (int i = 0, counter = provinceFilters.size(); i < counter; i++) {
                                SearchResultFilterInfo filterInfo = provinceFilters.get(i);
                                if (TextUtils.isEmpty(provinceFieldName)) {
                                    provinceFieldName = filterInfo.fieldName;
                                }

                                // Only the group whose display is "省" supplies provinces; the city
                                // field name comes from that group's first item.
                                if (!TextUtils.isEmpty(filterInfo.display) && TextUtils.equals(filterInfo.display, "省")) {
                                    if (filterInfo.items != null) {

                                        for (int j = 0, sum = filterInfo.items.size(); j < sum; j++) {
                                            SearchResultFilterItemInfo cityItemInfo = filterInfo.items.get(j);
                                            displayList.add(cityItemInfo.display);
                                            provinceItems.add(cityItemInfo);
                                        }

                                        if(filterInfo.items.size() > 0 && filterInfo.items.get(0).city != null) {
                                            cityFieldName = filterInfo.items.get(0).city.fieldName;
                                        }
                                    }
                                }
                            }

                            // The location button's style is checked again now that the province
                            // data has changed.
                            if (registerLoginReceiver()) {
                                areaPop.setLocationBackground(false, R.drawable.red_gray_selector);
                            } else {
                                areaPop.setLocationBackground(true, R.color.a_gray_3);
                            }

                            // The province list is refreshed and the city list stays hidden until
                            // a province is tapped.
                            areaPop.setAreaData(displayList);
                            areaPop.setSecondListVisibility(View.GONE);

                            areaAdapter = (ListPopWindowAdapter) areaPop.getAreaAdapter();
                            areaAdapter.showSelection = true;
                        } else {
                            areaPop.setContainerVisibility(View.GONE);
                        }
                    } else {
                        areaPop.setContainerVisibility(View.GONE);
                    }

                    goodsAdapter.notifyDataSetChanged();

                    // An empty first page with an empty list shows the no-results view, without a
                    // button.
                    if (startIndex == 0) {
                        if (result.data == null || result.data.spuList == null ||
                                result.data.spuList.size() == 0) {
                            if (goodsAdapter.getSpus().size() == 0) {
                                hasError = true;
                                holder.loadingErrorMsgText.setText("没有搜索结果~");
                                holder.loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                holder.loadingErrorBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // A failed result on an empty list shows the server message with a close
                    // button; with items already shown, a dialog appears instead.
                    if (!isRefreshing) {
                        if (goodsAdapter.getSpus().size() == 0) {
                            hasError = true;
                            holder.loadingErrorMsgText.setText(result.errorMsg);
                            holder.loadingErrorImg.setImageResource(R.drawable.ico_error);
                            holder.loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        } else {
                            hasError = false;
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }

                // Every response ends the drawer's progress, updates the loading views and ends
                // the first-load phase.
                siftFragment.hideProgress();
                updateLoadingState();
                firstLoad = false;
            }
        });
    }

    private void addLoadedCount(int count) {
        pageStart += count;
    }


    /**
     * Opens the page named by a section item's pageId, using the matching fields of its page
     * parameters. An unknown pageId, or missing fields for the chosen one, does nothing.
     */
    private void onSectionItemClick(String pageId, MainPageSectionItemPageParam sectionItemPageParam, int position) {
        if (!TextUtils.isEmpty(pageId)) {
            switch (pageId) {
                case "storeShow":
                case "storeDetail":
                    if (sectionItemPageParam != null && sectionItemPageParam.storeId != null) {
                        FaunaCommonUtil.pushToWhichStorePage(this, sectionItemPageParam.storeId, 0);
                    }
                    break;
                case "goodsArea":
                    if (sectionItemPageParam != null) {
                        Bundle bundle = new Bundle();

                        // Banner pages pass -1, which picks neither list, so the detail page opens
                        // with an empty bundle; grid and slot taps use their index into spuIdList
                        // first and goodsIdList second.
                        if (position >= 0 && sectionItemPageParam.spuIdList != null && sectionItemPageParam.spuIdList.size() > position) {
                            bundle.putString("spuId", String.valueOf(sectionItemPageParam.spuIdList.get(position)));
                        } else if (position >= 0 && sectionItemPageParam.goodsIdList != null && sectionItemPageParam.goodsIdList.size() > position) {
                            bundle.putString("goodsId", String.valueOf(sectionItemPageParam.goodsIdList.get(position)));
                        }

                        pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
                    }
                    break;
                case "activityDetail":
                case "activity":
                    if ((sectionItemPageParam != null) && (!TextUtils.isEmpty(sectionItemPageParam.activityKey)) && (!TextUtils.isEmpty(sectionItemPageParam.activityKind))) {
                        String activityKey = sectionItemPageParam.activityKey;
                        String activityKind = sectionItemPageParam.activityKind;

                        Bundle bundle = new Bundle();
                        bundle.putString("activityKey", activityKey);
                        bundle.putString("activityKind", activityKind);

                        // Activity kinds map to three pages, and the three group kinds share one;
                        // an unknown kind shows a message.
                        int activityType = -1;
                        switch (activityKind) {
                            case "HP_KIND":
                                activityType = 0;
                                break;
                            case "MS_KIND":
                                activityType = 1;
                                break;
                            case "GROUP_COMMON_KIND":
                                activityType = 2;
                                break;
                            case "GROUP_SPEED_KIND":
                                activityType = 3;
                                break;
                            case "GROUP_STATION_KIND":
                                activityType = 4;
                                break;
                        }

                        switch (activityType) {
                            case 0:
                                pushActivityForResult(MixedBatchActivity.class, bundle, 0);
                                break;
                            case 1:
                                pushActivityForResult(SeckillingActivity.class, bundle, 0);
                                break;
                            case 2:
                            case 3:
                            case 4:
                                pushActivityForResult(GroupActivity.class, bundle, 0);
                                break;

                            default:
                                showShortSnackbar("暂无该活动信息~");
                                break;
                        }
                    }
                    break;
                case "goodsDetail":
                    if (sectionItemPageParam != null) {
                        Bundle bundle = new Bundle();
                        if (sectionItemPageParam.spuId != null) {
                            bundle.putString("spuId", String.valueOf(sectionItemPageParam.spuId));
                        } else if (sectionItemPageParam.goodsId != null) {
                            bundle.putString("goodsId", String.valueOf(sectionItemPageParam.goodsId));
                        }

                        pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
                    }
                    break;
                case "webView":
                    if ((sectionItemPageParam != null) && (!TextUtils.isEmpty(sectionItemPageParam.url))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", sectionItemPageParam.url);
                        pushActivityForResult(WebPageActivity.class, bundle, 0);
                    }
                    break;
                case "starSeller":
                    if ((sectionItemPageParam != null) && (sectionItemPageParam.id != null)) {
                        Bundle bundle4 = new Bundle();
                        bundle4.putLong("id", sectionItemPageParam.id);
                        pushActivityForResult(EverydayGoodStoresActivity.class, bundle4, 0);
                    }
                    break;
                case "category":
                    // Opens a new search page for the category ids and passes navKey, searchFilter
                    // and searchKey on only when they are non-empty.
                    if ((sectionItemPageParam != null) && (sectionItemPageParam.catIdList != null) && (sectionItemPageParam.catIdList.size() > 0)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putIntegerArrayList("catIdList", sectionItemPageParam.catIdList);

                        if (!TextUtils.isEmpty(sectionItemPageParam.navKey)) {
                            bundle2.putString("navKey", sectionItemPageParam.navKey);
                        }

                        if (!TextUtils.isEmpty(sectionItemPageParam.searchFilter)) {
                            bundle2.putString("searchFilter", sectionItemPageParam.searchFilter);
                        }

                        if (!TextUtils.isEmpty(sectionItemPageParam.searchKey)) {
                            bundle2.putString("searchKey", sectionItemPageParam.searchKey);
                        }

                        pushActivityForResult(GoodsSearchActivity.class, bundle2, 0);
                    }
                    break;
                case "categoryAll":
                    pushView(AllSearchActivity.class, null);
                    break;
                case "map":
                    pushView(CSurroundStoresActivity.class, null);
                    break;
                case "appFun":
                    if ((sectionItemPageParam != null) && (!TextUtils.isEmpty(sectionItemPageParam.appName))) {
                        int appFuncIndex = -1;

                        // A "live?" prefix opens a live room with the rest of the name, guarded
                        // against fast double taps, and returns early.
                        if(sectionItemPageParam.appName.startsWith("live?")) {
                            if (!FaunaCommonUtil.isFastDoubleClick()) {
                                FaunaCommonUtil.getInstance().getLiveRoomInfo(currentActivity, sectionItemPageParam.appName.replace("live?",""));
                            }

                            return;
                        }

                        // Maps the app name to an index and the index to a page; an unknown name
                        // leaves -1, and nothing opens.
                        switch (sectionItemPageParam.appName) {
                            case "qmzj":
                                appFuncIndex = 0;
                                break;
                            case "rmsp":
                                appFuncIndex = 1;
                                break;
                            case "qblm":
                                appFuncIndex = 3;
                                break;
                            case "fjhd":
                                appFuncIndex = 4;
                                break;
                            case "ultimate":
                                appFuncIndex = 6;
                                break;
                            case "scsp":
                                appFuncIndex = 5;
                                break;
                            case "wdbb":
                                appFuncIndex = 2;
                                break;
                            case "live":
                                appFuncIndex = 7;
                                break;
                            case "trade":
                                appFuncIndex = 8;
                                break;
                            case "wallet":
                                appFuncIndex = 9;
                                break;

                        }

                        switch (appFuncIndex) {
                            case 0:
                                pushView(FindCarSparePartsActivity.class, null);
                                break;
                            case 1:
                                pushView(HotGoodsActivity.class, null);
                                break;
                            case 2:
                                pushView(MyTreasureActivity.class, null);
                                break;
                            case 3:
                                pushView(AllSearchActivity.class, null);
                                break;
                            case 4:
                                pushView(NearbyStoreActivity.class, null);
                                break;
                            case 5:
                                pushView(CollectionStoreActivity.class, null);
                                break;
                            case 6:
                                pushView(SqMallV2Activity.class, null);
                                break;
                            case 7:
                                if (!FaunaCommonUtil.isFastDoubleClick()) {
                                    FaunaCommonUtil.getInstance().getChatRoomInfo(currentActivity, null);
                                }
                                break;
                            case 8:
                                if (!FaunaCommonUtil.isFastDoubleClick()) {
                                    pushView(NewTradeActivity.class, null);
                                }
                                break;
                            case 9:
                                if (!FaunaCommonUtil.isFastDoubleClick()) {
                                    pushView(WalletInformationActivity.class, null);
                                }
                                break;
                        }
                    }
                    break;
                case "native":
                    if ((sectionItemPageParam != null) && (!TextUtils.isEmpty(sectionItemPageParam.nativeKey))) {
                        if (TextUtils.equals("creditPay", sectionItemPageParam.nativeKey)) {
                            // A logged-in credit user goes to the credit information page when
                            // credit is available, to the first application step when not verified
                            // and without a loan account, or to contract confirmation when
                            // verified and without one; other states open nothing. Anyone else
                            // opens the item's web URL when one is set.
                            if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit()) {
                                if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && SharedPreferencesManager.getInstance().isCreditAvailable()) {
                                    pushActivityForResult(InstallmentInformationActivity.class, null, 0);
                                } else if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && !SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                                    pushActivityForResult(InstallmentApplyStepOneActivity.class, null, 0);
                                } else if (SharedPreferencesManager.getInstance().isLoggedIn() && SharedPreferencesManager.getInstance().isCredit() && SharedPreferencesManager.getInstance().isVerified() && !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                                    Bundle bundle3 = new Bundle();
                                    bundle3.putString("pageFrom", "Installment");
                                    bundle3.putBoolean("needToJumpDetailPage", false);
                                    pushActivityForResult(ConfirmContractActivity.class, bundle3, 0);
                                }
                            } else {
                                if (!TextUtils.isEmpty(sectionItemPageParam.url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("webUrl", sectionItemPageParam.url);
                                    pushActivityForResult(WebPageActivity.class, bundle, 0);
                                }
                            }
                        }
                    }
                    break;
                case "searchArea":
                    if ((sectionItemPageParam != null) && (!TextUtils.isEmpty(sectionItemPageParam.searchArea))) {
                        Bundle bundle = new Bundle();
                        // With category ids the search opens as a logistic search over them;
                        // otherwise the search input page opens with the area as its type.
                        if (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemPageParam.catIdList)) {
                            bundle.putBoolean("isLogistic", true);
                            bundle.putSerializable("catIdList", sectionItemPageParam.catIdList);
                            pushActivityForResult(GoodsSearchActivity.class, bundle, 0);
                        } else {
                            bundle.putString("type", sectionItemPageParam.searchArea);
                            pushActivityForResult(SearchCommonActivity.class, bundle, 0);
                        }
                    }
                    break;
                case "brand":
                    if ((sectionItemPageParam != null) && (FaunaCommonUtil.getInstance().listIsNotNull(sectionItemPageParam.brandIdList))) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("brandIdList", (Serializable) sectionItemPageParam.brandIdList);

                        pushActivityForResult(GoodsSearchActivity.class, bundle, 0);
                    }
                    break;
                case "topicCenter":
                    pushView(TopicActivity.class, null);
                    break;
                case "topicDetail":
                    if ((sectionItemPageParam != null) && (sectionItemPageParam.topicId != null)) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("topicId", sectionItemPageParam.topicId);
                        pushActivityForResult(TopicDetailActivity.class, bundle, 0);
                    }
                    break;
                case "navBar":
                    if ((sectionItemPageParam != null) && (!TextUtils.isEmpty(sectionItemPageParam.navKey))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("navKey", sectionItemPageParam.navKey);
                        bundle.putString("navName", sectionItemPageParam.navName);

                        pushView(SqMallV2Activity.class, bundle);
                    }
                    break;
            }
        }
    }

    /**
     * Routes a tap on a section image through onSectionItemClick with the item's page id,
     * parameters and slot position.
     */
    private void bindItemClick(ImageView imageView, final MainPageSectionItemVO itemVO, final int position) {
        imageView.setOnClickListener(v -> onSectionItemClick(itemVO.pageId, itemVO.sectionItemPageParam, position));
    }

    /**
     * Loads an item's image at a fixed size with center crop and source-level disk caching, then
     * binds its tap; an empty suffix becomes "!L".
     */
    private void loadSectionImage(ImageView imageView, int width, int height, final MainPageSectionItemVO itemVO,
                                  String suffix, final int position) {
        if (TextUtils.isEmpty(suffix)) {
            suffix = "!L";
        }

        GlideImageOptions options = new GlideImageOptions.Builder()
                .showImageOnLoading(-1)
                .showImageOnFail(-1)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .build();

        GlideUtil.getInstance().loadImage(GoodsSearchActivity.this, itemVO.itemImg + suffix,
                imageView, width, height, options);

        bindItemClick(imageView, itemVO, position);
    }


    /**
     * Required by the location listener interface; status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String provider, int status, String statusDescription) {

    }

    /**
     * Builds one banner page: an ImageView loaded at the given size, or unsized when a dimension
     * is -1, whose tap passes position -1 to onSectionItemClick.
     */
    class NetworkImageHolderView implements com.galbeto.fauna.convenientbanner.holder.Holder<MainPageSectionItemVO> {
        private ImageView imageView;
        private int imageWidth = -1;
        private int imageHeight = -1;

        public NetworkImageHolderView(int width, int height) {
            imageWidth = width;
            imageHeight = height;
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, final MainPageSectionItemVO data) {
            if (imageWidth == -1 || imageHeight == -1) {
                GlideUtil.getInstance().loadImage(GoodsSearchActivity.this.context, data.itemImg + "!L", imageView,
                        FaunaCommonUtil.getInstance().bannerOptionsSource);
            } else {
                GlideUtil.getInstance().loadImage(GoodsSearchActivity.this.context, data.itemImg + "!L", imageView,
                        imageWidth, imageHeight, FaunaCommonUtil.getInstance().bannerOptionsSource);
            }

            imageView.setOnClickListener(v -> onSectionItemClick(data.pageId, data.sectionItemPageParam, -1));
        }
    }

    /**
     * Binds the background and the six slot images of the nested section layout, filled from items
     * 0 to 6.
     */
    class ViewHolderNest1_3_3 {
        @BindView(R.id.layout_nest_bg_img)
        ImageView bgImg;
        @BindView(R.id.layout_nest_img1)
        ImageView nestImg1;
        @BindView(R.id.layout_nest_img2)
        ImageView nestImg2;
        @BindView(R.id.layout_nest_img3)
        ImageView nestImg3;
        @BindView(R.id.layout_nest_img4)
        ImageView nestImg4;
        @BindView(R.id.layout_nest_img5)
        ImageView nestImg5;
        @BindView(R.id.layout_nest_img6)
        ImageView nestImg6;

        ViewHolderNest1_3_3(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the grid shared by the "layout_2-4" and "layout_3-4" sections.
     */
    class ViewHolderLayout3_4 {
        @BindView(R.id.gridView4)
        NoScrollGridView gridView4;

        ViewHolderLayout3_4(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the grid of the "appFun" section.
     */
    class CategoryHolder {
        @BindView(R.id.gridView_appFunc)
        NoScrollGridView gridViewAppFunc;

        CategoryHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
