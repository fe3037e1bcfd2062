/*
 * Third step of a product upload: it shows the vehicle models matched to a product in a
 * swipe-to-delete list, lets the user add more, and submits the product. carList always starts
 * empty, so setup fills it from the "step_three_data" extra or, when that extra's list is empty,
 * rebuilds entries from the shared CreateGoodsParam draft. Every change to carList is copied into
 * the adapter's own item list, which is then refreshed. Back and select-all return carList to the
 * caller, the select button opens the car picker whose reply is appended in onActivityResult, and
 * complete reduces carList to ids and posts the product.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.UploadProductStepThreeAdapter;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UploadProductSelectCarResultParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.swipemenulistview.SwipeMenu;
import com.galbeto.fauna.swipemenulistview.SwipeMenuCreator;
import com.galbeto.fauna.swipemenulistview.SwipeMenuItem;
import com.galbeto.fauna.swipemenulistview.SwipeMenuListView;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UploadProductStepThreeActivity  extends BaseActivity {

    @InjectView(R.id.headerTitle)
    TextView headerTitle;
    @InjectView(R.id.headerLeftLinearLayout)
    TextView headLeftText;
    @InjectView(R.id.list_view)
    SwipeMenuListView listView;
    @InjectView(R.id.completeBtn)
    Button completeBtn;
    /**
     * carList holds the displayed models; the adapter keeps a separate item list that is cleared
     * and refilled from carList after each change.
     */
    List<CarCategoryInfo> carList = new ArrayList<>();
    private UploadProductStepThreeAdapter adapter;
    /**
     * goodsParam is fetched once when the activity is created and is changed in place by
     * submitGoods.
     */
    private CreateGoodsParam goodsParam = FaunaApplication.z();

    @Override
    protected int getLayoutId() {
        return R.layout.upload_product_step_three_layout;
    }

    @Override
    protected void b() {
        headerTitle.setText("第三步：匹配适用车型");
        // The back icon is sized to 20dp square; setCompoundDrawables draws a drawable only within
        // bounds set beforehand, which setBounds supplies.
        int size = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.upload_goods_return_back_ic);
        drawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        setupListView();
        // setupListView must run before loadCarList, because loadCarList writes into the adapter
        // that setupListView creates.
        if (!(carList != null && carList.size() != 0)) {
            loadCarList();
        }
    }

    @Override
    protected void c() {

    }

    @Override
    protected void d() {
        popView();
    }

    @OnClick({R.id.headerLeftLinearLayout, R.id.upload_select_car_btn, R.id.upload_select_all_car_btn, R.id.completeBtn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.headerLeftLinearLayout:
                // A new empty list is created only when the draft list is null; existing draft
                // entries are left untouched, and the current carList, with its additions and
                // deletions, is returned under "step_three_data".
                if (goodsParam.goodsCarDraftList == null) {
                    goodsParam.goodsCarDraftList = new ArrayList<CarCategoryInfo>();
                    if (carList != null && carList.size() > 0) {
                    }
                }
                UploadProductSelectCarResultParam resultParam = new UploadProductSelectCarResultParam();
                resultParam.carList = carList;
                Intent resultData = new Intent();
                resultData.putExtra("step_three_data", resultParam);
                this.setResult(RESULT_OK, resultData);
                popView();
                break;
            case R.id.upload_select_car_btn:
                // The current selection is sent under "showThisCarSelected"; the picker's reply
                // arrives in onActivityResult, which appends to carList rather than replacing it.
                Bundle b = new Bundle();
                UploadProductSelectCarResultParam showParam = new UploadProductSelectCarResultParam();
                showParam.carList = carList;
                b.putSerializable("showThisCarSelected", showParam);
                pushActivityForResult(UploadProductSelectCarActivity.class, b, 0);
                break;
            // Uses the same key and result code as the back button, so the caller cannot tell the
            // two apart from the result alone.
            case R.id.upload_select_all_car_btn:
                UploadProductSelectCarResultParam selectAllParam = new UploadProductSelectCarResultParam();
                selectAllParam.carList = carList;
                Intent returnData = new Intent();
                returnData.putExtra("step_three_data", selectAllParam);
                this.setResult(RESULT_OK, returnData);
                popView();
                break;
            case R.id.completeBtn:
                // This check adds to the view-level debouncing and to the button disabling inside
                // submitGoods.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    submitGoods();
                }
                break;
        }
    }

    /**
     * 初始化列表适配器，并设置侧滑删除菜单
     */
    void setupListView() {
        // Each call builds a new adapter and attaches it, so calling this after a delete rebuilds
        // the whole list from carList.
        adapter = new UploadProductStepThreeAdapter(this);
        if (adapter.getItems() != null) {
            adapter.getItems().clear();
            adapter.getItems().addAll(carList);
        }
        listView.setAdapter(adapter);
        // The creator adds a single delete item, so every menu has exactly one entry, at index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(d);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(246, 121, 93)));
                // set item width
                deleteItem.setWidth(AppUtil.dp2px(58.5f));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(12);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes carList directly because the adapter was filled from carList in
                // the same order; removing the entry and then rebuilding keeps the two aligned.
                switch (index) {
                    case 0:
                        // delete
                        carList.remove(position);
                        setupListView();
                        AppUtil.showShortMessage(d, "删除成功！");
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 提交商品
     */
    private void submitGoods() {
        // With at least one model, each entry is reduced to ids, the result replaces goodsParam's
        // draft list, and goodsParam is passed to FaunaApplication.a. With an empty carList, the
        // previous draft list is submitted unchanged.
        if (carList != null && carList.size() > 0) {
            List<CarCategoryInfo> list = new ArrayList<>();

            CarCategoryInfo info = null;
            for (int i = 0; i < carList.size(); i++) {
                CarCategoryInfo carInfo = carList.get(i);
                info = new CarCategoryInfo();
                // The record id is carried over only for entries that came from a draft, which
                // have draftId set; newly picked models get no id.
                if (carInfo.draftId!=null) {
                    info.id=carInfo.id;
                }
                // 按车型级别逐级拷贝年款、车系、品牌
                switch (carInfo.level) {
                    // The cases fall through on purpose, so a level copies its own id and all
                    // broader ones. For example, a level 2 entry with carSeriesId 7 and carBrandId
                    // 3 yields carSeriesId 7, carBrandId 3 and a null yearId. Any other level
                    // yields an entry with no ids.
                    case 3:
                        info.yearId = carInfo.yearId;
                    case 2:
                        info.carSeriesId = carInfo.carSeriesId;
                    case 1:
                        info.carBrandId = carInfo.carBrandId;
                        break;
                    default:
                        break;
                }
                list.add(info);
            }
            goodsParam.goodsCarDraftList = new ArrayList<CarCategoryInfo>();
            goodsParam.goodsCarDraftList.addAll(list);
            FaunaApplication.a(goodsParam);
        }
        // The button stays disabled until one of the callbacks runs, so the product cannot be
        // submitted twice while the request is pending.
        completeBtn.setEnabled(false);
        Net.a(GoodsApi.class).a(goodsParam, new Callback() {
            // On success the activity reports RESULT_OK with no data and closes; otherwise the
            // server's errorMsg is shown and the screen stays open for another attempt.
            public void handleResult(Result result, Response response) {
                completeBtn.setEnabled(true);
                if (result.success) {
                    AppUtil.showShortMessage(d, "创建商品成功！");
                    FaunaApplication.A();
                    setResult(RESULT_OK);
                    popView();
                } else {
                    AppUtil.showShortMessage(d, result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                completeBtn.setEnabled(true);
                // Network errors are logged and a short message is shown to the user.
                ULog.d(error.toString());
                AppUtil.showShortMessage(d, "创建商品失败，请检查网络后重试！");
            }

            @Override
            public void success(Object o, Response response) {
                // The body arrives untyped and is cast to Result, so a body of any other type
                // throws ClassCastException.
                handleResult((Result) o, response);
            }
        });
    }

    /**
     * 加载车型列表
     */
    private void loadCarList() {
        // The extra is read without a null check, so the launching intent must carry
        // "step_three_data". When its carList has entries they are used as they are; otherwise
        // entries are rebuilt from goodsParam's draft list.
        UploadProductSelectCarResultParam param = (UploadProductSelectCarResultParam) getIntent().getSerializableExtra("step_three_data");
        if (param.carList != null && param.carList.size() > 0) {
            carList.addAll(param.carList);
            if (adapter.getItems() != null) {
                adapter.getItems().clear();
            }
            adapter.getItems().addAll(carList);
            adapter.notifyDataSetChanged();
        } else {
            if (goodsParam != null && goodsParam.goodsCarDraftList != null && goodsParam.goodsCarDraftList.size() > 0) {
                for (int i = 0; i < goodsParam.goodsCarDraftList.size(); i++) {
                    CarCategoryInfo carInfo = goodsParam.goodsCarDraftList.get(i);
                    CarCategoryInfo info = new CarCategoryInfo();
                    // Draft entries hold ids and names side by side, and the level is taken from
                    // the most specific non-null id. For example, carSeriesId 12 with no yearId
                    // gives level 2, with series and brand copied. An entry with none of the three
                    // ids is still added, as an empty CarCategoryInfo.
                    if (carInfo.yearId != null) {
                        info.id = carInfo.id;
                        info.draftId = carInfo.draftId;
                        info.yearId = carInfo.yearId;
                        info.carSeriesId = carInfo.carSeriesId;
                        info.carBrandId = carInfo.carBrandId;
                        info.level = 3;
                        info.year = carInfo.yearName;
                        info.series = carInfo.carSeriesName;
                        info.brand = carInfo.carBrandName;
                    } else if (carInfo.carSeriesId != null) {
                        info.id = carInfo.id;
                        info.draftId = carInfo.draftId;
                        info.carSeriesId = carInfo.carSeriesId;
                        info.carBrandId = carInfo.carBrandId;
                        info.level = 2;
                        info.series = carInfo.carSeriesName;
                        info.brand = carInfo.carBrandName;
                    } else if (carInfo.carBrandId != null) {
                        info.id = carInfo.id;
                        info.draftId = carInfo.draftId;
                        info.carBrandId = carInfo.carBrandId;
                        info.level = 1;
                        info.brand = carInfo.carBrandName;
                    }
                    carList.add(info);
                }
                if (adapter.getItems() != null) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(carList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only RESULT_OK is handled and requestCode is ignored. Picked models are appended without
        // any duplicate check, so choosing a model already in the list shows it twice.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    UploadProductSelectCarResultParam param = (UploadProductSelectCarResultParam) data.getSerializableExtra("selectedCar");
                    if (param != null) {
                        List<CarCategoryInfo> selectCar = param.carList;
                        carList.addAll(selectCar);
                        if (adapter.getItems() != null) {
                            adapter.getItems().clear();
                        }
                        adapter.getItems().addAll(carList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
