/*
 * Searches a brand list handed over by the caller as the user types, shows each matching brand as
 * a tappable row, and saves the tapped brand to the server unless the caller already holds it.
 * Each text change goes through afterTextChanged to showMatchingBrands, which rebuilds the rows. A
 * row tap runs isBrandExisting and then addCarBrand. On success the new record goes back to the
 * caller under "storeFixCarInfo" with RESULT_OK and the screen closes. The progress view is shown
 * just before the save and hidden when either a response or an error arrives.
 */
package com.galbeto.fauna.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;

public class ChooseCarSearchActivity extends BaseActivity {

    @BindView(R.id.search_result_container)
    LinearLayout searchResultContainer;
    @BindView(R.id.input_text)
    EditText inputText;
    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;
    @BindView(R.id.right_text)
    TextView rightText;
    /**
     * Overlay shown while saveFixCar is in flight.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;

    /**
     * The binding routes clicks on the back, clear and right-text views here.
     */
    @OnClick({R.id.back_layout, R.id.search_delete_layout, R.id.right_text})
    void OnClickListener(View view){
        switch(view.getId()){
            case R.id.back_layout:
                popView();
                break;
            case R.id.right_text:
                // The right text closes the screen only when its label exactly equals the fixed
                // cancel string; with any other label the tap does nothing.
                if(!TextUtils.equals(rightText.getText().toString(),"取消")){
                    return;
                }
                popView();
                break;
            case R.id.search_delete_layout:
                 // Clearing the box hides the clear button, but the result rows stay, because the
                 // watcher ignores empty text.
                 searchDeleteLayout.setVisibility(View.GONE);
                 inputText.setText("");
                 break;
        }
    }

    /**
     * Brands to search, passed by the caller under "carList"; when it is null or empty, no row
     * ever appears.
     */
    @Extra
    ArrayList<CarCategoryInfo> carList;

    /**
     * Brands the caller already has, passed under "localData"; it is used only by the duplicate
     * check.
     */
    @Extra
    ArrayList<StoreFixCarInfo> localData;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_car_search_activity;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onFirstFocus() {
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                    // Empty text, for example after backspacing everything, is skipped, so the
                    // previous rows and the clear button stay as they were.
                    if(!TextUtils.isEmpty(text)) {
                        searchDeleteLayout.setVisibility(View.VISIBLE);
                        showMatchingBrands(text);
                    }
            }

        });
    }

    /**
     * Matching uses String.contains on the brand, which is case-sensitive: input "Au" matches
     * "Audi" but "au" does not.
     */
    private void showMatchingBrands(String input){
        // Old rows are removed first, so each change shows only the current matches.
        searchResultContainer.removeAllViews();
        if(carList!=null && carList.size()>0){
            int size =carList.size();
            for(int i=0; i < size; i++) {
                CarCategoryInfo carCategoryInfo = carList.get(i);
                if(carCategoryInfo.brand.contains(input)){
                    View container = layoutInflater.inflate(R.layout.simple_list_item_with_text_view, null);
                    TextView textview = (TextView) container.findViewById(R.id.item_text);
                    textview.setText(carCategoryInfo.brand);
                    // The brand object is stored as the row's tag so the click handler can recover
                    // it from the clicked view alone.
                    container.setTag(carCategoryInfo);
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CarCategoryInfo carCategoryInfo = (CarCategoryInfo)view.getTag();
                            if(carCategoryInfo!=null){
                                // When the brand is a duplicate, isBrandExisting has already shown
                                // the notice, so nothing is saved.
                                if(!isBrandExisting(carCategoryInfo.id, carCategoryInfo.brand)) {
                                    addCarBrand(carCategoryInfo.id, carCategoryInfo.brand);
                                }
                            }
                        }
                    });

                    searchResultContainer.addView(container);
                }

            }
        }
        // The container is made visible only when at least one row matched; with zero matches it
        // keeps its previous visibility but now holds no rows.
        if(searchResultContainer.getChildCount() > 0) {
            searchResultContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the brand id is sent to saveFixCar; the name is kept just to build the record returned
     * to the caller.
     */
    private void addCarBrand(final Long carBrandId, final String carBrandName) {
        StoreFixCarInfo storeFixCarInfo = new StoreFixCarInfo();
        storeFixCarInfo.carBrandId = carBrandId;
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.createApi(BuyerStoreApi.class, true).saveFixCar(storeFixCarInfo),new SimpleObserver<Result<Long>>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mProgressBar.setVisibility(View.GONE);
                MsgUtil.netErrorDialog(context, context.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<Long> result) {
                super.onNext(result);
                if(result.success){
                    showShortSnackbar("添加成功");
                    StoreFixCarInfo fixCarInfo = new StoreFixCarInfo();
                    // The server's Long reply becomes the new record's id, paired with the chosen
                    // brand name.
                    fixCarInfo.id =result.data ;
                    fixCarInfo.carBrandName = carBrandName;
                    Intent it = new Intent();
                    it.putExtra("storeFixCarInfo",fixCarInfo);
                    // RESULT_OK is the code the brand list screen checks before it forwards this
                    // record.
                    ChooseCarSearchActivity.this.setResult(Activity.RESULT_OK, it);
                    popView();
                }else{
                    MsgUtil.netErrorDialog(context,result.errorMsg);
                }
                // Runs after both the success and the failure branch, so any response hides the
                // progress view.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A brand counts as present when its id or its name equals that of any local entry, and
     * entries with a null id or name are skipped for that field. Example: local {id 5, "BMW"}
     * against candidate {id 7, "BMW"} gives true by name.
     */
    private boolean isBrandExisting(Long carBrandId, String carBrandName){
        if(localData!=null && localData.size()>0){
            int size = localData.size();
            for(int i=0; i<size;i++){
                if((localData.get(i).carBrandId!=null && localData.get(i).carBrandId.equals(carBrandId))
                    || (localData.get(i).carBrandName!=null && localData.get(i).carBrandName.equals(carBrandName))
                        ){
                    // The notice is shown here, so callers only need to act on the return value.
                    showShortSnackbar("已经存在该车型，无需重复添加！");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }
}
