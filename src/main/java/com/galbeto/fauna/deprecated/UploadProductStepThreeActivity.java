/*
 * Shows the car categories picked for a product in a swipe-to-delete list and hands the edited
 * list back to the calling screen. onFirstFocus reads the "level" extra, builds the adapter
 * through initLoginFilter, and, while carList is empty, fills it through registerLoginReceiver.
 * The cars come from the "carList" extra when level is 1, and otherwise from the "step_three_data"
 * extra or the saved goods draft. carList is the shared working list: loads, swipe deletes and
 * results from UploadProductSelectCarActivity all change it and then copy it into the adapter.
 * saveCars puts the list into the activity result and closes the page.
 */
package com.galbeto.fauna.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.product.UploadProductSelectCarActivity;
import com.galbeto.fauna.adapter.UploadProductStepThreeAdapter;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.UploadProductSelectCarResultParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.widget.swipemenulistview.SwipeMenu;
import com.galbeto.fauna.widget.swipemenulistview.SwipeMenuCreator;
import com.galbeto.fauna.widget.swipemenulistview.SwipeMenuItem;
import com.galbeto.fauna.widget.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadProductStepThreeActivity extends BaseActivity {

    @BindView(R.id.swipe_menu_list_view)
    SwipeMenuListView listView;
    @BindView(R.id.complete_btn)
    Button completeBtn;

    private UploadProductStepThreeAdapter adapter;

    /**
     * Stays -1 until onFirstFocus reads the "level" extra. A value of 1 selects the plain
     * "carList" extra and result. Any other value selects the "step_three_data" path and its draft
     * handling.
     */
    private int level = -1;
    /**
     * Working list that the adapter's items are copied from after every change.
     */
    private List<CarCategoryInfo> carList = new ArrayList<>();
    /**
     * Read once when the activity object is built. It may be null, so each draft path checks it
     * before use.
     */
    private CreateGoodsParam goodsParam  = SharedPreferencesManager.getInstance().getGoodsParam();


    /**
     * 初始化
     */
    private void initLoginFilter() {
        // A new adapter is built on every call, including after each swipe delete, so the list
        // view is rebound rather than notified.
        adapter = new UploadProductStepThreeAdapter(this);
        if (adapter.getItems() != null) {
            adapter.getItems().clear();
            adapter.getItems().addAll(carList);
        }
        listView.setAdapter(adapter);

        // Gives every row one swipe action: a delete button 58.5dp wide with a white title of size
        // 12.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                deleteItem.setBackground(new ColorDrawable(Color.rgb
                        (0xF6, 0x79, 0x5D)));
                deleteItem.setWidth(AppUtil.dp2px(58.5f));
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(12);
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete button.
                switch (index) {
                    case 0:
                        // delete
                        carList.remove(position);
                        // Rebuilding also re-registers the menu creator and this listener, so the
                        // list view shows the shortened carList.
                        initLoginFilter();
                        showShortSnackbar("删除成功！");
                        break;
                }
                return false;
            }
        });
    }


    /**
     * 载入传入的或草稿中的车型
     */
    private void registerLoginReceiver() {

        // Level 1 appends the caller's list to carList. The extra must be present, because
        // ArrayList.addAll rejects null.
        if (level == 1) {
            List<CarCategoryInfo> carCategoryInfos = (List<CarCategoryInfo>) getIntent()
                    .getSerializableExtra("carList");
            carList.addAll(carCategoryInfos);
            if (adapter.getItems() != null) {
                adapter.getItems().clear();
            }
            adapter.getItems().addAll(carList);
            adapter.notifyDataSetChanged();
        } else {

            // The "step_three_data" extra is dereferenced directly, so callers on this path must
            // always send it.
            UploadProductSelectCarResultParam param =
                    (UploadProductSelectCarResultParam) getIntent().getSerializableExtra("step_three_data");
            if (param.carList != null && param.carList.size() > 0) {
                carList.addAll(param.carList);
                if (adapter.getItems() != null) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(carList);
                adapter.notifyDataSetChanged();
            } else {
                // With no cars in the extra, the saved goods draft is used instead.
                if (goodsParam != null) {
                    if (goodsParam.goodsCarDraftList != null && goodsParam.goodsCarDraftList.size() > 0) {
                        // Each draft entry becomes a car whose level is set by the deepest id it
                        // holds: yearId gives 3, carSeriesId gives 2 and carBrandId gives 1. For
                        // example, an entry with brand and series ids but no yearId becomes level
                        // 2 with series and brand names. An entry with none of the three ids is
                        // still added as a blank CarCategoryInfo.
                        for (int i = 0; i < goodsParam.goodsCarDraftList.size(); i++) {
                            CarCategoryInfo saveCar = goodsParam.goodsCarDraftList.get(i);
                            CarCategoryInfo car = new CarCategoryInfo();
                            if (saveCar.yearId != null) {
                                car.id = saveCar.id;
                                car.draftId = saveCar.draftId;
                                car.yearId = saveCar.yearId;
                                car.carSeriesId = saveCar.carSeriesId;
                                car.carBrandId = saveCar.carBrandId;
                                car.level = 3;
                                // The draft's *Name fields are copied into the short display
                                // fields year, series and brand.
                                car.year = saveCar.yearName;
                                car.series = saveCar.carSeriesName;
                                car.brand = saveCar.carBrandName;
                            } else if (saveCar.carSeriesId != null) {
                                car.id = saveCar.id;
                                car.draftId = saveCar.draftId;
                                car.carSeriesId = saveCar.carSeriesId;
                                car.carBrandId = saveCar.carBrandId;
                                car.level = 2;
                                car.series = saveCar.carSeriesName;
                                car.brand = saveCar.carBrandName;
                            } else if (saveCar.carBrandId != null) {
                                car.id = saveCar.id;
                                car.draftId = saveCar.draftId;
                                car.carBrandId = saveCar.carBrandId;
                                car.level = 1;
                                car.brand = saveCar.carBrandName;
                            }
                            carList.add(car);
                        }

                        if (adapter.getItems() != null) {
                            adapter.getItems().clear();
                        }
                        adapter.getItems().addAll(carList);
                        adapter.notifyDataSetChanged();

                    }
                }

            }
        }

    }


    /**
     * 保存车型并返回
     */
    private void saveCars()
    {
        // Each car is copied field by field into a new CarCategoryInfo. id is copied only when
        // draftId is set, so cars with no draftId go out without an id.
        if (carList != null) {

            List<CarCategoryInfo> sendCarList = new ArrayList<>();
            for (int i = 0; i < carList.size(); i++) {
                CarCategoryInfo car = carList.get(i);
                CarCategoryInfo sendCar = new CarCategoryInfo();
                if (car.draftId != null) {
                    sendCar.id = car.id;
                }
                sendCar.level = car.level;
                sendCar.yearId = car.yearId;
                sendCar.carSeriesId = car.carSeriesId;
                sendCar.carBrandId = car.carBrandId;
                sendCar.modelId = car.modelId;
                sendCar.draftId = car.draftId;

                sendCar.goodsCarId = car.goodsCarId;
                sendCar.brand = car.brand;
                sendCar.carBrandName = car.carBrandName;
                sendCar.series = car.series;
                sendCar.carSeriesName = car.carSeriesName;
                sendCar.yearName = car.yearName;
                sendCar.year = car.year;
                sendCarList.add(sendCar);
            }
            // Level 1 returns the copies under "carList", then closes the page.
            if (level ==1 ) {
                Intent intent = new Intent();
                intent.putExtra("carList",(Serializable)sendCarList);
                setResult(Activity.RESULT_OK,intent);
                popView();
            } else {
                // The other path wraps carList itself, not sendCarList, under "step_three_data".
                UploadProductSelectCarResultParam param = new UploadProductSelectCarResultParam();
                param.carList = carList;
                Intent intent = new Intent();
                intent.putExtra("step_three_data", param);
                setResult(Activity.RESULT_OK, intent);
                popView();

                // The draft's car list is then replaced with an empty list and saved, so a later
                // draft load in registerLoginReceiver finds no cars.
                if (goodsParam != null) {
                    goodsParam.goodsCarDraftList = new ArrayList<>();
                    //宝贝草稿保存
                    SharedPreferencesManager.getInstance().saveGoodsParam(goodsParam);
                }
            }
        }
    }

    /**
     * add_car_layout opens the car picker with request code 0 and passes the current carList as
     * "showThisCarSelected". complete_btn saves and closes.
     */
    @OnClick({R.id.add_car_layout, R.id.complete_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
             case R.id.add_car_layout:
                Bundle bundle = new Bundle();
                UploadProductSelectCarResultParam param = new UploadProductSelectCarResultParam();
                param.carList = carList;
                bundle.putSerializable("showThisCarSelected", param);
                pushActivityForResult(UploadProductSelectCarActivity.class,bundle,0);
                break;
            case R.id.complete_btn:
                saveCars();
                break;
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_product_step_three_activity;
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    /**
     * requestCode is not checked, so any OK result that carries "selectedCar" is appended to
     * carList. Cars already in the list are not filtered out, so duplicates are kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {

            UploadProductSelectCarResultParam param = (UploadProductSelectCarResultParam) data.getSerializableExtra("selectedCar");
            if (param != null) {
                carList.addAll(param.carList);
                if (adapter.getItems() != null) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(carList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called once; sets up the title bar, binds the list, then loads cars.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        // If reading the extra throws, the exception is ignored and level stays -1.
        try {
             level = getIntent().getIntExtra("level", -1);
        } catch (Exception e) {
        }

        titleBar.setRightText("保存");
        titleBar.setRightTextColor(getResources().getColor(R.color.blue_2));
        // The right-hand "save" action returns the list and closes the page, the same as
        // complete_btn.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCars();
                showShortSnackbar("保存成功！");
            }
        });

        // Back with level 1 closes without setting a result. Any other level first makes sure the
        // draft has a car list, then saves and returns the current cars.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level == 1) {
                    popView();
                } else {
                    if (goodsParam != null && goodsParam.goodsCarDraftList == null) {
                        goodsParam.goodsCarDraftList = new ArrayList<CarCategoryInfo>();
                    }
                    if (carList != null) {
                        int size = carList.size();
                    }
                    saveCars();
                }

            }
        });
        // The adapter must exist before registerLoginReceiver, which writes into
        // adapter.getItems().
        initLoginFilter();
        // Cars are loaded only while carList is still empty.
        if (carList == null || carList.size() == 0) {
            registerLoginReceiver();
        }

    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }
}
