// Stand-in for the Baidu map SDK's BaiduMapNavigation (not obtainable here): hands the route to the Baidu Map app
// by its URI when that app is installed, else throws BaiduMapAppNotSupportNaviException (as on a phone without it).
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class BaiduMapNavigation {
    private static final String APP = "com.baidu.BaiduMap";

    public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
        try {
            context.getPackageManager().getPackageInfo(APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("未安装百度地图");
        }
        String uri = "baidumap://map/direction?origin=latlng:" + para.startPoint.latitude + "," + para.startPoint.longitude
                + "|name:" + Uri.encode(String.valueOf(para.startName))
                + "&destination=latlng:" + para.endPoint.latitude + "," + para.endPoint.longitude
                + "|name:" + Uri.encode(String.valueOf(para.endName)) + "&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(APP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
