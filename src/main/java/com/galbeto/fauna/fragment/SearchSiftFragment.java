/*
 * Builds and manages a side panel of search filters: a fixed header choice grid, one grid per
 * supplied filter group, and an optional area block with a summary row, a province row and a city
 * row. loadData must run first because it creates gridViews and headerAdapter, which
 * renderFilters, selectFilterItem, the click handlers and the reset button all use. addAreaFilter
 * should follow renderFilters, since renderFilters empties the container. Checked states live in
 * each SearchSiftAdapter, while selectedFilters and selectedAreas remember choices across
 * re-renders so renderFilters and addAreaFilter can re-check them. Choices reach the host through
 * CallBackManager notifications chosen by activity type and through the optional
 * AreaSearchItemClickListener.
 */
package com.galbeto.fauna.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.activity.search.StoreSearchActivity;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.adapter.SearchSiftAdapter;
import com.galbeto.fauna.api.entity.SearchResultFilterInfo;
import com.galbeto.fauna.api.entity.SearchResultFilterItemInfo;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 搜索  条件筛选
 */
public class SearchSiftFragment extends BaseFragment {
    /**
     * Parent of every filter row; renderFilters clears it and adds one row per group, and
     * addAreaFilter appends the area rows after them.
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Shown only when the host is GoodsSearchActivity, as set in loadData; in any other host the
     * header grid stays hidden.
     */
    @BindView(R.id.self_support_header_container)
    LinearLayout headerContainer;
    @BindView(R.id.header_grid)
    NoScrollGridView headerGrid;
    /**
     * Loading overlay made visible by submitFilters and by the reset button; hideProgress is the
     * only place in this class that hides it again.
     */
    @BindView(R.id.progress)
    LinearLayout progress;

    /**
     * Read from the "isTopic" argument in loadData; together with a positive stored user store id
     * it adds the second header option.
     */
    private boolean isTopic;

    /**
     * One grid per rendered filter group, in container order, including groups whose items were
     * null; those grids carry no tag and no adapter, which submitFilters and the reset loop skip.
     */
    private List<NoScrollGridView> gridViews;

    /**
     * Optional receiver for filter and area clicks; every call site checks it for null first.
     */
    private AreaSearchItemClickListener itemClickListener;

    // 最终选中的条件
    private Map<String, List<String>> selectedFilters = new HashMap<>();
    // 地区选中的条件
    private Map<String, List<String>> selectedAreas = new HashMap<>();

    // select的内容
    private SearchResultFilterItemInfo selectedItem;

    /**
     * Set by the province and city grids to record which of them was tapped last; the summary row
     * uses it to report "city" or "province" when its non-default item is tapped.
     */
    private boolean isCitySelection = false;

    /**
     * Adapter of the header grid, filled with plain strings in loadData; its selectedIndex doubles
     * as the code that picks which callback OnItemClickListener sends (0, 1, -1 or -2).
     */
    private SearchSiftAdapter headerAdapter;

    /**
     * Header position clicked last, or -1 before any click; used so that checking one header
     * option unchecks the one clicked before it.
     */
    private int lastSelectedPosition = -1;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_search_right_fragment_layout;
    }

    /**
     * Rebuilds the selection from the grids' checked states rather than from selectedFilters, so
     * it matches exactly what is shown. Each tagged grid with a non-empty fieldName contributes an
     * entry, even an empty list when nothing in it is checked; e.g. a "brandId" grid with items 0
     * and 2 checked and values 5 and 9 gives {"brandId": ["5", "9"]}.
     */
    private void submitFilters() {
        progress.setVisibility(View.VISIBLE);
        Map<String, List<String>> params = new HashMap<>();

        int size = gridViews.size();
        for (int i = 0; i < size; i++) {
            NoScrollGridView gridView = gridViews.get(i);
            // The tag is set in renderFilters only for groups that have items, so a null here
            // marks a group rendered without an adapter.
            SearchResultFilterInfo filterInfo = (SearchResultFilterInfo) gridView.getTag();

            if (filterInfo == null) {
                continue;
            }

            String fieldName = filterInfo.fieldName;

            if (TextUtils.isEmpty(fieldName)) {
                continue;
            }

            // Created before the item loop so a group with nothing checked still sends an empty
            // list for its field.
            params.put(fieldName, new ArrayList<>());

            SearchSiftAdapter adapter = (SearchSiftAdapter) gridView.getAdapter();

            List<SearchResultFilterItemInfo> items = adapter.getFilterItems();

            int len = items.size();
            for (int j = 0; j < len; j++) {
                SearchResultFilterItemInfo item = items.get(j);

                // checkedStates is indexed like getFilterItems, so state j belongs to item j.
                if (adapter.checkedStates.get(j)) {
                    String value = String.valueOf(item.value);
                    params.get(fieldName).add(value);
                }
            }
        }

        // StoreSearchActivity gets the "StoreSearch" key, GoodsSearchActivity and VipStoreActivity
        // get "GoodsSearch", and any other host gets no notification, though selectedFilters is
        // still updated below.
        if (getActivity() instanceof StoreSearchActivity) {
            CallBackManager.getIns().notifySearchRightConfirmBtnClick("StoreSearch", params);
        } else if (getActivity() instanceof GoodsSearchActivity || getActivity() instanceof VipStoreActivity) {
            CallBackManager.getIns().notifySearchRightConfirmBtnClick("GoodsSearch", params);
        }

        // Kept so the next renderFilters can re-check these values after the groups are rebuilt.
        selectedFilters = params;
    }

    /**
     * Handles the two footer buttons; reset clears every check and remembered selection, while
     * confirm only asks the host activity to run its initLoginFilter.
     */
    @OnClick({R.id.reset_text, R.id.confirm_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.reset_text:
                progress.setVisibility(View.VISIBLE);
                // 重置状态
                selectedItem = null;
                // Area grids are not in gridViews, so this loop leaves their checks alone;
                // clearing selectedAreas below only changes what the next addAreaFilter restores.
                int size = gridViews.size();
                for (int i = 0; i < size; i++) {
                    GridView gridView = gridViews.get(i);
                    SearchSiftAdapter adapter = (SearchSiftAdapter) gridView.getAdapter();
                    // Groups without items never got an adapter in renderFilters, so getAdapter
                    // returns null for them.
                    if (adapter == null) {
                        continue;
                    }
                    int len = adapter.getFilterItems().size();
                    for (int j = 0; j < len; j++) {
                        adapter.checkedStates.set(j, false);
                    }
                    adapter.notifyDataSetChanged();
                }
                int itemCount = headerAdapter.checkedStates.size();
                for (int i = 0; i < itemCount; i++) {
                    headerAdapter.checkedStates.set(i, false);
                }
                // -1 is the header's no-selection code, the same value renderFilters sets.
                headerAdapter.selectedIndex = -1;
                headerAdapter.notifyDataSetChanged();

                // Unlike submitFilters, reset sends a single "reset" key with no parameter map and
                // no host-type check.
                CallBackManager.getIns().notifySearchRightConfirmBtnClick("reset");

                selectedFilters.clear();
                selectedAreas.clear();

                break;
            case R.id.confirm_btn:
                // Confirm does not call submitFilters; each item click has already submitted, so
                // this step only hands control to the host.
                if (getActivity() instanceof GoodsSearchActivity) {
                    ((GoodsSearchActivity) getActivity()).initLoginFilter();
                } else if (getActivity() instanceof StoreSearchActivity) {
                    ((StoreSearchActivity) getActivity()).initLoginFilter();
                } else if (getActivity() instanceof VipStoreActivity) {
                    ((VipStoreActivity) getActivity()).initLoginFilter();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles a header option and reports it at once. Checking makes the position the
     * selectedIndex and unchecks the option clicked before; unchecking sets the code described
     * below. E.g. check 0 sends isSelf=true; then check 1 unchecks 0 and sends
     * isCurUserStore=true; then uncheck 1 sets -2 and sends isCurUserStore=false.
     */
    @OnItemClick(R.id.header_grid)
    void OnItemClickListener(int position) {
        if (headerAdapter.checkedStates.get(position)) {
            headerAdapter.checkedStates.set(position, false);
            // Unchecking the second option sends the "isCurUserStore" clear; otherwise it sends the
            // "isSelf" clear.
            if (position == 1) {
                headerAdapter.selectedIndex = -2;
            } else {
                headerAdapter.selectedIndex = -1;
            }
        } else {
            headerAdapter.checkedStates.set(position, true);
            headerAdapter.selectedIndex = position;
            // lastSelectedPosition is -1 before the first click, so nothing is unchecked then.
            if (lastSelectedPosition > -1 && lastSelectedPosition != position) {
                headerAdapter.checkedStates.set(lastSelectedPosition, false);
            }
        }

        headerAdapter.notifyDataSetChanged();

        if (headerAdapter.selectedIndex == 0) {
            CallBackManager.getIns().notifySearchRightConfirmBtnClick("isSelf", true);
        } else if (headerAdapter.selectedIndex == 1) {
            CallBackManager.getIns().notifySearchRightConfirmBtnClick("isCurUserStore", true);
        } else if (headerAdapter.selectedIndex == -2) {
            CallBackManager.getIns().notifySearchRightConfirmBtnClick("isCurUserStore", false);
        } else if (headerAdapter.selectedIndex == -1) {
            CallBackManager.getIns().notifySearchRightConfirmBtnClick("isSelf", false);
        }

        // Stored for both checking and unchecking clicks.
        lastSelectedPosition = position;
    }

    @Override
    public void loadData() {
        if (getActivity() instanceof GoodsSearchActivity) {
            headerContainer.setVisibility(View.VISIBLE);
        } else {
            headerContainer.setVisibility(View.GONE);
        }

        // Without arguments isTopic keeps its default false, so only the "是" option is shown.
        if (getArguments() != null) {
            isTopic = getArguments().getBoolean("isTopic");
        }

        gridViews = new ArrayList<>();

        headerAdapter = new SearchSiftAdapter(getActivity());

        List<String> strings = new ArrayList<>();
        strings.add("是");
        // The second option, which the header click handler maps to isCurUserStore, appears only
        // for topic searches when the stored user store id is positive.
        if (isTopic && SharedPreferencesManager.getInstance().getUserStoreId() > 0) {
            strings.add("本店");
        }
        headerAdapter.showStrings = true;
        headerAdapter.addStringItems(strings);

        headerGrid.setAdapter(headerAdapter);
    }

    /**
     * Hides the overlay shown by submitFilters or reset; calling it while already hidden does
     * nothing.
     */
    public void hideProgress() {
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every filter group row from scratch and re-applies remembered choices: first the
     * item whose display equals selectedItem, then any values stored in selectedFilters under the
     * group's fieldName. Each item grid submits on every click, and groups with more than six
     * items get an arrow that toggles the adapter's showAll. Area rows are removed along with the
     * rest, so addAreaFilter has to be called again afterwards.
     */
    public void renderFilters(List<SearchResultFilterInfo> filterItems) {
        gridViews.clear();

        container.removeAllViews();
        // Resets only the header's selection code, not its checked states.
        headerAdapter.selectedIndex = -1;

        int size = filterItems.size();

        for (int i = 0; i < size; i++) {
            SearchResultFilterInfo filterInfo = filterItems.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.goods_search_right_item_layout, null);

            TextView titleName = (TextView) view.findViewById(R.id.title_name);
            ImageView rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
            NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.grid_view);

            // Added before the null-items check so gridViews stays aligned with the rows added to
            // container.
            gridViews.add(gridView);

            if (!TextUtils.isEmpty(filterInfo.display)) {
                titleName.setText(filterInfo.display);
            }

            // A group with null items is shown as a bare title, with no adapter, tag or listeners.
            if (filterInfo.items == null) {
                container.addView(view);
                continue;
            }

            SearchSiftAdapter adapter = new SearchSiftAdapter(getActivity());

            adapter.addFilterItems(filterInfo.items);

            gridView.setTag(filterInfo);

            // The arrow appears only past six items: 6 items hide it, 7 show it.
            if (filterInfo.items.size() <= 6) {
                rightArrow.setVisibility(View.GONE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
            }

            // 如果select有内容，并且存在这路选项中，则直接选中
            if (selectedItem != null) {
                // In each group only the first item whose display text matches selectedItem is
                // checked; matching is by display, not value.
                int index = 0;
                int len = adapter.getFilterItems().size();
                for (int j = 0; j < len; j++) {
                    SearchResultFilterItemInfo item = adapter.getFilterItems().get(j);
                    if (TextUtils.equals(item.display, selectedItem.display)) {
                        index = j;
                        adapter.checkedStates.set(index, true);
                        break;
                    }
                }
            }

            // Values remembered from the last submit, selectFilterItem or setBrandIds; e.g.
            // {"brandId": ["12"]} re-checks the item whose value is "12". Every item with a
            // matching value gets checked.
            List<String> selectedList = selectedFilters.get(filterInfo.fieldName);
            if (selectedList != null) {
                int ivsize = selectedList.size();
                for (int k = 0; k < ivsize; k++) {
                    String selectValue = selectedList.get(k);
                    int filterSize = adapter.getFilterItems().size();

                    for (int j = 0; j < filterSize; j++) {
                        SearchResultFilterItemInfo item = filterInfo.items.get(j);
                        if (TextUtils.equals(selectValue, item.value)) {
                            adapter.checkedStates.set(j, true);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchSiftAdapter adapter = (SearchSiftAdapter) gridView.getAdapter();
                    // selectedIndex follows the last clicked position whether the click checks or
                    // unchecks it.
                    adapter.selectedIndex = position;
                    if (adapter.checkedStates.get(position)) {
                        adapter.checkedStates.set(position, false);
                        // Unchecking any item drops selectedItem, so a later re-render no longer
                        // re-checks the externally chosen item by its display.
                        selectedItem = null;
                    } else {
                        adapter.checkedStates.set(position, true);
                    }

                    // The listener is told about unchecks as well as checks, and hears of the
                    // click before submitFilters runs.
                    if (itemClickListener != null) {
                        SearchResultFilterInfo filterInfo = (SearchResultFilterInfo) gridView.getTag();
                        SearchResultFilterItemInfo clickedItem = adapter.getFilterItems().get(position);
                        itemClickListener.onFilterItemClick(filterInfo, clickedItem);
                    }

                    adapter.notifyDataSetChanged();

                    // Each click submits immediately, so a new parameter map is sent on every
                    // change.
                    submitFilters();
                }
            });

            // The adapter rides on the arrow's tag so the click code can find which grid to expand
            // or collapse.
            rightArrow.setTag(adapter);
            rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchSiftAdapter adapter = (SearchSiftAdapter) v.getTag();

                    ImageView ivArrow = (ImageView) v;
                    // showAll flips on each tap; the arrow shows arrow_up while expanded and
                    // arrow_down while collapsed.
                    if (adapter.showAll) {
                        adapter.showAll = false;
                        ivArrow.setImageResource(R.drawable.arrow_down);
                    } else {
                        adapter.showAll = true;
                        ivArrow.setImageResource(R.drawable.arrow_up);
                    }

                    adapter.notifyDataSetChanged();
                }
            });

            // The adapter is attached only after its checked states are set, so the grid receives
            // them from the start.
            gridView.setAdapter(adapter);

            container.addView(view);
        }
    }

    // 从外面传条件
    public void selectFilterItem(String fieldName, SearchResultFilterItemInfo filterItem) {
        // Replaces all remembered filters with a single entry for fieldName and toggles the first
        // item in that group whose display matches filterItem. Checking adds the item's value to
        // the entry; unchecking an already checked item removes the entry and clears selectedItem.
        // A null filterItem leaves fieldName mapped to an empty list and selectedItem null.
        // Nothing is submitted here; the change shows in the grid now and in the next
        // renderFilters.
        selectedItem = filterItem;
        selectedFilters.clear();
        selectedFilters.put(fieldName, new ArrayList<>());

        if (filterItem == null) {
            return;
        }
        // Stops at the first matching item in the first grid with this fieldName, so later
        // duplicates of the field or display are not reached.
        Iterator<NoScrollGridView> iterator = gridViews.iterator();
        while (iterator.hasNext()) {
            NoScrollGridView gridView = iterator.next();
            // Untagged grids belong to groups that had no items.
            if (gridView.getTag() == null) {
                continue;
            }
            SearchResultFilterInfo filterInfo = (SearchResultFilterInfo) gridView.getTag();
            if (TextUtils.equals(fieldName, filterInfo.fieldName)) {
                if (filterInfo.items != null) {
                    int size = filterInfo.items.size();
                    for (int i = 0; i < size; i++) {
                        SearchResultFilterItemInfo item = filterInfo.items.get(i);
                        if (TextUtils.equals(filterItem.display, item.display)) {
                            SearchSiftAdapter adapter = (SearchSiftAdapter) gridView.getAdapter();
                            adapter.selectedIndex = i;
                            if (adapter.checkedStates.get(i)) {
                                if (selectedFilters.containsKey(fieldName)) {
                                    selectedFilters.remove(fieldName);
                                }
                                selectedItem = null;
                                adapter.checkedStates.set(i, false);
                            } else {
                                // The list was put in the map at the start of this method, so this
                                // get returns it.
                                selectedFilters.get(fieldName).add(item.value);
                                adapter.checkedStates.set(i, true);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }

    // 设置选中的品牌
    public void setBrandIds(List<String> values) {
        // A null list is ignored; otherwise it replaces the remembered "brandId" values, which
        // renderFilters uses to pre-check matching items. The list is stored as given.
        if (values == null) {
            return;
        }
        selectedFilters.put("brandId", values);
    }

    // 增加地区筛选
    public void addAreaFilter(List<SearchResultFilterInfo> areas) {
        // Only the first entry of areas is used. Three rows go under the current groups: a summary
        // row titled "发货地" holding one checked item, a province row, and a city row that stays
        // hidden until a province with cities is chosen. The summary item is "全部区域" when nothing
        // is chosen, otherwise the latest chosen province or city. selectedAreas maps the province
        // fieldName and the chosen province's city fieldName to one-value lists and is read here
        // to restore both rows.
        if (areas != null && areas.size() > 0) {
            SearchResultFilterInfo area = areas.get(0);

            // 全部地区
            View allAreaView = LayoutInflater.from(getActivity()).inflate(R.layout.goods_search_right_item_layout, null);
            TextView allAreaText = (TextView) allAreaView.findViewById(R.id.title_name);
            ImageView allAreaArraow = (ImageView) allAreaView.findViewById(R.id.right_arrow);
            NoScrollGridView allAreaGridView = (NoScrollGridView) allAreaView.findViewById(R.id.grid_view);
            allAreaView.findViewById(R.id.bottom_divider).setVisibility(View.GONE);

            allAreaText.setText("发货地");

            final SearchSiftAdapter allAreaAdapter = new SearchSiftAdapter(getActivity());
            // 不显示小对号
            allAreaAdapter.setShowCheckIcon(false);
            // allItem is the default summary entry; the handlers put it back whenever no province
            // or city remains chosen.
            SearchResultFilterItemInfo allItem = new SearchResultFilterItemInfo();
            allItem.display = "全部区域";

            allAreaAdapter.addFilterItems(Collections.singletonList(allItem));

            allAreaGridView.setAdapter(allAreaAdapter);
            // The summary's single entry is set checked again after every change below.
            allAreaAdapter.checkedStates.set(0, true);

            container.addView(allAreaView);

            allAreaArraow.setTag(allAreaAdapter);
            allAreaArraow.setOnClickListener(v -> {
                SearchSiftAdapter adapter = (SearchSiftAdapter) v.getTag();
                ImageView arrow = (ImageView) v;
                if (adapter.showAll) {
                    adapter.showAll = false;
                    arrow.setImageResource(R.drawable.arrow_down);
                } else {
                    adapter.showAll = true;
                    arrow.setImageResource(R.drawable.arrow_up);
                }
                adapter.notifyDataSetChanged();
            });

            // Taps on the summary re-send its current item: "all" with null for the default entry,
            // otherwise "city" or "province" depending on which grid was tapped last.
            allAreaGridView.setOnItemClickListener((p, v, pos, i) -> {
                SearchSiftAdapter adapter = (SearchSiftAdapter) p.getAdapter();
                // The summary holds one item, so index 0 is read whatever pos is.
                SearchResultFilterItemInfo item = adapter.getFilterItems().get(0);
                if (itemClickListener != null) {
                    if (TextUtils.equals("全部区域", item.display)) {
                        itemClickListener.onAreaItemClick("all", null);
                    } else if (isCitySelection) {
                        itemClickListener.onAreaItemClick("city", item);
                    } else {
                        itemClickListener.onAreaItemClick("province", item);
                    }
                }
            });

            List<SearchResultFilterItemInfo> provinces = area.items;
            // Without provinces only the summary row is added.
            if (provinces != null && provinces.size() > 0) {
                View provinceView = LayoutInflater.from(getActivity()).inflate(R.layout.goods_search_right_item_layout, null);
                TextView provinceText = (TextView) provinceView.findViewById(R.id.title_name);
                ImageView provinceArraow = (ImageView) provinceView.findViewById(R.id.right_arrow);
                final NoScrollGridView provinceGridView = (NoScrollGridView) provinceView.findViewById(R.id.grid_view);
                provinceView.findViewById(R.id.bottom_divider).setVisibility(View.GONE);

                container.addView(provinceView);

                // 市
                View cityView = LayoutInflater.from(getActivity()).inflate(R.layout.goods_search_right_item_layout, null);
                final TextView cityText = (TextView) cityView.findViewById(R.id.title_name);
                ImageView cityArraow = (ImageView) cityView.findViewById(R.id.right_arrow);
                final NoScrollGridView cityGridView = (NoScrollGridView) cityView.findViewById(R.id.grid_view);
                // Hidden until a province with cities is tapped or restored.
                cityView.setVisibility(View.GONE);

                container.addView(cityView);

                final SearchSiftAdapter provinceAdapter = new SearchSiftAdapter(getActivity());
                provinceGridView.setAdapter(provinceAdapter);

                provinceText.setText(area.display);

                final SearchSiftAdapter cityAdapter = new SearchSiftAdapter(getActivity());
                cityGridView.setAdapter(cityAdapter);
                provinceAdapter.addFilterItems(area.items);

                // Restores an earlier province choice: the matching province is checked and shown
                // in the summary, and its cities are loaded and shown with any remembered city
                // checked.
                if (selectedAreas.get(area.fieldName) != null) {
                    List<String> values = selectedAreas.get(area.fieldName);
                    int ivsize = values.size();
                    for (int k = 0; k < ivsize; k++) {
                        String selectValue = values.get(k);
                        int size = provinceAdapter.getFilterItems().size();
                        for (int j = 0; j < size; j++) {
                            SearchResultFilterItemInfo item = provinceAdapter.getFilterItems().get(j);
                            if (TextUtils.equals(item.value, selectValue)) {
                                provinceAdapter.checkedStates.set(j, true);
                                provinceAdapter.selectedIndex = j;
                                allAreaAdapter.getFilterItems().clear();
                                allAreaAdapter.addFilterItems(Collections.singletonList(item));
                                allAreaAdapter.checkedStates.set(0, true);
                                SearchResultFilterInfo city = item.city;
                                if (city != null) {
                                    cityText.setText(city.display);
                                    List<SearchResultFilterItemInfo> cityDatas = item.city.items;
                                    if (cityDatas != null && cityDatas.size() > 0) {
                                        cityAdapter.getFilterItems().clear();
                                        cityAdapter.addFilterItems(item.city.items);
                                        cityView.setVisibility(View.VISIBLE);

                                        if (selectedAreas.get(item.city.fieldName) != null) {
                                            List<String> cityValues = selectedAreas.get(item.city.fieldName);
                                            // Checks the remembered city value in the city grid
                                            // and points cityAdapter.selectedIndex at it.
                                            for (String cityValue : cityValues) {
                                                for (int cityj = 0; cityj < item.city.items.size(); cityj++) {
                                                    SearchResultFilterItemInfo cityItem = item.city.items.get(cityj);
                                                    allAreaAdapter.getFilterItems().clear();
                                                    allAreaAdapter.addFilterItems(Collections.singletonList(cityItem));
                                                    allAreaAdapter.checkedStates.set(0, true);
                                                    if (TextUtils.equals(cityValue, cityItem.value)) {
                                                        cityAdapter.checkedStates.set(cityj, true);
                                                        cityAdapter.selectedIndex = cityj;
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        cityAdapter.notifyDataSetChanged();
                                    }
                                }
                                allAreaAdapter.notifyDataSetChanged();
                                // Only the first province matching a value is restored for that
                                // value.
                                break;
                            }
                        }
                    }
                }
                provinceAdapter.notifyDataSetChanged();

                provinceArraow.setTag(provinceAdapter);
                provinceArraow.setOnClickListener(v -> {
                    SearchSiftAdapter adapter = (SearchSiftAdapter) v.getTag();
                    ImageView arrow = (ImageView) v;
                    if (adapter.showAll) {
                        adapter.showAll = false;
                        arrow.setImageResource(R.drawable.arrow_down);
                    } else {
                        adapter.showAll = true;
                        arrow.setImageResource(R.drawable.arrow_up);
                    }
                    adapter.notifyDataSetChanged();
                });

                cityArraow.setTag(cityAdapter);
                cityArraow.setOnClickListener(v -> {
                    SearchSiftAdapter adapter = (SearchSiftAdapter) v.getTag();
                    ImageView arrow = (ImageView) v;
                    if (adapter.showAll) {
                        adapter.showAll = false;
                        arrow.setImageResource(R.drawable.arrow_down);
                    } else {
                        adapter.showAll = true;
                        arrow.setImageResource(R.drawable.arrow_up);
                    }
                    adapter.notifyDataSetChanged();
                });

                // Province tap. Checking shows the province in the summary and reports "province"
                // with it; unchecking restores allItem, reports "province" with null, and also
                // forgets that province's city choice.
                provinceGridView.setOnItemClickListener((p, v, pos, id) -> {
                    isCitySelection = false;
                    SearchSiftAdapter adapter = (SearchSiftAdapter) p.getAdapter();
                    adapter.selectedIndex = pos;
                    SearchResultFilterItemInfo item = adapter.getFilterItems().get(pos);

                    // The value is recorded before the check test, so an uncheck first overwrites
                    // the entry and then removes it below. It is stored as an immutable
                    // one-element list, so one province value is remembered at a time.
                    selectedAreas.put(area.fieldName, Collections.singletonList(item.value));

                    // Cleared here and refilled in each branch so the summary holds exactly one
                    // item.
                    allAreaAdapter.getFilterItems().clear();

                    if (adapter.checkedStates.get(pos)) {
                        adapter.checkedStates.set(pos, false);
                        // 取消了，则显示全部地区
                        allAreaAdapter.addFilterItems(Collections.singletonList(allItem));
                        if (itemClickListener != null) {
                            itemClickListener.onAreaItemClick("province", null);
                        }
                        if (selectedAreas.get(area.fieldName) != null) {
                            selectedAreas.remove(area.fieldName);
                        }

                        // The city entry is keyed by the city group's fieldName, so it is found
                        // through this province's city info.
                        if (provinceAdapter.getFilterItems().get(pos).city != null) {
                            if (selectedAreas.get(provinceAdapter.getFilterItems().get(pos).city.fieldName) != null) {
                                selectedAreas.remove(provinceAdapter.getFilterItems().get(pos).city.fieldName);
                            }
                        }
                    } else {
                        allAreaAdapter.addFilterItems(Collections.singletonList(item));
                        adapter.checkedStates.set(pos, true);
                        if (itemClickListener != null) {
                            itemClickListener.onAreaItemClick("province", item);
                        }
                    }
                    allAreaAdapter.checkedStates.set(0, true);
                    allAreaAdapter.notifyDataSetChanged();

                    // The city row shows the tapped province's cities when it has any; otherwise
                    // it is hidden.
                    if (item.city != null && item.city.items != null && item.city.items.size() > 0) {
                        cityView.setVisibility(View.VISIBLE);
                        cityText.setText(item.city.display);
                        cityAdapter.getFilterItems().clear();
                        cityAdapter.addFilterItems(item.city.items);

                        // Re-checks a remembered city value when the same city field is loaded
                        // again.
                        if (selectedAreas.get(item.city.fieldName) != null) {
                            List<String> cityValues = selectedAreas.get(item.city.fieldName);
                            for (String value : cityValues) {
                                for (int cityj = 0; cityj < cityAdapter.getFilterItems().size(); cityj++) {
                                    if (TextUtils.equals(cityAdapter.getFilterItems().get(cityj).value, value)) {
                                        cityAdapter.checkedStates.set(cityj, true);
                                        break;
                                    }
                                }
                            }
                        }

                        cityAdapter.notifyDataSetChanged();
                    } else {
                        cityView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                });

                // City tap. Checking records the city under the selected province's city fieldName
                // and shows it in the summary; unchecking forgets it and shows the first checked
                // province instead, or allItem if none is checked.
                cityGridView.setOnItemClickListener((p, v, pos, id) -> {
                    isCitySelection = true;
                    SearchSiftAdapter adapter = (SearchSiftAdapter) p.getAdapter();
                    SearchResultFilterItemInfo item = adapter.getFilterItems().get(pos);

                    allAreaAdapter.getFilterItems().clear();

                    if (adapter.checkedStates.get(pos)) {
                        adapter.checkedStates.set(pos, false);
                        if (itemClickListener != null) {
                            itemClickListener.onAreaItemClick("city", null);
                        }
                        // The guard skips the province lookup while provinceAdapter.selectedIndex
                        // is negative.
                        if (provinceAdapter.selectedIndex > -1 && provinceAdapter.getFilterItems().get(provinceAdapter.selectedIndex).city != null) {
                            if (selectedAreas.get(provinceAdapter.getFilterItems().get(provinceAdapter.selectedIndex).city.fieldName) != null) {
                                selectedAreas.remove(provinceAdapter.getFilterItems().get(provinceAdapter.selectedIndex).city.fieldName);
                            }
                        }
                        if (provinceAdapter.getFilterItems() != null) {
                            // 取消市后显示已选中的省
                            for (int i = 0; i < provinceAdapter.checkedStates.size(); i++) {
                                if (provinceAdapter.checkedStates.get(i)) {
                                    allAreaAdapter.addFilterItems(Collections.singletonList(provinceAdapter.getFilterItems().get(i)));
                                    break;
                                }
                            }
                        }
                    } else {
                        if (provinceAdapter.selectedIndex > -1 && provinceAdapter.getFilterItems().get(provinceAdapter.selectedIndex).city != null) {
                            selectedAreas.put(provinceAdapter.getFilterItems().get(provinceAdapter.selectedIndex).city.fieldName, Collections.singletonList(item.value));
                        }
                        adapter.checkedStates.set(pos, true);
                        allAreaAdapter.addFilterItems(Collections.singletonList(item));
                        if (itemClickListener != null) {
                            itemClickListener.onAreaItemClick("city", item);
                        }
                    }
                    // Reached when an uncheck found no checked province; the summary then falls
                    // back to allItem.
                    if (allAreaAdapter.getFilterItems().size() < 1) {
                        allAreaAdapter.addFilterItems(Collections.singletonList(allItem));
                    }
                    allAreaAdapter.checkedStates.set(0, true);
                    allAreaAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();

                });
            }
        }
    }

    /**
     * Area taps and filter item taps reach the host only through this listener; when it is null
     * those events are dropped, though item taps still submit.
     */
    public void setItemClickListener(AreaSearchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks from the panel: onFilterItemClick fires for each item tap in a rendered group,
     * before submitFilters; onAreaItemClick is sent by the summary, province and city grids.
     */
    public interface AreaSearchItemClickListener {
        void onFilterItemClick(SearchResultFilterInfo filter, SearchResultFilterItemInfo filterItemInfo);

        /**
         * @param operate             操作行为 all province city
         * @param searchResultFilterItemInfo 选中的地区，可为空
         */
        void onAreaItemClick(String operate, SearchResultFilterItemInfo searchResultFilterItemInfo);
    }
}
