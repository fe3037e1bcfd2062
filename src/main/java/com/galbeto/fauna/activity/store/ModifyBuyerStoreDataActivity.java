/*
 * Shows a buyer's store profile after loading it from the server with queryStoreInfo.
 * initLoginFilter runs the load and fillStoreInfo writes the rows. Each row opens an edit screen
 * for a result, and onActivityResult either updates a count label in place or reloads the whole
 * profile. The storeInfo and storePictures fields are set only by a successful load. The row
 * handlers and openSingleDataEditor read storeInfo, so they rely on that load having finished.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifyBuyerStoreDataActivity extends BaseActivity {
    /**
     * Request codes for the child screens. The address row also uses REQUEST_CODE_MAIN_CLASS, so
     * returning from it reloads the profile too.
     */
    private final int REQUEST_CODE_MAIN_CLASS = 2000;
    private final int REQUEST_CODE_MAIN_BRAND = 2001;
    private final int REQUEST_CODE_MAIN_CAR = 2002;
    private final int REQUEST_CODE_EXTRA = 2003;
    //Buyer店铺信息
    private StoreInfo storeInfo;
    //店铺照片
    private List<PictureInfo> storePictures;

    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_nick_name)
    TextView storeNickName;
    @BindView(R.id.contact_user_name)
    TextView contact_user_name;
    @BindView(R.id.contact_user_mobile)
    TextView contact_user_mobile;
    @BindView(R.id.store_photo_text)
    TextView store_photo_text;
    @BindView(R.id.store_address)
    TextView store_address;
    @BindView(R.id.phone_num_text)
    TextView phoneNumText;
    @BindView(R.id.main_class_text)
    TextView main_class_text;
    @BindView(R.id.main_brand_text)
    TextView main_brand_text;
    @BindView(R.id.choose_main_car_type_text)
    TextView chooseMainCarTypeText;
    @BindView(R.id.upload_photo_layout)
    LinearLayout uploadPhotoLayout;
    @BindView(R.id.progressView)
    LinearLayout progressView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // The first load starts when the page first gains focus.
        initLoginFilter();
    }

    @Override
    protected void onLoginCancelled() {
        // Both login callbacks close this page instead of reloading it.
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_seller_store_data_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.store_infomation);
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }


    @OnClick({R.id.loading_error_btn, R.id.phone_num_text, R.id.store_name, R.id.store_nick_name, R.id.contact_user_name, R.id.main_car_model_layout, R.id.contact_user_mobile, R.id.main_class_text,
            R.id.store_address, R.id.store_photo_text, R.id.main_brand_text, R.id.return_address_management_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.store_name:
                openSingleDataEditor("门店昵称", storeName.getText().toString(), "");
                break;
            case R.id.store_nick_name:
                openSingleDataEditor("店铺名称", storeNickName.getText().toString(), "");
                break;
            case R.id.contact_user_name:
                openSingleDataEditor("联系人", contact_user_name.getText().toString(), "");
                break;
            case R.id.contact_user_mobile:
                openSingleDataEditor("联系人电话", contact_user_mobile.getText().toString(), "");
                break;
            case R.id.loading_error_btn:
                // The error button's text decides what it does: it closes the page or retries the
                // load. onError sets the retry text.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    initLoginFilter();
                }
                break;
            case R.id.store_address: {
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("storeInfo", storeInfo);
                bundle1.putBoolean("isFromStore", true);
                pushActivityForResult(ModifyStoreAddressActivity.class, bundle1, REQUEST_CODE_MAIN_CLASS);
            }
                break;
            case R.id.main_class_text: {
                Bundle bundle1 = new Bundle();
                // Passes the current category list so the chooser starts from what is already
                // selected.
                bundle1.putSerializable("storeBizCat", (Serializable) storeInfo.bizCatList);
                bundle1.putBoolean("isFromStore", true);
                pushActivityForResult(ChooseMainBrandActivity.class, bundle1, REQUEST_CODE_MAIN_CLASS);
            }
                break;
            case R.id.main_brand_text: {
                Bundle bundle1 = new Bundle();
                bundle1.putString("jumpTo", "addBrand");
                bundle1.putBoolean("isFromStore", true);
                pushActivityForResult(AddMainCarActivity.class, bundle1, REQUEST_CODE_MAIN_BRAND);
            }
                break;
            case R.id.main_car_model_layout: {
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("isFromStore", true);
                bundle3.putString("jumpTo", "addCar");
                pushActivityForResult(AddMainCarActivity.class,bundle3, REQUEST_CODE_MAIN_CAR);
            }
                break;
            case R.id.return_address_management_layout: {
                Bundle bundle5 = new Bundle();
                bundle5.putString("addressType", "returnAddress");
                // Opened without a result, so returning from the address list neither updates this
                // page nor reloads it.
                pushView(AddressListActivity.class, bundle5);
            }
                 break;
            case R.id.store_photo_text:
                // Ignores a rapid second tap so the photo screen is not opened twice.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                //浏览、修改图片
                ArrayList pictureList = new ArrayList<>();
                if (storePictures == null) {
                    storePictures = new ArrayList<>();
                }
                // The whole picture list is added as a single element of pictureList, so the
                // receiving screen gets a one-item list.
                pictureList.add(storePictures);
                bundle.putParcelableArrayList("list", pictureList);
                bundle.putBoolean("isFromStore", true);
                bundle.putLong("id", storeInfo.id);
                // Request code 21 makes onActivityResult reload the profile whatever the result
                // code.
                pushActivityForResult(ModifyStorePhotoActivity.class, bundle, 21);
                break;
        }
    }

    /**
     * Shows the progress view and hides the failure views before the request, so a retry starts
     * from a clean state.
     */
    private void initLoginFilter() {
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe4(Net.createService(BuyerStoreApi.class, true).queryStoreInfo(),
                new SimpleObserver<Result<StoreInfo>>(this) {
                    @Override
                    public void onNext(Result<StoreInfo> result) {
                        if (result.success) {
                            // Both fields are set before fillStoreInfo, which reads this.storeInfo
                            // for the picture count.
                            storePictures = result.data.storePicList;
                            storeInfo = result.data;
                            fillStoreInfo(result.data);
                        } else {
                            // A server-side failure shows result.errorMsg but leaves the button
                            // text as it was, unlike onError.
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        }
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorBtn.setText(loadingAgainString);
                        loadingErrorView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the brand and car screens update their count labels directly, and only on RESULT_OK
        // with data. For example, a brandCount of 3 shows "已选3项", and 0 shows "未选择".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MAIN_BRAND:
                    if (data != null) {
                        int count = data.getIntExtra("brandCount", 0);
                        if (count > 0) {
                            main_brand_text.setText("已选" + count + "项");
                        } else {
                            main_brand_text.setText("未选择");
                        }
                    }
                    break;
                case REQUEST_CODE_MAIN_CAR:
                    if (data != null) {
                        int count = data.getIntExtra("chooseCarCount", 0);
                        if (count > 0) {
                            chooseMainCarTypeText.setText("已选" + count + "项");
                        } else {
                            chooseMainCarTypeText.setText(getResources().getString(R.string.not_choose));
                        }
                    }
                    break;
            }

        }
        // Reloads when the result code is 15, 17, 18 or 20, or the request code is 21,
        // REQUEST_CODE_MAIN_CAR or REQUEST_CODE_MAIN_CLASS. These request-code cases reload even
        // on a cancelled result.
        if (resultCode == 15 ||resultCode == 17 || resultCode == 18 || resultCode == 20 || requestCode == 21 || requestCode == REQUEST_CODE_MAIN_CAR || requestCode == REQUEST_CODE_MAIN_CLASS) {
            initLoginFilter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens one generic single-field editor for the name and contact rows. Every row shares
     * request code 15, and unit is always "" here.
     */
    private void openSingleDataEditor(String titleStr, String dataValue, String unit) {
        Bundle bundle = new Bundle();
        bundle.putString("titleStr", titleStr);
        bundle.putString("dataValue", dataValue);
        bundle.putString("unit", unit);
        // storeInfo.id must be non-null, since toString is called on it.
        bundle.putString("storeId", storeInfo.id.toString());
        bundle.putSerializable("storeInfo", storeInfo);
        bundle.putBoolean("isFromStore", true);
        pushActivityForResult(ModifyStoreSingleDataActivity.class, bundle, 15);
    }

    private void fillStoreInfo(StoreInfo storeInfo) {
        // The phone row shows the logged-in user's mobile number from SharedPreferencesManager,
        // not a value from storeInfo. If there is no user or the number is empty, the row keeps
        // its old text.
        UserInfo userInfo = SharedPreferencesManager.getInstance().getCurrentUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobilePhone())) {
            phoneNumText.setText(userInfo.getMobilePhone());
        }
        String fullAddress = FaunaCommonUtil.showAddress(storeInfo.storeProvinceName, storeInfo.storeCityName, storeInfo.storeDistrictName,
                storeInfo.storeStreetName, storeInfo.storeAddress, true);
        // Falls back to a resource string when the combined address is empty.
        if (TextUtils.isEmpty(fullAddress)) {
            store_address.setText(getResources().getString(R.string.address_area_string));
        } else {
            store_address.setText(fullAddress);
        }

        List<PictureInfo> storePicList = this.storeInfo.storePicList;
        if (storePicList != null && storePicList.size() > 0) {
            // The count shown is capped at 9. For example, 12 pictures show "9张", 4 show "4张", and
            // none shows an empty label.
            if (this.storeInfo.storePicList.size() > 9) {
                store_photo_text.setText("9张");
            } else {
                store_photo_text.setText(this.storeInfo.storePicList.size() + "张");
            }
        } else {
            store_photo_text.setText("");
        }
        // The store_name row prefers storeNickName and falls back to storeName. If both are empty,
        // it keeps its previous text.
        if (!TextUtils.isEmpty(storeInfo.storeNickName)) {
            storeName.setText(storeInfo.storeNickName);
        } else if (!TextUtils.isEmpty(storeInfo.storeName)) {
            storeName.setText(storeInfo.storeName);
        }

        if (!TextUtils.isEmpty(storeInfo.contactName)) {
            contact_user_name.setText(storeInfo.contactName);
        }
        if (!TextUtils.isEmpty(storeInfo.contactMobile)) {
            contact_user_mobile.setText(storeInfo.contactMobile);
        }
        // The store_nick_name row is filled only when a nickname exists, using a simplified name
        // built from the nickname and the name.
        if (!TextUtils.isEmpty(storeInfo.storeNickName)) {
            storeNickName.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName,storeInfo.storeName));
        }
        List<String> bizCatList = storeInfo.bizCatList;
        // A null category list leaves the label unchanged. An empty one shows the "not chosen"
        // text, and a non-empty one shows its size.
        if (bizCatList != null) {
            if (bizCatList.size() > 0) {
                main_class_text.setText("已选" + storeInfo.bizCatList.size() + "项");
            } else {
                main_class_text.setText(getResources().getString(R.string.not_choose));
            }
        }
        List<String> bizBrandList = storeInfo.bizBrandList;
        // Unlike the category list, a null brand list also shows the "not chosen" text.
        if (bizBrandList != null && bizBrandList.size() > 0) {
            main_brand_text.setText("已选" + storeInfo.bizBrandList.size() + "项");
        } else {
            main_brand_text.setText(getResources().getString(R.string.not_choose));
        }
        List<String> bizCarList = storeInfo.bizCarList;
        // The car label is written only when the list has items. Otherwise it keeps its current
        // text.
        if (bizCarList != null && bizCarList.size() > 0) {
            chooseMainCarTypeText.setText("已选" + storeInfo.bizCarList.size() + "项");
        }
    }
}
