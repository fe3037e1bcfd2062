/*
 * Form screen for adding or editing a delivery address or a return address. onFirstFocus reads the
 * caller's address and the type and addressType extras, sets the title, and wires the title bar's
 * right button to saveAddress. In edit mode it also calls loadAddressInfo, which fetches the
 * record and fills the fields and the region ids. The region and street pickers report back
 * through onActivityResult, which stores ids and names through setRegion and setStreet; choosing a
 * new region clears the street. saveAddress validates the inputs, posts them with the stored ids,
 * and on success returns the saved record with result code 2 before closing.
 */
package com.galbeto.fauna.activity.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.api.entity.UserAddressParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

/**
 * 创建地址
 */
public class AddressCreateActivity extends BaseActivity {

    /**
     * Request code for the province, city and district picker; its result is read in
     * onActivityResult and applied through setRegion.
     */
    private static final int REQUEST_REGION = 1;

    /**
     * Request code for the street picker, which reuses AddressChooseRegionActivity but passes a
     * districtId extra.
     */
    private static final int REQUEST_STREET = 2;


    @BindView(R.id.consignee_text)
    EditText consigneeText;
    @BindView(R.id.consignee_mobile_text)
    EditText consigneeMobileText;
    @BindView(R.id.address_location_text)
    TextView addressLocationText;
    @BindView(R.id.street_text)
    TextView streetText;
    @BindView(R.id.address_text)
    EditText addressText;
    @BindView(R.id.save_address_btn)
    Button saveAddressBtn;

    /**
     * onFirstFocus replaces this instance with the intent's userAddressInfo extra; in edit mode
     * its id selects the record to load and the record to overwrite on save.
     */
    private UserAddressInfo userAddressInfo = new UserAddressInfo();

    //操作类型，添加:add,编辑:edit
    @Extra
    String type;

    /**
     * Which kind of address the form edits. An empty value is treated as userAddress,
     * returnAddress switches the titles, and the value is sent unchanged with the save request.
     */
    @Extra
    String addressType;

    /**
     * 省的id
     */
    private int provinceId;
    /**
     * 市的id
     */
    private int cityId;
    /**
     * 区域的id
     */
    private int districtId;
    /**
     * 街道的id
     */
    private int streetId;

    /**
     * 省
     */
    private String provinceName;
    /**
     * 市
     */
    private String cityName;
    /**
     * 区/县
     */
    private String districtName;
    /**
     * 街道
     */
    private String streetName;


    /**
     * Full-screen loading cover shown while an existing address is fetched. It is registered with
     * clickListener, but no case handles it, so taps on it do nothing.
     */
    @BindView(R.id.progress_view)

    LinearLayout progressView;
    @BindView(R.id.loading_error_view)

    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_image)

    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)

    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)

    Button loadingErrorBtn;
    /**
     * Smaller overlay shown only while a save request runs; finishLoading hides it along with
     * progressView.
     */
    @BindView(R.id.progress)

    LinearLayout mProgressBar;

    /**
     * Set by each load callback and read by finishLoading to decide whether the error panel stays
     * up. It starts false, so finishLoading hides the panel when no load has failed.
     */
    private boolean hasLoadingError = false;


    /**
     * Returns the title bar's current text, which onFirstFocus derives from type and addressType,
     * and falls back to the fixed label when there is no title bar.
     */
    @Override
    protected String getPageName() {
        if (titleBar != null) {
            return titleBar.getTitleText();
        }
        return "创建地址";
    }

    // 关闭进度条，并按加载结果显示或隐藏错误页
    private void finishLoading() {
        // The null checks cover callbacks that arrive after unbind has set these fields to null.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        // The panel follows the most recent load result, so a successful retry hides a panel left
        // by an earlier failure.
        if (hasLoadingError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the stored address only when type is exactly edit; otherwise nothing happens and the
     * form starts empty. It is called from onFirstFocus, after login, and from the retry button.
     */
    private void loadAddressInfo() {

        if ("edit".equals(type)) {
            progressView.setVisibility(View.VISIBLE);
            //调用网络接口
            Net.subscribe(Net.getApi(UserAddressApi.class, true)     // 网络配置
                    .getAddressById(userAddressInfo.id), new SimpleObserver<Result<UserAddressInfo>>(this) {         // 观察者配置
                @Override
                public void onError(Throwable e) {
                    //关闭进度条
                    ULog.d(e.getMessage());
                    // On a network failure the button gets the retry label, and clickListener
                    // compares against that label to reload instead of closing the page.
                    hasLoadingError = true;
                    loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                    loadingErrorImg.setImageResource(R.drawable.ico_network);
                    loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    finishLoading();
                }

                @Override
                public void onNext(Result<UserAddressInfo> result) {
                    // Fills both the form and the id fields from the server record, so saving
                    // without changes posts the same ids back.
                    if (result.success) {
                        UserAddressInfo data = result.data;
                        consigneeText.setText(data.consignee);
                        consigneeMobileText.setText(data.consigneeMobile);
                        // Only province, city and district are joined for the location line; the
                        // street is shown separately in streetText.
                        String address = FaunaCommonUtil.showAddress(data.provinceName, data.cityName, data.districtName, null, null, false);
                        addressLocationText.setText(address);
                        // An empty street name leaves streetText at its layout default.
                        if (!TextUtils.isEmpty(data.streetName)) {
                            streetText.setText(data.streetName);
                        }
                        addressText.setText(data.address);
                        // The province, city and district ids are unboxed directly, so the record
                        // has to carry all three. The street id is optional and stays 0 when
                        // absent.
                        provinceId = data.provinceId.intValue();
                        cityId = data.cityId.intValue();
                        districtId = data.districtId.intValue();
                        if (data.streetId != null) {
                            streetId = data.streetId.intValue();
                        }
                        hasLoadingError = false;
                    } else {
                        //显示异常并关闭进度条
                        hasLoadingError = true;
                        // A rejected request shows the server's message and turns the button into
                        // a close action, so this case offers no retry.
                        loadingErrorMsgText.setText(result.errorMsg);
                        loadingErrorImg.setImageResource(R.drawable.ico_error);
                        loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                    }
                    // Runs for both outcomes, so the loading cover is hidden once any response
                    // arrives.
                    finishLoading();
                }
            });
        }
    }

    /**
     * Handles taps on the region row, the street row, the error button and both progress views;
     * the progress views match no case and fall through untouched.
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.address_location_layout, R.id.street_layout, R.id.loading_error_btn, R.id.progress, R.id.progress_view})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.loading_error_btn:
                // The button's action is chosen by its current text. The retry label, set on a
                // network failure, reloads. The close label, set when the server rejects the
                // request, closes the page.
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    //进行重新加载
                    loadAddressInfo();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    //关闭页面
                    popView();
                }
                break;
            case R.id.address_location_layout:
                //跳转到选择区域的页面
                pushActivityForResult(AddressChooseRegionActivity.class, null, REQUEST_REGION);
                break;
            case R.id.street_layout:
                // districtId stays 0 until a district is picked or loaded, and streets are listed
                // per district, so the row is blocked with a hint until then.
                if (districtId == 0) {
                    //如果没有选择区域或者区域的id没有回传是不可以选择街道信息的
                    showShortSnackbar("请先选择" + getResources().getString(R.string.address_area_string));
                    return;
                }
                Bundle bundle = new Bundle();
                // The id travels as a string, e.g. district 12 is sent as "12".
                bundle.putString("districtId", String.valueOf(districtId));
                //跳转到选择街道的页面
                pushActivityForResult(AddressChooseRegionActivity.class, bundle, REQUEST_STREET);
                break;

        }
    }

    @Override
    protected void onLoginSuccess() {
        // Re-runs the load after login; this does nothing unless the form is in edit mode.
        loadAddressInfo();
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The region picker returns province, city and district as separate serializable
            // extras. If any one is missing, the result is dropped and the previous selection
            // stays.
            case REQUEST_REGION:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        //区域选择器
                        RegionInfo provinceInfo = (RegionInfo) data.getSerializableExtra("province");
                        RegionInfo cityInfo = (RegionInfo) data.getSerializableExtra("city");
                        RegionInfo districtInfo = (RegionInfo) data.getSerializableExtra("region");
                        if (provinceInfo == null || cityInfo == null || districtInfo == null) {
                            //异常情况
                            return;
                        }
                        //显示区域名称
                        setRegion(provinceInfo.regionName, cityInfo.regionName, districtInfo.regionName, provinceInfo.id.intValue(), cityInfo.id.intValue(), districtInfo.id.intValue());

                    }
                }
                break;
            case REQUEST_STREET:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        //街道选择器
                        RegionInfo town = (RegionInfo) data.getSerializableExtra("town");
                        if (town.id != null) {
                            //显示街道名称
                            setStreet(town.regionName, town.id.intValue());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_create_activity;
    }

    /**
     * One-time setup: reads the address passed in, defaults addressType, picks one of four titles
     * and starts the edit-mode load. Any type other than add gets an edit title, but loading and
     * saving treat only the exact value edit as edit mode.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        userAddressInfo = (UserAddressInfo) getIntent().getSerializableExtra("userAddressInfo");
        if (TextUtils.isEmpty(addressType)) {
            addressType = "userAddress";
        }
        // An addressType other than userAddress or returnAddress leaves the title unchanged.
        if ("add".equals(type)) {
            //创建地址
            if (TextUtils.equals(addressType, "userAddress")) {
                //收货地址
                titleBar.setTitle("新建收货地址");
            } else if (TextUtils.equals(addressType, "returnAddress")) {
                //退货地址
                titleBar.setTitle("新建退货地址");
            }
        } else {
            //编辑地址
            if (TextUtils.equals(addressType, "userAddress")) {
                //收货地址
                titleBar.setTitle("编辑收货地址");
            } else if (TextUtils.equals(addressType, "returnAddress")) {
                //退货地址
                titleBar.setTitle("编辑退货地址");
            }
        }
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick filters rapid repeat presses. The enabled check in saveAddress
                // stops taps that arrive while a request is still pending.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    //保存地址
                    saveAddress();
                }
            }
        });
        loadAddressInfo();
    }

    /**
     * 设置地区
     */
    private void setRegion(String provinceName, String cityName, String districtName, int provinceId, int cityId, int districtId) {
        // These ids are what saveAddress posts; the names only feed the location text.
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        // The street is reset to id 0 and an empty name because it belonged to the previous
        // district and has to be picked again.
        streetId = 0;
        streetName = "";
        streetText.setText(getResources().getString(R.string.street_string));
        //显示地址信息
        String fullAddress = FaunaCommonUtil.showAddress(this.provinceName, this.cityName, this.districtName, this.streetName, null, false);
        // An empty joined text shows the placeholder label instead, and saveAddress treats that
        // label as no region chosen.
        if (TextUtils.isEmpty(fullAddress)) {
            addressLocationText.setText(getResources().getString(R.string.address_area_string));
        } else {
            addressLocationText.setText(fullAddress);
        }
    }

    /**
     * 设置街道
     */
    private void setStreet(String streetName, int streetId) {
        this.streetId = streetId;
        this.streetName = streetName;
        // An empty name brings back the placeholder label, but the id is still stored.
        if (TextUtils.isEmpty(streetName)) {
            streetText.setText(getResources().getString(R.string.street_string));
        } else {
            streetText.setText(streetName);
        }
    }

    //保存地址
    private void saveAddress() {
        // A disabled button means a save request is already running, so the tap is ignored.
        if (!saveAddressBtn.isEnabled()) {
            return;
        }
        hiddenKeyboard();
        // The checks run in form order and stop at the first failure, so one hint shows at a time.
        // Name and mobile are checked only for emptiness.
        String consignee = consigneeText.getText().toString();
        if (TextUtils.isEmpty(consignee)) {
            showShortSnackbar("请输入收货人");
            return;
        }
        String consigneeMobile = consigneeMobileText.getText().toString();
        if (TextUtils.isEmpty(consigneeMobile)) {
            showShortSnackbar("请输入收货人手机号");
            return;
        }
        String address = addressLocationText.getText().toString();
        // The location counts as missing while it still shows the placeholder, meaning no region
        // has been chosen or loaded.
        if (TextUtils.isEmpty(address) || getResources().getString(R.string.address_area_string).equals(address)) {
            showShortSnackbar("请输入" + getResources().getString(R.string.address_area_string));
            return;
        }
        String detailAddress = addressText.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            showShortSnackbar("请输入详细地址");
            return;
        }
        // The length is counted in chars: a 5-character address is rejected and 6 passes, which
        // matches the hint asking for more than five.
        if (detailAddress.length() < 6) {
            showShortSnackbar("详细地址需要大于五个字");
            return;
        }
        // The button stays disabled until one of the two callbacks enables it again.
        saveAddressBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        UserAddressParam userAddressParam = new UserAddressParam();
        // Only edit mode sends the existing id; in add mode the id is left unset.
        if ("edit".equals(type)) {
            userAddressParam.id = userAddressInfo.id;
        }
        userAddressParam.consignee = consignee;
        userAddressParam.consigneeMobile = consigneeMobile;
        userAddressParam.address = detailAddress;
        // Each value becomes a Long via its decimal string, e.g. 12 turns into "12" and then 12L.
        // streetId is 0 when no street was chosen.
        userAddressParam.userId = Long.parseLong(String.valueOf(SharedPreferencesManager.getInstance().getUserId()));
        userAddressParam.provinceId = Long.parseLong(String.valueOf(provinceId));
        userAddressParam.cityId = Long.parseLong(String.valueOf(cityId));
        userAddressParam.districtId = Long.parseLong(String.valueOf(districtId));
        userAddressParam.streetId = Long.parseLong(String.valueOf(streetId));
        // 调用网络接口
        Net.subscribe(Net.getApi(UserAddressApi.class, true)
                .saveAddress(addressType, userAddressParam), new SimpleObserver<Result<UserAddressInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                // finishLoading also hides the save overlay shown before the request.
                finishLoading();
                saveAddressBtn.setEnabled(true);
                ULog.d(e.getMessage());
                MsgUtil.netErrorDialog(AddressCreateActivity.this.context, getResources().getString(R.string.network_error_string));

            }

            @Override
            public void onNext(Result<UserAddressInfo> result) {
                finishLoading();
                saveAddressBtn.setEnabled(true);
                if (result.success) {
                    showShortSnackbar(getResources().getString(R.string.save_success_string));
                    UserAddressInfo userAddressInfo = result.data;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userAddressInfo", userAddressInfo);
                    intent.putExtras(bundle);
                    // AddressListActivity checks for result code 2 to reload its list; the saved
                    // record travels back under userAddressInfo.
                    setResult(2, intent);
                    popView();
                } else {
                    // On a rejection the page stays open with the entered data so it can be
                    // corrected.
                    MsgUtil.netErrorDialog(AddressCreateActivity.this.context, result.errorMsg);
                }
            }
        });

    }
}
