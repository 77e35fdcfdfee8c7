/*
 * Activity base that takes a one-shot Baidu location fix. startLocation builds the client once and
 * starts it, and the first callback stops the client and stores the coordinates both here and in
 * AppInfo, so each later startLocation call asks for one more fix.
 */
package com.valbevik.zaoedian.market.base;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valbevik.zaoedian.market.contants.AppInfo;

/**
 * 获取定位
 */
public abstract class LocationActivity extends FxActivity implements BDLocationListener {

    protected LocationClient mLocClient;
    protected boolean isLocation;//定位成功
    protected double lat, lng;

    protected void startLocation() {
        if (mLocClient == null) {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(this);//注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
            option.setScanSpan(100);//设置发起定位请求的间隔时间为100ms
            option.setIsNeedAddress(true); //返回的定位结果包含地址信息
            mLocClient.setLocOption(option);
        }
        mLocClient.start();//开始定位
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        mLocClient.stop();
        if (location != null) {
            // A null result only clears isLocation; lat and lng keep their earlier values.
            this.isLocation = true;
            this.lat = location.getLatitude();
            this.lng = location.getLongitude();
            AppInfo.lat = this.lat;
            AppInfo.lng = this.lng;
        } else {
            this.isLocation = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and dropped only if it is still running; one already stopped after
        // its fix is kept.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
            mLocClient = null;
        }
        super.onDestroy();
    }

}
