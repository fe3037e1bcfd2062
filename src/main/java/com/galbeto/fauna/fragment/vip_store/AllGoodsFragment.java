/*
 * Shows a store's goods in a two-column grid, loaded page by page from the goods search API with
 * the sort and filter settings held in one PageParam. loadData reads the store id and title from
 * the arguments, wires the grid, sort popup and scroll listener, then requests the first page.
 * Scrolling to the last item requests the next page once the previous response has arrived. Sort
 * changes from the popup or the sales button, and filter changes that the side filter panel sends
 * through CallBackManager, all go through reloadGoods, which restarts at position 0 so the
 * response replaces the list. The new-arrivals title ("新品上架") hides the sort header, skips the
 * filter listener and forces an id-descending sort.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.adapter.ListPopWindowAdapter;
import com.galbeto.fauna.adapter.VipStoreAllGoodsAdapter;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SearchFilterParam;
import com.galbeto.fauna.api.entity.SearchResultInfo;
import com.galbeto.fauna.api.entity.SearchSortsParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.SearchSiftFragment;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllGoodsFragment extends BaseFragment implements
        MyCallBack.OnSearchRightConfirmBtnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    @BindView(R.id.comprehensive_sort_text)
    TextView comprehensiveSortText;
    @BindView(R.id.comprehensive_sort_triangle)
    ImageView comprehensiveSortTriangle;
    @BindView(R.id.sale_amount_text)
    TextView saleAmountText;
    @BindView(R.id.back_top)
    ImageButton top;

    @BindView(R.id.progress)
    LinearLayout progress;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.error_img)
    ImageView errorImg;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_btn)
    Button errorBtn;

    private VipStoreAllGoodsAdapter goodsAdapter;
    /**
     * Also decides how a failure is shown: a toast or dialog while paging, and the full error view
     * on a fresh load.
     */
    private boolean loadingMore;//是否加载更多
    private Long storeId;
    /**
     * Counts the items added since the last reloadGoods; next-page requests take their start from
     * the adapter list size instead.
     */
    private int offset = 0;
    private int firstVisibleItem, lastVisibleItem;//分别最前和最后
    public boolean noMoreData;//没有更多数据
    /**
     * Starts false, so paging cannot begin until the first response reaches the end of onNext.
     */
    public boolean loadFinished;//加载更多完毕
    /**
     * A returned page shorter than this marks noMoreData.
     */
    private int pageSize = 15;
    private boolean sortDefault = true;//是否是综合排序
    private boolean saleSort = false;//是否是销量排序
    private GridLayoutManager layoutManager;
    private PageParam pageParam = new PageParam();
    /**
     * Makes only the first loadGoods call save pageParam under the store id; the reset filter
     * reads it back.
     */
    private boolean firstLoad = true;
    private String titleStr;//标题
    private SearchSiftFragment siftFragment;
    /**
     * Maps a filter field name to its chosen values; it is replaced by the filter panel callback
     * and rebuilt into pageParam.filters on every load.
     */
    private Map<String, List<String>> filterMap = new HashMap<>();

    private MyPopupWindow sortPopup;
    private ListPopWindowAdapter sortAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.all_goods_fragment;
    }

    @Override
    public String getPageName() {
        return "VIP全部商品";
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong gives 0 when the key is missing, and loadGoods only copies a nonzero storeId
            // into pageParam.
            storeId = bundle.getLong("storeId");
            pageParam.storeId = storeId;
            titleStr = bundle.getString("titleStr");
            if (TextUtils.equals(titleStr, "新品上架")) {
                headerContainer.setVisibility(View.GONE);
            }
        }
        // The host must be VipStoreActivity; its searchSiftFragment renders the returned filters
        // and has its progress hidden after each response.
        siftFragment = ((VipStoreActivity) getActivity()).searchSiftFragment;
        goodsAdapter = new VipStoreAllGoodsAdapter(getActivity(), getScreenWidth(), this);
        layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);
        initSortPopup();

        loadGoods(offset);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only when scrolling settles on the last item of a non-empty
                // list, the end has not been reached and no request is pending. Clearing
                // loadFinished first blocks a second request until this one answers. The start is
                // the current list size, e.g. 30 loaded items give start 30.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (goodsAdapter.getItemCount() - 1)
                        && goodsAdapter.getSpuList().size() > 0) {
                    if (!noMoreData && loadFinished) {
                        loadFinished = false;
                        loadingMore = true;
                        loadGoods(goodsAdapter.getSpuList().size());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The back-to-top button appears past item 10 and hides below it, keeping its
                // state at exactly 10; the early returns stop the animation from restarting on
                // every scroll event.
                if (firstVisibleItem > 10) {
                    if (top.getVisibility() == View.VISIBLE)
                        return;
                    top.setClickable(true);
                    top.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.back_top_show));
                    top.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem < 10) {
                    if (top.getVisibility() == View.GONE)
                        return;
                    top.setClickable(false);
                    top.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.back_top_dismiss));
                    top.setVisibility(View.GONE);
                }
            }
        });

        // Under the new-arrivals title no listener is registered, so the filter panel cannot
        // reload this list.
        if (!TextUtils.equals(titleStr, "新品上架")){
            CallBackManager.getIns().setOnSearchRightConfirmBtnClickListener(this);
        }
    }

    private void loadGoods(int start) {
        progress.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Filters are rebuilt from filterMap on each call, leaving out keys with null or empty
        // value lists; the list is null after a call that sent no filters, so it is created again
        // here.
        if (pageParam.filters == null) {
            pageParam.filters = new ArrayList<>();
        } else {
            pageParam.filters.clear();
        }
        if (filterMap != null) {
            for (Object o : filterMap.keySet()) {
                List<String> values = filterMap.get(o);
                if (values != null && values.size() > 0) {
                    SearchFilterParam searchFilterParam = new SearchFilterParam();
                    searchFilterParam.fieldName = (String) o;
                    searchFilterParam.values = values;
                    pageParam.filters.add(searchFilterParam);
                }
            }
        }
        if (firstLoad) {
            SharedPreferencesManager.getInstance().savePageParam(storeId, pageParam);
            firstLoad = false;
        }
        // Leaves an id already set in pageParam alone when the argument id is 0.
        if (storeId != 0) {
            pageParam.storeId = storeId;
        }
        pageParam.pageSize = pageSize;
        pageParam.start = start;
        // New arrivals override any other sort and list the newest ids first.
        if (TextUtils.equals(titleStr, "新品上架")) {
            pageParam.sortType = "desc";
            pageParam.sortName = "id";
        }

        // An empty filter list is sent as null rather than as an empty array.
        if (pageParam.filters.size() == 0) {
            pageParam.filters = null;
        }
        Net.subscribe(Net.createApi(GoodsApi.class, true).querySpuByKeyWordV2(pageParam),
                new SimpleObserver<Result<SearchResultInfo>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                // A failed next page only shows a toast and keeps the list; a failed fresh load
                // replaces the list with the network error view and no button.
                siftFragment.hideProgress();
                progress.setVisibility(View.GONE);
                if (loadingMore) {
                    AllGoodsFragment.this.showShortMessage("没有更多了~");
                } else {
                    errorView.setVisibility(View.VISIBLE);
                    errorText.setText(networkErrorString);
                    errorBtn.setVisibility(View.GONE);
                    errorImg.setImageBitmap(networkErrorBitmap);
                }
            }

            @Override
            public void onNext(Result<SearchResultInfo> o) {
                if (o.success) {
                    if (o.data != null) {
                        // Start 0 means a fresh load, so the old items are cleared before the new
                        // page is appended.
                        if (start == 0) {
                            if (goodsAdapter.getSpuList() != null && goodsAdapter.getSpuList().size() > 0) {
                                goodsAdapter.getSpuList().clear();
                                goodsAdapter.notifyDataSetChanged();
                            }
                        }

                        // With pageSize 15, a page of 9 sets noMoreData; a full page of 15 leaves
                        // it false, so one more request is made, and a null spuList also leaves it
                        // false.
                        noMoreData = o.data != null && o.data.spuList != null && o.data.spuList.size() < pageSize;
                        if (o.data.spuList != null && o.data.spuList.size() > 0) {
                            goodsAdapter.getSpuList().addAll(o.data.spuList);
                            goodsAdapter.notifyDataSetChanged();
                            addOffset(o.data.spuList.size());
                        }

                        if (o.data.filters != null) {
                            siftFragment.renderFilters(o.data.filters);
                            // A response with no filters disables the side filter drawer.
                            if (o.data.filters.size() == 0) {
                                ((VipStoreActivity) getActivity()).menuDrawer.setDrawerEnabled(false);
                            }
                        }

                        // An empty first page shows the store-has-no-goods view with a home
                        // button, and the click handler recognises that button by its text.
                        if (start == 0) {
                            if (o.data.spuList == null || o.data.spuList.size() == 0) {
                                errorView.setVisibility(View.VISIBLE);
                                errorText.setText("对不起，该店在本地区暂无商品售卖~");
                                errorImg.setImageResource(R.drawable.vip_no_sale);
                                errorBtn.setText("再去首页看看");
                                errorBtn.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } else {
                    // A failed result shows a dialog while paging, and the error view with the
                    // server message otherwise.
                    if (loadingMore) {
                        MsgUtil.netErrorDialog(getActivity(), o.errorMsg);
                    } else {
                        ULog.d(o.errorMsg);
                        errorView.setVisibility(View.VISIBLE);
                        errorText.setText(o.errorMsg);
                        errorImg.setImageResource(R.drawable.ico_error);
                        errorBtn.setVisibility(View.GONE);
                    }
                }
                // Reached for every onNext result, which re-enables paging.
                loadFinished = true;
                progress.setVisibility(View.GONE);
                siftFragment.hideProgress();
            }
        });
    }

    private void addOffset(int itemCount) {
        offset += itemCount;
    }


    @OnClick({R.id.sift_container, R.id.comprehensive_sort_layout, R.id.sale_amount_layout,
            R.id.back_top, R.id.error_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.sift_container:
                // The fast double-click guard stops a second tap from calling
                // registerLoginReceiver again.
                if (!FaunaCommonUtil.isFastDoubleClick())
                    ((VipStoreActivity) getActivity()).registerLoginReceiver();
                break;
            case R.id.comprehensive_sort_layout:
                toggleSortPopup();
                break;
            case R.id.sale_amount_layout:
                sortBySaleAmount();
                break;
            case R.id.back_top:
                top.setClickable(false);
                layoutManager.scrollToPositionWithOffset(0, 0);
                top.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.back_top_dismiss));
                top.setVisibility(View.GONE);
                break;
            case R.id.error_btn:
              // The button goes home only while it shows the empty-store text; the other error
              // views hide it.
              if (TextUtils.equals("再去首页看看", errorBtn.getText().toString())){
                  ((BaseActivity)getActivity()).goToHomePage();
              }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed here even if it was never registered under the new-arrivals
        // title.
        CallBackManager.getIns().removeSearchRightConfirmBtnClick();
    }

    @Override
    public void onSearchRightConfirmBtnClick(String tag, Object... args) {
        if (TextUtils.equals(tag, "GoodsSearch")) {
            if (args != null && args.length > 0) {
                filterMap.clear();
                filterMap = (Map<String, List<String>>) args[0];
            }
        }
        if (TextUtils.equals(tag, "isSelf")) {
            if (args != null && args.length > 0) {
                if ((Boolean) args[0]) {
                    pageParam.isSelf = "Y";
                } else {
                    pageParam.isSelf = null;
                }
            }
        }
        if (TextUtils.equals(tag, "reset")){
            filterMap.clear();
            // Reset replaces pageParam with the one saved under this store id on the first load.
            pageParam = SharedPreferencesManager.getInstance().getPageParam(storeId);
            // Only an active sales sort needs its highlight moved back to the comprehensive sort.
            if (saleSort) {
                saleSort = false;
                sortDefault = true;
                comprehensiveSortText.setTextColor(getResources().getColor(R.color.red_1));
                comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_hl);
                saleAmountText.setTextColor(getResources().getColor(R.color.black_1));
            }
        }
        reloadGoods();
    }

    private void sortBySaleAmount() {
        // Tapping the sales sort again while it is active does nothing and sends no request.
        if (saleSort){
            return;
        }
        pageParam.sortName = "sale_volume";
        pageParam.sortType = "desc";
        saleSort =true;
        sortDefault = false;
        comprehensiveSortText.setTextColor(getResources().getColor(R.color.black_1));
        saleAmountText.setTextColor(getResources().getColor(R.color.red_1));
        comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_normal);
        reloadGoods();
    }


    private void toggleSortPopup() {
        if (sortPopup.isShowing()) {
            comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_hl);
            sortPopup.dismiss();
        } else {
            sortPopup.showAsDropDown(headerContainer);
            comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_shang_hl);
        }
        // Leaving the sales sort here only changes the highlight; pageParam keeps the sale_volume
        // sort until an item is picked in the popup.
        if (sortDefault){
            return;
        }
        sortDefault = true;
        saleSort =false;
        comprehensiveSortText.setTextColor(getResources().getColor(R.color.red_1));
        comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_hl);
        saleAmountText.setTextColor(getResources().getColor(R.color.black_1));
    }

    private void initSortPopup() {
        sortPopup = new MyPopupWindow(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.list_pop_window, null);
        ListView sortList = (ListView) contentView.findViewById(R.id.sort_list);
        List<String> sortSource = new ArrayList<>();
        sortSource.add("综合排序");
        sortSource.add("价格从低到高");
        sortSource.add("价格从高到底");
        sortAdapter = new ListPopWindowAdapter(getActivity());
        sortAdapter.getItems().addAll(sortSource);
        sortPopup.setContentView(contentView);
        sortAdapter.showSelection = true;
        sortAdapter.selectedPosition = 0;
        sortList.setAdapter(sortAdapter);

        final SearchSortsParam searchSortsParam = new SearchSortsParam();
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.selectedPosition = position;
                sortAdapter.notifyDataSetChanged();
                String selectedName = sortAdapter.getItems().get(position);
                // Items are matched by their label text, so the labels in sortSource and these
                // comparisons must stay identical. The comprehensive item sends no sort at all.
                if (TextUtils.equals("综合排序", selectedName)) {
                    pageParam.sortName = null;
                    pageParam.sortType = null;
                } else if (TextUtils.equals("价格从低到高", selectedName)) {
                    pageParam.sortName = "goods_price";
                    pageParam.sortType = "asc";
                } else if (TextUtils.equals("价格从高到底", selectedName)) {
                    pageParam.sortName = "goods_price";
                    pageParam.sortType = "desc";
                }
                // The reload starts before the popup closes, and the dismiss listener then resets
                // the triangle.
                reloadGoods();
                sortPopup.dismiss();
            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The triangle always points down after closing and is highlighted only while the
                // comprehensive sort is active.
                comprehensiveSortTriangle.setImageResource(sortDefault ? R.drawable.ico_triangle_xia_hl :
                        R.drawable.ico_triangle_xia_normal);
            }
        });
    }

    private void reloadGoods() {
        // Clearing loadingMore makes a failure show the full error view, and start 0 makes onNext
        // clear the list before adding the new page.
        loadingMore = false;
        offset = 0;
        loadGoods(offset);
    }
}
