/*
 * Shows a buyer's store profile and sends each field to an editor screen, in one of two modes
 * chosen by the searchMobilePhone extra. When it is null, the signed-in user's store is loaded
 * with queryByUserId; otherwise the store passed in the intent is used at once, several rows are
 * hidden, and the store is queried by that phone number. Every load ends in fillStoreInfo, which
 * keeps the result in buyerStoreInfo and fills the labels; the click handlers read that shared
 * object to build each editor's bundle. onActivityResult then updates labels or reloads in the
 * same mode. Both back paths run validateStationNumber first.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.BuyerStorePicInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreTypeInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifyStoreDataActivity extends BaseActivity {

    @BindView(R.id.address_text)
    TextView addressText;//地址文本
    @BindView(R.id.modify_store_more_info)
    LinearLayout modifyStoreMoreInfo; //修改店铺更多信息父窗体
    @BindView(R.id.modify_store_common_goods)
    LinearLayout modifyStoreCommonGoods;//修改常用商品；
    @BindView(R.id.service_type_item_layout)
    LinearLayout serviceTypeItemLayout;
    @Extra
    Long id;//门店Id
    @BindView(R.id.station_number_text)
    TextView stationNumberText;//工位数文本
    @BindView(R.id.consignee_mobile_text)
    TextView consigneeMobileText;//收货人电话文本
    @BindView(R.id.consignee_text)
    TextView consigneeText;//收货人文本
    @BindView(R.id.photo_num)
    TextView photoNum;//照片数量
    @BindView(R.id.store_name_text)
    TextView storeNameText;//门店名称文本
    BuyerStoreInfo storeInfo;
    @BindView(R.id.store_type_text)
    TextView storeTypeText;//门店类型
    @BindView(R.id.store_area_text)
    TextView storeAreaText;//门店面积
    @BindView(R.id.choose_main_class_text)
    TextView chooseMainClassText;//选择主营
    @BindView(R.id.choose_main_car_type_text)
    TextView chooseMainCarTypeText;//选择主修车型
    @BindView(R.id.choose_main_brand_text)
    TextView chooseMainBrandText;//选择主营品牌
    /**
     * Shared store data that the click handlers and validateStationNumber read. In user mode it is
     * null until the first successful load; in search mode onFirstFocus sets it from the intent
     * before the query runs. The handlers read its fields directly, so they depend on one of these
     * having run.
     */
    private BuyerStoreInfo buyerStoreInfo;//门店信息
    /**
     * Photo list handed to the photo screen; in user mode it is set from each successful load, and
     * in search mode the click handler replaces it with the searched store's list.
     */
    private List<BuyerStorePicInfo> picInfoList;//门店照片
    @BindView(R.id.consignee_layout)
    LinearLayout consigneeLayout;//收货人布局
    @BindView(R.id.consignee_mobile_layout)
    LinearLayout consigneeMobileLayout;//收货人电话布局
    @BindView(R.id.store_name_layout)
    LinearLayout storeNameLayout;//门店名称布局
    @BindView(R.id.main_brand_layout)
    LinearLayout mainBrandLayout;//主营品牌布局
    @BindView(R.id.main_car_model_layout)
    LinearLayout mainCarModelLayout;//主修车型布局
    /**
     * Request codes for the editor screens; addBrandCode, addCarCode and chooseStoreTypeCode are
     * handled in onActivityResult only with RESULT_OK, while chooseBrandCode triggers a reload
     * whatever result code comes back.
     */
    private final int chooseBrandCode = 2000;//选择品牌对应的requestCode
    private final int addBrandCode = 2001;//添加品牌对应的requestCode
    private final int addCarCode = 2002;//添加车型对应的requestCode
    private final int chooseStoreTypeCode = 2003;//选择门店类型对应的requestCode
    //loading 页面
    @BindView(R.id.progress_view)
    LinearLayout progressView;//loading进度条
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;//页面loding失败
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;//请求失败
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;//加载失败信息
    /**
     * Null selects the signed-in user's store; any value switches the loads, the hidden rows and
     * the photo source to search mode.
     */
    @Extra
    String searchMobilePhone;//查询条件：手机号

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_data_activity;
    }


    @Override
    protected void onLoginCancelled() {
        finish();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.modify_store_data_string);
    }

    /**
     * After sign-in, loads again using the same mode choice as onFirstFocus.
     */
    @Override
    protected void onLoginSuccess() {
        if (searchMobilePhone == null) {
            loadStoreInfo();//获取门店信息
        } else {
            searchStoreInfo();
        }
    }

    /**
     * Each editing row checks isFastDoubleClick, so a quick second tap does not push a second
     * screen; the retry button and left_layout skip that check.
     */
    @OnClick({R.id.consignee_layout, R.id.address_layout, R.id.upload_photo_layout,
            R.id.store_name_layout, R.id.store_type_layout, R.id.station_number_layout, R.id.store_area_layout,
            R.id.modify_common_goods_layout, R.id.main_brand_layout, R.id.main_car_model_layout, R.id.loading_again_btn,
            R.id.left_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.consignee_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    openSingleDataEditor(getResources().getString(R.string.consignee_string), consigneeText.getText().toString(), "");
                }
                break;
            case R.id.address_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("buyerStoreInfo", buyerStoreInfo);
                    // Request code 0 matches no case in the onActivityResult switch, so a reload
                    // follows only if this screen returns result code 15, 17, 18, 20 or 21.
                    pushActivityForResult(ModifyStoreAddressActivity.class, bundle, 0);
                }
                break;
            case R.id.upload_photo_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The whole photo list is added as the single element of a raw ArrayList, so
                    // the bundle's "list" entry is a one-item list whose item is the photo list.
                    ArrayList stringList = new ArrayList<>();
                    if (picInfoList == null) {
                        picInfoList = new ArrayList<>();
                    }

                    // In search mode the photos come from the searched store, not from the list
                    // cached by loadStoreInfo.
                    if (searchMobilePhone != null) {
                        picInfoList = buyerStoreInfo.buyerStorePicVOList;
                    }
                    stringList.add(picInfoList);
                    bundle.putParcelableArrayList("list", stringList);
                    bundle.putLong("id", buyerStoreInfo.id);
                    // Request code 21 gets a reload when the photo screen returns RESULT_OK.
                    pushActivityForResult(ModifyStorePhotoActivity.class, bundle, 21);
                }
                break;
            case R.id.store_name_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    openSingleDataEditor(getResources().getString(R.string.store_nick_name), storeNameText.getText().toString(), "");
                }
                break;
            case R.id.store_area_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // Passes the raw storeArea value rather than the label, because fillStoreInfo
                    // shows the label with the "平米" suffix appended; the unit travels separately.
                    openSingleDataEditor(getResources().getString(R.string.store_area_string),
                            buyerStoreInfo.storeArea, "平米");
                }
                break;
            case R.id.station_number_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    openSingleDataEditor(getResources().getString(R.string.station_number_string), stationNumberText.getText().toString(), "");
                }
                break;
            case R.id.modify_common_goods_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The list is cast so it can go into the bundle as Serializable; any result
                    // for chooseBrandCode, cancel included, causes a reload.
                    bundle.putSerializable("bizCategoryList", (Serializable) buyerStoreInfo.buyerStoreBizCategoryList);
                    pushActivityForResult(ChooseMainBrandActivity.class, bundle, chooseBrandCode);
                }
                break;
            case R.id.loading_again_btn:
                // Retry repeats the load in whichever mode the screen is in.
                if (searchMobilePhone == null) {
                    loadStoreInfo();//重新加载门店数据
                } else {
                    searchStoreInfo();
                }

                break;
            case R.id.left_layout:
                popView();
                break;
            case R.id.store_type_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("buyerStoreInfo", buyerStoreInfo);
                    pushActivityForResult(ChooseStoreTypeActivity.class, bundle, chooseStoreTypeCode);
                }
                break;
            case R.id.main_brand_layout://选择/添加 主营品牌
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jumpTo", "addBrand");
                    pushActivityForResult(AddMainCarActivity.class, bundle, addBrandCode);
                }
                break;
            case R.id.main_car_model_layout://选择/添加 主修车型
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jumpTo", "addCar");
                    pushActivityForResult(AddMainCarActivity.class, bundle, addCarCode);
                }
                break;

        }
    }

    /**
     * Three checks run in turn: the switch handles RESULT_OK for three request codes, then request
     * code 21 with RESULT_OK reloads, then certain result codes or chooseBrandCode reload. For
     * example, chooseBrandCode with RESULT_OK matches no switch case and reloads through the last
     * check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case addBrandCode://添加品牌
                    if (intent != null) {
                        // A missing or zero count falls back to 0 and shows "未选择"; a count of 3
                        // shows "已选3项".
                        int brandCount = intent.getIntExtra("brandCount", 0);
                        if (brandCount > 0) {
                            chooseMainBrandText.setText("已选" + brandCount + "项");
                        } else {
                            chooseMainBrandText.setText("未选择");
                        }
                    }
                    break;
                case addCarCode://添加车型
                    if (intent != null) {
                        int carCount = intent.getIntExtra("chooseCarCount", 0);
                        if (carCount > 0) {
                            chooseMainCarTypeText.setText("已选" + carCount + "项");
                        } else {
                            chooseMainCarTypeText.setText(getResources().getString(R.string.not_choose));
                        }
                    }
                    break;
                case chooseStoreTypeCode://门店类型
                    if (intent != null) {
                        StoreTypeInfo typeInfo = (StoreTypeInfo) intent.getSerializableExtra("storeType");
                        // The label is updated at once from the returned type; the reload that
                        // follows then replaces it with what fillStoreInfo derives from the server
                        // data.
                        if (typeInfo != null && !TextUtils.isEmpty(typeInfo.typeValue)) {
                            storeTypeText.setText(typeInfo.typeValue);
                        }
                    }
                    if (searchMobilePhone == null) {
                        loadStoreInfo();
                    } else {
                        searchStoreInfo();
                    }
                    break;
            }

        }

        //requestCode==21 ：照片刷新
        if (resultCode == RESULT_OK && requestCode == 21) {
            if (searchMobilePhone == null) {
                loadStoreInfo();//重新加载门店数据
            } else {
                searchStoreInfo();
            }
        }

        // Result codes 15, 17, 18, 20 and 21 reload whatever request started the screen;
        // chooseBrandCode reloads whatever result code it gets.
        if (resultCode == 15 || resultCode == 17 || resultCode == 18 || resultCode == 20 || resultCode == 21 || requestCode == chooseBrandCode) {
            if (searchMobilePhone == null) {
                loadStoreInfo();//重新加载门店数据
            } else {
                searchStoreInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override//监听返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the activity stays open while the snackbar asks
        // for the station count.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!validateStationNumber()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        if (searchMobilePhone != null) {
            // Filling buyerStoreInfo from the intent first lets the rows that stay visible open
            // editors before searchStoreInfo finishes.
            buyerStoreInfo = (BuyerStoreInfo) getIntent().getSerializableExtra("serachBuyerStoreInfo");
            modifyStoreCommonGoods.setVisibility(View.GONE);
            modifyStoreMoreInfo.setVisibility(View.GONE);
            mainCarModelLayout.setVisibility(View.GONE);
            consigneeLayout.setVisibility(View.GONE);
            storeNameLayout.setVisibility(View.GONE);
            consigneeMobileLayout.setVisibility(View.GONE);
            mainBrandLayout.setVisibility(View.GONE);
        }

        if (searchMobilePhone == null) {
            loadStoreInfo();//获取门店信息
        } else {
            searchStoreInfo();
        }

        // The title bar's back button goes through the same station-number check as the hardware
        // back key.
        titleBar.setLeftLayoutClickListener(v -> {
            if (validateStationNumber()) {
                popView();
            }
        });

    }

    /**
     * 打开字段编辑器
     *
     * @param title    编辑器标题
     * @param dataStr  数据
     * @param priceStr 单位
     */
    private void openSingleDataEditor(String title, String dataStr, String priceStr) {
        // Editor bundle: storeId is added only when the store has an id, and the full store object
        // is always sent too. Request code 0 means onActivityResult reloads only on result codes
        // 15, 17, 18, 20 or 21.
        Bundle bundle = new Bundle();
        bundle.putString("titleStr", title);
        bundle.putString("dataValue", dataStr);
        bundle.putString("unit", priceStr);
        if (buyerStoreInfo.id != null) {
            bundle.putString("storeId", buyerStoreInfo.id.toString());
        }
        bundle.putSerializable("buyerStoreInfo", buyerStoreInfo);
        pushActivityForResult(ModifyStoreSingleDataActivity.class, bundle, 0);
    }


    /**
     * Called with the result of both loads; each label is set only from fields that are present,
     * so a null field leaves that label's previous text.
     */
    private void fillStoreInfo(BuyerStoreInfo buyerStoreInfo) {

        // Assigning first means later clicks and validation see the newest data from either load
        // path.
        this.buyerStoreInfo = buyerStoreInfo;//赋值主要用途将buyerstoreinfo数据赋值给全局对象，方便后面使用

        // This runs in both modes, so a non-empty mobile makes the row visible again even after
        // onFirstFocus hid it in search mode.
        if (TextUtils.isEmpty(buyerStoreInfo.buyerContactMobile)) {
            consigneeMobileLayout.setVisibility(View.GONE);
        } else {
            consigneeMobileLayout.setVisibility(View.VISIBLE);
            consigneeMobileText.setText(buyerStoreInfo.buyerContactMobile);//联系人电话
        }

        consigneeText.setText(buyerStoreInfo.buyerContactName);//联系人

        String address = FaunaCommonUtil.showAddress(buyerStoreInfo.buyerStoreProvinceName, buyerStoreInfo.buyerStoreCityName, buyerStoreInfo.buyerStoreDistrictName, buyerStoreInfo.buyerStoreStreetName,
                buyerStoreInfo.buyerStoreAddress, true);//省市区街道+详细地址
        if (TextUtils.isEmpty(address)) {
            addressText.setText(getResources().getString(R.string.address_area_string));
        } else {
            addressText.setText(address);
        }
        // The shown count is capped at 9: 12 photos shows "9张", 4 shows "4张", and a null or empty
        // list shows nothing.
        if (buyerStoreInfo.buyerStorePicVOList != null && buyerStoreInfo.buyerStorePicVOList.size() > 0) {
            if (buyerStoreInfo.buyerStorePicVOList.size() > 9) {
                photoNum.setText("9张");
            } else {
                photoNum.setText(buyerStoreInfo.buyerStorePicVOList.size() + "张");
            }
        } else {
            photoNum.setText("");
        }
        storeNameText.setText(buyerStoreInfo.buyerStoreName);//门店名称

        // The count label from storeTypeList is replaced by storeTypeName whenever that name is
        // non-empty; 3 types plus a name shows only the name.
        if (buyerStoreInfo.storeTypeList != null) {
            storeTypeText.setText("已选" + buyerStoreInfo.storeTypeList.size() + "项");
        }

        if (!TextUtils.isEmpty(buyerStoreInfo.storeTypeName)) {
            storeTypeText.setText(buyerStoreInfo.storeTypeName);//门店类型
        }

        // A null area leaves the label unchanged rather than blank.
        if (buyerStoreInfo.storeArea != null) {
            storeAreaText.setText(buyerStoreInfo.storeArea + "平米");//门店面积
        }

        if (buyerStoreInfo.storeStationNum != null) {
            stationNumberText.setText(buyerStoreInfo.storeStationNum.toString());
        }

        // Counts only checked categories: 5 categories with 2 checked shows "已选2项", and none
        // checked shows not_choose.
        if (buyerStoreInfo.buyerStoreBizCategoryList != null) {
            int size = buyerStoreInfo.buyerStoreBizCategoryList.size();
            int checkCount = 0;
            for (int i = 0; i < size; i++) {
                if (buyerStoreInfo.buyerStoreBizCategoryList.get(i).checked) {
                    checkCount++;
                }
            }

            if (checkCount > 0) {
                chooseMainClassText.setText("已选" + checkCount + "项");
            } else {
                chooseMainClassText.setText(getResources().getString(R.string.not_choose));
            }

        }

        // Unlike the brand label below, a null or empty car list leaves the current car label as
        // it was instead of resetting it.
        if (buyerStoreInfo.storeFixCarVOList != null && buyerStoreInfo.storeFixCarVOList.size() > 0) {
            chooseMainCarTypeText.setText("已选" + buyerStoreInfo.storeFixCarVOList.size() + "项");
        }

        if (buyerStoreInfo.storeUseGoodsVOList != null && buyerStoreInfo.storeUseGoodsVOList.size() > 0) {
            chooseMainBrandText.setText("已选" + buyerStoreInfo.storeUseGoodsVOList.size() + "项");
        } else {
            chooseMainBrandText.setText(getResources().getString(R.string.not_choose));
        }


    }

    /**
     * 获取门店信息
     */
    private void loadStoreInfo() {
        // Shows the spinner and hides both failure views before the request. A thrown error shows
        // loadingFailView; a response with success false shows loadingErrorView with the server's
        // errorMsg.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        Net.subscribe(Net.getApi(BuyerStoreApi.class, true).queryByUserId(false), new SimpleObserver<Result<BuyerStoreInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<BuyerStoreInfo> result) {
                super.onNext(result);
                if (result.success) {
                    // Caches the photo list that the photo row hands to the photo screen in user
                    // mode.
                    picInfoList = result.data.buyerStorePicVOList;
                    fillStoreInfo(result.data);
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Search-mode load: only the spinner is shown up front, and failures that come back in the
     * response, including success with null data, are reported in a dialog instead of
     * loadingErrorView; a thrown error still shows loadingFailView.
     */
    private void searchStoreInfo() {
        progressView.setVisibility(View.VISIBLE);


        Net.subscribe(Net.getApi(BuyerStoreApi.class, true).queryByMobilePhone(searchMobilePhone), new SimpleObserver<Result<BuyerStoreInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNext(Result<BuyerStoreInfo> result) {
                super.onNext(result);

                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.GONE);
                if (result.success) {
                    if (result.data != null) {
                        buyerStoreInfo = result.data;
                        fillStoreInfo(buyerStoreInfo);
                    } else {
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }

            }
        });
    }

    /**
     * Returns false only when storeType contains "ServiceStore" and storeStationNum is null; the
     * snackbar's action opens the station-number editor. For example, storeType "ServiceStore"
     * with no station count blocks leaving, while a store whose type lacks "ServiceStore" always
     * passes.
     */
    private boolean validateStationNumber() {
        // 门店信息未加载成功时允许直接返回
        if (buyerStoreInfo == null) {
            return true;
        }
        boolean isServiceStore = false;
        String storeType = buyerStoreInfo.storeType;
        if (!TextUtils.isEmpty(storeType)) {
            if (storeType.contains("ServiceStore")) {
                isServiceStore = true;
            }
        }

        if (isServiceStore && buyerStoreInfo.storeStationNum == null) {
            showLongSnackbarWithAction("请填写工位数", "点击填写", view ->
                    openSingleDataEditor(getResources().getString(R.string.station_number_string), stationNumberText.getText().toString(), ""));
            return false;
        }
        return true;
    }
}
