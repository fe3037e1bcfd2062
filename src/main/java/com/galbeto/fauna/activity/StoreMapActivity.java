/*
 * Shows one store on a Tencent map and offers to pass the store's address to an installed
 * navigation app. initView reads the cached device position and the StoreInfo extra, then initMap
 * sets up the map. Once the map has loaded, showStore either places the store and own-position
 * markers or, when the store has no coordinates, moves to the device position. Location updates
 * run only between onResume and onPause, and they only refresh myLatLng. addressText, built from
 * the store's address parts, is shared by the info window and the map-app links.
 */
package com.galbeto.fauna.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.galbeto.fauna.api.entity.AppInfo;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店地图界面
 */

public class StoreMapActivity extends BaseActivity implements TencentLocationListener {
    /**
     * Assigned by the generated injector from the layout's mapview, and the lifecycle methods
     * below forward to it.
     */
    @InjectView(R.id.mapview)
    MapView mMapView;
    /**
     * Taken from mMapView in initMap, and every marker and camera call goes through it, so nothing
     * may use it before initMap runs.
     */
    private TencentMap map;
    /**
     * Obtained in onCreate, and startLocation and stopLocation register and remove this activity
     * as its listener.
     */
    private TencentLocationManager locationManager;
    private Marker storeMarker;//门店 mark
    private Marker myLocationMarker;//位置 mark

    /**
     * Seeded from the application's cached coordinates in initView and replaced on each successful
     * fix; it stays null while neither source has given a position.
     */
    private LatLng myLatLng;//定位LatLng
    private LatLng storeLatLng;

    /**
     * Cleared once the own-position marker exists, so tapping the location button does not stack a
     * new marker each time; showStore adds its own marker after clearing all overlays.
     */
    private boolean needMyLocationMarker = true;
    /**
     * Read from the intent extra store_info, and the map callbacks dereference it, so the activity
     * has to be started with that extra.
     */
    StoreInfo storeInfo;
    /**
     * Filled by buildAddressText from the store's address parts, then URL-encoded into the
     * Baidu Map or Amap request in openMapApp. It stays empty until the store's info window has
     * been built or showStore has run for a store without coordinates.
     */
    String addressText = "";

    /**
     * 地图MARK
     */
    private void addMyLocationMarker(LatLng myLatLng) {

        // With no known position nothing is drawn and the flag stays true, so a later
        // moveToMyLocation can still add the marker.
        if (myLatLng != null) {
            Bitmap BMlocation = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location);
            myLocationMarker = map.addMarker(new MarkerOptions()
                    .position(myLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(BMlocation))
                    .title("我的位置"));
            needMyLocationMarker = false;
        }
    }

    private void addStoreMarker(LatLng storeLatLng) {
        storeMarker = map.addMarker(new MarkerOptions()
                .position(storeLatLng));

        // Opening the info window at once makes the map call the adapter set in initMap, which
        // fills it with the store name and address.
        storeMarker.showInfoWindow();
    }

    private void initMap() {
        mMapView.getUiSettings().setScaleControlsEnabled(false);
        map = mMapView.getMap();

        // Centres on the cached position when there is one; showStore moves the camera again after
        // the map loads.
        if (null != myLatLng) {
            map.setCenter(myLatLng);
        }
        // 设置缩放级别
        map.setZoom(18);
        //载图完成后执行
        map.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                showStore();
            }
        });
        map.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(final Marker marker) {

                View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_online, null);
                TextView pop_name = (TextView) contentView.findViewById(R.id.pop_name);
                TextView pop_address = (TextView) contentView.findViewById(R.id.pop_address);

                pop_name.setText(storeInfo.storeName);
                // Rebuilding here is what fills addressText for the navigation links when the
                // store has coordinates.
                buildAddressText();
                // When no address part is set, the address view keeps whatever the layout gives
                // it.
                if (!TextUtils.isEmpty(addressText) && !"".equals(addressText)) {
                    pop_address.setText(addressText);
                }
                return contentView;
            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {

            }
        });
        map.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true reports the click as handled by this listener.
                return true;
            }
        });
    }

    final void showStore() {
        // Both coordinates must be present; if only one is missing, that case takes this branch
        // too.
        if (storeInfo.storeLon == null || storeInfo.storeLat == null) {

            //如果后台没返回坐标点。则显示自己所在位置
            buildAddressText();
            moveToMyLocation();
        } else {
            // The coordinates are held as text and parsed here; Double.valueOf throws
            // NumberFormatException on text that is not a number.
            storeLatLng = new LatLng(Double.valueOf(storeInfo.storeLat), Double.valueOf(storeInfo.storeLon));

            map.animateTo(storeLatLng);
            map.setZoom(15);
            // Clearing first removes markers from earlier calls, so the own-position marker (if
            // any) and then the store marker are the only overlays.
            map.clearAllOverlays();
            if (null != myLatLng) {
                addMyLocationMarker(myLatLng);
            }
            addStoreMarker(storeLatLng);
        }

    }

    private void buildAddressText() {
        // Reset first so repeated calls, one per info window build, do not append the address
        // twice. For example, city A, district B, no street and address C12 give A plus the city
        // suffix, then B plus the district suffix, then C12.
        addressText = "";
        if (storeInfo.storeCityName != null) {
            addressText += storeInfo.storeCityName + "市";
        }
        if (storeInfo.storeDistrictName != null) {
            addressText += storeInfo.storeDistrictName + "区";
        }
        if (storeInfo.storeStreetName != null) {
            addressText += storeInfo.storeStreetName;
        }
        if (storeInfo.storeAddress != null) {
            addressText += storeInfo.storeAddress;
        }
    }

    private void moveToMyLocation() {
        // Does nothing until some position is known, so the location button has no effect before a
        // cached value or first fix.
        if (myLatLng != null) {
            map.animateTo(myLatLng, 0, null);
            map.setZoom(15);
            if (needMyLocationMarker) {
                addMyLocationMarker(myLatLng);
            }
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // Asks for a fix every 10 000 ms, and each result arrives in onLocationChanged.
        request.setInterval(10 * 1000);
        locationManager.requestLocationUpdates(request, this);
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_map;
    }

    @Override
    protected void initView() {

        // Both cached strings must be non-empty; parseDouble still throws on text that is not a
        // number.
        if (!TextUtils.isEmpty(FaunaApplication.getLatitude()) && !TextUtils.isEmpty(FaunaApplication.getLongitude())) {
            Double latitude = Double.parseDouble(FaunaApplication.getLatitude());
            Double longitude = Double.parseDouble(FaunaApplication.getLongitude());
            myLatLng = new LatLng(latitude, longitude);
        }

        Intent intent = getIntent();
        // A missing extra leaves storeInfo null here.
        storeInfo = (StoreInfo) intent.getSerializableExtra("store_info");

        // Runs after storeInfo is set because the map callbacks registered in initMap read it.
        initMap();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, and startLocation in onResume depends on it being non-null.
        locationManager = TencentLocationManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // A failed fix is ignored and the last position stays in place; a success only updates
        // myLatLng and moves no marker.
        if (error == TencentLocation.ERROR_OK) {
            myLatLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            ULog.d("定位成功坐标====>纬度：" + tencentLocation.getLatitude() + "经度："
                    + tencentLocation.getLongitude());
        }
    }


    @Override
    protected void onPause() {
        // Updates stop whenever the activity leaves the foreground and restart in onResume.
        stopLocation();
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        //注册定位
        startLocation();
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

    @OnClick({R.id.iv_back, R.id.iv_location, R.id.iv_navigation})
    void OnClickListener(View view) {
        // Any other id falls through without action.
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_location://移动到我的位置
                moveToMyLocation();
                break;
            case R.id.iv_navigation:
                openMapApp();
                break;
        }

    }

    /*
    打开地图软件
     */
    private void openMapApp() {
        // Collects one entry per supported map app found installed, so the list ends with zero,
        // one or two items.
        List<AppInfo> appInfo = new ArrayList<AppInfo>();
        if (appInfo != null) {
            appInfo.clear();
        }
        PackageManager packageManager = getPackageManager();
        // Walks every installed application and matches the two package names exactly.
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_META_DATA);
        for (int i = 0; i < installedApplications.size(); i++) {
            //获取百度地图
            if ("com.baidu.BaiduMap".equals(installedApplications.get(i).packageName)) {
                Drawable loadIcon = installedApplications.get(i).loadIcon(packageManager);
                AppInfo info = new AppInfo();
                info.setActivityName("百度地图");
                info.setAppIcon(loadIcon);
                info.setPkgName(installedApplications.get(i).packageName);

                appInfo.add(info);
            }
            //获取高德地图
            if ("com.autonavi.minimap".equals(installedApplications.get(i).packageName)) {
                Drawable loadIcon = installedApplications.get(i).loadIcon(packageManager);
                AppInfo info = new AppInfo();
                info.setActivityName("高德地图");
                info.setAppIcon(loadIcon);
                info.setPkgName(installedApplications.get(i).packageName);

                appInfo.add(info);
            }
        }

        // Zero matches shows a toast, one match launches that app directly, and two matches open a
        // chooser dialog.
        if (appInfo.size() != 0) {
            if (appInfo.size() == 1) {
                //调上用地图start
                AppInfo mapInfo = appInfo.get(0);
                if ("com.baidu.BaiduMap".equals(mapInfo.getPkgName())) {
                    //百度
                    String baiduUrl = "intent://map/geocoder?address=" + Uri.encode(addressText) + "&src=示例公司|示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                    try {
                        // Intent.getIntent parses the intent: URI, taking the scheme and target
                        // package from its fragment; a malformed URI is only logged.
                        Intent itent = Intent.getIntent(baiduUrl);
                        startActivity(itent);
                    } catch (URISyntaxException e1) {
                        e1.printStackTrace();
                    }
                } else if ("com.autonavi.minimap".equals(mapInfo.getPkgName())) {
                    //高德
                    String gaodeUrl = "androidamap://viewGeo?sourceApplication=示例应用&addr=" + Uri.encode(addressText);
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(gaodeUrl));
                    // Setting the package sends the view intent to that app alone, not to any
                    // other handler of the scheme.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                }

            } else {
                //调上用地图start
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);

                // Each row keeps its own AppInfo in a final local, so a click launches the app
                // that row shows.
                for (int i = 0; i < appInfo.size(); i++) {
                    View item_startMap = View.inflate(mContext, R.layout.item_startmap, null);
                    final ImageView app_icon = (ImageView) item_startMap.findViewById(R.id.app_icon);
                    TextView app_content = (TextView) item_startMap.findViewById(R.id.app_content);
                    app_icon.setImageDrawable(appInfo.get(i).getAppIcon());
                    app_content.setText(appInfo.get(i).getActivityName());
                    final AppInfo info = appInfo.get(i);
                    layout.addView(item_startMap);
                    item_startMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("com.baidu.BaiduMap".equals(info.getPkgName())) {
                                //百度
                                String baiduUrl = "intent://map/geocoder?address=" + Uri.encode(addressText) + "&src=示例公司|示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                                try {
                                    Intent itent = Intent.getIntent(baiduUrl);
                                    startActivity(itent);
                                } catch (URISyntaxException e1) {
                                    e1.printStackTrace();
                                }
                            } else if ("com.autonavi.minimap".equals(info.getPkgName())) {
                                //高德
                                String gaodeUrl = "androidamap://viewGeo?sourceApplication=示例应用&addr=" + Uri.encode(addressText);
                                Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(gaodeUrl));
                                intent.setPackage("com.autonavi.minimap");
                                startActivity(intent);
                            }

                        }
                    });
                }

                AlertDialog show = builder.create();
                show.setView(layout);
                Window window = show.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();

                // The dialog size is forced through the window's layout params: 200 dp by 200 dp,
                // converted to pixels, set before show.
                attributes.width = AppUtil.dp2px(200);
                attributes.height = AppUtil.dp2px(200);

                window.setAttributes(attributes);
                show.show();
            }
        } else {
            AppUtil.showShortMessage(mContext, "您还没有百度地图或高德地图~");
        }

    }

}
