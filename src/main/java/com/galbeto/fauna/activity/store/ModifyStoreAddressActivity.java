/*
 * Lets the user edit a store's region, street, detailed address and map pin, then either hands the
 * edited data back to the caller or sends it to the server. The two Boolean extras pick one of
 * three paths, with the certify flag taking precedence: the certify path reads from and writes
 * back into StoreCertifyParam, the store path uses a StoreInfo intent extra, and the default path
 * uses a BuyerStoreInfo intent extra. Region and street choices come back from
 * AddressChooseRegionActivity through onActivityResult into setRegion and setStreet, which keep
 * ids and names in fields that submitAddress later reads. Location updates run from onResume to
 * onPause and keep currentLatLng fresh; onFirstFocus seeds it from saved preferences, sets up the
 * map and fills the fields, and the map-loaded callback then centers the map.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.galbeto.fauna.activity.address.AddressChooseRegionActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreCertifyParam;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

public class ModifyStoreAddressActivity extends BaseActivity implements TencentLocationListener {

    /**
     * Both request codes launch the same AddressChooseRegionActivity; the code only tells
     * onActivityResult which kind of result to read.
     */
    private static final int REQUEST_REGION = 1;
    private static final int REQUEST_STREET = 2;
    private String provinceName;//省
    private String cityName;//市
    private String districtName;//区
    private String streetName;//街道
    /**
     * An id of 0 means nothing has been chosen yet. The street picker is blocked while districtId
     * is 0, and setRegion resets streetId to 0.
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    private int streetId;
    /**
     * Starts as an empty object so the map-loaded callback can read its null coordinates. Only the
     * default path replaces it with the intent extra.
     */
    private BuyerStoreInfo buyerStoreInfo = new BuyerStoreInfo();
    private StoreInfo storeInfo = new StoreInfo();
    @BindView(R.id.address_area_text)
    TextView addressAreaText;
    @BindView(R.id.street_text)
    TextView streetText;
    @BindView(R.id.detail_address_text)
    EditText detailAddressText;


    /**
     * 腾讯地图
     */
    @BindView(R.id.tencent_map_view)
    MapView mMapView;
    private TencentMap tencentMap;
    private TencentLocationManager locationManager;
    /**
     * The pin dropped by the set-location button; its position is the only source of the lat/lon
     * that submitAddress sends. It is null when no pin is placed, and then existing coordinates
     * are left untouched.
     */
    private Marker centerMarker;
    /**
     * Last known position: loaded from saved preferences on first focus, then replaced on every
     * successful location callback.
     */
    private LatLng currentLatLng;

    @Extra
    StoreCertifyParam storeCertifyParam;
    @Extra
    Boolean isFromStore;
    @Extra
    Boolean isFormCertifyActivity;


    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Progress overlay shown while a save request is running and hidden by initLoginFilter in both
     * the success and error callbacks.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_address_activity;
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.address_string);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REGION:
                if (resultCode == RESULT_OK && data != null) {
                    RegionInfo province = (RegionInfo) data.getSerializableExtra("province");
                    RegionInfo city = (RegionInfo) data.getSerializableExtra("city");
                    RegionInfo region = (RegionInfo) data.getSerializableExtra("region");
                    // The region picker returns the province, city and region entries under
                    // separate keys. setRegion also clears any street, because a street belongs to
                    // the old district.
                    setRegion(province.regionName, city.regionName, region.regionName,
                            province.id.intValue(), city.id.intValue(), region.id.intValue());
                }
                break;
            case REQUEST_STREET:
                if (resultCode == RESULT_OK && data != null) {
                    // The street picker returns its entry under "town"; if that entry has no id,
                    // the current street is kept.
                    RegionInfo street = (RegionInfo) data.getSerializableExtra("town");
                    if (street.id != null) {
                        setStreet(street.regionName, street.id.intValue());
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = TencentLocationManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        // The map view's lifecycle is forwarded before super, and Net.release runs last.
        mMapView.onDestroy();
        super.onDestroy();
        Net.release();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error,
                                  String reason) {
        // Only successful fixes update currentLatLng; a failed fix keeps the previous value. The
        // map does not move here; it only moves on the my-location button or when the map loads.
        if (error == TencentLocation.ERROR_OK) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            ULog.d("定位成功坐标====>纬度：" + location.getLatitude() + "经度：" + location.getLongitude());
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected void onPause() {
        // Location updates stop here and restart in onResume, so none arrive while the screen is
        // paused.
        stopLocation();
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        startLocation();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    /**
     * Hides the save progress overlay if it is showing. It is called from every request callback,
     * whatever the result.
     */
    public void initLoginFilter() {
        if (null != mProgressBar) {
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    //地址选择地图初始化
    private void initMap() {
        // Centers on currentLatLng only when a position is already known, for example from
        // preferences, and uses zoom level 18. Placing the marker waits for the map-loaded
        // callback.
        mMapView.getUiSettings().setScaleControlsEnabled(false);
        tencentMap = mMapView.getMap();
        if (null != currentLatLng) {
            tencentMap.setCenter(currentLatLng);
        }
        tencentMap.setZoom(18);//设置当前缩放等级
        tencentMap.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                registerLoginReceiver();
            }
        });
    }

    private void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();

        //设置自动更新间隔 单位毫秒,此处设为10秒
        request.setInterval(10000);

        // 发起定位请求
        locationManager.requestLocationUpdates(request, (TencentLocationListener) this);
    }

    private void stopLocation() {
        locationManager.removeUpdates((TencentLocationListener) this);
    }

    /**
     * Stores the ids and names, then resets the street to 0 and "" and its label to the
     * placeholder. An empty combined address shows the area placeholder, and submitAddress treats
     * that placeholder text as "no region chosen".
     */
    private void setRegion(String province, String city, String region, int regionProvinceId, int regionCityId, int regionRegionId) {
        this.provinceId = regionProvinceId;
        this.cityId = regionCityId;
        this.districtId = regionRegionId;
        this.provinceName = province;
        this.cityName = city;
        this.districtName = region;
        this.streetId = 0;
        this.streetName = "";
        streetText.setText(getResources().getString(R.string.street_string));
        String address = FaunaCommonUtil.showAddress(provinceName, cityName, districtName, streetName, null, false);
        if (TextUtils.isEmpty(address)) {
            addressAreaText.setText(getResources().getString(R.string.address_area_string));
        } else {
            addressAreaText.setText(address);
        }

    }

    /**
     * An empty street name shows the placeholder label instead of the name.
     */
    private void setStreet(String streetName, int streetId) {
        this.streetId = streetId;
        this.streetName = streetName;
        if (TextUtils.isEmpty(streetName)) {
            streetText.setText(getResources().getString(R.string.street_string));
        } else {
            streetText.setText(streetName);
        }
    }

    /**
     * The two progress overlays are also bound here; their clicks fall through to the default
     * branch and do nothing.
     */
    @OnClick({R.id.address_area_layout, R.id.street_layout,
            R.id.modify_store_address_btn, R.id.set_location_btn,
            R.id.my_location_btn, com.easemob.chat.R.id.progress, R.id.progress_view})
    void OnClickListener(View v) {
        switch (v.getId()) {

            //选择省市区
            case R.id.address_area_layout:
                pushActivityForResult(AddressChooseRegionActivity.class, null, REQUEST_REGION);
                break;

            //选择街道
            case R.id.street_layout:
                // The street list is requested by district, so the district id is passed as a
                // String under "districtId".
                if (districtId == 0) {
                    showShortSnackbar("请先选择" + getResources().getString(R.string.address_area_string));
                    return;
                }
                Bundle region = new Bundle();
                region.putString("districtId", String.valueOf(districtId));
                pushActivityForResult(AddressChooseRegionActivity.class, region, REQUEST_STREET);
                break;

            case R.id.modify_store_address_btn:

                //防止重复提交
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    submitAddress();
                }
                break;

            //在地图中心点添加标注
            case R.id.set_location_btn:
                placeMarkerAtMapCenter();
                break;

            //回到当前位置
            case R.id.my_location_btn:
                moveToMyLocation();
                break;

            default:
        }
    }


    //初始化界面与地图
    @Override
    protected void onFirstFocus() {
        // Builds the host patterns handed to Net.setHostPatterns; the first entry is a regular
        // expression with a digit wildcard.
        List<String> imageList = new ArrayList<>();
        String imageTxt = "m[0-9]\\" + ".map\\.gtimg\\" + ".com";
        imageList.add(imageTxt);
        imageList.add(FaunaCommonUtil.getHostName());
        imageList.add("lbs.map.qq.com");
        imageList.add("img0.storefront.example");
        Net.setHostPatterns(imageList);
        isMainStack = true;
        // Stays visible until the map-loaded callback hides it.
        progressView.setVisibility(View.VISIBLE);
        // Both saved coordinates must be non-empty before they are parsed as doubles and used as
        // the starting position.
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getLatitude()) &&
                !TextUtils.isEmpty(SharedPreferencesManager.getInstance().getLongitude())) {
            Double lat = Double.parseDouble(SharedPreferencesManager.getInstance().getLatitude());
            Double lng = Double.parseDouble(SharedPreferencesManager.getInstance().getLongitude());
            currentLatLng = new LatLng(lat, lng);
        }
        // initMap runs first and only registers the load callback. fillAddressFields then loads
        // the intent data, including the buyer coordinates that the callback reads.
        initMap();
        fillAddressFields();
    }

    //地图加载完成后显示店铺位置，没有则显示当前位置
    private void registerLoginReceiver() {
        if (buyerStoreInfo.buyerLon != null && buyerStoreInfo.buyerLat != null) {
            // LatLng takes latitude first, then longitude.
            LatLng latLng = new LatLng(buyerStoreInfo.buyerLat, buyerStoreInfo.buyerLon);
            tencentMap.animateTo(latLng);//设置地图中心点
            tencentMap.setZoom(18);//设置当前缩放等级
            tencentMap.clearAllOverlays();//清除所有marker
            addLocationMarker(latLng);
        } else {
            moveToMyLocation();
        }
        progressView.setVisibility(View.GONE);
    }


    /**
     * 返回当前定位的位置
     */
    private void moveToMyLocation() {

        if (null != currentLatLng) {
            tencentMap.animateTo(currentLatLng, 0, null);//设置地图中心点
            tencentMap.setZoom(18);//设置当前缩放等级
            tencentMap.clearAllOverlays();//清除所有marker
            // clearAllOverlays also removed the pin, so the reference is dropped. submitAddress
            // then does not read coordinates from a removed marker.
            centerMarker = null;
            addLocationMarker(currentLatLng);
        }
    }

    //在当前地图中心点添加一个地图标注
    private void placeMarkerAtMapCenter() {
        // Keeps at most one center pin: any earlier pin is removed before a new one is added at
        // the current map center.
        if (centerMarker != null) {
            centerMarker.remove();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_dingwei_hl);
        MarkerOptions options = new MarkerOptions();
        options.position(tencentMap.getMapCenter());
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        centerMarker = tencentMap.addMarker(options);
    }

    /**
     * Marks a known position with its icon anchored at the icon's center. The marker is not
     * stored, so only clearAllOverlays removes it; a null position is ignored.
     */
    private void addLocationMarker(LatLng latLng) {
        if (latLng != null) {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mark_location);
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            tencentMap.addMarker(options);
        }
    }

    /**
     * Each branch mirrors a branch in submitAddress. The region is applied only when all three
     * names are present, and the street only when its id is non-null.
     */
    private void fillAddressFields() {
        if (isFormCertifyActivity) {
            if (storeCertifyParam.provinceName != null && storeCertifyParam.cityName != null
                    && storeCertifyParam.districtName != null) {
                setRegion(storeCertifyParam.provinceName, storeCertifyParam.cityName, storeCertifyParam.districtName,
                        storeCertifyParam.provinceId.intValue(), storeCertifyParam.cityId.intValue(), storeCertifyParam.districtId.intValue());
            }
            if (storeCertifyParam.streetId != null) {
                setStreet(storeCertifyParam.streetName, storeCertifyParam.streetId.intValue());
            }
            detailAddressText.setText(this.storeCertifyParam.address);
            Editable etext = detailAddressText.getText();
            // Moves the caret to the end of the text; for example, a 12-character address puts the
            // caret at 12.
            Selection.setSelection(etext, etext.length());
        } else if (isFromStore) {
            // The store path replaces the default StoreInfo with the "storeInfo" intent extra.
            storeInfo = (StoreInfo) getIntent().getSerializableExtra("storeInfo");
            if (storeInfo.storeProvinceName != null && storeInfo.storeCityName != null
                    && storeInfo.storeDistrictName != null) {
                setRegion(storeInfo.storeProvinceName, storeInfo.storeCityName, storeInfo.storeDistrictName,
                        storeInfo.storeProvinceId.intValue(), storeInfo.storeCityId.intValue(), storeInfo.storeDistrictId.intValue());
            }
            if (storeInfo.storeStreetId != null) {
                setStreet(storeInfo.storeStreetName, storeInfo.storeStreetId.intValue());
            }
            detailAddressText.setText(this.storeInfo.storeAddress);
            Editable etext = detailAddressText.getText();
            Selection.setSelection(etext, etext.length());
        } else {
            buyerStoreInfo = (BuyerStoreInfo) getIntent().getSerializableExtra("buyerStoreInfo");
            if (buyerStoreInfo.buyerStoreProvinceName != null && buyerStoreInfo.buyerStoreCityName != null
                    && buyerStoreInfo.buyerStoreDistrictName != null) {
                setRegion(buyerStoreInfo.buyerStoreProvinceName, buyerStoreInfo.buyerStoreCityName, buyerStoreInfo.buyerStoreDistrictName,
                        buyerStoreInfo.buyerStoreProvinceId.intValue(), buyerStoreInfo.buyerStoreCityId.intValue(), buyerStoreInfo.buyerStoreDistrictId.intValue());
            }
            if (buyerStoreInfo.buyerStoreStreetId != null) {
                setStreet(buyerStoreInfo.buyerStoreStreetName, buyerStoreInfo.buyerStoreStreetId.intValue());
            }
            detailAddressText.setText(this.buyerStoreInfo.buyerStoreAddress);
            Editable etext = detailAddressText.getText();
            Selection.setSelection(etext, etext.length());
        }
    }

    private void submitAddress() {
        String addressArea = addressAreaText.getText().toString();
        // Rejects the submit when the area label is empty or still shows its placeholder.
        if (TextUtils.isEmpty(addressArea) || getResources().getString(R.string.address_area_string).equals(addressArea)) {
            showShortSnackbar("请选择" + getResources().getString(R.string.address_area_string));
            return;
        }
        String detail = detailAddressText.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            showShortSnackbar("请输入详细地址");
            return;
        }

        if (isFormCertifyActivity) {
            // Unchosen ids are written as 0L, for example a street that was never picked.
            storeCertifyParam.provinceId = Long.valueOf(provinceId);
            storeCertifyParam.provinceName = provinceName;
            storeCertifyParam.cityId = Long.valueOf(cityId);
            storeCertifyParam.cityName = cityName;
            storeCertifyParam.districtId = Long.valueOf(districtId);
            storeCertifyParam.districtName = districtName;
            storeCertifyParam.streetId = Long.valueOf(streetId);
            storeCertifyParam.streetName = streetName;
            storeCertifyParam.address = detail;
            // Coordinates are overwritten only if a pin was placed; otherwise any lat/lon already
            // in the param are kept.
            if (centerMarker != null) {
                LatLng latLng = centerMarker.getPosition();
                storeCertifyParam.lat = latLng.getLatitude();
                storeCertifyParam.lon = latLng.getLongitude();
            }
            Intent intent = new Intent();
            intent.putExtra("storeCertifyParam", storeCertifyParam);
            // The updated param goes back to the caller under "storeCertifyParam"; nothing is sent
            // to the server on this path.
            setResult(RESULT_OK, intent);
            popView();

        } else if (isFromStore) {
            mProgressBar.setVisibility(View.VISIBLE);
            // A fresh StoreInfo that holds only the ids and the address; no coordinates are sent
            // on this path. Long.parseLong(String.valueOf(310)) gives 310L, the same value as
            // plain widening.
            StoreInfo storeInfo = new StoreInfo();
            storeInfo.storeProvinceId = Long.parseLong(String.valueOf(provinceId));
            storeInfo.storeCityId = Long.parseLong(String.valueOf(cityId));
            storeInfo.storeDistrictId = Long.parseLong(String.valueOf(districtId));
            storeInfo.storeStreetId = Long.parseLong(String.valueOf(streetId));
            storeInfo.storeAddress = detail;
            // On success, sets result code 15 and pops the view; on failure, shows the server's
            // errorMsg. These overrides do not call super, unlike the buyer path.
            Net.subscribe(Net.getApi(BuyerStoreApi.class, true).modifyBaseStoreInfo(storeInfo), new SimpleObserver<Result>(ModifyStoreAddressActivity.this) {
                @Override
                public void onNext(Result result) {
                    if (result.success) {
                        showShortSnackbar("地址修改成功");
                        setResult(15);
                        popView();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                    initLoginFilter();
                }

                @Override
                public void onError(Throwable e) {
                    initLoginFilter();
                    ULog.d(e.toString());
                    MsgUtil.netErrorDialog(context, networkErrorString);
                }
            });
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            BuyerStoreInfo bs = new BuyerStoreInfo();
            // Copies the id of the buyer record loaded from the intent into the request object.
            bs.id = this.buyerStoreInfo.id;
            bs.buyerStoreProvinceId = Long.parseLong(String.valueOf(provinceId));
            bs.buyerStoreCityId = Long.parseLong(String.valueOf(cityId));
            bs.buyerStoreDistrictId = Long.parseLong(String.valueOf(districtId));
            bs.buyerStoreStreetId = Long.parseLong(String.valueOf(streetId));
            bs.buyerStoreAddress = detail;
            if (centerMarker != null) {
                LatLng latLng = centerMarker.getPosition();
                bs.buyerLat = latLng.getLatitude();
                bs.buyerLon = latLng.getLongitude();
            }
            // Here each callback calls super first, then hides the progress overlay, then reports
            // the outcome.
            Net.subscribe(Net.getApi(BuyerStoreApi.class, true).modifyBuyerStore(bs), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    initLoginFilter();
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    initLoginFilter();
                    if (result.success) {
                        showShortSnackbar("地址修改成功");
                        setResult(15);
                        popView();
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                }
            });
        }
    }

}
