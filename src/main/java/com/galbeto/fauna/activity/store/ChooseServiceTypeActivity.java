/*
 * Shows the service items a store may offer and adds the tapped one to the store. The list is
 * loaded from queryStoreServiceItems into ChooseServiceTypeAdapter. Each tap is first checked
 * against localData, the store's existing services passed in by the caller, and only an item that
 * is not already there is sent to saveStoreService. On success, the new record's id and name go
 * back to the caller under result code 19 and the page closes. Every request ends by calling
 * refreshTitleBar, which hides the progress overlay and shows or hides the retry view.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ChooseServiceTypeAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.api.entity.StoreServiceItem;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;
import com.galbeto.fauna.widget.ListRecyclerView;

import java.util.List;

public class ChooseServiceTypeActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListRecyclerView listView;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    /**
     * The store's current services, supplied by the caller and used only for duplicate checks; it
     * may be null or empty.
     */
    @Extra
    List<StoreServiceInfo> localData;
    private ChooseServiceTypeAdapter serviceTypeAdapter;

    @Override
    protected String getPageName() {
        return formatString(R.string.choose_service_type_string, new Object[0]);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        serviceTypeAdapter = new ChooseServiceTypeAdapter();
        serviceTypeAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own list, which initLoginFilter filled.
                StoreServiceItem item = serviceTypeAdapter.getDataList().get(position);
                if (isServiceTypeExists(item.id, item.itemName)) {
                    showShortSnackbar("\u5df2\u7ecf\u5b58\u5728\u8be5\u670d\u52a1\u7c7b\u578b\uff0c\u65e0\u9700\u91cd\u590d\u6dfb\u52a0\uff01");
                    // Clears the progress overlay and the failure view; no request is sent for a
                    // duplicate.
                    refreshTitleBar(false);
                } else {
                    addServiceType(item.id, item.itemName);
                }
            }
        });
        listView.setAdapter(serviceTypeAdapter);
        initLoginFilter();
    }

    /**
     * Sends only the item id. The closure keeps the name, so the result can carry it without
     * reading it from the response.
     */
    private void addServiceType(final Long serviceItemId, final String itemName) {
        mProgressBar.setVisibility(View.VISIBLE);

        StoreServiceInfo info = new StoreServiceInfo();
        info.serviceItemId = serviceItemId;

        Net.subscribe(Net.getService(BuyerStoreApi.class, true).saveStoreService(info), new SimpleObserver<Result<Long>>(this) {
            @Override
            public void onNext(Result<Long> result) {
                super.onNext(result);
                if (result.success) {
                    showShortSnackbar("\u6dfb\u52a0\u6210\u529f");
                    StoreServiceInfo pickItem = new StoreServiceInfo();
                    // result.data becomes the id of the returned entry; serviceItemId is not
                    // copied into it.
                    pickItem.id = result.data;
                    pickItem.serviceItemName = itemName;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("storeServiceInfo", pickItem);
                    intent.putExtras(bundle);
                    // The caller tells this result apart by code 19 rather than by RESULT_OK.
                    setResult(19, intent);
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                refreshTitleBar(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error shows both the retry view and an error dialog, and the page
                // stays open.
                refreshTitleBar(true);
                MsgUtil.netErrorDialog(context, context.getResources().getString(R.string.network_error_string));
            }
        });
    }

    /**
     * 判断是否已存在服务类型
     */
    private boolean isServiceTypeExists(Long serviceTypeId, String serviceTypeName) {
        // Counts as a match if either the id or the name equals a local entry's, and two null ids
        // also match. For example, a local entry with id 5 named "Wash" matches a tapped item with
        // id 7 named "Wash" by name. Null or empty localData never matches.
        if (localData != null && localData.size() > 0) {
            for (int i = 0, size = localData.size(); i < size; i++) {
                Long localId = localData.get(i).serviceItemId;
                if ((serviceTypeId == null ? localId == null : serviceTypeId.equals(localId)) || localData.get(i).serviceItemName.equals(serviceTypeName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads the selectable items while the progress overlay is shown. A success with data replaces
     * the list, and a success with null data keeps the old list. A failed result shows a dialog
     * instead. Each of these hides the retry view; only a network error shows it.
     */
    private void initLoginFilter() {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getService(BuyerStoreApi.class, true).queryStoreServiceItems(), new SimpleObserver<Result<List<StoreServiceItem>>>(this) {
            @Override
            public void onNext(Result<List<StoreServiceItem>> result) {
                super.onNext(result);
                if (result.success) {
                    if (result.data != null) {
                        serviceTypeAdapter.getDataList().clear();
                        serviceTypeAdapter.getDataList().addAll(result.data);
                        serviceTypeAdapter.notifyDataSetChanged();
                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                refreshTitleBar(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshTitleBar(true);
            }
        });
    }

    /**
     * 隐藏进度条
     *
     * @param isViewEnable true 显示加载失败视图，false 隐藏加载失败视图
     */
    private void refreshTitleBar(boolean isViewEnable) {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);

        }
        // The failure view is set on every call, whether or not the progress overlay was visible.
        loadingFailView.setVisibility(isViewEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * The progress id is bound as well, but only the retry button acts; a tap on the progress
     * overlay is caught here and ignored.
     */
    @OnClick({R.id.progress, R.id.loading_again_btn})
    void OnClickListener(View view) {
        if (view.getId() == R.id.loading_again_btn) {
            initLoginFilter();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fauna_common_list_activity;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

}
