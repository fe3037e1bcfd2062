/*
 * Lets the user pick car categories one level at a time and hands the picks back to the caller as
 * a "selectedCar" extra. Each instance loads the children of carId, or of 0 when carId is absent,
 * from CategoryApi into the adapter. It switches between progress, fail and error views, and lets
 * initLoginFilter set which buttons show for the level reported by the loaded items. "Next" pushes
 * another instance of this same activity with the one checked item's id as carId. When a child
 * returns RESULT_OK, onActivityResult forwards its result and closes, so the pick travels back up
 * the chain. Brand, series and year ids are static, so every instance in the chain shares them.
 */
package com.galbeto.fauna.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.UploadProductSelectCarAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UploadProductSelectCarResultParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class UploadProductSelectCarActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.confirm_btn_small)
    Button confirmBtnSmall;
    @BindView(R.id.select_next_btn)
    Button selectNextBtn;
    @BindView(R.id.confirm_btn_large)
    Button confirmBtnLarge;
    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.dialog)
    TextView mdialogTextView;
    private UploadProductSelectCarAdapter adapter;
    /**
     * Injected extra holding the parent category id; null marks the first instance in the chain,
     * which loads category 0 and shows the letter side bar.
     */
    @Extra
    Long carId;
    /**
     * Checked items collected on confirm and sent back wrapped in an
     * UploadProductSelectCarResultParam.
     */
    private List<CarCategoryInfo> selectedCars = new ArrayList<>();
    /**
     * Starts at 1 and is overwritten by the level of the first loaded item; it picks the button
     * labels, which buttons show and which ids a confirm stamps onto the items.
     */
    private int currentLevel = 1;  //品牌
    /**
     * Request codes for the child instances; onActivityResult does not compare them, so either
     * result is forwarded the same way.
     */
    private static final int REQUEST_CODE_SERIES = 2;
    private static final int REQUEST_CODE_YEAR = 3;
    /**
     * Replaced by the "showThisCarSelected" intent extra after each successful load, so it is null
     * when the extra is absent; it is passed on as is to the next instance.
     */
    private UploadProductSelectCarResultParam previousSelection = new UploadProductSelectCarResultParam();
    /**
     * Static so a child instance can read the brand or series id its parent set when it stamps
     * them onto its own items.
     */
    private static Long carBrandId;
    private static Long carSeriesId;
    private static Long yearId;

    /**
     * Fetches the sub-categories of categoryId and fills the list; called from onFirstFocus and
     * again by the retry button with the same id.
     */
    private void loadCarCategories(final Long categoryId) {
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        // The id is sent as a string; 0 asks for the root list of brands.
        Net.subscribe(Net.getApi(CategoryApi.class, true).querySubCarCategory(categoryId.toString()), new SimpleObserver<Result<List<CarCategoryInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                // A transport failure shows the fail view, which holds the loading_again_btn retry
                // button.
                super.onError(e);
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<CarCategoryInfo>> result) {
                super.onNext(result);
                if (result.success) {
                    if(result.data != null) {
                        // Empties the old items before the new list is set, so a reload does not
                        // keep stale entries.
                        if(adapter.getItems() != null){
                            adapter.getItems().clear();
                        }
                        adapter.setItems(result.data);
                        adapter.notifyDataSetChanged();
                        // An empty list keeps the previous currentLevel, since there is no item to
                        // read a level from.
                        if (!result.data.isEmpty()) {
                            currentLevel = adapter.getItems().get(0).level;
                        }
                        // Level 3 leaves the label as it is; initLoginFilter hides the whole
                        // button layout at that level.
                        if (currentLevel == 1) {
                            selectNextBtn.setText("选车系");
                        } else if (currentLevel == 2) {
                            selectNextBtn.setText("选年款");
                        }
                        // Must run after currentLevel is updated, since the button set it shows
                        // depends on the level.
                        initLoginFilter();
                        // Re-checks the cars chosen earlier, so they show as selected in this
                        // list.
                        previousSelection = (UploadProductSelectCarResultParam) getIntent().getSerializableExtra("showThisCarSelected");
                        if (previousSelection != null) {
                            if(adapter.getSelectedItems() != null){
                                adapter.getSelectedItems().clear();
                            }
                            adapter.getSelectedItems().addAll(previousSelection.carList);
                            adapter.notifyDataSetChanged();
                        }
                        // The alphabet side bar is built only for the root list. It collects
                        // distinct first letters in the order they first appear; items with
                        // letters A, A, B, A give [A, B].
                        if(categoryId == 0){
                            mSideBar.clearCustomFlags();
                            List<String> firstLetterList = new ArrayList<>();

                            List<CarCategoryInfo> carCategoryInfos = result.data;
                            for(int i = 0; i< carCategoryInfos.size(); i++){
                                CarCategoryInfo categoryInfo = carCategoryInfos.get(i);
                                if(!firstLetterList.contains(categoryInfo.firstLetter)){
                                    firstLetterList.add(categoryInfo.firstLetter);
                                }
                            }
                            mSideBar.setUseCustomRule(true);
                            mSideBar.setCustomData(firstLetterList);
                            mSideBar.setVisibility(View.VISIBLE);
                            mSideBar.setTextView(mdialogTextView);
                            mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                                @Override
                                public void onTouchingLetterChanged(String s) {
                                    //该字母首次出现的位置
                                    int position = adapter.findPositionForLetter(s.charAt(0));
                                    // A negative position means no item starts with that letter,
                                    // so the list is left where it is.
                                    if (position >= 0) {
                                        listView.setSelection(position);
                                    }
                                }

                            });
                        }else{
                            mSideBar.setVisibility(View.GONE);
                        }


                    }
                    // On success the loading views are hidden even when data is null, leaving the
                    // list as it was.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    // The server reported failure, so its errorMsg is shown in the error view.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
            }
        });
    }

    /**
     * One handler for all five clickable views, told apart by view id.
     */
    @OnClick({R.id.back_btn_parent, R.id.confirm_btn_small, R.id.loading_again_btn, R.id.select_next_btn, R.id.confirm_btn_large})
    void OnClickListener(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.confirm_btn_small:
                // At level 1 each checked brand gets its own id stamped as carBrandId; the static
                // field ends up holding the last checked brand.
                if (currentLevel == 1) {
                    for (int i = 0; i < adapter.checkedStates.size(); i++) {
                        if (adapter.checkedStates.get(i)) {
                            setCarBrandId(adapter.getItems().get(i).id);
                            adapter.getItems().get(i).carBrandId = carBrandId;
                            selectedCars.add(adapter.getItems().get(i));
                        }
                    }
                    Intent returnIntent = new Intent();
                    UploadProductSelectCarResultParam selectedThisCar = new UploadProductSelectCarResultParam();
                    selectedThisCar.carList = selectedCars;
                    returnIntent.putExtra("selectedCar", selectedThisCar);
                    setResult(Activity.RESULT_OK, returnIntent);
                    popView();
                } else if (currentLevel == 2) {
                    // At level 2 items get the brand id set by the parent instance and their own
                    // id as series id.
                    selectedCars.clear();
                    for (int i = 0; i < adapter.checkedStates.size(); i++) {
                        if (adapter.checkedStates.get(i)) {
                            setCarSeriesId(adapter.getItems().get(i).id);
                            adapter.getItems().get(i).carBrandId = carBrandId;
                            adapter.getItems().get(i).carSeriesId = carSeriesId;
                            selectedCars.add(adapter.getItems().get(i));
                        }
                    }
                    Intent returnIntent = new Intent();
                    UploadProductSelectCarResultParam selectedThisCar = new UploadProductSelectCarResultParam();
                    selectedThisCar.carList = selectedCars;
                    returnIntent.putExtra("selectedCar", selectedThisCar);
                    setResult(Activity.RESULT_OK, returnIntent);
                    popView();
                }
                break;
            // Shown only at level 3; stamps brand, series and year ids onto each checked item
            // before returning them.
            case R.id.confirm_btn_large:
                selectedCars.clear();
                for (int i = 0; i < adapter.checkedStates.size(); i++) {
                    if (adapter.checkedStates.get(i)) {
                        setYearId(adapter.getItems().get(i).id);
                        adapter.getItems().get(i).carBrandId = carBrandId;
                        adapter.getItems().get(i).carSeriesId = carSeriesId;
                        adapter.getItems().get(i).yearId = yearId;
                        selectedCars.add(adapter.getItems().get(i));
                    }
                }
                Intent returnIntent = new Intent();
                UploadProductSelectCarResultParam selectedThisCar = new UploadProductSelectCarResultParam();
                selectedThisCar.carList = selectedCars;
                returnIntent.putExtra("selectedCar", selectedThisCar);
                setResult(Activity.RESULT_OK, returnIntent);
                popView();
                break;
            case R.id.back_btn_parent:
                popView();
                break;
            case R.id.loading_again_btn:
                // Retries the same category this instance was opened for, falling back to 0 at the
                // root.
                loadCarCategories(carId != null ? carId : Long.valueOf(0L));
                break;
            case R.id.select_next_btn:
                // initLoginFilter enables this button only when exactly one item is checked, so
                // the loop puts a single carId into the bundle.
                if (currentLevel == 1) {
                    Bundle bundle = new Bundle();
                    for (int i = 0; i < adapter.checkedStates.size(); i++) {
                        if (adapter.checkedStates.get(i)) {
                            setCarBrandId(adapter.getItems().get(i).id);
                            bundle.putLong("carId", adapter.getItems().get(i).id);
                        }
                    }
                    bundle.putSerializable("showThisCarSelected", previousSelection);
                    // Opens another instance of this activity one level deeper; its result comes
                    // back through onActivityResult.
                    pushActivityForResult(UploadProductSelectCarActivity.class, bundle, REQUEST_CODE_SERIES);
                } else if (currentLevel == 2) {
                    Bundle bundle = new Bundle();
                    for (int i = 0; i < adapter.checkedStates.size(); i++) {
                        if (adapter.checkedStates.get(i)) {
                            setCarSeriesId(adapter.getItems().get(i).id);
                            bundle.putLong("carId", adapter.getItems().get(i).id);
                        }
                    }
                    bundle.putSerializable("showThisCarSelected", previousSelection);
                    pushActivityForResult(UploadProductSelectCarActivity.class, bundle, REQUEST_CODE_YEAR);
                }

                break;
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.choose_car_type_string, new Object[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or a result without data leaves this instance open, so the user stays on the
        // current level.
        if (resultCode == Activity.RESULT_OK && data != null) {
            UploadProductSelectCarResultParam selected = (UploadProductSelectCarResultParam) data.getSerializableExtra("selectedCar");
            Intent returnIntent = new Intent();
            returnIntent.putExtra("selectedCar", selected);
            setResult(Activity.RESULT_OK, returnIntent);
            popView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared ids when the top-level instance is destroyed.
        if (carId == null) {
            carBrandId = 0L;
            carSeriesId = 0L;
            yearId = 0L;
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        adapter = new UploadProductSelectCarAdapter(this);
        listView.setAdapter(adapter);
        // A missing carId means this is the root level, loaded as category 0.
        if (carId != null) {
            loadCarCategories(carId);
        } else {
            loadCarCategories(0L);
        }
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_product_select_activity;
    }

    /**
     * 根据当前级别和选中数量设置按钮
     */
    public void initLoginFilter() {
        // Levels other than 1 to 3 leave the button visibility unchanged.
        switch (currentLevel){
            case 1:
            case 2:
                buttonLayout.setVisibility(View.VISIBLE);
                confirmBtnLarge.setVisibility(View.GONE);
                break;
            case 3:
                buttonLayout.setVisibility(View.GONE);
                confirmBtnLarge.setVisibility(View.VISIBLE);
                break;
        }

        // No selection disables every button. One selection enables all of them. Two or more
        // disable only "next", since the next level needs a single parent id.
        if (adapter.selectedCount == 0) {
            confirmBtnSmall.setEnabled(false);
            selectNextBtn.setEnabled(false);
            confirmBtnLarge.setEnabled(false);
        } else if (adapter.selectedCount == 1) {
            confirmBtnSmall.setEnabled(true);
            selectNextBtn.setEnabled(true);
            confirmBtnLarge.setEnabled(true);
        } else {
            confirmBtnSmall.setEnabled(true);
            selectNextBtn.setEnabled(false);
            confirmBtnLarge.setEnabled(true);
        }
    }

    /**
     * Writes the static field through the instance, so the value is seen by every instance in the
     * chain.
     */
    public void setCarBrandId(Long carBrandId) {
        this.carBrandId = carBrandId;
    }

    public void setCarSeriesId(Long carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public void setYearId(Long yearId) {
        this.yearId = yearId;
    }


}
