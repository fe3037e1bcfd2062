/*
 * Lets the user pick a car one level at a time (brand, then series, then year), with each level
 * shown by a fresh instance of the same activity. initView loads the children of carId, or of 0
 * when none is passed, and the level of the first item returned decides which buttons show.
 * Choosing next pushes a child instance with the chosen id and forwards the preselection extra.
 * Confirming returns a "selectedCar" result, and onActivityResult passes any child's result
 * straight up. The chosen brand, series and year ids live in static fields shared by every
 * instance on the stack, reset when the root instance is destroyed.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.UploadProductSelectCarAdapter;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UploadProductSelectCarResultParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UploadProductSelectCarActivity extends BaseActivity {

    @InjectView(R.id.head_title) TextView headerTitle;
    @InjectView(R.id.head_left_text) TextView headLeftText;
    @InjectView(R.id.list_view) ListView listView;

    /**
     * Id whose children are listed. Null marks the root instance, which lists top-level entries
     * and is the one that resets the shared ids.
     */
    @Extra
    Long carId;

    UploadProductSelectCarAdapter adapter;

    @InjectView(R.id.confirmBtnSmall) Button confirmBtnSmall;
    @InjectView(R.id.selectNextBtn) Button selectNextBtn;
    @InjectView(R.id.confirmBtnLarge) Button confirmBtnLarge;
    @InjectView(R.id.button_layout) LinearLayout buttonLayout;


    //加载动画
    @InjectView(R.id.progress_view) LinearLayout progressView;
    //页面加载失败
    @InjectView(R.id.loadingFailView) LinearLayout loadingFailView;
    //接口返回错误
    @InjectView(R.id.loadingErrorView) LinearLayout loadingErrorView;
    //接口返回错误时提示信息
    @InjectView(R.id.loadingErrorMsgText) TextView loadingErrorMsgText;

    //用于检索列表内容的字符
    @InjectView(R.id.sidrbar) SideBar mSideBar;
    @InjectView(R.id.mdialogTextView) TextView mdialogTextView;

    /**
     * Cars placed in the "selectedCar" result. Each confirm path adds the row at selectedIndex
     * after filling in the shared ids.
     */
    private List<CarCategoryInfo> selectedCarList = new ArrayList<>();

    /**
     * Position of the chosen row in the adapter list, or -1 while nothing is chosen. Every confirm
     * and next path reads the list at this index.
     */
    private int selectedIndex = -1;

    /**
     * These request codes only tag the child screens; onActivityResult does not check them.
     */
    private static final int REQUEST_SERIES = 2;
    private static final int REQUEST_YEAR = 3;

    // 各级选择页面之间共享的已选品牌、车系、年款
    private static Long carBrandId;
    /**
     * Static so that a child instance sees the ids its parents chose. The instance setters below
     * write these shared values, not per-screen copies.
     */
    private static Long carSeriesId;
    private static Long yearId;

    /**
     * Level of the rows shown, taken from the first loaded item. Levels 1 and 2 show the small
     * confirm and next buttons; level 3 shows only the large confirm.
     */
    int level = 1;
    UploadProductSelectCarResultParam showThisCarParam = new UploadProductSelectCarResultParam();  // 显示已选车型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_car_widget;
    }

    /**
     * Only stores the index; button enabling is recomputed by updateButtons, not here.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCarBrandId(Long carBrandId) {
        UploadProductSelectCarActivity.carBrandId = carBrandId;
    }

    public void setCarSeriesId(Long carSeriesId) {
        UploadProductSelectCarActivity.carSeriesId = carSeriesId;
    }

    public void setYearId(Long yearId) {
        UploadProductSelectCarActivity.yearId = yearId;
    }

    @Override
    protected void initView() {
        headerTitle.setText("选择车型");

        // 20 dp converted to pixels, used for the back icon's width and height.
        final int size = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.topmenu_back_btn);
        drawable.setBounds(0, 0, size, size); // 必须设置图片大小，否则不显示
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        adapter = new UploadProductSelectCarAdapter(this);
        listView.setAdapter(adapter);

        // A missing extra means this is the root screen, which asks for the children of id 0.
        if (carId != null) {
            loadCategories(carId);
        } else {
            loadCategories(0L);
        }
    }

    /**
     * Shows the progress view, hides both error views, then requests the children of parentId
     * asynchronously. The callback hides the progress view and then shows one of three things: the
     * error view for a reported failure, the load-failed view for a network failure, or neither on
     * success.
     */
    private void loadCategories(final Long parentId) {
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        Net.getApi(CategoryApi.class).getCarCategories(parentId.toString(), new Callback<Result<List<CarCategoryInfo>>>() {
            @Override
            public void success(Result<List<CarCategoryInfo>> result, Response response) {
                if (result.success) {
                    if (result.data != null) {
                        if (adapter.getList() != null) {
                            adapter.getList().clear();
                        }
                        adapter.setList(result.data);
                        adapter.notifyDataSetChanged();

                        // An empty result keeps the previous level (1 by default), so the buttons
                        // still follow it.
                        if (!result.data.isEmpty()) {
                            level = result.data.get(0).level;
                        }
                        // Labels the next button for the level below: series after brands, year
                        // after series.
                        if (level == 1) {
                            selectNextBtn.setText("选车系");
                        } else if (level == 2) {
                            selectNextBtn.setText("选年款");
                        }
                        updateButtons();
                        // The preselected cars from the intent are reread after every load and
                        // replace the adapter's selected list. Without that extra, this field
                        // becomes null and the adapter's previous selection is kept.
                        showThisCarParam = (UploadProductSelectCarResultParam) getIntent().getSerializableExtra("showThisCarSelected");
                        if (showThisCarParam != null) {
                            if (adapter.getSelectedCarList() != null) {
                                adapter.getSelectedCarList().clear();
                            }
                            adapter.getSelectedCarList().addAll(showThisCarParam.carList);
                            adapter.notifyDataSetChanged();
                        }
                        //加载品牌，显示sidebar
                        if (parentId == 0) {
                            // Only the top-level load (parentId 0) fills the side bar, adding one
                            // letter per row from its firstLetter. Touching a letter scrolls to
                            // the adapter's position for that character.
                            mSideBar.clear();
                            for (CarCategoryInfo apiCar:result.data) {
                                mSideBar.addLetter(apiCar.firstLetter);
                            }
                            mSideBar.setVisibility(View.VISIBLE);
                            mSideBar.setTextView(mdialogTextView);
                            mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                                @Override
                                public void onTouchingLetterChanged(String letter) {
                                    int position = adapter.getPositionForSection(letter.charAt(0));
                                    // Negative positions are skipped rather than passed to
                                    // setSelection.
                                    if (position >= 0) {
                                        listView.setSelection(position);
                                    }
                                }
                            });
                        } else {
                            mSideBar.setVisibility(View.GONE);
                        }
                    }
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    // The server answered but reported failure, so its errorMsg is shown in the
                    // error view instead of the list.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or conversion failure: only the load-failed view shows, and its retry
                // button calls loadCategories again.
                ULog.d(error.toString());
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onBack() {
        popView();
    }


    @OnClick({R.id.head_left_text, R.id.button_load_fail,
            R.id.loadingBackText, R.id.confirmBtnLarge,
            R.id.confirmBtnSmall, R.id.selectNextBtn})
    void OnClickListener(View view) {
        // Every button path that reads adapter.getList() at selectedIndex depends on a row having
        // been chosen. updateButtons disables these buttons while the index is -1.
        switch (view.getId()) {
            case R.id.head_left_text:
            case R.id.loadingBackText:
                popView();
                break;
            case R.id.button_load_fail:
                // Retry repeats the same request that initView made for this screen.
                loadCategories(carId != null ? carId : 0L);
                break;
            // Final confirm at year level. Stores the row id as the year, stamps all three shared
            // ids on the row, and returns it as the single selected car.
            case R.id.confirmBtnLarge: {
                if (selectedCarList != null) {
                    selectedCarList.clear();
                }
                setYearId(adapter.getList().get(selectedIndex).id);

                CarCategoryInfo car = adapter.getList().get(selectedIndex);
                car.carBrandId = carBrandId;
                car.carSeriesId = carSeriesId;
                car.yearId = yearId;
                selectedCarList.add(car);

                Intent intent1 = new Intent();
                UploadProductSelectCarResultParam param1 = new UploadProductSelectCarResultParam();
                param1.carList = selectedCarList;
                intent1.putExtra("selectedCar", param1);
                setResult(RESULT_OK, intent1);
                popView();
                break;
            }
            case R.id.confirmBtnSmall:
                // At brand level, confirming stops early with only the brand id set on the row.
                if (level == 1) {
                    setCarBrandId(adapter.getList().get(selectedIndex).id);

                    CarCategoryInfo attr = adapter.getList().get(selectedIndex);
                    attr.carBrandId = carBrandId;
                    selectedCarList.add(attr);

                    Intent intent = new Intent();
                    UploadProductSelectCarResultParam param = new UploadProductSelectCarResultParam();
                    param.carList = selectedCarList;
                    intent.putExtra("selectedCar", param);
                    setResult(RESULT_OK, intent);
                    popView();
                } else if (level == 2) {
                    setCarSeriesId(adapter.getList().get(selectedIndex).id);

                    if (selectedCarList != null) {
                        selectedCarList.clear();
                    }
                    CarCategoryInfo car1 = adapter.getList().get(selectedIndex);
                    car1.carBrandId = carBrandId;
                    car1.carSeriesId = carSeriesId;
                    selectedCarList.add(car1);
                    Intent intent1 = new Intent();
                    UploadProductSelectCarResultParam param1 = new UploadProductSelectCarResultParam();
                    param1.carList = selectedCarList;
                    intent1.putExtra("selectedCar", param1);
                    setResult(RESULT_OK, intent1);
                    popView();
                }
                break;
            case R.id.selectNextBtn:
                // Records this level's choice in the shared ids before pushing the child, because
                // the child's confirm reads them when stamping its row. Example: picking a brand
                // with id 7 at level 1 sets carBrandId to 7 and starts a child with carId 7, which
                // then loads that brand's series.
                if (level == 1) {
                    setCarBrandId(adapter.getList().get(selectedIndex).id);
                    Bundle bundle = new Bundle();
                    bundle.putLong("carId", adapter.getList().get(selectedIndex).id);
                    bundle.putSerializable("showThisCarSelected", showThisCarParam); // 将已选车型继续传递
                    pushViewForResult(UploadProductSelectCarActivity.class, bundle, REQUEST_SERIES);
                } else if (level == 2) {
                    setCarSeriesId(adapter.getList().get(selectedIndex).id);
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("carId", adapter.getList().get(selectedIndex).id);
                    bundle1.putSerializable("showThisCarSelected", showThisCarParam); // 将已选车型继续传递
                    pushViewForResult(UploadProductSelectCarActivity.class, bundle1, REQUEST_YEAR);
                }
                break;
            default:
                break;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Level 1 or 2 shows the button row and hides the large confirm; level 3 does the reverse. Any
     * other level leaves visibility unchanged.
     */
    public void updateButtons() {
        if (level == 1 || level == 2) {
            buttonLayout.setVisibility(View.VISIBLE);
            confirmBtnLarge.setVisibility(View.GONE);
        } else if (level == 3) {
            buttonLayout.setVisibility(View.GONE);
            confirmBtnLarge.setVisibility(View.VISIBLE);
        }

        if (selectedIndex == -1) {
            confirmBtnSmall.setEnabled(false);
            selectNextBtn.setEnabled(false);
            confirmBtnLarge.setEnabled(false);
        } else {
            confirmBtnSmall.setEnabled(true);
            selectNextBtn.setEnabled(true);
            confirmBtnLarge.setEnabled(true);
        }
    }

    /**
     * When a child returns RESULT_OK with data, its "selectedCar" is copied into this screen's
     * result and this screen closes too. A year chosen two levels down thus reaches the original
     * caller through each parent in turn. A cancelled child or null data leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 下级页面选好车型后，将结果继续回传
        if (resultCode == RESULT_OK) {
            if (data != null) {
                UploadProductSelectCarResultParam param = (UploadProductSelectCarResultParam) data.getSerializableExtra("selectedCar");
                Intent intent = new Intent();
                intent.putExtra("selectedCar", param);
                setResult(RESULT_OK, intent);
                popView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //重置共享的已选品牌、车系、年款
        if (carId == null) {
            // Only the root instance resets the shared ids, to 0 rather than null, so closing a
            // child screen keeps the choices its parents made.
            carBrandId = 0L;
            carSeriesId = 0L;
            yearId = 0L;
        }
    }
}
