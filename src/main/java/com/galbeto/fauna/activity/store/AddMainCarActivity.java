/*
 * Shows and edits a store's main car models or main brands in one container, with the jumpTo extra
 * picking the mode ("addCar" or "addBrand"). isFromStore chooses the backend. In store mode the
 * data is plain name lists, carNames and brandNames, and every change sends the whole edited list
 * through modifyStoreBiz. In buyer mode the data is objects with ids, localCarList and
 * localBrandList, and rows are removed by id. onFirstFocus sets the title, loads data through
 * initLoginFilter and wires the right title button to return a count. The add button opens a
 * chooser, and onActivityResult applies its answer. Deletes are confirmed first; each list changes
 * only after the server succeeds, and then its rows are rebuilt from scratch.
 */
package com.galbeto.fauna.activity.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.ModifyStoreBizParam;
import com.galbeto.fauna.api.entity.RemoveCommonGoodsParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.StoreUseGoodsInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddMainCarActivity extends BaseActivity {
    /**
     * Reference to the activity for use inside anonymous listeners and observers, where this would
     * mean the inner object.
     */
    private final AddMainCarActivity mActivity = this;

    @BindView(R.id.car_container)
    LinearLayout carContainer;

    /**
     * Expected to be "addCar" or "addBrand"; for any other value the title is not set, the add
     * button does nothing and no count is put in the result.
     */
    @Extra
    String jumpTo;

    /**
     * Unboxed to a plain boolean in many branches here, so the extra has to be supplied.
     */
    @Extra
    Boolean isFromStore;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @OnClick(R.id.add_text)
    void OnClickListener(View v) {

        Bundle bundle = new Bundle();

        if (v.getId() == R.id.add_text && !TextUtils.isEmpty(jumpTo)) {

            // The mode flag is passed on so the chooser screen works against the same backend.
            bundle.putBoolean("isFromStore", isFromStore);
            if (TextUtils.equals("addCar", jumpTo)) {

                // Local car objects go along only when there are some, while the current names are
                // always sent as oldCar.
                if (localCarList != null && localCarList.size() > 0) {

                    bundle.putSerializable("localData", (Serializable) localCarList);
                }
                bundle.putSerializable("oldCar", (Serializable) carNames);
                // Request code 0 is not checked later; onActivityResult recognises a chosen car by
                // result code 16 instead.
                pushActivityForResult(ChooseCarTypeActivity.class, bundle, 0);

            } else if (TextUtils.equals("addBrand", jumpTo)) {

                bundle.putSerializable("localData", (Serializable) localBrandList);
                bundle.putSerializable("oldBrandList", (Serializable) brandNames);
                // The brand chooser's answer is matched in onActivityResult by brandRequestCode
                // together with RESULT_OK.
                pushActivityForResult(AllCategorySearchActivity.class, bundle, brandRequestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold before the extras are read; the progress bar shown here
        // is hidden by the addBrandToStore or addBrand callbacks on both success and error.
        if (RESULT_OK == resultCode && requestCode == brandRequestCode && data != null) {

            mProgressBar.setVisibility(View.VISIBLE);
            BrandInfo brandInfo = (BrandInfo) data.getSerializableExtra("brandInfo");
            String brandName = data.getStringExtra("brandName");
            // Store mode needs only the brand name, while buyer mode passes the whole BrandInfo on
            // to addBrand.
            if (isFromStore) {

                addBrandToStore(brandInfo.brandName);
            } else {

                //  添加主营品牌
                addBrand(brandInfo);
            }
        }

        // 16: a car type was chosen
        if (16 == resultCode) {

            // Result 17 marks that a car was chosen if the screen is left without the right
            // button; that button's setResult replaces it with RESULT_OK and a count.
            setResult(17);

            StoreFixCarInfo storeFixCarInfo = (StoreFixCarInfo) data.getSerializableExtra("storeFixCarInfo");
            if (isFromStore) {

                // Store mode keeps only the name, while buyer mode keeps the whole StoreFixCarInfo
                // so its id is available to removeCar; either way the rows are rebuilt from the
                // updated list.
                carNames.add(storeFixCarInfo.carBrandName);
                refreshCarViews(null, carNames);
            } else {

                localCarList.add(storeFixCarInfo);
                refreshCarViews(localCarList, null);
            }
        }
    }

    //  添加主营品牌
    private void addBrandToStore(String brandName) {

        // The name is appended to brandNames only after the save succeeds. The full list is sent,
        // not just the new name.
        ModifyStoreBizParam param = new ModifyStoreBizParam();
        param.bizBrandList = new ArrayList<>(brandNames);
        param.bizBrandList.add(brandName);
        Net.subscribe(
                Net.getApi(BuyerStoreApi.class, true)
                        .modifyStoreBiz(param),
                new SimpleObserver<Result>(this) {

                    @Override
                    public void onError(Throwable e) {

                        MsgUtil.netErrorDialog(mActivity, networkErrorString);
                        // The progress bar is hidden on both the error path and the onNext path,
                        // so it never stays visible after the request ends.
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result result) {

                        if (result.success) {
                            brandNames.add(brandName);
                            refreshBrandViews(null, brandNames);
                        } else {
                            MsgUtil.netErrorDialog(mActivity, result.errorMsg);
                        }
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

    //  主营品牌或主营车型请求
    private void initLoginFilter() {

        // Every callback path below ends in refreshTitleBar, which hides this view again; the fail
        // view appears only from onError.
        progressView.setVisibility(View.VISIBLE);

        if (isFromStore) {

            // Store mode reads both name lists but keeps only the one matching jumpTo; a null list
            // leaves the field's previous value and rows untouched.
            Net.subscribe(
                    Net.getApi(BuyerStoreApi.class, true)
                            .queryStoreInfo(),
                    new SimpleObserver<Result<StoreInfo>>(this) {

                        @Override
                        public void onError(Throwable e) {

                            refreshTitleBar(true);
                            ULog.d(e.toString());
                        }

                        @Override
                        public void onNext(Result<StoreInfo> result) {

                            if (result.success && result.data != null) {

                                //  主营品牌
                                if (!TextUtils.isEmpty(jumpTo) && TextUtils.equals("addBrand", jumpTo)) {

                                    if (result.data.bizBrandList != null) {

                                        brandNames = result.data.bizBrandList;
                                        refreshBrandViews(null, brandNames);
                                    }
                                }
                                //  主营车型
                                if (!TextUtils.isEmpty(jumpTo) && TextUtils.equals("addCar", jumpTo)) {

                                    if (result.data.bizCarList != null) {

                                        carNames = result.data.bizCarList;
                                        refreshCarViews(null, carNames);
                                    }
                                }
                            } else {
                                MsgUtil.netErrorDialog(mActivity, result.errorMsg);
                            }
                            refreshTitleBar(false);
                        }
                    }
            );
        } else {

            // Buyer mode reads object lists whose ids the delete requests need.
            Net.subscribe(
                    Net.getApi(BuyerStoreApi.class, true)
                            .queryByUserId(false),
                    new SimpleObserver<Result<BuyerStoreInfo>>(this) {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            refreshTitleBar(true);

                        }

                        @Override
                        public void onNext(Result<BuyerStoreInfo> result) {

                            super.onNext(result);

                            if (result.success && result.data != null) {

                                // Both lists are replaced with fresh ones on each successful read,
                                // so a reload after addBrand replaces the rows rather than
                                // appending; the list not matching jumpTo stays empty.
                                localCarList = new ArrayList<>();
                                localBrandList = new ArrayList<>();

                                //  主营品牌
                                if (!TextUtils.isEmpty(jumpTo) && TextUtils.equals("addBrand", jumpTo)) {

                                    if (result.data.bizCarBrandList != null) {

                                        // If bizCarBrandList is null, the previously held names
                                        // are kept for a brand added later.
                                        brandNames = result.data.bizCarBrandList;
                                    }
                                    if (result.data.storeUseGoodsVOList != null) {

                                        localBrandList = result.data.storeUseGoodsVOList;
                                    }
                                    // Brand rows are redrawn even when the server sent no list, in
                                    // which case the container ends up empty.
                                    refreshBrandViews(localBrandList, null);
                                }
                                //  主营车型
                                if (!TextUtils.isEmpty(jumpTo) && TextUtils.equals("addCar", jumpTo)) {

                                    // Car rows are redrawn only for a non-null list; otherwise
                                    // localCarList stays the empty list set above.
                                    if (result.data.storeFixCarVOList != null) {

                                        localCarList = result.data.storeFixCarVOList;
                                        refreshCarViews(localCarList, null);
                                    }
                                }
                            } else {
                                // A rejected read shows the server's message but still calls
                                // refreshTitleBar(false), so the fail view stays hidden.
                                MsgUtil.netErrorDialog(mActivity, result.errorMsg);
                            }
                            refreshTitleBar(false);
                        }
                    }
            );
        }
    }

    @Override
    protected void onLoginCancelled() {

        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.main_car_model);
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;


        if (!TextUtils.isEmpty(jumpTo)) {

            if (TextUtils.equals("addBrand", jumpTo)) {

                titleBar.setTitle("主营品牌");
            } else if (TextUtils.equals("addCar", jumpTo)) {

                titleBar.setTitle("主营车型");
            }
        }
        // Data loading starts the first time the window gains focus, after the title has been set
        // from jumpTo.
        initLoginFilter();

        titleBar.setRightTextColor(getResources().getColor(R.color.blue_2));

        // The right button closes the screen with RESULT_OK and a count under brandCount or
        // chooseCarCount, taken from the list for the current mode; for example, three store brand
        // names give brandCount 3. In buyer car mode a null localCarList leaves the count out.
        titleBar.setRightLayoutClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();

                        if (!TextUtils.isEmpty(jumpTo)) {


                            if (TextUtils.equals("addBrand", jumpTo)) {

                                if (isFromStore) {

                                    intent.putExtra("brandCount", brandNames.size());
                                } else {

                                    intent.putExtra("brandCount", localBrandList.size());
                                }
                            } else if (TextUtils.equals("addCar", jumpTo)) {

                                if (isFromStore) {

                                    intent.putExtra("chooseCarCount", carNames.size());
                                } else {

                                    if (localCarList != null) {

                                        intent.putExtra("chooseCarCount", localCarList.size());
                                    }
                                }
                            }
                        }
                        setResult(RESULT_OK, intent);
                        popView();
                    }
                }
        );
    }

    /**
     * Buyer mode uses localCarList and localBrandList and store mode uses carNames and brandNames,
     * but brandNames is also filled in buyer mode so addBrand can send the full name list.
     */
    private List<StoreFixCarInfo> localCarList = new ArrayList<>();
    private List<String> carNames = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();
    private List<StoreUseGoodsInfo> localBrandList = new ArrayList<>();
    /**
     * Distinguishes the brand chooser's result from the car chooser's, which uses request code 0.
     */
    private final int brandRequestCode = 3001;
    /**
     * Clears and rebuilds every car row; store mode reads only the carNames parameter, which
     * shadows the field, and buyer mode reads only carList, so the caller must pass a non-null
     * list for the current mode.
     */
    private void refreshCarViews(List<StoreFixCarInfo> carList,List<String> carNames) {

        carContainer.removeAllViews();

        if (isFromStore) {

            for (int i = 0, length = carNames.size(); i < length; i++) {

                View view = layoutInflater.inflate(R.layout.add_main_car_item_layout, null);
                TextView deleteText = (TextView) view.findViewById(R.id.delete_car);
                TextView nameText = (TextView) view.findViewById(R.id.data_item_text);

                nameText.setText(carNames.get(i));
                // Each delete button's tag holds the row index; this stays valid because every
                // list change rebuilds all rows with fresh indices.
                deleteText.setTag(i);
                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int tag = (Integer) view.getTag();

                        MsgUtil.confirm(mActivity, "确认要删除该车型吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                // Store mode has no ids, so the car is removed by its position in
                                // carNames alone.
                                removeCar(null, tag);
                            }
                        });
                    }
                });
                carContainer.addView(view);
            }
        } else {

            for (int i = 0, length = carList.size(); i < length; i++) {

                final StoreFixCarInfo carInfo = carList.get(i);
                View view = layoutInflater.inflate(R.layout.add_main_car_item_layout, null);
                TextView deleteText = (TextView) view.findViewById(R.id.delete_car);
                TextView nameText = (TextView) view.findViewById(R.id.data_item_text);

                nameText.setText(carInfo.carBrandName);
                deleteText.setTag(i);
                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int tag = (Integer) view.getTag();
                        // The car is looked up again from the list captured at build time to get
                        // its server id.
                        final StoreFixCarInfo carInfo = carList.get(tag);

                        MsgUtil.confirm(mActivity, "确认要删除该车型吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                removeCar(carInfo.id, tag);
                            }
                        });
                    }
                });
                carContainer.addView(view);
            }
        }
    }

    //  删除主营车型
    private void removeCar(final Long id, final int position) {

        if (isFromStore) {

            ModifyStoreBizParam param = new ModifyStoreBizParam();

            // Works on a copy so carNames stays unchanged until the server confirms; for example,
            // ["A","B","C"] with position 1 sends ["A","C"].
            param.bizCarList = new ArrayList<>();
            param.bizCarList.addAll(carNames);
            param.bizCarList.remove(position);

            Net.subscribe(
                    Net.getApi(BuyerStoreApi.class, true)
                            .modifyStoreBiz(param),
                    new SimpleObserver<Result>(this) {

                        @Override
                        public void onError(Throwable e) {

                            MsgUtil.netErrorDialog(mActivity, networkErrorString);
                        }

                        @Override
                        public void onNext(Result result) {

                            if (result.success) {

                                // The position is an int, so List.remove removes by index,
                                // matching the entry dropped from the copy sent above.
                                carNames.remove(position);
                                refreshCarViews(null, carNames);
                                showShortSnackbar("删除成功！");
                            } else {
                                MsgUtil.netErrorDialog(mActivity, result.errorMsg);
                            }
                        }
                    }
            );
        } else {

            // Buyer-mode removal needs only the car's id, so a new StoreFixCarInfo carries nothing
            // else.
            StoreFixCarInfo carInfo = new StoreFixCarInfo();
            carInfo.id = id;

            Net.subscribe(
                    Net.getApi(BuyerStoreApi.class, true)
                            .removeFixCar(carInfo),
                    new SimpleObserver<Result>(this) {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            MsgUtil.netErrorDialog(mActivity, getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result result) {

                            super.onNext(result);

                            if (result.success) {

                                showShortSnackbar("删除成功");
                                // The local row goes only after the server reports success, then
                                // the rows are rebuilt from localCarList.
                                localCarList.remove(position);

                                refreshCarViews(localCarList, carNames);
                            } else {
                                MsgUtil.netErrorDialog(mActivity, result.errorMsg);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Rebuilds brand rows in carContainer, which is shared with the car rows; a null list for the
     * current mode yields zero rows instead of throwing.
     */
    private void refreshBrandViews(List<StoreUseGoodsInfo> brandList,List<String> brandNames) {

        carContainer.removeAllViews();

        final int length;
        if (isFromStore) {

            // Only one of the two lists is read, chosen by isFromStore.
            length = brandNames != null ? brandNames.size() : 0;
        } else {

            length = brandList != null ? brandList.size() : 0;
        }
        for (int i = 0; i < length; i++) {

            final StoreUseGoodsInfo brandInfo;
            View view = layoutInflater.inflate(R.layout.add_main_car_item_layout, null);
            TextView deleteText = (TextView) view.findViewById(R.id.delete_car);
            TextView nameText = (TextView) view.findViewById(R.id.data_item_text);

            if (isFromStore) {

                nameText.setText(brandNames.get(i));

                deleteText.setTag(i);
                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int tag = (Integer) view.getTag();

                        MsgUtil.confirm(mActivity, "确认要删除该车型吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                // Store brands are removed by position, as with store cars.
                                removeBrand(null, tag);
                            }
                        });
                    }
                });
            } else {

                brandInfo = brandList.get(i);
                nameText.setText(brandInfo.brandName);
                deleteText.setTag(i);

                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int tag = (Integer) view.getTag();
                        final StoreUseGoodsInfo brandInfo = brandList.get(tag);

                        MsgUtil.confirm(mActivity, "确认要删除该车型吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                // Buyer brands are removed by the id of the item at the tagged
                                // index.
                                removeBrand(brandInfo.id, tag);
                            }
                        });
                    }
                });
            }
            carContainer.addView(view);
        }
    }

    //  删除主营品牌
    private void removeBrand(final Long id, final int position) {

        if (isFromStore) {

            ModifyStoreBizParam param = new ModifyStoreBizParam();

            // Sends brandNames minus the tapped entry; the field itself changes only in onNext on
            // success.
            param.bizBrandList = new ArrayList<>();
            param.bizBrandList.addAll(brandNames);
            param.bizBrandList.remove(position);
            Net.subscribe(
                    Net.getApi(BuyerStoreApi.class, true)
                            .modifyStoreBiz(param),
                    new SimpleObserver<Result>(this) {

                        @Override
                        public void onError(Throwable e) {
                            MsgUtil.netErrorDialog(mActivity, networkErrorString);
                        }

                        @Override
                        public void onNext(Result result) {

                            if (result.success) {

                                brandNames.remove(position);
                                refreshBrandViews(null, brandNames);
                                showShortSnackbar("删除成功！");
                            } else {
                                MsgUtil.netErrorDialog(mActivity, result.errorMsg);
                            }
                        }
                    }
            );
        } else {

            // Buyer-mode brand removal needs only the item's id.
            RemoveCommonGoodsParam param = new RemoveCommonGoodsParam();
            param.id = id;

            Net.subscribe(
                    Net.getApi(BuyerStoreApi.class, true)
                            .removeStoreUseGoods(param),
                    new SimpleObserver<Result>(this) {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            MsgUtil.netErrorDialog(FaunaApplicationLike.mContext, getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);

                            if (result.success) {

                                showShortSnackbar(getResources().getString(R.string.delete_success_text));
                                // The entry is removed from localBrandList only after the server
                                // accepts, and the rows are then rebuilt.
                                localBrandList.remove(position);

                                refreshBrandViews(localBrandList, null);
                            } else {

                                MsgUtil.netErrorDialog(FaunaApplicationLike.mContext, getResources().getString(R.string.delete_fail_text));
                            }

                        }
                    }
            );
        }
    }

    //  添加主营品牌
    private void addBrand(final BrandInfo brandInfo) {

        // The buyer-store request goes to modifyBuyerStoreBiz, not to modifyStoreBiz as in store
        // mode.
        final ModifyStoreBizParam param = new ModifyStoreBizParam();

        // Sends the existing names plus the new one. As in addBrandToStore, brandNames gains the
        // name only after the server confirms.
        param.bizBrandList = new ArrayList<>();
        param.bizBrandList.addAll(brandNames);
        param.bizBrandList.add(brandInfo.brandName);

        Net.subscribe(
                Net.getApi(BuyerStoreApi.class, true)
                        .modifyBuyerStoreBiz(param),
                new SimpleObserver<Result>(this) {

                    @Override
                    public void onError(Throwable e) {

                        MsgUtil.netErrorDialog(mActivity, networkErrorString);
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result result) {

                        if (result.success) {

                            brandNames.add(brandInfo.brandName);
                            // The buyer store's list is read again, so its rows carry their ids.
                            initLoginFilter();

                        } else {
                            MsgUtil.netErrorDialog(mActivity, result.errorMsg);
                        }
                        // Only mProgressBar is hidden here; after a success, initLoginFilter shows
                        // progressView and hides it again when its own read finishes.
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Hides both progress indicators and shows the fail view only when isLoadingFailed is true;
     * only mProgressBar is null-checked, so progressView must already be bound.
     */
    private void refreshTitleBar(boolean isLoadingFailed) {

        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {

            mProgressBar.setVisibility(View.GONE);
        }
        if (progressView.getVisibility() == View.VISIBLE) {

            progressView.setVisibility(View.GONE);
        }

        loadingFailView.setVisibility(isLoadingFailed ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_main_car_activity;
    }
}
