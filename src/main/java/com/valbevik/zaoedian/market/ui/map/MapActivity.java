/*
 * Shows one destination, taken from intent extras, as a labeled marker on a Baidu map and offers
 * navigation to it. The "导航" menu item opens a progress dialog and starts the inherited location
 * lookup. onReceiveLocation then records the current position as the start point and calls
 * startGdMap. startGdMap picks either Baidu navigation in startNavi or a URI intent to an external
 * navigation app, based on whether that app's data directory exists and on the Android API level.
 */
package com.valbevik.zaoedian.market.ui.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.LocationActivity;
import com.valbevik.zaoedian.market.util.ToastUtil;

import java.io.File;

public class MapActivity extends LocationActivity {

    private MapView bdMap;
    private BaiduMap mBaiduMap;
    /**
     * Destination coordinates from the extras, 0 when an extra is absent.
     */
    private double lng, lat;
    private String title, address;

    /**
     * Start point and its name, set only by a location fix that has street information.
     */
    private double curLng, curLat;
    private String startName, endName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        // initMap looks the map view up again by the same id and assigns bdMap once more.
        bdMap = (MapView) getView(R.id.map);
        initMap();
        // 获取地标相关信息需要跳转到地图中显示的点
        lat = getIntent().getDoubleExtra("_lat", 0);
        lng = getIntent().getDoubleExtra("_lng", 0);
        title = getIntent().getStringExtra("_title");
        address = getIntent().getStringExtra("address");
        setTitle(title);
        // The navigation end name is the "address" extra, while the title bar shows "_title".
        endName = address;
    }

    private BaiduMap.OnMapLoadedCallback mapLoadedCall = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            // 地图加载成功之后添加Marker覆盖物
            addMarkersToMap(); // 往地图上添加Marker
        }
    };

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        super.onReceiveLocation(bdLocation);
        // Closes the dialog opened in setFxOnMenuItemClick, whatever the outcome of the fix.
        dismissfxDialog();
        // 接受定位回调
        if (isLocation) {
            // 设置起点LatLng
            curLng = bdLocation.getLongitude();
            curLat = bdLocation.getLatitude();
            // 设置起点地址信息
            if (bdLocation.getStreet() == null || bdLocation.getStreetNumber() == null) {
                ToastUtil.showToast(context, R.string.fx_toast_input_addr);
                return;
            }
            // 设置起点名称
            startName = bdLocation.getStreet() + bdLocation.getStreetNumber();
            // 开始调起导航
            startGdMap();
        } else {
            ToastUtil.showToast(context, "定位失败，请重新操作");
        }
    }

    // 调起百度地图导航
    public void startNavi() {
        //终点坐标
        LatLng endPt = new LatLng(lat, lng);
        //起点坐标
        LatLng starPt = new LatLng(curLat, curLng);
        NaviParaOption para = new NaviParaOption().startPoint(starPt).endPoint(endPt)
                .startName(startName).endName(endName);
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            // If the navigation cannot be opened, the exception is printed and the user is told.
            e.printStackTrace();
            ToastUtil.showToast(context, "无法调起导航，请安装或更新地图应用");
        }
    }

    // 调起高德地图导航
    public void startGdMap() {
        // 判断是否安装导航的app
        boolean isInstallGaode = isInstallByread("com.autonavi.minimap");
        // The external app is used only when it is found and the API level is outside 20 to 22:
        // API 21 goes to startNavi, API 28 to goToNaviActivity, and without the app startNavi
        // always runs.
        if (isInstallGaode) {
            if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT < 23) {
                startNavi();
            } else {
                // No POI name is sent, and "0" and "2" are passed as the dev and style parameters.
                goToNaviActivity(this, getString(R.string.app_name), null, String.valueOf(lat), String.valueOf(lng), "0", "2");
            }
        } else {
            startNavi();
        }

    }

    /**
     * 调起高德地图导航功能
     *
     * @param ctx
     * @param sourceApplication 第三方调用应用名称
     * @param poiName           POI 名称，可为空
     * @param lat               纬度
     * @param lon               经度
     * @param dev               是否偏移
     * @param style             导航方式
     */
    public void goToNaviActivity(Context ctx, String sourceApplication, String poiName, String lat, String lon, String dev, String style) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("androidamap://navi?");
        requestUrl.append("sourceApplication=");
        requestUrl.append(sourceApplication);
        if (!TextUtils.isEmpty(poiName)) {
            requestUrl.append("&poiname=");
            requestUrl.append(poiName);
        }
        requestUrl.append("&lat=");
        requestUrl.append(lat);
        requestUrl.append("&lon=");
        requestUrl.append(lon);
        requestUrl.append("&dev=");
        requestUrl.append(dev);
        requestUrl.append("&style=");
        requestUrl.append(style);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(requestUrl.toString()));
        // Restricting the intent to that package keeps other apps from handling the URI;
        // startActivity throws ActivityNotFoundException if no activity matches.
        intent.setPackage("com.autonavi.minimap");
        ctx.startActivity(intent);
    }

    /**
     * 根据包名判断手机上是否安装了指定的软件
     *
     * @param packageName
     * @return true已安装
     */
    private boolean isInstallByread(String packageName) {
        // The app counts as installed when its directory under /data/data exists.
        return new File("/data/data/" + packageName).exists();
    }

    // 初始化地图
    public void initMap() {
        //加载地图
        bdMap = (MapView) findViewById(R.id.map);
        //去掉地图比例尺
        bdMap.showScaleControl(false);
        // Both the scale bar and the zoom buttons are hidden.
        bdMap.showZoomControls(false);
        mBaiduMap = bdMap.getMap();
        // 地图加载完毕后的回调
        mBaiduMap.setOnMapLoadedCallback(mapLoadedCall);
        //普通图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //是否开启定位图层
        mBaiduMap.setMyLocationEnabled(false);
        //设置定位图层的配置
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        // FOLLOWING mode with direction enabled and no custom icon, while the location layer
        // itself stays disabled.
        mBaiduMap.setMyLocationConfigeration(config);
    }

    /**
     * 往地图上添加Marker覆盖物
     */
    private void addMarkersToMap() {
        // 重置地图覆盖物
        mBaiduMap.clear();
        // Clearing first means repeated load callbacks still leave one marker.
        LatLng ll = new LatLng(lat, lng);
        // The icon is rendered from layout_mark showing the address, at zIndex 9 and not
        // draggable; the map then centers on it without changing the zoom.
        MarkerOptions option = new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromView(getMarkerView(address))).zIndex(9).draggable(false);
        mBaiduMap.addOverlay(option);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Relabels menu_main's right_btn as "导航"; returning true shows the menu.
        MenuItem item = menu.findItem(R.id.right_btn);
        item.setTitle("导航");
        return true;
    }

    @Override
    protected void setFxOnMenuItemClick(MenuItem item) {
        super.setFxOnMenuItemClick(item);
        // Each item click reaching this override opens the "定位中" dialog and requests a fresh
        // location.
        showfxDialog("定位中");
        startLocation();
    }

    /**
     * 加载marker
     *
     * @param addr 标记上显示的地址
     * @return marker视图
     */
    private View getMarkerView(String addr) {
        View view = getLayoutInflater().inflate(R.layout.layout_mark, null);
        TextView tvMark = (TextView) view.findViewById(R.id.tv_mark);
        tvMark.setText(addr);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bdMap != null) {
            // Pause and resume are forwarded to the MapView so it follows the activity's
            // lifecycle.
            bdMap.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bdMap != null) {
            bdMap.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Here super runs before the map view is destroyed.
        super.onDestroy();
        // 释放地图
        bdMap.onDestroy();
    }
}
