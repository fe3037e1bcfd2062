/*
 * Lets the user edit a store's address: a province/city/district region, a street, free-text
 * detail and a map position. Starting values come from a BuyerStoreInfo intent extra. initViews
 * seeds a center point from application-stored coordinates, sets up the map and fills the fields.
 * Region and street are chosen in AddressChooseRegionActivity and come back through
 * onActivityResult. Once the map loads it shows the saved position, and location fixes received
 * while resumed replace centerLocation. Submit validates the input, builds a new BuyerStoreInfo
 * from the chosen ids and any dropped pin, and sends it through Retrofit; the callback hides the
 * overlay and closes on success.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;
import com.tencent.tencentmap.mapsdk.map.TencentMap.OnMapLoadedListener;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Description:修改商家地址
 */
public class ModifyStoreAddressActivity extends BaseActivity implements TencentLocationListener {

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_PROVINCE = 1; // 请求选择省
    private static final int REQUEST_TOWN = 2; // 请求选择城镇

    /**
     * An id of 0 means nothing is chosen. A districtId of 0 blocks the street picker, and
     * setRegion resets streetId to 0, so changing the region submits street 0 unless a new street
     * is picked.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int districtId;
    private String districtName;
    private int streetId;
    private String streetName;

    private TencentLocationManager locationManager;
    private TencentMap tencentMap;
    /**
     * Holds only the pin dropped with tv_drop_pin; markers drawn by drawMarker are not stored
     * here.
     */
    private Marker locationMarker;//地图上的标志
    /**
     * Seeded from application-stored coordinates and replaced by each successful location fix; it
     * may stay null.
     */
    private LatLng centerLocation;//用户中心的位置

    /**
     * Replaced in initData by the intent extra; only its id is carried into the object that is
     * submitted.
     */
    private BuyerStoreInfo storeInfo = new BuyerStoreInfo();

    @InjectView(R.id.header_title) TextView headerTitle;
    @InjectView(R.id.header_left_text) TextView headLeftText;
    @InjectView(R.id.area_text) TextView addressAreaText;
    @InjectView(R.id.et_address) TextView streetText;
    @InjectView(R.id.et_detail_address) EditText detailAddressText;
    @InjectView(R.id.mapview) MapView mMapView;
    @InjectView(R.id.progress) LinearLayout progressView;
    @InjectView(R.id.ll_loading) LinearLayout mProgressBar;//废数据遮罩层

    /**
     * All clicks arrive here. ll_loading and progress match no case, so a tap on either overlay is
     * taken and does nothing.
     */
    @OnClick({ R.id.header_left_text, R.id.btn_area_text, R.id.btn_street, R.id.btn_submit, R.id.tv_center,
        R.id.tv_drop_pin, R.id.ll_loading, R.id.progress })
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.header_left_text:
                closeActivity();
                break;
            case R.id.btn_area_text:
                pushViewForResult(AddressChooseRegionActivity.class, null, REQUEST_PROVINCE);
                break;
            case R.id.btn_street:// 选城镇
                // A district id of 0 means no region is chosen yet, so the street picker would
                // have no district to pass.
                if (districtId == 0) {
                    AppUtil.showShortMessage(mContext, "请先选择" + getResources().getString(R.string.address_area));
                } else {
                    Bundle bundle = new Bundle();
                    // The picker gets the district as a String extra, for example 420106 becomes
                    // "420106".
                    bundle.putString("districtId", String.valueOf(districtId));
                    pushViewForResult(AddressChooseRegionActivity.class, bundle, REQUEST_TOWN);
                }
                break;
            case R.id.btn_submit://提交
                // This guard against quick double taps comes on top of the injector's debouncing,
                // so one tap cannot send two saves.
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    submitAddress();
                }
                break;
            case R.id.tv_center:
                moveToCenter();//回到中心点
                break;
            case R.id.tv_drop_pin:
                dropMarkerAtCenter();//添加标志
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_store_address;
    }

    @Override
    protected void initViews() {
        // setCompoundDrawables uses the drawable's bounds as given, so the back icon must be sized
        // to a 20dp square first.
        int iconWidth = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_back_blue);
        drawable.setBounds(0, 0, iconWidth, iconWidth);
        headLeftText.setCompoundDrawables(drawable, null, null, null);

        headerTitle.setText(getResources().getString(R.string.modify_address));

        // The loading view stays up until showSavedLocation hides it once the map has loaded.
        progressView.setVisibility(View.VISIBLE);

        //初始化商家中心位置
        if(!TextUtils.isEmpty(FaunaApplication.getLatitude())&&!TextUtils.isEmpty(FaunaApplication.getLongitude())){
            Double latitude = Double.parseDouble(FaunaApplication.getLatitude());
            Double longitude = Double.parseDouble(FaunaApplication.getLongitude());
            centerLocation = new LatLng(latitude, longitude);
        }

        // initMap runs first so it can use centerLocation. initData fills storeInfo, which
        // showSavedLocation reads later when the map finishes loading.
        initMap();
        initData();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initEvents() {
    }

    /**
     * 初始化数据
     * @category 初始化数据
     */
    private void initData() {
        // The extra must be present, and its province, city and district ids must be non-null
        // because they are unboxed with intValue. The street id is optional.
        storeInfo = (BuyerStoreInfo) getIntent().getSerializableExtra("buyerStoreInfo");
        //显示数据
        setRegion(storeInfo.buyerStoreProvinceName, storeInfo.buyerStoreCityName, storeInfo.buyerStoreDistrictName,
                storeInfo.buyerStoreProvinceId.intValue(), storeInfo.buyerStoreCityId.intValue(),
                storeInfo.buyerStoreDistrictId.intValue());//省市区
        // The street is applied after setRegion because setRegion always clears the street.
        if(storeInfo.buyerStoreStreetId!=null){
            setStreet(storeInfo.buyerStoreStreetName,storeInfo.buyerStoreStreetId.intValue());//街镇
        }

        detailAddressText.setText(storeInfo.buyerStoreAddress);
        Editable etext = detailAddressText.getText();
        Selection.setSelection(etext, etext.length());                         //将光标移至文字末尾
    }

    /**
     * 提交门店地址
     */
    private void submitAddress() {
        // Nothing has been chosen when the text is empty or still equals the placeholder that
        // setRegion writes for an empty region.
        String regionText = addressAreaText.getText().toString();
        if(TextUtils.isEmpty(regionText) || getResources().getString(R.string.address_area).equals(regionText)) {
            AppUtil.showShortMessage(mContext, "请选择" + getResources().getString(R.string.address_area));
            return;
        }

        String detailAddress = detailAddressText.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            AppUtil.showShortMessage(mContext, "请输入详细地址");
            return;
        }

        //保存地址
        mProgressBar.setVisibility(View.VISIBLE);
        // This local shadows the field. It starts empty and holds the original id plus the edited
        // values, so fields not set here are sent unset.
        BuyerStoreInfo storeInfo = new BuyerStoreInfo();
        storeInfo.id=this.storeInfo.id;
        // This round trip through a String widens the int to a long, for example 110101 becomes
        // 110101L.
        storeInfo.buyerStoreProvinceId = Long.parseLong(String.valueOf(provinceId));
        storeInfo.buyerStoreCityId = Long.parseLong(String.valueOf(cityId));
        storeInfo.buyerStoreDistrictId = Long.parseLong(String.valueOf(districtId));
        storeInfo.buyerStoreStreetId=Long.parseLong(String.valueOf(streetId));
        storeInfo.buyerStoreAddress = detailAddress;
        // Coordinates are sent only if a pin is currently dropped. After tv_center clears it, no
        // latitude or longitude goes out.
        if(locationMarker!=null){
            LatLng location = locationMarker.getPosition();
            storeInfo.buyerLat = location.getLatitude();
            storeInfo.buyerLon = location.getLongitude();
        }

        // The overlay shown above stays visible until one of ModifyStoreCallback's methods hides
        // it.
        Net.getService(BuyerStoreApi.class).modifyBuyerStore(storeInfo, new ModifyStoreCallback(this));
    }

    /**
     * Description: 完成项目的初始化设置，包括初始化地图中心，绑定事件等
     */
    private void initMap() {
        mMapView.getUiSettings().setScaleControlsEnabled(false);//不显示比例尺
        tencentMap = mMapView.getMap();

        // 设置初始地图中心, 如果上一步已取得用户当前位置，则直接使用
        if (centerLocation != null) {
            // With no known center, the map keeps its default view until showSavedLocation runs.
            tencentMap.setCenter(centerLocation);
        }

        tencentMap.setZoom(18); // 设置地图缩放等级
        // The saved position needs a loaded map, so it is shown from this listener and not here.
        tencentMap.setOnMapLoadedListener(new MapLoadedListener(this));
    }

    /**
     * Description:初始化地图中心
     * @category 初始化地图中心
     */
    void showSavedLocation() {
        // Saved store coordinates take precedence. Otherwise moveToCenter runs, and it does
        // nothing if centerLocation is also null.
        if(storeInfo.buyerLon != null && storeInfo.buyerLat != null) {
            LatLng location = new LatLng(storeInfo.buyerLat, storeInfo.buyerLon);
            tencentMap.animateTo(location); // 移动地图中心到初始位置
            tencentMap.setZoom(18);
            // Clearing the overlays first leaves only the newly drawn marker on the map.
            tencentMap.clearAllOverlays();
            drawMarker(location);
        } else {
            moveToCenter();
        }
        progressView.setVisibility(View.GONE);
    }

    /**
     * Description: 回到初始位置
     * @category 回到初始位置
     */
    private void moveToCenter() {
        if (centerLocation != null) {
            // 移动地图中心并添加Marker
            tencentMap.animateTo(centerLocation, 0, null);
            tencentMap.setZoom(18);
            tencentMap.clearAllOverlays();
            // clearAllOverlays has already removed any dropped pin, so the reference is dropped as
            // well, and submit will then send no coordinates.
            locationMarker = null;
            drawMarker(centerLocation);
        }
    }

    private void drawMarker(LatLng location) {
        if(location != null) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.marker_b);
            MarkerOptions options = new MarkerOptions();
            options.position(location);
            // An anchor of (0.5, 0.5) centers the icon on the point, not its bottom edge.
            options.anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.fromBitmap(bmp));
            tencentMap.addMarker(options);
        }
    }

    /**
     * 开始定位
     */
    private void startLocationUpdates() {
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create();
        // 修改定位间隔
        request.setInterval(10000);
        // 开始定位
        locationManager.requestLocationUpdates(request, this);
    }

    /**
     * 停止定位
     */
    private void stopLocationUpdates() {
        // Paired with startLocationUpdates in onResume, so fixes arrive only while the activity is
        // resumed.
        locationManager.removeUpdates(this);
    }

    /**
     * 在中心位置加标志
     */
    private void dropMarkerAtCenter() {
        // The previous pin is removed so at most one dropped pin exists. The new pin marks the
        // current map center, not the device location.
        if(locationMarker != null) {
            locationMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.position(tencentMap.getMapCenter());
        locationMarker = tencentMap.addMarker(options);
    }

    /**
     * A new region always clears the street, because a street belongs to the previous district.
     */
    private void setRegion(String province, String city, String district, int provinceId, int cityId, int districtId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;

        this.provinceName = province;
        this.cityName = city;
        this.districtName = district;
        streetId=0;
        streetName="";
        streetText.setText(getResources().getString(R.string.add_address_hint3));
        //拼接地区
        String selectedContent = FaunaCommonUtil.showAddress(provinceName, cityName, districtName, streetName, null, false);
        if (TextUtils.isEmpty(selectedContent)) {
            addressAreaText.setText(getResources().getString(R.string.address_area));
        } else {
            addressAreaText.setText(selectedContent);
        }
    }

    /**
     * 设置select address line text
     */
    private void setStreet(String street, int streetId) {
        this.streetId = streetId;
        this.streetName = street;
        // An empty name shows the hint, but the given streetId is still stored.
        if (TextUtils.isEmpty(streetName)) {
            streetText.setText(getResources().getString(R.string.add_address_hint3));
        } else {
            streetText.setText(streetName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PROVINCE: // 选择省份
                // All three extras, province, city and region, must be returned together, because
                // each is read without a null check.
                if(resultCode == Activity.RESULT_OK && data != null) {
                    RegionInfo province = (RegionInfo) data.getSerializableExtra("province");
                    RegionInfo city = (RegionInfo) data.getSerializableExtra("city");
                    RegionInfo district = (RegionInfo) data.getSerializableExtra("region");
                    setRegion(province.regionName, city.regionName, district.regionName,
                            province.id.intValue(), city.id.intValue(), district.id.intValue());
                }
                break;
            case REQUEST_TOWN:// 选择城镇
                if(resultCode == Activity.RESULT_OK && data != null) {
                    RegionInfo town = (RegionInfo) data.getSerializableExtra("town");
                    // A town without an id is ignored, and the previous street stays.
                    if(town.id!=null){
                        setStreet(town.regionName,town.id.intValue());
                    }
                }
                break;
        }
    }

    /**
     * 隐藏进度条废数据遮罩层
     */
    public void hideProgress() {
        // The overlay is hidden only if it exists and is visible, so calling this more than once
        // is harmless.
        if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    //地图相关====================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取 TencentLocationManager
        locationManager = TencentLocationManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        // The map view's lifecycle calls are forwarded to it from each matching activity callback.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only successful fixes update the center, and the map does not move until tv_center is
        // pressed.
        if(error == TencentLocation.ERROR_OK) {
            centerLocation = new LatLng(location.getLatitude(), location.getLongitude());
            ULog.d("定位成功坐标====>纬度："+location.getLatitude()+"经度："+location.getLongitude());
        }
    }

    @Override
    protected void onPause() {
        // Updates stop before the activity pauses, so no fixes arrive while it is in the
        // background.
        stopLocationUpdates();
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        startLocationUpdates(); // 开始定位
        super.onResume();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    /**
     * A static nested class with an explicit reference to the activity, used for the save
     * request's result.
     */
    static class ModifyStoreCallback implements Callback<Result> {
        final ModifyStoreAddressActivity activity;

        ModifyStoreCallback(ModifyStoreAddressActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void failure(RetrofitError error) {
            activity.hideProgress();
            ULog.d(error.toString());
            // Network or conversion failures show a fixed string resource message and leave the
            // activity open.
            AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(2131099783));
        }

        public void onSaveResult(Result result, Response response) {
            activity.hideProgress();
            if(result.success) {
                AppUtil.showShortMessage(activity.mContext, "地址修改成功");
                // Result code 15 is set before closing, so the launching activity receives it in
                // its onActivityResult.
                activity.setResult(15);
                activity.closeActivity();
                return;
            }
            // When the server returns success false, its errorMsg is shown and the screen stays
            // open so the user can retry.
            AppUtil.showShortMessage(activity.mContext, result.errorMsg);
        }

        @Override
        public void success(Result result, Response response) {
            onSaveResult(result, response);
        }
    }

    static class MapLoadedListener implements OnMapLoadedListener {
        final ModifyStoreAddressActivity activity;

        MapLoadedListener(ModifyStoreAddressActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onMapLoaded() {
            // Runs once the map has loaded, then shows the saved or central position and hides the
            // loading view.
            activity.showSavedLocation();
        }
    }
}
