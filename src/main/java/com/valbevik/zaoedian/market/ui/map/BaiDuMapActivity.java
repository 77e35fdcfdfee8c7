/*
 * Lets the user pick a location on a Baidu map and return it to the calling screen. onCreate
 * starts a LocationClient, and each location fix centers the map and, through initMarker, places a
 * marker whose info window is filled by a reverse-geocode query. Whenever a pan or zoom finishes,
 * the marker moves to the new map center and a fresh query runs. The "完成" button returns the
 * chosen address, latitude and longitude in a result Intent, but only once a query has written a
 * non-empty address into the info window.
 */
package com.valbevik.zaoedian.market.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.util.StringUtil;
import com.valbevik.zaoedian.market.util.ToastUtil;

public class BaiDuMapActivity extends FxActivity implements BDLocationListener {

    /**
     * Assigned by BaiDuMapActivity_ViewBinding together with toolRight, not anywhere in this
     * class.
     */
    MapView mapview;
    TextView toolRight;

    /**
     * Never reassigned here, so initMap always enables the gestures and the zoom controls.
     */
    private boolean canMove = true;
    /**
     * Kept as strings: initMarker fills latitude and longitude, the reverse-geocode listener fills
     * address, and the done click sends all three.
     */
    private String longitude, latitude, address;
    private LocationClient client;
    private BaiduMap baiduMap;
    private Marker marker;
    private InfoWindow inforWindow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_map);
    }

    /**
     * Created in onCreate and replaced with a new instance before every reverse-geocode query in
     * showInfoWindow.
     */
    private GeoCoder search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coder must exist before startLocation runs, because a location fix leads to
        // showInfoWindow, which calls search.destroy() on it.
        search = GeoCoder.newInstance();
        onBack();
        setTitle("获取位置");
        toolRight.setVisibility(View.VISIBLE);
        toolRight.setText("完成");
        toolRight.setOnClickListener(onClickListener);
        baiduMap = mapview.getMap();
        initMap();
        search.setOnGetGeoCodeResultListener(listener);
        startLocation();
    }

    public void startLocation() {
        if (client == null) {
            client = new LocationClient(context.getApplicationContext());
        }
        LocationClientOption option = new LocationClientOption();
        baiduMap.setMyLocationEnabled(false);
        //打开GPS
        option.setOpenGps(true);
        //设置坐标类型,#bd09ll：百度经纬度坐标,gcj02：国测局经纬度坐标
        option.setCoorType("bd09ll");
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置app 的名字
        option.setProdName(this.getApplicationInfo().loadLabel(this.getPackageManager()).toString());
        //设置返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        // The listener is registered before start so that fixes reach onReceiveLocation.
        client.registerLocationListener(this);
        // Closed in onReceiveLocation, including when the delivered location is null.
        showfxDialog();
        client.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and the geocoder first; the map view's onDestroy then runs
        // before super.
        if (client != null) {
            client.unRegisterLocationListener(this);
            client.stop();
        }
        if (search != null) {
            search.destroy();
        }
        mapview.onDestroy();
        super.onDestroy();
    }

    private void initMap() {
        // 设置滑动手势
        baiduMap.getUiSettings().setScrollGesturesEnabled(canMove);
        // 设置缩放手势
        baiduMap.getUiSettings().setZoomGesturesEnabled(canMove);
        //设置有无俯视手势
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(canMove);
        // 设置是否显示缩放控件
        mapview.showZoomControls(canMove);
        baiduMap.setOnMapStatusChangeListener(onMapStatus);
    }

    /**
     * 定位回调获取定位数据
     */
    @Override
    public void onReceiveLocation(final BDLocation bdLocation) {
        // Map and view updates are posted to the UI thread; a null location only closes the dialog
        // and leaves the map unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissfxDialog();
                if (bdLocation != null) {
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())).overlook(-10)//设置俯视角度
                            .zoom(18);//设置放大倍数
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));//更新地图
                    initMarker(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                }
            }
        });
    }

    /**
     * 在地图上显示标记点
     *
     * @param mloc 标记点位置
     */
    private void initMarker(LatLng mloc) {
        // The marker is added once and afterwards only repositioned, so the map keeps a single
        // marker however many fixes or pans occur.
        if (marker == null) {
            MarkerOptions options = new MarkerOptions().position(mloc)//设置显示位置经纬度
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_location));//设置显示的图片
            marker = (Marker) baiduMap.addOverlay(options);
        }
        marker.setPosition(mloc);
        // String concatenation keeps the decimal form, e.g. 39.915 becomes "39.915".
        latitude = mloc.latitude + "";
        longitude = mloc.longitude + "";
        showInfoWindow(mloc);

    }

    private TextView tvAddress;

    private void showInfoWindow(LatLng mloc) {
        // A new view is inflated on each call and tvAddress is pointed at it, so the listener
        // writes into the window shown most recently.
        View view = View.inflate(context, R.layout.layout_choose_address, null);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        // -100 is the vertical offset passed to InfoWindow for this view at the point.
        inforWindow = new InfoWindow(view, mloc, -100);
        baiduMap.showInfoWindow(inforWindow);
        // Cleared so the done button stays blocked until this query's result arrives.
        tvAddress.setText("");
        // The coder is destroyed and rebuilt before each query, so the listener has to be attached
        // again on the new instance.
        search.destroy();
        search = GeoCoder.newInstance();
        search.setOnGetGeoCodeResultListener(listener);
        search.reverseGeoCode(new ReverseGeoCodeOption().location(mloc));
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Empty address text means there is no successful reverse geocode yet for the current
            // point, so the user is asked to wait instead.
            if (marker != null && tvAddress != null && !StringUtil.isEmpty(tvAddress.getText().toString())) {
                Intent intent = new Intent();
                // All three values are strings, not doubles, under the keys "_name", "latitude"
                // and "longitude".
                intent.putExtra("_name", address);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                setResult(RESULT_OK, intent);
                finishActivity();
            } else {
                ToastUtil.showToast(context, "正在确定位置,请稍后...");
            }
        }
    };

    /**
     * 地图状态改变回调
     */
    private BaiduMap.OnMapStatusChangeListener onMapStatus = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Only a finished status change moves the marker; target is the map center, so the
            // picked point is wherever the user stops panning or zooming.
            initMarker(mapStatus.target);
        }
    };

    /**
     * 反向地理编码结果监听
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // Forward geocoding is never requested in this class, so this branch has no effect.
            if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                ReverseGeoCodeResult.AddressComponent addressComponent = reverseGeoCodeResult.getAddressDetail();
                //获取反向地理编码结果
                tvAddress.setText(addressComponent.city + addressComponent.district + addressComponent.street + addressComponent.streetNumber + reverseGeoCodeResult.getSematicDescription());
                // The returned address leaves out the city and district shown in the window:
                // street "A", number "1" and description "B" give "A1,B".
                address = addressComponent.street + addressComponent.streetNumber + "," + reverseGeoCodeResult.getSematicDescription();
            } else {
                // Only the hint changes; the text stays empty from showInfoWindow, so the done
                // button stays blocked until a later pan gets a result.
                tvAddress.setHint("获取位置失败,请移动地图重新获取");
            }
        }
    };
}
