/*
 * Shows a store on an embedded map and lets the user jump to their own position or hand the
 * store's address to an installed external map app. onFirstFocus loads a cached position and the
 * StoreInfo extra, then registerLoginReceiver configures the map. Once the map reports it has
 * loaded, initLoginFilter either places the markers or falls back to the current position.
 * Location updates run between onResume and onPause and only refresh currentLocation. The shared
 * address field is rebuilt by buildAddress and read when the external app URIs are built.
 */
package com.galbeto.fauna.activity.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.galbeto.fauna.api.entity.AppInfo;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives location callbacks itself: startLocation registers this activity with the location
 * manager and stopLocation removes it.
 */
public class StoreMapActivity extends BaseActivity implements TencentLocationListener {
    /**
     * Has to receive the activity's lifecycle calls, which onResume, onPause, onStop and onDestroy
     * forward to it.
     */
    @BindView(R.id.tencent_map_view) MapView mMapView;
    /**
     * Null until registerLoginReceiver runs from onFirstFocus; the methods that draw on the map
     * depend on that having happened.
     */
    private TencentMap map;
    //用腾讯经纬度
    private LatLng currentLocation;
    private TencentLocationManager locationManager;
    private Marker storeMarker, currentLocationMarker;
    /**
     * Starts empty and stays so until buildAddress runs; it is shared by the info window and
     * navigateWithMapApp.
     */
    private String address = "";
    /**
     * Becomes false after the first current-location marker is placed, so moveToCurrentLocation
     * adds that marker once and afterwards only recenters.
     */
    private boolean showCurrentMarker = true;
    /**
     * Read from the "store_info" intent extra; its fields are read later without a null check on
     * storeInfo itself.
     */
    private StoreInfo storeInfo;
    private LatLng storeLocation;

    /**
     * Bound to the three ids through the view binding; each tap arrives here with the tapped view.
     */
    @OnClick({R.id.back_img, R.id.my_location_btn, R.id.use_other_map_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                popView();
                break;
            case R.id.my_location_btn:
                moveToCurrentLocation();
                break;
            case R.id.use_other_map_btn:
                navigateWithMapApp();
                break;
        }
    }

    /**
     * Runs from the map-loaded callback. With both coordinates present it centres on the store at
     * zoom 15 and places the markers; otherwise it only builds address and tries to move to the
     * user's position.
     */
    private void initLoginFilter() {
        if (storeInfo.storeLon != null && storeInfo.storeLat != null) {

            // The coordinates are strings; Double.valueOf throws NumberFormatException if either
            // is not numeric, for example an empty string.
            Double storeLat = Double.valueOf(storeInfo.storeLat);
            Double storeLon = Double.valueOf(storeInfo.storeLon);

            storeLocation = new LatLng(storeLat, storeLon);
            map.animateTo(storeLocation);
            map.setZoom(15);

            // Clearing before adding removes any earlier overlays, so only the markers added next
            // remain on the map.
            map.clearAllOverlays();

            if (currentLocation != null) {
                addCurrentMarker(currentLocation);
            }
            // Added last; addStoreMarker also opens the marker's info window, whose adapter
            // rebuilds address.
            addStoreMarker(storeLocation);
        } else {
            // Without coordinates no store marker is shown, so address is built here directly for
            // navigateWithMapApp.
            buildAddress();
            moveToCurrentLocation();
        }
    }

    /**
     * Rebuilds address from the store's parts. Null parts are skipped. For example, city "A",
     * district "B", street null and address "C" give "A市B区C".
     */
    private void buildAddress() {
        address = "";
        if (storeInfo.storeCityName != null) {
            address = address + storeInfo.storeCityName + "市";
        }
        if (storeInfo.storeDistrictName != null) {
            address = address + storeInfo.storeDistrictName + "区";
        }
        if (storeInfo.storeStreetName != null) {
            address = address + storeInfo.storeStreetName;
        }
        if (storeInfo.storeAddress != null) {
            address = address + storeInfo.storeAddress;
        }
    }

    /**
     * Configures the map before it has loaded: it centres on the cached position if one exists, at
     * zoom 18, which initLoginFilter later replaces with 15.
     */
    private void registerLoginReceiver() {
        mMapView.getUiSettings().setScaleControlsEnabled(false);//关闭比例尺

        map = mMapView.getMap();
        if (currentLocation != null) {
            map.setCenter(currentLocation);
        }

        map.setZoom(18);

        // Store markers are placed only after loading completes, through initLoginFilter.
        map.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {//地图加载完成监听器
            @Override
            public void onMapLoaded() {
                initLoginFilter();
            }
        });

        // Builds the store's info window and fills the shared address field that
        // navigateWithMapApp later puts into the app URIs.
        com.tencent.tencentmap.mapsdk.map.TencentMap.InfoWindowAdapter infoWindowAdapter
                = new com.tencent.tencentmap.mapsdk.map.TencentMap.InfoWindowAdapter(){
            @Override
            public View getInfoWindow(Marker marker) {
                View view = LayoutInflater.from(context).inflate(R.layout.store_address_map_popview, null);
                TextView storeNameText = (TextView) view.findViewById(R.id.store_name_text);
                TextView addressText = (TextView) view.findViewById(R.id.address_text);

                storeNameText.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));

                buildAddress();
                // When address is empty, the layout's own text for address_text is left unchanged.
                if (!TextUtils.isEmpty(address) && !"".equals(address)) {
                    addressText.setText(address);
                }
                return view;
            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {

            }
        };

        map.setInfoWindowAdapter(infoWindowAdapter);
        // Returns true for every marker, which reports each marker click as handled by this
        // listener.
        map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {//地图标记点击监听器
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    /**
     * Does nothing until a position is known, either cached in onFirstFocus or delivered to
     * onLocationChanged. It also needs map, which registerLoginReceiver assigns.
     */
    private void moveToCurrentLocation() {
        if (currentLocation != null) {
            map.animateTo(currentLocation, 0, null);//(目标坐标，持续时间，改变事件监听器)
            map.setZoom(15);
            if (showCurrentMarker){
                addCurrentMarker(currentLocation);
            }
        }
    }

    /**
     * Looks for the two supported map packages among installed apps. With none it shows a
     * snackbar, with one it launches that app directly, and with two it lets the user pick.
     * address is "" until the map has loaded, or if the store's address parts are all null.
     */
    private void navigateWithMapApp() {
        // Rebuilt on every tap, so apps installed or removed since the last tap are taken into
        // account.
        List<AppInfo> mAppList = new ArrayList<>();
        mAppList.clear();
        PackageManager pm = this.getPackageManager();
        // Each installed application is checked against the two package names; a match adds one
        // entry holding a label, the app's icon and its package name.
        List<ApplicationInfo> applications = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_META_DATA);
        for (int i = 0; i < applications.size(); i++) {
            if ("com.baidu.BaiduMap".equals(applications.get(i).packageName)) {
                Drawable bitmapIcon = applications.get(i).loadIcon(pm);

                AppInfo mAppInfo = new AppInfo();
                mAppInfo.setActivityName("百度地图");
                mAppInfo.setAppIcon(bitmapIcon);
                mAppInfo.setPkgName(applications.get(i).packageName);
                mAppList.add(mAppInfo);
            }
            if ("com.autonavi.minimap".equals(applications.get(i).packageName)) {
                Drawable bitmapIcon = applications.get(i).loadIcon(pm);

                AppInfo mAppInfo = new AppInfo();
                mAppInfo.setActivityName("高德地图");
                mAppInfo.setAppIcon(bitmapIcon);
                mAppInfo.setPkgName(applications.get(i).packageName);
                mAppList.add(mAppInfo);
            }
        }
        // With zero matches only a snackbar appears and no intent is sent.
        if (mAppList.size() == 0) {
            showShortSnackbar("您还没有百度地图或高德地图~");
        } else {
            if (mAppList.size() == 1) {
                AppInfo mAppInfo = mAppList.get(0);
                if ("com.baidu.BaiduMap".equals(mAppInfo.getPkgName())) {
                    // Uri.encode percent-encodes the address so that its characters survive inside
                    // the query; for example, a space becomes %20.
                    String param = "intent://map/geocoder?address=" + android.net.Uri.encode(address) + "&src=ExampleCompany|ExampleApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                    Intent intent = null;
                    try {
                        // A malformed intent URI raises URISyntaxException, which is printed, and
                        // the tap then has no effect.
                        intent = Intent.getIntent(param);
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if ("com.autonavi.minimap".equals(mAppInfo.getPkgName())) {
                    // This app gets a plain VIEW intent, and setPackage restricts resolution to
                    // that one package.
                    String param = "androidamap://viewGeo?sourceApplication=" + "ExampleApp" + "&addr=" + android.net.Uri.encode(address);
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(param));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                }
            } else {
                // With two matches a dialog lists one row per app, and each row's click launches
                // the same intents as the single-app branch.
                AlertDialog.Builder b = new AlertDialog.Builder(context);
                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.VERTICAL);
                View item = null;
                for (int i = 0; i < mAppList.size(); i++) {
                    item = View.inflate(context, R.layout.store_map_item, null);
                    ImageView image = (ImageView) item.findViewById(R.id.image);
                    TextView label = (TextView) item.findViewById(R.id.text);
                    image.setImageDrawable(mAppList.get(i).getAppIcon());
                    label.setText(mAppList.get(i).getActivityName());
                    // Copied to a final local because the click listener captures it and runs
                    // after the loop has moved on.
                    final AppInfo finalMAppInfo = mAppList.get(i);
                    ll.addView(item);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("com.baidu.BaiduMap".equals(finalMAppInfo.getPkgName())) {
                                String param = "intent://map/geocoder?address=" + android.net.Uri.encode(address) + "&src=ExampleCompany|ExampleApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                                try {
                                    Intent intent = Intent.getIntent(param);
                                    startActivity(intent);
                                } catch (URISyntaxException e) {
                                    e.printStackTrace();
                                }
                            } else if ("com.autonavi.minimap".equals(finalMAppInfo.getPkgName())) {
                                String param = "androidamap://viewGeo?sourceApplication=" + "ExampleApp" + "&addr=" + android.net.Uri.encode(address);
                                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(param));
                                intent.setPackage("com.autonavi.minimap");
                                startActivity(intent);
                            }
                        }
                    });
                }

                // The row layout is set after create, and the window is sized to 200 dp on each
                // side through AppUtil.dp2px before show.
                AlertDialog alertDialog = b.create();
                alertDialog.setView(ll);
                Window window = alertDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = AppUtil.dp2px(200);
                params.height = AppUtil.dp2px(200);
                window.setAttributes(params);
                alertDialog.show();
            }
        }
    }

    private void startLocation() {
        // Asks for updates every 10000 ms, that is every 10 s, which are delivered to
        // onLocationChanged.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(10000L);
        locationManager.requestLocationUpdates(request, this);
    }

    private void stopLocation() {
        // Unregisters this activity so that no updates arrive while it is paused.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the manager is obtained here; map setup waits for onFirstFocus.
        locationManager = TencentLocationManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Failed fixes are ignored, keeping the previous currentLocation. Markers are not moved
        // here; the new value is used by later calls such as moveToCurrentLocation.
        if (error == TencentLocation.ERROR_OK) {
            currentLocation = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            ULog.d("定位成功坐标====>纬度："+tencentLocation.getLatitude()+"经度："+tencentLocation.getLongitude());
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_map_activity;
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        // Updates start on every resume and stop in onPause, so they run only while the activity
        // is in the foreground.
        startLocation();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Stops updates before pausing the map view, the reverse of the order used in onResume.
        stopLocation();
        mMapView.onPause();
        super.onPause();
    }

    private void addStoreMarker(LatLng storeLat) {
        // Any exception while decoding the icon or adding the marker is printed, and no info
        // window is opened.
        try {
            Bitmap enlargeBitmap = BitmapFactory
                    .decodeResource(getResources(), R.drawable.ico_dingwei_hl);
            storeMarker = map.addMarker(new MarkerOptions()
                    .position(storeLat)
                    .icon(BitmapDescriptorFactory.fromBitmap(enlargeBitmap)));
            storeMarker.showInfoWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCurrentMarker(LatLng currentLocation) {
        // Null positions are ignored. Otherwise the marker is added and showCurrentMarker is
        // cleared, whichever method called this.
        if (currentLocation != null) {
            Bitmap enlargeBitmap = BitmapFactory.decodeResource(
                    getResources(), R.drawable.ico_current_location);
            currentLocationMarker = map.addMarker(new MarkerOptions()
                    .position(currentLocation)
                    .icon(BitmapDescriptorFactory.fromBitmap(enlargeBitmap))
                    .title("我的位置"));
            showCurrentMarker = false;
        }
    }

    @Override
    protected void onFirstFocus() {

        // Both cached strings have to be non-empty; a non-numeric value would make parseDouble
        // throw.
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTencentLatitude()) &&
                !TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTencentLongitude())) {
            Double currentLatitude = Double.parseDouble(SharedPreferencesManager.getInstance().getTencentLatitude());
            Double currentLongitude = Double.parseDouble(SharedPreferencesManager.getInstance().getTencentLongitude());
            currentLocation = new LatLng(currentLatitude, currentLongitude);
        }
        // Has to be read before registerLoginReceiver, whose adapter and map-loaded callback use
        // storeInfo.
        storeInfo = (StoreInfo) getIntent().getSerializableExtra("store_info");
        registerLoginReceiver();
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }
}
