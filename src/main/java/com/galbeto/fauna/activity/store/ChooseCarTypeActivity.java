/*
 * Shows the full car brand list with a letter sidebar for jumping through it, and adds the brand
 * the user taps. On first focus it sets up the adapter and sidebar, then initLoginFilter loads the
 * brand list and fills both. A tap follows one of two paths chosen by isFromStore. The store path
 * appends the brand name to a copy of oldCar and sends the whole list with modifyStoreBiz. The
 * other path checks localData and saves the brand id with saveFixCar. A brand picked on the search
 * screen returns through onActivityResult, and each successful add hands back a "storeFixCarInfo"
 * extra with result code 16 and closes the screen.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ChooseCarTypeAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.ModifyStoreBizParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseCarTypeActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;

    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @BindView(R.id.sidebar)
    SideBar mSideBar;

    @BindView(R.id.dialog)
    TextView mdialogTextView;

    /**
     * Chooses the save path. Precondition: it must be non-null, because it is unboxed on every
     * list tap.
     */
    @Extra
    Boolean isFromStore;


    /**
     * Brands the caller already holds; checked by isBrandExisting on the non-store path and
     * forwarded to the search screen.
     */
    @Extra
    List<StoreFixCarInfo> localData;

    /**
     * Brand names already on the store; the duplicate check for the store path and the base of the
     * list sent to modifyStoreBiz.
     */
    @Extra
    List<String> oldCar;

    private ChooseCarTypeAdapter adapter;

    /**
     * Because the progress overlay has a click listener, taps on it are absorbed and do nothing
     * while it shows.
     */
    @OnClick({R.id.loading_again_btn,com.easemob.chat.R.id.progress,R.id.search_layout})
    void OnClickListener(View view){
        switch (view.getId()){
            case R.id.loading_again_btn:
                // The retry button simply repeats the load.
                initLoginFilter();
                break;
            case com.easemob.chat.R.id.progress:
                break;
            case R.id.search_layout:
                Bundle bundle = new Bundle();
                // The brand list is sent only after a successful load; before that the search
                // screen has nothing to match.
                if(carCategoryList!=null)
                    bundle.putSerializable("carList", carCategoryList);
                if(localData!=null){
                    // The cast requires the passed list to be of a serializable type, such as
                    // ArrayList.
                    bundle.putSerializable("localData", (Serializable)localData);
                }
                // The same requestCode is checked in onActivityResult.
                pushActivityForResult(ChooseCarSearchActivity.class, bundle,requestCode);
                break;

        }
    }

    @OnItemClick(R.id.listview)
    void OnItemClickListener(int i){
        CarCategoryInfo carCategoryInfo = (CarCategoryInfo)adapter.getItem(i);

        // The store path checks duplicates by name against oldCar; the other path checks by id or
        // name against localData.
        if(isFromStore){
            if(!containsOldCar(carCategoryInfo.brand)){
                addCarBrand(carCategoryInfo.id, carCategoryInfo.brand);
            }
        } else {
            if(!isBrandExisting(carCategoryInfo.id, carCategoryInfo.brand)){
                addCarBrand(carCategoryInfo.id, carCategoryInfo.brand);
            }
        }

    }

    /**
     * Set only after a successful load; the cast assumes the server list is an ArrayList.
     */
    private ArrayList<CarCategoryInfo> carCategoryList;

    /**
     * Identifies this screen's search request when the result comes back.
     */
    private final int requestCode = 10001;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_car_type_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.choose_car_type_string);
    }



    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        adapter = new ChooseCarTypeAdapter(this);
        listView.setAdapter(adapter);
        mSideBar.setVisibility(View.VISIBLE);
        mSideBar.setTextView(mdialogTextView);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String firstLetter) {
                // The sidebar letter's first char is looked up in the adapter; a negative position
                // means no brand with that letter, so the list does not move.
                int position = adapter.getPositionForSection(firstLetter.charAt(0));
                if (position >= 0) {
                    listView.setSelection(position);
                }
            }
        });
        initLoginFilter();
    }


    private void initLoginFilter() {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.createApi(CategoryApi.class,true).querySubCarCategory("0"), new SimpleObserver<Result<List<CarCategoryInfo>>>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshTitleBar(true);
            }

            @Override
            public void onNext(Result<List<CarCategoryInfo>> result) {
                super.onNext(result);
                if(result.success){
                    // Flags are cleared and then set from the data, so only letters that have
                    // brands are marked.
                    mSideBar.clearLetterFlags();
                    for(CarCategoryInfo carInfo : result.data){
                        mSideBar.markLetter(carInfo.firstLetter);
                    }
                    adapter.addCarInfos(result.data);
                    adapter.notifyDataSetChanged();
                    // Kept to pass to the search screen.
                    carCategoryList = (ArrayList<CarCategoryInfo>)result.data;

                }else{
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                // Hides progress and the failure view even when success is false; only onError
                // shows the retry view.
                refreshTitleBar(false);
            }
        });
    }

    /**
     * The store path never touches the progress view, while the other path shows it and hides it
     * through refreshTitleBar.
     */
    private void addCarBrand(final Long carBrandId, final String carBrandName){

        if(isFromStore) {
            ModifyStoreBizParam modifyParam = new ModifyStoreBizParam();
            // A null oldCar is replaced by an empty list, so later taps reuse that same list.
            if(oldCar == null) oldCar = new ArrayList<>();
            // Sends a copy: oldCar ["A","B"] plus "C" sends ["A","B","C"], while oldCar itself
            // stays ["A","B"].
            List<String> bizCarList = new ArrayList<>(oldCar);
            bizCarList.add(carBrandName);
            modifyParam.bizCarList = bizCarList;
            Net.subscribe(Net.createApi(BuyerStoreApi.class, true).modifyStoreBiz(modifyParam), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    MsgUtil.netErrorDialog(context, context.getResources().getString(R.string.network_error_string));
                }

                @Override
                public void onNext(Result result) {
                    if (result.success) {
                        showShortSnackbar("添加成功");
                        StoreFixCarInfo fixCarInfo = new StoreFixCarInfo();
                        // modifyStoreBiz returns no new id, so the brand id itself is used as the
                        // record's id.
                        fixCarInfo.id = carBrandId;
                        fixCarInfo.carBrandName = carBrandName;
                        Intent it = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("storeFixCarInfo", fixCarInfo);
                        it.putExtras(bundle);
                        // Result code 16 is what callers of this screen receive on every success
                        // path.
                        setResult(16, it);
                        popView();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                }
            });
        } else {
            StoreFixCarInfo storeFixCarInfo = new StoreFixCarInfo();
            storeFixCarInfo.carBrandId = carBrandId;
            mProgressBar.setVisibility(View.VISIBLE);
            Net.subscribe(Net.createApi(BuyerStoreApi.class, true).saveFixCar(storeFixCarInfo), new SimpleObserver<Result<Long>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshTitleBar(true);
                    MsgUtil.netErrorDialog(context, context.getResources().getString(R.string.network_error_string));
                }

                @Override
                public void onNext(Result<Long> result) {
                    super.onNext(result);
                    if (result.success) {
                        showShortSnackbar("添加成功");
                        StoreFixCarInfo fixCarInfo = new StoreFixCarInfo();
                        // Here the id is the one the server returns from saveFixCar.
                        fixCarInfo.id = result.data;
                        fixCarInfo.carBrandName = carBrandName;
                        Intent it = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("storeFixCarInfo", fixCarInfo);
                        it.putExtras(bundle);
                        setResult(16, it);
                        popView();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                    refreshTitleBar(false);
                }
            });
        }

    }

    /**
     * Ids match when they are the same reference or equal, and names match by equals. Example: a
     * local entry {null, "BMW"} against candidate {7, "BMW"} gives true by name.
     */
    private boolean isBrandExisting(Long carBrandId, String carBrandName){
        if(localData!=null && localData.size()>0){
            int size = localData.size();
            for(int i=0; i<size;i++){
                if(localData.get(i).carBrandId==carBrandId
                        || (localData.get(i).carBrandId!=null && localData.get(i).carBrandId.equals(carBrandId))
                        || localData.get(i).carBrandName.equals(carBrandName)){
                    // Hides the progress and failure views before showing the duplicate notice.
                    refreshTitleBar(false);
                    showShortSnackbar("已经存在该车型，无需重复添加！");
                    return true;
                }
            }
        }
        return false;
    }

    private boolean containsOldCar(String car){
        if(oldCar!=null && oldCar.size()>0){
            int size = oldCar.size();
            for(int i=0;i<size; i++){
                // TextUtils.equals treats two nulls as equal, as well as equal strings.
                if(TextUtils.equals(car,oldCar.get(i))){
                    refreshTitleBar(false);
                    showShortSnackbar("已经存在该车型，无需重复添加！");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * loadFail true shows the retry view; the progress view is hidden either way.
     */
    private void refreshTitleBar(boolean loadFail){
        if(mProgressBar!=null && mProgressBar.getVisibility()==View.VISIBLE)
            mProgressBar.setVisibility(View.GONE);


        loadingFailView.setVisibility(loadFail?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to this screen's own request is forwarded; if the search screen
        // closes another way, this screen stays open.
        if(resultCode == RESULT_OK && requestCode == this.requestCode){
            if(data!=null) {
                StoreFixCarInfo fixCarInfo = (StoreFixCarInfo)data.getSerializableExtra("storeFixCarInfo");
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("storeFixCarInfo", fixCarInfo);
                it.putExtras(bundle);
                setResult(16, it);
                // This screen closes too, so the caller gets the searched brand in one step, with
                // result code 16 as on the other paths.
                popView();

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
}
