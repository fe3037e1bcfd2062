/*
 * Screen for entering or editing a delivery address and saving it through UserAddressApi. The type
 * string picks the mode: "edit" fetches the address whose id came in the intent and fills the form
 * through LoadAddressCallback, while other values start with an empty form. The region and street
 * pickers return through onActivityResult, which stores the chosen ids and names in fields.
 * submitAddress checks the form and sends those ids with the text fields, and SaveAddressCallback
 * hands the saved address back to the caller and closes the screen. Both callbacks set
 * hasLoadError and then call updateLoadingState to hide the spinners and show or hide the error
 * panel.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddresParam;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddressCreateActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell the region picker's result from the street picker's,
     * since both open the same activity.
     */
    private static final int REGION_REQUEST_CODE = 1;
    private static final int TOWN_REQUEST_CODE = 2;

    @InjectView(R.id.head_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.consignee_text)
    EditText consigneeText;
    @InjectView(R.id.consignee_mobile_text)
    EditText consigneeMobileText;
    @InjectView(R.id.address_location_text)
    TextView addressLocationText;
    @InjectView(R.id.street_text)
    TextView streetText;
    @InjectView(R.id.address_text)
    EditText addressText;
    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @InjectView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @InjectView(R.id.loading_progressbar)
    LinearLayout mProgressBar;
    @InjectView(R.id.save_address_btn)
    Button saveAddressBtn;

    /**
     * Compared against "add" and "edit". A null or other value shows the edit title but neither
     * loads an address nor sends an id when saving.
     */
    @Extra
    String type;

    /**
     * A value of 0 means no choice has been made yet; clickListener checks districtId for this
     * before opening the street picker. These fields are package-private because
     * LoadAddressCallback writes them.
     */
    int provinceId;
    int cityId;
    int districtId;
    int streetId;
    /**
     * The names are kept only to rebuild the location text in setRegion.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;

    /**
     * Replaced in initView by the intent's "userAddressInfo" extra. Edit mode reads its id in
     * loadUserAddress and submitAddress, so that mode needs the extra.
     */
    private UserAddressInfo addressInfo = new UserAddressInfo();

    @Override
    protected int getLayoutId() {
        return 2130903073;
    }

    @Override
    protected void initView() {
        addressInfo = (UserAddressInfo) getIntent().getSerializableExtra("userAddressInfo");
        // 20 dp is converted to pixels. setCompoundDrawables draws a drawable only within its
        // bounds, so the bounds are set first.
        int dip25 = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, dip25, dip25);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        if ("add".equals(type)) {
            headerTitle.setText("新建收货地址");
        } else {
            headerTitle.setText("编辑收货地址");
        }

        loadUserAddress();
    }

    /**
     * Takes the same path as initView's load, so in add mode this does nothing.
     */
    @Override
    protected void reloadData() {
        loadUserAddress();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * progress_view and loading_progressbar are listed here but have no case in the switch, so
     * taps on those overlays are swallowed.
     */
    @OnClick({R.id.save_address_btn, R.id.head_left_text, R.id.address_location_btn, R.id.street_btn, R.id.loading_error_btn, R.id.loading_progressbar, R.id.progress_view})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.save_address_btn:
                // This check is on top of the injector's debouncing, so a quick second tap on save
                // does not send the address twice.
                if (!FaunaCommonUtil.isFastDoubleClick()){
                    submitAddress();
                }
                break;
            case R.id.head_left_text:
                popView();
                break;
            case R.id.address_location_btn:
                // With no bundle, the picker is expected to return province, city and district,
                // handled under REGION_REQUEST_CODE.
                pushViewForResult(AddressChooseRegionActivity.class, null, REGION_REQUEST_CODE);
                break;
            case R.id.street_btn:
                // A street can only be chosen once the district is known
                if (districtId == 0) {
                    AppUtil.showShortMessage(mContext, "请先选择"+ getResources().getString(2131099697));
                    return;
                }
                // The district id goes as a string so the same picker activity lists that
                // district's streets; the choice comes back under TOWN_REQUEST_CODE.
                Bundle bundle = new Bundle();
                bundle.putString("districtId", String.valueOf(districtId));
                pushViewForResult(AddressChooseRegionActivity.class, bundle, TOWN_REQUEST_CODE);
                break;
            case R.id.loading_error_btn:
                // The button text tells whether to retry loading or to leave the screen
                if (getResources().getString(2131099761).equals(loadingErrorBtn.getText().toString())) {
                    loadUserAddress();
                }
                // Both checks run one after the other. The button text is set by the callbacks to
                // one of these two strings, so at most one action follows.
                if (getResources().getString(2131099717).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
        }
    }

    /**
     * Fields are checked in screen order, and the first failure shows a short message and stops:
     * consignee, mobile present, mobile format, location chosen, detailed address. A street is not
     * required; streetId 0 is sent when none was chosen.
     */
    private void submitAddress() {
        String consignee = consigneeText.getText().toString();
        if (TextUtils.isEmpty(consignee)) {
            AppUtil.showShortMessage(mContext, "请输入收货人");
            return;
        }

        String consigneeMobile = consigneeMobileText.getText().toString();
        if (TextUtils.isEmpty(consigneeMobile)) {
            AppUtil.showShortMessage(mContext, "请输入收货人手机号");
            return;
        }

        if (!AppUtil.isMobilePhoneNumber(consigneeMobile)) {
            AppUtil.showShortMessage(mContext, "请输入正确手机号");
            return;
        }

        String addressLocation = addressLocationText.getText().toString();
        // The same resource string that setRegion shows when the region name comes out empty
        // counts as "not chosen".
        if (TextUtils.isEmpty(addressLocation) || getResources().getString(2131099697).equals(addressLocation)) {
            AppUtil.showShortMessage(mContext, "请输入" + getResources().getString(2131099697));
            return;
        }

        String address = addressText.getText().toString();
        if (TextUtils.isEmpty(address)) {
            AppUtil.showShortMessage(mContext, "请输入详细地址");
            return;
        }

        // The button stays disabled and the spinner visible until SaveAddressCallback runs; both
        // of its paths re-enable the button and call updateLoadingState.
        saveAddressBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        UserAddresParam param = new UserAddresParam();
        // Only edit mode sends the existing id; otherwise param.id keeps the default that
        // UserAddresParam gives it.
        if ("edit".equals(type)) {
            param.id = addressInfo.id;
        }
        param.consignee = consignee;
        param.consigneeMobile = consigneeMobile;
        param.address = address;
        param.userId = Long.parseLong(String.valueOf(FaunaApplication.getUserId()));
        // Each int is widened to long through its text, for example districtId 310101 becomes
        // 310101L.
        param.provinceId = Long.parseLong(String.valueOf(provinceId));
        param.cityId = Long.parseLong(String.valueOf(cityId));
        param.districtId = Long.parseLong(String.valueOf(districtId));
        param.streetId = Long.parseLong(String.valueOf(streetId));
        Net.getService(UserAddressApi.class).saveUserAddress(param, new SaveAddressCallback(this));
    }

    private void loadUserAddress() {
        // Only an existing address is fetched, for editing
        if ("edit".equals(type)) {
            progressView.setVisibility(View.VISIBLE);
            Net.getService(UserAddressApi.class).getUserAddress(addressInfo.id, new LoadAddressCallback(this));
        }
    }

    /**
     * The callbacks set this before calling updateLoadingState, which reads it to decide whether
     * the error panel is shown, so it must be set first.
     */
    boolean hasLoadError = false;

    /**
     * Each spinner is hidden only if it is currently visible. The null checks skip views that are
     * not bound, such as after reset.
     */
    final void updateLoadingState() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (hasLoadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REGION_REQUEST_CODE:
                // A cancelled picker or missing data leaves the previous selection unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    RegionInfo provinceInfo = (RegionInfo) data.getSerializableExtra("province");
                    RegionInfo cityInfo = (RegionInfo) data.getSerializableExtra("city");
                    RegionInfo districtInfo = (RegionInfo) data.getSerializableExtra("region");
                    // All three levels must be present; a partial result changes nothing.
                    if (provinceInfo != null && cityInfo != null && districtInfo != null) {
                        setRegion(provinceInfo.regionName, cityInfo.regionName, districtInfo.regionName, provinceInfo.id.intValue(), cityInfo.id.intValue(), districtInfo.id.intValue());
                    }
                }
                break;
            case TOWN_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    RegionInfo townInfo = (RegionInfo) data.getSerializableExtra("town");
                    // Only the id is checked here; an empty name makes setStreet show the
                    // placeholder text.
                    if (townInfo.id != null) {
                        setStreet(townInfo.regionName, townInfo.id.intValue());
                    }
                }
                break;
        }
    }

    /**
     * Choosing a new region clears the street (id 0, empty name, placeholder text), because a
     * street chosen earlier belongs to the old district.
     */
    private void setRegion(String provinceName, String cityName, String districtName, int provinceId, int cityId, int districtId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        streetId = 0;
        streetName = "";
        streetText.setText(getResources().getString(2131099834));

        // If FaunaCommonUtil.showAddress gives an empty string, the placeholder is shown instead,
        // and submitAddress treats that placeholder as no location.
        String address = FaunaCommonUtil.showAddress(this.provinceName, this.cityName, this.districtName, streetName, null, false);
        if (TextUtils.isEmpty(address)) {
            addressLocationText.setText(getResources().getString(2131099697));
        } else {
            addressLocationText.setText(address);
        }
    }

    private void setStreet(String streetName, int streetId) {
        this.streetId = streetId;
        this.streetName = streetName;
        if (TextUtils.isEmpty(streetName)) {
            streetText.setText(getResources().getString(2131099834));
        } else {
            streetText.setText(streetName);
        }
    }

    /**
     * Static nested class that holds the activity in an explicit field; the activity fields it
     * writes are package-private so it can reach them.
     */
    static class LoadAddressCallback implements Callback {
        final AddressCreateActivity activity;

        LoadAddressCallback(AddressCreateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void success(Object result, Response response) {
            // The cast is unchecked, and handleAddressInfo then treats the Result's data as
            // UserAddressInfo.
            this.handleAddressInfo((Result) result, response);
        }

        @Override
        public void failure(RetrofitError error) {
            ULog.d(error.toString());
            // The retry text set on the button below is the string clickListener compares with
            // before calling loadUserAddress again.
            activity.hasLoadError = true;
            activity.loadingErrorMsgText.setText(activity.getResources().getString(2131099783));
            activity.loadingErrorImg.setImageResource(2130837667);
            activity.loadingErrorBtn.setText(activity.getResources().getString(2131099761));
            activity.updateLoadingState();
        }

        /**
         * On success the form and ids are filled in. The location text is built without a street,
         * and the street is shown separately only when non-empty. streetId is kept only when the
         * server sent one.
         */
        public void handleAddressInfo(Result<UserAddressInfo> result, Response response) {
            if (result.success) {
                UserAddressInfo addressInfo = result.data;
                activity.consigneeText.setText(addressInfo.consignee);
                activity.consigneeMobileText.setText(addressInfo.consigneeMobile);
                String addressLocation = FaunaCommonUtil.showAddress(addressInfo.provinceName, addressInfo.cityName, addressInfo.districtName, null, null, false);
                activity.addressLocationText.setText(addressLocation);
                if (!TextUtils.isEmpty(addressInfo.streetName)) {
                    activity.streetText.setText(addressInfo.streetName);
                }
                activity.addressText.setText(addressInfo.address);
                activity.provinceId = addressInfo.provinceId.intValue();
                activity.cityId = addressInfo.cityId.intValue();
                activity.districtId = addressInfo.districtId.intValue();
                if (addressInfo.streetId != null) {
                    activity.streetId = addressInfo.streetId.intValue();
                }
                activity.hasLoadError = false;
            } else {
                activity.hasLoadError = true;
                activity.loadingErrorMsgText.setText(result.errorMsg);
                activity.loadingErrorImg.setImageResource(2130837651);
                // This text makes clickListener's second check close the screen rather than retry.
                // The image differs from the one set in failure.
                activity.loadingErrorBtn.setText(activity.getResources().getString(2131099717));
            }
            // Runs in both branches so progressView is hidden whatever the outcome.
            activity.updateLoadingState();
        }
    }

    static class SaveAddressCallback implements Callback {
        final AddressCreateActivity activity;

        SaveAddressCallback(AddressCreateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void success(Object result, Response response) {
            handleSaveResult((Result) result, response);
        }

        @Override
        public void failure(RetrofitError error) {
            // Network failure keeps the user on the form with the button enabled again, so the
            // save can be retried.
            activity.updateLoadingState();
            activity.saveAddressBtn.setEnabled(true);
            ULog.d(error.toString());
            AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(2131099783));
        }

        /**
         * On success the saved address goes back to the caller under "userAddressInfo" and the
         * screen closes. On a server error its message is shown and the form stays open.
         */
        public void handleSaveResult(Result<UserAddressInfo> result, Response response) {
            activity.updateLoadingState();
            activity.saveAddressBtn.setEnabled(true);
            if (result.success) {
                AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(2131099818));
                UserAddressInfo addressInfo = result.data;
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("userAddressInfo", addressInfo);
                intent.putExtras(b);
                // The result code is 2, not RESULT_OK (-1), so a caller comparing with RESULT_OK
                // will not match it.
                activity.setResult(2, intent);
                activity.popView();
            } else {
                AppUtil.showShortMessage(activity.mContext, result.errorMsg);
            }
        }
    }
}
