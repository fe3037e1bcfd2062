/*
 * Shows the second-level store types under one first-level type as a multi-select list, and saves
 * the combined selection of all sibling pages to the server. loadData reads the serialized type
 * list, the first-level position and the current buyer store from the arguments. restoreSelection
 * then marks the child types the store already has in the adapter's checked flags, and item clicks
 * toggle those flags. saveStoreTypes walks every page in the host ChooseStoreTypeActivity's
 * fragments and gathers the typeKey of each checked child into one new BuyerStoreInfo, which
 * modifyBuyerStore sends. The activity's progress view is hidden at the end of each path except a
 * successful save.
 */
package com.galbeto.fauna.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.store.ChooseStoreTypeActivity;
import com.galbeto.fauna.adapter.ChooseStoreTypeAdapter;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreTypeInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

public class ChooseStoreTypeFragment extends BaseFragment {
    @BindView(R.id.list)
    ListView listView;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.progress)
    public LinearLayout progressBar;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    /**
     * Set at the end of loadData. saveStoreTypes casts every entry of its fragments list to this
     * class, so the host must hold only these pages.
     */
    private ChooseStoreTypeActivity activity;

    public ChooseStoreTypeAdapter adapter;
    /**
     * The full first-level list. This page shows only the childTypeList at position.
     */
    private List<StoreTypeInfo> storeTypes;
    private BuyerStoreInfo buyerStoreInfo;
    // 参数传入的一级类型位置
    private Integer position;

    @Override
    public int getLayoutId() {
        return R.layout.choose_store_type_fragment;
    }
    @Override
    public String getPageName() {
        return "选择店铺类型";
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeTypes = (List<StoreTypeInfo>) bundle.getSerializable("data");
            // Bundle.getInt returns 0 when "pos" is absent. The value must be a valid index into
            // storeTypes.
            position = bundle.getInt("pos");
            buyerStoreInfo = (BuyerStoreInfo) bundle.getSerializable("buyerStoreInfo");
        }

        adapter = new ChooseStoreTypeAdapter();
        listView.setAdapter(adapter);

        // 恢复上次点选中的二级分类
        restoreSelection();

        activity = (ChooseStoreTypeActivity) getActivity();
    }

    /**
     * 恢复被选中的二级分类
     */
    private void restoreSelection() {
        // The list stays empty unless both the type list and the chosen entry's children exist.
        if (storeTypes != null && storeTypes.get(position).childTypeList != null) {
            adapter.setStoreTypes(storeTypes.get(position).childTypeList);

            if (buyerStoreInfo != null) {
                adapter.selectedStore = buyerStoreInfo;

                if (buyerStoreInfo != null) {
                    int size1 = storeTypes.get(position).childTypeList.size();
                    for (int i = 0; i < size1; i++) {
                        StoreTypeInfo storeTypeInfo = storeTypes.get(position).childTypeList.get(i);

                        // With a list of type keys, every child whose typeKey is in it is checked;
                        // for example keys ["a","c"] against children a, b, c check rows 0 and 2.
                        // Without that list, only the first child whose typeValue equals
                        // storeTypeName is checked, because that break leaves the outer loop.
                        if (buyerStoreInfo.storeTypeList != null) {
                            int size = buyerStoreInfo.storeTypeList.size();
                            for (int j = 0; j < size; j++) {
                                if (TextUtils.equals(buyerStoreInfo.storeTypeList.get(j), storeTypeInfo.typeKey)) {
                                    adapter.checked.set(i, true);

                                    break;
                                }
                            }
                        } else {
                            if (TextUtils.equals(storeTypeInfo.typeValue, buyerStoreInfo.storeTypeName)) {
                                adapter.checked.set(i, true);

                                break;
                            }
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空点选状态
     */
    public void clearSelection() {
        // Resets every flag but keeps the rows. Only this page is affected.
        int size = adapter.checked.size();
        for (int i = 0; i < size; i++) {
            adapter.checked.set(i, false);
        }

        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.list)
    void OnItemClickListener(int position) {
        // Each click flips one row, so any number of rows can be checked at once.
        if (adapter.checked.get(position)) {
            adapter.checked.set(position, false);
        } else {
            adapter.checked.set(position, true);
        }

        adapter.notifyDataSetChanged();
    }

    public void saveStoreTypes() {
        BuyerStoreInfo storeInfo = new BuyerStoreInfo();
        // The list is created if absent and otherwise emptied, so it holds only the keys collected
        // by this save.
        if (storeInfo.storeTypeList == null) {
            storeInfo.storeTypeList = new ArrayList<>();
        } else {
            storeInfo.storeTypeList.clear();
        }

        int size = activity.fragments.size();
        for (int i = 0; i < size; i++) {
            // Keys are gathered page by page, then row by row; pages with nothing checked add
            // nothing.
            ChooseStoreTypeFragment fragment = (ChooseStoreTypeFragment) activity.fragments.get(i);
            int childSize = fragment.adapter.checked.size();
            for (int j = 0; j < childSize; j++) {
                if (fragment.adapter.checked.get(j)) {
                    storeInfo.storeTypeList.add(fragment.adapter.getStoreTypes().get(j).typeKey);
                }
            }
        }
        // If nothing is checked on any page, no request is sent and only the activity's progress
        // is hidden.
        if (storeInfo.storeTypeList == null || storeInfo.storeTypeList.size() == 0) {
            ULog.d("没有选择门店类型");
            ((ChooseStoreTypeActivity) getActivity()).progress.setVisibility(View.GONE);
            return;
        }

        // Only id and storeId are copied from the store passed in, so buyerStoreInfo must have
        // been in the arguments. The request carries these two values plus the new key list.
        storeInfo.id = buyerStoreInfo.id;
        storeInfo.storeId = buyerStoreInfo.storeId;

        Net.subscribe(Net.createApi(BuyerStoreApi.class, true).modifyBuyerStore(storeInfo), new SimpleObserver<Result>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(getActivity(), getResources().getString(R.string.network_error_string));
                ((ChooseStoreTypeActivity) getActivity()).progress.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result value) {
                super.onNext(value);

                if (value.success) {
                    Intent intent = new Intent();
                    // RESULT_OK with an empty intent tells the caller the change was saved, before
                    // this screen is popped.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    showToast("保存成功");
                    ((BaseActivity) getActivity()).popView();
                } else {
                    MsgUtil.netErrorDialog(getActivity(), value.errorMsg);
                }

                ((ChooseStoreTypeActivity) getActivity()).progress.setVisibility(View.GONE);
            }
        });
    }
}
