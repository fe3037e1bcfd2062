/*
 * Shows the shopping cart screen by building a NewShoppingCartFragmentViewModel and a
 * NewShoppingCartListAdapter on a RecyclerView, and redraws the list when the view model's cart
 * info or ad list changes. Row view models call the public methods here to change chosen state,
 * quantities and totals. Those methods pass the adapter's lists to the view model for the
 * calculation and then rebind only the affected rows. initView must run first, because adapter and
 * viewModel are created there and most other methods read them. A page trace is sent when the view
 * is built, and another one carrying the elapsed time is sent on destroy.
 */
package com.galbeto.fauna.fragment.shoppingCart;

import android.databinding.Observable;
import android.databinding.ObservableList;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.easemob.easeui.utils.StatusBarCompat;
import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.NewShoppingCartListAdapter;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.databinding.NewShoppingCartFragmentBinding;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentViewModel;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.ULog;

import java.util.HashMap;
import java.util.List;

public class NewShoppingCartFragment extends BaseBindingFragment {
    private NewShoppingCartFragmentBinding binding;
    public NewShoppingCartFragmentViewModel viewModel;
    private NewShoppingCartListAdapter adapter;
    /**
     * Both are set in milliseconds: startTime in initView and endTime in onDestroy, and their
     * difference is sent as the trace's dist value.
     */
    private long startTime;
    private long endTime;
    public LinearLayout.LayoutParams layoutParams;

    public NewShoppingCartFragment() {
    }

    /**
     * Called from initView only after viewModel exists, because the callbacks below attach to its
     * observables.
     */
    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewShoppingCartListAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // A zero change duration makes rows rebound by notifyItemChanged redraw at once, without
        // the default change animation between old and new content.
        binding.recyclerView.getItemAnimator().setChangeDuration(0L);

        //购物车列表
        viewModel.cartInfo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change to cartInfo replaces the adapter's cart data and rebinds every row,
                // not just the changed ones.
                adapter.setCartInfo(viewModel.cartInfo.get());
                adapter.notifyDataSetChanged();
            }
        });

        //广告列表
        viewModel.adList.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<AdInfo>>() {
            @Override
            public void onChanged(ObservableList<AdInfo> list) {
                ULog.i("==========================onChanged");
                updateAdList(list);
            }

            @Override
            public void onItemRangeInserted(ObservableList<AdInfo> list, int positionStart, int itemCount) {
                ULog.i("==========================onItemRangeInserted");
                updateAdList(list);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<AdInfo> list, int positionStart, int itemCount) {
                ULog.i("==========================onItemRangeRemoved");
                updateAdList(list);
            }

            @Override
            public void onItemRangeChanged(ObservableList<AdInfo> list, int positionStart, int itemCount) {
                ULog.i("==========================onItemRangeChanged");
                updateAdList(list);
            }

            @Override
            public void onItemRangeMoved(ObservableList<AdInfo> list, int positionStart, int itemCount, int itemCountMoved) {
                ULog.i("==========================onItemRangeMoved");
                updateAdList(list);
            }
        });
    }

    /**
     * 接受tip发送来的消息
     */
    private void observeMessage() {
        // Each new value set on tipText is shown as a short snackbar on the coordinator layout.
        viewModel.tipText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showShortMessage(viewModel.tipText.get());
            }
        });
    }

    @Override
    protected String getPageName() {
        return "购物车";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_shopping_cart_fragment;
    }

    @Override
    protected void initView() {
        try {
            // The trace call is wrapped in try/catch, so a tracing failure is only logged and the
            // view is still built.
            startTime = System.currentTimeMillis();
            TraceUtil.Companion.getInstance().sendTrace(0, TraceUtil.Companion.getInstance().buildPageParams(this.getClass(), null, getPageName()));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
        // The base class inflates the layout from getLayoutId, and this cast holds only while that
        // layout is new_shopping_cart_fragment.
        binding = (NewShoppingCartFragmentBinding) super.binding;
        // Order matters here: the view model must exist and be bound before initViews registers
        // callbacks on it and before observeMessage listens to tipText.
        viewModel = new NewShoppingCartFragmentViewModel(this);
        binding.setViewModel(viewModel);

        initViews();
        observeMessage();

        // The title bar gets the highlight colour when a user sales value is saved; otherwise it
        // gets the normal header colour.
        if (SharedPreferencesManager.getInstance().getUserSales() != null) {
            //高亮
            highlightTitleBar();
        } else {
            //普通状态
            resetTitleBar();
        }
    }

    /**
     * Delegates to the view model with the adapter's valid activity list, so the summary covers
     * only rows the adapter currently holds.
     */
    public String getPriceText(Long activityId) {
        return viewModel.getActivityChosenSummary(adapter.getActivitySpuList(), activityId);
    }

    public String getTotalText(Long storeId) {
        return viewModel.getChosenSummary(adapter.getStoreSpuList(), storeId);
    }

    /**
     * 显示长提示
     *
     * @param str
     */
    public void showLongMessage(String str) {
        SnackbarUtil.getInstance().showLongMessage(binding.coordinatorLayout, str);
    }

    public void highlightTitleBar() {
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.choose_customer_color));
        }
    }

    public void refreshCart() {
        viewModel.bottomViewModel.refreshTotal();
    }

    public NewShoppingCartListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the view model's edit-mode flag; row view models recompute prices only when this
     * returns true.
     */
    public boolean isAllChosen() {
        return viewModel.isEditMode();
    }

    public void refreshData() {
        // viewModel stays null until initView has run, so a refresh requested before then does
        // nothing.
        if (viewModel != null) {
            viewModel.checkLoginAndLoad();
        }
    }

    /**
     * 重置titleBar显示效果
     */
    public void resetTitleBar() {
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.fauna_header_bg_color));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            endTime = System.currentTimeMillis();
            HashMap<String, Object> params = TraceUtil.Companion.getInstance().buildPageParams(this.getClass(), null, getPageName());
            if (params == null) {
                params = new HashMap<>();
            }
            // dist is how long the fragment lived, for example startTime 1000 and endTime 6500
            // give 5500; an empty map is used when the helper returns null, so the value is still
            // sent.
            params.put("dist", endTime - startTime);
            TraceUtil.Companion.getInstance().sendTrace(3, params);
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
    }

    /**
     * Showing or hiding a fragment does not call onResume, so the status bar colour and unread
     * count are also refreshed here whenever it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarCompat.compat(getActivity(), FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
            if (titleBar != null) {
                titleBar.refreshUnreadCount();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarCompat.compat(getActivity(), FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color), SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        if (titleBar != null) {
            titleBar.refreshUnreadCount();
        }
    }

    /**
     * Replaces the adapter's guess list with the given items and rebinds every row.
     */
    private void updateSpuList(ObservableList<SpuView> list) {
        adapter.getGuessList().clear();
        adapter.getGuessList().addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void showShortMessage(String message) {
        SnackbarUtil.getInstance().showShortMessage(binding.coordinatorLayout, message);
    }

    @Override
    public void onRetry(int type) {
        if (titleBar != null) {
            titleBar.refreshUnreadCount();
        }
        if (redPointImage != null) {
            // type is passed straight to setVisibility, so it must be a View visibility constant.
            redPointImage.setVisibility(type);
        }
    }

    /**
     * isValid picks which adapter list the view model updates; afterwards only the rows matching
     * this activity id are rebound, not the whole list.
     */
    public void updateActivitySpu(boolean isValid, boolean isChose, ActivitySpuView view) {
        if (isValid) {
            viewModel.updateActivityChose(adapter.getActivitySpuList(), view, isChose);
        } else {
            viewModel.updateActivityChose(adapter.getInvalidActivitySpuList(), view, isChose);
        }

        List<Integer> positions = adapter.findPositions(view.getActivityId(), null);

        notifyItemsChanged(positions);
    }

    public void updateSpu(boolean isValid, boolean isChose, SpuView view) {
        if (isValid) {
            viewModel.updateStoreChose(adapter.getStoreSpuList(), view, isChose);
        } else {
            viewModel.updateStoreChose(adapter.getInvalidStoreSpuList(), view, isChose);
        }

        // Rows are looked up by store id with a null activity id, the reverse of the lookup in
        // updateActivitySpu.
        List<Integer> positions = adapter.findPositions(null, view.storeId);

        notifyItemsChanged(positions);
    }

    private void updateAdList(ObservableList<AdInfo> list) {
        adapter.getAdInfos().clear();
        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {
            adapter.getAdInfos().addAll(list);
        }
        // Ads live in the row at adapter position 0, so only that row is rebound; when
        // listIsNotNull rejects the list, the row is rebound with no ads.
        adapter.notifyItemChanged(0);
    }

    /**
     * 计算的是活动商品的数量width点击【-】(【+】)事件
     *
     * @param activityId
     */
    public void updateItemNumber(Long activityId) {
        // The adapter is passed along with its activity list and the activity's info, so the view
        // model works on the adapter directly.
        viewModel.calculateActivityPrice(adapter, adapter.getActivitySpuList(), activityId, adapter.findActivityInfo(activityId));
    }

    /**
     * Positions are logged as JSON and then rebound one by one; nothing happens when listIsNotNull
     * rejects the list.
     */
    public void notifyItemsChanged(List<Integer> list) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {
            ULog.i("===============: " + new Gson().toJson(list));
            for (Integer integer : list) {
                adapter.notifyItemChanged(integer);
            }
        }
    }

    /**
     * 计算的是普通商品的数量width点击【-】(【+】)事件
     *
     * @param storeId
     */
    public void updateSpuNumber(Long storeId) {
        // Store counterpart of updateItemNumber: it recomputes the total from the store list and
        // from the order store found by this id.
        viewModel.calculateStoreTotal(adapter, adapter.getStoreSpuList(), storeId, adapter.findOrderStore(storeId));
    }
}
